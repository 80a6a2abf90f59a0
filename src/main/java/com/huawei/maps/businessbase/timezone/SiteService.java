/*
 * Empty marker interface with no methods, so it declares no behavior of its own.
 */
package com.huawei.maps.businessbase.timezone;

public interface SiteService {
}
