/*
 * Declares abstract storage operations for LocalGeoFenceTransitionStatus rows and adds final,
 * stateless wrappers that forward each call unchanged to one of them.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceTransitionStatus;

public abstract class BaseTripDao implements BaseDao<LocalGeoFenceTransitionStatus> {
  public abstract void deleteByTripId(final String tripId);

  public abstract void deleteAll();

  public abstract int count(final String tripId, final String currentAppId);

  public abstract List getAll();

  // The names callers use: one transition status per geofence.
  public final int countGeoFenceTransitionAlreadyUpdated(String geoFenceId, String transition) { return count(geoFenceId, transition); }

  public final void deleteByFenceId(String geoFenceId) { deleteByTripId(geoFenceId); }

  /**
   * The cast is unchecked, so an element that isn't a String fails only when a caller reads it as
   * one.
   */
  @SuppressWarnings("unchecked")
  public final List<String> getFenceIds() { return (List<String>) getAll(); }
}
