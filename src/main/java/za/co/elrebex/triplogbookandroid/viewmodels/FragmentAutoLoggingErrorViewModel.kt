/*
 * Backs the screen that lists automatic-logging alerts. The fragment feeds it shown rows, tab
 * picks and button taps, and it answers with one-shot Event values on private MutableLiveData
 * streams, which the fragment observes through the observedX getters or the alias properties near
 * the end. Most button taps also append a line, built from the alert type and the button, to
 * deedsRepository. The handled flags and handledErrorIds are shared state that limit header and
 * markSeen calls to once per view-model instance. Kotlin runs property initialisers and both init
 * blocks in textual order, so loadData only starts from the last block, and onCleared releases
 * setupManager and resets the repository's alert state.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.ixmevan.FaqListener
import app.device.DeviceHelper
import app.event.Event
import kotlinx.coroutines.launch
import app.model2.ListOfVehiclesForDefaultLoggingMode
import results.Result2
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentLoggingDependencies
import za.co.elrebex.triplogbookandroid.communication.EnumLoggingDependenciesCalledFromProcess
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryAutoLoggingErrors
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySetup
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError
import za.co.elrebex.triplogbookandroid.setup.SetupManager
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorCategory
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumSettingIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper

/**
 * Also acts as the FaqListener, turning FAQ search and open callbacks into progress show and hide
 * calls on the base class.
 */
class FragmentAutoLoggingErrorViewModel(application: Application) : BoilerplateViewModelWithRecyclerView(application), FaqListener {

    override var logTag: String = "FragmentAutoLoggingErrorViewModel"

    /**
     * autoLoggingErrorRepository serves alert reads, deletes, header flags and the vehicle and
     * walkthrough lookups; deedsRepository only receives the tap log lines. Both are built from
     * the base class's database and the application context.
     */
    private var autoLoggingErrorRepository = RepositoryAutoLoggingErrors(database, application.applicationContext)
    private var deedsRepository = RepositoryDEEDS(database, application.applicationContext)
    /**
     * Built on first use, which in this class is selectDefaultVehicle.
     */
    private val repositorySetup : RepositorySetup by lazy {
        RepositorySetup(database, application.applicationContext)
    }

    /**
     * The shared instance; its events stream feeds the mediator below.
     */
    private val loggingDependencies : CommunicationFragmentLoggingDependencies = CommunicationFragmentLoggingDependencies.instance
    /**
     * Re-emits Event(true) for every event from loggingDependencies.events, but only while
     * loggingDependenciesResultLiveData has an active observer, as MediatorLiveData listens to its
     * sources only then.
     */
    private val loggingDependenciesResult = MediatorLiveData<Event<Any>>()

    val loggingDependenciesResultLiveData : LiveData<Event<Any>>
        get() = loggingDependenciesResult

    /**
     * Only registers a listener: properties declared further down, such as setupManager and the
     * event streams, are still unset while this block runs, so nothing here may touch them.
     */
    init {
        // The cast requires each event's content to be that enum or null, and any other type
        // throws. Only the AutoLoggingErrors process also reaches onLoggingDependenciesReturned,
        // but every event, null content included, ends in Event(true).
        loggingDependenciesResult.addSource(loggingDependencies.events) { event ->
            val process = event.peekContent() as EnumLoggingDependenciesCalledFromProcess?
            if (process != null && process == EnumLoggingDependenciesCalledFromProcess.AutoLoggingErrors) {
                onLoggingDependenciesReturned()
            }
            loggingDependenciesResult.value = Event(true)
        }
    }

    private fun onLoggingDependenciesReturned() {

    }

    /**
     * Works out two vehicle names for the default-vehicle picker and then opens it through
     * setupManager; only the Places trigger starts a selection.
     */
    private fun selectDefaultVehicle(trigger: EnumVehicleTripTrigger) {
        var vehicleA : String = "Vehicle A"
        var vehicleB : String = "Vehicle B"
        // LiveData.value stays null until the setup state has been set, and in that case both
        // names keep their literal defaults.
        var sortedVehicles = repositorySetup.getCurrentAppSetupState().value
        sortedVehicles?.let {
            if (it.isNotEmpty()) {
                // vehicleA is the first vehicle with this trigger, and vehicleB is the first of
                // those with a different name. Example: Places vehicles named Car, Car, Bakkie
                // give A = Car and B = Bakkie, while a single vehicle Car leaves B as Vehicle B.
                val filteredVehicles  = it.filter { vehicle ->
                    vehicle.vehicleTripTrigger == trigger
                }

                filteredVehicles.firstOrNull()?.vehicleName?.let { name ->
                    vehicleA = name
                }
                filteredVehicles.firstOrNull {
                    vehicle ->
                    vehicle.vehicleName != vehicleA
                }?.vehicleName?.let { name ->
                    vehicleB = name
                }

            }
        }

        when (trigger) {
            EnumVehicleTripTrigger.Places -> {

                // Reads the state again and keeps the summary of each Places vehicle, in order.
                var currentVehicles = repositorySetup.getCurrentAppSetupState().value
                val allVehicles = currentVehicles?.filter { vehicle ->
                    vehicle.vehicleTripTrigger == EnumVehicleTripTrigger.Places
                }?.map {
                    it.summary
                }?.toCollection(ArrayList())

                // With no Places vehicle the picker starts with a null list instead of an empty
                // one; otherwise it gets the summaries plus the two names worked out above.
                if (allVehicles.isNullOrEmpty()) {
                    setupManager.startDefaultVehicleSelection(null,null, false)
                } else {
                    setupManager.startDefaultVehicleSelection(ListOfVehiclesForDefaultLoggingMode(allVehicles,trigger,null, vehicleA, vehicleB), null, false)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Sets the repository's active category from the tab title at position; a position of -1 or a
     * dismissed pick changes nothing.
     */
    fun onCategorySelected(position: Int, dismissed : Boolean) {
        if (position != -1 && !dismissed) {

            // tabItems.value is null until its liveData builder has run for an observer, and then
            // the update is skipped; a position outside the list throws IndexOutOfBoundsException.
            var title = tabItems.value?.get(position)
            if (title != null) {
                // valueOf matches the constant's declared name, and tabItems holds the titles, so
                // this relies on title() returning that name; any other string throws
                // IllegalArgumentException. Setting value must happen on the main thread.
                autoLoggingErrorRepository.getActiveCategory().value = EnumAutoLoggingErrorCategory.valueOf(title)
            }
        }
    }

    /**
     * Maps one button tap on an alert cell to a navigation event and a log line. A null button
     * type returns before anything is logged, and an alert type not listed below emits and logs
     * nothing. For a listed alert type the log line is appended even when the button is not
     * handled for it, and then it holds only the prefix.
     */
    fun onCellAutoLoggingButtonTapped(
        forWhichError: AutoLoggingError,
        type: EnumAutoLoggingErrorButtonType?
    ) {
        if (type == null) return

        var logMessage: String

        when (forWhichError.type) {
            EnumAutoLoggingErrorType.AutoTriggerReceivedButNoVehiclesMatchTriggerType -> {
                logMessage = "Alert: Automatic trigger received but no vehicle with auto trigger. User tapped on:"
                when (type) {
                    EnumAutoLoggingErrorButtonType.Vehicles -> {
                        vehicles.value = Event(true)
                        logMessage += " To to Vehicles."
                    }
                    EnumAutoLoggingErrorButtonType.VehicleEdit -> {
                        // A null relatedVehicleId is passed to getVehicle as it is. When no
                        // vehicle comes back, the tap falls back to the vehicles event, yet the
                        // log still says Edit Vehicle.
                        val vehicleId = forWhichError.parameters?.relatedVehicleId
                        val vehicle = autoLoggingErrorRepository.getVehicle(vehicleId)
                        if (vehicle != null) {
                            vehicleEdit.value = Event(Pair(vehicle, true))
                        } else {
                            vehicles.value = Event(true)
                        }

                        logMessage += " Edit Vehicle."
                    }
                    else -> {}
                }
                deedsRepository.appendEvent(EnumDEED.UTO, logMessage)
            }
            EnumAutoLoggingErrorType.AutoTriggerReceivedNotOnAutoLogging -> {
                logMessage = "Alert: Automatic trigger received but Automatic logging suspended. User tapped on:"
                when (type) {
                    EnumAutoLoggingErrorButtonType.SettingsSuspendAutomaticLogging -> {
                        settings.value = Event(EnumSettingIdentifier.AutomaticLoggingSuspended)
                        logMessage += " To to Settings/Preferences."
                    }
                    else -> {}
                }
                deedsRepository.appendEvent(EnumDEED.UTO, logMessage)
            }
            EnumAutoLoggingErrorType.BluetoothFalseDisconnect -> {
                logMessage = "Alert: Bluetooth False Disconnect. User tapped on:"
                when (type) {
                    EnumAutoLoggingErrorButtonType.FixThis -> {
                        faq.value = Event(EnumFAQItemIdentifier.BluetoothFalseDisconnect)
                        logMessage += " Bluetooth False Disconnect FAQ."
                    }
                    else -> {}
                }
                deedsRepository.appendEvent(EnumDEED.UTO, logMessage)
            }
            EnumAutoLoggingErrorType.BluetoothPermissionRequiredWarning, EnumAutoLoggingErrorType.BluetoothPermissionRequiredCritical -> {
                logMessage = "Alert: Location Permission Required. User tapped on:"
                when (type) {
                    EnumAutoLoggingErrorButtonType.AppSettings -> {
                        appPermissions.value = Event(true)
                        logMessage += " Open App Permissions."
                    }
                    else -> {}
                }
                deedsRepository.appendEvent(EnumDEED.UTO, logMessage)
            }
            EnumAutoLoggingErrorType.BTInOutNotWorking -> {
                logMessage = "Alert: Bluetooth Setup Not Working. User tapped on:"
                when (type) {
                    EnumAutoLoggingErrorButtonType.FixThis -> {
                        logMessage += " Launch Bluetooth Setup Test Walkthrough."
                        // The lookup runs off the main thread, so its results go out with
                        // postValue, and the log line below is appended before the lookup
                        // finishes.
                        ioScope.launch {
                            autoLoggingErrorRepository.getWalkthrough(this).await().also {
                                // A null or empty list emits walkthroughNotFound; otherwise the
                                // list is paired with the BluetoothSetup walkthrough type.
                                if (it != null && it.isNotEmpty()) {
                                    walkthroughFound.postValue(Event(Pair( WalkthroughHelper.EnumWalkthroughType.BluetoothSetup,it)))
                                } else {
                                    walkthroughNotFound.postValue(Event(true))
                                }
                            }
                        }
                    }
                    EnumAutoLoggingErrorButtonType.DoNotShowAgain -> {
                        // Only emits the trigger. resetTrigger, reachable as confirmSilence, is
                        // the call that resets that trigger's setup in the repository.
                        vehicleTriggerOptOut.value = Event(EnumVehicleTripTrigger.Bluetooth)
                        logMessage += " Don't show this again (Opt Out of notifications)."
                    }
                    else -> {}
                }
                deedsRepository.appendEvent(EnumDEED.UTO, logMessage)
            }
            EnumAutoLoggingErrorType.DefaultVehicleMissingPlaces -> {
                logMessage = "Alert: Default Vehicle not set. User tapped on:"
                when(type) {
                    EnumAutoLoggingErrorButtonType.VehicleDefaultPlaces -> {
                        // selectDefaultVehicle starts the picker through setupManager before the
                        // log line is written.
                        selectDefaultVehicle(EnumVehicleTripTrigger.Places)
                        logMessage += " Select Default vehicle for Places logging."
                    }
                    else -> {}
                }
                deedsRepository.appendEvent(EnumDEED.UTO, logMessage)
            }
            EnumAutoLoggingErrorType.LongRunningTrips -> {
                logMessage = "Alert: Long Running Trip. User tapped on:"
                when (type) {
                    EnumAutoLoggingErrorButtonType.FixThis -> {
                        faq.value = Event(EnumFAQItemIdentifier.LongRunningTrips)
                        logMessage += " Long Running Trips FAQ."
                    }
                    EnumAutoLoggingErrorButtonType.Places -> {
                        places.value = Event(true)
                        logMessage += " Go To Places."
                    }
                    else -> {}
                }
                deedsRepository.appendEvent(EnumDEED.UTO, logMessage)
            }
            EnumAutoLoggingErrorType.PlaceInOutNotWorking -> {
                logMessage = "Alert: Place Entry/Exit not working. User tapped on:"
                when(type) {
                    EnumAutoLoggingErrorButtonType.DoNotShowAgain -> {
                        vehicleTriggerOptOut.value = Event(EnumVehicleTripTrigger.Places)
                        logMessage += " Don't show this again (Opt Out of notifications)."
                    }
                    EnumAutoLoggingErrorButtonType.Troubleshoot -> {
                        // With a related vehicle, the troubleshoot event carries the current UTC
                        // time in milliseconds and that vehicle id. Without one the tap opens an
                        // FAQ instead, though the log text is the same.
                        val vehicleId = forWhichError.parameters?.relatedVehicleId
                        if (vehicleId != null) {
                            troubleshoot.value = Event(Pair(DeviceHelper.utcNowMillis(),vehicleId))
                        } else {
                            faq.value = Event(EnumFAQItemIdentifier.LoggingModesAutPToBetter)
                        }
                        logMessage += " Troubleshoot trip logging."
                    }
                    else -> {}
                }
                deedsRepository.appendEvent(EnumDEED.UTO, logMessage)
            }
            // Both severities share one branch, and the vehicle-edit fallback works as in the
            // first branch.
            EnumAutoLoggingErrorType.VehicleConnectedBluetoothTimedOutCritical, EnumAutoLoggingErrorType.VehicleConnectedBluetoothTimedOutWarning -> {
                logMessage = "Alert: Bluetooth Scanning for connected devices timed out. Verify setup. User tapped on:"
                when(type) {
                    EnumAutoLoggingErrorButtonType.Vehicles -> {
                        vehicles.value = Event(true)
                        logMessage += " Go to Vehicles."
                    }
                    EnumAutoLoggingErrorButtonType.VehicleEdit -> {
                        val vehicleId = forWhichError.parameters?.relatedVehicleId
                        val vehicle = autoLoggingErrorRepository.getVehicle(vehicleId)
                        if (vehicle != null) {
                            vehicleEdit.value = Event(Pair(vehicle, true))
                        } else {
                            vehicles.value = Event(true)
                        }
                        logMessage += " Edit Vehicle."
                    }
                    else -> {}
                }
                deedsRepository.appendEvent(EnumDEED.UTO, logMessage)
            }
            EnumAutoLoggingErrorType.VehicleConnectedBluetoothNotFoundWarning, EnumAutoLoggingErrorType.VehicleConnectedBluetoothNotFoundCritical -> {
                logMessage = "Alert: iBeacon Not Found. Verify setup. User tapped on:"
                when(type) {
                    EnumAutoLoggingErrorButtonType.Vehicles -> {
                        vehicles.value = Event(true)
                        logMessage += " Go to Vehicles."
                    }
                    else -> {}
                }
                deedsRepository.appendEvent(EnumDEED.UTO, logMessage)
            }
            // AppSettings emits appPermissions and BluetoothTurnON emits generalSettings, which
            // are separate streams.
            EnumAutoLoggingErrorType.VehicleConnectedBluetoothScanRequiresBluetoothPermissionAndONCritical, EnumAutoLoggingErrorType.VehicleConnectedBluetoothScanRequiresBluetoothPermissionAndONWarning -> {
                logMessage = "Alert: Ranging for iBeacons requires Bluetooth Permission and Bluetooth ON. User tapped on:"
                when(type) {
                    EnumAutoLoggingErrorButtonType.AppSettings -> {
                        appPermissions.value = Event(true)
                        logMessage += " Open App Permissions."
                    }
                    EnumAutoLoggingErrorButtonType.BluetoothTurnON -> {
                        generalSettings.value = Event(true)
                        logMessage += " Open General Settings."
                    }
                    else -> {}
                }
                deedsRepository.appendEvent(EnumDEED.UTO, logMessage)
            }
            else -> {}
        }
    }

    /**
     * Progress is shown inside the coroutine, so from the IO scope. hideProgress follows
     * deleteAlert whatever it returns, whereas deleteItem routes errors to handleError.
     */
    fun onCellAutoLoggingErrorDeleteTapped(whichOne: AutoLoggingError) {
        ioScope.launch {
            showProgress("Deleting...")
            autoLoggingErrorRepository.deleteAlert(whichOne.errorId, this)
            hideProgress()
        }
    }

    /**
     * Only Bluetooth and Places have a repository reset, and other triggers do nothing. The screen
     * reaches this as confirmSilence.
     */
    fun resetTrigger(trigger: EnumVehicleTripTrigger) {
        when (trigger) {
            EnumVehicleTripTrigger.Bluetooth -> {
                autoLoggingErrorRepository.resetBluetoothSetup()
            }
            EnumVehicleTripTrigger.Places -> {
                autoLoggingErrorRepository.resetPlacesSetup()
            }
            else -> {}
        }
    }

    /**
     * Returned by getHeaderIcon.
     */
    private val iconRes = R.drawable.ic_vector_trip_logging

    /**
     * Each private MutableLiveData below is written only inside this class and handed out
     * read-only by its observed getter. The properties near the end expose the same objects under
     * other names.
     */
    private val closeSignal = MutableLiveData<Event<Any>>()
    fun observedCloseSignal(): LiveData<Event<Any>> {
        return closeSignal
    }

    private val walkthroughNotFound = MutableLiveData<Event<Any>>()
    fun observedWalkthroughNotFound(): LiveData<Event<Any>> {
        return walkthroughNotFound
    }

    /**
     * Carries a Pair of the walkthrough type and the vehicle list, posted from the IO scope.
     */
    private val walkthroughFound = MutableLiveData<Event<Any>>()
    fun observedWalkthroughFound(): LiveData<Event<Any>> {
        return walkthroughFound
    }

    private val appPermissions = MutableLiveData<Event<Any>>()
    fun observedAppPermissions(): LiveData<Event<Any>> {
        return appPermissions
    }

    private val generalSettings = MutableLiveData<Event<Any>>()
    fun observedGeneralSettings(): LiveData<Event<Any>> {
        return generalSettings
    }

    private val troubleshoot = MutableLiveData<Event<Any>>()
    fun observedTroubleshoot(): LiveData<Event<Any>> {
        return troubleshoot
    }

    private val places = MutableLiveData<Event<Any>>()
    fun observedPlaces(): LiveData<Event<Any>> {
        return places
    }

    private val settings = MutableLiveData<Event<Any>>()
    fun observedSettings(): LiveData<Event<Any>> {
        return settings
    }

    private val vehicleEdit = MutableLiveData<Event<Any>>()
    fun observedVehicleEdit(): LiveData<Event<Any>> {
        return vehicleEdit
    }

    private val vehicles = MutableLiveData<Event<Any>>()
    fun observedVehicles(): LiveData<Event<Any>> {
        return vehicles
    }

    private val faq = MutableLiveData<Event<Any>>()
    fun observedFaq(): LiveData<Event<Any>> {
        return faq
    }

    private val vehicleTriggerOptOut = MutableLiveData<Event<Any>>()
    fun observedVehicleTriggerOptOut(): LiveData<Event<Any>> {
        return vehicleTriggerOptOut
    }

    @Volatile
    private var resultCount : Int = 0

    private var emptyMessage : String = "If Routewise detects a problem, alerts with clear actionable insight will be displayed here."
    val tag: String
        get() = logTag

    override fun getEmptyMessage(): String {
        return emptyMessage
    }

    fun getHeaderIcon(): Int {
        return iconRes
    }

    /**
     * The liveData builder runs only once the value has an active observer. It then emits one list
     * with the title of each category in declaration order; errorsLive is the same object.
     */
    val tabItems : LiveData<List<String>> = liveData {
        emit(ProjectConstants.EnumAutoLoggingErrorCategory.entries.toList().map { it.title() })
    }

    /**
     * Used by loadAlerts and selectDefaultVehicle and released in onCleared.
     */
    private val setupManager = SetupManager(application.applicationContext)

    val alertFlow = autoLoggingErrorRepository.alerts

    /**
     * Holds the error ids already passed to markSeen by this view model. Example: the same alert
     * scrolled onto the screen three times calls markSeen once. contains is a linear scan over the
     * list.
     */
    private var handledErrorIds = ArrayList<String>()

    /**
     * Each flag lets the first shown alert of its type set the matching header, once per
     * view-model instance; resetAlerts does not clear these flags.
     */
    private var btInOutHandled : Boolean = false
    private var placeInOutHandled : Boolean = false
    private var longRunningTripsHandled : Boolean = false

    /**
     * Runs from onCleared and clearState. Only the repository's flags and old alerts are reset
     * here, not the handled state held in this class.
     */
    fun resetAlerts() {
        autoLoggingErrorRepository.resetAlertFlags()
        autoLoggingErrorRepository.clearOldAlerts()
    }

    /**
     * Starts setup with this view model and the fragment; attachFragment is the entry point the
     * screen uses.
     */
    fun loadAlerts(fragment : Fragment) {
        showLoading("Trip Logging Alerts")
        showLoading("Loading Alerts...")
        setupManager.startSetup(this ,fragment,null,null,null)
    }

    /**
     * Called for every row shown, and a null error is ignored. The flag passed to the repository
     * is the negation of isHeaderNotificationSeen, so a header is enabled only for an alert whose
     * header notification is not yet seen, and only the first alert of that type decides it.
     */
    fun onAlertShown(error: AutoLoggingError?) {
        error?.let {
            if (!btInOutHandled && it.type == EnumAutoLoggingErrorType.BTInOutNotWorking) {
                btInOutHandled = true
                autoLoggingErrorRepository.enableBtInOutHeader(!it.isHeaderNotificationSeen())
            }
            if (!placeInOutHandled && it.type == EnumAutoLoggingErrorType.PlaceInOutNotWorking) {
                placeInOutHandled = true
                autoLoggingErrorRepository.enablePlaceInOutHeader(!it.isHeaderNotificationSeen())
            }

            if (!handledErrorIds.contains(it.errorId)) {
                autoLoggingErrorRepository.markSeen(it.errorId)
                handledErrorIds.add(it.errorId)
            }

            if (!longRunningTripsHandled && it.type == EnumAutoLoggingErrorType.LongRunningTrips) {
                longRunningTripsHandled = true
                autoLoggingErrorRepository.showLongRunningTripsHeader()
            }
        }
    }

    /**
     * ignoreChangeRequested is the alias the screen observes for this signal.
     */
    override fun onCloseRequested() {
        closeSignal.value = Event(true)
    }

    override fun onFaqOpened() {
        hideProgress()
    }

    /**
     * An FAQ search shows progress with the given message, and onFaqOpened hides it again.
     */
    override fun onFaqSearched(withMessage: String) {
        showProgress(withMessage)
    }

    override fun onFaqClosed() {
    }

    /**
     * Releases setupManager after the base class has cleared, then resets the repository's alert
     * state.
     */
    override fun onCleared() {
        super.onCleared()
        setupManager.release()
        resetAlerts()

    }

    /**
     * Unlike onCellAutoLoggingErrorDeleteTapped, this shows progress on the calling thread before
     * launching, and it ignores items of other types. A Result2.Error goes to handleError as it
     * is, a Result2.Failure is first turned into error data with a title and an action phrase, and
     * any other result hides progress.
     */
    override fun deleteItem(whichItem: Any) {
        if (whichItem is AutoLoggingError) {
            showProgress("Deleting...")
            ioScope.launch {
                autoLoggingErrorRepository.deleteAlert(whichItem.errorId, this).also {
                    if (it is Result2.Error) {
                        handleError(it)
                    } else if (it is Result2.Failure) {
                        val errorData = ProjectGeneralHelper.buildErrorResult(it, "Deleting Alert", "deleting this alert")
                        handleError(errorData)
                    } else {
                        hideProgress()
                    }
                }
            }
        }
    }

    /**
     * Stores the row count, then refreshes the info text from the IO scope with the
     * NoResultsAddFirst string and the screen title.
     */
    fun dataLoadCompleteProcessResult(resultSize: Int) {
        resultCount = resultSize
        ioScope.launch {
            updateInfoText(resultCount, BoilerplateViewModelWithRecyclerView.EnumInfoTextString.NoResultsAddFirst,"Trip Logging Alerts")
        }
    }

    /**
     * Uses the same three-way result handling as deleteItem, with plural wording in the failure
     * message.
     */
    fun deleteAll() {
        showProgress("Deleting...")
        ioScope.launch {
            autoLoggingErrorRepository.deleteAllAlerts(this).also {
                if (it is Result2.Error) {
                    handleError(it)
                } else if (it is Result2.Failure) {
                    val errorData = ProjectGeneralHelper.buildErrorResult(it, "Deleting Alerts", "deleting these alerts")
                    handleError(errorData)
                } else {
                    hideProgress()
                }
            }
        }
    }

    /* The names the alerts screen and its cells use. */
    val errorsLive: LiveData<List<String>> get() = tabItems
    /**
     * Each alias returns the same object as the getter it wraps, so events emitted under one name
     * reach observers of the other.
     */
    val errorsFlow get() = alertFlow
    private val deleteAllState = MutableLiveData<Event<Any>>()
    val deleteAllRequested: LiveData<Event<Any>> = deleteAllState
    val appSettingsRequested get() = observedAppPermissions()
    val generalSettingsRequested get() = observedGeneralSettings()
    /**
     * Generics are erased, so these unchecked casts never fail here. A content type that does not
     * match would throw ClassCastException only where an observer reads the event's content.
     */
    @Suppress("UNCHECKED_CAST")
    val troubleshootRequested get() = observedTroubleshoot() as LiveData<Event<Pair<Long, String>>>
    /**
     * The close signal from onCloseRequested is exposed under this name, dashboardRequested is the
     * vehicles event, and noBluetoothVehiclesRequested is walkthroughNotFound.
     */
    val ignoreChangeRequested get() = observedCloseSignal()
    val placesRequested get() = observedPlaces()
    @Suppress("UNCHECKED_CAST")
    val settingRequested get() = observedSettings() as LiveData<Event<EnumSettingIdentifier>>
    @Suppress("UNCHECKED_CAST")
    val vehicleAddEditRequested get() = observedVehicleEdit() as LiveData<Event<Pair<za.co.elrebex.triplogbookandroid.models.Vehicle?, Boolean>>>
    val dashboardRequested get() = observedVehicles()
    val noBluetoothVehiclesRequested get() = observedWalkthroughNotFound()
    @Suppress("UNCHECKED_CAST")
    val walkthroughRequested get() = observedWalkthroughFound() as LiveData<Event<Pair<WalkthroughHelper.EnumWalkthroughType, MutableList<za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle>>>>
    @Suppress("UNCHECKED_CAST")
    val faqRequested get() = observedFaq() as LiveData<Event<EnumFAQItemIdentifier>>
    @Suppress("UNCHECKED_CAST")
    val silenceRequested get() = observedVehicleTriggerOptOut() as LiveData<Event<EnumVehicleTripTrigger>>
    fun attachFragment(fragment: Fragment) = loadAlerts(fragment)
    /**
     * reselected is not passed on and dismissed is always false, so any position other than -1
     * sets the category again, even on reselect.
     */
    fun selectTab(position: Int, reselected: Boolean) = onCategorySelected(position, false)
    // The list the screen shows: its alerts count as shown, and its size gives the title and empty-list text
    fun updateItems(items: List<*>) {
        // Only AutoLoggingError items are marked as shown, but every item counts toward the size.
        // Example: two alerts and one other object report 3 to dataLoadCompleteProcessResult.
        items.filterIsInstance<AutoLoggingError>().forEach { onAlertShown(it) }
        dataLoadCompleteProcessResult(items.size)
    }
    fun clearState() = resetAlerts()
    fun confirmSilence(trigger: EnumVehicleTripTrigger) = resetTrigger(trigger)
    fun onButtonActionClicked(error: AutoLoggingError, type: EnumAutoLoggingErrorButtonType?) = onCellAutoLoggingButtonTapped(error, type)
    fun onFabClicked(error: AutoLoggingError) = onCellAutoLoggingErrorDeleteTapped(error)
    /** A row that comes on screen hands its error back: it counts as shown */
    fun syncAutoLoggingError(error: AutoLoggingError?) = onAlertShown(error)

    // Runs after every property above has been initialised
    init {
        loadData()
    }
}
