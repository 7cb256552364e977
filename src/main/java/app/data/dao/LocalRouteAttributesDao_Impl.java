/*
 * Implements the route-attributes DAO on a Room database, reading and writing LocalRouteAttributes
 * objects stored as twelve-column rows of the LocalRouteAttributes table. The constructor builds
 * the insert, update and delete adapters and the shared prepared statements once; each write
 * method then acquires its statement, binds arguments by position, runs it inside a transaction
 * and releases it. Read methods acquire a RoomSQLiteQuery, map each cursor row field by field into
 * a LocalRouteAttributes and release the query afterwards. routeStore and observeRoutes instead
 * hand their query to a Flow or LiveData that reruns it whenever the table changes, and they are
 * the only methods that skip assertNotSuspendingTransaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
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
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes;

public final class LocalRouteAttributesDao_Impl extends RouteAttributesDao {
  /**
   * The database every adapter and statement is bound to; it also supplies the transaction calls
   * each write wraps itself in and the invalidation tracker that drives observeRoutes.
   */
  public final RoomDatabase __db;

  /**
   * INSERT OR IGNORE adapter used only by insert: when the new row breaks a uniqueness constraint,
   * the stored row stays as it is and the new values are dropped.
   */
  public final EntityInsertionAdapter<LocalRouteAttributes> __insertionAdapterOfLocalRouteAttributes;

  /**
   * Same columns and binding as the adapter above but with INSERT OR REPLACE, used only by
   * insertAll: a conflicting stored row is removed and the new one written in its place.
   */
  public final EntityInsertionAdapter<LocalRouteAttributes> __insertionAdapterOfLocalRouteAttributes_1;

  /**
   * Matches rows on routeId only, so an entity with the same routeId but different other fields
   * still deletes the stored row.
   */
  public final EntityDeletionOrUpdateAdapter<LocalRouteAttributes> __deletionAdapterOfLocalRouteAttributes;

  /**
   * Rewrites all twelve columns of the row whose routeId equals the entity's; OR ABORT makes a
   * constraint conflict fail the statement instead of ignoring or replacing.
   */
  public final EntityDeletionOrUpdateAdapter<LocalRouteAttributes> __updateAdapterOfLocalRouteAttributes;

  /**
   * DELETE with no WHERE clause, so it empties the whole table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllRoutes;

  public final SharedSQLiteStatement __preparedStmtOfDeleteRoute;

  /**
   * Deletes every route that has the given place at either end; the place id must be bound to both
   * placeholders.
   */
  public final SharedSQLiteStatement __preparedStmtOfRemoveRoute;

  /**
   * Clears the default trip reason on every route that points at a given reason id and stamps who
   * made the change and when.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateRouteAttributes;

  /**
   * Stamps only routeRelatedTableModifiedUTCLong on routes touching a place;
   * routeLastModifiedUTCLong and routeUpdatedToCloud are left alone.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateRouteStatus;

  /**
   * Everything is built once per DAO instance; SharedSQLiteStatement reuses one compiled statement
   * while it is not in use, which is why each write method must release what it acquires.
   */
  public LocalRouteAttributesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalRouteAttributes = new EntityInsertionAdapter<LocalRouteAttributes>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 12 below; adding or reordering a column
        // means changing the SQL and bind together, or values land in the wrong columns.
        return "INSERT OR IGNORE INTO `LocalRouteAttributes` (`routeId`,`routePlaceAId`,`routePlaceBId`,`routeDistanceInMeters`,`routeDefaultTripTypeId`,`routeDefaultTripReasonId`,`routeLastModifiedUTCLong`,`routeLastModifiedById`,`routeLastModifiedByName`,`routeUpdatedToCloud`,`routeConnectedToUserId`,`routeRelatedTableModifiedUTCLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LocalRouteAttributes entity) {
        // Nullable text fields bind NULL explicitly because the Android bindString rejects a null
        // value.
        if (entity.getRouteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRouteId());
        }
        if (entity.getRoutePlaceAId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRoutePlaceAId());
        }
        if (entity.getRoutePlaceBId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRoutePlaceBId());
        }
        // Distance is a primitive double, so it is bound without a null check.
        statement.bindDouble(4, entity.getDistanceInMeters());
        if (entity.getDefaultTripTypeId() == null) {
          statement.bindNull(5);
        } else {
          // The trip type id is a boxed number: null binds NULL, otherwise it is widened to long
          // for bindLong.
          statement.bindLong(5, entity.getDefaultTripTypeId());
        }
        if (entity.getDefaultTripReasonId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDefaultTripReasonId());
        }
        // Last-modified time is a primitive long and always bound as a value.
        statement.bindLong(7, entity.getLastModifiedUtc());
        if (entity.getLastModifiedById() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastModifiedById());
        }
        if (entity.getLastModifiedByName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLastModifiedByName());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers turn any non-zero value back into true.
        _tmp = entity.getUpdatedToCloud() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (entity.getConnectedToUserId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getConnectedToUserId());
        }
        // Index 12 is the last placeholder; the number of ? marks in the SQL must equal the
        // highest index bound here.
        statement.bindLong(12, entity.getRelatedTableModifiedUtc());
      }
    };
    this.__insertionAdapterOfLocalRouteAttributes_1 = new EntityInsertionAdapter<LocalRouteAttributes>(__db) {
      @Override
      public String createQuery() {
        // Only the conflict clause differs from the OR IGNORE adapter; both bind methods must stay
        // in step with the same column order.
        return "INSERT OR REPLACE INTO `LocalRouteAttributes` (`routeId`,`routePlaceAId`,`routePlaceBId`,`routeDistanceInMeters`,`routeDefaultTripTypeId`,`routeDefaultTripReasonId`,`routeLastModifiedUTCLong`,`routeLastModifiedById`,`routeLastModifiedByName`,`routeUpdatedToCloud`,`routeConnectedToUserId`,`routeRelatedTableModifiedUTCLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LocalRouteAttributes entity) {
        if (entity.getRouteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRouteId());
        }
        if (entity.getRoutePlaceAId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRoutePlaceAId());
        }
        if (entity.getRoutePlaceBId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRoutePlaceBId());
        }
        statement.bindDouble(4, entity.getDistanceInMeters());
        if (entity.getDefaultTripTypeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getDefaultTripTypeId());
        }
        if (entity.getDefaultTripReasonId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDefaultTripReasonId());
        }
        statement.bindLong(7, entity.getLastModifiedUtc());
        if (entity.getLastModifiedById() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastModifiedById());
        }
        if (entity.getLastModifiedByName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLastModifiedByName());
        }
        final int _tmp;
        _tmp = entity.getUpdatedToCloud() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (entity.getConnectedToUserId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getConnectedToUserId());
        }
        statement.bindLong(12, entity.getRelatedTableModifiedUtc());
      }
    };
    this.__deletionAdapterOfLocalRouteAttributes = new EntityDeletionOrUpdateAdapter<LocalRouteAttributes>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is bound, as index 1; a null routeId binds NULL and, since = NULL is
        // never true in SQL, deletes nothing.
        return "DELETE FROM `LocalRouteAttributes` WHERE `routeId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LocalRouteAttributes entity) {
        if (entity.getRouteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRouteId());
        }
      }
    };
    this.__updateAdapterOfLocalRouteAttributes = new EntityDeletionOrUpdateAdapter<LocalRouteAttributes>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: the twelve SET values, then the WHERE key, so routeId is bound
        // twice.
        return "UPDATE OR ABORT `LocalRouteAttributes` SET `routeId` = ?,`routePlaceAId` = ?,`routePlaceBId` = ?,`routeDistanceInMeters` = ?,`routeDefaultTripTypeId` = ?,`routeDefaultTripReasonId` = ?,`routeLastModifiedUTCLong` = ?,`routeLastModifiedById` = ?,`routeLastModifiedByName` = ?,`routeUpdatedToCloud` = ?,`routeConnectedToUserId` = ?,`routeRelatedTableModifiedUTCLong` = ? WHERE `routeId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LocalRouteAttributes entity) {
        if (entity.getRouteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRouteId());
        }
        if (entity.getRoutePlaceAId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRoutePlaceAId());
        }
        if (entity.getRoutePlaceBId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRoutePlaceBId());
        }
        statement.bindDouble(4, entity.getDistanceInMeters());
        if (entity.getDefaultTripTypeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getDefaultTripTypeId());
        }
        if (entity.getDefaultTripReasonId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDefaultTripReasonId());
        }
        statement.bindLong(7, entity.getLastModifiedUtc());
        if (entity.getLastModifiedById() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastModifiedById());
        }
        if (entity.getLastModifiedByName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLastModifiedByName());
        }
        final int _tmp;
        _tmp = entity.getUpdatedToCloud() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (entity.getConnectedToUserId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getConnectedToUserId());
        }
        statement.bindLong(12, entity.getRelatedTableModifiedUtc());
        // Index 13 feeds the WHERE clause from the same getter that fills the SET routeId, so this
        // adapter can never change a row's key; a null routeId binds NULL, which matches no row.
        if (entity.getRouteId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRouteId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRoutes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Runs against every row; executeUpdateDelete reports how many went, which deleteAllRoutes
        // discards.
        final String _query = "DELETE FROM LocalRouteAttributes";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRoute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL argument matches nothing here because = NULL is never true.
        final String _query = "DELETE FROM LocalRouteAttributes WHERE routeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveRoute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same place id goes into both placeholders, so a route is removed whether the place
        // is its A end or its B end.
        final String _query = "DELETE FROM LocalRouteAttributes WHERE routePlaceAId = ? OR routePlaceBId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRouteAttributes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is userId, userName, timestamp, then the reason id in the WHERE
        // clause; it differs from the method's parameter order. routeUpdatedToCloud is reset to 0
        // on each row changed.
        final String _query = "UPDATE LocalRouteAttributes SET "
                + " routeDefaultTripReasonId = NULL, "
                + " routeLastModifiedById = ?, "
                + " routeLastModifiedByName = ?, "
                + " routeLastModifiedUTCLong = ?, "
                + " routeUpdatedToCloud = 0 "
                + " WHERE routeDefaultTripReasonId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRouteStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the timestamp; 2 and 3 both take the place id.
        final String _query = "UPDATE LocalRouteAttributes SET "
                + " routeRelatedTableModifiedUTCLong = ? "
                + " WHERE routePlaceAId = ? OR routePlaceBId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list: every column maps directly to a String, number or boolean, so no type
   * converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final LocalRouteAttributes item) {
    // Throws if the calling thread is inside a coroutine-based transaction, which these blocking
    // calls must not run in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the OR IGNORE adapter, so the id returned is -1 when the row was ignored rather than
      // inserted.
      final long _result = __insertionAdapterOfLocalRouteAttributes.insertAndReturnId(item);
      // Marked successful only after the insert returns; if it throws, endTransaction in finally
      // rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final LocalRouteAttributes... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the OR REPLACE adapter; ids come back in the order of items. All rows share one
      // transaction, so a failure on the third of five items rolls back the first two as well.
      final long[] _result = __insertionAdapterOfLocalRouteAttributes_1.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalRouteAttributes item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here, so updating a routeId
      // that is not stored completes silently.
      __updateAdapterOfLocalRouteAttributes.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRoutes() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // goes back even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRoutes.acquire();
    try {
      // The transaction opens only after acquire succeeds, keeping begin and end paired in the
      // inner try.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRoutes.release(_stmt);
    }
  }

  @Override
  public void deleteRoute(final String routeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoute.acquire();
    int _argIndex = 1;
    // A null routeId binds NULL, which matches no row, so nothing is deleted.
    if (routeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routeId);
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
      __preparedStmtOfDeleteRoute.release(_stmt);
    }
  }

  @Override
  public void removeRoute(final String placeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRoute.acquire();
    // Binds the same place id to both placeholders. Example: placeId P removes a route A to P and
    // a route P to B alike, and leaves A to B.
    int _argIndex = 1;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    _argIndex = 2;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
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
      __preparedStmtOfRemoveRoute.release(_stmt);
    }
  }

  @Override
  public void updateRouteAttributes(final String tripReasonId, final String userId,
      final String userName, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRouteAttributes.acquire();
    // Bind order follows the SQL placeholders, not the parameter list: userId to 1, userName to 2,
    // timestamp to 3 and tripReasonId to 4.
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 4;
    // A null tripReasonId binds NULL, which matches no row, so routes that already have no reason
    // are never touched.
    if (tripReasonId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tripReasonId);
    }
    try {
      __db.beginTransaction();
      try {
        // Every route sharing the reason is changed in one statement inside one transaction, so
        // they all change or none do.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRouteAttributes.release(_stmt);
    }
  }

  @Override
  public void updateRouteStatus(final String placeId, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRouteStatus.acquire();
    int _argIndex = 1;
    // The timestamp fills placeholder 1 before the place id is bound twice, matching the SQL
    // order.
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    _argIndex = 3;
    // Same value as placeholder 2, so routes with the place at either end are stamped.
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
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
      __preparedStmtOfUpdateRouteStatus.release(_stmt);
    }
  }

  @Override
  public int countRoutes() {
    // COUNT(*) always yields one row; the 0 fallback covers a cursor that has none.
    final String _sql = "SELECT COUNT(*) FROM LocalRouteAttributes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread and blocks until the cursor is ready.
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
      // Closing the cursor and releasing the query in finally return them even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalRouteAttributes findRouteAttributes(final String routeId) {
    final String _sql = "SELECT * FROM LocalRouteAttributes WHERE routeId = ?";
    // The second argument is the number of placeholders, here one for the routeId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    // The binding happens before the assertion; only the query itself must stay out of a coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before reading; a missing column throws rather
      // than giving -1.
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfRoutePlaceAId = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlaceAId");
      final int _cursorIndexOfRoutePlaceBId = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlaceBId");
      final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDistanceInMeters");
      final int _cursorIndexOfDefaultTripTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDefaultTripTypeId");
      final int _cursorIndexOfDefaultTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDefaultTripReasonId");
      final int _cursorIndexOfLastModifiedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedUTCLong");
      final int _cursorIndexOfLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedById");
      final int _cursorIndexOfLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedByName");
      final int _cursorIndexOfUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUpdatedToCloud");
      final int _cursorIndexOfConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeConnectedToUserId");
      final int _cursorIndexOfRelatedTableModifiedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "routeRelatedTableModifiedUTCLong");
      final LocalRouteAttributes _result;
      // Only the first row is read, so if more than one row shares the routeId the others are
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        }
        final String _tmpRoutePlaceAId;
        if (_cursor.isNull(_cursorIndexOfRoutePlaceAId)) {
          _tmpRoutePlaceAId = null;
        } else {
          _tmpRoutePlaceAId = _cursor.getString(_cursorIndexOfRoutePlaceAId);
        }
        final String _tmpRoutePlaceBId;
        if (_cursor.isNull(_cursorIndexOfRoutePlaceBId)) {
          _tmpRoutePlaceBId = null;
        } else {
          _tmpRoutePlaceBId = _cursor.getString(_cursorIndexOfRoutePlaceBId);
        }
        final double _tmpDistanceInMeters;
        // Primitive columns are read without an isNull check, unlike the nullable fields around
        // them.
        _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters);
        final Integer _tmpDefaultTripTypeId;
        if (_cursor.isNull(_cursorIndexOfDefaultTripTypeId)) {
          _tmpDefaultTripTypeId = null;
        } else {
          // Read into an Integer so a stored NULL stays null instead of becoming a number.
          _tmpDefaultTripTypeId = _cursor.getInt(_cursorIndexOfDefaultTripTypeId);
        }
        final String _tmpDefaultTripReasonId;
        if (_cursor.isNull(_cursorIndexOfDefaultTripReasonId)) {
          _tmpDefaultTripReasonId = null;
        } else {
          _tmpDefaultTripReasonId = _cursor.getString(_cursorIndexOfDefaultTripReasonId);
        }
        final long _tmpLastModifiedUtc;
        _tmpLastModifiedUtc = _cursor.getLong(_cursorIndexOfLastModifiedUtc);
        final String _tmpLastModifiedById;
        if (_cursor.isNull(_cursorIndexOfLastModifiedById)) {
          _tmpLastModifiedById = null;
        } else {
          _tmpLastModifiedById = _cursor.getString(_cursorIndexOfLastModifiedById);
        }
        final String _tmpLastModifiedByName;
        if (_cursor.isNull(_cursorIndexOfLastModifiedByName)) {
          _tmpLastModifiedByName = null;
        } else {
          _tmpLastModifiedByName = _cursor.getString(_cursorIndexOfLastModifiedByName);
        }
        final boolean _tmpUpdatedToCloud;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpdatedToCloud);
        // Any non-zero integer reads as true, matching the 1 or 0 that the binders write.
        _tmpUpdatedToCloud = _tmp != 0;
        final String _tmpConnectedToUserId;
        if (_cursor.isNull(_cursorIndexOfConnectedToUserId)) {
          _tmpConnectedToUserId = null;
        } else {
          _tmpConnectedToUserId = _cursor.getString(_cursorIndexOfConnectedToUserId);
        }
        final long _tmpRelatedTableModifiedUtc;
        _tmpRelatedTableModifiedUtc = _cursor.getLong(_cursorIndexOfRelatedTableModifiedUtc);
        // Arguments follow the entity constructor's order, which matches the column order used
        // throughout.
        _result = new LocalRouteAttributes(_tmpRouteId,_tmpRoutePlaceAId,_tmpRoutePlaceBId,_tmpDistanceInMeters,_tmpDefaultTripTypeId,_tmpDefaultTripReasonId,_tmpLastModifiedUtc,_tmpLastModifiedById,_tmpLastModifiedByName,_tmpUpdatedToCloud,_tmpConnectedToUserId,_tmpRelatedTableModifiedUtc);
      } else {
        // No matching row gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalRouteAttributes> findRoutes(final String reason) {
    // A null reason binds NULL and so returns an empty list, since = does not match routes that
    // have no reason.
    final String _sql = "SELECT * FROM LocalRouteAttributes WHERE routeDefaultTripReasonId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reason == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reason);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfRoutePlaceAId = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlaceAId");
      final int _cursorIndexOfRoutePlaceBId = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlaceBId");
      final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDistanceInMeters");
      final int _cursorIndexOfDefaultTripTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDefaultTripTypeId");
      final int _cursorIndexOfDefaultTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDefaultTripReasonId");
      final int _cursorIndexOfLastModifiedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedUTCLong");
      final int _cursorIndexOfLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedById");
      final int _cursorIndexOfLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedByName");
      final int _cursorIndexOfUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUpdatedToCloud");
      final int _cursorIndexOfConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeConnectedToUserId");
      final int _cursorIndexOfRelatedTableModifiedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "routeRelatedTableModifiedUTCLong");
      // Presized to the cursor's row count; no match gives an empty list, never null.
      final List<LocalRouteAttributes> _result = new ArrayList<LocalRouteAttributes>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited once in the order SQLite
      // returns them.
      while(_cursor.moveToNext()) {
        final LocalRouteAttributes _item;
        final String _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        }
        final String _tmpRoutePlaceAId;
        if (_cursor.isNull(_cursorIndexOfRoutePlaceAId)) {
          _tmpRoutePlaceAId = null;
        } else {
          _tmpRoutePlaceAId = _cursor.getString(_cursorIndexOfRoutePlaceAId);
        }
        final String _tmpRoutePlaceBId;
        if (_cursor.isNull(_cursorIndexOfRoutePlaceBId)) {
          _tmpRoutePlaceBId = null;
        } else {
          _tmpRoutePlaceBId = _cursor.getString(_cursorIndexOfRoutePlaceBId);
        }
        final double _tmpDistanceInMeters;
        _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters);
        final Integer _tmpDefaultTripTypeId;
        if (_cursor.isNull(_cursorIndexOfDefaultTripTypeId)) {
          _tmpDefaultTripTypeId = null;
        } else {
          _tmpDefaultTripTypeId = _cursor.getInt(_cursorIndexOfDefaultTripTypeId);
        }
        final String _tmpDefaultTripReasonId;
        if (_cursor.isNull(_cursorIndexOfDefaultTripReasonId)) {
          _tmpDefaultTripReasonId = null;
        } else {
          _tmpDefaultTripReasonId = _cursor.getString(_cursorIndexOfDefaultTripReasonId);
        }
        final long _tmpLastModifiedUtc;
        _tmpLastModifiedUtc = _cursor.getLong(_cursorIndexOfLastModifiedUtc);
        final String _tmpLastModifiedById;
        if (_cursor.isNull(_cursorIndexOfLastModifiedById)) {
          _tmpLastModifiedById = null;
        } else {
          _tmpLastModifiedById = _cursor.getString(_cursorIndexOfLastModifiedById);
        }
        final String _tmpLastModifiedByName;
        if (_cursor.isNull(_cursorIndexOfLastModifiedByName)) {
          _tmpLastModifiedByName = null;
        } else {
          _tmpLastModifiedByName = _cursor.getString(_cursorIndexOfLastModifiedByName);
        }
        final boolean _tmpUpdatedToCloud;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpdatedToCloud);
        _tmpUpdatedToCloud = _tmp != 0;
        final String _tmpConnectedToUserId;
        if (_cursor.isNull(_cursorIndexOfConnectedToUserId)) {
          _tmpConnectedToUserId = null;
        } else {
          _tmpConnectedToUserId = _cursor.getString(_cursorIndexOfConnectedToUserId);
        }
        final long _tmpRelatedTableModifiedUtc;
        _tmpRelatedTableModifiedUtc = _cursor.getLong(_cursorIndexOfRelatedTableModifiedUtc);
        _item = new LocalRouteAttributes(_tmpRouteId,_tmpRoutePlaceAId,_tmpRoutePlaceBId,_tmpDistanceInMeters,_tmpDefaultTripTypeId,_tmpDefaultTripReasonId,_tmpLastModifiedUtc,_tmpLastModifiedById,_tmpLastModifiedByName,_tmpUpdatedToCloud,_tmpConnectedToUserId,_tmpRelatedTableModifiedUtc);
        // Each mapped row is added in cursor order; the list is not sorted further.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<LocalRouteAttributes>> routeStore() {
    // The query is acquired once for the life of the Flow and is not released after each run.
    final String _sql = "SELECT * FROM LocalRouteAttributes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns the Callable each time the LocalRouteAttributes table is invalidated by a write,
    // emitting a fresh full list; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LocalRouteAttributes"}, new Callable<List<LocalRouteAttributes>>() {
      @Override
      public List<LocalRouteAttributes> call() throws Exception {
        // A new cursor is opened on every run and closed after it, while the same query object is
        // reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
          final int _cursorIndexOfRoutePlaceAId = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlaceAId");
          final int _cursorIndexOfRoutePlaceBId = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlaceBId");
          final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDistanceInMeters");
          final int _cursorIndexOfDefaultTripTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDefaultTripTypeId");
          final int _cursorIndexOfDefaultTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDefaultTripReasonId");
          final int _cursorIndexOfLastModifiedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedUTCLong");
          final int _cursorIndexOfLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedById");
          final int _cursorIndexOfLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedByName");
          final int _cursorIndexOfUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUpdatedToCloud");
          final int _cursorIndexOfConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeConnectedToUserId");
          final int _cursorIndexOfRelatedTableModifiedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "routeRelatedTableModifiedUTCLong");
          // An empty table emits an empty list rather than null.
          final List<LocalRouteAttributes> _result = new ArrayList<LocalRouteAttributes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalRouteAttributes _item;
            final String _tmpRouteId;
            if (_cursor.isNull(_cursorIndexOfRouteId)) {
              _tmpRouteId = null;
            } else {
              _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            }
            final String _tmpRoutePlaceAId;
            if (_cursor.isNull(_cursorIndexOfRoutePlaceAId)) {
              _tmpRoutePlaceAId = null;
            } else {
              _tmpRoutePlaceAId = _cursor.getString(_cursorIndexOfRoutePlaceAId);
            }
            final String _tmpRoutePlaceBId;
            if (_cursor.isNull(_cursorIndexOfRoutePlaceBId)) {
              _tmpRoutePlaceBId = null;
            } else {
              _tmpRoutePlaceBId = _cursor.getString(_cursorIndexOfRoutePlaceBId);
            }
            final double _tmpDistanceInMeters;
            _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters);
            final Integer _tmpDefaultTripTypeId;
            if (_cursor.isNull(_cursorIndexOfDefaultTripTypeId)) {
              _tmpDefaultTripTypeId = null;
            } else {
              _tmpDefaultTripTypeId = _cursor.getInt(_cursorIndexOfDefaultTripTypeId);
            }
            final String _tmpDefaultTripReasonId;
            if (_cursor.isNull(_cursorIndexOfDefaultTripReasonId)) {
              _tmpDefaultTripReasonId = null;
            } else {
              _tmpDefaultTripReasonId = _cursor.getString(_cursorIndexOfDefaultTripReasonId);
            }
            final long _tmpLastModifiedUtc;
            _tmpLastModifiedUtc = _cursor.getLong(_cursorIndexOfLastModifiedUtc);
            final String _tmpLastModifiedById;
            if (_cursor.isNull(_cursorIndexOfLastModifiedById)) {
              _tmpLastModifiedById = null;
            } else {
              _tmpLastModifiedById = _cursor.getString(_cursorIndexOfLastModifiedById);
            }
            final String _tmpLastModifiedByName;
            if (_cursor.isNull(_cursorIndexOfLastModifiedByName)) {
              _tmpLastModifiedByName = null;
            } else {
              _tmpLastModifiedByName = _cursor.getString(_cursorIndexOfLastModifiedByName);
            }
            final boolean _tmpUpdatedToCloud;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUpdatedToCloud);
            _tmpUpdatedToCloud = _tmp != 0;
            final String _tmpConnectedToUserId;
            if (_cursor.isNull(_cursorIndexOfConnectedToUserId)) {
              _tmpConnectedToUserId = null;
            } else {
              _tmpConnectedToUserId = _cursor.getString(_cursorIndexOfConnectedToUserId);
            }
            final long _tmpRelatedTableModifiedUtc;
            _tmpRelatedTableModifiedUtc = _cursor.getLong(_cursorIndexOfRelatedTableModifiedUtc);
            _item = new LocalRouteAttributes(_tmpRouteId,_tmpRoutePlaceAId,_tmpRoutePlaceBId,_tmpDistanceInMeters,_tmpDefaultTripTypeId,_tmpDefaultTripReasonId,_tmpLastModifiedUtc,_tmpLastModifiedById,_tmpLastModifiedByName,_tmpUpdatedToCloud,_tmpConnectedToUserId,_tmpRelatedTableModifiedUtc);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query is given back only when the Callable itself is finalized, since every run of
        // call reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> observeRoutes() {
    // Same SQL as countRoutes, but delivered as LiveData that updates itself.
    final String _sql = "SELECT COUNT(*) FROM LocalRouteAttributes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers the table with the invalidation tracker, so the count is recomputed after writes
    // while the LiveData has observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocalRouteAttributes"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Unlike countRoutes, a NULL value or a missing row gives null here rather than 0.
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
        // Released at finalize for the same reason as in routeStore: each run of call shares this
        // query.
        _statement.release();
      }
    });
  }

  @Override
  public List<LocalRouteAttributes> loadAllRoutes() {
    // Same mapping as findRoutes over every row with no filter; a blocking counterpart of
    // routeStore.
    final String _sql = "SELECT * FROM LocalRouteAttributes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Asserted after acquiring the query, so the assertion only guards the blocking read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfRoutePlaceAId = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlaceAId");
      final int _cursorIndexOfRoutePlaceBId = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlaceBId");
      final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDistanceInMeters");
      final int _cursorIndexOfDefaultTripTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDefaultTripTypeId");
      final int _cursorIndexOfDefaultTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDefaultTripReasonId");
      final int _cursorIndexOfLastModifiedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedUTCLong");
      final int _cursorIndexOfLastModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedById");
      final int _cursorIndexOfLastModifiedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeLastModifiedByName");
      final int _cursorIndexOfUpdatedToCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUpdatedToCloud");
      final int _cursorIndexOfConnectedToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeConnectedToUserId");
      final int _cursorIndexOfRelatedTableModifiedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "routeRelatedTableModifiedUTCLong");
      // Sized from the row count before the loop so the list need not grow while rows are added.
      final List<LocalRouteAttributes> _result = new ArrayList<LocalRouteAttributes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalRouteAttributes _item;
        final String _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        }
        final String _tmpRoutePlaceAId;
        if (_cursor.isNull(_cursorIndexOfRoutePlaceAId)) {
          _tmpRoutePlaceAId = null;
        } else {
          _tmpRoutePlaceAId = _cursor.getString(_cursorIndexOfRoutePlaceAId);
        }
        final String _tmpRoutePlaceBId;
        if (_cursor.isNull(_cursorIndexOfRoutePlaceBId)) {
          _tmpRoutePlaceBId = null;
        } else {
          _tmpRoutePlaceBId = _cursor.getString(_cursorIndexOfRoutePlaceBId);
        }
        final double _tmpDistanceInMeters;
        _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters);
        final Integer _tmpDefaultTripTypeId;
        if (_cursor.isNull(_cursorIndexOfDefaultTripTypeId)) {
          _tmpDefaultTripTypeId = null;
        } else {
          _tmpDefaultTripTypeId = _cursor.getInt(_cursorIndexOfDefaultTripTypeId);
        }
        final String _tmpDefaultTripReasonId;
        if (_cursor.isNull(_cursorIndexOfDefaultTripReasonId)) {
          _tmpDefaultTripReasonId = null;
        } else {
          _tmpDefaultTripReasonId = _cursor.getString(_cursorIndexOfDefaultTripReasonId);
        }
        final long _tmpLastModifiedUtc;
        _tmpLastModifiedUtc = _cursor.getLong(_cursorIndexOfLastModifiedUtc);
        final String _tmpLastModifiedById;
        if (_cursor.isNull(_cursorIndexOfLastModifiedById)) {
          _tmpLastModifiedById = null;
        } else {
          _tmpLastModifiedById = _cursor.getString(_cursorIndexOfLastModifiedById);
        }
        final String _tmpLastModifiedByName;
        if (_cursor.isNull(_cursorIndexOfLastModifiedByName)) {
          _tmpLastModifiedByName = null;
        } else {
          _tmpLastModifiedByName = _cursor.getString(_cursorIndexOfLastModifiedByName);
        }
        final boolean _tmpUpdatedToCloud;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpdatedToCloud);
        _tmpUpdatedToCloud = _tmp != 0;
        final String _tmpConnectedToUserId;
        if (_cursor.isNull(_cursorIndexOfConnectedToUserId)) {
          _tmpConnectedToUserId = null;
        } else {
          _tmpConnectedToUserId = _cursor.getString(_cursorIndexOfConnectedToUserId);
        }
        final long _tmpRelatedTableModifiedUtc;
        _tmpRelatedTableModifiedUtc = _cursor.getLong(_cursorIndexOfRelatedTableModifiedUtc);
        _item = new LocalRouteAttributes(_tmpRouteId,_tmpRoutePlaceAId,_tmpRoutePlaceBId,_tmpDistanceInMeters,_tmpDefaultTripTypeId,_tmpDefaultTripReasonId,_tmpLastModifiedUtc,_tmpLastModifiedById,_tmpLastModifiedByName,_tmpUpdatedToCloud,_tmpConnectedToUserId,_tmpRelatedTableModifiedUtc);
        _result.add(_item);
      }
      // Returns every stored route; an empty table gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the pooled query is returned even when mapping a row throws.
      _statement.release();
    }
  }
}
