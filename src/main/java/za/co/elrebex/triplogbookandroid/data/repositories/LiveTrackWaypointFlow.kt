/*
 * Presents a flow of live-track row lists as a flow of waypoint lists; collecting it collects the
 * source through LiveTrackWaypointCollector, so each source emission yields one mapped emission.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint

internal class LiveTrackWaypointFlow(
    private val source: Flow<List<LocalTripInProgressLiveTrack>>
) : Flow<List<TripRouteWaypoint>> {
    override suspend fun collect(collector: FlowCollector<List<TripRouteWaypoint>>) {
        source.collect(LiveTrackWaypointCollector(collector))
    }
}
