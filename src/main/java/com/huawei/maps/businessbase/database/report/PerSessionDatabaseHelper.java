package com.huawei.maps.businessbase.database.report;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;

/**
 * Gives the per-session report the database that holds its rows (the encrypted map database).
 */
public class PerSessionDatabaseHelper {
    public static PerSessionDatabaseHelper instance = new PerSessionDatabaseHelper();

    public PerSessionDatabase database;

    public PerSessionDatabase getDatabase() {
        if (database == null) {
            database = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        }
        return database;
    }

    public static PerSessionDatabaseHelper getInstance() {
        return instance;
    }
}
