/*
 * Shows a list of quick-start videos and routes the view model's requests. Item lists go to the
 * adapter. Play requests launch a video activity through a result launcher, error messages are
 * opened as URLs by the host activity, and detail requests scroll the list to one video. Activity
 * results return through handleVideoResult to the view model. Scrolling waits first, then either
 * smooth-scrolls with QuickStartVideoScroller or jumps straight to the position.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.navigation.VideoNavigation
import contracts.VideoResultContract
import app.databinding2.FragmentQuickStartVideosBinding
import app.device.DeviceHelper
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import app.ui.library.BaseListAdapter
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityVideo
import adapters.QuickStartVideosAdapter
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumApplicationVideoIdentifier
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickStartVideosViewModel
import za.co.elrebex.triplogbookandroid.R

class FragmentQuickStartVideos : FragmentBoilerplateWithRecyclerView() {
    private var _binding: FragmentQuickStartVideosBinding? = null

    val fragmentViewModel: FragmentQuickStartVideosViewModel?
        get() = viewModel as FragmentQuickStartVideosViewModel?

    private val binding get() = _binding
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    override val fragmentTag: String? = FragmentQuickStartVideos::class.simpleName

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires; results are handed to handleVideoResult.
     */
    private val videoPickerLauncher = registerForActivityResult(VideoResultContract()) { result ->
        handleVideoResult(this, result)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentWrapper = super.createViewHierarchy(inflater, container, savedInstanceState)
        val viewGroup = fragmentWrapper.viewGroup
        viewGroup?.apply {
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quick_start_videos, this, true)
            binding.lifecycleOwner = this@FragmentQuickStartVideos.viewLifecycleOwner
        }
        return fragmentWrapper.root
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        baseViewModel = activity?.let{activity ->
            ViewModelProvider(this, SavedStateCreatorFactory({FragmentQuickStartVideosViewModel(activity.application)}, this, null)).get(
                    FragmentQuickStartVideosViewModel::class.java)
        }
        setupParentViewModel()

        binding.viewModel = fragmentViewModel


        // The non-null cast assumes the list's adapter is a QuickStartVideosAdapter, such as the
        // one createDefaultAdapter builds.
        fragmentViewModel?.getVideoItems()?.observe(viewLifecycleOwner, Observer { items ->
            (recyclerView.adapter as QuickStartVideosAdapter).submitItems(items)
        })

        // Each play request is a pair; its first and second parts become the VideoNavigation
        // handed to the launcher.
        fragmentViewModel?.getPlayRequestsLive()?.observe(viewLifecycleOwner, EventObserver { request ->
            videoPickerLauncher.launch(VideoNavigation(request.first, request.second))
        })

        fragmentViewModel?.getErrorMessagesLive()?.observe(viewLifecycleOwner, EventObserver {
            // Safe cast: if the host activity is not an ActivityNavigationManager, the message is
            // dropped.
            val dashboard = activity as? ActivityNavigationManager
            dashboard?.openUrl(it)
        })

        fragmentViewModel?.getDetailRequestsLive()?.observe(viewLifecycleOwner, EventObserver {
            scrollToVideoFrom(this, it)
        })
    }

    public override fun onPreSetup() {
        super.onPreSetup()
        fragmentViewModel?.showLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun createDefaultAdapter(): BaseListAdapter? {
        // Without a view model, no adapter is built and null is returned.
        return fragmentViewModel?.let {
            QuickStartVideosAdapter(
                    it)
        }
    }

    companion object {
        private fun getVideoPickerLauncher(fragment: FragmentQuickStartVideos): ActivityResultLauncher<VideoNavigation> {
            return fragment.videoPickerLauncher
        }

        private fun getViewModelFor(fragment: FragmentQuickStartVideos): FragmentQuickStartVideosViewModel? {
            return fragment.fragmentViewModel
        }

        private fun scrollToVideoFrom(fragment: FragmentQuickStartVideos, identifier: EnumApplicationVideoIdentifier) {
            fragment.smoothScrollToVideo(identifier)
        }

        private fun handleVideoResult(fragment: FragmentQuickStartVideos, result: ResultModelFromActivityVideo?) {
            // A null result is ignored, and the view model is not notified.
            if (result != null) {
                fragment.fragmentViewModel?.onVideoActivityResult(result)
            }
        }
    }

    /** Based on the video identifier scroll to a particular video */
    private fun smoothScrollToVideo(identifier: EnumApplicationVideoIdentifier) {
        // The scroll runs after a delay of 500; a missing view model or index makes the target
        // position 0.
        DeviceHelper.runDelayed(500) {
            val videoPosition =
                    getViewModelFor(this@FragmentQuickStartVideos)?.indexOfVideo(identifier)
                            ?: 0

            val thisContext = context
            // A detached fragment has no context, so the smooth scroll is skipped.
            if (thisContext != null) {
                // Speed 50 is twice the library's default of 25 per inch, so this scroll runs half
                // as fast as a plain LinearSmoothScroller.
                val smoothScroller =
                        QuickStartVideoScroller(
                                context = thisContext,
                                speed = 50f)
                smoothScroller.setTargetPosition(videoPosition)
                // startSmoothScroll returns Unit, so the safe call is non-null exactly when
                // layoutManager exists, and the work then ends early.
                if (layoutManager?.startSmoothScroll(smoothScroller) != null) {
                    return@runDelayed
                }
            }
            // No context or no layout manager for a smooth scroll: jump straight to the position
            layoutManager?.scrollToPositionWithOffset(videoPosition, 0)
        }
    }
}
