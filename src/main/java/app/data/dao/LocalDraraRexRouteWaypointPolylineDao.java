/*
 * Reads and writes timestamped position points in the LocalDraraRexRouteWaypointPolyline table
 * through Room; each point holds latitude, longitude, and an optional ground speed with its
 * accuracy. The constructor builds fixed insert, update and delete statement helpers once, all
 * bound to the given database. Each write method borrows a helper, binds its arguments in column
 * order and runs it inside a transaction that the same method begins and ends. Both read methods
 * share one cursor-to-entity mapping and return points in ascending locationOrderDateUTCLong
 * order, so callers get them in recorded sequence. Apart from these helpers the DAO holds no
 * state.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypointPolyline;

/**
 * Data access for LocalDraraRexRouteWaypointPolyline rows. Every delete and update statement here
 * matches rows on tripPolylineId, except the trip deletes, which match on tripId. Writes nest
 * inside any transaction the caller already holds.
 */
public final class LocalDraraRexRouteWaypointPolylineDao extends BaseWaypointDao {
  /**
   * Database that every helper below compiles against and whose transactions the write methods
   * open; set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert(): INSERT OR IGNORE leaves an existing row untouched when the new one conflicts
   * with it, instead of failing the statement.
   */
  private final EntityInsertionAdapter<LocalDraraRexRouteWaypointPolyline> __insertionAdapterOfLocalDraraRexRouteWaypointPolyline;

  /**
   * Backs insertAll(): INSERT OR REPLACE removes any row the new one conflicts with and writes the
   * new values in its place.
   */
  private final EntityInsertionAdapter<LocalDraraRexRouteWaypointPolyline> __insertionAdapterOfLocalDraraRexRouteWaypointPolyline_1;

  private final EntityDeletionOrUpdateAdapter<LocalDraraRexRouteWaypointPolyline> __deletionAdapterOfLocalDraraRexRouteWaypointPolyline;

  /**
   * Backs update(): it overwrites all eight columns of the row whose tripPolylineId matches the
   * entity's.
   */
  private final EntityDeletionOrUpdateAdapter<LocalDraraRexRouteWaypointPolyline> __updateAdapterOfLocalDraraRexRouteWaypointPolyline;

  /**
   * Shared compiled statement for deleteAll(); each acquire() must be paired with release() so
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement for deleteByTripId(); its single placeholder is rebound on every call before
   * it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTripId;

  /**
   * Builds the statement helpers; each supplies its SQL through createQuery() and its argument
   * binding through bind().
   */
  public LocalDraraRexRouteWaypointPolylineDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalDraraRexRouteWaypointPolyline = new EntityInsertionAdapter<LocalDraraRexRouteWaypointPolyline>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalDraraRexRouteWaypointPolyline` (`tripPolylineId`,`tripRouteWaypointId`,`tripId`,`locationOrderDateUTCLong`,`locationLatitude`,`locationLongitude`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          LocalDraraRexRouteWaypointPolyline entity) {
        // Binding positions must follow the column list in the SQL, with 1 to 8 running from
        // tripPolylineId to the speed accuracy; nullable strings bind SQL NULL rather than passing
        // null to bindString.
        if (entity.getTripPolylineId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTripPolylineId());
        }
        if (entity.getTripRouteWaypointId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTripRouteWaypointId());
        }
        if (entity.getTripId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTripId());
        }
        // Time and coordinates are primitives on the entity, so they bind directly with no null
        // check; the two speed values are boxed Doubles and may be NULL.
        statement.bindLong(4, entity.getLocationOrderDateUTCLong());
        statement.bindDouble(5, entity.getLocationLatitude());
        statement.bindDouble(6, entity.getLocationLongitude());
        if (entity.getTheSpeedInMetersPerSecondOverGround() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTheSpeedInMetersPerSecondOverGround());
        }
        if (entity.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
        }
      }
    };
    this.__insertionAdapterOfLocalDraraRexRouteWaypointPolyline_1 = new EntityInsertionAdapter<LocalDraraRexRouteWaypointPolyline>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalDraraRexRouteWaypointPolyline` (`tripPolylineId`,`tripRouteWaypointId`,`tripId`,`locationOrderDateUTCLong`,`locationLatitude`,`locationLongitude`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          LocalDraraRexRouteWaypointPolyline entity) {
        // Same binding as the ignore adapter above; only the conflict clause in the SQL differs.
        if (entity.getTripPolylineId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTripPolylineId());
        }
        if (entity.getTripRouteWaypointId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTripRouteWaypointId());
        }
        if (entity.getTripId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTripId());
        }
        statement.bindLong(4, entity.getLocationOrderDateUTCLong());
        statement.bindDouble(5, entity.getLocationLatitude());
        statement.bindDouble(6, entity.getLocationLongitude());
        if (entity.getTheSpeedInMetersPerSecondOverGround() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTheSpeedInMetersPerSecondOverGround());
        }
        if (entity.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
        }
      }
    };
    this.__deletionAdapterOfLocalDraraRexRouteWaypointPolyline = new EntityDeletionOrUpdateAdapter<LocalDraraRexRouteWaypointPolyline>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalDraraRexRouteWaypointPolyline` WHERE `tripPolylineId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          LocalDraraRexRouteWaypointPolyline entity) {
        if (entity.getTripPolylineId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTripPolylineId());
        }
      }
    };
    this.__updateAdapterOfLocalDraraRexRouteWaypointPolyline = new EntityDeletionOrUpdateAdapter<LocalDraraRexRouteWaypointPolyline>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalDraraRexRouteWaypointPolyline` SET `tripPolylineId` = ?,`tripRouteWaypointId` = ?,`tripId` = ?,`locationOrderDateUTCLong` = ?,`locationLatitude` = ?,`locationLongitude` = ?,`theSpeedInMetersPerSecondOverGround` = ?,`theSpeedInMetersPerSecondOverGroundAccuracy` = ? WHERE `tripPolylineId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          LocalDraraRexRouteWaypointPolyline entity) {
        // Positions 1 to 8 fill the SET list and position 9 repeats tripPolylineId for the WHERE
        // clause, so the key searched and the key written are the same value; for example, an
        // entity with id p1 rewrites row p1 and keeps it as p1.
        if (entity.getTripPolylineId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTripPolylineId());
        }
        if (entity.getTripRouteWaypointId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTripRouteWaypointId());
        }
        if (entity.getTripId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTripId());
        }
        statement.bindLong(4, entity.getLocationOrderDateUTCLong());
        statement.bindDouble(5, entity.getLocationLatitude());
        statement.bindDouble(6, entity.getLocationLongitude());
        if (entity.getTheSpeedInMetersPerSecondOverGround() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTheSpeedInMetersPerSecondOverGround());
        }
        if (entity.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
        }
        if (entity.getTripPolylineId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTripPolylineId());
        }
      }
    };
    // No WHERE clause, so running it clears every row of the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalDraraRexRouteWaypointPolyline";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTripId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalDraraRexRouteWaypointPolyline WHERE tripId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LocalDraraRexRouteWaypointPolyline polyline) {
    // Fails fast if this blocking call is made while a suspending Room transaction is in progress;
    // the same guard opens every method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because it conflicted with an
      // existing one.
      long _result = __insertionAdapterOfLocalDraraRexRouteWaypointPolyline.insertAndReturnId(polyline);
      // Commit happens only when success is marked before endTransaction; if the insert throws,
      // the finally block ends the transaction unmarked and it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final LocalDraraRexRouteWaypointPolyline... polyline) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes all entities in one transaction and returns their row ids in argument order, so
      // three points give a three-element array; a failure on any row rolls back the whole batch.
      long[] _result = __insertionAdapterOfLocalDraraRexRouteWaypointPolyline_1.insertAndReturnIdsArray(polyline);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalDraraRexRouteWaypointPolyline polyline) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of changed rows, which is discarded here; an id that matches
      // no row changes nothing and raises no error, while an OR ABORT constraint failure throws
      // and ends the transaction without the success mark.
      __updateAdapterOfLocalDraraRexRouteWaypointPolyline.handle(polyline);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the shared slot even when the delete or the commit throws.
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
  public void deleteByTripId(final String tripId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTripId.acquire();
    // A null tripId binds NULL, and since tripId = NULL is never true in SQL, such a call deletes
    // nothing.
    int _argIndex = 1;
    if (tripId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tripId);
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

  @Override
  public void deleteByTripIds(final List<String> tripId) {
    __db.assertNotSuspendingTransaction();
    // The IN list needs one placeholder per id, so the SQL is built on each call rather than
    // shared; three ids give "... WHERE tripId IN(?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LocalDraraRexRouteWaypointPolyline WHERE tripId IN(");
    // A null list throws here, before any statement is compiled.
    final int _inputSize = tripId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for this call because its placeholder count varies, so it is not pooled like
    // the shared statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids bind in list order starting at position 1; a null entry binds NULL and matches no row,
    // and a repeated id adds no extra deletes.
    for (String _item : tripId) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalDraraRexRouteWaypointPolyline> findFirstByTripId(
      final String tripRouteWaypointId) {
    // Selects every point whose tripRouteWaypointId equals the argument, earliest
    // locationOrderDateUTCLong first; there is no LIMIT, so all matches come back, and an
    // unmatched or null argument yields an empty list.
    final String _sql = "SELECT * FROM LocalDraraRexRouteWaypointPolyline WHERE tripRouteWaypointId = ? ORDER BY locationOrderDateUTCLong ASC";
    // Borrows a pooled query object sized for one argument; release() in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripRouteWaypointId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripRouteWaypointId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of letting the loop read the wrong data.
      final int _cursorIndexOfTripPolylineId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripPolylineId");
      final int _cursorIndexOfTripRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripRouteWaypointId");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfLocationOrderDateUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationOrderDateUTCLong");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
      // Presized to the row count so the list never needs to grow while it fills.
      final List<LocalDraraRexRouteWaypointPolyline> _result = new ArrayList<LocalDraraRexRouteWaypointPolyline>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalDraraRexRouteWaypointPolyline _item;
        final String _tmpTripPolylineId;
        // Nullable columns are checked with isNull so a NULL becomes a Java null;
        // locationOrderDateUTCLong and the coordinates are read as primitives without that check.
        if (_cursor.isNull(_cursorIndexOfTripPolylineId)) {
          _tmpTripPolylineId = null;
        } else {
          _tmpTripPolylineId = _cursor.getString(_cursorIndexOfTripPolylineId);
        }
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
        final long _tmpLocationOrderDateUTCLong;
        _tmpLocationOrderDateUTCLong = _cursor.getLong(_cursorIndexOfLocationOrderDateUTCLong);
        final double _tmpLocationLatitude;
        _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
        final double _tmpLocationLongitude;
        _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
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
        // Constructor arguments follow the table's column order, the same order in which the
        // adapters bind.
        _item = new LocalDraraRexRouteWaypointPolyline(_tmpTripPolylineId,_tmpTripRouteWaypointId,_tmpTripId,_tmpLocationOrderDateUTCLong,_tmpLocationLatitude,_tmpLocationLongitude,_tmpTheSpeedInMetersPerSecondOverGround,_tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalDraraRexRouteWaypointPolyline> findBetween(final String startWaypointId,
      final String endWaypointId) {
    // The first argument is compared with tripRouteWaypointId and the second with tripId, and a
    // row must match both; for example, (w1, t1) returns the points of waypoint w1 that were
    // recorded under trip t1, in time order.
    final String _sql = "SELECT * FROM LocalDraraRexRouteWaypointPolyline WHERE tripRouteWaypointId = ? AND tripId = ? ORDER BY locationOrderDateUTCLong ASC";
    // Two placeholders, bound at positions 1 and 2 in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (startWaypointId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startWaypointId);
    }
    _argIndex = 2;
    if (endWaypointId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endWaypointId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTripPolylineId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripPolylineId");
      final int _cursorIndexOfTripRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripRouteWaypointId");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfLocationOrderDateUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationOrderDateUTCLong");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
      final int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
      final List<LocalDraraRexRouteWaypointPolyline> _result = new ArrayList<LocalDraraRexRouteWaypointPolyline>(_cursor.getCount());
      // Each row is mapped exactly as in findFirstByTripId, with the same null handling for the
      // string and speed columns.
      while(_cursor.moveToNext()) {
        final LocalDraraRexRouteWaypointPolyline _item;
        final String _tmpTripPolylineId;
        if (_cursor.isNull(_cursorIndexOfTripPolylineId)) {
          _tmpTripPolylineId = null;
        } else {
          _tmpTripPolylineId = _cursor.getString(_cursorIndexOfTripPolylineId);
        }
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
        final long _tmpLocationOrderDateUTCLong;
        _tmpLocationOrderDateUTCLong = _cursor.getLong(_cursorIndexOfLocationOrderDateUTCLong);
        final double _tmpLocationLatitude;
        _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
        final double _tmpLocationLongitude;
        _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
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
        _item = new LocalDraraRexRouteWaypointPolyline(_tmpTripPolylineId,_tmpTripRouteWaypointId,_tmpTripId,_tmpLocationOrderDateUTCLong,_tmpLocationLatitude,_tmpLocationLongitude,_tmpTheSpeedInMetersPerSecondOverGround,_tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
