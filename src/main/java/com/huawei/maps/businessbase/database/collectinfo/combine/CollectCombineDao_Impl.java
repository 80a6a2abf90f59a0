/*
 * Exposes one observable query: the user's first non-default, non-deleted folder, together with a
 * count of that folder's collected items that are not deleted and have status 1. The method binds
 * the user id to both placeholders and wraps the query in a LiveData from the database's
 * invalidation tracker. That LiveData reruns the Callable whenever CollectFolderInfo or
 * CollectInfo changes while it is observed. Each run maps the first row into a CollectFolderInfo,
 * or emits null when no row matches.
 */
package com.huawei.maps.businessbase.database.collectinfo.combine;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CollectCombineDao_Impl implements CollectCombineDao {
    /**
     * The database that supplies both the invalidation tracker and the query execution used by
     * getFolderInfoLive.
     */
    public final RoomDatabase __db;

    public CollectCombineDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public LiveData<CollectFolderInfo> getFolderInfoLive(String userId) {
        // The same SQL as the interface annotation, with positional placeholders. The first ?
        // filters the counting subquery by uid and the second filters the outer folder rows by
        // userId, so both receive the same value.
        final String _sql = "select t1.*, t2.num from CollectFolderInfo t1 left join (select parent_name, count(parent_name) as num from CollectInfo where uid = ? and deleted = 0 and status = 1 GROUP by parent_name) t2 on t1.folderId = t2.parent_name where userId = ? and defaultList = 0 and folderDeleted = 0";
        // The statement comes from a shared pool and is sized for two bind arguments. It is not
        // released after each run because the LiveData reruns it on every invalidation; it is
        // released in finalize instead.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null userId is bound as SQL NULL. Since "userId = NULL" matches no row in SQL, every
        // run then yields no rows and the LiveData emits null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The table array tells the tracker which tables to watch, and false means the query is
        // not wrapped in a transaction. An insert into CollectInfo therefore triggers a fresh
        // count even though the folder row itself did not change.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CollectFolderInfo", "CollectInfo"}, false, new Callable<CollectFolderInfo>() {
            @Override
            public CollectFolderInfo call() throws Exception {
                // false asks for the live cursor rather than a copied one, and null means the
                // query cannot be cancelled.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name because t1.* decides the column order.
                    // A missing column throws IllegalArgumentException here, before any row is
                    // read.
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
                    final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
                    final int _cursorIndexOfFolderTips = CursorUtil.getColumnIndexOrThrow(_cursor, "folderTips");
                    final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_date");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
                    final int _cursorIndexOfDefaultList = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultList");
                    final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
                    final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
                    final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
                    final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
                    final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
                    final int _cursorIndexOfFolderDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDirty");
                    final int _cursorIndexOfFolderDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDeleted");
                    final int _cursorIndexOfFolderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "folderGuid");
                    final int _cursorIndexOfFolderLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderLocalId");
                    final int _cursorIndexOfFolderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "folderCreateTime");
                    final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
                    final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
                    final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
                    final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
                    // This looks up the same "num" column as the earlier lookup, so both indexes
                    // hold the same position.
                    final int _cursorIndexOfNum_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
                    final CollectFolderInfo _result;
                    // Only the first row is mapped, so if a user has several qualifying folders,
                    // the rest are ignored. An empty cursor leaves _result null.
                    if (_cursor.moveToFirst()) {
                        _result = new CollectFolderInfo();
                        final String _tmpFolderId;
                        // Text columns are null-checked so that SQL NULL stays Java null. The
                        // numeric columns below are read directly, so NULL in them becomes 0.
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null;
                        } else {
                            _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                        }
                        _result.setFolderId(_tmpFolderId);
                        final String _tmpFolderName;
                        if (_cursor.isNull(_cursorIndexOfFolderName)) {
                            _tmpFolderName = null;
                        } else {
                            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                        }
                        _result.setFolderName(_tmpFolderName);
                        final String _tmpFolderTips;
                        if (_cursor.isNull(_cursorIndexOfFolderTips)) {
                            _tmpFolderTips = null;
                        } else {
                            _tmpFolderTips = _cursor.getString(_cursorIndexOfFolderTips);
                        }
                        _result.setFolderTips(_tmpFolderTips);
                        final String _tmpFolderType;
                        if (_cursor.isNull(_cursorIndexOfFolderType)) {
                            _tmpFolderType = null;
                        } else {
                            _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
                        }
                        _result.setFolderType(_tmpFolderType);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _result.setDate(_tmpDate);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _result.setUserId(_tmpUserId);
                        // The left join yields NULL num for a folder with no matching items, and
                        // getInt turns that into 0. For example, a folder with three items that
                        // have deleted 0 and status 1 gets num 3, while a folder with none gets 0.
                        _result.setNum(_cursor.getInt(_cursorIndexOfNum));
                        _result.setDefaultList(_cursor.getInt(_cursorIndexOfDefaultList));
                        _result.setCustomFolderType(_cursor.getInt(_cursorIndexOfCustomFolderType));
                        _result.setCustomFolderColor(_cursor.getInt(_cursorIndexOfCustomFolderColor));
                        _result.setChoose(_cursor.getInt(_cursorIndexOfChoose));
                        _result.setSortTime(_cursor.getLong(_cursorIndexOfSortTime));
                        _result.setShowTime(_cursor.getLong(_cursorIndexOfShowTime));
                        _result.setFolderDirty(_cursor.getInt(_cursorIndexOfFolderDirty));
                        _result.setFolderDeleted(_cursor.getInt(_cursorIndexOfFolderDeleted));
                        final String _tmpFolderGuid;
                        if (_cursor.isNull(_cursorIndexOfFolderGuid)) {
                            _tmpFolderGuid = null;
                        } else {
                            _tmpFolderGuid = _cursor.getString(_cursorIndexOfFolderGuid);
                        }
                        _result.setFolderGuid(_tmpFolderGuid);
                        final String _tmpFolderLocalId;
                        if (_cursor.isNull(_cursorIndexOfFolderLocalId)) {
                            _tmpFolderLocalId = null;
                        } else {
                            _tmpFolderLocalId = _cursor.getString(_cursorIndexOfFolderLocalId);
                        }
                        _result.setFolderLocalId(_tmpFolderLocalId);
                        _result.setFolderCreateTime(_cursor.getLong(_cursorIndexOfFolderCreateTime));
                        _result.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                        _result.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                        final String _tmpAppCloudId;
                        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                            _tmpAppCloudId = null;
                        } else {
                            _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                        }
                        _result.setAppCloudId(_tmpAppCloudId);
                        final String _tmpAppCloudLocalId;
                        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                            _tmpAppCloudLocalId = null;
                        } else {
                            _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                        }
                        _result.setAppCloudLocalId(_tmpAppCloudLocalId);
                        // This writes num again from the same column, so the value set above is
                        // not changed.
                        _result.setNum(_cursor.getInt(_cursorIndexOfNum_1));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Runs when the Callable is garbage-collected and returns the pooled statement, so the
            // statement stays bound for every rerun until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because every column here maps to String, int or long without a type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
