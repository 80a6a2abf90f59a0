package com.huawei.maps.businessbase.database.offline;

/**
 * OfflineMaps database.
 *
 */
public interface OfflineMapsDatabase {
}
