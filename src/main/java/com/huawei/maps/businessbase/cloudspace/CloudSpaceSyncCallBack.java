/*
 * Receives sync results as a map keyed by data type; the default implementation ignores them.
 */
package com.huawei.maps.businessbase.cloudspace;

import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;

import java.util.Map;

public interface CloudSpaceSyncCallBack {
    default void onSyncResult(Map<CloudSpaceDataType, String> result) {
    }
}
