package app.data.dao;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Transformations;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError;

/**
 * DAO for LocalAutoLoggingError rows. The abstract queries are implemented by Room, and callers
 * reach the shared insert and update methods through BaseDao.
 */
public abstract class LocalAutoLoggingErrorDao implements BaseDao<LocalAutoLoggingError> {

    public abstract LocalAutoLoggingError getById(String id);

    public abstract Flow<List<LocalAutoLoggingError>> observeById(String id);

    public abstract LocalAutoLoggingError getByRoute(String route);

    public abstract LocalAutoLoggingError getByRouteLatest(String route);

    public abstract List<LocalAutoLoggingError> getAll();

    public abstract Flow<List<LocalAutoLoggingError>> observeAll();

    public abstract LocalAutoLoggingError getLatest();

    public abstract LiveData<List<LocalAutoLoggingError>> observeLatestRecord();

    /**
     * Final, so subclasses cannot replace this wrapper. It always passes observeLatestRecord
     * through Transformations.distinctUntilChanged.
     */
    public final LiveData<List<LocalAutoLoggingError>> observeLatest() {
        return Transformations.distinctUntilChanged(observeLatestRecord());
    }

    public abstract int count();

    public abstract void deleteById(String id);

    public abstract void deleteByRoute(String route);

    public abstract void deleteByKey(String value);

    public abstract void deleteAll();

    public abstract void deleteOlderThan(long timestamp);

    public abstract void updateTimestamp(String id, long timestamp);
}
