/*
 * Keeps the trip currently being recorded in the local database and reads or changes it together
 * with its vehicle, route and polyline rows, live-track points and odometer figures. The plain
 * methods wrap the entity helpers' Deferred results in runBlocking, so they hold the calling
 * thread until the query ends, while the *Async methods return Deferred values built in a scope
 * the caller passes in. Odometer work chains together the vehicle's current odometer, the closing
 * odometer of its last closed trip, and the distance travelled so far. That distance is the route
 * distance, optionally with a stored delta adjustment in meters, plus the live-track distance,
 * converted to the caller's unit. Inserting and deleting a trip also start or stop significant
 * location monitoring through CommunicationAppRoot. Many failures are logged through logDbError
 * and turned into default values rather than thrown.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.liveData
import app.device.DeviceHelper
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import app.model2.AlignOdometerBoundaries
import app.model2.TripInProgress
import app.model2.TripRouteSummary
import state.LoadingState
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerTripTrackForegroundService
import za.co.elrebex.triplogbookandroid.communication.CommunicationAppRoot
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolylineTemp
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRouteTemp
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripPossibleFrom
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance
import za.co.elrebex.triplogbookandroid.data.entities.stopLiveTracking
import za.co.elrebex.triplogbookandroid.data.entities.getTripPossibleFromAsync
import za.co.elrebex.triplogbookandroid.data.entities.updateVehicleLastUsed
import za.co.elrebex.triplogbookandroid.data.entities.toTripInProgressRoute
import za.co.elrebex.triplogbookandroid.data.entities.toTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.data.entities.updateVehicleCurrentOdometer
import za.co.elrebex.triplogbookandroid.data.entities.updateLocalTripInProgressODODeltaAdjustmentInMeters
import za.co.elrebex.triplogbookandroid.data.entities.startLiveTracking
import za.co.elrebex.triplogbookandroid.data.entities.observeAll
import za.co.elrebex.triplogbookandroid.data.entities.isVehicleInactiveAsync
import za.co.elrebex.triplogbookandroid.data.entities.isAppInForegroundAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertLocalTripInProgressAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertAll
import za.co.elrebex.triplogbookandroid.data.entities.hasTripInProgressAsync
import za.co.elrebex.triplogbookandroid.data.entities.getRouteSummaryAsync
import za.co.elrebex.triplogbookandroid.data.entities.getDraraRexRouteSummaryAsync
import za.co.elrebex.triplogbookandroid.data.entities.getDistanceInMetersAsync
import za.co.elrebex.triplogbookandroid.data.entities.getAllPlacesAsync
import za.co.elrebex.triplogbookandroid.data.entities.getAllAsync
import za.co.elrebex.triplogbookandroid.data.entities.deleteAllAsync
import za.co.elrebex.triplogbookandroid.data.entities.deleteAll
import za.co.elrebex.triplogbookandroid.data.entities.countVehiclesAsync
import za.co.elrebex.triplogbookandroid.data.entities.clearAll
import za.co.elrebex.triplogbookandroid.data.entities.activateVehicle

/**
 * Takes the database and context once and keeps them in private fields; routeFlow and
 * liveTrackFlow are built from them while the repository is being constructed.
 */
class RepositoryTripInProgress(
    db: ProjectDatabase,
    context: Context
) : BaseDatabaseLogger(db, context) {

    /**
     * Declared above routeFlow and liveTrackFlow because Kotlin runs property initialisers top to
     * bottom. database must already be set when loadRouteFlow and loadLiveTrackFlow run during
     * construction; moving it below them would leave it null at that point.
     */
    private val database: ProjectDatabase = db
    private val _context: Context = context

    /**
     * Exposes the private database field to code outside the class; the top-level databaseOf at
     * the end of the file forwards to it.
     */
    companion object {
        fun databaseOf(repository: RepositoryTripInProgress) = repository.database
    }

    /** The scope the trip-in-progress helpers run their queries in. */
    fun getContext() = scope

    /**
     * Besides naming this class for getTag, it is appended to the reason strings passed when
     * significant location monitoring is started or stopped.
     */
    private var tag: String = RepositoryTripInProgress::class.java.simpleName
    override fun getTag(): String = tag

    /**
     * Each emitted list of route rows is converted into models with the context, and both the
     * query and this mapping run on the IO dispatcher.
     */
    val routeFlow = loadRouteFlow()
        .map { routes -> routes.map { it.toTripInProgressRoute(_context) } }
        .flowOn(Dispatchers.IO)

    /**
     * Same shape as routeFlow for live-track rows, which need no context to convert.
     */
    val liveTrackFlow = loadLiveTrackFlow()
        .map { tracks -> tracks.map { it.toTripInProgressLiveTrack() } }
        .flowOn(Dispatchers.IO)


    ////// TRIP
    fun deleteTripInProgressAll(withLiveTracking: Boolean) {
        // Blocks the caller until the delete job has joined, so monitoring is stopped only after
        // the rows are gone. A failed delete is logged and monitoring is still stopped afterwards.
        runBlocking {
            try {
                // withLiveTracking is passed straight through; the copy-to-temp method further
                // down always passes true to this same call.
                LocalTripInProgress.deleteLocalTripInProgressAll(
                    _context.applicationContext,
                    database,
                    scope,
                    withLiveTracking
                ).join()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        CommunicationAppRoot
            .stopSignificantLocationMonitoring(_context, "$tag-deleteTripInProgressAll")
    }

    /**
     * Blocks until the query answers and returns null when it yields no trip.
     */
    fun getTripInProgress(): TripInProgress? {
        var tripInProgress: TripInProgress? = null
        runBlocking {
            // No catch here, so an exception from the query leaves runBlocking and reaches the
            // caller.
            tripInProgress = LocalTripInProgress.getTripInProgressAsync(database, scope).await()
        }
        return tripInProgress
    }

    /**
     * Only exceptions thrown while obtaining the flow are caught; errors raised later during
     * collection go to the collector. The fallback is a flow that emits a single empty list.
     */
    fun loadLiveTrackFlow(): Flow<List<LocalTripInProgressLiveTrack>> {
        return try {
            LocalTripInProgressLiveTrack.observeAll(database)
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            flowOf(emptyList())
        }
    }

    /**
     * Same pattern as loadLiveTrackFlow, applied to the route rows that feed routeFlow.
     */
    fun loadRouteFlow(): Flow<List<LocalTripInProgressRoute>> {
        return try {
            LocalTripInProgressRoute.observeAll(database)
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            flowOf(emptyList())
        }
    }

    /**
     * Blocking count of the closed trips stored through LocalDraraRex; starts at 0 and is
     * overwritten by the query result.
     */
    fun countLocalTrips(): Int {
        var count = 0
        runBlocking {
            count = LocalDraraRex.countLocalTripsAsync(database, scope).await()
        }
        return count
    }

    /**
     * Blocking count of stored vehicles, with no catch around the query.
     */
    fun countVehicles(): Int {
        var count = 0
        runBlocking {
            count = LocalVehicle.countVehiclesAsync(database, scope).await()
        }
        return count
    }

    /**
     * Blocking check that also guards both async odometer methods further down.
     */
    fun doWeHaveATripInProgress(): Boolean {
        var hasTripInProgress = false
        runBlocking {
            hasTripInProgress = LocalTripInProgress.hasTripInProgressAsync(database, scope).await()
        }
        return hasTripInProgress
    }

    /**
     * Blocking; may return null, passed through unchanged from getAllPlacesAsync.
     */
    fun getPlaces(): List<LocalPlace>? {
        var places: List<LocalPlace>? = null
        runBlocking {
            places = LocalPlace.getAllPlacesAsync(database, scope).await()
        }
        return places
    }

    /**
     * Saves a new trip, optionally as a temporary log, and then starts significant location
     * monitoring whether or not live tracking is on. The insert helper returns true when live
     * tracking is active. In that case this method only logs and raises the loading state, and
     * leaves starting the tracking service to other code, as the logged message states. No
     * exception is caught here.
     */
    fun insertTripInProgress(
        context: Context,
        theNewTripInProgress: TripInProgress,
        isStoreInATemporaryLog: Boolean
    ) {
        var isLiveTrackingIsActive = false
        runBlocking {
            isLiveTrackingIsActive = LocalTripInProgress.insertLocalTripInProgressAsync(
                context,
                database,
                scope,
                theNewTripInProgress,
                isStoreInATemporaryLog
            ).await()
        }

        if (isLiveTrackingIsActive) {

            logEntry(
                "Automatic Logging",
                "Live Tracking",
                "Insert trip in progress called. Live Tracking Active. " +
                        "Will not start service from here due to OS restrictions, alternate methods need to take care of that. " +
                        "Sending broadcast.",
                true,
                true
            )

            // The shared LoadingState is switched to loading only when the inserted trip has live
            // tracking active.
            LoadingState.INSTANCE.setLoading()
        }

        // Runs after the blocking insert returns, so monitoring starts once the trip row has been
        // written.
        CommunicationAppRoot
            .startSignificantLocationMonitoring(context, "$tag-insertTripInProgress")
    }

    /**
     * Returns null on success and the exception on failure instead of throwing. When live tracking
     * is requested in the foreground, it is started unless the tracking service already runs, so
     * it is not started twice. Otherwise, tracking is stopped and the live-track rows are deleted.
     */
    fun updateTripInProgressTrackingAccuracyAsync(
        context: Context,
        isLiveTracked: Boolean,
        scope: CoroutineScope
    ): Deferred<Exception?> = scope.async(Dispatchers.IO) {
        try {
            LocalTripInProgress.updateLocalTripInProgressTrackingAccuracyAsync(
                database,
                this,
                isLiveTracked
            ).await()


            // Read after the flag is saved. So when isLiveTracked is true but the app is in the
            // background, the stored flag stays true while the else branch still stops tracking
            // and clears the live-track rows.
            val isAppInForeground = LocalSetting.isAppInForegroundAsync(database, this).await()

            if (isLiveTracked && isAppInForeground) {

                logEntry(
                    "Automatic Logging",
                    "Live Tracking",
                    "Updated trip in progress to isLiveTracked " +
                            "Live Tracking Active. " +
                            "Will start service from here as app is in the foreground.",
                    true,
                    true
                )

                val isForegroundTripTrackServiceRunning: Boolean =
                    BackgroundTriggerTripTrackForegroundService.isServiceRunning()

                if (!isForegroundTripTrackServiceRunning) {
                    // Asked for high accuracy and given this coroutine as its scope.
                    LocalTripInProgressLiveTrack.startLiveTracking(
                        enableHighAccuracy = true,
                        context,
                        database,
                        this
                    )
                }


                return@async null
            } else {
                // live tracking is off or the app is in the background
                LocalTripInProgressLiveTrack.stopLiveTracking(
                    context,
                    database,
                    scope
                )

                // Joined so the returned Deferred completes only after the deletion job finishes.
                LocalTripInProgressLiveTrack.deleteLocalTripInProgressLiveTrackAll(
                    database,
                    scope
                ).join()

            }

            null
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            // The exception becomes the Deferred's value instead of failing it, so callers must
            // inspect the result rather than catch.
            return@async e
        }
    }


    /**
     * Sets the trip's vehicle and then marks that vehicle as last used, blocking until both
     * finish. Unlike changeTripInProgressVehicle, it does not reactivate an inactive vehicle. If
     * the first update throws, last-used is not touched and the error is only logged.
     */
    fun updateTripInProgressVehicleId(theVehicleId: String) {
        runBlocking {
            try {
                LocalTripInProgress.updateTripInProgressVehicleIdAsync(database, scope, theVehicleId)
                    .await()

                LocalVehicle.updateVehicleLastUsed(
                    theVehicleId,
                    database,
                    scope
                ).join()

            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    /**
     * Writes the new odometer, joins that job and only then reads the vehicle back, so the
     * returned LocalVehicle reflects the write. Exceptions from the read are not caught here and
     * reach the caller through await.
     */
    fun updateVehicleCurrentOdometerReturnVehicleAsync(
        vehicleId: String,
        vehicleCurrentOdometer: Double,
        scope: CoroutineScope,
        userId: String,
        userName: String
    ): Deferred<LocalVehicle?> = scope.async {
        LocalVehicle.updateVehicleCurrentOdometer(
            vehicleId,
            vehicleCurrentOdometer,
            userId,
            userName,
            database,
            this
        ).join()


        LocalVehicle.getLocalVehicleAsync(
            database,
            this,
            vehicleId
        ).await()
    }

    /**
     * Reconciles an odometer reading entered by the user with the trip in progress. It either
     * stores the difference as the trip's delta adjustment or moves the vehicle's current
     * odometer. Distances come back rounded in distanceMetric. Returns the vehicle read back at
     * the end, or null if its odometer read failed; other exceptions are logged and rethrown, so
     * they fail the Deferred.
     */
    fun updateVehicleCurrentOdometerAlignWithTripInProgressReturnVehicle(
        vehicleId: String,
        distanceMetric: String,
        newOdometer: Double,
        userId: String,
        userName: String,
        scope: CoroutineScope
    ): Deferred<LocalVehicle?> = scope.async {
        try {
            // logPrefix and showDebug only drive the println trace below, which writes to standard
            // output.
            val logPrefix = "BLAH"
            val showDebug = true

            val vehicleOdo = getVehicleCurrentOdometerAsync(vehicleId, this).await()
            // -1.0 is the error value of getVehicleCurrentOdometerAsync; a missing vehicle yields
            // 0.0 and is not stopped here.
            if (vehicleOdo == -1.0) {
                return@async null
            }
            val vehicleOdoActual = ProjectConstants.roundOdometer(vehicleOdo)
            if (showDebug) {
                println("$logPrefix Vehicle odo for math: $vehicleOdoActual")
            }

            // getLastTripClosingOdometerAsync yields 0.0 when the vehicle has no closed trip, so
            // the floor applied further down is then zero.
            val lastTripClosingOdoActual =
                ProjectConstants.roundOdometer(getLastTripClosingOdometerAsync(vehicleId, this).await())
            if (showDebug) {
                println("$logPrefix Last Trip Closing Odo for math: $lastTripClosingOdoActual")
            }

            // A null distance, meaning no route and no live-track distance, counts as 0.0, which
            // always sends the flow into the else branch below.
            val distThusFarWithoutDelta =
                getTripInProgressDistanceThusFarInKMorMIAsync(this, distanceMetric, false).await() ?: 0.0
            if (showDebug) {
                println("$logPrefix Distance thus far in KM or MI without Delta: $distThusFarWithoutDelta")
            }

            val tipOdoActual = vehicleOdoActual + distThusFarWithoutDelta
            if (showDebug) {
                println("$logPrefix tipOdoActualForDeltaAssessment: $tipOdoActual")
            }

            val deltaAbs = abs(tipOdoActual - newOdometer)
            if (showDebug) {
                println("$logPrefix Delta Abs: $deltaAbs")
            }

            // Small differences on a long enough trip are kept as a delta on the trip in progress
            if (distThusFarWithoutDelta > 2.0 && deltaAbs <= 2.0) {
                // Example: vehicle odometer 1000.0, raw distance 10.0 and new odometer 1011.5 give
                // a trip odometer of 1010.0 and deltaAbs 1.5. The delta of 1.5 in the trip's unit
                // is converted to meters and stored, and the vehicle odometer is left unchanged.
                val delta = newOdometer - tipOdoActual
                val deltaInMeters = DraraRexHelperDistance.convertMetricToMeters(delta, distanceMetric)
                if (showDebug) {
                    println(
                        "$logPrefix Distance thus far is greater than the distance threshold of: 2.0. Delta (new odo " +
                                "$newOdometer minus tip odo $tipOdoActual): $delta. That in meters is: $deltaInMeters" +
                                ". Updating local trip in progress with delta adjustment in meters."
                    )
                }
                LocalTripInProgress.updateLocalTripInProgressODODeltaAdjustmentInMeters(
                    deltaInMeters,
                    database,
                    this
                ).join()
            } else {
                if (showDebug) {
                    println("$logPrefix Distance thus far is NOT greater than the distance threshold of: 2.0.")
                }

                // Here the vehicle odometer itself is moved. The distance with the current delta
                // is fetched only to tell whether a positive delta is stored.
                val distThusFarWithDelta =
                    getTripInProgressDistanceThusFarInKMorMIAsync(this, distanceMetric, true).await() ?: 0.0
                if (showDebug) {
                    println("$logPrefix Distance thus far in KM or MI WITH delta: $distThusFarWithDelta.")
                }

                val newVehicleOdo: Double
                val zeroDelta: Boolean
                // A positive stored delta is dropped: the vehicle takes the new odometer minus the
                // raw distance, and the delta is zeroed afterwards. Example: new 1050.0 and raw
                // distance 10.0 give a vehicle odometer of 1040.0.
                if (distThusFarWithDelta > distThusFarWithoutDelta) {
                    newVehicleOdo = newOdometer - distThusFarWithoutDelta
                    if (showDebug) {
                        println(
                            "$logPrefix Distance thus far in KM or MI WITH delta ($distThusFarWithDelta" +
                                    ") is greater than distance thus far WITHOUT delta ($distThusFarWithoutDelta" +
                                    "). Vehicle new odo is new odo ($newOdometer" +
                                    ") - distance thus far WITHOUT delta ($distThusFarWithoutDelta" +
                                    "): $newVehicleOdo. Zeroing delta."
                        )
                    }
                    zeroDelta = true
                } else {
                    if (showDebug) {
                        println(
                            "$logPrefix Distance thus far in KM or MI WITH delta ($distThusFarWithDelta" +
                                    ") is less than (or equal to) than distance thus far WITHOUT delta (" +
                                    "$distThusFarWithoutDelta)."
                        )
                    }
                    val newOdoMinusDistance = newOdometer - distThusFarWithoutDelta
                    // The vehicle odometer may not drop below the last closed trip's closing
                    // odometer. While the new odometer minus the distance stays at or above that
                    // floor, the same subtraction is used and the delta is zeroed.
                    if (newOdoMinusDistance >= lastTripClosingOdoActual) {
                        newVehicleOdo = newOdometer - distThusFarWithoutDelta
                        if (showDebug) {
                            println(
                                "$logPrefix New odo ($newOdometer" +
                                        ") minus distance thus far WITHOUT delta ($distThusFarWithoutDelta" +
                                        ") is $newOdoMinusDistance" +
                                        ". This is greater than or equal to last trip closing odo (" +
                                        "$lastTripClosingOdoActual). Vehicle new odo is new odo ($newOdometer" +
                                        ") - distance thus far WITHOUT delta ($distThusFarWithoutDelta" +
                                        "): $newVehicleOdo. Zeroing delta."
                            )
                        }
                        zeroDelta = true
                    } else {
                        if (showDebug) {
                            println(
                                "$logPrefix New odo ($newOdometer" +
                                        ") minus distance thus far WITHOUT delta ($distThusFarWithoutDelta" +
                                        ") is $newOdoMinusDistance" +
                                        ". This is less than the last trip closing odo ($lastTripClosingOdoActual" +
                                        ")."
                            )
                        }
                        if (showDebug) {
                            println(
                                "$logPrefix Vehicle new odo is the last trip closing odometer " +
                                        "$lastTripClosingOdoActual."
                            )
                        }
                        // Below the floor, the vehicle is pinned to the closing odometer and the
                        // shortfall becomes a negative delta. Example: closing 1000.0, raw
                        // distance 10.0, new 1005.0. 1005 - 10 = 995 is under 1000, so
                        // newOdoToClosingOdo is 5.0, distanceDifference is 5.0 and the delta is
                        // -5.0. The vehicle then stays at 1000.0, and the trip distance with delta
                        // is 5.0, which matches 1005.0.
                        val newOdoToClosingOdo = abs(newOdometer - lastTripClosingOdoActual)
                        val distanceDifference = abs(distThusFarWithoutDelta - newOdoToClosingOdo)
                        val deltaInMeters =
                            DraraRexHelperDistance.convertMetricToMeters(-distanceDifference, distanceMetric)
                        if (showDebug) {
                            println(
                                "$logPrefix Difference between new odo ($newOdometer" +
                                        ") and the vehicle's new current odometer value which will be the last trip closing odo (" +
                                        "$lastTripClosingOdoActual) is: $newOdoToClosingOdo" +
                                        ". Actual distance thus far without delta is: $distThusFarWithoutDelta" +
                                        ". Difference between these two is: $distanceDifference" +
                                        ". This in meters is: $deltaInMeters" +
                                        ". Updating trip in progress delta in meters."
                            )
                        }
                        LocalTripInProgress.updateLocalTripInProgressODODeltaAdjustmentInMeters(
                            deltaInMeters,
                            database,
                            this
                        ).join()
                        newVehicleOdo = lastTripClosingOdoActual
                        zeroDelta = false
                    }
                }

                // Runs for every else-branch case, after any delta write above, with the odometer
                // value chosen there.
                LocalVehicle.updateVehicleCurrentOdometer(
                    vehicleId,
                    newVehicleOdo,
                    userId,
                    userName,
                    database,
                    this
                ).join()
                if (showDebug) {
                    println("$logPrefix Vehicle current odometer updated to: $newVehicleOdo.")
                }

                // Skipped in the pinned case so the negative delta written just above is kept.
                if (zeroDelta) {
                    LocalTripInProgress.updateLocalTripInProgressODODeltaAdjustmentInMeters(
                        0.0,
                        database,
                        this
                    ).join()
                    if (showDebug) {
                        println("$logPrefix Local trip in progress delta zeroed.")
                    }
                }
            }

            // Read back after all writes so the caller sees the stored odometer; in the delta
            // branch it is unchanged.
            LocalVehicle.getLocalVehicleAsync(
                database,
                this,
                vehicleId
            ).await()
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            // Rethrown after logging, so awaiting the Deferred throws.
            throw e
        }
    }

    /**
     * Blocking read; may return null, as delivered by getVehiclesAsync.
     */
    fun getVehicles(): List<Vehicle>? {
        var vehicles: List<Vehicle>? = null
        runBlocking {
            vehicles = LocalVehicle.getVehiclesAsync(database, scope).await()
        }
        return vehicles
    }

    /**
     * Closing odometer of the vehicle's last LocalDraraRex trip: 0.0 when there is none and -1.0
     * when the query fails. The private getLastTripClosingOdometer differs by returning -1.0 in
     * both cases.
     */
    fun getLastTripClosingOdometerAsync(vehicleId: String, scope: CoroutineScope): Deferred<Double> =
        scope.async {
            try {
                val trip = LocalDraraRex.getLastDraraRexForVehicleAsync(
                    database,
                    this,
                    vehicleId
                ).await()

                trip?.tripODOClosing ?: 0.0

            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
                -1.0
            }
        }

    private fun roundedSum(mx: Double, v: Double): Double {

        var ret = mx + v
        try {
            ret =
                String.format(Locale.UK, "%.1f", ret).toDouble()
        } catch (e: Exception) {
            ret = ProjectConstants.roundOdometer(ret)
        }

        return ret
    }


    /**
     * Distance travelled so far in meters: the route distance, with the stored delta applied when
     * applyOdoAdjustmentDelta is true, plus the live-track distance. Returns null when both parts
     * are exactly 0.0 or when a query fails, and callers treat null as no distance.
     */
    private fun getTripInProgressDistanceThusFarInMetersAsync(
        _scope: CoroutineScope,
        applyOdoAdjustmentDelta: Boolean = true
    ): Deferred<Double?> = _scope.async {
        try {

            val distThusFarRoutes =
                LocalTripInProgressRoute.getDistanceInMetersAsync(database, this, applyOdoAdjustmentDelta)
                    .await()

            val distThusFarLiveTrack =
                LocalTripInProgressLiveTrack.getLocalTripInProgressLiveTrackDistanceAsync(
                    database,
                    this
                ).await()

            // A route distance whose delta brings it to exactly 0.0, with no live-track distance,
            // also yields null here.
            if (distThusFarRoutes == 0.0 && distThusFarLiveTrack == 0.0) {

                return@async null
            } else {

                return@async distThusFarRoutes + distThusFarLiveTrack
            }

        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            null
        }

    }


    /**
     * Route summary of the trip in progress with the stored delta adjustment added to
     * totalDistanceInMeters. Blocks; on any failure the all-null summary created first is returned
     * instead.
     */
    fun getTripInProgressRouteSummary(): TripRouteSummary {
        var summary = TripRouteSummary(null, null, null, null)
        runBlocking {
            try {
                val routeSummary =
                    LocalTripInProgressRoute.getRouteSummaryAsync(database, scope).await()


                val mt =
                    LocalTripInProgress.getLocalTripInProgressODODeltaAdjustmentInMeters(
                        database,
                        scope
                    )
                        .await()


                // Example: 12000 m of route and a delta of -500 m give 11500 m. A null total with
                // no delta becomes 0.0 rather than staying null.
                routeSummary.totalDistanceInMeters = (routeSummary.totalDistanceInMeters ?: 0.0) + (mt ?: 0.0)

                summary = routeSummary
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return summary
    }

    /**
     * Blocking read for a closed trip by id; no catch, so a failed query throws to the caller.
     */
    fun getDraraRexRouteSummary(forTripId: String): TripRouteSummary {
        var summary = TripRouteSummary(null, null, null, null)
        runBlocking {
            summary = LocalDraraRex.getDraraRexRouteSummaryAsync(database, scope, forTripId).await()
        }
        return summary
    }

    /**
     * The pair starts as two nulls and is replaced by the stored values; blocks until the query
     * ends.
     */
    fun getTripPossibleFrom(): Pair<String?, Long?> {
        var tripPossibleFrom: Pair<String?, Long?> = Pair(null, null)
        runBlocking {
            tripPossibleFrom = LocalTripPossibleFrom.getTripPossibleFromAsync(database, scope).await()
        }
        return tripPossibleFrom
    }

    /**
     * Unlike deleteTripPossibleFromAll, there is no runBlocking or join here, so whether the rows
     * are gone on return depends on deleteAll itself.
     */
    fun deleteTempTripInProgressRoutes() {
        try {
            LocalTripInProgressRouteTemp.deleteAll(database, scope)


        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
        }

    }

    /**
     * Blocks until the delete finishes; a failure is logged and not rethrown.
     */
    fun deleteTripPossibleFromAll() {
        runBlocking {
            try {
                LocalTripPossibleFrom.deleteAllAsync(database, scope).await()


            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }

        }
    }

    /**
     * Same steps as updateTripInProgressVehicleId with one more: a vehicle that
     * isVehicleInactiveAsync reports as inactive is activated before last-used is stamped. An
     * error is logged and stops the remaining steps.
     */
    fun changeTripInProgressVehicle(theVehicleId: String) {
        runBlocking {
            try {


                LocalTripInProgress.updateTripInProgressVehicleIdAsync(database, scope, theVehicleId)
                    .await()


                // currentVehicleLocal holds the inactive flag, not a vehicle.
                val currentVehicleLocal = LocalVehicle.isVehicleInactiveAsync(
                    database,
                    scope,
                    theVehicleId
                ).await()

                if (currentVehicleLocal) {
                    LocalVehicle.activateVehicle(
                        theVehicleId,
                        database,
                        scope
                    ).join()
                }

                LocalVehicle.updateVehicleLastUsed(
                    theVehicleId,
                    database,
                    scope
                ).join()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }

        }
    }


    /**
     * Odometer of the trip in progress in the given unit: the vehicle odometer plus the distance
     * so far with delta, summed by roundedSum. Returns null when there is no trip, trip vehicle or
     * vehicle id, and the vehicle odometer alone when no distance is recorded.
     */
    fun getTripInProgressOdoInKMorMIAsync(
        distanceMetricUsed: String,
        scope: CoroutineScope
    ): Deferred<Double?> =
        scope.async {

            // doWeHaveATripInProgress and getTripInProgress use runBlocking, so this coroutine's
            // thread waits on them.
            if (!doWeHaveATripInProgress()) {
                return@async null

            }

            val tip = getTripInProgress() ?: return@async null
            val vehicle: Vehicle = tip.tripVehicle ?: return@async null

            val vehicleId = vehicle.vehicleId ?: return@async null

            val vCurOdoActual =
                ProjectConstants.roundOdometer(getVehicleCurrentOdometerAsync(vehicleId, this).await())

            // Example: vehicle 1000.0 and a distance that converts and rounds to 12.3 give 1012.3.
            // A null distance falls through the elvis to 1000.0.
            return@async getTripInProgressDistanceThusFarInMetersAsync(this).await()?.let {
                val distThusFarActual = ProjectConstants.roundDistance(
                    DraraRexHelperDistance.convertMetersToMetric(
                        it,
                        distanceMetricUsed
                    )
                )

                roundedSum(vCurOdoActual, distThusFarActual)
            } ?: vCurOdoActual


        }


    /**
     * Builds the bounds for realigning the vehicle odometer: the trip odometer with delta, a
     * minimum allowed odometer, the distance with delta, and whether the minimum was lowered.
     * Returns null on the same missing-trip checks as getTripInProgressOdoInKMorMIAsync, and when
     * the vehicle odometer read fails.
     */
    fun getTripInProgressOdoAndMinimumOdoInfoForVehicleAlignment(
        distanceMetricUsed: String,
        scope: CoroutineScope
    ): Deferred<AlignOdometerBoundaries?> =
        scope.async {

            if (!doWeHaveATripInProgress()) {
                return@async null

            }

            val tip = getTripInProgress() ?: return@async null
            val vehicle: Vehicle = tip.tripVehicle ?: return@async null

            val vehicleId = vehicle.vehicleId ?: return@async null

            val vCurOdo = getVehicleCurrentOdometerAsync(vehicleId, this).await()
            if (vCurOdo == -1.0) {
                return@async null
            }
            val vCurOdoActual = ProjectConstants.roundOdometer(vCurOdo)

            val distThusFarWithDeltaActual =
                getTripInProgressDistanceThusFarInKMorMIAsync(this, distanceMetricUsed, true).await() ?: 0.0

            val distThusFarWithoutDeltaActual =
                getTripInProgressDistanceThusFarInKMorMIAsync(this, distanceMetricUsed, false).await() ?: 0.0

            // The reported trip odometer uses the distance with delta, while the minimum below is
            // built from the distance without delta.
            val tripOdoActual = roundedSum(vCurOdoActual, distThusFarWithDeltaActual)

            val lastTripClosingOdo = getLastTripClosingOdometer(vehicleId, this).await()
            val lastTripClosingOdoActual = ProjectConstants.roundOdometer(lastTripClosingOdo)

            // Without a closed trip the minimum starts just above the distance travelled
            var minimumOdo = if (lastTripClosingOdo == -1.0) {
                // This -1.0 comes from the private getLastTripClosingOdometer, which also returns
                // it on a failed query. Example: a distance with delta of 3.0 gives 4.0 before the
                // reduction below.
                1 + distThusFarWithDeltaActual
            } else {
                lastTripClosingOdoActual + distThusFarWithoutDeltaActual
            }

            var isMinimumAdjusted = false
            // The minimum is lowered by 2.0, the same figure the align method uses as its
            // threshold, or by 2.0 - d + 0.1 for distances of 2.0 or less. Examples with closing
            // 1000.0: d 10.0 gives 1010.0 - 2.0 = 1008.0, and d 1.5 gives 1001.5 - 0.6 = 1000.9. A
            // zero distance leaves the minimum and the flag unchanged.
            if (distThusFarWithoutDeltaActual > 0.0) {
                minimumOdo -= if (!(distThusFarWithoutDeltaActual > 2.0)) {
                    2.0 - distThusFarWithoutDeltaActual + 0.1
                } else {
                    2.0
                }
                isMinimumAdjusted = true
            }

            return@async AlignOdometerBoundaries(
                tripOdoActual,
                ProjectConstants.roundOdometer(minimumOdo),
                distThusFarWithDeltaActual,
                isMinimumAdjusted
            )
        }

    /**
     * Unlike getLastTripClosingOdometerAsync, returns -1.0 both when the vehicle has no closed
     * trip and when the query fails; the minimum-odometer logic reads either case as no closed
     * trip.
     */
    private fun getLastTripClosingOdometer(
        vehicleId: String,
        _scope: CoroutineScope
    ): Deferred<Double> = _scope.async {

        try {

            val trip = LocalDraraRex.getLastDraraRexForVehicleAsync(
                database,
                _scope,
                vehicleId
            ).await()

            trip?.tripODOClosing ?: -1.0

        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            -1.0
        }
    }


    /**
     * Yields 0.0 when the vehicle or its odometer is missing and -1.0 when the query throws; the
     * alignment methods test for -1.0.
     */
    fun getVehicleCurrentOdometerAsync(
        vehicleId: String,
        scope: CoroutineScope
    ): Deferred<Double> =
        scope.async {
            try {
                val vehicle = LocalVehicle.getLocalVehicleAsync(
                    database,
                    this,
                    vehicleId
                ).await()


                vehicle?.currentOdometer ?: 0.0

            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
                -1.0
            }
        }


    /**
     * Converts the meter distance to the given unit and rounds it with roundDistance; a null meter
     * result stays null. The inner call is started in the scope passed in, not as a child of this
     * coroutine.
     */
    fun getTripInProgressDistanceThusFarInKMorMIAsync(
        scope: CoroutineScope,
        distanceMetric: String,
        applyOdoAdjustmentDelta: Boolean = true
    ): Deferred<Double?> =
        scope.async {
            getTripInProgressDistanceThusFarInMetersAsync(scope, applyOdoAdjustmentDelta).await()?.let {

                val conv = DraraRexHelperDistance.convertMetersToMetric(
                    it,
                    distanceMetric
                )
                ProjectConstants.roundDistance(conv)
            }

        }


    /**
     * Wraps each emission of the DAO's LiveData in a progress state with no exception. If getting
     * the LiveData throws, a one-shot LiveData emits a state carrying the exception and a null
     * trip, so observers receive an error value instead of the call throwing.
     */
    fun observeLocalTripInProgress(): LiveData<LocalTripInProgressProgressState> {

        return try {
            database.localTripInProgressDao().observeTripInProgress().map { localTripInProgress ->

                val progState = LocalTripInProgressProgressState(
                    exception = null,
                    tripInProgress = localTripInProgress
                )

                progState

            }
        } catch (e: Exception) {

            logDbError(DeviceHelper.errorTag(20), e)

            liveData {
                val progState = LocalTripInProgressProgressState(
                    exception = e,
                    tripInProgress = null
                )

                emit(progState)

            }
        }

    }


    /**
     * Copies the route and polyline rows of the trip in progress into the temp tables, then
     * deletes all trip-in-progress data, including live tracking. The work is launched in scope
     * and this returns at once; the try only catches a failure to launch, not errors inside the
     * coroutine.
     */
    fun copyTripInProgressRouteInformationToTempTablesDeleteTripInProgressAllWhenDone(context: Context) {

        try {
            scope.launch {
                // Temp tables are cleared first so the copies do not mix with rows left from an
                // earlier copy.
                LocalTripInProgressPolylineTemp.clearAll(
                    database,
                    this
                ).join()

                LocalTripInProgressRouteTemp.clearAll(
                    database,
                    this
                ).join()

                val routes =
                    LocalTripInProgressRoute.getAllAsync(
                        database,
                        this
                    ).await()


                // A null or empty result skips the insert, and the copy carries on with the
                // polylines.
                if (routes != null) {
                    if (routes.isNotEmpty()) {
                        val insertRoutesJob = LocalTripInProgressRouteTemp.insertAll(
                            database,
                            this,
                            routes
                        )

                        insertRoutesJob.join()
                    }
                }

                val polylines = LocalTripInProgressPolyline.getAllAsync(
                    database,
                    this
                ).await()


                if (polylines != null) {
                    if (polylines.isNotEmpty()) {
                        val insertPolylinesJob = LocalTripInProgressPolylineTemp.insertAll(
                            database,
                            this,
                            polylines
                        )

                        insertPolylinesJob.join()
                    }
                }


                // Deletion comes last and is joined, so the source rows are read into the temp
                // tables before they are removed; passing true also stops live tracking.
                val deleteTripInProgressJob =
                    LocalTripInProgress.deleteLocalTripInProgressAll(
                        context.applicationContext,
                        database,
                        this,
                        true
                    )
                deleteTripInProgressJob.join()


            }
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
        }


    }
}

/**
 * Top-level internal shortcut to the companion's databaseOf, for callers in the same module.
 */
internal fun databaseOf(repository: RepositoryTripInProgress) = RepositoryTripInProgress.databaseOf(repository)
