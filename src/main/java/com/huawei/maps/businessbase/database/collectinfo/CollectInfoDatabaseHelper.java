/*
 * Shares one eagerly created helper that opens the encrypted collect database lazily on the first
 * getDatabase call. Later calls reuse the cached instance, unless someone assigns the public
 * database field directly.
 */
package com.huawei.maps.businessbase.database.collectinfo;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;

public class CollectInfoDatabaseHelper {

    public static CollectInfoDatabaseHelper instance = new CollectInfoDatabaseHelper();

    public CollectDatabase database;

    public CollectDatabase getDatabase() {
        if (database == null) {
            database = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        }
        return database;
    }

    public static CollectInfoDatabaseHelper getInstance() {
        return instance;
    }

}
