package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog;

/**
 * DAO for LocalLastLocationLog. Delete and update key on lastLocationDateTimeUTCLong, not on the
 * second timestamp, lastLocationLogDateTimeUTCLong.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LastLocationLogDaoImpl extends LastLocationLogDao {
  public final RoomDatabase __db;

  public final J0.h_2 __insertIgnoreAdapterOfLocalLastLocationLog;

  public final J0.h_2 __insertReplaceAdapterOfLocalLastLocationLog;

  public final J0.g_2 __deleteAdapterOfLocalLastLocationLog;

  public final J0.g_2 __updateAdapterOfLocalLastLocationLog;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LastLocationLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfLocalLastLocationLog = new J0.h_2(__db) {
      @Override
      public String e() {
        // bind order is 1 location time, 2 latitude, 3 longitude, 4 log time, 5 horizontal
        // accuracy. The column list and bind indexes must change together.
        return "INSERT OR IGNORE INTO `LocalLastLocationLog` (`lastLocationDateTimeUTCLong`,`lastLocationLatitude`,`lastLocationLongitude`,`lastLocationLogDateTimeUTCLong`,`locationHorizontalAccuracy`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void i(O0.k_2 stmt, Object value) {
        bind(stmt, (LocalLastLocationLog) value);
      }

      public void bind(O0.k_2 stmt, LocalLastLocationLog value) {
        stmt.z0(1, value.getLastLocationDateTimeUTCLong());
        // latitude and longitude are doubles and are always bound. Only accuracy, an Integer, can
        // be null.
        stmt.Y(2, value.getLastLocationLatitude());
        stmt.Y(3, value.getLastLocationLongitude());
        stmt.z0(4, value.getLastLocationLogDateTimeUTCLong());
        if (value.getLocationHorizontalAccuracy() == null) {
          stmt.T(5);
        } else {
          stmt.z0(5, value.getLocationHorizontalAccuracy());
        }
      }
    };
    this.__insertReplaceAdapterOfLocalLastLocationLog = new J0.h_2(__db) {
      @Override
      public String e() {
        // same bindings as the ignore adapter, but a conflicting row replaces the stored one.
        return "INSERT OR REPLACE INTO `LocalLastLocationLog` (`lastLocationDateTimeUTCLong`,`lastLocationLatitude`,`lastLocationLongitude`,`lastLocationLogDateTimeUTCLong`,`locationHorizontalAccuracy`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void i(O0.k_2 stmt, Object value) {
        bind(stmt, (LocalLastLocationLog) value);
      }

      public void bind(O0.k_2 stmt, LocalLastLocationLog value) {
        stmt.z0(1, value.getLastLocationDateTimeUTCLong());
        stmt.Y(2, value.getLastLocationLatitude());
        stmt.Y(3, value.getLastLocationLongitude());
        stmt.z0(4, value.getLastLocationLogDateTimeUTCLong());
        if (value.getLocationHorizontalAccuracy() == null) {
          stmt.T(5);
        } else {
          stmt.z0(5, value.getLocationHorizontalAccuracy());
        }
      }
    };
    this.__deleteAdapterOfLocalLastLocationLog = new J0.g_2(__db) {
      @Override
      public String e() {
        // matches on location time only, so every row with that timestamp is removed.
        return "DELETE FROM `LocalLastLocationLog` WHERE `lastLocationDateTimeUTCLong` = ?";
      }

      @Override
      public void i(O0.k_2 stmt, Object value) {
        bind(stmt, (LocalLastLocationLog) value);
      }

      public void bind(O0.k_2 stmt, LocalLastLocationLog value) {
        stmt.z0(1, value.getLastLocationDateTimeUTCLong());
      }
    };
    this.__updateAdapterOfLocalLastLocationLog = new J0.g_2(__db) {
      @Override
      public String e() {
        return "UPDATE OR ABORT `LocalLastLocationLog` SET `lastLocationDateTimeUTCLong` = ?,`lastLocationLatitude` = ?,`lastLocationLongitude` = ?,`lastLocationLogDateTimeUTCLong` = ?,`locationHorizontalAccuracy` = ? WHERE `lastLocationDateTimeUTCLong` = ?";
      }

      @Override
      public void i(O0.k_2 stmt, Object value) {
        bind(stmt, (LocalLastLocationLog) value);
      }

      public void bind(O0.k_2 stmt, LocalLastLocationLog value) {
        stmt.z0(1, value.getLastLocationDateTimeUTCLong());
        stmt.Y(2, value.getLastLocationLatitude());
        stmt.Y(3, value.getLastLocationLongitude());
        stmt.z0(4, value.getLastLocationLogDateTimeUTCLong());
        if (value.getLocationHorizontalAccuracy() == null) {
          stmt.T(5);
        } else {
          stmt.z0(5, value.getLocationHorizontalAccuracy());
        }
        // location time is bound in both SET and WHERE, so an update never changes it. An entity
        // whose time is not stored updates nothing.
        stmt.z0(6, value.getLastLocationDateTimeUTCLong());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM LocalLastLocationLog";
        return _query;
      }
    };
  }

  public static List getConverters() {
    return Collections.emptyList();
  }

  // the cast is unchecked, so any other entity type throws ClassCastException.
  @Override
  public void update(Object entity) {
    updateLog((LocalLastLocationLog) entity);
  }

  @Override
  public long insert(Object entity) {
    return insertLog((LocalLastLocationLog) entity);
  }

  // OR IGNORE means that if the insert conflicts on a unique column, the stored row is kept
  // unchanged.
  public long insertLog(final LocalLastLocationLog localLastLocationLog) {
    __db.d();
    __db.e();
    try {
      long _result = __insertIgnoreAdapterOfLocalLastLocationLog.k(localLastLocationLog);
      __db.E();
      return _result;
    } finally {
      __db.i();
    }
  }

  public void updateLog(final LocalLastLocationLog localLastLocationLog) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfLocalLastLocationLog.j(localLastLocationLog);
      __db.E();
    } finally {
      __db.i();
    }
  }

  // empties the table, after which getFirst returns null.
  @Override
  public void deleteAll() {
    __db.d();
    final O0.k_2 _stmt = __preparedStmtOfDeleteAll.b();
    try {
      __db.e();
      try {
        _stmt.H();
        __db.E();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public LocalLastLocationLog getFirst() {
    // there is no ORDER BY, so with several rows SQLite may return any of them. This class does
    // not itself limit the table to one row.
    final String _sql = "SELECT * FROM LocalLastLocationLog LIMIT 1";
    final J0.o_2 _statement = J0.o_2.k(_sql, 0);
    __db.d();
    final Cursor _cursor = M0.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLastLocationDateTimeUTCLong = M0.a_2.e(_cursor, "lastLocationDateTimeUTCLong");
      final int _cursorIndexOfLastLocationLatitude = M0.a_2.e(_cursor, "lastLocationLatitude");
      final int _cursorIndexOfLastLocationLongitude = M0.a_2.e(_cursor, "lastLocationLongitude");
      final int _cursorIndexOfLastLocationLogDateTimeUTCLong = M0.a_2.e(_cursor, "lastLocationLogDateTimeUTCLong");
      final int _cursorIndexOfLocationHorizontalAccuracy = M0.a_2.e(_cursor, "locationHorizontalAccuracy");
      final LocalLastLocationLog _result;
      if (_cursor.moveToFirst()) {
        final long _tmpLastLocationDateTimeUTCLong;
        _tmpLastLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLastLocationDateTimeUTCLong);
        final double _tmpLastLocationLatitude;
        _tmpLastLocationLatitude = _cursor.getDouble(_cursorIndexOfLastLocationLatitude);
        final double _tmpLastLocationLongitude;
        _tmpLastLocationLongitude = _cursor.getDouble(_cursorIndexOfLastLocationLongitude);
        final long _tmpLastLocationLogDateTimeUTCLong;
        _tmpLastLocationLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLastLocationLogDateTimeUTCLong);
        final Integer _tmpLocationHorizontalAccuracy;
        // a NULL accuracy stays null rather than being read as 0 by getInt.
        if (_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracy)) {
          _tmpLocationHorizontalAccuracy = null;
        } else {
          _tmpLocationHorizontalAccuracy = _cursor.getInt(_cursorIndexOfLocationHorizontalAccuracy);
        }
        _result = new LocalLastLocationLog(_tmpLastLocationDateTimeUTCLong,_tmpLastLocationLatitude,_tmpLastLocationLongitude,_tmpLastLocationLogDateTimeUTCLong,_tmpLocationHorizontalAccuracy);
      } else {
        // an empty table gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.q();
    }
  }
}
