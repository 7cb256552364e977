package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.LocalBackupLastDone;

/**
 * Data access for LocalBackupLastDone, where rows are identified by lastBackupDateTimeUTCLong.
 * That column is a primitive long and is always bound, with no null branch.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalBackupLastDoneDaoImpl extends LocalBackupLastDoneDao {
  public final RoomDatabase __db;

  public final J0.h_2 __insertAdapterOfLocalBackupLastDone;

  public final J0.h_2 __insertOrReplaceAdapterOfLocalBackupLastDone;

  public final J0.g_2 __deleteAdapterOfLocalBackupLastDone;

  public final J0.g_2 __updateAdapterOfLocalBackupLastDone;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocalBackupLastDoneDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocalBackupLastDone = new J0.h_2(__db) {
      @Override
      public String e() {
        // OR IGNORE means a second insert with a timestamp already stored leaves the first record
        // untouched.
        return "INSERT OR IGNORE INTO `LocalBackupLastDone` (`lastBackupDateTimeUTCLong`,`lastBackupFileName`) VALUES (?,?)";
      }

      @Override
      public void i(final O0.k_2 statement, final Object entity) {
        bind(statement, (LocalBackupLastDone) entity);
      }

      public void bind(final O0.k_2 statement, final LocalBackupLastDone entity) {
        statement.z0(1, entity.getLastBackupDateTimeUtcLong());
        if (entity.getLastBackupFileName() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getLastBackupFileName());
        }
      }
    };
    this.__insertOrReplaceAdapterOfLocalBackupLastDone = new J0.h_2(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `LocalBackupLastDone` (`lastBackupDateTimeUTCLong`,`lastBackupFileName`) VALUES (?,?)";
      }

      @Override
      public void i(final O0.k_2 statement, final Object entity) {
        bind(statement, (LocalBackupLastDone) entity);
      }

      public void bind(final O0.k_2 statement, final LocalBackupLastDone entity) {
        statement.z0(1, entity.getLastBackupDateTimeUtcLong());
        if (entity.getLastBackupFileName() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getLastBackupFileName());
        }
      }
    };
    this.__deleteAdapterOfLocalBackupLastDone = new J0.g_2(__db) {
      @Override
      public String e() {
        // Deletes only the row whose timestamp equals the entity's. The file name is not compared.
        return "DELETE FROM `LocalBackupLastDone` WHERE `lastBackupDateTimeUTCLong` = ?";
      }

      @Override
      public void i(final O0.k_2 statement, final Object entity) {
        bind(statement, (LocalBackupLastDone) entity);
      }

      public void bind(final O0.k_2 statement, final LocalBackupLastDone entity) {
        statement.z0(1, entity.getLastBackupDateTimeUtcLong());
      }
    };
    this.__updateAdapterOfLocalBackupLastDone = new J0.g_2(__db) {
      @Override
      public String e() {
        // The timestamp is bound as both the SET value and the WHERE value, so an update can only
        // change the file name. An entity with a timestamp that is not stored updates nothing.
        return "UPDATE OR ABORT `LocalBackupLastDone` SET `lastBackupDateTimeUTCLong` = ?,`lastBackupFileName` = ? WHERE `lastBackupDateTimeUTCLong` = ?";
      }

      @Override
      public void i(final O0.k_2 statement, final Object entity) {
        bind(statement, (LocalBackupLastDone) entity);
      }

      public void bind(final O0.k_2 statement, final LocalBackupLastDone entity) {
        statement.z0(1, entity.getLastBackupDateTimeUtcLong());
        if (entity.getLastBackupFileName() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getLastBackupFileName());
        }
        // Parameter 3 must repeat parameter 1 so that the WHERE clause stays on the same row.
        statement.z0(3, entity.getLastBackupDateTimeUtcLong());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so this removes every stored backup record.
        final String query = "DELETE FROM LocalBackupLastDone";
        return query;
      }
    };
  }

  @Override
  public long insertAndReturnId(final Object entity) {
    return insertBackupLastDone((LocalBackupLastDone) entity);
  }

  @Override
  public void update(final Object entity) {
    updateBackupLastDone((LocalBackupLastDone) entity);
  }

  // This uses the OR IGNORE adapter, so a colliding timestamp keeps the record that already
  // exists.
  public long insertBackupLastDone(final LocalBackupLastDone backup) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertAdapterOfLocalBackupLastDone.k(backup);
      __db.E();
      return _result;
    } finally {
      __db.i();
    }
  }

  public void updateBackupLastDone(final LocalBackupLastDone backup) {
    __db.d();
    __db.e();
    try {
      // The finally call runs even if the update throws; the call before it does not.
      __updateAdapterOfLocalBackupLastDone.j(backup);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    // The statement is handed back in the outer finally, whether or not the delete throws.
    final O0.k_2 _stmt = __preparedStmtOfDeleteAll.b();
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
  public LiveData getLastBackupDone() {
    // LIMIT 1 has no ORDER BY, so if several rows exist, the query itself does not fix which one
    // is returned.
    final String _sql = "SELECT * FROM LocalBackupLastDone LIMIT 1";
    final J0.o_2 _statement = J0.o_2.k(_sql, 0);
    return __db.m().e(new String[] {"LocalBackupLastDone"}, false, new Callable<LocalBackupLastDone>() {
      @Override
      public LocalBackupLastDone call() throws Exception {
        final Cursor _cursor = M0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLastBackupDateTimeUtcLong = M0.a_2.e(_cursor, "lastBackupDateTimeUTCLong");
          final int _cursorIndexOfLastBackupFileName = M0.a_2.e(_cursor, "lastBackupFileName");
          final LocalBackupLastDone _result;
          // An empty table yields null instead of an exception.
          if (_cursor.moveToFirst()) {
            final long _tmpLastBackupDateTimeUtcLong;
            _tmpLastBackupDateTimeUtcLong = _cursor.getLong(_cursorIndexOfLastBackupDateTimeUtcLong);
            final String _tmpLastBackupFileName;
            if (_cursor.isNull(_cursorIndexOfLastBackupFileName)) {
              _tmpLastBackupFileName = null;
            } else {
              _tmpLastBackupFileName = _cursor.getString(_cursorIndexOfLastBackupFileName);
            }
            _result = new LocalBackupLastDone(_tmpLastBackupDateTimeUtcLong,_tmpLastBackupFileName);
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
        _statement.q();
      }
    });
  }

  // Always empty, because the columns are a long and a string and need no conversion.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
