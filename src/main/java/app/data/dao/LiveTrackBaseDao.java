package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline;

/**
 * The LocalTripInProgressPolyline table: the polyline points of the trip in progress.
 */
public abstract class LiveTrackBaseDao extends PolylineDao<LocalTripInProgressPolyline> {
    public abstract long[] insertAll(LocalTripInProgressPolyline... polylines);

    public final List<LocalTripInProgressPolyline> getForWaypoint(String routeWaypointId) {
        return getByRouteWaypointId(routeWaypointId);
    }
}
