/*
 * The constructor builds one insertion adapter and one shared delete statement against the given
 * RoomDatabase, and the DAO methods reuse them. The adapter's column list, its bind indices 1 to
 * 17 and the cursor reads in queryFileInfos all follow the fields of DropboxFileInfo. A column
 * added to or renamed in the entity must change in all three places in the same order. Reference
 * fields go through a null check on the way in and on the way out, so SQL NULL and Java null map
 * onto each other.
 */
package com.huawei.maps.businessbase.database.dropboxinfo;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of DropboxFileInfoDao: the Dropbox file entries per data type and account. Each write runs in its own transaction; each read releases its cursor and query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DropboxFileInfoDao_Impl implements DropboxFileInfoDao {
  // The database that every statement and transaction of this DAO runs against.
  public final RoomDatabase __db;

  // Built once and reused for every insert. It compiles the statement from createQuery and fills
  // it through bind.
  public final EntityInsertionAdapter<DropboxFileInfo> __insertionAdapterOfDropboxFileInfo;

  // One compiled delete statement shared across calls. deleteByTypeAndPath acquires it before use
  // and releases it afterwards.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndPath;

  public DropboxFileInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDropboxFileInfo = new EntityInsertionAdapter<DropboxFileInfo>(__db) {
      @Override
      public String createQuery() {
        // The 17 placeholders are filled by position in bind, so position 1 is id and position 17
        // is appCloudLocalId, in the same order as the column list.
        return "INSERT OR REPLACE INTO `DropboxFileInfo` (`id`,`uid`,`dataType`,`fileFullPath`,`fileId`,`fileSize`,`contentHash`,`fileCreateTime`,`dirty`,`deleted`,`guid`,`localId`,`createTime`,`appCloudDitry`,`appCloudDeleted`,`appCloudId`,`appCloudLocalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DropboxFileInfo value) {
        // Primitive fields (int and long) are bound directly, because they can't be null.
        stmt.bindLong(1, value.getId());
        // bindString doesn't take null, so each String field binds SQL NULL when it is null.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        stmt.bindLong(3, value.getDataType());
        if (value.getFileFullPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileFullPath());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileId());
        }
        stmt.bindLong(6, value.getFileSize());
        if (value.getContentHash() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContentHash());
        }
        // The entity marks fileCreateTime @NonNull with a default of "", but its setter accepts
        // null, so this check still runs.
        if (value.getFileCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileCreateTime());
        }
        stmt.bindLong(9, value.getDirty());
        stmt.bindLong(10, value.getDeleted());
        if (value.getGuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGuid());
        }
        if (value.getLocalId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocalId());
        }
        stmt.bindLong(13, value.getCreateTime());
        // The column name keeps the entity's spelling appCloudDitry. The getter and the column
        // must match exactly.
        stmt.bindLong(14, value.getAppCloudDitry());
        stmt.bindLong(15, value.getAppCloudDeleted());
        if (value.getAppCloudId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppCloudId());
        }
        if (value.getAppCloudLocalId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppCloudLocalId());
        }
      }
    };
    this.__preparedStmtOfDeleteByTypeAndPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from DropboxFileInfo where dataType = ? and fileFullPath = ?";
      }
    };
  }

  @Override
  public void insert(final DropboxFileInfo fileInfo) {
    // A Room guard that throws if this blocking call is made from inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDropboxFileInfo.insert(fileInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTypeAndPath(final int dataType, final String fileFullPath) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if another call is still holding it. The
    // release in finally hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypeAndPath.acquire();
    _stmt.bindLong(1, dataType);
    // A null path binds NULL. "fileFullPath = NULL" matches nothing, so the call then deletes no
    // rows.
    if (fileFullPath == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, fileFullPath);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned by executeUpdateDelete but not used. Deleting a path
      // that isn't there is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so another caller can't rebind the statement
      // while this delete is still running.
      __preparedStmtOfDeleteByTypeAndPath.release(_stmt);
    }
  }

  @Override
  public List<DropboxFileInfo> queryFileInfos(final int dataType, final String uid) {
    final String _sql = "select * from DropboxFileInfo where dataType = ? and uid = ?";
    // A pooled query object sized for 2 arguments (dataType and uid). It must be released in the
    // finally block so that it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, dataType);
    if (uid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uid);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A missing column throws here instead
      // of giving a half-filled list.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFileFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFullPath");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfContentHash = CursorUtil.getColumnIndexOrThrow(_cursor, "contentHash");
      final int _cursorIndexOfFileCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCreateTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // The cursor's row count is only the starting capacity. With no matching rows the loop never
      // runs and an empty list, not null, is returned.
      final List<DropboxFileInfo> _result = new ArrayList<DropboxFileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DropboxFileInfo _item = new DropboxFileInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpUid;
        // Each nullable text column is tested with isNull first, so a stored NULL comes back as
        // Java null rather than as a string.
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        _item.setDataType(_cursor.getInt(_cursorIndexOfDataType));
        final String _tmpFileFullPath;
        if (_cursor.isNull(_cursorIndexOfFileFullPath)) {
          _tmpFileFullPath = null;
        } else {
          _tmpFileFullPath = _cursor.getString(_cursorIndexOfFileFullPath);
        }
        _item.setFileFullPath(_tmpFileFullPath);
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        _item.setFileId(_tmpFileId);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        final String _tmpContentHash;
        if (_cursor.isNull(_cursorIndexOfContentHash)) {
          _tmpContentHash = null;
        } else {
          _tmpContentHash = _cursor.getString(_cursorIndexOfContentHash);
        }
        _item.setContentHash(_tmpContentHash);
        final String _tmpFileCreateTime;
        if (_cursor.isNull(_cursorIndexOfFileCreateTime)) {
          _tmpFileCreateTime = null;
        } else {
          _tmpFileCreateTime = _cursor.getString(_cursorIndexOfFileCreateTime);
        }
        // A NULL stored here replaces the entity's "" default with null on the returned object.
        _item.setFileCreateTime(_tmpFileCreateTime);
        _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        _item.setLocalId(_tmpLocalId);
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
        _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
        final String _tmpAppCloudId;
        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
          _tmpAppCloudId = null;
        } else {
          _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
        }
        _item.setAppCloudId(_tmpAppCloudId);
        final String _tmpAppCloudLocalId;
        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
          _tmpAppCloudLocalId = null;
        } else {
          _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
        }
        _item.setAppCloudLocalId(_tmpAppCloudLocalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. Both run on every path, including a
      // throw from a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to an int, long or String, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
