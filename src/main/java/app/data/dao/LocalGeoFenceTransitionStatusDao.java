/*
 * Stores and queries geofence transition records in the LocalGeoFenceTransitionStatus table
 * through Room; each record holds a geofence id, a transition label and a UTC timestamp. Helpers
 * built in the constructor are bound by each write method inside a transaction of that method's
 * own, while count() and getAll() run pooled read queries. Update and single-row delete locate
 * rows by geoFenceId, and count() narrows by both the id and the transition.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceTransitionStatus;

/**
 * Room data access for geofence transition rows; every statement helper is bound to the one
 * database passed to the constructor.
 */
public final class LocalGeoFenceTransitionStatusDao extends BaseTripDao {
  private final RoomDatabase __db;

  /**
   * Backs insert(): INSERT OR IGNORE skips a row that conflicts with an existing one rather than
   * failing.
   */
  private final EntityInsertionAdapter<LocalGeoFenceTransitionStatus> __insertionAdapterOfLocalGeoFenceTransitionStatus;

  private final EntityInsertionAdapter<LocalGeoFenceTransitionStatus> __insertionAdapterOfLocalGeoFenceTransitionStatus_1;

  private final EntityDeletionOrUpdateAdapter<LocalGeoFenceTransitionStatus> __deletionAdapterOfLocalGeoFenceTransitionStatus;

  /**
   * Backs update(): it rewrites all three columns of the row whose geoFenceId matches the
   * entity's.
   */
  private final EntityDeletionOrUpdateAdapter<LocalGeoFenceTransitionStatus> __updateAdapterOfLocalGeoFenceTransitionStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared delete statement behind deleteByTripId(); it removes rows by geoFenceId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTripId;

  public LocalGeoFenceTransitionStatusDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalGeoFenceTransitionStatus = new EntityInsertionAdapter<LocalGeoFenceTransitionStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalGeoFenceTransitionStatus` (`geoFenceId`,`geoFenceTransition`,`geoFenceTransitionDateTimeUTCLong`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalGeoFenceTransitionStatus entity) {
        // Positions 1 to 3 follow the column list; the timestamp is a primitive long and binds
        // without a null check.
        if (entity.getGeoFenceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getGeoFenceId());
        }
        if (entity.getGeoFenceTransition() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGeoFenceTransition());
        }
        statement.bindLong(3, entity.getGeoFenceTransitionDateTimeUTCLong());
      }
    };
    this.__insertionAdapterOfLocalGeoFenceTransitionStatus_1 = new EntityInsertionAdapter<LocalGeoFenceTransitionStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalGeoFenceTransitionStatus` (`geoFenceId`,`geoFenceTransition`,`geoFenceTransitionDateTimeUTCLong`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalGeoFenceTransitionStatus entity) {
        if (entity.getGeoFenceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getGeoFenceId());
        }
        if (entity.getGeoFenceTransition() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGeoFenceTransition());
        }
        statement.bindLong(3, entity.getGeoFenceTransitionDateTimeUTCLong());
      }
    };
    this.__deletionAdapterOfLocalGeoFenceTransitionStatus = new EntityDeletionOrUpdateAdapter<LocalGeoFenceTransitionStatus>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalGeoFenceTransitionStatus` WHERE `geoFenceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalGeoFenceTransitionStatus entity) {
        if (entity.getGeoFenceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getGeoFenceId());
        }
      }
    };
    this.__updateAdapterOfLocalGeoFenceTransitionStatus = new EntityDeletionOrUpdateAdapter<LocalGeoFenceTransitionStatus>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalGeoFenceTransitionStatus` SET `geoFenceId` = ?,`geoFenceTransition` = ?,`geoFenceTransitionDateTimeUTCLong` = ? WHERE `geoFenceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalGeoFenceTransitionStatus entity) {
        // Position 4 repeats geoFenceId for the WHERE clause, so the row is found and rewritten
        // under the same id.
        if (entity.getGeoFenceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getGeoFenceId());
        }
        if (entity.getGeoFenceTransition() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGeoFenceTransition());
        }
        statement.bindLong(3, entity.getGeoFenceTransitionDateTimeUTCLong());
        if (entity.getGeoFenceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGeoFenceId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalGeoFenceTransitionStatus";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTripId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalGeoFenceTransitionStatus WHERE geoFenceId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LocalGeoFenceTransitionStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the row was skipped on conflict; the transaction
      // commits only if setTransactionSuccessful is reached.
      long _result = __insertionAdapterOfLocalGeoFenceTransitionStatus.insertAndReturnId(status);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalGeoFenceTransitionStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count is discarded; an unknown geoFenceId updates nothing and raises no
      // error, while an OR ABORT constraint failure throws and rolls back.
      __updateAdapterOfLocalGeoFenceTransitionStatus.handle(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in the outer finally so the shared statement is returned even if the delete fails.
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
  public void deleteByTripId(final String geoFenceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTripId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which equals nothing in SQL, so no rows are deleted.
    if (geoFenceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, geoFenceId);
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
      __preparedStmtOfDeleteByTripId.release(_stmt);
    }
  }

  @Override
  public int count(final String geoFenceId, final String geoFenceTransition) {
    // Counts rows that match both the id and the transition; for example, if fence f1 has two
    // stored rows with label A and one with label B, count(f1, A) returns 2. A null argument makes
    // the count 0.
    final String _sql = "SELECT COUNT(*) FROM LocalGeoFenceTransitionStatus WHERE geoFenceId = ? AND geoFenceTransition = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (geoFenceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, geoFenceId);
    }
    _argIndex = 2;
    if (geoFenceTransition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, geoFenceTransition);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the 0 branch only covers an empty cursor.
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

  @Override
  public List<String> getAll() {
    // Only the geoFenceId column is read, so each element is an id; with no ORDER BY, the order is
    // whatever SQLite returns.
    final String _sql = "SELECT geoFenceId FROM LocalGeoFenceTransitionStatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the single selected column; a NULL id is kept as a null element rather than
        // skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
