/*
 * Gives entity companions extra names for trip-in-progress, setting, vehicle, log and conduct
 * helpers, and most of them pass their arguments straight on to an existing helper. The rest read
 * or write DAOs themselves inside the caller's scope, mostly on Dispatchers.IO, and return a Job
 * or Deferred for the caller to join or await. Because the caller's scope owns each coroutine,
 * cancelling that scope also stops any read or write still running. Several names lead to one
 * helper, so changing that helper changes every name that uses it.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripInProgress
import za.co.elrebex.triplogbookandroid.data.repositories.insertTripInProgress
import kotlin.jvm.internal.Ref

/*
 * Trip-in-progress, setting, log and conduct helpers under the names the entity companions and
 * their steps call them by.
 */

/** The distance of the current leg: the live-track points since the last waypoint. */
fun LocalTripInProgress.Companion.getTripInProgressDistanceAsync(db: ProjectDatabase, scope: CoroutineScope) =
    LocalTripInProgressLiveTrack.getLocalTripInProgressLiveTrackDistanceAsync(db, scope)

/**
 * Returns the same result as hasTripInProgressAsync, because both call
 * doWeHaveATripInProgressAsync.
 */
fun LocalTripInProgress.Companion.isTripInProgressAsync(db: ProjectDatabase, scope: CoroutineScope) =
    doWeHaveATripInProgressAsync(db, scope)

/** Marks the trip in progress as tracked live, before the tracking service starts. */
suspend fun LocalTripInProgress.Companion.updateTripInProgressPolylineRoute(db: ProjectDatabase, scope: CoroutineScope) =
    updateTripInProgressIsLiveTrackedAsync(db, scope).join()

/**
 * Route rows, polyline rows and live-track rows each have their own delete, so clearing a finished
 * trip needs all three of these calls.
 */
fun LocalTripInProgressRoute.Companion.deleteAllAsync(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalTripInProgressRouteAllAsync(db, scope)

fun LocalTripInProgressPolyline.Companion.deleteAllAsync(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalTripInProgressPolylineAll(db, scope)

fun LocalTripInProgressLiveTrack.Companion.deleteAllAsync(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalTripInProgressLiveTrackAll(db, scope)

/**
 * Stops live tracking for the trip in progress; startLiveTracking further down starts it, and only
 * start takes an accuracy flag.
 */
fun LocalTripInProgressLiveTrack.Companion.stopLiveTracking(context: Context, db: ProjectDatabase, scope: CoroutineScope) =
    tripInProgressRoutePolylineStopTracking(context, db, scope)

/**
 * Same query as getPolylinePointsAsync further down, with the waypoint id last.
 */
fun LocalTripInProgressPolyline.Companion.getLocalTripInProgressPolylinesAsync(db: ProjectDatabase, scope: CoroutineScope, forWaypointId: String) =
    getLocalTripInProgressPolylinesForWaypointAsync(db, scope, forWaypointId)

/**
 * Finds the polyline by both waypoint id and trip id; getByWaypointAsync further down reaches the
 * same helper.
 */
fun LocalDraraRexRouteWaypointPolyline.Companion.getDraraRexRouteWaypointPolylineAsync(
    db: ProjectDatabase, scope: CoroutineScope, forWaypointId: String, forTripId: String
) = getLocalDraraRexRouteWaypointPolylineForWaypointAndTripIdAsync(db, scope, forWaypointId, forTripId)

/**
 * Both this and the background-location name call shouldUseLiveTrackingAsync, so the two settings
 * always give the same answer.
 */
fun LocalSetting.Companion.isLiveTrackingEnabledAsync(db: ProjectDatabase, scope: CoroutineScope) = shouldUseLiveTrackingAsync(db, scope)

fun LocalSetting.Companion.isBackgroundLocationTrackingEnabledAsync(db: ProjectDatabase, scope: CoroutineScope) = shouldUseLiveTrackingAsync(db, scope)

/**
 * This name and the two after it all run hasLocalVehicleWithAutoTrigger.
 */
fun LocalVehicle.Companion.hasVehiclesWithAutoTripTriggerAsync(db: ProjectDatabase, scope: CoroutineScope) = hasLocalVehicleWithAutoTrigger(db, scope)

fun LocalVehicle.Companion.hasAutoTriggeredVehiclesAsync(db: ProjectDatabase, scope: CoroutineScope) = hasLocalVehicleWithAutoTrigger(db, scope)

fun LocalVehicle.Companion.hasAutoTripTriggerVehiclesAsync(db: ProjectDatabase, scope: CoroutineScope) = hasLocalVehicleWithAutoTrigger(db, scope)

/** A conduct's count goes up by one and its date to now; the first one starts at one. */
fun LocalConduct.Companion.incrementConduct(db: ProjectDatabase, scope: CoroutineScope, conductKey: String): Job =
    scope.launch(Dispatchers.IO) {
        // The count is only used to check whether the key exists. The incrementCount branch and
        // the insert branch both take the time from DeviceHelper.utcNowMillis() when they run. For
        // example, a key already counted twice reaches three on this call.
        if (db.localConductDao().countByKey(conductKey) > 0)
            db.localConductDao().incrementCount(conductKey, DeviceHelper.utcNowMillis())
        else
            db.localConductDao().insert(LocalConduct(1, conductKey, DeviceHelper.utcNowMillis()))
    }

/**
 * A local log entry; with doAddCurrentSettings the current settings, and with doAddCurrentTrip
 * the trip in progress, are added to its text.
 */
fun LocalLog.Companion.log(
    className: String, methodName: String, inputString: String, doAddCurrentSettings: Boolean, doAddCurrentTrip: Boolean,
    db: ProjectDatabase, coroutineScope: CoroutineScope
): Job = coroutineScope.launch(Dispatchers.IO) {
    // The text grows by concatenation, so the settings part always comes before the trip part when
    // both flags are set.
    var info = inputString
    if (doAddCurrentSettings)
        // Each setting becomes key=value, and joinToString separates them with ", ". For example,
        // two settings a=1 and b=2 give " Settings: a=1, b=2". With no settings, only " Settings:
        // " is added.
        info += " Settings: " + db.localSettingDao().getAll().joinToString { "${it.settingKey}=${it.settingValue}" }
    if (doAddCurrentTrip)
        // When no trip is in progress the id is replaced by "none", so the log text is never left
        // without a trip part when the flag is set.
        info += " Trip in progress: " + (db.localTripInProgressDao().getTripInProgress()?.tripInProgressId ?: "none")
    // The logEvent and forceLog flags are passed as false. The join makes the returned Job finish
    // only after insertLogItem's own job has finished.
    insertLogItem(className, methodName, info, false, false, db, coroutineScope).join()
}

/* The route waypoints and polyline points of each store, as the route-waypoint repository reads them. */

fun LocalDraraRexRouteWaypoint.Companion.getWaypointsByIdsAsync(ids: List<String>, db: ProjectDatabase, scope: CoroutineScope) =
    getDraraRexRouteWaypointsForIdsAsync(ids, db, scope)

/**
 * Reads the same ids from the temporary route store instead of the committed one on the next
 * function.
 */
fun LocalTripInProgressRouteTemp.Companion.getWaypointsByIdsAsync(ids: List<String>, db: ProjectDatabase, scope: CoroutineScope) =
    getTripInProgressRouteTempWaypointsForIdsAsync(ids, db, scope)

fun LocalTripInProgressRoute.Companion.getWaypointsByIdsAsync(ids: List<String>, db: ProjectDatabase, scope: CoroutineScope) =
    getTripInProgressRouteWaypointsForIdsAsync(ids, db, scope)

/**
 * The start point is the route row that was inserted first, not one picked by time or order field.
 */
fun LocalTripInProgressRoute.Companion.getStartPointAsync(db: ProjectDatabase, scope: CoroutineScope) =
    getLocalTripInProgressRouteFirstInsertedAsync(db, scope)

/**
 * Unlike the two temp and committed polyline readers below, this one takes the waypoint id first.
 */
fun LocalDraraRexRouteWaypointPolyline.Companion.getPolylinePointsAsync(waypointId: String, db: ProjectDatabase, scope: CoroutineScope) =
    getLocalDraraRexRouteWaypointPolylineForWaypointAsync(waypointId, db, scope)

/**
 * These two properties let a stored polyline point be read as latitude and longitude, like other
 * coordinate types.
 */
val LocalDraraRexRouteWaypointPolyline.latitude get() = locationLatitude
val LocalDraraRexRouteWaypointPolyline.longitude get() = locationLongitude

/**
 * Reads the temporary polyline store. getByRouteWaypointAsync further down uses the same helper.
 */
fun LocalTripInProgressPolylineTemp.Companion.getPolylinePointsAsync(db: ProjectDatabase, scope: CoroutineScope, waypointId: String) =
    getLocalTripInProgressPolylinesTempForWaypointIdAsync(db, scope, waypointId)

/**
 * Reads the committed polyline store through the helper that getLocalTripInProgressPolylinesAsync
 * also uses.
 */
fun LocalTripInProgressPolyline.Companion.getPolylinePointsAsync(db: ProjectDatabase, scope: CoroutineScope, waypointId: String) =
    getLocalTripInProgressPolylinesForWaypointAsync(db, scope, waypointId)

/**
 * Returns every stored live-track point. The next function returns only the last inserted one.
 */
fun LocalTripInProgressLiveTrack.Companion.getAllLiveTrackPointsAsync(db: ProjectDatabase, scope: CoroutineScope) =
    getLocalTripInProgressLiveTrackAllAsync(db, scope)

fun LocalTripInProgressLiveTrack.Companion.getLatestLiveTrackPointAsync(db: ProjectDatabase, scope: CoroutineScope) =
    getLocalTripInProgressLiveTrackLastInsertedAsync(db, scope)

/* The trip-in-progress repository's names. */

fun LocalTripInProgressRoute.toTripInProgressRoute(context: android.content.Context) =
    app.mapper.TripInProgressRouteMapper.instance.toModel(this, null)

/**
 * Maps through the shared LiveTrackMapper instance; the entity itself is not changed.
 */
fun LocalTripInProgressLiveTrack.toTripInProgressLiveTrack() = app.mapper.LiveTrackMapper.instance.toModel(this)

/**
 * Takes no scope and launches nothing. It returns the DAO-level helper's result for the caller to
 * observe.
 */
fun LocalTripInProgressLiveTrack.Companion.observeAll(db: ProjectDatabase) = getLocalTripInProgressLiveTrackDao(db)

/**
 * Like the live-track observeAll, it launches no coroutine and returns the helper's result as it
 * is.
 */
fun LocalTripInProgressRoute.Companion.observeAll(db: ProjectDatabase) = getLocalTripInProgressRouteDao(db)

/**
 * Same check as isTripInProgressAsync.
 */
fun LocalTripInProgress.Companion.hasTripInProgressAsync(db: ProjectDatabase, scope: CoroutineScope) = doWeHaveATripInProgressAsync(db, scope)

/**
 * Same count as getVehicleCountAsync in the vehicle helpers.
 */
fun LocalVehicle.Companion.countVehiclesAsync(db: ProjectDatabase, scope: CoroutineScope) = countLocalVehiclesAsync(db, scope)

/**
 * Returns all places through getLocalPlacesAsync, with no filter.
 */
fun LocalPlace.Companion.getAllPlacesAsync(db: ProjectDatabase, scope: CoroutineScope) = getLocalPlacesAsync(db, scope)

/** Stores the trip in progress through the repository's insert, which tells the walkthrough; the answer is whether it is tracked live. */
fun LocalTripInProgress.Companion.insertLocalTripInProgressAsync(
    context: Context, db: ProjectDatabase, scope: CoroutineScope, theNewTripInProgress: app.model2.TripInProgress, isStoreInATemporaryLog: Boolean
): Deferred<Boolean> = scope.async(Dispatchers.IO) {
    // The flag passed on is the opposite of isStoreInATemporaryLog: asking for the temporary log
    // passes false. A new BooleanRef is created for each call.
    insertTripInProgress(RepositoryTripInProgress(db, context), Ref.BooleanRef(), !isStoreInATemporaryLog, context, theNewTripInProgress)
    // The answer is the model's own tripIsLiveTracked value as it stands after the insert; it is
    // not read back from the database.
    theNewTripInProgress.tripIsLiveTracked
}

/** Whether one of the app's screens is showing. */
fun LocalSetting.Companion.isAppInForegroundAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> =
    scope.async {
        // Runs on the scope's own dispatcher, because filling a RunningAppProcessInfo does no
        // database work.
        val state = android.app.ActivityManager.RunningAppProcessInfo()
        // getMyMemoryState fills the state object for this process.
        android.app.ActivityManager.getMyMemoryState(state)
        // Lower importance values mean more important. Foreground, foreground-service and visible
        // processes all meet the IMPORTANCE_VISIBLE limit and give true, while cached or
        // background processes give false.
        state.importance <= android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }

/**
 * enableHighAccuracy is passed through unchanged to the start helper.
 */
fun LocalTripInProgressLiveTrack.Companion.startLiveTracking(enableHighAccuracy: Boolean, context: Context, db: ProjectDatabase, scope: CoroutineScope) =
    tripInProgressPolylineRouteStartTracking(enableHighAccuracy, context, db, scope)

/**
 * Same helper as updateLastSelectedVehicleAsync.
 */
fun LocalVehicle.Companion.updateVehicleLastUsed(vehicleId: String, db: ProjectDatabase, scope: CoroutineScope) =
    updateLocalVehicleLastSelected(vehicleId, db, scope)

/**
 * The odometer write runs inside the launched IO coroutine, with db given first, which differs
 * from this function's own argument order.
 */
fun LocalVehicle.Companion.updateVehicleCurrentOdometer(
    vehicleId: String, odometer: Double, userId: String, userName: String, db: ProjectDatabase, scope: CoroutineScope
): Job = scope.launch(Dispatchers.IO) { updateLocalVehicleCurrentOdometer(db, vehicleId, odometer, userId, userName) }

/** A vehicle still being set up is not in use yet; using it ends its setup. */
fun LocalVehicle.Companion.isVehicleInactiveAsync(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Deferred<Boolean> =
    scope.async(Dispatchers.IO) { db.localVehicleDao().getById(vehicleId)?.vehicleBusyWithOnboarding == true }

/**
 * Clears the busy-with-onboarding flag, so isVehicleInactiveAsync then answers false for this
 * vehicle.
 */
fun LocalVehicle.Companion.activateVehicle(vehicleId: String, db: ProjectDatabase, scope: CoroutineScope) =
    updateLocalVehicleBusyOnboarding(vehicleId, false, db, scope)

/**
 * A null delta is passed on as it is; getDistanceInMetersAsync treats a stored null as zero.
 */
fun LocalTripInProgress.Companion.updateLocalTripInProgressODODeltaAdjustmentInMeters(deltaInMeters: Double?, db: ProjectDatabase, scope: CoroutineScope) =
    updateLocalTripInProgressODODeltaAdjustment(deltaInMeters, db, scope)

/** The route's distance so far, with the odometer adjustment the user made when asked. */
fun LocalTripInProgressRoute.Companion.getDistanceInMetersAsync(db: ProjectDatabase, scope: CoroutineScope, applyOdoAdjustmentDelta: Boolean): Deferred<Double> =
    scope.async(Dispatchers.IO) {
        // Passing this and not the outer scope makes the distance read a child of this coroutine,
        // so cancelling one cancels the other.
        val routeDistance = getLocalTripInProgressRouteDistanceAsync(db, this, false).await()
        // A missing delta counts as 0.0. For example, a 12,000 m route with a delta of -250 gives
        // 11,750 m, while a null delta or applyOdoAdjustmentDelta false gives 12,000 m.
        if (applyOdoAdjustmentDelta) routeDistance + (LocalTripInProgress.getLocalTripInProgressODODeltaAdjustmentInMeters(db, this).await() ?: 0.0)
        else routeDistance
    }

/**
 * Summarises the trip in progress. The DraraRex version on the next function takes a trip id.
 */
fun LocalTripInProgressRoute.Companion.getRouteSummaryAsync(db: ProjectDatabase, scope: CoroutineScope) = getTripInProgressRouteSummaryAsync(db, scope)

/**
 * Routed to the waypoint companion, which holds the summary helper for stored trips.
 */
fun LocalDraraRex.Companion.getDraraRexRouteSummaryAsync(db: ProjectDatabase, scope: CoroutineScope, forTripId: String) =
    LocalDraraRexRouteWaypoint.getDraraRexRouteSummaryAsync(db, scope, forTripId)

/**
 * deleteAll and clearAll on this companion run the same delete.
 */
fun LocalTripInProgressRouteTemp.Companion.deleteAll(db: ProjectDatabase, scope: CoroutineScope) = deleteLocalTripInProgressRouteTempAll(db, scope)

fun LocalTripInProgressRouteTemp.Companion.clearAll(db: ProjectDatabase, scope: CoroutineScope) = deleteLocalTripInProgressRouteTempAll(db, scope)

/**
 * Clears only the temporary polyline store; the committed polylines stay.
 */
fun LocalTripInProgressPolylineTemp.Companion.clearAll(db: ProjectDatabase, scope: CoroutineScope) = deleteLocalTripInProgressPolylineTempAll(db, scope)

/**
 * Returns every committed route row of the trip in progress.
 */
fun LocalTripInProgressRoute.Companion.getAllAsync(db: ProjectDatabase, scope: CoroutineScope) = getLocalTripInProgressRoutesAsync(db, scope)

/**
 * Returns every committed polyline row, across all waypoints.
 */
fun LocalTripInProgressPolyline.Companion.getAllAsync(db: ProjectDatabase, scope: CoroutineScope) = getLocalTripInProgressPolylinesAsync(db, scope)

/**
 * Copies committed route rows into the temporary store in one batch.
 */
fun LocalTripInProgressRouteTemp.Companion.insertAll(db: ProjectDatabase, scope: CoroutineScope, routes: List<LocalTripInProgressRoute>) =
    insertLocalTripInProgressRouteTempBatch(db, scope, routes)

/**
 * toMutableList builds a new list, so the caller's list is not the one handed to the batch insert.
 */
fun LocalTripInProgressPolylineTemp.Companion.insertAll(db: ProjectDatabase, scope: CoroutineScope, polylines: List<LocalTripInProgressPolyline>) =
    insertLocalTripInProgressPolylineTempBatch(db, scope, polylines.toMutableList())

/* The trip route repository's names. */

fun LocalDraraRexRouteWaypoint.Companion.observeByTripId(db: ProjectDatabase, tripId: String) = getDraraRexRouteWaypointsForTripId(db, tripId)

/**
 * Same lookup as getDraraRexRouteWaypointPolylineAsync, with waypoint id and trip id in that
 * order.
 */
fun LocalDraraRexRouteWaypointPolyline.Companion.getByWaypointAsync(db: ProjectDatabase, scope: CoroutineScope, waypointId: String, tripId: String) =
    getLocalDraraRexRouteWaypointPolylineForWaypointAndTripIdAsync(db, scope, waypointId, tripId)

/**
 * Goes straight to the temp-route DAO's observeAll, with no scope and no helper in between.
 */
fun LocalTripInProgressRouteTemp.Companion.observeAll(db: ProjectDatabase) = db.localTripInProgressRouteTempDao().observeAll()

/**
 * Same temporary-polyline query as getPolylinePointsAsync on that companion.
 */
fun LocalTripInProgressPolylineTemp.Companion.getByRouteWaypointAsync(db: ProjectDatabase, scope: CoroutineScope, waypointId: String) =
    getLocalTripInProgressPolylinesTempForWaypointIdAsync(db, scope, waypointId)

/* The background trip trigger's names. */

fun LocalTripInProgressLiveTrack.Companion.deleteLessThanEqualTo(db: ProjectDatabase, scope: CoroutineScope, utc: Long) =
    deleteLocalTripInProgressPolylineLessThanEqualToAsync(db, scope, utc)

/**
 * Removes every stored trigger-in row.
 */
fun LocalVehicleTriggeredIn.Companion.deleteAllAsync(db: ProjectDatabase, scope: CoroutineScope) = deleteLocalVehicleTriggeredInAll(db, scope)

/**
 * Gives null when no trigger-in row is stored, otherwise the row the DAO's getLatest returns.
 */
fun LocalVehicleTriggeredIn.Companion.getLastTriggeredInAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalVehicleTriggeredIn?> =
    scope.async(Dispatchers.IO) { db.localVehicleTriggeredInDao().getLatest() }

/**
 * Stores the model of the vehicle that last triggered, through the helper.
 */
fun LocalVehicleTriggeredIn.Companion.insertLocalVehicleTriggeredInAsync(
    vehicle: app.model2.VehicleLastTriggered, db: ProjectDatabase, scope: CoroutineScope
) = insertLocalVehicleTriggeredIn(vehicle, db, scope)

/**
 * Same conversion as toPlace in the vehicle helpers.
 */
fun LocalPlace.Companion.toModel(entity: LocalPlace) = convertToPlace(entity)

/**
 * Builds the vehicle model together with its related rows; toVehicle runs the same helper.
 */
fun LocalVehicle.Companion.toVehicleModelAsync(entity: LocalVehicle, db: ProjectDatabase, scope: CoroutineScope) =
    getVehicleFromEntityAndRelatedDataAsync(entity, db, scope)

/**
 * Checks for vehicles set to trigger trips by places, which is a separate query from the general
 * auto-trigger check.
 */
fun LocalVehicle.Companion.hasVehicleWithPlacesTriggerAsync(db: ProjectDatabase, scope: CoroutineScope) = hasLocalVehicleWithAutoTriggerPlaces(db, scope)

/**
 * Returns the vehicle used by default when places start a log.
 */
fun LocalVehicle.Companion.getVehicleDefaultForPlacesLoggingAsync(db: ProjectDatabase, scope: CoroutineScope) =
    getLocalVehicleDefaultForPlacesLoggingAsync(db, scope)

fun LocalVehicle.Companion.updateLastSelectedVehicleAsync(vehicleId: String, db: ProjectDatabase, scope: CoroutineScope) =
    updateLocalVehicleLastSelected(vehicleId, db, scope)

/**
 * Resolves a device identifier to the id of the vehicle it is linked to.
 */
fun LocalVehicleConnectedDevice.Companion.getVehicleIdForDeviceIdentifierAsync(identifier: String, db: ProjectDatabase, scope: CoroutineScope) =
    getLocalVehicleConnectedDeviceVehicleIdLinkedToDeviceUniqueIdentifier(identifier, db, scope)

/**
 * Inserts a single committed route row.
 */
fun LocalTripInProgressRoute.Companion.insertTripInProgressRouteAsync(db: ProjectDatabase, scope: CoroutineScope, route: LocalTripInProgressRoute) =
    insertLocalTripInProgressRoute(db, scope, route)

/**
 * The polylines arrive as models and are inserted in one batch by the helper.
 */
fun LocalTripInProgressPolyline.Companion.insertTripInProgressPolylinesAsync(
    db: ProjectDatabase, scope: CoroutineScope, polylines: List<za.co.elrebex.triplogbookandroid.models.TripInProgressPolyline>
) = insertTripInProgressPolyLinesBatch(db, scope, polylines)

/**
 * Stores the place and the UTC time from which a trip may start; getTripPossibleFromAsync reads
 * them back.
 */
fun LocalTripPossibleFrom.Companion.insertTripPossibleFromAsync(db: ProjectDatabase, scope: CoroutineScope, fromPlaceId: String, fromDateUTCLong: Long) =
    insertLocalTripPossibleFromAsync(db, scope, fromPlaceId, fromDateUTCLong)
