package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalNotificationLastSounded;

/**
 * DAO for LocalNotificationLastSounded. The only column is lastNotificationSoundDateTimeUTCLong,
 * so delete and update find a row by that timestamp.
 */
public final class LocalNotificationLastSoundedDao extends DeleteAllCountDao {
  public final RoomDatabase db;

  public final J0.h_2 insertAdapter;

  public final J0.h_2 insertOrReplaceAdapter;

  public final J0.g_2 deleteAdapter;

  public final J0.g_2 updateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public LocalNotificationLastSoundedDao(RoomDatabase __db) {
    this.db = __db;
    // INSERT OR IGNORE: if the new row conflicts with a table constraint, SQLite keeps the
    // existing row and raises no error.
    this.insertAdapter = new J0.h_2(__db) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `LocalNotificationLastSounded` (`lastNotificationSoundDateTimeUTCLong`) VALUES (?)";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalNotificationLastSounded) value);
      }

      public void bindValues(O0.k_2 statement,
          LocalNotificationLastSounded entity) {
        statement.z0(1, entity.getLastNotificationSoundDateTimeUTCLong());
      }
    };
    this.insertOrReplaceAdapter = new J0.h_2(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `LocalNotificationLastSounded` (`lastNotificationSoundDateTimeUTCLong`) VALUES (?)";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalNotificationLastSounded) value);
      }

      public void bindValues(O0.k_2 statement,
          LocalNotificationLastSounded entity) {
        statement.z0(1, entity.getLastNotificationSoundDateTimeUTCLong());
      }
    };
    this.deleteAdapter = new J0.g_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `LocalNotificationLastSounded` WHERE `lastNotificationSoundDateTimeUTCLong` = ?";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalNotificationLastSounded) value);
      }

      public void bindValues(O0.k_2 statement,
          LocalNotificationLastSounded entity) {
        statement.z0(1, entity.getLastNotificationSoundDateTimeUTCLong());
      }
    };
    this.updateAdapter = new J0.g_2(__db) {
      @Override
      public String e() {
        return "UPDATE OR ABORT `LocalNotificationLastSounded` SET `lastNotificationSoundDateTimeUTCLong` = ? WHERE `lastNotificationSoundDateTimeUTCLong` = ?";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalNotificationLastSounded) value);
      }

      // Both placeholders take the same value. The row is matched by its current timestamp, and
      // the update writes that same timestamp back.
      public void bindValues(O0.k_2 statement,
          LocalNotificationLastSounded entity) {
        statement.z0(1, entity.getLastNotificationSoundDateTimeUTCLong());
        statement.z0(2, entity.getLastNotificationSoundDateTimeUTCLong());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        String _query = "DELETE FROM LocalNotificationLastSounded";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because the single column binds directly as a long.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void onUpdateInternal(Object item) {
    update((LocalNotificationLastSounded) item);
  }

  @Override
  public long onInsertInternal(Object item) {
    return insert((LocalNotificationLastSounded) item);
  }

  @Override
  public void deleteAll() {
    db.d();
    final O0.k_2 _stmt = deleteAllStatement.b();
    // The statement is taken before this try and handed back in its finally, so it is returned
    // even when the delete throws. db.i() sits in the inner finally, so it also runs on failure.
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
  public long count() {
    // This returns the stored timestamp of one row, not a count of rows. LIMIT 1 without ORDER BY
    // does not fix which row is read when there are several.
    final String _sql = "SELECT lastNotificationSoundDateTimeUTCLong FROM LocalNotificationLastSounded LIMIT 1";
    final J0.o_2 _statement = J0.o_2.k(_sql, 0);
    db.d();
    final Cursor _cursor = M0.b_2.b(db, _statement, false, null);
    try {
      // 0 when the table has no row
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.q();
    }
  }

  public long insert(LocalNotificationLastSounded item) {
    db.d();
    db.e();
    long _result;
    // db.i() is in finally, so it always follows db.e(), even when the insert throws.
    try {
      _result = insertAdapter.k(item);
      db.E();
    } finally {
      db.i();
    }
    return _result;
  }

  public void update(LocalNotificationLastSounded item) {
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
