/*
 * Interface with no methods; ReportVersionNumberStrategy implements it.
 */
package com.huawei.maps.device.system;

public interface IVersionNumberStrategy {
}
