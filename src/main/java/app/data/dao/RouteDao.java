/*
 * Declares the data-access contract for LocalTripInProgressRouteTemp rows and adds typed wrappers
 * over the raw List and Flow results.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRouteTemp;

import kotlinx.coroutines.flow.Flow;

public abstract class RouteDao implements BaseDao<LocalTripInProgressRouteTemp> {
    public abstract Flow getAllRoutesFlow();

    public abstract List getAllRoutes();

    public abstract void deleteAll();

    public abstract List getRoutesByWaypointIds(final List<String> routeWaypointIds);

    // The names callers use: the trip-in-progress route held aside while a trip is edited.
    @SuppressWarnings("unchecked")
    public final List<LocalTripInProgressRouteTemp> getAll() { return (List<LocalTripInProgressRouteTemp>) getAllRoutes(); }

    /**
     * Unchecked cast: the list is assumed to hold only LocalTripInProgressRouteTemp, and any wrong
     * element throws ClassCastException only when it is read.
     */
    @SuppressWarnings("unchecked")
    public final List<LocalTripInProgressRouteTemp> getByIds(List<String> routeWaypointIds) { return (List<LocalTripInProgressRouteTemp>) getRoutesByWaypointIds(routeWaypointIds); }

    /**
     * The raw Flow is converted to a typed one without any check at run time.
     */
    public final Flow<List<LocalTripInProgressRouteTemp>> observeAll() { return getAllRoutesFlow(); }
}
