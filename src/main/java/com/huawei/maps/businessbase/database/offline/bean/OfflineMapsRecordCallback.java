package com.huawei.maps.businessbase.database.offline.bean;

import java.util.List;

/**
 * Answers of the offline map record queries (OfflineMapsRepository/OfflineDataManager). Each
 * caller listens for the answers it asked for; the others are ignored.
 */
public interface OfflineMapsRecordCallback {
    default void onQueryAllRecords(List<OfflineMapsRecord> records) {
    }

    default void onQueryRecords(List<OfflineMapsRecord> records) {
    }

    default void onQueryOfflineAllRecords(List<OfflineMapsRecordAll> records) {
    }

    default void onQueryOfflineWorldRecords(List<OfflineWorldMapRecord> records) {
    }

    default void onQueryGlobalBaseRecord(OfflineMapsRecord record) {
    }

    default void onInitOfflineUI() {
    }

    default void transmitLocalResult(String result) {
    }
}
