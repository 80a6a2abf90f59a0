/*
 * Declares an empty public interface with no methods, so implementing it requires nothing.
 */
package com.huawei.maps.businessbase.manager.location;

public interface LocationPermission {
}
