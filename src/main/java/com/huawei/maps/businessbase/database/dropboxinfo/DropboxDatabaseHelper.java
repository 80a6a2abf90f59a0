package com.huawei.maps.businessbase.database.dropboxinfo;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;

/**
 * Gives the Dropbox sync code the database that holds its file records (the encrypted map database).
 */
public class DropboxDatabaseHelper {
    public static DropboxDatabaseHelper instance = new DropboxDatabaseHelper();

    public DropboxFileDatabase database;

    /**
     * Fetched on first use and cached until clear().
     */
    public DropboxFileDatabase getDatabase() {
        if (database == null) {
            database = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        }
        return database;
    }

    public static DropboxDatabaseHelper getInstance() {
        return instance;
    }

    public void clear() {
        database = null;
    }
}
