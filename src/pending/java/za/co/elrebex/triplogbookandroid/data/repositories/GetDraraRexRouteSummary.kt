package za.co.elrebex.triplogbookandroid.data.repositories

import utils.DateTimeHelper

import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypoint

/**
 * tripId reaches the query unchanged. An exception is logged and becomes a null list instead of
 * propagating.
 */
internal suspend fun RepositoryTripInProgress.getDraraRexRouteSummary(
    tripId: String
): List<LocalDraraRexRouteWaypoint?>? {
    var list = null as List<LocalDraraRexRouteWaypoint?>?
    try {
        list = LocalDraraRexRouteWaypoint
            .getRouteSummaryAsync(databaseOf(this), scope, tripId).await()
    } catch (e: Exception) {
        logDbError(DateTimeHelper.tag(20), e)
    }
    return list
}
