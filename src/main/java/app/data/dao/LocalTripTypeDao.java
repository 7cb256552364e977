/*
 * Keeps trip types, each an integer id and a nullable description, in a Room table. It reads them
 * back one at a time, as a list sorted by description, or as LiveData that reruns its query when
 * the table changes. The constructor builds one SQL statement per write, and each bind method
 * turns a null description into SQL NULL so the column can hold it. Reads resolve column indexes
 * by name, then map each cursor row into a LocalTripType. The write methods and deleteAll each run
 * inside their own transaction, while observeAll keeps its query for the life of the returned
 * LiveData instead of releasing it after one read.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType;

public final class LocalTripTypeDao extends TripTypeDao {
    /**
     * Shared by every statement and query; the observeAll callable also reaches it through
     * getDatabase.
     */
    public final RoomDatabase database;
    /**
     * Used by insert: a row that conflicts on a constraint is skipped rather than written.
     */
    public final EntityInsertionAdapter<LocalTripType> insertIgnoreAdapter;
    /**
     * Same insert with OR REPLACE: a conflicting row is removed and the new one is written.
     */
    public final EntityInsertionAdapter<LocalTripType> insertReplaceAdapter;
    public final EntityDeletionOrUpdateAdapter<LocalTripType> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<LocalTripType> updateAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public LocalTripTypeDao(RoomDatabase db) {
        database = db;
        insertIgnoreAdapter = new EntityInsertionAdapter<LocalTripType>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `LocalTripType` (`tripTypeId`,`tripTypeDescription`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalTripType type) {
                statement.bindLong(1, type.getTripTypeId());
                // Null descriptions go through bindNull instead of bindString, so the column
                // stores SQL NULL.
                if (type.getTripTypeDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, type.getTripTypeDescription());
                }
            }
        };
        insertReplaceAdapter = new EntityInsertionAdapter<LocalTripType>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalTripType` (`tripTypeId`,`tripTypeDescription`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalTripType type) {
                statement.bindLong(1, type.getTripTypeId());
                if (type.getTripTypeDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, type.getTripTypeDescription());
                }
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<LocalTripType>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalTripType` WHERE `tripTypeId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalTripType type) {
                // Only the id selects the row to delete; the description is not compared.
                statement.bindLong(1, type.getTripTypeId());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<LocalTripType>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalTripType` SET `tripTypeId` = ?,`tripTypeDescription` = ? WHERE `tripTypeId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalTripType type) {
                // Placeholders 1 and 2 hold the new id and description, and 3 repeats the id as
                // the WHERE key. So the row with id 7 is rewritten with id 7 and the new
                // description.
                statement.bindLong(1, type.getTripTypeId());
                if (type.getTripTypeDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, type.getTripTypeDescription());
                }
                statement.bindLong(3, type.getTripTypeId());
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalTripType";
            }
        };
    }

    /**
     * Static accessor that the anonymous Callable in observeAll uses to reach this instance's
     * database.
     */
    public static RoomDatabase getDatabase(LocalTripTypeDao dao) {
        return dao.database;
    }

    /**
     * No type converters: the columns are an int and a String.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    // Untyped entry points of EntityDao, forwarded to the typed methods.
    @Override
    public void update(Object type) {
        // The cast throws ClassCastException for any other type before the database is used.
        update((LocalTripType) type);
    }

    @Override
    public long insert(Object type) {
        return insert((LocalTripType) type);
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            // If the delete throws, the transaction is never marked successful, so endTransaction
            // rolls it back.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Returned to the shared statement on every path.
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public LocalTripType getByIndex(int index) {
        // index is bound as the tripTypeId, not as a row position: getByIndex(3) returns the type
        // whose id is 3, or null if there is none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripType WHERE tripTypeId = ? LIMIT 1", 1);
        query.bindLong(1, index);
        database.assertNotSuspendingTransaction();
        LocalTripType type = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Indexes are looked up by name before the cursor moves, so a missing column throws
            // even when no row matches.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tripTypeId");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tripTypeDescription");
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idColumn);
                // isNull is checked first so that a NULL description comes back as null.
                String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                type = new LocalTripType(id, description);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return type;
    }

    @Override
    public List<LocalTripType> getAll() {
        // Sorted by description; SQLite orders NULL before any text in ascending order, so types
        // without a description come first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripType ORDER BY tripTypeDescription ASC", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<LocalTripType> list;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tripTypeId");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tripTypeDescription");
            // The cursor's row count sizes the list; an empty table gives an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumn);
                String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                list.add(new LocalTripType(id, description));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public LiveData<List<LocalTripType>> observeAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalTripType ORDER BY tripTypeDescription ASC", 0);
        // The LiveData is tied to the LocalTripType table: when Room's invalidation tracker
        // reports a change to that table while the LiveData is active, the callable runs again.
        // The false argument means each read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"LocalTripType"}, false, new Callable<List<LocalTripType>>() {
            @Override
            public List<LocalTripType> call() {
                // The same pooled query is run again on each refresh, so only the cursor is closed
                // here.
                Cursor cursor = DBUtil.query(LocalTripTypeDao.getDatabase(LocalTripTypeDao.this), query, false, null);
                List<LocalTripType> list;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tripTypeId");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tripTypeDescription");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                        list.add(new LocalTripType(id, description));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // The query is reused on every refresh, so it is only released with the callable.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * A single OR IGNORE insert in its own transaction; the row id is returned after the
     * transaction ends.
     */
    public long insert(LocalTripType type) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long rowId;
        try {
            rowId = insertIgnoreAdapter.insertAndReturnId(type);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    public void update(LocalTripType type) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // UPDATE OR ABORT by id; a constraint failure throws and skips
            // setTransactionSuccessful, so the transaction rolls back.
            updateAdapter.handle(type);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
