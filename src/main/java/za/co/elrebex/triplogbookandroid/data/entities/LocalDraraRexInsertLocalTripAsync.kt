/*
 * Saves a trip log locally by converting it with TransformDraraRex and inserting the row. For the
 * TripInProgress or TempTables source, it then replaces the trip's stored waypoints and polylines
 * with copies from the matching working tables. It finishes by calling
 * LocalDraraRex.updateTripRelatedData. Each route step is joined or awaited before the next one
 * starts, so later reads see the earlier deletes and inserts. Any exception along the way is
 * caught and returned as InsertTripFailure instead of being thrown.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripRouteInsertSource

internal suspend fun CoroutineScope.insertLocalTripAsync(
    database: ProjectDatabase,
    log: DraraRex,
    source: EnumTripRouteInsertSource,
    isLiveTracked: Boolean,
    scope: CoroutineScope,
    context: Context
): InsertTripResult {
    try {
        // This runs before the source branch, so if it throws, no route table is touched and the
        // catch returns a failure.
        database.localDraraRexDao().insert(TransformDraraRex.instance.toLocalDraraRex(log))

        // Route persistence branches on source. TripInProgress copies the
        // in-progress route tables, TempTables copies the _temp variants.
        // An empty route list skips the rest of the route copy.
        when (source) {
            EnumTripRouteInsertSource.TripInProgress -> {
                // This clears the trip's existing polylines and then its waypoints, so the copy
                // below replaces earlier rows instead of adding to them.
                LocalDraraRexRouteWaypointPolyline.deleteLocalDraraRexRouteWaypointPolylineForTripId(database, this, log.tripId)
                    .join()
                LocalDraraRexRouteWaypoint.deleteLocalDraraRexRouteWaypointForTripId(database, this, log.tripId).join()

                val routes = LocalTripInProgressRoute.getLocalTripInProgressRoutesAsync(database, this).await()
                // A null or empty route list leaves the trip with no waypoints after the deletes
                // above. The polyline table is then not read at all, even if it has rows.
                if (!routes.isNullOrEmpty()) {
                    LocalDraraRexRouteWaypoint.insertLocalDraraRexRouteWaypointBatchForTripIdFromTIP(database, this, log.tripId, routes).join()

                    val polylines = LocalTripInProgressPolyline.getLocalTripInProgressPolylinesAsync(database, this).await()
                    if (!polylines.isNullOrEmpty()) {
                        LocalDraraRexRouteWaypointPolyline.insertLocalDraraRexRouteWaypointPolylinesBatchForTripIdFromTIP(
                            database,
                            this,
                            log.tripId,
                            polylines
                        ).join()
                    }
                }
            }
            EnumTripRouteInsertSource.TempTables -> {
                // This is the same delete-then-copy sequence as the TripInProgress branch, reading
                // from the temp tables instead.
                LocalDraraRexRouteWaypointPolyline.deleteLocalDraraRexRouteWaypointPolylineForTripId(database, this, log.tripId)
                    .join()
                LocalDraraRexRouteWaypoint.deleteLocalDraraRexRouteWaypointForTripId(database, this, log.tripId).join()

                val routes = LocalTripInProgressRouteTemp.getLocalLocalTripInProgressRouteTempAsync(database, this).await()
                if (!routes.isNullOrEmpty()) {
                    LocalDraraRexRouteWaypoint.insertLocalDraraRexRouteWaypointBatchForTripIdFromTemp(database, this, log.tripId, routes).join()

                    val polylines = LocalTripInProgressPolylineTemp.getLocalTripInProgressPolylinesTempAsync(database, this).await()
                    if (!polylines.isNullOrEmpty()) {
                        LocalDraraRexRouteWaypointPolyline.insertLocalDraraRexRouteWaypointPolylinesBatchForTripIdFromTemp(
                            database,
                            this,
                            log.tripId,
                            polylines
                        ).join()
                    }
                }
            }
            else -> { /* other sources: skip route persistence */ }
        }

        // This runs for every source, including those that skip route copying. The first argument
        // is the negation of tripConfirmed, so an unconfirmed trip passes true, and a null
        // tripReasonId is sent as an empty string.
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
