package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class LocalPlaceTypeDaoBase implements EntityDao {
  /**
   * Final, so callers always get loadLiveData passed through E5.d_2.b.
   */
  public final LiveData getLiveData() {
    return E5.d_2.b(loadLiveData());
  }

  public abstract LiveData loadLiveData();

  public abstract List getAll();

  public abstract void clear();
}
