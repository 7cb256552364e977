/*
 * Declares abstract storage operations for LocalDraraRexRouteWaypointPolyline rows and adds final
 * wrappers that pass their arguments straight through, in the order given, to one abstract method
 * each.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypointPolyline;

public abstract class BaseWaypointDao implements BaseDao<LocalDraraRexRouteWaypointPolyline> {
  public abstract void deleteAll();

  public abstract void deleteByTripId(final String id);

  public abstract void deleteByTripIds(final List<String> ids);

  public abstract List findFirstByTripId(final String tripId);

  public abstract List findBetween(final String tripId, final String way);

  // The names callers use: a trip's polyline points, by waypoint and trip.
  public final void deleteForTripId(String tripId) { deleteByTripId(tripId); }

  public final void deleteForTripIdsIn(List<String> tripIds) { deleteByTripIds(tripIds); }

  /**
   * waypointId becomes findFirstByTripId's only argument, and the raw List is cast unchecked, so
   * element types are checked only when read.
   */
  @SuppressWarnings("unchecked")
  public final List<LocalDraraRexRouteWaypointPolyline> getForWaypoint(String waypointId) { return (List<LocalDraraRexRouteWaypointPolyline>) findFirstByTripId(waypointId); }

  /**
   * Arguments keep their positions: waypointId fills findBetween's tripId parameter and tripId
   * fills its way parameter.
   */
  @SuppressWarnings("unchecked")
  public final List<LocalDraraRexRouteWaypointPolyline> getForWaypointAndTripId(String waypointId, String tripId) { return (List<LocalDraraRexRouteWaypointPolyline>) findBetween(waypointId, tripId); }
}
