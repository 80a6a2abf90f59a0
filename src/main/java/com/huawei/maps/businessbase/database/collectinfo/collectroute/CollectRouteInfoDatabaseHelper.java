/*
 * Opens the collect route database lazily through MapDatabaseEncrypted and shares it through one
 * static instance created at class load.
 */
package com.huawei.maps.businessbase.database.collectinfo.collectroute;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;

/**
 * Holds the lazily created collect route database.
 */
public class CollectRouteInfoDatabaseHelper {

    public CollectRouteDatabase database;

    public static CollectRouteInfoDatabaseHelper sInstance = new CollectRouteInfoDatabaseHelper();


    /**
     * get CollectRouteDatabase instance
     *
     * @return CollectRouteDatabase
     */
    public CollectRouteDatabase getDatabase() {
        // The first call opens the database with the context from CommonUtil; later calls return
        // that same object.
        if (database == null) {
            database = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        }
        return database;
    }

    /**
     * get getInstance.
     *
     * @return DatabaseHelper
     */
    public static CollectRouteInfoDatabaseHelper getInstance() {
        return sInstance;
    }


}
