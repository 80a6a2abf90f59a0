/*
 * Holds one shared NaviRecordsDatabase, created on first use from the context that CommonUtil
 * supplies and reused afterwards.
 */
package com.huawei.maps.businessbase.database.routeplan;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;

/**
 * {@link com.huawei.maps.businessbase.model.navirecords.NaviRecords} database helper
 */
public class NaviRecordsDatabaseHelper {
    /**
     * Built eagerly in the static block, so getInstance never returns null.
     */
    public static NaviRecordsDatabaseHelper INSTANCE;

    static {
        INSTANCE = new NaviRecordsDatabaseHelper();
    }

    public NaviRecordsDatabase database;

    /**
     * Singleton
     *
     * @return NaviRecordsDatabaseHelper
     */
    public static NaviRecordsDatabaseHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Create database instance
     *
     * @return NaviRecordsDatabase
     */
    public NaviRecordsDatabase getDatabase() {
        // The first call builds the database through MapDatabaseEncrypted, the same factory
        // SessionIdDatabaseHelper uses; later calls return the cached object.
        if (database == null) {
            database = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        }

        return database;
    }

}
