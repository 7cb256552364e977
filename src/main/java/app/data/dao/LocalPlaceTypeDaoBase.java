/*
 * Abstract place-type storage contract: subclasses provide a LiveData source, a full list and a
 * clear, and getLiveData wraps that source for callers.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;
import androidx.lifecycle.Transformations;

public abstract class LocalPlaceTypeDaoBase implements EntityDao {
  /**
   * Final, so callers always get loadLiveData passed through Transformations.distinctUntilChanged.
   */
  public final LiveData getLiveData() {
    return Transformations.distinctUntilChanged(loadLiveData());
  }

  public abstract LiveData loadLiveData();

  public abstract List getAll();

  public abstract void clear();
}
