package za.co.elrebex.triplogbookandroid.viewmodels

import locationcallbacks.LocationHelperListener
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.location.LocationHelperMultiProvider
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.adapter.ListItem
import app.device.DeviceHelper
import app.event.Event
import app.model2.AlignOdometerInfo
import app.model2.OdometerUpdateInfo
import app.model2.TripLogsFilteredWithDistanceMetric
import app.navigation.DraraRexAddEdit
import app.navigation.VideoNavigation
import fabpopup.FabPopupState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.updateTripsForVehicle
import za.co.elrebex.triplogbookandroid.data.repositories.FilterOtherThanVehicleIdToLiveData
import za.co.elrebex.triplogbookandroid.data.repositories.PagingDataMapFlow
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryActivityNavigationManager
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDraraRex
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryFinancialInfoTripCost
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripInProgress
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryVehicles
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRexGap
import za.co.elrebex.triplogbookandroid.models.TripLogsFiltered
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripInProgress
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToTripSummary
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * The trip logbook: the paged trips of the chosen vehicle (narrowed by the search filter), the
 * FAB popup whose five buttons change with the trip in progress, trip confirmation, odometer
 * alignment and the odometer gaps between trips.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FragmentTripLogsViewModel(app: Application) : BoilerplateViewModelWithRecyclerView(app) {

    /** What each of the popup's five buttons does; the button's label and image follow it. */
    enum class EnumFabPopupButtonPositionAction {
        ManualTripEntry, EndTripInProgress,
        StartTripManually, DeleteTripInProgress,
        SwitchTrackingMode, UpdateTripInProgressLocation, UpdateStartingOdometer,
        ChangeTripInProgressVehicle, ZeroTouchTripLogging,
        AutomateTripLoggingTrigger, TroubleshootTripLogging
    }

    enum class EnumFabBaseIs { AddTrip, TripInProgress }

    enum class EnumStartRoutine { CheckAppLatestVersion, CheckPriceChangeRequiredDone }

    enum class EnumGuidanceActionToExecuteWhenComeBackFromNavigation { None }

    /** Where another screen asks the logbook's host to go next. */
    enum class NavigateToSomewhere { PreferencesOnMainMenuScrollToForceZARCurrency }

    override val logTag: String
        get() = "FragmentTripLogsViewModel"

    // Each time the screen's view is made, as the drawer shows it again
    override fun onViewReady() = showLoading("Trip Logs")

    internal val tripRepository by lazy { RepositoryDraraRex(database, app.applicationContext) }
    private val tripInProgressRepository by lazy { RepositoryTripInProgress(database, app.applicationContext) }
    private val settingsRepository by lazy { RepositorySettings(database, app.applicationContext) }
    private val tripCostRepository by lazy { RepositoryFinancialInfoTripCost(database, app.applicationContext) }
    private val vehiclesRepository by lazy { RepositoryVehicles(database, app.applicationContext) }

    val coroutineScope: CoroutineScope
        get() = uiScope

    fun getContext(): Context = getApp().applicationContext

    // The vehicles, the one whose trips are listed, and the filter on its trips
    private val vehicles = MutableLiveData<List<Vehicle>>(emptyList())
    val selectedVehicle = MutableLiveData<Vehicle?>()
    val filter = MutableLiveData<TripLogsFiltered>()
    private val hasTripInProgress = MutableLiveData(false)
    private var tripInProgressVehicle: Vehicle? = null
    private var vehicleHasTrips = true
    var trackingMode: String = "OPTIMISED"
        private set
    private var snapshot: List<DraraRex> = emptyList()
    private var gapBeingClosed: DraraRexGap? = null
    private var startRoutinesDone = HashSet<EnumStartRoutine>()
    private var started = false
    private var subscriptionDecisionShowing = false

    /** The signed-in user as the device keeps it: each answer of the server that is kept runs the start routines on. */
    val authInfo: LiveData<UserAuthenticationInfo?> by lazy { RepositoryActivityNavigationManager(database, app.applicationContext).getAuthInfo() }

    // The five popup buttons' actions
    private val fabOneActionLive = MutableLiveData<EnumFabPopupButtonPositionAction?>()
    private val fabTwoActionLive = MutableLiveData<EnumFabPopupButtonPositionAction?>()
    private val fabThreeActionLive = MutableLiveData<EnumFabPopupButtonPositionAction?>()
    private val fabFourActionLive = MutableLiveData<EnumFabPopupButtonPositionAction?>()
    private val fabFiveActionLive = MutableLiveData<EnumFabPopupButtonPositionAction?>()
    private val fabBaseIs = MutableLiveData(EnumFabBaseIs.AddTrip)

    fun fabFourAction(): LiveData<EnumFabPopupButtonPositionAction?> = fabFourActionLive

    val updateStartingOdometerText: String
        get() = if (hasTripInProgress.value == true) "Align Odometer" else "Set Starting Odometer"

    fun startingOdometerText(): String = updateStartingOdometerText

    // The trip in progress vehicle's image, shown on the change-vehicle button
    private val tripInProgressVehicleImageLive = MutableLiveData<Drawable?>()
    val vehicleMarkerIconLiveData = MutableLiveData<Drawable?>()
    fun tripInProgressVehicleBitmap(): LiveData<Drawable?> = tripInProgressVehicleImageLive
    /** The trip in progress vehicle's image as the FAB shows it, under the name its image helper posts to. */
    val tripInProgressVehicleImage: MutableLiveData<Drawable?> get() = tripInProgressVehicleImageLive
    fun tripInProgressVehicleDrawable(): Drawable? = tripInProgressVehicleImageLive.value
    fun tripInProgressVehicleImagePadding(): Int = 8

    val latestAppVersionLiveData = MutableLiveData<Event<String>>()

    // Bound to the screen (FragmentTripLogsBinding)
    val contentVisible = MutableLiveData(true)
    val titleText: LiveData<String> = selectedVehicle.map { it?.getDisplayName() ?: "Add a vehicle to log its trips" }
    val iconImage = MutableLiveData(R.drawable.ic_directions_car_white_24dp)
    val iconVisible: MutableLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(hasTripInProgress, FabTripInProgressVisibility(this))
    }
    val badgeImage = MutableLiveData(R.color.colorBusinessMileage)
    val badgeVisible: MutableLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(filter.switchMap(FilterOtherThanVehicleIdToLiveData)) { value = it }
    }
    val mainFabVisible = MutableLiveData(false)
    val mainFabIcon = MutableLiveData(R.drawable.ic_menu_add)
    val popupShown = MutableLiveData(false)
    val popupState = MutableLiveData<FabPopupState>()
    val popupColor = MutableLiveData(R.color.colorPrimary)
    val mainDrawable: LiveData<Drawable?> = fabBaseIs.switchMap(FabBaseImage(app))
    val openDrawable: LiveData<Drawable?> = mainDrawable
    val closeDrawable: LiveData<Drawable?> = liveData { emit(ContextCompat.getDrawable(app, R.drawable.ic_close_24)) }
    val firstOptionLabel: LiveData<String> = fabOneActionLive.switchMap(FabOneTextSource)
    val firstOptionIcon: LiveData<Int?> = fabOneActionLive.switchMap(FabOneImageSource)
    val secondOptionLabel: LiveData<String> = fabTwoActionLive.switchMap(FabTwoTextSource)
    val secondOptionIcon: LiveData<Int> = fabTwoActionLive.switchMap(FabTwoImageSource)
    val thirdOptionLabel: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(fabThreeActionLive, FabThreeTextLabel(this, this@FragmentTripLogsViewModel))
    }
    val thirdOptionIcon: LiveData<Int> = fabThreeActionLive.switchMap { liveData(block = fabThreeImageBlock(it, this)) }
    val fourthOptionLabel: LiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(fabFourActionLive, FabFourTextLambda(this, this@FragmentTripLogsViewModel))
    }
    val fourthOptionIcon: LiveData<Int?> = fabFourActionLive.map { optionIcon(it) }
    val fifthOptionLabel: LiveData<String?> = fabFiveActionLive.switchMap(FabFiveTextLambda)
    val fifthOptionIcon: LiveData<Int?> = fabFiveActionLive.map { optionIcon(it) }
    val controlsVisible: LiveData<Boolean> = vehicles.map { it.size > 1 }
    val secondaryFabIcon = MutableLiveData(R.drawable.ic_car_24dp)
    val textArcText = MutableLiveData("Change Vehicle")
    val textArcChecked = MutableLiveData(false)

    // Events for the screen
    private val navigateToFilterState = MutableLiveData<Event<Pair<TripLogsFiltered, String>>>()
    val navigateToFilterEvent: LiveData<Event<Pair<TripLogsFiltered, String>>> = navigateToFilterState
    private val navigateToSummaryState = MutableLiveData<Event<NavigateModelToTripSummary>>()
    val navigateToSummaryEvent: LiveData<Event<NavigateModelToTripSummary>> = navigateToSummaryState
    private val navigateToVehicleCostsState = MutableLiveData<Event<Boolean>>()
    val navigateToVehicleCostsEvent: LiveData<Event<Boolean>> = navigateToVehicleCostsState
    private val openTripAddEditState = MutableLiveData<Event<DraraRexAddEdit>>()
    val openTripAddEditEvent: LiveData<Event<DraraRexAddEdit>> = openTripAddEditState
    private val openTripInProgressState = MutableLiveData<Event<NavigateModelToFragmentTripInProgress>>()
    val openTripInProgressEvent: LiveData<Event<NavigateModelToFragmentTripInProgress>> = openTripInProgressState
    private val alignOdometerState = MutableLiveData<Event<AlignOdometerInfo>>()
    val alignOdometerEvent: LiveData<Event<AlignOdometerInfo>> = alignOdometerState
    private val tripOdometerState = MutableLiveData<Event<OdometerUpdateInfo>>()
    val tripOdometerEvent: LiveData<Event<OdometerUpdateInfo>> = tripOdometerState
    // The vehicles to choose from, the one chosen now, and whether the choice moves the trip in progress
    private val chooseVehicleState = MutableLiveData<Event<Triple<ArrayList<ListItem>, String?, Boolean>>>()
    val chooseVehicleEvent: LiveData<Event<Triple<ArrayList<ListItem>, String?, Boolean>>> = chooseVehicleState
    private val noVehiclesState = MutableLiveData<Event<Boolean>>()
    val noVehiclesEvent: LiveData<Event<Boolean>> = noVehiclesState
    private val navigateToVehiclesState = MutableLiveData<Event<Boolean>>()
    val navigateToVehiclesEvent: LiveData<Event<Boolean>> = navigateToVehiclesState
    private val confirmTripsState = MutableLiveData<Event<Int>>()
    val confirmTripsEvent: LiveData<Event<Int>> = confirmTripsState
    private val busyConfirmingState = MutableLiveData<Event<MutableList<String>>>()
    val busyConfirmingEvent: LiveData<Event<MutableList<String>>> = busyConfirmingState
    private val refreshListState = MutableLiveData<Event<Boolean>>()
    val refreshListEvent: LiveData<Event<Boolean>> = refreshListState
    private val zeroTouchState = MutableLiveData<Event<Boolean>>()
    val zeroTouchEvent: LiveData<Event<Boolean>> = zeroTouchState
    private val navigateToAreaState = MutableLiveData<Event<EnumFabPopupButtonPositionAction>>()
    val navigateToAreaEvent: LiveData<Event<EnumFabPopupButtonPositionAction>> = navigateToAreaState
    private val videoState = MutableLiveData<Event<VideoNavigation>>()
    val videoEvent: LiveData<Event<VideoNavigation>> = videoState
    // The vehicles to apply once the user has read of a billing or account problem with the subscription
    private val subscriptionProblemState = MutableLiveData<Event<List<Vehicle>>>()
    val subscriptionProblemEvent: LiveData<Event<List<Vehicle>>> = subscriptionProblemState
    private val forceSubscriptionDecisionState = MutableLiveData<Event<Boolean>>()
    val forceSubscriptionDecisionEvent: LiveData<Event<Boolean>> = forceSubscriptionDecisionState

    /** The trips of the filtered vehicle, a page at a time; nothing without a vehicle. */
    private val pagingData: Flow<PagingData<DraraRex>> = filter.asFlow().flatMapLatest { filtered ->
        if (filtered.selectedVehicleId == null) PagingDataMapFlow<DraraRex>(flowOf(Unit))
        else tripRepository.observeLocalTripsForVehicleFilteredPagedFlow(withDistanceMetric(filtered))
    }.cachedIn(viewModelScope)

    fun getPagingDataFlow(): Flow<PagingData<DraraRex>> = pagingData

    /** The logbook's first start; a view rebuilt on the way back from another screen keeps what it lists. */
    fun startOnce(goToVehicleId: String?) {
        if (started) return
        start(goToVehicleId)
        // A vehicle added, edited or deleted meanwhile starts the logbook again: the listed vehicle stays while it is kept
        ioScope.launch { vehiclesRepository.observeLocalVehiclesAsFlow(this).drop(1).collect { start(selectedVehicle.value?.vehicleId) } }
    }

    /**
     * Loads the vehicles and the trip in progress, then lists the trips of the vehicle asked for,
     * else of the trip in progress, else of the listed, the last selected (or first) vehicle.
     */
    fun start(goToVehicleId: String?) {
        val firstStart = !started
        started = true
        ioScope.launch {
            trackingMode = if (settingsRepository.isTrackingAccuracyLive()) "LIVE" else "OPTIMISED"
            val allVehicles = tripInProgressRepository.getVehicles() ?: emptyList()
            val tip = if (tripInProgressRepository.doWeHaveATripInProgress()) tripInProgressRepository.getTripInProgress() else null
            tripInProgressVehicle = tip?.tripVehicle
            vehicles.postValue(allVehicles)
            if (allVehicles.isEmpty()) noVehiclesState.postValue(Event(true))
            val vehicle = allVehicles.firstOrNull { it.vehicleId == goToVehicleId }
                ?: allVehicles.firstOrNull { it.vehicleId == tripInProgressVehicle?.vehicleId }
                ?: allVehicles.firstOrNull { it.vehicleId == selectedVehicle.value?.vehicleId }
                ?: allVehicles.firstOrNull { it.isLastSelected }
                ?: allVehicles.firstOrNull()
            hasTripInProgress.postValue(tip != null)
            tripInProgressVehicleImageLive.postValue(tripInProgressVehicle?.imageMainUri?.let { loadDrawable(it) })
            showVehicle(vehicle, tip != null)
            if (firstStart && getAuthInfo()?.isNotEntitledBillingOrAccountProblem == true) subscriptionProblemState.postValue(Event(allVehicles))
        }
    }

    private fun loadDrawable(uri: android.net.Uri): Drawable? = try {
        getApp().contentResolver.openInputStream(uri)?.use<java.io.InputStream, Drawable?> { Drawable.createFromStream(it, uri.toString()) }
    } catch (e: Exception) {
        null
    }

    /** Lists the vehicle's trips: the filter's other choices stay, and a filter set meanwhile is not undone. */
    private suspend fun showVehicle(vehicle: Vehicle?, tripInProgress: Boolean) {
        selectedVehicle.postValue(vehicle)
        mainFabVisible.postValue(vehicle != null)
        withContext(Dispatchers.Main) {
            val current = filter.value
            if (current == null || current.selectedVehicleId != vehicle?.vehicleId) filter.value = TripLogsFiltered(
                vehicle?.vehicleId, current?.filterDateFrom, current?.filterDateTo, current?.filteredFromToPlaceId,
                current?.filteredTripTypeId, current?.filteredConfirmed, current?.filteredSearchText,
                current?.filteredFuelOrRepairsAndMaintenance
            )
        }
        updateFabActions(vehicle, tripInProgress)
        // The cards show each trip's fuel and ownership cost once the vehicle's costs are known
        tripCostRepository.loadTripCostPerFinancialYearForVehicle(vehicle?.vehicleId, false) { refreshListState.postValue(Event(true)) }
    }

    /** A vehicle without trips of its own is offered its starting odometer. */
    private suspend fun updateFabActions(vehicle: Vehicle?, tripInProgress: Boolean) {
        vehicleHasTrips = vehicle != null && LocalDraraRex.countTripsForVehicle(database, ioScope, vehicle.vehicleId).await() > 0
        setFabActions(tripInProgress, vehicleHasTrips)
    }

    /** Trips were added, changed or deleted: they are listed again, and the popup follows whether the listed vehicle has trips. */
    fun onTripsChanged() {
        filter.value?.let { filter.value = it }
        ioScope.launch {
            // The trip in progress may have been logged meanwhile: the popup follows whether one is left
            val tripInProgress = tripInProgressRepository.doWeHaveATripInProgress()
            hasTripInProgress.postValue(tripInProgress)
            if (!tripInProgress) tripInProgressVehicle = null
            updateFabActions(selectedVehicle.value, tripInProgress)
        }
    }

    /** The fuel and ownership cost per distance unit on the trip's date, null while unknown. */
    fun getTripCosts(tripDateTimeUtc: Long) = tripCostRepository.getTripCost(tripDateTimeUtc)

    /** Sets the popup's five buttons for the state the logbook is in. */
    fun setFabActions(tripInProgress: Boolean, hasTrips: Boolean) {
        fabBaseIs.postValue(if (tripInProgress) EnumFabBaseIs.TripInProgress else EnumFabBaseIs.AddTrip)
        mainFabIcon.postValue(if (tripInProgress) R.drawable.ic_directions_car_white_24dp else R.drawable.ic_menu_add)
        if (tripInProgress) {
            fabOneActionLive.postValue(EnumFabPopupButtonPositionAction.EndTripInProgress)
            fabTwoActionLive.postValue(EnumFabPopupButtonPositionAction.DeleteTripInProgress)
            fabThreeActionLive.postValue(EnumFabPopupButtonPositionAction.UpdateTripInProgressLocation)
            fabFourActionLive.postValue(EnumFabPopupButtonPositionAction.UpdateStartingOdometer)
            fabFiveActionLive.postValue(EnumFabPopupButtonPositionAction.ChangeTripInProgressVehicle)
        } else {
            fabOneActionLive.postValue(EnumFabPopupButtonPositionAction.ManualTripEntry)
            fabTwoActionLive.postValue(EnumFabPopupButtonPositionAction.StartTripManually)
            // A vehicle without trips needs its starting odometer before anything else
            fabThreeActionLive.postValue(
                if (hasTrips) EnumFabPopupButtonPositionAction.SwitchTrackingMode else EnumFabPopupButtonPositionAction.UpdateStartingOdometer
            )
            fabFourActionLive.postValue(EnumFabPopupButtonPositionAction.ZeroTouchTripLogging)
            val automatic = selectedVehicle.value?.tripTrigger?.let { it != ProjectConstants.EnumVehicleTripTrigger.None } ?: false
            fabFiveActionLive.postValue(
                if (automatic) EnumFabPopupButtonPositionAction.TroubleshootTripLogging else EnumFabPopupButtonPositionAction.AutomateTripLoggingTrigger
            )
        }
    }

    private fun optionIcon(action: EnumFabPopupButtonPositionAction?): Int? = when (action) {
        EnumFabPopupButtonPositionAction.ChangeTripInProgressVehicle -> R.drawable.ic_car_24dp
        EnumFabPopupButtonPositionAction.UpdateStartingOdometer -> R.drawable.ic_gauge_white_24dp
        EnumFabPopupButtonPositionAction.ZeroTouchTripLogging -> R.drawable.ic_tree_24dp
        EnumFabPopupButtonPositionAction.AutomateTripLoggingTrigger -> R.drawable.car_child_seat
        EnumFabPopupButtonPositionAction.TroubleshootTripLogging -> R.drawable.ic_help_white_24dp
        else -> null
    }

    private fun withDistanceMetric(filtered: TripLogsFiltered) = TripLogsFilteredWithDistanceMetric(
        filtered.selectedVehicleId, filtered.filterDateFrom, filtered.filterDateTo, filtered.filteredFromToPlaceId,
        filtered.filteredTripTypeId, filtered.filteredConfirmed, filtered.filteredSearchText,
        tripRepository.distanceUnit, tripRepository.fuelUnit, filtered.filteredFuelOrRepairsAndMaintenance
    )

    // region clicks of the screen
    fun onMainFabClicked() {
        popupShown.value = !(popupShown.value ?: false)
    }

    fun onContentClicked() {
        popupShown.value = false
    }

    fun onControlsLayoutClicked() = refreshVehicles()

    fun onSecondaryFabClicked() = refreshVehicles()

    fun onFirstOptionClicked() = onFabAction(fabOneActionLive.value)
    fun onSecondOptionClicked() = onFabAction(fabTwoActionLive.value)
    fun onThirdOptionClicked() = onFabAction(fabThreeActionLive.value)
    fun onFourthOptionClicked() = onFabAction(fabFourActionLive.value)
    fun onFifthOptionClicked() = onFabAction(fabFiveActionLive.value)

    /** What a popup button does; adding, starting and deleting trips need full access. */
    fun onFabAction(action: EnumFabPopupButtonPositionAction?) {
        popupShown.value = false
        val vehicle = selectedVehicle.value
        when (action) {
            EnumFabPopupButtonPositionAction.ManualTripEntry -> withFullAccess(ProjectConstants.EnumSalesPitchViewArea.Trips) {
                openTripAddEditState.value = Event(DraraRexAddEdit(null, vehicle?.vehicleId, false, false, null, null, null, null))
            }
            EnumFabPopupButtonPositionAction.StartTripManually -> withFullAccess(ProjectConstants.EnumSalesPitchViewArea.TripInProgress) {
                if (vehicle != null) openTripInProgressState.value = Event(NavigateModelToFragmentTripInProgress(false, vehicle))
            }
            EnumFabPopupButtonPositionAction.EndTripInProgress -> tripInProgressVehicle?.let {
                openTripInProgressState.value = Event(NavigateModelToFragmentTripInProgress(true, it))
            }
            // The trip in progress screen takes a new location fix when it opens
            EnumFabPopupButtonPositionAction.UpdateTripInProgressLocation -> tripInProgressVehicle?.let {
                openTripInProgressState.value = Event(NavigateModelToFragmentTripInProgress(false, it))
            }
            EnumFabPopupButtonPositionAction.DeleteTripInProgress -> withFullAccess(ProjectConstants.EnumSalesPitchViewArea.TripInProgress) {
                ioScope.launch {
                    tripInProgressRepository.deleteTripInProgressAll(true)
                    hasTripInProgress.postValue(false)
                    tripInProgressVehicle = null
                    setFabActions(false, vehicleHasTrips)
                    showMessage("The trip in progress was deleted.")
                }
            }
            EnumFabPopupButtonPositionAction.SwitchTrackingMode -> switchTrackingMode()
            EnumFabPopupButtonPositionAction.UpdateStartingOdometer -> requestOdometerAlignment()
            EnumFabPopupButtonPositionAction.ChangeTripInProgressVehicle -> offerVehicles(true)
            EnumFabPopupButtonPositionAction.ZeroTouchTripLogging -> zeroTouchState.value = Event(true)
            EnumFabPopupButtonPositionAction.AutomateTripLoggingTrigger,
            EnumFabPopupButtonPositionAction.TroubleshootTripLogging -> navigateToAreaState.value = Event(action)
            null -> {}
        }
    }

    private fun withFullAccess(area: ProjectConstants.EnumSalesPitchViewArea, action: () -> Unit) {
        if (dataRepository.hasFullAccess()) {
            action()
        } else {
            showSalesPitch(
                salesPitchTitle(ProjectConstants.EnumSalesPitchViewAction.Add, area),
                salesPitchMessage(ProjectConstants.EnumSalesPitchViewAction.Add, area)
            )
        }
    }

    private fun switchTrackingMode() {
        val newMode = if (trackingMode == "LIVE") "OPTIMISED" else "LIVE"
        ioScope.launch {
            val result = settingsRepository.updateSettingAsync(this, LocalSetting.settingsKeyTrackingAccuracy(), newMode, "Could not change the tracking mode.").await()
            if (result !is InsertTripResult.InsertTripFailure) {
                trackingMode = newMode
                fabThreeActionLive.postValue(EnumFabPopupButtonPositionAction.SwitchTrackingMode)
                showMessage("Trips are now tracked $newMode.")
            }
        }
    }
    // endregion

    // region vehicles
    /** Offers the vehicles to choose from, the listed one selected. */
    fun refreshVehicles() = offerVehicles(false)

    private fun offerVehicles(forTripInProgress: Boolean) {
        val items = ArrayList<ListItem>()
        vehicles.value?.forEach { items.add(ListItem(it.vehicleId, it.vehicleId, it.getDisplayName())) }
        val chosen = if (forTripInProgress) tripInProgressVehicle?.vehicleId else selectedVehicle.value?.vehicleId
        chooseVehicleState.value = Event(Triple(items, chosen, forTripInProgress))
    }

    fun selectVehicle(item: ListItem?) {
        val vehicle = vehicles.value?.firstOrNull { it.vehicleId == item?.id } ?: return
        // Listed at once, so the start that the vehicles' change below brings keeps it
        selectedVehicle.value = vehicle
        ioScope.launch {
            showVehicle(vehicle, hasTripInProgress.value == true)
            // Kept as the last selected vehicle: the next start of the app opens on it
            LocalVehicle.updateLocalVehicleLastSelected(vehicle.vehicleId, database, this)
        }
    }

    /** Moves the trip in progress to another vehicle. */
    fun setTripVehicle(vehicleId: String) {
        ioScope.launch {
            tripInProgressRepository.changeTripInProgressVehicle(vehicleId)
            tripInProgressVehicle = vehicles.value?.firstOrNull { it.vehicleId == vehicleId }
            tripInProgressVehicleImageLive.postValue(tripInProgressVehicle?.imageMainUri?.let { loadDrawable(it) })
        }
    }

    fun addVehicle() {
        navigateToVehiclesState.value = Event(true)
    }

    /** The vehicles in use once the subscription's problem is read: the listed one stays listed while it is among them. */
    fun applyVehicles(chosen: List<Vehicle>) {
        vehicles.value = chosen
        val listed = chosen.firstOrNull { it.vehicleId == selectedVehicle.value?.vehicleId } ?: chosen.firstOrNull()
        ioScope.launch { showVehicle(listed, hasTripInProgress.value == true) }
    }
    // endregion

    // region odometer
    /**
     * Asks for the odometer: with a trip in progress the vehicle's current odometer is aligned
     * with it (no lower than the last trip's closing odometer plus the distance so far); without
     * one it sets the starting odometer of a vehicle that has no trips yet.
     */
    fun requestOdometerAlignment() {
        val vehicle = selectedVehicle.value ?: return
        ioScope.launch {
            if (hasTripInProgress.value == true) {
                val bounds = tripInProgressRepository.getTripInProgressOdoAndMinimumOdoInfoForVehicleAlignment(tripRepository.distanceUnit, this).await()
                    ?: return@launch
                alignOdometerState.postValue(
                    Event(alignOdometerInfo(EnumAdjustTIPOdometerMode.VehicleAlignCurrentOdo, bounds.currentTIPOdo ?: 0.0, bounds.minimumOdo ?: 0.0))
                )
            } else {
                alignOdometerState.postValue(
                    Event(alignOdometerInfo(EnumAdjustTIPOdometerMode.VehicleStartingOdo, vehicle.currentOdometer, 0.0))
                )
            }
        }
    }

    private fun alignOdometerInfo(mode: EnumAdjustTIPOdometerMode, value: Double, minimum: Double) = when (mode) {
        EnumAdjustTIPOdometerMode.VehicleAlignCurrentOdo -> AlignOdometerInfo(
            mode, "Align Odometer", "Enter the odometer reading of your vehicle right now.", value, minimum,
            "Current Odometer", "The odometer cannot be less than " + ProjectConstants.formatOdometerValue(minimum) + "."
        )
        EnumAdjustTIPOdometerMode.VehicleStartingOdo -> AlignOdometerInfo(
            mode, "Starting Odometer", "Enter the odometer reading of your vehicle before its first trip.", value, minimum,
            "Starting Odometer", "The odometer cannot be negative."
        )
    }

    fun setStartingOdometer(value: Double?) {
        val vehicle = selectedVehicle.value ?: return
        if (value == null || value < 0) return
        ioScope.launch {
            tripInProgressRepository.updateVehicleCurrentOdometerReturnVehicleAsync(
                vehicle.vehicleId, ProjectConstants.roundOdometer(value), this, userId ?: "", userEmail ?: ""
            ).await()
            showMessage("The starting odometer is " + ProjectConstants.formatOdometerValue(value) + ".")
        }
    }

    fun alignOdometer(value: Double?) {
        val vehicle = tripInProgressVehicle ?: selectedVehicle.value ?: return
        if (value == null) return
        // The reading may not be under the minimum its dialog states: the dialog's own message shows instead
        alignOdometerState.value?.peekContent()?.takeIf { value < it.minimumValue }?.let { return showMessage(it.errorToShowWhenValidationFails) }
        ioScope.launch {
            val aligned = tripInProgressRepository.updateVehicleCurrentOdometerAlignWithTripInProgressReturnVehicle(
                vehicle.vehicleId, tripRepository.distanceUnit, value, userId ?: "", userEmail ?: "", this
            ).await()
            if (aligned == null) {
                showMessage("The odometer could not be aligned.")
                return@launch
            }
            // The trip in progress opens at its vehicle's odometer as aligned, as it does when the vehicle's odometer is edited
            aligned?.let { LocalTripInProgress.updateTripsForVehicle(database, this, vehicle.vehicleId, it.vehicleCurrentOdometer).join() }
            showMessage("The odometer is aligned to " + ProjectConstants.formatOdometerValue(value) + ".")
        }
    }
    // endregion

    // region trips
    fun onSnapshotLoading(items: ItemSnapshotList<*>) {
        snapshot = items.filterIsInstance<DraraRex>()
    }

    /** Keeps the listed trips; unconfirmed ones are offered for confirming once. */
    fun onSnapshotLoaded(items: ItemSnapshotList<*>) {
        snapshot = items.filterIsInstance<DraraRex>()
        val unconfirmed = snapshot.count { !it.tripConfirmed }
        if (unconfirmed > 0 && !confirmOffered) {
            confirmOffered = true
            confirmTripsState.value = Event(unconfirmed)
        }
    }

    private var confirmOffered = false

    /** Confirms every listed trip that is not confirmed yet. */
    fun confirmChanges() {
        val toConfirm = snapshot.filter { !it.tripConfirmed }
        if (toConfirm.isEmpty()) return
        busyConfirmingState.value = Event(toConfirm.map { it.tripId }.toMutableList())
        ioScope.launch {
            for (trip in toConfirm) ActionOnConfirmTrip(trip, this@FragmentTripLogsViewModel, logTag)()
        }
    }

    /** A trip's card tapped: the trip opens in trip add/edit. */
    override fun onItemSelected(whichItem: Any) {
        val trip = whichItem as? DraraRex ?: return
        openTripAddEditState.value = Event(DraraRexAddEdit(trip.tripId, trip.tripVehicleId, false, false, null, null, null, null))
    }

    override val deleteConfirmationText: String = "Are you sure you want to delete this trip?"

    /** Deleting a trip needs full access; else the sales pitch shows. */
    override fun canDeleteItem(): Boolean {
        if (dataRepository.hasFullAccess()) return true
        showSalesPitch(
            salesPitchTitle(ProjectConstants.EnumSalesPitchViewAction.Delete, ProjectConstants.EnumSalesPitchViewArea.Trips),
            salesPitchMessage(ProjectConstants.EnumSalesPitchViewAction.Delete, ProjectConstants.EnumSalesPitchViewArea.Trips)
        )
        return false
    }

    /** Deletes the confirmed trip; the vehicle's odometer follows its latest trip again. */
    override fun deleteItem(whichItem: Any) {
        val trip = whichItem as? DraraRex ?: return
        showProgress("Deleting...")
        ioScope.launch {
            try {
                tripRepository.deleteTrip(trip, userId ?: "", userEmail ?: "", DeviceHelper.instance.utcNowMillis(), false)
            } catch (e: Exception) {
                DeleteItemFailure(this@FragmentTripLogsViewModel, logTag, InsertTripResult.InsertTripFailure(e))()
            }
            HideDeleteProgress(this@FragmentTripLogsViewModel)()
            refreshListState.postValue(Event(true))
            updateFabActions(selectedVehicle.value, hasTripInProgress.value == true)
        }
    }

    /** Fills an odometer gap with a new trip, or absorbs it into the trip before the gap. */
    fun fillGap(absorbIntoPriorTrip: Boolean, gap: DraraRexGap?) {
        gap ?: return
        if (absorbIntoPriorTrip) {
            gapBeingClosed = gap
            tripOdometerState.value = Event(
                OdometerUpdateInfo(
                    gap.priorTripId, "Closing Odometer", "The trip before the gap ends where the next trip starts.",
                    gap.subsequentTripOdometerOpening, gap.priorTripOdometerClosing, "Closing Odometer",
                    "The closing odometer cannot be less than " + ProjectConstants.formatOdometerValue(gap.priorTripOdometerClosing) + "."
                )
            )
        } else withFullAccess(ProjectConstants.EnumSalesPitchViewArea.Trips) {
            openTripAddEditState.value = Event(DraraRexAddEdit(null, selectedVehicle.value?.vehicleId, false, false, null, null, null, gap))
        }
    }

    /** Absorbs the gap into the trip after it: that trip then starts where the one before ended. */
    fun ignoreGap(gap: DraraRexGap?) {
        gap ?: return
        gapBeingClosed = gap
        updateTripOdometer(gap.subsequentTripId, gap.priorTripOdometerClosing)
    }

    /**
     * Sets an odometer of a listed trip: the closing one of the trip before a gap being closed,
     * otherwise the opening one.
     */
    fun updateTripOdometer(tripId: String, value: Double) {
        val trip = snapshot.firstOrNull { it.tripId == tripId } ?: return
        val closing = gapBeingClosed?.priorTripId == tripId
        gapBeingClosed = null
        if (closing) trip.tripODOClosing = value else trip.tripODOOpening = value
        trip.tripDistance = trip.tripODOClosing - trip.tripODOOpening
        trip.tripLastModifiedById = userId ?: ""
        trip.tripLastModifiedByName = userEmail ?: ""
        ioScope.launch {
            val result = tripRepository.updateTrip(trip, false, false)
            if (result is InsertTripResult.InsertTripFailure) {
                showSendEmailErrorDialog(logTag, "Updating Trip", result.exception.localizedMessage ?: "An error occurred", result.exception, null)
            } else {
                refreshListState.postValue(Event(true))
            }
        }
    }
    // endregion

    // region filter, summary, guidance
    fun openSearchFilter() {
        val filtered = filter.value ?: return
        navigateToFilterState.value = Event(Pair(filtered, selectedVehicle.value?.getDisplayName() ?: ""))
    }

    fun applyFilter(filtered: TripLogsFiltered) {
        filter.value = filtered
    }

    fun openTripSummary() {
        val vehicle = selectedVehicle.value ?: return
        navigateToSummaryState.value = Event(NavigateModelToTripSummary(vehicle.vehicleId, vehicle.getDisplayName(), vehicle.imageMainUri))
    }

    /** The vehicle cost screen reads the vehicle it shows from its communication object. */
    fun openVehicleCosts() {
        val vehicle = selectedVehicle.value ?: return
        za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleTCO.setVehicleTCOFields(vehicle.vehicleId, vehicle.getDisplayName(),
            vehicle.imageMainUri, za.co.elrebex.triplogbookandroid.communication.EnumVehicleTCOCalledFromProcess.TripLogs)
        navigateToVehicleCostsState.value = Event(true)
    }

    fun navigateToVideo(identifier: ProjectConstants.EnumApplicationVideoIdentifier) {
        videoState.value = Event(VideoNavigation(ProjectConstants.getVideoReference(identifier), null))
    }

    fun navigateToGuidanceVideo(
        identifier: ProjectConstants.EnumApplicationVideoIdentifier,
        afterwards: EnumGuidanceActionToExecuteWhenComeBackFromNavigation
    ) {
        saveDeed(ProjectConstants.EnumDEED.UTO, "Watch guidance video: " + identifier.label + " in " + logTag)
        navigateToVideo(identifier)
    }

    /**
     * The start routines, in turn, from the signed-in user's latest answer: a newer version of the
     * app is announced once, a price change is assessed, then, while the server asks for it and the
     * user is not entitled, the forced subscription decision opens.
     */
    fun runStartRoutines() {
        val info = getAuthInfo() ?: return
        when {
            EnumStartRoutine.CheckAppLatestVersion !in startRoutinesDone ->
                if (info.latestAppVersionCode > DeviceHelper.appVersionCode(getContext())) {
                    publishLatestVersionEvent(this, info.latestAppVersionName)
                    checkLatestVersionSecond(this)
                } else checkLatestVersionFirst(this)
            EnumStartRoutine.CheckPriceChangeRequiredDone in startRoutinesDone ->
                if (info.isForceSubscriptionDecision && !dataRepository.isUserEntitled() && !subscriptionDecisionShowing) {
                    subscriptionDecisionShowing = true
                    forceSubscriptionDecisionState.value = Event(true)
                }
        }
    }

    fun onStartRoutineCompleted(type: EnumStartRoutine) {
        startRoutinesDone.add(type)
        if (type == EnumStartRoutine.CheckAppLatestVersion) AssessPriceChangeRequiredAction(this)() else runStartRoutines()
    }

    /** The forced subscription decision closed; it asks for the entitlement again when its choice changed it. */
    fun onSubscriptionDecisionClosed(reloadProfile: Boolean) {
        subscriptionDecisionShowing = false
        if (reloadProfile) dataRepository.initialiseState()
    }

    fun advanceRoutine(type: EnumStartRoutine) = onStartRoutineCompleted(type)

    fun onTripStatusUpdated(tripId: String, busyConfirming: Boolean) {
        if (!busyConfirming) {
            busyConfirmingState.value = Event(mutableListOf())
            refreshListState.value = Event(true)
        }
    }

    fun onLocationMessage(message: String) = showMessage(message)

    fun afterLocationReceived() = refreshListState.postValue(Event(true))

    /** The current location for the logbook: its messages show, a fix refreshes the list. */
    val locationHelperMultiProvider by lazy {
        LocationHelperMultiProvider(getContext(), object : LocationHelperListener {
            override fun onPreferredProviderChanged(currentProvider: LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider) {}
            override fun onLocationReceived(result: LibraryLocationExtractedLocationInfo, activity: LibraryActivityRecognitionDetectedActivity?, timestamp: Long) { afterLocationReceived() }
            override fun onLocationTimeout() { onLocationMessage("Your location could not be determined in time.") }
            override fun onLocationFailed(anErrorOccurred: Boolean, forceSharedPreferencesForUpdates: Boolean, anError: Exception?) { onLocationMessage("Your location could not be determined.") }
            override fun onLocationStatusMessage(message: String) { onLocationMessage(message) }
        }, false)
    }
    // endregion
}

/** The trip repository the view model's steps save through. */
internal fun getLogRepository(model: FragmentTripLogsViewModel): RepositoryDraraRex = model.tripRepository

/** A trip's confirmation has been saved (or not): it is no longer busy and the list shows it. */
internal fun updateTripStatus(model: FragmentTripLogsViewModel, tripId: String, busyConfirming: Boolean) {
    model.onTripStatusUpdated(tripId, busyConfirming)
}
