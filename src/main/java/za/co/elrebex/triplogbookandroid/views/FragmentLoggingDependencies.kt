/*
 * Drives a checklist screen of what trip logging depends on, such as location permission, location
 * settings, app hibernation, vehicles, places and route attributes, and the state of each is held
 * in FragmentLoggingDependenciesViewModel. The view model emits one-shot events that the fragment
 * observes and turns into dialogs, settings screens or navigation. When a launched screen returns,
 * its activity-result callback reports the outcome back to the view model as a dependency type.
 * Three of the launchers are also handed to the view model so it can start requests itself. The
 * fields pendingType and pendingRetry are set before the shared app-settings screen opens, and
 * they decide which follow-up its return triggers.
 */
package za.co.elrebex.triplogbookandroid.views

import app.ui.library.BaseListAdapter
import adapters.LoggingDependenciesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import permissions.RequestPermissionsContract
import app.databinding2.FragmentLoggingDependenciesBinding2
import emailhelpers.EmailHelper
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import java.lang.ref.WeakReference
import app.location2.LocationSettingsResolver
import androidx.navigation.Navigation
import app.navigation.LabelTarget
import app.navigation.PlaceSelection
import app.resources.AndroidUiHelper
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractResult
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentLoggingDependencies
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentPlaceAddEdit
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentRouteAttributesAddEdit
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumPlaceAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.communication.EnumRouteAttributesAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.communication.EnumVehicleAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.location.LocationPermissionHelper
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel

class FragmentLoggingDependencies : FragmentBoilerplateWithRecyclerView() {

    // region VARIABLES

    private val logTag: String = this::class.java.simpleName

    /**
     * A shared instance that supplies the vehicle id and caller source to the view model, and is
     * told to close with a result on back navigation.
     */
    private val communication = CommunicationFragmentLoggingDependencies.instance
    /**
     * Each of these shared instances is configured just before navigating, so the destination
     * screen can read what to edit and who called it.
     */
    private val placeCommunication = CommunicationFragmentPlaceAddEdit.instance
    private val routeAttributesCommunication =
        CommunicationFragmentRouteAttributesAddEdit.instance
    private val vehicleCommunication = CommunicationFragmentVehicleAddEdit.instance

    /**
     * The first access decides the value. If the fragment has no context at that moment, the lazy
     * value stays null, and GPS-settings events then open nothing.
     */
    private val locationSettingsHelper: LocationSettingsResolver? by lazy {
        context?.let { LocationSettingsResolver(it) }
    }

    /**
     * Every launcher is registered as a field initialiser because registerForActivityResult must
     * be called before the fragment is created. This one is passed to the view model, and its
     * return only refreshes the location state.
     */
    private val resolutionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onLocationEnabledResult(result)
        }
    /**
     * Passed to the view model for permission requests. Its results are forwarded only while the
     * view model reports a permission request pending.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestPermissionsContract()) {
            onPermissionResult(it)
        }
    /**
     * Passed to the view model as its third launcher. Its result goes to the background-permission
     * handler, not to a location-settings handler.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(LocationSettingsResolver.createResolutionContract()) {
            onBackgroundPermissionResult(it)
        }
    /**
     * Opens the unused-app-restrictions screen. Any return is reported as the Hibernation
     * dependency, whatever the result code.
     */
    private val appRestrictionsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onHibernationResult(result)
        }
    /**
     * Shared by the app-details screen, the general settings screen and the permission-denied
     * dialogs. What its return triggers depends only on pendingType and pendingRetry.
     */
    private val appSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onPendingResult(result)
        }
    /**
     * Opened through locationSettingsHelper on a GPS-settings event. Any return is reported as
     * LocationSettings.
     */
    private val gpsSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onLocationSettingsEnabled(result)
        }
    /**
     * Launches the resolution carried by a resolution event. Any return is also reported as
     * LocationSettings.
     */
    private val locationPermissionsLauncher =
        registerForActivityResult(LocationSettingsResolver.createResolutionContract()) {
            onLocationSettingsResolved(it)
        }

    /**
     * Non-null only from onCreateView, and only when the hierarchy had a view group, until
     * onDestroyView.
     */
    private var binding: FragmentLoggingDependenciesBinding2? = null
    /**
     * Throws outside the window in which binding is set, so callers must run while the view
     * exists.
     */
    private fun binding(): FragmentLoggingDependenciesBinding2 {
        return binding ?: throw IllegalStateException(
            "Trying to access the binding outside of the view lifecycle."
        )
    }
    /**
     * Casts the base class's viewModel. The result is null until onSetupViewModel has assigned it
     * or when no activity was available.
     */
    private fun getLoggingViewModel(): FragmentLoggingDependenciesViewModel? {
        return viewModel as FragmentLoggingDependenciesViewModel?
    }

    /**
     * The dependency to report when the app-settings screen returns. It is set by
     * requestLocationPermission, requestLocationSettings and the General permission-denied dialog.
     */
    @Volatile private var pendingType: ProjectConstants.EnumLoggingDependencyType? = null
    /**
     * Set by clearPendingAndRetry. It is acted on only when pendingType is null, because
     * onPendingResult checks pendingType first.
     */
    @Volatile private var pendingRetry: Boolean = false

    // endregion

    // region ACTIVITY RESULT HANDLERS

    private fun onPendingResult(result: ActivityResult) {
        // Copied to a local so the null check smart-casts, which Kotlin does not allow on a
        // mutable property.
        val pendingType = this.pendingType
        if (pendingType != null) {
            getLoggingViewModel()?.handleLoggingDependencyResult(pendingType)
        } else if (pendingRetry) {
            getLoggingViewModel()?.retryPending()
        }
        // Both flags are cleared after every return, so a later return with nothing set calls
        // nothing on the view model.
        this.pendingType = null
        pendingRetry = false
    }

    private fun onPermissionResult(result: LibraryGeneralHelperPermissionContractResult) {
        // Results that arrive while the view model is not expecting a permission answer are
        // dropped.
        if (getLoggingViewModel()?.isPermissionRequestPending() == true) {
            getLoggingViewModel()?.handlePermissionResult(result)
        }
    }

    /**
     * The result code is not examined, so backing out of the GPS screen also reports
     * LocationSettings.
     */
    private fun onLocationSettingsEnabled(result: ActivityResult) {
        getLoggingViewModel()?.handleLoggingDependencyResult(
            ProjectConstants.EnumLoggingDependencyType.LocationSettings
        )
    }

    /**
     * This is the same report as onLocationSettingsEnabled, but it arrives from the resolution
     * launcher.
     */
    private fun onLocationSettingsResolved(result: ActivityResult) {
        getLoggingViewModel()?.handleLoggingDependencyResult(
            ProjectConstants.EnumLoggingDependencyType.LocationSettings
        )
    }

    private fun onBackgroundPermissionResult(result: ActivityResult) {
        // Dropped unless the view model has a background request outstanding.
        if (getLoggingViewModel()?.isBackgroundPending() == true) {
            getLoggingViewModel()?.handleBackgroundResult(result)
        }
    }

    /**
     * Reported whatever the user changed on the restrictions screen.
     */
    private fun onHibernationResult(result: ActivityResult) {
        getLoggingViewModel()?.handleLoggingDependencyResult(
            ProjectConstants.EnumLoggingDependencyType.Hibernation
        )
    }

    /**
     * Only refreshes the location state, and reports no dependency type.
     */
    private fun onLocationEnabledResult(result: ActivityResult) {
        getLoggingViewModel()?.refreshLocationState()
    }

    // endregion

    // region ACTIONS

    override fun createDefaultAdapter(): BaseListAdapter? {
        // No adapter is created until the view model exists. The adapter reaches the fragment only
        // through a WeakReference.
        return getLoggingViewModel()?.let { LoggingDependenciesAdapter(it, WeakReference(this)) }
    }

    override fun onBackNavigation() {
        // The shared communication is closed with its result before the base class carries out the
        // back navigation.
        communication.closeWithResult()
        super.onBackNavigation()
    }

    override val fragmentTag: String get() {
        return logTag
    }

    // endregion

    // region EVENTS

    override fun onPreSetup() {
        super.onPreSetup()

        // Hands over the vehicle id, the caller source, this fragment and three launchers. If the
        // view model is still null, nothing is initialised.
        getLoggingViewModel()?.initialiseRequests(
            communication.vehicleId,
            communication.callerSource,
            this,
            permissionLauncher,
            resolutionLauncher,
            locationSettingsLauncher,
        )
    }

    override fun onSetupNavigation() {
        super.onSetupNavigation()

        // Home navigation is driven by a view-model event rather than a direct call.
        val model = viewModel as FragmentLoggingDependenciesViewModel
        model.homeRequested.observe(viewLifecycleOwner, EventObserver {
            navigateToHome()
        })
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // The view model is scoped to this fragment and built with the activity's application
        // through the saved-state factory. It stays null when there is no activity.
        baseViewModel = activity?.let {
            ViewModelProvider(
                this,
                SavedStateCreatorFactory(
                    { FragmentLoggingDependenciesViewModel(it.application) },
                    this,
                    null,
                )
            )[FragmentLoggingDependenciesViewModel::class.java]
        }
        // Runs after baseViewModel is assigned, so the base class sees the new view model.
        setupParentViewModel()
        // binding() throws here unless onCreateView already inflated the binding.
        binding().viewModel = getLoggingViewModel()

        getLoggingViewModel()?.let {
            // Each state submits the full list to the adapter. The list is read from
            // recyclerView's adapter, which must be a LoggingDependenciesAdapter.
            it.getAdapterState()?.observe(viewLifecycleOwner) { state ->
                val adapter = (recyclerView.adapter as LoggingDependenciesAdapter)
                // Items of the changed type are replaced with copies, and all other items are
                // reused as they are. For example, if the changed type is Hibernation, only the
                // Hibernation item is a new object. If no type changed, every item is copied.
                val items = state.getListOfItems().map { item ->
                    if (state.getItemThatChanged() == null || state.getItemThatChanged() == item.type) {
                        item.copy()
                    } else {
                        item
                    }
                }
                adapter.submitItems(items)
                // onListFinalised is called only after the final list has been submitted.
                if (state.isFinalList) {
                    getLoggingViewModel()?.onListFinalised()
                }
            }
        }

        // Any value the view model delivers here pops this fragment off the back stack.
        getLoggingViewModel()?.fragmentDoneLive?.observe(viewLifecycleOwner) {
            NavHostFragment.findNavController(this@FragmentLoggingDependencies).popBackStack()
        }
        // A change to the vehicle list makes the view model refresh its vehicle-dependent state.
        getLoggingViewModel()?.getVehicleListLive()?.observe(viewLifecycleOwner) {
            getLoggingViewModel()?.refreshVehicles()
        }
        getLoggingViewModel()?.getNoVehiclesLive()?.observe(viewLifecycleOwner, EventObserver {
            // The NO button has no action. The YES button clears the shown flag and opens vehicle
            // add/edit with no vehicle, which configures it as a new vehicle.
            LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
                "Add A Vehicle",
                "You have no vehicles to choose from. Would you like to add a vehicle now?\n",
                this, true, ProjectGeneralHelper.getDrawable(context, R.drawable.ic_info), "NO",
                null,
                false, "YES",
                {
                    getLoggingViewModel()?.setAddVehicleDialogShown(false)
                    navigateToVehicleAddEdit(null, false)
                }
            )
        })
        // The selection carries the place, coordinates, name and flags that navigateToPlaceAddEdit
        // copies into the place communication.
        getLoggingViewModel()?.getPlaceAddEditLive()?.observe(viewLifecycleOwner, EventObserver {
            navigateToPlaceAddEdit(it)
        })
        // The event is consumed with no action, so the cancel is not delivered again.
        getLoggingViewModel()?.getPlaceCancelLive()?.observe(viewLifecycleOwner, EventObserver {
            // Stay on dependencies screen.
        })
        getLoggingViewModel()?.getRouteAttributesLive()?.observe(viewLifecycleOwner, EventObserver {
            navigateToRouteAttributes(it)
        })
        getLoggingViewModel()?.getRouteCancelLive()?.observe(viewLifecycleOwner, EventObserver {
            // Stay on dependencies screen.
        })
        // The pair holds the vehicle, or null for a new one, and the requested flag.
        getLoggingViewModel()?.getVehicleAddEditLive()?.observe(viewLifecycleOwner, EventObserver {
            navigateToVehicleAddEdit(it.first, it.second)
        })
        getLoggingViewModel()?.getVehicleCancelLive()?.observe(viewLifecycleOwner, EventObserver {
            // Stay on dependencies screen.
        })
        getLoggingViewModel()?.getAppRestrictionsLive()?.observe(viewLifecycleOwner, EventObserver {
            openAppRestrictionSettings()
        })
        // Both location events record the dependency type and open settings through
        // appSettingsLauncher, so their return is reported under that type.
        getLoggingViewModel()?.getLocationPermissionLive()?.observe(viewLifecycleOwner, EventObserver {
            requestLocationPermission(it)
        })
        getLoggingViewModel()?.getLocationSettingsLive()?.observe(viewLifecycleOwner, EventObserver {
            requestLocationSettings(it)
        })
        // If locationSettingsHelper is null, the event is consumed and nothing opens.
        getLoggingViewModel()?.getGpsSettingsLive()?.observe(viewLifecycleOwner, EventObserver {
            locationSettingsHelper?.openLocationSettings(gpsSettingsLauncher)
        })
        getLoggingViewModel()?.getResolutionLive()?.observe(viewLifecycleOwner, EventObserver {
            LocationSettingsResolver.launchResolution(it, locationPermissionsLauncher)
        })
        // A false value is consumed without launching the update.
        getLoggingViewModel()?.getPlayServicesLive()?.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                launchPlayServicesUpdate()
            }
        })
        getLoggingViewModel()?.getClearLogsLive()?.observe(viewLifecycleOwner, EventObserver {
            confirmLocalLogsClear()
        })
        getLoggingViewModel()?.getAdminDialogLive()?.observe(viewLifecycleOwner, EventObserver {
            showAdminPermissionDialog()
        })
        getLoggingViewModel()?.getErrorLive()?.observe(viewLifecycleOwner, EventObserver {
            LibraryDialogsAlertCustom01Helper.showOkDialog(
                it.first,
                "${it.second}\n\nPlease try to make your selection again. If that doesn't work, contact us for support.",
                activity,
                true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_error)
            )
        })
        // The first value is passed to the dialog unchanged, and the second value selects the
        // explanation text and the follow-up.
        getLoggingViewModel()?.getPermissionDeniedLive()?.observe(viewLifecycleOwner, EventObserver {
            when (it.second) {
                FragmentLoggingDependenciesViewModel.EnumLocationPermissionDeniedPurpose.General -> {
                    // The message and the settings button depend on the selected vehicle's trip
                    // trigger. None gives the manual-trip text with settings. Bluetooth and Places
                    // give their own texts without settings. No trigger gives the generic text
                    // with settings. Any other trigger keeps the generic text without settings.
                    val trigger = getLoggingViewModel()?.selectedVehicle()?.tripTrigger
                    var message = "When you start a trip, Route Journal needs to determine your location to complete the 'Travelled From' field.\n\nAs you drive, Route Journal will track your location to determine the route travelled and the associated distance.\n\nWhen you reach your destination, and the trip ends, Route Journal needs to determine your location in order to complete the 'Travelled To' field."
                    var includeSettings = false
                    if (trigger != null) {
                        when (trigger) {
                            ProjectConstants.EnumVehicleTripTrigger.None -> {
                                includeSettings = true
                                message = "When you start a trip manually, Route Journal needs to determine your location to complete the 'Travelled From' field.\n\nAs you drive, Route Journal will track your location to determine the route travelled and the associated distance.\n\nWhen you reach your destination, and end the trip manually, Route Journal needs to determine your location in order to complete the 'Travelled To' field."
                            }
                            ProjectConstants.EnumVehicleTripTrigger.Bluetooth -> {
                                includeSettings = false
                                message = "When your phone connects to your vehicle via Bluetooth, and your trip tracking starts, Route Journal needs to determine your location to complete the 'Travelled From' field.\n\nAs you drive, Route Journal will track your location to determine the route travelled and the associated distance.\n\nWhen you reach your destination, and the trip ends, Route Journal needs to determine your location in order to complete the 'Travelled To' field."
                            }
                            ProjectConstants.EnumVehicleTripTrigger.Places -> {
                                includeSettings = false
                                message = "When you leave one of your Places, and your trip tracking starts, Route Journal needs to determine your location to complete the 'Travelled From' field.\n\nAs you drive, Route Journal will track your location to determine the route travelled and the associated distance.\n\nWhen you arrive at one of your Places, and the trip ends, Route Journal needs to determine your location in order to complete the 'Travelled To' field."
                            }
                            else -> {}
                        }
                    } else {
                        includeSettings = true
                    }
                    LocationPermissionHelper.showLocationPermissionDeniedCustomised(
                        it.first, message, includeSettings, activity, this@FragmentLoggingDependencies, "CANCEL", null,
                        false, false, null, appSettingsLauncher
                    ) {
                        // Marks LocationPermission as pending, so the next return of
                        // appSettingsLauncher reports that type through onPendingResult.
                        pendingType = ProjectConstants.EnumLoggingDependencyType.LocationPermission
                    }
                }
                FragmentLoggingDependenciesViewModel.EnumLocationPermissionDeniedPurpose.ChangeLiveTracking -> {
                    val trigger = getLoggingViewModel()?.selectedVehicle()?.tripTrigger
                    // The settings option is offered only when the trip trigger is None. A null
                    // vehicle or trigger hides it.
                    val showSettings = trigger == ProjectConstants.EnumVehicleTripTrigger.None
                    LocationPermissionHelper.showLocationPermissionDeniedCustomised(
                        false, "When you use LIVE Tracking, Route Journal needs to determine your location to track your route with the highest level of distance accuracy.", showSettings, activity, this@FragmentLoggingDependencies, "CANCEL", null,
                        false, false, null, appSettingsLauncher
                    ) {
                        // Sets up a retry instead of a typed report for the next return of
                        // appSettingsLauncher.
                        clearPendingAndRetry()
                    }
                }
                else -> {}
            }
        })
        getLoggingViewModel()?.getFaqLive()?.observe(viewLifecycleOwner, EventObserver {
            navigateToFaq(it)
        })
        // The event value becomes the email body after a leading space, and the recipient and
        // subject are fixed.
        getLoggingViewModel()?.getEmailLive()?.observe(viewLifecycleOwner, EventObserver {
            EmailHelper.composeEmail(
                activity,
                arrayListOf("support@company.example"),
                "I need help with troubleshooting my trip logging.",
                " $it"
            )
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class builds the outer hierarchy, and the binding is inflated into its view
        // group and attached there. Without a view group, no binding exists and binding() will
        // throw.
        val fragmentHierarchy = super.inflateViewHierarchy(inflater, container, savedInstanceState)
        if (fragmentHierarchy.viewGroup != null) {
            binding = FragmentLoggingDependenciesBinding2.inflate(
                inflater,
                fragmentHierarchy.viewGroup,
                true
            )
            // Lets LiveData bound in the layout follow the view's lifecycle.
            binding().lifecycleOwner = viewLifecycleOwner
        }

        (requireActivity() as? MenuHost)?.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_save, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Save is delegated to the view model, and local log opens the local-log screen.
                // Returning false for any other item leaves it to other handlers.
                return if (menuItem.itemId == R.id.itemSave) {
                    getLoggingViewModel()?.onMenuSaveRequested()
                    true
                } else if (menuItem.itemId == R.id.itemLocalLog) {
                    // The local log the checklist's log item speaks of, read on the device
                    view?.let { Navigation.findNavController(it).navigate(R.id.action_fragment_logging_dependencies_to_fragment_local_log) }
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner)

        return fragmentHierarchy.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the base teardown, so binding() throws from here on.
        binding = null
    }

    /**
     * A check before the map is reported as a Google Play services issue.
     */
    override fun onBeforeMapCheck() {
        getLoggingViewModel()?.handleLoggingDependencyResult(
            ProjectConstants.EnumLoggingDependencyType.GooglePlayServicesIssue
        )
    }

    // endregion

    // region EVENT HELPERS

    private fun navigateToPlaceAddEdit(selection: PlaceSelection) {
        // Pops everything above this fragment first, so the add/edit screen opens directly on top
        // of the checklist.
        clearNavigationStack()
        // Configured before navigating, because the destination reads these values from the shared
        // instance.
        placeCommunication.configure(
            selection.place,
            selection.latitude,
            selection.longitude,
            selection.name,
            selection.isNewPlace,
            selection.isFavourite,
            EnumPlaceAddEditCalledFromProcess.LoggingDependencies,
        )
        view?.let {
            Navigation.findNavController(it)?.navigate(
                LoggingNavigationDirections.factory.toPlaceAddEdit()
            )
        }
    }

    private fun navigateToRouteAttributes(attributes: LabelTarget) {
        // The route screen receives only the label. Unlike the place and vehicle screens, the
        // stack is not cleared first.
        routeAttributesCommunication.configure(
            attributes.label,
            EnumRouteAttributesAddEditCalledFromProcess.LoggingDependencies
        )
        view?.let {
            Navigation.findNavController(it)?.navigate(
                LoggingNavigationDirections.factory.toRouteAttributes()
            )
        }
    }

    private fun navigateToVehicleAddEdit(vehicle: Vehicle?, isRequested: Boolean) {
        clearNavigationStack()
        // A null vehicle sets the first flag, which marks a new vehicle. For example,
        // navigateToVehicleAddEdit(null, false) from the no-vehicles dialog configures a new,
        // unrequested vehicle.
        vehicleCommunication.setVehicleAddEditFields(
            vehicle == null,
            vehicle,
            isRequested,
            EnumVehicleAddEditCalledFromProcess.LoggingDependencies,
            false
        )
        view?.let {
            Navigation.findNavController(it)?.navigate(
                LoggingNavigationDirections.factory.toVehicleAddEdit()
            )
        }
    }

    private fun navigateToHome() {
        view?.let {
            Navigation.findNavController(it)?.navigate(
                LoggingNavigationDirections.factory.toHome()
            )
        }
    }

    private fun navigateToFaq(item: ProjectConstants.EnumFAQItemIdentifier) {
        // The FAQ is opened at the given item, and null is passed as the second argument.
        view?.let {
            Navigation.findNavController(it)?.navigate(
                LoggingNavigationDirections.factory.toFaq(item, null)
            )
        }
    }

    private fun clearNavigationStack() {
        view?.let {
            // With inclusive set to false, this fragment stays on the stack and only the
            // destinations above it are removed.
            Navigation.findNavController(it)?.popBackStack(R.id.fragmentLoggingDependencies, false)
        }
    }

    private fun confirmLocalLogsClear() {
        // YES clears the local logs through the view model, and CANCEL does nothing.
        LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
            "Clear Log?",
            "Warning: If you have an open Support Request, clearing your logs will require that you repeat your actions and/or any requested troubleshooting steps already taken. Do not clear your log unless you were asked to do so.\n\nAre you sure you want to clear the local log?",
            this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_delete),
            "YES", { getLoggingViewModel()?.clearLocalLogs() },
            true, "CANCEL", null
        )
    }

    private fun showAdminPermissionDialog() {
        LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
            "Administrator Permission",
            "You can only upload your log when instructed to do so by a System Administrator.  If an administrator has asked you to upload your log, please inform them that they must flag your account for Debug Mode first.",
            this, true,
            ProjectGeneralHelper.getDrawable(
                activity, R.drawable.ic_thumb_up
            )
        )
    }

    private fun openAppRestrictionSettings() {
        // Returns without opening anything when the fragment has no activity.
        val context = activity ?: return
        val intent = IntentCompat.createManageUnusedAppRestrictionsIntent(
            context,
            context.packageName
        )
        appRestrictionsLauncher.launch(intent)
    }

    private fun requestLocationPermission(type: ProjectConstants.EnumLoggingDependencyType) {
        // Must be set before the screen opens so onPendingResult knows what to report when it
        // returns.
        pendingType = type
        AndroidUiHelper.openAppDetailsSettings(activity, appSettingsLauncher)
    }

    private fun requestLocationSettings(type: ProjectConstants.EnumLoggingDependencyType) {
        // Uses the same pending mechanism as requestLocationPermission, but opens the general
        // settings screen.
        pendingType = type
        AndroidUiHelper.openGeneralSettings(activity, appSettingsLauncher)
    }

    private fun clearPendingAndRetry() {
        // Clearing pendingType matters because onPendingResult would otherwise report that type
        // instead of retrying.
        pendingType = null
        pendingRetry = true
    }

    // endregion
}
