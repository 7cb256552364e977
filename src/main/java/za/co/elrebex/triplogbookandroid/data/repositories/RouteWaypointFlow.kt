/*
 * Presents a flow of route lists as a flow of waypoint lists: collecting it collects the source
 * through RouteWaypointCollector, which gets the repository so it can read each route's polylines
 * from its database.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint

internal class RouteWaypointFlow(
    private val source: Flow<List<LocalTripInProgressRoute>>,
    private val progress: RepositoryTripInProgress
) : Flow<List<TripRouteWaypoint>> {
    override suspend fun collect(collector: FlowCollector<List<TripRouteWaypoint>>) {
        source.collect(RouteWaypointCollector(collector, progress))
    }
}
