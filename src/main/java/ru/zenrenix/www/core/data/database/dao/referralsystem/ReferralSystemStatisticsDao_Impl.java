/*
 * Stores and reads per-user referral statistics rows in the ReferralSystemStatistics table through
 * Room. The constructor builds four statement adapters that bind an entity's fields to fixed SQL.
 * Each write method runs one adapter inside its own transaction on the shared RoomDatabase and
 * marks it successful only after the statement returns, so any exception rolls the write back.
 * Reads look rows up by userId and take at most one row, either once on the calling thread or as
 * an Observable that re-queries whenever the table changes.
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

import ru.zenrenix.www.core.data.database.entity.referralsystem.ReferralSystemStatisticsEntity;

public final class ReferralSystemStatisticsDao_Impl extends ReferralSystemStatisticsDao {
  private final RoomDatabase __db;

  /**
   * Plain insert adapter: with INSERT OR ABORT, a conflicting row makes the statement fail with an
   * exception, and the existing row is left as it was.
   */
  private final EntityInsertionAdapter<ReferralSystemStatisticsEntity> __insertionAdapterOfReferralSystemStatisticsEntity;

  /**
   * Replacing insert adapter, used by both insertWithReplace and insertList: a conflicting row is
   * removed and the new one is written in its place.
   */
  private final EntityInsertionAdapter<ReferralSystemStatisticsEntity> __insertionAdapterOfReferralSystemStatisticsEntity_1;

  private final EntityDeletionOrUpdateAdapter<ReferralSystemStatisticsEntity> __deletionAdapterOfReferralSystemStatisticsEntity;

  private final EntityDeletionOrUpdateAdapter<ReferralSystemStatisticsEntity> __updateAdapterOfReferralSystemStatisticsEntity;

  public ReferralSystemStatisticsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReferralSystemStatisticsEntity = new EntityInsertionAdapter<ReferralSystemStatisticsEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds SQL NULL for an entity whose id is 0, so such an entity is not
        // written with 0 as its id; any other id is stored as given.
        return "INSERT OR ABORT INTO `ReferralSystemStatistics` (`id`,`userId`,`invitedDriversCount`,`invitedDriversSum`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReferralSystemStatisticsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getInvitedDriversCount());
        stmt.bindDouble(4, value.getInvitedDriversSum());
      }
    };
    this.__insertionAdapterOfReferralSystemStatisticsEntity_1 = new EntityInsertionAdapter<ReferralSystemStatisticsEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ReferralSystemStatistics` (`id`,`userId`,`invitedDriversCount`,`invitedDriversSum`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReferralSystemStatisticsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getInvitedDriversCount());
        stmt.bindDouble(4, value.getInvitedDriversSum());
      }
    };
    this.__deletionAdapterOfReferralSystemStatisticsEntity = new EntityDeletionOrUpdateAdapter<ReferralSystemStatisticsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched only by id, so the other fields of the passed entity play no part in a
        // delete.
        return "DELETE FROM `ReferralSystemStatistics` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReferralSystemStatisticsEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfReferralSystemStatisticsEntity = new EntityDeletionOrUpdateAdapter<ReferralSystemStatisticsEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `ReferralSystemStatistics` SET `id` = ?,`userId` = ?,`invitedDriversCount` = ?,`invitedDriversSum` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReferralSystemStatisticsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getInvitedDriversCount());
        stmt.bindDouble(4, value.getInvitedDriversSum());
        // The id is bound twice, once in the SET list and once in the WHERE clause, so the row is
        // found by its current id and the key is written back unchanged; an entity whose id
        // matches no row updates nothing.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insert(ReferralSystemStatisticsEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the new row; on a conflict the ABORT clause throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
      long _result = __insertionAdapterOfReferralSystemStatisticsEntity.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(ReferralSystemStatisticsEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting row is replaced rather than raising an error, so the call succeeds and
      // returns the id of the newly written row.
      long _result = __insertionAdapterOfReferralSystemStatisticsEntity_1.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(List<? extends ReferralSystemStatisticsEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing adapter, not the aborting one, and returns ids in the same order as the
      // input; all rows share one transaction, so a failure part way through leaves none of them
      // written.
      List<Long> _result = __insertionAdapterOfReferralSystemStatisticsEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ReferralSystemStatisticsEntity statistics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id only; an entity with no matching row changes nothing and raises no error.
      __deletionAdapterOfReferralSystemStatisticsEntity.handle(statistics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(List<? extends ReferralSystemStatisticsEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is deleted inside the one transaction, so a failure on any of them rolls back
      // the deletes already done.
      __deletionAdapterOfReferralSystemStatisticsEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ReferralSystemStatisticsEntity statistics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReferralSystemStatisticsEntity.handle(statistics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(List<? extends ReferralSystemStatisticsEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity runs the UPDATE by id, and all of them commit together or not at all.
      __updateAdapterOfReferralSystemStatisticsEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final ReferralSystemStatisticsEntity statistics) {
    __db.beginTransaction();
    try {
      // The superclass logic runs inside this transaction, so any reads and writes it makes commit
      // together or, if it throws, are all rolled back.
      super.insertOrUpdate(statistics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReferralSystemStatisticsEntity getReferralSystemStatistics$core_release(final long userId) {
    // Because of Limit 1, if several rows share a userId, only the first one SQLite returns is
    // read.
    final String _sql = "Select * From ReferralSystemStatistics Where userId = ? Limit 1";
    // The pooled query object must be released; the finally block closes the cursor first and then
    // releases the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the order of columns in Select * does not
      // matter; a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfInvitedDriversCount = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedDriversCount");
      final int _cursorIndexOfInvitedDriversSum = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedDriversSum");
      final ReferralSystemStatisticsEntity _result;
      // When no row has this userId, the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpInvitedDriversCount;
        _tmpInvitedDriversCount = _cursor.getInt(_cursorIndexOfInvitedDriversCount);
        final float _tmpInvitedDriversSum;
        // The sum is read back with getFloat although it was bound with bindDouble, so a stored
        // value such as 0.1 is returned as the nearest float.
        _tmpInvitedDriversSum = _cursor.getFloat(_cursorIndexOfInvitedDriversSum);
        _result = new ReferralSystemStatisticsEntity(_tmpId,_tmpUserId,_tmpInvitedDriversCount,_tmpInvitedDriversSum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<Optional<ReferralSystemStatisticsEntity>> observeReferralSystemStatistics(final long userId) {
    final String _sql = "Select * From ReferralSystemStatistics Where userId = ? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The observer watches the whole table, so any write to ReferralSystemStatistics, even one for
    // another user, re-runs this query and emits the result again.
    return RxRoom.createObservable(__db, false, new String[]{"ReferralSystemStatistics"}, new Callable<Optional<ReferralSystemStatisticsEntity>>() {
      @Override
      public Optional<ReferralSystemStatisticsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfInvitedDriversCount = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedDriversCount");
          final int _cursorIndexOfInvitedDriversSum = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedDriversSum");
          final ReferralSystemStatisticsEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpInvitedDriversCount;
            _tmpInvitedDriversCount = _cursor.getInt(_cursorIndexOfInvitedDriversCount);
            final float _tmpInvitedDriversSum;
            _tmpInvitedDriversSum = _cursor.getFloat(_cursorIndexOfInvitedDriversSum);
            _result = new ReferralSystemStatisticsEntity(_tmpId,_tmpUserId,_tmpInvitedDriversCount,_tmpInvitedDriversSum);
          } else {
            _result = null;
          }
          // RxJava streams cannot carry null, so a missing row is emitted as an empty Optional.
          return Optional.ofNullable(_result);
        } finally {
          _cursor.close();
        }
      }

      // Every re-query reuses the same statement, so it is released only when the callable itself
      // is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to a primitive long, int or float.
    return Collections.emptyList();
  }
}
