/*
 * Declares an empty callback interface with no methods to implement.
 */
package com.huawei.maps.businessbase.cloudspace.callback;

public interface CloudTypeCallback {
}
