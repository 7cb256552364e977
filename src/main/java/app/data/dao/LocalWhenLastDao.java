/*
 * Persists LocalWhenLast rows, each a timestamp, a String key and an opted-out flag, through a
 * RoomDatabase, and looks single rows up by key. The constructor builds insert, replace, delete
 * and update adapters plus a shared DELETE statement, with delete and update keyed on whenLastKey.
 * insert, update and deleteAll each run in their own transaction, while getByKey runs one read
 * query. The Object overloads cast and forward to the typed methods.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalWhenLast;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalWhenLastDao extends WhenLastDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter insertAdapter;

  public final EntityInsertionAdapter insertOrReplaceAdapter;

  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public LocalWhenLastDao(RoomDatabase __db) {
    this.db = __db;
    // INSERT OR IGNORE: a row that breaks a table constraint is not written, and insertAndReturnId
    // returns -1.
    this.insertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalWhenLast` (`whenLastDateUTCLong`,`whenLastKey`,`whenLastOptedOut`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalWhenLast) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalWhenLast entity) {
        statement.bindLong(1, entity.getWhenLastDateUTCLong());
        // A null key is bound as SQL NULL because bindString does not take null.
        if (entity.getWhenLastKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getWhenLastKey());
        }
        // Stored as 1 for opted out and 0 otherwise, since SQLite has no boolean column type.
        final int _tmp = entity.getWhenLastOptedOut() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    // INSERT OR REPLACE: a conflicting row is deleted and this one is written in its place.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalWhenLast` (`whenLastDateUTCLong`,`whenLastKey`,`whenLastOptedOut`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalWhenLast) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalWhenLast entity) {
        statement.bindLong(1, entity.getWhenLastDateUTCLong());
        if (entity.getWhenLastKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getWhenLastKey());
        }
        final int _tmp = entity.getWhenLastOptedOut() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    // Deletes by whenLastKey alone; the timestamp and flag of the passed entity play no part.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalWhenLast` WHERE `whenLastKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalWhenLast) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalWhenLast entity) {
        if (entity.getWhenLastKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWhenLastKey());
        }
      }
    };
    // whenLastKey is bound to both SET and WHERE, so an update finds the row by its own key and
    // rewrites its date and opted-out flag; a key with no row changes nothing.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalWhenLast` SET `whenLastDateUTCLong` = ?,`whenLastKey` = ?,`whenLastOptedOut` = ? WHERE `whenLastKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalWhenLast) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalWhenLast entity) {
        statement.bindLong(1, entity.getWhenLastDateUTCLong());
        if (entity.getWhenLastKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getWhenLastKey());
        }
        final int _tmp = entity.getWhenLastOptedOut() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getWhenLastKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getWhenLastKey());
        }
      }
    };
    // Compiled once and lent through acquire(); deleteAll releases it in finally so later calls
    // reuse the same statement.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM LocalWhenLast";
        return _query;
      }
    };
  }

  /**
   * An immutable empty list, because the long, String and boolean columns need no type converter.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(Object item) {
    // Casts to LocalWhenLast, so any other argument throws ClassCastException.
    update((LocalWhenLast) item);
  }

  @Override
  public long insert(Object item) {
    return insert((LocalWhenLast) item);
  }

  @Override
  public void deleteAll() {
    // Throws if called inside a suspending transaction, since this blocking method begins its own.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // The statement is handed back in the outer finally and db.endTransaction() runs in the inner one, so both
    // happen even if the delete throws.
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public LocalWhenLast getByKey(String key) {
    // LIMIT 1 stops after the first match, so if keys repeat, only one row comes back and SQLite
    // chooses which.
    final String _sql = "SELECT * FROM LocalWhenLast WHERE whenLastKey = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, and whenLastKey = NULL is never true in SQL. So getByKey(null)
    // returns null even when a row has a null key.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Each index lookup throws IllegalArgumentException if its column is missing from the SELECT
      // * result.
      final int _cursorIndexOfWhenLastDateUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "whenLastDateUTCLong");
      final int _cursorIndexOfWhenLastKey = CursorUtil.getColumnIndexOrThrow(_cursor, "whenLastKey");
      final int _cursorIndexOfWhenLastOptedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "whenLastOptedOut");
      final LocalWhenLast _result;
      // moveToFirst is false on an empty result, which is how a key with no row ends up as a null
      // return.
      if(_cursor.moveToFirst()) {
        final long _tmpWhenLastDateUTCLong;
        _tmpWhenLastDateUTCLong = _cursor.getLong(_cursorIndexOfWhenLastDateUTCLong);
        final String _tmpWhenLastKey;
        if (_cursor.isNull(_cursorIndexOfWhenLastKey)) {
          _tmpWhenLastKey = null;
        } else {
          _tmpWhenLastKey = _cursor.getString(_cursorIndexOfWhenLastKey);
        }
        final boolean _tmpWhenLastOptedOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWhenLastOptedOut);
        // Any non-zero value reads as opted out; 0 reads as not opted out.
        _tmpWhenLastOptedOut = _tmp != 0;
        _result = new LocalWhenLast(_tmpWhenLastDateUTCLong,_tmpWhenLastKey,_tmpWhenLastOptedOut);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes before the query goes back to RoomSQLiteQuery's pool, whether or not a
      // row was found.
      _cursor.close();
      _statement.release();
    }
  }

  public long insert(LocalWhenLast item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    long _result;
    // db.endTransaction() runs in finally, after db.beginTransaction(), even if the insert throws.
    try {
      // Returns the new row id, or -1 when the ignored insert wrote nothing.
      _result = insertAdapter.insertAndReturnId(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _result;
  }

  public void update(LocalWhenLast item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A conflict under OR ABORT throws before setTransactionSuccessful, so endTransaction rolls
      // the update back. The changed-row count from handle() is discarded.
      updateAdapter.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
