/*
 * Room DAO for the DropboxFileInfo table. Room fills in the body from these annotations, and
 * DropboxFileInfoDao_Impl shows that body.
 */
package com.huawei.maps.businessbase.database.dropboxinfo;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;

import java.util.List;

/**
 * Dropbox file info Dao.
 */
@Dao
public interface DropboxFileInfoDao {
    /**
     * REPLACE makes an insert whose id already exists drop the old row and write the new one, so
     * this also serves as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DropboxFileInfo fileInfo);

    @Query("delete from DropboxFileInfo where dataType = :dataType and fileFullPath = :fileFullPath")
    void deleteByTypeAndPath(int dataType, String fileFullPath);

    /**
     * A null uid matches no rows, because SQL "uid = NULL" is never true.
     */
    @Query("select * from DropboxFileInfo where dataType = :dataType and uid = :uid")
    List<DropboxFileInfo> queryFileInfos(int dataType, String uid);
}
