package com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean;

/**
 * Answer of Dropbox files/upload: the stored file's metadata, as a folder listing entry gives it.
 */
public class FileUploadResponse extends FileDetailInfoData {
}
