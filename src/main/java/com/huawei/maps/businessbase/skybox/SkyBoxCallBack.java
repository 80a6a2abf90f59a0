/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.huawei.maps.businessbase.skybox;

public interface SkyBoxCallBack {
}
