/*
 * Persists LocalPlaceType rows, each an int placeTypeId key and a nullable placeTypeDescription,
 * through a RoomDatabase, and reads them back sorted by description as a list or as LiveData. The
 * constructor builds insert, replace, delete and update adapters plus a shared DELETE statement,
 * all tied to __db. insert, update and clear each run inside their own transaction. getAll reads
 * once, while loadLiveData keeps one query that the database's invalidation tracker re-runs after
 * writes to the table. The Object overloads cast and delegate to the typed versions.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.LocalPlaceType;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalPlaceTypeDao extends LocalPlaceTypeDaoBase {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfLocalPlaceType;

  public final EntityInsertionAdapter __insertionAdapterOfLocalPlaceType_1;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocalPlaceType;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalPlaceType;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public LocalPlaceTypeDao(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE: inserting placeTypeId 3 when 3 already exists keeps the old description,
    // and insertAndReturnId returns -1.
    this.__insertionAdapterOfLocalPlaceType = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalPlaceType` (`placeTypeId`,`placeTypeDescription`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalPlaceType) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalPlaceType entity) {
        statement.bindLong(1, entity.getPlaceTypeId());
        // A null description is bound as SQL NULL, because bindString does not accept null.
        if (entity.getPlaceTypeDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlaceTypeDescription());
        }
      }
    };
    // INSERT OR REPLACE: a row with the same placeTypeId is deleted and replaced by this one.
    this.__insertionAdapterOfLocalPlaceType_1 = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalPlaceType` (`placeTypeId`,`placeTypeDescription`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalPlaceType) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalPlaceType entity) {
        statement.bindLong(1, entity.getPlaceTypeId());
        if (entity.getPlaceTypeDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlaceTypeDescription());
        }
      }
    };
    this.__deletionAdapterOfLocalPlaceType = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalPlaceType` WHERE `placeTypeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalPlaceType) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalPlaceType entity) {
        statement.bindLong(1, entity.getPlaceTypeId());
      }
    };
    // Binds placeTypeId to both the SET and the WHERE placeholder, so the row is found by its own
    // key and only the description can change; a key with no row updates nothing.
    this.__updateAdapterOfLocalPlaceType = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalPlaceType` SET `placeTypeId` = ?,`placeTypeDescription` = ? WHERE `placeTypeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalPlaceType) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalPlaceType entity) {
        statement.bindLong(1, entity.getPlaceTypeId());
        if (entity.getPlaceTypeDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlaceTypeDescription());
        }
        statement.bindLong(3, entity.getPlaceTypeId());
      }
    };
    // Compiled once and lent out by acquire(); clear() releases it so later calls reuse the same
    // statement.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM LocalPlaceType";
        return _query;
      }
    };
  }

  /**
   * Returns an immutable empty list because neither column needs a type converter.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(Object item) {
    // Casts to LocalPlaceType, so any other argument throws ClassCastException.
    update((LocalPlaceType) item);
  }

  @Override
  public long insert(Object item) {
    return insert((LocalPlaceType) item);
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Taken before the try, so if acquire() itself throws there is no statement to release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    // The statement is handed back in the outer finally and __db.endTransaction() runs in the inner one, so
    // both happen when the delete throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List getAll() {
    // SQLite sorts NULL before any text in ascending order, so types without a description come
    // first, for example NULL, "Airport", "Home".
    final String _sql = "SELECT * FROM LocalPlaceType ORDER BY placeTypeDescription ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
      // result, rather than returning -1.
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypeId");
      final int _cursorIndexOfPlaceTypeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypeDescription");
      // Sized to the row count up front; an empty table returns an empty list, never null.
      final List<LocalPlaceType> _result = new ArrayList<LocalPlaceType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalPlaceType _item;
        final int _tmpPlaceTypeId;
        _tmpPlaceTypeId = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        final String _tmpPlaceTypeDescription;
        if (_cursor.isNull(_cursorIndexOfPlaceTypeDescription)) {
          _tmpPlaceTypeDescription = null;
        } else {
          _tmpPlaceTypeDescription = _cursor.getString(_cursorIndexOfPlaceTypeDescription);
        }
        _item = new LocalPlaceType(_tmpPlaceTypeId,_tmpPlaceTypeDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData loadLiveData() {
    final String _sql = "SELECT * FROM LocalPlaceType ORDER BY placeTypeDescription ASC";
    // This pooled query is bound once and reused by every run of the Callable below.
    // createLiveData's false argument means a run is not wrapped in a transaction, and runs happen
    // while the LiveData has active observers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query whenever the LocalPlaceType table changes
    return __db.getInvalidationTracker().createLiveData(new String[]{"LocalPlaceType"}, false, new Callable<List<LocalPlaceType>>() {
      @Override
      public List<LocalPlaceType> call() throws Exception {
        // The same _statement serves every re-run, so only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypeId");
          final int _cursorIndexOfPlaceTypeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypeDescription");
          final List<LocalPlaceType> _result = new ArrayList<LocalPlaceType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalPlaceType _item;
            final int _tmpPlaceTypeId;
            _tmpPlaceTypeId = _cursor.getInt(_cursorIndexOfPlaceTypeId);
            final String _tmpPlaceTypeDescription;
            if (_cursor.isNull(_cursorIndexOfPlaceTypeDescription)) {
              _tmpPlaceTypeDescription = null;
            } else {
              _tmpPlaceTypeDescription = _cursor.getString(_cursorIndexOfPlaceTypeDescription);
            }
            _item = new LocalPlaceType(_tmpPlaceTypeId,_tmpPlaceTypeDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back once the Callable is garbage-collected, because it has to stay
      // usable for as long as the LiveData can re-query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the new row id, or -1 when OR IGNORE skipped a duplicate key.
   */
  public long insert(LocalPlaceType item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    long _result;
    // __db.endTransaction() runs in finally, after __db.beginTransaction(), even if the insert throws.
    try {
      _result = __insertionAdapterOfLocalPlaceType.insertAndReturnId(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  public void update(LocalPlaceType item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT a constraint conflict throws, which skips setTransactionSuccessful so
      // endTransaction rolls back. The changed-row count that handle() returns is dropped.
      __updateAdapterOfLocalPlaceType.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
