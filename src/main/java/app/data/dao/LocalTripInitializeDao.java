/*
 * Stores and reads the trip start record in the LocalTripInitialize table: time, starting place,
 * location data, who started it, vehicle id and opening odometer. The constructor prepares the
 * Room statement holders. insertInitialize and updateInitialize each run an adapter inside their
 * own transaction, clearAll empties the table, and getRouteFlow reads one row back into an entity.
 * initDateTimeUTCLong acts as the row key for the delete and update adapters, and each public
 * method asserts that no suspending transaction is open before touching the database.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.model.LocalTripInitialize;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements RouteTempDao for this table, so callers reach it through that type's update, insert,
 * clearAll and getRouteFlow.
 */
public final class LocalTripInitializeDao extends RouteTempDao {
    public final RoomDatabase database;
    /**
     * INSERT OR IGNORE: a new row that conflicts with a constraint on an existing one is dropped
     * and the existing row kept.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * INSERT OR REPLACE with the same columns; a conflicting existing row is removed and the new
     * one written in its place.
     */
    public final EntityInsertionAdapter insertOrReplaceAdapter;
    /**
     * Deletes the row whose initDateTimeUTCLong equals the entity's; no other field is compared.
     */
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Deletes every row in the table.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only creates the statement holders; SQL is compiled when a holder is first acquired or
     * handled.
     */
    public LocalTripInitializeDao(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `LocalTripInitialize` (`initDateTimeUTCLong`,`initFromPlaceDescription`,`initFromPlaceId`,`initFromPlaceLatitude`,`initFromPlaceLongitude`,`initLocationInfoDataString`,`initStartedBy`,`initVehicleId`,`initVehicleOdo`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalTripInitialize) o);
            }

            public void bindValues(SupportSQLiteStatement statement, LocalTripInitialize entity) {
                statement.bindLong(1, entity.getInitDateTimeUTCLong());
                if (entity.getInitFromPlaceDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getInitFromPlaceDescription());
                }
                if (entity.getInitFromPlaceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getInitFromPlaceId());
                }
                if (entity.getInitFromPlaceLatitude() == null) {
                    statement.bindNull(4);
                } else {
                    // The getter returns a boxed Double; the null check above keeps it from being
                    // unboxed, which would throw NullPointerException.
                    statement.bindDouble(4, entity.getInitFromPlaceLatitude());
                }
                if (entity.getInitFromPlaceLongitude() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getInitFromPlaceLongitude());
                }
                if (entity.getInitLocationInfoDataString() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getInitLocationInfoDataString());
                }
                if (entity.getInitStartedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getInitStartedBy());
                }
                if (entity.getInitVehicleId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getInitVehicleId());
                }
                if (entity.getInitVehicleOdo() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getInitVehicleOdo());
                }
            }
        };
        insertOrReplaceAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalTripInitialize` (`initDateTimeUTCLong`,`initFromPlaceDescription`,`initFromPlaceId`,`initFromPlaceLatitude`,`initFromPlaceLongitude`,`initLocationInfoDataString`,`initStartedBy`,`initVehicleId`,`initVehicleOdo`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalTripInitialize) o);
            }

            // Binds exactly as the ignore adapter does; the two SQL strings share one column
            // order, so both must change together.
            public void bindValues(SupportSQLiteStatement statement, LocalTripInitialize entity) {
                statement.bindLong(1, entity.getInitDateTimeUTCLong());
                if (entity.getInitFromPlaceDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getInitFromPlaceDescription());
                }
                if (entity.getInitFromPlaceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getInitFromPlaceId());
                }
                if (entity.getInitFromPlaceLatitude() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.getInitFromPlaceLatitude());
                }
                if (entity.getInitFromPlaceLongitude() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getInitFromPlaceLongitude());
                }
                if (entity.getInitLocationInfoDataString() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getInitLocationInfoDataString());
                }
                if (entity.getInitStartedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getInitStartedBy());
                }
                if (entity.getInitVehicleId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getInitVehicleId());
                }
                if (entity.getInitVehicleOdo() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getInitVehicleOdo());
                }
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalTripInitialize` WHERE `initDateTimeUTCLong` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalTripInitialize) o);
            }

            public void bindValues(SupportSQLiteStatement statement, LocalTripInitialize entity) {
                statement.bindLong(1, entity.getInitDateTimeUTCLong());
            }
        };
        // UPDATE OR ABORT: a constraint conflict stops the update and raises an error instead of
        // skipping or replacing.
        updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalTripInitialize` SET `initDateTimeUTCLong` = ?,`initFromPlaceDescription` = ?,`initFromPlaceId` = ?,`initFromPlaceLatitude` = ?,`initFromPlaceLongitude` = ?,`initLocationInfoDataString` = ?,`initStartedBy` = ?,`initVehicleId` = ?,`initVehicleOdo` = ? WHERE `initDateTimeUTCLong` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, (LocalTripInitialize) o);
            }

            // Parameters 1 to 9 set every column and parameter 10 binds the same timestamp again
            // as the WHERE key, so the timestamp picks the row and is rewritten to itself.
            // Example: a stored row has time 1000; updating with an entity of time 2000 targets
            // 2000, matches nothing, and leaves the 1000 row unchanged.
            public void bindValues(SupportSQLiteStatement statement, LocalTripInitialize entity) {
                statement.bindLong(1, entity.getInitDateTimeUTCLong());
                if (entity.getInitFromPlaceDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getInitFromPlaceDescription());
                }
                if (entity.getInitFromPlaceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getInitFromPlaceId());
                }
                if (entity.getInitFromPlaceLatitude() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.getInitFromPlaceLatitude());
                }
                if (entity.getInitFromPlaceLongitude() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getInitFromPlaceLongitude());
                }
                if (entity.getInitLocationInfoDataString() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getInitLocationInfoDataString());
                }
                if (entity.getInitStartedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getInitStartedBy());
                }
                if (entity.getInitVehicleId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getInitVehicleId());
                }
                if (entity.getInitVehicleOdo() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getInitVehicleOdo());
                }
                // WHERE clause key
                statement.bindLong(10, entity.getInitDateTimeUTCLong());
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalTripInitialize";
            }
        };
    }

    /**
     * Empty because every column is a long, a string or a double, each of which binds directly.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Delegates to updateInitialize, which runs the update inside a transaction.
     */
    @Override
    public void update(LocalTripInitialize o) {
        updateInitialize(o);
    }

    /**
     * Returns the row id that the ignore insert reports.
     */
    @Override
    public long insert(LocalTripInitialize o) {
        return insertInitialize(o);
    }

    /**
     * Deletes every row inside a transaction; the statement is released in the outer finally even
     * if the delete or commit throws.
     */
    @Override
    public void clearAll() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Success must be marked before endTransaction, otherwise the delete is rolled
                // back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }

    /**
     * Returns the entity built from one row, or null when the table is empty. The SQL has no ORDER
     * BY, so when several rows are stored, SQL does not fix which one comes back.
     */
    @Override
    public LocalTripInitialize getRouteFlow() {
        // Zero bind arguments; the query object is released in the finally block below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripInitialize LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        RoomDatabase db = database;
        // Used when the odometer column holds NULL, so a missing reading comes back as null rather
        // than a number.
        Double missingOdo = null;
        LocalTripInitialize result = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // getColumnIndexOrThrow throws if any of the nine columns is absent, before any row is
            // read.
            int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initDateTimeUTCLong");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initFromPlaceDescription");
            int placeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initFromPlaceId");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initFromPlaceLatitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initFromPlaceLongitude");
            int locationInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initLocationInfoDataString");
            int startedByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initStartedBy");
            int vehicleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initVehicleId");
            int vehicleOdoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initVehicleOdo");
            // moveToFirst is false on an empty result, which leaves result null.
            if (cursor.moveToFirst()) {
                long dateTime = cursor.getLong(dateTimeIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String placeId = cursor.isNull(placeIdIndex) ? null : cursor.getString(placeIdIndex);
                // Nullable REAL columns are boxed with Double.valueOf only when not NULL, so a
                // NULL column becomes a Java null instead of a value read by getDouble.
                Double latitude = cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex));
                Double longitude = cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex));
                String locationInfo = cursor.isNull(locationInfoIndex) ? null : cursor.getString(locationInfoIndex);
                String startedBy = cursor.isNull(startedByIndex) ? null : cursor.getString(startedByIndex);
                String vehicleId = cursor.isNull(vehicleIdIndex) ? null : cursor.getString(vehicleIdIndex);
                Double vehicleOdo = !cursor.isNull(vehicleOdoIndex) ? Double.valueOf(cursor.getDouble(vehicleOdoIndex)) : missingOdo;
                // Arguments follow the same column order as the INSERT statement.
                result = new LocalTripInitialize(dateTime, description, placeId, latitude, longitude, locationInfo, startedBy, vehicleId, vehicleOdo);
            }
        } finally {
            // The cursor is closed and the query released even if reading the row throws.
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Runs the ignore insert in its own transaction and returns the row id it reports; a throw
     * leaves the transaction unmarked, so it rolls back.
     */
    public long insertInitialize(LocalTripInitialize entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long rowId;
        try {
            rowId = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    /**
     * Runs updateAdapter in a transaction; the changed-row count from handle is discarded, so an
     * entity whose timestamp matches no row completes without error.
     */
    public void updateInitialize(LocalTripInitialize entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
