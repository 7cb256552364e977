package za.co.elrebex.triplogbookandroid.background

import android.content.Context
import app.device.DeviceHelper
import app.mapper.ActivityTransitionMapper
import app.model2.TriggerEvent
import app.model2.TripInProgress
import app.notification2.TripNotificationHelper
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import results.InsertTripResult
import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionDetectedActivityType
import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType
import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionTransitionedActivity
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import app.location.json.LibraryLocationInfoJsonAdapter
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.elrebex.triplogbookandroid.bluetooth.BluetoothTriggerEvent
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBackgroundShare
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBackgroundTripTrigger
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDraraRexHelperDistance
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDraraRexHelperTrip
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripInProgress
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRexPlaceCoordsWithInfo
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.TripInProgressPolyline
import za.co.elrebex.triplogbookandroid.models.TripInProgressRoute
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperTrip
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRegionTransition
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRegionTransitionProcessSource
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripInProgressEndedBy
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripInProgressStartedBy
import java.util.UUID

/**
 * The trip state machine. Trigger events (a geofence transition around a place, an "in vehicle"
 * activity transition, a significant location change, a vehicle's Bluetooth connect or disconnect)
 * arrive as work arguments from the receivers through [BackgroundTriggerAllForegroundService] or
 * its WorkManager fallback. They are queued oldest first and handled one at a time: a start event
 * starts a trip in progress for the vehicle it concerns, and the matching end event ends it and
 * inserts the trip with its places, odometers and distance. One instance lives per process.
 */
class BackgroundWorkerTripTrigger private constructor(context: Context) : BoilerplateWorker(context) {

    companion object {
        @Volatile
        private var instance: BackgroundWorkerTripTrigger? = null

        fun getInstance(context: Context): BackgroundWorkerTripTrigger = getOrCreate(context)

        fun getOrCreate(context: Context): BackgroundWorkerTripTrigger {
            synchronized(this) {
                return instance ?: BackgroundWorkerTripTrigger(context.applicationContext).also { instance = it }
            }
        }

        /** Minimum distance in meters between waypoints that are not forced. */
        const val minimumWaypointDistanceMeters = 700

        /** Distance in meters a significant location must lie from the last logged one to start a trip. */
        const val significantMovementMeters = 500.0

        private const val addressNotAvailable = "Address not available. GPS coordinates used instead. Tap the 'Create New Place' icon to view or create the place."
    }

    override fun getWorkerName(): String = "BackgroundWorkerTripTrigger"
    override fun getSourceName(): String = "Automatic Logging"

    private val appContext = context.applicationContext

    val tripTriggerRepository = RepositoryBackgroundTripTrigger(database, appContext)
    val deeds = RepositoryDEEDS(database, appContext)
    private val tripInProgressRepository = RepositoryTripInProgress(database, appContext)
    private val shareRepository = RepositoryBackgroundShare(database, appContext)

    /** Raises the trip started / trip logged notifications. */
    val draraRexHelper = TripNotifications(appContext)

    val userId: String?
        get() = DataApi.authInfo?.userId

    /** The latest location a trigger brought, used for waypoints and trip ends. */
    @Volatile
    var lastLocation: LibraryLocationExtractedLocationInfo? = null

    /** The latest detected activity a trigger brought. */
    @Volatile
    var lastActivity: LibraryActivityRecognitionDetectedActivity? = null

    /** When the vehicle stood where a significant-location trip starts: the place's time, else the last location logged's. */
    private var significantLocationStandTime: Long? = null

    /** Source of the region OUT event being processed. */
    var regionOutProcessSource: EnumRegionTransitionProcessSource = EnumRegionTransitionProcessSource.GeoFence

    private val triggerEvents = ArrayList<TriggerEvent>()
    private var busyInsertingWaypoint = false

    // region Work arguments

    override fun interpretArgumentsAndAction(arguments: ArrayList<Any>, applicationContext: Context) {
        val values = HashMap<String, Any?>()
        for (argument in arguments) {
            val pair = argument as? Pair<*, *> ?: continue
            values[pair.first.toString()] = pair.second
        }
        val relatesTo = values["keyTriggerRelatesTo"] as? String
        logTripMessage("Trigger received: $relatesTo.", "interpretArgumentsAndAction")
        try {
            when (relatesTo) {
                "valGFTriggers" -> queueGeoFenceEvents(values)
                "valActTransUpdate" -> queueActivityTransitionEvents(values["keyATArrayTransitions"] as? String)
                "valMLUpdate" -> queueSignificantLocationEvent(values["keyMLLocationInfo"] as? String)
                BluetoothTriggerEvent.valueRelatesTo -> queueBluetoothEvent(values)
                else -> logTripMessage("Unknown trigger $relatesTo ignored.", "interpretArgumentsAndAction")
            }
        } catch (e: Exception) {
            logException(e, "interpretArgumentsAndAction")
        }
        processNextTrigger()
    }

    private fun locationFromJson(json: String?): LibraryLocationExtractedLocationInfo? {
        if (json.isNullOrEmpty()) return null
        return GsonBuilder().registerTypeAdapter(LibraryLocationExtractedLocationInfo::class.java, LibraryLocationInfoJsonAdapter())
            .create().fromJson(json, LibraryLocationExtractedLocationInfo::class.java)
    }

    private fun queueEvent(time: Long, source: EnumRegionTransitionProcessSource, place: Place?, transition: EnumRegionTransition?,
                           location: LibraryLocationExtractedLocationInfo?, activity: LibraryActivityRecognitionDetectedActivity?, deviceIdentifier: String?) {
        synchronized(triggerEvents) {
            var millis = time
            // Events are told apart by their millisecond time, so a second event of the same time moves on by one.
            while (triggerEvents.any { it.triggerEventDateTimeUTCLongToMilliseconds == millis }) millis++
            triggerEvents.add(TriggerEvent(millis / 1000, millis, source, place, null, transition, location, activity, deviceIdentifier, false, false, false, false))
        }
    }

    private fun queueGeoFenceEvents(values: Map<String, Any?>) {
        val fenceIds: List<String> = Gson().fromJson(values["keyGFArrayFenceIds"] as? String ?: "[]", object : TypeToken<List<String>>() {}.type)
        val transition = when (values["keyGFTransition"] as? String) {
            "OUT" -> EnumRegionTransition.OUT
            "IN" -> EnumRegionTransition.IN
            else -> null
        }
        val location = locationFromJson(values["keyGFAttachedLocationInfo"] as? String)
        if (transition == null) {
            logTripMessage("Geo fence transition ${values["keyGFTransition"]} is not acted on.", "queueGeoFenceEvents")
            return
        }
        for (fenceId in fenceIds) {
            // The fence id is the place id.
            val place = tripTriggerRepository.getPlace(fenceId)
            if (place == null) {
                logTripMessage("No place for geo fence $fenceId.", "queueGeoFenceEvents")
                continue
            }
            if (tripTriggerRepository.getGeoFenceTransitionAlreadyUpdated(fenceId, transition)) {
                logTripMessage("Geo fence $fenceId already has transition $transition. Ignored.", "queueGeoFenceEvents")
                continue
            }
            tripTriggerRepository.updateGeoFenceTransitionStatus(fenceId, transition)
            queueEvent(location?.locationTimeLong ?: DeviceHelper.utcNowMillis(), EnumRegionTransitionProcessSource.GeoFence, place, transition, location, null, null)
        }
    }

    private fun queueActivityTransitionEvents(transitionsString: String?) {
        if (transitionsString.isNullOrEmpty()) return
        for (item in ActivityTransitionMapper.instance.fromTransitionString(transitionsString)) {
            val transitioned = item as LibraryActivityRecognitionTransitionedActivity
            if (transitioned.transitionActivityType != EnumLibraryActivityRecognitionTransitionActivityType.InVehicle) continue
            val transition = when (transitioned.transitionDirection) {
                EnumLibraryActivityRecognitionTransitionDirection.Enter -> EnumRegionTransition.IN
                EnumLibraryActivityRecognitionTransitionDirection.Exit -> EnumRegionTransition.OUT
                else -> continue
            }
            val activity = LibraryActivityRecognitionDetectedActivity(transitioned.timestamp,
                if (transition == EnumRegionTransition.IN) EnumLibraryActivityRecognitionDetectedActivityType.InVehicle else EnumLibraryActivityRecognitionDetectedActivityType.Still, 100)
            queueEvent(transitioned.timestamp, EnumRegionTransitionProcessSource.ActivityRecognition, null, transition, null, activity, null)
        }
    }

    private fun queueSignificantLocationEvent(json: String?) {
        val location = locationFromJson(json) ?: return
        queueEvent(location.locationTimeLong, EnumRegionTransitionProcessSource.SignificantLocation, null, null, location, null, null)
    }

    private fun queueBluetoothEvent(values: Map<String, Any?>) {
        val deviceIdentifier = values[BluetoothTriggerEvent.keyDeviceIdentifier] as? String ?: return
        val connected = values[BluetoothTriggerEvent.keyConnected] as? Boolean ?: return
        queueEvent(DeviceHelper.utcNowMillis(), EnumRegionTransitionProcessSource.Bluetooth, null,
            if (connected) EnumRegionTransition.IN else EnumRegionTransition.OUT, null, null, deviceIdentifier)
    }

    // endregion

    // region Event queue

    private fun processNextTrigger() {
        val next: TriggerEvent
        synchronized(triggerEvents) {
            triggerEvents.removeAll(ProcessedTriggerFilter)
            if (triggerEvents.any { it.triggerBusyProcessing }) return
            next = triggerEvents.sortedByDescending { it.triggerEventDateTimeUTCLongToMilliseconds }.lastOrNull() ?: return
            next.triggerBusyProcessing = true
        }
        try {
            processTrigger(next)
        } catch (e: Exception) {
            logException(e, "processNextTrigger")
            processTriggerAt(next.triggerEventDateTimeUTCLongToMilliseconds)
        }
    }

    /** Marks the event of that time processed and goes on with the next one. */
    fun processTriggerAt(time: Long) {
        synchronized(triggerEvents) {
            triggerEvents.firstOrNull { it.triggerEventDateTimeUTCLongToMilliseconds == time }?.let {
                it.triggerBusyProcessing = false
                it.triggerEventProcessed = true
            }
        }
        processNextTrigger()
        stopWorkIfAllDone()
    }

    /** The event being processed, if any. */
    private fun processingEvent(): TriggerEvent? = synchronized(triggerEvents) { triggerEvents.firstOrNull { it.triggerBusyProcessing } }

    override fun canStopWorkAllDone(): Boolean = synchronized(triggerEvents) { triggerEvents.none { !it.triggerEventProcessed } } && !busyInsertingWaypoint

    private fun processTrigger(event: TriggerEvent) {
        val time = event.triggerEventDateTimeUTCLongToMilliseconds
        // The event's location and activity are the latest once it is processed, not while it waits in the queue.
        event.triggerEventLocation?.let { lastLocation = it }
        event.triggerEventActivityInfo?.let { lastActivity = it }
        when (event.triggerEventSource) {
            EnumRegionTransitionProcessSource.GeoFence -> NextStepCallback(Ref.ObjectRef<TriggerEvent>().also { it.element = event }, this).invoke()
            EnumRegionTransitionProcessSource.SignificantLocation -> processSignificantLocation(event.triggerEventLocation!!, time)
            else -> {
                val vehicle = vehicleForEvent(event)
                if (vehicle == null) {
                    logTripMessage("No vehicle with an automatic trip trigger for this ${event.triggerEventSource.description} event.", "processTrigger")
                    processTriggerAt(time)
                } else if (event.triggerEventTransition == EnumRegionTransition.IN) {
                    processVehicleIn(vehicle, event, time)
                } else {
                    processVehicleOut(vehicle, event, time)
                }
            }
        }
    }

    /** The vehicle an event concerns: the Bluetooth device's vehicle, otherwise the default vehicle for places. */
    private fun vehicleForEvent(event: TriggerEvent): Vehicle? {
        val device = event.triggerEventDeviceIdentifier
        if (device != null) {
            if (!tripTriggerRepository.shouldMonitorBluetoothDeviceForTriggers(device)) return null
            val info = tripTriggerRepository.getVehicleInfoConnectedToBluetoothAddress(device) ?: return null
            return tripTriggerRepository.getVehicle(info.vehicleId)
        }
        return tripTriggerRepository.getVehicleDefaultForPlacesLoggingIfAnyVehicleAutoTriggerIsPlaces()
    }

    // endregion

    // region Vehicle IN / OUT (activity transitions, Bluetooth)

    private fun processVehicleIn(vehicle: Vehicle, event: TriggerEvent, time: Long) {
        if (tripTriggerRepository.doWeHaveATripInProgress()) {
            logTripMessage("Vehicle IN by ${event.triggerEventSource.description}: a trip is already in progress.", "processVehicleIn")
            processTriggerAt(time)
            return
        }
        pendingVehicle = vehicle
        val startedBy = if (event.triggerEventSource == EnumRegionTransitionProcessSource.Bluetooth) EnumTripInProgressStartedBy.BluetoothIN else EnumTripInProgressStartedBy.ActivityIN
        val location = latestLocation()
        if (location == null) {
            startVehicleInTrip(startedBy, time, null, addressNotAvailable, null)
        } else {
            shareRepository.reverseGeocodeAndNotify(location.latitude, location.longitude,
                VehicleInGeocodeCallback(location.latitude, location.longitude, this, "processVehicleIn", startedBy, time))
        }
    }

    private var pendingVehicle: Vehicle? = null

    /**
     * The newest location known, which becomes the last location: the last one a trigger or live
     * tracking brought, or the last one logged (LocalLastLocationLog). Activity and Bluetooth
     * events carry none of their own.
     */
    private fun latestLocation(): LibraryLocationExtractedLocationInfo? =
        listOfNotNull(lastLocation, tripTriggerRepository.getLastLocationLogged()).maxByOrNull { it.locationTimeLong }?.also { lastLocation = it }

    /** Starts the trip of a vehicle IN event from the place the start location lies in, else from the address. */
    fun startVehicleInTrip(startedBy: EnumTripInProgressStartedBy, time: Long, place: Place?, addressShort: String, coords: LatLng?) {
        val vehicle = pendingVehicle ?: return processTriggerAt(time)
        val fromPlace = place ?: coords?.let { placeContaining(it) }
        val trip = DraraRexHelperTrip(appContext, ProjectConstants.EnumDraraRexHelperMode.ManualDraraRexAddEdit, null)
        startTripInProgress(vehicle, fromPlace, addressShort, coords, time, startedBy,
            AutoTripStartedCallback(fromPlace, addressShort, trip, vehicle, this, "startVehicleInTrip", startedBy) {
                val location = lastLocation
                if (location != null) StartVehicleInTripCallback(this, location) { VehicleInHandledCallback(this, time)(true) }.invoke()
                else processTriggerAt(time)
            })
    }

    private fun processVehicleOut(vehicle: Vehicle, event: TriggerEvent, time: Long) {
        val tripInProgress = tripTriggerRepository.getTripInProgress()
        if (tripInProgress == null || tripInProgress.tripVehicle?.vehicleId != vehicle.vehicleId) {
            logTripMessage("Vehicle OUT by ${event.triggerEventSource.description}: no trip in progress for ${vehicle.getDisplayName()}.", "processVehicleOut")
            processTriggerAt(time)
            return
        }
        val endedBy = if (event.triggerEventSource == EnumRegionTransitionProcessSource.Bluetooth) EnumTripInProgressEndedBy.BluetoothOUT else EnumTripInProgressEndedBy.ActivityOUT
        val location = latestLocation()
        if (location == null) {
            endVehicleOutTrip(time, addressNotAvailable, null, tripInProgress.tripStartedBy, endedBy)
            return
        }
        val latitude = Ref.ObjectRef<Double>().also { it.element = location.latitude }
        val longitude = Ref.ObjectRef<Double>().also { it.element = location.longitude }
        shareRepository.reverseGeocodeAndNotify(location.latitude, location.longitude,
            VehicleOutGeocodeCallback(latitude, longitude, this, event.triggerEventSource, "processVehicleOut", time, tripInProgress, endedBy))
    }

    /** Ends the trip in progress at the place the location lies in, else at the address. */
    fun endVehicleOutTrip(time: Long, address: String, location: LatLng?, startedBy: EnumTripInProgressStartedBy, endedBy: EnumTripInProgressEndedBy) {
        val tripInProgress = tripTriggerRepository.getTripInProgress()
        val vehicle = tripInProgress?.tripVehicle
        if (tripInProgress == null || vehicle == null) {
            processTriggerAt(time)
            return
        }
        val place = location?.let { placeContaining(it) }
        val trip = DraraRexHelperTrip(appContext, ProjectConstants.EnumDraraRexHelperMode.ManualDraraRexAddEdit, null)
        logTripMessage("Ending trip started by ${startedBy.description}.", "endVehicleOutTrip")
        finishDraraRex(trip, vehicle, null, place, address, location, endedBy, VehicleOutHandledCallback(this, time))
    }

    // endregion

    // region Places (geo fences)

    /**
     * A region IN at a place: the trip in progress ends there, and the next trip may start from
     * there. With no trip in progress but a place the last trip may have started from, that trip
     * is logged from there to here.
     */
    fun startTripFromRegionIn(place: Place, dateTimeUTCLong: Long, time: Long) {
        logRegionTransition(place.placeId, place.placeDescription, EnumRegionTransition.IN)
        val tripInProgress = tripTriggerRepository.getTripInProgress()
        val vehicle = tripInProgress?.tripVehicle
        val done: () -> Unit = {
            tripTriggerRepository.insertTripPossibleFrom(place.placeId, time)
            processTriggerAt(time)
        }
        val trip = DraraRexHelperTrip(appContext, ProjectConstants.EnumDraraRexHelperMode.ManualDraraRexAddEdit, null)
        if (tripInProgress != null && vehicle != null) {
            val finish = { finishDraraRex(trip, vehicle, null, place, place.placeDescription, LatLng(place.placeLatitude, place.placeLongitude), EnumTripInProgressEndedBy.PlaceIN, done) }
            // The arrival fix is recorded as the trip's last waypoint first, as a vehicle OUT's is.
            val arrival = lastLocation
            if (arrival != null) processTripTrigger(arrival, lastActivity, EnumRegionTransitionProcessSource.GeoFence, true) { finish() } else finish()
            return
        }
        val possibleFrom = tripTriggerRepository.getTripPossibleFrom()
        val fromPlace = possibleFrom.first?.let { tripTriggerRepository.getPlace(it) }
        val defaultVehicle = tripTriggerRepository.getVehicleDefaultForPlacesLoggingIfAnyVehicleAutoTriggerIsPlaces()
        if (fromPlace == null || fromPlace.placeId == place.placeId || defaultVehicle == null) {
            done()
            return
        }
        val distance = RepositoryDraraRexHelperDistance(database, appContext).getLocalRouteAttributesDistance(fromPlace.placeId, place.placeId)
            ?: LibraryMapUtils.distanceBetween(fromPlace.placeLatitude, fromPlace.placeLongitude, place.placeLatitude, place.placeLongitude).toDouble()
        startTripInProgress(defaultVehicle, fromPlace, fromPlace.placeDescription, LatLng(fromPlace.placeLatitude, fromPlace.placeLongitude),
            possibleFrom.second ?: time, EnumTripInProgressStartedBy.PlaceOUT,
            EndAutoLoggingTripCallback(trip, defaultVehicle, this, "startTripFromRegionIn", done, EnumTripInProgressStartedBy.PlaceOUT,
                distance, place, place.placeDescription, LatLng(place.placeLatitude, place.placeLongitude), EnumTripInProgressEndedBy.PlaceIN))
    }

    /** A region OUT at a place: a trip starts from there for the default vehicle of places. */
    fun endTripFromRegionOut(place: Place, time: Long) {
        regionOutProcessSource = EnumRegionTransitionProcessSource.GeoFence
        val vehicle = tripTriggerRepository.getVehicleDefaultForPlacesLoggingIfAnyVehicleAutoTriggerIsPlaces()
        val handled: () -> Unit = {
            if (lastLocation != null) RegionOutTransitionCallback(this, place, time).invoke()
            else RegionOutHandledCallback(this, place, time).invoke(false)
        }
        if (vehicle == null || tripTriggerRepository.doWeHaveATripInProgress()) {
            logTripMessage("Region OUT at ${place.placeDescription}: ${if (vehicle == null) "no vehicle uses places as trip trigger" else "a trip is already in progress"}.", "endTripFromRegionOut")
            if (lastLocation != null) RegionOutTransitionAltCallback(this, place, time).invoke()
            else RegionOutHandledAltCallback(this, place, time).invoke(false)
            return
        }
        val trip = DraraRexHelperTrip(appContext, ProjectConstants.EnumDraraRexHelperMode.ManualDraraRexAddEdit, null)
        startTripInProgress(vehicle, place, place.placeDescription, LatLng(place.placeLatitude, place.placeLongitude), time, EnumTripInProgressStartedBy.PlaceOUT,
            AutoTripStartedCallback(place, place.placeDescription, trip, vehicle, this, "endTripFromRegionOut", EnumTripInProgressStartedBy.PlaceOUT, handled))
    }

    fun logRegionTransition(placeId: String, description: String, transition: EnumRegionTransition) {
        logTripMessage("Region $transition: $description ($placeId).", "logRegionTransition")
        deeds.logDEED(ProjectConstants.EnumDEED.GEN, "Place ${transition.name}: $description")
    }

    // endregion

    // region Significant location changes

    private fun processSignificantLocation(location: LibraryLocationExtractedLocationInfo, time: Long) {
        // The location logged before this one tells how far the device has moved since.
        val previous = tripTriggerRepository.getLastLocationLogged()
        tripTriggerRepository.insertLastLocationLogged(location, DeviceHelper.utcNowMillis(), workerName)
        if (tripTriggerRepository.doWeHaveATripInProgress()) {
            processTripTrigger(location, lastActivity, isNotNegotiable = false, onComplete = StartTripFallbackCallback(this, time))
            return
        }
        val activity = lastActivity ?: LibraryActivityRecognitionDetectedActivity(location.locationTimeLong, EnumLibraryActivityRecognitionDetectedActivityType.Unknown, 0)
        // The place the device was last in: the one a trip may start from, else the one holding the last location logged.
        val tripPossibleFrom = tripTriggerRepository.getTripPossibleFrom()
        val possibleFrom = tripPossibleFrom.first?.let { tripTriggerRepository.getPlace(it) }
            ?: previous?.let { placeContaining(LatLng(it.latitude, it.longitude)) }
        significantLocationStandTime = tripPossibleFrom.second ?: previous?.locationTimeLong
        if (possibleFrom == null) {
            val moved = previous?.let { LibraryMapUtils.distanceBetween(it.latitude, it.longitude, location.latitude, location.longitude) }
            if (moved != null && moved < significantMovementMeters || location.hasSpeedInMetersPerSecondOverGround && location.theSpeedInMetersPerSecondOverGround == 0f) {
                logTripMessage("Significant location change while parked: ${moved ?: "-"} m from the last location logged, speed ${location.theSpeedInMetersPerSecondOverGround}.", "processSignificantLocation")
                processTriggerAt(time)
                return
            }
            // No place to start from: the trip starts where the last location was logged, at its looked-up address; the new location follows.
            val from = previous ?: location
            val message = Ref.ObjectRef<String>().also { it.element = "Significant location change." }
            val info = Ref.ObjectRef<LibraryLocationExtractedLocationInfo>().also { it.element = location }
            shareRepository.reverseGeocodeAndNotify(from.latitude, from.longitude,
                SignificantLocationCallback(from.latitude, from.longitude, message, this, "processSignificantLocation", time, info, activity))
            return
        }
        if (LibraryMapUtils.distanceBetween(possibleFrom.placeLatitude, possibleFrom.placeLongitude, location.latitude, location.longitude) < significantMovementMeters + possibleFrom.placeRadiusInMeters) {
            logTripMessage("Significant location change without leaving ${possibleFrom.placeDescription}.", "processSignificantLocation")
            processTriggerAt(time)
            return
        }
        logTripMessage("Significant location change away from ${possibleFrom.placeDescription}.", "processSignificantLocation")
        startSignificantLocationTrip(time, location, activity, possibleFrom, possibleFrom.placeDescription, LatLng(possibleFrom.placeLatitude, possibleFrom.placeLongitude), isStarted = false)
    }

    /**
     * Starts a trip from the place the device was last in (or the place the start point lies in),
     * then records the location it moved to.
     */
    fun startSignificantLocationTrip(time: Long, info: LibraryLocationExtractedLocationInfo, activity: LibraryActivityRecognitionDetectedActivity,
                                     place: Place?, addressShort: String, coords: LatLng, isStarted: Boolean) {
        val vehicle = tripTriggerRepository.getVehicleDefaultForPlacesLoggingIfAnyVehicleAutoTriggerIsPlaces()
        val fromPlace = place ?: placeContaining(coords)
        val next = StartTripOnSignificantUpdateCallback(fromPlace != null, fromPlace, this, info, activity, time)
        if (isStarted || vehicle == null) {
            if (vehicle == null) logTripMessage("No vehicle uses places as trip trigger.", "startSignificantLocationTrip")
            return processTriggerAt(time)
        }
        val trip = DraraRexHelperTrip(appContext, ProjectConstants.EnumDraraRexHelperMode.ManualDraraRexAddEdit, null)
        startTripInProgress(vehicle, fromPlace, addressShort, coords, significantLocationStandTime ?: time,
            EnumTripInProgressStartedBy.SignificantLocation,
            AutoTripStartedCallback(fromPlace, addressShort, trip, vehicle, this, "startSignificantLocationTrip", EnumTripInProgressStartedBy.SignificantLocation, next))
    }

    /** Sets the start of the trip in progress to the place's centre when the device has left the place's radius. */
    fun startTripWithLocation(latitude: Double, longitude: Double, radius: Int, latest: LibraryLocationExtractedLocationInfo, callback: () -> Unit) {
        if (LibraryMapUtils.distanceBetween(latitude, longitude, latest.latitude, latest.longitude) > radius) {
            tripTriggerRepository.updateTripInProgressFromPlaceCoordsIfNotSetYet(addressNotAvailable,
                DraraRexPlaceCoordsWithInfo("TIP", latitude, longitude, ProjectConstants.EnumDraraRexPlaceOrientation.From).toJson())
        }
        callback()
    }

    // endregion

    // region Waypoints

    fun setBusyInsertingWaypoint(busy: Boolean) {
        busyInsertingWaypoint = busy
    }

    /**
     * Records a location while a trip is in progress. A location that is not negotiable always
     * becomes a waypoint; any other only when it lies at least [minimumWaypointDistanceMeters]
     * from the last waypoint. onComplete receives whether a waypoint was inserted.
     */
    fun processTripTrigger(info: LibraryLocationExtractedLocationInfo, activity: LibraryActivityRecognitionDetectedActivity?,
                           source: EnumRegionTransitionProcessSource? = null, isNotNegotiable: Boolean, onComplete: ((Boolean) -> Unit)?) {
        lastLocation = info
        activity?.let { lastActivity = it }
        if (!tripTriggerRepository.doWeHaveATripInProgress()) {
            onComplete?.invoke(false)
            return
        }
        val last = tripTriggerRepository.getTripInProgressRouteLastInserted(false)
        val distance = last?.let { LibraryMapUtils.distanceBetween(it.locationLatitude, it.locationLongitude, info.latitude, info.longitude).toDouble() } ?: 0.0
        if (!isNotNegotiable && last != null && distance < minimumWaypointDistanceMeters) {
            logTripMessage("Waypoint ${source?.description ?: ""} not inserted: $distance m from the last.", "processTripTrigger")
            onComplete?.invoke(false)
            return
        }
        setBusyInsertingWaypoint(true)
        // The leg runs from the last waypoint, or from the trip's start, along the points tracked live since then.
        val tracked = tripTriggerRepository.getTripInProgressLiveTrack(last?.locationDateTimeUTCLong ?: 0L).orEmpty().filter { it.logDateTimeUTCLong <= info.locationTimeLong }
        val from = last?.let { LatLng(it.locationLatitude, it.locationLongitude) } ?: tripTriggerRepository.getTripInProgress()?.let { tip ->
            tip.tripFromPlace?.let { LatLng(it.placeLatitude, it.placeLongitude) } ?: tip.tripFromPlaceCoordsWithInfo?.let { LatLng(it.latitude, it.longitude) } }
        val path = listOfNotNull(from) + tracked.map { LatLng(it.logLatitude, it.logLongitude) } + LatLng(info.latitude, info.longitude)
        val leg = path.zipWithNext { a, b -> LibraryMapUtils.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude).toDouble() }.sum()
        val message = Ref.ObjectRef<String>().also { it.element = "Waypoint ${info.latitude} ${info.longitude}." }
        InsertWaypointCallback(message, this, "processTripTrigger", info, onComplete).invoke(null, leg, null, ArrayList(tracked.map { it.logDateTimeUTCLong.toDouble() }))
    }

    /**
     * Inserts the waypoint; the points tracked live on the way to it (their log times in
     * polylineLeadingUpTo) become its polyline and leave the live track.
     */
    fun insertLocationWaypoint(info: LibraryLocationExtractedLocationInfo, distance: Double, polylineLeadingUpTo: ArrayList<Double>?, callback: ((Boolean) -> Unit)?) {
        val id = UUID.randomUUID().toString()
        val times = polylineLeadingUpTo.orEmpty()
        val polyline = tripTriggerRepository.getTripInProgressLiveTrack(0L).orEmpty().filter { it.logDateTimeUTCLong.toDouble() in times }.map {
            TripInProgressPolyline(id, UUID.randomUUID().toString(), it.logDateTimeUTCLong, it.logLatitude, it.logLongitude, it.logDistanceToPrevious,
                it.logAccuracyRadiusInMeters, it.theSpeedInMetersPerSecondOverGround, it.theSpeedInMetersPerSecondOverGroundAccuracy)
        }
        tripTriggerRepository.insertTripInProgressRoute(TripInProgressRoute(id, DeviceHelper.utcNowMillis(), info.locationTimeLong,
            info.latitude, info.longitude, info.theAccuracyInMeterRadius, distance, if (polyline.isEmpty()) null else ArrayList(polyline),
            info.theSpeedInMetersPerSecondOverGround?.toDouble(), info.theSpeedInMetersPerSecondOvergroundAccuracy?.toDouble()))
        times.maxOrNull()?.let { tripTriggerRepository.deleteTripInProgressLiveTrackLessThanEqualTo(it.toLong()) }
        callback?.invoke(true)
    }

    /** A waypoint from live tracking: its address is looked up, then it is processed as negotiable. */
    fun insertTripWaypoint(info: LibraryLocationExtractedLocationInfo, activity: LibraryActivityRecognitionDetectedActivity?, fromWhere: String,
                           isNotNegotiable: Boolean, callback: ((Boolean) -> Unit)?) {
        val message = Ref.ObjectRef<String>().also { it.element = "Waypoint from $fromWhere." }
        val inserted = Ref.BooleanRef().also { it.element = isNotNegotiable }
        val detected = activity ?: lastActivity ?: LibraryActivityRecognitionDetectedActivity(info.locationTimeLong, EnumLibraryActivityRecognitionDetectedActivityType.Unknown, 0)
        shareRepository.reverseGeocodeAndNotify(info.latitude, info.longitude, ExternalWaypointCallback(message, null,
            ProjectConstants.EnumUserTripActionType.Waypoint, info, this, fromWhere, inserted, minimumWaypointDistanceMeters, detected, callback))
    }

    // endregion

    // region Trip start and end

    /** The place whose radius holds the point, the nearest first. */
    private fun placeContaining(point: LatLng): Place? =
        tripTriggerRepository.getPlaces()
            ?.map { it to LibraryMapUtils.distanceBetween(it.placeLatitude, it.placeLongitude, point.latitude, point.longitude).toDouble() }
            ?.filter { it.second <= it.first.placeRadiusInMeters }
            ?.minByOrNull { it.second }?.first

    /** Inserts the trip in progress for the vehicle; callback receives the exception, if any, and the trip in progress id. */
    private fun startTripInProgress(vehicle: Vehicle, place: Place?, placeText: String?, latLng: LatLng?, startTime: Long,
                                    startedBy: EnumTripInProgressStartedBy, callback: (Exception?, String) -> Unit) {
        val id = UUID.randomUUID().toString()
        try {
            val fromCoords = if (place == null && latLng != null) DraraRexPlaceCoordsWithInfo("TIP", latLng.latitude, latLng.longitude, ProjectConstants.EnumDraraRexPlaceOrientation.From) else null
            // The trip opens where the vehicle's last trip closed, or at its odometer once that has moved on.
            val lastClosing = runBlocking { tripInProgressRepository.getLastTripClosingOdometerAsync(vehicle.vehicleId, this).await() }
            val tripInProgress = TripInProgress(id, startTime, userId ?: "", vehicle, maxOf(vehicle.currentOdometer, lastClosing), place, if (place == null) placeText else null,
                fromCoords, null, null, null, startedBy, ProjectConstants.isLiveTrackingEnabled(appContext), ProjectConstants.EnumDraraRexType.AutoLogged,
                null, null, null, null, false)
            tripInProgressRepository.insertTripInProgress(appContext, tripInProgress, false)
            // The vehicle has left the place it may have started from: a trip that ends elsewhere leaves none.
            tripInProgressRepository.deleteTripPossibleFromAll()
            deeds.logDEED(ProjectConstants.EnumDEED.GEN, "Trip started by ${startedBy.description}.")
            callback(null, id)
        } catch (e: Exception) {
            callback(e, id)
        }
    }

    /**
     * Ends the trip in progress: the trip is inserted from the trip in progress's start place and
     * odometer to the given place or address, with the route's distance (or the given one), and
     * callback runs once the trip is logged or the insert has failed.
     */
    fun finishDraraRex(trip: DraraRexHelperTrip, vehicle: Vehicle, distance: Double?, place: Place?, placeText: String, latLng: LatLng?,
                       endedBy: EnumTripInProgressEndedBy, callback: (() -> Unit)?) {
        val done = FinishDraraRexCallback(this, place, placeText, endedBy, callback)
        val tripInProgress = tripTriggerRepository.getTripInProgress()
        if (tripInProgress == null) {
            done(InsertTripResult.InsertTripFailure(Exception("No trip in progress to finish.")), null, null, "finishDraraRex")
            return
        }
        try {
            val settings = RepositorySettings(database, appContext)
            val distanceUnit = settings.getDistanceMeasuringMetric()
            val meters = distance ?: (tripInProgressRepository.getTripInProgressRouteSummary().totalDistanceInMeters ?: 0.0)
            val tripDistance = ProjectConstants.roundDistance(if (distanceUnit.equals("MI", true)) meters / DraraRexHelperDistance.METERS_PER_MILE else meters / DraraRexHelperDistance.METERS_PER_KILOMETER)
            val opening = tripInProgress.tripODOOpen ?: vehicle.currentOdometer
            val toCoords = if (place == null && latLng != null) DraraRexPlaceCoordsWithInfo("TIP", latLng.latitude, latLng.longitude, ProjectConstants.EnumDraraRexPlaceOrientation.To) else null
            // The route between the two places gives the trip's type, as it does for a trip added by hand.
            val fromPlaceId = tripInProgress.tripFromPlace?.placeId
            val routeType = if (fromPlaceId != null && place != null) RepositoryDraraRexHelperTrip(database, appContext).getTripTypeBetweenPlaces(fromPlaceId, place.placeId) else null
            val tripType = routeType ?: ProjectConstants.tripTypeBusiness.let { TripType(it.tripTypeId, it.tripTypeDescription) }
            val now = DeviceHelper.utcNowMillis()
            val newTrip = DraraRex(
                tripId = UUID.randomUUID().toString(), tripDateTimeUTCLong = processingEvent()?.triggerEventDateTimeUTCLongToMilliseconds ?: now, tripVehicleId = vehicle.vehicleId, tripVehicleName = vehicle.getDisplayName(),
                tripTypeId = tripType.tripTypeId, tripTypeDescription = tripType.tripTypeDescription,
                tripODOOpening = opening, tripODOClosing = ProjectConstants.roundOdometer(opening + tripDistance), tripDistance = tripDistance,
                tripTravelFromPlaceId = tripInProgress.tripFromPlace?.placeId, tripTravelFromPlaceDescription = tripInProgress.tripFromPlace?.placeDescription,
                tripTravelFromDescriptionManual = tripInProgress.tripFromPlaceManualDescription, _tripTravelFromPlaceCoordsWithInfo = tripInProgress.tripFromPlaceCoordsWithInfo,
                tripTravelToPlaceId = place?.placeId, tripTravelToPlaceDescription = place?.placeDescription,
                tripTravelToDescriptionManual = if (place == null) placeText else null, _tripTravelToPlaceCoordsWithInfo = toCoords,
                tripLastModifiedUTCLong = now, tripLastModifiedById = userId ?: "", tripLastModifiedByName = "Automatic Logging", tripUpdatedToCloud = false,
                tripRouteNumberOfWaypoints = tripTriggerRepository.countNumberOfExistingTripInProgressWaypointEntries(), _tripRouteFromTo = null,
                tripDistanceMetricToUse = distanceUnit, tripConnectedToUserId = userId ?: "", tripIsLiveTracked = tripInProgress.tripIsLiveTracked,
                tripFuelUnitToUse = settings.getFuelUnit(), tripStartDateTimeUTCLong = tripInProgress.tripStartDateTimeUTCLong,
                draraRexType = ProjectConstants.EnumDraraRexType.AutoLogged, tripRelatedTableModifiedUTCLong = now)
            val result = RepositoryDraraRexHelperTrip(database, appContext).insertTrip(newTrip, ProjectConstants.EnumTripRouteInsertSource.TripInProgress, true)
                ?: InsertTripResult.InsertTripFailure(Exception("Trip not inserted."))
            done(result, newTrip.tripId, newTrip, "finishDraraRex")
        } catch (e: Exception) {
            trip.updateVehicleIdInProgress(vehicle.vehicleId)
            done(InsertTripResult.InsertTripFailure(e), null, null, "finishDraraRex")
        }
    }

    /** Clears the vehicle trip state kept for the Bluetooth trigger once a trip has started. */
    fun resetVehicleTripState() {
        pendingVehicle = null
        tripTriggerRepository.deleteVehicleLastTriggeredIN()
    }

    // endregion

    // region Logging

    fun logTripMessage(message: String, tag: String) {
        logMessage("$workerName:$tag", message)
    }

    fun logException(exception: Exception, tag: String) {
        logTripMessage("Exception: ${exception.localizedMessage ?: exception.toString()}", tag)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    // endregion

    /** Trip notifications as the state machine raises them. */
    class TripNotifications(context: Context) {
        private val notifications = TripNotificationHelper(context)

        fun startTripInProgress(automatic: Boolean, vehicleName: String, isPlaceKnown: Boolean, placeText: String?, forUserId: String?) {
            notifications.showTripStartedNotification(isPlaceKnown, placeText, false, null, !automatic)
        }

        fun insertTrip(tripId: String, vehicleName: String, vehicleId: String, odometerClosing: Double, isPlaceKnown: Boolean, placeText: String?,
                       placeId: String?, tripDateTimeUtc: Long, tripTypeDescription: String, reason: String, forUserId: String?) {
            notifications.showTripLoggedNotification(tripId, vehicleName, vehicleId, odometerClosing, isPlaceKnown, placeText, null, tripDateTimeUtc,
                tripTypeDescription, reason, false)
        }
    }
}
