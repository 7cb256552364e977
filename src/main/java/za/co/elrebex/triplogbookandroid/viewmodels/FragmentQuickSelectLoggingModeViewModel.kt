/*
 * Runs the Trip Logging Control screen. refresh() reads the setup state and the logging settings
 * on ioScope, builds the cards, and publishes them on uiScope, which also clears the refreshing
 * and loading flags. Taps on vehicles are ignored from the start of each refresh until
 * initDebouncer's delay has passed. SetupManager is attached with the fragment's launchers and
 * calls back into this class through the listener interfaces, and most of its completions end in
 * refresh(). Results from the vehicle editor arrive through a source on the card list. Navigation
 * requests reach the fragment as Event values on separate LiveData.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.dordavik.ui.LoggingFeatureListener
import app.dordavik.ui.TripTriggerListener
import app.dordavik.ui.VehicleSelectionListener
import app.event.Event
import app.ixmevan.VehicleSetupListener
import app.ixmevan.VehicleTripListener
import app.model2.ListOfVehiclesForDefaultLoggingMode
import app.navigation.PlaceSelection
import kotlinx.coroutines.launch
import za.co.brivevo.librarygeneralhelper.debouncer.LibraryGeneralHelperCustomDeBouncer
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractResult
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumVehicleAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryQuickSelectLoggingMode
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySetup
import za.co.elrebex.triplogbookandroid.models.AppSetupState
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource
import za.co.elrebex.triplogbookandroid.models.LoggingMode
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.models.Video
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityVideo
import za.co.elrebex.triplogbookandroid.setup.SetupManager
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingModeFeatureType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumSalesPitchViewAction
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumSalesPitchViewArea
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumSettingIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

/**
 * Trip Logging Control: the manual and automatic logging cards with each vehicle under its trip
 * trigger, suspending and resuming automatic logging, the default vehicle for Places, and the trip
 * trigger set up (permissions and location settings) through SetupManager after a vehicle's
 * trigger was chosen in the vehicle editor.
 */
class FragmentQuickSelectLoggingModeViewModel(app: Application) : BoilerplateViewModelWithRecyclerView(app),
    LoggingFeatureListener, VehicleSelectionListener, TripTriggerListener, VehicleTripListener, VehicleSetupListener {

    /**
     * Also appears in the deed messages saved by onToggleClick and onLoggingModeFeatureSelected.
     */
    override val logTag: String get() = "FragmentQuickSelectLoggingModeViewModel"

    // Each time the screen's view is made, as the drawer shows it again
    override fun onViewReady() = showLoading("Trip Logging Control")

    /**
     * Every repository and the SetupManager are built on the application context, not on a
     * fragment's context.
     */
    private val repositorySetup = RepositorySetup(database, app.applicationContext)
    private val repositorySettings = RepositorySettings(database, app.applicationContext)
    private val repositoryQuickSelect = RepositoryQuickSelectLoggingMode(database, app.applicationContext)
    private val setupManager = SetupManager(app.applicationContext)
    /**
     * A shared instance: its result flow is added as a source of loggingModesState in init.
     */
    private val vehicleAddEditCommunication = CommunicationFragmentVehicleAddEdit.instance
    /**
     * Its callback runs after 500 ms and is what sets tapsEnabled back to true.
     */
    private val tapDebouncer = LibraryGeneralHelperCustomDeBouncer(500L)
    /**
     * Written on the main thread and also by refresh() when onToggleClick calls it inside ioScope;
     * read by onVehicleSelected.
     */
    @Volatile private var tapsEnabled = false

    /**
     * A MediatorLiveData so it can take the editor's result flow as a source; refresh() publishes
     * its lists through PublishItemsFunction.
     */
    private val loggingModesState = MediatorLiveData<List<LoggingMode>>()
    val loggingModes: LiveData<List<LoggingMode>> = loggingModesState
    /**
     * Starts expanded; nothing in this class changes it.
     */
    private val featuresExpandedState = MutableLiveData(true)
    /**
     * Asks the fragment to open the place editor; set only by onVehicleUpdated.
     */
    private val placeSelectedState = MutableLiveData<Event<PlaceSelection>>()
    val placeSelected: LiveData<Event<PlaceSelection>> = placeSelectedState
    /**
     * Set to false when a refresh publishes its cards.
     */
    private val loadingState = MutableLiveData<Event<Boolean>>()
    val isLoading: LiveData<Event<Boolean>> = loadingState
    /**
     * refresh() posts true at its start and sets false once the cards are published.
     */
    private val refreshingState = MutableLiveData<Event<Boolean>>()
    val isRefreshing: LiveData<Event<Boolean>> = refreshingState
    /** The vehicle to edit (null adds one), with the key of the card it was chosen from. */
    private val vehicleSelectedState = MutableLiveData<Event<Pair<String, Vehicle?>>>()
    val vehicleSelected: LiveData<Event<Pair<String, Vehicle?>>> = vehicleSelectedState
    /**
     * Set only by onShowTrackingAccuracy, always to LiveTracking.
     */
    private val settingRequestedState = MutableLiveData<Event<EnumSettingIdentifier>>()
    val settingRequested: LiveData<Event<EnumSettingIdentifier>> = settingRequestedState
    private val faqRequestedState = MutableLiveData<Event<EnumFAQItemIdentifier>>()
    val faqRequested: LiveData<Event<EnumFAQItemIdentifier>> = faqRequestedState
    private val videoRequestedState = MutableLiveData<Event<Video>>()
    val videoRequested: LiveData<Event<Video>> = videoRequestedState
    /**
     * Carries a full YouTube watch URL built by onVideoSelected.
     */
    private val urlRequestedState = MutableLiveData<Event<String>>()
    val urlRequested: LiveData<Event<String>> = urlRequestedState
    /**
     * Carries the card's key and the feature the user asked to read about.
     */
    private val featureRequestedState = MutableLiveData<Event<Pair<String, EnumLoggingModeFeatureType>>>()
    val featureRequested: LiveData<Event<Pair<String, EnumLoggingModeFeatureType>>> = featureRequestedState

    /**
     * True when the logging mode setting reads as Manual; refresh() reloads it and onToggleClick
     * writes its opposite.
     */
    @Volatile private var automaticLoggingSuspended = false
    /**
     * Copied from isAuthenticatedOrInSouthAfrica on each refresh; false until the first refresh
     * finishes.
     */
    @Volatile private var placesTriggerAllowed = false
    /**
     * The index of the card to scroll back to after the editor. onVehicleSelected sets it,
     * pendingScroll reports it and clearPendingScroll resets it.
     */
    private var scrollTarget: Int? = null
    /**
     * The state behind the published cards. Until the first refresh publishes, it is null, so
     * onTriggerSelected finds no vehicles.
     */
    private var lastState: AppSetupState? = null

    /**
     * The listeners are set before anything can call back, and the editor source is added before
     * the first refresh.
     */
    init {
        setupManager.setVehicleTripListener(this)
        setupManager.setSetupListener(this)
        // A vehicle saved in the editor opened from here sets up its trip trigger (Manual unregisters what no vehicle needs).
        loggingModesState.addSource(vehicleAddEditCommunication.getResultFlow()) { event ->
            val result = event.peekContent() as? Pair<*, *>
            // peekContent checks the caller without using the event up. Only results for this
            // screen pass. consume() returning null makes an event that was already handled return
            // early, so one saved vehicle does not set up its trigger twice.
            if (result?.first != EnumVehicleAddEditCalledFromProcess.QuickSelectLoggingMode || event.consume() == null) return@addSource
            // If the cast fails or the result holds no vehicle, the cards are still refreshed, but
            // no trigger is set up.
            val vehicle = (result.second as? app.communication.CommunicationFragmentVehicleAddEditResult)?.theVehicle
            refresh()
            if (vehicle != null) {
                setupManager.applyVehicleTrigger(AppSetupVehicle.fromVehicle(vehicle), EnumTripTriggerCallingSource.QuickSelectLoggingMode, true)
            }
        }
        // The first load of the cards; taps stay ignored until initDebouncer's delay has passed.
        refresh()
    }

    fun registerLaunchers(fragment: Fragment, permissionLauncher: ActivityResultLauncher<*>, refreshLauncher: ActivityResultLauncher<*>, selectionLauncher: ActivityResultLauncher<*>) {
        // attach takes the refresh launcher before the permission launcher, which is a different
        // order from this method's parameters.
        setupManager.attach(this, fragment, refreshLauncher, permissionLauncher, selectionLauncher)
    }

    /** Reads the vehicles, their triggers and the logging mode again and rebuilds the cards; taps wait for them. */
    fun refresh() {
        // Vehicle taps during a rebuild would index into a list that is about to change, so taps
        // are turned off here. Only initDebouncer turns them back on.
        tapsEnabled = false
        // postValue because refresh() may run on an ioScope thread (from onToggleClick).
        refreshingState.postValue(Event(true))
        ioScope.launch {
            // The database and settings reads happen off the main thread. The suspended and Places
            // flags are updated before the cards are published.
            val state = repositorySetup.getCurrentAppSetupState()
            automaticLoggingSuspended = repositorySettings.isLoggingModeManual()
            placesTriggerAllowed = repositorySettings.isAuthenticatedOrInSouthAfrica()
            val modes = buildLoggingModes(state)
            // lastState and the card list are set together on the main thread, so
            // onTriggerSelected filters the same state the cards show.
            uiScope.launch {
                lastState = state
                PublishItemsFunction(loggingModesState, this@FragmentQuickSelectLoggingModeViewModel).invoke(modes)
                refreshingState.value = Event(false)
                loadingState.value = Event(false)
            }
        }
    }

    /**
     * With no vehicles there is one card, keyed ModesIntroNoVehicles, whose button adds a vehicle.
     * Otherwise there are three cards in a fixed order: intro at 0, Manual at 1, Auto at 2. Every
     * card gets the whole state to draw its vehicles from.
     */
    private fun buildLoggingModes(state: AppSetupState): List<LoggingMode> {
        if (state.vehicleCount == 0) {
            return listOf(LoggingMode("ModesIntroNoVehicles", "Trip Logging Control", "Add a vehicle to choose how its trips are logged.", null, state))
        }
        return listOf(
            LoggingMode("ModesIntro", "Trip Logging Control", LoggingMode.introText(), null, state),
            LoggingMode("Manual", "Manual Logging", "You start and end the trips of these vehicles yourself.", null, state),
            LoggingMode("Auto", "Automatic Logging", "Trip Triggers start and end the trips of these vehicles for you.", null, state),
        )
    }

    /** Taps on the cards count once the list has settled. */
    fun initDebouncer() {
        // Taps are turned off first, so taps made while the list settles are ignored until the
        // debouncer's 500 ms callback runs.
        tapsEnabled = false
        tapDebouncer.debounce { tapsEnabled = true }
    }

    fun getFeaturesExpanded(): LiveData<Boolean> = featuresExpandedState

    /** The Places trip trigger may be used (canUsePlaceTrigger). */
    fun isPlacesTriggerAllowed(): Boolean = placesTriggerAllowed

    /** Automatic logging is suspended: the toggle then offers RESUME. */
    fun isModeActive(): Boolean = automaticLoggingSuspended

    /** SUSPEND or RESUME: the logging mode setting is kept as Manual (suspended) or Auto. */
    fun onToggleClick() {
        // Read before launching, so the write flips the value seen at tap time. When logging is
        // not suspended, this writes Manual; when it is suspended, it writes Auto.
        val suspend = !automaticLoggingSuspended
        ioScope.launch {
            // Awaited, so the refresh that follows reads the new setting.
            repositorySettings.updateSettingAsync(this, "settingsKeyAutomaticLoggingMode", if (suspend) "Manual" else "Auto", "The logging mode could not be changed.").await()
            saveDeed(EnumDEED.UTO, "${if (suspend) "Suspended" else "Resumed"} automatic logging in $logTag")
            // Rebuilds the cards and reloads the suspended flag; while it runs, taps are ignored.
            refresh()
        }
    }

    /** The card's button: without vehicles it adds the first one. */
    fun selectLoggingMode(key: String) {
        // Only the no-vehicles card acts; the buttons of the other cards do nothing here.
        if (key == "ModesIntroNoVehicles") vehicleSelectedState.value = Event(Pair(key, null))
    }

    override fun onLoggingModeFeatureSelected(loggingModeKey: String, feature: EnumLoggingModeFeatureType) {
        // The deed is saved before the fragment is asked to show the feature.
        saveDeed(EnumDEED.UTO, "Read about $feature ($loggingModeKey) in $logTag")
        featureRequestedState.value = Event(Pair(loggingModeKey, feature))
    }

    /** A vehicle under a card opens in the vehicle editor, where its trip trigger is chosen; without full access, the subscription prompt instead. */
    override fun onVehicleSelected(vehicle: AppSetupVehicle) {
        // Taps before initDebouncer's callback are dropped, and so are taps during a refresh.
        if (!tapsEnabled) return
        // Without full access, the editor is not opened and the scroll target is not changed.
        if (!dataRepository.hasFullAccess()) {
            showSalesPitch(salesPitchTitle(EnumSalesPitchViewAction.Edit, EnumSalesPitchViewArea.AutomateTripLogging), salesPitchMessage(EnumSalesPitchViewAction.Edit, EnumSalesPitchViewArea.AutomateTripLogging))
            return
        }
        // A vehicle with trigger None sits under the Manual card (index 1 in the three-card list);
        // any other trigger sits under Auto (index 2). indexOfFirst gives -1 if the key is
        // missing, and the result is null when no list is published.
        scrollTarget = loggingModes.value?.indexOfFirst { it.key == if (vehicle.vehicleTripTrigger == EnumVehicleTripTrigger.None) "Manual" else "Auto" }
        // The vehicle is read again by its id so the editor gets the full record. The id goes as
        // the pair's key.
        vehicleSelectedState.value = Event(Pair(vehicle.vehicleId, repositoryQuickSelect.getVehicle(vehicle.vehicleId)))
    }

    /** The default vehicle for Places: the vehicles with that trigger to choose from. */
    override fun onTriggerSelected(trigger: EnumVehicleTripTrigger, vehicleId: String?, vehicleName: String?, otherVehicleName: String?) {
        // For example, two vehicles using the chosen trigger give two summaries. With none, or
        // with no state yet, choices is null when the selection starts.
        val vehicles = lastState?.stateVehicles?.filter { it.vehicleTripTrigger == trigger }?.map { it.summary } ?: emptyList()
        val choices = if (vehicles.isEmpty()) null else ListOfVehiclesForDefaultLoggingMode(ArrayList(vehicles), trigger, vehicleId, vehicleName, otherVehicleName)
        setupManager.startDefaultVehicleSelection(choices, null, false)
    }

    /**
     * The Boolean tells whether a scroll is waiting, so callers need not test the index for null.
     */
    fun pendingScroll(): Pair<Boolean, Int?> = Pair(scrollTarget != null, scrollTarget)

    /**
     * Called once the fragment has scrolled, so the same scroll is not repeated.
     */
    fun clearPendingScroll() {
        scrollTarget = null
    }

    fun onVideoSelected(result: ResultModelFromActivityVideo) {
        // Nothing is requested when the result names no video id.
        result.redirectToYouTubeVideoId?.let { urlRequestedState.value = Event("https://www.youtube.com/watch?v=$it") }
    }

    //region SetupManager
    fun isAwaitingPermission(): Boolean = setupManager.isProcessRunning()

    /**
     * Passes the launcher's result back into the setup flow started by SetupManager.
     */
    fun onPermissionResult(result: LibraryGeneralHelperPermissionContractResult) = setupManager.onPermissionResult(result)

    /**
     * Asks the same question as isAwaitingPermission: both are true while any SetupManager process
     * runs.
     */
    fun isAwaitingSelection(): Boolean = setupManager.isProcessRunning()

    fun onSelectionResult(result: ActivityResult) = setupManager.onActivityResult(result)

    /**
     * Shows SetupManager's progress text; onSetupProcessDone hides it.
     */
    override fun onSetupProgress(withMessage: String) = showProgress(withMessage)

    /**
     * The progress is hidden before the refresh, and the cards then show the triggers as set up.
     */
    override fun onSetupProcessDone() {
        hideProgress()
        refresh()
    }

    /**
     * Only the heading and text reach the user; infoTechnical is not shown.
     */
    override fun onSetupUserInfo(infoTechnical: String, userInfoHeading: String, userInfoText: String) = showMessage("$userInfoHeading: $userInfoText")

    override fun onSetupRefresh() = refresh()

    /**
     * Editing a vehicle during setup goes through the same tap and full-access checks as a tap on
     * a card.
     */
    override fun onEditVehicle(forVehicle: AppSetupVehicle, returnResultForDraraRexFragment: Boolean) = onVehicleSelected(forVehicle)

    /** The guidance asked for a place first: the place editor opens on a new place. */
    override fun onVehicleUpdated(vehicle: AppSetupVehicle, isLastItemInList: Boolean) {
        // Only for the last vehicle in the list, so one place editor opens after all of them are
        // handled.
        if (isLastItemInList) placeSelectedState.value = Event(PlaceSelection(null, null, null, null, true, false))
    }

    override fun onFAQRequested(whichOne: EnumFAQItemIdentifier) {
        faqRequestedState.value = Event(whichOne)
    }

    /**
     * forVehicle is not used; the fragment is always sent to the LiveTracking setting.
     */
    override fun onShowTrackingAccuracy(forVehicle: AppSetupVehicle, returnResultForDraraRexFragment: Boolean) {
        settingRequestedState.value = Event(EnumSettingIdentifier.LiveTracking)
    }

    /**
     * A vehicle's trigger may have changed, so the cards are rebuilt.
     */
    override fun onTripTriggerSetupComplete(vehicle: AppSetupVehicle?) = refresh()
    //endregion

    override fun onCleared() {
        super.onCleared()
        // Cancelled so the pending callback does not run after the view model is gone. Then
        // SetupManager is released, which holds the fragment and launchers given to attach.
        tapDebouncer.cancel()
        setupManager.release()
    }
}
