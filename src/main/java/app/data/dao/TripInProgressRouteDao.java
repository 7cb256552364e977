/*
 * Abstract DAO for the in-progress trip route, pairing abstract queries with final typed wrappers.
 * Each wrapper forwards to one abstract method. Where the abstract method returns a raw List or
 * Flow, the wrapper casts it to the entity type without checking its elements.
 */
package app.data.dao;

import java.util.List;

import app.model2.TripRouteTotals;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute;
import kotlinx.coroutines.flow.Flow;

public abstract class TripInProgressRouteDao implements EntityDao<LocalTripInProgressRoute> {
    public abstract void clearAll();

    public abstract int getCount();

    public abstract List getAllRoutes();

    public abstract LocalTripInProgressRoute getRoute();

    public abstract Flow getRouteStatistics();

    public abstract TripRouteTotals getRouteSummary();

    public abstract LocalTripInProgressRoute getLatestRoute();

    public abstract List insertRoutes(List list);

    // The names callers use: the route of the trip in progress, in location time order.
    @SuppressWarnings("unchecked")
    public final List<LocalTripInProgressRoute> getAll() { return (List<LocalTripInProgressRoute>) getAllRoutes(); }

    public final LocalTripInProgressRoute getFirstInserted() { return getRoute(); }

    public final LocalTripInProgressRoute getLastInserted() { return getLatestRoute(); }

    @SuppressWarnings("unchecked")
    public final List<LocalTripInProgressRoute> getByIds(List<String> routeWaypointIds) { return (List<LocalTripInProgressRoute>) insertRoutes(routeWaypointIds); }

    /**
     * Returns the summary from getRouteSummary unchanged.
     */
    public final TripRouteTotals getTotals() { return getRouteSummary(); }

    public final int countEntries() { return getCount(); }

    public final void deleteAll() { clearAll(); }

    /**
     * Unchecked conversion from a raw Flow: a wrong element type shows up only when a collector
     * reads it.
     */
    public final Flow<List<LocalTripInProgressRoute>> observeAll() { return getRouteStatistics(); }
}
