/*
 * Runs a prepared Room query and turns each result row into a Records object, returning them in
 * cursor order as a list. The statement and dao fields must both be set before call() runs. The
 * dao supplies the database to query and the converters that rebuild the addressDetail and poi
 * columns into objects. The cursor is closed when each call ends, but the statement is released
 * only in finalize, so the same instance can be called more than once.
 */
package com.huawei.maps.businessbase.database.records;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.maps.businessbase.model.records.Records;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class RecordsDao_Impl$28 implements Callable<List<Records>> {
    /**
     * Query to execute; call() reads it but does not release it, so it stays usable across calls
     * until finalize.
     */
    public RoomSQLiteQuery statement;
    /**
     * Used only through RecordsDao_Impl's static accessors, to reach the database and the two
     * column converters.
     */
    public RecordsDao_Impl dao;

    @Override
    public List<Records> call() throws Exception {
        // The false and null arguments mean the cursor is not copied into memory and the query has
        // no cancellation signal.
        Cursor _cursor = DBUtil.query(RecordsDao_Impl.accessDatabase(this.dao), this.statement, false, null);
        try {
            // Each lookup throws if its column is absent, so a query that does not select every
            // one of these columns fails before any row is read; resolving them once keeps the
            // per-row reads to plain index access.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            int _cursorIndexOfIsNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // The row count is only a starting capacity; a query with no rows returns an empty
            // list, not null.
            List<Records> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Records _item = new Records();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                boolean isLocation = false;
                // Flags are stored as integers and any non-zero value reads as true, so 0 gives
                // false while 1 or 2 both give true.
                _item.setDetailSearch(_cursor.getInt(_cursorIndexOfIsDetailSearch) != 0);
                _item.setCloseDetail(_cursor.getInt(_cursorIndexOfCloseDetail) != 0);
                String appCloudLocalId = null;
                // Text columns are checked with isNull first so SQL NULL becomes a Java null
                // instead of a read from an empty cell.
                _item.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
                _item.setSiteName(_cursor.isNull(_cursorIndexOfSiteName) ? null : _cursor.getString(_cursorIndexOfSiteName));
                _item.setSiteAddress(_cursor.isNull(_cursorIndexOfSiteAddress) ? null : _cursor.getString(_cursorIndexOfSiteAddress));
                // The stored text, or null, is handed to the dao's converter, which builds the
                // AddressDetail object; poi on the next line follows the same path with its own
                // converter.
                _item.setAddressDetail(RecordsDao_Impl.accessAddressDetailConverter(this.dao).stringToAddressDetail(_cursor.isNull(_cursorIndexOfAddressDetail) ? null : _cursor.getString(_cursorIndexOfAddressDetail)));
                _item.setPoi(RecordsDao_Impl.accessPoiConverter(this.dao).stringToPoi(_cursor.isNull(_cursorIndexOfPoi) ? null : _cursor.getString(_cursorIndexOfPoi)));
                _item.setPoiType(_cursor.isNull(_cursorIndexOfPoiType) ? null : _cursor.getString(_cursorIndexOfPoiType));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
                _item.setMatchedLanguage(_cursor.isNull(_cursorIndexOfMatchedLanguage) ? null : _cursor.getString(_cursorIndexOfMatchedLanguage));
                _item.setHwPoiTypeId(_cursor.isNull(_cursorIndexOfHwPoiTypeId) ? null : _cursor.getString(_cursorIndexOfHwPoiTypeId));
                _item.setRoutePageExposeCount(_cursor.getInt(_cursorIndexOfRoutePageExposeCount));
                _item.setNeedRefreshCount(_cursor.getInt(_cursorIndexOfIsNeedRefreshCount) != 0);
                // Same non-zero rule as the other flags, written with a local that starts false
                // for each row.
                if (_cursor.getInt(_cursorIndexOfIsLocation) != 0) {
                    isLocation = true;
                }
                _item.setLocation(isLocation);
                _item.setSiteId(_cursor.isNull(_cursorIndexOfSiteId) ? null : _cursor.getString(_cursorIndexOfSiteId));
                // These four sync markers are copied as raw ints rather than booleans, so a stored
                // value such as 2 reaches the Records object unchanged.
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
                _item.setGuid(_cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getString(_cursorIndexOfGuid));
                _item.setLocalId(_cursor.isNull(_cursorIndexOfLocalId) ? null : _cursor.getString(_cursorIndexOfLocalId));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
                _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
                _item.setAppCloudId(_cursor.isNull(_cursorIndexOfAppCloudId) ? null : _cursor.getString(_cursorIndexOfAppCloudId));
                // Left as null when the column is NULL, matching how the other text columns are
                // read.
                if (!_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    appCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(appCloudLocalId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or a converter throws
            // partway through.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the statement to Room's shared pool, which happens only when this object is
        // finalized.
        this.statement.release();
    }
}
