/*
 * Shows a list of recommendations backed by a FragmentRecommendationViewModel, whose layout is
 * inflated into the base fragment's view. Each time the view model's items change, the adapter
 * gets copies of them. The fragment then checks whether the hosting ActivityNavigationManager
 * holds a pending recommendation type. If it does, the fragment clears it, scrolls to that type's
 * index and opens that recommendation once the row is found. Items are requested again on every
 * resume, and selection events also open a recommendation.
 */
package za.co.elrebex.triplogbookandroid.views

import adapters.RecommendationAdapter
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.ui.library.BaseListAdapter
import app.databinding2.FragmentRecommendationBinding
import app.event.Event
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import helpers.AppUtils
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.models.Recommendation
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel
import za.co.elrebex.triplogbookandroid.R

class FragmentRecommendation : FragmentBoilerplateWithRecyclerView() {

    private var _binding: FragmentRecommendationBinding? = null

    override val fragmentTag: String? = FragmentRecommendation::class.simpleName

    private fun smoothScrollToRecommendation() {
        // Stays null when the host is not an ActivityNavigationManager, so the method returns and
        // nothing scrolls.
        var recommendationType : ProjectConstants.EnumRecommendationType? = null
        if((activity == null) || (activity is ActivityNavigationManager)){
            recommendationType = (activity as? ActivityNavigationManager)?.getRecommendationType()
        }

        recommendationType ?: return

        // The pending type is cleared before the delayed scroll runs, so this request is handled
        // once.
        if((activity == null) || (activity is ActivityNavigationManager)){
            (activity as? ActivityNavigationManager)?.setRecommendationType(null)
        }

        // Wait briefly so the freshly submitted list is laid out before scrolling
        AppUtils.runAfterDelay(500L) {
            // Falls back to index 0 when the view model or its answer is null.
            val index = recommendationViewModel?.indexOfType(recommendationType) ?: 0

            // A detached fragment has no context, so it jumps straight to the row instead of
            // animating.
            context?.let {
                val smoothScroller = SmoothScroller(
                    context = it,
                    speed = 50f,
                    fragment = this,
                    position = index
                )
                smoothScroller.targetPosition = index
                (layoutManager)?.startSmoothScroll(smoothScroller)
            } ?: (layoutManager)?.scrollToPositionWithOffset(index, 0)
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding: FragmentRecommendationBinding
        get() = _binding
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Null until onSetupListeners calls setViewModel.
     */
    private val recommendationViewModel: FragmentRecommendationViewModel?
        get() = viewModel as FragmentRecommendationViewModel?

    private inner class SmoothScroller(
        context: Context, private val speed: Float, private val fragment: FragmentRecommendation, private val position: Int
    ) : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            // Aligns the target row's top edge with the top of the list.
            return SNAP_TO_START
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // Milliseconds per pixel. At 400 dpi, 50 / 400 = 0.125 ms, so 1000 px takes about 125
            // ms.
            return displayMetrics?.let { speed / (it.densityDpi) } ?: 0F
        }

        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
            super.onTargetFound(targetView, state, action)
            // Runs when the target row is laid out, so a pending type both scrolls to and opens
            // its recommendation.
            fragment.recommendationViewModel?.getRecommendationAt(position)?.let { fragment.openRecommendation(it) }
        }
    }

    private fun openRecommendation(recommendation: Recommendation) {
        try{
            view?.let{ Navigation.findNavController(it)?.navigate(RecommendationDirections.actionOpenRecommendation(recommendation)) }
        }
        catch (ex: Exception){
            // Navigation failures, such as a view with no NavController, are recorded to
            // Crashlytics instead of crashing.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    override fun createDefaultAdapter(): BaseListAdapter? {
        // The adapter needs the view model, so there is no adapter until one is set.
        return recommendationViewModel?.let { RecommendationAdapter(it) }
    }

    override fun onPreSetup() {
        super.onPreSetup()
        recommendationViewModel?.let { it.showGatheringMessage() }
    }

    override fun onSetupListeners() {
        super.onSetupListeners()

        // Scoped to this fragment through the saved-state factory. It is null when there is no
        // activity.
        setViewModel(activity?.let { activity ->
            ViewModelProvider(this, SavedStateCreatorFactory(
                {FragmentRecommendationViewModel(activity.application)}, this, null
            )).get(FragmentRecommendationViewModel::class.java)
        })

        // Runs after setViewModel so the parent setup and the binding see the new view model.
        setupParentViewModel()
        binding.viewModel = recommendationViewModel

        recommendationViewModel?.let { vm ->
            vm.items?.observe(
                viewLifecycleOwner,
                Observer { recommendations ->
                    (recyclerView.adapter as RecommendationAdapter).setRecommendations(recommendations.map { el -> el.copy() })
                    smoothScrollToRecommendation()
                })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Re-runs the block on every return to RESUMED and stops when the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                recommendationViewModel?.itemsTrigger?.postValue(Event(true))
            }
        }

        recommendationViewModel?.selection?.observe(
            viewLifecycleOwner,
            EventObserver { recommendation -> openRecommendation(recommendation) })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = super.createBaseView(inflater, container, savedInstanceState)

        (view.layout)?.let {
            // The binding is attached to the base layout container. If that container is null, the
            // binding stays unset and later accesses throw.
            _binding = DataBindingUtil.inflate<FragmentRecommendationBinding>(inflater, R.layout.fragment_recommendation, it, true)
            binding.lifecycleOwner = viewLifecycleOwner
        }

        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held.
        _binding = null
    }
}
