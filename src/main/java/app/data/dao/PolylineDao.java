/*
 * Declares generic reads and a bulk delete for rows of type T, one read filtered by route waypoint
 * id; getByWaypointId is a final alias that forwards to getByRouteWaypointId.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline;

public abstract class PolylineDao<T> implements EntityDao<T> {

    public abstract List<T> getAll();

    public abstract List<T> getByRouteWaypointId(String routeWaypointId);

    public abstract void deleteAll();

    // The names callers use.
    public final List<T> getByWaypointId(String routeWaypointId) { return getByRouteWaypointId(routeWaypointId); }
}
