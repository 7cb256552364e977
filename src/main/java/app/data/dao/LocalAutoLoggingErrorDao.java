/*
 * Declares the data-access contract for LocalAutoLoggingError rows as an abstract class. An
 * implementing subclass supplies each abstract query and write, and each final method forwards to
 * exactly one of them with its arguments unchanged. observeLatest is the only final method that
 * adds behaviour: it wraps observeLatestRecord in Transformations.distinctUntilChanged, so an
 * observer only gets a new list when it differs by equals from the previous one.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Transformations;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError;

public abstract class LocalAutoLoggingErrorDao implements BaseDao<LocalAutoLoggingError> {

    public abstract LocalAutoLoggingError getById(String id);

    public abstract Flow<List<LocalAutoLoggingError>> observeById(String id);

    public abstract LocalAutoLoggingError getByRoute(String route);

    public abstract LocalAutoLoggingError getByRouteLatest(String route);

    public abstract List<LocalAutoLoggingError> getAll();

    public abstract Flow<List<LocalAutoLoggingError>> observeAll();

    public abstract LocalAutoLoggingError getLatest();

    /**
     * Raw source for observeLatest; observing it directly gets every emission, including repeats
     * of an equal list.
     */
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

    // The names callers use. getById reads the newest unseen header notification of a type,
    // getByRoute the newest error of a type and getByRouteLatest an error by its id.
    public final int countNewUnseen() { return count(); }

    public final LocalAutoLoggingError getLastNotified() { return getLatest(); }

    public final LocalAutoLoggingError getLastForType(String type) { return getByRoute(type); }

    public final LocalAutoLoggingError getHeaderNotificationNotSeen(String type) { return getById(type); }

    public final LocalAutoLoggingError getWithId(String errorId) { return getByRouteLatest(errorId); }

    /**
     * Passes the type straight to deleteByKey, so the effect of this call is exactly what
     * deleteByKey's query does.
     */
    public final void updateHeaderNotificationSeen(String type) { deleteByKey(type); }

    /**
     * Passes the error id and the seen time to updateTimestamp in the same order, with no check of
     * its own.
     */
    public final void updateSeenIfNotAlreadySeen(String errorId, long seenUTCLong) { updateTimestamp(errorId, seenUTCLong); }

    /**
     * The value is handed to deleteOlderThan as is, with no conversion from days, so the caller
     * supplies the cutoff timestamp itself.
     */
    public final void deleteOlderThanDays(long olderThanUTCLong) { deleteOlderThan(olderThanUTCLong); }

    public final void deleteByType(String type) { deleteByRoute(type); }

    /**
     * Returns observeAll's Flow unchanged; unlike observeLatest, no de-duplication of equal lists
     * is added.
     */
    public final Flow<List<LocalAutoLoggingError>> getAllFlow() { return observeAll(); }

    public final Flow<List<LocalAutoLoggingError>> getByIdFlow(String category) { return observeById(category); }
}
