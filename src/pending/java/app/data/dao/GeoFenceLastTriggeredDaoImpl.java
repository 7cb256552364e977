package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import room.dispatchers.EntityDeletionOrUpdateAdapter;
import room.dispatchers.EntityInsertionAdapter;
import room.dispatchers.RoomSQLiteQuery;
import room.util.CursorUtil;
import room.util.DBUtil;
import sqlite.SupportSQLiteStatement;
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceLastTriggered;

/**
 * Data access for LocalGeoFenceLastTriggered. Delete and update match a row by the pair of place
 * id and transition.
 */
public final class GeoFenceLastTriggeredDaoImpl extends GeoFenceLastTriggeredDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityInsertionAdapter insertOrReplaceAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByPlaceIdAndTransitionStatement;
    public final SharedSQLiteStatement deleteByPlaceIdStatement;
    public final SharedSQLiteStatement resetFalseAlarmStatement;

    public GeoFenceLastTriggeredDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String e() {
                return "INSERT OR IGNORE INTO `LocalGeoFenceLastTriggered` (`lastTriggeredDateTimeUTCLong`,`lastTriggeredGeoFencePlaceId`,`lastTriggeredTransition`,`lastTriggeredWasFalseAlarm`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalGeoFenceLastTriggered) o);
            }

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
                // The boolean is stored as 1 or 0. getAll reads any non-zero value back as true.
                statement.bindLong(4, (long) (triggered.getLastTriggeredWasFalseAlarm() ? 1 : 0));
            }
        };
        insertOrReplaceAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `LocalGeoFenceLastTriggered` (`lastTriggeredDateTimeUTCLong`,`lastTriggeredGeoFencePlaceId`,`lastTriggeredTransition`,`lastTriggeredWasFalseAlarm`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalGeoFenceLastTriggered) o);
            }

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
        deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String e() {
                // In SQL, "= ?" bound to NULL matches no row. A null place id or transition
                // therefore deletes nothing.
                return "DELETE FROM `LocalGeoFenceLastTriggered` WHERE `lastTriggeredGeoFencePlaceId` = ? AND `lastTriggeredTransition` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalGeoFenceLastTriggered) o);
            }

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
        updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String e() {
                // Parameters 1 to 4 feed SET and 5 to 6 feed WHERE. A null key value matches no
                // row, so nothing is updated.
                return "UPDATE OR ABORT `LocalGeoFenceLastTriggered` SET `lastTriggeredDateTimeUTCLong` = ?,`lastTriggeredGeoFencePlaceId` = ?,`lastTriggeredTransition` = ?,`lastTriggeredWasFalseAlarm` = ? WHERE `lastTriggeredGeoFencePlaceId` = ? AND `lastTriggeredTransition` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalGeoFenceLastTriggered) o);
            }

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
            public String e() {
                return "DELETE FROM LocalGeoFenceLastTriggered";
            }
        };
        deleteByPlaceIdAndTransitionStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // Both conditions must hold. If either argument is null, no row matches.
                return "DELETE FROM LocalGeoFenceLastTriggered WHERE lastTriggeredGeoFencePlaceId = ? AND lastTriggeredTransition = ?";
            }
        };
        deleteByPlaceIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // Removes every transition recorded for the place. A null placeId matches no row.
                return "DELETE FROM LocalGeoFenceLastTriggered WHERE lastTriggeredGeoFencePlaceId = ?";
            }
        };
        resetFalseAlarmStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // No WHERE clause, so the false-alarm flag is cleared on every row.
                return "UPDATE LocalGeoFenceLastTriggered SET lastTriggeredWasFalseAlarm = 0";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void update(Object o) {
        updateTriggered((LocalGeoFenceLastTriggered) o);
    }

    @Override
    public long insert(Object o) {
        return insertTriggered((LocalGeoFenceLastTriggered) o);
    }

    @Override
    public void deleteAll() {
        // Same order as deleteAll in the other DAO: E() only after H() returns, i() in every case,
        // and release always last.
        database.d();
        SupportSQLiteStatement statement = deleteAllStatement.b();
        try {
            database.e();
            try {
                statement.H();
                database.E();
            } finally {
                database.i();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void deleteByPlaceIdAndTransition(String placeId, String transition) {
        database.d();
        SupportSQLiteStatement statement = deleteByPlaceIdAndTransitionStatement.b();
        // Arguments are bound before the transaction code runs, and each null argument binds as
        // NULL.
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
            database.e();
            try {
                statement.H();
                database.E();
            } finally {
                database.i();
            }
        } finally {
            deleteByPlaceIdAndTransitionStatement.release(statement);
        }
    }

    @Override
    public void deleteByPlaceId(String placeId) {
        database.d();
        SupportSQLiteStatement statement = deleteByPlaceIdStatement.b();
        if (placeId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, placeId);
        }
        try {
            database.e();
            try {
                statement.H();
                database.E();
            } finally {
                database.i();
            }
        } finally {
            deleteByPlaceIdStatement.release(statement);
        }
    }

    @Override
    public List getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalGeoFenceLastTriggered", 0);
        database.d();
        // Columns are found by name, so the order of SELECT * does not matter.
        Cursor cursor = DBUtil.query(database, query, false, null);
        List list;
        try {
            int dateTimeIndex = CursorUtil.e(cursor, "lastTriggeredDateTimeUTCLong");
            int placeIdIndex = CursorUtil.e(cursor, "lastTriggeredGeoFencePlaceId");
            int transitionIndex = CursorUtil.e(cursor, "lastTriggeredTransition");
            int falseAlarmIndex = CursorUtil.e(cursor, "lastTriggeredWasFalseAlarm");
            // Pre-sized to the row count. An empty table returns an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long dateTime = cursor.getLong(dateTimeIndex);
                String placeId = cursor.isNull(placeIdIndex) ? null : cursor.getString(placeIdIndex);
                String transition = cursor.isNull(transitionIndex) ? null : cursor.getString(transitionIndex);
                // Any non-zero stored value counts as a false alarm.
                boolean wasFalseAlarm = cursor.getInt(falseAlarmIndex) != 0;
                list.add(new LocalGeoFenceLastTriggered(dateTime, placeId, transition, wasFalseAlarm));
            }
        } finally {
            cursor.close();
            query.q();
        }
        return list;
    }

    /**
     * E() is reached only if the insert returns without throwing. i() always runs.
     */
    public long insertTriggered(LocalGeoFenceLastTriggered triggered) {
        database.d();
        database.e();
        long rowId;
        try {
            rowId = insertAdapter.k(triggered);
            database.E();
        } finally {
            database.i();
        }
        return rowId;
    }

    /**
     * E() is reached only after handle returns. i() always runs.
     */
    public void updateTriggered(LocalGeoFenceLastTriggered triggered) {
        database.d();
        database.e();
        try {
            updateAdapter.handle(triggered);
            database.E();
        } finally {
            database.i();
        }
    }
}
