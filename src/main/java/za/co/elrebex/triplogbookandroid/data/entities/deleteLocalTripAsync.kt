/*
 * Deletes one trip and its supporting route data, then refreshes the neighbouring trips of the
 * same vehicle, and reports the outcome as an InsertTripResult instead of throwing. The trip row
 * is removed first, then its polylines and waypoints by trip id, with each job joined before the
 * next one starts.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex

suspend fun deleteLocalTripAsync(
    projectDatabase: ProjectDatabase,
    model: DraraRex,
    projectCoroutineScope: CoroutineScope,
    userId: String,
    userName: String,
    modifiedDate: Long,
    updateVehicleInformation: Boolean,
    activityContext: Context
): InsertTripResult {
    // Any exception from these steps, including a failed DAO delete, is caught and returned as
    // InsertTripFailure, so the steps after the failing one do not run.
    return try {
        projectDatabase.tripDao().delete(TransformDraraRex.toLocalDraraRex(model))

        //delete all supporting entries such as route information
        val polylineJob =
            LocalDraraRexRouteWaypointPolyline.deleteLocalDraraRexRouteWaypointPolylineForTripId(
                projectDatabase,
                projectCoroutineScope,
                model.tripId
            )
        polylineJob.join()

        LocalDraraRexRouteWaypoint.deleteLocalDraraRexRouteWaypointForTripId(
            projectDatabase,
            projectCoroutineScope,
            model.tripId
        ).join()

        //trigger update for previously modifed trips to ensure they have correct associations
        //next trip recordings should be adjusted
        LocalDraraRex.updateLocalTripRelatedTableModifiedDateForPriorTrip(model.tripVehicleId, model.tripODOOpening, projectDatabase, projectCoroutineScope).join()
        // The subsequent trip is found from this trip's closing odometer, while the prior trip
        // above is found from its opening odometer.
        LocalDraraRex.updateLocalTripRelatedTableModifiedDateForSubsequentTrip(model.tripVehicleId, model.tripODOClosing, projectDatabase, projectCoroutineScope).join()
        if (updateVehicleInformation) {
            LocalDraraRex.updateLocalVehicleCurrentOdoToLatestTripClosingOdoIfNecessary(model.tripVehicleId, projectDatabase, projectCoroutineScope)
        }

        InsertTripResult.InsertTripSuccess(true)

    } catch (e: Exception) {
        InsertTripResult.InsertTripFailure(
            e
        )
    }
}
