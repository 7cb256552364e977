/*
 * Stores and reads geofence trigger records in the LocalGeoFenceLastTriggered table through Room.
 * The constructor prepares every SQL statement holder once. Each write method then acquires a
 * statement or adapter, runs it inside its own transaction and releases it, while getAll reads
 * every row back into entities. The place id and transition together act as the row key for the
 * delete and update adapters, and the timestamp and false-alarm flag are the values carried per
 * row. Each method first asserts that no suspending transaction is open.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceLastTriggered;

/**
 * All fields are final and set once in the constructor, so each write reuses the same prepared
 * statement holders rather than building SQL per call.
 */
public final class GeoFenceLastTriggeredDaoImpl extends GeoFenceLastTriggeredDao {
    /**
     * Every statement and transaction below runs against this one database, so the instance stays
     * bound to the database it was built with.
     */
    public final RoomDatabase database;
    /**
     * INSERT OR IGNORE: when a new row conflicts with a constraint on an existing one, the
     * existing row is kept and the new values are dropped without raising an error.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Same columns as insertAdapter but INSERT OR REPLACE, so a conflicting existing row is
     * removed and the new one is written in its place.
     */
    public final EntityInsertionAdapter insertOrReplaceAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByPlaceIdAndTransitionStatement;
    public final SharedSQLiteStatement deleteByPlaceIdStatement;
    /**
     * Clears the false-alarm flag on every row in the table, since its SQL has no WHERE clause.
     */
    public final SharedSQLiteStatement resetFalseAlarmStatement;

    /**
     * Only creates the statement holders; SQL is compiled when a holder is first acquired or
     * handled, not here.
     */
    public GeoFenceLastTriggeredDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `LocalGeoFenceLastTriggered` (`lastTriggeredDateTimeUTCLong`,`lastTriggeredGeoFencePlaceId`,`lastTriggeredTransition`,`lastTriggeredWasFalseAlarm`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalGeoFenceLastTriggered) o);
            }

            // Binds in the INSERT column order: 1 timestamp, 2 place id, 3 transition, 4
            // false-alarm flag. Null strings become SQL NULL instead of reaching bindString, and
            // the boolean is stored as 1 or 0, which getAll turns back with != 0.
            public void bindValues(SupportSQLiteStatement statement, LocalGeoFenceLastTriggered triggered) {
                statement.bindLong(1, triggered.getLastTriggeredDateTimeUTCLong());
                if (triggered.getLastTriggeredGeoFencePlaceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, triggered.getLastTriggeredGeoFencePlaceId());
                }
                if (triggered.getLastTriggeredTransition() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, triggered.getLastTriggeredTransition());
                }
                statement.bindLong(4, (long) (triggered.getLastTriggeredWasFalseAlarm() ? 1 : 0));
            }
        };
        insertOrReplaceAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalGeoFenceLastTriggered` (`lastTriggeredDateTimeUTCLong`,`lastTriggeredGeoFencePlaceId`,`lastTriggeredTransition`,`lastTriggeredWasFalseAlarm`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalGeoFenceLastTriggered) o);
            }

            // Binds exactly as the ignore adapter does; both SQL strings list the four columns in
            // the same order, so the two must change together.
            public void bindValues(SupportSQLiteStatement statement, LocalGeoFenceLastTriggered triggered) {
                statement.bindLong(1, triggered.getLastTriggeredDateTimeUTCLong());
                if (triggered.getLastTriggeredGeoFencePlaceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, triggered.getLastTriggeredGeoFencePlaceId());
                }
                if (triggered.getLastTriggeredTransition() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, triggered.getLastTriggeredTransition());
                }
                statement.bindLong(4, (long) (triggered.getLastTriggeredWasFalseAlarm() ? 1 : 0));
            }
        };
        // Matches on the entity's place id and transition only; its timestamp and flag play no
        // part in choosing the row.
        deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalGeoFenceLastTriggered` WHERE `lastTriggeredGeoFencePlaceId` = ? AND `lastTriggeredTransition` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalGeoFenceLastTriggered) o);
            }

            // A null place id or transition binds NULL, and since NULL = NULL is not true in SQL,
            // such an entity matches no row and nothing is deleted.
            public void bindValues(SupportSQLiteStatement statement, LocalGeoFenceLastTriggered triggered) {
                if (triggered.getLastTriggeredGeoFencePlaceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, triggered.getLastTriggeredGeoFencePlaceId());
                }
                if (triggered.getLastTriggeredTransition() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, triggered.getLastTriggeredTransition());
                }
            }
        };
        // UPDATE OR ABORT: a constraint conflict stops the statement and raises an error instead
        // of skipping or replacing.
        updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalGeoFenceLastTriggered` SET `lastTriggeredDateTimeUTCLong` = ?,`lastTriggeredGeoFencePlaceId` = ?,`lastTriggeredTransition` = ?,`lastTriggeredWasFalseAlarm` = ? WHERE `lastTriggeredGeoFencePlaceId` = ? AND `lastTriggeredTransition` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalGeoFenceLastTriggered) o);
            }

            // Parameters 1 to 4 are the new values and 5 and 6 repeat the key from the same
            // entity, so only the timestamp and flag of the row with that place and transition
            // change. Example: entity (P1, ENTER, 500, true) sets time 500 and flag 1 on the
            // P1/ENTER row; with no such row, nothing changes.
            public void bindValues(SupportSQLiteStatement statement, LocalGeoFenceLastTriggered triggered) {
                statement.bindLong(1, triggered.getLastTriggeredDateTimeUTCLong());
                if (triggered.getLastTriggeredGeoFencePlaceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, triggered.getLastTriggeredGeoFencePlaceId());
                }
                if (triggered.getLastTriggeredTransition() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, triggered.getLastTriggeredTransition());
                }
                statement.bindLong(4, (long) (triggered.getLastTriggeredWasFalseAlarm() ? 1 : 0));
                // WHERE clause keys
                if (triggered.getLastTriggeredGeoFencePlaceId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, triggered.getLastTriggeredGeoFencePlaceId());
                }
                if (triggered.getLastTriggeredTransition() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, triggered.getLastTriggeredTransition());
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalGeoFenceLastTriggered";
            }
        };
        deleteByPlaceIdAndTransitionStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalGeoFenceLastTriggered WHERE lastTriggeredGeoFencePlaceId = ? AND lastTriggeredTransition = ?";
            }
        };
        deleteByPlaceIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalGeoFenceLastTriggered WHERE lastTriggeredGeoFencePlaceId = ?";
            }
        };
        resetFalseAlarmStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE LocalGeoFenceLastTriggered SET lastTriggeredWasFalseAlarm = 0";
            }
        };
    }

    /**
     * Empty because every column maps to a long, a string or a boolean stored as an integer, all
     * of which bind directly.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The Object argument is cast to the entity, so passing any other type throws
     * ClassCastException.
     */
    @Override
    public void update(Object o) {
        updateTriggered((LocalGeoFenceLastTriggered) o);
    }

    /**
     * Returns the row id that insertTriggered gets back from the ignore adapter.
     */
    @Override
    public long insert(Object o) {
        return insertTriggered((LocalGeoFenceLastTriggered) o);
    }

    @Override
    public void deleteAll() {
        // Fails fast inside a suspending transaction, before any statement is acquired.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            // The transaction sits inside the try that releases the statement, so the shared
            // statement goes back to its holder even if the delete or commit throws.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without this call endTransaction rolls the delete back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }

    /**
     * Removes the row for one place and transition; a null argument binds NULL, which matches
     * nothing in an = comparison.
     */
    @Override
    public void deleteByPlaceIdAndTransition(String placeId, String transition) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByPlaceIdAndTransitionStatement.acquire();
        // Both parameters are bound on the acquired statement before the transaction starts, so
        // every call rebinds them rather than relying on earlier values.
        if (placeId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, placeId);
        }
        if (transition == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, transition);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteByPlaceIdAndTransitionStatement.release(statement);
        }
    }

    /**
     * Removes every row for the place, whatever its transition; a null place id deletes nothing.
     */
    @Override
    public void deleteByPlaceId(String placeId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByPlaceIdStatement.acquire();
        if (placeId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, placeId);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteByPlaceIdStatement.release(statement);
        }
    }

    @Override
    public List getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalGeoFenceLastTriggered", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List list;
        try {
            // Column indexes are looked up by name once before the loop, and getColumnIndexOrThrow
            // throws if a column is missing from the result.
            int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastTriggeredDateTimeUTCLong");
            int placeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastTriggeredGeoFencePlaceId");
            int transitionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastTriggeredTransition");
            int falseAlarmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastTriggeredWasFalseAlarm");
            // Sized to the row count so the list does not grow while rows are added.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long dateTime = cursor.getLong(dateTimeIndex);
                // Nullable text columns are checked with isNull so SQL NULL comes back as a Java
                // null.
                String placeId = cursor.isNull(placeIdIndex) ? null : cursor.getString(placeIdIndex);
                String transition = cursor.isNull(transitionIndex) ? null : cursor.getString(transitionIndex);
                // Any nonzero stored value reads as true, matching the 1 or 0 the adapters write.
                boolean wasFalseAlarm = cursor.getInt(falseAlarmIndex) != 0;
                list.add(new LocalGeoFenceLastTriggered(dateTime, placeId, transition, wasFalseAlarm));
            }
        } finally {
            // The cursor is closed and the query object released even if reading a row throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Runs the ignore insert in its own transaction; if the adapter throws, the transaction ends
     * without being marked successful and is rolled back.
     */
    public long insertTriggered(LocalGeoFenceLastTriggered triggered) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long rowId;
        try {
            rowId = insertAdapter.insertAndReturnId(triggered);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    /**
     * Runs updateAdapter in a transaction; the changed-row count from handle is discarded, so an
     * entity with no matching row completes without error.
     */
    public void updateTriggered(LocalGeoFenceLastTriggered triggered) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(triggered);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
