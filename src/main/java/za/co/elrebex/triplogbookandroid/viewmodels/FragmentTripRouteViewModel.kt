/*
 * Backs a trip route map screen. bindTripRoute takes the trip's optional times, places, odometer
 * and distance, posts formatted label text and visibility flags to LiveData, and finally hands the
 * route repository a TripRouteFilter. The repository's route-point flow feeds plotRoute, which
 * stores each list in routePoints and emits an Event. The screen can then call createRouteRequest
 * to combine the start place, waypoints, end place and stored trip route into a
 * MapRouteInformation. Button actions post one-shot Events, and the last block re-exposes the same
 * state under the names the screen's binding reads.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.device.DeviceHelper
import app.event.Event
import kotlinx.coroutines.launch
import app.mapper.MapRouteInfoMapper
import app.model2.MapRouteInformation
import app.model2.TripRouteFilter
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripRoute
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint
import android.text.SpannableStringBuilder
import androidx.lifecycle.map
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumMapInfoViewTogglePosition.Hidden
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumMapInfoViewTogglePosition.Visible

class FragmentTripRouteViewModel(app: Application) : BoilerplateViewModel(app) {
    /**
     * Set by bindTripRoute and read later by publishAccurateDistance and createRouteRequest, so
     * both report the value from the last bind.
     */
    var inaccurateDistance: Boolean = false
    var startPlace: Place? = null
    var endPlace: Place? = null
    /**
     * Written by createRouteRequest; it is true only after a call that returned null.
     */
    var routeEmpty = false
    override var logTag = "FragmentTripRouteViewModel"

    private val tripRouteRepository: RepositoryTripRoute = RepositoryTripRoute(
        database,
        app.applicationContext
    )
    /**
     * Built on first access, which here is the first bindTripRoute or createRouteRequest call.
     */
    private val repoSettings: RepositorySettings by lazy {
        RepositorySettings(
            database,
            app.applicationContext
        )
    }

    /**
     * Latest waypoints from the repository flow. It stays empty until the first emission, so a
     * createRouteRequest call before then sees no waypoints.
     */
    private var routePoints: List<TripRouteWaypoint> = listOf()
    /**
     * The Event payload is always true and only signals that new points arrived; the points
     * themselves go into routePoints. A MediatorLiveData only listens to its source while it has
     * an active observer, so routePoints is not updated while nothing observes plotRoute.
     */
    val plotRoute: LiveData<Event<Boolean>> = MediatorLiveData<Event<Boolean>>().also { live ->
        live.addSource(tripRouteRepository.routePointsFlow().asLiveData(), Observer<List<TripRouteWaypoint>> {
            routePoints = it
            live.setValue(Event(true))
        })
    }

    private val mutableAccurateDistance = MutableLiveData<Event<Boolean>>()
    val accurateDistance: LiveData<Event<Boolean>> = mutableAccurateDistance
    private val mutableRouteRefresh = MutableLiveData<Event<Boolean>>()
    val routeRefresh: LiveData<Event<Boolean>> = mutableRouteRefresh
    /**
     * Starts as hide_icon to match mapInfoPosition starting as Hidden.
     */
    var infoToggleIcon: MutableLiveData<Int> = MutableLiveData(R.drawable.hide_icon)
    /**
     * A plain String, not LiveData, so a change made in bindTripRoute shows only when
     * startButtonText is read again.
     */
    var accuracyMessage: String = "INACCURATE DISTANCE?"
    val accuracyVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    private val mutableMapInfoToggle = MutableLiveData<Event<ProjectConstants.EnumMapInfoViewTogglePosition>>()
    val mapInfoToggle: LiveData<Event<ProjectConstants.EnumMapInfoViewTogglePosition>> = mutableMapInfoToggle
    /**
     * Current info-panel state that toggleMapInfo flips.
     */
    var mapInfoPosition = Hidden

    var distanceUnit = "KM"

    val title: String = "Trip Information"
    var startTimeText = MutableLiveData<String>()
    var startTimeVisible = MutableLiveData<Boolean>()
    var startPlaceText = MutableLiveData<String>()
    var startPlaceVisible: MutableLiveData<Boolean> = MutableLiveData()
    var endPlaceText = MutableLiveData<String>()
    var endPlaceVisible: MutableLiveData<Boolean> = MutableLiveData()
    var timeRangeText = MutableLiveData<String>()
    var timeRangeVisible: MutableLiveData<Boolean> = MutableLiveData()
    var odometerText = MutableLiveData<String>()
    var odometerVisible: MutableLiveData<Boolean> = MutableLiveData()
    var routeDistanceText = MutableLiveData<String>()
    var accuracyText = MutableLiveData<String>()

    fun errorPlottingRoute(e: Exception) {
        // The same timestamp prefixes the dialog and the log entry, so the two can be matched up.
        val place = "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()}"
        // The dialog is launched on uiScope, while the log line below is written at once without
        // waiting for it.
        uiScope.launch {
            showSendEmailErrorDialog(
                place,
                "Plotting Route",
                e.localizedMessage ?: "An error occurred",
                e,
                null
            )
        }
        this.logError("$place - ${e.localizedMessage ?: e}")
    }

    /**
     * Any position other than Hidden gets the forward icon. toggleMapInfo does not call this, so
     * callers must keep the icon and the position in step.
     */
    fun updateInfoToggleIcon(newPosition: ProjectConstants.EnumMapInfoViewTogglePosition) {
        if (newPosition == Hidden)
            this.infoToggleIcon.postValue(R.drawable.hide_icon)
        else
            this.infoToggleIcon.postValue(R.drawable.forward_icon)
    }

    fun logError(what: String) {
        logRecord("Maps", "TripRouteViewModel", what, true, false)
    }

    /**
     * A map click ends the screen through fragmentIsDone.
     */
    fun reload() {
        fragmentIsDone()
    }

    fun refreshRoute() {
        this.mutableRouteRefresh.postValue(Event(true))
    }

    /**
     * Posts the flag from the last bindTripRoute, or false if none has run.
     */
    fun publishAccurateDistance() {
        mutableAccurateDistance.postValue(Event(inaccurateDistance))
    }

    /**
     * The position is flipped first and the new value posted, so observers always receive the
     * state now in force.
     */
    fun toggleMapInfo() {
        if (mapInfoPosition == Hidden) {
            mapInfoPosition = Visible
            mutableMapInfoToggle.postValue(Event(Visible))
        } else {
            mapInfoPosition = Hidden
            mutableMapInfoToggle.postValue(Event(Hidden))
        }
    }

    fun bindTripRoute(
        tripStartTime: Long?,
        tripStartPlace: Place?,
        tripStartPlaceDescription: String?,
        tripEndPlace: Place?,
        tripEndPlaceDescription: String?,
        routeViewSource: ProjectConstants.EnumTripRouteViewSource,
        tripId: String?,
        inaccurateDistance: Boolean,
        timeRangeStart: String?,
        timeRangeEnd: String?,
        odometer: Double?,
        routeDistance: Double
    ) {
        // Each optional input either hides its row when null or posts its text and then a true
        // visible flag. postValue allows binding from any thread.
        this.inaccurateDistance = inaccurateDistance
        // The unit is re-read from settings on every bind.
        this.distanceUnit = repoSettings.getDistanceMeasuringMetric()
        if (tripStartTime == null) {
            startTimeVisible.postValue(false)
        } else {
            val time = ProjectConstants.formatStartTime(tripStartTime)
            startTimeText.postValue(ProjectConstants.startTimeLabel(getApp().applicationContext, time))
            startTimeVisible.postValue(true)
        }
        // Visibility depends only on the start; a null timeRangeEnd is passed through to
        // formatTimeRange.
        if (timeRangeStart == null)
            timeRangeVisible.postValue(false)
        else {
            timeRangeText.postValue(ProjectConstants.formatTimeRange(timeRangeStart, timeRangeEnd))
            timeRangeVisible.postValue(true)
        }
        if (odometer == null)
            odometerVisible.postValue(false)
        else {
            odometerText.postValue(
                ProjectConstants.odometerLabel(
                    getApp().applicationContext,
                    ProjectConstants.formatOdometer(odometer, false)
                )
            )
            odometerVisible.postValue(true)
        }
        startPlace = tripStartPlace
        // The row shows if either source exists. The description string wins when both are given
        // because it is assigned second. For example, a Place plus the description "Depot" gives a
        // label built from formatStartPlace("Depot").
        if (startPlace == null && tripStartPlaceDescription == null)
            startPlaceVisible.postValue(false)
        else {
            var place: String? = null
            if (startPlace != null) {
                place = ProjectConstants.formatStartPlace(startPlace!!.description)
            }
            if (tripStartPlaceDescription != null) {
                place = ProjectConstants.formatStartPlace(tripStartPlaceDescription)
            }
            startPlaceText.postValue(ProjectConstants.startPlaceLabel(getApp().applicationContext, place))
            startPlaceVisible.postValue(true)
        }
        endPlace = tripEndPlace
        // The same rule as for the start place: tripEndPlaceDescription overrides endPlace's
        // description when both are present.
        if (endPlace == null && tripEndPlaceDescription == null)
            endPlaceVisible.postValue(false)
        else {
            var place: String? = null
            if (endPlace != null)
                place = ProjectConstants.formatEndPlace(endPlace!!.description)
            if (tripEndPlaceDescription != null)
                place = ProjectConstants.formatEndPlace(tripEndPlaceDescription)
            endPlaceText.postValue(ProjectConstants.endPlaceLabel(getApp().applicationContext, place))
            endPlaceVisible.postValue(true)
        }
        // Route distance has no visibility flag; it is always posted, formatted with the unit read
        // above and the accuracy flag.
        routeDistanceText.postValue(
            ProjectConstants.routeDistanceLabel(
                getApp().applicationContext,
                ProjectConstants.formatRouteDistance(
                    routeDistance,
                    distanceUnit,
                    inaccurateDistance,
                    false,
                    false
                )
            )
        )
        accuracyText.postValue(
            ProjectConstants.distanceAccuracyLabel(
                getApp().applicationContext,
                ProjectConstants.formatDistanceAccuracy(inaccurateDistance)
            )
        )
        accuracyVisible.postValue(true)
        // Chooses the button prompt from the accuracy flag.
        accuracyMessage = if (inaccurateDistance)
            "INACCURATE DISTANCE?"
        else
            "NEED REAL TIME MAP UPDATES?"
        // Posted after every label, giving the repository the view source and trip id to filter
        // the route by.
        tripRouteRepository.routeFilter().postValue(TripRouteFilter(routeViewSource, tripId))
    }

    /**
     * Returns null only when there is no start place, no waypoints and no end place, and the
     * stored trip route is null or empty. For example, nulls, no waypoints and [] give routeEmpty
     * = true and null, while three stored places build a request from them. routeEmpty is reset
     * first so a stale true from an earlier call is cleared.
     */
    fun createRouteRequest(): MapRouteInformation? {
        val tripRoute = tripRouteRepository.tripRoutePoints()
        routeEmpty = false
        if (startPlace == null && routePoints.isEmpty() && endPlace == null) {
            if (tripRoute.isNullOrEmpty()) {
                routeEmpty = true
                return null
            }
        }
        // Here routeEmpty is false, so true is always passed. The metric is read from settings
        // again rather than taken from distanceUnit.
        return MapRouteInfoMapper.buildMapRouteInfo(
            startPlace,
            routePoints,
            endPlace,
            tripRoute ?: mutableListOf<Place>(),
            inaccurateDistance,
            !routeEmpty,
            repoSettings.getDistanceMeasuringMetric(),
            false
        )
    }

    // region The screen (its binding and fragment) reads the panel and calls the actions under these names
    val routeResult: LiveData<Event<Boolean>> get() = plotRoute
    fun reportPlottingError(e: Exception) = errorPlottingRoute(e)

    val dateText: String get() = title
    val startButtonText: String get() = accuracyMessage
    val startButtonVisible: LiveData<Boolean> get() = accuracyVisible
    val fabSecondaryIcon: LiveData<Int> get() = infoToggleIcon
    /**
     * Each mapped LiveData wraps every posted string in a SpannableStringBuilder, and only emits
     * while observed.
     */
    val timeText = startTimeText.map { SpannableStringBuilder(it) }
    val timeTextVisible: LiveData<Boolean> get() = startTimeVisible
    val statusText = startPlaceText.map { SpannableStringBuilder(it) }
    val statusTextVisible: LiveData<Boolean> get() = startPlaceVisible
    val labelEndText = endPlaceText.map { SpannableStringBuilder(it) }
    val labelEndVisible: LiveData<Boolean> get() = endPlaceVisible
    val durationText = timeRangeText.map { SpannableStringBuilder(it) }
    val durationTextVisible: LiveData<Boolean> get() = timeRangeVisible
    val distanceText = odometerText.map { SpannableStringBuilder(it) }
    val distanceTextVisible: LiveData<Boolean> get() = odometerVisible
    /**
     * labelStartText carries the route distance label and speedText the accuracy label, despite
     * their names.
     */
    val labelStartText = routeDistanceText.map { SpannableStringBuilder(it) }
    val speedText = accuracyText.map { SpannableStringBuilder(it) }

    /**
     * Click handlers forward to the actions above: the map closes the screen, the secondary FAB
     * toggles the info panel, the tertiary FAB refreshes the route, and the start button publishes
     * the accuracy flag.
     */
    fun onMapClick() = reload()
    fun onFabSecondaryClick() = toggleMapInfo()
    fun onFabTertiaryClick() = refreshRoute()
    fun onStartButtonClick() = publishAccurateDistance()
    // endregion

    //The visibility names the route screen's binding reads, in the order its lines stand...
    fun getButtonVisible(): LiveData<Boolean> = accuracyVisible
    /**
     * These getters return the same LiveData instances as the properties above, so either name
     * observes the same value.
     */
    fun getTextSecondVisible(): LiveData<Boolean> = startTimeVisible
    fun getTextFifthVisible(): LiveData<Boolean> = startPlaceVisible
    fun getTextSeventhVisible(): LiveData<Boolean> = endPlaceVisible
    fun getTextEighthVisible(): LiveData<Boolean> = timeRangeVisible
    fun getTextNinthVisible(): LiveData<Boolean> = odometerVisible
}
