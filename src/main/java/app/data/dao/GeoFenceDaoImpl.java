/*
 * Stores and reads LocalGeoFence rows in a Room database through hand-written SQL. The constructor
 * builds each statement object once against the shared RoomDatabase. Each method then binds its
 * arguments, runs one statement and hands pooled queries or shared statements back in a finally
 * block. Every write runs in its own transaction, which commits only when setTransactionSuccessful
 * is reached, so an exception rolls the change back. Reads map cursor rows into new LocalGeoFence
 * objects by column name, and a lookup by a place id that matches no row yields null rather than
 * an exception.
 */
package app.data.dao;

import android.database.Cursor;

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

import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFence;

public final class GeoFenceDaoImpl extends GeoFenceDao {
    /**
     * Every statement here is compiled against this database and every transaction is opened on
     * it; all methods share it.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<LocalGeoFence> __deletionAdapterOfLocalGeoFence;
    /**
     * Used by the single insert. OR IGNORE makes a row that would break a uniqueness constraint be
     * skipped instead of failing, and insertAndReturnId then reports -1 rather than a row id.
     */
    public final EntityInsertionAdapter<LocalGeoFence> __insertAdapterOfLocalGeoFence;
    public final EntityInsertionAdapter<LocalGeoFence> __insertAdapterOfLocalGeoFence_1;
    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement again
     * after release, so every acquire must be paired with a release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPlaceId;
    public final SharedSQLiteStatement __preparedStmtOfUpdateDistance;
    public final EntityDeletionOrUpdateAdapter<LocalGeoFence> __updateAdapterOfLocalGeoFence;

    /**
     * Only stores the database and builds the adapter objects; no SQL runs here, since each
     * adapter asks its createQuery for the SQL when it needs a statement.
     */
    public GeoFenceDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfLocalGeoFence = new EntityInsertionAdapter<LocalGeoFence>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // This column order fixes bind positions 1 to 6 filled in below; adding a column
                // means changing both this list and the bind indices.
                return "INSERT OR IGNORE INTO `LocalGeoFence` (`geoFencePlaceId`,`geoFenceName`,`geoFenceDistanceFromUserLastLocation`,`geoFenceLatitude`,`geoFenceLongitude`,`geoFenceRadius`) VALUES (?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, LocalGeoFence value) {
                // Nullable strings go through bindNull because Android's bindString rejects null;
                // the numeric getters are bound directly.
                if (value.getGeoFencePlaceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getGeoFencePlaceId());
                }
                if (value.getGeoFenceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGeoFenceName());
                }
                statement.bindLong(3, value.getGeoFenceDistanceFromUserLastLocation());
                statement.bindDouble(4, value.getGeoFenceLatitude());
                statement.bindDouble(5, value.getGeoFenceLongitude());
                // The radius is stored through bindLong but read back with getInt, so it must fit
                // in an int.
                statement.bindLong(6, value.getGeoFenceRadius());
            }
        };
        this.__insertAdapterOfLocalGeoFence_1 = new EntityInsertionAdapter<LocalGeoFence>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalGeoFence` (`geoFencePlaceId`,`geoFenceName`,`geoFenceDistanceFromUserLastLocation`,`geoFenceLatitude`,`geoFenceLongitude`,`geoFenceRadius`) VALUES (?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, LocalGeoFence value) {
                if (value.getGeoFencePlaceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getGeoFencePlaceId());
                }
                if (value.getGeoFenceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGeoFenceName());
                }
                statement.bindLong(3, value.getGeoFenceDistanceFromUserLastLocation());
                statement.bindDouble(4, value.getGeoFenceLatitude());
                statement.bindDouble(5, value.getGeoFenceLongitude());
                statement.bindLong(6, value.getGeoFenceRadius());
            }
        };
        this.__deletionAdapterOfLocalGeoFence = new EntityDeletionOrUpdateAdapter<LocalGeoFence>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `LocalGeoFence` WHERE `geoFencePlaceId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, LocalGeoFence value) {
                if (value.getGeoFencePlaceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getGeoFencePlaceId());
                }
            }
        };
        this.__updateAdapterOfLocalGeoFence = new EntityDeletionOrUpdateAdapter<LocalGeoFence>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Finds the row by its stored place id and rewrites all six columns, the place id
                // included, to the entity's values; OR ABORT makes a constraint violation abort
                // this statement and throw.
                return "UPDATE OR ABORT `LocalGeoFence` SET `geoFencePlaceId` = ?,`geoFenceName` = ?,`geoFenceDistanceFromUserLastLocation` = ?,`geoFenceLatitude` = ?,`geoFenceLongitude` = ?,`geoFenceRadius` = ? WHERE `geoFencePlaceId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, LocalGeoFence value) {
                if (value.getGeoFencePlaceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getGeoFencePlaceId());
                }
                if (value.getGeoFenceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGeoFenceName());
                }
                statement.bindLong(3, value.getGeoFenceDistanceFromUserLastLocation());
                statement.bindDouble(4, value.getGeoFenceLatitude());
                statement.bindDouble(5, value.getGeoFenceLongitude());
                statement.bindLong(6, value.getGeoFenceRadius());
                // Position 7 is the WHERE key, so the same place id is bound twice; a null id
                // gives WHERE geoFencePlaceId = NULL, which no row satisfies, and the update
                // changes nothing.
                if (value.getGeoFencePlaceId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getGeoFencePlaceId());
                }
            }
        };
        // No WHERE clause, so deleteAll removes every row.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM LocalGeoFence";
            }
        };
        this.__preparedStmtOfDeleteByPlaceId = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM LocalGeoFence WHERE geoFencePlaceId = ?";
            }
        };
        this.__preparedStmtOfUpdateDistance = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Changes only the distance column, leaving name, coordinates and radius as
                // stored; parameter 1 is the distance and parameter 2 the place id.
                return "UPDATE LocalGeoFence SET geoFenceDistanceFromUserLastLocation = ? WHERE geoFencePlaceId = ?";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes every field of geoFence over the row with the same place id, inside its own
     * transaction; the count of changed rows from handle is not returned, so an unknown place id
     * changes nothing and reports nothing.
     */
    @Override
    public void update(LocalGeoFence geoFence) {
        // This Room guard rejects a blocking call made from inside a suspending transaction; it
        // runs before beginTransaction so no transaction is left open when it throws.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfLocalGeoFence.handle(geoFence);
            // Marks the transaction for commit; if handle throws, this is skipped and
            // endTransaction in the finally rolls the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insert(LocalGeoFence geoFence) {
        // Goes through the OR IGNORE adapter, so a conflicting stored row is kept and -1 comes
        // back.
        return insertAndReturnId(geoFence);
    }

    /**
     * Returns the new row id, or -1 if the row was ignored on conflict; an ignored row raises no
     * exception, so the transaction still commits.
     */
    public long insertAndReturnId(LocalGeoFence geoFence) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertedId = this.__insertAdapterOfLocalGeoFence.insertAndReturnId(geoFence);
            this.__db.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int getCount() {
        // The second argument is the number of bind parameters, zero here; the query object comes
        // from Room's pool and must be released in the finally.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM LocalGeoFence", 0);
        this.__db.assertNotSuspendingTransaction();
        int _result = 0;
        // false asks DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // COUNT(*) yields exactly one row even for an empty table, where it reads 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, and both happen even
            // when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired outside the try, so the outer finally always has a statement
        // to return even if the transaction fails.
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
    public void deleteByPlaceId(String placeId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByPlaceId.acquire();
        // A null placeId binds NULL, and = NULL matches no row, so nothing is deleted.
        if (placeId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, placeId);
        }
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByPlaceId.release(stmt);
        }
    }

    @Override
    public LocalGeoFence getByPlaceId(String placeId) {
        LocalGeoFence _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalGeoFence WHERE geoFencePlaceId = ?", 1);
        if (placeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, placeId);
        }
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.__db;
        Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            // Column indexes are looked up by name once before reading; a column missing from the
            // result throws IllegalArgumentException instead of reading the wrong field.
            int _cursorIndexOfGeoFencePlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFencePlaceId");
            int _cursorIndexOfGeoFenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceName");
            int _cursorIndexOfGeoFenceDistanceFromUserLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceDistanceFromUserLastLocation");
            int _cursorIndexOfGeoFenceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceLatitude");
            int _cursorIndexOfGeoFenceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceLongitude");
            int _cursorIndexOfGeoFenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceRadius");
            // Only the first row is read; any further matches are ignored.
            if (_cursor.moveToFirst()) {
                // Only the text columns are checked for NULL; numeric columns are read directly.
                String _tmpGeoFencePlaceId = _cursor.isNull(_cursorIndexOfGeoFencePlaceId) ? null : _cursor.getString(_cursorIndexOfGeoFencePlaceId);
                String _tmpGeoFenceName = _cursor.isNull(_cursorIndexOfGeoFenceName) ? null : _cursor.getString(_cursorIndexOfGeoFenceName);
                long _tmpGeoFenceDistanceFromUserLastLocation = _cursor.getLong(_cursorIndexOfGeoFenceDistanceFromUserLastLocation);
                double _tmpGeoFenceLatitude = _cursor.getDouble(_cursorIndexOfGeoFenceLatitude);
                double _tmpGeoFenceLongitude = _cursor.getDouble(_cursorIndexOfGeoFenceLongitude);
                int _tmpGeoFenceRadius = _cursor.getInt(_cursorIndexOfGeoFenceRadius);
                _result = new LocalGeoFence(_tmpGeoFencePlaceId, _tmpGeoFenceName, _tmpGeoFenceDistanceFromUserLastLocation, _tmpGeoFenceLatitude, _tmpGeoFenceLongitude, _tmpGeoFenceRadius);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LocalGeoFence> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalGeoFence", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfGeoFencePlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFencePlaceId");
            int _cursorIndexOfGeoFenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceName");
            int _cursorIndexOfGeoFenceDistanceFromUserLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceDistanceFromUserLastLocation");
            int _cursorIndexOfGeoFenceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceLatitude");
            int _cursorIndexOfGeoFenceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceLongitude");
            int _cursorIndexOfGeoFenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceRadius");
            // The list is presized from the cursor's row count so adding rows does not make it
            // grow.
            List<LocalGeoFence> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpGeoFencePlaceId = _cursor.isNull(_cursorIndexOfGeoFencePlaceId) ? null : _cursor.getString(_cursorIndexOfGeoFencePlaceId);
                String _tmpGeoFenceName = _cursor.isNull(_cursorIndexOfGeoFenceName) ? null : _cursor.getString(_cursorIndexOfGeoFenceName);
                long _tmpGeoFenceDistanceFromUserLastLocation = _cursor.getLong(_cursorIndexOfGeoFenceDistanceFromUserLastLocation);
                double _tmpGeoFenceLatitude = _cursor.getDouble(_cursorIndexOfGeoFenceLatitude);
                double _tmpGeoFenceLongitude = _cursor.getDouble(_cursorIndexOfGeoFenceLongitude);
                int _tmpGeoFenceRadius = _cursor.getInt(_cursorIndexOfGeoFenceRadius);
                LocalGeoFence _item = new LocalGeoFence(_tmpGeoFencePlaceId, _tmpGeoFenceName, _tmpGeoFenceDistanceFromUserLastLocation, _tmpGeoFenceLatitude, _tmpGeoFenceLongitude, _tmpGeoFenceRadius);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateDistance(String placeId, long distance) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateDistance.acquire();
        // Bind positions follow the SQL, with the distance first and the place id second; swapping
        // them would compare the place id against the distance.
        stmt.bindLong(1, distance);
        if (placeId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, placeId);
        }
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateDistance.release(stmt);
        }
    }
}
