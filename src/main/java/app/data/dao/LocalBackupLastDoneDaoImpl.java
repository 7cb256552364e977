/*
 * Implements the last-backup DAO with Room over the LocalBackupLastDone table, which holds a long
 * timestamp column and a nullable file-name column. The constructor builds one statement object
 * for each kind of write. Each write method borrows one of these and runs it inside a transaction
 * on __db. The base interface's insert and update cast their Object argument and route to the
 * typed methods. getLastBackupDone returns LiveData that re-reads the first row whenever Room
 * reports a change to the table.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.LocalBackupLastDone;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalBackupLastDoneDaoImpl extends LocalBackupLastDoneDao {
  // Every adapter and shared statement below is bound to this database, and every transaction in
  // this class begins and ends on it.
  public final RoomDatabase __db;

  // Used by insertBackupLastDone. OR IGNORE makes SQLite skip a row that breaks a table constraint
  // instead of raising an error.
  public final EntityInsertionAdapter __insertAdapterOfLocalBackupLastDone;

  // OR REPLACE deletes any row that conflicts with the new one and then writes the new one.
  public final EntityInsertionAdapter __insertOrReplaceAdapterOfLocalBackupLastDone;

  // Matches on the timestamp alone, so every row holding the entity's timestamp is deleted.
  public final EntityDeletionOrUpdateAdapter __deleteAdapterOfLocalBackupLastDone;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalBackupLastDone;

  // One compiled statement reused by deleteAll. Each acquire must be paired with a release so the
  // statement can be handed out again.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocalBackupLastDoneDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocalBackupLastDone = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalBackupLastDone` (`lastBackupDateTimeUTCLong`,`lastBackupFileName`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalBackupLastDone) entity);
      }

      // Placeholders follow the column list in createQuery: the timestamp goes at 1 and the file
      // name at 2. A null file name is stored as SQL NULL.
      public void bind(final SupportSQLiteStatement statement, final LocalBackupLastDone entity) {
        statement.bindLong(1, entity.getLastBackupDateTimeUtcLong());
        if (entity.getLastBackupFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLastBackupFileName());
        }
      }
    };
    this.__insertOrReplaceAdapterOfLocalBackupLastDone = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalBackupLastDone` (`lastBackupDateTimeUTCLong`,`lastBackupFileName`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalBackupLastDone) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final LocalBackupLastDone entity) {
        statement.bindLong(1, entity.getLastBackupDateTimeUtcLong());
        if (entity.getLastBackupFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLastBackupFileName());
        }
      }
    };
    this.__deleteAdapterOfLocalBackupLastDone = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalBackupLastDone` WHERE `lastBackupDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalBackupLastDone) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final LocalBackupLastDone entity) {
        statement.bindLong(1, entity.getLastBackupDateTimeUtcLong());
      }
    };
    this.__updateAdapterOfLocalBackupLastDone = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // The timestamp is both set and matched, so it never changes and only the file name is
        // rewritten. For example, an entity with timestamp 5000 and name b.zip renames every row
        // that holds 5000, and changes nothing if no row does. OR ABORT makes a constraint failure
        // throw, and the transaction around the call then rolls back.
        return "UPDATE OR ABORT `LocalBackupLastDone` SET `lastBackupDateTimeUTCLong` = ?,`lastBackupFileName` = ? WHERE `lastBackupDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalBackupLastDone) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final LocalBackupLastDone entity) {
        statement.bindLong(1, entity.getLastBackupDateTimeUtcLong());
        if (entity.getLastBackupFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLastBackupFileName());
        }
        // The third placeholder is the WHERE match, and it gets the same timestamp as placeholder
        // 1.
        statement.bindLong(3, entity.getLastBackupDateTimeUtcLong());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM LocalBackupLastDone";
        return query;
      }
    };
  }

  @Override
  public long insert(final Object entity) {
    // Passing anything other than a LocalBackupLastDone throws ClassCastException here, before any
    // database work.
    return insertBackupLastDone((LocalBackupLastDone) entity);
  }

  @Override
  public void update(final Object entity) {
    updateBackupLastDone((LocalBackupLastDone) entity);
  }

  public long insertBackupLastDone(final LocalBackupLastDone backup) {
    // Room's guard against being called from inside a suspending transaction, checked before a
    // blocking transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Android's insert returns the new rowid, or -1 when OR IGNORE skipped the row.
      final long _result = __insertAdapterOfLocalBackupLastDone.insertAndReturnId(backup);
      // Setting success before endTransaction is what commits. If the insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void updateBackupLastDone(final LocalBackupLastDone backup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the UPDATE built by the update adapter and runs it.
      __updateAdapterOfLocalBackupLastDone.handle(backup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction and returned in the outer finally, so it is
    // released even when the delete or the commit throws.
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
  public LiveData getLastBackupDone() {
    // LIMIT 1 with no ORDER BY, so the row returned is whichever one SQLite yields first.
    final String _sql = "SELECT * FROM LocalBackupLastDone LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the Callable each time the listed table is invalidated, and observers receive
    // each fresh result. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocalBackupLastDone"}, false, new Callable<LocalBackupLastDone>() {
      @Override
      public LocalBackupLastDone call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLastBackupDateTimeUtcLong = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBackupDateTimeUTCLong");
          final int _cursorIndexOfLastBackupFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBackupFileName");
          final LocalBackupLastDone _result;
          // On an empty table moveToFirst is false, so the LiveData emits null.
          if (_cursor.moveToFirst()) {
            final long _tmpLastBackupDateTimeUtcLong;
            _tmpLastBackupDateTimeUtcLong = _cursor.getLong(_cursorIndexOfLastBackupDateTimeUtcLong);
            final String _tmpLastBackupFileName;
            if (_cursor.isNull(_cursorIndexOfLastBackupFileName)) {
              _tmpLastBackupFileName = null;
            } else {
              _tmpLastBackupFileName = _cursor.getString(_cursorIndexOfLastBackupFileName);
            }
            _result = new LocalBackupLastDone(_tmpLastBackupDateTimeUtcLong,_tmpLastBackupFileName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even on an exception, while the query object
          // stays alive for the next rerun.
          _cursor.close();
        }
      }

      // The same bound query serves every rerun, so it is released only when the Callable is
      // finalized and not after each call.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: every column maps directly to long or String, so no type converters are
  // needed.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
