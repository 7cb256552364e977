/*
 * Declares the queries on LocalDraraRexRouteWaypoint records, looked up by id, by key or by a list
 * of ids, and adds final wrappers under the names callers use. Each wrapper passes its argument
 * straight to one abstract method, casting raw results to typed lists and a typed Flow.
 */
package app.data.dao;

import java.util.List;

import app.model2.TripRouteTotals;
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypoint;
import kotlinx.coroutines.flow.Flow;

public abstract class RouteWaypointDao implements EntityDao<LocalDraraRexRouteWaypoint> {

    public abstract Flow findDetails(String logId);

    public abstract LocalDraraRexRouteWaypoint findById(String id);

    public abstract List findByIds(List ids);

    public abstract LocalDraraRexRouteWaypoint findWaypointByKey(String id);

    public abstract TripRouteTotals findSummary(String id);

    public abstract void deleteByKey(String id);

    public abstract void deleteByIds(List ids);

    public abstract void deleteAll();


    // The names callers use: a trip's waypoints in location time order.
    public final void deleteForTripId(String tripId) { deleteByKey(tripId); }

    public final void deleteForTripIdsIn(List<String> tripIds) { deleteByIds(tripIds); }

    public final LocalDraraRexRouteWaypoint getFirstRouteWaypoint(String tripId) { return findById(tripId); }

    public final LocalDraraRexRouteWaypoint getLastRouteWaypoint(String tripId) { return findWaypointByKey(tripId); }

    public final TripRouteTotals getRouteSummaryTotals(String tripId) { return findSummary(tripId); }

    /**
     * The cast is unchecked, so an element of the wrong type fails only when a caller reads it.
     */
    @SuppressWarnings("unchecked")
    public final List<LocalDraraRexRouteWaypoint> getRouteWaypointsForIds(List<String> waypointIds) { return (List<LocalDraraRexRouteWaypoint>) findByIds(waypointIds); }

    /**
     * Same unchecked cast: the Flow's element type is assumed, not verified, until values are
     * collected.
     */
    @SuppressWarnings("unchecked")
    public final Flow<List<LocalDraraRexRouteWaypoint>> observeDraraRexRouteWaypointsForTripId(String tripId) { return (Flow<List<LocalDraraRexRouteWaypoint>>) findDetails(tripId); }
}
