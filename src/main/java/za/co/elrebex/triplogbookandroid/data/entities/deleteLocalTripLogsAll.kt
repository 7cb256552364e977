/*
 * Deletes every trip row, then all polylines and all waypoints, launching both cleanup jobs in the
 * receiver scope and waiting for each one.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun CoroutineScope.deleteLocalTripLogsAll(
    projectDatabase: ProjectDatabase,
) {
    projectDatabase.tripDao().deleteAll()

    LocalDraraRexRouteWaypointPolyline.deleteAllPolylines(projectDatabase, this).join()

    LocalDraraRexRouteWaypoint.deleteAllWaypoints(projectDatabase, this).join()
}
