/*
 * Implements the consent DAO on top of a RoomDatabase. The SQL for the two inserts and the
 * upload-type update is prepared once in the constructor and reused on every call. Each write runs
 * in its own transaction, and the change is kept only when setTransactionSuccessful is reached
 * before endTransaction. Each read binds its arguments into a pooled RoomSQLiteQuery and walks the
 * cursor, building one new entity per row column by column. The cursor and query are released in
 * finally blocks. Every public call first checks that it is not inside a suspending transaction.
 */
package com.huawei.maps.businessbase.database.consent;

import android.database.Cursor;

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
public final class ConsentRecordDao_Impl implements ConsentRecordDao {
  // Owns every statement built here; all methods use it for transactions and cursor queries.
  public final RoomDatabase __db;

  // Writes a ConsentRecords row with INSERT OR ABORT, so a conflicting row makes the insert fail
  // rather than overwrite.
  public final EntityInsertionAdapter<ConsentRecords> __insertionAdapterOfConsentRecords;

  // Writes a ProcessPassRecord with INSERT OR REPLACE, so a row with the same uid is replaced.
  public final EntityInsertionAdapter<ProcessPassRecord> __insertionAdapterOfProcessPassRecord;

  // A compiled update shared across calls; every acquire must be paired with a release so the next
  // call can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfUpdateUploadType;

  public ConsentRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConsentRecords = new EntityInsertionAdapter<ConsentRecords>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so a new record with id 0 lets the table
        // assign the key, while an id such as 7 is stored as given.
        return "INSERT OR ABORT INTO `ConsentRecords` (`id`,`uid`,`consentType`,`region`,`language`,`isAgree`,`clientSignTime`,`uploadType`,`clientVersion`,`deviceType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsentRecords value) {
        // Parameter indexes must follow the column list in createQuery, from 1 for id to 10 for
        // deviceType.
        stmt.bindLong(1, value.getId());
        // Null strings get an explicit bindNull, because Android's bindString rejects null.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        stmt.bindLong(3, value.getConsentType());
        if (value.getRegion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRegion());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        final int _tmp;
        // SQLite has no boolean type, so agreement is stored as 1 or 0.
        _tmp = value.isAgree() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getClientSignTime());
        stmt.bindLong(8, value.getUploadType());
        if (value.getClientVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClientVersion());
        }
        stmt.bindLong(10, value.getDeviceType());
      }
    };
    this.__insertionAdapterOfProcessPassRecord = new EntityInsertionAdapter<ProcessPassRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProcessPassRecord` (`uid`,`finishType`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProcessPassRecord value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        stmt.bindLong(2, value.getFinishType());
      }
    };
    this.__preparedStmtOfUpdateUploadType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are positional, with uploadType first and id second, which is why
        // updateUploadType binds uploadType at index 1.
        final String _query = "update ConsentRecords set uploadType = (?) where id = (?) ";
        return _query;
      }
    };
  }

  @Override
  public void insertPassRecord(ProcessPassRecord processPassRecord) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProcessPassRecord.insert(processPassRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProcessPassRecord> queryPassRecords(String uid) {
    final String _sql = "select * from ProcessPassRecord where uid = (?) limit 1";
    // Takes a pooled query sized for one argument; it must be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, and uid = NULL never matches in SQL, so the result is then an empty
    // list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; a missing column throws instead of
      // reading the wrong data.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFinishType = CursorUtil.getColumnIndexOrThrow(_cursor, "finishType");
      // Sized from the row count; with limit 1 the list holds zero or one element.
      final List<ProcessPassRecord> _result = new ArrayList<ProcessPassRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProcessPassRecord _item;
        _item = new ProcessPassRecord();
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final int _tmpFinishType;
        _tmpFinishType = _cursor.getInt(_cursorIndexOfFinishType);
        _item.setFinishType(_tmpFinishType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateUploadType(int id, int uploadType) {
    __db.assertNotSuspendingTransaction();
    // Binds in placeholder order, so updateUploadType(3, 1) runs set uploadType = 1 where id = 3.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uploadType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Changes no row when no record has that id, and the affected count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, which frees the shared statement for the next
      // caller.
      __preparedStmtOfUpdateUploadType.release(_stmt);
    }
  }

  @Override
  public void insertConsentRecord(ConsentRecords consentRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of INSERT OR ABORT, a duplicate key throws here, so the transaction is never
      // marked successful and is rolled back.
      __insertionAdapterOfConsentRecords.insert(consentRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ConsentRecords> queryConsentRecords(String uid, int consentType) {
    final String _sql = "select * from ConsentRecords where uid = (?) and consentType = (?) order by clientSignTime desc limit 5";
    // Two arguments: uid at index 1 and consentType at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, consentType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfConsentType = CursorUtil.getColumnIndexOrThrow(_cursor, "consentType");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfIsAgree = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgree");
      final int _cursorIndexOfClientSignTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSignTime");
      final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
      final int _cursorIndexOfClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "clientVersion");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      // Holds at most five entities, kept in the cursor's newest-first order.
      final List<ConsentRecords> _result = new ArrayList<ConsentRecords>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConsentRecords _item;
        _item = new ConsentRecords();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final int _tmpConsentType;
        _tmpConsentType = _cursor.getInt(_cursorIndexOfConsentType);
        _item.setConsentType(_tmpConsentType);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        _item.setRegion(_tmpRegion);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final boolean _tmpIsAgree;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAgree);
        // Any non-zero stored value reads as true, matching the 1 or 0 written on insert.
        _tmpIsAgree = _tmp != 0;
        _item.setAgree(_tmpIsAgree);
        final long _tmpClientSignTime;
        _tmpClientSignTime = _cursor.getLong(_cursorIndexOfClientSignTime);
        _item.setClientSignTime(_tmpClientSignTime);
        final int _tmpUploadType;
        _tmpUploadType = _cursor.getInt(_cursorIndexOfUploadType);
        _item.setUploadType(_tmpUploadType);
        final String _tmpClientVersion;
        if (_cursor.isNull(_cursorIndexOfClientVersion)) {
          _tmpClientVersion = null;
        } else {
          _tmpClientVersion = _cursor.getString(_cursorIndexOfClientVersion);
        }
        _item.setClientVersion(_tmpClientVersion);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor and the pooled query are never leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to an int, long, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
