/*
 * Reads and writes the stored sign-in record in the LocalAuthentication table through Room. The
 * constructor builds one statement object per kind of write. The insert and update adapters bind
 * the seven columns in table order, with SQL NULL for null strings and the debug flag as 0 or 1.
 * insert, update and deleteAll each run their statement inside a transaction of their own.
 * fetchAuthentication and queryAuthenticationLiveData run the same query and map its first row
 * into a LocalAuthentication in the same way: the first runs once on the calling thread, the
 * second again after every change to the table.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.LocalAuthentication;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalAuthenticationDao extends AuthenticationBaseDao {
  /**
   * The database that every adapter and query here runs against; it also supplies the transactions
   * and the invalidation tracker behind the LiveData query.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter used by insert: with INSERT OR IGNORE, a row that breaks a key or uniqueness
   * constraint is skipped and the stored row is kept.
   */
  public final EntityInsertionAdapter<LocalAuthentication> __insertionAdapterOfLocalAuthentication;

  /**
   * Same column binding as the adapter above but with INSERT OR REPLACE, which deletes the
   * conflicting row and writes the new one in its place.
   */
  public final EntityInsertionAdapter<LocalAuthentication> __insertionAdapterOfLocalAuthentication_1;

  /**
   * Deletes the row whose userId equals the entity's userId.
   */
  public final EntityDeletionOrUpdateAdapter<LocalAuthentication> __deletionAdapterOfLocalAuthentication;

  /**
   * Update adapter used by update; the entity's userId selects the row it overwrites.
   */
  public final EntityDeletionOrUpdateAdapter<LocalAuthentication> __updateAdapterOfLocalAuthentication;

  /**
   * A reusable compiled statement for deleteAll, which must be acquired before each use and
   * released afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocalAuthenticationDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalAuthentication = new EntityInsertionAdapter<LocalAuthentication>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalAuthentication` (`userId`,`userFirstName`,`userEmailAddress`,`userApiToken`,`userCode`,`userInDebugMode`,`userSettingsCode`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LocalAuthentication value) {
        // Placeholders 1 to 7 follow the column list in createQuery, so changing one order without
        // the other writes values into the wrong columns. Null strings are bound with bindNull
        // because bindString does not accept null.
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getUserFirstName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserFirstName());
        }
        if (value.getUserEmailAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserEmailAddress());
        }
        if (value.getUserApiToken() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserApiToken());
        }
        if (value.getUserCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserCode());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers below turn any non-zero value back into true.
        final int _tmp = value.isUserInDebugMode() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (value.getUserSettingsCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUserSettingsCode());
        }
      }
    };
    this.__insertionAdapterOfLocalAuthentication_1 = new EntityInsertionAdapter<LocalAuthentication>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalAuthentication` (`userId`,`userFirstName`,`userEmailAddress`,`userApiToken`,`userCode`,`userInDebugMode`,`userSettingsCode`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LocalAuthentication value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getUserFirstName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserFirstName());
        }
        if (value.getUserEmailAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserEmailAddress());
        }
        if (value.getUserApiToken() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserApiToken());
        }
        if (value.getUserCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserCode());
        }
        final int _tmp = value.isUserInDebugMode() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (value.getUserSettingsCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUserSettingsCode());
        }
      }
    };
    this.__deletionAdapterOfLocalAuthentication = new EntityDeletionOrUpdateAdapter<LocalAuthentication>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalAuthentication` WHERE `userId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LocalAuthentication value) {
        // A null userId binds NULL, and userId = NULL is never true in SQL, so an entity with a
        // null userId deletes nothing.
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfLocalAuthentication = new EntityDeletionOrUpdateAdapter<LocalAuthentication>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites all seven columns, userId included. OR ABORT rolls back just this
        // statement on a constraint failure and raises an error.
        return "UPDATE OR ABORT `LocalAuthentication` SET `userId` = ?,`userFirstName` = ?,`userEmailAddress` = ?,`userApiToken` = ?,`userCode` = ?,`userInDebugMode` = ?,`userSettingsCode` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LocalAuthentication value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getUserFirstName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserFirstName());
        }
        if (value.getUserEmailAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserEmailAddress());
        }
        if (value.getUserApiToken() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserApiToken());
        }
        if (value.getUserCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserCode());
        }
        final int _tmp = value.isUserInDebugMode() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (value.getUserSettingsCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUserSettingsCode());
        }
        // Placeholder 8 is the WHERE key and takes the same userId as placeholder 1, so an update
        // can never change a row's userId. An entity whose userId matches no row changes nothing.
        if (value.getUserId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalAuthentication";
        return _query;
      }
    };
  }

  // This DAO relies on no type converters.
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty, immutable list.
    return Collections.emptyList();
  }

  @Override
  public long insert(final LocalAuthentication authentication) {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the new row's id. When OR IGNORE skips the row, Android reports -1 instead.
      final long _result = __insertionAdapterOfLocalAuthentication.insertAndReturnId(authentication);
      // Marking success before endTransaction is what commits the insert; if the insert throws,
      // this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalAuthentication authentication) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle runs the bound UPDATE and returns the number of rows changed. That count is dropped
      // here, so a caller cannot tell an update that matched a row from one that matched nothing.
      __updateAdapterOfLocalAuthentication.handle(authentication);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The statement is taken before the transaction starts and handed back in the outer finally,
    // so it is released even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row, so fetchAuthentication returns null afterwards until a new record is
        // inserted.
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
   * Blocks the calling thread until the row has been read.
   */
  @Override
  public LocalAuthentication fetchAuthentication() {
    // With LIMIT 1 and no ORDER BY, SQLite returns whichever row it reaches first when the table
    // holds more than one.
    final String _sql = "SELECT * FROM LocalAuthentication LIMIT 1";
    // The query has no arguments to bind, hence the 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // false keeps the cursor as returned instead of copying it into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if the result lacks one of these columns.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
      final int _cursorIndexOfUserEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmailAddress");
      final int _cursorIndexOfUserApiToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userApiToken");
      final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userCode");
      final int _cursorIndexOfUserInDebugMode = CursorUtil.getColumnIndexOrThrow(_cursor, "userInDebugMode");
      final int _cursorIndexOfUserSettingsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userSettingsCode");
      final LocalAuthentication _result;
      // moveToFirst is false on an empty table, and the method then returns null instead of an
      // object, so every caller must handle null.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpUserFirstName;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUserFirstName = null;
        } else {
          _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        final String _tmpUserEmailAddress;
        if (_cursor.isNull(_cursorIndexOfUserEmailAddress)) {
          _tmpUserEmailAddress = null;
        } else {
          _tmpUserEmailAddress = _cursor.getString(_cursorIndexOfUserEmailAddress);
        }
        final String _tmpUserApiToken;
        if (_cursor.isNull(_cursorIndexOfUserApiToken)) {
          _tmpUserApiToken = null;
        } else {
          _tmpUserApiToken = _cursor.getString(_cursorIndexOfUserApiToken);
        }
        final String _tmpUserCode;
        if (_cursor.isNull(_cursorIndexOfUserCode)) {
          _tmpUserCode = null;
        } else {
          _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        }
        final boolean _tmpUserInDebugMode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUserInDebugMode);
        _tmpUserInDebugMode = _tmp != 0;
        final String _tmpUserSettingsCode;
        if (_cursor.isNull(_cursorIndexOfUserSettingsCode)) {
          _tmpUserSettingsCode = null;
        } else {
          _tmpUserSettingsCode = _cursor.getString(_cursorIndexOfUserSettingsCode);
        }
        // The arguments follow the table's column order and must match the order of
        // LocalAuthentication's constructor parameters.
        _result = new LocalAuthentication(_tmpUserId,_tmpUserFirstName,_tmpUserEmailAddress,_tmpUserApiToken,_tmpUserCode,_tmpUserInDebugMode,_tmpUserSettingsCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released for reuse on every path: a row found, an
      // empty table, or an exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<LocalAuthentication> queryAuthenticationLiveData() {
    final String _sql = "SELECT * FROM LocalAuthentication LIMIT 1";
    // Acquired once and reused on every run of call below; it is not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker runs call again after each change to the LocalAuthentication table
    // while the LiveData is active, and the result is posted to observers. The query runs on a
    // background executor rather than on the caller's thread, which is why no main-thread check
    // appears here; false means it runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocalAuthentication"}, false, new Callable<LocalAuthentication>() {
      @Override
      public LocalAuthentication call() {
        // Runs the same SQL as fetchAuthentication and maps the first row in the same way.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmailAddress");
          final int _cursorIndexOfUserApiToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userApiToken");
          final int _cursorIndexOfUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userCode");
          final int _cursorIndexOfUserInDebugMode = CursorUtil.getColumnIndexOrThrow(_cursor, "userInDebugMode");
          final int _cursorIndexOfUserSettingsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userSettingsCode");
          final LocalAuthentication _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpUserFirstName;
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _tmpUserFirstName = null;
            } else {
              _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            final String _tmpUserEmailAddress;
            if (_cursor.isNull(_cursorIndexOfUserEmailAddress)) {
              _tmpUserEmailAddress = null;
            } else {
              _tmpUserEmailAddress = _cursor.getString(_cursorIndexOfUserEmailAddress);
            }
            final String _tmpUserApiToken;
            if (_cursor.isNull(_cursorIndexOfUserApiToken)) {
              _tmpUserApiToken = null;
            } else {
              _tmpUserApiToken = _cursor.getString(_cursorIndexOfUserApiToken);
            }
            final String _tmpUserCode;
            if (_cursor.isNull(_cursorIndexOfUserCode)) {
              _tmpUserCode = null;
            } else {
              _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
            }
            final boolean _tmpUserInDebugMode;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUserInDebugMode);
            _tmpUserInDebugMode = _tmp != 0;
            final String _tmpUserSettingsCode;
            if (_cursor.isNull(_cursorIndexOfUserSettingsCode)) {
              _tmpUserSettingsCode = null;
            } else {
              _tmpUserSettingsCode = _cursor.getString(_cursorIndexOfUserSettingsCode);
            }
            _result = new LocalAuthentication(_tmpUserId,_tmpUserFirstName,_tmpUserEmailAddress,_tmpUserApiToken,_tmpUserCode,_tmpUserInDebugMode,_tmpUserSettingsCode);
          } else {
            _result = null;
          }
          // null when the table is empty, and observers receive that null.
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays acquired for the next one.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Release is tied to the garbage collection of the callable, because the statement must
        // outlive every run of the LiveData query.
        _statement.release();
      }
    });
  }
}
