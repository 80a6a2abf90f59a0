/*
 * Maps OfflineMapsVoiceRecordAll objects to and from the OfflineMapsVoiceRecordAll table through
 * Room. The table has the same layout as the downloaded-voice table, minus voiceProgress and
 * voiceUpdateState. The constructor builds the insert adapter and one shared delete statement.
 * queryAll reads the whole table into new records, insertRecord adds or replaces one, and
 * deleteAll empties it. There is no per-language delete or update here, so a stored record can
 * only be changed by inserting a record that replaces it.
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

import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecordAll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of OfflineMapsVoiceRecordAllDao (the catalogue of offline voice packages). Each write runs in its own transaction; each read releases its cursor and query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineMapsVoiceRecordAllDao_Impl implements OfflineMapsVoiceRecordAllDao {
  // The database that the adapter and the delete statement are tied to, and the one each method
  // opens its transactions and cursors on.
  public final RoomDatabase __db;

  // An INSERT OR REPLACE adapter: inserting a record that conflicts with an existing row on a key
  // or unique constraint replaces that row rather than throwing.
  public final EntityInsertionAdapter<OfflineMapsVoiceRecordAll> __insertionAdapterOfOfflineMapsVoiceRecordAll;

  // One reusable compiled delete with no parameters; deleteAll acquires it and must release it
  // afterwards.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfflineMapsVoiceRecordAllDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineMapsVoiceRecordAll = new EntityInsertionAdapter<OfflineMapsVoiceRecordAll>(__db) {
      @Override
      public String createQuery() {
        // Eighteen columns, in the same order as the first eighteen of the downloaded-voice
        // insert. bind fills positions 1 to 18 in this order, so the list, the placeholders and
        // bind must change together.
        return "INSERT OR REPLACE INTO `OfflineMapsVoiceRecordAll` (`id`,`requestId`,`status`,`languageCode`,`languageName`,`mobileType`,`offlineVoiceGender`,`offlineVoiceGenderName`,`minSDKVersion`,`maxSDKVersion`,`fileId`,`offlineVoiceVersion`,`voiceUrl`,`voiceBackupUrl`,`incrementalData`,`packageSize`,`originalSize`,`fileCheck`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineMapsVoiceRecordAll value) {
        // Numbers are bound directly, while each text field goes through a null check that binds
        // SQL NULL for a Java null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRequestId());
        stmt.bindLong(3, value.getStatus());
        if (value.getLanguageCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguageCode());
        }
        if (value.getLanguageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguageName());
        }
        if (value.getMobileType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMobileType());
        }
        if (value.getOfflineVoiceGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOfflineVoiceGender());
        }
        if (value.getOfflineVoiceGenderName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOfflineVoiceGenderName());
        }
        if (value.getMinSDKVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMinSDKVersion());
        }
        if (value.getMaxSDKVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaxSDKVersion());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileId());
        }
        if (value.getOfflineVoiceVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOfflineVoiceVersion());
        }
        if (value.getVoiceUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVoiceUrl());
        }
        if (value.getVoiceBackupUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVoiceBackupUrl());
        }
        if (value.getIncrementalData() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIncrementalData());
        }
        // Both sizes are doubles at positions 16 and 17.
        stmt.bindDouble(16, value.getPackageSize());
        stmt.bindDouble(17, value.getOriginalSize());
        // fileCheck at position 18 is the last bound value, since this table has no progress or
        // update-state column.
        if (value.getFileCheck() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFileCheck());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from OfflineMapsVoiceRecordAll";
      }
    };
  }

  @Override
  public List<OfflineMapsVoiceRecordAll> queryAll() {
    // No filter or ordering, so the list holds every catalogue row in whatever order SQLite
    // returns.
    final String _sql = "select * from OfflineMapsVoiceRecordAll";
    // A pooled query with no arguments, given back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it, and null leaves the query uncancellable.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by name once, before the loop; a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
      final int _cursorIndexOfMobileType = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileType");
      final int _cursorIndexOfOfflineVoiceGender = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineVoiceGender");
      final int _cursorIndexOfOfflineVoiceGenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineVoiceGenderName");
      final int _cursorIndexOfMinSDKVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minSDKVersion");
      final int _cursorIndexOfMaxSDKVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSDKVersion");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfOfflineVoiceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineVoiceVersion");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfVoiceBackupUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceBackupUrl");
      final int _cursorIndexOfIncrementalData = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalData");
      final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
      final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
      final int _cursorIndexOfFileCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCheck");
      // Sized to the row count, so an empty table gives an empty list rather than null.
      final List<OfflineMapsVoiceRecordAll> _result = new ArrayList<OfflineMapsVoiceRecordAll>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineMapsVoiceRecordAll _item = new OfflineMapsVoiceRecordAll();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // requestId is the one column read as a long; id and status are read as ints.
        _item.setRequestId(_cursor.getLong(_cursorIndexOfRequestId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        // A SQL NULL in any text column becomes null on the record, and this check repeats for
        // each string field below.
        final String _tmpLanguageCode;
        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
          _tmpLanguageCode = null;
        } else {
          _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        }
        _item.setLanguageCode(_tmpLanguageCode);
        final String _tmpLanguageName;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguageName = null;
        } else {
          _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        }
        _item.setLanguageName(_tmpLanguageName);
        final String _tmpMobileType;
        if (_cursor.isNull(_cursorIndexOfMobileType)) {
          _tmpMobileType = null;
        } else {
          _tmpMobileType = _cursor.getString(_cursorIndexOfMobileType);
        }
        _item.setMobileType(_tmpMobileType);
        final String _tmpOfflineVoiceGender;
        if (_cursor.isNull(_cursorIndexOfOfflineVoiceGender)) {
          _tmpOfflineVoiceGender = null;
        } else {
          _tmpOfflineVoiceGender = _cursor.getString(_cursorIndexOfOfflineVoiceGender);
        }
        _item.setOfflineVoiceGender(_tmpOfflineVoiceGender);
        final String _tmpOfflineVoiceGenderName;
        if (_cursor.isNull(_cursorIndexOfOfflineVoiceGenderName)) {
          _tmpOfflineVoiceGenderName = null;
        } else {
          _tmpOfflineVoiceGenderName = _cursor.getString(_cursorIndexOfOfflineVoiceGenderName);
        }
        _item.setOfflineVoiceGenderName(_tmpOfflineVoiceGenderName);
        final String _tmpMinSDKVersion;
        if (_cursor.isNull(_cursorIndexOfMinSDKVersion)) {
          _tmpMinSDKVersion = null;
        } else {
          _tmpMinSDKVersion = _cursor.getString(_cursorIndexOfMinSDKVersion);
        }
        _item.setMinSDKVersion(_tmpMinSDKVersion);
        final String _tmpMaxSDKVersion;
        if (_cursor.isNull(_cursorIndexOfMaxSDKVersion)) {
          _tmpMaxSDKVersion = null;
        } else {
          _tmpMaxSDKVersion = _cursor.getString(_cursorIndexOfMaxSDKVersion);
        }
        _item.setMaxSDKVersion(_tmpMaxSDKVersion);
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        _item.setFileId(_tmpFileId);
        final String _tmpOfflineVoiceVersion;
        if (_cursor.isNull(_cursorIndexOfOfflineVoiceVersion)) {
          _tmpOfflineVoiceVersion = null;
        } else {
          _tmpOfflineVoiceVersion = _cursor.getString(_cursorIndexOfOfflineVoiceVersion);
        }
        _item.setOfflineVoiceVersion(_tmpOfflineVoiceVersion);
        final String _tmpVoiceUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
          _tmpVoiceUrl = null;
        } else {
          _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        }
        _item.setVoiceUrl(_tmpVoiceUrl);
        final String _tmpVoiceBackupUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceBackupUrl)) {
          _tmpVoiceBackupUrl = null;
        } else {
          _tmpVoiceBackupUrl = _cursor.getString(_cursorIndexOfVoiceBackupUrl);
        }
        _item.setVoiceBackupUrl(_tmpVoiceBackupUrl);
        final String _tmpIncrementalData;
        if (_cursor.isNull(_cursorIndexOfIncrementalData)) {
          _tmpIncrementalData = null;
        } else {
          _tmpIncrementalData = _cursor.getString(_cursorIndexOfIncrementalData);
        }
        _item.setIncrementalData(_tmpIncrementalData);
        // Sizes are read as doubles with no null check.
        _item.setPackageSize(_cursor.getDouble(_cursorIndexOfPackageSize));
        _item.setOriginalSize(_cursor.getDouble(_cursorIndexOfOriginalSize));
        final String _tmpFileCheck;
        if (_cursor.isNull(_cursorIndexOfFileCheck)) {
          _tmpFileCheck = null;
        } else {
          _tmpFileCheck = _cursor.getString(_cursorIndexOfFileCheck);
        }
        _item.setFileCheck(_tmpFileCheck);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception from the column lookups or setters, so the cursor and
      // the pooled query are freed on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertRecord(final OfflineMapsVoiceRecordAll record) {
    // Room's guard against this blocking call running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception here skips setTransactionSuccessful, so endTransaction rolls the insert back.
      __insertionAdapterOfOfflineMapsVoiceRecordAll.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Nothing is bound, so the statement runs as acquired; on an already empty table it raises no
    // error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, whether or not the delete threw, so the next
      // deleteAll can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns an empty list because no column needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
