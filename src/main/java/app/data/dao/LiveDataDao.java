package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import androidx.lifecycle.Transformations;

/**
 * Subclasses supply the raw LiveData sources. The final observe methods pass each one through
 * Transformations.distinctUntilChanged.
 */
public abstract class LiveDataDao<T> implements EntityDao<T> {

    public abstract void deleteById(long id);

    public abstract void deleteAll();

    public abstract List getAll();

    public abstract LiveData observeLatestItem();

    public abstract LiveData observeAllItems();

    public abstract LiveData getByKey(String theComponent);

    /**
     * Final, so every subclass returns the wrapped form of observeLatestItem.
     */
    public final LiveData observeLatest() {
        LiveData liveData = observeLatestItem();
        return Transformations.distinctUntilChanged(liveData);
    }

    public final LiveData observeAll() {
        LiveData liveData = observeAllItems();
        return Transformations.distinctUntilChanged(liveData);
    }

    public final LiveData observeByKey(String theComponent) {
        LiveData liveData = getByKey(theComponent);
        return Transformations.distinctUntilChanged(liveData);
    }

    // The names callers use: deleteById removes the entries logged before the time.
    public final void deleteOlderThan(long dateTimeUTCLong) { deleteById(dateTimeUTCLong); }
}
