/*
 * Supplies the CollectDao and CollectCombineDao that callers use for collect data.
 */
package com.huawei.maps.businessbase.database.collectinfo;

import com.huawei.maps.businessbase.database.collectinfo.combine.CollectCombineDao;

public interface CollectDatabase {
    CollectDao getCollectDao();

    CollectCombineDao getCollectCombineDao();
}
