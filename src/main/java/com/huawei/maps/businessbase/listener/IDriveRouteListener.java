package com.huawei.maps.businessbase.listener;

/**
 * Retrieve the Drive driving route callback
 *
 */
public interface IDriveRouteListener {
}
