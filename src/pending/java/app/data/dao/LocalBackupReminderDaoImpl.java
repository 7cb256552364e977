package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import za.co.elrebex.triplogbookandroid.data.entities.LocalBackupReminder;

/**
 * Data access for LocalBackupReminder, where rows are identified by
 * backupReminderLastDoneDateTimeUTCLong. backupReminderInterval is the only column with a null
 * branch.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalBackupReminderDaoImpl extends LocalBackupReminderDao {
  public final RoomDatabase __db;

  public final J0.h_2 __insertAdapterOfLocalBackupReminder;

  public final J0.h_2 __insertOrReplaceAdapterOfLocalBackupReminder;

  public final J0.g_2 __deleteAdapterOfLocalBackupReminder;

  public final J0.g_2 __updateAdapterOfLocalBackupReminder;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfSetLastDone;

  public LocalBackupReminderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocalBackupReminder = new J0.h_2(__db) {
      @Override
      public String e() {
        // OR IGNORE means an insert whose last-done time is already stored leaves the existing
        // reminder unchanged.
        return "INSERT OR IGNORE INTO `LocalBackupReminder` (`backupReminderLastDoneDateTimeUTCLong`,`backupReminderInterval`) VALUES (?,?)";
      }

      @Override
      public void i(final O0.k_2 statement, final Object entity) {
        bind(statement, (LocalBackupReminder) entity);
      }

      public void bind(final O0.k_2 statement, final LocalBackupReminder entity) {
        statement.z0(1, entity.getLastDoneDateTimeUtc());
        if (entity.getBackupReminderInterval() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getBackupReminderInterval());
        }
      }
    };
    this.__insertOrReplaceAdapterOfLocalBackupReminder = new J0.h_2(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `LocalBackupReminder` (`backupReminderLastDoneDateTimeUTCLong`,`backupReminderInterval`) VALUES (?,?)";
      }

      @Override
      public void i(final O0.k_2 statement, final Object entity) {
        bind(statement, (LocalBackupReminder) entity);
      }

      public void bind(final O0.k_2 statement, final LocalBackupReminder entity) {
        statement.z0(1, entity.getLastDoneDateTimeUtc());
        if (entity.getBackupReminderInterval() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getBackupReminderInterval());
        }
      }
    };
    this.__deleteAdapterOfLocalBackupReminder = new J0.g_2(__db) {
      @Override
      public String e() {
        // Deletion matches on the last-done time alone. The interval is not compared.
        return "DELETE FROM `LocalBackupReminder` WHERE `backupReminderLastDoneDateTimeUTCLong` = ?";
      }

      @Override
      public void i(final O0.k_2 statement, final Object entity) {
        bind(statement, (LocalBackupReminder) entity);
      }

      public void bind(final O0.k_2 statement, final LocalBackupReminder entity) {
        statement.z0(1, entity.getLastDoneDateTimeUtc());
      }
    };
    this.__updateAdapterOfLocalBackupReminder = new J0.g_2(__db) {
      @Override
      public String e() {
        // The last-done time is both set and matched, so an update can change only the interval. A
        // changed time matches no row; use setLastDone to move the time.
        return "UPDATE OR ABORT `LocalBackupReminder` SET `backupReminderLastDoneDateTimeUTCLong` = ?,`backupReminderInterval` = ? WHERE `backupReminderLastDoneDateTimeUTCLong` = ?";
      }

      @Override
      public void i(final O0.k_2 statement, final Object entity) {
        bind(statement, (LocalBackupReminder) entity);
      }

      public void bind(final O0.k_2 statement, final LocalBackupReminder entity) {
        statement.z0(1, entity.getLastDoneDateTimeUtc());
        if (entity.getBackupReminderInterval() == null) {
          statement.T(2);
        } else {
          statement.C(2, entity.getBackupReminderInterval());
        }
        // Parameter 3 must repeat parameter 1, or the update would select a different row.
        statement.z0(3, entity.getLastDoneDateTimeUtc());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so this removes every reminder row.
        final String query = "DELETE FROM LocalBackupReminder";
        return query;
      }
    };
    this.__preparedStmtOfSetLastDone = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        // There is no WHERE clause: every row gets the same time. On an empty table nothing
        // changes and no row is created.
        final String query = "UPDATE LocalBackupReminder SET backupReminderLastDoneDateTimeUTCLong = ?";
        return query;
      }
    };
  }

  @Override
  public long insertAndReturnId(final Object entity) {
    return insertReminder((LocalBackupReminder) entity);
  }

  @Override
  public void update(final Object entity) {
    updateReminder((LocalBackupReminder) entity);
  }

  // This uses the OR IGNORE adapter, so a colliding last-done time keeps the existing row.
  public long insertReminder(final LocalBackupReminder reminder) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertAdapterOfLocalBackupReminder.k(reminder);
      __db.E();
      return _result;
    } finally {
      __db.i();
    }
  }

  public void updateReminder(final LocalBackupReminder reminder) {
    __db.d();
    __db.e();
    try {
      // The finally call runs even if the update throws; the call before it is skipped.
      __updateAdapterOfLocalBackupReminder.j(reminder);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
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
  public LocalBackupReminder getBackupReminder() {
    // LIMIT 1 has no ORDER BY, so if several rows exist, the query itself does not fix which one
    // comes back.
    final String _sql = "SELECT * FROM LocalBackupReminder LIMIT 1";
    final J0.o_2 _statement = J0.o_2.k(_sql, 0);
    __db.d();
    final Cursor _cursor = M0.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLastDoneDateTimeUtc = M0.a_2.e(_cursor, "backupReminderLastDoneDateTimeUTCLong");
      final int _cursorIndexOfBackupReminderInterval = M0.a_2.e(_cursor, "backupReminderInterval");
      final LocalBackupReminder _result;
      if (_cursor.moveToFirst()) {
        final long _tmpLastDoneDateTimeUtc;
        _tmpLastDoneDateTimeUtc = _cursor.getLong(_cursorIndexOfLastDoneDateTimeUtc);
        final String _tmpBackupReminderInterval;
        if (_cursor.isNull(_cursorIndexOfBackupReminderInterval)) {
          _tmpBackupReminderInterval = null;
        } else {
          _tmpBackupReminderInterval = _cursor.getString(_cursorIndexOfBackupReminderInterval);
        }
        _result = new LocalBackupReminder(_tmpLastDoneDateTimeUtc,_tmpBackupReminderInterval);
      } else {
        // An empty table gives null, so callers must handle a missing reminder.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released at once because this query runs only one time.
      _statement.q();
    }
  }

  // The query is bound once here and rerun by the callable. It yields null while the table is
  // empty.
  @Override
  public LiveData getBackupReminderLive() {
    final String _sql = "SELECT * FROM LocalBackupReminder LIMIT 1";
    final J0.o_2 _statement = J0.o_2.k(_sql, 0);
    return __db.m().e(new String[] {"LocalBackupReminder"}, false, new Callable<LocalBackupReminder>() {
      @Override
      public LocalBackupReminder call() throws Exception {
        final Cursor _cursor = M0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLastDoneDateTimeUtc = M0.a_2.e(_cursor, "backupReminderLastDoneDateTimeUTCLong");
          final int _cursorIndexOfBackupReminderInterval = M0.a_2.e(_cursor, "backupReminderInterval");
          final LocalBackupReminder _result;
          if (_cursor.moveToFirst()) {
            final long _tmpLastDoneDateTimeUtc;
            _tmpLastDoneDateTimeUtc = _cursor.getLong(_cursorIndexOfLastDoneDateTimeUtc);
            final String _tmpBackupReminderInterval;
            if (_cursor.isNull(_cursorIndexOfBackupReminderInterval)) {
              _tmpBackupReminderInterval = null;
            } else {
              _tmpBackupReminderInterval = _cursor.getString(_cursorIndexOfBackupReminderInterval);
            }
            _result = new LocalBackupReminder(_tmpLastDoneDateTimeUtc,_tmpBackupReminderInterval);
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

  // Unlike updateReminder, this matches no key, so it moves the time of every row at once.
  @Override
  public void setLastDone(final long lastDone) {
    __db.d();
    final O0.k_2 _stmt = __preparedStmtOfSetLastDone.b();
    int _argIndex = 1;
    // lastDone is a primitive long, so there is no null branch.
    _stmt.z0(_argIndex, lastDone);
    try {
      __db.e();
      try {
        _stmt.H();
        __db.E();
      } finally {
        __db.i();
      }
    } finally {
      // The statement is handed back whether or not the update throws.
      __preparedStmtOfSetLastDone.h(_stmt);
    }
  }

  // Always empty, because the columns are a long and a string and need no conversion.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
