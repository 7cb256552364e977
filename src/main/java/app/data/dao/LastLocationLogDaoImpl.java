/*
 * Provides Room access to the LocalLastLocationLog table, whose rows are matched on
 * lastLocationDateTimeUTCLong. The constructor prepares the insert, update and delete adapters and
 * a shared delete-all statement. insert and update reach these through the typed insertLog and
 * updateLog, each run in its own transaction. getFirst reads at most one row back into an entity,
 * or null, and deleteAll empties the table under a transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastLocationLogDaoImpl extends LastLocationLogDao {
  public final RoomDatabase __db;

  // Adapter behind insertLog. OR IGNORE drops, without error, a row that breaks a constraint, so
  // the row already stored stays as it was.
  public final EntityInsertionAdapter __insertIgnoreAdapterOfLocalLastLocationLog;

  public final EntityInsertionAdapter __insertReplaceAdapterOfLocalLastLocationLog;

  public final EntityDeletionOrUpdateAdapter __deleteAdapterOfLocalLastLocationLog;

  // Adapter behind updateLog. Its WHERE clause matches on lastLocationDateTimeUTCLong.
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalLastLocationLog;

  // Shared statement for deleteAll. It has no parameters and no WHERE clause.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LastLocationLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfLocalLastLocationLog = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalLastLocationLog` (`lastLocationDateTimeUTCLong`,`lastLocationLatitude`,`lastLocationLongitude`,`lastLocationLogDateTimeUTCLong`,`locationHorizontalAccuracy`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalLastLocationLog) value);
      }

      // Latitude and longitude are bound as doubles. The accuracy is a nullable Integer, widened
      // to long when present.
      public void bind(SupportSQLiteStatement stmt, LocalLastLocationLog value) {
        stmt.bindLong(1, value.getLastLocationDateTimeUTCLong());
        stmt.bindDouble(2, value.getLastLocationLatitude());
        stmt.bindDouble(3, value.getLastLocationLongitude());
        stmt.bindLong(4, value.getLastLocationLogDateTimeUTCLong());
        // A null accuracy is stored as SQL NULL, so getFirst can tell an unknown accuracy apart
        // from 0.
        if (value.getLocationHorizontalAccuracy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLocationHorizontalAccuracy());
        }
      }
    };
    this.__insertReplaceAdapterOfLocalLastLocationLog = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalLastLocationLog` (`lastLocationDateTimeUTCLong`,`lastLocationLatitude`,`lastLocationLongitude`,`lastLocationLogDateTimeUTCLong`,`locationHorizontalAccuracy`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalLastLocationLog) value);
      }

      public void bind(SupportSQLiteStatement stmt, LocalLastLocationLog value) {
        stmt.bindLong(1, value.getLastLocationDateTimeUTCLong());
        stmt.bindDouble(2, value.getLastLocationLatitude());
        stmt.bindDouble(3, value.getLastLocationLongitude());
        stmt.bindLong(4, value.getLastLocationLogDateTimeUTCLong());
        if (value.getLocationHorizontalAccuracy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLocationHorizontalAccuracy());
        }
      }
    };
    this.__deleteAdapterOfLocalLastLocationLog = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalLastLocationLog` WHERE `lastLocationDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalLastLocationLog) value);
      }

      public void bind(SupportSQLiteStatement stmt, LocalLastLocationLog value) {
        stmt.bindLong(1, value.getLastLocationDateTimeUTCLong());
      }
    };
    this.__updateAdapterOfLocalLastLocationLog = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalLastLocationLog` SET `lastLocationDateTimeUTCLong` = ?,`lastLocationLatitude` = ?,`lastLocationLongitude` = ?,`lastLocationLogDateTimeUTCLong` = ?,`locationHorizontalAccuracy` = ? WHERE `lastLocationDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalLastLocationLog) value);
      }

      // Six parameters: the five SET values, then the key again for the WHERE clause.
      public void bind(SupportSQLiteStatement stmt, LocalLastLocationLog value) {
        stmt.bindLong(1, value.getLastLocationDateTimeUTCLong());
        stmt.bindDouble(2, value.getLastLocationLatitude());
        stmt.bindDouble(3, value.getLastLocationLongitude());
        stmt.bindLong(4, value.getLastLocationLogDateTimeUTCLong());
        if (value.getLocationHorizontalAccuracy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLocationHorizontalAccuracy());
        }
        // Bound from the same getter as parameter 1. For example, if the stored row has time 100,
        // updating with an entity whose time is 200 changes no rows.
        stmt.bindLong(6, value.getLastLocationDateTimeUTCLong());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalLastLocationLog";
        return _query;
      }
    };
  }

  public static List getConverters() {
    return Collections.emptyList();
  }

  // The cast means a wrong entity type throws ClassCastException before the transaction begins.
  @Override
  public void update(Object entity) {
    updateLog((LocalLastLocationLog) entity);
  }

  @Override
  public long insert(Object entity) {
    return insertLog((LocalLastLocationLog) entity);
  }

  // Runs in its own transaction. Returns the new rowid, or -1 when OR IGNORE skipped the row.
  public long insertLog(final LocalLastLocationLog localLastLocationLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertIgnoreAdapterOfLocalLastLocationLog.insertAndReturnId(localLastLocationLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The affected-row count from handle is discarded, so an update that matches no row passes
  // silently.
  public void updateLog(final LocalLastLocationLog localLastLocationLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalLastLocationLog.handle(localLastLocationLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the transaction and returned in the outer finally, so the shared statement
    // is released even when the delete throws.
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
  public LocalLastLocationLog getFirst() {
    // The query has no ORDER BY, so when several rows exist the one returned follows SQLite's scan
    // order.
    final String _sql = "SELECT * FROM LocalLastLocationLog LIMIT 1";
    // The query takes zero bind arguments; release in the finally block returns the pooled object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLastLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocationDateTimeUTCLong");
      final int _cursorIndexOfLastLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocationLatitude");
      final int _cursorIndexOfLastLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocationLongitude");
      final int _cursorIndexOfLastLocationLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocationLogDateTimeUTCLong");
      final int _cursorIndexOfLocationHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracy");
      final LocalLastLocationLog _result;
      // moveToFirst is false on an empty table, which makes the method return null, so callers
      // must check for it.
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
        // Checked before getInt, so a stored NULL comes back as null and not as a number.
        if (_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracy)) {
          _tmpLocationHorizontalAccuracy = null;
        } else {
          _tmpLocationHorizontalAccuracy = _cursor.getInt(_cursorIndexOfLocationHorizontalAccuracy);
        }
        _result = new LocalLastLocationLog(_tmpLastLocationDateTimeUTCLong,_tmpLastLocationLatitude,_tmpLastLocationLongitude,_tmpLastLocationLogDateTimeUTCLong,_tmpLocationHorizontalAccuracy);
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
