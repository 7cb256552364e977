/*
 * Implements the settings DAO with Room over LocalSetting, a key/value table of nullable strings
 * matched by settingKey. Most writes go through prebuilt adapters or a shared statement inside a
 * transaction on __db, while updateValue hands raw SQL and its arguments to DaoSupport.write.
 * getByKey and getAll read once on the calling thread. observeByKey, observeByKeys and
 * observeSettings return LiveData, and flowByKeys returns a coroutine Flow. The observable forms
 * bind their arguments once at call time and rerun the same query whenever LocalSetting is
 * invalidated. Every read maps a row the same way, turning SQL NULL into null for both key and
 * value.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalSettingDaoImpl extends LocalSettingDao {
  public final RoomDatabase __db;

  // Used by insertSetting. OR IGNORE skips a row that breaks a table constraint rather than
  // failing.
  public final EntityInsertionAdapter __insertAdapterOfLocalSetting;

  // OR REPLACE removes the conflicting row and then writes the new key and value.
  public final EntityInsertionAdapter __insertOrReplaceAdapterOfLocalSetting;

  // Deletes by key, so every row carrying the entity's key is removed.
  public final EntityDeletionOrUpdateAdapter __deleteAdapterOfLocalSetting;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalSetting;

  // One reusable compiled statement for deleteAll, acquired and released around each use.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocalSettingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocalSetting = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalSetting` (`settingKey`,`settingValue`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalSetting) entity);
      }

      // Either column may be null. A null key is stored as SQL NULL, which a later WHERE
      // settingKey = ? can never match.
      public void bind(final SupportSQLiteStatement statement, final LocalSetting entity) {
        if (entity.getSettingKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSettingKey());
        }
        if (entity.getSettingValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSettingValue());
        }
      }
    };
    this.__insertOrReplaceAdapterOfLocalSetting = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalSetting` (`settingKey`,`settingValue`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalSetting) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final LocalSetting entity) {
        if (entity.getSettingKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSettingKey());
        }
        if (entity.getSettingValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSettingValue());
        }
      }
    };
    this.__deleteAdapterOfLocalSetting = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalSetting` WHERE `settingKey` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalSetting) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final LocalSetting entity) {
        if (entity.getSettingKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSettingKey());
        }
      }
    };
    this.__updateAdapterOfLocalSetting = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // The key is set and matched with the same value, so only the value changes. For example,
        // an entity with key theme and value dark sets value dark on rows keyed theme and does
        // nothing if no such row exists. OR ABORT throws on a constraint failure, and the
        // transaction rolls back.
        return "UPDATE OR ABORT `LocalSetting` SET `settingKey` = ?,`settingValue` = ? WHERE `settingKey` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LocalSetting) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final LocalSetting entity) {
        if (entity.getSettingKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSettingKey());
        }
        if (entity.getSettingValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSettingValue());
        }
        // The WHERE placeholder repeats the key bound at 1, null included, and a null there
        // matches no row.
        if (entity.getSettingKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSettingKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM LocalSetting";
        return query;
      }
    };
  }

  @Override
  public long insert(final LocalSetting entity) {
    return insertSetting(entity);
  }

  @Override
  public void update(final LocalSetting entity) {
    updateSetting(entity);
  }

  public long insertSetting(final LocalSetting setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped a conflicting row.
      final long _result = __insertAdapterOfLocalSetting.insertAndReturnId(setting);
      // Commit happens only if this line runs. An exception from the insert leaves the transaction
      // to roll back in endTransaction.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void updateSetting(final LocalSetting setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update adapter's UPDATE OR ABORT with this entity bound.
      __updateAdapterOfLocalSetting.handle(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrowed outside the transaction and released in the outer finally, so the statement is
    // returned whether the delete commits or throws.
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
  public LocalSetting getByKey(final String key) {
    final String _sql = "SELECT * FROM LocalSetting WHERE settingKey = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and settingKey = NULL is never true in SQL, so getByKey(null) returns
    // null even if a row has a null key.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Room's check, made before the blocking query, that no suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSettingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "settingKey");
      final int _cursorIndexOfSettingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "settingValue");
      final LocalSetting _result;
      // The result is null when no row has the key. With LIMIT 1, only the first matching row is
      // mapped.
      if (_cursor.moveToFirst()) {
        final String _tmpSettingKey;
        if (_cursor.isNull(_cursorIndexOfSettingKey)) {
          _tmpSettingKey = null;
        } else {
          _tmpSettingKey = _cursor.getString(_cursorIndexOfSettingKey);
        }
        final String _tmpSettingValue;
        if (_cursor.isNull(_cursorIndexOfSettingValue)) {
          _tmpSettingValue = null;
        } else {
          _tmpSettingValue = _cursor.getString(_cursorIndexOfSettingValue);
        }
        _result = new LocalSetting(_tmpSettingKey,_tmpSettingValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is used only once, so it is released together with the cursor.
      _statement.release();
    }
  }

  @Override
  public List getAll() {
    // No ORDER BY, so the list follows whatever order SQLite yields.
    final String _sql = "SELECT * FROM LocalSetting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSettingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "settingKey");
      final int _cursorIndexOfSettingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "settingValue");
      // Presized to the row count so the list does not grow while filling.
      final List<LocalSetting> _result = new ArrayList<LocalSetting>(_cursor.getCount());
      // On an empty table the loop never runs and an empty list is returned, never null.
      while (_cursor.moveToNext()) {
        final LocalSetting _item;
        final String _tmpSettingKey;
        if (_cursor.isNull(_cursorIndexOfSettingKey)) {
          _tmpSettingKey = null;
        } else {
          _tmpSettingKey = _cursor.getString(_cursorIndexOfSettingKey);
        }
        final String _tmpSettingValue;
        if (_cursor.isNull(_cursorIndexOfSettingValue)) {
          _tmpSettingValue = null;
        } else {
          _tmpSettingValue = _cursor.getString(_cursorIndexOfSettingValue);
        }
        _item = new LocalSetting(_tmpSettingKey,_tmpSettingValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData observeByKey(final String key) {
    final String _sql = "SELECT * FROM LocalSetting WHERE settingKey = ? LIMIT 1";
    // The key is bound once here, so the returned LiveData watches that key for its whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Reruns on every LocalSetting change, including writes to other keys, and emits null while
    // the key is absent.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocalSetting"}, false, new Callable<LocalSetting>() {
      @Override
      public LocalSetting call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSettingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "settingKey");
          final int _cursorIndexOfSettingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "settingValue");
          final LocalSetting _result;
          if (_cursor.moveToFirst()) {
            final String _tmpSettingKey;
            if (_cursor.isNull(_cursorIndexOfSettingKey)) {
              _tmpSettingKey = null;
            } else {
              _tmpSettingKey = _cursor.getString(_cursorIndexOfSettingKey);
            }
            final String _tmpSettingValue;
            if (_cursor.isNull(_cursorIndexOfSettingValue)) {
              _tmpSettingValue = null;
            } else {
              _tmpSettingValue = _cursor.getString(_cursorIndexOfSettingValue);
            }
            _result = new LocalSetting(_tmpSettingKey,_tmpSettingValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The single bound query serves every rerun, so it is freed only here.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData observeByKeys(final List keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM LocalSetting WHERE settingKey IN (");
    // A null keys list throws NullPointerException here, before any query is built.
    final int _inputSize = keys.size();
    // Adds one placeholder per key. For keys a and b the SQL becomes SELECT * FROM LocalSetting
    // WHERE settingKey IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Binds the keys in list order from index 1, so a is bound at 1 and b at 2. The keys are read
    // now, and later changes to the list have no effect.
    for (String _item : (List<String>) keys) {
      // A null entry is bound as NULL, and NULL never matches inside IN, so it contributes no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Each LocalSetting invalidation reruns the IN query and emits the full list of matching rows.
    // Keys with no row are simply missing from the list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocalSetting"}, false, new Callable<List<LocalSetting>>() {
      @Override
      public List<LocalSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSettingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "settingKey");
          final int _cursorIndexOfSettingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "settingValue");
          final List<LocalSetting> _result = new ArrayList<LocalSetting>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalSetting _item_1;
            final String _tmpSettingKey;
            if (_cursor.isNull(_cursorIndexOfSettingKey)) {
              _tmpSettingKey = null;
            } else {
              _tmpSettingKey = _cursor.getString(_cursorIndexOfSettingKey);
            }
            final String _tmpSettingValue;
            if (_cursor.isNull(_cursorIndexOfSettingValue)) {
              _tmpSettingValue = null;
            } else {
              _tmpSettingValue = _cursor.getString(_cursorIndexOfSettingValue);
            }
            _item_1 = new LocalSetting(_tmpSettingKey,_tmpSettingValue);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the bound query once this LiveData's Callable is finalized, because every rerun
      // needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow flowByKeys(final List keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM LocalSetting WHERE settingKey IN (");
    // As in observeByKeys, the SQL size and the number of bound arguments both come from
    // keys.size().
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : (List<String>) keys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // While collected, the Flow emits a fresh list after each LocalSetting invalidation. The false
    // argument means the query runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LocalSetting"}, new Callable<List<LocalSetting>>() {
      @Override
      public List<LocalSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSettingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "settingKey");
          final int _cursorIndexOfSettingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "settingValue");
          final List<LocalSetting> _result = new ArrayList<LocalSetting>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalSetting _item_1;
            final String _tmpSettingKey;
            if (_cursor.isNull(_cursorIndexOfSettingKey)) {
              _tmpSettingKey = null;
            } else {
              _tmpSettingKey = _cursor.getString(_cursorIndexOfSettingKey);
            }
            final String _tmpSettingValue;
            if (_cursor.isNull(_cursorIndexOfSettingValue)) {
              _tmpSettingValue = null;
            } else {
              _tmpSettingValue = _cursor.getString(_cursorIndexOfSettingValue);
            }
            _item_1 = new LocalSetting(_tmpSettingKey,_tmpSettingValue);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the query bound at call time, which was shared by every emission.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData observeSettings() {
    final String _sql = "SELECT * FROM LocalSetting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the whole table, so any setting change re-reads and emits every row.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocalSetting"}, false, new Callable<List<LocalSetting>>() {
      @Override
      public List<LocalSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSettingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "settingKey");
          final int _cursorIndexOfSettingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "settingValue");
          final List<LocalSetting> _result = new ArrayList<LocalSetting>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalSetting _item;
            final String _tmpSettingKey;
            if (_cursor.isNull(_cursorIndexOfSettingKey)) {
              _tmpSettingKey = null;
            } else {
              _tmpSettingKey = _cursor.getString(_cursorIndexOfSettingKey);
            }
            final String _tmpSettingValue;
            if (_cursor.isNull(_cursorIndexOfSettingValue)) {
              _tmpSettingValue = null;
            } else {
              _tmpSettingValue = _cursor.getString(_cursorIndexOfSettingValue);
            }
            _item = new LocalSetting(_tmpSettingKey,_tmpSettingValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  public static List getRequiredConverters() {
    // Returns an empty list: both columns are plain strings, so no converters are needed.
    return Collections.emptyList();
  }

    @Override
    public int updateValue(String key, String value) {
        // The value fills the first placeholder and the key the second, so the arguments must stay
        // in the order the SQL names them.
        return DaoSupport.write(__db, "UPDATE LocalSetting SET settingValue = ? WHERE settingKey = ?", value, key);
    }
}
