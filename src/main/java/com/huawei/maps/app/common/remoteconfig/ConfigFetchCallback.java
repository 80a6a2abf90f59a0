/*
 * Empty marker interface with no methods to implement.
 */
package com.huawei.maps.app.common.remoteconfig;

public interface ConfigFetchCallback {
}
