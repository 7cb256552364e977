/*
 * Stores and reads LocalLog rows in a Room database through the Room runtime helpers. The
 * constructor builds one adapter or shared statement per write query, all tied to the same
 * RoomDatabase. Each write method wraps its statement in a transaction that commits only once
 * setTransactionSuccessful is reached. Blocking reads turn a cursor into LocalLog objects row by
 * row, while the LiveData reads hand a Callable to the invalidation tracker so the query reruns
 * after writes to the LocalLog table. Every write and blocking read first checks that it is not
 * being called inside a suspending transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import za.co.elrebex.triplogbookandroid.data.entities.LocalLog;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;

/**
 * Implements LiveDataDao for LocalLog; insert goes through the conflict-ignoring insert adapter
 * and update through the abort-on-conflict update adapter.
 */
public final class LogDaoImpl extends LiveDataDao<LocalLog> {
    /**
     * The database every adapter and statement is bound to; it also supplies the transactions and
     * the invalidation tracker used below.
     */
    public final RoomDatabase __db;
    /**
     * Deletes one row matched by logId; a null id binds NULL, and since NULL never equals anything
     * in SQL such a call deletes nothing.
     */
    public final EntityDeletionOrUpdateAdapter<LocalLog> __deletionAdapterOfLocalLog;
    /**
     * Insert with OR IGNORE: a row whose key collides with a stored one is skipped and the stored
     * row stays as it was.
     */
    public final EntityInsertionAdapter<LocalLog> __insertionAdapterOfLocalLog;
    /**
     * Same columns and binding as the adapter above but with OR REPLACE: a colliding row is
     * deleted and the new one written in its place.
     */
    public final EntityInsertionAdapter<LocalLog> __insertionAdapterOfLocalLog_1;
    /**
     * Update matched on logId; OR ABORT makes a constraint violation fail the statement and throw
     * instead of changing the row.
     */
    public final EntityDeletionOrUpdateAdapter<LocalLog> __updateAdapterOfLocalLog;
    /**
     * Parameterless statement that empties the LocalLog table.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Statement with a single cutoff placeholder, compared strictly against logDateTimeUTCLong.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

    public LogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalLog = new EntityInsertionAdapter<LocalLog>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `LocalLog` (`logId`,`logComponent`,`logDateTimeUTCLong`,`logHeading`,`logInfo`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLog entity) {
                // Bind positions 1 to 5 follow the column order in the INSERT text; null strings
                // bind SQL NULL, while the timestamp is a primitive long and always binds a
                // number.
                if (entity.getLogId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLogId());
                }
                if (entity.getLogComponent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLogComponent());
                }
                statement.bindLong(3, entity.getLogDateTimeUTCLong());
                if (entity.getLogHeading() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLogHeading());
                }
                if (entity.getLogInfo() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLogInfo());
                }
            }
        };
        this.__insertionAdapterOfLocalLog_1 = new EntityInsertionAdapter<LocalLog>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalLog` (`logId`,`logComponent`,`logDateTimeUTCLong`,`logHeading`,`logInfo`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLog entity) {
                if (entity.getLogId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLogId());
                }
                if (entity.getLogComponent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLogComponent());
                }
                statement.bindLong(3, entity.getLogDateTimeUTCLong());
                if (entity.getLogHeading() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLogHeading());
                }
                if (entity.getLogInfo() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLogInfo());
                }
            }
        };
        this.__deletionAdapterOfLocalLog = new EntityDeletionOrUpdateAdapter<LocalLog>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalLog` WHERE `logId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLog entity) {
                if (entity.getLogId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLogId());
                }
            }
        };
        this.__updateAdapterOfLocalLog = new EntityDeletionOrUpdateAdapter<LocalLog>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalLog` SET `logId` = ?,`logComponent` = ?,`logDateTimeUTCLong` = ?,`logHeading` = ?,`logInfo` = ? WHERE `logId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLog entity) {
                if (entity.getLogId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLogId());
                }
                if (entity.getLogComponent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLogComponent());
                }
                statement.bindLong(3, entity.getLogDateTimeUTCLong());
                if (entity.getLogHeading() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLogHeading());
                }
                if (entity.getLogInfo() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLogInfo());
                }
                // Positions 1 to 5 set every column and position 6 binds logId again for the WHERE
                // clause, so the row is located by the entity's own id and that id is written back
                // unchanged.
                if (entity.getLogId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLogId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalLog";
            }
        };
        this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalLog WHERE logDateTimeUTCLong < ?";
            }
        };
    }

    /**
     * This DAO needs no extra types, so an empty list is returned.
     */
    public static List<Class<?>> getRequiredTypes() {
        return Collections.emptyList();
    }

    /**
     * Delegates to updateLogEntry; an entity whose logId matches no row changes nothing and raises
     * no error.
     */
    @Override
    public void update(LocalLog log) {
        updateLogEntry(log);
    }

    /**
     * Delegates to insertLogEntry and passes its row id through unchanged.
     */
    @Override
    public long insert(LocalLog log) {
        return insertLogEntry(log);
    }

    /**
     * Returns the SQLite row id of the new row; because of OR IGNORE a key collision inserts
     * nothing and Room reports -1 instead.
     */
    public long insertLogEntry(LocalLog log) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long k = __insertionAdapterOfLocalLog.insertAndReturnId(log);
            // Marking success is what makes endTransaction commit; if insertAndReturnId throws,
            // this line is skipped and the finally block rolls the transaction back.
            __db.setTransactionSuccessful();
            return k;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the update in its own transaction, so a throwing update leaves the table as it was.
     */
    public void updateLogEntry(LocalLog log) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfLocalLog.handle(log);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is compiled once and reused across calls; the outer finally
        // releases it even when the delete or the transaction throws.
        SupportSQLiteStatement acquire = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public void deleteById(long time) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = __preparedStmtOfDeleteOlder.acquire();
        acquire.bindLong(1, time);
        try {
            __db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteOlder.release(acquire);
        }
    }

    @Override
    public List<LocalLog> getAll() {
        // Newest first and capped at 20000 rows, so with 20005 stored rows the 5 oldest are not
        // returned. The query object comes from Room's pool and goes back to it through release in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalLog ORDER BY logDateTimeUTCLong DESC LIMIT 20000", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once before the loop; a missing column throws
            // rather than reading the wrong field.
            int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "logId");
            int _cursorIndexOfLogComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "logComponent");
            int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
            int _cursorIndexOfLogHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "logHeading");
            int _cursorIndexOfLogInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "logInfo");
            // Capacity comes from the row count; an empty table yields an empty list, never null.
            List<LocalLog> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // String columns map SQL NULL to Java null; the timestamp is read directly with
                // getLong.
                LocalLog _item = new LocalLog(_cursor.isNull(_cursorIndexOfLogId) ? null : _cursor.getString(_cursorIndexOfLogId), _cursor.isNull(_cursorIndexOfLogComponent) ? null : _cursor.getString(_cursorIndexOfLogComponent), _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong), _cursor.isNull(_cursorIndexOfLogHeading) ? null : _cursor.getString(_cursorIndexOfLogHeading), _cursor.isNull(_cursorIndexOfLogInfo) ? null : _cursor.getString(_cursorIndexOfLogInfo));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<LocalLog>> getByKey(String components_list) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalLog WHERE logComponent = ? ORDER BY logDateTimeUTCLong DESC", 1);
        // A null argument binds NULL, and logComponent = NULL is never true in SQL, so null yields
        // an empty list rather than the rows whose component is null.
        if (components_list == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, components_list);
        }
        // The tracker reruns call whenever the LocalLog table is invalidated while the LiveData is
        // active; false means each query runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"LocalLog"}, false, new Callable<List<LocalLog>>() {
            @Override
            public List<LocalLog> call() {
                // The same bound statement serves every rerun, so only the cursor is closed here
                // and the statement stays open.
                Cursor _cursor = DBUtil.query(LogDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "logId");
                    int _cursorIndexOfLogComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "logComponent");
                    int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
                    int _cursorIndexOfLogHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "logHeading");
                    int _cursorIndexOfLogInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "logInfo");
                    List<LocalLog> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        LocalLog _item = new LocalLog(_cursor.isNull(_cursorIndexOfLogId) ? null : _cursor.getString(_cursorIndexOfLogId), _cursor.isNull(_cursorIndexOfLogComponent) ? null : _cursor.getString(_cursorIndexOfLogComponent), _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong), _cursor.isNull(_cursorIndexOfLogHeading) ? null : _cursor.getString(_cursorIndexOfLogHeading), _cursor.isNull(_cursorIndexOfLogInfo) ? null : _cursor.getString(_cursorIndexOfLogInfo));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this Callable is finalized, which keeps it valid
            // for every rerun until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<String>> observeLatestItem() {
        // DISTINCT folds duplicates, including all NULLs into one, and SQLite sorts NULL first in
        // ascending order; components B, A, B and NULL give [null, A, B].
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT logComponent FROM LocalLog ORDER BY logComponent ASC", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"LocalLog"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor _cursor = DBUtil.query(LogDaoImpl.this.__db, _statement, false, null);
                try {
                    List<String> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Only one column is selected, so index 0 is read directly instead of
                        // looking it up by name.
                        String _item = _cursor.isNull(0) ? null : _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<LocalLog>> observeAllItems() {
        // Same ordering as getAll but without its 20000-row cap, so every row is loaded on each
        // rerun.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalLog ORDER BY logDateTimeUTCLong DESC", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"LocalLog"}, false, new Callable<List<LocalLog>>() {
            @Override
            public List<LocalLog> call() {
                Cursor _cursor = DBUtil.query(LogDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "logId");
                    int _cursorIndexOfLogComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "logComponent");
                    int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
                    int _cursorIndexOfLogHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "logHeading");
                    int _cursorIndexOfLogInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "logInfo");
                    List<LocalLog> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        LocalLog _item = new LocalLog(_cursor.isNull(_cursorIndexOfLogId) ? null : _cursor.getString(_cursorIndexOfLogId), _cursor.isNull(_cursorIndexOfLogComponent) ? null : _cursor.getString(_cursorIndexOfLogComponent), _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong), _cursor.isNull(_cursorIndexOfLogHeading) ? null : _cursor.getString(_cursorIndexOfLogHeading), _cursor.isNull(_cursorIndexOfLogInfo) ? null : _cursor.getString(_cursorIndexOfLogInfo));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
