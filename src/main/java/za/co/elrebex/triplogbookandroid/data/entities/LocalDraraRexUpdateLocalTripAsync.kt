/*
 * Updates an existing trip locally by replacing its row, optionally deleting its stored waypoints
 * and polylines, and then calling LocalDraraRex.updateTripRelatedData with fields from the log.
 * The replacement runs inside Room's runInTransaction, so the delete and insert commit together or
 * not at all. Any exception is caught and returned as InsertTripFailure.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex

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

        // When this is true, the trip's waypoints and polylines are deleted, and nothing in this
        // function writes them back.
        if (isModifyTripWaypointsPolylines) {
            LocalDraraRexRouteWaypointPolyline.deleteLocalDraraRexRouteWaypointPolylineForTripId(database, scope, log.tripId).join()
            LocalDraraRexRouteWaypoint.deleteLocalDraraRexRouteWaypointForTripId(database, scope, log.tripId).join()
        }

        LocalDraraRex.updateTripRelatedData(
            !log.tripConfirmed,
            context,
            log.tripDistance,
            true,
            log.tripTravelFromPlaceId,
            log.tripTravelToPlaceId,
            log.tripTypeId,
            log.tripReasonId ?: "",
            log.tripLastModifiedById,
            log.tripLastModifiedByName,
            log.tripLastModifiedUTCLong,
            database,
            scope,
            log.tripId
        )

        return InsertTripResult.InsertTripSuccess(true)
    } catch (e: Exception) {
        return InsertTripResult.InsertTripFailure(e)
    }
}

/**
 * Deleting by tripId before inserting replaces the old row that has the same id. If no row exists,
 * the insert alone creates it.
 */
private fun replaceDraraRex(database: ProjectDatabase, log: DraraRex) {
    database.localDraraRexDao().deleteByKey(log.tripId)

    val localLog = TransformDraraRex.instance.toLocalDraraRex(log)

    database.localDraraRexDao().insert(localLog)
}
