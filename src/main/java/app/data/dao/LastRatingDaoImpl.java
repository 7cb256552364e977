/*
 * Keeps the time of the last rating as a long in the single-column LocalLastRating table. Adapters
 * and a shared clear statement are built once in the constructor, and each write runs in its own
 * transaction. getLastRating reads one row back into an entity. Every bind uses bindLong on the
 * primitive value, so there is no null branch on writes.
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

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalLastRating;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastRatingDaoImpl extends LastRatingDao {
   public final RoomDatabase database;

   public final EntityInsertionAdapter insertAdapter;
   public final EntityInsertionAdapter replaceAdapter;

   public final EntityDeletionOrUpdateAdapter deleteAdapter;
   public final EntityDeletionOrUpdateAdapter updateAdapter;

   public final SharedSQLiteStatement clearStatement;

   public static List noRatings() {
      return Collections.emptyList();
   }


   public LastRatingDaoImpl(RoomDatabase __db) {
      database = __db;
      // The single column lastRatingDateTimeUTCLong is the only value; a conflicting insert is
      // ignored and insertRating returns -1.
      insertAdapter = new EntityInsertionAdapter<LocalLastRating>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `LocalLastRating` (`lastRatingDateTimeUTCLong`) VALUES (?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalLastRating entity) {
            statement.bindLong(1, entity.getLastRatingDateTimeUTCLong());
         }
      };
      replaceAdapter = new EntityInsertionAdapter<LocalLastRating>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `LocalLastRating` (`lastRatingDateTimeUTCLong`) VALUES (?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalLastRating entity) {
            statement.bindLong(1, entity.getLastRatingDateTimeUTCLong());
         }
      };
      deleteAdapter = new EntityDeletionOrUpdateAdapter<LocalLastRating>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `LocalLastRating` WHERE `lastRatingDateTimeUTCLong` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LocalLastRating entity) {
            statement.bindLong(1, entity.getLastRatingDateTimeUTCLong());
         }
      };
      updateAdapter = new EntityDeletionOrUpdateAdapter<LocalLastRating>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `LocalLastRating` SET `lastRatingDateTimeUTCLong` = ? WHERE `lastRatingDateTimeUTCLong` = ?";
         }

         // Both slots take the same long, so for 1000 the statement becomes SET
         // lastRatingDateTimeUTCLong = 1000 WHERE lastRatingDateTimeUTCLong = 1000. It can only
         // rewrite a row to the value it already holds, and it changes nothing if no row has that
         // value.
         @Override
         public void bind(SupportSQLiteStatement statement, LocalLastRating entity) {
            statement.bindLong(1, entity.getLastRatingDateTimeUTCLong());
            statement.bindLong(2, entity.getLastRatingDateTimeUTCLong());
         }
      };
      clearStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM LocalLastRating";
            return _query;
         }
      };
   }

   @Override
   public long insert(Object entity) {
      return insertRating((LocalLastRating)entity);
   }

   @Override
   public void update(Object entity) {
      updateRating((LocalLastRating)entity);
   }

   @Override
   public void deleteAll() {
      database.assertNotSuspendingTransaction();
      // Empties the table inside a transaction; the shared statement goes back to its pool in the
      // outer finally even if the delete throws.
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
   public LocalLastRating getLastRating() {
      // LIMIT 1 without ORDER BY returns whichever row SQLite yields first when several are
      // stored; an empty table gives null.
      final String _sql = "SELECT * FROM LocalLastRating LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(database, _statement, false, null);

      LocalLastRating _result;
      try {
         int _cursorIndexOfLastRatingDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRatingDateTimeUTCLong");
         if (_cursor.moveToFirst()) {
            // The value is read with getLong and no isNull check, matching the primitive long the
            // entity is built from.
            long _tmpLastRatingDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLastRatingDateTimeUTCLong);
            _result = new LocalLastRating(_tmpLastRatingDateTimeUTCLong);
         } else {
            _result = null;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   // Returns the new rowid, or -1 when the insert is ignored on a conflict.
   public long insertRating(final LocalLastRating rating) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      long _id;
      try {
         _id = insertAdapter.insertAndReturnId(rating);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return _id;
   }

   // The changed-row count from handle is discarded, so a rating value that matches no row causes
   // no error.
   public void updateRating(final LocalLastRating rating) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         updateAdapter.handle(rating);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }
}
