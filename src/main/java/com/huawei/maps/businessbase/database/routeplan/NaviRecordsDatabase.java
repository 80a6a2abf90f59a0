/*
 * Gives access to the navigation records DAO from a database object.
 */
package com.huawei.maps.businessbase.database.routeplan;

public interface NaviRecordsDatabase {
    NaviRecordsDao getNaviRecordsDao();
}
