package app.map

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripRouteWaypointDataSource

/**
 * A line a route map may draw: from one waypoint to the next, with its number of points, the
 * store it comes from, and its label and distance texts.
 */
data class PolylineCandidate(
    val polylineId: String,
    val startRouteWaypointId: String,
    val endRouteWaypointId: String,
    val points: Int,
    val polylineSource: EnumTripRouteWaypointDataSource,
    val label: String,
    val distanceText: String
) {
    // The cluster differ matches the line's ends to markers by these names.
    val startItemId: String get() = startRouteWaypointId
    val endItemId: String get() = endRouteWaypointId
}
