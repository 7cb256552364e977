/*
 * Stores and reads vehicle-to-device link rows in the LocalVehicleConnectedDevice SQLite table
 * through a Room RoomDatabase. The constructor compiles each SQL string once into adapter objects
 * and shared statements held in final fields, and the public methods reuse them. Each write runs
 * in its own transaction, which commits only when setTransactionSuccessful is reached, so an
 * exception rolls that write back. Each read acquires a pooled query, copies the cursor rows into
 * LocalVehicleConnectedDevice objects or Strings, then closes the cursor and releases the query in
 * a finally block. The Object-typed insert, insertAll and update cast their argument and forward
 * to the typed helpers at the end.
 */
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

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice;

/**
 * Fills in the abstract queries of VehicleConnectedDeviceDao; the raw List and adapter types are
 * why unchecked warnings are suppressed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConnectedDeviceDaoImpl extends VehicleConnectedDeviceDao {
   // Every method runs its transactions and queries on this database, and the adapters and shared
   // statements below are bound to the same instance.
   public final RoomDatabase database;

   // Single-row insert path used by insertDevice: INSERT OR IGNORE drops a row that hits a
   // uniqueness conflict instead of failing.
   public final EntityInsertionAdapter insertAdapter;
   // Batch insert path used by insertDevices: INSERT OR REPLACE deletes a conflicting existing row
   // and then writes the new one.
   public final EntityInsertionAdapter replaceAdapter;

   // Deletes the rows whose connectedVehicleId equals the passed entity's; the entity's other
   // columns are not bound.
   public final EntityDeletionOrUpdateAdapter deleteAdapter;
   // Rewrites all five columns of the rows matched by the entity's own connectedVehicleId.
   public final EntityDeletionOrUpdateAdapter updateAdapter;

   // Reusable statement that empties the table; a shared statement is compiled once, handed out by
   // acquire and taken back by release.
   public final SharedSQLiteStatement clearStatement;
   // Reusable parameterised delete keyed by connectedVehicleId, bound afresh on each delete call.
   public final SharedSQLiteStatement deleteByVehicleStatement;

   // Returns the immutable empty list from Collections, so a caller that adds to it gets an
   // exception.
   public static List noDevices() {
      return Collections.emptyList();
   }

   public ConnectedDeviceDaoImpl(RoomDatabase __db) {
      database = __db;
      // Each bind fills slots 1 to 5 in the column order of the INSERT text, and a null getter
      // value becomes SQL NULL rather than a string. The getter order and the column list must
      // change together.
      insertAdapter = new EntityInsertionAdapter<LocalVehicleConnectedDevice>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `LocalVehicleConnectedDevice` (`connectedVehicleId`,`connectedDeviceData`,`connectedDeviceName`,`connectedDeviceTypeId`,`connectedDeviceUniqueIdentifier`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalVehicleConnectedDevice entity) {
            if (entity.getVehicleId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getVehicleId());
            }

            if (entity.getDeviceData() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getDeviceData());
            }

            if (entity.getDeviceName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getDeviceName());
            }

            if (entity.getDeviceTypeId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getDeviceTypeId());
            }

            if (entity.getDeviceUniqueIdentifier() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getDeviceUniqueIdentifier());
            }

         }
      };
      // Binds exactly as insertAdapter does; only the conflict clause differs.
      replaceAdapter = new EntityInsertionAdapter<LocalVehicleConnectedDevice>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `LocalVehicleConnectedDevice` (`connectedVehicleId`,`connectedDeviceData`,`connectedDeviceName`,`connectedDeviceTypeId`,`connectedDeviceUniqueIdentifier`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalVehicleConnectedDevice entity) {
            if (entity.getVehicleId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getVehicleId());
            }

            if (entity.getDeviceData() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getDeviceData());
            }

            if (entity.getDeviceName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getDeviceName());
            }

            if (entity.getDeviceTypeId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getDeviceTypeId());
            }

            if (entity.getDeviceUniqueIdentifier() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getDeviceUniqueIdentifier());
            }

         }
      };
      deleteAdapter = new EntityDeletionOrUpdateAdapter<LocalVehicleConnectedDevice>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `LocalVehicleConnectedDevice` WHERE `connectedVehicleId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalVehicleConnectedDevice entity) {
            // Only slot 1 is bound. A null vehicle id gives WHERE connectedVehicleId = NULL, which
            // SQL never treats as true, so nothing is deleted.
            if (entity.getVehicleId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getVehicleId());
            }

         }
      };
      updateAdapter = new EntityDeletionOrUpdateAdapter<LocalVehicleConnectedDevice>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `LocalVehicleConnectedDevice` SET `connectedVehicleId` = ?,`connectedDeviceData` = ?,`connectedDeviceName` = ?,`connectedDeviceTypeId` = ?,`connectedDeviceUniqueIdentifier` = ? WHERE `connectedVehicleId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalVehicleConnectedDevice entity) {
            // Slot 1 (in SET) and slot 6 (in WHERE) both get the entity's vehicle id. For an
            // entity with id A the statement becomes SET connectedVehicleId = 'A', ... WHERE
            // connectedVehicleId = 'A', so a row can only be rewritten under the id it already
            // has. An id that is absent from the table changes zero rows without an error.
            if (entity.getVehicleId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getVehicleId());
            }

            if (entity.getDeviceData() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getDeviceData());
            }

            if (entity.getDeviceName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getDeviceName());
            }

            if (entity.getDeviceTypeId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getDeviceTypeId());
            }

            if (entity.getDeviceUniqueIdentifier() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getDeviceUniqueIdentifier());
            }

            if (entity.getVehicleId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getVehicleId());
            }

         }
      };
      // The query text has no placeholders, so the statement acquire returns can be executed
      // without binding.
      clearStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM LocalVehicleConnectedDevice";
            return _query;
         }
      };
      deleteByVehicleStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM LocalVehicleConnectedDevice WHERE connectedVehicleId = ?";
            return _query;
         }
      };
   }

   // Casts and forwards to insertDevice; an argument that is not a LocalVehicleConnectedDevice
   // throws ClassCastException.
   @Override
   public long insert(Object entity) {
      return insertDevice((LocalVehicleConnectedDevice)entity);
   }

   // The varargs array itself is cast, so it must have been created as a
   // LocalVehicleConnectedDevice array; an Object[] that holds devices still throws
   // ClassCastException. Unlike insert, this path replaces conflicting rows.
   @Override
   public long[] insertAll(Object... entities) {
      return insertDevices((LocalVehicleConnectedDevice[])entities);
   }

   @Override
   public void update(Object entity) {
      updateDevice((LocalVehicleConnectedDevice)entity);
   }

   @Override
   public void deleteAll() {
      // The statement is acquired before the transaction and released in the outer finally, so it
      // returns to its pool even when the delete, the commit or the rollback throws.
      database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = clearStatement.acquire();

      try {
         database.beginTransaction();

         try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the delete back.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         clearStatement.release(_stmt);
      }

   }

   @Override
   public void delete(String vehicleId) {
      database.assertNotSuspendingTransaction();
      // Binding happens on the statement that was just acquired, before the try, because acquire
      // may hand back the same shared object on every call. A null id binds SQL NULL, and
      // connectedVehicleId = NULL matches no row, so delete(null) removes nothing.
      SupportSQLiteStatement _stmt = deleteByVehicleStatement.acquire();
      if (vehicleId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, vehicleId);
      }

      try {
         database.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         deleteByVehicleStatement.release(_stmt);
      }

   }

   // Finds the vehicle ids that share a device unique identifier with some other vehicle. The
   // second argument is bound to slot 1 and the first to slot 2, following the order in the SQL.
   // With rows (V1,D), (V2,D), (V3,E), ignoring V1 and matching D returns [V2]. A null for either
   // argument makes its comparison unknown, so the list comes back empty.
   @Override
   public List findByRange(String ignoreVehicleUUID, String deviceUniqueIdentifier) {
      final String _sql = "SELECT connectedVehicleId FROM LocalVehicleConnectedDevice WHERE connectedDeviceUniqueIdentifier = ? AND connectedVehicleId != ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (deviceUniqueIdentifier == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, deviceUniqueIdentifier);
      }

      _argIndex = 2;
      if (ignoreVehicleUUID == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, ignoreVehicleUUID);
      }

      database.assertNotSuspendingTransaction();
      // The false argument means the cursor is not copied, and null passes no cancellation signal.
      // The finally block closes the cursor and returns the pooled query.
      Cursor _cursor = DBUtil.query(database, _statement, false, null);

      ArrayList _result;
      try {
         // Sizing the list by getCount avoids regrowth; zero rows give an empty list, never null.
         _result = new ArrayList<>(_cursor.getCount());

         while(true) {
            if (!_cursor.moveToNext()) {
               break;
            }

            // Column 0 is the only selected column, so no lookup by name is needed.
            String _tmpVehicleId = _cursor.isNull(0) ? null : _cursor.getString(0);
            _result.add(_tmpVehicleId);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   // Returns the first row for the id, or null when none matches. A null id also returns null
   // because the WHERE then compares with NULL. If several rows share an id, only the first cursor
   // row is read.
   @Override
   public LocalVehicleConnectedDevice getDevice(String vehicleId) {
      final String _sql = "SELECT * FROM LocalVehicleConnectedDevice WHERE connectedVehicleId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (vehicleId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, vehicleId);
      }

      database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(database, _statement, false, null);

      LocalVehicleConnectedDevice _result;
      try {
         // Indexes are looked up by name because SELECT * takes its column order from the table
         // definition; a missing column throws before any row is read.
         int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedVehicleId");
         int _cursorIndexOfDeviceData = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDeviceData");
         int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDeviceName");
         int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDeviceTypeId");
         int _cursorIndexOfDeviceUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDeviceUniqueIdentifier");

         if (_cursor.moveToFirst()) {
            String _tmpVehicleId = _cursor.isNull(_cursorIndexOfVehicleId) ? null : _cursor.getString(_cursorIndexOfVehicleId);
            String _tmpDeviceData = _cursor.isNull(_cursorIndexOfDeviceData) ? null : _cursor.getString(_cursorIndexOfDeviceData);
            String _tmpDeviceName = _cursor.isNull(_cursorIndexOfDeviceName) ? null : _cursor.getString(_cursorIndexOfDeviceName);
            String _tmpDeviceTypeId = _cursor.isNull(_cursorIndexOfDeviceTypeId) ? null : _cursor.getString(_cursorIndexOfDeviceTypeId);
            String _tmpDeviceUniqueIdentifier = _cursor.isNull(_cursorIndexOfDeviceUniqueIdentifier) ? null : _cursor.getString(_cursorIndexOfDeviceUniqueIdentifier);
            _result = new LocalVehicleConnectedDevice(_tmpVehicleId, _tmpDeviceData, _tmpDeviceName, _tmpDeviceTypeId, _tmpDeviceUniqueIdentifier);
         } else {
            _result = null;
         }

      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   // Returns every row ordered by connectedDeviceName ascending, and SQLite puts NULL names first.
   // An empty table gives an empty list.
   @Override
   public List getAllDevices() {
      final String _sql = "SELECT * FROM LocalVehicleConnectedDevice ORDER BY connectedDeviceName ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(database, _statement, false, null);

      ArrayList _result;
      try {
         int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedVehicleId");
         int _cursorIndexOfDeviceData = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDeviceData");
         int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDeviceName");
         int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDeviceTypeId");
         int _cursorIndexOfDeviceUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDeviceUniqueIdentifier");
         _result = new ArrayList<>(_cursor.getCount());

         while(true) {
            if (!_cursor.moveToNext()) {
               break;
            }

            String _tmpVehicleId;
            _tmpVehicleId = _cursor.isNull(_cursorIndexOfVehicleId) ? null : _cursor.getString(_cursorIndexOfVehicleId);

            String _tmpDeviceData;
            _tmpDeviceData = _cursor.isNull(_cursorIndexOfDeviceData) ? null : _cursor.getString(_cursorIndexOfDeviceData);

            String _tmpDeviceName;
            _tmpDeviceName = _cursor.isNull(_cursorIndexOfDeviceName) ? null : _cursor.getString(_cursorIndexOfDeviceName);

            String _tmpDeviceTypeId;
            _tmpDeviceTypeId = _cursor.isNull(_cursorIndexOfDeviceTypeId) ? null : _cursor.getString(_cursorIndexOfDeviceTypeId);

            String _tmpDeviceUniqueIdentifier;
            _tmpDeviceUniqueIdentifier = _cursor.isNull(_cursorIndexOfDeviceUniqueIdentifier) ? null : _cursor.getString(_cursorIndexOfDeviceUniqueIdentifier);

            LocalVehicleConnectedDevice _item = new LocalVehicleConnectedDevice(_tmpVehicleId, _tmpDeviceData, _tmpDeviceName, _tmpDeviceTypeId, _tmpDeviceUniqueIdentifier);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   // Lists the connectedVehicleId of every row in no stated order; a NULL id appears as a null
   // entry.
   @Override
   public List getAllDeviceIds() {
      final String _sql = "SELECT connectedVehicleId FROM LocalVehicleConnectedDevice";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(database, _statement, false, null);

      ArrayList _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());

         while(true) {
            if (!_cursor.moveToNext()) {
               break;
            }

            String _tmpVehicleId = _cursor.isNull(0) ? null : _cursor.getString(0);
            _result.add(_tmpVehicleId);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   // Returns the connectedVehicleId column, not connectedDeviceName, of a row whose unique
   // identifier matches. LIMIT 1 with no ORDER BY leaves it unspecified which row SQLite returns
   // when several match.
   @Override
   public String getDeviceName(String uniqueIdentifier) {
      final String _sql = "SELECT connectedVehicleId FROM LocalVehicleConnectedDevice WHERE connectedDeviceUniqueIdentifier = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (uniqueIdentifier == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, uniqueIdentifier);
      }

      database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(database, _statement, false, null);

      String _result;
      try {
         // No row and a NULL id both produce null, so the result cannot tell these two cases
         // apart.
         if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
            _result = null;
         } else {
            _result = _cursor.getString(0);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   // Returns the new rowid, or -1 when INSERT OR IGNORE drops the row on a conflict. The
   // transaction wraps the single insert so it commits or rolls back as one unit.
   public long insertDevice(final LocalVehicleConnectedDevice device) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      long _id;
      try {
         _id = insertAdapter.insertAndReturnId(device);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return _id;
   }

   // All devices are inserted in one transaction, so an exception part-way through rolls back
   // every row written before it. The returned ids follow the order of the arguments.
   public long[] insertDevices(final LocalVehicleConnectedDevice... devices) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      long[] _ids;
      try {
         _ids = replaceAdapter.insertAndReturnIdsArray(devices);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return _ids;
   }

   // Runs UPDATE OR ABORT through updateAdapter and discards the changed-row count from handle, so
   // a device whose id is not stored passes without notice.
   public void updateDevice(final LocalVehicleConnectedDevice device) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         updateAdapter.handle(device);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }
}
