/*
 * Declares Room queries over CollectFolderInfo, keyed by userId, plus a few statements that update
 * CollectInfo rows through parent_name. Folders follow the same soft-delete scheme as collects:
 * folderDeleted and appCloudDeleted are set first, and later deletes remove flagged rows.
 * folderDirty and appCloudDitry track unsynced changes for two sync paths. markFolderDirty sets
 * both flags, while clearFolderDirty and markFolderSynced each clear only one. deleteFolders and
 * applyFolderChanges each group their statements in one transaction.
 */
package com.huawei.maps.businessbase.database.collectinfo;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CollectFolderDao {
    /**
     * Ordered by defaultList ascending, then choose descending, then newest sortTime. Soft-deleted
     * folders are included.
     */
    @Query("select * from CollectFolderInfo where userId = :arg0 order by defaultList asc, choose desc, sortTime desc")
    List<CollectFolderInfo> getSortedFolders(String arg0);

    /**
     * The complement of the defaultList = 2 filter in getWantToGoFolders, with no deletion filter.
     */
    @Query("select * from CollectFolderInfo where userId = :arg0 and defaultList != 2")
    List<CollectFolderInfo> getNonDefaultFolders(String arg0);

    /**
     * Ids only, in the same order as getSortedFolders.
     */
    @Query("select t.folderId from CollectFolderInfo t where userId = :arg0 "
        + "order by defaultList asc, choose desc, sortTime desc")
    List<String> getSortedFolderIds(String arg0);

    /**
     * Adds num, the count of visible collects per folder, from a grouped subquery. A folder with
     * no visible collects gets null rather than 0 because of the left join; for example, folder A
     * with two collects and an empty folder B yield 2 and null.
     */
    @Query("select t1.*, t2.num from CollectFolderInfo t1 left join (select parent_name, count(parent_name) "
            + "as num from CollectInfo where uid = "
            + ":arg0 and appCloudDeleted = 0 and status = 1 GROUP by parent_name) t2 on "
            + "t1.folderId = t2.parent_name where userId = :arg0 and appCloudDeleted = 0 order by defaultList asc, "
        + "sortTime desc")
    LiveData<List<CollectFolderInfo>> observeFoldersWithCount(String arg0);

    /**
     * Returns 0 when no active folder has that id, so callers can use it as an existence test.
     */
    @Query("select count(*) from CollectFolderInfo where userId = :arg0 and folderId = :arg1 and appCloudDeleted"
        + " = 0")
    int countFolder(String arg0, String arg1);

    /**
     * Returns null when no active folder has that id.
     */
    @Query("select * from CollectFolderInfo where userId = :arg0 and folderId = :arg1 and appCloudDeleted = 0")
    CollectFolderInfo getFolderById(String arg0, String arg1);

    @Query("select * from CollectFolderInfo where userId = :arg0 and appCloudDeleted = 0")
    List<CollectFolderInfo> getActiveFolders(String arg0);

    @Query("select * from CollectFolderInfo where userId = :arg0 and (appCloudDeleted = 1 or "
            + "folderDirty = 1) and ("
            + "folderId != \"defaultList\" and folderId != \"wantToGo\" )")
    List<CollectFolderInfo> getPendingFolders(String arg0);

    @Query("select * from CollectFolderInfo where userId = :arg0 and appCloudDeleted = 0 and defaultList = 2")
    List<CollectFolderInfo> getWantToGoFolders(String arg0);

    /**
     * Pending rows on the appCloudDitry path; unlike getPendingFolders, it places no condition on
     * folderId.
     */
    @Query("select * from CollectFolderInfo where userId = :arg0 and (appCloudDeleted = 1 "
            + "or appCloudDitry = 1) ")
    List<CollectFolderInfo> getPendingAppCloudFolders(String arg0);

    /**
     * Every folder of the user, including soft-deleted ones.
     */
    @Query("select * from CollectFolderInfo where userId = :arg0")
    List<CollectFolderInfo> getAllFolders(String arg0);

    // 更新收藏夹删除标记
    @Query("update CollectFolderInfo set folderDeleted = 1, "
            + "appCloudDeleted = 1, sortTime = :arg0 "
            + "where folderLocalId in (:list)")
    void markFoldersDeletedByLocalIds(List<String> list, long arg0);

    // 更新收藏夹列表
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateFolderList(List<CollectFolderInfo> folders);

    /**
     * Has no deletion filter and returns null when no folder has that local id.
     */
    @Query("select * from CollectFolderInfo where userId = :arg0 and folderLocalId = :arg1")
    CollectFolderInfo getFolderByLocalId(String arg0, String arg1);

    // 标记收藏夹已编辑
    @Query("update CollectFolderInfo set sortTime = :arg2, folderDirty = 1,"
            + " appCloudDitry = 1 where userId = :arg0 and folderId = :arg1")
    void markFolderDirty(String arg0, String arg1, long arg2);

    // 清除已编辑状态
    @Query("update CollectFolderInfo set folderDirty = 0 where folderDirty = 1 and userId = :arg0 and folderId = :arg2")
    void clearFolderDirty(String arg0, String arg2);

    @Query("update CollectFolderInfo set folderDirty = 0 where folderDirty = 1 and userId = :arg0")
    void clearAllFolderDirty(String arg0);

    // 标记已同步云空间，并设置云空间Id
    @Query("update CollectFolderInfo set appCloudDitry = 0, "
            + "appCloudLocalId =:arg3, appCloudId =:arg4 where appCloudDitry = 1 and "
            + "userId = :arg0 and folderId = :arg2")
    void markFolderSynced(String arg0, String arg2, String arg3, String arg4);

    /**
     * Soft-deletes one folder and stamps sortTime; unlike deleteFolders, it leaves the folder's
     * collects untouched.
     */
    @Query("update CollectFolderInfo set folderDeleted = 1, appCloudDeleted = 1, "
        + "sortTime = :arg2 where folderId = :arg0 and userId = :arg1")
    void markFolderDeleted(String arg0, String arg1, long arg2);

    /**
     * Exact name match; returns null when none matches, and one row even when several do.
     */
    @Query("select * from CollectFolderInfo where userId = :arg0 and folderName = :arg1")
    CollectFolderInfo getFolderByName(String arg0, String arg1);

    // 级联标记收藏夹内的收藏为已删除
    @Query("update CollectInfo set deleted = 1, "
            + "appCloudDeleted = 1 "
            + "where parent_name in (select folderId from CollectFolderInfo where folderLocalId in (:list))")
    void markCollectsDeletedByFolderLocalIds(List<String> list);

    /**
     * Both steps run in one transaction, so either both folder and collect markings persist or
     * neither does.
     */
    @Transaction
    default void deleteFolders(List<String> localId, long time) {
        markFoldersDeletedByLocalIds(localId, time);
        // Finds folderIds through folderLocalId, which the previous update leaves unchanged, so
        // the cascade still reaches the just-marked folders.
        markCollectsDeletedByFolderLocalIds(localId);
    }

    /**
     * Not scoped by user; returns the given local ids whose folders have no unsynced folderDirty
     * change.
     */
    @Query("select t.folderLocalId from CollectFolderInfo t where folderDirty = 0 and folderLocalId in (:list)")
    List<String> getCleanFolderLocalIds(List<String> list);

    // 直接删除
    @Query("delete from CollectFolderInfo where folderId = :arg0 and userId = :arg1")
    void deleteFolderById(String arg0, String arg1);

    // 直接删除,云空间数据使用
    @Query("delete from CollectFolderInfo where appCloudDeleted = 1 and userId = :arg0 and folderId = :arg1")
    void deleteCloudDeletedFolder(String arg0, String arg1);

    /**
     * Unscoped hard delete of every folder that carries a guid.
     */
    @Query("delete from CollectFolderInfo where folderGuid not null ")
    void deleteFolderGuidRecords();

    /**
     * Hard-deletes all flagged folders of the user; their collects are not touched here.
     */
    @Query("delete from CollectFolderInfo where appCloudDeleted = 1 and userId = :arg0")
    void deleteCloudDeletedFolders(String arg0);

    /**
     * Clears guid on every CollectInfo row of all users.
     */
    @Query("update CollectInfo set guid = null where guid not null")
    void clearCollectGuids();

    /**
     * A folder whose key already exists is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFolders(List<CollectFolderInfo> insert);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateFolders(List<CollectFolderInfo> update);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateFolders(CollectFolderInfo... folder);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFolder(CollectFolderInfo folder);

    /**
     * Inserts run before updates in one transaction, so an update can target a row inserted by the
     * same call.
     */
    @Transaction
    default void applyFolderChanges(List<CollectFolderInfo> insert, List<CollectFolderInfo> update) {
        insertFolders(insert);
        updateFolders(update);
    }

    @Query("update CollectFolderInfo set folderGuid = :arg0 where userId = :arg1 and folderLocalId = :arg2")
    void setFolderGuid(String arg0, String arg1, String arg2);

    /**
     * Folders never synced have a null appCloudId and are left out.
     */
    @Query("select appCloudId from CollectFolderInfo where userId = :uid and appCloudId is not null")
    List<String> getAppCloudFolderIds(String uid);

    @Query("delete from CollectFolderInfo where userId =:arg0 and appCloudId in (:arg1)")
    void deleteFoldersByAppCloudIds(String arg0, List<String> arg1);

    /**
     * Keeps the newest arg1 active folders by sortTime and deletes the rest; for example, four
     * active folders with arg1 = 1 loses three. Their collects are not removed.
     */
    @Query("delete from CollectFolderInfo where folderId in (select folderId from CollectFolderInfo where userId = :arg0"
            + " and appCloudDeleted = 0 order by sortTime desc LIMIT -1 OFFSET :arg1)")
    void trimFolders(String arg0, int arg1);

    /**
     * Among the given ids, only folders already flagged appCloudDeleted are deleted.
     */
    @Query("delete from CollectFolderInfo where appCloudDeleted = 1 and userId = :arg0 and folderId in (:arg1)")
    void deleteCloudDeletedFoldersByIds(String arg0, List<String> arg1);

    /**
     * Counts only folders with both deletion flags set.
     */
    @Query("select count(*) from CollectFolderInfo where userId = :uid and folderDeleted = 1 and "
            + "appCloudDeleted = 1")
    int countDeletedFolders(String uid);
}
