package com.huawei.maps.businessbase.database.collectinfo.collectroute;

/**
 * The type Collect route Database.
 */
public interface CollectRouteDatabase {
    /**
     * Gets route dao.
     *
     * @return the route dao
     */
    CollectRouteDao getRouteDao();
}
