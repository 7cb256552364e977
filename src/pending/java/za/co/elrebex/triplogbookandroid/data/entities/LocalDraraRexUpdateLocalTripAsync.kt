package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex

/**
 * The row is always replaced whole. Route waypoints and polylines are only cleared when the flag
 * is set, and never recopied here.
 */
internal suspend fun updateLocalTripAsync(
    database: ProjectDatabase,
    isModifyTripWaypointsPolylines: Boolean,
    scope: CoroutineScope,
    log: DraraRex,
    isLiveTracked: Boolean,
    context: Context
): InsertTripResult {
    try {
        // Replace the row (delete by key, then insert) inside one transaction.
        database.runInTransaction {
            replaceDraraRex(database, log)
        }

        // Polylines are cleared before waypoints, the same order as on insert.
        if (isModifyTripWaypointsPolylines) {
            LocalDraraRexRouteWaypointPolyline.deleteRouteWaypointPolylinesAsync(database, scope, log.tripId).join()
            LocalDraraRexRouteWaypoint.deleteRouteWaypointsAsync(database, scope, log.tripId).join()
        }

        // Runs whether or not routes were cleared.
        LocalDraraRex.updateTripRelatedData(
            log.isConfirmed,
            log.travelFromPlaceId,
            log.travelToPlaceId,
            log.distance,
            log.tripVehicleId,
            log.lastModifiedById,
            log.lastModifiedByName,
            log.tripDateTimeUtc,
            log.tripTypeId,
            log.reasonId,
            isLiveTracked,
            database,
            scope,
            context
        ).join()

        return InsertTripResult.InsertTripSuccess(true)
    } catch (e: Exception) {
        return InsertTripResult.InsertTripFailure(e)
    }
}

private fun replaceDraraRex(database: ProjectDatabase, log: DraraRex) {
    database.localDraraRexDao().deleteByKey(log.tripId)

    val localLog = TransformDraraRex.instance.toLocalDraraRex(log)

    database.localDraraRexDao().insert(localLog)
}
