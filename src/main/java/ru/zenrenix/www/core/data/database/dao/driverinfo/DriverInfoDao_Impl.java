/*
 * Room data access for DriverInfo rows, which hold an id, a userId and an optional referralCode.
 * The constructor builds four prepared-statement adapters: abort-on-conflict insert,
 * replace-on-conflict insert, delete by id and full-row update by id. Each write method runs its
 * adapter inside its own database transaction, so a batch either commits whole or rolls back
 * whole. Reads look rows up by userId, either once on the calling thread or as an RxJava stream
 * that re-queries whenever the DriverInfo table changes.
 */
package ru.zenrenix.www.core.data.database.dao.driverinfo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;

import ru.zenrenix.www.core.data.database.entity.driverinfo.DriverInfoEntity;

public final class DriverInfoDao_Impl extends DriverInfoDao {
  private final RoomDatabase __db;

  /**
   * Used only by insert; with OR ABORT, a row whose id already exists makes the statement fail
   * with a constraint exception instead of overwriting.
   */
  private final EntityInsertionAdapter<DriverInfoEntity> __insertionAdapterOfDriverInfoEntity;

  /**
   * Shared by insertWithReplace and insertList; with OR REPLACE, a row whose id already exists is
   * removed and the new values are written in its place.
   */
  private final EntityInsertionAdapter<DriverInfoEntity> __insertionAdapterOfDriverInfoEntity_1;

  private final EntityDeletionOrUpdateAdapter<DriverInfoEntity> __deletionAdapterOfDriverInfoEntity;

  private final EntityDeletionOrUpdateAdapter<DriverInfoEntity> __updateAdapterOfDriverInfoEntity;

  public DriverInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverInfoEntity = new EntityInsertionAdapter<DriverInfoEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final DriverInfoEntity value) {
        // Bind indexes follow the column order in createQuery: 1 id, 2 userId, 3 referralCode.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getUserId());
        // A null referralCode must be bound with bindNull, because bindString does not accept
        // null.
        if (value.getReferralCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getReferralCode());
        }
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. An entity built with id 0 is therefore inserted
        // with a NULL id rather than the literal 0.
        return "INSERT OR ABORT INTO `DriverInfo` (`id`,`userId`,`referralCode`) VALUES (nullif(?, 0),?,?)";
      }
    };
    this.__insertionAdapterOfDriverInfoEntity_1 = new EntityInsertionAdapter<DriverInfoEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final DriverInfoEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getUserId());
        if (value.getReferralCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getReferralCode());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DriverInfo` (`id`,`userId`,`referralCode`) VALUES (nullif(?, 0),?,?)";
      }
    };
    // Deletion binds only the id, so the other fields of the passed entity do not affect which row
    // is removed.
    this.__deletionAdapterOfDriverInfoEntity = new EntityDeletionOrUpdateAdapter<DriverInfoEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final DriverInfoEntity value) {
        statement.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `DriverInfo` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfDriverInfoEntity = new EntityDeletionOrUpdateAdapter<DriverInfoEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final DriverInfoEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getUserId());
        if (value.getReferralCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getReferralCode());
        }
        // The id is bound twice, once for SET and once for WHERE. The row keeps its key, and an
        // entity whose id matches no row changes nothing.
        statement.bindLong(4, value.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DriverInfo` SET `id` = ?,`userId` = ?,`referralCode` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public long insert(final DriverInfoEntity entity) {
    // Room check that this blocking call is not made inside a suspending transaction; it comes
    // before beginTransaction on every write path except insertOrUpdate.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite rowid of the new row. A conflict on an existing id
      // throws here, so setTransactionSuccessful is skipped and endTransaction rolls back.
      final long _result = __insertionAdapterOfDriverInfoEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final DriverInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On an id conflict the old row is replaced, and the returned rowid is that of the freshly
      // written row.
      final long _result = __insertionAdapterOfDriverInfoEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends DriverInfoEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertList goes through the replace adapter too, so existing ids are overwritten. The
      // returned ids follow the input order, one per entity.
      final List<Long> _result = __insertionAdapterOfDriverInfoEntity_1.insertAndReturnIdsList(entityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DriverInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle executes the DELETE for this entity's id; its row count is not returned to the
      // caller.
      __deletionAdapterOfDriverInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends DriverInfoEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so a failure part way through leaves none of them
      // applied.
      __deletionAdapterOfDriverInfoEntity.handleMultiple(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DriverInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDriverInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends DriverInfoEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is updated within a single transaction; an entity whose id matches no row is
      // passed over without error.
      __updateAdapterOfDriverInfoEntity.handleMultiple(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final DriverInfoEntity driverInfo) {
    // The base class logic runs inside this transaction, so any writes it makes through this DAO
    // join it and commit or roll back together.
    __db.beginTransaction();
    try {
      super.insertOrUpdate(driverInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DriverInfoEntity getDriverInfo$core_release(final long userId) {
    // The query has no LIMIT. If several rows share the userId, only the first row the cursor
    // yields is used.
    final String _sql = "Select * From DriverInfo Where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
      final DriverInfoEntity _result;
      // With no matching row, moveToFirst is false and the method returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpReferralCode;
        if (_cursor.isNull(_cursorIndexOfReferralCode)) {
          _tmpReferralCode = null;
        } else {
          _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
        }
        _result = new DriverInfoEntity(_tmpId,_tmpUserId,_tmpReferralCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released in finally, even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<Optional<DriverInfoEntity>> observeDriverInfo(final long userId) {
    // LIMIT 1 makes each re-query read at most one row for the userId.
    final String _sql = "Select * From DriverInfo Where userId = ? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // RxRoom runs this Callable on subscription and again each time DriverInfo is invalidated, and
    // emits every result. The single bound statement is therefore reused across runs.
    return RxRoom.createObservable(__db, false, new String[]{"DriverInfo"}, new Callable<Optional<DriverInfoEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Optional<DriverInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
          final Optional<DriverInfoEntity> _result;
          if (_cursor.moveToFirst()) {
            final DriverInfoEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpReferralCode;
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpReferralCode = null;
            } else {
              _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            _item = new DriverInfoEntity(_tmpId,_tmpUserId,_tmpReferralCode);
            _result = Optional.ofNullable(_item);
          } else {
            // An empty Optional is emitted when no row exists, so subscribers see the absence
            // rather than a null value.
            _result = Optional.ofNullable(null);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * An empty list: the entity's columns are all long or String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
