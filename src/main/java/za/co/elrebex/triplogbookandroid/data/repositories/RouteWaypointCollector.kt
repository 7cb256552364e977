/*
 * Maps each emitted list of trip-in-progress routes to waypoints, one per route, reading each
 * route's polylines from the repository's database. The lookups run one route at a time, each
 * awaited before the next, and the mapped list is sent downstream once, after every lookup is
 * done.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.flow.FlowCollector
import app.mapper.TripRouteWaypointMapper
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.data.entities.getPolylinesAsync

internal class RouteWaypointCollector(
    private val downstream: FlowCollector<List<TripRouteWaypoint>>,
    private val progress: RepositoryTripInProgress
) : FlowCollector<List<LocalTripInProgressRoute>> {
    override suspend fun emit(routes: List<LocalTripInProgressRoute>) {
        downstream.emit(routes.map { route ->
            val polylines = LocalTripInProgressPolyline.getPolylinesAsync(
                database = RepositoryTripInProgress.databaseOf(progress),
                application = progress.getContext(),
                tripInProgressRouteWaypointId = route.routeWaypointId
            ).await()
            // A null lookup result counts as 0. The count is kept even when the polylines are
            // dropped, so with 150 routes each waypoint still reports its polyline count but
            // carries no polylines, although every lookup still runs.
            val polylineCount = polylines?.size ?: 0
            // Polyline data is left out when there are more than 100 routes
            routeToWaypoint(
                route = route,
                polylines = if (routes.size > 100) null else polylines,
                polylineCount = polylineCount,
                dataSource = ProjectConstants.EnumTripRouteWaypointDataSource.TripInProgressTables
            )
        })
    }
}
