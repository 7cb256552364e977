/*
 * Implements RouteWaypointDao on a Room database for LocalDraraRexRouteWaypoint rows. The
 * constructor builds the insert, update and delete adapters and two reusable delete statements,
 * all bound to one __db, and each method then picks one of them and hands it data. Every write
 * runs in its own transaction that commits only if the statement returns without throwing. Each
 * one-shot read binds a pooled RoomSQLiteQuery, walks a Cursor, maps columns by name into the
 * entity constructor, then closes the cursor and releases the query. Every blocking method first
 * asserts it is not inside a suspending transaction, while findDetails returns a Flow instead.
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

import app.model2.TripRouteTotals;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypoint;

/**
 * Room access for the LocalDraraRexRouteWaypoint table. Every statement lists its columns in one
 * fixed order, and each bind method fills positions in that same order. A column that is added or
 * moved must change in the SQL and the binds together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDraraRexRouteWaypointDao extends RouteWaypointDao {
  // The database every adapter, shared statement and query in this class runs on, and the owner of
  // every transaction opened below.
  public final RoomDatabase __db;

  // INSERT OR IGNORE adapter used by insert: a row that conflicts with a stored one is skipped and
  // the stored row keeps its values.
  public final EntityInsertionAdapter<LocalDraraRexRouteWaypoint> __insertionAdapterOfLocalDraraRexRouteWaypoint;

  // INSERT OR REPLACE adapter used by insertAll: a conflicting stored row is removed and the new
  // values take its place.
  public final EntityInsertionAdapter<LocalDraraRexRouteWaypoint> __insertionAdapterOfLocalDraraRexRouteWaypoint_1;

  // Deletes the one row whose tripRouteWaypointId equals the entity's, binding only that field.
  public final EntityDeletionOrUpdateAdapter<LocalDraraRexRouteWaypoint> __deletionAdapterOfLocalDraraRexRouteWaypoint;

  // Rewrites all ten columns of the row whose tripRouteWaypointId equals the entity's own.
  public final EntityDeletionOrUpdateAdapter<LocalDraraRexRouteWaypoint> __updateAdapterOfLocalDraraRexRouteWaypoint;

  // Shared statement handed out by acquire and returned by release, so repeated deleteAll calls
  // can reuse one compiled statement while it is free.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Same acquire/release sharing as __preparedStmtOfDeleteAll, for the one-parameter delete by
  // tripId that deleteByKey runs.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTripId;

  // Only builds the adapter and statement holders; each holder compiles its createQuery text when
  // first acquired, not here.
  public LocalDraraRexRouteWaypointDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalDraraRexRouteWaypoint = new EntityInsertionAdapter<LocalDraraRexRouteWaypoint>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalDraraRexRouteWaypoint` (`tripRouteWaypointId`,`tripId`,`locationLogDateTimeUTCLong`,`locationDateTimeUTCLong`,`locationLatitude`,`locationLongitude`,`locationHorizontalAccuracyMeters`,`locationDistanceFromPreviousLocationInMeters`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 10 follow the column list of createQuery. Primitive fields (both
      // timestamps, latitude, longitude, distance) are bound as they are and can't be null; the
      // String and boxed fields bind SQL NULL when null. The Integer accuracy is widened to long
      // for bindLong, so 12 is stored as 12.
      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final LocalDraraRexRouteWaypoint value) {
        if (value.getTripRouteWaypointId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTripRouteWaypointId());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTripId());
        }
        stmt.bindLong(3, value.getLocationLogDateTimeUTCLong());
        stmt.bindLong(4, value.getLocationDateTimeUTCLong());
        stmt.bindDouble(5, value.getLocationLatitude());
        stmt.bindDouble(6, value.getLocationLongitude());
        if (value.getLocationHorizontalAccuracyMeters() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLocationHorizontalAccuracyMeters());
        }
        stmt.bindDouble(8, value.getLocationDistanceFromPreviousLocationInMeters());
        if (value.getTheSpeedInMetersPerSecondOverGround() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTheSpeedInMetersPerSecondOverGround());
        }
        if (value.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getTheSpeedInMetersPerSecondOverGroundAccuracy());
        }
      }
    };
    this.__insertionAdapterOfLocalDraraRexRouteWaypoint_1 = new EntityInsertionAdapter<LocalDraraRexRouteWaypoint>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalDraraRexRouteWaypoint` (`tripRouteWaypointId`,`tripId`,`locationLogDateTimeUTCLong`,`locationDateTimeUTCLong`,`locationLatitude`,`locationLongitude`,`locationHorizontalAccuracyMeters`,`locationDistanceFromPreviousLocationInMeters`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds exactly as the OR IGNORE adapter does; only the conflict clause in createQuery
      // differs, so both bind methods must change together.
      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final LocalDraraRexRouteWaypoint value) {
        if (value.getTripRouteWaypointId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTripRouteWaypointId());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTripId());
        }
        stmt.bindLong(3, value.getLocationLogDateTimeUTCLong());
        stmt.bindLong(4, value.getLocationDateTimeUTCLong());
        stmt.bindDouble(5, value.getLocationLatitude());
        stmt.bindDouble(6, value.getLocationLongitude());
        if (value.getLocationHorizontalAccuracyMeters() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLocationHorizontalAccuracyMeters());
        }
        stmt.bindDouble(8, value.getLocationDistanceFromPreviousLocationInMeters());
        if (value.getTheSpeedInMetersPerSecondOverGround() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTheSpeedInMetersPerSecondOverGround());
        }
        if (value.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getTheSpeedInMetersPerSecondOverGroundAccuracy());
        }
      }
    };
    this.__deletionAdapterOfLocalDraraRexRouteWaypoint = new EntityDeletionOrUpdateAdapter<LocalDraraRexRouteWaypoint>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalDraraRexRouteWaypoint` WHERE `tripRouteWaypointId` = ?";
      }

      // A null id binds NULL, and tripRouteWaypointId = NULL is never true in SQL, so such an
      // entity deletes nothing.
      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final LocalDraraRexRouteWaypoint value) {
        if (value.getTripRouteWaypointId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTripRouteWaypointId());
        }
      }
    };
    // OR ABORT makes a constraint violation end the statement with an exception; update's finally
    // then ends the transaction without marking it successful, so nothing is written.
    this.__updateAdapterOfLocalDraraRexRouteWaypoint = new EntityDeletionOrUpdateAdapter<LocalDraraRexRouteWaypoint>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalDraraRexRouteWaypoint` SET `tripRouteWaypointId` = ?,`tripId` = ?,`locationLogDateTimeUTCLong` = ?,`locationDateTimeUTCLong` = ?,`locationLatitude` = ?,`locationLongitude` = ?,`locationHorizontalAccuracyMeters` = ?,`locationDistanceFromPreviousLocationInMeters` = ?,`theSpeedInMetersPerSecondOverGround` = ?,`theSpeedInMetersPerSecondOverGroundAccuracy` = ? WHERE `tripRouteWaypointId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final LocalDraraRexRouteWaypoint value) {
        if (value.getTripRouteWaypointId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTripRouteWaypointId());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTripId());
        }
        stmt.bindLong(3, value.getLocationLogDateTimeUTCLong());
        stmt.bindLong(4, value.getLocationDateTimeUTCLong());
        stmt.bindDouble(5, value.getLocationLatitude());
        stmt.bindDouble(6, value.getLocationLongitude());
        if (value.getLocationHorizontalAccuracyMeters() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLocationHorizontalAccuracyMeters());
        }
        stmt.bindDouble(8, value.getLocationDistanceFromPreviousLocationInMeters());
        if (value.getTheSpeedInMetersPerSecondOverGround() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTheSpeedInMetersPerSecondOverGround());
        }
        if (value.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getTheSpeedInMetersPerSecondOverGroundAccuracy());
        }
        // Position 11 is the WHERE key, taken from the same getter as position 1, so the row is
        // found by the entity's own id and that same id is written back; an update can't move a
        // row to a new id. If no row has the id, no row changes.
        if (value.getTripRouteWaypointId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTripRouteWaypointId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalDraraRexRouteWaypoint";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTripId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalDraraRexRouteWaypoint WHERE tripId = ? ";
        return _query;
      }
    };
  }

  // Reports that this DAO needs no type converters; Collections.emptyList is immutable, so a
  // caller can't add to the returned list.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // handle returns the number of rows changed, which is dropped here, so a caller can't tell
  // whether any row matched.
  @Override
  public void update(final LocalDraraRexRouteWaypoint obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The finally runs even when the adapter throws, so __db.endTransaction() always follows __db.beginTransaction().
    try {
      __updateAdapterOfLocalDraraRexRouteWaypoint.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the OR IGNORE adapter, unlike insertAll. The result is the new row's SQLite rowid; on
  // Android a skipped insert returns -1.
  @Override
  public long insert(final LocalDraraRexRouteWaypoint obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLocalDraraRexRouteWaypoint.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the OR REPLACE adapter, so the same entity can end up stored differently depending on
  // whether insert or insertAll wrote it. All elements share one transaction: if any insert
  // throws, none of the list is kept. The array holds one rowid per element in argument order, and
  // empty varargs give an empty array.
  @Override
  public long[] insertAll(final LocalDraraRexRouteWaypoint... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfLocalDraraRexRouteWaypoint_1.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every waypoint of every trip in one statement.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the outer try, so its release in the outer finally runs
    // even if execution or __db.beginTransaction() throws.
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

  // Matches on tripId, so one call removes every waypoint of that trip. A null trip_id binds NULL,
  // which equals nothing in SQL, so no row is removed.
  @Override
  public void deleteByKey(final String trip_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTripId.acquire();
    if (trip_id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, trip_id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByTripId.release(_stmt);
    }
  }

  // Builds the SQL per call with one placeholder per id, so three ids give "DELETE FROM
  // LocalDraraRexRouteWaypoint WHERE tripId IN(?,?,?) ". Rows match on tripId, so each id removes
  // a whole trip. An empty list gives IN(), which SQLite accepts and which matches nothing; a null
  // list throws at ids.size().
  @Override
  public void deleteByIds(final List ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LocalDraraRexRouteWaypoint WHERE tripId IN(");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // Compiled per call rather than shared, because the placeholder count changes with the list;
    // SQLite caps the parameters one statement may hold, so a very long list can fail to compile
    // here.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The raw List is cast unchecked: an element that isn't a String throws ClassCastException in
    // this loop, before any delete runs. Positions start at 1 and follow list order.
    for (String _item : (List<String>) ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction opens only after every bind, so a failed bind leaves the table untouched.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a trip's earliest waypoint, not a row by its own id: rows match on tripId, sort by
  // locationDateTimeUTCLong ascending and are cut to one. For rows at times 100, 50 and 75 the row
  // at 50 comes back. No match or a null trip_id gives null, and when two rows share the lowest
  // time SQL leaves unspecified which one is returned.
  @Override
  public LocalDraraRexRouteWaypoint findById(final String trip_id) {
    final String _sql = "SELECT * FROM LocalDraraRexRouteWaypoint WHERE tripId = ? ORDER BY locationDateTimeUTCLong ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (trip_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, trip_id);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil.query not to copy the cursor, and null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name because the query uses SELECT *; a renamed or dropped column
      // makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfTripRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripRouteWaypointId");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfLocationLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLogDateTimeUTCLong");
      final int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
      final int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
      final int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
      final LocalDraraRexRouteWaypoint _result;
      if(_cursor.moveToFirst()) {
        final String _tmpTripRouteWaypointId;
        // String and boxed columns test isNull first so SQL NULL becomes Java null; primitive
        // columns are read directly, and a NULL there would read as 0 or 0.0.
        if (_cursor.isNull(_cursorIndexOfTripRouteWaypointId)) {
          _tmpTripRouteWaypointId = null;
        } else {
          _tmpTripRouteWaypointId = _cursor.getString(_cursorIndexOfTripRouteWaypointId);
        }
        final String _tmpTripId;
        if (_cursor.isNull(_cursorIndexOfTripId)) {
          _tmpTripId = null;
        } else {
          _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        }
        final long _tmpLocationLogDateTimeUTCLong;
        _tmpLocationLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationLogDateTimeUTCLong);
        final long _tmpLocationDateTimeUTCLong;
        _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
        final double _tmpLocationLatitude;
        _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
        final double _tmpLocationLongitude;
        _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
        final Integer _tmpLocationHorizontalAccuracyMeters;
        if (_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
          _tmpLocationHorizontalAccuracyMeters = null;
        } else {
          _tmpLocationHorizontalAccuracyMeters = _cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters);
        }
        final double _tmpLocationDistanceFromPreviousLocationInMeters;
        _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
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
        // Constructor arguments are positional in the same order as the INSERT column list;
        // swapping two of the same type would still compile and mix up values.
        _result = new LocalDraraRexRouteWaypoint(_tmpTripRouteWaypointId,_tmpTripId,_tmpLocationLogDateTimeUTCLong,_tmpLocationDateTimeUTCLong,_tmpLocationLatitude,_tmpLocationLongitude,_tmpLocationHorizontalAccuracyMeters,_tmpLocationDistanceFromPreviousLocationInMeters,_tmpTheSpeedInMetersPerSecondOverGround,_tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including a throwing column lookup; release hands the query object
      // back to Room's pool, so it must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  // Same as findById but sorted descending, so it returns a trip's most recent waypoint: for times
  // 100, 50 and 75 the row at 100 comes back. No match or a null trip_id gives null.
  @Override
  public LocalDraraRexRouteWaypoint findWaypointByKey(final String trip_id) {
    final String _sql = "SELECT * FROM LocalDraraRexRouteWaypoint  WHERE tripId = ? ORDER BY locationDateTimeUTCLong DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (trip_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, trip_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTripRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripRouteWaypointId");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfLocationLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLogDateTimeUTCLong");
      final int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
      final int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
      final int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
      final LocalDraraRexRouteWaypoint _result;
      if(_cursor.moveToFirst()) {
        final String _tmpTripRouteWaypointId;
        if (_cursor.isNull(_cursorIndexOfTripRouteWaypointId)) {
          _tmpTripRouteWaypointId = null;
        } else {
          _tmpTripRouteWaypointId = _cursor.getString(_cursorIndexOfTripRouteWaypointId);
        }
        final String _tmpTripId;
        if (_cursor.isNull(_cursorIndexOfTripId)) {
          _tmpTripId = null;
        } else {
          _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        }
        final long _tmpLocationLogDateTimeUTCLong;
        _tmpLocationLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationLogDateTimeUTCLong);
        final long _tmpLocationDateTimeUTCLong;
        _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
        final double _tmpLocationLatitude;
        _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
        final double _tmpLocationLongitude;
        _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
        final Integer _tmpLocationHorizontalAccuracyMeters;
        if (_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
          _tmpLocationHorizontalAccuracyMeters = null;
        } else {
          _tmpLocationHorizontalAccuracyMeters = _cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters);
        }
        final double _tmpLocationDistanceFromPreviousLocationInMeters;
        _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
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
        _result = new LocalDraraRexRouteWaypoint(_tmpTripRouteWaypointId,_tmpTripId,_tmpLocationLogDateTimeUTCLong,_tmpLocationDateTimeUTCLong,_tmpLocationLatitude,_tmpLocationLongitude,_tmpLocationHorizontalAccuracyMeters,_tmpLocationDistanceFromPreviousLocationInMeters,_tmpTheSpeedInMetersPerSecondOverGround,_tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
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
  public TripRouteTotals findSummary(final String id) {
    // An aggregate with no GROUP BY always yields exactly one row, even for a trip with no
    // waypoints; then SUM is NULL and COUNT is 0, and getFloat reads NULL as 0.0, so the result is
    // totals of 0.0 and 0.0 rather than null. Distances 0, 120.5 and 79.5 give totalDistance 200.0
    // and numberOfWaypoints 3.0.
    final String _sql = "SELECT SUM(locationDistanceFromPreviousLocationInMeters) as totalDistance, COUNT(*) as numberOfWaypoints FROM LocalDraraRexRouteWaypoint WHERE tripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final TripRouteTotals _result;
      if(_cursor.moveToFirst()) {
        final float _tmpTotalDistance;
        // Columns are read by position in SELECT order, 0 the distance sum and 1 the count. Both
        // are narrowed to float, so a sum beyond about seven significant digits is rounded and the
        // count arrives as, say, 3.0.
        _tmpTotalDistance = _cursor.getFloat(0);
        final float _tmpNumberOfWaypoints;
        _tmpNumberOfWaypoints = _cursor.getFloat(1);
        _result = new TripRouteTotals(_tmpTotalDistance,_tmpNumberOfWaypoints);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on tripRouteWaypointId, not tripId as deleteByIds does. Results come back sorted by
  // time, not in the order of ids, and a repeated id adds no extra row because IN only tests
  // membership. An empty list gives IN () and an empty result; a null list throws at ids.size().
  @Override
  public List findByIds(final List ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM LocalDraraRexRouteWaypoint WHERE tripRouteWaypointId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY locationDateTimeUTCLong ASC");
    final String _sql = _stringBuilder.toString();
    // Sizes the pooled query's bind slots to the placeholder count, so 4 ids give 4 slots; the
    // unchecked cast in the loop below throws on a non-String element.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : (List<String>) ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTripRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripRouteWaypointId");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfLocationLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLogDateTimeUTCLong");
      final int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
      final int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
      final int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
      final List<LocalDraraRexRouteWaypoint> _result = new ArrayList<LocalDraraRexRouteWaypoint>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once and an empty
      // result leaves the list empty.
      while(_cursor.moveToNext()) {
        final LocalDraraRexRouteWaypoint _item_1;
        final String _tmpTripRouteWaypointId;
        if (_cursor.isNull(_cursorIndexOfTripRouteWaypointId)) {
          _tmpTripRouteWaypointId = null;
        } else {
          _tmpTripRouteWaypointId = _cursor.getString(_cursorIndexOfTripRouteWaypointId);
        }
        final String _tmpTripId;
        if (_cursor.isNull(_cursorIndexOfTripId)) {
          _tmpTripId = null;
        } else {
          _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        }
        final long _tmpLocationLogDateTimeUTCLong;
        _tmpLocationLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationLogDateTimeUTCLong);
        final long _tmpLocationDateTimeUTCLong;
        _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
        final double _tmpLocationLatitude;
        _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
        final double _tmpLocationLongitude;
        _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
        final Integer _tmpLocationHorizontalAccuracyMeters;
        if (_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
          _tmpLocationHorizontalAccuracyMeters = null;
        } else {
          _tmpLocationHorizontalAccuracyMeters = _cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters);
        }
        final double _tmpLocationDistanceFromPreviousLocationInMeters;
        _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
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
        _item_1 = new LocalDraraRexRouteWaypoint(_tmpTripRouteWaypointId,_tmpTripId,_tmpLocationLogDateTimeUTCLong,_tmpLocationDateTimeUTCLong,_tmpLocationLatitude,_tmpLocationLongitude,_tmpLocationHorizontalAccuracyMeters,_tmpLocationDistanceFromPreviousLocationInMeters,_tmpTheSpeedInMetersPerSecondOverGround,_tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binding happens once, outside the Callable, and the same bound statement serves every re-run,
  // so trip_id is fixed for the life of the Flow. A null trip_id gives a Flow whose lists are
  // always empty.
  @Override
  public Flow findDetails(final String trip_id) {
    // The Flow re-runs this query and emits a fresh list, in ascending time order, each time the
    // LocalDraraRexRouteWaypoint table changes.
    final String _sql = "SELECT * FROM LocalDraraRexRouteWaypoint WHERE tripId = ? ORDER BY locationDateTimeUTCLong ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (trip_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, trip_id);
    }
    // The table-name array decides which invalidations make Room re-run the Callable, so a query
    // that read another table would need that name added. false means each run is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LocalDraraRexRouteWaypoint"}, new Callable<List<LocalDraraRexRouteWaypoint>>() {
      @Override
      public List<LocalDraraRexRouteWaypoint> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTripRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripRouteWaypointId");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfLocationLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLogDateTimeUTCLong");
          final int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
          final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
          final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
          final int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
          final int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
          final int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
          final int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
          final List<LocalDraraRexRouteWaypoint> _result = new ArrayList<LocalDraraRexRouteWaypoint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalDraraRexRouteWaypoint _item;
            final String _tmpTripRouteWaypointId;
            if (_cursor.isNull(_cursorIndexOfTripRouteWaypointId)) {
              _tmpTripRouteWaypointId = null;
            } else {
              _tmpTripRouteWaypointId = _cursor.getString(_cursorIndexOfTripRouteWaypointId);
            }
            final String _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            }
            final long _tmpLocationLogDateTimeUTCLong;
            _tmpLocationLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationLogDateTimeUTCLong);
            final long _tmpLocationDateTimeUTCLong;
            _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
            final double _tmpLocationLatitude;
            _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
            final double _tmpLocationLongitude;
            _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
            final Integer _tmpLocationHorizontalAccuracyMeters;
            if (_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
              _tmpLocationHorizontalAccuracyMeters = null;
            } else {
              _tmpLocationHorizontalAccuracyMeters = _cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters);
            }
            final double _tmpLocationDistanceFromPreviousLocationInMeters;
            _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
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
            _item = new LocalDraraRexRouteWaypoint(_tmpTripRouteWaypointId,_tmpTripId,_tmpLocationLogDateTimeUTCLong,_tmpLocationDateTimeUTCLong,_tmpLocationLatitude,_tmpLocationLongitude,_tmpLocationHorizontalAccuracyMeters,_tmpLocationDistanceFromPreviousLocationInMeters,_tmpTheSpeedInMetersPerSecondOverGround,_tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound so the next run
          // can reuse it.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only here, from finalize, which the JVM calls at some
      // point after the Callable becomes unreachable, not when a collector stops.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
