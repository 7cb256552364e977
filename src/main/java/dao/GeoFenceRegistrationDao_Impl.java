/*
 * Stores and reads geofence registration rows in the LocalGeoFenceRegistration table through Room.
 * The constructor prepares insert, update and delete adapters plus four reusable statements, and
 * each method then binds values, runs one statement inside a transaction and commits;
 * getRegistration instead maps the first row of a query back into an entity. The per-entity delete
 * and update match rows on registrationDateTimeUTCLong, while deleteAll, updateForceRegistration,
 * updateLocation and clearForceRegistration have no WHERE clause and touch every row. All database
 * methods except the delete-by-id pair first assert they are off the main thread.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.data.dao.GeoFenceRegistrationDao;
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceRegistration;

public final class GeoFenceRegistrationDao_Impl extends GeoFenceRegistrationDao {
  /**
   * Database that every adapter and statement below is bound to; it also supplies the transaction
   * calls and thread checks used by each method.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter with OR IGNORE: when a conflicting row already exists, the new row is skipped
   * instead of raising an error. This is the adapter behind insert.
   */
  public final EntityInsertionAdapter<LocalGeoFenceRegistration> __insertionAdapterOfLocalGeoFenceRegistration;

  /**
   * Same column list and binding as the adapter above, but with OR REPLACE, so a conflicting row
   * is removed and the new one is written in its place.
   */
  public final EntityInsertionAdapter<LocalGeoFenceRegistration> __insertionAdapterOfLocalGeoFenceRegistration_1;

  /**
   * Deletes one row matched on registrationDateTimeUTCLong; only that field of the entity is
   * bound.
   */
  public final EntityDeletionOrUpdateAdapter<LocalGeoFenceRegistration> __deletionAdapterOfLocalGeoFenceRegistration;

  /**
   * Update adapter keyed on registrationDateTimeUTCLong; its bind uses the timestamp twice, once
   * as a value and once as the key.
   */
  public final EntityDeletionOrUpdateAdapter<LocalGeoFenceRegistration> __updateAdapterOfLocalGeoFenceRegistration;

  /**
   * Pooled statement that clears the whole table; it is acquired and released around each
   * deleteAll call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * This and the next two statements are bulk updates with no WHERE clause, so each call rewrites
   * every row and, on an empty table, changes nothing rather than inserting a row.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateForceRegistration;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLocation;

  public final SharedSQLiteStatement __preparedStmtOfClearForceRegistration;

  /**
   * Only builds the adapter and statement objects; their SQL is compiled later, when each one is
   * first acquired.
   */
  public GeoFenceRegistrationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalGeoFenceRegistration = new EntityInsertionAdapter<LocalGeoFenceRegistration>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalGeoFenceRegistration` (`registrationDateTimeUTCLong`,`forceRegistration`,`registrationLocationLatitude`,`registrationLocationLongitude`,`registrationLocationDistanceThreshold`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalGeoFenceRegistration entity) {
        // Parameter order matches the column list: 1 timestamp, 2 force flag, 3 latitude, 4
        // longitude, 5 threshold.
        statement.bindLong(1, entity.getRegistrationDateTimeUTCLong());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; getRegistration reads any
        // non-zero value back as true.
        final int _tmp = entity.isForceRegistration() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // The three location fields are boxed Doubles; a null is written as SQL NULL, because
        // unboxing it would throw.
        if (entity.getRegistrationLocationLatitude() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getRegistrationLocationLatitude());
        }
        if (entity.getRegistrationLocationLongitude() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getRegistrationLocationLongitude());
        }
        if (entity.getRegistrationLocationDistanceThreshold() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getRegistrationLocationDistanceThreshold());
        }
      }
    };
    this.__insertionAdapterOfLocalGeoFenceRegistration_1 = new EntityInsertionAdapter<LocalGeoFenceRegistration>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalGeoFenceRegistration` (`registrationDateTimeUTCLong`,`forceRegistration`,`registrationLocationLatitude`,`registrationLocationLongitude`,`registrationLocationDistanceThreshold`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalGeoFenceRegistration entity) {
        statement.bindLong(1, entity.getRegistrationDateTimeUTCLong());
        final int _tmp = entity.isForceRegistration() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getRegistrationLocationLatitude() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getRegistrationLocationLatitude());
        }
        if (entity.getRegistrationLocationLongitude() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getRegistrationLocationLongitude());
        }
        if (entity.getRegistrationLocationDistanceThreshold() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getRegistrationLocationDistanceThreshold());
        }
      }
    };
    this.__deletionAdapterOfLocalGeoFenceRegistration = new EntityDeletionOrUpdateAdapter<LocalGeoFenceRegistration>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalGeoFenceRegistration` WHERE `registrationDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalGeoFenceRegistration entity) {
        statement.bindLong(1, entity.getRegistrationDateTimeUTCLong());
      }
    };
    this.__updateAdapterOfLocalGeoFenceRegistration = new EntityDeletionOrUpdateAdapter<LocalGeoFenceRegistration>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict undo this statement and raise an exception, which
        // skips setTransactionSuccessful in update and so rolls back its transaction.
        return "UPDATE OR ABORT `LocalGeoFenceRegistration` SET `registrationDateTimeUTCLong` = ?,`forceRegistration` = ?,`registrationLocationLatitude` = ?,`registrationLocationLongitude` = ?,`registrationLocationDistanceThreshold` = ? WHERE `registrationDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalGeoFenceRegistration entity) {
        statement.bindLong(1, entity.getRegistrationDateTimeUTCLong());
        final int _tmp = entity.isForceRegistration() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getRegistrationLocationLatitude() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getRegistrationLocationLatitude());
        }
        if (entity.getRegistrationLocationLongitude() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getRegistrationLocationLongitude());
        }
        if (entity.getRegistrationLocationDistanceThreshold() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getRegistrationLocationDistanceThreshold());
        }
        // The timestamp is bound again as the WHERE key, so update rewrites the row whose
        // timestamp equals the entity's own. An entity whose timestamp matches no row changes
        // nothing, and the key column cannot be moved to a new value this way.
        statement.bindLong(6, entity.getRegistrationDateTimeUTCLong());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalGeoFenceRegistration";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateForceRegistration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the force flag and stamps a new timestamp on every row at once. For example, with
        // one stored row and argument 5000, that row ends with forceRegistration 1 and timestamp
        // 5000.
        final String _query = "UPDATE LocalGeoFenceRegistration SET forceRegistration = 1, registrationDateTimeUTCLong = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters bind in this order: latitude, longitude, threshold, timestamp, matching the
        // bind calls in updateLocation.
        final String _query = "UPDATE LocalGeoFenceRegistration SET registrationLocationLatitude = ?, registrationLocationLongitude = ?, registrationLocationDistanceThreshold = ?, registrationDateTimeUTCLong = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearForceRegistration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Mirror of the force update above, writing 0 instead of 1 and likewise overwriting every
        // row's timestamp.
        final String _query = "UPDATE LocalGeoFenceRegistration SET forceRegistration = 0, registrationDateTimeUTCLong = ?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  @Override
  public void deleteByTimestamp(final long timestamp) {
    // Same effect as deleteById: the value given is matched against registrationDateTimeUTCLong.
    deleteById(timestamp);
  }

  // A registration is identified by the time it was made.
  @Override
  public void deleteById(final long id) {
    // Guards against being called inside a suspending Room transaction, rather than asserting a
    // background thread as the other methods do.
    __db.assertNotSuspendingTransaction();
    // Compiles a fresh statement on every call instead of drawing from a shared pool; a timestamp
    // with no matching row simply affects zero rows.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM LocalGeoFenceRegistration WHERE registrationDateTimeUTCLong = ?");
    _stmt.bindLong(1, id);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the transaction back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a long, an integer flag or a
   * double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final LocalGeoFenceRegistration registration) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Under OR IGNORE a conflicting insert is skipped and the returned id is -1; otherwise it is
      // the new row's rowid.
      long _result = __insertionAdapterOfLocalGeoFenceRegistration.insertAndReturnId(registration);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalGeoFenceRegistration registration) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity; no affected-row count reaches the caller.
      __updateAdapterOfLocalGeoFenceRegistration.handle(registration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The statement is released in the outer finally, so it goes back to the pool even if the
    // delete or the transaction fails.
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

  @Override
  public LocalGeoFenceRegistration getRegistration() {
    // There is no ORDER BY, so when the table holds more than one row, the query does not fix
    // which one comes back.
    final String _sql = "SELECT * FROM LocalGeoFenceRegistration LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // Reads straight from the live cursor rather than a copied one, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, and a missing column throws, so the order of
      // SELECT * does not matter.
      final int _cursorIndexOfRegistrationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDateTimeUTCLong");
      final int _cursorIndexOfForceRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "forceRegistration");
      final int _cursorIndexOfRegistrationLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationLocationLatitude");
      final int _cursorIndexOfRegistrationLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationLocationLongitude");
      final int _cursorIndexOfRegistrationLocationDistanceThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationLocationDistanceThreshold");
      final LocalGeoFenceRegistration _result;
      // On an empty table moveToFirst returns false and the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpRegistrationDateTimeUTCLong;
        _tmpRegistrationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfRegistrationDateTimeUTCLong);
        final boolean _tmpForceRegistration;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForceRegistration);
        _tmpForceRegistration = _tmp != 0;
        final Double _tmpRegistrationLocationLatitude;
        // isNull is checked first so that a stored NULL becomes a null Double instead of whatever
        // number getDouble would give.
        if (_cursor.isNull(_cursorIndexOfRegistrationLocationLatitude)) {
          _tmpRegistrationLocationLatitude = null;
        } else {
          _tmpRegistrationLocationLatitude = _cursor.getDouble(_cursorIndexOfRegistrationLocationLatitude);
        }
        final Double _tmpRegistrationLocationLongitude;
        if (_cursor.isNull(_cursorIndexOfRegistrationLocationLongitude)) {
          _tmpRegistrationLocationLongitude = null;
        } else {
          _tmpRegistrationLocationLongitude = _cursor.getDouble(_cursorIndexOfRegistrationLocationLongitude);
        }
        final Double _tmpRegistrationLocationDistanceThreshold;
        if (_cursor.isNull(_cursorIndexOfRegistrationLocationDistanceThreshold)) {
          _tmpRegistrationLocationDistanceThreshold = null;
        } else {
          _tmpRegistrationLocationDistanceThreshold = _cursor.getDouble(_cursorIndexOfRegistrationLocationDistanceThreshold);
        }
        _result = new LocalGeoFenceRegistration(_tmpRegistrationDateTimeUTCLong,_tmpForceRegistration,_tmpRegistrationLocationLatitude,_tmpRegistrationLocationLongitude,_tmpRegistrationLocationDistanceThreshold);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both run even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateForceRegistration(final long registrationDateTimeUTCLong) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateForceRegistration.acquire();
    // Bound before the transaction opens; this value becomes every row's new timestamp.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, registrationDateTimeUTCLong);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateForceRegistration.release(_stmt);
    }
  }

  @Override
  public void updateLocation(final double latitude, final double longitude,
      final double distanceThreshold, final long registrationDateTimeUTCLong) {
    // Primitive parameters mean this path can never write NULL location fields; only the entity
    // adapters can write them.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocation.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, latitude);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, longitude);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, distanceThreshold);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, registrationDateTimeUTCLong);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLocation.release(_stmt);
    }
  }

  @Override
  public void clearForceRegistration(final long registrationDateTimeUTCLong) {
    // Same flow as updateForceRegistration, with the flag cleared to 0; the timestamp argument
    // also overwrites registrationDateTimeUTCLong on every row.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearForceRegistration.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, registrationDateTimeUTCLong);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearForceRegistration.release(_stmt);
    }
  }
}
