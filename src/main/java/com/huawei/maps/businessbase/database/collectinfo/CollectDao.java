/*
 * Declares the Room queries over the CollectInfo table. Every query is scoped by user id except
 * the bulk clears. A row counts as visible when appCloudDeleted is 0 and status is 1, and most
 * lists show pinned rows first, then rows by descending collect_sort. Deletion is mostly soft:
 * deleted and appCloudDeleted are set first, and later hard deletes remove only rows that already
 * carry the flag. Two separate pending-sync flags, dirty and appCloudDitry, are each cleared by
 * their own update once a sync succeeds. The full-info queries left join CollectFolderInfo on
 * parent_name, so each row also carries its folder's type, times and icon fields.
 */
package com.huawei.maps.businessbase.database.collectinfo;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CollectDao {
    /**
     * Returns every row of the user, including soft-deleted rows and any status, with the highest
     * collect_sort first.
     */
    @Query("select * from CollectInfo where uid = :arg0 order by collect_sort desc")
    List<CollectInfo> getAllCollects(String arg0);

    /**
     * LiveData form of getAllFullCollects; Room re-runs it and emits a new list whenever either
     * joined table changes.
     */
    @Query("select T1.*,"
            + "T2.defaultList as parentFolderType "
            + ",T2.sortTime as parentSortTime"
            + ",T2.showTime as parentShowTime"
            + ",T2.customFolderType as parentFolderIconType"
            + ",T2.customFolderColor as parentFolderIconColor"
            + " from CollectInfo T1"
            + " left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where "
            + "T1.uid = :arg0 and T1.appCloudDeleted = 0 and status = 1 order by T1.pin Desc ,T1.collect_sort Desc")
    LiveData<List<CollectFullInfo>> observeCollectsWithFolder(String arg0);

    /**
     * Parent columns come back null for a row whose parent_name matches no folder, because the
     * join is a left join.
     */
    @Query("select T1.*,"
            + "T2.defaultList as parentFolderType "
            + ",T2.sortTime as parentSortTime"
            + ",T2.showTime as parentShowTime"
            + ",T2.customFolderType as parentFolderIconType"
            + ",T2.customFolderColor as parentFolderIconColor"
            + " from CollectInfo T1"
            + " left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where "
            + "T1.uid = :arg0 and T1.appCloudDeleted = 0 and status = 1 order by T1.pin Desc ,T1.collect_sort Desc")
    List<CollectFullInfo> getAllFullCollects(String arg0);

    /**
     * Same join and visibility filter, but ordered newest collect_time first with pin ignored.
     */
    @Query("select T1.*,"
            + "T2.defaultList as parentFolderType "
            + ",T2.sortTime as parentSortTime"
            + ",T2.showTime as parentShowTime"
            + ",T2.customFolderType as parentFolderIconType"
            + ",T2.customFolderColor as parentFolderIconColor"
            + " from CollectInfo T1"
            + " left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where "
            + "T1.uid = :arg0 and T1.appCloudDeleted = 0 and status = 1 order by T1.collect_time Desc")
    List<CollectFullInfo> getFullCollectsByTime(String arg0);

    /**
     * Mirror of the visible query for rows flagged appCloudDeleted, so items awaiting cloud
     * deletion still carry their folder data.
     */
    @Query("select T1.*,"
            + "T2.defaultList as parentFolderType "
            + ",T2.sortTime as parentSortTime"
            + ", T2.showTime as parentShowTime"
            + ",T2.customFolderType as parentFolderIconType"
            + ",T2.customFolderColor as parentFolderIconColor"
            + " from CollectInfo T1"
            + " left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where "
            + "T1.uid = :uid and T1.appCloudDeleted = 1 and status = 1 order by T1.pin Desc ,T1.collect_sort Desc")
    List<CollectFullInfo> getDeletedFullCollects(String uid);

    /**
     * Keeps rows of any status as long as they are not flagged for cloud deletion.
     */
    @Query("select * from CollectInfo where uid = :arg0 and appCloudDeleted = 0 order by collect_sort desc")
    List<CollectInfo> getActiveCollects(String arg0);

    /**
     * Visible rows without the folder join, in the same pinned-then-sorted order as the full
     * queries.
     */
    @Query("select * from CollectInfo where uid = :arg0 and appCloudDeleted = 0 and status = 1 order by pin Desc, "
            + "collect_sort Desc")
    List<CollectInfo> getSortedCollects(String arg0);

    /**
     * No order by, so callers must not rely on row order.
     */
    @Query("select * from CollectInfo where uid = :arg0  and appCloudDeleted = 0 and status = 1")
    List<CollectInfo> getValidCollects(String arg0);

    /**
     * Visible rows ordered only by collect_sort, with pin ignored.
     */
    @Query("select * from CollectInfo where uid = :arg0 and appCloudDeleted = 0 and status = 1 order by collect_sort desc")
    List<CollectInfo> getValidCollectsBySort(String arg0);

    /**
     * No visibility filter, so soft-deleted rows of the folder are included.
     */
    @Query("select * from CollectInfo where uid = :arg0 and parent_name = :arg1 order by pin Desc, collect_sort Desc")
    List<CollectInfo> getFolderCollects(String arg0, String arg1);

    /**
     * LiveData form of getSortedCollects, re-emitted on each CollectInfo change.
     */
    @Query("select * from CollectInfo where uid = :arg0 and appCloudDeleted = 0 and status = 1 order by pin Desc, "
            + "collect_sort Desc")
    LiveData<List<CollectInfo>> observeActiveCollects(String arg0);

    /**
     * Rows of the user flagged deleted for the app cloud, whatever their status.
     */
    @Query("select * from CollectInfo where uid = :uid and appCloudDeleted = 1")
    List<CollectInfo> getAppCloudDeletedCollects(String uid);

    /**
     * Rows waiting on the app-cloud sync path: either flagged for deletion or changed since
     * appCloudDitry was last cleared.
     */
    @Query("select * from CollectInfo where uid = :arg0 and (appCloudDeleted = 1 or appCloudDitry = 1)")
    List<CollectInfo> getPendingAppCloudCollects(String arg0);

    /**
     * Touches the row only while appCloudDitry is still 1. It stores the cloud ids, records arg2
     * as createTime and clears the flag, so a row that is already synced keeps its ids.
     */
    @Query("update CollectInfo set appCloudDitry = 0, createTime =:arg2"
            + ", appCloudLocalId =:arg3, appCloudId = :arg4 where appCloudDitry = 1 and uid = :arg0 and poiId =:arg1")
    void markSynced(String arg0, int arg1, long arg2, String arg3, String arg4);

    /**
     * Coordinates must match by exact double equality. Emits null when no visible row matches, and
     * a single row even when several do.
     */
    @Query("select * from CollectInfo where poiLat = :arg0 and poiLng = :arg1 and uid = :arg2 and appCloudDeleted = 0 "
            + " and status == 1")
    LiveData<CollectInfo> observeCollectByLocation(double arg0, double arg1, String arg2);

    /**
     * Rows waiting on the other sync path, which is tracked by dirty instead of appCloudDitry.
     */
    @Query("select * from CollectInfo where uid = :arg0 and (appCloudDeleted = 1 or dirty = 1)")
    List<CollectInfo> getPendingCollects(String arg0);

    /**
     * Site counterpart of observeCollectByLocation; emits null when no visible row has that
     * siteId.
     */
    @Query("select * from CollectInfo where siteId = :arg0 and uid = :arg1 and appCloudDeleted = 0 and status == 1")
    LiveData<CollectInfo> observeCollectBySite(String arg0, String arg1);

    /**
     * Returns the subset of the given local ids whose rows have no unsynced change. For example,
     * ids [a, b] where b is dirty gives [a].
     */
    @Query("select localId from CollectInfo where uid =:uid and dirty = 0 and localId in (:localIdList)")
    List<String> getCleanLocalIds(String uid, List<String> localIdList);

    /**
     * Runs the three steps in one transaction, so a failure in any of them rolls all of them back.
     */
    @Transaction
    default void syncCollects(String uid, List<String> markLocalId, List<CollectInfo> updateList,
        List<CollectInfo> insertList) {
        // Sets deleted and appCloudDeleted and stamps modifyTime with the current clock; the count
        // of changed rows is discarded here.
        markDeletedByLocalIds(uid, markLocalId, System.currentTimeMillis());
        // Runs after the marking and writes every column by primary key, so an updateList entry
        // for a just-marked row overwrites those flags with its own values.
        updateCollectList(updateList);
        // An entry whose key clashes with an existing row replaces that row.
        insertCollects(insertList);
    }

    /**
     * Matches rows by primary key; entries with no matching row change nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCollectList(List<CollectInfo> updateList);

    /**
     * Varargs form. With REPLACE, an update that would break a unique constraint removes the
     * conflicting row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCollects(CollectInfo... pinCollect);

    // 更新收藏删除标记
    @Query("update CollectInfo set deleted = 1, appCloudDeleted = 1 , modifyTime = :updateTime "
            + "where uid = :uid and localId in (:localId)")
    int markDeletedByLocalIds(String uid, List<String> localId, long updateTime);

    // 通过地址Id和地址文件夹删除一条收藏
    @Query("delete from CollectInfo where appCloudDeleted = 1 and uid = :arg0 and siteId = :arg1 "
            + "and parent_name = :arg2")
    void deleteDeletedBySite(String arg0, String arg1, String arg2);

    // 通过用户Id和本地id删除一条收藏
    @Query("delete from CollectInfo where appCloudDeleted = 1 and uid = :arg0 and poiId =:arg1")
    void deleteCloudDeletedByPoi(String arg0, int arg1);

    // 通过地址经纬度和地址文件夹删除一条收藏
    @Query("delete from CollectInfo where appCloudDeleted = 1 and uid = :arg0 and poiLat = :arg1"
            + " and poiLng = :arg2 and parent_name = :arg3")
    void deleteDeletedByLocation(String arg0, Double arg1, Double arg2, String arg3);

    // 统计指定文件夹内该经纬度的收藏数量
    @Query("select count(*)  from CollectInfo where uid = :arg0 and appCloudDeleted = 0 and status = 1"
            + " and parent_name = :arg1 and poiLat = :arg2 and poiLng = :arg3")
    int countCollectsByLocation(String arg0, String arg1, double arg2, double arg3);

    // 统计指定文件夹内该地址Id的收藏数量
    @Query("select count(*) from CollectInfo where uid = :arg0 and appCloudDeleted = 0"
            + " and status = 1 and parent_name = :arg1 and siteId = :arg2")
    int countCollectsInFolder(String arg0, String arg1, String arg2);

    /**
     * Entries of list must equal SQLite's own text of poiLng, a comma, then poiLat, so the
     * caller's number formatting must produce that same text. The siteId branch skips rows with a
     * null siteId. A row matches on any one of the three keys, but only within the given parent
     * folders.
     */
    @Query("select * from CollectInfo where uid = :uid and parent_name in (:parentFolder) and "
            + "( poiLng||','||poiLat in (:list) or (siteId not null and siteId in (:siteIds)) or localId in "
            + "(:localIdList)) ")
    List<CollectInfo> findCollectsByKeys(String uid, List<String> parentFolder, List<String> list, List<String> siteIds,
        List<String> localIdList);

    // 插入收藏列表
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCollects(List<CollectInfo> insertList);

    // 插入一条收藏
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCollect(CollectInfo collectInfo);

    // 通过用户Id和本地id删除一条收藏
    @Query("delete from CollectInfo where uid = :arg0 and poiId = :arg1")
    void deleteByPoi(String arg0, int arg1);

    // 只保留排序靠前的指定数量收藏，删除其余收藏
    @Query("delete from CollectInfo where poiId in (select poiId from CollectInfo where uid = :arg0 and "
            + "appCloudDeleted = 0 order by collect_sort desc LIMIT -1 OFFSET :arg1)")
    void trimCollects(String arg0, int arg1);

    // 删除收藏列表
    @Delete
    void deleteCollects(List<CollectInfo> collectInfos);

    // 通过用户Id删除已标记云空间删除的数据
    @Query("delete from CollectInfo where appCloudDeleted = 1 and uid = :arg0")
    void deleteCloudDeleted(String arg0);

    /**
     * Hard-deletes only those given poiIds whose rows are already flagged appCloudDeleted; visible
     * rows among them stay.
     */
    @Query("delete from CollectInfo where poiId in (:poiIds) and "
            + "appCloudDeleted = 1 and uid = :arg0")
    void deleteCloudDeletedByIds(List<Integer> poiIds, String arg0);

    /**
     * Live count of visible rows, re-emitted on each CollectInfo change.
     */
    @Query("select count(*) from CollectInfo where uid = :arg0 and appCloudDeleted = 0 and status = 1")
    LiveData<Integer> observeCollectCount(String arg0);
    // 直接删除所有数据
    @Query("delete from CollectInfo")
    void deleteAll();

    /**
     * Covers the user's rows including flagged ones; rows never synced have a null appCloudId and
     * are left out.
     */
    @Query("select appCloudId from CollectInfo where uid =:arg0 and appCloudId not null")
    List<String> getAppCloudIds(String arg0);

    /**
     * Argument order is id list first, then user.
     */
    @Query("select * from CollectInfo where uid = :arg1 and localId in (:list)")
    List<CollectInfo> getCollectsByLocalIds(List<String> list, String arg1);

    /**
     * Hard delete regardless of any deletion or status flag.
     */
    @Query("delete from CollectInfo where uid =:arg0 and appCloudId in (:arg1)")
    void deleteByAppCloudIds(String arg0, List<String> arg1);

    /**
     * Synchronous form of observeCollectCount.
     */
    @Query("select count(*) from CollectInfo where uid = :arg0 and appCloudDeleted = 0 and status = 1")
    int countActiveCollects(String arg0);

    /**
     * Clears dirty for one poiId only if it is set, and stamps createTime with arg2.
     */
    @Query("update CollectInfo set dirty = 0 ,createTime =:arg2 where dirty = 1 and uid = :arg0 and poiId =:arg1")
    void clearDirtyByPoi(String arg0, int arg1, long arg2);

    /**
     * Same as clearDirtyByPoi, but for all of the user's dirty rows.
     */
    @Query("update CollectInfo set dirty = 0 ,createTime = :arg1 where dirty = 1 and uid = :arg0")
    void clearDirty(String arg0, long arg1);

    /**
     * Soft-deletes every collect in the folder whatever its status, and leaves createTime and
     * modifyTime unchanged.
     */
    @Query("update CollectInfo set deleted = 1, appCloudDeleted = 1 where uid = :arg0 and parent_name = :arg1")
    void markFolderDeleted(String arg0, String arg1);

    /**
     * Soft delete of one poi row that also overwrites createTime, which then holds the deletion
     * time.
     */
    @Query("update CollectInfo set deleted = 1, appCloudDeleted = 1, createTime = :arg2 where uid = :arg0 "
            + "and poiId = :arg1")
    void markDeletedByPoi(String arg0, int arg1, long arg2);

    /**
     * The inner join drops collects whose parent_name matches no folder. arg2 caps the result; for
     * example, 3 gives the top three pinned-then-sorted rows.
     */
    @Query("SELECT collect.* from CollectInfo collect "
            + " INNER JOIN CollectFolderInfo collectFolder ON collectFolder.folderId = collect.parent_name "
            + " where folderId = :arg0 and uid= :arg1 and collect.appCloudDeleted = 0 and status = 1 "
            + " order by pin Desc, collect_sort Desc limit :arg2")
    List<CollectInfo> getFolderCollectsLimited(String arg0, String arg1, int arg2);

    /**
     * Observed form of the folder list, without a limit.
     */
    @Query("SELECT collect.* from CollectInfo collect"
            + " INNER JOIN CollectFolderInfo collectFolder ON collectFolder.folderId = collect.parent_name "
            + " where folderId = :arg0 and uid= :arg1 and collect.appCloudDeleted = 0 and status = 1 "
            + " order by pin Desc, collect_sort Desc")
    LiveData<List<CollectInfo>> observeFolderCollects(String arg0, String arg1);

    /**
     * Takes the limit as the first argument and filters the user on the folder's userId rather
     * than the collect's uid.
     */
    @Query("SELECT collect.* from CollectInfo collect"
            + " INNER JOIN CollectFolderInfo collectFolder ON collectFolder.folderId = collect.parent_name "
            + " where collectFolder.folderId = :arg1 and collectFolder.userId= :arg2 and collect.appCloudDeleted "
            + "= 0 and status = 1"
            + " order by pin Desc, collect_sort Desc limit :arg0")
    List<CollectInfo> getRecentFolderCollects(int arg0, String arg1, String arg2);

    /**
     * Not scoped by user: clears guid on every row in the table and stamps createTime with arg0.
     */
    @Query("update CollectInfo set guid = null ,createTime = :arg0 where guid not null")
    void clearGuids(long arg0);

    /**
     * Keeps the first arg1 active rows of folder arg2 by collect_sort and deletes the rest. In
     * SQLite, LIMIT -1 OFFSET n selects every row after the first n, so 5 rows with arg1 = 3 loses
     * the two lowest. Flagged rows are not counted.
     */
    @Query("delete from CollectInfo where poiId in (select poiId from CollectInfo where uid = :arg0 "
            + "and appCloudDeleted = 0 and parent_name =:arg2 order by collect_sort desc LIMIT -1 OFFSET :arg1)")
    void trimFolderCollects(String arg0, int arg1, String arg2);

    /**
     * Hard delete by exact coordinates and a given status, whatever the appCloudDeleted flag.
     */
    @Query("delete from CollectInfo where status = :arg4 and uid = :arg0 and poiLat = :arg1 and poiLng = :arg2 and "
            + "parent_name = :arg3")
    void deleteByLocationAndStatus(String arg0, Double arg1, Double arg2, String arg3, int arg4);

    /**
     * Same as deleteByLocationAndStatus, but keyed by siteId.
     */
    @Query("delete from CollectInfo where status = :arg3 and uid = :arg0 and siteId = :arg1 and "
            + "parent_name = :arg2")
    void deleteBySiteAndStatus(String arg0, String arg1, String arg2, int arg3);

    // 通过地址经纬度和地址文件夹删除一条收藏
    @Query("update CollectInfo set deleted = 1, appCloudDeleted = 1, createTime = :arg4 where uid = :arg0 "
            + "and poiLat = :arg1 and poiLng = :arg2 and parent_name = :arg3")
    void markDeletedByLocation(String arg0, double arg1, double arg2, String arg3, long arg4);

    // 通过地址Id和地址文件夹删除一条收藏
    @Query("update CollectInfo set deleted = 1, appCloudDeleted = 1, createTime =:arg3 where siteId = :arg0 "
            + "and uid = :arg1 and parent_name = :arg2")
    void markDeletedBySite(String arg0, String arg1, String arg2, long arg3);

    // 通过收藏数据计算得出需要展示的文件夹类型
    @Query("select T2.defaultList, count(T2.defaultList) as count from CollectInfo T1 left join CollectFolderInfo "
            + "T2 on T2.folderId = T1.parent_name where T1.uid = :arg0 and T1.appCloudDeleted = 0 and T1.status = 1 "
            + "and T1.siteId = :arg1 GROUP by T2.defaultList")
    LiveData<List<CollectIconBean>> observeIconBeansBySite(String arg0, String arg1);

    // 通过收藏数据计算得出需要展示的文件夹类型
    @Query("select T2.defaultList, count(T2.defaultList) as count from CollectInfo T1 left join CollectFolderInfo "
            + "T2 on T2.folderId = T1.parent_name where T1.uid = :arg0 and T1.appCloudDeleted = 0 and T1.status = 1 "
            + "and T1.poiLat = :arg1 and T1.poiLng = :arg2 GROUP by T2.defaultList")
    LiveData<List<CollectIconBean>> observeIconBeansByLocation(String arg0, double arg1, double arg2);

    /**
     * Unscoped hard delete of every row that carries a guid, across all users.
     */
    @Query("delete from CollectInfo where guid not null ")
    void deleteGuidCollects();

    /**
     * Same query as getAllFullCollects.
     */
    @Query("select T1.*,"
            + "T2.defaultList as parentFolderType "
            + ",T2.sortTime as parentSortTime"
            + ",T2.showTime as parentShowTime"
            + ",T2.customFolderType as parentFolderIconType"
            + ",T2.customFolderColor as parentFolderIconColor"
            + " from CollectInfo T1"
            + " left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where "
            + "T1.uid = :arg0 and T1.appCloudDeleted = 0 and status = 1 order by T1.pin Desc ,T1.collect_sort Desc")
    List<CollectFullInfo> getFullCollects(String arg0);
}
