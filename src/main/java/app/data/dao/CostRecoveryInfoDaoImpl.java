/*
 * Stores and reads LocalVehicleCostRecoveryInfo rows, each holding a vehicleId and one info
 * string, in a SQLite table through Room. The constructor builds the SQL adapters and shared
 * statements once, and the methods reuse them. Each write runs in its own transaction, which rolls
 * back if an exception stops it before setTransactionSuccessful. Each read acquires a pooled
 * query, copies rows into entities, then closes the cursor and releases the query in a finally
 * block. The Object-typed insert and update cast their argument and delegate to insertInfo and
 * updateInfo.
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

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleCostRecoveryInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CostRecoveryInfoDaoImpl extends CostRecoveryInfoDao {
   public final RoomDatabase database;

   // Used by insertInfo; under INSERT OR IGNORE a conflicting row is not written and the call
   // returns -1.
   public final EntityInsertionAdapter insertAdapter;
   // Binds the same two values under INSERT OR REPLACE, which deletes a conflicting row before
   // writing the new one.
   public final EntityInsertionAdapter replaceAdapter;

   public final EntityDeletionOrUpdateAdapter deleteAdapter;
   public final EntityDeletionOrUpdateAdapter updateAdapter;

   public final SharedSQLiteStatement clearStatement;
   public final SharedSQLiteStatement deleteByVehicleStatement;

   // Immutable empty list; adding to it throws.
   public static List noCostInfos() {
      return Collections.emptyList();
   }


   public CostRecoveryInfoDaoImpl(RoomDatabase __db) {
      database = __db;
      // Slot 1 takes vehicleId and slot 2 the info string, matching the column list; a null getter
      // value binds SQL NULL.
      insertAdapter = new EntityInsertionAdapter<LocalVehicleCostRecoveryInfo>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `LocalVehicleCostRecoveryInfo` (`vehicleId`,`vehicleCostRecoveryInfo`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalVehicleCostRecoveryInfo entity) {
            if (entity.getVehicleId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getVehicleId());
            }

            if (entity.getVehicleCostRecoveryInfo() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getVehicleCostRecoveryInfo());
            }

         }
      };
      replaceAdapter = new EntityInsertionAdapter<LocalVehicleCostRecoveryInfo>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `LocalVehicleCostRecoveryInfo` (`vehicleId`,`vehicleCostRecoveryInfo`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalVehicleCostRecoveryInfo entity) {
            if (entity.getVehicleId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getVehicleId());
            }

            if (entity.getVehicleCostRecoveryInfo() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getVehicleCostRecoveryInfo());
            }

         }
      };
      deleteAdapter = new EntityDeletionOrUpdateAdapter<LocalVehicleCostRecoveryInfo>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `LocalVehicleCostRecoveryInfo` WHERE `vehicleId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalVehicleCostRecoveryInfo entity) {
            if (entity.getVehicleId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getVehicleId());
            }

         }
      };
      updateAdapter = new EntityDeletionOrUpdateAdapter<LocalVehicleCostRecoveryInfo>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `LocalVehicleCostRecoveryInfo` SET `vehicleId` = ?,`vehicleCostRecoveryInfo` = ? WHERE `vehicleId` = ?";
         }

         // Slots 1 and 3 both get the entity's vehicleId, so for id X the statement becomes SET
         // vehicleId = 'X', vehicleCostRecoveryInfo = ? WHERE vehicleId = 'X'. Only the info
         // string can actually change, and if X is absent nothing is updated.
         @Override
         public void bind(SupportSQLiteStatement statement, LocalVehicleCostRecoveryInfo entity) {
            if (entity.getVehicleId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getVehicleId());
            }

            if (entity.getVehicleCostRecoveryInfo() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getVehicleCostRecoveryInfo());
            }

            if (entity.getVehicleId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getVehicleId());
            }

         }
      };
      clearStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM LocalVehicleCostRecoveryInfo";
            return _query;
         }
      };
      deleteByVehicleStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM LocalVehicleCostRecoveryInfo WHERE vehicleId = ?";
            return _query;
         }
      };
   }

   // An argument that is not a LocalVehicleCostRecoveryInfo throws ClassCastException at the cast.
   @Override
   public long insert(Object entity) {
      return insertInfo((LocalVehicleCostRecoveryInfo)entity);
   }

   @Override
   public void update(Object entity) {
      updateInfo((LocalVehicleCostRecoveryInfo)entity);
   }

   @Override
   public void deleteAll() {
      database.assertNotSuspendingTransaction();
      // The shared statement is released in the outer finally, so it is returned even when the
      // delete or the end of the transaction throws. A failed delete rolls back and leaves the
      // table as it was.
      SupportSQLiteStatement _stmt = clearStatement.acquire();

      try {
         database.beginTransaction();

         try {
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
   public void deleteByVehicleId(String vehicleId) {
      database.assertNotSuspendingTransaction();
      // Binds before the try. A null vehicleId binds NULL, and vehicleId = NULL matches no row, so
      // nothing is removed.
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

   // Returns every row in table order; an empty table gives an empty list, not null.
   @Override
   public List getAll() {
      final String _sql = "SELECT * FROM LocalVehicleCostRecoveryInfo";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(database, _statement, false, null);

      ArrayList _result;
      try {
         int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
         int _cursorIndexOfVehicleCostRecoveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleCostRecoveryInfo");
         _result = new ArrayList<>(_cursor.getCount());

         while(true) {
            if (!_cursor.moveToNext()) {
               break;
            }

            String _tmpVehicleId;
            _tmpVehicleId = _cursor.isNull(_cursorIndexOfVehicleId) ? null : _cursor.getString(_cursorIndexOfVehicleId);

            String _tmpVehicleCostRecoveryInfo;
            _tmpVehicleCostRecoveryInfo = _cursor.isNull(_cursorIndexOfVehicleCostRecoveryInfo) ? null : _cursor.getString(_cursorIndexOfVehicleCostRecoveryInfo);

            LocalVehicleCostRecoveryInfo _item = new LocalVehicleCostRecoveryInfo(_tmpVehicleId, _tmpVehicleCostRecoveryInfo);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   // Returns the first matching row or null. A null vehicleId also returns null, since a
   // comparison with NULL is never true.
   @Override
   public LocalVehicleCostRecoveryInfo getByVehicleId(String vehicleId) {
      final String _sql = "SELECT * FROM LocalVehicleCostRecoveryInfo WHERE vehicleId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (vehicleId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, vehicleId);
      }

      database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(database, _statement, false, null);

      LocalVehicleCostRecoveryInfo _result;
      try {
         // Columns are found by name because SELECT * takes its column order from the table; a
         // missing column throws before moveToFirst.
         int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
         int _cursorIndexOfVehicleCostRecoveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleCostRecoveryInfo");
         if (_cursor.moveToFirst()) {
            String _tmpVehicleId = _cursor.isNull(_cursorIndexOfVehicleId) ? null : _cursor.getString(_cursorIndexOfVehicleId);
            String _tmpVehicleCostRecoveryInfo = _cursor.isNull(_cursorIndexOfVehicleCostRecoveryInfo) ? null : _cursor.getString(_cursorIndexOfVehicleCostRecoveryInfo);
            _result = new LocalVehicleCostRecoveryInfo(_tmpVehicleId, _tmpVehicleCostRecoveryInfo);
         } else {
            _result = null;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   // Returns the new rowid, or -1 when the ignore clause drops a conflicting row.
   public long insertInfo(final LocalVehicleCostRecoveryInfo info) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      long _id;
      try {
         _id = insertAdapter.insertAndReturnId(info);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return _id;
   }

   // The changed-row count from handle is not returned, so updating an id that has no row passes
   // without notice.
   public void updateInfo(final LocalVehicleCostRecoveryInfo info) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         updateAdapter.handle(info);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }
}
