package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.DeviceHelper
import app.event.Event
import app.mapper.TripInProgressRouteMapper
import app.model2.TripInProgress
import callbacks.LocationCallback
import com.google.android.gms.maps.model.LatLng
import fabpopup.FormEntryData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.background.BackgroundWorkerTripTrigger
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute
import za.co.elrebex.triplogbookandroid.data.entities.insertTripInProgressRouteAsync
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripInProgress
import za.co.elrebex.triplogbookandroid.location.LocationHelper
import za.co.elrebex.triplogbookandroid.models.DraraRexPlaceCoordsWithInfo
import za.co.elrebex.triplogbookandroid.models.TripInProgressRoute
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripInProgress
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperTrip
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserTripActionType

/**
 * The trip in progress: starts one by hand for the vehicle given, and shows its distance, duration
 * and speed as the live-tracked fixes are stored. Ending it hands the trip to the trip add/edit
 * screen, which logs it. What the views of fragment_trip_in_progress show, by binding name:
 * speedLabel the distance, durationText and startAddress the time travelled, activityNote and
 * lastSpeedIndicator the speed, averageSpeedText the average speed, startTextOnlyNoEvent the
 * odometer, movingText the From place, timeText the start, startNote the vehicle, endAddress the
 * current location, statusText whether the trip is live tracked, warningText what is wrong.
 */
class FragmentTripInProgressViewModel(app: Application) : BoilerplateViewModel(app), LocationCallback {

    /** Where starting or updating a trip in progress is. */
    enum class EnumTIPProcessStep { Idle, LocationRequested, LocationProcessDone, Started }

    private val tripInProgressRepository by lazy { RepositoryTripInProgress(database, app.applicationContext) }
    private val distanceMetric by lazy { DraraRexHelperDistance(app).distanceMetric }

    var mTripInProgress: DraraRexHelperTrip? = null
    val mLocationProvider = LocationHelper(app, this, false)
    val mCurrentLocationInfo = MutableLiveData<String>()
    val mCurrentLocationReady = MutableLiveData(false)
    /** Where the trip is now, for its map: the latest live-track fix, or the current location before one */
    val currentPosition = MutableLiveData<LatLng>()
    var mTripActionType = EnumUserTripActionType.Waypoint
    private var processStep = EnumTIPProcessStep.Idle
    private var lastLocation: LibraryLocationExtractedLocationInfo? = null
    private var currentTrip: TripInProgress? = null
    private var vehicle: Vehicle? = null
    private var distanceInMeters = 0.0
    private var lastFixUtc = 0L
    private var ticker: Job? = null
    private var liveTrack: Job? = null

    private val finishState = MutableLiveData<Event<Boolean>>()
    /** true when the trip in progress ends and is to be logged, false when the screen just closes. */
    val finishEvent: LiveData<Event<Boolean>> = finishState

    // region the binding's values

    val speedLabel = MutableLiveData(SpannableStringBuilder())
    val distanceText = MutableLiveData(true)
    val durationText = MutableLiveData(SpannableStringBuilder())
    val startAddress = MutableLiveData("")
    val activityNote = MutableLiveData(SpannableStringBuilder())
    val fabPopupEnabled = MutableLiveData(true)
    val lastSpeedIndicator = MutableLiveData(0.0)
    val averageSpeedText = MutableLiveData(SpannableStringBuilder())
    val travelledText = MutableLiveData(false)
    val startTextOnlyNoEvent = MutableLiveData(SpannableStringBuilder())
    val movingText = MutableLiveData(SpannableStringBuilder())
    val startTime = MutableLiveData(false)
    var timeText: String = ""
        private set
    val startNote = MutableLiveData(SpannableStringBuilder())
    val mapReady = MutableLiveData(true)
    val endAddress = MutableLiveData(SpannableStringBuilder())
    val statusText = MutableLiveData(SpannableStringBuilder())
    val recordingActivity = MutableLiveData(true)
    val warningText = MutableLiveData(SpannableStringBuilder())
    val stopping = MutableLiveData("End Trip")
    val resuming = MutableLiveData(false)
    val resumeFabContDesc = MutableLiveData(R.drawable.ic_play_24)
    val footerText = MutableLiveData("Tap End Trip when you arrive.")
    val eventStatus = MutableLiveData("")
    val endTime = MutableLiveData(true)
    val startOdometer = MutableLiveData(true)
    val loading = MutableLiveData(true)
    val fabPopup = MutableLiveData(5)
    val fabPopupEnabledPauseTrackingSubscription = MutableLiveData(true)
    /** The FAB menu's entries, in the order of the first to fifth actions. */
    val noteModePauseTrackingSubscription = MutableLiveData(
        FormEntryData(
            listOf("Update My Location", "End Trip", "Pause or Resume LIVE Tracking", "Delete Trip In Progress", "Close"),
            listOf(R.drawable.baseline_gps_fixed_24, R.drawable.ic_sw_stop_black, R.drawable.ic_play_24, R.drawable.ic_delete, R.drawable.ic_close_24)
        )
    )

    val tripInProgress = MutableLiveData(false)
    @get:JvmName("getIsStarted")
    val isStarted = MutableLiveData(false)
    val meetsBasicSpeed = MutableLiveData(false)
    val screenIsLocked = MutableLiveData(false)
    val enterReasonForSerialLog = MutableLiveData(false)
    val tripFinishedPrompt = MutableLiveData(false)
    val waitingForAddLog = MutableLiveData(false)
    val inTopBarMenu = MutableLiveData(false)
    val displayRecordingActive = MutableLiveData(false)
    val showEndTripInfo = MutableLiveData(false)

    // endregion

    // region starting

    /**
     * Shows the trip in progress, or starts one for the vehicle given: its start place is the place
     * the current location lies in. A finish request ends it at once.
     */
    fun initialise(navigation: NavigateModelToFragmentTripInProgress) {
        if (processStep != EnumTIPProcessStep.Idle) return
        vehicle = navigation.vehicle
        ioScope.launch {
            val current = if (tripInProgressRepository.doWeHaveATripInProgress()) tripInProgressRepository.getTripInProgress() else null
            if (current != null) {
                showTripInProgress(current)
                if (navigation.finishRequested) endTrip()
            } else if (navigation.finishRequested) {
                finishState.postValue(Event(false))
            } else {
                uiScope.launch { requestStart() }
            }
        }
    }

    private fun requestStart() {
        mTripActionType = EnumUserTripActionType.Start
        setProcessStep(EnumTIPProcessStep.LocationRequested)
        mLocationProvider.startLocationUpdates(
            DeviceHelper.errorTag(20), "Location General", ProjectConstants.EnumLocationUpdateRequestedBy.TripInProgress,
            true, true, false, false, LocationHelper.LocationProviderMode.GPSOnly
        )
    }

    /** A trip in progress for the vehicle, started now, live tracked. */
    private fun startTrip() {
        mTripActionType = EnumUserTripActionType.Waypoint
        val theVehicle = vehicle ?: return finishState.postValue(Event(false))
        ioScope.launch {
            val helper = DraraRexHelperTrip(getApp(), ProjectConstants.EnumDraraRexHelperMode.ManualDraraRexAddEdit, null)
            helper.loadTripInProgressPlaces()
            helper.setVehicle(theVehicle)
            mTripInProgress = helper
            val location = lastLocation
            val fromPlace = location?.let { helper.placeAt(it.latitude, it.longitude) }
            val fromCoords = if (fromPlace == null && location != null) {
                DraraRexPlaceCoordsWithInfo("TIP", location.latitude, location.longitude, ProjectConstants.EnumDraraRexPlaceOrientation.From)
            } else null
            // The trip starts when and where its start fix was taken
            val newTripInProgress = TripInProgress(
                DeviceHelper.randomUuid(), location?.locationTimeLong ?: DeviceHelper.utcNowMillis(), userId ?: "", theVehicle, theVehicle.currentOdometer,
                fromPlace, fromCoords?.let { "Current Location" }, fromCoords, null, null, null,
                ProjectConstants.EnumTripInProgressStartedBy.Manual, true, ProjectConstants.EnumDraraRexType.Unknown,
                null, null, null, null, false
            )
            tripInProgressRepository.insertTripInProgress(getApp(), newTripInProgress, false)
            // The vehicle leaves the place it may have started from, as when an automatic trip starts
            tripInProgressRepository.deleteTripPossibleFromAll()
            // The start fix is the route's first waypoint, as an automatic start's is
            location?.let {
                LocalTripInProgressRoute.insertTripInProgressRouteAsync(database, this, TripInProgressRouteMapper.toLocal(TripInProgressRoute(
                    DeviceHelper.randomUuid(), DeviceHelper.utcNowMillis(), it.locationTimeLong, it.latitude, it.longitude, it.theAccuracyInMeterRadius,
                    0.0, null, it.theSpeedInMetersPerSecondOverGround?.toDouble(), it.theSpeedInMetersPerSecondOvergroundAccuracy?.toDouble()
                ))).join()
            }
            tripInProgressRepository.updateTripInProgressTrackingAccuracyAsync(getApp(), true, this).await()?.let {
                warningText.postValue(SpannableStringBuilder("Live tracking could not start: ${it.localizedMessage ?: it}"))
            }
            helper.startTripInProgress(false, theVehicle.getDisplayName(), fromPlace != null, fromPlace?.placeDescription, userId)
            showTripInProgress(newTripInProgress)
        }
    }

    private fun showTripInProgress(current: TripInProgress) {
        currentTrip = current
        current.tripVehicle?.let { vehicle = it }
        setProcessStep(EnumTIPProcessStep.Started)
        timeText = "Started ${ProjectConstants.formatStartTime(current.tripStartDateTimeUTCLong)}"
        movingText.postValue(SpannableStringBuilder("From: " + (current.tripFromPlace?.placeDescription ?: current.tripFromPlaceManualDescription ?: "Unknown")))
        startTime.postValue(true)
        startNote.postValue(SpannableStringBuilder(vehicle?.getDisplayName() ?: ""))
        statusText.postValue(SpannableStringBuilder(if (current.tripIsLiveTracked) "LIVE Tracking" else "OPTIMISED Tracking"))
        displayRecordingActive.postValue(current.tripIsLiveTracked)
        resuming.postValue(true)
        tripInProgress.postValue(true)
        isStarted.postValue(true)
        loading.postValue(false)
        showProgress(current)
        watchLiveTrack()
        ticker?.cancel()
        ticker = uiScope.launch {
            while (isActive) {
                showProgress(current)
                delay(1000L)
            }
        }
    }

    // endregion

    // region progress as fixes are stored

    private fun watchLiveTrack() {
        liveTrack?.cancel()
        liveTrack = ioScope.launch {
            tripInProgressRepository.loadLiveTrackFlow().collect { onLiveTrack(it) }
        }
    }

    /** The distance is the sum of the fixes' distances from the fix before; the speed is the last fix's. */
    fun onLiveTrack(points: List<LocalTripInProgressLiveTrack>) {
        distanceInMeters = points.sumOf { it.logDistanceToPrevious }
        val lastFix = points.maxByOrNull { it.logDateTimeUTCLong }
        lastFixUtc = lastFix?.logDateTimeUTCLong ?: 0L
        val metersPerSecond = lastFix?.theSpeedInMetersPerSecondOverGround ?: 0.0
        val speed = DraraRexHelperDistance.metricPerHourFor(metersPerSecond.toFloat(), distanceMetric)
        lastSpeedIndicator.postValue(speed.metricPerHourWithFraction ?: 0.0)
        activityNote.postValue(SpannableStringBuilder(speed.metricPerHourString))
        meetsBasicSpeed.postValue((speed.metricPerHourWithFraction ?: 0.0) >= 5.0)
        lastFix?.let { currentPosition.postValue(LatLng(it.logLatitude, it.logLongitude)) }
        currentTrip?.let { showProgress(it) }
    }

    private fun showProgress(current: TripInProgress) {
        val distance = DraraRexHelperDistance.convertMetersToMetric(distanceInMeters, distanceMetric)
        // The trip has lasted at least until its latest fix
        val elapsedMillis = (maxOf(DeviceHelper.utcNowMillis(), lastFixUtc) - current.tripStartDateTimeUTCLong).coerceAtLeast(0L)
        speedLabel.postValue(SpannableStringBuilder("${ProjectConstants.formatDistance(distance)} $distanceMetric"))
        durationText.postValue(SpannableStringBuilder(formatDuration(elapsedMillis)))
        startAddress.postValue(formatElapsed(elapsedMillis))
        val opening = current.tripODOOpen ?: current.tripVehicle?.currentOdometer ?: 0.0
        startTextOnlyNoEvent.postValue(SpannableStringBuilder("Odometer ${ProjectConstants.formatOdometerValue(opening + distance)}"))
        val hours = elapsedMillis / 3_600_000.0
        if (hours > 0.0) {
            val average = DraraRexHelperDistance.metricPerHourFor((distanceInMeters / (elapsedMillis / 1000.0)).toFloat(), distanceMetric)
            averageSpeedText.postValue(SpannableStringBuilder("Average ${average.metricPerHourString}"))
        }
        travelledText.postValue(hours > 0.0)
    }

    // endregion

    // region locations

    fun hasCurrentLocation(): Boolean = lastLocation != null

    fun showLocationMessage(message: String) {
        eventStatus.postValue(message)
    }

    fun setProcessStep(step: EnumTIPProcessStep) {
        processStep = step
        if (step == EnumTIPProcessStep.LocationProcessDone && mTripActionType == EnumUserTripActionType.Start) startTrip()
    }

    override fun onLocationHelperLocationReceived(result: LibraryLocationExtractedLocationInfo, activity: LibraryActivityRecognitionDetectedActivity?, counter: Long) {
        lastLocation = result
        currentPosition.value = LatLng(result.latitude, result.longitude)
        mCurrentLocationInfo.value = ProjectConstants.getPlaceName(result.locationTimeLong, result.theAccuracyInMeterRadius)
        endAddress.value = SpannableStringBuilder("Current Location: ${mCurrentLocationInfo.value}")
        mCurrentLocationReady.value = true
        if (mTripActionType != EnumUserTripActionType.Start) showMessage("Your location is current.")
        setProcessStep(EnumTIPProcessStep.LocationProcessDone)
    }

    override fun onLocationHelperStatusMessage(message: String) = showLocationMessage(message)

    /** Without a fix the trip starts from no place. */
    override fun onLocationHelperLocationNotForthcoming(permissionsGranted: Boolean, locationProvidersAvailable: Boolean, exception: Exception?) {
        warningText.value = SpannableStringBuilder(
            when {
                !permissionsGranted -> "Location permission is needed to track the trip."
                !locationProvidersAvailable -> "Turn on your phone's location to track the trip."
                else -> "Your location is not available: ${exception?.localizedMessage ?: "no fix"}."
            }
        )
        setProcessStep(EnumTIPProcessStep.LocationProcessDone)
    }

    override fun onLocationHelperPreferredProviderChanged(currentProvider: LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider) {}

    // endregion

    // region the binding's clicks

    /**
     * The trip ends at its latest fix since its start, made its last waypoint as an automatic trip's
     * end is: the path tracked live since the waypoint before becomes that leg's polyline.
     */
    private fun endTrip() {
        ticker?.cancel()
        liveTrack?.cancel()
        ioScope.launch {
            val trigger = BackgroundWorkerTripTrigger.getOrCreate(getApp())
            val start = currentTrip?.tripStartDateTimeUTCLong ?: 0L
            val end = listOfNotNull(trigger.lastLocation, lastLocation).filter { it.locationTimeLong > start }.maxByOrNull { it.locationTimeLong }
            if (end == null) finishState.postValue(Event(true))
            else trigger.processTripTrigger(end, null, null, true) { finishState.postValue(Event(true)) }
        }
    }

    fun onStopClicked() = endTrip()

    fun onEndClicked() = endTrip()

    /** Pausing stops live tracking: the trip continues on major location changes only. */
    fun onPauseClicked() = setLiveTracked(false)

    fun onResumeClicked() = setLiveTracked(true)

    private fun setLiveTracked(isLiveTracked: Boolean) {
        ioScope.launch {
            tripInProgressRepository.updateTripInProgressTrackingAccuracyAsync(getApp(), isLiveTracked, this).await()
            tripInProgressRepository.getTripInProgress()?.let { showTripInProgress(it) }
        }
    }

    fun onContainerClicked() {
        startOdometer.value = startOdometer.value != true
    }

    /** Update My Location */
    fun onFirstActionClicked() {
        mTripActionType = EnumUserTripActionType.Waypoint
        setProcessStep(EnumTIPProcessStep.LocationRequested)
        mLocationProvider.startLocationUpdates(
            DeviceHelper.errorTag(20), "Location General", ProjectConstants.EnumLocationUpdateRequestedBy.TripInProgress,
            true, true, false, false, LocationHelper.LocationProviderMode.GPSOnly
        )
    }

    /** End Trip */
    fun onSecondActionClicked() = endTrip()

    /** Pause or resume live tracking */
    fun onThirdActionClicked() = setLiveTracked(displayRecordingActive.value != true)

    /** Delete the trip in progress, behind full access */
    fun onFourthActionClicked() {
        if (!dataRepository.hasFullAccess()) {
            showSalesPitch(
                salesPitchTitle(ProjectConstants.EnumSalesPitchViewAction.Delete, ProjectConstants.EnumSalesPitchViewArea.TripInProgress),
                salesPitchMessage(ProjectConstants.EnumSalesPitchViewAction.Delete, ProjectConstants.EnumSalesPitchViewArea.TripInProgress)
            )
            return
        }
        ioScope.launch {
            tripInProgressRepository.deleteTripInProgressAll(true)
            finishState.postValue(Event(false))
        }
    }

    /** Close this screen; the trip goes on */
    fun onFifthActionClicked() = finishState.postValue(Event(false))

    /** Show or hide the trip's details */
    fun onSixthActionClicked() = onContainerClicked()

    override fun onCleared() {
        mLocationProvider.stopLocationUpdates()
        ticker?.cancel()
        liveTrack?.cancel()
        super.onCleared()
    }

    // endregion

    companion object {
        /** "1h 05m" */
        fun formatDuration(millis: Long): String {
            val minutes = millis / 60_000L
            return String.format(java.util.Locale.US, "%dh %02dm", minutes / 60, minutes % 60)
        }

        /** "01:05:09" */
        fun formatElapsed(millis: Long): String {
            val seconds = millis / 1000L
            return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60)
        }
    }
}
