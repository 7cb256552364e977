package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.LocalProduct;

/**
 * DAO for LocalProduct rows keyed by productId. getAll returns every row with no ordering applied.
 */
public final class LocalProductDao extends LocalProductDaoBase {
  public final RoomDatabase db;

  public final J0.h_2 insertAdapter;

  public final J0.h_2 insertOrReplaceAdapter;

  public final J0.g_2 deleteAdapter;

  public final J0.g_2 updateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public LocalProductDao(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new J0.h_2(__db) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `LocalProduct` (`productId`,`productIsRepurchasable`) VALUES (?,?)";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalProduct) value);
      }

      public void bindValues(O0.k_2 statement, LocalProduct entity) {
        // A null productId is bound as SQL NULL. The repurchasable flag is stored as 1 or 0.
        if (entity.getProductId() == null) {
          statement.T(1);
        } else {
          statement.C(1, entity.getProductId());
        }
        final int _tmp = entity.isProductRepurchasable() ? 1 : 0;
        statement.z0(2, _tmp);
      }
    };
    this.insertOrReplaceAdapter = new J0.h_2(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `LocalProduct` (`productId`,`productIsRepurchasable`) VALUES (?,?)";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalProduct) value);
      }

      public void bindValues(O0.k_2 statement, LocalProduct entity) {
        if (entity.getProductId() == null) {
          statement.T(1);
        } else {
          statement.C(1, entity.getProductId());
        }
        final int _tmp = entity.isProductRepurchasable() ? 1 : 0;
        statement.z0(2, _tmp);
      }
    };
    this.deleteAdapter = new J0.g_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `LocalProduct` WHERE `productId` = ?";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalProduct) value);
      }

      // A null productId gives the comparison productId = NULL, which matches nothing, so no row
      // is deleted.
      public void bindValues(O0.k_2 statement, LocalProduct entity) {
        if (entity.getProductId() == null) {
          statement.T(1);
        } else {
          statement.C(1, entity.getProductId());
        }
      }
    };
    this.updateAdapter = new J0.g_2(__db) {
      @Override
      public String e() {
        return "UPDATE OR ABORT `LocalProduct` SET `productId` = ?,`productIsRepurchasable` = ? WHERE `productId` = ?";
      }

      @Override
      public void i(O0.k_2 statement, Object value) {
        bindValues(statement, (LocalProduct) value);
      }

      // Placeholders 1 and 3 both take productId. The row is matched by its id and keeps it, and a
      // null id matches no row.
      public void bindValues(O0.k_2 statement, LocalProduct entity) {
        if (entity.getProductId() == null) {
          statement.T(1);
        } else {
          statement.C(1, entity.getProductId());
        }
        final int _tmp = entity.isProductRepurchasable() ? 1 : 0;
        statement.z0(2, _tmp);
        if (entity.getProductId() == null) {
          statement.T(3);
        } else {
          statement.C(3, entity.getProductId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        String _query = "DELETE FROM LocalProduct";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because the columns bind as text and a 0/1 integer.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void onUpdateInternal(Object item) {
    update((LocalProduct) item);
  }

  @Override
  public long onInsertInternal(Object item) {
    return insert((LocalProduct) item);
  }

  @Override
  public void deleteAll() {
    db.d();
    final O0.k_2 _stmt = deleteAllStatement.b();
    // The statement is handed back in the outer finally and db.i() runs in the inner one, so both
    // happen when the delete throws.
    try {
      db.e();
      try {
        _stmt.H();
        db.E();
      } finally {
        db.i();
      }
    } finally {
      deleteAllStatement.h(_stmt);
    }
  }

  @Override
  public List getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM LocalProduct";
    final J0.o_2 _statement = J0.o_2.k(_sql, 0);
    db.d();
    final Cursor _cursor = M0.b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = M0.a_2.e(_cursor, "productId");
      final int _cursorIndexOfProductIsRepurchasable = M0.a_2.e(_cursor, "productIsRepurchasable");
      // An empty table gives an empty list, not null.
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
        // Any non-zero stored value reads as true, which agrees with the 1 or 0 written on insert.
        _tmpProductIsRepurchasable = _tmp != 0;
        _item = new LocalProduct(_tmpProductId,_tmpProductIsRepurchasable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.q();
    }
  }

  public long insert(LocalProduct item) {
    db.d();
    db.e();
    long _result;
    // db.i() runs in finally, after db.e(), even if the insert throws.
    try {
      _result = insertAdapter.k(item);
      db.E();
    } finally {
      db.i();
    }
    return _result;
  }

  public void update(LocalProduct item) {
    db.d();
    db.e();
    try {
      updateAdapter.j(item);
      db.E();
    } finally {
      db.i();
    }
  }
}
