/*
 * Maps PerSessionReport objects to and from the PerSessionReport table through the Room runtime.
 * The constructor builds two helpers tied to one database: an insertion adapter whose SQL and
 * bind() share a fixed order of 21 columns, and a parameterless DELETE statement reused on every
 * call. insert hands a report to the adapter, deleteAll executes the shared statement, and
 * queryAll reads every row back, turning SQL NULL into Java null field by field. All three methods
 * first assert that they are not running inside a suspending transaction, then touch the database
 * directly on the calling thread.
 */
package com.huawei.maps.businessbase.database.report;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.bean.PerSessionReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of PerSessionDao (per-session search reports kept until they are sent). Each write runs in its own transaction; each read releases its cursor and query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PerSessionDao_Impl implements PerSessionDao {
  // Database that every statement and transaction in this class runs against; both helpers created
  // in the constructor are bound to this same instance, so the DAO never mixes databases.
  public final RoomDatabase __db;

  // Turns one PerSessionReport into an INSERT OR REPLACE by binding its fields in the order of the
  // column list in createQuery; insert is its only user.
  public final EntityInsertionAdapter<PerSessionReport> __insertionAdapterOfPerSessionReport;

  // Compiled DELETE kept for reuse: acquire() lends it to deleteAll and release() hands it back,
  // so repeated calls reuse the same statement object instead of building a new one each time.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PerSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPerSessionReport = new EntityInsertionAdapter<PerSessionReport>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key is removed and the new one
        // written, rather than the insert throwing. The 21 placeholders are numbered 1 to 21 in
        // the order of this column list, and bind() below must use exactly that numbering; adding
        // or moving a column means changing both places together.
        return "INSERT OR REPLACE INTO `PerSessionReport` (`id`,`xInput`,`routeInput`,`routeId`,`routeIssub`,`routeType`,`routeContent`,`noResult`,`tsInput`,`detailInput`,`detailId`,`detailIssub`,`detailType`,`detailContent`,`detailFloor`,`singleInput`,`singleId`,`singleType`,`multiType`,`multiContent`,`tileId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PerSessionReport value) {
        // The id is bound as given, 0 included, with no mapping of 0 to NULL, so the caller
        // decides the key value. Placeholders are 1-based: id is 1, xInput is 2, and so on up to
        // tileId at 21.
        stmt.bindLong(1, value.getId());
        // Each string column follows this shape: a null field is bound with bindNull rather than
        // handed to bindString, so a report with unset fields is stored with SQL NULL in those
        // columns and reads back as null.
        if (value.getXInput() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getXInput());
        }
        if (value.getRouteInput() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRouteInput());
        }
        if (value.getRouteId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRouteId());
        }
        if (value.getRouteIssub() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRouteIssub());
        }
        if (value.getRouteType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRouteType());
        }
        if (value.getRouteContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRouteContent());
        }
        if (value.getNoResult() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNoResult());
        }
        if (value.getTsInput() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTsInput());
        }
        if (value.getDetailInput() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDetailInput());
        }
        if (value.getDetailId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDetailId());
        }
        if (value.getDetailIssub() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDetailIssub());
        }
        if (value.getDetailType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDetailType());
        }
        if (value.getDetailContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDetailContent());
        }
        if (value.getDetailFloor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDetailFloor());
        }
        if (value.getSingleInput() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSingleInput());
        }
        if (value.getSingleId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSingleId());
        }
        if (value.getSingleType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSingleType());
        }
        if (value.getMultiType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMultiType());
        }
        if (value.getMultiContent() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMultiContent());
        }
        if (value.getTileId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTileId());
        }
      }
    };
    // The DELETE takes no arguments, so the same compiled statement serves every deleteAll call
    // without any binding step.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PerSessionReport";
      }
    };
  }

  @Override
  public void insert(final PerSessionReport report) {
    // Room's guard that this blocking call is not made from inside a suspending transaction on the
    // current thread; it runs before any statement is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the write back; the exception still reaches the caller.
      __insertionAdapterOfPerSessionReport.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PerSessionReport> queryAll() {
    final String _sql = "SELECT * FROM PerSessionReport";
    // Borrows a pooled query object sized for zero arguments; it must go back through release() in
    // the finally block, or the pool would lose that object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as returned instead of a copied in-memory one, and null
    // means no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a table lacking any of these
      // columns throws here instead of reading the wrong field for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfXInput = CursorUtil.getColumnIndexOrThrow(_cursor, "xInput");
      final int _cursorIndexOfRouteInput = CursorUtil.getColumnIndexOrThrow(_cursor, "routeInput");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfRouteIssub = CursorUtil.getColumnIndexOrThrow(_cursor, "routeIssub");
      final int _cursorIndexOfRouteType = CursorUtil.getColumnIndexOrThrow(_cursor, "routeType");
      final int _cursorIndexOfRouteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "routeContent");
      final int _cursorIndexOfNoResult = CursorUtil.getColumnIndexOrThrow(_cursor, "noResult");
      final int _cursorIndexOfTsInput = CursorUtil.getColumnIndexOrThrow(_cursor, "tsInput");
      final int _cursorIndexOfDetailInput = CursorUtil.getColumnIndexOrThrow(_cursor, "detailInput");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfDetailIssub = CursorUtil.getColumnIndexOrThrow(_cursor, "detailIssub");
      final int _cursorIndexOfDetailType = CursorUtil.getColumnIndexOrThrow(_cursor, "detailType");
      final int _cursorIndexOfDetailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "detailContent");
      final int _cursorIndexOfDetailFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "detailFloor");
      final int _cursorIndexOfSingleInput = CursorUtil.getColumnIndexOrThrow(_cursor, "singleInput");
      final int _cursorIndexOfSingleId = CursorUtil.getColumnIndexOrThrow(_cursor, "singleId");
      final int _cursorIndexOfSingleType = CursorUtil.getColumnIndexOrThrow(_cursor, "singleType");
      final int _cursorIndexOfMultiType = CursorUtil.getColumnIndexOrThrow(_cursor, "multiType");
      final int _cursorIndexOfMultiContent = CursorUtil.getColumnIndexOrThrow(_cursor, "multiContent");
      final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
      // Capacity starts at the row count, so an empty table gives an empty list, never null. Rows
      // arrive in whatever order SQLite returns them, since the SELECT has no ORDER BY.
      final List<PerSessionReport> _result = new ArrayList<PerSessionReport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PerSessionReport _item = new PerSessionReport();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpXInput;
        // Each nullable column is tested with isNull first, so a SQL NULL becomes a null field on
        // the report rather than a value read from an empty column.
        if (_cursor.isNull(_cursorIndexOfXInput)) {
          _tmpXInput = null;
        } else {
          _tmpXInput = _cursor.getString(_cursorIndexOfXInput);
        }
        _item.setXInput(_tmpXInput);
        final String _tmpRouteInput;
        if (_cursor.isNull(_cursorIndexOfRouteInput)) {
          _tmpRouteInput = null;
        } else {
          _tmpRouteInput = _cursor.getString(_cursorIndexOfRouteInput);
        }
        _item.setRouteInput(_tmpRouteInput);
        final String _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        }
        _item.setRouteId(_tmpRouteId);
        final String _tmpRouteIssub;
        if (_cursor.isNull(_cursorIndexOfRouteIssub)) {
          _tmpRouteIssub = null;
        } else {
          _tmpRouteIssub = _cursor.getString(_cursorIndexOfRouteIssub);
        }
        _item.setRouteIssub(_tmpRouteIssub);
        final String _tmpRouteType;
        if (_cursor.isNull(_cursorIndexOfRouteType)) {
          _tmpRouteType = null;
        } else {
          _tmpRouteType = _cursor.getString(_cursorIndexOfRouteType);
        }
        _item.setRouteType(_tmpRouteType);
        final String _tmpRouteContent;
        if (_cursor.isNull(_cursorIndexOfRouteContent)) {
          _tmpRouteContent = null;
        } else {
          _tmpRouteContent = _cursor.getString(_cursorIndexOfRouteContent);
        }
        _item.setRouteContent(_tmpRouteContent);
        final String _tmpNoResult;
        if (_cursor.isNull(_cursorIndexOfNoResult)) {
          _tmpNoResult = null;
        } else {
          _tmpNoResult = _cursor.getString(_cursorIndexOfNoResult);
        }
        _item.setNoResult(_tmpNoResult);
        final String _tmpTsInput;
        if (_cursor.isNull(_cursorIndexOfTsInput)) {
          _tmpTsInput = null;
        } else {
          _tmpTsInput = _cursor.getString(_cursorIndexOfTsInput);
        }
        _item.setTsInput(_tmpTsInput);
        final String _tmpDetailInput;
        if (_cursor.isNull(_cursorIndexOfDetailInput)) {
          _tmpDetailInput = null;
        } else {
          _tmpDetailInput = _cursor.getString(_cursorIndexOfDetailInput);
        }
        _item.setDetailInput(_tmpDetailInput);
        final String _tmpDetailId;
        if (_cursor.isNull(_cursorIndexOfDetailId)) {
          _tmpDetailId = null;
        } else {
          _tmpDetailId = _cursor.getString(_cursorIndexOfDetailId);
        }
        _item.setDetailId(_tmpDetailId);
        final String _tmpDetailIssub;
        if (_cursor.isNull(_cursorIndexOfDetailIssub)) {
          _tmpDetailIssub = null;
        } else {
          _tmpDetailIssub = _cursor.getString(_cursorIndexOfDetailIssub);
        }
        _item.setDetailIssub(_tmpDetailIssub);
        final String _tmpDetailType;
        if (_cursor.isNull(_cursorIndexOfDetailType)) {
          _tmpDetailType = null;
        } else {
          _tmpDetailType = _cursor.getString(_cursorIndexOfDetailType);
        }
        _item.setDetailType(_tmpDetailType);
        final String _tmpDetailContent;
        if (_cursor.isNull(_cursorIndexOfDetailContent)) {
          _tmpDetailContent = null;
        } else {
          _tmpDetailContent = _cursor.getString(_cursorIndexOfDetailContent);
        }
        _item.setDetailContent(_tmpDetailContent);
        final String _tmpDetailFloor;
        if (_cursor.isNull(_cursorIndexOfDetailFloor)) {
          _tmpDetailFloor = null;
        } else {
          _tmpDetailFloor = _cursor.getString(_cursorIndexOfDetailFloor);
        }
        _item.setDetailFloor(_tmpDetailFloor);
        final String _tmpSingleInput;
        if (_cursor.isNull(_cursorIndexOfSingleInput)) {
          _tmpSingleInput = null;
        } else {
          _tmpSingleInput = _cursor.getString(_cursorIndexOfSingleInput);
        }
        _item.setSingleInput(_tmpSingleInput);
        final String _tmpSingleId;
        if (_cursor.isNull(_cursorIndexOfSingleId)) {
          _tmpSingleId = null;
        } else {
          _tmpSingleId = _cursor.getString(_cursorIndexOfSingleId);
        }
        _item.setSingleId(_tmpSingleId);
        final String _tmpSingleType;
        if (_cursor.isNull(_cursorIndexOfSingleType)) {
          _tmpSingleType = null;
        } else {
          _tmpSingleType = _cursor.getString(_cursorIndexOfSingleType);
        }
        _item.setSingleType(_tmpSingleType);
        final String _tmpMultiType;
        if (_cursor.isNull(_cursorIndexOfMultiType)) {
          _tmpMultiType = null;
        } else {
          _tmpMultiType = _cursor.getString(_cursorIndexOfMultiType);
        }
        _item.setMultiType(_tmpMultiType);
        final String _tmpMultiContent;
        if (_cursor.isNull(_cursorIndexOfMultiContent)) {
          _tmpMultiContent = null;
        } else {
          _tmpMultiContent = _cursor.getString(_cursorIndexOfMultiContent);
        }
        _item.setMultiContent(_tmpMultiContent);
        final String _tmpTileId;
        if (_cursor.isNull(_cursorIndexOfTileId)) {
          _tmpTileId = null;
        } else {
          _tmpTileId = _cursor.getString(_cursorIndexOfTileId);
        }
        _item.setTileId(_tmpTileId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on both the normal and the
      // failing path, so the pooled object is never reused while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and handed back only after it
    // ends, even if the delete throws, so the next deleteAll call finds it free.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement with no condition; on an empty table it changes nothing
      // and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns an empty list because every column here is bound and read as a plain long or string,
  // so no type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
