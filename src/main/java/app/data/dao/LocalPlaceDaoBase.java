/*
 * Declares the contract for LocalPlace storage: LiveData and Flow streams, lookups by id, counts,
 * deletes, inserts and field updates, all implemented by subclasses. It adds final methods that
 * only forward to those abstract members under other names.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace;
import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.Transformations;

/**
 * Abstract contract; subclasses supply the queries. getPlacesLiveData is final, so every caller
 * gets loadPlacesLiveData passed through Transformations.distinctUntilChanged.
 */
public abstract class LocalPlaceDaoBase implements EntityDao<LocalPlace> {
  /**
   * distinctUntilChanged compares successive values with equals, so observers are not notified
   * when a reload yields an equal value.
   */
  public final LiveData getPlacesLiveData() {
    return Transformations.distinctUntilChanged(loadPlacesLiveData());
  }

  public abstract LiveData loadPlacesLiveData();

  public abstract void updatePlace(String id, String description, String address, String type);

  public abstract void updatePlaceTimed(String id, String description, String address, long ms);

  public abstract LiveData loadRecentPlacesLiveData();

  public abstract LocalPlace getPlace(String id);

  public abstract List getAllPlaces();

  public abstract Flow getPlaceFlow(String id);

  public abstract Flow getPlacesFlow();

  public abstract void deleteAll();

  public abstract int countByName(String name);

  public abstract int countByNameAndType(String name, String type);

  public abstract int getPlaceCount();

  public abstract int getUnsyncedCount();

  public abstract void deletePlace(String placeId);

  /**
   * Varargs: accepts an array or any number of places, including none.
   */
  public abstract long[] insertPlaces(LocalPlace... places);

  public abstract void delete(LocalPlace place);

  public abstract List<LocalPlace> getPlacesByIds(List<String> placeIds);

  public abstract void updatePlaceImage(String placeId, String absoluteFileName, String localUriFileName, String cloudImageLocation);

  // The names callers use.
  public final List<LocalPlace> getAll() { return getAllPlaces(); }

  /**
   * This alias and the next three each return getPlace(placeId) unchanged, so all four give the
   * same result for a missing id.
   */
  public final LocalPlace getPlaceById(String placeId) { return getPlace(placeId); }

  public final LocalPlace getById(String placeId) { return getPlace(placeId); }

  public final LocalPlace findById(String placeId) { return getPlace(placeId); }

  public final LocalPlace getByPlaceId(String placeId) { return getPlace(placeId); }

  public final List<LocalPlace> getByPlaceIds(List<String> placeIds) { return getPlacesByIds(placeIds); }

  /**
   * Final, like the other aliases: to change what callers get here, override getPlaceCount rather
   * than this method.
   */
  public final int countAll() { return getPlaceCount(); }

  public abstract int countAutoCreated();

  public final void deleteByPlaceId(String placeId) { deletePlace(placeId); }

  /**
   * Passes its arguments by position into updatePlaceTimed: modifiedById goes in as description,
   * modifiedByName as address and modifiedUTCLong as ms.
   */
  public final void updateUsedCounter(String placeId, String modifiedById, String modifiedByName, long modifiedUTCLong) {
    updatePlaceTimed(placeId, modifiedById, modifiedByName, modifiedUTCLong);
  }
}
