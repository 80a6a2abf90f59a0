/*
 * Declares no members, so implementing it adds no methods.
 */
package com.huawei.maps.businessbase.at;

public interface ApplicationAtService {
}
