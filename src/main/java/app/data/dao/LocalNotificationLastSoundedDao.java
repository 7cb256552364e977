/*
 * Stores and reads rows of the LocalNotificationLastSounded table, whose only column is
 * lastNotificationSoundDateTimeUTCLong, through a RoomDatabase. The constructor builds one
 * statement object per operation, all bound to the same database. insert and update run an adapter
 * inside a transaction, deleteAll borrows a pooled statement, and count reads one row by raw
 * query. Each public method first calls db.assertNotSuspendingTransaction(), and the Object
 * overloads cast and forward to the typed ones.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalNotificationLastSounded;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalNotificationLastSoundedDao extends DeleteAllCountDao {
  public final RoomDatabase db;

  /**
   * INSERT OR IGNORE: a row that breaks a constraint is skipped, and insertAndReturnId then
   * returns -1 instead of a row id.
   */
  public final EntityInsertionAdapter insertAdapter;

  /**
   * INSERT OR REPLACE: a conflicting row is removed and the new one is written in its place.
   */
  public final EntityInsertionAdapter insertOrReplaceAdapter;

  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Both placeholders receive the entity's one timestamp, so a call rewrites the rows holding that
   * value with that same value.
   */
  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public LocalNotificationLastSoundedDao(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalNotificationLastSounded` (`lastNotificationSoundDateTimeUTCLong`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalNotificationLastSounded) value);
      }

      public void bindValues(SupportSQLiteStatement statement,
          LocalNotificationLastSounded entity) {
        statement.bindLong(1, entity.getLastNotificationSoundDateTimeUTCLong());
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalNotificationLastSounded` (`lastNotificationSoundDateTimeUTCLong`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalNotificationLastSounded) value);
      }

      public void bindValues(SupportSQLiteStatement statement,
          LocalNotificationLastSounded entity) {
        statement.bindLong(1, entity.getLastNotificationSoundDateTimeUTCLong());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalNotificationLastSounded` WHERE `lastNotificationSoundDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalNotificationLastSounded) value);
      }

      public void bindValues(SupportSQLiteStatement statement,
          LocalNotificationLastSounded entity) {
        statement.bindLong(1, entity.getLastNotificationSoundDateTimeUTCLong());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalNotificationLastSounded` SET `lastNotificationSoundDateTimeUTCLong` = ? WHERE `lastNotificationSoundDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalNotificationLastSounded) value);
      }

      public void bindValues(SupportSQLiteStatement statement,
          LocalNotificationLastSounded entity) {
        statement.bindLong(1, entity.getLastNotificationSoundDateTimeUTCLong());
        statement.bindLong(2, entity.getLastNotificationSoundDateTimeUTCLong());
      }
    };
    // SharedSQLiteStatement compiles its query once and lends it out; every acquire() must be
    // paired with release(), or later callers compile a fresh copy.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM LocalNotificationLastSounded";
        return _query;
      }
    };
  }

  /**
   * Returns an immutable empty list because this table's single long column needs no type
   * converter.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(Object item) {
    // Casts and forwards to update(LocalNotificationLastSounded); any other argument type throws
    // ClassCastException.
    update((LocalNotificationLastSounded) item);
  }

  @Override
  public long insert(Object item) {
    return insert((LocalNotificationLastSounded) item);
  }

  @Override
  public void deleteAll() {
    // Throws if the calling thread is inside a suspending transaction, since this blocking call
    // begins its own.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // The statement is taken before this try and handed back in its finally, so it is returned
    // even when the delete throws. db.endTransaction() sits in the inner finally, so it also runs on failure.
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
  public long count() {
    // Returns the stored timestamp of at most one row. A table with one row holding 5000 gives
    // 5000; with several rows and no ORDER BY, SQLite chooses which row is read.
    final String _sql = "SELECT lastNotificationSoundDateTimeUTCLong FROM LocalNotificationLastSounded LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // false and null mean the cursor is not copied into memory and no cancellation signal is
    // attached.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // 0 when the table has no row
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the pooled query is handed back to RoomSQLiteQuery's
      // cache.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns insertAndReturnId's result: the new row's SQLite row id, or -1 when the OR IGNORE
   * insert was skipped.
   */
  public long insert(LocalNotificationLastSounded item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    long _result;
    // db.endTransaction() is in finally, so it always follows db.beginTransaction(), even when the insert throws.
    try {
      _result = insertAdapter.insertAndReturnId(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _result;
  }

  public void update(LocalNotificationLastSounded item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle() returns the number of rows changed, which is dropped here. A conflict under OR
      // ABORT throws, which skips setTransactionSuccessful so endTransaction rolls back.
      updateAdapter.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
