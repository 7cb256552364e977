/*
 * Stores and reads LocalTripInProgressPolyline rows through Room. Update and delete find rows by
 * logDateTimeUTCLong, and both reads return points sorted by that time, oldest first. A single
 * insert goes through an OR IGNORE adapter, while a batch goes through an OR REPLACE adapter
 * inside one transaction, so the two paths treat a clashing row differently. Writes begin a
 * transaction on __db, mark it successful after the statement runs, and end it in finally. Reads
 * map each cursor row to an entity, turn NULL columns into Java nulls, and close the cursor and
 * release the query in finally.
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

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline;

/**
 * The overridden update, insert and insertAll forward to updatePolyline, insertPolyline and
 * insertPolylines, which hold the transaction logic.
 */
public final class PolylineDaoImpl extends LiveTrackBaseDao {
  /**
   * Database behind every adapter, shared statement and query in this class.
   */
  public final RoomDatabase __db;

  /**
   * Adapter behind insertPolyline; with OR IGNORE, SQLite skips a row that breaks a table
   * constraint and leaves the stored row as it was.
   */
  public final EntityInsertionAdapter<LocalTripInProgressPolyline> __insertionAdapterOfLocalTripInProgressPolyline;

  /**
   * Adapter behind insertPolylines; OR REPLACE deletes a stored row that clashes with the new one
   * under the table's constraints and writes the new one in its place.
   */
  public final EntityInsertionAdapter<LocalTripInProgressPolyline> __insertionAdapterOfLocalTripInProgressPolyline_1;

  /**
   * Matches by timestamp alone, so it removes every row that shares the entity's
   * logDateTimeUTCLong.
   */
  public final EntityDeletionOrUpdateAdapter<LocalTripInProgressPolyline> __deletionAdapterOfLocalTripInProgressPolyline;

  /**
   * Rewrites all nine columns of the row found by the entity's timestamp.
   */
  public final EntityDeletionOrUpdateAdapter<LocalTripInProgressPolyline> __updateAdapterOfLocalTripInProgressPolyline;

  /**
   * Shared statement for deleteAll, acquired and released around each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Adapters and statements are built once here, all on the same __db, and reused by every call.
   */
  public PolylineDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalTripInProgressPolyline = new EntityInsertionAdapter<LocalTripInProgressPolyline>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes bind indexes 1 to 9 used in bind below; a new column has to be
        // added here, in bind, and in the OR REPLACE and UPDATE statements.
        return "INSERT OR IGNORE INTO `LocalTripInProgressPolyline` (`logDateTimeUTCLong`,`logLatitude`,`logLongitude`,`logDistanceToPrevious`,`logAccuracyRadiusInMeters`,`logPolylineId`,`routeWaypointId`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalTripInProgressPolyline value) {
        // Time, latitude, longitude and distance are primitives in the entity and are bound
        // directly with no null check.
        statement.bindLong(1, value.getLogDateTimeUTCLong());
        statement.bindDouble(2, value.getLogLatitude());
        statement.bindDouble(3, value.getLogLongitude());
        statement.bindDouble(4, value.getLogDistanceToPrevious());
        // Accuracy is an Integer that may be null; a present value is widened to long for
        // bindLong, and null becomes SQL NULL.
        if (value.getLogAccuracyRadiusInMeters() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getLogAccuracyRadiusInMeters());
        }
        // Ids are bound as text, or as NULL when absent.
        if (value.getLogPolylineId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLogPolylineId());
        }
        if (value.getRouteWaypointId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getRouteWaypointId());
        }
        // The speed and its accuracy are nullable Doubles, bound with bindDouble or bindNull.
        if (value.getTheSpeedInMetersPerSecondOverGround() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, value.getTheSpeedInMetersPerSecondOverGround());
        }
        if (value.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.getTheSpeedInMetersPerSecondOverGroundAccuracy());
        }
      }
    };
    this.__insertionAdapterOfLocalTripInProgressPolyline_1 = new EntityInsertionAdapter<LocalTripInProgressPolyline>(__db) {
      @Override
      public String createQuery() {
        // Same column list and binding as the OR IGNORE adapter; only the conflict rule differs,
        // so the two bind methods must stay in step.
        return "INSERT OR REPLACE INTO `LocalTripInProgressPolyline` (`logDateTimeUTCLong`,`logLatitude`,`logLongitude`,`logDistanceToPrevious`,`logAccuracyRadiusInMeters`,`logPolylineId`,`routeWaypointId`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalTripInProgressPolyline value) {
        statement.bindLong(1, value.getLogDateTimeUTCLong());
        statement.bindDouble(2, value.getLogLatitude());
        statement.bindDouble(3, value.getLogLongitude());
        statement.bindDouble(4, value.getLogDistanceToPrevious());
        if (value.getLogAccuracyRadiusInMeters() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getLogAccuracyRadiusInMeters());
        }
        if (value.getLogPolylineId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLogPolylineId());
        }
        if (value.getRouteWaypointId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getRouteWaypointId());
        }
        if (value.getTheSpeedInMetersPerSecondOverGround() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, value.getTheSpeedInMetersPerSecondOverGround());
        }
        if (value.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.getTheSpeedInMetersPerSecondOverGroundAccuracy());
        }
      }
    };
    this.__deletionAdapterOfLocalTripInProgressPolyline = new EntityDeletionOrUpdateAdapter<LocalTripInProgressPolyline>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalTripInProgressPolyline` WHERE `logDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalTripInProgressPolyline value) {
        statement.bindLong(1, value.getLogDateTimeUTCLong());
      }
    };
    this.__updateAdapterOfLocalTripInProgressPolyline = new EntityDeletionOrUpdateAdapter<LocalTripInProgressPolyline>(__db) {
      @Override
      public String createQuery() {
        // The SET includes the timestamp and the WHERE uses it too, so the update keeps the row's
        // time and cannot move a point to a new time.
        return "UPDATE OR ABORT `LocalTripInProgressPolyline` SET `logDateTimeUTCLong` = ?,`logLatitude` = ?,`logLongitude` = ?,`logDistanceToPrevious` = ?,`logAccuracyRadiusInMeters` = ?,`logPolylineId` = ?,`routeWaypointId` = ?,`theSpeedInMetersPerSecondOverGround` = ?,`theSpeedInMetersPerSecondOverGroundAccuracy` = ? WHERE `logDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalTripInProgressPolyline value) {
        statement.bindLong(1, value.getLogDateTimeUTCLong());
        statement.bindDouble(2, value.getLogLatitude());
        statement.bindDouble(3, value.getLogLongitude());
        statement.bindDouble(4, value.getLogDistanceToPrevious());
        if (value.getLogAccuracyRadiusInMeters() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getLogAccuracyRadiusInMeters());
        }
        if (value.getLogPolylineId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLogPolylineId());
        }
        if (value.getRouteWaypointId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getRouteWaypointId());
        }
        if (value.getTheSpeedInMetersPerSecondOverGround() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, value.getTheSpeedInMetersPerSecondOverGround());
        }
        if (value.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.getTheSpeedInMetersPerSecondOverGroundAccuracy());
        }
        // Index 10 binds the same timestamp again for the WHERE, so a point whose time is not
        // stored changes no row.
        statement.bindLong(10, value.getLogDateTimeUTCLong());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalTripInProgressPolyline";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list; the raw List type skips the compile-time element
   * check.
   */
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  /**
   * Forwards to updatePolyline.
   */
  @Override
  public void update(final LocalTripInProgressPolyline logEntry) {
    updatePolyline(logEntry);
  }

  /**
   * Forwards to insertPolyline, the OR IGNORE path, and returns its row id.
   */
  @Override
  public long insert(final LocalTripInProgressPolyline logEntry) {
    return insertPolyline(logEntry);
  }

  /**
   * Forwards to insertPolylines, the OR REPLACE path; e.g. if an entry clashes with a stored
   * point, insert keeps the stored point while insertAll replaces it with the entry.
   */
  @Override
  public long[] insertAll(final LocalTripInProgressPolyline... logEntries) {
    return insertPolylines(logEntries);
  }

  /**
   * Inserts one point in its own transaction and returns the row id from insertAndReturnId.
   */
  public long insertPolyline(final LocalTripInProgressPolyline logEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLocalTripInProgressPolyline.insertAndReturnId(logEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole array in one transaction, so an exception on any entry ends it without
   * success and none of the entries stay. The returned array holds one id per entry in the array's
   * order; e.g. three entries give three ids.
   */
  public long[] insertPolylines(final LocalTripInProgressPolyline... logEntries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the _1 adapter, whose SQL is OR REPLACE, not the OR IGNORE adapter that
      // insertPolyline uses.
      final long[] _result = __insertionAdapterOfLocalTripInProgressPolyline_1.insertAndReturnIdsArray(logEntries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every column of the stored point whose timestamp equals logEntry's; when none matches,
   * nothing changes.
   */
  public void updatePolyline(final LocalTripInProgressPolyline logEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalTripInProgressPolyline.handle(logEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table, whatever the route waypoint id of each point.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
      // Released in the outer finally, after the transaction ends, so the statement goes back to
      // its holder even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every stored point into a list sorted by timestamp, oldest first.
   */
  @Override
  public List<LocalTripInProgressPolyline> getAll() {
    final String _sql = "SELECT * FROM LocalTripInProgressPolyline ORDER BY logDateTimeUTCLong ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on __db; the cursor is closed and the query released in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, so the column order of SELECT
      // * does not matter; getColumnIndexOrThrow throws if a column is missing.
      final int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
      final int _cursorIndexOfLogLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "logLatitude");
      final int _cursorIndexOfLogLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "logLongitude");
      final int _cursorIndexOfLogDistanceToPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "logDistanceToPrevious");
      final int _cursorIndexOfLogAccuracyRadiusInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "logAccuracyRadiusInMeters");
      final int _cursorIndexOfLogPolylineId = CursorUtil.getColumnIndexOrThrow(_cursor, "logPolylineId");
      final int _cursorIndexOfRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeWaypointId");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
      // Sized to the cursor's row count so the list does not grow while it fills; an empty table
      // gives an empty list.
      final List<LocalTripInProgressPolyline> _result = new ArrayList<LocalTripInProgressPolyline>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalTripInProgressPolyline _item;
        final long _tmpLogDateTimeUTCLong;
        _tmpLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong);
        final double _tmpLogLatitude;
        _tmpLogLatitude = _cursor.getDouble(_cursorIndexOfLogLatitude);
        final double _tmpLogLongitude;
        _tmpLogLongitude = _cursor.getDouble(_cursorIndexOfLogLongitude);
        final double _tmpLogDistanceToPrevious;
        _tmpLogDistanceToPrevious = _cursor.getDouble(_cursorIndexOfLogDistanceToPrevious);
        final Integer _tmpLogAccuracyRadiusInMeters;
        // isNull is checked first so a NULL accuracy stays null instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfLogAccuracyRadiusInMeters)) {
          _tmpLogAccuracyRadiusInMeters = null;
        } else {
          _tmpLogAccuracyRadiusInMeters = _cursor.getInt(_cursorIndexOfLogAccuracyRadiusInMeters);
        }
        final String _tmpLogPolylineId;
        if (_cursor.isNull(_cursorIndexOfLogPolylineId)) {
          _tmpLogPolylineId = null;
        } else {
          _tmpLogPolylineId = _cursor.getString(_cursorIndexOfLogPolylineId);
        }
        final String _tmpRouteWaypointId;
        if (_cursor.isNull(_cursorIndexOfRouteWaypointId)) {
          _tmpRouteWaypointId = null;
        } else {
          _tmpRouteWaypointId = _cursor.getString(_cursorIndexOfRouteWaypointId);
        }
        final Double _tmpTheSpeedInMetersPerSecondOverGround;
        if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGround)) {
          _tmpTheSpeedInMetersPerSecondOverGround = null;
        } else {
          _tmpTheSpeedInMetersPerSecondOverGround = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGround);
        }
        final Double _tmpTheSpeedInMetersPerSecondOverGroundAccuracy;
        if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy)) {
          _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = null;
        } else {
          _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy);
        }
        // Arguments go in the order time, latitude, longitude, distance, accuracy, polyline id,
        // waypoint id, speed, speed accuracy.
        _item = new LocalTripInProgressPolyline(_tmpLogDateTimeUTCLong,_tmpLogLatitude,_tmpLogLongitude,_tmpLogDistanceToPrevious,_tmpLogAccuracyRadiusInMeters,_tmpLogPolylineId,_tmpRouteWaypointId,_tmpTheSpeedInMetersPerSecondOverGround,_tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the points of one route waypoint, oldest first. A null id binds NULL, and since
   * routeWaypointId = NULL is never true in SQL, it gives an empty list rather than the points
   * with no waypoint.
   */
  @Override
  public List<LocalTripInProgressPolyline> getByRouteWaypointId(final String routeWaypointId) {
    final String _sql = "SELECT * FROM LocalTripInProgressPolyline WHERE routeWaypointId = ? ORDER BY logDateTimeUTCLong ASC";
    // The 1 is the number of placeholders this query binds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (routeWaypointId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeWaypointId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapping below repeats getAll's column by column, so a change to one read must be made
      // in the other.
      final int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
      final int _cursorIndexOfLogLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "logLatitude");
      final int _cursorIndexOfLogLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "logLongitude");
      final int _cursorIndexOfLogDistanceToPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "logDistanceToPrevious");
      final int _cursorIndexOfLogAccuracyRadiusInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "logAccuracyRadiusInMeters");
      final int _cursorIndexOfLogPolylineId = CursorUtil.getColumnIndexOrThrow(_cursor, "logPolylineId");
      final int _cursorIndexOfRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeWaypointId");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
      // Empty when no point carries this waypoint id.
      final List<LocalTripInProgressPolyline> _result = new ArrayList<LocalTripInProgressPolyline>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalTripInProgressPolyline _item;
        final long _tmpLogDateTimeUTCLong;
        _tmpLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong);
        final double _tmpLogLatitude;
        _tmpLogLatitude = _cursor.getDouble(_cursorIndexOfLogLatitude);
        final double _tmpLogLongitude;
        _tmpLogLongitude = _cursor.getDouble(_cursorIndexOfLogLongitude);
        final double _tmpLogDistanceToPrevious;
        _tmpLogDistanceToPrevious = _cursor.getDouble(_cursorIndexOfLogDistanceToPrevious);
        final Integer _tmpLogAccuracyRadiusInMeters;
        if (_cursor.isNull(_cursorIndexOfLogAccuracyRadiusInMeters)) {
          _tmpLogAccuracyRadiusInMeters = null;
        } else {
          _tmpLogAccuracyRadiusInMeters = _cursor.getInt(_cursorIndexOfLogAccuracyRadiusInMeters);
        }
        final String _tmpLogPolylineId;
        if (_cursor.isNull(_cursorIndexOfLogPolylineId)) {
          _tmpLogPolylineId = null;
        } else {
          _tmpLogPolylineId = _cursor.getString(_cursorIndexOfLogPolylineId);
        }
        final String _tmpRouteWaypointId;
        if (_cursor.isNull(_cursorIndexOfRouteWaypointId)) {
          _tmpRouteWaypointId = null;
        } else {
          _tmpRouteWaypointId = _cursor.getString(_cursorIndexOfRouteWaypointId);
        }
        final Double _tmpTheSpeedInMetersPerSecondOverGround;
        if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGround)) {
          _tmpTheSpeedInMetersPerSecondOverGround = null;
        } else {
          _tmpTheSpeedInMetersPerSecondOverGround = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGround);
        }
        final Double _tmpTheSpeedInMetersPerSecondOverGroundAccuracy;
        if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy)) {
          _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = null;
        } else {
          _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy);
        }
        _item = new LocalTripInProgressPolyline(_tmpLogDateTimeUTCLong,_tmpLogLatitude,_tmpLogLongitude,_tmpLogDistanceToPrevious,_tmpLogAccuracyRadiusInMeters,_tmpLogPolylineId,_tmpRouteWaypointId,_tmpTheSpeedInMetersPerSecondOverGround,_tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
