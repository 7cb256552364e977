/*
 * Stores and reads LocalTripReason rows in a Room SQLite database. The constructor builds every
 * insert, delete and update adapter and every shared statement once against the supplied database,
 * and each write method runs one of them inside its own transaction. Read methods map cursor
 * columns into new LocalTripReason objects by column name. The Flow and LiveData methods re-run
 * their query whenever the LocalTripReason table changes. The blocking methods first check that
 * they are not running inside a suspending transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.LiveData;

/**
 * Data access object for the LocalTripReason entity
 */
public final class LocalTripReasonDao extends TripReasonDao {

    /**
     * Only SQL text and binding logic are prepared here; the statements are compiled when first
     * used. Every method later runs these objects against the same database, so the database must
     * be open and must contain the LocalTripReason table before any call.
     */
    public LocalTripReasonDao(RoomDatabase database) {
        super();
        this.__db = database;
        // Used only by insert(). With INSERT OR IGNORE, a row that would break a uniqueness or key
        // constraint is skipped and the existing row is left as it was, instead of raising an
        // error.
        this.__insertIgnoreAdapterOfLocalTripReason = new EntityInsertionAdapter<LocalTripReason>(__db) {
            @Override
            public String createQuery() {
                // This column order fixes placeholders 1 to 8, and bind below must fill them in
                // the same order; adding a column means changing both the list and every index in
                // bind.
                return "INSERT OR IGNORE INTO `LocalTripReason` (`tripReasonId`,`tripReasonDescription`,`tripReasonLastModifiedById`,`tripReasonLastModifiedByName`,`tripReasonLastModifiedUTCLong`,`tripReasonUpdatedToCloud`,`localRelatedTableModifiedUTCLong`,`tripReasonConnectedToUserId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    LocalTripReason entity) {
                // Each nullable String goes through bindNull when absent, because bindString does
                // not accept a null value.
                if(entity.getTripReasonId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTripReasonId());
                }
                if(entity.getTripReasonDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTripReasonDescription());
                }
                if(entity.getTripReasonLastModifiedById() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTripReasonLastModifiedById());
                }
                if(entity.getTripReasonLastModifiedByName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTripReasonLastModifiedByName());
                }
                // Primitive long fields cannot be null, so they are bound directly with no null
                // branch.
                statement.bindLong(5, entity.getTripReasonLastModifiedUTCLong());
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1
                // and false becomes 0. The readers turn it back with != 0.
                _tmp = entity.getTripReasonUpdatedToCloud() ? 1 : 0;
                statement.bindLong(6, _tmp);
                statement.bindLong(7, entity.getLocalRelatedTableModifiedUTCLong());
                if(entity.getTripReasonConnectedToUserId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getTripReasonConnectedToUserId());
                }
            }
        };
        // Used by insertAll. INSERT OR REPLACE removes a row that conflicts on a key or unique
        // column and writes the new one, so a batch overwrites existing reasons rather than
        // skipping them as insert() does.
        this.__insertionAdapterOfLocalTripReason = new EntityInsertionAdapter<LocalTripReason>(__db) {
            @Override
            public String createQuery() {
                // Same column list and placeholder order as the ignore adapter, so the two bind
                // bodies must be kept in step.
                return "INSERT OR REPLACE INTO `LocalTripReason` (`tripReasonId`,`tripReasonDescription`,`tripReasonLastModifiedById`,`tripReasonLastModifiedByName`,`tripReasonLastModifiedUTCLong`,`tripReasonUpdatedToCloud`,`localRelatedTableModifiedUTCLong`,`tripReasonConnectedToUserId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    LocalTripReason entity) {
                if(entity.getTripReasonId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTripReasonId());
                }
                if(entity.getTripReasonDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTripReasonDescription());
                }
                if(entity.getTripReasonLastModifiedById() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTripReasonLastModifiedById());
                }
                if(entity.getTripReasonLastModifiedByName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTripReasonLastModifiedByName());
                }
                statement.bindLong(5, entity.getTripReasonLastModifiedUTCLong());
                final int _tmp;
                _tmp = entity.getTripReasonUpdatedToCloud() ? 1 : 0;
                statement.bindLong(6, _tmp);
                statement.bindLong(7, entity.getLocalRelatedTableModifiedUTCLong());
                if(entity.getTripReasonConnectedToUserId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getTripReasonConnectedToUserId());
                }
            }
        };
        // Deletion matches only on tripReasonId; every other field of the passed entity is
        // ignored.
        this.__deletionAdapterOfLocalTripReason = new EntityDeletionOrUpdateAdapter<LocalTripReason>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalTripReason` WHERE `tripReasonId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    LocalTripReason entity) {
                // A null id binds SQL NULL, and "= NULL" is never true in SQL, so an entity
                // without an id deletes nothing.
                if(entity.getTripReasonId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTripReasonId());
                }
            }
        };
        // Writes all eight columns and locates the row by the entity's own id. UPDATE OR ABORT
        // stops this statement and undoes its changes if a constraint is violated.
        this.__updateAdapterOfLocalTripReason = new EntityDeletionOrUpdateAdapter<LocalTripReason>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalTripReason` SET `tripReasonId` = ?,`tripReasonDescription` = ?,`tripReasonLastModifiedById` = ?,`tripReasonLastModifiedByName` = ?,`tripReasonLastModifiedUTCLong` = ?,`tripReasonUpdatedToCloud` = ?,`localRelatedTableModifiedUTCLong` = ?,`tripReasonConnectedToUserId` = ? WHERE `tripReasonId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    LocalTripReason entity) {
                if(entity.getTripReasonId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTripReasonId());
                }
                if(entity.getTripReasonDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTripReasonDescription());
                }
                if(entity.getTripReasonLastModifiedById() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTripReasonLastModifiedById());
                }
                if(entity.getTripReasonLastModifiedByName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTripReasonLastModifiedByName());
                }
                statement.bindLong(5, entity.getTripReasonLastModifiedUTCLong());
                final int _tmp;
                _tmp = entity.getTripReasonUpdatedToCloud() ? 1 : 0;
                statement.bindLong(6, _tmp);
                statement.bindLong(7, entity.getLocalRelatedTableModifiedUTCLong());
                if(entity.getTripReasonConnectedToUserId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getTripReasonConnectedToUserId());
                }
                // Placeholder 9 feeds the WHERE clause. Because position 1 receives the same id,
                // the key of the matched row stays the same.
                if(entity.getTripReasonId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getTripReasonId());
                }
            }
        };
        // Each SharedSQLiteStatement compiles its query once and hands the compiled statement out
        // through acquire; callers return it with release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM LocalTripReason";
                return query;
            }
        };
        this.__preparedStmtOfDeleteReason = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM LocalTripReason WHERE tripReasonId = ?";
                return query;
            }
        };
        // Placeholder 1 takes the new time and placeholder 2 takes the row key, and
        // updateReasonTime binds them in that order.
        this.__preparedStmtOfUpdateReasonTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "UPDATE LocalTripReason SET localRelatedTableModifiedUTCLong = ? WHERE tripReasonId = ?";
                return query;
            }
        };
    }

    /**
     * Every adapter, shared statement and query in this class runs against this database handle.
     */
    public final RoomDatabase __db;

    /**
     * Backs insert(); conflicting rows are skipped.
     */
    public final EntityInsertionAdapter<LocalTripReason> __insertIgnoreAdapterOfLocalTripReason;

    /**
     * Backs insertAll(); conflicting rows are replaced.
     */
    public final EntityInsertionAdapter<LocalTripReason> __insertionAdapterOfLocalTripReason;

    public final EntityDeletionOrUpdateAdapter<LocalTripReason> __deletionAdapterOfLocalTripReason;

    public final EntityDeletionOrUpdateAdapter<LocalTripReason> __updateAdapterOfLocalTripReason;

    /**
     * Each shared statement is taken with acquire and handed back with release in a finally block,
     * so it returns to the pool even when the SQL fails.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfDeleteReason;

    public final SharedSQLiteStatement __preparedStmtOfUpdateReasonTime;

    /**
     * Returns the value that insertAndReturnId reports for the new row. When OR IGNORE skips a
     * conflicting row, nothing is written and the Android insert call reports -1, so a caller can
     * test for -1 to see that the reason already existed.
     */
    @Override
    public long insert(final LocalTripReason clientVersion) {
        // Throws if called from inside a coroutine-based transaction on this database, where a
        // blocking call could deadlock.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertIgnoreAdapterOfLocalTripReason.insertAndReturnId(clientVersion);
            // This line is reached only when the insert returned normally. If the insert threw,
            // the endTransaction call in finally rolls back instead of committing.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The whole batch shares one transaction: the ids come back in argument order, and an
     * exception in any row rolls back every row written before it.
     */
    @Override
    public long[] insertAll(final LocalTripReason... clientVersions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long[] _result = __insertionAdapterOfLocalTripReason.insertAndReturnIdsArray(clientVersions);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handle returns the number of rows it removed, but that number is discarded here, so callers
     * cannot tell whether a row matched.
     */
    @Override
    public void delete(final LocalTripReason clientVersion) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfLocalTripReason.handle(clientVersion);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * If no row has the entity's id, nothing changes and no error is raised.
     */
    @Override
    public void update(final LocalTripReason clientVersion) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfLocalTripReason.handle(clientVersion);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * COUNT(*) always produces exactly one row, even for an empty table, so the branch that
     * returns 0 is only a fallback.
     */
    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM LocalTripReason";
        // acquire with 0 takes a pooled query object that has no arguments. The finally block
        // releases it only after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empties the table in one transaction. Flows and LiveData from this class that observe
     * LocalTripReason then run their queries again.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the try block, so release runs only for a statement
        // that was actually obtained.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Removes the row whose tripReasonId equals reasonId. A null reasonId binds NULL, which
     * matches no row.
     */
    @Override
    public void deleteReason(final String reasonId) {
        // The argument is bound before the transaction starts. The finally block below releases
        // the statement whether or not the delete succeeds.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReason.acquire();
        if(reasonId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, reasonId);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteReason.release(_stmt);
        }
    }

    /**
     * Looks up one reason by tripReasonId. It returns null when no row matches, so callers must
     * check for null.
     */
    @Override
    public LocalTripReason findReason(final String reasonId) {
        final String _sql = "SELECT * FROM LocalTripReason WHERE tripReasonId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if(reasonId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, reasonId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if a column is missing, for example when the schema no
            // longer matches this mapping.
            final int _cursorIndexOfTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonId");
            final int _cursorIndexOfTripReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonDescription");
            final int _cursorIndexOfTripReasonLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedById");
            final int _cursorIndexOfTripReasonLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedByName");
            final int _cursorIndexOfTripReasonLastModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedUTCLong");
            final int _cursorIndexOfTripReasonUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonUpdatedToCloud");
            final int _cursorIndexOfLocalRelatedTableModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "localRelatedTableModifiedUTCLong");
            final int _cursorIndexOfTripReasonConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonConnectedToUserId");
            final LocalTripReason _result;
            // moveToFirst is false for an empty result, which leads to the null return below.
            if(_cursor.moveToFirst()) {
                final String _tmpTripReasonId;
                if(_cursor.isNull(_cursorIndexOfTripReasonId)) {
                    _tmpTripReasonId = null;
                } else {
                    _tmpTripReasonId = _cursor.getString(_cursorIndexOfTripReasonId);
                }
                final String _tmpTripReasonDescription;
                if(_cursor.isNull(_cursorIndexOfTripReasonDescription)) {
                    _tmpTripReasonDescription = null;
                } else {
                    _tmpTripReasonDescription = _cursor.getString(_cursorIndexOfTripReasonDescription);
                }
                final String _tmpTripReasonLastModifiedById;
                if(_cursor.isNull(_cursorIndexOfTripReasonLastModifiedById)) {
                    _tmpTripReasonLastModifiedById = null;
                } else {
                    _tmpTripReasonLastModifiedById = _cursor.getString(_cursorIndexOfTripReasonLastModifiedById);
                }
                final String _tmpTripReasonLastModifiedByName;
                if(_cursor.isNull(_cursorIndexOfTripReasonLastModifiedByName)) {
                    _tmpTripReasonLastModifiedByName = null;
                } else {
                    _tmpTripReasonLastModifiedByName = _cursor.getString(_cursorIndexOfTripReasonLastModifiedByName);
                }
                final long _tmpTripReasonLastModifiedUTCLong;
                _tmpTripReasonLastModifiedUTCLong = _cursor.getLong(_cursorIndexOfTripReasonLastModifiedUTCLong);
                final boolean _tmpTripReasonUpdatedToCloud;
                final int _tmp;
                // The stored integer is turned back into a boolean: 1 gives true and 0 gives
                // false, and any other non-zero value also gives true.
                _tmp = _cursor.getInt(_cursorIndexOfTripReasonUpdatedToCloud);
                _tmpTripReasonUpdatedToCloud = _tmp != 0;
                final long _tmpLocalRelatedTableModifiedUTCLong;
                _tmpLocalRelatedTableModifiedUTCLong = _cursor.getLong(_cursorIndexOfLocalRelatedTableModifiedUTCLong);
                final String _tmpTripReasonConnectedToUserId;
                if(_cursor.isNull(_cursorIndexOfTripReasonConnectedToUserId)) {
                    _tmpTripReasonConnectedToUserId = null;
                } else {
                    _tmpTripReasonConnectedToUserId = _cursor.getString(_cursorIndexOfTripReasonConnectedToUserId);
                }
                // The argument order must match the LocalTripReason constructor: id, description,
                // the two last-modified-by fields, the modified time, the cloud flag, the
                // related-table time, then the user id.
                _result = new LocalTripReason(_tmpTripReasonId,_tmpTripReasonDescription,_tmpTripReasonLastModifiedById,_tmpTripReasonLastModifiedByName,_tmpTripReasonLastModifiedUTCLong,_tmpTripReasonUpdatedToCloud,_tmpLocalRelatedTableModifiedUTCLong,_tmpTripReasonConnectedToUserId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Matches on tripReasonDescription with "=", which in SQLite's default collation is exact and
     * case-sensitive, so "Visit" does not find "visit". There is no ORDER BY, so if several rows
     * share the description, which one LIMIT 1 returns is not specified. Returns null when there
     * is no match.
     */
    @Override
    public LocalTripReason findReasonById(final String description) {
        final String _sql = "SELECT * FROM LocalTripReason WHERE tripReasonDescription = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if(description == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, description);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonId");
            final int _cursorIndexOfTripReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonDescription");
            final int _cursorIndexOfTripReasonLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedById");
            final int _cursorIndexOfTripReasonLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedByName");
            final int _cursorIndexOfTripReasonLastModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedUTCLong");
            final int _cursorIndexOfTripReasonUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonUpdatedToCloud");
            final int _cursorIndexOfLocalRelatedTableModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "localRelatedTableModifiedUTCLong");
            final int _cursorIndexOfTripReasonConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonConnectedToUserId");
            final LocalTripReason _result;
            if(_cursor.moveToFirst()) {
                final String _tmpTripReasonId;
                if(_cursor.isNull(_cursorIndexOfTripReasonId)) {
                    _tmpTripReasonId = null;
                } else {
                    _tmpTripReasonId = _cursor.getString(_cursorIndexOfTripReasonId);
                }
                final String _tmpTripReasonDescription;
                if(_cursor.isNull(_cursorIndexOfTripReasonDescription)) {
                    _tmpTripReasonDescription = null;
                } else {
                    _tmpTripReasonDescription = _cursor.getString(_cursorIndexOfTripReasonDescription);
                }
                final String _tmpTripReasonLastModifiedById;
                if(_cursor.isNull(_cursorIndexOfTripReasonLastModifiedById)) {
                    _tmpTripReasonLastModifiedById = null;
                } else {
                    _tmpTripReasonLastModifiedById = _cursor.getString(_cursorIndexOfTripReasonLastModifiedById);
                }
                final String _tmpTripReasonLastModifiedByName;
                if(_cursor.isNull(_cursorIndexOfTripReasonLastModifiedByName)) {
                    _tmpTripReasonLastModifiedByName = null;
                } else {
                    _tmpTripReasonLastModifiedByName = _cursor.getString(_cursorIndexOfTripReasonLastModifiedByName);
                }
                final long _tmpTripReasonLastModifiedUTCLong;
                _tmpTripReasonLastModifiedUTCLong = _cursor.getLong(_cursorIndexOfTripReasonLastModifiedUTCLong);
                final boolean _tmpTripReasonUpdatedToCloud;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfTripReasonUpdatedToCloud);
                _tmpTripReasonUpdatedToCloud = _tmp != 0;
                final long _tmpLocalRelatedTableModifiedUTCLong;
                _tmpLocalRelatedTableModifiedUTCLong = _cursor.getLong(_cursorIndexOfLocalRelatedTableModifiedUTCLong);
                final String _tmpTripReasonConnectedToUserId;
                if(_cursor.isNull(_cursorIndexOfTripReasonConnectedToUserId)) {
                    _tmpTripReasonConnectedToUserId = null;
                } else {
                    _tmpTripReasonConnectedToUserId = _cursor.getString(_cursorIndexOfTripReasonConnectedToUserId);
                }
                _result = new LocalTripReason(_tmpTripReasonId,_tmpTripReasonDescription,_tmpTripReasonLastModifiedById,_tmpTripReasonLastModifiedByName,_tmpTripReasonLastModifiedUTCLong,_tmpTripReasonUpdatedToCloud,_tmpLocalRelatedTableModifiedUTCLong,_tmpTripReasonConnectedToUserId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * One-off snapshot sorted by description in ascending order. An empty table gives an empty
     * list, never null.
     */
    @Override
    public List<LocalTripReason> getAllReasons() {
        final String _sql = "SELECT * FROM LocalTripReason ORDER BY tripReasonDescription ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonId");
            final int _cursorIndexOfTripReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonDescription");
            final int _cursorIndexOfTripReasonLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedById");
            final int _cursorIndexOfTripReasonLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedByName");
            final int _cursorIndexOfTripReasonLastModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedUTCLong");
            final int _cursorIndexOfTripReasonUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonUpdatedToCloud");
            final int _cursorIndexOfLocalRelatedTableModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "localRelatedTableModifiedUTCLong");
            final int _cursorIndexOfTripReasonConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonConnectedToUserId");
            // The list is sized to the cursor's row count, so adding the rows never has to grow
            // it.
            final List<LocalTripReason> _result = new ArrayList<LocalTripReason>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops after the last.
            while(_cursor.moveToNext()) {
                final LocalTripReason _item;
                final String _tmpTripReasonId;
                if(_cursor.isNull(_cursorIndexOfTripReasonId)) {
                    _tmpTripReasonId = null;
                } else {
                    _tmpTripReasonId = _cursor.getString(_cursorIndexOfTripReasonId);
                }
                final String _tmpTripReasonDescription;
                if(_cursor.isNull(_cursorIndexOfTripReasonDescription)) {
                    _tmpTripReasonDescription = null;
                } else {
                    _tmpTripReasonDescription = _cursor.getString(_cursorIndexOfTripReasonDescription);
                }
                final String _tmpTripReasonLastModifiedById;
                if(_cursor.isNull(_cursorIndexOfTripReasonLastModifiedById)) {
                    _tmpTripReasonLastModifiedById = null;
                } else {
                    _tmpTripReasonLastModifiedById = _cursor.getString(_cursorIndexOfTripReasonLastModifiedById);
                }
                final String _tmpTripReasonLastModifiedByName;
                if(_cursor.isNull(_cursorIndexOfTripReasonLastModifiedByName)) {
                    _tmpTripReasonLastModifiedByName = null;
                } else {
                    _tmpTripReasonLastModifiedByName = _cursor.getString(_cursorIndexOfTripReasonLastModifiedByName);
                }
                final long _tmpTripReasonLastModifiedUTCLong;
                _tmpTripReasonLastModifiedUTCLong = _cursor.getLong(_cursorIndexOfTripReasonLastModifiedUTCLong);
                final boolean _tmpTripReasonUpdatedToCloud;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfTripReasonUpdatedToCloud);
                _tmpTripReasonUpdatedToCloud = _tmp != 0;
                final long _tmpLocalRelatedTableModifiedUTCLong;
                _tmpLocalRelatedTableModifiedUTCLong = _cursor.getLong(_cursorIndexOfLocalRelatedTableModifiedUTCLong);
                final String _tmpTripReasonConnectedToUserId;
                if(_cursor.isNull(_cursorIndexOfTripReasonConnectedToUserId)) {
                    _tmpTripReasonConnectedToUserId = null;
                } else {
                    _tmpTripReasonConnectedToUserId = _cursor.getString(_cursorIndexOfTripReasonConnectedToUserId);
                }
                _item = new LocalTripReason(_tmpTripReasonId,_tmpTripReasonDescription,_tmpTripReasonLastModifiedById,_tmpTripReasonLastModifiedByName,_tmpTripReasonLastModifiedUTCLong,_tmpTripReasonUpdatedToCloud,_tmpLocalRelatedTableModifiedUTCLong,_tmpTripReasonConnectedToUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a cold Flow whose collectors receive the full sorted list, and a fresh list each
     * time the LocalTripReason table is invalidated. The query object is acquired once here and
     * reused by every run.
     */
    @Override
    public Flow getReasonsFactory() {
        final String _sql = "SELECT * FROM LocalTripReason ORDER BY tripReasonDescription ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not wrapped in a transaction. The table-name array is what the
        // invalidation tracker watches to trigger a new emission.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"LocalTripReason"}, new Callable<List<LocalTripReason>>() {
            @Override
            public List<LocalTripReason> call() throws Exception {
                // call runs again for each emission. It closes its own cursor each time but keeps
                // the statement, because later emissions need it.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonId");
                    final int _cursorIndexOfTripReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonDescription");
                    final int _cursorIndexOfTripReasonLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedById");
                    final int _cursorIndexOfTripReasonLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedByName");
                    final int _cursorIndexOfTripReasonLastModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedUTCLong");
                    final int _cursorIndexOfTripReasonUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonUpdatedToCloud");
                    final int _cursorIndexOfLocalRelatedTableModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "localRelatedTableModifiedUTCLong");
                    final int _cursorIndexOfTripReasonConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonConnectedToUserId");
                    final List<LocalTripReason> _result = new ArrayList<LocalTripReason>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LocalTripReason _item;
                        final String _tmpTripReasonId;
                        if(_cursor.isNull(_cursorIndexOfTripReasonId)) {
                            _tmpTripReasonId = null;
                        } else {
                            _tmpTripReasonId = _cursor.getString(_cursorIndexOfTripReasonId);
                        }
                        final String _tmpTripReasonDescription;
                        if(_cursor.isNull(_cursorIndexOfTripReasonDescription)) {
                            _tmpTripReasonDescription = null;
                        } else {
                            _tmpTripReasonDescription = _cursor.getString(_cursorIndexOfTripReasonDescription);
                        }
                        final String _tmpTripReasonLastModifiedById;
                        if(_cursor.isNull(_cursorIndexOfTripReasonLastModifiedById)) {
                            _tmpTripReasonLastModifiedById = null;
                        } else {
                            _tmpTripReasonLastModifiedById = _cursor.getString(_cursorIndexOfTripReasonLastModifiedById);
                        }
                        final String _tmpTripReasonLastModifiedByName;
                        if(_cursor.isNull(_cursorIndexOfTripReasonLastModifiedByName)) {
                            _tmpTripReasonLastModifiedByName = null;
                        } else {
                            _tmpTripReasonLastModifiedByName = _cursor.getString(_cursorIndexOfTripReasonLastModifiedByName);
                        }
                        final long _tmpTripReasonLastModifiedUTCLong;
                        _tmpTripReasonLastModifiedUTCLong = _cursor.getLong(_cursorIndexOfTripReasonLastModifiedUTCLong);
                        final boolean _tmpTripReasonUpdatedToCloud;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTripReasonUpdatedToCloud);
                        _tmpTripReasonUpdatedToCloud = _tmp != 0;
                        final long _tmpLocalRelatedTableModifiedUTCLong;
                        _tmpLocalRelatedTableModifiedUTCLong = _cursor.getLong(_cursorIndexOfLocalRelatedTableModifiedUTCLong);
                        final String _tmpTripReasonConnectedToUserId;
                        if(_cursor.isNull(_cursorIndexOfTripReasonConnectedToUserId)) {
                            _tmpTripReasonConnectedToUserId = null;
                        } else {
                            _tmpTripReasonConnectedToUserId = _cursor.getString(_cursorIndexOfTripReasonConnectedToUserId);
                        }
                        _item = new LocalTripReason(_tmpTripReasonId,_tmpTripReasonDescription,_tmpTripReasonLastModifiedById,_tmpTripReasonLastModifiedByName,_tmpTripReasonLastModifiedUTCLong,_tmpTripReasonUpdatedToCloud,_tmpLocalRelatedTableModifiedUTCLong,_tmpTripReasonConnectedToUserId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this Callable is finalized, because it has to
            // outlive every call the Flow makes.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Substring search: "work" matches "Client work" and "Workshop", because SQLite LIKE ignores
     * ASCII case by default, and "%" or "_" inside the filter also act as wildcards. The result
     * has no ORDER BY, unlike getReasonsFactory. A null filter makes the pattern NULL, so no row
     * is returned.
     */
    @Override
    public Flow getFilteredReasonsFactory(final String filter) {
        final String _sql = "SELECT * FROM LocalTripReason WHERE tripReasonDescription LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The filter is bound once, when the Flow is created; searching for a different term needs
        // a new Flow.
        if(filter == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, filter);
        }
        // The same table-based invalidation as in getReasonsFactory re-runs this search with the
        // same bound filter whenever the table changes.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"LocalTripReason"}, new Callable<List<LocalTripReason>>() {
            @Override
            public List<LocalTripReason> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonId");
                    final int _cursorIndexOfTripReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonDescription");
                    final int _cursorIndexOfTripReasonLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedById");
                    final int _cursorIndexOfTripReasonLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedByName");
                    final int _cursorIndexOfTripReasonLastModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonLastModifiedUTCLong");
                    final int _cursorIndexOfTripReasonUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonUpdatedToCloud");
                    final int _cursorIndexOfLocalRelatedTableModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "localRelatedTableModifiedUTCLong");
                    final int _cursorIndexOfTripReasonConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonConnectedToUserId");
                    final List<LocalTripReason> _result = new ArrayList<LocalTripReason>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LocalTripReason _item;
                        final String _tmpTripReasonId;
                        if(_cursor.isNull(_cursorIndexOfTripReasonId)) {
                            _tmpTripReasonId = null;
                        } else {
                            _tmpTripReasonId = _cursor.getString(_cursorIndexOfTripReasonId);
                        }
                        final String _tmpTripReasonDescription;
                        if(_cursor.isNull(_cursorIndexOfTripReasonDescription)) {
                            _tmpTripReasonDescription = null;
                        } else {
                            _tmpTripReasonDescription = _cursor.getString(_cursorIndexOfTripReasonDescription);
                        }
                        final String _tmpTripReasonLastModifiedById;
                        if(_cursor.isNull(_cursorIndexOfTripReasonLastModifiedById)) {
                            _tmpTripReasonLastModifiedById = null;
                        } else {
                            _tmpTripReasonLastModifiedById = _cursor.getString(_cursorIndexOfTripReasonLastModifiedById);
                        }
                        final String _tmpTripReasonLastModifiedByName;
                        if(_cursor.isNull(_cursorIndexOfTripReasonLastModifiedByName)) {
                            _tmpTripReasonLastModifiedByName = null;
                        } else {
                            _tmpTripReasonLastModifiedByName = _cursor.getString(_cursorIndexOfTripReasonLastModifiedByName);
                        }
                        final long _tmpTripReasonLastModifiedUTCLong;
                        _tmpTripReasonLastModifiedUTCLong = _cursor.getLong(_cursorIndexOfTripReasonLastModifiedUTCLong);
                        final boolean _tmpTripReasonUpdatedToCloud;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTripReasonUpdatedToCloud);
                        _tmpTripReasonUpdatedToCloud = _tmp != 0;
                        final long _tmpLocalRelatedTableModifiedUTCLong;
                        _tmpLocalRelatedTableModifiedUTCLong = _cursor.getLong(_cursorIndexOfLocalRelatedTableModifiedUTCLong);
                        final String _tmpTripReasonConnectedToUserId;
                        if(_cursor.isNull(_cursorIndexOfTripReasonConnectedToUserId)) {
                            _tmpTripReasonConnectedToUserId = null;
                        } else {
                            _tmpTripReasonConnectedToUserId = _cursor.getString(_cursorIndexOfTripReasonConnectedToUserId);
                        }
                        _item = new LocalTripReason(_tmpTripReasonId,_tmpTripReasonDescription,_tmpTripReasonLastModifiedById,_tmpTripReasonLastModifiedByName,_tmpTripReasonLastModifiedUTCLong,_tmpTripReasonUpdatedToCloud,_tmpLocalRelatedTableModifiedUTCLong,_tmpTripReasonConnectedToUserId);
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

    /**
     * Uses "=" rather than LIKE, so it counts only exact and case-sensitive equal descriptions:
     * with the value "Client", a row "Client visit" is not counted. A result of 0 means no row has
     * that description.
     */
    @Override
    public int countReasonsLike(final String description) {
        final String _sql = "SELECT COUNT(*) FROM LocalTripReason WHERE tripReasonDescription = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if(description == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, description);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs a read-only COUNT over rows whose id differs from one bound value and whose description
     * equals the other, and returns 0 if the cursor is empty. No row is changed by this method.
     */
    @Override
    public int updateReason(final String existingReasonId, final String newDescription) {
        final String _sql = "SELECT COUNT(*) FROM LocalTripReason WHERE tripReasonId != ? AND tripReasonDescription = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if(newDescription == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, newDescription);
        }
        if(existingReasonId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, existingReasonId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData that emits the row count of the table, not the rows. The count is
     * computed again each time the LocalTripReason table is invalidated, and only while the
     * LiveData has active observers.
     */
    @Override
    public LiveData getAllReasonsLive() {
        final String _sql = "SELECT COUNT(*) FROM LocalTripReason";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false argument means the query runs outside a transaction. The statement is shared
        // by every recomputation and is released only in finalize below.
        return __db.getInvalidationTracker().createLiveData(new String[]{"LocalTripReason"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // The value is boxed into an Integer, so the null check keeps a NULL
                        // column from being read as 0. For COUNT(*), the value is always present.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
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

    /**
     * Sets localRelatedTableModifiedUTCLong to relatedTableTime on the row whose tripReasonId
     * equals the first argument. If no row matches, the table is left unchanged and no error is
     * raised.
     */
    @Override
    public void updateReasonTime(final String description, final long relatedTableTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReasonTime.acquire();
        // relatedTableTime is bound before the key string, following the placeholder order in the
        // SQL.
        _stmt.bindLong(1, relatedTableTime);
        if(description == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, description);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateReasonTime.release(_stmt);
        }
    }

    /**
     * Returns an empty list because every column here is a String, long or boolean, which SQLite
     * stores directly, so no type converter classes are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
