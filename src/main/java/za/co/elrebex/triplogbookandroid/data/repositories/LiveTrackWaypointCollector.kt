/*
 * Turns each emitted batch of live-track rows into a waypoint list for a downstream collector. An
 * empty batch is passed on as an empty list. Any other batch becomes a single waypoint built from
 * its first row, carrying all the rows with their count as the polyline count.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.flow.FlowCollector
import app.mapper.TripRouteWaypointMapper
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class LiveTrackWaypointCollector(
    private val downstream: FlowCollector<List<TripRouteWaypoint>>
) : FlowCollector<List<LocalTripInProgressLiveTrack>> {
    override suspend fun emit(liveTracks: List<LocalTripInProgressLiveTrack>) {
        downstream.emit(liveTracks.takeIf { it.isNotEmpty() }?.let { tracks ->
            val firstTrack = tracks.first()
            // For example, 5 rows give a list holding one waypoint with polylineCount 5.
            listOf(liveTrackToWaypoint(
                liveTrack = firstTrack,
                allTracks = tracks,
                polylineCount = tracks.size,
                dataSource = ProjectConstants.EnumTripRouteWaypointDataSource.LiveTrackTables
            ))
        } ?: emptyList())
    }
}
