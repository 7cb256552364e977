/*
 * Shows the detail screen for one Recommendation received through navigation arguments. It builds
 * three stacked sections of views at runtime and routes taps and view-model events to navigation,
 * a video activity or a support email. onCreateView inflates the binding, and onViewCreated then
 * runs onPreSetup. onPreSetup reads the argument, hands it to the binding and the view model,
 * fills firstSection and secondSection from the two heading item lists, and fills thirdSection
 * from the links. Link taps come back through onLinkSelected, and onSetupViewModel subscribes to
 * the view model's event streams with the view lifecycle as owner.
 */
package za.co.elrebex.triplogbookandroid.views

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import activityresults.VideoActivityResultContract
import app.navigation.VideoNavigation
import app.databinding2.RecommendationDetailBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import app.dordavik.ui.DualLabelView
import app.dordavik.ui.RecommendationDelegate
import app.dordavik.ui.RecommendationLinkView
import app.dordavik.ui.RecommendationRowView
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryRecommendation
import za.co.elrebex.triplogbookandroid.models.Recommendation
import za.co.elrebex.triplogbookandroid.models.RecommendationItem
import za.co.elrebex.triplogbookandroid.models.RecommendationLink
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityVideo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationDetailViewModel

/**
 * Acts as the RecommendationDelegate for every link and row view it creates, passing itself to
 * bindLink and bindRow.
 */
class FragmentRecommendationDetail : FragmentBoilerplate(), RecommendationDelegate {
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment holds no view
     * references once its view is gone.
     */
    private var _binding: RecommendationDetailBinding? = null
    /**
     * Throws IllegalStateException when read outside that window, for example from an event that
     * arrives after onDestroyView.
     */
    private val binding: RecommendationDetailBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    /**
     * Set from the navigation arguments in onPreSetup and stays null when no arguments are
     * supplied, in which case all three sections are hidden.
     */
    private var recommendation: Recommendation? = null
    private var logTag = FragmentRecommendationDetail::class.simpleName

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts; it
     * is launched from onLinkSelected for video links.
     */
    private val resultLauncher = registerForActivityResult(VideoActivityResultContract()) { result ->
        onVideoResult(result)
    }

    /**
     * A null result is dropped, and a non-null one is also skipped when the view model has not
     * been set up.
     */
    private fun onVideoResult(result: ResultModelFromActivityVideo?) {
        result?.let {
            recommendationViewModel?.onVideoActivityResult(it)
        }
    }

    /**
     * Appends one view per item according to itemType: Text becomes a styled TextView,
     * TextIndented a DualLabelView, Link a RecommendationLinkView and LinkTextIndented a
     * RecommendationRowView, while other types add nothing.
     */
    private fun populateTextStack(recommendation: Recommendation?, items: List<RecommendationItem>?, hostView: LinearLayoutCompat) {
        // With no attached context, no views can be created, so hostView is left as it is.
        val context = this.context ?: return
        if (null == recommendation) {
            hostView.removeAllViews()
            hostView.visibility = View.GONE
            return
        }
        // A list of zero items is handled like a null list: the section ends up empty and GONE.
        // The check also smart-casts items to non-null for the loop.
        if (items.isNullOrEmpty()) {
            hostView.removeAllViews()
            hostView.visibility = View.GONE
            return
        }

        items.forEach {
            when (it.itemType) {
                ProjectConstants.EnumRecommendationItemType.Text -> {
                    val textView = TextView(context)

                    // Attributed text takes precedence over plain text when both are present.
                    if (null != it.textAttributed) {
                        textView.text = it.textAttributed
                    } else {
                        textView.text = it.text
                    }

                    // The font and colour come from RepositoryRecommendation, the same as
                    // plain-text links in populateLinkStack, so both sections look alike.
                    val customTypeFace = ResourcesCompat.getFont(context, RepositoryRecommendation.iconResId)
                    textView.typeface = Typeface.create(customTypeFace, Typeface.NORMAL)

                    // A size in sp scales with the user's font-size setting.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);

                    textView.setTextColor(ContextCompat.getColor(context, RepositoryRecommendation.colorResId))

                    // Full width with wrapped height lets long text wrap inside the vertical
                    // stack.
                    val layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    textView.layoutParams = layoutParams

                    hostView.addView(textView)
                }

                ProjectConstants.EnumRecommendationItemType.TextIndented -> {
                    val dualLabelView = DualLabelView(context)
                    dualLabelView.setTexts(it.indentText, it.text, it.textAttributed)
                    hostView.addView(dualLabelView)
                }
                ProjectConstants.EnumRecommendationItemType.Link -> {
                    // An item whose link is null produces no view, so the section can hold fewer
                    // children than there are items.
                    it.link?.let {link1 ->
                        val linkView = RecommendationLinkView(context)
                        linkView.bindLink(link1, this)
                        hostView.addView(linkView)
                    }
                }

                ProjectConstants.EnumRecommendationItemType.LinkTextIndented -> {
                    it.link?.let {link1 ->
                        val rowView = RecommendationRowView(context)
                        // The row receives the indent text, the link and this fragment as
                        // delegate, so a tap reaches onLinkSelected.
                        rowView.bindRow(it.indentText, link1, this)
                        hostView.addView(rowView)
                    }
                }

                else -> {}
            }
        }

        // Requests a new layout pass after all children have been added.
        hostView.requestLayout()
    }

    /**
     * Same rule as populateTextStack: with no recommendation or no links, binding.thirdSection is cleared and
     * hidden.
     */
    private fun populateLinkStack() {
        // Uses the same attached-context guard as populateTextStack.
        val context = this.context ?: return

        if (null == recommendation) {
            binding.thirdSection.removeAllViews()
            binding.thirdSection.visibility = View.GONE
            return
        }

        // A safe call is needed because recommendation is a mutable property and cannot be
        // smart-cast.
        if (recommendation?.links.isNullOrEmpty()) {
            binding.thirdSection.removeAllViews()
            binding.thirdSection.visibility = View.GONE
            return
        }

        recommendation?.links?.forEach {

            // Links without a FAQ or video target are shown as plain text
            if (null == it.faqIdentifier && null == it.videoIdentifier) {
                val textView = TextView(context)

                if (null != it.titleAttributed) {
                    textView.text = it.titleAttributed
                } else {
                    textView.text = it.title
                }

                val customTypeFace = ResourcesCompat.getFont(context, RepositoryRecommendation.iconResId)
                textView.typeface = Typeface.create(customTypeFace, Typeface.NORMAL)

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);

                textView.setTextColor(ContextCompat.getColor(context, RepositoryRecommendation.colorResId))

                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                textView.layoutParams = layoutParams

                binding.thirdSection.addView(textView)
            } else {
                val linkView = RecommendationLinkView(context)
                linkView.bindLink(it, this)
                binding.thirdSection.addView(linkView)
            }
        }

        binding.thirdSection.requestLayout()
    }

    /**
     * Because the cast is nullable, a null base viewModel yields null here, and every use below is
     * skipped through safe calls.
     */
    private val recommendationViewModel: FragmentRecommendationDetailViewModel?
        get() = viewModel as FragmentRecommendationDetailViewModel?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the view exists because onPreSetup reads the binding.
        onPreSetup()
    }

    /**
     * The FAQ identifier takes precedence, so a link with both ids opens the FAQ. A link with
     * neither id does nothing, but populateLinkStack renders such links as plain text anyway.
     */
    override fun onLinkSelected(whichOne: RecommendationLink) {
        if (null != whichOne.faqIdentifier) {
            // With no view there is no navigation controller to find, so the tap is ignored.
            view?.let {v ->
                Navigation.findNavController(v)?.let {nav ->
                    val dir = FaqFragmentDirections.actionToFaq(whichOne.faqIdentifier, "Recommendation")
                    nav.navigate(dir)
                }
            }
        } else if (null != whichOne.videoIdentifier) {
            // The identifier is turned into a URL, wrapped in VideoNavigation with a null second
            // value and launched; the outcome returns through onVideoResult.
            val videoUrl = ProjectConstants.videoLinkFor(whichOne.videoIdentifier)
            val result = VideoNavigation(videoUrl, null)
            resultLauncher.launch(result)
        }
    }

    /**
     * The order matters: recommendation must be read from the arguments before the view model and
     * the sections are filled, since both read this.recommendation.
     */
    override fun onPreSetup() {
        super.onPreSetup()

        // Without arguments, recommendation keeps its current value (null on a fresh fragment) and
        // the binding is not given one.
        this.arguments?.let {
            val args = RecommendationDetailFragmentArgs.fromBundle(it)
            this.recommendation = args.passedInRecommendation

            binding.setRecommendation(this.recommendation)
        }

        // Skipped when the view model is null, for example when no activity was available in
        // onSetupViewModel.
        val weakRef = recommendationViewModel
        weakRef?.let {
            it.setRecommendation(this.recommendation)
        }

        // Either heading list may be null, which hides only its own section.
        val headingItems = recommendation?.headingImageTextOneItems
        populateTextStack(recommendation, headingItems, binding.firstSection)

        val headingItemsB = recommendation?.headingImageTextTwoItems
        populateTextStack(recommendation, headingItemsB, binding.secondSection)

        populateLinkStack()
    }

    /**
     * The factory is built only when the fragment is attached to an activity; otherwise
     * baseViewModel becomes null and none of the observers below are registered.
     */
    override fun onSetupViewModel() {
        super.onSetupViewModel()

        val factory = this.activity?.let {
            SavedStateCreatorFactory({ FragmentRecommendationDetailViewModel(it.application) }, this, null)
        }

        this.baseViewModel = factory?.let {
            // A provider scoped to this fragment returns the same instance across configuration
            // changes.
            ViewModelProvider(this, it).get(FragmentRecommendationDetailViewModel::class.java)
        }

        setupParentViewModel()

        // The binding must already exist, so this has to run after onCreateView.
        binding.viewModel = this.recommendationViewModel

        this.recommendationViewModel?.let {
            it.let {map ->
                map.fragmentDoneLive?.observe(this.viewLifecycleOwner, EventObserver {
                    NavHostFragment.findNavController(this).popBackStack()
                })
            }
        }

        this.recommendationViewModel?.let { obj ->
            obj.getErrorMessagesLive()?.observe(this.viewLifecycleOwner, EventObserver {
                val main = this.activity as? ActivityNavigationManager
                main?.openUrl(it)
            })
        }

        this.recommendationViewModel?.let { obj ->
            obj.getCloseRequestsLive()?.observe(this.viewLifecycleOwner, EventObserver {
                this.recommendation?.let { rec ->
                    val shouldLaunchWith = when (rec.type) {
                        ProjectConstants.EnumRecommendationType.BluetoothVerifySetupAfterOnboard -> "I need help with: Testing my Bluetooth Connection Setup"
                        ProjectConstants.EnumRecommendationType.AutPToBetter -> "I need help with recommendation: Switch to a vehicle aware Trip Trigger"
                        ProjectConstants.EnumRecommendationType.ManualToAuto -> "I need help with recommendation: Manual Logging to Auto Logging"
                        ProjectConstants.EnumRecommendationType.PlacesCreate -> "I need help with recommendation: Create Places"
                        ProjectConstants.EnumRecommendationType.RouteAttributesCreate -> "I need help with recommendation: Create Route Attributes"
                        else -> "I need help with a recommendation"
                    };
                    (this.activity as? ActivityNavigationManager)?.sendSupportEmail(shouldLaunchWith, "How can we help you?\nSend feedback to support@helpdesk.example\n\n");
                }
            })
        }

        this.recommendationViewModel?.let { obj ->
            obj.getActionRequestsLive()?.observe(this.viewLifecycleOwner, EventObserver {
                // LaunchLoggingMode pops this screen before opening quick-select logging mode,
                // while LaunchPlaces opens places without popping; any other action is ignored.
                when (it) {
                    ProjectConstants.EnumRecommendationActionButtonType.LaunchLoggingMode -> {
                        NavHostFragment.findNavController(this).popBackStack()
                        val main = this.activity as ActivityNavigationManager?
                        main?.navigateToQuickSelectLoggingMode(true, true)
                    }
                    ProjectConstants.EnumRecommendationActionButtonType.LaunchPlaces -> {
                        val main = this.activity as ActivityNavigationManager?
                        main?.navigateToPlaces(true, true)
                    }
                    else -> {}
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view hierarchy is set up first, but its result is not returned; the inflated
        // binding's root becomes the fragment's view.
        super.createViewHierarchy(inflater, container, savedInstanceState)

        _binding = RecommendationDetailBinding.inflate(inflater)
        // Tying the binding to the view lifecycle lets LiveData in layout expressions update only
        // while the view is active.
        binding.setLifecycleOwner(this.viewLifecycleOwner);

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this, any read of binding throws until the next onCreateView.
        _binding = null
    }
}
