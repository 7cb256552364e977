/*
 * Room-style data access for LocalTripInProgressRoute rows, each holding two timestamps, latitude
 * and longitude, the distance from the previous location, an optional accuracy, a waypoint id and
 * optional speed values. Writes use adapters built once in the constructor and run inside a
 * transaction. Each blocking read acquires a RoomSQLiteQuery, maps cursor columns by name into
 * entities, then closes the cursor and releases the query in finally. Every blocking method first
 * calls assertNotMainThread; getRouteStatistics instead returns a Flow that re-runs its query
 * whenever the table changes. Queries that return rows order them by locationDateTimeUTCLong, and
 * update and delete match rows on logDateTimeUTCLong.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import app.model2.TripRouteTotals;

import kotlinx.coroutines.flow.Flow;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute;

/**
 * Supplies the abstract queries of TripInProgressRouteDao; every public method below is one of its
 * overrides.
 */
public final class LocalTripRouteDaoImpl extends TripInProgressRouteDao {
   /**
    * Database that every statement runs against; it also supplies the transaction calls and the
    * main-thread check used by each blocking method.
    */
   public final RoomDatabase database;
   public final EntityInsertionAdapter insertAdapter;
   public final EntityInsertionAdapter upsertAdapter;
   public final EntityDeletionOrUpdateAdapter deleteAdapter;
   public final EntityDeletionOrUpdateAdapter updateAdapter;
   /**
    * Reusable DELETE statement handed out by acquire and taken back by release; if it is already
    * in use, acquire builds another one rather than sharing its binding.
    */
   public final SharedSQLiteStatement deleteAllStatement;

   public LocalTripRouteDaoImpl(RoomDatabase __db) {
      // All adapters are built once here and reused by every later call on this instance.
      this.database = __db;
      this.insertAdapter = (EntityInsertionAdapter)(new EntityInsertionAdapter<LocalTripInProgressRoute>(__db) {
         @Override
         public String createQuery() {
            // OR IGNORE: a row that breaks a uniqueness constraint, such as an existing key, is
            // skipped and the stored row is kept.
            return "INSERT OR IGNORE INTO `LocalTripInProgressRoute` (`logDateTimeUTCLong`,`locationDateTimeUTCLong`,`locationLatitude`,`locationLongitude`,`locationDistanceFromPreviousLocationInMeters`,`locationHorizontalAccuracyMeters`,`routeWaypointId`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalTripInProgressRoute entity) {
            // Placeholders are positional, so bind indexes 1 to 9 must follow the column list in
            // createQuery exactly; reordering either side writes values into the wrong columns
            // without any error.
            statement.bindLong(1, entity.getLogDateTimeUTCLong());
            statement.bindLong(2, entity.getLocationDateTimeUTCLong());
            statement.bindDouble(3, entity.getLocationLatitude());
            statement.bindDouble(4, entity.getLocationLongitude());
            statement.bindDouble(5, entity.getLocationDistanceFromPreviousLocationInMeters());
            // The four boxed columns get bindNull when empty, because unboxing a null Integer or
            // Double into a bind call would throw NullPointerException.
            if (entity.getLocationHorizontalAccuracyMeters() == null) {
               statement.bindNull(6);
            } else {
               // Accuracy is an Integer widened to long for binding, and the queries below read it
               // back with getInt.
               statement.bindLong(6, (long)entity.getLocationHorizontalAccuracyMeters());
            }

            if (entity.getRouteWaypointId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getRouteWaypointId());
            }

            if (entity.getTheSpeedInMetersPerSecondOverGround() == null) {
               statement.bindNull(8);
            } else {
               statement.bindDouble(8, entity.getTheSpeedInMetersPerSecondOverGround());
            }

            if (entity.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
               statement.bindNull(9);
            } else {
               statement.bindDouble(9, entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
            }

         }
      });
      this.upsertAdapter = (EntityInsertionAdapter)(new EntityInsertionAdapter<LocalTripInProgressRoute>(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE removes the conflicting row and inserts this one, so every column then
            // comes from the new entity.
            return "INSERT OR REPLACE INTO `LocalTripInProgressRoute` (`logDateTimeUTCLong`,`locationDateTimeUTCLong`,`locationLatitude`,`locationLongitude`,`locationDistanceFromPreviousLocationInMeters`,`locationHorizontalAccuracyMeters`,`routeWaypointId`,`theSpeedInMetersPerSecondOverGround`,`theSpeedInMetersPerSecondOverGroundAccuracy`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalTripInProgressRoute entity) {
            statement.bindLong(1, entity.getLogDateTimeUTCLong());
            statement.bindLong(2, entity.getLocationDateTimeUTCLong());
            statement.bindDouble(3, entity.getLocationLatitude());
            statement.bindDouble(4, entity.getLocationLongitude());
            statement.bindDouble(5, entity.getLocationDistanceFromPreviousLocationInMeters());
            if (entity.getLocationHorizontalAccuracyMeters() == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, (long)entity.getLocationHorizontalAccuracyMeters());
            }

            if (entity.getRouteWaypointId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getRouteWaypointId());
            }

            if (entity.getTheSpeedInMetersPerSecondOverGround() == null) {
               statement.bindNull(8);
            } else {
               statement.bindDouble(8, entity.getTheSpeedInMetersPerSecondOverGround());
            }

            if (entity.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
               statement.bindNull(9);
            } else {
               statement.bindDouble(9, entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
            }

         }
      });
      this.deleteAdapter = (EntityDeletionOrUpdateAdapter)(new EntityDeletionOrUpdateAdapter<LocalTripInProgressRoute>(__db) {
         @Override
         public String createQuery() {
            // Delete matches on logDateTimeUTCLong only, so any entity carrying the same key
            // deletes the same row, whatever its other fields hold.
            return "DELETE FROM `LocalTripInProgressRoute` WHERE `logDateTimeUTCLong` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalTripInProgressRoute entity) {
            statement.bindLong(1, entity.getLogDateTimeUTCLong());
         }
      });
      this.updateAdapter = (EntityDeletionOrUpdateAdapter)(new EntityDeletionOrUpdateAdapter<LocalTripInProgressRoute>(__db) {
         @Override
         public String createQuery() {
            // The key column is both set and matched, with slots 1 and 10 bound to the same value,
            // so an update cannot move a row to a new key; OR ABORT fails this statement on a
            // constraint conflict.
            return "UPDATE OR ABORT `LocalTripInProgressRoute` SET `logDateTimeUTCLong` = ?,`locationDateTimeUTCLong` = ?,`locationLatitude` = ?,`locationLongitude` = ?,`locationDistanceFromPreviousLocationInMeters` = ?,`locationHorizontalAccuracyMeters` = ?,`routeWaypointId` = ?,`theSpeedInMetersPerSecondOverGround` = ?,`theSpeedInMetersPerSecondOverGroundAccuracy` = ? WHERE `logDateTimeUTCLong` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalTripInProgressRoute entity) {
            statement.bindLong(1, entity.getLogDateTimeUTCLong());
            statement.bindLong(2, entity.getLocationDateTimeUTCLong());
            statement.bindDouble(3, entity.getLocationLatitude());
            statement.bindDouble(4, entity.getLocationLongitude());
            statement.bindDouble(5, entity.getLocationDistanceFromPreviousLocationInMeters());
            if (entity.getLocationHorizontalAccuracyMeters() == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, (long)entity.getLocationHorizontalAccuracyMeters());
            }

            if (entity.getRouteWaypointId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getRouteWaypointId());
            }

            if (entity.getTheSpeedInMetersPerSecondOverGround() == null) {
               statement.bindNull(8);
            } else {
               statement.bindDouble(8, entity.getTheSpeedInMetersPerSecondOverGround());
            }

            if (entity.getTheSpeedInMetersPerSecondOverGroundAccuracy() == null) {
               statement.bindNull(9);
            } else {
               statement.bindDouble(9, entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
            }

            // key of the row to update (WHERE clause)
            statement.bindLong(10, entity.getLogDateTimeUTCLong());
         }
      });
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM LocalTripInProgressRoute";
         }
      };
   }

   /**
    * No type converters are needed, since every column binds as a long, double or String.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public long insert(LocalTripInProgressRoute entity) {
      this.database.assertNotMainThread();
      // setTransactionSuccessful is reached only if insertAndReturnId returns, so an exception
      // makes endTransaction roll back.
      this.database.beginTransaction();

      long _insertedId;
      try {
         // insertAndReturnId yields the row id reported by the insert statement, which this method
         // returns unchanged.
         long _result = this.insertAdapter.insertAndReturnId((Object)entity);
         this.database.setTransactionSuccessful();
         _insertedId = _result;
      } finally {
         this.database.endTransaction();
      }

      return _insertedId;
   }

   @Override
   public void update(LocalTripInProgressRoute entity) {
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         // handle binds the entity and runs the UPDATE; its count of changed rows is discarded, so
         // a key that is not stored changes nothing and raises no error.
         this.updateAdapter.handle(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public int getCount() {
      // COUNT(*) always yields one row, so the 0 fallback only covers a cursor that somehow has no
      // rows.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM LocalTripInProgressRoute", 0);
      this.database.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, (CancellationSignal)null);

      int _count;
      try {
         int _result;
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         _count = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _count;
   }

   @Override
   public void clearAll() {
      this.database.assertNotMainThread();
      // The statement is acquired outside the transaction and released in the outer finally, so it
      // returns to the shared slot even when the delete or the commit throws.
      SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();

      try {
         this.database.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.deleteAllStatement.release(_stmt);
      }

   }

   @Override
   public LocalTripInProgressRoute getRoute() {
      // Ascending order with LIMIT 1 picks the row with the earliest locationDateTimeUTCLong; rows
      // tied on that time come back in whatever order SQLite yields.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripInProgressRoute ORDER BY locationDateTimeUTCLong ASC LIMIT 1", 0);
      this.database.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, (CancellationSignal)null);

      LocalTripInProgressRoute _route;
      // When a row is found, break found skips both the null assignment and the return inside the
      // block, but finally still closes the cursor and releases the query before the return after
      // the block; with no row, _route is null and the inner return is taken.
      found: {
         try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
            int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
            int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
            int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
            int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
            int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
            int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
            int _cursorIndexOfRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeWaypointId");
            int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
            int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
            if (_cursor.moveToFirst()) {
               // Columns mapped to primitives are read with no null check; only the four boxed
               // columns below are tested with isNull.
               long _tmpLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong);
               long _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
               double _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
               double _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
               double _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
               Integer _tmpLocationHorizontalAccuracyMeters;
               if (_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
                  _tmpLocationHorizontalAccuracyMeters = null;
               } else {
                  _tmpLocationHorizontalAccuracyMeters = _cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters);
               }

               String _tmpRouteWaypointId;
               if (_cursor.isNull(_cursorIndexOfRouteWaypointId)) {
                  _tmpRouteWaypointId = null;
               } else {
                  _tmpRouteWaypointId = _cursor.getString(_cursorIndexOfRouteWaypointId);
               }

               Double _tmpTheSpeedInMetersPerSecondOverGround;
               if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGround)) {
                  _tmpTheSpeedInMetersPerSecondOverGround = null;
               } else {
                  _tmpTheSpeedInMetersPerSecondOverGround = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGround);
               }

               Double _tmpTheSpeedInMetersPerSecondOverGroundAccuracy;
               if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy)) {
                  _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = null;
               } else {
                  _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy);
               }

               // All nine values are passed positionally, so this argument order must match the
               // entity constructor's parameter order.
               _route = new LocalTripInProgressRoute(_tmpLogDateTimeUTCLong, _tmpLocationDateTimeUTCLong, _tmpLocationLatitude, _tmpLocationLongitude, _tmpLocationDistanceFromPreviousLocationInMeters, _tmpLocationHorizontalAccuracyMeters, _tmpRouteWaypointId, _tmpTheSpeedInMetersPerSecondOverGround, _tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
               break found;
            }

            _route = null;
         } finally {
            _cursor.close();
            _statement.release();
         }

         return _route;
      }

      return _route;
   }

   /**
    * Runs a SELECT, not an insert: it returns every row whose routeWaypointId appears in the given
    * list, ordered by earliest location time first.
    */
   @Override
   public List insertRoutes(List routes) {
      // The IN list gets one ? per element; for the ids "a" and "b" the SQL ends with IN (?,?)
      // ORDER BY locationDateTimeUTCLong ASC and the two ids are bound at positions 1 and 2.
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM LocalTripInProgressRoute WHERE routeWaypointId IN (");
      int _inputSize = routes.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") ORDER BY locationDateTimeUTCLong ASC");
      String _sql = _stringBuilder.toString();
      int _argCount = 0 + _inputSize;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      Iterator _iterator = routes.iterator();

      while(_iterator.hasNext()) {
         String _item = (String)_iterator.next();
         // A null element binds NULL, and since NULL never compares equal in SQL, that slot
         // matches no row, not even rows whose routeWaypointId is NULL.
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindString(_argIndex, _item);
         }

         ++_argIndex;
      }

      this.database.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, (CancellationSignal)null);

      List _routes;
      try {
         int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
         int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
         int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
         int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
         int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
         int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
         int _cursorIndexOfRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeWaypointId");
         int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
         int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
         // The list starts at the cursor's row count, so it never has to grow while it is being
         // filled.
         List _result = new ArrayList(_cursor.getCount());

         // moveToNext starts before the first row and visits each row once; an empty result gives
         // an empty list, never null.
         while(_cursor.moveToNext()) {
            long _tmpLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong);
            long _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
            double _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
            double _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
            double _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
            Integer _tmpLocationHorizontalAccuracyMeters;
            if (_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
               _tmpLocationHorizontalAccuracyMeters = null;
            } else {
               _tmpLocationHorizontalAccuracyMeters = _cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters);
            }

            String _tmpRouteWaypointId;
            if (_cursor.isNull(_cursorIndexOfRouteWaypointId)) {
               _tmpRouteWaypointId = null;
            } else {
               _tmpRouteWaypointId = _cursor.getString(_cursorIndexOfRouteWaypointId);
            }

            Double _tmpTheSpeedInMetersPerSecondOverGround;
            if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGround)) {
               _tmpTheSpeedInMetersPerSecondOverGround = null;
            } else {
               _tmpTheSpeedInMetersPerSecondOverGround = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGround);
            }

            Double _tmpTheSpeedInMetersPerSecondOverGroundAccuracy;
            if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy)) {
               _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = null;
            } else {
               _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy);
            }

            LocalTripInProgressRoute _item = new LocalTripInProgressRoute(_tmpLogDateTimeUTCLong, _tmpLocationDateTimeUTCLong, _tmpLocationLatitude, _tmpLocationLongitude, _tmpLocationDistanceFromPreviousLocationInMeters, _tmpLocationHorizontalAccuracyMeters, _tmpRouteWaypointId, _tmpTheSpeedInMetersPerSecondOverGround, _tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
            _result.add(_item);
         }

         _routes = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _routes;
   }

   @Override
   public LocalTripInProgressRoute getLatestRoute() {
      // Descending order with LIMIT 1 picks the row with the latest locationDateTimeUTCLong; in
      // every other respect this mirrors getRoute and returns null on an empty table.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripInProgressRoute ORDER BY locationDateTimeUTCLong DESC LIMIT 1", 0);
      this.database.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, (CancellationSignal)null);

      LocalTripInProgressRoute _route;
      found: {
         try {
            int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
            int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
            int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
            int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
            int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
            int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
            int _cursorIndexOfRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeWaypointId");
            int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
            int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
            if (_cursor.moveToFirst()) {
               long _tmpLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong);
               long _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
               double _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
               double _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
               double _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
               Integer _tmpLocationHorizontalAccuracyMeters;
               if (_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
                  _tmpLocationHorizontalAccuracyMeters = null;
               } else {
                  _tmpLocationHorizontalAccuracyMeters = _cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters);
               }

               String _tmpRouteWaypointId;
               if (_cursor.isNull(_cursorIndexOfRouteWaypointId)) {
                  _tmpRouteWaypointId = null;
               } else {
                  _tmpRouteWaypointId = _cursor.getString(_cursorIndexOfRouteWaypointId);
               }

               Double _tmpTheSpeedInMetersPerSecondOverGround;
               if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGround)) {
                  _tmpTheSpeedInMetersPerSecondOverGround = null;
               } else {
                  _tmpTheSpeedInMetersPerSecondOverGround = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGround);
               }

               Double _tmpTheSpeedInMetersPerSecondOverGroundAccuracy;
               if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy)) {
                  _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = null;
               } else {
                  _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy);
               }

               _route = new LocalTripInProgressRoute(_tmpLogDateTimeUTCLong, _tmpLocationDateTimeUTCLong, _tmpLocationLatitude, _tmpLocationLongitude, _tmpLocationDistanceFromPreviousLocationInMeters, _tmpLocationHorizontalAccuracyMeters, _tmpRouteWaypointId, _tmpTheSpeedInMetersPerSecondOverGround, _tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
               break found;
            }

            _route = null;
         } finally {
            _cursor.close();
            _statement.release();
         }

         return _route;
      }

      return _route;
   }

   @Override
   public TripRouteTotals getRouteSummary() {
      // An aggregate without GROUP BY returns exactly one row even on an empty table, where
      // COUNT(*) is 0 and SUM is NULL.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(locationDistanceFromPreviousLocationInMeters) as totalDistance, COUNT(*) as numberOfWaypoints FROM LocalTripInProgressRoute", 0);
      this.database.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, (CancellationSignal)null);

      Object _summary;
      try {
         float _tmpTotalDistance;
         // The return sits inside try, so finally closes the cursor and releases the query after
         // the summary is built.
         found: {
            if (_cursor.moveToFirst()) {
               // Both columns are read with getFloat, the waypoint count included.
               _tmpTotalDistance = _cursor.getFloat(0);
               float _tmpNumberOfWaypoints = _cursor.getFloat(1);
               _summary = new TripRouteTotals(_tmpTotalDistance, _tmpNumberOfWaypoints);
               break found;
            }

            _summary = null;
         }

         return (TripRouteTotals)_summary;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public List getAllRoutes() {
      // Rows with equal locationDateTimeUTCLong are ordered by logDateTimeUTCLong; both keys sort
      // ascending, the first one by default.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripInProgressRoute ORDER BY locationDateTimeUTCLong, logDateTimeUTCLong ASC", 0);
      this.database.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, (CancellationSignal)null);

      List _routes;
      try {
         int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
         int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
         int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
         int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
         int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
         int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
         int _cursorIndexOfRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeWaypointId");
         int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
         int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
         List _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _tmpLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong);
            long _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
            double _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
            double _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
            double _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
            Integer _tmpLocationHorizontalAccuracyMeters;
            if (_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
               _tmpLocationHorizontalAccuracyMeters = null;
            } else {
               _tmpLocationHorizontalAccuracyMeters = _cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters);
            }

            String _tmpRouteWaypointId;
            if (_cursor.isNull(_cursorIndexOfRouteWaypointId)) {
               _tmpRouteWaypointId = null;
            } else {
               _tmpRouteWaypointId = _cursor.getString(_cursorIndexOfRouteWaypointId);
            }

            Double _tmpTheSpeedInMetersPerSecondOverGround;
            if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGround)) {
               _tmpTheSpeedInMetersPerSecondOverGround = null;
            } else {
               _tmpTheSpeedInMetersPerSecondOverGround = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGround);
            }

            Double _tmpTheSpeedInMetersPerSecondOverGroundAccuracy;
            if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy)) {
               _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = null;
            } else {
               _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy);
            }

            LocalTripInProgressRoute _item = new LocalTripInProgressRoute(_tmpLogDateTimeUTCLong, _tmpLocationDateTimeUTCLong, _tmpLocationLatitude, _tmpLocationLongitude, _tmpLocationDistanceFromPreviousLocationInMeters, _tmpLocationHorizontalAccuracyMeters, _tmpRouteWaypointId, _tmpTheSpeedInMetersPerSecondOverGround, _tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
            _result.add(_item);
         }

         _routes = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _routes;
   }

   @Override
   public Flow getRouteStatistics() {
      // This query is acquired once and reused for every re-run of the Flow, so nothing releases
      // it after a single run.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripInProgressRoute ORDER BY locationDateTimeUTCLong, logDateTimeUTCLong ASC", 0);
      // createFlow re-runs the Callable each time Room reports a change to the
      // LocalTripInProgressRoute table and emits the new list; false means the query is not
      // wrapped in a transaction.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"LocalTripInProgressRoute"}, new Callable() {
         @Override
         public List call() {
            // There is no main-thread check here because Room runs the Callable on its own query
            // context for each emission.
            Cursor _cursor = DBUtil.query(LocalTripRouteDaoImpl.this.database, _statement, false, (CancellationSignal)null);

            List _result;
            try {
               int _cursorIndexOfLogDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTimeUTCLong");
               int _cursorIndexOfLocationDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDateTimeUTCLong");
               int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
               int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
               int _cursorIndexOfLocationDistanceFromPreviousLocationInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDistanceFromPreviousLocationInMeters");
               int _cursorIndexOfLocationHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationHorizontalAccuracyMeters");
               int _cursorIndexOfRouteWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeWaypointId");
               int _cursorIndexOfTheSpeedInMetersPerSecondOverGround = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGround");
               int _cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "theSpeedInMetersPerSecondOverGroundAccuracy");
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpLogDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLogDateTimeUTCLong);
                  long _tmpLocationDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLocationDateTimeUTCLong);
                  double _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
                  double _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
                  double _tmpLocationDistanceFromPreviousLocationInMeters = _cursor.getDouble(_cursorIndexOfLocationDistanceFromPreviousLocationInMeters);
                  Integer _tmpLocationHorizontalAccuracyMeters;
                  if (_cursor.isNull(_cursorIndexOfLocationHorizontalAccuracyMeters)) {
                     _tmpLocationHorizontalAccuracyMeters = null;
                  } else {
                     _tmpLocationHorizontalAccuracyMeters = _cursor.getInt(_cursorIndexOfLocationHorizontalAccuracyMeters);
                  }

                  String _tmpRouteWaypointId;
                  if (_cursor.isNull(_cursorIndexOfRouteWaypointId)) {
                     _tmpRouteWaypointId = null;
                  } else {
                     _tmpRouteWaypointId = _cursor.getString(_cursorIndexOfRouteWaypointId);
                  }

                  Double _tmpTheSpeedInMetersPerSecondOverGround;
                  if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGround)) {
                     _tmpTheSpeedInMetersPerSecondOverGround = null;
                  } else {
                     _tmpTheSpeedInMetersPerSecondOverGround = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGround);
                  }

                  Double _tmpTheSpeedInMetersPerSecondOverGroundAccuracy;
                  if (_cursor.isNull(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy)) {
                     _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = null;
                  } else {
                     _tmpTheSpeedInMetersPerSecondOverGroundAccuracy = _cursor.getDouble(_cursorIndexOfTheSpeedInMetersPerSecondOverGroundAccuracy);
                  }

                  LocalTripInProgressRoute _item = new LocalTripInProgressRoute(_tmpLogDateTimeUTCLong, _tmpLocationDateTimeUTCLong, _tmpLocationLatitude, _tmpLocationLongitude, _tmpLocationDistanceFromPreviousLocationInMeters, _tmpLocationHorizontalAccuracyMeters, _tmpRouteWaypointId, _tmpTheSpeedInMetersPerSecondOverGround, _tmpTheSpeedInMetersPerSecondOverGroundAccuracy);
                  _result.add(_item);
               }
            } finally {
               // Only the cursor is closed on each run; the shared query stays acquired for the
               // next run.
               _cursor.close();
            }

            return _result;
         }

         // The query goes back to Room's pool only when this Callable is finalized by the garbage
         // collector, after nothing references it any longer.
         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }
}
