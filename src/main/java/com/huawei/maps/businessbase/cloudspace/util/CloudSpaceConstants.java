/*
 * Groups empty nested interfaces and one annotation type under a shared name; none declares
 * members here.
 */
package com.huawei.maps.businessbase.cloudspace.util;

public interface CloudSpaceConstants {
    interface HiCloudType {
    }

    @interface SyncStatus {
    }

    interface DataStatus {
    }

    interface HasSync {
    }

    interface SyncMaxSize {
    }

    interface SwitchStatus {
    }
}
