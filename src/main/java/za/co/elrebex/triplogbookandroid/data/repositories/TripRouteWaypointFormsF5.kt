package za.co.elrebex.triplogbookandroid.data.repositories

import app.mapper.TripRouteWaypointMapper
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/*
 * The waypoint mapper under the argument names the route collectors pass: the polyline count is
 * the waypoint's log sequence, and a live-track waypoint gets a fresh id.
 */

internal fun liveTrackToWaypoint(
    liveTrack: LocalTripInProgressLiveTrack,
    allTracks: List<LocalTripInProgressLiveTrack>,
    polylineCount: Int,
    dataSource: ProjectConstants.EnumTripRouteWaypointDataSource
): TripRouteWaypoint = TripRouteWaypointMapper.liveTrackToWaypoint(liveTrack, allTracks, polylineCount, dataSource, null)

internal fun routeToWaypoint(
    route: LocalTripInProgressRoute,
    polylines: List<LocalTripInProgressPolyline>?,
    polylineCount: Int,
    dataSource: ProjectConstants.EnumTripRouteWaypointDataSource
): TripRouteWaypoint = TripRouteWaypointMapper.routeToWaypoint(route, polylines, polylineCount, dataSource)
