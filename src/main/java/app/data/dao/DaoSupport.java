/*
 * Runs the hand-written DAOs' SQL on a RoomDatabase. Writes go through a compiled statement inside
 * a transaction. Reads go through a Cursor that a Row turns into objects one row at a time, and
 * observable reads re-run when one named table changes. The cursor readers look columns up by name
 * and turn SQL NULL into Java null wherever a column may be empty.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * SQL helpers for the DAOs written without Room's adapters. Values are always bound as
 * parameters. Each write runs in its own transaction, so Room's observers see it when it ends.
 */
final class DaoSupport {
    /**
     * Maps the cursor's current row only; it must not move the cursor, because list() advances it.
     */
    interface Row<T> {
        T read(Cursor cursor);
    }

    /**
     * Static helpers only; never instantiated.
     */
    private DaoSupport() {
    }

    static long insert(RoomDatabase db, String sql, Object... args) {
        // Room throws here when called on the main thread, unless the database allows main-thread
        // queries.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The statement is closed in the finally block even when binding or execution throws;
            // endTransaction then rolls back, because setTransactionSuccessful was never reached.
            SupportSQLiteStatement statement = db.compileStatement(sql);
            try {
                SimpleSQLiteQuery.bind(statement, args);
                // The new row's id, or -1 if SQLite reported the insert as failed.
                long rowId = statement.executeInsert();
                db.setTransactionSuccessful();
                return rowId;
            } finally {
                closeStatement(statement);
            }
        } finally {
            db.endTransaction();
        }
    }

    static int write(RoomDatabase db, String sql, Object... args) {
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            SupportSQLiteStatement statement = db.compileStatement(sql);
            try {
                SimpleSQLiteQuery.bind(statement, args);
                // The number of rows the UPDATE or DELETE changed, 0 when nothing matched.
                int rows = statement.executeUpdateDelete();
                db.setTransactionSuccessful();
                return rows;
            } finally {
                closeStatement(statement);
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A failure to close is swallowed, so it cannot replace the result or the exception already in
     * flight.
     */
    private static void closeStatement(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The cursor is closed by try-with-resources even if a Row throws. Reads take no transaction
     * and make no main-thread check.
     */
    static <T> List<T> list(RoomDatabase db, Row<T> row, SupportSQLiteQuery query) {
        try (Cursor cursor = db.query(query)) {
            List<T> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(row.read(cursor));
            }
            return result;
        }
    }

    static <T> List<T> list(RoomDatabase db, Row<T> row, String sql, Object... args) {
        return list(db, row, new SimpleSQLiteQuery(sql, args));
    }

    static <T> T first(RoomDatabase db, Row<T> row, String sql, Object... args) {
        // LIMIT 1 is appended to the text, so the SQL must not carry its own LIMIT and must end
        // where a LIMIT may follow. The result is null when no row matches.
        List<T> result = list(db, row, sql + " LIMIT 1", args);
        return result.isEmpty() ? null : result.get(0);
    }

    /** The first column of the first row as a number, 0 when there is no row or it is null. */
    static double number(RoomDatabase db, SupportSQLiteQuery query) {
        try (Cursor cursor = db.query(query)) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getDouble(0) : 0;
        }
    }

    static double number(RoomDatabase db, String sql, Object... args) {
        return number(db, new SimpleSQLiteQuery(sql, args));
    }

    static <T> LiveData<T> live(RoomDatabase db, String table, Callable<T> read) {
        // The read runs again whenever the table is invalidated while the LiveData is observed.
        // Only this one table is watched, so changes to other tables a read joins won't refresh
        // it.
        return db.getInvalidationTracker().createLiveData(new String[] {table}, false, read);
    }

    static <T> Flow<T> flow(RoomDatabase db, String table, Callable<T> read) {
        // The same single-table invalidation as live(), exposed as a coroutine Flow.
        return CoroutinesRoom.createFlow(db, false, new String[] {table}, read);
    }

    static String text(Cursor c, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the result has no column of
        // that name.
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getString(i);
    }

    static long whole(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }

    static Long wholeOrNull(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getLong(i);
    }

    static Integer intOrNull(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getInt(i);
    }

    static double real(Cursor c, String column) {
        return c.getDouble(c.getColumnIndexOrThrow(column));
    }

    static Double realOrNull(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getDouble(i);
    }

    static boolean flag(Cursor c, String column) {
        // Any non-zero stored value reads as true.
        return c.getInt(c.getColumnIndexOrThrow(column)) != 0;
    }
}
