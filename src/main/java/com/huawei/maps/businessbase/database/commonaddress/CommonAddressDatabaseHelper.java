/*
 * Hands out one shared CommonAddressDatabase, which is opened from the encrypted map database with
 * the app context on the first getDatabase call.
 */
package com.huawei.maps.businessbase.database.commonaddress;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;

public class CommonAddressDatabaseHelper {
    public static CommonAddressDatabaseHelper INSTANCE = new CommonAddressDatabaseHelper();

    public CommonAddressDatabase database;

    public CommonAddressDatabase getDatabase() {
        // Later calls reuse the cached instance instead of opening it again.
        if (database == null) {
            database = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext());
        }
        return database;
    }

    public static CommonAddressDatabaseHelper getInstance() {
        return INSTANCE;
    }
}
