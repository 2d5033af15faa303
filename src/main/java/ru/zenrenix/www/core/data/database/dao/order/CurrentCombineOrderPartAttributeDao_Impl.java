/*
 * Stores, reads and watches rows of the CurrentCombineOrderPartsAttributes table through a Room
 * database. The constructor prepares four statement adapters (insert-abort, insert-replace,
 * delete, update), and each write method runs one adapter call inside its own transaction on the
 * shared __db. getCurrentCombineOrderPartsAttributes builds an IN query sized to the given id set
 * and maps each row to an entity. observeCurrentCombineOrderPartAttributes returns an RxJava
 * Observable that re-runs a three-table left join whenever any of those tables change, and builds
 * attribute and attribute-type entities from each row using the converter fields.
 */
package ru.zenrenix.www.core.data.database.dao.order;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import ru.zenrenix.www.core.data.database.converter.ListDoubleConverter;
import ru.zenrenix.www.core.data.database.converter.MapIntMapStringStringConverter;
import ru.zenrenix.www.core.data.database.converter.MapIntStringConverter;
import ru.zenrenix.www.core.data.database.converter.MapStringStringConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.AttributeTypeConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType;
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeEntity;
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity;
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartAttributeEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentCombineOrderPartAttributeDao_Impl extends CurrentCombineOrderPartAttributeDao {
  // Database handle shared by every method; all transactions and queries in this class go through
  // it.
  private final RoomDatabase __db;

  // Used only by insert; on a key conflict the ABORT rule makes the statement fail with an
  // exception instead of overwriting the existing row.
  private final EntityInsertionAdapter<CurrentCombineOrderPartAttributeEntity> __insertionAdapterOfCurrentCombineOrderPartAttributeEntity;

  // Shared by insertWithReplace and insertList; on a key conflict REPLACE removes the existing row
  // and stores the new one in its place.
  private final EntityInsertionAdapter<CurrentCombineOrderPartAttributeEntity> __insertionAdapterWithReplace;

  // Matches rows by id alone, so only the entity's id matters when deleting.
  private final EntityDeletionOrUpdateAdapter<CurrentCombineOrderPartAttributeEntity> __deletionAdapterOfCurrentCombineOrderPartAttributeEntity;

  private final EntityDeletionOrUpdateAdapter<CurrentCombineOrderPartAttributeEntity> __updateAdapterOfCurrentCombineOrderPartAttributeEntity;

  // These converter instances are used only by the observable join query, to turn text columns of
  // Attributes and AttributeTypes into maps and lists.
  private final MapStringStringConverter __mapStringStringConverter = new MapStringStringConverter();

  private final AttributeTypeConverter __attributeTypeConverter = new AttributeTypeConverter();

  private final ListDoubleConverter __listDoubleConverter = new ListDoubleConverter();

  private final MapIntStringConverter __mapIntStringConverter = new MapIntStringConverter();

  private final MapIntMapStringStringConverter __mapIntMapStringStringConverter = new MapIntMapStringStringConverter();

  public CurrentCombineOrderPartAttributeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentCombineOrderPartAttributeEntity = new EntityInsertionAdapter<CurrentCombineOrderPartAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) passes NULL instead of an id of 0, so a new entity with id 0 lets the
        // database choose its id, while any nonzero id, for example 5, is written as given.
        return "INSERT OR ABORT INTO `CurrentCombineOrderPartsAttributes` (`id`,`remoteId`,`attributeId`,`orderPartId`,`booleanValue`,`stringValue`,`doubleValue`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          CurrentCombineOrderPartAttributeEntity value) {
        // Parameter indices 1 to 7 must follow the column order in the INSERT text above;
        // reordering one without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getAttributeId());
        stmt.bindLong(4, value.getOrderPartId());
        final int _tmp;
        // The boolean is stored as 1 or 0, and the read paths turn it back with "!= 0", so any
        // nonzero stored value reads as true.
        _tmp = value.getBooleanValue() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // stringValue is the only nullable field bound here; a null is written as SQL NULL and
        // read back as null.
        if (value.getStringValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStringValue());
        }
        // doubleValue is always bound as a number, so this column never receives NULL from this
        // adapter.
        stmt.bindDouble(7, value.getDoubleValue());
      }
    };
    this.__insertionAdapterWithReplace = new EntityInsertionAdapter<CurrentCombineOrderPartAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same bindings as the ABORT adapter; only the conflict rule differs.
        return "INSERT OR REPLACE INTO `CurrentCombineOrderPartsAttributes` (`id`,`remoteId`,`attributeId`,`orderPartId`,`booleanValue`,`stringValue`,`doubleValue`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          CurrentCombineOrderPartAttributeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getAttributeId());
        stmt.bindLong(4, value.getOrderPartId());
        final int _tmp;
        _tmp = value.getBooleanValue() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getStringValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStringValue());
        }
        stmt.bindDouble(7, value.getDoubleValue());
      }
    };
    this.__deletionAdapterOfCurrentCombineOrderPartAttributeEntity = new EntityDeletionOrUpdateAdapter<CurrentCombineOrderPartAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rows with no matching id are simply not affected; no error is raised.
        return "DELETE FROM `CurrentCombineOrderPartsAttributes` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          CurrentCombineOrderPartAttributeEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCurrentCombineOrderPartAttributeEntity = new EntityDeletionOrUpdateAdapter<CurrentCombineOrderPartAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column, id included, is rewritten, and the WHERE clause uses the same id, so the
        // row keeps its key and only its other values change.
        return "UPDATE OR ABORT `CurrentCombineOrderPartsAttributes` SET `id` = ?,`remoteId` = ?,`attributeId` = ?,`orderPartId` = ?,`booleanValue` = ?,`stringValue` = ?,`doubleValue` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          CurrentCombineOrderPartAttributeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getAttributeId());
        stmt.bindLong(4, value.getOrderPartId());
        final int _tmp;
        _tmp = value.getBooleanValue() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getStringValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStringValue());
        }
        stmt.bindDouble(7, value.getDoubleValue());
        // Parameter 8 feeds the WHERE clause; it reuses the entity's own id, so the update can
        // never move a row to another id.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public long insert(final CurrentCombineOrderPartAttributeEntity entity) {
    // Room check that the call is not made from inside a suspending transaction, where this
    // blocking transaction could not join correctly.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row; if ABORT raises on a conflict,
      // setTransactionSuccessful is skipped and the transaction rolls back.
      long _result = __insertionAdapterOfCurrentCombineOrderPartAttributeEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending without a prior setTransactionSuccessful rolls back, so any exception in the try
      // leaves the table unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final CurrentCombineOrderPartAttributeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned id is that of the newly stored row, even when it replaced an existing one.
      long _result = __insertionAdapterWithReplace.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends CurrentCombineOrderPartAttributeEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, not the ABORT one, and returns one id per element in list order;
      // all rows commit together or none do.
      List<Long> _result = __insertionAdapterWithReplace.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CurrentCombineOrderPartAttributeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows from handle is dropped, so deleting an entity that no longer
      // exists passes silently.
      __deletionAdapterOfCurrentCombineOrderPartAttributeEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends CurrentCombineOrderPartAttributeEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction; if one fails, the whole list is rolled back.
      __deletionAdapterOfCurrentCombineOrderPartAttributeEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CurrentCombineOrderPartAttributeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCurrentCombineOrderPartAttributeEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends CurrentCombineOrderPartAttributeEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with deleteList, every update in the list commits together or not at all; ids with no
      // row are skipped without error.
      __updateAdapterOfCurrentCombineOrderPartAttributeEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCurrentCombineOrderPartsAttributes(final Set<Long> orderPartIds,
      final List<CurrentCombineOrderPartAttributeEntity> list) {
    // Wraps the superclass body in one transaction, so whatever it writes commits or rolls back as
    // a unit; write methods of this class called from it open nested transactions inside this one.
    __db.beginTransaction();
    try {
      super.updateCurrentCombineOrderPartsAttributes(orderPartIds, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CurrentCombineOrderPartAttributeEntity> getCurrentCombineOrderPartsAttributes$core_release(
      final Set<Long> orderPartsIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The query text grows with the input: a set {3, 7} gives "... in (?,?)" bound with 3 and 7,
    // and an empty set gives "in ()", which SQLite accepts and matches no rows.
    _stringBuilder.append("Select * From CurrentCombineOrderPartsAttributes Where orderPartId in (");
    final int _inputSize = orderPartsIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The argument count must equal the number of placeholders appended just above, or binding
    // would go out of range.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    // Binding follows the set's iteration order, which is harmless because IN ignores order.
    for (Long _item : orderPartsIds) {
      // A null element is bound as SQL NULL, which never equals any orderPartId, so it adds no
      // rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // This read is not wrapped in a transaction and has no cancellation signal; it runs once and
    // returns a snapshot.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because SELECT * follows the table's schema order;
      // a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeId");
      final int _cursorIndexOfOrderPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPartId");
      final int _cursorIndexOfBooleanValue = CursorUtil.getColumnIndexOrThrow(_cursor, "booleanValue");
      final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
      final int _cursorIndexOfDoubleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "doubleValue");
      // The list is sized from the row count up front, so it does not grow while the rows are
      // copied in.
      final List<CurrentCombineOrderPartAttributeEntity> _result = new ArrayList<CurrentCombineOrderPartAttributeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentCombineOrderPartAttributeEntity _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final long _tmpAttributeId;
        _tmpAttributeId = _cursor.getLong(_cursorIndexOfAttributeId);
        final long _tmpOrderPartId;
        _tmpOrderPartId = _cursor.getLong(_cursorIndexOfOrderPartId);
        final boolean _tmpBooleanValue;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBooleanValue);
        _tmpBooleanValue = _tmp != 0;
        final String _tmpStringValue;
        if (_cursor.isNull(_cursorIndexOfStringValue)) {
          _tmpStringValue = null;
        } else {
          _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
        }
        final double _tmpDoubleValue;
        _tmpDoubleValue = _cursor.getDouble(_cursorIndexOfDoubleValue);
        // Constructor arguments follow the entity's own field order: id, remoteId, attributeId,
        // orderPartId, booleanValue, stringValue, doubleValue.
        _item_1 = new CurrentCombineOrderPartAttributeEntity(_tmpId,_tmpRemoteId,_tmpAttributeId,_tmpOrderPartId,_tmpBooleanValue,_tmpStringValue,_tmpDoubleValue);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the statement to Room's
      // pool even if mapping throws; it must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<List<CurrentOrderAttributeRelation>> observeCurrentCombineOrderPartAttributes(
      final long orderPartId) {
    // Left joins keep every attribute row of the order part even when no Attributes or
    // AttributeTypes row matches; the attr_ and attrtype_ aliases keep the two id columns and
    // other same-named columns apart.
    final String _sql = "Select \n"
            + "             CurrentCombineOrderPartsAttributes.booleanValue,\n"
            + "             CurrentCombineOrderPartsAttributes.stringValue,\n"
            + "             CurrentCombineOrderPartsAttributes.doubleValue,\n"
            + "             Attributes.id as attr_id,\n"
            + "             Attributes.remoteId as attr_remoteId,\n"
            + "             Attributes.name as attr_name,\n"
            + "             Attributes.nameTranslations as attr_nameTranslations,\n"
            + "             Attributes.sum as attr_sum,\n"
            + "             Attributes.percent as attr_percent,\n"
            + "             Attributes.shortName as attr_shortName,\n"
            + "             Attributes.shortNameColor as attr_shortNameColor,\n"
            + "             Attributes.isGlobal as attr_isGlobal,\n"
            + "             Attributes.isHidden as attr_isHidden,\n"
            + "             Attributes.typeId as attr_typeId,\n"
            + "             AttributeTypes.id as attrtype_id,\n"
            + "             AttributeTypes.type as attrtype_type,\n"
            + "             AttributeTypes.numberFractionLength as attrtype_numberFractionLength,\n"
            + "             AttributeTypes.numberStep as attrtype_numberStep,\n"
            + "             AttributeTypes.numberMinValue as attrtype_numberMinValue,\n"
            + "             AttributeTypes.numberMaxValue as attrtype_numberMaxValue,\n"
            + "             AttributeTypes.numberList as attrtype_numberList,\n"
            + "             AttributeTypes.stringMaxLength as attrtype_stringMaxLength,\n"
            + "             AttributeTypes.enumList as attrtype_enumList,\n"
            + "             AttributeTypes.enumListTranslations as attrtype_enumListTranslations,             \n"
            + "             AttributeTypes.dateTimeIsShowSeconds as attrtype_dateTimeIsShowSeconds\n"
            + "        From CurrentCombineOrderPartsAttributes\n"
            + "            Left join Attributes On CurrentCombineOrderPartsAttributes.attributeId = Attributes.id\n"
            + "            Left join AttributeTypes On Attributes.typeId = AttributeTypes.id\n"
            + "        Where CurrentCombineOrderPartsAttributes.orderPartId = ?";
    // The statement is acquired and bound once here, then reused by every re-run of the callable,
    // so it is released only in finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderPartId);
    // Room emits the query result on subscription and re-runs the callable whenever any of the
    // three listed tables changes, so edits to attribute definitions or types also refresh
    // subscribers.
    return RxRoom.createObservable(__db, true, new String[]{"CurrentCombineOrderPartsAttributes","Attributes","AttributeTypes"}, new Callable<List<CurrentOrderAttributeRelation>>() {
      @Override
      public List<CurrentOrderAttributeRelation> call() throws Exception {
        // Reading inside a transaction keeps the cursor's rows consistent across the three joined
        // tables while they are copied out.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // These fixed positions must match the SELECT list order above; adding, removing or
            // reordering a selected column means renumbering every index that follows it.
            final int _cursorIndexOfBooleanValue = 0;
            final int _cursorIndexOfStringValue = 1;
            final int _cursorIndexOfDoubleValue = 2;
            final int _cursorIndexOfId = 3;
            final int _cursorIndexOfRemoteId = 4;
            final int _cursorIndexOfName = 5;
            final int _cursorIndexOfNameTranslations = 6;
            final int _cursorIndexOfSum = 7;
            final int _cursorIndexOfPercent = 8;
            final int _cursorIndexOfShortName = 9;
            final int _cursorIndexOfShortNameColor = 10;
            final int _cursorIndexOfIsGlobal = 11;
            final int _cursorIndexOfIsHidden = 12;
            final int _cursorIndexOfTypeId = 13;
            // Position 14 is AttributeTypes.id, kept separate from Attributes.id at position 3.
            final int _cursorIndexOfId_1 = 14;
            final int _cursorIndexOfType = 15;
            final int _cursorIndexOfNumberFractionLength = 16;
            final int _cursorIndexOfNumberStep = 17;
            final int _cursorIndexOfNumberMinValue = 18;
            final int _cursorIndexOfNumberMaxValue = 19;
            final int _cursorIndexOfNumberList = 20;
            final int _cursorIndexOfStringMaxLength = 21;
            final int _cursorIndexOfEnumList = 22;
            final int _cursorIndexOfEnumListTranslations = 23;
            final int _cursorIndexOfDateTimeIsShowSeconds = 24;
            final List<CurrentOrderAttributeRelation> _result = new ArrayList<CurrentOrderAttributeRelation>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CurrentOrderAttributeRelation _item;
              final AttributeEntity _tmpAttribute;
              final AttributeTypeEntity _tmpType;
              final boolean _tmpBooleanValue;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBooleanValue);
              _tmpBooleanValue = _tmp != 0;
              final String _tmpStringValue;
              if (_cursor.isNull(_cursorIndexOfStringValue)) {
                _tmpStringValue = null;
              } else {
                _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
              }
              final double _tmpDoubleValue;
              _tmpDoubleValue = _cursor.getDouble(_cursorIndexOfDoubleValue);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpRemoteId;
              _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfNameTranslations)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfNameTranslations);
              }
              final Map<String, String> _tmpNameTranslations;
              // nameTranslations is stored as text and turned into a map by the converter; a NULL
              // column is passed to it as null.
              _tmpNameTranslations = __mapStringStringConverter.toMap(_tmp_1);
              final float _tmpSum;
              _tmpSum = _cursor.getFloat(_cursorIndexOfSum);
              final float _tmpPercent;
              _tmpPercent = _cursor.getFloat(_cursorIndexOfPercent);
              final String _tmpShortName;
              if (_cursor.isNull(_cursorIndexOfShortName)) {
                _tmpShortName = null;
              } else {
                _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              }
              final int _tmpShortNameColor;
              _tmpShortNameColor = _cursor.getInt(_cursorIndexOfShortNameColor);
              final boolean _tmpIsGlobal;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGlobal);
              _tmpIsGlobal = _tmp_2 != 0;
              final boolean _tmpIsHidden;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
              _tmpIsHidden = _tmp_3 != 0;
              final long _tmpTypeId;
              _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
              // AttributeEntity takes nameTranslations as its last argument, unlike the column
              // order, so the arguments are not a straight copy of the SELECT list.
              _tmpAttribute = new AttributeEntity(_tmpId,_tmpRemoteId,_tmpName,_tmpSum,_tmpPercent,_tmpShortName,_tmpShortNameColor,_tmpIsGlobal,_tmpIsHidden,_tmpTypeId,_tmpNameTranslations);
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final DBAttributeType _tmpType_1;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfType);
              // The attribute type is stored as an int and mapped to the DBAttributeType enum by
              // the converter.
              _tmpType_1 = __attributeTypeConverter.intToDBAttributeType(_tmp_4);
              final int _tmpNumberFractionLength;
              _tmpNumberFractionLength = _cursor.getInt(_cursorIndexOfNumberFractionLength);
              final double _tmpNumberStep;
              _tmpNumberStep = _cursor.getDouble(_cursorIndexOfNumberStep);
              final double _tmpNumberMinValue;
              _tmpNumberMinValue = _cursor.getDouble(_cursorIndexOfNumberMinValue);
              final double _tmpNumberMaxValue;
              _tmpNumberMaxValue = _cursor.getDouble(_cursorIndexOfNumberMaxValue);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfNumberList)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfNumberList);
              }
              final List<Double> _tmpNumberList;
              // numberList, enumList and enumListTranslations each go from text to a collection
              // through their own converter, in the same way as nameTranslations.
              _tmpNumberList = __listDoubleConverter.toList(_tmp_5);
              final int _tmpStringMaxLength;
              _tmpStringMaxLength = _cursor.getInt(_cursorIndexOfStringMaxLength);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfEnumList)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfEnumList);
              }
              final Map<Integer, String> _tmpEnumList;
              _tmpEnumList = __mapIntStringConverter.toMap(_tmp_6);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfEnumListTranslations)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfEnumListTranslations);
              }
              final Map<Integer, Map<String, String>> _tmpEnumListTranslations;
              _tmpEnumListTranslations = __mapIntMapStringStringConverter.toMap(_tmp_7);
              final boolean _tmpDateTimeIsShowSeconds;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfDateTimeIsShowSeconds);
              _tmpDateTimeIsShowSeconds = _tmp_8 != 0;
              // AttributeTypeEntity receives enumListTranslations after dateTimeIsShowSeconds,
              // again differing from the column order.
              _tmpType = new AttributeTypeEntity(_tmpId_1,_tmpType_1,_tmpNumberFractionLength,_tmpNumberStep,_tmpNumberMinValue,_tmpNumberMaxValue,_tmpNumberList,_tmpStringMaxLength,_tmpEnumList,_tmpDateTimeIsShowSeconds,_tmpEnumListTranslations);
              // Each relation pairs the joined attribute and type with this order part's own
              // boolean, string and double values, one relation per
              // CurrentCombineOrderPartsAttributes row.
              _item = new CurrentOrderAttributeRelation(_tmpAttribute,_tmpType,_tmpBooleanValue,_tmpStringValue,_tmpDoubleValue);
              _result.add(_item);
            }
            // The transaction only reads, so marking it successful just ends it without rolling
            // back; nothing is written.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed after every run, while the statement stays bound for the next
            // change notification.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement is released only when the callable itself is finalized, because
        // every re-query until then still needs it.
        _statement.release();
      }
    });
  }

  // Returns an empty list: every converter this class uses is created as its own field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
