/*
 * Gives process-wide access to the folder DAO through one eagerly created static instance. The
 * database is fetched on first use and cached in a public field. getDao logs and returns null when
 * either the database or the DAO is missing, so callers must null-check its result.
 */
package com.huawei.maps.businessbase.database.collectinfo;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;

public class CollectFolderDatabaseHelper {
    public CollectFolderDatabase database;

    public static CollectFolderDatabaseHelper instance = new CollectFolderDatabaseHelper();

    /**
     * Caches the first non-null result; a null result is fetched again on the next call.
     */
    public CollectFolderDatabase getDatabase() {
        if (database == null) {
            database = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        }
        return database;
    }

    public CollectFolderDao getDao() {
        CollectFolderDatabase db = getDatabase();

        if (db == null) {
            LogM.logError("CollectFolderDatabaseHelper", "db is null");
            return null;
        }

        CollectFolderDao dao = db.getCollectFolderDao();
        if (dao == null) {
            LogM.logError("CollectFolderDatabaseHelper", "dao is null");
            return null;
        }

        return dao;
    }

    public static CollectFolderDatabaseHelper getInstance() {
        return instance;
    }
}
