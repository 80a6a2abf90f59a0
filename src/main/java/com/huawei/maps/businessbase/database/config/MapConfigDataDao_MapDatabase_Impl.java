/*
 * Carries out the MapConfigDataDao operations on the RoomDatabase passed to its constructor, with
 * code that matches MapConfigDataDao_MapDatabaseEncrypted_Impl statement for statement, so a
 * change to one needs the same change in the other to keep them alike. Insert, delete and update
 * each run in their own transaction after asserting that no suspending transaction is open, and a
 * thrown exception leaves the transaction unmarked so it rolls back. Queries bind arguments into
 * pooled RoomSQLiteQuery objects, copy cursor columns into new entities and close the cursor and
 * release the query in finally blocks.
 */
package com.huawei.maps.businessbase.database.config;

import android.database.Cursor;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class MapConfigDataDao_MapDatabase_Impl implements MapConfigDataDao {
  // Every adapter and shared statement below is bound to this database, which also opens the
  // transactions.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<MapConfigData> mapConfigDataInsertionAdapter;

  public final EntityInsertionAdapter<MapConfigWithAccountData> mapConfigWithAccountDataInsertionAdapter;

  public final EntityDeletionOrUpdateAdapter<MapConfigData> mapConfigDataDeletionAdapter;

  public final SharedSQLiteStatement updateBusinessDataStatement;

  public final SharedSQLiteStatement deleteAccountDataStatement;

  public MapConfigDataDao_MapDatabase_Impl(RoomDatabase database) {
    this.database = database;
    this.mapConfigDataInsertionAdapter = new EntityInsertionAdapter<MapConfigData>(database) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, letting SQLite pick the key; inserting an id
        // already present fails under OR ABORT.
        return "INSERT OR ABORT INTO `MapConfigData` (`id`,`businessType`,`businessData`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapConfigData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBusinessType());
        // Null payloads go in as SQL NULL through bindNull.
        if (value.getBusinessData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessData());
        }
      }
    };
    this.mapConfigWithAccountDataInsertionAdapter = new EntityInsertionAdapter<MapConfigWithAccountData>(database) {
      @Override
      public String createQuery() {
        // A colliding key replaces the stored row rather than raising an error.
        return "INSERT OR REPLACE INTO `MapConfigWithAccountData` (`businessKey`,`businessType`,`isLogin`,`businessValue`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapConfigWithAccountData value) {
        if (value.getBusinessKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBusinessKey());
        }
        stmt.bindLong(2, value.getBusinessType());
        final int _tmp;
        // true is written as 1 and false as 0; the reader treats any non-zero value as true.
        _tmp = value.isLogin() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getBusinessValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBusinessValue());
        }
      }
    };
    this.mapConfigDataDeletionAdapter = new EntityDeletionOrUpdateAdapter<MapConfigData>(database) {
      @Override
      public String createQuery() {
        // Rows are matched by id only; the businessType and businessData of the passed entity play
        // no part.
        return "DELETE FROM `MapConfigData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapConfigData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateBusinessDataStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update MapConfigData set businessData = ? where businessType = ? ";
        return _query;
      }
    };
    this.deleteAccountDataStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from MapConfigWithAccountData where businessType = ?";
        return _query;
      }
    };
  }

  @Override
  public MapConfigData findByBusinessType(int businessType) {
    final String _sql = "select * from MapConfigData where businessType = ?";
    // Borrows a one-argument query from Room's pool, handed back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, businessType);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
      final int _cursorIndexOfBusinessData = CursorUtil.getColumnIndexOrThrow(_cursor, "businessData");
      final MapConfigData _result;
      // Maps just the first row; extra rows for the same businessType are skipped and an empty
      // result returns null.
      if(_cursor.moveToFirst()) {
        _result = new MapConfigData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpBusinessType;
        _tmpBusinessType = _cursor.getInt(_cursorIndexOfBusinessType);
        _result.setBusinessType(_tmpBusinessType);
        final String _tmpBusinessData;
        if (_cursor.isNull(_cursorIndexOfBusinessData)) {
          _tmpBusinessData = null;
        } else {
          _tmpBusinessData = _cursor.getString(_cursorIndexOfBusinessData);
        }
        _result.setBusinessData(_tmpBusinessData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if getColumnIndexOrThrow fails, so the cursor is closed and the query returned
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateBusinessData(String businessData, int businessType) {
    this.database.assertNotSuspendingTransaction();
    // Acquired from the shared statement and released after endTransaction so later calls can
    // reuse it.
    final SupportSQLiteStatement _stmt = updateBusinessDataStatement.acquire();
    int _argIndex = 1;
    if (businessData == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessData);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, businessType);
    // The update is wrapped in a transaction; an exception skips setTransactionSuccessful so the
    // change is rolled back, while zero matching rows simply changes nothing.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateBusinessDataStatement.release(_stmt);
    }
  }

  @Override
  public void insert(MapConfigData... config) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole array goes in under one transaction; one failed row rolls back every row
      // inserted before it.
      mapConfigDataInsertionAdapter.insert(config);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int delete(MapConfigData... config) {
    this.database.assertNotSuspendingTransaction();
    int _total = 0;
    this.database.beginTransaction();
    try {
      // The total is the number of rows really deleted, so passing three entities of which two
      // exist gives 2.
      _total +=mapConfigDataDeletionAdapter.handleMultiple(config);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<MapConfigWithAccountData> getAllWithAccountData() {
    final String _sql = "select * from MapConfigWithAccountData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfBusinessKey = CursorUtil.getColumnIndexOrThrow(_cursor, "businessKey");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
      final int _cursorIndexOfIsLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogin");
      final int _cursorIndexOfBusinessValue = CursorUtil.getColumnIndexOrThrow(_cursor, "businessValue");
      // Presized from the cursor count; with no rows the method returns an empty list rather than
      // null.
      final List<MapConfigWithAccountData> _result = new ArrayList<MapConfigWithAccountData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MapConfigWithAccountData _item;
        _item = new MapConfigWithAccountData();
        final String _tmpBusinessKey;
        if (_cursor.isNull(_cursorIndexOfBusinessKey)) {
          _tmpBusinessKey = null;
        } else {
          _tmpBusinessKey = _cursor.getString(_cursorIndexOfBusinessKey);
        }
        _item.setBusinessKey(_tmpBusinessKey);
        final int _tmpBusinessType;
        _tmpBusinessType = _cursor.getInt(_cursorIndexOfBusinessType);
        _item.setBusinessType(_tmpBusinessType);
        final boolean _tmpIsLogin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLogin);
        _tmpIsLogin = _tmp != 0;
        _item.setLogin(_tmpIsLogin);
        final String _tmpBusinessValue;
        if (_cursor.isNull(_cursorIndexOfBusinessValue)) {
          _tmpBusinessValue = null;
        } else {
          _tmpBusinessValue = _cursor.getString(_cursorIndexOfBusinessValue);
        }
        _item.setBusinessValue(_tmpBusinessValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because int, boolean and String columns need no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
