/*
 * Stores and reads LocalTripInProgressRouteTemp rows in a Room database, with updates matched on
 * logDateTimeUTCLong. The constructor builds each statement object once against the shared
 * RoomDatabase. A single insert skips a conflicting row, while insertAll replaces it, and each
 * write runs in its own transaction that commits only if no exception escapes. Reads return rows
 * sorted by locationDateTimeUTCLong in three ways: once as a list, filtered to a set of waypoint
 * ids, or as a Flow that re-runs the query whenever the LocalTripInProgressRouteTemp table
 * changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRouteTemp;

public final class TripRouteTempDaoImpl extends RouteDao {
    /**
     * Every statement here is compiled against this database and every transaction is opened on
     * it; the Flow's callable also queries through it.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<LocalTripInProgressRouteTemp> __deletionAdapterOfLocalTripInProgressRouteTemp;
    /**
     * OR IGNORE insert used for single rows: a conflicting row leaves the stored one untouched and
     * the call returns -1.
     */
    public final EntityInsertionAdapter<LocalTripInProgressRouteTemp> __insertAdapterOfLocalTripInProgressRouteTemp;
    /**
     * OR REPLACE insert used by insertAll: a conflicting stored row is deleted and the new one is
     * written in its place.
     */
    public final EntityInsertionAdapter<LocalTripInProgressRouteTemp> __insertAdapterOfLocalTripInProgressRouteTemp_1;
    /**
     * Shared compiled DELETE used by deleteAll; acquire and release must be paired so the
     * statement can be handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Update matched on logDateTimeUTCLong, used by update.
     */
    public final EntityDeletionOrUpdateAdapter<LocalTripInProgressRouteTemp> __updateAdapterOfLocalTripInProgressRouteTemp;

    /**
     * Builds the adapter objects and the shared statement only; each one asks its createQuery for
     * the SQL when it first needs a statement.
     */
    public TripRouteTempDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfLocalTripInProgressRouteTemp = new EntityInsertionAdapter<LocalTripInProgressRouteTemp>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // These nine columns, in this order, fix bind positions 1 to 9; both inserts and
                // the update must keep the same order as their bind methods.
                return "INSERT OR IGNORE INTO `LocalTripInProgressRouteTemp` (`logDateTimeUTCLong`,`locationDateTimeUTCLong`,`locationLatitude`,`locationLongitude`,`locationDistanceFromPreviousLocationInMeters`,`locationHorizontalAccuracyMeters`,`routeWaypointId`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, LocalTripInProgressRouteTemp value) {
                // Timestamps, coordinates and distance are primitives and are bound directly; the
                // four nullable boxed fields below go through bindNull when absent.
                statement.bindLong(1, value.getLogDateTimeUTCLong());
                statement.bindLong(2, value.getLocationDateTimeUTCLong());
                statement.bindDouble(3, value.getLocationLatitude());
                statement.bindDouble(4, value.getLocationLongitude());
                statement.bindDouble(5, value.getLocationDistanceFromPreviousLocationInMeters());
                if (value.getLocationHorizontalAccuracyMeters() == null) {
                    statement.bindNull(6);
                } else {
                    // Accuracy is an Integer that is unboxed with intValue and stored through
                    // bindLong; the readers take it back with getInt.
                    statement.bindLong(6, value.getLocationHorizontalAccuracyMeters().intValue());
                }
                if (value.getRouteWaypointId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getRouteWaypointId());
                }
                if (value.getTheSpeedInMetersPerSecondOverGround() == null) {
                    statement.bindNull(8);
                } else {
                    // A null speed leaves the column NULL, and the readers map NULL back to null
                    // rather than 0.
                    statement.bindDouble(8, value.getTheSpeedInMetersPerSecondOverGround().doubleValue());
                }
                if (value.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getTheSpeedInMetersPerSecondOverGroundAccuracy().doubleValue());
                }
            }
        };
        this.__insertAdapterOfLocalTripInProgressRouteTemp_1 = new EntityInsertionAdapter<LocalTripInProgressRouteTemp>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // Same columns and binding as the single insert; only the conflict clause differs,
                // so a row with a clashing key overwrites the stored one.
                return "INSERT OR REPLACE INTO `LocalTripInProgressRouteTemp` (`logDateTimeUTCLong`,`locationDateTimeUTCLong`,`locationLatitude`,`locationLongitude`,`locationDistanceFromPreviousLocationInMeters`,`locationHorizontalAccuracyMeters`,`routeWaypointId`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, LocalTripInProgressRouteTemp value) {
                statement.bindLong(1, value.getLogDateTimeUTCLong());
                statement.bindLong(2, value.getLocationDateTimeUTCLong());
                statement.bindDouble(3, value.getLocationLatitude());
                statement.bindDouble(4, value.getLocationLongitude());
                statement.bindDouble(5, value.getLocationDistanceFromPreviousLocationInMeters());
                if (value.getLocationHorizontalAccuracyMeters() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getLocationHorizontalAccuracyMeters().intValue());
                }
                if (value.getRouteWaypointId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getRouteWaypointId());
                }
                if (value.getTheSpeedInMetersPerSecondOverGround() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, value.getTheSpeedInMetersPerSecondOverGround().doubleValue());
                }
                if (value.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getTheSpeedInMetersPerSecondOverGroundAccuracy().doubleValue());
                }
            }
        };
        this.__deletionAdapterOfLocalTripInProgressRouteTemp = new EntityDeletionOrUpdateAdapter<LocalTripInProgressRouteTemp>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `LocalTripInProgressRouteTemp` WHERE `logDateTimeUTCLong` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, LocalTripInProgressRouteTemp value) {
                statement.bindLong(1, value.getLogDateTimeUTCLong());
            }
        };
        this.__updateAdapterOfLocalTripInProgressRouteTemp = new EntityDeletionOrUpdateAdapter<LocalTripInProgressRouteTemp>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Rewrites all nine columns of the row whose logDateTimeUTCLong equals the
                // entity's; OR ABORT throws on a constraint violation.
                return "UPDATE OR ABORT `LocalTripInProgressRouteTemp` SET `logDateTimeUTCLong` = ?,`locationDateTimeUTCLong` = ?,`locationLatitude` = ?,`locationLongitude` = ?,`locationDistanceFromPreviousLocationInMeters` = ?,`locationHorizontalAccuracyMeters` = ?,`routeWaypointId` = ?,`theSpeedInMetersPerSecondOverGround` = ?,`theSpeedInMetersPerSecondOverGroundAccuracy` = ? WHERE `logDateTimeUTCLong` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, LocalTripInProgressRouteTemp value) {
                statement.bindLong(1, value.getLogDateTimeUTCLong());
                statement.bindLong(2, value.getLocationDateTimeUTCLong());
                statement.bindDouble(3, value.getLocationLatitude());
                statement.bindDouble(4, value.getLocationLongitude());
                statement.bindDouble(5, value.getLocationDistanceFromPreviousLocationInMeters());
                if (value.getLocationHorizontalAccuracyMeters() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getLocationHorizontalAccuracyMeters().intValue());
                }
                if (value.getRouteWaypointId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getRouteWaypointId());
                }
                if (value.getTheSpeedInMetersPerSecondOverGround() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, value.getTheSpeedInMetersPerSecondOverGround().doubleValue());
                }
                if (value.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getTheSpeedInMetersPerSecondOverGroundAccuracy().doubleValue());
                }
                // Position 10 is the WHERE key, the same log time bound at position 1, so the key
                // column is set to its own value. Example: an entity with log time 1000 updates
                // only the stored row with log time 1000.
                statement.bindLong(10, value.getLogDateTimeUTCLong());
            }
        };
        // No WHERE clause, so deleteAll removes every row.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM LocalTripInProgressRouteTemp";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void update(LocalTripInProgressRouteTemp routeTemp) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfLocalTripInProgressRouteTemp.handle(routeTemp);
            // This is reached only if handle returns normally; otherwise endTransaction rolls the
            // update back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insert(LocalTripInProgressRouteTemp routeTemp) {
        // Goes through the OR IGNORE adapter, unlike insertAll, so a clashing row is kept rather
        // than replaced.
        return insertAndReturnId(routeTemp);
    }

    /**
     * Returns the new row id, or -1 if the row was ignored on conflict; an ignored row raises no
     * exception, so the transaction still commits.
     */
    public long insertAndReturnId(LocalTripInProgressRouteTemp routeTemp) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertedId = this.__insertAdapterOfLocalTripInProgressRouteTemp.insertAndReturnId(routeTemp);
            this.__db.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(LocalTripInProgressRouteTemp... routeTemp) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long[] insertionIdList = this.__insertAdapterOfLocalTripInProgressRouteTemp_1.insertAndReturnIdsArray(routeTemp);
            this.__db.setTransactionSuccessful();
            return insertionIdList;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public List<LocalTripInProgressRouteTemp> getAllRoutes() {
        // The first ORDER BY key has no direction, so it defaults to ascending like the second.
        // Example: rows with (location time, log time) of (100, 5), (100, 3) and (90, 9) come back
        // as (90, 9), (100, 3), (100, 5).
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripInProgressRouteTemp ORDER BY locationDateTimeUTCLong, logDateTimeUTCLong ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are resolved by name once, before the loop; a column absent from the result
            // throws rather than reading a wrong field.
            int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
            int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
            int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
            int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
            int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
            int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
            int _cursorIndexOfRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeWaypointId");
            int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
            int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
            List<LocalTripInProgressRouteTemp> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong);
                long _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
                double _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
                double _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
                double _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
                // Each nullable column is read only when it is not NULL, so a missing accuracy,
                // waypoint id or speed becomes null instead of 0.
                Integer _tmpLocationHorizontalAccuracyMeters = null;
                if (!_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
                    _tmpLocationHorizontalAccuracyMeters = Integer.valueOf(_cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters));
                }
                String _tmpRouteWaypointId = null;
                if (!_cursor.isNull(_cursorIndexOfRouteWaypointId)) {
                    _tmpRouteWaypointId = _cursor.getString(_cursorIndexOfRouteWaypointId);
                }
                Double _tmpTheSpeedInMetersPerSecondOverGround = null;
                if (!_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGround)) {
                    _tmpTheSpeedInMetersPerSecondOverGround = Double.valueOf(_cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGround));
                }
                Double _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = null;
                if (!_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy)) {
                    _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = Double.valueOf(_cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy));
                }
                // Values are passed in the same order as the insert's column list.
                LocalTripInProgressRouteTemp _item = new LocalTripInProgressRouteTemp(_tmpLogDateTimeUTCLong, _tmpLocationDateTimeUTCLong, _tmpLocationLatitude, _tmpLocationLongitude, _tmpLocationDistanceFromPreviousLocationInMeters, _tmpLocationHorizontalAccuracyMeters, _tmpRouteWaypointId, _tmpTheSpeedInMetersPerSecondOverGround, _tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LocalTripInProgressRouteTemp> getRoutesByWaypointIds(List<String> waypointIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM LocalTripInProgressRouteTemp WHERE routeWaypointId IN (");
        int _inputSize = waypointIds.size();
        // Adds one placeholder per list entry. Example: three ids give IN (?,?,?) and an argument
        // count of 3 for acquire; duplicate ids each get their own placeholder, but a matching row
        // still appears once.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY locationDateTimeUTCLong ASC");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        // Bind positions start at 1 and follow the list's iteration order, matching the
        // placeholders one for one.
        int _argIndex = 1;
        for (String _item : waypointIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
            int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
            int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
            int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
            int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
            int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
            int _cursorIndexOfRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeWaypointId");
            int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
            int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
            List<LocalTripInProgressRouteTemp> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong);
                long _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
                double _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
                double _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
                double _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
                Integer _tmpLocationHorizontalAccuracyMeters = null;
                if (!_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
                    _tmpLocationHorizontalAccuracyMeters = Integer.valueOf(_cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters));
                }
                String _tmpRouteWaypointId = null;
                if (!_cursor.isNull(_cursorIndexOfRouteWaypointId)) {
                    _tmpRouteWaypointId = _cursor.getString(_cursorIndexOfRouteWaypointId);
                }
                Double _tmpTheSpeedInMetersPerSecondOverGround = null;
                if (!_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGround)) {
                    _tmpTheSpeedInMetersPerSecondOverGround = Double.valueOf(_cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGround));
                }
                Double _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = null;
                if (!_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy)) {
                    _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = Double.valueOf(_cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy));
                }
                // The row mapping is the same as in getAllRoutes and in the Flow's callable, so a
                // column change must be made in all three readers.
                LocalTripInProgressRouteTemp _item_1 = new LocalTripInProgressRouteTemp(_tmpLogDateTimeUTCLong, _tmpLocationDateTimeUTCLong, _tmpLocationLatitude, _tmpLocationLongitude, _tmpLocationDistanceFromPreviousLocationInMeters, _tmpLocationHorizontalAccuracyMeters, _tmpRouteWaypointId, _tmpTheSpeedInMetersPerSecondOverGround, _tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<LocalTripInProgressRouteTemp>> getAllRoutesFlow() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripInProgressRouteTemp ORDER BY locationDateTimeUTCLong, logDateTimeUTCLong ASC", 0);
        // false means the query is not wrapped in a transaction. The table-name array is what Room
        // watches for invalidation, so any write to this table through this DAO leads to a new
        // emission.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"LocalTripInProgressRouteTemp"}, new Callable<List<LocalTripInProgressRouteTemp>>() {
            // The query is reused by every emission, so it is only released once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<LocalTripInProgressRouteTemp> call() {
                // Each run opens and closes its own cursor, but unlike the one-shot readers it
                // does not call release on the query.
                Cursor _cursor = DBUtil.query(TripRouteTempDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
                    int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
                    int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
                    int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
                    int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
                    int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
                    int _cursorIndexOfRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeWaypointId");
                    int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
                    int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
                    List<LocalTripInProgressRouteTemp> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong);
                        long _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
                        double _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
                        double _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
                        double _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
                        Integer _tmpLocationHorizontalAccuracyMeters = null;
                        if (!_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
                            _tmpLocationHorizontalAccuracyMeters = Integer.valueOf(_cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters));
                        }
                        String _tmpRouteWaypointId = null;
                        if (!_cursor.isNull(_cursorIndexOfRouteWaypointId)) {
                            _tmpRouteWaypointId = _cursor.getString(_cursorIndexOfRouteWaypointId);
                        }
                        Double _tmpTheSpeedInMetersPerSecondOverGround = null;
                        if (!_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGround)) {
                            _tmpTheSpeedInMetersPerSecondOverGround = Double.valueOf(_cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGround));
                        }
                        Double _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = null;
                        if (!_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy)) {
                            _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = Double.valueOf(_cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy));
                        }
                        LocalTripInProgressRouteTemp _item = new LocalTripInProgressRouteTemp(_tmpLogDateTimeUTCLong, _tmpLocationDateTimeUTCLong, _tmpLocationLatitude, _tmpLocationLongitude, _tmpLocationDistanceFromPreviousLocationInMeters, _tmpLocationHorizontalAccuracyMeters, _tmpRouteWaypointId, _tmpTheSpeedInMetersPerSecondOverGround, _tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
                        _result.add(_item);
                    }
                    // The returned list becomes the Flow's next emission.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
