/*
 * Shows a vehicle's cost-of-ownership and cost-recovery screen and drives it from one-shot events
 * sent by its view model. The base class builds the view hierarchy, and a data-bound layout is
 * inflated into it. A view model is then built through a saved-state factory and observed. Most
 * events carry a show flag and an integer id: the fragment fades a card in or out, then calls
 * onDialogResult with the same pair once the animation ends, or at once if nothing needs to
 * change, and only when the id is non-zero. Other events refill the line-item stack, feed the bar
 * chart, open selection popups, navigate to the guidance or RPDU add/edit screens, or launch a
 * video. The binding exists only between onCreateView and onDestroyView, so any step that touches
 * it must run inside that window.
 */
package za.co.elrebex.triplogbookandroid.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.chart.bar.BarAnimationKey
import app.chart.bar.BarSingle as BarData
import app.chart.bar.BarGrid
import app.chart.bar.BarLabelFormatter
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarAnimationComponent
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarAnimationGroup
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarAnimationType
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarHorizontalLegendAnnotationPosition
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarHorizontalLegendAnnotationType
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsLineType
import contracts.VideoActivityContract
import contracts.VideoActivityInput
import app.databinding2.VehicleTcoBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import formatting.TextFormatting
import app.model2.CostRecoveryEmployeeAllowanceClaimType
import app.model2.CostRecoveryType
import app.model2.TcoLineItem
import app.listpopup.ListPopupHelper
import results.FragmentResultHelper
import chartmodels.ChartTextStyle as BarLabelStyle
import line.BarLine as BarLineStyle
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleTCO
import za.co.elrebex.triplogbookandroid.customviews.LineItemListener
import za.co.elrebex.triplogbookandroid.customviews.ViewTCOLineItem
import za.co.elrebex.triplogbookandroid.customviews.ViewTCOLineItem.EnumCurrentCollapsableState
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.FinancialYearGuidance
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder
import za.co.elrebex.triplogbookandroid.utils.append
import za.co.elrebex.triplogbookandroid.utils.withFormat
import za.co.elrebex.triplogbookandroid.utils.appendWithFont
import za.co.elrebex.triplogbookandroid.financialinformation.getHelpContent
import za.co.elrebex.triplogbookandroid.financialinformation.getControlOptions
import za.co.elrebex.triplogbookandroid.financialinformation.message
import co.za.altaren.librarycharts.bar.delegate
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleTCOViewModel

/**
 * Serves as the listener for every ViewTCOLineItem and as the bar chart's label formatter, so taps
 * on line items and on chart bars both come back to this fragment.
 */
class FragmentVehicleTCO :
    FragmentBoilerplateWithAddEdit(),
    LineItemListener,
    BarLabelFormatter {
    /**
     * getScreenTag returns this value, and showHelp puts it into the recorded help text.
     */
    override var fragmentTag: String? = FragmentVehicleTCO::class.simpleName
    /**
     * Set in onCreateView only when the base hierarchy offers a container, and cleared in
     * onDestroyView.
     */
    private var _binding: VehicleTcoBinding? = null
    /**
     * Throws outside the view lifecycle, so code that can run after the view is gone, such as
     * fadeInCommunicationCard, reads _binding instead.
     */
    private val binding get() =
        _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    // Communication Interface
    private val communication: CommunicationFragmentVehicleTCO =
        CommunicationFragmentVehicleTCO.instance

    // State Variables (Animation/UI helpers)
    private var animationDuration: Long = 0
    /**
     * Becomes true on the first summary, so only that first chart binding scrolls the page to the
     * top beforehand.
     */
    private var statsSetUp: Boolean = false

    // ViewModel Accessor
    override val viewModel: FragmentVehicleTCOViewModel?
        get() = baseViewModel as FragmentVehicleTCOViewModel?

    fun getScreenTag(): String? = fragmentTag

    /**
     * Records a deed and then shows a help alert whose text comes from the view model's country
     * financial reporting. The distance unit falls back to "KM" when the view model has none. No
     * alert appears when the context, the title or the message is null.
     */
    private fun showHelp() {
        viewModel?.saveDeed(ProjectConstants.EnumDEED.UTO, "Help in " + getScreenTag())
        val context = context
        if (context != null) {
            val distanceUnit = viewModel?.distanceUnit ?: "KM"
            val distanceUnitName = ProjectConstants.getDistanceUnitName(distanceUnit)
            val helpContent =
                viewModel?.countryFinancialReporting?.getHelpContent(context, distanceUnit, distanceUnitName)
            val title = helpContent?.title
            val message = helpContent?.message
            if (title != null && message != null) {
                LibraryDialogsAlertCustom01Helper.showAlert(
                    title,
                    message,
                    this,
                    true,
                    ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_tco),
                    imageSize = 25,
                )
            }
        }
    }

    /**
     * Resets alpha to 0, plays the fade_in resource animation and also runs a property fade to
     * alpha 1 over 700 ms after a 500 ms delay. The view therefore settles about 1.2 s after this
     * call.
     */
    private fun fadeInView(
        theView: View,
        forceReloadedOnReturn: Int,
        forceReload: Boolean,
    ) {
        // Starting from 0 makes the property fade begin from invisible even if an earlier fade-out
        // left the view part-way.
        theView.alpha = 0f
        theView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
        theView.visibility = View.VISIBLE
        theView
            .animate()
            .alpha(1f)
            .setDuration(700)
            .setStartDelay(500)
            .setListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    // The result goes back only after the fade has finished, so the view model
                    // hears about a settled view. An id of 0 means no callback is wanted.
                    override fun onAnimationEnd(animation: Animator) {
                        if (forceReloadedOnReturn != 0) {
                            viewModel?.onDialogResult(forceReload, forceReloadedOnReturn)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )
    }

    /**
     * Skips the work when the view is already GONE. It runs inside a post from
     * animateViewVisibility and posts again, so the fade-out starts two message-loop passes after
     * the event.
     */
    private fun postFadeOutView(
        theView: View,
        forceReloadedOnReturn: Int,
        forceReload: Boolean,
    ) {
        if (theView.visibility != View.GONE) {
            theView.post { fadeOutView(theView, forceReloadedOnReturn, forceReload) }
        }
    }

    /**
     * Fades to alpha 0 over 500 ms. At the end the view becomes GONE and its alpha goes back to 1,
     * so a later plain visibility change shows it fully opaque.
     */
    private fun fadeOutView(
        theView: View,
        forceReloadedOnReturn: Int,
        forceReload: Boolean,
    ) {
        theView
            .animate()
            .alpha(0f)
            .setDuration(500)
            .setListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // Hiding only at the end keeps the layout from jumping while the fade is
                        // still running.
                        theView.visibility = View.GONE
                        theView.alpha = 1f
                        if (forceReloadedOnReturn != 0) {
                            viewModel?.onDialogResult(forceReload, forceReloadedOnReturn)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )
    }

    /**
     * Follows the same steps and timings as fadeInView, but takes a ViewGroup for the card
     * containers.
     */
    private fun fadeInViewGroup(
        theViewGroup: ViewGroup,
        forceReloadedOnReturn: Int,
        forceReload: Boolean,
    ) {
        theViewGroup.alpha = 0f
        theViewGroup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
        theViewGroup.visibility = View.VISIBLE
        theViewGroup
            .animate()
            .alpha(1f)
            .setDuration(700)
            .setStartDelay(500)
            .setListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        if (forceReloadedOnReturn != 0) {
                            viewModel?.onDialogResult(forceReload, forceReloadedOnReturn)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )
    }

    /**
     * Follows the same steps as fadeOutView: 500 ms to transparent, then GONE with alpha restored
     * before any result callback.
     */
    private fun fadeOutViewGroup(
        theViewGroup: ViewGroup,
        forceReloadedOnReturn: Int,
        forceReload: Boolean,
    ) {
        theViewGroup
            .animate()
            .alpha(0f)
            .setDuration(500)
            .setListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        theViewGroup.visibility = View.GONE
                        theViewGroup.alpha = 1f
                        if (forceReloadedOnReturn != 0) {
                            viewModel?.onDialogResult(forceReload, forceReloadedOnReturn)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )
    }

    /**
     * Decides between animating and answering at once. With shouldAppear true and the view already
     * VISIBLE, id 3 gives onDialogResult(true, 3) immediately and no animation. With shouldAppear
     * false and the view already GONE, id 0 does nothing at all.
     */
    private fun animateViewVisibility(
        theView: View,
        shouldAppear: Boolean,
        setForceReloadOnReturn: Int,
    ) {
        try {
            if (shouldAppear) {
                if (theView.visibility != View.VISIBLE) {
                    // The fade runs from the view's message queue rather than inside the observer
                    // callback.
                    theView.post { fadeInView(theView, setForceReloadOnReturn, shouldAppear) }
                } else if (setForceReloadOnReturn != 0) {
                    viewModel?.onDialogResult(shouldAppear, setForceReloadOnReturn)
                }
            } else if (theView.visibility != View.GONE) {
                theView.post {
                    postFadeOutView(theView, setForceReloadOnReturn, shouldAppear)
                }
            } else if (setForceReloadOnReturn != 0) {
                viewModel?.onDialogResult(shouldAppear, setForceReloadOnReturn)
            }
        } catch (e: Exception) {
            // The exception is recorded rather than rethrown. If it happens before a callback, no
            // onDialogResult is sent for that event.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Uses the same decision table as animateViewVisibility, but the fade-out is posted only once,
     * straight to fadeOutViewGroup.
     */
    private fun animateGroupVisibility(
        theViewGroup: ViewGroup,
        shouldAppear: Boolean,
        setForceReloadOnReturn: Int,
    ) {
        try {
            if (shouldAppear) {
                if (theViewGroup.visibility != View.VISIBLE) {
                    theViewGroup.post { fadeInViewGroup(theViewGroup, setForceReloadOnReturn, shouldAppear) }
                } else if (setForceReloadOnReturn != 0) {
                    viewModel?.onDialogResult(shouldAppear, setForceReloadOnReturn)
                }
            } else if (theViewGroup.visibility != View.GONE) {
                theViewGroup.post {
                    fadeOutViewGroup(theViewGroup, setForceReloadOnReturn, shouldAppear)
                }
            } else if (setForceReloadOnReturn != 0) {
                viewModel?.onDialogResult(shouldAppear, setForceReloadOnReturn)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Rebuilds the line-item stack from the given list. Nothing changes when the context or the
     * distance unit is missing.
     */
    private fun populateLineItems(items: List<TcoLineItem>) {
        val units = viewModel?.distanceUnit
        val context = context
        if (context != null && units != null) {
            val layout = binding.layoutTcoLineItemStack

            // Copy the children first, removing while iterating the live children would skip views
            val views = layout.children.toList()
            // Only ViewTCOLineItem children are removed, so any other child views in the stack
            // stay where they are.
            for (view in views) if (view is ViewTCOLineItem) binding.layoutTcoLineItemStack.removeView(view)

            items.forEach { item ->
                val view = ViewTCOLineItem(context)
                // Registering this fragment lets each item's collapse toggle reach onStateChanged.
                view.delegate = this
                view.bind(item, units)
                binding.layoutTcoLineItemStack.addView(view)
                // Collapsable items start hidden, so a freshly filled stack opens in its collapsed
                // form.
                if (item.isCollapsable) view.visibility = View.GONE
            }
        }
    }

    /**
     * Receives the entry picked in the popup from showPopupClarificationCostRecoveryType; that
     * popup's list holds CostRecoveryType values, which is what the cast expects.
     */
    private fun clarificationCostRecoveryTypeSelected(
        data: Any,
        position: Int,
    ) {
        viewModel?.selectCostType(data as CostRecoveryType, true)
    }

    /**
     * Receives the entry picked in the popup from showPopupClarificationEmployeeClaimType and
     * passes it on as the selected recovery-rate type.
     */
    private fun clarificationEmployeeClaimTypeSelected(
        data: Any,
        position: Int,
    ) {
        viewModel?.selectRecoveryRateType(data as CostRecoveryEmployeeAllowanceClaimType, true)
    }

    /**
     * Returns without navigating if the vehicle id, the description or the report title is null.
     * The control options are built only when a cost type is selected; otherwise null is passed.
     */
    private fun onNavigateToFinancialYear(selectedYear: FinancialYear?) {
        viewModel?.let { model ->
            val vehicleId = model.vehicleId ?: return
            val vehicleDescription = model.vehicleDescription ?: return
            val vehicleReporting = model.countryFinancialReporting?.getReportTitle() ?: return
            val costRecoveryType = model.selectedCostType
            val rpdUControlOptions = costRecoveryType?.let { model.countryFinancialReporting?.getControlOptions(it) }

            // No navigation happens once the fragment has no view.
            view?.let { currentView ->
                Navigation.findNavController(currentView)
                    ?.navigate(
                        FragmentVehicleTCODirections.actionFragmentVehicleTCOToFragmentRPDUAddEdit(
                            vehicleId = vehicleId,
                            vehicleDescription = vehicleDescription,
                            vehicleReporting = vehicleReporting,
                            selectedFinancialYear = selectedYear,
                            rpdUControlOptions = rpdUControlOptions,
                        ),
                    )
            }
        }
    }

    /**
     * Sends the close result to the shared communication instance before the base class handles
     * the discard.
     */
    override fun discardChanges() {
        communication.sendVehicleTCOCloseResult()
        super.discardChanges()
    }

    /**
     * Opens the guidance screen with the current financial year preselected, and only when the
     * view model knows that year.
     */
    override fun onNameChanged(name: String?) {
        viewModel?.currentFinancialYear?.let { navigateToFinancialYearGuidance(it) }
    }

    /**
     * Opens the guidance screen with the previous financial year preselected, and only when the
     * view model knows that year.
     */
    override fun onDescriptionChanged(description: String?) {
        viewModel?.previousFinancialYear?.let { navigateToFinancialYearGuidance(it) }
    }

    /**
     * Builds the view model through ViewModelProvider, so it is the same instance for the life of
     * this fragment. If there is no activity, baseViewModel becomes null and every viewModel?.
     * call below does nothing.
     */
    override fun onSetupViewModel() {
        super.onSetupViewModel()

        val vm = activity?.let { activity ->
            val thisFactory = { FragmentVehicleTCOViewModel(activity.application) }
            ViewModelProvider(this, SavedStateCreatorFactory(thisFactory, this, null as Bundle?))[FragmentVehicleTCOViewModel::class.java]
        }
        baseViewModel = vm

        // Runs after baseViewModel is assigned, so the base class sees the new model.
        setupParentViewModel()
        // Layout expressions read from this model through data binding.
        binding.setViewModel(viewModel)

        // Standard boilerplate
        viewModel?.fragmentDoneLive?.observe(
            viewLifecycleOwner,
            EventObserver { findNavController().popBackStack() },
        )
        // The payload is ignored; every event fades the communication card in using the short
        // animation time.
        viewModel?.communicationLive?.observe(
            viewLifecycleOwner,
            EventObserver {
                fadeInCommunicationCard()
            },
        )

        // specific visibility rules
        viewModel?.recoveryInputValid?.observe(
            viewLifecycleOwner,
            EventObserver { (shouldShow, id) ->
                animateGroupVisibility(binding.layoutGapCard, shouldShow, id)
            },
        )
        // Each card below has its own event, and the pair it carries feeds animateGroupVisibility
        // or animateViewVisibility.
        viewModel?.recoveryOptionFlag?.observe(
            viewLifecycleOwner,
            EventObserver { (shouldShow, id) ->
                animateGroupVisibility(binding.layoutTcoCard, shouldShow, id)
            },
        )
        viewModel?.communicationCardLive?.observe(
            viewLifecycleOwner,
            EventObserver { (shouldShow, id) ->
                animateGroupVisibility(binding.layoutCommunicationCard, shouldShow, id)
            },
        )

        viewModel?.employeeClaimLive?.observe(
            viewLifecycleOwner,
            EventObserver { (shouldShow, id) ->
                animateGroupVisibility(binding.layoutClarificationEmployeeClaimTypeView, shouldShow, id)
            },
        )
        viewModel?.recoveryRateInstructionLive?.observe(
            viewLifecycleOwner,
            EventObserver { (shouldShow, id) ->
                animateViewVisibility(binding.layoutRecoveryRateInstructionLabel, shouldShow, id)
            },
        )
        viewModel?.recoveryMissingInfoLive?.observe(
            viewLifecycleOwner,
            EventObserver { (shouldShow, id) ->
                animateGroupVisibility(binding.layoutRecoveryMissingInfo, shouldShow, id)
            },
        )
        // Drives two groups with the same id. With a non-zero id, onDialogResult can therefore be
        // called twice for one event, once per group.
        viewModel?.calculationCompleteLive?.observe(
            viewLifecycleOwner,
            EventObserver { (shouldShow, id) ->
                animateGroupVisibility(binding.layoutRecoveryRateParentView, shouldShow, id)
                // This gap card is also driven by recoveryInputValid, so whichever event arrives
                // last decides its state.
                animateGroupVisibility(binding.layoutGapCard, shouldShow, id)
            },
        )
        viewModel?.recoveryResultLive?.observe(
            viewLifecycleOwner,
            EventObserver { (shouldShow, id) ->
                animateGroupVisibility(binding.layoutRecoveryResultStack, shouldShow, id)
            },
        )
        viewModel?.currentYearShownLive?.observe(
            viewLifecycleOwner,
            EventObserver { (shouldShow, id) ->
                animateGroupVisibility(binding.layoutGapRatioParentView, shouldShow, id)
            },
        )
        viewModel?.previousYearShownLive?.observe(
            viewLifecycleOwner,
            EventObserver { (shouldShow, id) ->
                animateGroupVisibility(binding.gapsPotentialClaimParentView, shouldShow, id)
            },
        )
        viewModel?.recoveryResultCardLive?.observe(
            viewLifecycleOwner,
            EventObserver { (shouldShow, id) ->
                animateGroupVisibility(binding.layoutBarCard, shouldShow, id)
            },
        )
        // Each new summary list replaces all line items in the stack.
        viewModel?.summaryItemsLive?.observe(
            viewLifecycleOwner,
            EventObserver { items ->
                populateLineItems(items)
            },
        )

        // Opens the cost-type popup only when the list is not empty.
        viewModel?.costTypesLive?.observe(
            viewLifecycleOwner,
            EventObserver { costs ->
                showPopupClarificationCostRecoveryType(costs)
            },
        )
        viewModel?.recoveryRateTypesLive?.observe(
            viewLifecycleOwner,
            EventObserver { costs ->
                showPopupClarificationEmployeeClaimType(costs)
            },
        )

        // The flag in the event is not read; every event opens the guidance screen with no year
        // preselected.
        viewModel
            ?.canForceCurrencyLive
            ?.observe(
                viewLifecycleOwner,
                EventObserver { canForce ->
                    navigateToFinancialYearGuidance(null)
                },
            )
        viewModel
            ?.yearSelectionLive
            ?.observe(
                viewLifecycleOwner,
                EventObserver { selectedYear ->
                    onNavigateToFinancialYear(selectedYear)
                },
            )

        // The key is matched against the view model's section keys in scrollToSection.
        viewModel
            ?.recalculateTriggerLive
            ?.observe(
                viewLifecycleOwner,
                EventObserver { key ->
                    scrollToSection(key)
                },
            )
        viewModel
            ?.summaryLive
            ?.observe(
                viewLifecycleOwner,
                EventObserver { stats ->
                    setUpStatsView(stats)
                },
            )
        // Starts the video activity through the launcher registered when the fragment was
        // constructed.
        viewModel
            ?.playVideoLive
            ?.observe(
                viewLifecycleOwner,
                EventObserver { video ->
                    activityLauncher.launch(VideoActivityInput(video, null))
                },
            )
        viewModel
            ?.currencyDialogLive
            ?.observe(
                viewLifecycleOwner,
                EventObserver {
                    showCanForceCurrencyDialog()
                },
            )
        // The link is opened only when the host activity is an ActivityNavigationManager;
        // otherwise the event is dropped.
        viewModel
            ?.openLinkLive
            ?.observe(
                viewLifecycleOwner,
                EventObserver { link ->
                    (activity as? ActivityNavigationManager)?.openLink(link)
                },
            )
    }

    /**
     * Scrolls to the card whose y position inside its parent matches the given key. A key that
     * matches none of the three does nothing. The recovery card scroll takes 1500 ms, while the
     * other two take 1000 ms.
     */
    private fun scrollToSection(key: String) {
        if (key == viewModel?.fuelCostKey) {
            animateScrollTo(binding.layoutFuelCostCard.y.toInt(), 0, true, 1000, null)
        } else if (key == viewModel?.tcoKey) {
            animateScrollTo(binding.layoutTcoCard.y.toInt(), 0, true, 1000, null)
        } else if (key == viewModel?.recoveryKey) {
            animateScrollTo(binding.layoutRecoveryCard.y.toInt(), 0, true, 1000L + 500, null)
        }
    }

    /**
     * Uses _binding, so an event that arrives after the view is destroyed is ignored instead of
     * throwing.
     */
    private fun fadeInCommunicationCard() {
        _binding?.layoutCommunicationCard?.let { card ->
            card.alpha = 0f
            card.visibility = View.VISIBLE
            card
                .animate()
                .alpha(1f)
                .setDuration(animationDuration)
                .setListener(null)
        }
    }

    /**
     * Listens for results from child screens under fixed keys on this destination. A true result
     * reloads the matching data, and false is ignored.
     */
    override fun onSetupNavigation() {
        super.onSetupNavigation()

        FragmentResultHelper.observeNavigationResult(this, R.id.fragmentVehicleTCO, "keyVehicleFinInfoInternalClosed") { result: Boolean ->
            if (result) viewModel?.reloadFinancialInfo()
        }

        // Must match the key that the RPDU add/edit screen uses when it reports that it closed.
        val keyResultInternalClosed = "keyVehicleRPDUAddEditInternalClosed"
        FragmentResultHelper.observeNavigationResult(this, R.id.fragmentVehicleTCO, keyResultInternalClosed) { result: Boolean ->
            if (result) viewModel?.reloadRecoveryData()
        }
    }

    // --- Callbacks from ViewTCOLineItem ---

    override fun onStateChanged(currentStateIs: EnumCurrentCollapsableState) {
        // One item's toggle flips the whole stack. A Collapsed report expands every line item and
        // fades in every child; an Expanded report collapses every line item and fades out those
        // that can collapse.
        try {
            when (currentStateIs) {
                EnumCurrentCollapsableState.Collapsed -> {
                    val layout = binding.layoutTcoLineItemStack
                    val views = layout.children.toList()
                    for (view in views) {
                        if (view is ViewTCOLineItem) {
                            view.setNewCollapsableState(EnumCurrentCollapsableState.Expanded)
                        }
                        // This applies to every child in the stack, including views that are not
                        // line items.
                        view.alpha = 0f
                        view.visibility = View.VISIBLE
                        view
                            .animate()
                            .alpha(1f)
                            .setDuration(animationDuration)
                            .setListener(null)
                    }
                }
                EnumCurrentCollapsableState.Expanded -> {
                    val layout = binding.layoutTcoLineItemStack
                    val views = layout.children.toList()
                    for (view in views) {
                        if (view is ViewTCOLineItem) {
                            view.setNewCollapsableState(EnumCurrentCollapsableState.Collapsed)
                            // Items that cannot collapse get the Collapsed state but stay visible.
                            if (view.canBeCollapsed) {
                                view
                                    .animate()
                                    .alpha(0f)
                                    .setDuration(animationDuration)
                                    .setListener(
                                        object : AnimatorListenerAdapter() {
                                            // The view is hidden only after its fade ends, so the
                                            // stack does not reflow mid-fade.
                                            override fun onAnimationEnd(animation: Animator) {
                                                (view as ViewTCOLineItem).visibility = View.GONE
                                            }
                                        },
                                    )
                            }
                        }
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Only the "AddFinancials" id leads anywhere; it opens the guidance screen with no year
     * preselected.
     */
    override fun onItemSelected(itemId: String?) {
        if (itemId == "AddFinancials") {
            navigateToFinancialYearGuidance(null)
        }
    }

    /**
     * On the first summary, if the page is scrolled (for example scrollY 400), it scrolls to 0
     * over 1000 ms and binds the chart when the scroll completes. At scrollY 0, and on every later
     * summary, it binds right away.
     */
    private fun setUpStatsView(summaryItems: List<BarData>) {
        if (!statsSetUp) {
            statsSetUp = true
            val scrollY = getScrollY()
            if (scrollY != 0) {
                animateScrollTo(0, 0, true, 1000) { onStatsChartReady(summaryItems) }
            } else {
                onStatsChartReady(summaryItems)
            }
        } else {
            onStatsChartReady(summaryItems)
        }
    }

    /**
     * Uses the activity as the context and does nothing when the fragment is detached. Two
     * animations are requested: bar size and the alpha of the value annotations.
     */
    private fun onStatsChartReady(summaryItems: List<BarData>) {
        activity?.let { ctx ->
            binding.layoutBarChart.bindBars(
                summaryItems,
                20,
                true,
                0,
                2000,
                arrayListOf(
                    BarAnimationKey(
                        EnumLibraryChartsBarAnimationGroup.Main,
                        EnumLibraryChartsBarAnimationComponent.Bar,
                        EnumLibraryChartsBarAnimationType.Size,
                    ),
                    BarAnimationKey(
                        EnumLibraryChartsBarAnimationGroup.Main,
                        EnumLibraryChartsBarAnimationComponent.ValueAnnotation,
                        EnumLibraryChartsBarAnimationType.Alpha,
                    ),
                ),
                EnumLibraryChartsBarHorizontalLegendAnnotationPosition.Left,
                // Each bar named beside it (its icon is plain placeholder art), the names' column 80 dp wide
                EnumLibraryChartsBarHorizontalLegendAnnotationType.Label,
                (80 * ctx.resources.displayMetrics.density).toInt(),
                300,
                false,
                30,
                true,
                5,
                BarLabelStyle(
                    R.color.colorSecondaryText,
                    13f,
                    ResourcesCompat.getFont(ctx.applicationContext, R.font.font_title)!!,
                    6,
                ),
                BarGrid(
                    BarLineStyle(EnumLibraryChartsLineType.Solid, R.color.colorDivider, 1, null),
                    null,
                    BarLineStyle(EnumLibraryChartsLineType.Solid, R.color.colorDivider, 1, null),
                    BarLineStyle(
                        EnumLibraryChartsLineType.Dashed,
                        R.color.colorPrimaryDark,
                        1,
                        floatArrayOf(4f, 4f),
                    ),
                ),
            )
        }
    }

    /**
     * Values shown on the bars are formatted with two decimals by LibraryThemeHelper.
     */
    override fun formatValue(value: Float): String = LibraryThemeHelper.formatDecimals(value, 2)

    /**
     * A bar identifier that equals one of the view model's section keys scrolls to that card; any
     * other identifier does nothing.
     */
    override fun setLabel(barIdentifier: String) {
        scrollToSection(barIdentifier)
    }

    /**
     * The message is the currency text followed by the currency name in the value font. The first
     * button dismisses the warning and then opens the currency preferences; "OK" only dismisses
     * it.
     */
    private fun showCanForceCurrencyDialog() {
        context?.let { ctx ->
            val msgBuilder =
                SpannableTextBuilder(ctx.applicationContext)
                    .append(ProjectConstants.getCurrencyMessage(ctx.applicationContext))
                    .withFormat(TextFormatting.defaultFormat())
                    .appendWithFont(
                        R.font.font_value,
                        0,
                        ProjectConstants.getCurrencyName(ctx.applicationContext),
                    ).build()
            LibraryDialogsAlertCustom01Helper.showAlertWithTwoButtons(
                "Drive Diary Currency",
                msgBuilder,
                activity,
                true,
                ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_elrebex_laser),
                ContextCompat.getString(ctx, R.string.grow_a_tree).uppercase(),
                {
                    viewModel?.dismissCurrencyWarning()
                    viewModel?.openCurrencyPreferences()
                },
                secondaryButtonTitle = "OK",
                secondaryButtonAction = {
                    viewModel?.dismissCurrencyWarning()
                },
                iconPadding = 25,
            )
        }
    }

    /**
     * The base class builds the hierarchy. When it offers no container, the binding stays null and
     * later binding access throws. The returned view is the hierarchy root, not the binding root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.createViewHierarchy(inflater, container, savedInstanceState).let { hierarchy ->
            if (hierarchy.viewGroup != null) {
                _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_tco, hierarchy.viewGroup, true)
                // Lets LiveData used in the layout expressions update with the view lifecycle.
                binding.lifecycleOwner = viewLifecycleOwner
            }

            (requireActivity() as? MenuHost)?.let {
                // The provider is tied to viewLifecycleOwner, so the menu is removed when the view
                // is destroyed.
                it.addMenuProvider(
                    object : MenuProvider {
                        override fun onCreateMenu(
                            menu: Menu,
                            menuInflater: MenuInflater,
                        ) {
                            menuInflater.inflate(R.menu.tco_menu, menu)
                            val upgradeToProItem = menu.findItem(R.id.action_become_pro)
                            // The item is hidden when there is no view model.
                            upgradeToProItem.isVisible = viewModel?.isNotPremium() ?: false
                        }

                        override fun onMenuItemSelected(item: MenuItem): Boolean =
                            when (item.itemId) {
                                // This menu id opens the help alert.
                                R.id.action_add_financials -> {
                                    showHelp()
                                    true
                                }
                                // This menu id shows the currency dialog.
                                R.id.action_become_pro -> {
                                    showCanForceCurrencyDialog()
                                    true
                                }
                                else -> false
                            }
                    },
                    viewLifecycleOwner,
                )
            }

            return hierarchy.root
        }
    }

    /**
     * A property initializer registers the launcher while the fragment is being constructed, which
     * registerForActivityResult requires. A null result is ignored.
     */
    private val activityLauncher =
        registerForActivityResult(
            VideoActivityContract(),
        ) { result ->
            if (result != null) {
                viewModel?.handleVideoResult(result)
            }
        }

    /**
     * Reads the platform's short animation time before any fade that depends on it. It then
     * attaches the chart delegate and starts loading the vehicle.
     */
    override fun onPreSetup() {
        super.onPreSetup()
        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        binding.layoutBarChart.delegate = this
        viewModel?.initializeVehicle()
    }

    /**
     * Clears the binding after the base teardown so nothing holds on to the destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Returns without navigating when there is no vehicle id. The years array is passed only when
     * both years are known, in the order previous then current. The guidance list holds whichever
     * guidances exist, current first, and becomes null when empty. For example, with only current
     * guidance known, the list is [current] and the years array is null.
     */
    private fun navigateToFinancialYearGuidance(selectedYear: FinancialYear?) {
        viewModel?.let { model ->
            val vehicleId = model.vehicleId ?: return

            val currentYear = model.currentFinancialYear
            val currentGuidance = model.currentYearGuidance
            val previousYear = model.previousFinancialYear
            val previousGuidance = model.previousYearGuidance

            val guidances = mutableListOf<FinancialYearGuidance>()
            if (currentGuidance != null) guidances.add(currentGuidance)
            if (previousGuidance != null) guidances.add(previousGuidance)

            val financialYears = if (previousYear != null && currentYear != null) {
                arrayOf(
                    previousYear,
                    currentYear,
                )
            } else {
                null
            }
            view?.let { currentView ->
                Navigation.findNavController(currentView)
                    ?.navigate(
                        FragmentVehicleTCODirections.actionFragmentVehicleTCOToFragmentFinancialYearsGuidance(
                            vehicleId = vehicleId,
                            selectedFinancialYear = selectedYear,
                            financialYears = financialYears,
                            guidanceList = if (guidances.isNotEmpty()) guidances.toTypedArray() else null,
                            selectedGuidance = null,
                        ),
                    )
            }
        }
    }

    /**
     * Hides the keyboard even when the list is empty. The popup anchors to the chosen-option view
     * and lives with the view lifecycle.
     */
    private fun showPopupClarificationCostRecoveryType(costs: List<CostRecoveryType>) {
        viewModel?.hideKeyboard()
        if (costs.isNotEmpty()) {
            val costList = ArrayList(costs)

            ListPopupHelper.showSelectionPopupFromFragment(
                this,
                costList,
                binding.layoutRecoveryClarificationTypeChosenOption,
                ::clarificationCostRecoveryTypeSelected,
                viewLifecycleOwner,
            )
        }
    }

    /**
     * Follows the same flow as the cost-type popup, but uses the alternate popup style anchored to
     * the employee claim type option.
     */
    private fun showPopupClarificationEmployeeClaimType(claims: List<CostRecoveryEmployeeAllowanceClaimType>) {
        viewModel?.hideKeyboard()
        if (claims.isNotEmpty()) {
            val claimList = ArrayList(claims)
            ListPopupHelper.showSelectionPopupAltFromFragment(
                this,
                claimList,
                binding.layoutClarificationEmployeeClaimTypeChosenOption,
                ::clarificationEmployeeClaimTypeSelected,
                viewLifecycleOwner,
            )
        }
    }
}
