/*
 * Empty interface with no methods, so implementing it requires no code.
 */
package com.huawei.maps.businessbase.offline.callback;

public interface OfflineVoiceResponseCallback {
}
