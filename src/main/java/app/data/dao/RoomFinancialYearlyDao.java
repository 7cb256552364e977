/*
 * Persists per-vehicle financial-year rows in the LocalVehicleFinancialYearly table through Room's
 * support SQLite API, matching rows on vehicle id, country key and financial year id together. The
 * constructor builds the SQL once into final fields bound to the given database. Each write binds
 * its arguments, runs in its own transaction and then hands any shared statement back. Reads take
 * a pooled query, copy each cursor row into a new entity, and close the cursor and release the
 * query in finally blocks. The generic insert and update entry points cast their argument and
 * delegate to the typed methods.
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

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleFinancialYearly;

@SuppressWarnings("unchecked")
public final class RoomFinancialYearlyDao extends RecordDao {
  /**
   * Database that every adapter and statement below is created against; all transactions and
   * queries in this class go through it.
   */
  public final RoomDatabase __db;

  /**
   * Insert used by insertFinancialYearly. With INSERT OR IGNORE, a row whose values break a
   * uniqueness constraint is skipped rather than replacing the stored one.
   */
  public final EntityInsertionAdapter<LocalVehicleFinancialYearly> __insertionAdapterOfLocalVehicleFinancialYearly;

  public final EntityInsertionAdapter<LocalVehicleFinancialYearly> __insertionAdapterOfLocalVehicleFinancialYearly_1;

  public final EntityDeletionOrUpdateAdapter<LocalVehicleFinancialYearly> __deletionAdapterOfLocalVehicleFinancialYearly;

  /**
   * Update used by updateFinancialYearly; it rewrites all five columns of the row whose three key
   * columns equal the entity's own.
   */
  public final EntityDeletionOrUpdateAdapter<LocalVehicleFinancialYearly> __updateAdapterOfLocalVehicleFinancialYearly;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByVehicleCountry;

  /**
   * Compiled once and reused by deleteYearRecord. Acquire hands out this shared statement, or a
   * fresh one if another caller holds it, so every acquire must be paired with a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByVehicleCountryYear;

  /**
   * Compiled once and reused by deleteRecord; it removes every row for one vehicle regardless of
   * country or year.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByVehicle;

  public RoomFinancialYearlyDao(RoomDatabase __db) {
    super();
    this.__db = __db;
    // Each bind fills placeholders in the order the column list names them. Null strings become
    // SQL NULL through bindNull, since bindString does not accept null.
    this.__insertionAdapterOfLocalVehicleFinancialYearly = new EntityInsertionAdapter<LocalVehicleFinancialYearly>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalVehicleFinancialYearly` (`vehicleId`,`financialCountryKey`,`financialYearId`,`financialYearSortOrder`,`financialPropertyData`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVehicleFinancialYearly value) {
        if (value.getVehicleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVehicleId());
        }
        if (value.getFinancialCountryKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFinancialCountryKey());
        }
        if (value.getFinancialYearId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFinancialYearId());
        }
        // The sort order is bound with bindLong and no null check, so it is always stored as an
        // integer.
        stmt.bindLong(4, value.getFinancialYearSortOrder());
        if (value.getFinancialPropertyData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFinancialPropertyData());
        }
      }
    };
    this.__insertionAdapterOfLocalVehicleFinancialYearly_1 = new EntityInsertionAdapter<LocalVehicleFinancialYearly>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalVehicleFinancialYearly` (`vehicleId`,`financialCountryKey`,`financialYearId`,`financialYearSortOrder`,`financialPropertyData`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVehicleFinancialYearly value) {
        if (value.getVehicleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVehicleId());
        }
        if (value.getFinancialCountryKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFinancialCountryKey());
        }
        if (value.getFinancialYearId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFinancialYearId());
        }
        stmt.bindLong(4, value.getFinancialYearSortOrder());
        if (value.getFinancialPropertyData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFinancialPropertyData());
        }
      }
    };
    this.__deletionAdapterOfLocalVehicleFinancialYearly = new EntityDeletionOrUpdateAdapter<LocalVehicleFinancialYearly>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalVehicleFinancialYearly` WHERE `vehicleId` = ? AND `financialCountryKey` = ? AND `financialYearId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVehicleFinancialYearly value) {
        if (value.getVehicleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVehicleId());
        }
        if (value.getFinancialCountryKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFinancialCountryKey());
        }
        if (value.getFinancialYearId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFinancialYearId());
        }
      }
    };
    this.__updateAdapterOfLocalVehicleFinancialYearly = new EntityDeletionOrUpdateAdapter<LocalVehicleFinancialYearly>(__db) {
      @Override
      public String createQuery() {
        // The key columns appear twice: positions 1 to 3 set them and positions 6 to 8 locate the
        // row, both taken from the same entity, so the key never changes. For example, an entity
        // with keys V1, C1, Y1 and sort order 3 rewrites only that row's sort order and data.
        return "UPDATE OR ABORT `LocalVehicleFinancialYearly` SET `vehicleId` = ?,`financialCountryKey` = ?,`financialYearId` = ?,`financialYearSortOrder` = ?,`financialPropertyData` = ? WHERE `vehicleId` = ? AND `financialCountryKey` = ? AND `financialYearId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVehicleFinancialYearly value) {
        if (value.getVehicleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVehicleId());
        }
        if (value.getFinancialCountryKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFinancialCountryKey());
        }
        if (value.getFinancialYearId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFinancialYearId());
        }
        stmt.bindLong(4, value.getFinancialYearSortOrder());
        if (value.getFinancialPropertyData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFinancialPropertyData());
        }
        // Positions 6 to 8 repeat the key for the WHERE clause. A null key binds NULL there, and
        // NULL = NULL is not true in SQL, so such an entity updates no row.
        if (value.getVehicleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVehicleId());
        }
        if (value.getFinancialCountryKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFinancialCountryKey());
        }
        if (value.getFinancialYearId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFinancialYearId());
        }
      }
    };
    // Unfiltered delete behind deleteAll; the table itself stays and only its rows go.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalVehicleFinancialYearly";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByVehicleCountry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalVehicleFinancialYearly WHERE vehicleId = ? AND financialCountryKey = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByVehicleCountryYear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalVehicleFinancialYearly WHERE vehicleId = ? AND financialCountryKey = ? AND financialYearId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByVehicle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalVehicleFinancialYearly WHERE vehicleId = ? ";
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
    // The argument must be a LocalVehicleFinancialYearly, otherwise the cast throws
    // ClassCastException before the database is touched. The returned id comes from
    // insertFinancialYearly.
    return insertFinancialYearly((LocalVehicleFinancialYearly) o);
  }

  @Override
  public void update(final Object o) {
    // Same cast rule as insert; the update's affected-row count is not passed back to the caller.
    updateFinancialYearly((LocalVehicleFinancialYearly) o);
  }

  @Override
  public void deleteAll() {
    // Room rejects this call on the main thread unless the database was built to allow it, so it
    // must be called from a background thread.
    __db.assertNotMainThread();
    // Taking the shared statement before the try means the release in the outer finally only ever
    // frees a statement this call actually holds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // Nesting the transaction inside the acquire block fixes the order: begin, execute, mark
      // success, end, then release the statement.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Reached only when the delete did not throw; if it threw, endTransaction below rolls the
        // deletion back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in finally returns the shared statement even when the delete fails, so later
      // calls can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteYearRecord(String vehicleId, String financialCountryKey,
      String financialYearId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVehicleCountryYear.acquire();
    int _argIndex = 1;
    // Arguments bind in the order vehicle, country, year to match the three placeholders. A null
    // argument binds NULL, which matches no row, so nothing is deleted.
    if (vehicleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (financialCountryKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, financialCountryKey);
    }
    _argIndex = 3;
    if (financialYearId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, financialYearId);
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
      __preparedStmtOfDeleteByVehicleCountryYear.release(_stmt);
    }
  }

  @Override
  public void deleteRecord(String vehicleId) {
    __db.assertNotMainThread();
    // Deletes every stored year for the vehicle across all country keys. For example, rows (V1,
    // C1, Y1), (V1, C2, Y2) and (V2, C1, Y1) leave only the V2 row after deleteRecord("V1").
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVehicle.acquire();
    int _argIndex = 1;
    if (vehicleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleId);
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
      __preparedStmtOfDeleteByVehicle.release(_stmt);
    }
  }

  @Override
  public List<LocalVehicleFinancialYearly> findRecords(String vehicleId, String countryKey) {
    // Equality on both columns means a null vehicleId or countryKey yields an empty list rather
    // than rows with NULL in that column.
    final String _sql = "SELECT * FROM LocalVehicleFinancialYearly WHERE vehicleId = ? AND financialCountryKey = ?";
    // The 2 is the placeholder count. The pooled query must be released afterwards, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (countryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryKey);
    }
    // The main-thread check runs only after binding, but still before any database work.
    __db.assertNotMainThread();
    // No copy of the cursor is made and no cancellation signal is passed, so rows are read
    // straight from the live cursor while it stays open.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong data.
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
      final int _cursorIndexOfFinancialCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "financialCountryKey");
      final int _cursorIndexOfFinancialYearId = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYearId");
      final int _cursorIndexOfFinancialYearSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYearSortOrder");
      final int _cursorIndexOfFinancialPropertyData = CursorUtil.getColumnIndexOrThrow(_cursor, "financialPropertyData");
      // Presized to the cursor's row count; an empty result gives an empty list, never null.
      final List<LocalVehicleFinancialYearly> _result = new ArrayList<LocalVehicleFinancialYearly>(_cursor.getCount());
      // String columns are checked with isNull first and become null in the entity, while the sort
      // order column is read with getLong without such a check.
      while (_cursor.moveToNext()) {
        final LocalVehicleFinancialYearly _item;
        final String _tmpVehicleId;
        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
        }
        final String _tmpFinancialCountryKey;
        if (_cursor.isNull(_cursorIndexOfFinancialCountryKey)) {
          _tmpFinancialCountryKey = null;
        } else {
          _tmpFinancialCountryKey = _cursor.getString(_cursorIndexOfFinancialCountryKey);
        }
        final String _tmpFinancialYearId;
        if (_cursor.isNull(_cursorIndexOfFinancialYearId)) {
          _tmpFinancialYearId = null;
        } else {
          _tmpFinancialYearId = _cursor.getString(_cursorIndexOfFinancialYearId);
        }
        final long _tmpFinancialYearSortOrder;
        _tmpFinancialYearSortOrder = _cursor.getLong(_cursorIndexOfFinancialYearSortOrder);
        final String _tmpFinancialPropertyData;
        if (_cursor.isNull(_cursorIndexOfFinancialPropertyData)) {
          _tmpFinancialPropertyData = null;
        } else {
          _tmpFinancialPropertyData = _cursor.getString(_cursorIndexOfFinancialPropertyData);
        }
        // Constructor arguments follow column order: vehicle, country, year, sort order, data.
        _item = new LocalVehicleFinancialYearly(_tmpVehicleId,_tmpFinancialCountryKey,_tmpFinancialYearId,_tmpFinancialYearSortOrder,_tmpFinancialPropertyData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are given back even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalVehicleFinancialYearly> findAllRecords() {
    // No WHERE or ORDER BY, so every row of every vehicle comes back in whatever order SQLite
    // yields. financialYearSortOrder is mapped but not used for ordering.
    final String _sql = "SELECT * FROM LocalVehicleFinancialYearly";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
      final int _cursorIndexOfFinancialCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "financialCountryKey");
      final int _cursorIndexOfFinancialYearId = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYearId");
      final int _cursorIndexOfFinancialYearSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYearSortOrder");
      final int _cursorIndexOfFinancialPropertyData = CursorUtil.getColumnIndexOrThrow(_cursor, "financialPropertyData");
      final List<LocalVehicleFinancialYearly> _result = new ArrayList<LocalVehicleFinancialYearly>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalVehicleFinancialYearly _item;
        final String _tmpVehicleId;
        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
        }
        final String _tmpFinancialCountryKey;
        if (_cursor.isNull(_cursorIndexOfFinancialCountryKey)) {
          _tmpFinancialCountryKey = null;
        } else {
          _tmpFinancialCountryKey = _cursor.getString(_cursorIndexOfFinancialCountryKey);
        }
        final String _tmpFinancialYearId;
        if (_cursor.isNull(_cursorIndexOfFinancialYearId)) {
          _tmpFinancialYearId = null;
        } else {
          _tmpFinancialYearId = _cursor.getString(_cursorIndexOfFinancialYearId);
        }
        final long _tmpFinancialYearSortOrder;
        _tmpFinancialYearSortOrder = _cursor.getLong(_cursorIndexOfFinancialYearSortOrder);
        final String _tmpFinancialPropertyData;
        if (_cursor.isNull(_cursorIndexOfFinancialPropertyData)) {
          _tmpFinancialPropertyData = null;
        } else {
          _tmpFinancialPropertyData = _cursor.getString(_cursorIndexOfFinancialPropertyData);
        }
        _item = new LocalVehicleFinancialYearly(_tmpVehicleId,_tmpFinancialCountryKey,_tmpFinancialYearId,_tmpFinancialYearSortOrder,_tmpFinancialPropertyData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public long insertFinancialYearly(final LocalVehicleFinancialYearly localVehicleFinancialYearly) {
    // No shared statement is acquired here because the insertion adapter acquires and releases its
    // own.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new row id, or -1 when OR IGNORE skipped a conflicting row; a
      // -1 means the stored row was left as it was.
      long _result = __insertionAdapterOfLocalVehicleFinancialYearly.insertAndReturnId(localVehicleFinancialYearly);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from the insert
      // skips that step and the insert is rolled back.
      __db.endTransaction();
    }
  }

  public void updateFinancialYearly(final LocalVehicleFinancialYearly localVehicleFinancialYearly) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, but the count is dropped. An entity whose key
      // matches no row updates nothing and raises no error, while a constraint conflict aborts and
      // throws.
      __updateAdapterOfLocalVehicleFinancialYearly.handle(localVehicleFinancialYearly);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
