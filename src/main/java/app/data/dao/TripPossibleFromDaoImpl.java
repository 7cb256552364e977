/*
 * Provides Room access to LocalTripPossibleFrom, a two-column table holding a fromDateUTCLong
 * value, which the update and delete adapters match on, and a nullable fromPlaceId. insert and
 * update forward to typed helpers, each running one adapter call inside its own transaction.
 * getFirst returns one row or null, and deleteAll clears the table using a shared statement inside
 * a transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripPossibleFrom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripPossibleFromDaoImpl extends TripPossibleFromDao {
  public final RoomDatabase __db;

  // Adapter behind insertFrom. OR IGNORE skips a row that breaks a constraint instead of throwing.
  public final EntityInsertionAdapter __insertIgnoreAdapterOfLocalTripPossibleFrom;

  public final EntityInsertionAdapter __insertReplaceAdapterOfLocalTripPossibleFrom;

  public final EntityDeletionOrUpdateAdapter __deleteAdapterOfLocalTripPossibleFrom;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalTripPossibleFrom;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TripPossibleFromDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfLocalTripPossibleFrom = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalTripPossibleFrom` (`fromDateUTCLong`,`fromPlaceId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalTripPossibleFrom) value);
      }

      // A null place id is stored as SQL NULL, not as empty text.
      public void bind(SupportSQLiteStatement stmt, LocalTripPossibleFrom value) {
        stmt.bindLong(1, value.getFromDateUTCLong());
        if (value.getFromPlaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromPlaceId());
        }
      }
    };
    this.__insertReplaceAdapterOfLocalTripPossibleFrom = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalTripPossibleFrom` (`fromDateUTCLong`,`fromPlaceId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalTripPossibleFrom) value);
      }

      public void bind(SupportSQLiteStatement stmt, LocalTripPossibleFrom value) {
        stmt.bindLong(1, value.getFromDateUTCLong());
        if (value.getFromPlaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromPlaceId());
        }
      }
    };
    this.__deleteAdapterOfLocalTripPossibleFrom = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalTripPossibleFrom` WHERE `fromDateUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalTripPossibleFrom) value);
      }

      public void bind(SupportSQLiteStatement stmt, LocalTripPossibleFrom value) {
        stmt.bindLong(1, value.getFromDateUTCLong());
      }
    };
    this.__updateAdapterOfLocalTripPossibleFrom = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalTripPossibleFrom` SET `fromDateUTCLong` = ?,`fromPlaceId` = ? WHERE `fromDateUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalTripPossibleFrom) value);
      }

      // Three parameters: the two SET values, then the key again for the WHERE clause.
      public void bind(SupportSQLiteStatement stmt, LocalTripPossibleFrom value) {
        stmt.bindLong(1, value.getFromDateUTCLong());
        if (value.getFromPlaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromPlaceId());
        }
        // Bound from the same getter as parameter 1. An entity with date 500 updates only the row
        // whose fromDateUTCLong is 500, or no row at all.
        stmt.bindLong(3, value.getFromDateUTCLong());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalTripPossibleFrom";
        return _query;
      }
    };
  }

  public static List getConverters() {
    return Collections.emptyList();
  }

  // The cast means a wrong entity type throws ClassCastException.
  @Override
  public void update(Object entity) {
    updateFrom((LocalTripPossibleFrom) entity);
  }

  @Override
  public long insert(Object entity) {
    return insertFrom((LocalTripPossibleFrom) entity);
  }

  // Runs in its own transaction. Returns the new rowid, or -1 when OR IGNORE skipped the row.
  public long insertFrom(final LocalTripPossibleFrom localTripPossibleFrom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertIgnoreAdapterOfLocalTripPossibleFrom.insertAndReturnId(localTripPossibleFrom);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The row count from handle is discarded. OR ABORT turns a constraint failure into an exception,
  // and the finally block rolls it back.
  public void updateFrom(final LocalTripPossibleFrom localTripPossibleFrom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalTripPossibleFrom.handle(localTripPossibleFrom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Returned to the pool in the outer finally, whether or not the delete succeeds.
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
  public LocalTripPossibleFrom getFirst() {
    // The query has no ORDER BY, so with several rows the one returned follows SQLite's scan
    // order.
    final String _sql = "SELECT * FROM LocalTripPossibleFrom LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFromDateUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDateUTCLong");
      final int _cursorIndexOfFromPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromPlaceId");
      final LocalTripPossibleFrom _result;
      // An empty table makes the method return null.
      if (_cursor.moveToFirst()) {
        final long _tmpFromDateUTCLong;
        _tmpFromDateUTCLong = _cursor.getLong(_cursorIndexOfFromDateUTCLong);
        final String _tmpFromPlaceId;
        // Checked first, so a stored NULL place id comes back as null.
        if (_cursor.isNull(_cursorIndexOfFromPlaceId)) {
          _tmpFromPlaceId = null;
        } else {
          _tmpFromPlaceId = _cursor.getString(_cursorIndexOfFromPlaceId);
        }
        _result = new LocalTripPossibleFrom(_tmpFromDateUTCLong,_tmpFromPlaceId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
