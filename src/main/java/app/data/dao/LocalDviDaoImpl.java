/*
 * Implements LocalDVI data access over a one-column table whose rows are matched by ident. The
 * constructor prepares insert, upsert, delete and update adapters plus a shared delete-all
 * statement. insert and update run their adapter inside a transaction, deleteAll empties the
 * table, and getIdent reads a single ident. Each of these four methods first calls
 * assertNotMainThread.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalDVI;

public final class LocalDviDaoImpl extends LocalDviDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter insertAdapter;
   public final EntityInsertionAdapter upsertAdapter;
   public final EntityDeletionOrUpdateAdapter deleteAdapter;
   public final EntityDeletionOrUpdateAdapter updateAdapter;
   /**
    * One reusable DELETE statement handed out by acquire and taken back by release; if it is
    * already in use, acquire builds another one instead of sharing its binding.
    */
   public final SharedSQLiteStatement deleteAllStatement;

   public LocalDviDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = (EntityInsertionAdapter)(new EntityInsertionAdapter<LocalDVI>(__db) {
         @Override
         public String createQuery() {
            // OR IGNORE: an insert whose ident conflicts with a stored row leaves the table
            // unchanged instead of throwing.
            return "INSERT OR IGNORE INTO `LocalDVI` (`ident`) VALUES (?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalDVI entity) {
            // A null ident is bound as SQL NULL instead of being passed to bindString.
            if (entity.getIdent() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getIdent());
            }

         }
      });
      this.upsertAdapter = (EntityInsertionAdapter)(new EntityInsertionAdapter<LocalDVI>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `LocalDVI` (`ident`) VALUES (?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalDVI entity) {
            if (entity.getIdent() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getIdent());
            }

         }
      });
      this.deleteAdapter = (EntityDeletionOrUpdateAdapter)(new EntityDeletionOrUpdateAdapter<LocalDVI>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `LocalDVI` WHERE `ident` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalDVI entity) {
            if (entity.getIdent() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getIdent());
            }

         }
      });
      this.updateAdapter = (EntityDeletionOrUpdateAdapter)(new EntityDeletionOrUpdateAdapter<LocalDVI>(__db) {
         @Override
         public String createQuery() {
            // Both placeholders receive the same ident, so the statement matches the row with that
            // ident and sets its ident to the value it already holds.
            return "UPDATE OR ABORT `LocalDVI` SET `ident` = ? WHERE `ident` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalDVI entity) {
            if (entity.getIdent() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getIdent());
            }

            if (entity.getIdent() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getIdent());
            }

         }
      });
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM LocalDVI";
         }
      };
   }

   /**
    * No type converters are needed because the only column is a plain String.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public long insert(LocalDVI entity) {
      this.database.assertNotMainThread();
      // setTransactionSuccessful is reached only if the insert returns, so an exception makes
      // endTransaction roll the transaction back.
      this.database.beginTransaction();

      long _insertedId;
      try {
         long _result = this.insertAdapter.insertAndReturnId((Object)entity);
         this.database.setTransactionSuccessful();
         _insertedId = _result;
      } finally {
         this.database.endTransaction();
      }

      return _insertedId;
   }

   @Override
   public void update(LocalDVI entity) {
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         // handle binds the entity and runs the UPDATE; its count of changed rows is discarded, so
         // an ident that is not stored changes nothing and raises no error.
         this.updateAdapter.handle(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void deleteAll() {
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
   public String getIdent() {
      // LIMIT 1 with no ORDER BY: when several rows exist, the ident returned is whichever row
      // SQLite yields first.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ident FROM LocalDVI LIMIT 1", 0);
      this.database.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, (CancellationSignal)null);

      Object _ident;
      try {
         String _result;
         // The result is null both when the table is empty and when the first row's ident is NULL,
         // and callers cannot tell these two cases apart.
         if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
         } else {
            _result = null;
         }

         _ident = _result;
      } finally {
         // The cursor is closed and the pooled query released on every path, including when
         // reading the column throws.
         _cursor.close();
         _statement.release();
      }

      return (String)_ident;
   }
}
