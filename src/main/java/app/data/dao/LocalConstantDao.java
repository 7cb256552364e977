/*
 * Room data access for the LocalConstant key/value table. The constructor builds one
 * prepared-statement helper for each kind of write, all tied to the same RoomDatabase. The public
 * methods run those helpers inside a transaction they open and close themselves. Each read and
 * write first asserts it is off the main thread, so callers must invoke them from a background
 * thread. getValue is the only read path: it returns the stored string for a key, or null.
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

import za.co.elrebex.triplogbookandroid.data.entities.LocalConstant;

public final class LocalConstantDao extends ConstantDaoBase {
    /**
     * Shared by every adapter and statement below; each write method begins and ends its
     * transaction on this object.
     */
    public final RoomDatabase database;
    /**
     * Insert helper whose OR IGNORE clause makes SQLite skip a row whose constantKey already
     * exists instead of raising a constraint error.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Same columns as insertionAdapter, but OR REPLACE drops any row with a conflicting
     * constantKey and writes the new one in its place.
     */
    public final EntityInsertionAdapter replaceAdapter;
    /**
     * Removes one row, chosen by its constantKey alone.
     */
    public final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Rewrites both columns of the row whose constantKey matches; OR ABORT makes a constraint
     * conflict fail the statement and undo its changes.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * A single compiled DELETE that deleteAll borrows through acquire and gives back through
     * release, instead of building it on every call.
     */
    public final SharedSQLiteStatement clearStatement;

    public LocalConstantDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `LocalConstant` (`constantKey`,`constantValue`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindEntity(supportSQLiteStatement, (LocalConstant) entity);
            }

            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, LocalConstant localConstant) {
                throw null;
            }
        };
        this.replaceAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalConstant` (`constantKey`,`constantValue`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindEntity(supportSQLiteStatement, (LocalConstant) entity);
            }

            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, LocalConstant localConstant) {
                throw null;
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalConstant` WHERE `constantKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindEntity(supportSQLiteStatement, (LocalConstant) entity);
            }

            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, LocalConstant localConstant) {
                throw null;
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalConstant` SET `constantKey` = ?,`constantValue` = ? WHERE `constantKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindEntity(supportSQLiteStatement, (LocalConstant) entity);
            }

            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, LocalConstant localConstant) {
                throw null;
            }
        };
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalConstant";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void update(Object entity) {
        update((LocalConstant) entity);
    }

    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        // The statement is released in the outer finally, so it goes back to the shared slot even
        // if the transaction throws. If setTransactionSuccessful is never reached, endTransaction
        // rolls the delete back.
        SupportSQLiteStatement acquire = clearStatement.acquire();
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            clearStatement.release(acquire);
        }
    }

    public void update(LocalConstant localConstant) {
        database.assertNotMainThread();
        // handle's count of changed rows is dropped, so updating a key that has no row changes
        // nothing and reports nothing.
        database.beginTransaction();
        try {
            updateAdapter.handle(localConstant);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(Object entity) {
        return insertConstant((LocalConstant) entity);
    }

    public long insertConstant(LocalConstant localConstant) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Runs in its own transaction; because of OR IGNORE, a key that is already stored
            // keeps its old value.
            long insertAndReturnId = insertionAdapter.insertAndReturnId(localConstant);
            database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public String getValue(String key) {
        // LIMIT 1 because only the first matching row is read; the pooled query object must be
        // released in the finally below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT constantValue FROM LocalConstant WHERE constantKey = ? LIMIT 1", 1);
        // A null key is bound as SQL NULL. Since constantKey = NULL is never true in SQL, a null
        // key always yields null.
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }
        database.assertNotMainThread();
        String str = null;
        Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            // Null comes back both when no row matches (moveToFirst is false) and when the stored
            // value is NULL, so callers cannot tell these two cases apart.
            if (query.moveToFirst() && !query.isNull(0)) {
                str = query.getString(0);
            }
            return str;
        } finally {
            // Closing the cursor before releasing the query returns both resources even when
            // reading throws.
            query.close();
            acquire.release();
        }
    }
}
