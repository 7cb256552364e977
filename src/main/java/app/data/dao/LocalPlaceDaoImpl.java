/*
 * Maps the LocalPlace table of a Room database to Java calls that insert, replace, update, delete,
 * fetch, count and observe places. The constructor builds four entity adapters and four shared
 * statements on the shared __db, and the write methods run them inside their own begin/commit/end
 * transactions. Most reads bind arguments into a pooled RoomSQLiteQuery, run it through
 * DBUtil.query, then turn each cursor row into a LocalPlace by reading nineteen columns by name.
 * The LiveData and Flow methods keep their query object for reruns after each change to LocalPlace
 * and release it only when the callable is finalized. Two methods hand their SQL to DaoSupport
 * instead.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace;

/**
 * Silences unchecked and deprecation warnings for the whole class. Every row-reading query below
 * expects the LocalPlace table to have the nineteen columns named in the insert statements, and
 * the write adapters bind values in that same column order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalPlaceDaoImpl extends LocalPlaceDaoBase {
  // Database that every method runs against. All adapters and shared statements are bound to this
  // same instance in the constructor, so a transaction opened on it covers the statements they
  // execute.
  public final RoomDatabase __db;

  // Used by insert(). Its statement uses INSERT OR IGNORE, so a place whose key is already stored
  // is skipped and the existing row keeps its values.
  public final EntityInsertionAdapter<LocalPlace> __insertionAdapterOfLocalPlace;

  // Used by insertPlaces(). It binds the same nineteen values as the adapter above but uses INSERT
  // OR REPLACE, so a conflicting stored row is replaced by the incoming one.
  public final EntityInsertionAdapter<LocalPlace> __insertionAdapterOfLocalPlace_1;

  // Used by delete(). It matches on placeId alone, so every other field of the entity passed in
  // has no effect on which row goes.
  public final EntityDeletionOrUpdateAdapter<LocalPlace> __deletionAdapterOfLocalPlace;

  // Used by update(). It rewrites all nineteen columns of the row whose placeId equals the
  // entity's and binds the key twice, once as a column value and once in the WHERE clause.
  public final EntityDeletionOrUpdateAdapter<LocalPlace> __updateAdapterOfLocalPlace;

  // Shared statement that deleteAll() acquires and releases on each call, so one compiled DELETE
  // is reused across calls.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared statement for deletePlace(). Its single placeholder is rebound with the id on every
  // call before it is executed.
  public final SharedSQLiteStatement __preparedStmtOfDeletePlaceById;

  // Shared statement for updatePlaceImage(). It holds four placeholders: three image values and
  // then the key.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePlaceImage;

  // Shared statement for updatePlaceTimed(). It holds four placeholders: person id, name,
  // timestamp and then the key.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePlaceTimed;

  // Builds all eight adapters and shared statements up front. Each stores only its SQL text and,
  // for the entity adapters, its binding logic; nothing is executed until a DAO method uses it.
  public LocalPlaceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalPlace = new EntityInsertionAdapter<LocalPlace>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The nineteen column names and nineteen placeholders must stay in the same order as the
        // bind indexes below. Adding a column means extending the list, the VALUES clause and
        // bind() together, or values land in the wrong columns.
        return "INSERT OR IGNORE INTO `LocalPlace` (`placeId`,`placeDescription`,`placeLastModifiedById`,`placeLastModifiedByName`,`placeLastUpdatedTimeLongUTC`,`placeLatitude`,`placeLongitude`,`placeRadiusMeters`,`placeType`,`placeTypeId`,`placeUpdatedToCloud`,`placeUsedInTripLogs`,`placeImageThumbLocalUriAbsolutePath`,`placeImageThumbLocalUriFileName`,`placeImageThumbCloudURL`,`placeConnectedToUserId`,`placeAddress`,`placeIsSystemCreated`,`placeRelatedTableModifiedUTCLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPlace value) {
        // Statement indexes are 1-based, so slot 1 is placeId. A null string is bound with
        // bindNull, so the column receives SQL NULL instead of a text value.
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        if (value.getPlaceDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlaceDescription());
        }
        if (value.getPlaceLastModifiedById() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlaceLastModifiedById());
        }
        if (value.getPlaceLastModifiedByName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlaceLastModifiedByName());
        }
        // Primitive getters are bound directly with no null check. Longs and ints go through
        // bindLong and the two coordinates through bindDouble.
        stmt.bindLong(5, value.getPlaceLastUpdatedTimeLongUTC());
        stmt.bindDouble(6, value.getPlaceLatitude());
        stmt.bindDouble(7, value.getPlaceLongitude());
        stmt.bindLong(8, value.getPlaceRadiusMeters());
        if (value.getPlaceType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlaceType());
        }
        stmt.bindLong(10, value.getPlaceTypeId());
        // Booleans are stored as integers: true is written as 1 and false as 0. The readers below
        // turn them back into booleans with != 0.
        final int _tmp = value.isPlaceUpdatedToCloud() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getPlaceUsedInTripLogs());
        if (value.getPlaceImageThumbLocalUriAbsolutePath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlaceImageThumbLocalUriAbsolutePath());
        }
        if (value.getPlaceImageThumbLocalUriFileName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPlaceImageThumbLocalUriFileName());
        }
        if (value.getPlaceImageThumbCloudURL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlaceImageThumbCloudURL());
        }
        if (value.getPlaceConnectedToUserId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlaceConnectedToUserId());
        }
        if (value.getPlaceAddress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPlaceAddress());
        }
        // placeIsSystemCreated uses the same 1/0 encoding. getUnsyncedCount and countAutoCreated
        // filter on the stored value 1.
        final int _tmp_1 = value.isPlaceIsSystemCreated() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        // Last slot, 19, matches the nineteenth placeholder; the adapter binds exactly as many
        // values as the statement declares.
        stmt.bindLong(19, value.getPlaceRelatedTableModifiedUTCLong());
      }
    };
    // Differs from the first insertion adapter only in its conflict clause. Its bind() must be
    // kept identical to the one above so that both insert paths write the same column layout.
    this.__insertionAdapterOfLocalPlace_1 = new EntityInsertionAdapter<LocalPlace>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With REPLACE, a key that is already present causes SQLite to delete the old row and
        // insert the new one. Every column then takes the incoming entity's value, including
        // counters such as placeUsedInTripLogs.
        return "INSERT OR REPLACE INTO `LocalPlace` (`placeId`,`placeDescription`,`placeLastModifiedById`,`placeLastModifiedByName`,`placeLastUpdatedTimeLongUTC`,`placeLatitude`,`placeLongitude`,`placeRadiusMeters`,`placeType`,`placeTypeId`,`placeUpdatedToCloud`,`placeUsedInTripLogs`,`placeImageThumbLocalUriAbsolutePath`,`placeImageThumbLocalUriFileName`,`placeImageThumbCloudURL`,`placeConnectedToUserId`,`placeAddress`,`placeIsSystemCreated`,`placeRelatedTableModifiedUTCLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPlace value) {
        // Same slot-to-column mapping as the first adapter's bind(); slot numbers here refer to
        // the REPLACE statement's placeholder list.
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        if (value.getPlaceDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlaceDescription());
        }
        if (value.getPlaceLastModifiedById() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlaceLastModifiedById());
        }
        if (value.getPlaceLastModifiedByName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlaceLastModifiedByName());
        }
        stmt.bindLong(5, value.getPlaceLastUpdatedTimeLongUTC());
        stmt.bindDouble(6, value.getPlaceLatitude());
        stmt.bindDouble(7, value.getPlaceLongitude());
        stmt.bindLong(8, value.getPlaceRadiusMeters());
        if (value.getPlaceType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlaceType());
        }
        stmt.bindLong(10, value.getPlaceTypeId());
        final int _tmp = value.isPlaceUpdatedToCloud() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // The use counter is written from the entity as given, so a replacing insert overwrites
        // any count that updatePlaceTimed built up in the database.
        stmt.bindLong(12, value.getPlaceUsedInTripLogs());
        if (value.getPlaceImageThumbLocalUriAbsolutePath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlaceImageThumbLocalUriAbsolutePath());
        }
        if (value.getPlaceImageThumbLocalUriFileName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPlaceImageThumbLocalUriFileName());
        }
        if (value.getPlaceImageThumbCloudURL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlaceImageThumbCloudURL());
        }
        if (value.getPlaceConnectedToUserId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlaceConnectedToUserId());
        }
        if (value.getPlaceAddress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPlaceAddress());
        }
        final int _tmp_1 = value.isPlaceIsSystemCreated() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        stmt.bindLong(19, value.getPlaceRelatedTableModifiedUTCLong());
      }
    };
    this.__deletionAdapterOfLocalPlace = new EntityDeletionOrUpdateAdapter<LocalPlace>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches by key only. If the entity's placeId is null, the bound NULL matches no row,
        // because NULL = NULL is not true in SQL.
        return "DELETE FROM `LocalPlace` WHERE `placeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPlace value) {
        // Only slot 1 exists in this statement, so only the key is read from the entity.
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
      }
    };
    this.__updateAdapterOfLocalPlace = new EntityDeletionOrUpdateAdapter<LocalPlace>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception. There are
        // twenty placeholders: nineteen column values followed by the key used in the WHERE
        // clause.
        return "UPDATE OR ABORT `LocalPlace` SET `placeId` = ?,`placeDescription` = ?,`placeLastModifiedById` = ?,`placeLastModifiedByName` = ?,`placeLastUpdatedTimeLongUTC` = ?,`placeLatitude` = ?,`placeLongitude` = ?,`placeRadiusMeters` = ?,`placeType` = ?,`placeTypeId` = ?,`placeUpdatedToCloud` = ?,`placeUsedInTripLogs` = ?,`placeImageThumbLocalUriAbsolutePath` = ?,`placeImageThumbLocalUriFileName` = ?,`placeImageThumbCloudURL` = ?,`placeConnectedToUserId` = ?,`placeAddress` = ?,`placeIsSystemCreated` = ?,`placeRelatedTableModifiedUTCLong` = ? WHERE `placeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPlace value) {
        // Slot 1 writes placeId as a column value; slot 20 further down selects the row.
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        if (value.getPlaceDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlaceDescription());
        }
        if (value.getPlaceLastModifiedById() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlaceLastModifiedById());
        }
        if (value.getPlaceLastModifiedByName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlaceLastModifiedByName());
        }
        stmt.bindLong(5, value.getPlaceLastUpdatedTimeLongUTC());
        stmt.bindDouble(6, value.getPlaceLatitude());
        stmt.bindDouble(7, value.getPlaceLongitude());
        stmt.bindLong(8, value.getPlaceRadiusMeters());
        if (value.getPlaceType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlaceType());
        }
        stmt.bindLong(10, value.getPlaceTypeId());
        final int _tmp = value.isPlaceUpdatedToCloud() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getPlaceUsedInTripLogs());
        if (value.getPlaceImageThumbLocalUriAbsolutePath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlaceImageThumbLocalUriAbsolutePath());
        }
        if (value.getPlaceImageThumbLocalUriFileName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPlaceImageThumbLocalUriFileName());
        }
        if (value.getPlaceImageThumbCloudURL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlaceImageThumbCloudURL());
        }
        if (value.getPlaceConnectedToUserId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlaceConnectedToUserId());
        }
        if (value.getPlaceAddress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPlaceAddress());
        }
        final int _tmp_1 = value.isPlaceIsSystemCreated() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        stmt.bindLong(19, value.getPlaceRelatedTableModifiedUTCLong());
        // Slot 20 binds placeId again for the WHERE clause. Because slot 1 takes the same value,
        // this adapter never changes a row's key. An entity with no matching row updates nothing.
        if (value.getPlaceId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPlaceId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every row of the table is removed; an already empty table is
        // left as it is.
        final String _query = "DELETE FROM LocalPlace";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaceById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by the bound id. The same effect as delete(), but it takes only the key rather
        // than a whole entity.
        final String _query = "DELETE FROM LocalPlace WHERE placeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlaceImage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only the three thumbnail columns. Arguments are bound in order: local absolute
        // path, local file name, cloud address, then the key in slot 4.
        final String _query = "UPDATE LocalPlace SET  placeImageThumbLocalUriAbsolutePath = ?,  placeImageThumbLocalUriFileName = ?,  placeImageThumbCloudURL = ?  WHERE placeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlaceTimed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite computes the use counter from the stored value, so no prior read is needed; a row
        // at 4 becomes 5. The statement also writes 0 to placeUpdatedToCloud, so the row then
        // reads as not uploaded.
        final String _query = "UPDATE LocalPlace SET  placeUsedInTripLogs = placeUsedInTripLogs + 1,  placeLastModifiedById = ?,  placeLastModifiedByName = ?,  placeLastUpdatedTimeLongUTC = ?,  placeUpdatedToCloud = 0  WHERE placeId = ? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LocalPlace place) {
    // Throws if called from inside a suspending Room transaction, where a blocking DAO call is not
    // allowed. The other methods here that touch __db directly repeat this check.
    __db.assertNotSuspendingTransaction();
    // Opening a transaction around a single insert means the insert and any triggers it fires
    // commit together or not at all.
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because its key was already
      // stored. A caller can compare the result with -1 to tell a fresh insert from a duplicate.
      final long _result = __insertionAdapterOfLocalPlace.insertAndReturnId(place);
      // Marks the transaction for commit only after the insert has succeeded. If the insert
      // throws, this line is skipped and the endTransaction call in the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertPlaces(final LocalPlace... place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All places are written in one transaction, so an exception part way leaves none of them
      // stored. The ids in the returned array follow the argument order; for example, three places
      // give three ids. A call with no arguments writes nothing.
      final long[] _result = __insertionAdapterOfLocalPlace_1.insertAndReturnIdsArray(place);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LocalPlace place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() reports how many rows were deleted, but that count is discarded here, so deleting
      // a place that is not stored does nothing and raises no error.
      __deletionAdapterOfLocalPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalPlace place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As in delete(), the count of affected rows is dropped, so updating a place that has no
      // stored row gives no signal to the caller.
      __updateAdapterOfLocalPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The outer finally hands it back even if beginning the
    // transaction throws, so the next call can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete runs the DELETE; the number of removed rows it returns is not used.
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
  public void deletePlace(final String placeId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before any transaction is opened.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaceById.acquire();
    // A null id is bound as NULL, which matches no row, so the call then deletes nothing.
    if (placeId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, placeId);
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
      // Releasing in the outer finally returns the shared statement whether the delete committed
      // or rolled back.
      __preparedStmtOfDeletePlaceById.release(_stmt);
    }
  }

  @Override
  public LocalPlace getPlace(final String placeId) {
    // LIMIT 1 stops at the first match. Because the delete and update adapters treat placeId as
    // the row's key, at most one row is expected anyway.
    final String _sql = "SELECT * FROM LocalPlace WHERE placeId = ? LIMIT 1";
    // Borrows a pooled query object sized for one argument. It must be released in the finally
    // block below, or its pool slot is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The placeholder is numbered from 1; the argument index names that slot explicitly.
    int _argIndex = 1;
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means there is no
    // cancellation signal. The cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the physical
      // column order of the table does not matter. A missing column makes getColumnIndexOrThrow
      // throw IllegalArgumentException.
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfPlaceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "placeDescription");
      final int _cursorIndexOfPlaceLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedById");
      final int _cursorIndexOfPlaceLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedByName");
      final int _cursorIndexOfPlaceLastUpdatedTimeLongUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastUpdatedTimeLongUTC");
      final int _cursorIndexOfPlaceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLatitude");
      final int _cursorIndexOfPlaceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLongitude");
      final int _cursorIndexOfPlaceRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRadiusMeters");
      final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "placeType");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypeId");
      final int _cursorIndexOfPlaceUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUpdatedToCloud");
      final int _cursorIndexOfPlaceUsedInTripLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUsedInTripLogs");
      final int _cursorIndexOfPlaceImageThumbLocalUriAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriAbsolutePath");
      final int _cursorIndexOfPlaceImageThumbLocalUriFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriFileName");
      final int _cursorIndexOfPlaceImageThumbCloudURL = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbCloudURL");
      final int _cursorIndexOfPlaceConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeConnectedToUserId");
      final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "placeAddress");
      final int _cursorIndexOfPlaceIsSystemCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "placeIsSystemCreated");
      final int _cursorIndexOfPlaceRelatedTableModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRelatedTableModifiedUTCLong");
      final LocalPlace _result;
      // When no row matches, moveToFirst returns false and the method returns null, so callers
      // must handle a place that is not stored.
      if (_cursor.moveToFirst()) {
        final String _tmpPlaceId;
        // Each nullable text column is tested with isNull first, so SQL NULL becomes a Java null
        // instead of whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final String _tmpPlaceDescription;
        if (_cursor.isNull(_cursorIndexOfPlaceDescription)) {
          _tmpPlaceDescription = null;
        } else {
          _tmpPlaceDescription = _cursor.getString(_cursorIndexOfPlaceDescription);
        }
        final String _tmpPlaceLastModifiedById;
        if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedById)) {
          _tmpPlaceLastModifiedById = null;
        } else {
          _tmpPlaceLastModifiedById = _cursor.getString(_cursorIndexOfPlaceLastModifiedById);
        }
        final String _tmpPlaceLastModifiedByName;
        if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedByName)) {
          _tmpPlaceLastModifiedByName = null;
        } else {
          _tmpPlaceLastModifiedByName = _cursor.getString(_cursorIndexOfPlaceLastModifiedByName);
        }
        final long _tmpPlaceLastUpdatedTimeLongUTC;
        // Columns held as primitives in LocalPlace are read with no null check: longs with
        // getLong, coordinates with getDouble, ints with getInt.
        _tmpPlaceLastUpdatedTimeLongUTC = _cursor.getLong(_cursorIndexOfPlaceLastUpdatedTimeLongUTC);
        final double _tmpPlaceLatitude;
        _tmpPlaceLatitude = _cursor.getDouble(_cursorIndexOfPlaceLatitude);
        final double _tmpPlaceLongitude;
        _tmpPlaceLongitude = _cursor.getDouble(_cursorIndexOfPlaceLongitude);
        final int _tmpPlaceRadiusMeters;
        _tmpPlaceRadiusMeters = _cursor.getInt(_cursorIndexOfPlaceRadiusMeters);
        final String _tmpPlaceType;
        if (_cursor.isNull(_cursorIndexOfPlaceType)) {
          _tmpPlaceType = null;
        } else {
          _tmpPlaceType = _cursor.getString(_cursorIndexOfPlaceType);
        }
        final int _tmpPlaceTypeId;
        _tmpPlaceTypeId = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        final boolean _tmpPlaceUpdatedToCloud;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPlaceUpdatedToCloud);
        // Any nonzero stored integer reads as true. A stored 1 gives true and 0 gives false, which
        // reverses the adapters' encoding.
        _tmpPlaceUpdatedToCloud = _tmp != 0;
        final int _tmpPlaceUsedInTripLogs;
        _tmpPlaceUsedInTripLogs = _cursor.getInt(_cursorIndexOfPlaceUsedInTripLogs);
        final String _tmpPlaceImageThumbLocalUriAbsolutePath;
        if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath)) {
          _tmpPlaceImageThumbLocalUriAbsolutePath = null;
        } else {
          _tmpPlaceImageThumbLocalUriAbsolutePath = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath);
        }
        final String _tmpPlaceImageThumbLocalUriFileName;
        if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriFileName)) {
          _tmpPlaceImageThumbLocalUriFileName = null;
        } else {
          _tmpPlaceImageThumbLocalUriFileName = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriFileName);
        }
        final String _tmpPlaceImageThumbCloudURL;
        if (_cursor.isNull(_cursorIndexOfPlaceImageThumbCloudURL)) {
          _tmpPlaceImageThumbCloudURL = null;
        } else {
          _tmpPlaceImageThumbCloudURL = _cursor.getString(_cursorIndexOfPlaceImageThumbCloudURL);
        }
        final String _tmpPlaceConnectedToUserId;
        if (_cursor.isNull(_cursorIndexOfPlaceConnectedToUserId)) {
          _tmpPlaceConnectedToUserId = null;
        } else {
          _tmpPlaceConnectedToUserId = _cursor.getString(_cursorIndexOfPlaceConnectedToUserId);
        }
        final String _tmpPlaceAddress;
        if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
          _tmpPlaceAddress = null;
        } else {
          _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
        }
        final boolean _tmpPlaceIsSystemCreated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPlaceIsSystemCreated);
        _tmpPlaceIsSystemCreated = _tmp_1 != 0;
        final long _tmpPlaceRelatedTableModifiedUTCLong;
        _tmpPlaceRelatedTableModifiedUTCLong = _cursor.getLong(_cursorIndexOfPlaceRelatedTableModifiedUTCLong);
        // The arguments follow the LocalPlace constructor's parameter order, which here lines up
        // with the insert column order. Changing the entity's constructor means changing every
        // such call in this class.
        _result = new LocalPlace(_tmpPlaceId,_tmpPlaceDescription,_tmpPlaceLastModifiedById,_tmpPlaceLastModifiedByName,_tmpPlaceLastUpdatedTimeLongUTC,_tmpPlaceLatitude,_tmpPlaceLongitude,_tmpPlaceRadiusMeters,_tmpPlaceType,_tmpPlaceTypeId,_tmpPlaceUpdatedToCloud,_tmpPlaceUsedInTripLogs,_tmpPlaceImageThumbLocalUriAbsolutePath,_tmpPlaceImageThumbLocalUriFileName,_tmpPlaceImageThumbCloudURL,_tmpPlaceConnectedToUserId,_tmpPlaceAddress,_tmpPlaceIsSystemCreated,_tmpPlaceRelatedTableModifiedUTCLong);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the query to its pool, and does both even when reading
      // a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalPlace> getAllPlaces() {
    // Sorts by placeDescription ascending. SQLite puts NULL descriptions first and, under its
    // default binary collation, uppercase before lowercase, so "Zoo" comes before "apple" unless
    // the column declares another collation.
    final String _sql = "SELECT * FROM LocalPlace ORDER BY placeDescription ASC";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfPlaceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "placeDescription");
      final int _cursorIndexOfPlaceLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedById");
      final int _cursorIndexOfPlaceLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedByName");
      final int _cursorIndexOfPlaceLastUpdatedTimeLongUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastUpdatedTimeLongUTC");
      final int _cursorIndexOfPlaceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLatitude");
      final int _cursorIndexOfPlaceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLongitude");
      final int _cursorIndexOfPlaceRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRadiusMeters");
      final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "placeType");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypeId");
      final int _cursorIndexOfPlaceUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUpdatedToCloud");
      final int _cursorIndexOfPlaceUsedInTripLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUsedInTripLogs");
      final int _cursorIndexOfPlaceImageThumbLocalUriAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriAbsolutePath");
      final int _cursorIndexOfPlaceImageThumbLocalUriFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriFileName");
      final int _cursorIndexOfPlaceImageThumbCloudURL = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbCloudURL");
      final int _cursorIndexOfPlaceConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeConnectedToUserId");
      final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "placeAddress");
      final int _cursorIndexOfPlaceIsSystemCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "placeIsSystemCreated");
      final int _cursorIndexOfPlaceRelatedTableModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRelatedTableModifiedUTCLong");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<LocalPlace> _result = new ArrayList<LocalPlace>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and the
      // loop ends after the last one.
      while (_cursor.moveToNext()) {
        final LocalPlace _item;
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final String _tmpPlaceDescription;
        if (_cursor.isNull(_cursorIndexOfPlaceDescription)) {
          _tmpPlaceDescription = null;
        } else {
          _tmpPlaceDescription = _cursor.getString(_cursorIndexOfPlaceDescription);
        }
        final String _tmpPlaceLastModifiedById;
        if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedById)) {
          _tmpPlaceLastModifiedById = null;
        } else {
          _tmpPlaceLastModifiedById = _cursor.getString(_cursorIndexOfPlaceLastModifiedById);
        }
        final String _tmpPlaceLastModifiedByName;
        if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedByName)) {
          _tmpPlaceLastModifiedByName = null;
        } else {
          _tmpPlaceLastModifiedByName = _cursor.getString(_cursorIndexOfPlaceLastModifiedByName);
        }
        final long _tmpPlaceLastUpdatedTimeLongUTC;
        _tmpPlaceLastUpdatedTimeLongUTC = _cursor.getLong(_cursorIndexOfPlaceLastUpdatedTimeLongUTC);
        final double _tmpPlaceLatitude;
        _tmpPlaceLatitude = _cursor.getDouble(_cursorIndexOfPlaceLatitude);
        final double _tmpPlaceLongitude;
        _tmpPlaceLongitude = _cursor.getDouble(_cursorIndexOfPlaceLongitude);
        final int _tmpPlaceRadiusMeters;
        _tmpPlaceRadiusMeters = _cursor.getInt(_cursorIndexOfPlaceRadiusMeters);
        final String _tmpPlaceType;
        if (_cursor.isNull(_cursorIndexOfPlaceType)) {
          _tmpPlaceType = null;
        } else {
          _tmpPlaceType = _cursor.getString(_cursorIndexOfPlaceType);
        }
        final int _tmpPlaceTypeId;
        _tmpPlaceTypeId = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        final boolean _tmpPlaceUpdatedToCloud;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPlaceUpdatedToCloud);
        _tmpPlaceUpdatedToCloud = _tmp != 0;
        final int _tmpPlaceUsedInTripLogs;
        _tmpPlaceUsedInTripLogs = _cursor.getInt(_cursorIndexOfPlaceUsedInTripLogs);
        final String _tmpPlaceImageThumbLocalUriAbsolutePath;
        if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath)) {
          _tmpPlaceImageThumbLocalUriAbsolutePath = null;
        } else {
          _tmpPlaceImageThumbLocalUriAbsolutePath = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath);
        }
        final String _tmpPlaceImageThumbLocalUriFileName;
        if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriFileName)) {
          _tmpPlaceImageThumbLocalUriFileName = null;
        } else {
          _tmpPlaceImageThumbLocalUriFileName = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriFileName);
        }
        final String _tmpPlaceImageThumbCloudURL;
        if (_cursor.isNull(_cursorIndexOfPlaceImageThumbCloudURL)) {
          _tmpPlaceImageThumbCloudURL = null;
        } else {
          _tmpPlaceImageThumbCloudURL = _cursor.getString(_cursorIndexOfPlaceImageThumbCloudURL);
        }
        final String _tmpPlaceConnectedToUserId;
        if (_cursor.isNull(_cursorIndexOfPlaceConnectedToUserId)) {
          _tmpPlaceConnectedToUserId = null;
        } else {
          _tmpPlaceConnectedToUserId = _cursor.getString(_cursorIndexOfPlaceConnectedToUserId);
        }
        final String _tmpPlaceAddress;
        if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
          _tmpPlaceAddress = null;
        } else {
          _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
        }
        final boolean _tmpPlaceIsSystemCreated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPlaceIsSystemCreated);
        _tmpPlaceIsSystemCreated = _tmp_1 != 0;
        final long _tmpPlaceRelatedTableModifiedUTCLong;
        _tmpPlaceRelatedTableModifiedUTCLong = _cursor.getLong(_cursorIndexOfPlaceRelatedTableModifiedUTCLong);
        // Builds one LocalPlace per row from the same nineteen values getPlace() reads, then
        // appends it, so the list keeps the ORDER BY sequence.
        _item = new LocalPlace(_tmpPlaceId,_tmpPlaceDescription,_tmpPlaceLastModifiedById,_tmpPlaceLastModifiedByName,_tmpPlaceLastUpdatedTimeLongUTC,_tmpPlaceLatitude,_tmpPlaceLongitude,_tmpPlaceRadiusMeters,_tmpPlaceType,_tmpPlaceTypeId,_tmpPlaceUpdatedToCloud,_tmpPlaceUsedInTripLogs,_tmpPlaceImageThumbLocalUriAbsolutePath,_tmpPlaceImageThumbLocalUriFileName,_tmpPlaceImageThumbCloudURL,_tmpPlaceConnectedToUserId,_tmpPlaceAddress,_tmpPlaceIsSystemCreated,_tmpPlaceRelatedTableModifiedUTCLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is returned to the pool only after the cursor has been closed.
      _statement.release();
    }
  }

  @Override
  public List<LocalPlace> getPlacesByIds(final List<String> placeIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM LocalPlace WHERE placeId IN (");
    // placeIds must not be null: size() is called on it before anything else.
    final int _inputSize = placeIds.size();
    // Appends one ? per id, separated by commas. For example, three ids produce "IN (?,?,?)" with
    // bind indexes 1 to 3. An empty list yields "IN ()", which SQLite accepts and which matches no
    // rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders just written, which is why
    // _inputSize is reused here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds ids in list order starting at slot 1. A null entry binds NULL and matches nothing.
    // Because IN only tests membership, a duplicate id still returns its stored row just once.
    for (String _placeId : placeIds) {
      if (_placeId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _placeId);
      }
      _argIndex++;
    }
    // The check comes after binding but before the query touches the database, as in the other
    // read methods.
    __db.assertNotSuspendingTransaction();
    // The whole id list travels as host parameters in one statement, so its length is bounded by
    // SQLite's limit on parameters per statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfPlaceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "placeDescription");
      final int _cursorIndexOfPlaceLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedById");
      final int _cursorIndexOfPlaceLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedByName");
      final int _cursorIndexOfPlaceLastUpdatedTimeLongUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastUpdatedTimeLongUTC");
      final int _cursorIndexOfPlaceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLatitude");
      final int _cursorIndexOfPlaceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLongitude");
      final int _cursorIndexOfPlaceRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRadiusMeters");
      final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "placeType");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypeId");
      final int _cursorIndexOfPlaceUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUpdatedToCloud");
      final int _cursorIndexOfPlaceUsedInTripLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUsedInTripLogs");
      final int _cursorIndexOfPlaceImageThumbLocalUriAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriAbsolutePath");
      final int _cursorIndexOfPlaceImageThumbLocalUriFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriFileName");
      final int _cursorIndexOfPlaceImageThumbCloudURL = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbCloudURL");
      final int _cursorIndexOfPlaceConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeConnectedToUserId");
      final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "placeAddress");
      final int _cursorIndexOfPlaceIsSystemCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "placeIsSystemCreated");
      final int _cursorIndexOfPlaceRelatedTableModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRelatedTableModifiedUTCLong");
      // The query has no ORDER BY, so rows come back in the order SQLite chooses, not in the order
      // of placeIds.
      final List<LocalPlace> _result = new ArrayList<LocalPlace>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalPlace _item;
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final String _tmpPlaceDescription;
        if (_cursor.isNull(_cursorIndexOfPlaceDescription)) {
          _tmpPlaceDescription = null;
        } else {
          _tmpPlaceDescription = _cursor.getString(_cursorIndexOfPlaceDescription);
        }
        final String _tmpPlaceLastModifiedById;
        if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedById)) {
          _tmpPlaceLastModifiedById = null;
        } else {
          _tmpPlaceLastModifiedById = _cursor.getString(_cursorIndexOfPlaceLastModifiedById);
        }
        final String _tmpPlaceLastModifiedByName;
        if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedByName)) {
          _tmpPlaceLastModifiedByName = null;
        } else {
          _tmpPlaceLastModifiedByName = _cursor.getString(_cursorIndexOfPlaceLastModifiedByName);
        }
        final long _tmpPlaceLastUpdatedTimeLongUTC;
        _tmpPlaceLastUpdatedTimeLongUTC = _cursor.getLong(_cursorIndexOfPlaceLastUpdatedTimeLongUTC);
        final double _tmpPlaceLatitude;
        _tmpPlaceLatitude = _cursor.getDouble(_cursorIndexOfPlaceLatitude);
        final double _tmpPlaceLongitude;
        _tmpPlaceLongitude = _cursor.getDouble(_cursorIndexOfPlaceLongitude);
        final int _tmpPlaceRadiusMeters;
        _tmpPlaceRadiusMeters = _cursor.getInt(_cursorIndexOfPlaceRadiusMeters);
        final String _tmpPlaceType;
        if (_cursor.isNull(_cursorIndexOfPlaceType)) {
          _tmpPlaceType = null;
        } else {
          _tmpPlaceType = _cursor.getString(_cursorIndexOfPlaceType);
        }
        final int _tmpPlaceTypeId;
        _tmpPlaceTypeId = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        final boolean _tmpPlaceUpdatedToCloud;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPlaceUpdatedToCloud);
        _tmpPlaceUpdatedToCloud = _tmp != 0;
        final int _tmpPlaceUsedInTripLogs;
        _tmpPlaceUsedInTripLogs = _cursor.getInt(_cursorIndexOfPlaceUsedInTripLogs);
        final String _tmpPlaceImageThumbLocalUriAbsolutePath;
        if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath)) {
          _tmpPlaceImageThumbLocalUriAbsolutePath = null;
        } else {
          _tmpPlaceImageThumbLocalUriAbsolutePath = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath);
        }
        final String _tmpPlaceImageThumbLocalUriFileName;
        if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriFileName)) {
          _tmpPlaceImageThumbLocalUriFileName = null;
        } else {
          _tmpPlaceImageThumbLocalUriFileName = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriFileName);
        }
        final String _tmpPlaceImageThumbCloudURL;
        if (_cursor.isNull(_cursorIndexOfPlaceImageThumbCloudURL)) {
          _tmpPlaceImageThumbCloudURL = null;
        } else {
          _tmpPlaceImageThumbCloudURL = _cursor.getString(_cursorIndexOfPlaceImageThumbCloudURL);
        }
        final String _tmpPlaceConnectedToUserId;
        if (_cursor.isNull(_cursorIndexOfPlaceConnectedToUserId)) {
          _tmpPlaceConnectedToUserId = null;
        } else {
          _tmpPlaceConnectedToUserId = _cursor.getString(_cursorIndexOfPlaceConnectedToUserId);
        }
        final String _tmpPlaceAddress;
        if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
          _tmpPlaceAddress = null;
        } else {
          _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
        }
        final boolean _tmpPlaceIsSystemCreated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPlaceIsSystemCreated);
        _tmpPlaceIsSystemCreated = _tmp_1 != 0;
        final long _tmpPlaceRelatedTableModifiedUTCLong;
        _tmpPlaceRelatedTableModifiedUTCLong = _cursor.getLong(_cursorIndexOfPlaceRelatedTableModifiedUTCLong);
        // Each row is mapped to an entity exactly as in getAllPlaces(); only the row selection
        // differs.
        _item = new LocalPlace(_tmpPlaceId,_tmpPlaceDescription,_tmpPlaceLastModifiedById,_tmpPlaceLastModifiedByName,_tmpPlaceLastUpdatedTimeLongUTC,_tmpPlaceLatitude,_tmpPlaceLongitude,_tmpPlaceRadiusMeters,_tmpPlaceType,_tmpPlaceTypeId,_tmpPlaceUpdatedToCloud,_tmpPlaceUsedInTripLogs,_tmpPlaceImageThumbLocalUriAbsolutePath,_tmpPlaceImageThumbLocalUriFileName,_tmpPlaceImageThumbCloudURL,_tmpPlaceConnectedToUserId,_tmpPlaceAddress,_tmpPlaceIsSystemCreated,_tmpPlaceRelatedTableModifiedUTCLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPlaceCount() {
    // COUNT(*) always yields exactly one row, so the 0 fallback below applies only if the cursor
    // comes back empty.
    final String _sql = "SELECT COUNT(*) FROM LocalPlace";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The count sits in column 0 of that single row and is read as an int.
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
  public int getUnsyncedCount() {
    // Counts only rows whose placeIsSystemCreated is stored as 1, the value the adapters write for
    // true. countAutoCreated at the end of the class uses the same filter.
    final String _sql = "SELECT COUNT(*) FROM LocalPlace WHERE placeIsSystemCreated = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public int countByName(final String name) {
    // Uses exact equality, so under SQLite's default binary collation "Home" and "home" are
    // counted separately unless the column declares another collation. A null name matches nothing
    // because = NULL is never true, so the result is 0.
    final String _sql = "SELECT COUNT(*) FROM LocalPlace WHERE placeDescription = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public int countByNameAndType(final String name, final String originalId) {
    // Counts rows that have the same description but a different key. For example, if place X is
    // renamed to "Home" while one other row already says "Home", the result is 1, because X itself
    // is excluded. A null originalId makes placeId != NULL unknown for every row, so the result is
    // 0.
    final String _sql = "SELECT COUNT(*) FROM LocalPlace WHERE placeId != ? AND placeDescription = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding order is the reverse of the parameter order: originalId fills slot 1 and name fills
    // slot 2, matching the placeholders in the SQL.
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public LiveData<List<LocalPlace>> loadPlacesLiveData() {
    final String _sql = "SELECT * FROM LocalPlace ORDER BY placeDescription ASC";
    // The query object is acquired once and reused for every rerun, so it is released in
    // finalize() of the callable rather than after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData reruns call() whenever the LocalPlace table is invalidated while the LiveData
    // is active. false means each run is not wrapped in a transaction, and the table-name array
    // lists what invalidates it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LocalPlace"}, false, new Callable<List<LocalPlace>>() {
      @Override
      public List<LocalPlace> call() {
        // Each run opens a new cursor on the shared statement, and its arguments stay as they were
        // bound here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfPlaceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "placeDescription");
          final int _cursorIndexOfPlaceLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedById");
          final int _cursorIndexOfPlaceLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedByName");
          final int _cursorIndexOfPlaceLastUpdatedTimeLongUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastUpdatedTimeLongUTC");
          final int _cursorIndexOfPlaceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLatitude");
          final int _cursorIndexOfPlaceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLongitude");
          final int _cursorIndexOfPlaceRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRadiusMeters");
          final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "placeType");
          final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypeId");
          final int _cursorIndexOfPlaceUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUpdatedToCloud");
          final int _cursorIndexOfPlaceUsedInTripLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUsedInTripLogs");
          final int _cursorIndexOfPlaceImageThumbLocalUriAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriAbsolutePath");
          final int _cursorIndexOfPlaceImageThumbLocalUriFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriFileName");
          final int _cursorIndexOfPlaceImageThumbCloudURL = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbCloudURL");
          final int _cursorIndexOfPlaceConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeConnectedToUserId");
          final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "placeAddress");
          final int _cursorIndexOfPlaceIsSystemCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "placeIsSystemCreated");
          final int _cursorIndexOfPlaceRelatedTableModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRelatedTableModifiedUTCLong");
          // Each emission is a new list sized to the current row count, so observers never receive
          // the previous list mutated in place.
          final List<LocalPlace> _result = new ArrayList<LocalPlace>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalPlace _item;
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final String _tmpPlaceDescription;
            if (_cursor.isNull(_cursorIndexOfPlaceDescription)) {
              _tmpPlaceDescription = null;
            } else {
              _tmpPlaceDescription = _cursor.getString(_cursorIndexOfPlaceDescription);
            }
            final String _tmpPlaceLastModifiedById;
            if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedById)) {
              _tmpPlaceLastModifiedById = null;
            } else {
              _tmpPlaceLastModifiedById = _cursor.getString(_cursorIndexOfPlaceLastModifiedById);
            }
            final String _tmpPlaceLastModifiedByName;
            if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedByName)) {
              _tmpPlaceLastModifiedByName = null;
            } else {
              _tmpPlaceLastModifiedByName = _cursor.getString(_cursorIndexOfPlaceLastModifiedByName);
            }
            final long _tmpPlaceLastUpdatedTimeLongUTC;
            _tmpPlaceLastUpdatedTimeLongUTC = _cursor.getLong(_cursorIndexOfPlaceLastUpdatedTimeLongUTC);
            final double _tmpPlaceLatitude;
            _tmpPlaceLatitude = _cursor.getDouble(_cursorIndexOfPlaceLatitude);
            final double _tmpPlaceLongitude;
            _tmpPlaceLongitude = _cursor.getDouble(_cursorIndexOfPlaceLongitude);
            final int _tmpPlaceRadiusMeters;
            _tmpPlaceRadiusMeters = _cursor.getInt(_cursorIndexOfPlaceRadiusMeters);
            final String _tmpPlaceType;
            if (_cursor.isNull(_cursorIndexOfPlaceType)) {
              _tmpPlaceType = null;
            } else {
              _tmpPlaceType = _cursor.getString(_cursorIndexOfPlaceType);
            }
            final int _tmpPlaceTypeId;
            _tmpPlaceTypeId = _cursor.getInt(_cursorIndexOfPlaceTypeId);
            final boolean _tmpPlaceUpdatedToCloud;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPlaceUpdatedToCloud);
            _tmpPlaceUpdatedToCloud = _tmp != 0;
            final int _tmpPlaceUsedInTripLogs;
            _tmpPlaceUsedInTripLogs = _cursor.getInt(_cursorIndexOfPlaceUsedInTripLogs);
            final String _tmpPlaceImageThumbLocalUriAbsolutePath;
            if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath)) {
              _tmpPlaceImageThumbLocalUriAbsolutePath = null;
            } else {
              _tmpPlaceImageThumbLocalUriAbsolutePath = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath);
            }
            final String _tmpPlaceImageThumbLocalUriFileName;
            if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriFileName)) {
              _tmpPlaceImageThumbLocalUriFileName = null;
            } else {
              _tmpPlaceImageThumbLocalUriFileName = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriFileName);
            }
            final String _tmpPlaceImageThumbCloudURL;
            if (_cursor.isNull(_cursorIndexOfPlaceImageThumbCloudURL)) {
              _tmpPlaceImageThumbCloudURL = null;
            } else {
              _tmpPlaceImageThumbCloudURL = _cursor.getString(_cursorIndexOfPlaceImageThumbCloudURL);
            }
            final String _tmpPlaceConnectedToUserId;
            if (_cursor.isNull(_cursorIndexOfPlaceConnectedToUserId)) {
              _tmpPlaceConnectedToUserId = null;
            } else {
              _tmpPlaceConnectedToUserId = _cursor.getString(_cursorIndexOfPlaceConnectedToUserId);
            }
            final String _tmpPlaceAddress;
            if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
              _tmpPlaceAddress = null;
            } else {
              _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
            }
            final boolean _tmpPlaceIsSystemCreated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlaceIsSystemCreated);
            _tmpPlaceIsSystemCreated = _tmp_1 != 0;
            final long _tmpPlaceRelatedTableModifiedUTCLong;
            _tmpPlaceRelatedTableModifiedUTCLong = _cursor.getLong(_cursorIndexOfPlaceRelatedTableModifiedUTCLong);
            _item = new LocalPlace(_tmpPlaceId,_tmpPlaceDescription,_tmpPlaceLastModifiedById,_tmpPlaceLastModifiedByName,_tmpPlaceLastUpdatedTimeLongUTC,_tmpPlaceLatitude,_tmpPlaceLongitude,_tmpPlaceRadiusMeters,_tmpPlaceType,_tmpPlaceTypeId,_tmpPlaceUpdatedToCloud,_tmpPlaceUsedInTripLogs,_tmpPlaceImageThumbLocalUriAbsolutePath,_tmpPlaceImageThumbLocalUriFileName,_tmpPlaceImageThumbCloudURL,_tmpPlaceConnectedToUserId,_tmpPlaceAddress,_tmpPlaceIsSystemCreated,_tmpPlaceRelatedTableModifiedUTCLong);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays available for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once the callable is garbage-collected, which happens after
        // nothing holds the LiveData any more.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> loadRecentPlacesLiveData() {
    // Counts every row in LocalPlace with no filter, and the count is recomputed after each change
    // to the table.
    final String _sql = "SELECT COUNT(*) FROM LocalPlace";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same table as loadPlacesLiveData, so any insert, update or delete there triggers
    // a new count.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LocalPlace"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The count is boxed into an Integer. Null appears only if the row or value is
            // missing, which COUNT(*) does not produce.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        // Releases the query only when the callable is finalized, since every recount reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<LocalPlace>> getPlacesFlow() {
    // Same query and ordering as getAllPlaces() and loadPlacesLiveData(), delivered as a coroutine
    // Flow.
    final String _sql = "SELECT * FROM LocalPlace ORDER BY placeDescription ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow emits the list when the flow is collected and again after each invalidation of
    // LocalPlace. The statement is shared across emissions and released in finalize().
    return CoroutinesRoom.createFlow(__db, false, new String[]{"LocalPlace"}, new Callable<List<LocalPlace>>() {
      @Override
      public List<LocalPlace> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfPlaceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "placeDescription");
          final int _cursorIndexOfPlaceLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedById");
          final int _cursorIndexOfPlaceLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedByName");
          final int _cursorIndexOfPlaceLastUpdatedTimeLongUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastUpdatedTimeLongUTC");
          final int _cursorIndexOfPlaceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLatitude");
          final int _cursorIndexOfPlaceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLongitude");
          final int _cursorIndexOfPlaceRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRadiusMeters");
          final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "placeType");
          final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypeId");
          final int _cursorIndexOfPlaceUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUpdatedToCloud");
          final int _cursorIndexOfPlaceUsedInTripLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUsedInTripLogs");
          final int _cursorIndexOfPlaceImageThumbLocalUriAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriAbsolutePath");
          final int _cursorIndexOfPlaceImageThumbLocalUriFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriFileName");
          final int _cursorIndexOfPlaceImageThumbCloudURL = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbCloudURL");
          final int _cursorIndexOfPlaceConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeConnectedToUserId");
          final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "placeAddress");
          final int _cursorIndexOfPlaceIsSystemCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "placeIsSystemCreated");
          final int _cursorIndexOfPlaceRelatedTableModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRelatedTableModifiedUTCLong");
          // An empty table emits an empty list instead of skipping the emission.
          final List<LocalPlace> _result = new ArrayList<LocalPlace>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalPlace _item;
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final String _tmpPlaceDescription;
            if (_cursor.isNull(_cursorIndexOfPlaceDescription)) {
              _tmpPlaceDescription = null;
            } else {
              _tmpPlaceDescription = _cursor.getString(_cursorIndexOfPlaceDescription);
            }
            final String _tmpPlaceLastModifiedById;
            if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedById)) {
              _tmpPlaceLastModifiedById = null;
            } else {
              _tmpPlaceLastModifiedById = _cursor.getString(_cursorIndexOfPlaceLastModifiedById);
            }
            final String _tmpPlaceLastModifiedByName;
            if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedByName)) {
              _tmpPlaceLastModifiedByName = null;
            } else {
              _tmpPlaceLastModifiedByName = _cursor.getString(_cursorIndexOfPlaceLastModifiedByName);
            }
            final long _tmpPlaceLastUpdatedTimeLongUTC;
            _tmpPlaceLastUpdatedTimeLongUTC = _cursor.getLong(_cursorIndexOfPlaceLastUpdatedTimeLongUTC);
            final double _tmpPlaceLatitude;
            _tmpPlaceLatitude = _cursor.getDouble(_cursorIndexOfPlaceLatitude);
            final double _tmpPlaceLongitude;
            _tmpPlaceLongitude = _cursor.getDouble(_cursorIndexOfPlaceLongitude);
            final int _tmpPlaceRadiusMeters;
            _tmpPlaceRadiusMeters = _cursor.getInt(_cursorIndexOfPlaceRadiusMeters);
            final String _tmpPlaceType;
            if (_cursor.isNull(_cursorIndexOfPlaceType)) {
              _tmpPlaceType = null;
            } else {
              _tmpPlaceType = _cursor.getString(_cursorIndexOfPlaceType);
            }
            final int _tmpPlaceTypeId;
            _tmpPlaceTypeId = _cursor.getInt(_cursorIndexOfPlaceTypeId);
            final boolean _tmpPlaceUpdatedToCloud;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPlaceUpdatedToCloud);
            _tmpPlaceUpdatedToCloud = _tmp != 0;
            final int _tmpPlaceUsedInTripLogs;
            _tmpPlaceUsedInTripLogs = _cursor.getInt(_cursorIndexOfPlaceUsedInTripLogs);
            final String _tmpPlaceImageThumbLocalUriAbsolutePath;
            if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath)) {
              _tmpPlaceImageThumbLocalUriAbsolutePath = null;
            } else {
              _tmpPlaceImageThumbLocalUriAbsolutePath = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath);
            }
            final String _tmpPlaceImageThumbLocalUriFileName;
            if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriFileName)) {
              _tmpPlaceImageThumbLocalUriFileName = null;
            } else {
              _tmpPlaceImageThumbLocalUriFileName = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriFileName);
            }
            final String _tmpPlaceImageThumbCloudURL;
            if (_cursor.isNull(_cursorIndexOfPlaceImageThumbCloudURL)) {
              _tmpPlaceImageThumbCloudURL = null;
            } else {
              _tmpPlaceImageThumbCloudURL = _cursor.getString(_cursorIndexOfPlaceImageThumbCloudURL);
            }
            final String _tmpPlaceConnectedToUserId;
            if (_cursor.isNull(_cursorIndexOfPlaceConnectedToUserId)) {
              _tmpPlaceConnectedToUserId = null;
            } else {
              _tmpPlaceConnectedToUserId = _cursor.getString(_cursorIndexOfPlaceConnectedToUserId);
            }
            final String _tmpPlaceAddress;
            if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
              _tmpPlaceAddress = null;
            } else {
              _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
            }
            final boolean _tmpPlaceIsSystemCreated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlaceIsSystemCreated);
            _tmpPlaceIsSystemCreated = _tmp_1 != 0;
            final long _tmpPlaceRelatedTableModifiedUTCLong;
            _tmpPlaceRelatedTableModifiedUTCLong = _cursor.getLong(_cursorIndexOfPlaceRelatedTableModifiedUTCLong);
            _item = new LocalPlace(_tmpPlaceId,_tmpPlaceDescription,_tmpPlaceLastModifiedById,_tmpPlaceLastModifiedByName,_tmpPlaceLastUpdatedTimeLongUTC,_tmpPlaceLatitude,_tmpPlaceLongitude,_tmpPlaceRadiusMeters,_tmpPlaceType,_tmpPlaceTypeId,_tmpPlaceUpdatedToCloud,_tmpPlaceUsedInTripLogs,_tmpPlaceImageThumbLocalUriAbsolutePath,_tmpPlaceImageThumbLocalUriFileName,_tmpPlaceImageThumbCloudURL,_tmpPlaceConnectedToUserId,_tmpPlaceAddress,_tmpPlaceIsSystemCreated,_tmpPlaceRelatedTableModifiedUTCLong);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the callable is garbage-collected, after the flow and its collectors let it
        // go.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<LocalPlace>> getPlaceFlow(final String nameOrNull) {
    // Substring match on description or address. If "cape" is bound into both slots, both patterns
    // become %cape%, which matches "Cape Town" because SQLite LIKE ignores ASCII case by default.
    // A null argument makes both patterns NULL, so every emission is an empty list. The characters
    // % and _ in the input act as wildcards.
    final String _sql = "SELECT * FROM LocalPlace WHERE (placeDescription LIKE '%' || ? || '%') OR (placeAddress IS NOT NULL AND placeAddress LIKE '%' || ? || '%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1 feeds the description test.
    if (nameOrNull == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameOrNull);
    }
    // The same value fills slot 2 for the address test. Both slots must be bound because SQLite
    // numbers the two placeholders separately.
    _argIndex = 2;
    if (nameOrNull == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameOrNull);
    }
    // The search term was bound before the flow was built, so every emission reruns the same term;
    // a different term needs a new call.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"LocalPlace"}, new Callable<List<LocalPlace>>() {
      @Override
      public List<LocalPlace> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfPlaceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "placeDescription");
          final int _cursorIndexOfPlaceLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedById");
          final int _cursorIndexOfPlaceLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastModifiedByName");
          final int _cursorIndexOfPlaceLastUpdatedTimeLongUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLastUpdatedTimeLongUTC");
          final int _cursorIndexOfPlaceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLatitude");
          final int _cursorIndexOfPlaceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "placeLongitude");
          final int _cursorIndexOfPlaceRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRadiusMeters");
          final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "placeType");
          final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypeId");
          final int _cursorIndexOfPlaceUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUpdatedToCloud");
          final int _cursorIndexOfPlaceUsedInTripLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "placeUsedInTripLogs");
          final int _cursorIndexOfPlaceImageThumbLocalUriAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriAbsolutePath");
          final int _cursorIndexOfPlaceImageThumbLocalUriFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbLocalUriFileName");
          final int _cursorIndexOfPlaceImageThumbCloudURL = CursorUtil.getColumnIndexOrThrow(_cursor, "placeImageThumbCloudURL");
          final int _cursorIndexOfPlaceConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeConnectedToUserId");
          final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "placeAddress");
          final int _cursorIndexOfPlaceIsSystemCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "placeIsSystemCreated");
          final int _cursorIndexOfPlaceRelatedTableModifiedUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "placeRelatedTableModifiedUTCLong");
          // No ORDER BY here, so emitted lists follow SQLite's order, unlike the sorted
          // getPlacesFlow().
          final List<LocalPlace> _result = new ArrayList<LocalPlace>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalPlace _item;
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final String _tmpPlaceDescription;
            if (_cursor.isNull(_cursorIndexOfPlaceDescription)) {
              _tmpPlaceDescription = null;
            } else {
              _tmpPlaceDescription = _cursor.getString(_cursorIndexOfPlaceDescription);
            }
            final String _tmpPlaceLastModifiedById;
            if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedById)) {
              _tmpPlaceLastModifiedById = null;
            } else {
              _tmpPlaceLastModifiedById = _cursor.getString(_cursorIndexOfPlaceLastModifiedById);
            }
            final String _tmpPlaceLastModifiedByName;
            if (_cursor.isNull(_cursorIndexOfPlaceLastModifiedByName)) {
              _tmpPlaceLastModifiedByName = null;
            } else {
              _tmpPlaceLastModifiedByName = _cursor.getString(_cursorIndexOfPlaceLastModifiedByName);
            }
            final long _tmpPlaceLastUpdatedTimeLongUTC;
            _tmpPlaceLastUpdatedTimeLongUTC = _cursor.getLong(_cursorIndexOfPlaceLastUpdatedTimeLongUTC);
            final double _tmpPlaceLatitude;
            _tmpPlaceLatitude = _cursor.getDouble(_cursorIndexOfPlaceLatitude);
            final double _tmpPlaceLongitude;
            _tmpPlaceLongitude = _cursor.getDouble(_cursorIndexOfPlaceLongitude);
            final int _tmpPlaceRadiusMeters;
            _tmpPlaceRadiusMeters = _cursor.getInt(_cursorIndexOfPlaceRadiusMeters);
            final String _tmpPlaceType;
            if (_cursor.isNull(_cursorIndexOfPlaceType)) {
              _tmpPlaceType = null;
            } else {
              _tmpPlaceType = _cursor.getString(_cursorIndexOfPlaceType);
            }
            final int _tmpPlaceTypeId;
            _tmpPlaceTypeId = _cursor.getInt(_cursorIndexOfPlaceTypeId);
            final boolean _tmpPlaceUpdatedToCloud;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPlaceUpdatedToCloud);
            _tmpPlaceUpdatedToCloud = _tmp != 0;
            final int _tmpPlaceUsedInTripLogs;
            _tmpPlaceUsedInTripLogs = _cursor.getInt(_cursorIndexOfPlaceUsedInTripLogs);
            final String _tmpPlaceImageThumbLocalUriAbsolutePath;
            if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath)) {
              _tmpPlaceImageThumbLocalUriAbsolutePath = null;
            } else {
              _tmpPlaceImageThumbLocalUriAbsolutePath = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriAbsolutePath);
            }
            final String _tmpPlaceImageThumbLocalUriFileName;
            if (_cursor.isNull(_cursorIndexOfPlaceImageThumbLocalUriFileName)) {
              _tmpPlaceImageThumbLocalUriFileName = null;
            } else {
              _tmpPlaceImageThumbLocalUriFileName = _cursor.getString(_cursorIndexOfPlaceImageThumbLocalUriFileName);
            }
            final String _tmpPlaceImageThumbCloudURL;
            if (_cursor.isNull(_cursorIndexOfPlaceImageThumbCloudURL)) {
              _tmpPlaceImageThumbCloudURL = null;
            } else {
              _tmpPlaceImageThumbCloudURL = _cursor.getString(_cursorIndexOfPlaceImageThumbCloudURL);
            }
            final String _tmpPlaceConnectedToUserId;
            if (_cursor.isNull(_cursorIndexOfPlaceConnectedToUserId)) {
              _tmpPlaceConnectedToUserId = null;
            } else {
              _tmpPlaceConnectedToUserId = _cursor.getString(_cursorIndexOfPlaceConnectedToUserId);
            }
            final String _tmpPlaceAddress;
            if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
              _tmpPlaceAddress = null;
            } else {
              _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
            }
            final boolean _tmpPlaceIsSystemCreated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlaceIsSystemCreated);
            _tmpPlaceIsSystemCreated = _tmp_1 != 0;
            final long _tmpPlaceRelatedTableModifiedUTCLong;
            _tmpPlaceRelatedTableModifiedUTCLong = _cursor.getLong(_cursorIndexOfPlaceRelatedTableModifiedUTCLong);
            _item = new LocalPlace(_tmpPlaceId,_tmpPlaceDescription,_tmpPlaceLastModifiedById,_tmpPlaceLastModifiedByName,_tmpPlaceLastUpdatedTimeLongUTC,_tmpPlaceLatitude,_tmpPlaceLongitude,_tmpPlaceRadiusMeters,_tmpPlaceType,_tmpPlaceTypeId,_tmpPlaceUpdatedToCloud,_tmpPlaceUsedInTripLogs,_tmpPlaceImageThumbLocalUriAbsolutePath,_tmpPlaceImageThumbLocalUriFileName,_tmpPlaceImageThumbCloudURL,_tmpPlaceConnectedToUserId,_tmpPlaceAddress,_tmpPlaceIsSystemCreated,_tmpPlaceRelatedTableModifiedUTCLong);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updatePlaceImage(final String placeId, final String absoluteFileName,
      final String localUriFileName, final String cloudImageLocation) {
    // Any of the three image values may be null, which sets that column to NULL. A null placeId
    // updates no row.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlaceImage.acquire();
    int _argIndex = 1;
    if (absoluteFileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, absoluteFileName);
    }
    _argIndex = 2;
    if (localUriFileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localUriFileName);
    }
    _argIndex = 3;
    if (cloudImageLocation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cloudImageLocation);
    }
    // The key is bound last because the WHERE placeholder comes after the three SET placeholders
    // in the SQL text.
    _argIndex = 4;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    try {
      // Opened inside the try block whose finally releases the statement, so a failure to begin
      // still returns the statement to the shared slot.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Committed only if executeUpdateDelete returned normally. An exception skips this line,
        // and endTransaction rolls back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePlaceImage.release(_stmt);
    }
  }

  @Override
  public void updatePlaceTimed(final String placeId, final String personId, final String name,
      final long lastUpdated) {
    // Binds in the SQL's placeholder order: person id, name, timestamp, then the key, which
    // differs from the method's parameter order where placeId comes first.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlaceTimed.acquire();
    int _argIndex = 1;
    if (personId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, personId);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    // lastUpdated is bound as a raw long and stored unchanged into placeLastUpdatedTimeLongUTC; no
    // conversion happens here.
    _stmt.bindLong(_argIndex, lastUpdated);
    _argIndex = 4;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    try {
      __db.beginTransaction();
      try {
        // Each successful call adds exactly one to placeUsedInTripLogs. A row at 2 reads 3
        // afterwards, and a second call makes it 4. An unknown placeId leaves every row unchanged.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release pairs with the acquire above and runs whether the update committed or threw.
      __preparedStmtOfUpdatePlaceTimed.release(_stmt);
    }
  }

  // This DAO uses no type converters.
  @Override
  public void updatePlace(final String id, final String description, final String address, final String type) {
    // Passes the values in placeholder order: description, address, type, then id for the WHERE
    // clause. Only those three columns change, so counters, flags, coordinates and image fields
    // keep their stored values.
    DaoSupport.write(__db, "UPDATE LocalPlace SET placeDescription = ?, placeAddress = ?, placeType = ? WHERE placeId = ?", description, address, type, id);
  }

  // Static, so it can be called without an instance.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList() is immutable, so adding to the returned list throws
    // UnsupportedOperationException.
    return Collections.emptyList();
  }

  @Override
  public int countAutoCreated() {
    // Uses the same filter as getUnsyncedCount but runs it through DaoSupport.number, whose result
    // is narrowed to int with a cast.
    return (int) DaoSupport.number(__db, "SELECT COUNT(*) FROM LocalPlace WHERE placeIsSystemCreated = 1");
  }
}
