/*
 * Runs the logging troubleshooting checklist for one chosen vehicle: it loads the vehicles, picks
 * one, and has RepositoryLoggingDependencies build the list of dependencies, which the adapter
 * state carries together with the item that changed. Each button either posts a one-shot event for
 * the fragment, asks for a permission through the launcher, or starts a SetupManager flow; the
 * results come back through the handle methods and the SetupManager callbacks, which rebuild the
 * list. initialiseRequests must run first, because it stores the permission launcher and attaches
 * SetupManager. The init block registers the listeners and onCleared releases SetupManager. The
 * local log can also be emailed, uploaded or cleared.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dordavik.ui.DependencyButtonCallback
import app.drararex.binding.DynamicDropDownDelegate
import app.event.Event
import app.ixmevan.VehicleSetupListener
import app.ixmevan.VehicleTripListener
import app.listpopup.ItemLabelProvider
import app.model2.LoggingDependency
import app.model2.LoggingDependencyAdapterState
import app.navigation.LabelTarget
import app.navigation.PlaceSelection
import com.google.android.gms.common.api.ResolvableApiException
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import logging.RepositoryGeneralLog
import permissions.PermissionHelper
import results.Result2
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionAction
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractInput
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractResult
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentLoggingDependencies
import za.co.elrebex.triplogbookandroid.communication.EnumLoggingDependenciesCallerSource
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryLoggingDependencies
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySetup
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryVehicles
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.setup.SetupManager
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

/**
 * The logging dependencies checklist (troubleshooting) of the chosen vehicle: each dependency with
 * its status and fix buttons (permissions, settings, default vehicle, resuming automatic logging,
 * FAQ), plus emailing, uploading and clearing the local log.
 */
class FragmentLoggingDependenciesViewModel(app: Application) : BoilerplateViewModelWithRecyclerView(app),
    DependencyButtonCallback, DynamicDropDownDelegate, VehicleTripListener, VehicleSetupListener {

    /** Why the location permission is asked for, which decides the denied dialog's text. */
    enum class EnumLocationPermissionDeniedPurpose { General, ChangeLiveTracking }

    /** The chosen vehicle's name, with its trip trigger for the permission dialogs. */
    inner class SelectedVehicle : MutableLiveData<String?>() {
        /**
         * Reads the outer view model's selected vehicle, so it follows select even when the name
         * stays the same.
         */
        val tripTrigger: EnumVehicleTripTrigger? get() = selected?.tripTrigger
    }

    override val logTag: String get() = "FragmentLoggingDependenciesViewModel"

    internal val deedsRepository = RepositoryDEEDS(database, app.applicationContext)
    private val repository = RepositoryLoggingDependencies(database, app.applicationContext)
    private val settingsRepository = RepositorySettings(database, app.applicationContext)
    private val setupRepository = RepositorySetup(database, app.applicationContext)
    private val vehiclesRepository = RepositoryVehicles(database, app.applicationContext)
    private val generalLog = RepositoryGeneralLog(database, app.applicationContext)
    private val setupManager = SetupManager(app.applicationContext)
    /**
     * The shared channel to the caller: it gets the vehicle id on each selection and the close
     * request.
     */
    private val communication = CommunicationFragmentLoggingDependencies.instance

    /**
     * Blocks a second upload while one is running.
     */
    internal var uploadInProgress = false
    private var selected: Vehicle? = null
    /**
     * Kept with a star type and cast back to its input type in requestPermission.
     */
    private var permissionLauncher: ActivityResultLauncher<*>? = null
    /**
     * Set only while this view model's own permission request is open; when it is null, a result
     * belongs to SetupManager.
     */
    private var pendingPermission: LibraryGeneralHelperPermissionType? = null
    private var backgroundPending = false
    /**
     * Makes the no-vehicles prompt show once; the fragment can reset it.
     */
    private var addVehicleDialogShown = false
    private var dropDownShowing = false
    /**
     * The latest checklist, used for the support summary and the uploaded log.
     */
    private var lastItems: List<LoggingDependency> = emptyList()

    private val adapterState = MutableLiveData<LoggingDependencyAdapterState>()
    private val vehiclesState = MutableLiveData<List<Vehicle>>()
    private val selectedVehicleState = SelectedVehicle()
    private val callerSourceState = MutableLiveData<EnumLoggingDependenciesCallerSource>()
    private val homeState = MutableLiveData<Event<Boolean>>()
    val homeRequested: LiveData<Event<Boolean>> = homeState
    private val noVehiclesState = MutableLiveData<Event<Boolean>>()
    private val placeAddEditState = MutableLiveData<Event<PlaceSelection>>()
    private val placeCancelState = MutableLiveData<Event<Boolean>>()
    private val routeAttributesState = MutableLiveData<Event<LabelTarget>>()
    private val routeCancelState = MutableLiveData<Event<Boolean>>()
    private val vehicleAddEditState = MutableLiveData<Event<Pair<Vehicle?, Boolean>>>()
    private val vehicleCancelState = MutableLiveData<Event<Boolean>>()
    private val appRestrictionsState = MutableLiveData<Event<Boolean>>()
    private val locationPermissionState = MutableLiveData<Event<EnumLoggingDependencyType>>()
    private val locationSettingsState = MutableLiveData<Event<EnumLoggingDependencyType>>()
    private val gpsSettingsState = MutableLiveData<Event<Boolean>>()
    private val resolutionState = MutableLiveData<Event<ResolvableApiException>>()
    private val playServicesState = MutableLiveData<Event<Boolean>>()
    private val clearLogsState = MutableLiveData<Event<Boolean>>()
    private val adminDialogState = MutableLiveData<Event<Boolean>>()
    private val errorState = MutableLiveData<Event<Pair<String, String>>>()
    private val permissionDeniedState = MutableLiveData<Event<Pair<Boolean, EnumLocationPermissionDeniedPurpose>>>()
    private val faqState = MutableLiveData<Event<EnumFAQItemIdentifier>>()
    private val emailState = MutableLiveData<Event<String>>()

    init {
        // Registered before any flow, so SetupManager's callbacks reach this view model.
        setupManager.setVehicleTripListener(this)
        setupManager.setSetupListener(this)
    }

    //region Screen
    fun initialiseRequests(vehicleId: String?, callerSource: EnumLoggingDependenciesCallerSource, fragment: Fragment, permissionLauncher: ActivityResultLauncher<*>, resolutionLauncher: ActivityResultLauncher<*>, locationSettingsLauncher: ActivityResultLauncher<*>) {
        this.permissionLauncher = permissionLauncher
        // SetupManager gets the launchers it needs for its own flows.
        setupManager.attach(this, fragment, resolutionLauncher, permissionLauncher, locationSettingsLauncher)
        callerSourceState.value = callerSource
        // Hidden again by onListFinalised once the list is shown.
        showLoading("Checking your Trip Logging...")
        ioScope.launch {
            val vehicles = loadVehicles()
            // The vehicle passed in, else the first with a trip trigger, else the first.
            val vehicle = vehicles.firstOrNull { it.vehicleId == vehicleId }
                ?: vehicles.firstOrNull { it.tripTrigger != EnumVehicleTripTrigger.None } ?: vehicles.firstOrNull()
            // Switches to the UI scope because LiveData.value may only be set on the main thread.
            uiScope.launch {
                // With no vehicles the prompt is posted, and select still runs with null so the
                // checklist is built without a vehicle.
                if (vehicle == null && !addVehicleDialogShown) {
                    addVehicleDialogShown = true
                    noVehiclesState.value = Event(true)
                }
                select(vehicle, null)
            }
        }
    }

    private suspend fun loadVehicles(): List<Vehicle> {
        // A null result counts as no vehicles, and null entries are dropped; postValue is used
        // because this runs off the main thread.
        val vehicles = vehiclesRepository.getVehiclesAsync(ioScope).await().orEmpty().filterNotNull()
        vehiclesState.postValue(vehicles)
        return vehicles
    }

    private fun select(vehicle: Vehicle?, changed: EnumLoggingDependencyType?) {
        selected = vehicle
        selectedVehicleState.value = vehicle?.getLabel()
        // Only a real vehicle's id goes to the caller; a null selection leaves its last id.
        vehicle?.let { communication.updateVehicleId(it.vehicleId) }
        loadDependencies(changed)
    }

    /** Builds the checklist again; changed names the item a fix may have changed. */
    private fun loadDependencies(changed: EnumLoggingDependencyType?) {
        // Captured before launching, so the list is built for the vehicle selected when the call
        // was made.
        val vehicle = selected
        ioScope.launch {
            // The debug flag is passed in, so the admin-only items follow the device's debug mode.
            val items = repository.buildLoggingDependencies(this, vehicle, isDebugLogEnabled())
            lastItems = items
            // changed names the item to mark as possibly changed; null marks none.
            adapterState.postValue(LoggingDependencyAdapterState(items, changed, true))
        }
    }

    fun getAdapterState(): LiveData<LoggingDependencyAdapterState> = adapterState

    /**
     * Hides the progress shown by initialiseRequests.
     */
    fun onListFinalised() = hideProgress()

    fun vehicles(): LiveData<List<Vehicle>> = vehiclesState

    fun selectedVehicle(): SelectedVehicle = selectedVehicleState

    fun selectedVehicleName(): LiveData<String?> = selectedVehicleState

    fun callerSource(): LiveData<EnumLoggingDependenciesCallerSource> = callerSourceState

    /** The vehicles as stored; a change lists them again. */
    fun getVehicleListLive(): LiveData<*> = vehiclesRepository.getLocalVehicles()

    fun refreshVehicles() {
        ioScope.launch {
            val vehicles = loadVehicles()
            // Keeps the same vehicle if it still exists, else falls back to the first one, or
            // null.
            val current = vehicles.firstOrNull { it.vehicleId == selected?.vehicleId } ?: vehicles.firstOrNull()
            // Selects again only when the vehicle or its trip trigger changed, for example when
            // the selected vehicle was deleted or its trigger was edited.
            uiScope.launch { if (current?.vehicleId != selected?.vehicleId || current?.tripTrigger != selected?.tripTrigger) select(current, null) }
        }
    }

    fun setAddVehicleDialogShown(shown: Boolean) {
        addVehicleDialogShown = shown
    }

    /**
     * The caller gets its result before the fragment is closed.
     */
    fun onMenuSaveRequested() {
        communication.closeWithResult()
        fragmentIsDone()
    }
    //endregion

    //region Vehicle chooser
    override fun isShowing(): Boolean = dropDownShowing

    override fun dismiss() {
        dropDownShowing = false
    }

    override fun onItemSelected(item: ItemLabelProvider) {
        // Any pick closes the drop-down; items that are not a Vehicle change nothing else.
        dropDownShowing = false
        (item as? Vehicle)?.let {
            saveDeed(EnumDEED.UTO, "Logging dependencies of ${it.getLabel()}")
            select(it, EnumLoggingDependencyType.ChooseVehicle)
        }
    }
    //endregion

    //region Fix buttons
    override fun onLoggingDependencyButtonClicked(forTrigger: EnumVehicleTripTrigger, ofType: EnumLoggingDependencyType, theButtonType: EnumLoggingDependencyButtonType) {
        // Each tap is recorded before it is handled.
        saveDeed(EnumDEED.UTO, "Logging dependency $ofType: tapped ${theButtonType.label}")
        when (theButtonType) {
            EnumLoggingDependencyButtonType.PermissionAlways -> requestPermission(LibraryGeneralHelperPermissionType.LocationBackground)
            EnumLoggingDependencyButtonType.PermissionWhileUsing -> requestPermission(LibraryGeneralHelperPermissionType.Location)
            EnumLoggingDependencyButtonType.BluetoothPermission -> requestPermission(LibraryGeneralHelperPermissionType.BluetoothConnect)
            EnumLoggingDependencyButtonType.BluetoothOff -> locationSettingsState.value = Event(ofType)
            // The type decides which screen opens: app restrictions, GPS settings, location
            // settings, Play services, or, for any other type, the location permission.
            EnumLoggingDependencyButtonType.SettingsAppPermissions -> when (ofType) {
                EnumLoggingDependencyType.BackgroundRestricted, EnumLoggingDependencyType.Hibernation -> appRestrictionsState.value = Event(true)
                EnumLoggingDependencyType.LocationSettings -> gpsSettingsState.value = Event(true)
                EnumLoggingDependencyType.FlightMode -> locationSettingsState.value = Event(ofType)
                EnumLoggingDependencyType.GooglePlayServicesIssue -> playServicesState.value = Event(true)
                else -> locationPermissionState.value = Event(ofType)
            }
            EnumLoggingDependencyButtonType.DefaultVehiclePlaces -> {
                // Offers the setup's places vehicles, with the selected one as the current choice;
                // with none, null is passed.
                val vehicles = setupRepository.getCurrentAppSetupState().placesVehicles.orEmpty().map { it.summary }
                setupManager.startDefaultVehicleSelection(
                    if (vehicles.isEmpty()) null else app.model2.ListOfVehiclesForDefaultLoggingMode(ArrayList(vehicles), EnumVehicleTripTrigger.Places, selected?.vehicleId, selected?.getLabel(), null),
                    null, false)
            }
            EnumLoggingDependencyButtonType.ResumeAutomaticLogging -> ioScope.launch {
                // Writes the automatic logging mode and waits for it before the rebuild, so the
                // suspended item reflects the new setting.
                settingsRepository.updateSettingAsync(this, "settingsKeyAutomaticLoggingMode", "Auto", "Automatic logging could not be resumed.").await()
                uiScope.launch { loadDependencies(EnumLoggingDependencyType.AutomaticLoggingSuspended) }
            }
            EnumLoggingDependencyButtonType.PlaceLimitations -> faqState.value = Event(EnumFAQItemIdentifier.LoggingModesAutPToBetter)
            EnumLoggingDependencyButtonType.OtherIssuesNotLogging -> faqState.value = Event(EnumFAQItemIdentifier.TripLoggingStillNotWorkingAfterTroubleshoot)
            EnumLoggingDependencyButtonType.Support -> emailState.value = Event(supportSummary())
            EnumLoggingDependencyButtonType.LogClear -> clearLogsState.value = Event(true)
            EnumLoggingDependencyButtonType.LogUpdate -> uploadLocalLog()
        }
    }

    /** The statuses of the checklist for the support email. */
    private fun supportSummary(): String =
        (listOf("Vehicle: ${selected?.getLabel() ?: "None"} (${selected?.tripTrigger?.displayName() ?: "-"})") + lastItems.mapNotNull { it.supportShortStatus })
            .joinToString("\n")

    @Suppress("UNCHECKED_CAST")
    private fun requestPermission(type: LibraryGeneralHelperPermissionType) {
        val context = getApp().applicationContext
        // The launcher is stored with a star type, so it is cast to the contract's input type
        // here.
        val launcher = permissionLauncher as? ActivityResultLauncher<LibraryGeneralHelperPermissionContractInput>
        val permissions = PermissionHelper.instance.getPermissionsFor(type, LibraryGeneralHelperPermissionAction.ToRequestPermission)
        // With nothing to ask (no launcher, no permissions for the type, or already granted), the
        // list is only rebuilt.
        if (launcher == null || permissions.isEmpty() || PermissionHelper.instance.isGranted(type, context)) {
            loadDependencies(if (type == LibraryGeneralHelperPermissionType.BluetoothConnect) EnumLoggingDependencyType.Bluetooth else EnumLoggingDependencyType.LocationPermission)
            return
        }
        // Remembered so handlePermissionResult knows the result is this request's and not
        // SetupManager's.
        pendingPermission = type
        launcher.launch(LibraryGeneralHelperPermissionContractInput(type, permissions))
    }

    /**
     * True while either this view model's or SetupManager's request is open.
     */
    fun isPermissionRequestPending(): Boolean = pendingPermission != null || setupManager.isProcessRunning()

    /** A denied location permission explains itself and offers the app's settings. */
    fun handlePermissionResult(result: LibraryGeneralHelperPermissionContractResult) {
        val type = pendingPermission
        // No pending request of its own means the result belongs to SetupManager's flow.
        if (type == null) {
            setupManager.onPermissionResult(result)
            return
        }
        pendingPermission = null
        // Checks the granted state again rather than reading the contract result.
        val granted = PermissionHelper.instance.isGranted(type, getApp().applicationContext)
        saveDeed(EnumDEED.UTO, "Logging dependency permission $type ${if (granted) "granted" else "denied"}")
        // A denied location permission posts the explanation; a denied Bluetooth permission only
        // rebuilds the list.
        if (!granted && type != LibraryGeneralHelperPermissionType.BluetoothConnect) {
            permissionDeniedState.value = Event(Pair(true, EnumLocationPermissionDeniedPurpose.General))
        }
        loadDependencies(if (type == LibraryGeneralHelperPermissionType.BluetoothConnect) EnumLoggingDependencyType.Bluetooth else EnumLoggingDependencyType.LocationPermission)
    }

    fun isBackgroundPending(): Boolean = backgroundPending || setupManager.isProcessRunning()

    fun handleBackgroundResult(result: ActivityResult) {
        backgroundPending = false
        // SetupManager handles the activity result first, then the location settings item is
        // rebuilt.
        setupManager.onActivityResult(result)
        loadDependencies(EnumLoggingDependencyType.LocationSettings)
    }

    fun handleLoggingDependencyResult(type: EnumLoggingDependencyType) = loadDependencies(type)

    fun retryPending() = loadDependencies(null)

    fun refreshLocationState() = loadDependencies(EnumLoggingDependencyType.LocationSettings)
    //endregion

    //region Local log
    /** Uploads the local log to the server, which only an administrator's debug flag allows. */
    private fun uploadLocalLog() {
        // Without the debug flag, the admin dialog opens and nothing is sent.
        if (!isDebugLogEnabled()) {
            adminDialogState.value = Event(true)
            return
        }
        if (uploadInProgress) return
        uploadInProgress = true
        showProgress("Uploading your log...")
        ioScope.launch {
            // Sends the user id, the vehicle, the checklist summary and the log text as one JSON
            // object.
            val form = JsonObject().apply {
                addProperty("userId", DataApi.getAuthInfo()?.getUserId())
                addProperty("vehicle", selected?.getLabel())
                addProperty("summary", supportSummary())
                addProperty("log", generalLog.logText())
            }
            // An exception from the call is turned into a failure, so the result is always
            // handled.
            val result = try {
                dataRepository.getDataApi().uploadUserLog(form)
            } catch (e: Exception) {
                Result2.Failure(e)
            }
            uiScope.launch {
                // Success needs a true boolean in the data; any other success is handled as an
                // error, and the else branch clears the progress and the in-progress flag itself.
                when {
                    result is Result2.Failure -> handleLocalLogUploadFailure(result, logTag, "Local Log")
                    result is Result2.Success && result.data?.theBooleanResult == true -> handleLocalLogUploadSuccess()
                    result is Result2.Success -> handleLocalLogUploadError(result, "Local Log")
                    else -> {
                        hideProgress()
                        uploadInProgress = false
                        errorState.value = Event(Pair("Upload Failed", "Could not upload your log."))
                    }
                }
            }
        }
    }

    fun clearLocalLogs() {
        generalLog.clearLogs()
        // The clearing is recorded as a deed.
        deedsRepository.logDEED(EnumDEED.UTO, "Local Log Cleared", true)
        showMessage("Local Logs Cleared")
    }

    /**
     * False when there is no auth info.
     */
    private fun isDebugLogEnabled(): Boolean = DataApi.getAuthInfo()?.isDeviceInDebugMode() == true
    //endregion

    //region SetupManager
    override fun onEditVehicle(forVehicle: AppSetupVehicle, returnResultForDraraRexFragment: Boolean) {
        // Looks up the vehicle in the last loaded list; null when it is not there.
        vehicleAddEditState.value = Event(Pair(vehiclesState.value?.firstOrNull { it.vehicleId == forVehicle.vehicleId }, true))
    }

    override fun onVehicleUpdated(vehicle: AppSetupVehicle, isLastItemInList: Boolean) {
        // Only after the last vehicle in the list is updated does the place add screen open.
        if (isLastItemInList) placeAddEditState.value = Event(PlaceSelection(null, null, null, null, true, false))
    }

    override fun onFAQRequested(whichOne: EnumFAQItemIdentifier) {
        faqState.value = Event(whichOne)
    }

    override fun onSetupError(infoTechnical: String, userInfoHeading: String, userInfoText: String) {
        errorState.value = Event(Pair(userInfoHeading, userInfoText))
    }

    /**
     * A setup refresh rebuilds the list with the default vehicle item marked.
     */
    override fun onSetupRefresh() = loadDependencies(EnumLoggingDependencyType.DefaultVehicle)

    override fun onSetupProcessDone() = loadDependencies(null)
    //endregion

    //region Events
    fun getNoVehiclesLive(): LiveData<Event<Boolean>> = noVehiclesState
    fun getPlaceAddEditLive(): LiveData<Event<PlaceSelection>> = placeAddEditState
    fun getPlaceCancelLive(): LiveData<Event<Boolean>> = placeCancelState
    fun getRouteAttributesLive(): LiveData<Event<LabelTarget>> = routeAttributesState
    fun getRouteCancelLive(): LiveData<Event<Boolean>> = routeCancelState
    fun getVehicleAddEditLive(): LiveData<Event<Pair<Vehicle?, Boolean>>> = vehicleAddEditState
    fun getVehicleCancelLive(): LiveData<Event<Boolean>> = vehicleCancelState
    fun getAppRestrictionsLive(): LiveData<Event<Boolean>> = appRestrictionsState
    fun getLocationPermissionLive(): LiveData<Event<EnumLoggingDependencyType>> = locationPermissionState
    fun getLocationSettingsLive(): LiveData<Event<EnumLoggingDependencyType>> = locationSettingsState
    fun getGpsSettingsLive(): LiveData<Event<Boolean>> = gpsSettingsState
    fun getResolutionLive(): LiveData<Event<ResolvableApiException>> = resolutionState
    fun getPlayServicesLive(): LiveData<Event<Boolean>> = playServicesState
    fun getClearLogsLive(): LiveData<Event<Boolean>> = clearLogsState
    fun getAdminDialogLive(): LiveData<Event<Boolean>> = adminDialogState
    fun getErrorLive(): LiveData<Event<Pair<String, String>>> = errorState
    fun getPermissionDeniedLive(): LiveData<Event<Pair<Boolean, EnumLocationPermissionDeniedPurpose>>> = permissionDeniedState
    fun getFaqLive(): LiveData<Event<EnumFAQItemIdentifier>> = faqState
    fun getEmailLive(): LiveData<Event<String>> = emailState
    //endregion

    override fun onCleared() {
        // The base class clears first, then SetupManager is released.
        super.onCleared()
        setupManager.release()
    }
}
