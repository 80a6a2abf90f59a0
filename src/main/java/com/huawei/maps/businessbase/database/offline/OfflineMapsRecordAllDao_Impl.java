/*
 * Implements OfflineMapsRecordAllDao with explicit SQL, parameter binding and cursor mapping for
 * the OfflineMapsRecordAll table on top of one RoomDatabase. The constructor builds reusable
 * statement helpers tied to that database. insertAll feeds a list through the replace-on-conflict
 * insert helper inside a transaction, and deleteAll runs a shared delete statement inside a
 * transaction. getAll maps each cursor row, column by column, into a new entity. The 23-column
 * order in the insert SQL, the bind indices and the column names read in getAll must all agree, so
 * a new field has to be added in all three places.
 */
package com.huawei.maps.businessbase.database.offline;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordAll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state beyond the database and three statement helpers created once in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineMapsRecordAllDao_Impl implements OfflineMapsRecordAllDao {
  // Every statement, transaction and query in this class runs against this database.
  public final RoomDatabase __db;

  // Insert helper whose SQL aborts on a key conflict; it binds exactly like the replace helper
  // below.
  public final EntityInsertionAdapter<OfflineMapsRecordAll> __insertionAdapterOfOfflineMapsRecordAll;

  // Insert helper using INSERT OR REPLACE; insertAll uses this one, matching the REPLACE strategy
  // declared on the interface.
  public final EntityInsertionAdapter<OfflineMapsRecordAll> __insertionAdapterOfOfflineMapsRecordAll_1;

  // The delete-all statement, handed out by acquire and taken back by release so repeated
  // deleteAll calls reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the three helpers against the given database; each one compiles its SQL when first
  // acquired, not here.
  public OfflineMapsRecordAllDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineMapsRecordAll = new EntityInsertionAdapter<OfflineMapsRecordAll>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL rather than 0; if id is an integer primary key,
        // SQLite then assigns the next rowid, so an entity whose id was never set gets a fresh
        // key.
        return "INSERT OR ABORT INTO `OfflineMapsRecordAll` (`id`,`requestId`,`status`,`deleted`,`offlineMapId`,`countryId`,`countryName`,`regionId`,`regionName`,`cityId`,`cityName`,`political`,`fileId`,`offlineMapVersion`,`url`,`backupUrl`,`packageSize`,`originalSize`,`fileCheck`,`maxDbLon`,`maxDbLat`,`minDbLon`,`minDbLat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineMapsRecordAll value) {
        // Bind positions start at 1 and follow the column list in the SQL: id 1, requestId 2,
        // status 3, deleted 4, then text columns 5 to 19 and the four coordinates 20 to 23.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRequestId());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getDeleted());
        // A text column whose getter returns null is bound as SQL NULL, so bindString never
        // receives null; the same pattern repeats through index 19.
        if (value.getOfflineMapId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOfflineMapId());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountryId());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryName());
        }
        if (value.getRegionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRegionId());
        }
        if (value.getRegionName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegionName());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCityId());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCityName());
        }
        if (value.getPolitical() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPolitical());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileId());
        }
        if (value.getOfflineMapVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOfflineMapVersion());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrl());
        }
        if (value.getBackupUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBackupUrl());
        }
        if (value.getPackageSize() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPackageSize());
        }
        if (value.getOriginalSize() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOriginalSize());
        }
        if (value.getFileCheck() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFileCheck());
        }
        // The four coordinates have no null branch, so every inserted row gets numeric bounding
        // values.
        stmt.bindDouble(20, value.getMaxDbLon());
        stmt.bindDouble(21, value.getMaxDbLat());
        stmt.bindDouble(22, value.getMinDbLon());
        stmt.bindDouble(23, value.getMinDbLat());
      }
    };
    // Same bind sequence as the abort helper; only the conflict clause differs. If a list holds id
    // 5 twice, one row remains, with the later values, while rows with id 0 never clash on id
    // because they go in as NULL.
    this.__insertionAdapterOfOfflineMapsRecordAll_1 = new EntityInsertionAdapter<OfflineMapsRecordAll>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OfflineMapsRecordAll` (`id`,`requestId`,`status`,`deleted`,`offlineMapId`,`countryId`,`countryName`,`regionId`,`regionName`,`cityId`,`cityName`,`political`,`fileId`,`offlineMapVersion`,`url`,`backupUrl`,`packageSize`,`originalSize`,`fileCheck`,`maxDbLon`,`maxDbLat`,`minDbLon`,`minDbLat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineMapsRecordAll value) {
        // Must stay in step with the abort helper's bind order and with this helper's own column
        // list.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRequestId());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getDeleted());
        if (value.getOfflineMapId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOfflineMapId());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountryId());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryName());
        }
        if (value.getRegionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRegionId());
        }
        if (value.getRegionName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegionName());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCityId());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCityName());
        }
        if (value.getPolitical() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPolitical());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileId());
        }
        if (value.getOfflineMapVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOfflineMapVersion());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrl());
        }
        if (value.getBackupUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBackupUrl());
        }
        if (value.getPackageSize() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPackageSize());
        }
        if (value.getOriginalSize() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOriginalSize());
        }
        if (value.getFileCheck() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFileCheck());
        }
        stmt.bindDouble(20, value.getMaxDbLon());
        stmt.bindDouble(21, value.getMaxDbLat());
        stmt.bindDouble(22, value.getMinDbLon());
        stmt.bindDouble(23, value.getMinDbLat());
      }
    };
    // SQL for deleteAll; it has no placeholders, so the acquired statement needs no binding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from OfflineMapsRecordAll";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<OfflineMapsRecordAll> recordAllList) {
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole list makes it all or nothing: if any row throws,
    // endTransaction runs without setTransactionSuccessful and every row from this call is rolled
    // back.
    __db.beginTransaction();
    try {
      // Binds and runs one insert per element; an empty list inserts nothing and the transaction
      // still commits.
      __insertionAdapterOfOfflineMapsRecordAll_1.insert(recordAllList);
      // Reached only when every insert has returned, which marks the transaction to commit.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs; it commits when the transaction was marked successful and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins so that the finally block can release it on every
    // path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the shared statement for the next caller even when
      // the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<OfflineMapsRecordAll> getAll() {
    final String _sql = "select * from OfflineMapsRecordAll";
    // Zero bind arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once per call. getColumnIndexOrThrow throws if any of these
      // columns is missing, so a renamed column fails here rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfflineMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfPolitical = CursorUtil.getColumnIndexOrThrow(_cursor, "political");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfOfflineMapVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapVersion");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfBackupUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backupUrl");
      final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
      final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
      final int _cursorIndexOfFileCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCheck");
      final int _cursorIndexOfMaxDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLon");
      final int _cursorIndexOfMaxDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLat");
      final int _cursorIndexOfMinDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLon");
      final int _cursorIndexOfMinDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLat");
      // Sized to the row count so the list does not grow while it is filled.
      final List<OfflineMapsRecordAll> _result = new ArrayList<OfflineMapsRecordAll>(_cursor.getCount());
      // The cursor starts before the first row; an empty table gives an empty list, never null.
      while (_cursor.moveToNext()) {
        final OfflineMapsRecordAll _item;
        // A new entity for each row, filled through setters, so the entity needs a no-argument
        // constructor.
        _item = new OfflineMapsRecordAll();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpRequestId;
        // requestId, status and deleted are read without a null check; only the text columns below
        // get one.
        _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
        _item.setRequestId(_tmpRequestId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        final String _tmpOfflineMapId;
        // isNull is checked first so a SQL NULL becomes a Java null; the same check repeats for
        // each text column through fileCheck.
        if (_cursor.isNull(_cursorIndexOfOfflineMapId)) {
          _tmpOfflineMapId = null;
        } else {
          _tmpOfflineMapId = _cursor.getString(_cursorIndexOfOfflineMapId);
        }
        _item.setOfflineMapId(_tmpOfflineMapId);
        final String _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        }
        _item.setCountryId(_tmpCountryId);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final String _tmpRegionId;
        if (_cursor.isNull(_cursorIndexOfRegionId)) {
          _tmpRegionId = null;
        } else {
          _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
        }
        _item.setRegionId(_tmpRegionId);
        final String _tmpRegionName;
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _tmpRegionName = null;
        } else {
          _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        _item.setRegionName(_tmpRegionName);
        final String _tmpCityId;
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        }
        _item.setCityId(_tmpCityId);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _item.setCityName(_tmpCityName);
        final String _tmpPolitical;
        if (_cursor.isNull(_cursorIndexOfPolitical)) {
          _tmpPolitical = null;
        } else {
          _tmpPolitical = _cursor.getString(_cursorIndexOfPolitical);
        }
        _item.setPolitical(_tmpPolitical);
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        _item.setFileId(_tmpFileId);
        final String _tmpOfflineMapVersion;
        if (_cursor.isNull(_cursorIndexOfOfflineMapVersion)) {
          _tmpOfflineMapVersion = null;
        } else {
          _tmpOfflineMapVersion = _cursor.getString(_cursorIndexOfOfflineMapVersion);
        }
        _item.setOfflineMapVersion(_tmpOfflineMapVersion);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpBackupUrl;
        if (_cursor.isNull(_cursorIndexOfBackupUrl)) {
          _tmpBackupUrl = null;
        } else {
          _tmpBackupUrl = _cursor.getString(_cursorIndexOfBackupUrl);
        }
        _item.setBackupUrl(_tmpBackupUrl);
        final String _tmpPackageSize;
        if (_cursor.isNull(_cursorIndexOfPackageSize)) {
          _tmpPackageSize = null;
        } else {
          _tmpPackageSize = _cursor.getString(_cursorIndexOfPackageSize);
        }
        _item.setPackageSize(_tmpPackageSize);
        final String _tmpOriginalSize;
        if (_cursor.isNull(_cursorIndexOfOriginalSize)) {
          _tmpOriginalSize = null;
        } else {
          _tmpOriginalSize = _cursor.getString(_cursorIndexOfOriginalSize);
        }
        _item.setOriginalSize(_tmpOriginalSize);
        final String _tmpFileCheck;
        if (_cursor.isNull(_cursorIndexOfFileCheck)) {
          _tmpFileCheck = null;
        } else {
          _tmpFileCheck = _cursor.getString(_cursorIndexOfFileCheck);
        }
        _item.setFileCheck(_tmpFileCheck);
        final double _tmpMaxDbLon;
        // Coordinates are read directly as doubles with no null branch, mirroring how they are
        // bound.
        _tmpMaxDbLon = _cursor.getDouble(_cursorIndexOfMaxDbLon);
        _item.setMaxDbLon(_tmpMaxDbLon);
        final double _tmpMaxDbLat;
        _tmpMaxDbLat = _cursor.getDouble(_cursorIndexOfMaxDbLat);
        _item.setMaxDbLat(_tmpMaxDbLat);
        final double _tmpMinDbLon;
        _tmpMinDbLon = _cursor.getDouble(_cursorIndexOfMinDbLon);
        _item.setMinDbLon(_tmpMinDbLon);
        final double _tmpMinDbLat;
        _tmpMinDbLat = _cursor.getDouble(_cursorIndexOfMinDbLat);
        _item.setMinDbLat(_tmpMinDbLat);
        _result.add(_item);
      }
      // The list is complete before it is returned, because the finally block then closes the
      // cursor.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query statement happen whether mapping
      // succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to a type the statements bind and read directly, with no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
