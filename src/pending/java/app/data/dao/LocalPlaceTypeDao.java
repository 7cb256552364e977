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

/**
 * DAO for LocalPlaceType rows, keyed by the numeric placeTypeId. clear() empties the whole table.
 */
public final class LocalPlaceTypeDao extends LocalPlaceTypeDaoBase {
  public final RoomDatabase __db;

  public final J0.h_2 __insertionAdapterOfLocalPlaceType;

  public final J0.h_2 __insertionAdapterOfLocalPlaceType_1;

  public final J0.g_2 __deletionAdapterOfLocalPlaceType;

  public final J0.g_2 __updateAdapterOfLocalPlaceType;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public LocalPlaceTypeDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalPlaceType = new J0.h_2(__db) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `LocalPlaceType` (`placeTypeId`,`placeTypeDescription`) VALUES (?,?)";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalPlaceType) value);
      }

      // placeTypeId is always bound as a number and has no null branch. A null description is
      // bound as SQL NULL.
      public void bindValues(O0.k_2 statement, LocalPlaceType entity) {
        statement.z0(1, entity.getPlaceTypeId());
        if (entity.getPlaceTypeDescription() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getPlaceTypeDescription());
        }
      }
    };
    this.__insertionAdapterOfLocalPlaceType_1 = new J0.h_2(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `LocalPlaceType` (`placeTypeId`,`placeTypeDescription`) VALUES (?,?)";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalPlaceType) value);
      }

      public void bindValues(O0.k_2 statement, LocalPlaceType entity) {
        statement.z0(1, entity.getPlaceTypeId());
        if (entity.getPlaceTypeDescription() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getPlaceTypeDescription());
        }
      }
    };
    this.__deletionAdapterOfLocalPlaceType = new J0.g_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `LocalPlaceType` WHERE `placeTypeId` = ?";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalPlaceType) value);
      }

      public void bindValues(O0.k_2 statement, LocalPlaceType entity) {
        statement.z0(1, entity.getPlaceTypeId());
      }
    };
    this.__updateAdapterOfLocalPlaceType = new J0.g_2(__db) {
      @Override
      public String e() {
        return "UPDATE OR ABORT `LocalPlaceType` SET `placeTypeId` = ?,`placeTypeDescription` = ? WHERE `placeTypeId` = ?";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalPlaceType) value);
      }

      // Placeholders 1 and 3 both take the id, so the row is matched by its id and the update
      // never changes it.
      public void bindValues(O0.k_2 statement, LocalPlaceType entity) {
        statement.z0(1, entity.getPlaceTypeId());
        if (entity.getPlaceTypeDescription() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getPlaceTypeDescription());
        }
        statement.z0(3, entity.getPlaceTypeId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        String _query = "DELETE FROM LocalPlaceType";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because the id binds as a number and the description as text.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void onUpdateInternal(Object item) {
    update((LocalPlaceType) item);
  }

  @Override
  public long onInsertInternal(Object item) {
    return insert((LocalPlaceType) item);
  }

  @Override
  public void clear() {
    __db.d();
    final O0.k_2 _stmt = __preparedStmtOfClear.b();
    // The statement is handed back in the outer finally and __db.i() runs in the inner one, so
    // both happen when the delete throws.
    try {
      __db.e();
      try {
        _stmt.H();
        __db.E();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfClear.h(_stmt);
    }
  }

  @Override
  public List getAll() {
    // In ascending order SQLite sorts NULL before any text, so types with no description come
    // first.
    final String _sql = "SELECT * FROM LocalPlaceType ORDER BY placeTypeDescription ASC";
    final J0.o_2 _statement = J0.o_2.k(_sql, 0);
    __db.d();
    final Cursor _cursor = M0.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceTypeId = M0.a_2.e(_cursor, "placeTypeId");
      final int _cursorIndexOfPlaceTypeDescription = M0.a_2.e(_cursor, "placeTypeDescription");
      // An empty table gives an empty list, never null. The capacity is set from the row count.
      final List<LocalPlaceType> _result = new ArrayList<LocalPlaceType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalPlaceType _item;
        final int _tmpPlaceTypeId;
        _tmpPlaceTypeId = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        final String _tmpPlaceTypeDescription;
        // isNull is checked first so that a NULL description stays null.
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
      _statement.q();
    }
  }

  @Override
  public LiveData loadLiveData() {
    final String _sql = "SELECT * FROM LocalPlaceType ORDER BY placeTypeDescription ASC";
    final J0.o_2 _statement = J0.o_2.k(_sql, 0);
    // Re-runs the query whenever the LocalPlaceType table changes
    return __db.m().e(new String[]{"LocalPlaceType"}, false, new Callable<List<LocalPlaceType>>() {
      @Override
      public List<LocalPlaceType> call() throws Exception {
        final Cursor _cursor = M0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceTypeId = M0.a_2.e(_cursor, "placeTypeId");
          final int _cursorIndexOfPlaceTypeDescription = M0.a_2.e(_cursor, "placeTypeDescription");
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

      // call() can run again after every table change and reuses _statement, so the statement is
      // released only here, when the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.q();
      }
    });
  }

  public long insert(LocalPlaceType item) {
    __db.d();
    __db.e();
    long _result;
    // __db.i() runs in finally, after __db.e(), even if the insert throws.
    try {
      _result = __insertionAdapterOfLocalPlaceType.k(item);
      __db.E();
    } finally {
      __db.i();
    }
    return _result;
  }

  public void update(LocalPlaceType item) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfLocalPlaceType.j(item);
      __db.E();
    } finally {
      __db.i();
    }
  }
}
