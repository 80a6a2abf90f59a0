/*
 * Runs one prepared Room query against the offline maps table and turns every result row into an
 * OfflineMapsRecord, returned as a list. The DAO and the query sit in public fields that must be
 * filled in before call() runs, and call() reaches the database through
 * OfflineMapsDao_Impl.getDatabase(dao). Each call opens a fresh cursor and looks up all 26 column
 * positions once. It then copies each row field by field into a new record and closes the cursor
 * before returning. The query object is released only when this object is finalized, so one query
 * can serve repeated calls.
 */
package com.huawei.maps.businessbase.database.offline;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * As a Callable it can be given to any executor or API that runs Callables, and each call() runs
 * the query again, so the list reflects the table at that moment rather than an earlier result.
 */
class OfflineMapsDao_Impl$14 implements Callable<List<OfflineMapsRecord>> {
    /**
     * Must be set before call() runs, because call() passes it on with no null check. It stays
     * tied to this object for its whole life and is handed back only in finalize().
     */
    public RoomSQLiteQuery query;
    /**
     * Used only to reach its database through the static accessor, which reads impl.database, so
     * it must be non-null whenever call() runs.
     */
    public OfflineMapsDao_Impl dao;

    @Override
    public void finalize() {
        // Returns the pooled query to Room only when the garbage collector finalizes this
        // callable, not at the end of each call(), which is why call() can run many times on the
        // same query. The JVM decides when finalization happens, so the release may come well
        // after the last call.
        query.release();
    }

    @Override
    public List<OfflineMapsRecord> call() throws Exception {
        // maybeCopy is false, so the live database cursor is used directly and rows are not first
        // copied into memory. The null signal means this query cannot be cancelled from outside
        // once it starts.
        Cursor _cursor = DBUtil.query(OfflineMapsDao_Impl.getDatabase(dao), query, false, null);
        try {
            // Every column position is looked up once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a table that lacks any of the 26 columns fails
            // here, before any row is mapped.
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
            final int _cursorIndexOfUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "updateState");
            final int _cursorIndexOfIsUserPause = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPause");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            // Presized to the row count. A query that matches nothing yields an empty list, never
            // null.
            final List<OfflineMapsRecord> _result = new ArrayList<OfflineMapsRecord>(_cursor.getCount());
            // The cursor starts before the first row, so this loop visits each row exactly once
            // and stops when moveToNext returns false.
            while(_cursor.moveToNext()) {
                final OfflineMapsRecord _item;
                _item = new OfflineMapsRecord();
                final int _tmpId;
                // Numeric columns are read with no isNull check, unlike the text columns below, so
                // for a stored NULL the record gets whatever number the cursor reports.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpRequestId;
                // requestId is the only integer column read as long; id, status, deleted and the
                // three trailing flags are read as int.
                _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
                _item.setRequestId(_tmpRequestId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpOfflineMapId;
                // A SQL NULL stays a Java null instead of being read as text. Every text column
                // below repeats this pattern.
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
                    // Both sizes are stored and read as text, so no number parsing happens here
                    // and the string is copied exactly as stored.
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
                // Each bound value goes straight to its own setter, and nothing here checks that a
                // maximum is larger than its minimum.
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
                final int _tmpUpdateState;
                _tmpUpdateState = _cursor.getInt(_cursorIndexOfUpdateState);
                _item.setUpdateState(_tmpUpdateState);
                final int _tmpIsUserPause;
                _tmpIsUserPause = _cursor.getInt(_cursorIndexOfIsUserPause);
                _item.setIsUserPause(_tmpIsUserPause);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                // Every row builds a new record object, so list entries never share state with
                // each other.
                _result.add(_item);
            }
            // The return sits inside try, so the finally block still closes the cursor once the
            // list is built. The cursor is also closed if a column lookup or a read throws.
            return _result;
        } finally {
            // Only the cursor is closed here. The query stays held for later calls until
            // finalize() releases it.
            _cursor.close();
        }
    }
}
