/*
 * Empty interface implemented by CloudSpaceManager; it declares no methods.
 */
package com.huawei.maps.businessbase.cloudspace;

public interface ICloudSpaceManager {
}
