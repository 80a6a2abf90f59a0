/*
 * Interface with no methods; CloudServiceStrategy implements it.
 */
package com.huawei.maps.device.cloudservice;

public interface ICloudServiceStrategy {
}
