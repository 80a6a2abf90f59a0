/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.huawei.maps.businessbase.dynamic.callback;

public interface DynamicCardDataCallBack {
}
