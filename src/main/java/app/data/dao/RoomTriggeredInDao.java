/*
 * Keeps LocalVehicleTriggeredIn rows, each a long timestamp plus a device identifier, through
 * Room's support SQLite API. The constructor compiles insert, update, clear-all and per-device
 * delete SQL once into final fields. The two delete methods borrow and return shared statements
 * inside their own transactions, and insertTriggeredIn and updateTriggeredIn wrap the adapters the
 * same way. getAll maps every row, while getLatest maps at most one, chosen by highest timestamp,
 * and returns null for an empty table. The generic insert and update entry points cast their
 * argument and delegate.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleTriggeredIn;

@SuppressWarnings("unchecked")
public final class RoomTriggeredInDao extends TriggeredInDao {
  public final RoomDatabase __db;

  /**
   * Adapter behind insertTriggeredIn. With OR IGNORE, a row that breaks a uniqueness constraint is
   * skipped and the stored one is kept.
   */
  public final EntityInsertionAdapter<LocalVehicleTriggeredIn> __insertionAdapterOfLocalVehicleTriggeredIn;

  public final EntityInsertionAdapter<LocalVehicleTriggeredIn> __insertionAdapterOfLocalVehicleTriggeredIn_1;

  public final EntityDeletionOrUpdateAdapter<LocalVehicleTriggeredIn> __deletionAdapterOfLocalVehicleTriggeredIn;

  /**
   * Adapter behind updateTriggeredIn. It matches on triggeredDeviceIdentifier alone, so in effect
   * it replaces that device's timestamp.
   */
  public final EntityDeletionOrUpdateAdapter<LocalVehicleTriggeredIn> __updateAdapterOfLocalVehicleTriggeredIn;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement reused by deleteByDeviceIdentifier; each acquire is paired with a release in
   * finally.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceIdentifier;

  public RoomTriggeredInDao(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfLocalVehicleTriggeredIn = new EntityInsertionAdapter<LocalVehicleTriggeredIn>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalVehicleTriggeredIn` (`triggeredDateTimeUTCLong`,`triggeredDeviceIdentifier`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVehicleTriggeredIn value) {
        // Position 1 is the timestamp, bound as a long without a null check; the identifier at
        // position 2 becomes SQL NULL when absent.
        stmt.bindLong(1, value.getTriggeredDateTimeUTCLong());
        if (value.getTriggeredDeviceIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTriggeredDeviceIdentifier());
        }
      }
    };
    this.__insertionAdapterOfLocalVehicleTriggeredIn_1 = new EntityInsertionAdapter<LocalVehicleTriggeredIn>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalVehicleTriggeredIn` (`triggeredDateTimeUTCLong`,`triggeredDeviceIdentifier`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVehicleTriggeredIn value) {
        stmt.bindLong(1, value.getTriggeredDateTimeUTCLong());
        if (value.getTriggeredDeviceIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTriggeredDeviceIdentifier());
        }
      }
    };
    this.__deletionAdapterOfLocalVehicleTriggeredIn = new EntityDeletionOrUpdateAdapter<LocalVehicleTriggeredIn>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalVehicleTriggeredIn` WHERE `triggeredDeviceIdentifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVehicleTriggeredIn value) {
        if (value.getTriggeredDeviceIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTriggeredDeviceIdentifier());
        }
      }
    };
    this.__updateAdapterOfLocalVehicleTriggeredIn = new EntityDeletionOrUpdateAdapter<LocalVehicleTriggeredIn>(__db) {
      @Override
      public String createQuery() {
        // For example, a stored row (100, D1) and an entity (250, D1) leave the row as (250, D1).
        // The identifier is both set and matched, so it cannot change through this update.
        return "UPDATE OR ABORT `LocalVehicleTriggeredIn` SET `triggeredDateTimeUTCLong` = ?,`triggeredDeviceIdentifier` = ? WHERE `triggeredDeviceIdentifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVehicleTriggeredIn value) {
        stmt.bindLong(1, value.getTriggeredDateTimeUTCLong());
        if (value.getTriggeredDeviceIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTriggeredDeviceIdentifier());
        }
        // Position 3 is the WHERE key. A null identifier binds NULL, which equals no row, so
        // nothing is updated.
        if (value.getTriggeredDeviceIdentifier() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTriggeredDeviceIdentifier());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalVehicleTriggeredIn";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDeviceIdentifier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalVehicleTriggeredIn WHERE triggeredDeviceIdentifier = ?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Object o) {
    // An argument that is not a LocalVehicleTriggeredIn throws ClassCastException before the
    // database is touched.
    return insertTriggeredIn((LocalVehicleTriggeredIn) o);
  }

  @Override
  public void update(final Object o) {
    updateTriggeredIn((LocalVehicleTriggeredIn) o);
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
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
  public void deleteByDeviceIdentifier(String deviceIdentifier) {
    __db.assertNotMainThread();
    // Acquired before the try, so the outer finally only releases what this call holds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceIdentifier.acquire();
    int _argIndex = 1;
    // A null identifier binds NULL, and NULL = NULL is not true in SQL, so rows with no identifier
    // are never deleted here.
    if (deviceIdentifier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceIdentifier);
    }
    try {
      __db.beginTransaction();
      try {
        // A throw here skips setTransactionSuccessful, so endTransaction rolls the delete back.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByDeviceIdentifier.release(_stmt);
    }
  }

  @Override
  public List<LocalVehicleTriggeredIn> getAll() {
    // No ORDER BY, so row order is whatever SQLite returns; getLatest is the way to get the row
    // with the highest timestamp.
    final String _sql = "SELECT * FROM LocalVehicleTriggeredIn";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTriggeredDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeredDateTimeUTCLong");
      final int _cursorIndexOfTriggeredDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeredDeviceIdentifier");
      // Presized from the cursor's row count; an empty table gives an empty list, never null.
      final List<LocalVehicleTriggeredIn> _result = new ArrayList<LocalVehicleTriggeredIn>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalVehicleTriggeredIn _item;
        final long _tmpTriggeredDateTimeUTCLong;
        _tmpTriggeredDateTimeUTCLong = _cursor.getLong(_cursorIndexOfTriggeredDateTimeUTCLong);
        final String _tmpTriggeredDeviceIdentifier;
        if (_cursor.isNull(_cursorIndexOfTriggeredDeviceIdentifier)) {
          _tmpTriggeredDeviceIdentifier = null;
        } else {
          _tmpTriggeredDeviceIdentifier = _cursor.getString(_cursorIndexOfTriggeredDeviceIdentifier);
        }
        _item = new LocalVehicleTriggeredIn(_tmpTriggeredDateTimeUTCLong,_tmpTriggeredDeviceIdentifier);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalVehicleTriggeredIn getLatest() {
    // Sorting descending and limiting to one yields the row with the largest timestamp; for
    // example, timestamps 100, 250 and 180 return the 250 row. When several rows share the top
    // value, the query does not fix which one comes back.
    final String _sql = "SELECT * FROM LocalVehicleTriggeredIn ORDER BY triggeredDateTimeUTCLong DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTriggeredDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeredDateTimeUTCLong");
      final int _cursorIndexOfTriggeredDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeredDeviceIdentifier");
      final LocalVehicleTriggeredIn _result;
      // moveToFirst is false only when the query found no row.
      if(_cursor.moveToFirst()) {
        final long _tmpTriggeredDateTimeUTCLong;
        _tmpTriggeredDateTimeUTCLong = _cursor.getLong(_cursorIndexOfTriggeredDateTimeUTCLong);
        final String _tmpTriggeredDeviceIdentifier;
        if (_cursor.isNull(_cursorIndexOfTriggeredDeviceIdentifier)) {
          _tmpTriggeredDeviceIdentifier = null;
        } else {
          _tmpTriggeredDeviceIdentifier = _cursor.getString(_cursorIndexOfTriggeredDeviceIdentifier);
        }
        _result = new LocalVehicleTriggeredIn(_tmpTriggeredDateTimeUTCLong,_tmpTriggeredDeviceIdentifier);
      } else {
        // An empty table gives null here, so callers must handle a null result.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are returned even when mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public long insertTriggeredIn(final LocalVehicleTriggeredIn localVehicleTriggeredIn) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE dropped a conflicting row.
      long _result = __insertionAdapterOfLocalVehicleTriggeredIn.insertAndReturnId(localVehicleTriggeredIn);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void updateTriggeredIn(final LocalVehicleTriggeredIn localVehicleTriggeredIn) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded; an identifier with no stored row updates
      // nothing and raises no error.
      __updateAdapterOfLocalVehicleTriggeredIn.handle(localVehicleTriggeredIn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
