/*
 * Loads the route-summary waypoints for one trip id from the repository's database, awaiting the
 * async query on the repository's scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper

import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypoint
import za.co.elrebex.triplogbookandroid.data.entities.getRouteSummaryAsync

internal suspend fun RepositoryTripInProgress.getDraraRexRouteSummary(
    tripId: String
): List<LocalDraraRexRouteWaypoint?>? {
    var list = null as List<LocalDraraRexRouteWaypoint?>?
    try {
        list = LocalDraraRexRouteWaypoint
            .getRouteSummaryAsync(databaseOf(this), scope, tripId).await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
    return list
}
