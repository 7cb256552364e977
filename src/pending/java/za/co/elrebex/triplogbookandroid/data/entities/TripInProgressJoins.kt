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

/*
 * Trip-in-progress, setting, log and conduct helpers under the names the entity companions and
 * their steps call them by.
 */

/** The distance of the current leg: the live-track points since the last waypoint. */
fun LocalTripInProgress.Companion.getTripInProgressDistanceAsync(db: ProjectDatabase, scope: CoroutineScope) =
    LocalTripInProgressLiveTrack.getLocalTripInProgressLiveTrackDistanceAsync(db, scope)

fun LocalTripInProgress.Companion.isTripInProgressAsync(db: ProjectDatabase, scope: CoroutineScope) =
    doWeHaveATripInProgressAsync(db, scope)

/** Marks the trip in progress as tracked live, before the tracking service starts. */
suspend fun LocalTripInProgress.Companion.updateTripInProgressPolylineRoute(db: ProjectDatabase, scope: CoroutineScope) =
    updateTripInProgressIsLiveTrackedAsync(db, scope).join()

fun LocalTripInProgressRoute.Companion.deleteAllAsync(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalTripInProgressRouteAllAsync(db, scope)

fun LocalTripInProgressPolyline.Companion.deleteAllAsync(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalTripInProgressPolylineAll(db, scope)

fun LocalTripInProgressLiveTrack.Companion.deleteAllAsync(db: ProjectDatabase, scope: CoroutineScope) =
    deleteLocalTripInProgressLiveTrackAll(db, scope)

fun LocalTripInProgressLiveTrack.Companion.stopLiveTracking(context: Context, db: ProjectDatabase, scope: CoroutineScope) =
    tripInProgressRoutePolylineStopTracking(context, db, scope)

fun LocalTripInProgressPolyline.Companion.getLocalTripInProgressPolylinesAsync(db: ProjectDatabase, scope: CoroutineScope, forWaypointId: String) =
    getLocalTripInProgressPolylinesForWaypointAsync(db, scope, forWaypointId)

fun LocalDraraRexRouteWaypointPolyline.Companion.getDraraRexRouteWaypointPolylineAsync(
    db: ProjectDatabase, scope: CoroutineScope, forWaypointId: String, forTripId: String
) = getLocalDraraRexRouteWaypointPolylineForWaypointAndTripIdAsync(db, scope, forWaypointId, forTripId)

fun LocalSetting.Companion.isLiveTrackingEnabledAsync(db: ProjectDatabase, scope: CoroutineScope) = shouldUseLiveTrackingAsync(db, scope)

fun LocalSetting.Companion.isBackgroundLocationTrackingEnabledAsync(db: ProjectDatabase, scope: CoroutineScope) = shouldUseLiveTrackingAsync(db, scope)

fun LocalVehicle.Companion.hasVehiclesWithAutoTripTriggerAsync(db: ProjectDatabase, scope: CoroutineScope) = hasLocalVehicleWithAutoTrigger(db, scope)

fun LocalVehicle.Companion.hasAutoTriggeredVehiclesAsync(db: ProjectDatabase, scope: CoroutineScope) = hasLocalVehicleWithAutoTrigger(db, scope)

fun LocalVehicle.Companion.hasAutoTripTriggerVehiclesAsync(db: ProjectDatabase, scope: CoroutineScope) = hasLocalVehicleWithAutoTrigger(db, scope)

/** A conduct's count goes up by one and its date to now; the first one starts at one. */
fun LocalConduct.Companion.incrementConduct(db: ProjectDatabase, scope: CoroutineScope, conductKey: String): Job =
    scope.launch(Dispatchers.IO) {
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
    var info = inputString
    if (doAddCurrentSettings)
        info += " Settings: " + db.localSettingDao().getAll().joinToString { "${it.settingKey}=${it.settingValue}" }
    if (doAddCurrentTrip)
        info += " Trip in progress: " + (db.localTripInProgressDao().getTripInProgress()?.tripInProgressId ?: "none")
    insertLogItem(className, methodName, info, false, false, db, coroutineScope).join()
}
