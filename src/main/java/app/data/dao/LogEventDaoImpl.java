/*
 * Keeps LocalLogEvent rows in Room using the same adapter, shared-statement and transaction
 * pattern as the log DAO, and adds age-based and key-based deletes. The upload key links three
 * calls that must share one key: setUploadKey stamps a batch, getByUploadKey reads it and
 * deleteByUploadKey removes it. Each of these runs in its own transaction, so nothing holds the
 * three steps together. Rows inserted in between keep whatever eventUploadKey their entity
 * carried, so they join the batch only if that value equals the key.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalLogEvent;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO for LocalLogEvent. setUploadKey stamps the newest 5000 current rows with a key, getByUploadKey reads by
 * that key, deleteByUploadKey removes by it, and clearUploadKeys resets every key to 0.
 */
public final class LogEventDaoImpl extends LogEventDao {
    /**
     * The database every adapter and shared statement is bound to, and the source of the
     * transactions below.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<LocalLogEvent> __deletionAdapterOfLocalLogEvent;
    /**
     * Insert with OR IGNORE, used by insertEventEntry; a colliding eventId leaves the stored event
     * untouched.
     */
    public final EntityInsertionAdapter<LocalLogEvent> __insertionAdapterOfLocalLogEvent;
    /**
     * OR REPLACE variant: a colliding row is deleted and the new event written in its place.
     */
    public final EntityInsertionAdapter<LocalLogEvent> __insertionAdapterOfLocalLogEvent_1;
    /**
     * Update matched on eventId; OR ABORT throws on a constraint violation instead of changing the
     * row.
     */
    public final EntityDeletionOrUpdateAdapter<LocalLogEvent> __updateAdapterOfLocalLogEvent;
    public final SharedSQLiteStatement __preparedStmtOfClearUploadKeys;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUploadKey;
    /**
     * Strict cutoff on eventDateTimeUTCLong, bound as the only parameter.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;
    public final SharedSQLiteStatement __preparedStmtOfSetUploadKey;

    public LogEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalLogEvent = new EntityInsertionAdapter<LocalLogEvent>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `LocalLogEvent` (`eventId`,`eventDateTimeUTCLong`,`eventType`,`eventInfo`,`eventUploadKey`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLogEvent entity) {
                if (entity.getEventId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getEventId());
                }
                statement.bindLong(2, entity.getEventDateTimeUTCLong());
                if (entity.getEventType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEventType());
                }
                if (entity.getEventInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEventInfo());
                }
                // The upload key is a primitive long bound as is, so a new event enters with
                // whatever key its entity holds and is included by a later deleteByUploadKey with
                // that same key.
                statement.bindLong(5, entity.getEventUploadKey());
            }
        };
        this.__insertionAdapterOfLocalLogEvent_1 = new EntityInsertionAdapter<LocalLogEvent>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalLogEvent` (`eventId`,`eventDateTimeUTCLong`,`eventType`,`eventInfo`,`eventUploadKey`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLogEvent entity) {
                if (entity.getEventId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getEventId());
                }
                statement.bindLong(2, entity.getEventDateTimeUTCLong());
                if (entity.getEventType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEventType());
                }
                if (entity.getEventInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEventInfo());
                }
                statement.bindLong(5, entity.getEventUploadKey());
            }
        };
        this.__deletionAdapterOfLocalLogEvent = new EntityDeletionOrUpdateAdapter<LocalLogEvent>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalLogEvent` WHERE `eventId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLogEvent entity) {
                if (entity.getEventId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getEventId());
                }
            }
        };
        this.__updateAdapterOfLocalLogEvent = new EntityDeletionOrUpdateAdapter<LocalLogEvent>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalLogEvent` SET `eventId` = ?,`eventDateTimeUTCLong` = ?,`eventType` = ?,`eventInfo` = ?,`eventUploadKey` = ? WHERE `eventId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLogEvent entity) {
                if (entity.getEventId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getEventId());
                }
                statement.bindLong(2, entity.getEventDateTimeUTCLong());
                if (entity.getEventType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEventType());
                }
                if (entity.getEventInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEventInfo());
                }
                statement.bindLong(5, entity.getEventUploadKey());
                // Position 6 repeats eventId for the WHERE clause, so the row is found by the
                // entity's own id and that id is written back unchanged.
                if (entity.getEventId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getEventId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalLogEvent";
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalLogEvent WHERE eventDateTimeUTCLong < ?";
            }
        };
        this.__preparedStmtOfDeleteByUploadKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Uses =: key 5 removes only rows tagged 5.
                return "DELETE FROM LocalLogEvent WHERE eventUploadKey = ?";
            }
        };
        // With 6000 stored events, the 1000 oldest are not stamped and keep their current key.
        this.__preparedStmtOfSetUploadKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the newest 5000 rows, the batch getByUploadKey reads, get the key, and any
                // previous key on them is overwritten.
                return "UPDATE LocalLogEvent SET eventUploadKey = ? WHERE eventId IN (SELECT eventId FROM LocalLogEvent ORDER BY eventDateTimeUTCLong DESC LIMIT 5000)";
            }
        };
        this.__preparedStmtOfClearUploadKeys = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unconditional. Afterwards, deleteByUploadKey with key 0 removes every event.
                return "UPDATE LocalLogEvent SET eventUploadKey = 0";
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
     * Delegates to updateEventEntry; an eventId that matches no row changes nothing and raises no
     * error.
     */
    @Override
    public void update(LocalLogEvent logEvent) {
        updateEventEntry(logEvent);
    }

    @Override
    public long insert(LocalLogEvent logEvent) {
        return insertEventEntry(logEvent);
    }

    /**
     * On an eventId collision nothing is written and Room returns -1 instead of a row id.
     */
    public long insertEventEntry(LocalLogEvent logEvent) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long k = __insertionAdapterOfLocalLogEvent.insertAndReturnId(logEvent);
            __db.setTransactionSuccessful();
            return k;
        } finally {
            __db.endTransaction();
        }
    }

    public void updateEventEntry(LocalLogEvent logEvent) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the update in its own transaction, so a throwing update leaves the table as it
            // was.
            __updateAdapterOfLocalLogEvent.handle(logEvent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOlderThan(long endTime) {
        __db.assertNotSuspendingTransaction();
        // The compiled statement is shared across calls; the outer finally hands it back even when
        // the delete or the transaction throws.
        SupportSQLiteStatement acquire = __preparedStmtOfDeleteOlderThan.acquire();
        acquire.bindLong(1, endTime);
        try {
            __db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteOlderThan.release(acquire);
        }
    }

    @Override
    public void deleteByUploadKey(long key) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = __preparedStmtOfDeleteByUploadKey.acquire();
        // The key is bound before the transaction opens, and the delete commits only if
        // executeUpdateDelete returns normally.
        acquire.bindLong(1, key);
        try {
            __db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByUploadKey.release(acquire);
        }
    }

    @Override
    public List<LocalLogEvent> getByUploadKey(long key) {
        // Returns the newest 5000 only. setUploadKey stamps no more rows than that, so older rows
        // keep their own key and are not removed by deleteByUploadKey with this key.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalLogEvent WHERE eventUploadKey = ? ORDER BY eventDateTimeUTCLong DESC LIMIT 5000", 1);
        // The key is bound once for this one-shot read; the cursor and the pooled query are both
        // released in the finally block.
        _statement.bindLong(1, key);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            int _cursorIndexOfEventDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDateTimeUTCLong");
            int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            int _cursorIndexOfEventInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "eventInfo");
            int _cursorIndexOfEventUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventUploadKey");
            List<LocalLogEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // String columns map SQL NULL to Java null; the timestamp and upload key are read
                // as plain longs.
                LocalLogEvent _item = new LocalLogEvent(_cursor.isNull(_cursorIndexOfEventId) ? null : _cursor.getString(_cursorIndexOfEventId), _cursor.getLong(_cursorIndexOfEventDateTimeUTCLong), _cursor.isNull(_cursorIndexOfEventType) ? null : _cursor.getString(_cursorIndexOfEventType), _cursor.isNull(_cursorIndexOfEventInfo) ? null : _cursor.getString(_cursorIndexOfEventInfo), _cursor.getLong(_cursorIndexOfEventUploadKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setUploadKey(long key) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = __preparedStmtOfSetUploadKey.acquire();
        acquire.bindLong(1, key);
        try {
            __db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetUploadKey.release(acquire);
        }
    }

    @Override
    public void clearUploadKeys() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = __preparedStmtOfClearUploadKeys.acquire();
        try {
            __db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearUploadKeys.release(acquire);
        }
    }
}
