/*
 * Declares the lookups each cloud sync handler supplies: changed, upload and full local record
 * lists, the matching cloud file listing, and stored file entries for the account.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.handler;

import com.huawei.maps.businessbase.cloudspace.dropbox.bean.ListFolderFileInfo;
import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;

import java.util.List;

public interface DataHandler<T extends HiCloudBaseRecord> {

    List<T> getLocalChangeRecords();

    List<T> getUploadRecords();

    ListFolderFileInfo queryFolderFileInfo(List<DropboxFileInfo> fileInfos);

    List<T> getAllLocalRecords();

    List<DropboxFileInfo> getDropboxFileInfos();
}
