/*
 * Stores and reads last location-related activity records in a Room table with four columns: two
 * long date-times, plus a latitude and a longitude as doubles. The constructor builds one SQL
 * statement per operation, each with a bind method that copies the entity's getters into numbered
 * placeholders in column order. insert and update run their adapter inside a transaction, and
 * deleteAll clears the table through a shared statement. getRelatedActivity maps the first row
 * back into an entity or returns null. The activity date-time column is the key in the delete and
 * update statements.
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

import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationRelatedActivity;

public final class LocalLastLocationRelatedActivityDao extends LastLocationDao {
    /**
     * Shared by all adapters and queries below; every public method begins with a guard on it.
     */
    public final RoomDatabase database;
    /**
     * Used by insert: a row that conflicts with an existing one on a constraint is skipped, not
     * written.
     */
    public final EntityInsertionAdapter<LocalLastLocationRelatedActivity> insertIgnoreAdapter;
    /**
     * Same columns as the ignore insert, but a conflicting row is replaced.
     */
    public final EntityInsertionAdapter<LocalLastLocationRelatedActivity> insertReplaceAdapter;
    /**
     * Deletes by the activity date-time alone; the other three columns are not compared.
     */
    public final EntityDeletionOrUpdateAdapter<LocalLastLocationRelatedActivity> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<LocalLastLocationRelatedActivity> updateAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public LocalLastLocationRelatedActivityDao(RoomDatabase db) {
        database = db;
        insertIgnoreAdapter = new EntityInsertionAdapter<LocalLastLocationRelatedActivity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `LocalLastLocationRelatedActivity` (`lastLocationRelatedActivityDateTimeUTCLong`,`lastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong`,`lastLocationRelatedActivityLatitude`,`lastLocationRelatedActivityLongitude`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLastLocationRelatedActivity record) {
                // Placeholder order must match the column list in the SQL above: 1 and 2 are the
                // date-times, 3 and 4 are latitude and longitude.
                statement.bindLong(1, record.getLastLocationRelatedActivityDateTimeUTCLong());
                statement.bindLong(2, record.getLastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong());
                statement.bindDouble(3, record.getLastLocationRelatedActivityLatitude());
                statement.bindDouble(4, record.getLastLocationRelatedActivityLongitude());
            }
        };
        insertReplaceAdapter = new EntityInsertionAdapter<LocalLastLocationRelatedActivity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalLastLocationRelatedActivity` (`lastLocationRelatedActivityDateTimeUTCLong`,`lastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong`,`lastLocationRelatedActivityLatitude`,`lastLocationRelatedActivityLongitude`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLastLocationRelatedActivity record) {
                statement.bindLong(1, record.getLastLocationRelatedActivityDateTimeUTCLong());
                statement.bindLong(2, record.getLastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong());
                statement.bindDouble(3, record.getLastLocationRelatedActivityLatitude());
                statement.bindDouble(4, record.getLastLocationRelatedActivityLongitude());
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<LocalLastLocationRelatedActivity>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalLastLocationRelatedActivity` WHERE `lastLocationRelatedActivityDateTimeUTCLong` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLastLocationRelatedActivity record) {
                statement.bindLong(1, record.getLastLocationRelatedActivityDateTimeUTCLong());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<LocalLastLocationRelatedActivity>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalLastLocationRelatedActivity` SET `lastLocationRelatedActivityDateTimeUTCLong` = ?,`lastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong` = ?,`lastLocationRelatedActivityLatitude` = ?,`lastLocationRelatedActivityLongitude` = ? WHERE `lastLocationRelatedActivityDateTimeUTCLong` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLastLocationRelatedActivity record) {
                // Placeholders 1 to 4 take the new column values and 5 takes the date-time again
                // as the WHERE key. So the row whose date-time is 1000 gets its other three
                // columns rewritten while its date-time stays 1000.
                statement.bindLong(1, record.getLastLocationRelatedActivityDateTimeUTCLong());
                statement.bindLong(2, record.getLastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong());
                statement.bindDouble(3, record.getLastLocationRelatedActivityLatitude());
                statement.bindDouble(4, record.getLastLocationRelatedActivityLongitude());
                statement.bindLong(5, record.getLastLocationRelatedActivityDateTimeUTCLong());
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalLastLocationRelatedActivity";
            }
        };
    }

    /**
     * Empty list: every column maps to a SQLite integer or real, so no type converters are
     * involved.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    // Untyped entry points of EntityDao, forwarded to the typed methods.
    @Override
    public void update(Object record) {
        // An argument of another type fails here with ClassCastException before any database work.
        update((LocalLastLocationRelatedActivity) record);
    }

    @Override
    public long insert(Object record) {
        return insert((LocalLastLocationRelatedActivity) record);
    }

    @Override
    public void deleteAll() {
        // Room guard against running this blocking call inside a suspending transaction on the
        // same thread.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the delete back.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Returned to the shared statement on every path, including a failed transaction.
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public LocalLastLocationRelatedActivity getRelatedActivity() {
        // LIMIT 1 with no ORDER BY: if several rows exist, the one returned is whichever SQLite
        // yields first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalLastLocationRelatedActivity LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        LocalLastLocationRelatedActivity activity = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are looked up by name before the cursor moves, so a missing column
            // throws even when the table is empty.
            int dateTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastLocationRelatedActivityDateTimeUTCLong");
            int lastInsertedColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    "lastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong");
            int latitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastLocationRelatedActivityLatitude");
            int longitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastLocationRelatedActivityLongitude");
            // An empty table leaves activity null, and null is what the method then returns.
            if (cursor.moveToFirst()) {
                long dateTime = cursor.getLong(dateTimeColumn);
                long lastInserted = cursor.getLong(lastInsertedColumn);
                double latitude = cursor.getDouble(latitudeColumn);
                double longitude = cursor.getDouble(longitudeColumn);
                // Constructor arguments follow the column order: activity date-time, last-inserted
                // date-time, latitude, longitude.
                activity = new LocalLastLocationRelatedActivity(dateTime, lastInserted, latitude, longitude);
            }
        } finally {
            cursor.close();
            // The pooled query is released only after the cursor is closed.
            query.release();
        }
        return activity;
    }

    public long insert(LocalLastLocationRelatedActivity record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long rowId;
        try {
            // The row id is captured inside the transaction and returned after it ends; if the
            // insert throws, nothing is committed and no value is returned.
            rowId = insertIgnoreAdapter.insertAndReturnId(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    public void update(LocalLastLocationRelatedActivity record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the five-placeholder UPDATE OR ABORT; a constraint failure throws and the
            // transaction rolls back.
            updateAdapter.handle(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
