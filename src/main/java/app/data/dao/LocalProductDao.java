/*
 * Persists LocalProduct rows, each a nullable String productId and a repurchasable flag, through a
 * RoomDatabase. The constructor builds adapters for insert, insert-or-replace, delete and update
 * plus a shared DELETE statement, all bound to db. insert and update each wrap one adapter call in
 * a transaction, deleteAll runs the shared statement in one, and getAll maps every row to a new
 * LocalProduct. The Object overloads cast and forward to the typed ones.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.LocalProduct;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalProductDao extends LocalProductDaoBase {
  public final RoomDatabase db;

  public final EntityInsertionAdapter insertAdapter;

  public final EntityInsertionAdapter insertOrReplaceAdapter;

  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public LocalProductDao(RoomDatabase __db) {
    this.db = __db;
    // INSERT OR IGNORE: a row that breaks a table constraint is skipped, and insertAndReturnId
    // then returns -1.
    this.insertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LocalProduct` (`productId`,`productIsRepurchasable`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalProduct) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalProduct entity) {
        // A null productId is bound as SQL NULL, since bindString does not take null.
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp = entity.isProductRepurchasable() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
    // INSERT OR REPLACE: a conflicting row is deleted and the new one is written instead.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalProduct` (`productId`,`productIsRepurchasable`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalProduct) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalProduct entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        final int _tmp = entity.isProductRepurchasable() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
    // Deletes by productId. With a null productId the WHERE compares against NULL, which matches
    // no row.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalProduct` WHERE `productId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalProduct) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalProduct entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
      }
    };
    // productId fills both the SET and the WHERE placeholder, so the row is matched by its own id
    // and only the flag actually changes; an id with no row updates nothing.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalProduct` SET `productId` = ?,`productIsRepurchasable` = ? WHERE `productId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (LocalProduct) value);
      }

      public void bindValues(SupportSQLiteStatement statement, LocalProduct entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        final int _tmp = entity.isProductRepurchasable() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProductId());
        }
      }
    };
    // Compiled once and lent through acquire(); deleteAll releases it so later calls reuse it
    // instead of compiling another.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM LocalProduct";
        return _query;
      }
    };
  }

  /**
   * An immutable empty list, because the String and boolean columns need no type converters.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(Object item) {
    // Any argument that is not a LocalProduct throws ClassCastException here.
    update((LocalProduct) item);
  }

  @Override
  public long insert(Object item) {
    return insert((LocalProduct) item);
  }

  @Override
  public void deleteAll() {
    // Throws if called inside a suspending transaction, because this blocking method opens a
    // transaction of its own.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // The statement is handed back in the outer finally and db.endTransaction() runs in the inner one, so both
    // happen when the delete throws.
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite scans the table.
    final String _sql = "SELECT * FROM LocalProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductIsRepurchasable = CursorUtil.getColumnIndexOrThrow(_cursor, "productIsRepurchasable");
      // Presized from the cursor's row count; an empty table gives an empty list, not null.
      final List<LocalProduct> _result = new ArrayList<LocalProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalProduct _item;
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final boolean _tmpProductIsRepurchasable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfProductIsRepurchasable);
        // Any non-zero stored value reads as true: 1 and 2 both give true, and only 0 gives false.
        _tmpProductIsRepurchasable = _tmp != 0;
        _item = new LocalProduct(_tmpProductId,_tmpProductIsRepurchasable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor, then returns the one-shot query to RoomSQLiteQuery's pool.
      _cursor.close();
      _statement.release();
    }
  }

  public long insert(LocalProduct item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    long _result;
    // db.endTransaction() runs in finally, after db.beginTransaction(), even if the insert throws.
    try {
      // Returns the new row id, or -1 when the ignored insert wrote nothing.
      _result = insertAdapter.insertAndReturnId(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _result;
  }

  public void update(LocalProduct item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A conflict under OR ABORT throws, so setTransactionSuccessful is skipped and
      // endTransaction rolls back. The changed-row count that handle() returns is discarded.
      updateAdapter.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
