/*
 * The trip logbook home screen shows a paged list of the chosen vehicle's trips, the dialogs the
 * view model asks for, and the routes to filter, summary, vehicle costs, trip add/edit and the
 * full screen activities. FragmentTripLogsViewModel holds the state. The fragment observes its
 * flags and one-shot events, mostly handing each to a small FragmentTripLogs… handler or action
 * object. Results from launched activities and navigation results are routed back to the view
 * model. dialogShown keeps the confirm-trips and new-version dialogs from stacking. The view model
 * must be set before the placeholder adapter is created and the collectors start.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.TripLogsAdapter
import app.alerts.AlertDialogs
import app.databinding2.FragmentTripLogsBinding
import app.event.EventObserver
import app.navigation.DraraRexAddEdit
import app.navigation.FullScreenNavigation
import app.navigation.VideoNavigation
import app.ui.library.BasePagingAdapter
import app.util.SavedStateCreatorFactory
import fullscreen.FullScreenResultContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import results.FragmentResultHelper
import video.VideoResultContract
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertDialogCustomWindowPosition
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.TripLogsFiltered
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction

/**
 * The trip logbook, the home screen: the chosen vehicle's trips a page at a time, with the FAB
 * popup, the search filter and the summary.
 */
class FragmentTripLogs : FragmentBoilerplateWithRecyclerView() {

    /**
     * Set only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentTripLogsBinding? = null
    private val binding: FragmentTripLogsBinding
        get() = _binding ?: error("Trying to access the binding outside of the view lifecycle.")

    /**
     * Null until onSetupViewModel sets the view model.
     */
    override val viewModel: FragmentTripLogsViewModel?
        get() = baseViewModel as FragmentTripLogsViewModel?

    override val fragmentTag: String? = FragmentTripLogs::class.simpleName

    // The trips come a page at a time
    override var isPlaceholderMode: Boolean = true

    /** Videos asked for by the dialogs' actions, shown one at a time. */
    val navigationChannel = Channel<VideoNavigation>(Channel.CONFLATED)

    /**
     * Set when the confirm-trips or new-version dialog opens; while it is true neither opens
     * again, until setDialogShown(false) clears it.
     */
    private var dialogShown = false

    fun findViewModel(): FragmentTripLogsViewModel? = viewModel

    fun setDialogShown(shown: Boolean) {
        dialogShown = shown
    }

    // Coming back from the trip in progress lists its vehicle's trips again; a trip ended there is logged in trip add/edit
    private val fullScreenLauncher = registerForActivityResult(FullScreenResultContract()) { result ->
        viewModel?.start(null)
        // The list reloads with start(null) after every return; trip add/edit opens only when a
        // finish was requested.
        if (result?.isFinishTripInProgressRequested == true) openTripAddEdit(DraraRexAddEdit(null, null, true, false, null, null, null, null))
    }

    // The forced subscription decision asks for the profile again when its choice changed it
    private val subscriptionDecisionLauncher = registerForActivityResult(FullScreenResultContract()) { result ->
        viewModel?.onSubscriptionDecisionClosed(result?.isProfileReloadRequired == true)
    }

    /**
     * Throws if called before the view model is set, so the adapter must be created after
     * onSetupViewModel has set it.
     */
    override fun createPlaceholderAdapter(): BasePagingAdapter =
        TripLogsAdapter(viewModel ?: error("The trip logs need their view model before their list."))

    override fun onPreSetup() {
        super.onPreSetup()
        // The vehicle's bar stands over the list's bottom: the last trips scroll up above it
        recyclerView.clipToPadding = false
        // Each layout of the bar sets the list's bottom padding to the bar's height: a bar from
        // 1800 to 1968 gives 168. The padding changes only when it differs, since updating it lays
        // the list out again.
        binding.root.findViewById<View>(R.id.bottomLayout).addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            if (recyclerView.paddingBottom != bottom - top) recyclerView.updatePadding(bottom = bottom - top)
        }
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        setViewModel(activity?.let {
            // The provider builds the view model with the activity only on its first request.
            ViewModelProvider(this, SavedStateCreatorFactory(FragmentTripLogsViewModelProvider(it), this, null))[FragmentTripLogsViewModel::class.java]
        })
        setupParentViewModel()
        binding.setViewModel(viewModel)

        val args = arguments?.let { TripLogsArgs.factory.fromBundle(it) }
        // Started with the vehicle id from the arguments, or with null when there are none.
        viewModel?.startOnce(args?.goToVehicleId)

        // Dispatched, not immediate: the list is set up once onViewCreated is done (a view made again would hand its first page to the old list)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { collectPagingData() }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            (recyclerView.adapter as TripLogsAdapter).loadStateFlow.collect(FragmentTripLogsCombinedLoadsCollector(this@FragmentTripLogs))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Videos are launched one after another; with a conflated channel, only the latest of
            // several videos sent before one is taken waits. The loop ends when the view's scope
            // is cancelled.
            for (video in navigationChannel) openVideo(video)
        }

        // Each filter change scrolls the list back to the top.
        viewModel?.filter?.observe(viewLifecycleOwner) { FragmentTripLogsScrollToTopAction(this)() }
        viewModel?.let { model ->
            // The screen's flags, each followed by its handler while the view lives
            listOf(
                model.getTitleVisible() to FragmentTripLogsOnEmptyChanged(), model.getProgressVisible() to FragmentTripLogsOnLoadingChanged(),
                model.getInteractionEnabled() to FragmentTripLogsOnEnabledChanged(), model.contentVisible to FragmentTripLogsOnRefreshChanged(),
                model.badgeVisible to FragmentTripLogsOnSelectionChanged(), model.textArcChecked to FragmentTripLogsOnToggled(),
                model.iconVisible to FragmentTripLogsOnVisibilityChanged()
            ).forEach { (flag, handler) -> flag.observe(viewLifecycleOwner, Observer(handler)) }
        }
        // Every change of the auth info runs the start routines again.
        viewModel?.authInfo?.observe(viewLifecycleOwner) { viewModel?.runStartRoutines() }
        viewModel?.latestAppVersionLiveData?.observe(viewLifecycleOwner, EventObserver { version -> showLatestVersion(version) })
        viewModel?.subscriptionProblemEvent?.observe(viewLifecycleOwner, EventObserver { vehicles -> showSubscriptionProblem(vehicles) })
        viewModel?.forceSubscriptionDecisionEvent?.observe(viewLifecycleOwner, EventObserver {
            // The result goes to subscriptionDecisionLauncher, which tells the model whether the
            // profile must be reloaded.
            subscriptionDecisionLauncher.launch(
                FullScreenNavigation(ProjectConstants.EnumFullScreenActivityFragmentToShow.ForceSubscriptionDecision.value, null, null, null)
            )
        })
        viewModel?.refreshListEvent?.observe(viewLifecycleOwner, EventObserver {
            // The same refresh runs when an opened trip view closes.
            FragmentTripLogsRefreshAdapterAction(recyclerView.adapter as TripLogsAdapter)()
        })
        viewModel?.busyConfirmingEvent?.observe(viewLifecycleOwner, EventObserver {
            (recyclerView.adapter as TripLogsAdapter).updateSelected(it)
        })
        // No dialog is shown while another guarded dialog is up.
        viewModel?.confirmTripsEvent?.observe(viewLifecycleOwner, EventObserver { count -> showConfirmTrips(count) })
        viewModel?.alignOdometerEvent?.observe(viewLifecycleOwner, EventObserver { info ->
            showOdometerDialog(info.heading, info.message, info.valueToShowInText, info.minimumValue, info.headingPlaceholder,
                info.errorToShowWhenValidationFails, FragmentTripLogsAlignOdometerAction(info, this))
        })
        viewModel?.tripOdometerEvent?.observe(viewLifecycleOwner, EventObserver { info ->
            showOdometerDialog(info.heading, info.message, info.valueToShowInText, info.minimumValue, info.headingPlaceholder,
                info.errorToShowWhenValidationFails, FragmentTripLogsTripOdometerAction(this, info))
        })
        // The event carries the vehicles, the current choice and whether it is for a trip in
        // progress; that flag picks the question and the action that handles SELECT.
        viewModel?.chooseVehicleEvent?.observe(viewLifecycleOwner, EventObserver { (items, chosen, forTripInProgress) ->
            LibraryDialogsAlertCustom01Helper.showPickerOneActionDialog(
                "Vehicle", if (forTripInProgress) "Which vehicle is this trip in?" else "Whose trips do you want to see?",
                this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_car_24dp), items, chosen, "SELECT",
                if (forTripInProgress) FragmentTripLogsChooseVehicleAction(this) else FragmentTripLogsVehicleSelectedAction(this),
                cancelable = true
            )
        })
        // A new install may bring its trips back from a backup instead
        viewModel?.noVehiclesEvent?.observe(viewLifecycleOwner, EventObserver {
            // BACKUPS sits in the dialog's positive slot and ADD VEHICLE in its negative one.
            LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
                "No Vehicle", "Add the vehicle whose trips you want to log, or restore your trips from a backup.", this, true,
                ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_car_24dp), "BACKUPS", FragmentTripLogsNavigateBackAction(this), false,
                "ADD VEHICLE", FragmentTripLogsAddVehicleAction(this), false, true
            )
        })
        viewModel?.zeroTouchEvent?.observe(viewLifecycleOwner, EventObserver { showZeroTouch() })
        // trySend never suspends; on the conflated channel it replaces any video not yet opened.
        viewModel?.videoEvent?.observe(viewLifecycleOwner, EventObserver { navigationChannel.trySend(it) })
        viewModel?.navigateToAreaEvent?.observe(viewLifecycleOwner, EventObserver { navigateToArea(it) })
        viewModel?.navigateToVehiclesEvent?.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(TripLogsDirections.actionTripLogsToVehicles())
        })
    }

    override fun onSetupNavigation() {
        super.onSetupNavigation()

        // The filter screen opens with the current filter and vehicle name; its answer comes back
        // under keyTripLogsFilterSearch.
        viewModel?.navigateToFilterEvent?.observe(viewLifecycleOwner, EventObserver { (filter, vehicleName) ->
            findNavController().navigate(TripLogsDirections.actionTripLogsToSearchFilter(filter, vehicleName))
        })
        viewModel?.navigateToSummaryEvent?.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(TripLogsDirections.actionTripLogsToTripSummary(it))
        })
        viewModel?.navigateToVehicleCostsEvent?.observe(viewLifecycleOwner, EventObserver { findNavController().navigate(R.id.fragmentVehicleTCO) })
        viewModel?.openTripAddEditEvent?.observe(viewLifecycleOwner, EventObserver { openTripAddEdit(it) })
        viewModel?.openTripInProgressEvent?.observe(viewLifecycleOwner, EventObserver {
            fullScreenLauncher.launch(
                FullScreenNavigation(ProjectConstants.EnumFullScreenActivityFragmentToShow.TripInProgress.value, null, it, null)
            )
        })

        // What the filter and the summary hand back when they close
        FragmentResultHelper.observeNavigationResult<TripLogsFiltered>(this, R.id.elreBexHome, "keyTripLogsFilterSearch") {
            // The filter chosen on the search screen is handed to the model.
            viewModel?.applyFilter(it)
        }
        FragmentResultHelper.observeNavigationResult<Boolean>(this, R.id.elreBexHome, "keyDraraRexUserWantsToOpenReportsTripGap") {
            (activity as ActivityNavigationManager?)?.navigateToReportItem(ProjectConstants.EnumReportItemIdentifier.OdometerGaps)
        }
        FragmentResultHelper.observeNavigationResult<Boolean>(this, R.id.elreBexHome, "keyTripLogsInternalOpenViewIsNowClosed") {
            // The list is refreshed first, then the model is told the trips changed.
            FragmentTripLogsRefreshAdapterAction(recyclerView.adapter as TripLogsAdapter)()
            viewModel?.onTripsChanged()
        }

        (activity as MenuHost?)?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_trip_logs, menu)
            }

            // True marks an item as handled; false leaves any other item to other handlers.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.menuTripLogsFilter -> {
                    viewModel?.openSearchFilter()
                    true
                }
                R.id.menuTripLogsSummary -> {
                    viewModel?.openTripSummary()
                    true
                }
                R.id.menuTripLogsVehicleCosts -> {
                    viewModel?.openVehicleCosts()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /** Trip add/edit reads the navigation model's fields from its arguments. */
    private fun openTripAddEdit(model: DraraRexAddEdit) {
        // The keys must match the argument names trip add/edit reads; a renamed argument there
        // needs the same key here.
        findNavController().navigate(
            R.id.fragmentDraraRexAddEdit,
            bundleOf(
                "withTripId" to model.withTripId,
                "defaultToVehicleId" to model.defaultToVehicleId,
                "extractFromTripInProgress" to model.extractFromTripInProgress,
                "isManualWithEndPlace" to model.isManualWithEndPlace,
                "manualWithEndPlaceId" to model.manualWithEndPlaceId,
                "manualWithEndDateTimeUtc" to model.manualWithEndDateTimeUtc,
                "manualWithPossibleFromPlaceId" to model.manualWithPossibleFromPlaceId,
                "tripGap" to model.tripGap
            )
        )
    }

    /**
     * Registered while the fragment is built, since launchers must be registered before it is
     * created; the video screen's result is not used.
     */
    private val videoLauncher = registerForActivityResult(VideoResultContract()) {}

    private fun openVideo(video: VideoNavigation) {
        videoLauncher.launch(video)
    }

    private fun navigateToArea(action: EnumFabPopupButtonPositionAction) {
        // With no ActivityNavigationManager host nothing happens.
        val navigation = activity as ActivityNavigationManager? ?: return
        when (action) {
            EnumFabPopupButtonPositionAction.AutomateTripLoggingTrigger -> navigation.navigateToQuickSelectLoggingMode()
            EnumFabPopupButtonPositionAction.TroubleshootTripLogging -> navigation.navigateToAutoLoggingErrors()
            else -> {}
        }
    }

    private fun showConfirmTrips(count: Int) {
        // A count of 1 gives "1 trip is not confirmed yet. Is it correct?", and 3 gives "3 trips
        // are not confirmed yet. Are they correct?".
        if (dialogShown) return
        dialogShown = true
        LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
            "Confirm Trips",
            if (count == 1) "1 trip is not confirmed yet. Is it correct?" else "$count trips are not confirmed yet. Are they correct?",
            this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_car_24dp),
            "CONFIRM", FragmentTripLogsConfirmAction(this), false,
            "NOT NOW", FragmentTripLogsDismissAction(this), false, true
        )
    }

    private fun showLatestVersion(version: String) {
        // The store action needs the activity; without it nothing is shown and dialogShown stays
        // unchanged.
        val activity = activity ?: return
        if (dialogShown) return
        dialogShown = true
        LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
            "New Version", "Version $version of the app is available.", this, true,
            ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_help_white_24dp),
            "UPDATE", FragmentTripLogsOpenMarketAction(activity, this), false,
            "NOT NOW", FragmentTripLogsDismissAction(this), false, true
        )
    }

    /** A billing or account problem with the subscription: either answer applies the vehicles, one also opens the store's subscriptions. */
    private fun showSubscriptionProblem(vehicles: List<Vehicle>) {
        val info = viewModel?.getAuthInfo()
        // The heading and text come from the auth info when it has them, otherwise the fixed
        // wording is used.
        LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
            info?.entitlementReasonHeading ?: "Subscription", info?.entitlementReasonDescription ?: "There is a billing or account problem with your subscription.",
            this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_help_white_24dp),
            "MANAGE SUBSCRIPTIONS", FragmentTripLogsApplyVehiclesAndManageSubscriptionsAction(this, vehicles), false,
            "OK", FragmentTripLogsApplyVehiclesAction(this, vehicles), false, false
        )
    }

    private fun showZeroTouch() {
        LibraryDialogsAlertCustom01Helper.showThreeActionScrollFragmentDialog(
            "Zero Touch Trip Logging",
            "Trips can start and end by themselves when you arrive at and leave your Places, with no need to touch your phone.",
            this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_tree_24dp),
            "DEMO", DemoAction(this), false,
            "PLACES", PlacesAction(this), false,
            "OK", OkAction(this), false,
            true, android.view.Gravity.START
        )
    }

    private fun showOdometerDialog(
        heading: String, message: String, value: Double, minimum: Double, placeholder: String, error: String,
        action: (Double?) -> Unit
    ) {
        AlertDialogs.INSTANCE.showOdometerAlert(
            heading, message, this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_gauge_white_24dp),
            "CANCEL", null, false, "SAVE", action, true, value, minimum, placeholder, error,
            LibraryDialogsAlertDialogCustomWindowPosition.Default, true
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewHierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)
        viewHierarchy.viewGroup?.let {
            // Inflated into the base class's container; a null container leaves the binding unset,
            // and later use throws.
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_logs, it, true)
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return viewHierarchy.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the old views are not held after the view is destroyed.
        _binding = null
    }
}
