/*
 * Supplies the folder DAO; the helper obtains an implementation from MapDatabaseEncrypted.
 */
package com.huawei.maps.businessbase.database.collectinfo;

public interface CollectFolderDatabase {
    CollectFolderDao getCollectFolderDao();
}
