/*
 * Marker type for local location providers; it declares no methods.
 */
package com.huawei.lifeservice.basefunction.controller.location;

public interface LocalLocationProvider {
}
