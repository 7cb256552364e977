package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripPossibleFrom;

/**
 * DAO for LocalTripPossibleFrom. Delete and update identify a row by fromDateUTCLong alone.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripPossibleFromDaoImpl extends TripPossibleFromDao {
  public final RoomDatabase __db;

  public final J0.h_2 __insertIgnoreAdapterOfLocalTripPossibleFrom;

  public final J0.h_2 __insertReplaceAdapterOfLocalTripPossibleFrom;

  public final J0.g_2 __deleteAdapterOfLocalTripPossibleFrom;

  public final J0.g_2 __updateAdapterOfLocalTripPossibleFrom;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TripPossibleFromDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfLocalTripPossibleFrom = new J0.h_2(__db) {
      @Override
      public String e() {
        // bind index 1 is fromDateUTCLong and 2 is fromPlaceId. The column list and the bind calls
        // must change together.
        return "INSERT OR IGNORE INTO `LocalTripPossibleFrom` (`fromDateUTCLong`,`fromPlaceId`) VALUES (?,?)";
      }

      @Override
      public void i(O0.k_2 stmt, Object value) {
        bind(stmt, (LocalTripPossibleFrom) value);
      }

      public void bind(O0.k_2 stmt, LocalTripPossibleFrom value) {
        stmt.z0(1, value.getFromDateUTCLong());
        // fromPlaceId may be null. The date comes from a primitive long and is always bound.
        if (value.getFromPlaceId() == null) {
          stmt.T(2);
        } else {
          stmt.C(2, value.getFromPlaceId());
        }
      }
    };
    this.__insertReplaceAdapterOfLocalTripPossibleFrom = new J0.h_2(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `LocalTripPossibleFrom` (`fromDateUTCLong`,`fromPlaceId`) VALUES (?,?)";
      }

      @Override
      public void i(O0.k_2 stmt, Object value) {
        bind(stmt, (LocalTripPossibleFrom) value);
      }

      public void bind(O0.k_2 stmt, LocalTripPossibleFrom value) {
        stmt.z0(1, value.getFromDateUTCLong());
        if (value.getFromPlaceId() == null) {
          stmt.T(2);
        } else {
          stmt.C(2, value.getFromPlaceId());
        }
      }
    };
    this.__deleteAdapterOfLocalTripPossibleFrom = new J0.g_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `LocalTripPossibleFrom` WHERE `fromDateUTCLong` = ?";
      }

      @Override
      public void i(O0.k_2 stmt, Object value) {
        bind(stmt, (LocalTripPossibleFrom) value);
      }

      public void bind(O0.k_2 stmt, LocalTripPossibleFrom value) {
        stmt.z0(1, value.getFromDateUTCLong());
      }
    };
    this.__updateAdapterOfLocalTripPossibleFrom = new J0.g_2(__db) {
      @Override
      public String e() {
        // the same date is bound as the new value and as the WHERE key, so an update can never
        // move a row to another date.
        return "UPDATE OR ABORT `LocalTripPossibleFrom` SET `fromDateUTCLong` = ?,`fromPlaceId` = ? WHERE `fromDateUTCLong` = ?";
      }

      @Override
      public void i(O0.k_2 stmt, Object value) {
        bind(stmt, (LocalTripPossibleFrom) value);
      }

      public void bind(O0.k_2 stmt, LocalTripPossibleFrom value) {
        stmt.z0(1, value.getFromDateUTCLong());
        if (value.getFromPlaceId() == null) {
          stmt.T(2);
        } else {
          stmt.C(2, value.getFromPlaceId());
        }
        stmt.z0(3, value.getFromDateUTCLong());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM LocalTripPossibleFrom";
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
    updateFrom((LocalTripPossibleFrom) entity);
  }

  @Override
  public long insert(Object entity) {
    return insertFrom((LocalTripPossibleFrom) entity);
  }

  // OR IGNORE means an entity that conflicts on a unique column is skipped and the stored row is
  // kept.
  public long insertFrom(final LocalTripPossibleFrom localTripPossibleFrom) {
    __db.d();
    __db.e();
    try {
      long _result = __insertIgnoreAdapterOfLocalTripPossibleFrom.k(localTripPossibleFrom);
      __db.E();
      return _result;
    } finally {
      __db.i();
    }
  }

  public void updateFrom(final LocalTripPossibleFrom localTripPossibleFrom) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfLocalTripPossibleFrom.j(localTripPossibleFrom);
      __db.E();
    } finally {
      __db.i();
    }
  }

  // empties the table. getFirst returns null afterwards until a row is inserted.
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
  public LocalTripPossibleFrom getFirst() {
    // there is no ORDER BY, so SQLite does not promise which row comes back when several exist.
    final String _sql = "SELECT * FROM LocalTripPossibleFrom LIMIT 1";
    final J0.o_2 _statement = J0.o_2.k(_sql, 0);
    __db.d();
    final Cursor _cursor = M0.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFromDateUTCLong = M0.a_2.e(_cursor, "fromDateUTCLong");
      final int _cursorIndexOfFromPlaceId = M0.a_2.e(_cursor, "fromPlaceId");
      final LocalTripPossibleFrom _result;
      if (_cursor.moveToFirst()) {
        final long _tmpFromDateUTCLong;
        _tmpFromDateUTCLong = _cursor.getLong(_cursorIndexOfFromDateUTCLong);
        final String _tmpFromPlaceId;
        if (_cursor.isNull(_cursorIndexOfFromPlaceId)) {
          _tmpFromPlaceId = null;
        } else {
          _tmpFromPlaceId = _cursor.getString(_cursorIndexOfFromPlaceId);
        }
        _result = new LocalTripPossibleFrom(_tmpFromDateUTCLong,_tmpFromPlaceId);
      } else {
        // an empty table yields null, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.q();
    }
  }
}
