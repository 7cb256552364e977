package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceTransitionStatus;

/**
 * Trip table contract; count takes a trip id and the current app id.
 */
public abstract class BaseTripDao implements BaseDao<LocalGeoFenceTransitionStatus> {
  public abstract void deleteByTripId(final String tripId);

  public abstract void deleteAll();

  public abstract int count(final String tripId, final String currentAppId);

  public abstract List getAll();
}
