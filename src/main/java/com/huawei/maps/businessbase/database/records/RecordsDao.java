package com.huawei.maps.businessbase.database.records;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.maps.businessbase.model.records.Records;

import java.util.List;

/**
 * The type Records dao.
 */
@Dao
public interface RecordsDao {
    /**
     * Insert.
     *
     * @param parkingSpots the site
     */
    @Insert
    void insert(Records parkingSpots);

    /**
     * Delete by site id.
     *
     * @param siteId the site id
     * @param uid the uid
     */
    @Query("delete from records where siteId = :arg0 and uid = :arg1")
    void deleteBySiteIdAndUid(String siteId, String uid);

    /**
     * Delete by site name.
     *
     * @param siteName the site name
     * @param uid the uid
     */
    @Query("delete from records where  siteName = :arg0 and isDetailSearch = 0 and uid = :arg1")
    void deleteBySiteNameAndUid(String siteName, String uid);

    /**
     * Delete by lat lng.
     *
     * @param lat     the lat
     * @param lng     the lng
     * @param uid the uid
     * @param isDetailSearch the is detail search
     */
    @Query("delete from records where lat = :arg0 and lng = :arg1 and uid = :arg2 and isDetailSearch = :arg3")
    void deleteByLatLngAndUid(Double lat, Double lng, String uid, boolean isDetailSearch);

    /**
     * Find any by site id and uid records.
     *
     * @param siteId the site id
     * @param uid the uid
     * @return the records
     */
    @Query("select * from records where siteId = :arg0 and uid=:arg1")
    Records findAnyBySiteIdAndUid(String siteId, String uid);

    /**
     * Find by site id and uid records.
     * Only return records which does not have an {@link Records#appCloudDeleted}=1
     *
     * @param siteId the site id
     * @param uid the uid
     * @return the records
     */
    @Query("select * from records where siteId = :arg0 and uid=:arg1 and appCloudDeleted = 0")
    Records findBySiteIdAndUid(String siteId, String uid);

    /**
     * Find by site name records.
     *
     * @param siteName the site name
     * @param uid the uid
     * @return the records
     */
    @Query("select * from records where siteName = :arg0 and isDetailSearch = 0 and uid=:arg1")
    Records findBySiteNameAndUid(String siteName, String uid);

    /**
     * Like findBySiteNameAndUid, but skips soft-deleted rows.
     */
    @Query("select * from records where siteName = :arg0 and isDetailSearch = 0 and uid=:arg1 and appCloudDeleted = 0")
    Records findActiveBySiteName(String siteName, String uid);

    /**
     * Find by lat lng records.
     *
     * @param lat     the lat
     * @param lng     the lng
     * @param uid the uid
     * @return the records
     */
    @Query("select * from records where lat = :arg0 and lng = :arg1 and uid=:arg2 and appCloudDeleted = 0")
    Records findByLatLngAndUid(Double lat, Double lng, String uid);

    /**
     * Matches rows by primary key; records with no stored row change nothing.
     */
    @Update
    void updateRecords(Records... records);

    /**
     * find by uid order by exposure.
     *
     * @param uid the uid
     * @return list
     */
    @Query("select * from records where uid =:arg0 and appCloudDeleted = 0 order by routePageExposeCount desc ,createTime desc")
    List<Records> findByUidOrderByExposure(String uid);

    /**
     * Find by uid order by create time.
     *
     * @param uid the uid
     * @return list
     */
    @Query("select * from records where uid = :arg0 and appCloudDeleted = 0 order by createTime desc")
    List<Records> findByUid(String uid);

    /**
     * Find local records list.
     *
     * @return the list
     */
    @Query("select * from records where uid is null and appCloudDeleted = 0 order by routePageExposeCount desc,createTime desc")
    List<Records> findLocalRecords();

    /**
     * Find local by site id records.
     *
     * @param siteId the site id
     * @return the records
     */
    @Query("select * from records where uid is null and siteId = :arg0 and appCloudDeleted = 0")
    Records findLocalBySiteId(String siteId);

    /**
     * Mark deleted by site id.
     *
     * @param siteId the site id
     * @param deleteTime the delete time
     */
    @Query("update records set deleted = 1, appCloudDeleted = 1, createtime =:arg1 where siteId = :arg0")
    void markDeletedBySiteId(String siteId, long deleteTime);

    /**
     * Soft-delete matches on name alone with no uid filter, so rows of every user with that name
     * are marked. Detail-search rows are excluded, as in findActiveBySiteName.
     */
    @Query("update records set deleted = 1, appCloudDeleted = 1, createtime =:arg1 where siteName = :arg0 and isDetailSearch = 0")
    void markDeletedBySiteName(String siteName, long deleteTime);

    /**
     * No uid filter: rows of every user at exactly these coordinates are marked. Doubles must
     * compare equal.
     */
    @Query("update records set deleted = 1, appCloudDeleted = 1, createtime =:arg3 where lat = :arg0 and lng = :arg1 and isDetailSearch = :arg2")
    void markDeletedByLatLng(Double lat, Double lng, boolean isDetailSearch, long deleteTime);

    /**
     * Soft-deletes every local row. Rows stay in the table with both delete flags set, and
     * createtime is overwritten with the delete time.
     */
    @Query("update records set deleted = 1, appCloudDeleted = 1, createtime = :arg0  where uid is null")
    void markLocalDeleted(long deleteTime);

    @Query("update records set deleted = 1, appCloudDeleted = 1, createtime =:arg1 where uid is null and id = :arg0")
    void markLocalDeletedById(int id, long deleteTime);

    /**
     * Marks all rows of the user. They drop out of every query that filters appCloudDeleted = 0.
     */
    @Query("update records set deleted = 1, appCloudDeleted = 1, createtime = :arg1 where uid = :arg0")
    void markDeletedByUid(String uid, long deleteTime);

    @Query("update records set deleted = 1, appCloudDeleted = 1, createtime = :arg2 where uid = :arg0 and id = :arg1")
    void markDeletedById(String uid, int id, long deleteTime);

    /**
     * Hard delete with no uid filter.
     */
    @Query("delete from records where localId = :arg0")
    void deleteByLocalId(String localId);

    /**
     * Clears the dirty flag on all of the user's rows at once, not per row.
     */
    @Query("update records set dirty = 0 where dirty = 1 and uid = :arg0")
    void clearDirtyByUid(String uid);

    @Query("update records set dirty = 0 where dirty = 1 and uid = :arg0 and id = :arg1")
    void clearDirtyById(String uid, int id);

    @Query("update records set guid = :arg0 where uid = :arg1 and localId = :arg2")
    void updateGuidByLocalId(String rId, String uid, String localId);

    /**
     * Applies to every row regardless of uid.
     */
    @Query("update records set guid = null where guid not null")
    void clearAllGuids();

    /**
     * A negative max means no upper bound in SQLite.
     */
    @Query("select * from records where uid is null and appCloudDeleted = 0 order by createTime desc limit :arg0")
    List<Records> findLocalRecordsLimit(int max);

    @Query("select * from records where uid is null and appCloudDeleted = 0 order by createTime desc")
    LiveData<List<Records>> observeLocalRecords();

    @Query("select * from records where uid = :arg1 and appCloudDeleted = 0 order by createTime desc limit :arg0")
    List<Records> findRecentByUid(int max, String uid);

    /**
     * Filters on deleted rather than appCloudDeleted, unlike the other reads.
     */
    @Query("select * from records where uid = :arg0 and deleted = 0 order by createTime desc")
    LiveData<List<Records>> observeByUid(String uid);

    @Query("update records set appCloudDitry = 0, appCloudLocalId =:arg2, appCloudId = :arg3 where appCloudDitry = 1 and uid = :arg0 and id = :arg1")
    void markAppCloudSynced(String uid, int id, String appCloudLocalId, String appCloudId);

    /**
     * Hard delete across all users of any row that has a guid.
     */
    @Query("delete from records where guid not null")
    void deleteGuidNotNull();

    /**
     * Deletes every local (null uid), not soft-deleted row except the 100 newest by createTime. In
     * SQLite, LIMIT -1 means no upper bound, so the inner select skips the first 100 and returns
     * all the rest. With 130 such rows, the 30 oldest go. Soft-deleted rows are neither counted
     * nor removed.
     */
    @Query("delete from records where id in (select id from records where uid is null and appCloudDeleted = 0 order by createTime desc LIMIT -1 OFFSET 100)")
    void trimLocalRecords();

    /**
     * Same trimming for one uid, keeping the skipSync newest rows that are not soft-deleted. For
     * example, skipSync 50 with 70 rows deletes the 20 oldest.
     */
    @Query("delete from records where id in (select id from records where uid = :arg0 and appCloudDeleted = 0 order by createTime desc LIMIT -1 OFFSET :arg1)")
    void deleteOldByUid(String uid, int skipSync);

    /**
     * Uses appCloudDitry as the pending flag, while findPendingSync uses dirty. The two lists can
     * differ.
     */
    @Query("select * from records where uid = :arg0 and (appCloudDeleted = 1 or appCloudDitry = 1)")
    List<Records> findDirtyByUid(String uid);

    @Query("select * from records where uid = :arg0 and (appCloudDeleted = 1 or dirty = 1)")
    List<Records> findPendingSync(String uid);

    @Query("select appCloudId from records where uid = :uid and appCloudId is not null ")
    List<String> getAppCloudIds(String uid);

    /**
     * rId is compared with localId.
     */
    @Query("select * from records where localId = :arg0 and uid=:arg1 and appCloudDeleted = 0")
    Records findByLocalId(String rId, String uid);

    /**
     * Includes soft-deleted rows.
     */
    @Query("select * from records where uid = :arg0")
    List<Records> findAllByUid(String uid);

    /**
     * Only removes the row if it is already soft-deleted; otherwise nothing happens.
     */
    @Query("delete from records where appCloudDeleted = 1 and uid = :arg0 and id =:arg1")
    void deleteAppCloudDeletedById(String uid, int id);

    @Query("delete from records where appCloudDeleted = 1 and uid = :arg0")
    void deleteAppCloudDeletedByUid(String uid);

    /**
     * Removes for good the soft-deleted rows that belong to no account (null uid).
     */
    @Query("delete from records where appCloudDeleted = 1 and uid is null")
    void deleteAppCloudDeletedWithoutUid();

    @Query("delete from records where uid =:arg0 and appCloudId =:arg1 ")
    void deleteByAppCloudId(String uid, String appCloudId);
}
