package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalConduct;

/**
 * DAO for LocalConduct rows, which hold a count and a last-used date per conductKey. Rows are
 * matched on conductKey in every keyed statement.
 */
public final class ConductDaoImpl extends ConductDao {
  public final RoomDatabase __db;

  /**
   * OR IGNORE, so inserting a key that conflicts with an existing row keeps the old count and
   * date.
   */
  public final EntityInsertionAdapter<LocalConduct> __insertionAdapterOfLocalConduct;

  public final EntityInsertionAdapter<LocalConduct> __insertionAdapterOfLocalConduct_1;

  public final EntityDeletionOrUpdateAdapter<LocalConduct> __deletionAdapterOfLocalConduct;

  public final EntityDeletionOrUpdateAdapter<LocalConduct> __updateAdapterOfLocalConduct;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfUpdateCountAndDate;

  public final SharedSQLiteStatement __preparedStmtOfIncrementCount;

  public ConductDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalConduct = new EntityInsertionAdapter<LocalConduct>(__db) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `LocalConduct` (`conductCount`,`conductKey`,`conductLastDateUTCLong`) VALUES (?,?,?)";
      }

      @Override
      public void i(SupportSQLiteStatement statement, LocalConduct value) {
        statement.z0(1, value.getConductCount());
        if (value.getConductKey() == null) {
          statement.T(2);
        } else {
          statement.C(2, value.getConductKey());
        }
        statement.z0(3, value.getConductLastDateUTCLong());
      }
    };
    this.__insertionAdapterOfLocalConduct_1 = new EntityInsertionAdapter<LocalConduct>(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `LocalConduct` (`conductCount`,`conductKey`,`conductLastDateUTCLong`) VALUES (?,?,?)";
      }

      @Override
      public void i(SupportSQLiteStatement statement, LocalConduct value) {
        statement.z0(1, value.getConductCount());
        if (value.getConductKey() == null) {
          statement.T(2);
        } else {
          statement.C(2, value.getConductKey());
        }
        statement.z0(3, value.getConductLastDateUTCLong());
      }
    };
    this.__deletionAdapterOfLocalConduct = new EntityDeletionOrUpdateAdapter<LocalConduct>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `LocalConduct` WHERE `conductKey` = ?";
      }

      @Override
      public void i(SupportSQLiteStatement statement, LocalConduct value) {
        if (value.getConductKey() == null) {
          statement.T(1);
        } else {
          statement.C(1, value.getConductKey());
        }
      }
    };
    this.__updateAdapterOfLocalConduct = new EntityDeletionOrUpdateAdapter<LocalConduct>(__db) {
      @Override
      public String e() {
        // conductKey is bound at both 2 and 4, so the row is matched by its current key and the
        // key never changes through update. Rows with a NULL conductKey never match =.
        return "UPDATE OR ABORT `LocalConduct` SET `conductCount` = ?,`conductKey` = ?,`conductLastDateUTCLong` = ? WHERE `conductKey` = ?";
      }

      @Override
      public void i(SupportSQLiteStatement statement, LocalConduct value) {
        statement.z0(1, value.getConductCount());
        if (value.getConductKey() == null) {
          statement.T(2);
        } else {
          statement.C(2, value.getConductKey());
        }
        statement.z0(3, value.getConductLastDateUTCLong());
        if (value.getConductKey() == null) {
          statement.T(4);
        } else {
          statement.C(4, value.getConductKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM LocalConduct";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCountAndDate = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        // Sets the count to an absolute value. incrementCount is the one that adds to the stored
        // value.
        final String _query = "UPDATE LocalConduct SET conductCount = ?, conductLastDateUTCLong = ? WHERE conductKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementCount = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        // The count is raised inside SQL, so no read-then-write step is needed. For example, a
        // stored count of 4 becomes 5. If no row has the key, nothing is inserted and nothing
        // changes.
        final String _query = "UPDATE LocalConduct SET conductCount = conductCount + 1, conductLastDateUTCLong = ? WHERE conductKey = ?";
        return _query;
      }
    };
  }

  public static List getEmptyList() {
    return Collections.emptyList();
  }

  @Override
  public void update(final LocalConduct log) {
    updateConduct(log);
  }

  /**
   * Goes through the OR IGNORE adapter. Callers who need an existing key's count changed must use
   * the update methods.
   */
  @Override
  public long insert(final LocalConduct log) {
    return insertConduct(log);
  }

  public long insertConduct(final LocalConduct log) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfLocalConduct.k(log);
      __db.E();
      return _result;
    } finally {
      __db.i();
    }
  }

  public void updateConduct(final LocalConduct log) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfLocalConduct.j(log);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.b();
    try {
      __db.e();
      try {
        _stmt.H();
        __db.E();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public void incrementCount(final String key, final long newDate) {
    __db.d();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementCount.b();
    // Binding follows the placeholder order, date first and key second, which is the reverse of
    // the parameter order.
    int _argIndex = 1;
    _stmt.z0(_argIndex, newDate);
    _argIndex = 2;
    if (key == null) {
      _stmt.T(_argIndex);
    } else {
      _stmt.C(_argIndex, key);
    }
    try {
      __db.e();
      try {
        _stmt.H();
        __db.E();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfIncrementCount.h(_stmt);
    }
  }

  @Override
  public void updateCountAndDate(final String key, final int newCount, final long newDate) {
    __db.d();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCountAndDate.b();
    // Placeholder order is count, date, key.
    int _argIndex = 1;
    _stmt.z0(_argIndex, newCount);
    _argIndex = 2;
    _stmt.z0(_argIndex, newDate);
    _argIndex = 3;
    if (key == null) {
      _stmt.T(_argIndex);
    } else {
      _stmt.C(_argIndex, key);
    }
    try {
      __db.e();
      try {
        _stmt.H();
        __db.E();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfUpdateCountAndDate.h(_stmt);
    }
  }

  @Override
  public List<LocalConduct> getAll() {
    // No ORDER BY, so row order is not fixed.
    final String _sql = "SELECT * FROM LocalConduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.k(_sql, 0);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConductCount = CursorUtil.e(_cursor, "conductCount");
      final int _cursorIndexOfConductKey = CursorUtil.e(_cursor, "conductKey");
      final int _cursorIndexOfConductLastDateUTCLong = CursorUtil.e(_cursor, "conductLastDateUTCLong");
      final List<LocalConduct> _result = new ArrayList<LocalConduct>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalConduct _item;
        final int _tmpConductCount;
        _tmpConductCount = _cursor.getInt(_cursorIndexOfConductCount);
        final String _tmpConductKey;
        if (_cursor.isNull(_cursorIndexOfConductKey)) {
          _tmpConductKey = null;
        } else {
          _tmpConductKey = _cursor.getString(_cursorIndexOfConductKey);
        }
        final long _tmpConductLastDateUTCLong;
        _tmpConductLastDateUTCLong = _cursor.getLong(_cursorIndexOfConductLastDateUTCLong);
        _item = new LocalConduct(_tmpConductCount,_tmpConductKey,_tmpConductLastDateUTCLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.q();
    }
  }

  @Override
  public int getCountByKey(final String key) {
    // COUNT(*) always yields exactly one row, holding 0 or more. Rows with a NULL conductKey are
    // never counted, because = never matches NULL.
    final String _sql = "SELECT COUNT(*) FROM LocalConduct WHERE conductKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.k(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.T(_argIndex);
    } else {
      _statement.C(_argIndex, key);
    }
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _result;
      // Falls back to 0 only if the cursor has no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.q();
    }
  }
}
