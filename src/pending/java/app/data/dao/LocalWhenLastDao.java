package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalWhenLast;

/**
 * DAO for LocalWhenLast rows. Delete, update and getByKey all match a row by whenLastKey.
 */
public final class LocalWhenLastDao extends WhenLastDao {
  public final RoomDatabase db;

  public final J0.h_2 insertAdapter;

  public final J0.h_2 insertOrReplaceAdapter;

  public final J0.g_2 deleteAdapter;

  public final J0.g_2 updateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public LocalWhenLastDao(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new J0.h_2(__db) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `LocalWhenLast` (`whenLastDateUTCLong`,`whenLastKey`,`whenLastOptedOut`) VALUES (?,?,?)";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalWhenLast) value);
      }

      public void bindValues(O0.k_2 statement, LocalWhenLast entity) {
        statement.z0(1, entity.getWhenLastDateUTCLong());
        // A null key is bound as SQL NULL rather than as a string.
        if (entity.getWhenLastKey() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getWhenLastKey());
        }
        // The boolean is stored as 1 or 0.
        final int _tmp = entity.getWhenLastOptedOut() ? 1 : 0;
        statement.z0(3, _tmp);
      }
    };
    this.insertOrReplaceAdapter = new J0.h_2(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `LocalWhenLast` (`whenLastDateUTCLong`,`whenLastKey`,`whenLastOptedOut`) VALUES (?,?,?)";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalWhenLast) value);
      }

      public void bindValues(O0.k_2 statement, LocalWhenLast entity) {
        statement.z0(1, entity.getWhenLastDateUTCLong());
        if (entity.getWhenLastKey() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getWhenLastKey());
        }
        final int _tmp = entity.getWhenLastOptedOut() ? 1 : 0;
        statement.z0(3, _tmp);
      }
    };
    this.deleteAdapter = new J0.g_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `LocalWhenLast` WHERE `whenLastKey` = ?";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalWhenLast) value);
      }

      // A null key gives the comparison whenLastKey = NULL, which SQL never treats as true, so
      // nothing is deleted.
      public void bindValues(O0.k_2 statement, LocalWhenLast entity) {
        if (entity.getWhenLastKey() == null) {
          statement.T(1);
        } else {
          statement.C(1, entity.getWhenLastKey());
        }
      }
    };
    this.updateAdapter = new J0.g_2(__db) {
      @Override
      public String e() {
        // UPDATE OR ABORT: on a constraint conflict, SQLite aborts the statement and undoes its
        // changes.
        return "UPDATE OR ABORT `LocalWhenLast` SET `whenLastDateUTCLong` = ?,`whenLastKey` = ?,`whenLastOptedOut` = ? WHERE `whenLastKey` = ?";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalWhenLast) value);
      }

      // Placeholders 2 and 4 both take the key. The row is matched by its key and keeps it, and a
      // null key matches no row.
      public void bindValues(O0.k_2 statement, LocalWhenLast entity) {
        statement.z0(1, entity.getWhenLastDateUTCLong());
        if (entity.getWhenLastKey() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getWhenLastKey());
        }
        final int _tmp = entity.getWhenLastOptedOut() ? 1 : 0;
        statement.z0(3, _tmp);
        if (entity.getWhenLastKey() == null) {
          statement.T(4);
        } else {
          statement.C(4, entity.getWhenLastKey());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        String _query = "DELETE FROM LocalWhenLast";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed: the columns bind as long, string and 0/1 integer.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void onUpdateInternal(Object item) {
    update((LocalWhenLast) item);
  }

  @Override
  public long onInsertInternal(Object item) {
    return insert((LocalWhenLast) item);
  }

  @Override
  public void deleteAll() {
    db.d();
    final O0.k_2 _stmt = deleteAllStatement.b();
    // The statement is handed back in the outer finally and db.i() runs in the inner one, so both
    // happen even if the delete throws.
    try {
      db.e();
      try {
        _stmt.H();
        db.E();
      } finally {
        db.i();
      }
    } finally {
      deleteAllStatement.h(_stmt);
    }
  }

  @Override
  public LocalWhenLast getByKey(String key) {
    final String _sql = "SELECT * FROM LocalWhenLast WHERE whenLastKey = ? LIMIT 1";
    final J0.o_2 _statement = J0.o_2.k(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so the method then returns null.
    if (key == null) {
      _statement.T(_argIndex);
    } else {
      _statement.C(_argIndex, key);
    }
    db.d();
    final Cursor _cursor = M0.b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfWhenLastDateUTCLong = M0.a_2.e(_cursor, "whenLastDateUTCLong");
      final int _cursorIndexOfWhenLastKey = M0.a_2.e(_cursor, "whenLastKey");
      final int _cursorIndexOfWhenLastOptedOut = M0.a_2.e(_cursor, "whenLastOptedOut");
      final LocalWhenLast _result;
      // When there is no matching row the result is null, not an empty entity, so callers must
      // check for it.
      if(_cursor.moveToFirst()) {
        final long _tmpWhenLastDateUTCLong;
        _tmpWhenLastDateUTCLong = _cursor.getLong(_cursorIndexOfWhenLastDateUTCLong);
        final String _tmpWhenLastKey;
        if (_cursor.isNull(_cursorIndexOfWhenLastKey)) {
          _tmpWhenLastKey = null;
        } else {
          _tmpWhenLastKey = _cursor.getString(_cursorIndexOfWhenLastKey);
        }
        final boolean _tmpWhenLastOptedOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWhenLastOptedOut);
        // Any non-zero stored value reads as true, which agrees with the 1 or 0 the adapters
        // write.
        _tmpWhenLastOptedOut = _tmp != 0;
        _result = new LocalWhenLast(_tmpWhenLastDateUTCLong,_tmpWhenLastKey,_tmpWhenLastOptedOut);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.q();
    }
  }

  public long insert(LocalWhenLast item) {
    db.d();
    db.e();
    long _result;
    // db.i() runs in finally, after db.e(), even if the insert throws.
    try {
      _result = insertAdapter.k(item);
      db.E();
    } finally {
      db.i();
    }
    return _result;
  }

  public void update(LocalWhenLast item) {
    db.d();
    db.e();
    try {
      updateAdapter.j(item);
      db.E();
    } finally {
      db.i();
    }
  }
}
