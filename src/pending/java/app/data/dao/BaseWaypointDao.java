package app.data.dao;

import java.util.List;

/**
 * Waypoint contract: bulk, per-trip and multi-trip deletes, plus lookups by trip.
 */
public abstract class BaseWaypointDao implements BaseDao {
  public abstract void deleteAll();

  public abstract void deleteByTripId(final String id);

  public abstract void deleteByTripIds(final List ids);

  public abstract List findFirstByTripId(final String tripId);

  public abstract List findBetween(final String tripId, final String way);
}
