/*
 * Implements the abstract price-change-asked DAO on a Room table that holds one long column, with
 * SQL statements built once in the constructor. Each adapter pairs a SQL string with a bind method
 * that copies the entity's single value into the placeholders. The write methods wrap one adapter
 * call in a database transaction, and the read method maps the first cursor row to a long. The
 * untyped insert and update entry points cast to the entity type and forward to the typed
 * versions. Every statement is held by the instance and runs against the one database passed in.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.model.LocalLastPriceChangeAsked;

public final class LastPriceChangeAskedDaoImpl extends LastPriceChangeAskedDao {
    /**
     * The database that every adapter, statement and query of this instance runs against; each
     * public method checks it and opens its own transaction or query on it.
     */
    public final RoomDatabase database;
    /**
     * Used by insert: with OR IGNORE, a row that would break a table constraint is skipped instead
     * of raising an error.
     */
    public final EntityInsertionAdapter<LocalLastPriceChangeAsked> insertIgnoreAdapter;
    /**
     * Same insert, but with OR REPLACE a row that conflicts on a constraint is removed and the new
     * one is written.
     */
    public final EntityInsertionAdapter<LocalLastPriceChangeAsked> insertReplaceAdapter;
    public final EntityDeletionOrUpdateAdapter<LocalLastPriceChangeAsked> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<LocalLastPriceChangeAsked> updateAdapter;
    /**
     * One compiled DELETE shared between calls; acquire and release must be paired so the
     * statement can be handed out again.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public LastPriceChangeAskedDaoImpl(RoomDatabase db) {
        database = db;
        insertIgnoreAdapter = new EntityInsertionAdapter<LocalLastPriceChangeAsked>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `LocalLastPriceChangeAsked` (`lastPriceChangeAskedDateTimeUTCLong`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLastPriceChangeAsked lastPriceChangeAskedDateTime) {
                // Placeholders are numbered from 1, so index 1 fills the single VALUES slot.
                statement.bindLong(1, lastPriceChangeAskedDateTime.getLastPriceChangeAskedDateTimeUTCLong());
            }
        };
        insertReplaceAdapter = new EntityInsertionAdapter<LocalLastPriceChangeAsked>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalLastPriceChangeAsked` (`lastPriceChangeAskedDateTimeUTCLong`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLastPriceChangeAsked lastPriceChangeAskedDateTime) {
                statement.bindLong(1, lastPriceChangeAskedDateTime.getLastPriceChangeAskedDateTimeUTCLong());
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<LocalLastPriceChangeAsked>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalLastPriceChangeAsked` WHERE `lastPriceChangeAskedDateTimeUTCLong` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLastPriceChangeAsked lastPriceChangeAskedDateTime) {
                statement.bindLong(1, lastPriceChangeAskedDateTime.getLastPriceChangeAskedDateTimeUTCLong());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<LocalLastPriceChangeAsked>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalLastPriceChangeAsked` SET `lastPriceChangeAskedDateTimeUTCLong` = ? WHERE `lastPriceChangeAskedDateTimeUTCLong` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalLastPriceChangeAsked lastPriceChangeAskedDateTime) {
                // Both placeholders receive the same stored time: the first is the value written
                // and the second selects the row whose column equals it. For a time of 1000 the
                // statement runs as SET column = 1000 WHERE column = 1000.
                statement.bindLong(1, lastPriceChangeAskedDateTime.getLastPriceChangeAskedDateTimeUTCLong());
                statement.bindLong(2, lastPriceChangeAskedDateTime.getLastPriceChangeAskedDateTimeUTCLong());
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalLastPriceChangeAsked";
            }
        };
    }

    /**
     * No type converters are needed because the only column is a plain long.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    // Untyped entry points of EntityDao, forwarded to the typed methods.
    @Override
    public void update(Object lastPriceChangeAskedDateTime) {
        // The cast throws ClassCastException for any other type before the database is touched.
        update((LocalLastPriceChangeAsked) lastPriceChangeAskedDateTime);
    }

    @Override
    public long insert(Object lastPriceChangeAskedDateTime) {
        return insert((LocalLastPriceChangeAsked) lastPriceChangeAskedDateTime);
    }

    @Override
    public void deleteAll() {
        // Room guard against running this blocking call while a suspending transaction holds the
        // thread.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            // The delete runs inside a transaction; if executeUpdateDelete throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the change back.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement goes back for reuse even when
            // the transaction fails.
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public long getLastAskedTime() {
        // No ORDER BY or LIMIT: every row is selected, and only the first one SQLite returns is
        // read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalLastPriceChangeAsked", 0);
        database.assertNotSuspendingTransaction();
        // The query runs without copying the cursor and without a cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column 0 is the only column, the stored time; an empty table gives 0, so a caller
            // cannot tell an empty table from a stored time of 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            // The query object comes from Room's shared pool and is released only after the cursor
            // is closed.
            query.release();
        }
    }

    public long insert(LocalLastPriceChangeAsked lastPriceChangeAskedDateTime) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long rowId;
        try {
            // Returns the row id from the OR IGNORE insert; the transaction commits only if this
            // call returns normally.
            rowId = insertIgnoreAdapter.insertAndReturnId(lastPriceChangeAskedDateTime);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    public void update(LocalLastPriceChangeAsked lastPriceChangeAskedDateTime) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the UPDATE OR ABORT; on a constraint violation the exception skips
            // setTransactionSuccessful, so endTransaction rolls back.
            updateAdapter.handle(lastPriceChangeAskedDateTime);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
