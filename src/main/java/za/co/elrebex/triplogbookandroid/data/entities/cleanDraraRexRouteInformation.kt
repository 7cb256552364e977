/*
 * Collects the route waypoints of each vehicle returned by getVehiclesAsync, finds the trip logs
 * linked to those waypoints, and clears those trips' polylines and waypoints before updating the
 * trip rows with the user and modified date. Each cleaning job is joined before the next one
 * starts, so waypoints are removed only after polylines, and the trip update runs last.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun cleanDraraRexRouteInformation(
    projectDatabase: ProjectDatabase,
    projectCoroutineScope: CoroutineScope,
    userId: String,
    userName: String,
    modifiedDate: Long
) {
    //cycle through each vehicle look for tripLogs with old waypoints and clean them

    val routePoints = ArrayList<LocalDraraRexRouteWaypoint>()

    val vehicles = LocalVehicle.getVehiclesAsync(projectDatabase, projectCoroutineScope).await()

    if (!vehicles.isNullOrEmpty()) {
        vehicles.forEach { vehicle ->
            val vehicleRoutePoints = projectDatabase.tripDao().getRouteWaypointsForVehicle(vehicle.vehicleId)
            if (vehicleRoutePoints.isNotEmpty()) {
                routePoints.addAll(
                    vehicleRoutePoints
                )
            }
        }
    }

    // With no vehicles or no waypoints there is nothing to clean, so the trip lookup and all later
    // steps are skipped.
    if (routePoints.isNullOrEmpty()) {
        return
    }

    val tripLogs = projectDatabase.tripDao().getTripsForWaypoints(routePoints)

    if (tripLogs.isNullOrEmpty()) {
        return
    }

    val polylineJob = LocalDraraRexRouteWaypointPolyline.cleanPolylines(
        projectDatabase,
        projectCoroutineScope,
        tripLogs
    )
    polylineJob.join()

    LocalDraraRexRouteWaypoint.cleanWaypoints(
        projectDatabase,
        projectCoroutineScope,
        tripLogs
    ).join()

    projectDatabase.tripDao().updateRoute(
        tripLogs,
        userId,
        userName,
        modifiedDate
    )
}
