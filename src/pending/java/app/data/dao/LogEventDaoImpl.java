package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalLogEvent;

/**
 * DAO for LocalLogEvent. setUploadKey stamps all current rows with a key, getByUploadKey reads by
 * that key, deleteByUploadKey removes by it, and clearUploadKeys resets every key to 0.
 */
public final class LogEventDaoImpl extends LogEventDao {
    public final RoomDatabase __db;
    public final J0.g_2<LocalLogEvent> __deletionAdapterOfLocalLogEvent;
    public final J0.h_2<LocalLogEvent> __insertionAdapterOfLocalLogEvent;
    public final J0.h_2<LocalLogEvent> __insertionAdapterOfLocalLogEvent_1;
    public final J0.g_2<LocalLogEvent> __updateAdapterOfLocalLogEvent;
    public final SharedSQLiteStatement __preparedStmtOfClearUploadKeys;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUploadKey;
    public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;
    public final SharedSQLiteStatement __preparedStmtOfSetUploadKey;

    public LogEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalLogEvent = new J0.h_2<LocalLogEvent>(__db) {
            @Override
            public String e() {
                // Parameter positions 1 to 5 follow this column list. eventDateTimeUTCLong (2) and
                // eventUploadKey (5) are bound without null checks.
                return "INSERT OR IGNORE INTO `LocalLogEvent` (`eventId`,`eventDateTimeUTCLong`,`eventType`,`eventInfo`,`eventUploadKey`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void i(O0.k_2 statement, LocalLogEvent entity) {
                if (entity.getEventId() == null) {
                    statement.T(1);
                } else {
                    statement.C(1, entity.getEventId());
                }
                statement.z0(2, entity.getEventDateTimeUTCLong());
                if (entity.getEventType() == null) {
                    statement.T(3);
                } else {
                    statement.C(3, entity.getEventType());
                }
                if (entity.getEventInfo() == null) {
                    statement.T(4);
                } else {
                    statement.C(4, entity.getEventInfo());
                }
                // The key comes from the entity, so a new event keeps the key it was built with
                // until setUploadKey or clearUploadKeys runs again.
                statement.z0(5, entity.getEventUploadKey());
            }
        };
        this.__insertionAdapterOfLocalLogEvent_1 = new J0.h_2<LocalLogEvent>(__db) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `LocalLogEvent` (`eventId`,`eventDateTimeUTCLong`,`eventType`,`eventInfo`,`eventUploadKey`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void i(O0.k_2 statement, LocalLogEvent entity) {
                if (entity.getEventId() == null) {
                    statement.T(1);
                } else {
                    statement.C(1, entity.getEventId());
                }
                statement.z0(2, entity.getEventDateTimeUTCLong());
                if (entity.getEventType() == null) {
                    statement.T(3);
                } else {
                    statement.C(3, entity.getEventType());
                }
                if (entity.getEventInfo() == null) {
                    statement.T(4);
                } else {
                    statement.C(4, entity.getEventInfo());
                }
                statement.z0(5, entity.getEventUploadKey());
            }
        };
        this.__deletionAdapterOfLocalLogEvent = new J0.g_2<LocalLogEvent>(__db) {
            @Override
            public String e() {
                return "DELETE FROM `LocalLogEvent` WHERE `eventId` = ?";
            }

            @Override
            public void i(O0.k_2 statement, LocalLogEvent entity) {
                if (entity.getEventId() == null) {
                    statement.T(1);
                } else {
                    statement.C(1, entity.getEventId());
                }
            }
        };
        this.__updateAdapterOfLocalLogEvent = new J0.g_2<LocalLogEvent>(__db) {
            @Override
            public String e() {
                // eventId binds at positions 1 and 6, both from getEventId(), so this update
                // cannot change the key, and an unknown id matches no row.
                return "UPDATE OR ABORT `LocalLogEvent` SET `eventId` = ?,`eventDateTimeUTCLong` = ?,`eventType` = ?,`eventInfo` = ?,`eventUploadKey` = ? WHERE `eventId` = ?";
            }

            @Override
            public void i(O0.k_2 statement, LocalLogEvent entity) {
                if (entity.getEventId() == null) {
                    statement.T(1);
                } else {
                    statement.C(1, entity.getEventId());
                }
                statement.z0(2, entity.getEventDateTimeUTCLong());
                if (entity.getEventType() == null) {
                    statement.T(3);
                } else {
                    statement.C(3, entity.getEventType());
                }
                if (entity.getEventInfo() == null) {
                    statement.T(4);
                } else {
                    statement.C(4, entity.getEventInfo());
                }
                statement.z0(5, entity.getEventUploadKey());
                if (entity.getEventId() == null) {
                    statement.T(6);
                } else {
                    statement.C(6, entity.getEventId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "DELETE FROM LocalLogEvent";
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                // The comparison is strict, so an event stamped exactly at endTime is kept.
                return "DELETE FROM LocalLogEvent WHERE eventDateTimeUTCLong < ?";
            }
        };
        this.__preparedStmtOfDeleteByUploadKey = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                // Uses <=, not =: key 5 removes rows tagged 0 to 5, including rows cleared to 0.
                return "DELETE FROM LocalLogEvent WHERE eventUploadKey <= ?";
            }
        };
        this.__preparedStmtOfSetUploadKey = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                // There is no WHERE, so every existing row gets the key and any previous key is
                // overwritten.
                return "UPDATE LocalLogEvent SET eventUploadKey = ?";
            }
        };
        this.__preparedStmtOfClearUploadKeys = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                // Also unconditional. Afterwards, deleteByUploadKey with any key of 0 or more
                // removes every event.
                return "UPDATE LocalLogEvent SET eventUploadKey = 0";
            }
        };
    }

    public static List<Class<?>> getRequiredTypes() {
        return Collections.emptyList();
    }

    @Override
    public void update(LocalLogEvent logEvent) {
        updateEventEntry(logEvent);
    }

    @Override
    public long insert(LocalLogEvent logEvent) {
        return insertEventEntry(logEvent);
    }

    /**
     * Uses the OR IGNORE adapter, so an event that conflicts with an existing row is not written.
     * E() is skipped if k() throws, and i() in finally always runs.
     */
    public long insertEventEntry(LocalLogEvent logEvent) {
        __db.d();
        __db.e();
        try {
            long k = __insertionAdapterOfLocalLogEvent.k(logEvent);
            __db.E();
            return k;
        } finally {
            __db.i();
        }
    }

    public void updateEventEntry(LocalLogEvent logEvent) {
        __db.d();
        __db.e();
        try {
            __updateAdapterOfLocalLogEvent.j(logEvent);
            __db.E();
        } finally {
            __db.i();
        }
    }

    /**
     * endTime is a cutoff; every event stamped earlier than it is deleted in one statement.
     */
    @Override
    public void deleteOlderThan(long endTime) {
        __db.d();
        O0.k_2 acquire = __preparedStmtOfDeleteOlderThan.b();
        acquire.z0(1, endTime);
        try {
            __db.e();
            try {
                acquire.H();
                __db.E();
            } finally {
                __db.i();
            }
        } finally {
            // h() runs in the outer finally, so the acquired statement goes back even when the
            // delete throws.
            __preparedStmtOfDeleteOlderThan.h(acquire);
        }
    }

    @Override
    public void deleteByUploadKey(long key) {
        __db.d();
        O0.k_2 acquire = __preparedStmtOfDeleteByUploadKey.b();
        acquire.z0(1, key);
        try {
            __db.e();
            try {
                acquire.H();
                __db.E();
            } finally {
                __db.i();
            }
        } finally {
            __preparedStmtOfDeleteByUploadKey.h(acquire);
        }
    }

    @Override
    public List<LocalLogEvent> getByUploadKey(long key) {
        // Returns the newest 5000 only. Older rows under the same key are left out of the result
        // but still carry the key, so a later deleteByUploadKey with that key removes them too.
        final J0.o_2 _statement = J0.o_2.k("SELECT * FROM LocalLogEvent WHERE eventUploadKey = ? ORDER BY eventDateTimeUTCLong DESC LIMIT 5000", 1);
        _statement.z0(1, key);
        __db.d();
        Cursor _cursor = M0.b_2.b(__db, _statement, false, null);
        try {
            int _cursorIndexOfEventId = M0.a_2.e(_cursor, "eventId");
            int _cursorIndexOfEventDateTimeUTCLong = M0.a_2.e(_cursor, "eventDateTimeUTCLong");
            int _cursorIndexOfEventType = M0.a_2.e(_cursor, "eventType");
            int _cursorIndexOfEventInfo = M0.a_2.e(_cursor, "eventInfo");
            int _cursorIndexOfEventUploadKey = M0.a_2.e(_cursor, "eventUploadKey");
            List<LocalLogEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                LocalLogEvent _item = new LocalLogEvent(_cursor.isNull(_cursorIndexOfEventId) ? null : _cursor.getString(_cursorIndexOfEventId), _cursor.getLong(_cursorIndexOfEventDateTimeUTCLong), _cursor.isNull(_cursorIndexOfEventType) ? null : _cursor.getString(_cursorIndexOfEventType), _cursor.isNull(_cursorIndexOfEventInfo) ? null : _cursor.getString(_cursorIndexOfEventInfo), _cursor.getLong(_cursorIndexOfEventUploadKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is not reused, so q() runs right after the cursor closes.
            _statement.q();
        }
    }

    /**
     * Only rows present at the time of this call are stamped; events inserted later keep their own
     * key.
     */
    @Override
    public void setUploadKey(long key) {
        __db.d();
        O0.k_2 acquire = __preparedStmtOfSetUploadKey.b();
        acquire.z0(1, key);
        try {
            __db.e();
            try {
                acquire.H();
                __db.E();
            } finally {
                __db.i();
            }
        } finally {
            __preparedStmtOfSetUploadKey.h(acquire);
        }
    }

    @Override
    public void clearUploadKeys() {
        __db.d();
        O0.k_2 acquire = __preparedStmtOfClearUploadKeys.b();
        try {
            __db.e();
            try {
                acquire.H();
                __db.E();
            } finally {
                __db.i();
            }
        } finally {
            __preparedStmtOfClearUploadKeys.h(acquire);
        }
    }
}
