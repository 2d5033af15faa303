/*
 * Keeps referral-system settings rows in the ReferralSystemSettings table through Room and exposes
 * them both as a one-off read and as a live stream. The constructor builds four statements on the
 * shared database: an insert that aborts on conflict, a replacing insert used by insertWithReplace
 * and insertList, a delete by id, and an update by id. Each write wraps its statement or batch in
 * a transaction that commits only when setTransactionSuccessful is reached, so a batch lands whole
 * or not at all. Both reads take the first row of the table and map it column by column.
 * observeReferralSystemSettings repeats that mapping each time the table changes.
 */
package ru.zenrenix.www.core.data.database.dao.referralsystem;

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

import ru.zenrenix.www.core.data.database.entity.referralsystem.ReferralSystemSettingsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReferralSystemSettingsDao_Impl extends ReferralSystemSettingsDao {
  // Database shared by all four adapters and by every query and transaction here.
  private final RoomDatabase __db;

  // Insert with OR ABORT: a row whose id already exists makes the call throw instead of changing
  // data. Used only by insert.
  private final EntityInsertionAdapter<ReferralSystemSettingsEntity> __insertionAdapterOfReferralSystemSettingsEntity;

  // Insert with OR REPLACE: an existing row with the same id is deleted and the new one written,
  // so the call succeeds where insert would fail. Used by insertWithReplace and insertList.
  private final EntityInsertionAdapter<ReferralSystemSettingsEntity> __insertionAdapterOfReferralSystemSettingsEntity_1;

  private final EntityDeletionOrUpdateAdapter<ReferralSystemSettingsEntity> __deletionAdapterOfReferralSystemSettingsEntity;

  private final EntityDeletionOrUpdateAdapter<ReferralSystemSettingsEntity> __updateAdapterOfReferralSystemSettingsEntity;

  public ReferralSystemSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReferralSystemSettingsEntity = new EntityInsertionAdapter<ReferralSystemSettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif maps an id of 0 to NULL, letting SQLite assign a fresh key when id is the integer
        // primary key; the replacing insert below applies the same rule.
        return "INSERT OR ABORT INTO `ReferralSystemSettings` (`id`,`isUsedReferralSystem`,`driverSum`,`driverPercent`,`driverDynamicPriority`,`driverDynamicPriorityTime`,`driverOrdersCount`,`invitedDriverSum`,`invitedDriverDynamicPriority`,`invitedDriverDynamicPriorityTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReferralSystemSettingsEntity value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // Stored as 1 or 0; the reads below treat any nonzero value as true.
        _tmp = value.isUsedReferralSystem() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The sums and the percent are bound as doubles and read back with getFloat, so each value
        // round-trips through float precision.
        stmt.bindDouble(3, value.getDriverSum());
        stmt.bindDouble(4, value.getDriverPercent());
        stmt.bindLong(5, value.getDriverDynamicPriority());
        stmt.bindLong(6, value.getDriverDynamicPriorityTime());
        stmt.bindLong(7, value.getDriverOrdersCount());
        stmt.bindDouble(8, value.getInvitedDriverSum());
        stmt.bindLong(9, value.getInvitedDriverDynamicPriority());
        stmt.bindLong(10, value.getInvitedDriverDynamicPriorityTime());
      }
    };
    this.__insertionAdapterOfReferralSystemSettingsEntity_1 = new EntityInsertionAdapter<ReferralSystemSettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Differs from the first insert only in its conflict clause; the bindings below match it
        // column for column.
        return "INSERT OR REPLACE INTO `ReferralSystemSettings` (`id`,`isUsedReferralSystem`,`driverSum`,`driverPercent`,`driverDynamicPriority`,`driverDynamicPriorityTime`,`driverOrdersCount`,`invitedDriverSum`,`invitedDriverDynamicPriority`,`invitedDriverDynamicPriorityTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReferralSystemSettingsEntity value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isUsedReferralSystem() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindDouble(3, value.getDriverSum());
        stmt.bindDouble(4, value.getDriverPercent());
        stmt.bindLong(5, value.getDriverDynamicPriority());
        stmt.bindLong(6, value.getDriverDynamicPriorityTime());
        stmt.bindLong(7, value.getDriverOrdersCount());
        stmt.bindDouble(8, value.getInvitedDriverSum());
        stmt.bindLong(9, value.getInvitedDriverDynamicPriority());
        stmt.bindLong(10, value.getInvitedDriverDynamicPriorityTime());
      }
    };
    // Delete by id only; the other field values on the passed entity play no part.
    this.__deletionAdapterOfReferralSystemSettingsEntity = new EntityDeletionOrUpdateAdapter<ReferralSystemSettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `ReferralSystemSettings` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReferralSystemSettingsEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update matched by id: id is bound as the new value (index 1) and again in WHERE (index 11),
    // so the key stays the same and only the other nine columns change.
    this.__updateAdapterOfReferralSystemSettingsEntity = new EntityDeletionOrUpdateAdapter<ReferralSystemSettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `ReferralSystemSettings` SET `id` = ?,`isUsedReferralSystem` = ?,`driverSum` = ?,`driverPercent` = ?,`driverDynamicPriority` = ?,`driverDynamicPriorityTime` = ?,`driverOrdersCount` = ?,`invitedDriverSum` = ?,`invitedDriverDynamicPriority` = ?,`invitedDriverDynamicPriorityTime` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReferralSystemSettingsEntity value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isUsedReferralSystem() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindDouble(3, value.getDriverSum());
        stmt.bindDouble(4, value.getDriverPercent());
        stmt.bindLong(5, value.getDriverDynamicPriority());
        stmt.bindLong(6, value.getDriverDynamicPriorityTime());
        stmt.bindLong(7, value.getDriverOrdersCount());
        stmt.bindDouble(8, value.getInvitedDriverSum());
        stmt.bindLong(9, value.getInvitedDriverDynamicPriority());
        stmt.bindLong(10, value.getInvitedDriverDynamicPriorityTime());
        // An entity whose id has no row changes nothing and raises no error.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public long insert(final ReferralSystemSettingsEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a conflicting id this throws, and endTransaction then rolls back without committing.
      long _result = __insertionAdapterOfReferralSystemSettingsEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final ReferralSystemSettingsEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE the returned row id is that of the freshly written row, even when it took the
      // place of an existing one.
      long _result = __insertionAdapterOfReferralSystemSettingsEntity_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends ReferralSystemSettingsEntity> settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction; the result holds one row id per item in input order.
      List<Long> _result = __insertionAdapterOfReferralSystemSettingsEntity_1.insertAndReturnIdsList(settings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReferralSystemSettingsEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is dropped, so deleting an entity whose id has no row is a
      // silent no-op.
      __deletionAdapterOfReferralSystemSettingsEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends ReferralSystemSettingsEntity> settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is deleted by id inside the one transaction, so a failure part-way through
      // leaves none of them deleted.
      __deletionAdapterOfReferralSystemSettingsEntity.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReferralSystemSettingsEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count is discarded, so callers cannot tell whether a row with this id existed.
      __updateAdapterOfReferralSystemSettingsEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends ReferralSystemSettingsEntity> settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item is updated in one transaction; items without a matching row are skipped without
      // error.
      __updateAdapterOfReferralSystemSettingsEntity.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final ReferralSystemSettingsEntity settings) {
    // Runs the superclass logic inside a single transaction; a throw before
    // setTransactionSuccessful makes endTransaction undo every database step it took.
    __db.beginTransaction();
    try {
      ReferralSystemSettingsDao_Impl.super.insertOrUpdate(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReferralSystemSettingsEntity getReferralSystemSettings$core_release() {
    // Returns a single row; with no ORDER BY, which row comes back when several exist is not
    // fixed.
    final String _sql = "Select * From ReferralSystemSettings Limit 1";
    // Zero bind arguments; the pooled query object is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws rather than reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsUsedReferralSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedReferralSystem");
      final int _cursorIndexOfDriverSum = CursorUtil.getColumnIndexOrThrow(_cursor, "driverSum");
      final int _cursorIndexOfDriverPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPercent");
      final int _cursorIndexOfDriverDynamicPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "driverDynamicPriority");
      final int _cursorIndexOfDriverDynamicPriorityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverDynamicPriorityTime");
      final int _cursorIndexOfDriverOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOrdersCount");
      final int _cursorIndexOfInvitedDriverSum = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedDriverSum");
      final int _cursorIndexOfInvitedDriverDynamicPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedDriverDynamicPriority");
      final int _cursorIndexOfInvitedDriverDynamicPriorityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedDriverDynamicPriorityTime");
      final ReferralSystemSettingsEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpIsUsedReferralSystem;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUsedReferralSystem);
        _tmpIsUsedReferralSystem = _tmp != 0;
        final float _tmpDriverSum;
        _tmpDriverSum = _cursor.getFloat(_cursorIndexOfDriverSum);
        final float _tmpDriverPercent;
        _tmpDriverPercent = _cursor.getFloat(_cursorIndexOfDriverPercent);
        final int _tmpDriverDynamicPriority;
        _tmpDriverDynamicPriority = _cursor.getInt(_cursorIndexOfDriverDynamicPriority);
        final int _tmpDriverDynamicPriorityTime;
        _tmpDriverDynamicPriorityTime = _cursor.getInt(_cursorIndexOfDriverDynamicPriorityTime);
        final int _tmpDriverOrdersCount;
        _tmpDriverOrdersCount = _cursor.getInt(_cursorIndexOfDriverOrdersCount);
        final float _tmpInvitedDriverSum;
        _tmpInvitedDriverSum = _cursor.getFloat(_cursorIndexOfInvitedDriverSum);
        final int _tmpInvitedDriverDynamicPriority;
        _tmpInvitedDriverDynamicPriority = _cursor.getInt(_cursorIndexOfInvitedDriverDynamicPriority);
        final int _tmpInvitedDriverDynamicPriorityTime;
        _tmpInvitedDriverDynamicPriorityTime = _cursor.getInt(_cursorIndexOfInvitedDriverDynamicPriorityTime);
        _result = new ReferralSystemSettingsEntity(_tmpId,_tmpIsUsedReferralSystem,_tmpDriverSum,_tmpDriverPercent,_tmpDriverDynamicPriority,_tmpDriverDynamicPriorityTime,_tmpDriverOrdersCount,_tmpInvitedDriverSum,_tmpInvitedDriverDynamicPriority,_tmpInvitedDriverDynamicPriorityTime);
      } else {
        // An empty table yields null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<Optional<ReferralSystemSettingsEntity>> observeReferralSystemSettings() {
    final String _sql = "Select * From ReferralSystemSettings Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable on subscription and again whenever a write invalidates the
    // ReferralSystemSettings table, emitting a fresh value each time; false means the query is not
    // run inside a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"ReferralSystemSettings"}, new Callable<Optional<ReferralSystemSettingsEntity>>() {
      @Override
      public Optional<ReferralSystemSettingsEntity> call() throws Exception {
        // Each run opens its own cursor and closes it in finally, while the query object is kept
        // and reused across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsUsedReferralSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedReferralSystem");
          final int _cursorIndexOfDriverSum = CursorUtil.getColumnIndexOrThrow(_cursor, "driverSum");
          final int _cursorIndexOfDriverPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPercent");
          final int _cursorIndexOfDriverDynamicPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "driverDynamicPriority");
          final int _cursorIndexOfDriverDynamicPriorityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverDynamicPriorityTime");
          final int _cursorIndexOfDriverOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOrdersCount");
          final int _cursorIndexOfInvitedDriverSum = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedDriverSum");
          final int _cursorIndexOfInvitedDriverDynamicPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedDriverDynamicPriority");
          final int _cursorIndexOfInvitedDriverDynamicPriorityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedDriverDynamicPriorityTime");
          final ReferralSystemSettingsEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsUsedReferralSystem;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUsedReferralSystem);
            _tmpIsUsedReferralSystem = _tmp != 0;
            final float _tmpDriverSum;
            _tmpDriverSum = _cursor.getFloat(_cursorIndexOfDriverSum);
            final float _tmpDriverPercent;
            _tmpDriverPercent = _cursor.getFloat(_cursorIndexOfDriverPercent);
            final int _tmpDriverDynamicPriority;
            _tmpDriverDynamicPriority = _cursor.getInt(_cursorIndexOfDriverDynamicPriority);
            final int _tmpDriverDynamicPriorityTime;
            _tmpDriverDynamicPriorityTime = _cursor.getInt(_cursorIndexOfDriverDynamicPriorityTime);
            final int _tmpDriverOrdersCount;
            _tmpDriverOrdersCount = _cursor.getInt(_cursorIndexOfDriverOrdersCount);
            final float _tmpInvitedDriverSum;
            _tmpInvitedDriverSum = _cursor.getFloat(_cursorIndexOfInvitedDriverSum);
            final int _tmpInvitedDriverDynamicPriority;
            _tmpInvitedDriverDynamicPriority = _cursor.getInt(_cursorIndexOfInvitedDriverDynamicPriority);
            final int _tmpInvitedDriverDynamicPriorityTime;
            _tmpInvitedDriverDynamicPriorityTime = _cursor.getInt(_cursorIndexOfInvitedDriverDynamicPriorityTime);
            _result = new ReferralSystemSettingsEntity(_tmpId,_tmpIsUsedReferralSystem,_tmpDriverSum,_tmpDriverPercent,_tmpDriverDynamicPriority,_tmpDriverDynamicPriorityTime,_tmpDriverOrdersCount,_tmpInvitedDriverSum,_tmpInvitedDriverDynamicPriority,_tmpInvitedDriverDynamicPriorityTime);
          } else {
            _result = null;
          }
          // Wrapped in Optional because an RxJava Observable cannot emit null; an empty table
          // emits Optional.empty().
          return Optional.ofNullable(_result);
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this callable is finalized, since every re-run of
      // the observable needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed: every column maps to a long, int, float or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
