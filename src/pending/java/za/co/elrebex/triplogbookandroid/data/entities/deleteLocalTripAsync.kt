package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex

/**
 * Deletes the trip, then its polylines and waypoints, then recomputes related data for the trip's
 * vehicle. Any exception becomes InsertTripFailure instead of propagating.
 */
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
    return try {
        projectDatabase.tripDao().delete(TransformDraraRex.toLocalDraraRex(model))

        //delete all supporting entries such as route information
        val polylineJob =
            LocalDraraRexRouteWaypointPolyline.deleteLocalTripRouteWaypointPolylines(
                projectDatabase,
                projectCoroutineScope,
                model.tripId
            )
        // Joined before waypoints are deleted, keeping the deletes sequential.
        polylineJob.join()

        val job = LocalDraraRexRouteWaypoint.deleteWaypointsByTrip(
            projectDatabase,
            projectCoroutineScope,
            model.tripId
        )
        job.join()

        //trigger update for previously modifed trips to ensure they have correct associations
        //next trip recordings should be adjusted
        LocalDraraRex.updateTripRelatedData(
            inProgress = false,
            lastTripType = null,
            previousTrip = null,
            adjustMileageActual = 0.0,
            tripVehicleId = model.tripVehicleId,
            modifiedByUserId = userId,
            modifiedByUserName = userName,
            modifiedDate = modifiedDate,
            syncStatus = null,
            exportInvoiced = null,
            updateVehicleInformation = updateVehicleInformation,
            projectDatabase = projectDatabase,
            coroutineScope = projectCoroutineScope,
            activityContext = activityContext
        ).join()

        InsertTripResult.InsertTripSuccess(true)

    } catch (e: Exception) {
        // If a later step throws, the trip row deleted above is not restored here; the failure
        // carries the exception.
        InsertTripResult.InsertTripFailure(
            e
        )
    }
}
