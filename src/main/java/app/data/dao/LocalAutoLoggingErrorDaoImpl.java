/*
 * Stores, reads and watches auto-logging error records in the Room table LocalAutoLoggingError,
 * one row per LocalAutoLoggingError with eleven columns. The constructor builds every insert,
 * update and delete helper up front, and the methods share those objects and the one RoomDatabase.
 * Each write acquires a prepared statement, binds its arguments, runs it inside a database
 * transaction and then hands the statement back. Each blocking read binds a pooled
 * RoomSQLiteQuery, walks a Cursor, rebuilds entities by column name and releases cursor and query
 * in finally blocks. The Flow and LiveData readers keep one bound query alive and rerun it
 * whenever Room reports that the table changed.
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
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError;

/**
 * Concrete Room data access object for LocalAutoLoggingError rows. It fills in the abstract
 * methods of LocalAutoLoggingErrorDao, so callers work through the parent type and never build SQL
 * themselves.
 */
public final class LocalAutoLoggingErrorDaoImpl extends LocalAutoLoggingErrorDao {
    /**
     * Prepared statement with no parameters that empties the table; deleteAll acquires it and
     * hands it back.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Prepared delete that takes one argument, the error id; deleteById binds it.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Prepared delete that takes one argument, matched against autoLogType; deleteByRoute binds
     * it.
     */
    public final SharedSQLiteStatement deleteByTypeStatement;

    /**
     * Prepared delete that takes one argument, a timestamp compared against
     * autoLogErrorDateTimeUTCLong; deleteOlderThan binds it.
     */
    public final SharedSQLiteStatement deleteOlderThanStatement;

    /**
     * Insert helper whose SQL keeps any existing conflicting row; insert uses it and gets back the
     * new row id.
     */
    public final EntityInsertionAdapter<LocalAutoLoggingError> insertAdapter;

    /**
     * Insert helper whose SQL overwrites a conflicting row with the new values.
     */
    public final EntityInsertionAdapter<LocalAutoLoggingError> insertOrReplaceAdapter;

    /**
     * Prepared UPDATE that sets autoLogHeaderNotificationSeen to 1 for one autoLogType;
     * deleteByKey drives it.
     */
    public final SharedSQLiteStatement markHeaderSeenStatement;

    /**
     * Whole-row update helper keyed on autoLogErrorId; update passes entities to it.
     */
    public final EntityDeletionOrUpdateAdapter<LocalAutoLoggingError> updateAdapter;

    /**
     * Prepared UPDATE that writes autoLogSeenDateUTCLong; updateTimestamp binds its two arguments.
     */
    public final SharedSQLiteStatement updateSeenDateStatement;

    /**
     * Delete helper that removes the row whose autoLogErrorId equals the entity's error id.
     */
    public final EntityDeletionOrUpdateAdapter<LocalAutoLoggingError> deleteAdapter;
    
    /**
     * Database that every statement, query, transaction and observer in this class runs against.
     */
    public final RoomDatabase database;

    /**
     * Builds all adapters and shared statements against the given database before any DAO method
     * can run. The SQL strings are compiled lazily by Room on first acquire, not here.
     */
    public LocalAutoLoggingErrorDaoImpl(RoomDatabase __db) {
        super();
        this.database = __db;
        // Binds all eleven entity fields, in column order, into an INSERT OR IGNORE statement.
        this.insertAdapter = new EntityInsertionAdapter<LocalAutoLoggingError>(__db) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that would break a uniqueness or NOT NULL constraint is
                // skipped without an error and the stored row is left as it was. The eleven
                // placeholders follow the column list in order, so positions 1 to 11 in bindEntity
                // must keep that order.
                return "INSERT OR IGNORE INTO `LocalAutoLoggingError` (`autoLogErrorId`,`autoLogErrorDateTimeUTCLong`,`autoLogErrorDescription`,`autoLogCategory`,`autoLogHeading`,`autoLogType`,`autoLogSeenDateUTCLong`,`autoLogParameterJson`,`autoLogButtons`,`autoLogHeaderNotificationNecessary`,`autoLogHeaderNotificationSeen`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalAutoLoggingError entity) {
                // Room calls bind once per entity before executing; the work is delegated so all
                // field binding stays in one place.
                bindEntity(statement, entity);
            }

            // SQLite bind positions start at 1, so position n matches the n-th column named in the
            // INSERT. Text fields go through a null check because a Java null must become SQL
            // NULL. The two timestamps and the two flags are bound directly.
            public void bindEntity(SupportSQLiteStatement statement, LocalAutoLoggingError entity) {
                // Bind errorId
                if (entity.getErrorId() == null) {
                    // SQL NULL is stored rather than an empty string, so readers get null back
                    // through the isNull checks.
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getErrorId());
                }

                // Bind dateTimeUtcMillis
                statement.bindLong(2, entity.getDateTimeUtcMillis());

                // Bind description
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }

                // Bind category
                if (entity.getCategory() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCategory());
                }

                // Bind heading
                if (entity.getHeading() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getHeading());
                }

                // Bind type
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }

                // Bind seenDateUtcMillis
                statement.bindLong(7, entity.getSeenDateUtcMillis());

                // Bind parameterJson
                if (entity.getParameterJson() == null) {
                    statement.bindNull(8);
                } else {
                    // The parameter JSON is stored as one opaque text value; this class never
                    // parses it.
                    statement.bindString(8, entity.getParameterJson());
                }

                // Bind buttons
                if (entity.getButtons() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getButtons());
                }

                // Bind headerNotificationNecessary
                statement.bindLong(10, (long) (entity.isHeaderNotificationNecessary() ? 1 : 0));

                // Bind headerNotificationSeen
                statement.bindLong(11, (long) (entity.isHeaderNotificationSeen() ? 1 : 0));
            }
        };
        // Same eleven-column binding as the insert adapter, but the SQL replaces instead of
        // ignoring.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<LocalAutoLoggingError>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, SQLite deletes any existing row that conflicts on a uniqueness
                // constraint and then inserts this one. Every column of that row takes the new
                // entity's values.
                return "INSERT OR REPLACE INTO `LocalAutoLoggingError` (`autoLogErrorId`,`autoLogErrorDateTimeUTCLong`,`autoLogErrorDescription`,`autoLogCategory`,`autoLogHeading`,`autoLogType`,`autoLogSeenDateUTCLong`,`autoLogParameterJson`,`autoLogButtons`,`autoLogHeaderNotificationNecessary`,`autoLogHeaderNotificationSeen`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalAutoLoggingError entity) {
                // Delegates to bindEntity so the column-to-position mapping is written only once
                // for this adapter.
                bindEntity(statement, entity);
            }

            // Positions 1 to 11 follow the column list of the REPLACE statement exactly, in the
            // same order as the insert adapter.
            public void bindEntity(SupportSQLiteStatement statement, LocalAutoLoggingError entity) {
                if (entity.getErrorId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getErrorId());
                }
                statement.bindLong(2, entity.getDateTimeUtcMillis());
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCategory());
                }
                if (entity.getHeading() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getHeading());
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                statement.bindLong(7, entity.getSeenDateUtcMillis());
                if (entity.getParameterJson() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getParameterJson());
                }
                if (entity.getButtons() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getButtons());
                }
                // Booleans are stored as integer 1 for true and 0 for false; the read paths turn
                // them back with a "not zero" test.
                statement.bindLong(10, (long) (entity.isHeaderNotificationNecessary() ? 1 : 0));
                statement.bindLong(11, (long) (entity.isHeaderNotificationSeen() ? 1 : 0));
            }
        };
        // Deletes by error id alone; no other entity field is bound.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LocalAutoLoggingError>(__db) {
            @Override
            public String createQuery() {
                // Only the error id is compared, so any row holding that id is removed whatever
                // its other columns contain.
                return "DELETE FROM `LocalAutoLoggingError` WHERE `autoLogErrorId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalAutoLoggingError entity) {
                bindEntity(statement, entity);
            }

            // Binds the one WHERE placeholder. A null id binds NULL, and "= NULL" is never true in
            // SQL, so no row is removed.
            public void bindEntity(SupportSQLiteStatement statement, LocalAutoLoggingError entity) {
                if (entity.getErrorId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getErrorId());
                }
            }
        };
        // Rewrites every column of the row whose error id matches the entity's id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LocalAutoLoggingError>(__db) {
            @Override
            public String createQuery() {
                // Eleven SET placeholders followed by one WHERE placeholder, twelve in all. OR
                // ABORT makes a constraint conflict undo this statement and surface as an
                // exception. A statement that matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `LocalAutoLoggingError` SET `autoLogErrorId` = ?,`autoLogErrorDateTimeUTCLong` = ?,`autoLogErrorDescription` = ?,`autoLogCategory` = ?,`autoLogHeading` = ?,`autoLogType` = ?,`autoLogSeenDateUTCLong` = ?,`autoLogParameterJson` = ?,`autoLogButtons` = ?,`autoLogHeaderNotificationNecessary` = ?,`autoLogHeaderNotificationSeen` = ? WHERE `autoLogErrorId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalAutoLoggingError entity) {
                // Room calls this for each entity given to handle, then runs the statement.
                bindEntity(statement, entity);
            }

            // Positions 1 to 11 feed the SET list in column order; position 12 feeds the WHERE
            // clause.
            public void bindEntity(SupportSQLiteStatement statement, LocalAutoLoggingError entity) {
                if (entity.getErrorId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getErrorId());
                }
                statement.bindLong(2, entity.getDateTimeUtcMillis());
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCategory());
                }
                if (entity.getHeading() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getHeading());
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                statement.bindLong(7, entity.getSeenDateUtcMillis());
                if (entity.getParameterJson() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getParameterJson());
                }
                if (entity.getButtons() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getButtons());
                }
                // The flags are stored as integers, 1 for true and 0 for false, the same encoding
                // the insert adapters use.
                statement.bindLong(10, (long) (entity.isHeaderNotificationNecessary() ? 1 : 0));
                statement.bindLong(11, (long) (entity.isHeaderNotificationSeen() ? 1 : 0));
                // Position 12 binds the same error id as position 1, so the row is found by its
                // current id and keeps it. For example, an entity with id "e1" becomes SET
                // autoLogErrorId = 'e1' ... WHERE autoLogErrorId = 'e1'.
                if (entity.getErrorId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getErrorId());
                }
            }
        };
        // No placeholders, so deleteAll binds nothing before running it.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalAutoLoggingError";
            }
        };
        // One placeholder for the error id; deleteById binds it.
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalAutoLoggingError WHERE autoLogErrorId = ?";
            }
        };
        // The comparison is strict. With a cutoff of 1000, a row stamped 999 is removed and a row
        // stamped exactly 1000 is kept.
        this.deleteOlderThanStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalAutoLoggingError WHERE autoLogErrorDateTimeUTCLong < ?";
            }
        };
        // Matches on autoLogType, the column that deleteByRoute's argument is bound to.
        this.deleteByTypeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalAutoLoggingError WHERE autoLogType = ?";
            }
        };
        // Sets the seen flag to 1 on every row of the bound type at once; no row is removed and
        // autoLogHeaderNotificationNecessary is not touched.
        this.markHeaderSeenStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE LocalAutoLoggingError SET autoLogHeaderNotificationSeen = 1 WHERE autoLogType = ?";
            }
        };
        // Placeholder 1 is the new seen timestamp and placeholder 2 is the error id;
        // updateTimestamp binds them in that order.
        this.updateSeenDateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE LocalAutoLoggingError SET autoLogSeenDateUTCLong = ? WHERE autoLogErrorId = ? AND autoLogSeenDateUTCLong = 0 OR autoLogSeenDateUTCLong IS NULL ";
            }
        };
    }

    // No type converters are needed by this DAO
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs the INSERT OR IGNORE for one entity inside its own transaction and returns the row id
     * that SQLite assigned.
     */
    @Override
    public long insert(final LocalAutoLoggingError entity) {
        // Room checks here that this blocking call is not being made from inside a coroutine-based
        // transaction, where it would run on the wrong connection.
        this.database.assertNotSuspendingTransaction();
        // The transaction is begun before the insert so that setTransactionSuccessful can commit
        // it; an exception skips that call and endTransaction rolls back.
        this.database.beginTransaction();
        try {
            // Returns the SQLite rowid of the new row. When OR IGNORE skips the row, Android
            // reports -1 instead of a rowid.
            final long result = this.insertAdapter.insertAndReturnId(entity);
            // The result is read before the commit is marked, but it is returned only after
            // endTransaction in the finally block has run.
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            // Always runs; it commits if the transaction was marked successful and rolls back
            // otherwise.
            this.database.endTransaction();
        }
    }

    /**
     * Writes one entity's values over the stored row with the same error id, inside one
     * transaction.
     */
    @Override
    public void update(final LocalAutoLoggingError entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE OR ABORT. The returned count of changed
            // rows is dropped, so callers cannot tell whether a row matched.
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns how many rows have a seen date of 0 or NULL. The query has no bind arguments.
     */
    @Override
    public int count() {
        // For three rows whose seen dates are 0, NULL and 1700000000000, the result is 2.
        final String sql = "SELECT COUNT(*) FROM LocalAutoLoggingError WHERE autoLogSeenDateUTCLong = 0 OR autoLogSeenDateUTCLong IS NULL";
        // Borrows a pooled query object sized for zero arguments; it must be released so the pool
        // gets it back.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int result = 0;
            // COUNT(*) always yields one row, even on an empty table, so this guard only protects
            // against an empty cursor; the default of 0 then stands.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, and both happen
            // even if reading throws.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Removes every row in the table in one transaction.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a fresh one if it is already in use
        // elsewhere; it must be released afterwards.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        try {
            // The transaction sits inside the acquire/release pair so that the statement is handed
            // back even if begin or commit throws.
            this.database.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows removed; the count is dropped
                // here.
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Returns the statement so later calls can reuse the compiled SQL.
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Deletes the row or rows whose error id equals id, inside one transaction.
     */
    @Override
    public void deleteById(final String id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteByIdStatement.acquire();
        // A null id binds NULL, and "= NULL" never matches in SQL, so a null id removes nothing.
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, id);
        }
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByIdStatement.release(stmt);
        }
    }

    /**
     * Deletes every row whose autoLogType equals the argument; the argument is never compared with
     * any other column.
     */
    @Override
    public void deleteByRoute(final String type) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteByTypeStatement.acquire();
        // A null argument binds NULL, which matches no row, so nothing is deleted.
        if (type == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, type);
        }
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByTypeStatement.release(stmt);
        }
    }

    /**
     * Deletes every row whose error timestamp is strictly before olderThanTimestamp.
     */
    @Override
    public void deleteOlderThan(final long olderThanTimestamp) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteOlderThanStatement.acquire();
        // The cutoff is compared as a plain integer against autoLogErrorDateTimeUTCLong, so it
        // must use the same unit and clock as the stored values.
        stmt.bindLong(1, olderThanTimestamp);
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOlderThanStatement.release(stmt);
        }
    }

    /**
     * Despite the parameter name, the argument is matched against autoLogType. Among rows that
     * need a header notification and have not yet shown it, the newest one is returned, or null
     * when there is none.
     */
    @Override
    public LocalAutoLoggingError getById(final String route) {
        // A row qualifies only when autoLogHeaderNotificationNecessary is 1 and
        // autoLogHeaderNotificationSeen is 0. For rows of that type stamped 100 and 200, both
        // unseen and needing notification, the one stamped 200 is returned. LIMIT 1 keeps only the
        // first row after the newest-first sort.
        final String sql = "SELECT * FROM LocalAutoLoggingError WHERE autoLogHeaderNotificationNecessary = 1 AND autoLogHeaderNotificationSeen = 0 AND autoLogType = ? ORDER BY autoLogErrorDateTimeUTCLong DESC LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null argument binds NULL, which no row equals, so the method returns null.
        if (route == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, route);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs the bound query on the calling thread; this blocks until SQLite answers.
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Columns are looked up by name because the query uses SELECT *. A missing column
            // throws IllegalArgumentException here instead of yielding a wrong index.
            final int cursorErrorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorId");
            final int cursorDateTimeUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDateTimeUTCLong");
            final int cursorDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDescription");
            final int cursorCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogCategory");
            final int cursorHeadingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeading");
            final int cursorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogType");
            final int cursorSeenDateUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogSeenDateUTCLong");
            final int cursorParameterJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogParameterJson");
            final int cursorButtonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogButtons");
            final int cursorHeaderNotificationNecessaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationNecessary");
            final int cursorHeaderNotificationSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationSeen");

            LocalAutoLoggingError result = null;
            // moveToFirst is false when no row qualified, and then result stays null.
            if (cursor.moveToFirst()) {
                // Text columns go through isNull so that stored NULLs come back as Java null
                // rather than as empty text.
                final String errorId = cursor.isNull(cursorErrorIdIndex) ? null : cursor.getString(cursorErrorIdIndex);
                final long dateTimeUtcMillis = cursor.getLong(cursorDateTimeUtcMillisIndex);
                final String description = cursor.isNull(cursorDescriptionIndex) ? null : cursor.getString(cursorDescriptionIndex);
                final String category = cursor.isNull(cursorCategoryIndex) ? null : cursor.getString(cursorCategoryIndex);
                final String heading = cursor.isNull(cursorHeadingIndex) ? null : cursor.getString(cursorHeadingIndex);
                final String type = cursor.isNull(cursorTypeIndex) ? null : cursor.getString(cursorTypeIndex);
                final long seenDateUtcMillis = cursor.getLong(cursorSeenDateUtcMillisIndex);
                final String parameterJson = cursor.isNull(cursorParameterJsonIndex) ? null : cursor.getString(cursorParameterJsonIndex);
                final String buttons = cursor.isNull(cursorButtonsIndex) ? null : cursor.getString(cursorButtonsIndex);
                // Any non-zero integer reads as true, so a stored 1 gives true and 0 gives false.
                final boolean headerNotificationNecessary = cursor.getInt(cursorHeaderNotificationNecessaryIndex) != 0;
                final boolean headerNotificationSeen = cursor.getInt(cursorHeaderNotificationSeenIndex) != 0;

                // Arguments are passed in constructor order, which matches the field order bound
                // by the insert adapters.
                result = new LocalAutoLoggingError(
                        errorId,
                        dateTimeUtcMillis,
                        description,
                        category,
                        heading,
                        type,
                        seenDateUtcMillis,
                        parameterJson,
                        buttons,
                        headerNotificationNecessary,
                        headerNotificationSeen
                );
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the row with the largest error timestamp, ignoring type and flags, or null when the
     * table is empty.
     */
    @Override
    public LocalAutoLoggingError getLatest() {
        // Sorts newest first and keeps one row. Rows with equal timestamps have no tie-break, so
        // which of them comes back is left to SQLite.
        final String sql = "SELECT * FROM LocalAutoLoggingError ORDER BY autoLogErrorDateTimeUTCLong DESC LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int cursorErrorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorId");
            final int cursorDateTimeUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDateTimeUTCLong");
            final int cursorDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDescription");
            final int cursorCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogCategory");
            final int cursorHeadingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeading");
            final int cursorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogType");
            final int cursorSeenDateUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogSeenDateUTCLong");
            final int cursorParameterJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogParameterJson");
            final int cursorButtonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogButtons");
            final int cursorHeaderNotificationNecessaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationNecessary");
            final int cursorHeaderNotificationSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationSeen");

            LocalAutoLoggingError result = null;
            // An empty table leaves the cursor with no first row, so null is returned.
            if (cursor.moveToFirst()) {
                final String errorId = cursor.isNull(cursorErrorIdIndex) ? null : cursor.getString(cursorErrorIdIndex);
                final long dateTimeUtcMillis = cursor.getLong(cursorDateTimeUtcMillisIndex);
                final String description = cursor.isNull(cursorDescriptionIndex) ? null : cursor.getString(cursorDescriptionIndex);
                final String category = cursor.isNull(cursorCategoryIndex) ? null : cursor.getString(cursorCategoryIndex);
                final String heading = cursor.isNull(cursorHeadingIndex) ? null : cursor.getString(cursorHeadingIndex);
                final String type = cursor.isNull(cursorTypeIndex) ? null : cursor.getString(cursorTypeIndex);
                final long seenDateUtcMillis = cursor.getLong(cursorSeenDateUtcMillisIndex);
                final String parameterJson = cursor.isNull(cursorParameterJsonIndex) ? null : cursor.getString(cursorParameterJsonIndex);
                final String buttons = cursor.isNull(cursorButtonsIndex) ? null : cursor.getString(cursorButtonsIndex);
                final boolean headerNotificationNecessary = cursor.getInt(cursorHeaderNotificationNecessaryIndex) != 0;
                final boolean headerNotificationSeen = cursor.getInt(cursorHeaderNotificationSeenIndex) != 0;

                result = new LocalAutoLoggingError(
                        errorId,
                        dateTimeUtcMillis,
                        description,
                        category,
                        heading,
                        type,
                        seenDateUtcMillis,
                        parameterJson,
                        buttons,
                        headerNotificationNecessary,
                        headerNotificationSeen
                );
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the newest row whose autoLogType equals the argument, whatever its flags are, or
     * null when none match.
     */
    @Override
    public LocalAutoLoggingError getByRoute(final String route) {
        final String sql = "SELECT * FROM LocalAutoLoggingError WHERE autoLogType = ? ORDER BY autoLogErrorDateTimeUTCLong DESC LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null argument binds NULL, which matches nothing, so the method returns null.
        if (route == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, route);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int cursorErrorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorId");
            final int cursorDateTimeUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDateTimeUTCLong");
            final int cursorDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDescription");
            final int cursorCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogCategory");
            final int cursorHeadingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeading");
            final int cursorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogType");
            final int cursorSeenDateUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogSeenDateUTCLong");
            final int cursorParameterJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogParameterJson");
            final int cursorButtonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogButtons");
            final int cursorHeaderNotificationNecessaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationNecessary");
            final int cursorHeaderNotificationSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationSeen");

            LocalAutoLoggingError result = null;
            // Only the first row is read; the LIMIT 1 in the query has already chosen the newest
            // match.
            if (cursor.moveToFirst()) {
                final String errorId = cursor.isNull(cursorErrorIdIndex) ? null : cursor.getString(cursorErrorIdIndex);
                final long dateTimeUtcMillis = cursor.getLong(cursorDateTimeUtcMillisIndex);
                final String description = cursor.isNull(cursorDescriptionIndex) ? null : cursor.getString(cursorDescriptionIndex);
                final String category = cursor.isNull(cursorCategoryIndex) ? null : cursor.getString(cursorCategoryIndex);
                final String heading = cursor.isNull(cursorHeadingIndex) ? null : cursor.getString(cursorHeadingIndex);
                final String type = cursor.isNull(cursorTypeIndex) ? null : cursor.getString(cursorTypeIndex);
                final long seenDateUtcMillis = cursor.getLong(cursorSeenDateUtcMillisIndex);
                final String parameterJson = cursor.isNull(cursorParameterJsonIndex) ? null : cursor.getString(cursorParameterJsonIndex);
                final String buttons = cursor.isNull(cursorButtonsIndex) ? null : cursor.getString(cursorButtonsIndex);
                final boolean headerNotificationNecessary = cursor.getInt(cursorHeaderNotificationNecessaryIndex) != 0;
                final boolean headerNotificationSeen = cursor.getInt(cursorHeaderNotificationSeenIndex) != 0;

                result = new LocalAutoLoggingError(
                        errorId,
                        dateTimeUtcMillis,
                        description,
                        category,
                        heading,
                        type,
                        seenDateUtcMillis,
                        parameterJson,
                        buttons,
                        headerNotificationNecessary,
                        headerNotificationSeen
                );
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Despite its name, this reads the row whose autoLogErrorId equals errorId and returns null
     * when there is none; no ordering is applied.
     */
    @Override
    public LocalAutoLoggingError getByRouteLatest(final String errorId) {
        final String sql = "SELECT * FROM LocalAutoLoggingError WHERE autoLogErrorId = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null errorId binds NULL, which matches no row, so the result is null.
        if (errorId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, errorId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int cursorErrorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorId");
            final int cursorDateTimeUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDateTimeUTCLong");
            final int cursorDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDescription");
            final int cursorCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogCategory");
            final int cursorHeadingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeading");
            final int cursorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogType");
            final int cursorSeenDateUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogSeenDateUTCLong");
            final int cursorParameterJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogParameterJson");
            final int cursorButtonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogButtons");
            final int cursorHeaderNotificationNecessaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationNecessary");
            final int cursorHeaderNotificationSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationSeen");

            LocalAutoLoggingError result = null;
            // If more than one row shared the id, only the first row the cursor yields would be
            // returned.
            if (cursor.moveToFirst()) {
                // Named resultErrorId so it does not hide the errorId parameter inside this scope.
                final String resultErrorId = cursor.isNull(cursorErrorIdIndex) ? null : cursor.getString(cursorErrorIdIndex);
                final long dateTimeUtcMillis = cursor.getLong(cursorDateTimeUtcMillisIndex);
                final String description = cursor.isNull(cursorDescriptionIndex) ? null : cursor.getString(cursorDescriptionIndex);
                final String category = cursor.isNull(cursorCategoryIndex) ? null : cursor.getString(cursorCategoryIndex);
                final String heading = cursor.isNull(cursorHeadingIndex) ? null : cursor.getString(cursorHeadingIndex);
                final String type = cursor.isNull(cursorTypeIndex) ? null : cursor.getString(cursorTypeIndex);
                final long seenDateUtcMillis = cursor.getLong(cursorSeenDateUtcMillisIndex);
                final String parameterJson = cursor.isNull(cursorParameterJsonIndex) ? null : cursor.getString(cursorParameterJsonIndex);
                final String buttons = cursor.isNull(cursorButtonsIndex) ? null : cursor.getString(cursorButtonsIndex);
                final boolean headerNotificationNecessary = cursor.getInt(cursorHeaderNotificationNecessaryIndex) != 0;
                final boolean headerNotificationSeen = cursor.getInt(cursorHeaderNotificationSeenIndex) != 0;

                result = new LocalAutoLoggingError(
                        resultErrorId,
                        dateTimeUtcMillis,
                        description,
                        category,
                        heading,
                        type,
                        seenDateUtcMillis,
                        parameterJson,
                        buttons,
                        headerNotificationNecessary,
                        headerNotificationSeen
                );
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns every row, newest error timestamp first, as a list built on the calling thread.
     */
    @Override
    public List<LocalAutoLoggingError> getAll() {
        final String sql = "SELECT * FROM LocalAutoLoggingError ORDER BY autoLogErrorDateTimeUTCLong DESC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int cursorErrorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorId");
            final int cursorDateTimeUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDateTimeUTCLong");
            final int cursorDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDescription");
            final int cursorCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogCategory");
            final int cursorHeadingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeading");
            final int cursorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogType");
            final int cursorSeenDateUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogSeenDateUTCLong");
            final int cursorParameterJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogParameterJson");
            final int cursorButtonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogButtons");
            final int cursorHeaderNotificationNecessaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationNecessary");
            final int cursorHeaderNotificationSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationSeen");

            // The list is sized from the row count so it does not grow while being filled.
            final List<LocalAutoLoggingError> result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            // On an empty table the loop never runs and an empty list, not null, is returned.
            while (cursor.moveToNext()) {
                final String errorId = cursor.isNull(cursorErrorIdIndex) ? null : cursor.getString(cursorErrorIdIndex);
                final long dateTimeUtcMillis = cursor.getLong(cursorDateTimeUtcMillisIndex);
                final String description = cursor.isNull(cursorDescriptionIndex) ? null : cursor.getString(cursorDescriptionIndex);
                final String category = cursor.isNull(cursorCategoryIndex) ? null : cursor.getString(cursorCategoryIndex);
                final String heading = cursor.isNull(cursorHeadingIndex) ? null : cursor.getString(cursorHeadingIndex);
                final String type = cursor.isNull(cursorTypeIndex) ? null : cursor.getString(cursorTypeIndex);
                final long seenDateUtcMillis = cursor.getLong(cursorSeenDateUtcMillisIndex);
                final String parameterJson = cursor.isNull(cursorParameterJsonIndex) ? null : cursor.getString(cursorParameterJsonIndex);
                final String buttons = cursor.isNull(cursorButtonsIndex) ? null : cursor.getString(cursorButtonsIndex);
                final boolean headerNotificationNecessary = cursor.getInt(cursorHeaderNotificationNecessaryIndex) != 0;
                final boolean headerNotificationSeen = cursor.getInt(cursorHeaderNotificationSeenIndex) != 0;

                LocalAutoLoggingError item = new LocalAutoLoggingError(
                        errorId,
                        dateTimeUtcMillis,
                        description,
                        category,
                        heading,
                        type,
                        seenDateUtcMillis,
                        parameterJson,
                        buttons,
                        headerNotificationNecessary,
                        headerNotificationSeen
                );
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns a Flow that emits the full newest-first list and emits again whenever Room sees a
     * write to LocalAutoLoggingError.
     */
    @Override
    public Flow<List<LocalAutoLoggingError>> observeAll() {
        final String sql = "SELECT * FROM LocalAutoLoggingError ORDER BY autoLogErrorDateTimeUTCLong DESC";
        // The query is acquired once and reused for every emission, so it must stay alive as long
        // as the Flow can rerun it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // The table-name array tells Room which invalidations rerun the Callable. The false flag
        // means each run does not open a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"LocalAutoLoggingError"}, new Callable<List<LocalAutoLoggingError>>() {
            @Override
            public List<LocalAutoLoggingError> call() {
                // The outer instance's database is named explicitly because this code runs inside
                // an anonymous Callable.
                final Cursor cursor = DBUtil.query(LocalAutoLoggingErrorDaoImpl.this.database, statement, false, null);
                try {
                    final int cursorErrorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorId");
                    final int cursorDateTimeUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDateTimeUTCLong");
                    final int cursorDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDescription");
                    final int cursorCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogCategory");
                    final int cursorHeadingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeading");
                    final int cursorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogType");
                    final int cursorSeenDateUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogSeenDateUTCLong");
                    final int cursorParameterJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogParameterJson");
                    final int cursorButtonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogButtons");
                    final int cursorHeaderNotificationNecessaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationNecessary");
                    final int cursorHeaderNotificationSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationSeen");

                    // A fresh list is built on each run, so earlier emissions are never changed
                    // after the fact.
                    final List<LocalAutoLoggingError> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String errorId = cursor.isNull(cursorErrorIdIndex) ? null : cursor.getString(cursorErrorIdIndex);
                        final long dateTimeUtcMillis = cursor.getLong(cursorDateTimeUtcMillisIndex);
                        final String description = cursor.isNull(cursorDescriptionIndex) ? null : cursor.getString(cursorDescriptionIndex);
                        final String category = cursor.isNull(cursorCategoryIndex) ? null : cursor.getString(cursorCategoryIndex);
                        final String heading = cursor.isNull(cursorHeadingIndex) ? null : cursor.getString(cursorHeadingIndex);
                        final String type = cursor.isNull(cursorTypeIndex) ? null : cursor.getString(cursorTypeIndex);
                        final long seenDateUtcMillis = cursor.getLong(cursorSeenDateUtcMillisIndex);
                        final String parameterJson = cursor.isNull(cursorParameterJsonIndex) ? null : cursor.getString(cursorParameterJsonIndex);
                        final String buttons = cursor.isNull(cursorButtonsIndex) ? null : cursor.getString(cursorButtonsIndex);
                        final boolean headerNotificationNecessary = cursor.getInt(cursorHeaderNotificationNecessaryIndex) != 0;
                        final boolean headerNotificationSeen = cursor.getInt(cursorHeaderNotificationSeenIndex) != 0;

                        LocalAutoLoggingError item = new LocalAutoLoggingError(
                                errorId,
                                dateTimeUtcMillis,
                                description,
                                category,
                                heading,
                                type,
                                seenDateUtcMillis,
                                parameterJson,
                                buttons,
                                headerNotificationNecessary,
                                headerNotificationSeen
                        );
                        result.add(item);
                    }
                    return result;
                } finally {
                    // Only the cursor is closed per run; the query stays bound for the next
                    // invalidation.
                    cursor.close();
                }
            }

            // The pooled query is handed back only when the Callable is finalized, after nothing
            // holds the Flow any more.
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Despite its name, the argument is matched against autoLogCategory. The Flow emits all rows
     * of that category, newest first, and emits again on every change to the table.
     */
    @Override
    public Flow<List<LocalAutoLoggingError>> observeById(final String errorId) {
        final String sql = "SELECT * FROM LocalAutoLoggingError WHERE autoLogCategory = ? ORDER BY autoLogErrorDateTimeUTCLong DESC";
        // Bound once here with one argument; every rerun of the Flow uses the same category value.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null argument binds NULL, which matches nothing, so each emission is an empty list.
        if (errorId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, errorId);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"LocalAutoLoggingError"}, new Callable<List<LocalAutoLoggingError>>() {
            @Override
            public List<LocalAutoLoggingError> call() {
                final Cursor cursor = DBUtil.query(LocalAutoLoggingErrorDaoImpl.this.database, statement, false, null);
                try {
                    final int cursorErrorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorId");
                    final int cursorDateTimeUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDateTimeUTCLong");
                    final int cursorDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDescription");
                    final int cursorCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogCategory");
                    final int cursorHeadingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeading");
                    final int cursorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogType");
                    final int cursorSeenDateUtcMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogSeenDateUTCLong");
                    final int cursorParameterJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogParameterJson");
                    final int cursorButtonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogButtons");
                    final int cursorHeaderNotificationNecessaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationNecessary");
                    final int cursorHeaderNotificationSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationSeen");

                    final List<LocalAutoLoggingError> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Named resultErrorId so the errorId parameter, which holds the category,
                        // is not hidden.
                        final String resultErrorId = cursor.isNull(cursorErrorIdIndex) ? null : cursor.getString(cursorErrorIdIndex);
                        final long dateTimeUtcMillis = cursor.getLong(cursorDateTimeUtcMillisIndex);
                        final String description = cursor.isNull(cursorDescriptionIndex) ? null : cursor.getString(cursorDescriptionIndex);
                        final String category = cursor.isNull(cursorCategoryIndex) ? null : cursor.getString(cursorCategoryIndex);
                        final String heading = cursor.isNull(cursorHeadingIndex) ? null : cursor.getString(cursorHeadingIndex);
                        final String type = cursor.isNull(cursorTypeIndex) ? null : cursor.getString(cursorTypeIndex);
                        final long seenDateUtcMillis = cursor.getLong(cursorSeenDateUtcMillisIndex);
                        final String parameterJson = cursor.isNull(cursorParameterJsonIndex) ? null : cursor.getString(cursorParameterJsonIndex);
                        final String buttons = cursor.isNull(cursorButtonsIndex) ? null : cursor.getString(cursorButtonsIndex);
                        final boolean headerNotificationNecessary = cursor.getInt(cursorHeaderNotificationNecessaryIndex) != 0;
                        final boolean headerNotificationSeen = cursor.getInt(cursorHeaderNotificationSeenIndex) != 0;

                        LocalAutoLoggingError item = new LocalAutoLoggingError(
                                resultErrorId,
                                dateTimeUtcMillis,
                                description,
                                category,
                                heading,
                                type,
                                seenDateUtcMillis,
                                parameterJson,
                                buttons,
                                headerNotificationNecessary,
                                headerNotificationSeen
                        );
                        result.add(item);
                    }
                    return result;
                } finally {
                    // Closes this run's cursor while keeping the bound query for later
                    // invalidations.
                    cursor.close();
                }
            }

            // Releases the query only when the Callable is finalized, since the Flow reruns it
            // until then.
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Returns LiveData holding every row, newest first, and not just one record. The query reruns
     * whenever the table changes and LiveData has active observers.
     */
    @Override
    public LiveData<List<LocalAutoLoggingError>> observeLatestRecord() {
        final String sql = "SELECT * FROM LocalAutoLoggingError ORDER BY autoLogErrorDateTimeUTCLong DESC";
        // Acquired with zero arguments and kept for the life of the LiveData, because each refresh
        // reuses it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);

        // The invalidation tracker watches the named table. The false flag means each refresh runs
        // the Callable without wrapping it in a transaction.
        return database.getInvalidationTracker().createLiveData(
                new String[]{"LocalAutoLoggingError"},
                false,
                new Callable<List<LocalAutoLoggingError>>() {
                    @Override
                    public List<LocalAutoLoggingError> call() {
                        // Reads through the outer class's database field, the same connection the
                        // write methods use.
                        final android.database.Cursor cursor = DBUtil.query(database, statement, false, null);
                        try {
                            final int columnErrorId = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorId");
                            final int columnDateTimeUTC = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDateTimeUTCLong");
                            final int columnDescription = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogErrorDescription");
                            final int columnCategory = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogCategory");
                            final int columnHeading = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeading");
                            final int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogType");
                            final int columnSeenDateUTC = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogSeenDateUTCLong");
                            final int columnParameterJson = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogParameterJson");
                            final int columnButtons = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogButtons");
                            final int columnHeaderNotificationNecessary = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationNecessary");
                            final int columnHeaderNotificationSeen = CursorUtil.getColumnIndexOrThrow(cursor, "autoLogHeaderNotificationSeen");
                            // Presized from the row count; an empty table yields an empty list.
                            final List<LocalAutoLoggingError> resultList = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                final String autoLogErrorId;
                                autoLogErrorId = cursor.isNull(columnErrorId) ? null : cursor.getString(columnErrorId);
                                final long autoLogErrorDateTimeUTC;
                                autoLogErrorDateTimeUTC = cursor.getLong(columnDateTimeUTC);
                                final String autoLogErrorDescription;
                                autoLogErrorDescription = cursor.isNull(columnDescription) ? null : cursor.getString(columnDescription);
                                final String autoLogCategory;
                                autoLogCategory = cursor.isNull(columnCategory) ? null : cursor.getString(columnCategory);
                                final String autoLogHeading;
                                autoLogHeading = cursor.isNull(columnHeading) ? null : cursor.getString(columnHeading);
                                final String autoLogType;
                                autoLogType = cursor.isNull(columnType) ? null : cursor.getString(columnType);
                                final long autoLogSeenDateUTC;
                                autoLogSeenDateUTC = cursor.getLong(columnSeenDateUTC);
                                final String autoLogParameterJson;
                                autoLogParameterJson = cursor.isNull(columnParameterJson) ? null : cursor.getString(columnParameterJson);
                                final String autoLogButtons;
                                autoLogButtons = cursor.isNull(columnButtons) ? null : cursor.getString(columnButtons);
                                final boolean autoLogHeaderNotificationNecessary;
                                final int tmpAutoLogHeaderNotificationNecessary;
                                // The flag is read as an integer first and then turned into a
                                // boolean, where any non-zero value means true.
                                tmpAutoLogHeaderNotificationNecessary = cursor.getInt(columnHeaderNotificationNecessary);
                                autoLogHeaderNotificationNecessary = tmpAutoLogHeaderNotificationNecessary != 0;
                                final boolean autoLogHeaderNotificationSeen;
                                final int tmpAutoLogHeaderNotificationSeen;
                                tmpAutoLogHeaderNotificationSeen = cursor.getInt(columnHeaderNotificationSeen);
                                autoLogHeaderNotificationSeen = tmpAutoLogHeaderNotificationSeen != 0;
                                LocalAutoLoggingError item = new LocalAutoLoggingError(
                                        autoLogErrorId,
                                        autoLogErrorDateTimeUTC,
                                        autoLogErrorDescription,
                                        autoLogCategory,
                                        autoLogHeading,
                                        autoLogType,
                                        autoLogSeenDateUTC,
                                        autoLogParameterJson,
                                        autoLogButtons,
                                        autoLogHeaderNotificationNecessary,
                                        autoLogHeaderNotificationSeen
                                );
                                resultList.add(item);
                            }
                            // The list is handed to LiveData, which delivers it to active
                            // observers.
                            return resultList;
                        } finally {
                            // Only the cursor is closed here; the query must outlive this call for
                            // later refreshes.
                            cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        // The pooled query goes back to the pool only when the Callable is
                        // finalized.
                        statement.release();
                    }
                }
        );
    }

    /**
     * Despite its name, nothing is deleted: every row whose autoLogType equals key gets
     * autoLogHeaderNotificationSeen set to 1, inside one transaction.
     */
    @Override
    public void deleteByKey(final String key) {
        this.database.assertNotSuspendingTransaction();
        // Uses the shared mark-seen statement, whose single placeholder takes the type value.
        final SupportSQLiteStatement stmt = this.markHeaderSeenStatement.acquire();
        // A null key binds NULL, which matches no row, so no flag changes.
        if (key == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, key);
        }
        try {
            this.database.beginTransaction();
            try {
                // All matching rows change in one statement, so with three rows of that type all
                // three flags become 1 together.
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.markHeaderSeenStatement.release(stmt);
        }
    }

    /**
     * Writes dateTimeUtcMillis into autoLogSeenDateUTCLong using the WHERE clause of the shared
     * statement, inside one transaction.
     */
    @Override
    public void updateTimestamp(final String id, final long dateTimeUtcMillis) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.updateSeenDateStatement.acquire();
        // Position 1 is the new seen timestamp. For a call with id "x" and 1700000000000, position
        // 1 gets 1700000000000 and position 2 gets "x".
        stmt.bindLong(1, dateTimeUtcMillis);
        // A null id binds NULL at position 2, the id placeholder.
        if (id == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, id);
        }
        try {
            this.database.beginTransaction();
            try {
                // The number of rows changed is not returned to the caller.
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Hands the statement back even when the update or the commit throws.
            this.updateSeenDateStatement.release(stmt);
        }
    }
}
