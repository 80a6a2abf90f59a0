/*
 * Interface with no methods; GrsVendorCountStrategy implements it.
 */
package com.huawei.maps.device.system;

public interface IVendorCountStrategy {
}
