package com.huawei.maps.businessbase.database.dropboxinfo;

/**
 * Implemented by the database that MapDatabaseEncrypted.getDatabase returns. It hands out the DAO of
 * the Dropbox file records.
 */
public interface DropboxFileDatabase {
    DropboxFileInfoDao getDropboxFileInfoDao();
}
