/*
 * Maps OfflineMapsVoiceRecord objects to and from the OfflineMapsVoiceRecord table through Room.
 * The constructor builds one insert adapter and four shared statements over the given database.
 * Each write method binds its arguments into one of them, executes it, and hands the statement
 * back for reuse. getAllVoices instead takes a pooled query, walks the cursor and copies twenty
 * columns into new records. Deletes and updates pick rows by languageCode and offlineVoiceGender
 * together, so that pair of strings acts as the lookup key.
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

import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of OfflineMapsVoiceDao (downloaded offline voice packages per language and gender). Each write runs in its own transaction; each read releases its cursor and query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineMapsVoiceDao_Impl implements OfflineMapsVoiceDao {
  // The database that every statement and the insert adapter are tied to, and the one each method
  // opens its transactions and cursors on.
  public final RoomDatabase __db;

  // Writes one record per insert call with INSERT OR REPLACE, so a record that clashes with an
  // existing row on a key or unique constraint replaces that row instead of failing.
  public final EntityInsertionAdapter<OfflineMapsVoiceRecord> __insertionAdapterOfOfflineMapsVoiceRecord;

  // A SharedSQLiteStatement holds one compiled statement, which acquire hands out and release must
  // give back before it can be reused. This field and the three below serve the two delete methods
  // and the two update methods.
  public final SharedSQLiteStatement __preparedStmtOfDeleteVoiceByLanguageGender;

  // Has no parameters and clears every row of the table.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllVoices;

  // Used by updateVoiceStatus; its SQL also forces requestId to 0.
  public final SharedSQLiteStatement __preparedStmtOfUpdateVoiceStatus;

  // Used by updateVoiceRequest, which reports how many rows it changed.
  public final SharedSQLiteStatement __preparedStmtOfUpdateVoiceRequest;

  // Only builds the adapter and statement objects; each createQuery supplies the SQL text that its
  // object compiles when it needs a statement.
  public OfflineMapsVoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineMapsVoiceRecord = new EntityInsertionAdapter<OfflineMapsVoiceRecord>(__db) {
      @Override
      public String createQuery() {
        // The twenty column names are in the order that bind fills them, so position 1 is id and
        // position 20 is voiceUpdateState. Adding a column means changing this list, the
        // placeholder count and bind together.
        return "INSERT OR REPLACE INTO `OfflineMapsVoiceRecord` (`id`,`requestId`,`status`,`languageCode`,`languageName`,`mobileType`,`offlineVoiceGender`,`offlineVoiceGenderName`,`minSDKVersion`,`maxSDKVersion`,`fileId`,`offlineVoiceVersion`,`voiceUrl`,`voiceBackupUrl`,`incrementalData`,`packageSize`,`originalSize`,`fileCheck`,`voiceProgress`,`voiceUpdateState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineMapsVoiceRecord value) {
        // Primitive fields are bound straight as numbers. Each String field is checked first,
        // because a Java null must go in as SQL NULL through bindNull.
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
        // Both sizes are doubles, bound as REAL at positions 16 and 17 between the text columns.
        stmt.bindDouble(16, value.getPackageSize());
        stmt.bindDouble(17, value.getOriginalSize());
        if (value.getFileCheck() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFileCheck());
        }
        // Progress and update state end the column list at positions 19 and 20. The catalogue
        // table's adapter stops at 18 because that table has neither column.
        stmt.bindLong(19, value.getVoiceProgress());
        stmt.bindLong(20, value.getVoiceUpdateState());
      }
    };
    this.__preparedStmtOfDeleteVoiceByLanguageGender = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both parameters take part in the match. A null bound to either one makes its equality
        // test unknown in SQL, so no row is deleted.
        return "delete from OfflineMapsVoiceRecord where languageCode = ? and offlineVoiceGender = ?";
      }
    };
    this.__preparedStmtOfDeleteAllVoices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from OfflineMapsVoiceRecord";
      }
    };
    this.__preparedStmtOfUpdateVoiceStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bound in this order: status, voiceProgress, offlineVoiceVersion, voiceUpdateState and
        // packageSize, then languageCode and offlineVoiceGender for the where clause. requestId is
        // written as the literal 0 and takes no parameter.
        return "update OfflineMapsVoiceRecord set status = ?, voiceProgress = ?, offlineVoiceVersion = ?, voiceUpdateState = ?, packageSize = ?, requestId = 0 where languageCode = ? and offlineVoiceGender = ?";
      }
    };
    this.__preparedStmtOfUpdateVoiceRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows the same way as the status update, but writes requestId from a parameter
        // and leaves offlineVoiceVersion and packageSize untouched.
        return "update OfflineMapsVoiceRecord set status = ?, voiceProgress = ?, voiceUpdateState = ?, requestId = ? where languageCode = ? and offlineVoiceGender = ?";
      }
    };
  }

  @Override
  public List<OfflineMapsVoiceRecord> getAllVoices() {
    // Reads every row with no filter or ordering, so the list follows whatever order SQLite
    // returns.
    final String _sql = "select * from OfflineMapsVoiceRecord";
    // Takes a pooled query object with zero bound arguments; the finally block must release it so
    // it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it is rather than a copy, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, before the loop. getColumnIndexOrThrow throws
      // if a column is absent, so a table missing any of these twenty names fails the whole read
      // instead of returning partial records.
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
      final int _cursorIndexOfVoiceProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceProgress");
      final int _cursorIndexOfVoiceUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUpdateState");
      // The list is sized to the row count up front; an empty table yields an empty list, not
      // null.
      final List<OfflineMapsVoiceRecord> _result = new ArrayList<OfflineMapsVoiceRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineMapsVoiceRecord _item = new OfflineMapsVoiceRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // requestId is read as a long, while id, status and the other integer columns are read as
        // ints, matching what each setter takes.
        _item.setRequestId(_cursor.getLong(_cursorIndexOfRequestId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        // Each text column is tested with isNull first, so a SQL NULL becomes a Java null on the
        // record. The same pattern repeats for every string column below.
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
        // Real and integer columns skip the null check and are read directly.
        _item.setPackageSize(_cursor.getDouble(_cursorIndexOfPackageSize));
        _item.setOriginalSize(_cursor.getDouble(_cursorIndexOfOriginalSize));
        final String _tmpFileCheck;
        if (_cursor.isNull(_cursorIndexOfFileCheck)) {
          _tmpFileCheck = null;
        } else {
          _tmpFileCheck = _cursor.getString(_cursorIndexOfFileCheck);
        }
        _item.setFileCheck(_tmpFileCheck);
        _item.setVoiceProgress(_cursor.getInt(_cursorIndexOfVoiceProgress));
        _item.setVoiceUpdateState(_cursor.getInt(_cursorIndexOfVoiceUpdateState));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even when a column
      // lookup or setter throws, so neither is left open on failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertVoice(final OfflineMapsVoiceRecord offlineMapsVoiceRecord) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfOfflineMapsVoiceRecord.insert(offlineMapsVoiceRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row whose languageCode and offlineVoiceGender both equal the given strings. The
  // arguments are bound before the transaction begins, and executeUpdateDelete's count of removed
  // rows is discarded.
  @Override
  public void deleteVoiceByLanguageGender(final String code, final String gender) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVoiceByLanguageGender.acquire();
    if (code == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, code);
    }
    if (gender == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, gender);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in the same finally, after endTransaction, so it goes back for
      // reuse whether the delete succeeded or threw.
      __preparedStmtOfDeleteVoiceByLanguageGender.release(_stmt);
    }
  }

  @Override
  public void deleteAllVoices() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVoices.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllVoices.release(_stmt);
    }
  }

  // args0 is written into status. For example, args0 2, voiceProgress 100, versionStr "v",
  // updateState 0 and packageSize 12.5 set those five columns and reset requestId to 0 on every
  // row matching code and gender. If no row matches, nothing changes and nothing is reported.
  @Override
  public void updateVoiceStatus(final int args0, final int voiceProgress, final String versionStr, final int updateState, final double packageSize, final String code, final String gender) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVoiceStatus.acquire();
    _stmt.bindLong(1, args0);
    _stmt.bindLong(2, voiceProgress);
    if (versionStr == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, versionStr);
    }
    _stmt.bindLong(4, updateState);
    // The new packageSize replaces the stored one as a double; originalSize is not touched by this
    // update.
    _stmt.bindDouble(5, packageSize);
    if (code == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, code);
    }
    if (gender == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindString(7, gender);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVoiceStatus.release(_stmt);
    }
  }

  // Returns the number of rows changed. That is 0 when no row has the given languageCode and
  // offlineVoiceGender, or when either of them is null. The count is taken before
  // setTransactionSuccessful and handed back only after the finally block ends the transaction and
  // releases the statement.
  @Override
  public int updateVoiceRequest(final int args0, final int progress, final int updateState, final long requestId, final String code, final String gender) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVoiceRequest.acquire();
    _stmt.bindLong(1, args0);
    _stmt.bindLong(2, progress);
    _stmt.bindLong(3, updateState);
    // requestId is the only argument of these statements that arrives as a Java long.
    _stmt.bindLong(4, requestId);
    if (code == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, code);
    }
    if (gender == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, gender);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVoiceRequest.release(_stmt);
    }
  }

  // Returns an empty list because every column maps to a primitive or a String, so this class
  // needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
