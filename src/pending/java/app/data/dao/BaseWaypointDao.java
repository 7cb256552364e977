package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypointPolyline;

/**
 * Waypoint contract: bulk, per-trip and multi-trip deletes, plus lookups by trip.
 */
public abstract class BaseWaypointDao implements BaseDao<LocalDraraRexRouteWaypointPolyline> {
  public abstract void deleteAll();

  public abstract void deleteByTripId(final String id);

  public abstract void deleteByTripIds(final List<String> ids);

  public abstract List findFirstByTripId(final String tripId);

  public abstract List findBetween(final String tripId, final String way);
}
