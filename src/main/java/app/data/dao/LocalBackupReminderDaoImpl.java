/*
 * Implements the backup-reminder DAO with Room over the LocalBackupReminder table, which holds a
 * long last-done timestamp and a nullable interval string. Writes borrow a prebuilt adapter or
 * shared statement and run inside a transaction on __db, which commits only once
 * setTransactionSuccessful is reached. Both reads use the same LIMIT 1 query. getBackupReminder
 * runs it once on the calling thread, and getBackupReminderLive reruns it whenever the table
 * changes. setLastDone rewrites the timestamp on every row and leaves the interval untouched.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import za.co.elrebex.triplogbookandroid.data.entities.LocalBackupReminder;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalBackupReminderDaoImpl extends LocalBackupReminderDao {
  public final RoomDatabase __db;

  // INSERT OR IGNORE: a row that breaks a constraint is skipped without an error, and
  // insertReminder then returns -1.
  public final EntityInsertionAdapter __insertAdapterOfLocalBackupReminder;

  // INSERT OR REPLACE: any conflicting row is deleted before the new one is written.
  public final EntityInsertionAdapter __insertOrReplaceAdapterOfLocalBackupReminder;

  // Deletes every row whose timestamp equals the entity's timestamp.
  public final EntityDeletionOrUpdateAdapter __deleteAdapterOfLocalBackupReminder;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalBackupReminder;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared by every setLastDone call. Its single placeholder is rebound on each call before the
  // statement runs.
  public final SharedSQLiteStatement __preparedStmtOfSetLastDone;

  public LocalBackupReminderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocalBackupReminder = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalBackupReminder` (`backupReminderLastDoneDateTimeUTCLong`,`backupReminderInterval`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalBackupReminder) entity);
      }

      // The timestamp binds at 1 and the interval at 2, in the order of createQuery's column list.
      // A null interval becomes SQL NULL.
      public void bind(final SupportSQLiteStatement statement, final LocalBackupReminder entity) {
        statement.bindLong(1, entity.getLastDoneDateTimeUtc());
        if (entity.getBackupReminderInterval() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBackupReminderInterval());
        }
      }
    };
    this.__insertOrReplaceAdapterOfLocalBackupReminder = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalBackupReminder` (`backupReminderLastDoneDateTimeUTCLong`,`backupReminderInterval`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalBackupReminder) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final LocalBackupReminder entity) {
        statement.bindLong(1, entity.getLastDoneDateTimeUtc());
        if (entity.getBackupReminderInterval() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBackupReminderInterval());
        }
      }
    };
    this.__deleteAdapterOfLocalBackupReminder = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalBackupReminder` WHERE `backupReminderLastDoneDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalBackupReminder) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final LocalBackupReminder entity) {
        statement.bindLong(1, entity.getLastDoneDateTimeUtc());
      }
    };
    this.__updateAdapterOfLocalBackupReminder = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // The timestamp is set and matched with the same value, so only the interval can change.
        // For example, an entity with timestamp 7000 and interval weekly rewrites the interval on
        // rows holding 7000 and does nothing if none do. OR ABORT turns a constraint failure into
        // an exception, and updateReminder's transaction then rolls back.
        return "UPDATE OR ABORT `LocalBackupReminder` SET `backupReminderLastDoneDateTimeUTCLong` = ?,`backupReminderInterval` = ? WHERE `backupReminderLastDoneDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalBackupReminder) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final LocalBackupReminder entity) {
        statement.bindLong(1, entity.getLastDoneDateTimeUtc());
        if (entity.getBackupReminderInterval() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBackupReminderInterval());
        }
        // The WHERE placeholder repeats the entity's timestamp from placeholder 1.
        statement.bindLong(3, entity.getLastDoneDateTimeUtc());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM LocalBackupReminder";
        return query;
      }
    };
    this.__preparedStmtOfSetLastDone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row's timestamp is set. On an empty table nothing is
        // written and no row is created.
        final String query = "UPDATE LocalBackupReminder SET backupReminderLastDoneDateTimeUTCLong = ?";
        return query;
      }
    };
  }

  @Override
  public long insert(final Object entity) {
    // The cast makes a wrong argument type fail with ClassCastException before a transaction
    // opens.
    return insertReminder((LocalBackupReminder) entity);
  }

  @Override
  public void update(final Object entity) {
    updateReminder((LocalBackupReminder) entity);
  }

  public long insertReminder(final LocalBackupReminder reminder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row, or -1 when OR IGNORE dropped it.
      final long _result = __insertAdapterOfLocalBackupReminder.insertAndReturnId(reminder);
      // Without this call endTransaction rolls back, which is what happens when the insert throws.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void updateReminder(final LocalBackupReminder reminder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the update adapter's UPDATE OR ABORT and executes it.
      __updateAdapterOfLocalBackupReminder.handle(reminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so a failure inside the transaction still
    // returns it for reuse.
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
  public LocalBackupReminder getBackupReminder() {
    final String _sql = "SELECT * FROM LocalBackupReminder LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query because this read blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLastDoneDateTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "backupReminderLastDoneDateTimeUTCLong");
      final int _cursorIndexOfBackupReminderInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "backupReminderInterval");
      final LocalBackupReminder _result;
      // No row means moveToFirst returns false, and the method returns null rather than an empty
      // object.
      if (_cursor.moveToFirst()) {
        final long _tmpLastDoneDateTimeUtc;
        _tmpLastDoneDateTimeUtc = _cursor.getLong(_cursorIndexOfLastDoneDateTimeUtc);
        final String _tmpBackupReminderInterval;
        // A SQL NULL interval becomes a null field instead of a string.
        if (_cursor.isNull(_cursorIndexOfBackupReminderInterval)) {
          _tmpBackupReminderInterval = null;
        } else {
          _tmpBackupReminderInterval = _cursor.getString(_cursorIndexOfBackupReminderInterval);
        }
        _result = new LocalBackupReminder(_tmpLastDoneDateTimeUtc,_tmpBackupReminderInterval);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query runs only once here, so both the cursor and the query object are released at
      // once. The live variant keeps its query until finalize.
      _statement.release();
    }
  }

  @Override
  public LiveData getBackupReminderLive() {
    final String _sql = "SELECT * FROM LocalBackupReminder LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the Callable whenever LocalBackupReminder is invalidated, so a setLastDone call
    // pushes a new value to observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocalBackupReminder"}, false, new Callable<LocalBackupReminder>() {
      @Override
      public LocalBackupReminder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLastDoneDateTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "backupReminderLastDoneDateTimeUTCLong");
          final int _cursorIndexOfBackupReminderInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "backupReminderInterval");
          final LocalBackupReminder _result;
          if (_cursor.moveToFirst()) {
            final long _tmpLastDoneDateTimeUtc;
            _tmpLastDoneDateTimeUtc = _cursor.getLong(_cursorIndexOfLastDoneDateTimeUtc);
            final String _tmpBackupReminderInterval;
            if (_cursor.isNull(_cursorIndexOfBackupReminderInterval)) {
              _tmpBackupReminderInterval = null;
            } else {
              _tmpBackupReminderInterval = _cursor.getString(_cursorIndexOfBackupReminderInterval);
            }
            _result = new LocalBackupReminder(_tmpLastDoneDateTimeUtc,_tmpBackupReminderInterval);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The query object is reused on the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing here, not in call, lets every rerun use the same bound query.
        _statement.release();
      }
    });
  }

  @Override
  public void setLastDone(final long lastDone) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastDone.acquire();
    int _argIndex = 1;
    // The single placeholder is the new timestamp. For example, setLastDone(9000) on a table with
    // two rows leaves both at 9000.
    _stmt.bindLong(_argIndex, lastDone);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returned even when the update or the commit throws, so the shared statement stays
      // available.
      __preparedStmtOfSetLastDone.release(_stmt);
    }
  }

  public static List getRequiredConverters() {
    // Returns an empty list: the columns are a long and a String, so no type converters are
    // involved.
    return Collections.emptyList();
  }
}
