/*
 * Room data access for LocalTripInProgressPolylineTemp rows. Each row holds a timestamp, latitude
 * and longitude, a distance, an optional accuracy, optional polyline and waypoint ids, and two
 * optional speed values. The constructor prepares insert, replace, delete, update and clear
 * statements against one RoomDatabase. Each write method runs one of them inside its own
 * transaction. Both queries map every cursor row back into an entity, oldest logDateTimeUTCLong
 * first. The delete and update statements identify a row by logDateTimeUTCLong, and each read and
 * write asserts it is off the main thread.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolylineTemp;

public final class LocalTripInProgressPolylineTempDao extends PolylineDao {
    /**
     * The database that every statement below is compiled against and that each write method wraps
     * in a transaction.
     */
    public final RoomDatabase database;

    /**
     * Single-row insert: OR IGNORE makes SQLite skip a row whose key collides instead of raising
     * an error.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Batch insert used by insertRows: OR REPLACE deletes any conflicting row and then writes the
     * new one.
     */
    public final EntityInsertionAdapter replaceAdapter;

    /**
     * Deletes by logDateTimeUTCLong, the only value its binder supplies.
     */
    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Rewrites all nine columns of the row whose logDateTimeUTCLong matches, using ten parameters
     * in total.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * A reusable unconditional DELETE, acquired and released on each deleteAll call.
     */
    public final SharedSQLiteStatement clearStatement;

    public LocalTripInProgressPolylineTempDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR IGNORE INTO `LocalTripInProgressPolylineTemp` (`logDateTimeUTCLong`,`logLatitude`,`logLongitude`,`logDistanceToPrevious`,`logAccuracyRadiusInMeters`,`logPolylineId`,`routeWaypointId`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
                bindEntity(statement, (LocalTripInProgressPolylineTemp) entity);
            }

            // Binds the nine values in the order of the column list in createQuery. The first four
            // are bound without a null check. Each nullable value is tested first, so null becomes
            // SQL NULL instead of failing on unboxing.
            public void bindEntity(@NonNull SupportSQLiteStatement statement, @NonNull LocalTripInProgressPolylineTemp entity) {
                statement.bindLong(1, entity.getLogDateTimeUTCLong());
                statement.bindDouble(2, entity.getLogLatitude());
                statement.bindDouble(3, entity.getLogLongitude());
                statement.bindDouble(4, entity.getLogDistanceToPrevious());
                if (entity.getLogAccuracyRadiusInMeters() == null) {
                    statement.bindNull(5);
                } else {
                    // The integer accuracy is widened to long for bindLong: 12 is stored as
                    // INTEGER 12, and the queries read it back with getInt.
                    statement.bindLong(5, entity.getLogAccuracyRadiusInMeters().intValue());
                }
                if (entity.getLogPolylineId() == null) {
                    statement.bindNull(6);
                } else {
                    // Both ids are bound as text, the same way getByRouteWaypointId binds its
                    // filter value.
                    statement.bindString(6, entity.getLogPolylineId());
                }
                if (entity.getRouteWaypointId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getRouteWaypointId());
                }
                if (entity.getTheSpeedInMetersPerSecondOverGround() == null) {
                    statement.bindNull(8);
                } else {
                    // The Double is unboxed only after the null test above, so a missing speed
                    // never reaches bindDouble.
                    statement.bindDouble(8, entity.getTheSpeedInMetersPerSecondOverGround());
                }
                if (entity.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
                }
            }
        };
        this.replaceAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalTripInProgressPolylineTemp` (`logDateTimeUTCLong`,`logLatitude`,`logLongitude`,`logDistanceToPrevious`,`logAccuracyRadiusInMeters`,`logPolylineId`,`routeWaypointId`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
                bindEntity(statement, (LocalTripInProgressPolylineTemp) entity);
            }

            // Same binding as insertionAdapter; only the conflict clause in the SQL differs, and
            // that decides whether a duplicate timestamp is skipped or overwritten.
            public void bindEntity(@NonNull SupportSQLiteStatement statement, @NonNull LocalTripInProgressPolylineTemp entity) {
                statement.bindLong(1, entity.getLogDateTimeUTCLong());
                statement.bindDouble(2, entity.getLogLatitude());
                statement.bindDouble(3, entity.getLogLongitude());
                statement.bindDouble(4, entity.getLogDistanceToPrevious());
                if (entity.getLogAccuracyRadiusInMeters() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getLogAccuracyRadiusInMeters().intValue());
                }
                if (entity.getLogPolylineId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLogPolylineId());
                }
                if (entity.getRouteWaypointId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getRouteWaypointId());
                }
                if (entity.getTheSpeedInMetersPerSecondOverGround() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getTheSpeedInMetersPerSecondOverGround());
                }
                if (entity.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `LocalTripInProgressPolylineTemp` WHERE `logDateTimeUTCLong` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
                bindEntity(statement, (LocalTripInProgressPolylineTemp) entity);
            }

            // Only the key is bound, so every other field of the entity passed in is ignored when
            // choosing the row to delete.
            public void bindEntity(@NonNull SupportSQLiteStatement statement, @NonNull LocalTripInProgressPolylineTemp entity) {
                statement.bindLong(1, entity.getLogDateTimeUTCLong());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `LocalTripInProgressPolylineTemp` SET `logDateTimeUTCLong` = ?,`logLatitude` = ?,`logLongitude` = ?,`logDistanceToPrevious` = ?,`logAccuracyRadiusInMeters` = ?,`logPolylineId` = ?,`routeWaypointId` = ?,`theSpeedInMetersPerSecondOverGround` = ?,`theSpeedInMetersPerSecondOverGroundAccuracy` = ? WHERE `logDateTimeUTCLong` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
                bindEntity(statement, (LocalTripInProgressPolylineTemp) entity);
            }

            // Parameters 1 to 9 supply the new column values and parameter 10 fills the WHERE
            // clause, so the order here must match the SET list in createQuery.
            public void bindEntity(@NonNull SupportSQLiteStatement statement, @NonNull LocalTripInProgressPolylineTemp entity) {
                statement.bindLong(1, entity.getLogDateTimeUTCLong());
                statement.bindDouble(2, entity.getLogLatitude());
                statement.bindDouble(3, entity.getLogLongitude());
                statement.bindDouble(4, entity.getLogDistanceToPrevious());
                if (entity.getLogAccuracyRadiusInMeters() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getLogAccuracyRadiusInMeters().intValue());
                }
                if (entity.getLogPolylineId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLogPolylineId());
                }
                if (entity.getRouteWaypointId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getRouteWaypointId());
                }
                if (entity.getTheSpeedInMetersPerSecondOverGround() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getTheSpeedInMetersPerSecondOverGround());
                }
                if (entity.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
                }
                // The same timestamp is bound here as at position 1, so the key never changes. An
                // entity with time 1000 rewrites the row keyed 1000, and that row stays keyed
                // 1000.
                statement.bindLong(10, entity.getLogDateTimeUTCLong());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM LocalTripInProgressPolylineTemp";
            }
        };
    }

    /**
     * No type converters are needed: every column binds directly as long, double or text.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void update(Object entity) {
        // An argument that is not a LocalTripInProgressPolylineTemp fails with ClassCastException
        // here.
        update((LocalTripInProgressPolylineTemp) entity);
    }

    @Override
    public long insert(Object entity) {
        return insertRow((LocalTripInProgressPolylineTemp) entity);
    }

    @Override
    public long[] insertAll(Object[] entities) {
        // The cast checks the array's runtime type, so an Object[] holding the right elements
        // still throws ClassCastException; callers must pass a LocalTripInProgressPolylineTemp[].
        return insertRows((LocalTripInProgressPolylineTemp[]) entities);
    }

    /**
     * Single inserts go through the OR IGNORE adapter, while insertRows uses OR REPLACE. A
     * timestamp that is already stored therefore keeps its old row here but is overwritten in a
     * batch.
     */
    public long insertRow(LocalTripInProgressPolylineTemp entity) {
        this.database.assertNotMainThread();
        // Opening the transaction before the insert means setTransactionSuccessful is reached only
        // if the insert did not throw; otherwise endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All rows go in one transaction, so an exception on any row rolls back the whole batch. The
     * returned array has one id per entity, in the order given.
     */
    public long[] insertRows(LocalTripInProgressPolylineTemp... entities) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long[] insertAndReturnIdsArray = this.replaceAdapter.insertAndReturnIdsArray(entities);
            this.database.setTransactionSuccessful();
            return insertAndReturnIdsArray;
        } finally {
            this.database.endTransaction();
        }
    }

    public void update(LocalTripInProgressPolylineTemp entity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle's count of matched rows is ignored, so updating a timestamp that has no row
            // changes nothing and raises nothing.
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        // The shared statement is released in the outer finally, so it goes back to the shared
        // slot even when the delete or its transaction throws.
        SupportSQLiteStatement acquire = this.clearStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearStatement.release(acquire);
        }
    }

    @Override
    public List getAll() {
        // Takes no parameters and returns the whole table, oldest timestamp first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripInProgressPolylineTemp ORDER BY logDateTimeUTCLong ASC", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        List list;
        try {
            // Each column index is looked up by name once, before the loop, so mapping does not
            // depend on the column order of SELECT *. A column that is missing from the result
            // throws here.
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logDateTimeUTCLong");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logLatitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logLongitude");
            int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logDistanceToPrevious");
            int accuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logAccuracyRadiusInMeters");
            int polylineIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logPolylineId");
            int waypointIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "routeWaypointId");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theSpeedInMetersPerSecondOverGround");
            int speedAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
            // Sized to the row count up front, so adding rows never makes the list grow.
            list = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so an empty table skips the loop and returns
            // an empty list.
            while (cursor.moveToNext()) {
                long dateTime = cursor.getLong(timeIndex);
                double latitude = cursor.getDouble(latitudeIndex);
                double longitude = cursor.getDouble(longitudeIndex);
                double distance = cursor.getDouble(distanceIndex);
                // isNull is checked first because the Cursor getters would otherwise return a
                // number for NULL, turning a missing accuracy into a value such as 0.
                Integer accuracy = cursor.isNull(accuracyIndex) ? null : Integer.valueOf(cursor.getInt(accuracyIndex));
                String polylineId = cursor.isNull(polylineIdIndex) ? null : cursor.getString(polylineIdIndex);
                String waypointId = cursor.isNull(waypointIdIndex) ? null : cursor.getString(waypointIdIndex);
                // The two speed columns get the same NULL test, so a missing speed stays null in
                // the entity.
                Double speed = cursor.isNull(speedIndex) ? null : Double.valueOf(cursor.getDouble(speedIndex));
                Double speedAccuracy = cursor.isNull(speedAccuracyIndex) ? null : Double.valueOf(cursor.getDouble(speedAccuracyIndex));
                // The constructor arguments follow the table's column order, the same order the
                // binders use.
                list.add(new LocalTripInProgressPolylineTemp(dateTime, latitude, longitude, distance, accuracy, polylineId, waypointId, speed, speedAccuracy));
            }
        } finally {
            // The cursor and the pooled query are released even if mapping throws; the list is
            // returned only after a full pass over the cursor.
            cursor.close();
            acquire.release();
        }
        return list;
    }

    @Override
    public List getByRouteWaypointId(String routeWaypointId) {
        // Same mapping as getAll, limited to one routeWaypointId and still oldest first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripInProgressPolylineTemp WHERE routeWaypointId = ? ORDER BY logDateTimeUTCLong ASC", 1);
        // A null id is bound as SQL NULL, and routeWaypointId = NULL never matches. A null
        // argument therefore returns an empty list, not the rows whose waypoint is NULL.
        if (routeWaypointId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, routeWaypointId);
        }
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        List list;
        try {
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logDateTimeUTCLong");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logLatitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logLongitude");
            int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logDistanceToPrevious");
            int accuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logAccuracyRadiusInMeters");
            int polylineIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logPolylineId");
            int waypointIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "routeWaypointId");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theSpeedInMetersPerSecondOverGround");
            int speedAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
            // One pass fills this list; rows come out in timestamp order because of the ORDER BY
            // clause.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long dateTime = cursor.getLong(timeIndex);
                double latitude = cursor.getDouble(latitudeIndex);
                double longitude = cursor.getDouble(longitudeIndex);
                double distance = cursor.getDouble(distanceIndex);
                Integer accuracy = cursor.isNull(accuracyIndex) ? null : Integer.valueOf(cursor.getInt(accuracyIndex));
                String polylineId = cursor.isNull(polylineIdIndex) ? null : cursor.getString(polylineIdIndex);
                String waypointId = cursor.isNull(waypointIdIndex) ? null : cursor.getString(waypointIdIndex);
                Double speed = cursor.isNull(speedIndex) ? null : Double.valueOf(cursor.getDouble(speedIndex));
                Double speedAccuracy = cursor.isNull(speedAccuracyIndex) ? null : Double.valueOf(cursor.getDouble(speedAccuracyIndex));
                list.add(new LocalTripInProgressPolylineTemp(dateTime, latitude, longitude, distance, accuracy, polylineId, waypointId, speed, speedAccuracy));
            }
        } finally {
            // Release happens in the finally, as in getAll, so a failed mapping still returns the
            // pooled query.
            cursor.close();
            acquire.release();
        }
        return list;
    }
}
