/*
 * Stores and reads LocalMotionActivity rows of three columns (an id, a JSON string and a long
 * timestamp) through Room's support SQLite API. The constructor compiles insert, update and
 * clear-all SQL once into final fields. insertActivity and updateActivity wrap the adapters in
 * their own transactions, deleteAll borrows and returns the shared delete statement, and getAll
 * maps a pooled query's cursor into new entities. The generic insert and update entry points cast
 * their argument to LocalMotionActivity and delegate.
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

import za.co.elrebex.triplogbookandroid.data.entities.LocalMotionActivity;

@SuppressWarnings("unchecked")
public final class RoomMotionActivityDao extends DeleteAllGetAllDao {
  public final RoomDatabase __db;

  /**
   * Adapter behind insertActivity; OR IGNORE leaves an existing conflicting row in place and skips
   * the new one.
   */
  public final EntityInsertionAdapter<LocalMotionActivity> __insertionAdapterOfLocalMotionActivity;

  public final EntityInsertionAdapter<LocalMotionActivity> __insertionAdapterOfLocalMotionActivity_1;

  public final EntityDeletionOrUpdateAdapter<LocalMotionActivity> __deletionAdapterOfLocalMotionActivity;

  /**
   * Adapter behind updateActivity. It rewrites all three columns of the row whose motionActivityId
   * equals the entity's, so the id itself never changes.
   */
  public final EntityDeletionOrUpdateAdapter<LocalMotionActivity> __updateAdapterOfLocalMotionActivity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomMotionActivityDao(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfLocalMotionActivity = new EntityInsertionAdapter<LocalMotionActivity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalMotionActivity` (`motionActivityId`,`motionActivityJsonString`,`motionActivityDateTimeUTCLong`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMotionActivity value) {
        if (value.getMotionActivityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMotionActivityId());
        }
        if (value.getMotionActivityJsonString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMotionActivityJsonString());
        }
        // The timestamp is bound with bindLong and no null check; both string fields may be null
        // and are then stored as SQL NULL.
        stmt.bindLong(3, value.getMotionActivityDateTimeUTCLong());
      }
    };
    this.__insertionAdapterOfLocalMotionActivity_1 = new EntityInsertionAdapter<LocalMotionActivity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalMotionActivity` (`motionActivityId`,`motionActivityJsonString`,`motionActivityDateTimeUTCLong`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMotionActivity value) {
        if (value.getMotionActivityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMotionActivityId());
        }
        if (value.getMotionActivityJsonString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMotionActivityJsonString());
        }
        stmt.bindLong(3, value.getMotionActivityDateTimeUTCLong());
      }
    };
    this.__deletionAdapterOfLocalMotionActivity = new EntityDeletionOrUpdateAdapter<LocalMotionActivity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalMotionActivity` WHERE `motionActivityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMotionActivity value) {
        if (value.getMotionActivityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMotionActivityId());
        }
      }
    };
    this.__updateAdapterOfLocalMotionActivity = new EntityDeletionOrUpdateAdapter<LocalMotionActivity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalMotionActivity` SET `motionActivityId` = ?,`motionActivityJsonString` = ?,`motionActivityDateTimeUTCLong` = ? WHERE `motionActivityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMotionActivity value) {
        if (value.getMotionActivityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMotionActivityId());
        }
        if (value.getMotionActivityJsonString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMotionActivityJsonString());
        }
        stmt.bindLong(3, value.getMotionActivityDateTimeUTCLong());
        // Position 4 is the WHERE key. A null id binds NULL, which no row equals, so the update
        // then touches nothing.
        if (value.getMotionActivityId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMotionActivityId());
        }
      }
    };
    // Shared statement reused by deleteAll; every acquire of it is matched by a release in
    // finally.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalMotionActivity";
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
    // An argument that is not a LocalMotionActivity throws ClassCastException before any database
    // work.
    return insertActivity((LocalMotionActivity) o);
  }

  @Override
  public void update(final Object o) {
    updateActivity((LocalMotionActivity) o);
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // Acquired outside the try so the finally below only releases a statement this call obtained.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // If executing throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // leaving the rows intact.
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
  public List<LocalMotionActivity> getAll() {
    // No ORDER BY, so callers get rows in whatever order SQLite returns them; an empty table
    // yields an empty list.
    final String _sql = "SELECT * FROM LocalMotionActivity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMotionActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "motionActivityId");
      final int _cursorIndexOfMotionActivityJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "motionActivityJsonString");
      // Looked up by name once; a missing column throws IllegalArgumentException rather than
      // reading misaligned data.
      final int _cursorIndexOfMotionActivityDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "motionActivityDateTimeUTCLong");
      final List<LocalMotionActivity> _result = new ArrayList<LocalMotionActivity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalMotionActivity _item;
        final String _tmpMotionActivityId;
        if (_cursor.isNull(_cursorIndexOfMotionActivityId)) {
          _tmpMotionActivityId = null;
        } else {
          _tmpMotionActivityId = _cursor.getString(_cursorIndexOfMotionActivityId);
        }
        final String _tmpMotionActivityJsonString;
        if (_cursor.isNull(_cursorIndexOfMotionActivityJsonString)) {
          _tmpMotionActivityJsonString = null;
        } else {
          _tmpMotionActivityJsonString = _cursor.getString(_cursorIndexOfMotionActivityJsonString);
        }
        final long _tmpMotionActivityDateTimeUTCLong;
        // The timestamp is read with getLong without an isNull check, unlike the two string
        // columns.
        _tmpMotionActivityDateTimeUTCLong = _cursor.getLong(_cursorIndexOfMotionActivityDateTimeUTCLong);
        _item = new LocalMotionActivity(_tmpMotionActivityId,_tmpMotionActivityJsonString,_tmpMotionActivityDateTimeUTCLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are given back even if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  public long insertActivity(final LocalMotionActivity localMotionActivity) {
    // Room's check rejects this call on the main thread unless the database allows it.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 if OR IGNORE skipped the row because it conflicted with an
      // existing one.
      long _result = __insertionAdapterOfLocalMotionActivity.insertAndReturnId(localMotionActivity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void updateActivity(final LocalMotionActivity localMotionActivity) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is dropped, so an update whose id matches no stored row
      // gives no sign that nothing changed.
      __updateAdapterOfLocalMotionActivity.handle(localMotionActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
