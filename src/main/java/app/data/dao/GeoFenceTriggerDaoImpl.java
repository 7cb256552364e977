/*
 * Writes and reads rows of the LocalGeoFencesTriggeredTempHoldBeforeProcess table through Room,
 * grouping them by the processingBatchTime column. The constructor builds the adapters and shared
 * statements once. Each public method borrows one of them, runs it inside its own transaction, and
 * ends that transaction in a finally block, so an exception rolls the write back. removeById
 * stamps a batch value on rows, findById reads the rows with a given batch value in trigger-time
 * order, and deleteById drops them. clear empties the table, insert adds one row, and update
 * rewrites one row matched on triggeredDateTimeUTCLong.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFencesTriggeredTempHoldBeforeProcess;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The raw adapter types used throughout are what raise the unchecked warnings suppressed here.
 * Every SQL string and column binding is fixed in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoFenceTriggerDaoImpl extends TripRouteDaoBase {
  // Database every statement runs on. Each write method begins and ends its transaction on this
  // object.
  public final RoomDatabase __db;

  // Adapter behind insertProcess. With OR IGNORE, a row that breaks a table constraint is skipped
  // instead of raising an error.
  public final EntityInsertionAdapter __insertIgnoreAdapterOfLocalGeoFencesTriggeredTempHoldBeforeProcess;

  // With OR REPLACE, a conflicting row is deleted and the new row is written in its place.
  public final EntityInsertionAdapter __insertReplaceAdapterOfLocalGeoFencesTriggeredTempHoldBeforeProcess;

  public final EntityDeletionOrUpdateAdapter __deleteAdapterOfLocalGeoFencesTriggeredTempHoldBeforeProcess;

  // Adapter behind updateProcess. It matches the row on triggeredDateTimeUTCLong.
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalGeoFencesTriggeredTempHoldBeforeProcess;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Deletes a whole batch. Its one parameter is a processingBatchTime value, not a row key.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByBatch;

  // This statement has no WHERE clause, so the bound value is written into every row of the table.
  public final SharedSQLiteStatement __preparedStmtOfUpdateBatch;

  // Only builds the adapter and statement objects; no SQL runs here.
  public GeoFenceTriggerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfLocalGeoFencesTriggeredTempHoldBeforeProcess = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalGeoFencesTriggeredTempHoldBeforeProcess` (`triggeredDateTimeUTCLong`,`triggeredGeoFencePlaceId`,`triggeredTransition`,`triggeredHasLocationObject`,`triggeredLocationObject`,`processingBatchTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalGeoFencesTriggeredTempHoldBeforeProcess) value);
      }

      // Binds the six columns in the order of the INSERT column list. Nullable strings are stored
      // as SQL NULL, not as empty text.
      public void bind(SupportSQLiteStatement stmt, LocalGeoFencesTriggeredTempHoldBeforeProcess value) {
        stmt.bindLong(1, value.getTriggeredDateTimeUTCLong());
        if (value.getTriggeredGeoFencePlaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTriggeredGeoFencePlaceId());
        }
        if (value.getTriggeredTransition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTriggeredTransition());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        _tmp = value.getTriggeredHasLocationObject() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getTriggeredLocationObject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTriggeredLocationObject());
        }
        // The batch value on the entity is stored as given. findById and deleteById see the row
        // only when their argument equals it.
        stmt.bindLong(6, value.getProcessingBatchTime());
      }
    };
    this.__insertReplaceAdapterOfLocalGeoFencesTriggeredTempHoldBeforeProcess = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalGeoFencesTriggeredTempHoldBeforeProcess` (`triggeredDateTimeUTCLong`,`triggeredGeoFencePlaceId`,`triggeredTransition`,`triggeredHasLocationObject`,`triggeredLocationObject`,`processingBatchTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalGeoFencesTriggeredTempHoldBeforeProcess) value);
      }

      public void bind(SupportSQLiteStatement stmt, LocalGeoFencesTriggeredTempHoldBeforeProcess value) {
        stmt.bindLong(1, value.getTriggeredDateTimeUTCLong());
        if (value.getTriggeredGeoFencePlaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTriggeredGeoFencePlaceId());
        }
        if (value.getTriggeredTransition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTriggeredTransition());
        }
        final int _tmp;
        _tmp = value.getTriggeredHasLocationObject() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getTriggeredLocationObject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTriggeredLocationObject());
        }
        stmt.bindLong(6, value.getProcessingBatchTime());
      }
    };
    this.__deleteAdapterOfLocalGeoFencesTriggeredTempHoldBeforeProcess = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalGeoFencesTriggeredTempHoldBeforeProcess` WHERE `triggeredDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalGeoFencesTriggeredTempHoldBeforeProcess) value);
      }

      // Only the key column is bound, so the other fields of the entity passed in have no effect
      // on which row is deleted.
      public void bind(SupportSQLiteStatement stmt, LocalGeoFencesTriggeredTempHoldBeforeProcess value) {
        stmt.bindLong(1, value.getTriggeredDateTimeUTCLong());
      }
    };
    this.__updateAdapterOfLocalGeoFencesTriggeredTempHoldBeforeProcess = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalGeoFencesTriggeredTempHoldBeforeProcess` SET `triggeredDateTimeUTCLong` = ?,`triggeredGeoFencePlaceId` = ?,`triggeredTransition` = ?,`triggeredHasLocationObject` = ?,`triggeredLocationObject` = ?,`processingBatchTime` = ? WHERE `triggeredDateTimeUTCLong` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalGeoFencesTriggeredTempHoldBeforeProcess) value);
      }

      // Seven parameters: the six SET values, then the key again for the WHERE clause.
      public void bind(SupportSQLiteStatement stmt, LocalGeoFencesTriggeredTempHoldBeforeProcess value) {
        stmt.bindLong(1, value.getTriggeredDateTimeUTCLong());
        if (value.getTriggeredGeoFencePlaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTriggeredGeoFencePlaceId());
        }
        if (value.getTriggeredTransition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTriggeredTransition());
        }
        final int _tmp;
        _tmp = value.getTriggeredHasLocationObject() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getTriggeredLocationObject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTriggeredLocationObject());
        }
        stmt.bindLong(6, value.getProcessingBatchTime());
        // Bound from the same getter as parameter 1, so an update can change every column except
        // which row it addresses. For example, an entity with time 1000 rewrites only the row
        // whose triggeredDateTimeUTCLong is 1000, and changes nothing if no such row exists.
        stmt.bindLong(7, value.getTriggeredDateTimeUTCLong());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalGeoFencesTriggeredTempHoldBeforeProcess";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBatch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalGeoFencesTriggeredTempHoldBeforeProcess WHERE processingBatchTime = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBatch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LocalGeoFencesTriggeredTempHoldBeforeProcess SET processingBatchTime = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a long, String or boolean.
  public static List getConverters() {
    return Collections.emptyList();
  }

  // The cast means passing another entity type throws ClassCastException before any SQL runs.
  @Override
  public void update(Object entity) {
    updateProcess((LocalGeoFencesTriggeredTempHoldBeforeProcess) entity);
  }

  @Override
  public long insert(Object entity) {
    return insertProcess((LocalGeoFencesTriggeredTempHoldBeforeProcess) entity);
  }

  // Inserts one row in its own transaction. Returns the new rowid, or -1 when OR IGNORE skipped
  // the row because of a conflict.
  public long insertProcess(final LocalGeoFencesTriggeredTempHoldBeforeProcess process) {
    // Throws if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertIgnoreAdapterOfLocalGeoFencesTriggeredTempHoldBeforeProcess.insertAndReturnId(process);
      // Marks the transaction successful before returning, so endTransaction in the finally block
      // commits. An exception before this line makes it roll back instead.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The row count from handle is discarded, so a missing row is not reported. OR ABORT makes a
  // constraint failure throw, and the finally block then rolls the transaction back.
  public void updateProcess(final LocalGeoFencesTriggeredTempHoldBeforeProcess process) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalGeoFencesTriggeredTempHoldBeforeProcess.handle(process);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction starts and returned in the outer
    // finally, so it is released even when the transaction fails.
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
  public void deleteById(final long batchId) {
    // batchId is compared with processingBatchTime. When no rows match, nothing is deleted and no
    // error is raised.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBatch.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, batchId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByBatch.release(_stmt);
    }
  }

  @Override
  public List<LocalGeoFencesTriggeredTempHoldBeforeProcess> findById(final long batchId) {
    // Rows come back oldest trigger time first, so callers get events in the order they occurred.
    final String _sql = "SELECT * FROM LocalGeoFencesTriggeredTempHoldBeforeProcess WHERE processingBatchTime = ? ORDER BY triggeredDateTimeUTCLong ASC";
    // Borrows a pooled query object sized for one argument; the release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, batchId);
    __db.assertNotSuspendingTransaction();
    // Reads the cursor directly, with no copy and no cancellation signal. The cursor is closed in
    // the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong one.
      final int _cursorIndexOfTriggeredDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeredDateTimeUTCLong");
      final int _cursorIndexOfTriggeredGeoFencePlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeredGeoFencePlaceId");
      final int _cursorIndexOfTriggeredTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeredTransition");
      final int _cursorIndexOfTriggeredHasLocationObject = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeredHasLocationObject");
      final int _cursorIndexOfTriggeredLocationObject = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeredLocationObject");
      final int _cursorIndexOfProcessingBatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "processingBatchTime");
      // Sized from the row count. An unknown batch gives an empty list, never null.
      final List<LocalGeoFencesTriggeredTempHoldBeforeProcess> _result = new ArrayList<LocalGeoFencesTriggeredTempHoldBeforeProcess>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalGeoFencesTriggeredTempHoldBeforeProcess _item;
        final long _tmpTriggeredDateTimeUTCLong;
        _tmpTriggeredDateTimeUTCLong = _cursor.getLong(_cursorIndexOfTriggeredDateTimeUTCLong);
        final String _tmpTriggeredGeoFencePlaceId;
        if (_cursor.isNull(_cursorIndexOfTriggeredGeoFencePlaceId)) {
          _tmpTriggeredGeoFencePlaceId = null;
        } else {
          _tmpTriggeredGeoFencePlaceId = _cursor.getString(_cursorIndexOfTriggeredGeoFencePlaceId);
        }
        final String _tmpTriggeredTransition;
        if (_cursor.isNull(_cursorIndexOfTriggeredTransition)) {
          _tmpTriggeredTransition = null;
        } else {
          _tmpTriggeredTransition = _cursor.getString(_cursorIndexOfTriggeredTransition);
        }
        final boolean _tmpTriggeredHasLocationObject;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTriggeredHasLocationObject);
        // Any nonzero stored value reads back as true.
        _tmpTriggeredHasLocationObject = _tmp != 0;
        final String _tmpTriggeredLocationObject;
        if (_cursor.isNull(_cursorIndexOfTriggeredLocationObject)) {
          _tmpTriggeredLocationObject = null;
        } else {
          _tmpTriggeredLocationObject = _cursor.getString(_cursorIndexOfTriggeredLocationObject);
        }
        final long _tmpProcessingBatchTime;
        _tmpProcessingBatchTime = _cursor.getLong(_cursorIndexOfProcessingBatchTime);
        _item = new LocalGeoFencesTriggeredTempHoldBeforeProcess(_tmpTriggeredDateTimeUTCLong,_tmpTriggeredGeoFencePlaceId,_tmpTriggeredTransition,_tmpTriggeredHasLocationObject,_tmpTriggeredLocationObject,_tmpProcessingBatchTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // assigns the given batch time to every row
  @Override
  public void removeById(final long batchId) {
    // Touches every row, including rows already stamped with another batch. For example, with rows
    // stamped 5 and 7, removeById(9) sets both to 9, so findById(9) then returns them all.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBatch.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, batchId);
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is not returned to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBatch.release(_stmt);
    }
  }
}
