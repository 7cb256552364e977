/*
 * Stores and reads LocalConduct rows through Room. One insertion adapter and one update adapter
 * turn an entity into bound SQL, and three shared statements clear the table, set a key's count
 * and date, or add one to a key's count. insertConduct, updateConduct, deleteAll, incrementCount
 * and updateCountAndDate each begin a transaction on __db, mark it successful only after the
 * statement runs, and end it in finally, so an exception rolls the write back. The two reads bind
 * a RoomSQLiteQuery, walk its cursor, then close the cursor and release the query in finally.
 * update and insert forward to updateConduct and insertConduct.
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

import za.co.elrebex.triplogbookandroid.data.entities.LocalConduct;

public final class ConductDaoImpl extends ConductDao {
  /**
   * Database shared by every adapter and statement built in the constructor and by each query
   * method.
   */
  public final RoomDatabase __db;

  /**
   * Adapter behind insertConduct; with OR IGNORE, SQLite skips a row that breaks a table
   * constraint instead of failing the call.
   */
  public final EntityInsertionAdapter<LocalConduct> __insertionAdapterOfLocalConduct;

  public final EntityInsertionAdapter<LocalConduct> __insertionAdapterOfLocalConduct_1;

  public final EntityDeletionOrUpdateAdapter<LocalConduct> __deletionAdapterOfLocalConduct;

  /**
   * Adapter behind updateConduct; it finds the row by the entity's own key, so it can rewrite the
   * count and date but cannot move a row to a different key.
   */
  public final EntityDeletionOrUpdateAdapter<LocalConduct> __updateAdapterOfLocalConduct;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement for updateCountAndDate; acquire hands out a compiled statement and release
   * gives it back for the next call.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateCountAndDate;

  /**
   * Shared statement for incrementCount; the + 1 runs inside SQLite, so the new count comes from
   * the stored value rather than from a value the caller read earlier.
   */
  public final SharedSQLiteStatement __preparedStmtOfIncrementCount;

  /**
   * Adapters and statements are created once here and reused by every later call.
   */
  public ConductDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalConduct = new EntityInsertionAdapter<LocalConduct>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes: 1 is the count, 2 the key, 3 the last date.
        return "INSERT OR IGNORE INTO `LocalConduct` (`conductCount`,`conductKey`,`conductLastDateUTCLong`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalConduct value) {
        statement.bindLong(1, value.getConductCount());
        // A null key is bound as SQL NULL rather than passed to bindString.
        if (value.getConductKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getConductKey());
        }
        statement.bindLong(3, value.getConductLastDateUTCLong());
      }
    };
    this.__insertionAdapterOfLocalConduct_1 = new EntityInsertionAdapter<LocalConduct>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalConduct` (`conductCount`,`conductKey`,`conductLastDateUTCLong`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalConduct value) {
        statement.bindLong(1, value.getConductCount());
        if (value.getConductKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getConductKey());
        }
        statement.bindLong(3, value.getConductLastDateUTCLong());
      }
    };
    this.__deletionAdapterOfLocalConduct = new EntityDeletionOrUpdateAdapter<LocalConduct>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalConduct` WHERE `conductKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalConduct value) {
        if (value.getConductKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getConductKey());
        }
      }
    };
    this.__updateAdapterOfLocalConduct = new EntityDeletionOrUpdateAdapter<LocalConduct>(__db) {
      @Override
      public String createQuery() {
        // The key is bound twice, as the new value at index 2 and as the WHERE match at index 4,
        // so the SET writes back the same key.
        return "UPDATE OR ABORT `LocalConduct` SET `conductCount` = ?,`conductKey` = ?,`conductLastDateUTCLong` = ? WHERE `conductKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalConduct value) {
        statement.bindLong(1, value.getConductCount());
        if (value.getConductKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getConductKey());
        }
        statement.bindLong(3, value.getConductLastDateUTCLong());
        if (value.getConductKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getConductKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalConduct";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCountAndDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is count, date, key, which is the order updateCountAndDate binds them
        // in.
        final String _query = "UPDATE LocalConduct SET conductCount = ?, conductLastDateUTCLong = ? WHERE conductKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LocalConduct SET conductCount = conductCount + 1, conductLastDateUTCLong = ? WHERE conductKey = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list; the raw List type means callers assign it to a typed
   * list with no compile-time element check.
   */
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  /**
   * Forwards to updateConduct, so this entry point and the named method run the same transaction.
   */
  @Override
  public void update(final LocalConduct log) {
    updateConduct(log);
  }

  /**
   * Forwards to insertConduct and returns its row id.
   */
  @Override
  public long insert(final LocalConduct log) {
    return insertConduct(log);
  }

  /**
   * Runs the OR IGNORE insert in its own transaction and returns the row id that insertAndReturnId
   * reports.
   */
  public long insertConduct(final LocalConduct log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLocalConduct.insertAndReturnId(log);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all three columns of the row whose key equals log's key; when no row matches, nothing
   * changes and no error is raised.
   */
  public void updateConduct(final LocalConduct log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalConduct.handle(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, after the transaction has ended, so it goes
    // back to the shared holder even when the delete throws.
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

  /**
   * Adds one to the stored count and replaces the last date; e.g. a row with count 3 becomes count
   * 4 with date newDate. A key with no row stays absent, and a null key matches nothing because
   * key = NULL is never true in SQL.
   */
  @Override
  public void incrementCount(final String key, final long newDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementCount.acquire();
    // Indexes follow the SQL placeholders: the date first, then the key.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newDate);
    _argIndex = 2;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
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
      __preparedStmtOfIncrementCount.release(_stmt);
    }
  }

  /**
   * Sets the count outright instead of adding to it; e.g. a stored count of 7 with newCount 2 ends
   * at 2. The date is replaced the same way, and an unknown or null key changes no row.
   */
  @Override
  public void updateCountAndDate(final String key, final int newCount, final long newDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCountAndDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, newDate);
    _argIndex = 3;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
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
      __preparedStmtOfUpdateCountAndDate.release(_stmt);
    }
  }

  /**
   * Reads every row into a new list; the SQL has no ORDER BY, so the list is in whatever order
   * SQLite returns.
   */
  @Override
  public List<LocalConduct> getAll() {
    final String _sql = "SELECT * FROM LocalConduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing.
      final int _cursorIndexOfConductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conductCount");
      final int _cursorIndexOfConductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "conductKey");
      final int _cursorIndexOfConductLastDateUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "conductLastDateUTCLong");
      // Sized to the cursor's row count so the list does not grow while it fills; an empty table
      // gives an empty list.
      final List<LocalConduct> _result = new ArrayList<LocalConduct>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalConduct _item;
        final int _tmpConductCount;
        _tmpConductCount = _cursor.getInt(_cursorIndexOfConductCount);
        final String _tmpConductKey;
        // The key column may hold NULL, so it is checked before getString and kept as a Java null.
        if (_cursor.isNull(_cursorIndexOfConductKey)) {
          _tmpConductKey = null;
        } else {
          _tmpConductKey = _cursor.getString(_cursorIndexOfConductKey);
        }
        final long _tmpConductLastDateUTCLong;
        _tmpConductLastDateUTCLong = _cursor.getLong(_cursorIndexOfConductLastDateUTCLong);
        // Constructor arguments go in the order count, key, date.
        _item = new LocalConduct(_tmpConductCount,_tmpConductKey,_tmpConductLastDateUTCLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows whose conductKey equals key; it does not read the conductCount column, so a
   * single matching row with count 5 gives 1, and no match gives 0.
   */
  @Override
  public int getCountByKey(final String key) {
    final String _sql = "SELECT COUNT(*) FROM LocalConduct WHERE conductKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, so the value is read from column 0;
      // the 0 fallback covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    /**
     * Passes the SQL to DaoSupport.write with the date and then the key, matching the placeholder
     * order; the count column is not in the SET, so its stored value is left as it is.
     */
    @Override
    public void updateLastDate(String key, long dateUTCLong) {
        DaoSupport.write(__db, "UPDATE LocalConduct SET conductLastDateUTCLong = ? WHERE conductKey = ?", dateUTCLong, key);
    }
}
