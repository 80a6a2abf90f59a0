/*
 * Carries out the world base map table's read, replace-insert and delete-all on a RoomDatabase.
 * The constructor builds one insertion adapter and one shared delete statement, and later calls
 * reuse them instead of compiling the SQL again. Writes go from object to statement through
 * getters, with positions 1 to 21 matching the column list of the INSERT text. Reads go from
 * cursor to object through setters, with each column found by name. Each of the three DAO methods
 * first asserts it is not inside a suspending transaction, and queryAll and deleteAll give their
 * statements back in finally blocks.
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

import com.huawei.maps.businessbase.database.offline.bean.OfflineWorldMapRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of OfflineWorldMapRecordDao (the offline world base map package). Each write runs in its own transaction; each read releases its cursor and query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineWorldMapRecordDao_Impl implements OfflineWorldMapRecordDao {
  // Database that every statement here is built against and every transaction is opened on. It is
  // set once by the constructor and never replaced.
  public final RoomDatabase __db;

  // Built once. Its insert call binds a record into the INSERT OR REPLACE statement below and runs
  // it, and each insertRecord call reuses it.
  public final EntityInsertionAdapter<OfflineWorldMapRecord> __insertionAdapterOfOfflineWorldMapRecord;

  // Holds the compiled delete-all statement so repeated deleteAll calls reuse it. A caller takes
  // it with acquire and must hand it back with release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfflineWorldMapRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, if the new row clashes with a stored one on its primary key or a
    // unique constraint, SQLite deletes the old row and inserts the new one. Inserting a record
    // with an existing key therefore overwrites it instead of failing.
    this.__insertionAdapterOfOfflineWorldMapRecord = new EntityInsertionAdapter<OfflineWorldMapRecord>(__db) {
      @Override
      public String createQuery() {
        // The 21 columns listed here are bound by position in bind below. Adding, removing or
        // reordering a column means changing both this list and the bind indices; otherwise values
        // land in the wrong columns.
        return "INSERT OR REPLACE INTO `OfflineWorldMapRecord` (`id`,`requestId`,`status`,`deleted`,`offlineMapId`,`countryId`,`countryName`,`regionId`,`regionName`,`cityId`,`cityName`,`political`,`fileId`,`offlineMapVersion`,`url`,`backupUrl`,`packageSize`,`originalSize`,`fileCheck`,`updateState`,`isUserPause`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineWorldMapRecord value) {
        // The id is bound as given, 0 included, so the database never chooses the id for these
        // rows. The four leading numeric fields have no null form.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRequestId());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getDeleted());
        // Each nullable string goes through bindNull when absent, so a null field is stored as SQL
        // NULL and queryAll reads it back as null. The same pattern repeats for positions 5 to 19.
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
        // The last two columns are primitive ints and are always bound as numbers. A record whose
        // fields were never set writes 0 for both.
        stmt.bindLong(20, value.getUpdateState());
        stmt.bindLong(21, value.getIsUserPause());
      }
    };
    // The text must stay equal to the @Query on deleteAll in the interface. It takes no arguments,
    // so one compiled statement can be shared as is.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from OfflineWorldMapRecord";
      }
    };
  }

  @Override
  public List<OfflineWorldMapRecord> queryAll() {
    // There is no WHERE or ORDER BY, so every row comes back, in whatever order SQLite returns
    // them.
    final String _sql = "select * from OfflineWorldMapRecord";
    // Borrowed from Room's query pool with zero arguments. The finally block releases it even when
    // reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor, and null passes no cancellation signal. The cursor
    // is read directly and closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up once by column name before the loop, so the order of columns in
      // select * does not matter. A missing column throws here rather than partway through the
      // rows.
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
      final int _cursorIndexOfUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "updateState");
      final int _cursorIndexOfIsUserPause = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPause");
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<OfflineWorldMapRecord> _result = new ArrayList<OfflineWorldMapRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineWorldMapRecord _item = new OfflineWorldMapRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // requestId is the only column read as a long. The other numeric columns are read as int,
        // matching the record's field types.
        _item.setRequestId(_cursor.getLong(_cursorIndexOfRequestId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        final String _tmpOfflineMapId;
        // The null checks mirror bind: a SQL NULL becomes a null field, so a record keeps its
        // nulls through a write and a read.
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
        // These are the last two columns, set last as in bind. A new column must be added to the
        // index lookups, to this loop and to bind alike.
        _item.setUpdateState(_cursor.getInt(_cursorIndexOfUpdateState));
        _item.setIsUserPause(_cursor.getInt(_cursorIndexOfIsUserPause));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released here, whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertRecord(final OfflineWorldMapRecord record) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's insert acquires its statement, binds the record through bind above, executes
      // it and releases it.
      __insertionAdapterOfOfflineWorldMapRecord.insert(record);
      // Success is marked only after insert returns. If insert throws, endTransaction rolls the
      // write back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, and it commits only when marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and returned only after it ends, so no
    // other call uses it in the meantime.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned but not used. On an empty table this deletes 0 rows
      // and still succeeds.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is free for the next deleteAll
      // whether or not the delete succeeded.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // The list is empty because every column is an int, long or String and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
