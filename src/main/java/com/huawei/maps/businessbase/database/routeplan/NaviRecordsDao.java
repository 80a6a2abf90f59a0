/*
 * Room data access for navigation history rows keyed by uid, where rows with a null uid form a
 * separate local set with their own read, trim and delete queries. Deletion here is often
 * two-stage: the mark queries set deleted and appCloudDeleted to 1 and restamp createTime. That
 * hides the row from every read filtering on appCloudDeleted = 0, while getCloudPendingRecords and
 * getDeletedOrDirtyRecords still return it until deleteCloudDeletedByUid or
 * deleteCloudDeletedByUidAndId removes it. The dirty and appCloudDitry flags are cleared
 * separately by the clearDirty queries and markCloudSynced, each acting only on rows whose flag is
 * still 1.
 */
package com.huawei.maps.businessbase.database.routeplan;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.maps.businessbase.model.navirecords.NaviRecords;

import java.util.List;

@Dao
public interface NaviRecordsDao {
    /**
     * Returns every row for the uid, including soft-deleted ones; a null uid matches nothing
     * because SQL equality with NULL is never true, so rows without a uid need the uid is null
     * queries.
     */
    @Query("select * from NaviRecords where uid = :arg0")
    public abstract List<NaviRecords> getRecordsByUid(String uid);

    @Query("select * from NaviRecords where uid = :arg0 and appCloudDeleted = 0 order by createTime desc")
    public abstract List<NaviRecords> getActiveRecordsByUid(String uid);

    /**
     * Soft-deletes every row that has no uid in one statement, giving all of them the same
     * createTime.
     */
    @Query("update NaviRecords set deleted = 1, appCloudDeleted = 1, createTime =:arg0 where uid is null")
    public abstract void markLocalDeleted(long createTime);

    @Query("select * from NaviRecords where uid is null and appCloudDeleted = 0 order by createTime desc")
    public abstract LiveData<List<NaviRecords>> getLocalRecordsLiveData();

    @Query("delete from NaviRecords where localId = :arg0")
    public abstract void deleteByLocalId(String localId);

    /**
     * Rows still waiting for cloud work: either soft-deleted or flagged appCloudDitry.
     */
    @Query("select * from NaviRecords where uid = :arg0 and (appCloudDeleted = 1 or appCloudDitry = 1)")
    public abstract List<NaviRecords> getCloudPendingRecords(String uid);

    /**
     * The appCloudDitry = 1 guard turns a repeat call for an already synced row into a no-op, so
     * the stored appCloudLocalId and appCloudId are not overwritten.
     */
    @Query("update NaviRecords set appCloudDitry = 0, appCloudLocalId =:arg2, appCloudId = :arg3 where appCloudDitry = 1 and uid = :arg0 and id = :arg1")
    public abstract void markCloudSynced(String uid, int id, String appCloudLocalId, String appCloudId);

    @Query("update NaviRecords set deleted = 1, appCloudDeleted = 1, createTime =:arg1 where uid = :arg0")
    public abstract void markDeletedByUid(String uid, long createTime);

    /**
     * Only rows with a stored appCloudId contribute, and a value held by several rows appears once
     * per row.
     */
    @Query("select appCloudId from NaviRecords where uid = :uid and appCloudId is not null ")
    public abstract List<String> getAppCloudIds(String uid);

    @Query("delete from NaviRecords where appCloudDeleted = 1 and uid = :arg0")
    public abstract void deleteCloudDeletedByUid(String uid);

    @Query("update NaviRecords set deleted = 1 ,appCloudDeleted = 1, createTime =:createTIme where id =:id")
    public abstract void markDeletedById(int id, long createTIme);

    /**
     * Clears dirty for one row and restamps its createTime; a row that is already clean keeps its
     * old createTime.
     */
    @Query("update NaviRecords set dirty = 0, createTime =:arg1 where dirty = 1 and uid = :arg0 and id =:arg2")
    public abstract void clearDirtyByUidAndId(String uid, long createTime, int id);

    @Query("select * from NaviRecords where uid = :arg0 and (appCloudDeleted = 1 or dirty = 1)")
    public abstract List<NaviRecords> getDeletedOrDirtyRecords(String uid);

    @Insert
    public abstract void insertRecord(NaviRecords record);

    /**
     * In SQLite, LIMIT -1 OFFSET 99 selects every row after the newest 99, so the user keeps at
     * most 99 visible records; with 105 visible rows the 6 oldest are deleted outright, while
     * soft-deleted rows are neither counted nor removed.
     */
    @Query("delete from NaviRecords where id in (select id from NaviRecords where uid = :arg0 and appCloudDeleted = 0 order by createTime desc LIMIT -1 OFFSET 99)")
    public abstract void trimRecordsByUid(String uid);

    /**
     * Attaches a guid to the row matched by uid and localId; deleteWithGuid and clearGuid later
     * act on every row holding a guid, across all uids.
     */
    @Query("update NaviRecords set guid = :arg0 ,createTime =:arg3 where uid = :arg1 and localId = :arg2")
    public abstract void updateGuidByLocalId(String guid, String uid, String localId, long createTime);

    @Query("delete from NaviRecords where guid not null ")
    public abstract void deleteWithGuid();

    @Query("update NaviRecords set guid = null where guid not null")
    public abstract void clearGuid();

    /**
     * Rows are matched on the entity's primary key; records not present in the table change
     * nothing.
     */
    @Update
    public abstract void updateRecords(NaviRecords... records);

    /**
     * Returns null when no visible row matches; if several match, Room maps only the first one
     * returned.
     */
    @Query("select * from NaviRecords where localId =:arg0 and uid = :arg1 and appCloudDeleted = 0")
    public abstract NaviRecords getByLocalIdAndUid(String localId, String uid);

    @Query("select * from NaviRecords where uid is null and appCloudDeleted = 0 order by createTime desc limit :arg0")
    public abstract List<NaviRecords> getLocalRecordsLimit(int limit);

    /**
     * Same 99-row cap as trimRecordsByUid, applied to rows with no uid.
     */
    @Query("delete from NaviRecords where id in (select id from NaviRecords where uid is null and appCloudDeleted = 0 order by createTime desc LIMIT -1 OFFSET 99)")
    public abstract void trimLocalRecords();

    /**
     * The limit comes first here, unlike the other uid queries.
     */
    @Query("select * from NaviRecords where uid = :arg1 and appCloudDeleted = 0 order by createTime desc limit :arg0")
    public abstract List<NaviRecords> getRecordsByUidLimit(int limit, String uid);

    /**
     * LiveData form of getActiveRecordsByUid; observers receive a fresh list whenever the
     * NaviRecords table changes.
     */
    @Query("select * from NaviRecords where uid = :arg0 and appCloudDeleted = 0 order by createTime desc")
    public abstract LiveData<List<NaviRecords>> getRecordsLiveDataByUid(String uid);

    @Query("delete from NaviRecords where uid =:arg0 and appCloudId =:arg1 ")
    public abstract void deleteByUidAndAppCloudId(String uid, String appCloudId);

    /**
     * Clears dirty on every flagged row of the user at once, stamping them all with the same
     * createTime.
     */
    @Query("update NaviRecords set dirty = 0, createTime =:arg1 where dirty = 1 and uid = :arg0")
    public abstract void clearDirtyByUid(String uid, long createTime);

    /**
     * Hard-deletes every matching row whatever its uid or waypoints, unlike
     * markDeletedBySiteNameAndSiteId, which also requires equal waypoints and so matches nothing
     * when waypoints is null.
     */
    @Query("delete from NaviRecords where fromSiteName = :arg0 and toSiteName = :arg1 and siteId = :arg2 ")
    public abstract void deleteBySiteNameAndSiteId(String fromSiteName, String toSiteName, String siteId);

    @Query("update NaviRecords set deleted = 1, appCloudDeleted = 1, createTime =:arg3 where fromSiteName = :arg0 and toSiteName = :arg1 and siteId = :arg2 and waypoints = :arg4")
    public abstract void markDeletedBySiteNameAndSiteId(String fromSiteName, String toSiteName, String siteId,
        long createTime, String waypoints);

    /**
     * Coordinates are compared with exact equality, so a value differing only in the last decimal
     * place does not match.
     */
    @Query("delete from NaviRecords where fromSiteName = :arg0 and toLat = :arg1 and toLng = :arg2 ")
    public abstract void deleteBySiteNameAndToCoords(String fromSiteName, double toLat, double toLng);

    @Query("update NaviRecords set deleted = 1, appCloudDeleted = 1, createTime =:arg3 where fromSiteName = :arg0 and toLat = :arg1 and toLng = :arg2 and waypoints = :arg4")
    public abstract void markDeletedBySiteNameAndToCoords(String fromSiteName, double toLat, double toLng,
        long createTime, String waypoints);

    /**
     * Matches on all four coordinates with no uid filter, so records of every user on that exact
     * route are removed.
     */
    @Query("delete from NaviRecords where fromLat = :arg0 and fromLng = :arg1 and toLat = :arg2 and toLng = :arg3")
    public abstract void deleteByCoordinates(double fromLat, double fromLng, double toLat, double toLng);

    @Query("update NaviRecords set deleted = 1, appCloudDeleted = 1, createTime =:arg4 where fromLat = :arg0 and fromLng = :arg1 and toLat = :arg2 and toLng = :arg3 and waypoints = :arg5")
    public abstract void markDeletedByCoordinates(double fromLat, double fromLng, double toLat, double toLng,
        long createTime, String waypoints);

    /**
     * Physical removal of one soft-deleted row; a row with that id that is not marked
     * appCloudDeleted stays in place.
     */
    @Query("delete from NaviRecords where appCloudDeleted = 1 and uid = :arg0 and id = :arg1")
    public abstract void deleteCloudDeletedByUidAndId(String uid, int id);
}
