package com.huawei.maps.businessbase.database.collectinfo.combine;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;

/**
 * Folder rows joined to a per-folder count of the user's items with deleted 0 and status 1. The
 * left join keeps folders with no items, and their count is null.
 */
@Dao
public interface CollectCombineDao {

    /**
     * Get fav folder info with the number of collected items
     *
     * @param userId userId
     * @return live data of fav folder info object
     */
    @Query("select t1.*, t2.num from CollectFolderInfo t1 left join " +
            "(select parent_name, count(parent_name) as num from CollectInfo where uid = :userId and deleted = 0 and status = 1 GROUP by parent_name) t2" +
            " on t1.folderId = t2.parent_name where userId = :userId and defaultList = 0 and folderDeleted = 0")
    LiveData<CollectFolderInfo> getFolderInfoLive(String userId);

}
