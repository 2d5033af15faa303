/*
 * Stores and reads per-user distributor settings rows in the DistribsSettings table through Room.
 * The constructor builds three reusable statements on the given database: an insert, an update
 * matched by id, and a delete by userId. Each write wraps its statement in a transaction that
 * commits only when setTransactionSuccessful runs before endTransaction. The single read maps the
 * first matching row back to an entity, turning 0/1 integers into booleans and a NULL userId into
 * null. updateDistribsSettings runs the superclass's own logic inside one transaction, so the
 * database steps it takes commit or roll back as one.
 */
package ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs;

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

import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.DistribsSettingsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DistribsSettingsDao_Impl extends DistribsSettingsDao {
  // Database that every statement and transaction here runs against; passed in once and shared by
  // all the adapters.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DistribsSettingsEntity> __insertionAdapterOfDistribsSettingsEntity;

  private final EntityDeletionOrUpdateAdapter<DistribsSettingsEntity> __updateAdapterOfDistribsSettingsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DistribsSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns an id of 0 into NULL, so SQLite can assign a new key when id is the table's
    // integer primary key, while any nonzero id is written as given. OR ABORT makes a conflicting
    // row throw instead of overwriting it.
    this.__insertionAdapterOfDistribsSettingsEntity = new EntityInsertionAdapter<DistribsSettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `DistribsSettings` (`id`,`version`,`useDistribOrders`,`driverUseOwnParams`,`collectionId`,`userId`,`send`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DistribsSettingsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersion());
        final int _tmp;
        // Booleans are stored as 1 or 0; selectDistribsSettingsSync reads them back with any
        // nonzero value meaning true.
        _tmp = value.getUseDistribOrders() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDriverUseOwnParams() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getCollectionId());
        // userId is nullable, so a null value is stored as SQL NULL rather than unboxed, which
        // would throw.
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUserId());
        }
        final int _tmp_2;
        _tmp_2 = value.getSend() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
    // Update matched by id: the id is bound both as the new value (index 1) and in the WHERE
    // clause (index 8), so the key itself never changes.
    this.__updateAdapterOfDistribsSettingsEntity = new EntityDeletionOrUpdateAdapter<DistribsSettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DistribsSettings` SET `id` = ?,`version` = ?,`useDistribOrders` = ?,`driverUseOwnParams` = ?,`collectionId` = ?,`userId` = ?,`send` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DistribsSettingsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersion());
        final int _tmp;
        _tmp = value.getUseDistribOrders() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDriverUseOwnParams() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getCollectionId());
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUserId());
        }
        final int _tmp_2;
        _tmp_2 = value.getSend() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // Feeds WHERE `id` = ?; if no row has this id, nothing changes and update returns 0.
        stmt.bindLong(8, value.getId());
      }
    };
    // Delete statement compiled once and handed out through acquire/release, so repeated deletes
    // reuse it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DistribsSettings WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DistribsSettingsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite used; with an id of 0 that is the key SQLite chose.
      long _result = __insertionAdapterOfDistribsSettingsEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DistribsSettingsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the update touched, so 0 means no row had this id.
      _total += __updateAdapterOfDistribsSettingsEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateDistribsSettings(final DistribsSettingsEntity entity, final int userId) {
    // If the superclass method throws before setTransactionSuccessful, endTransaction rolls back
    // every database step it took.
    __db.beginTransaction();
    try {
      long _result = DistribsSettingsDao_Impl.super.updateDistribsSettings(entity, userId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int userId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement; the outer finally returns it with release even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Removes every row with this userId, not just the first; rows whose userId is NULL never
    // match.
    _stmt.bindLong(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public DistribsSettingsEntity selectDistribsSettingsSync(final int userId) {
    // LIMIT 1 yields one row; with no ORDER BY, which row comes back when several share the userId
    // is not fixed.
    final String _sql = "SELECT * FROM DistribsSettings WHERE userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so table column order does not matter; a missing
      // column throws instead of reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfUseDistribOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "useDistribOrders");
      final int _cursorIndexOfDriverUseOwnParams = CursorUtil.getColumnIndexOrThrow(_cursor, "driverUseOwnParams");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
      final DistribsSettingsEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final boolean _tmpUseDistribOrders;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseDistribOrders);
        _tmpUseDistribOrders = _tmp != 0;
        final boolean _tmpDriverUseOwnParams;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDriverUseOwnParams);
        _tmpDriverUseOwnParams = _tmp_1 != 0;
        final int _tmpCollectionId;
        _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
        final Integer _tmpUserId;
        // Checked before getInt, since reading NULL as an int would give 0 and lose the difference
        // between no user and user 0.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final boolean _tmpSend;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSend);
        _tmpSend = _tmp_2 != 0;
        _result = new DistribsSettingsEntity(_tmpId,_tmpVersion,_tmpUseDistribOrders,_tmpDriverUseOwnParams,_tmpCollectionId,_tmpUserId,_tmpSend);
      } else {
        // No matching row yields null, so callers must handle a missing settings record.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: every column maps to a long, int, boolean or nullable Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
