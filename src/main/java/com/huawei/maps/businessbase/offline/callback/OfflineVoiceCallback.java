/*
 * Callback that delivers either the loaded voice package entries or a failure with an error code
 * and message.
 */
package com.huawei.maps.businessbase.offline.callback;

import com.huawei.maps.businessbase.offline.bean.OfflineMapsVoiceInfo;

import java.util.List;

public interface OfflineVoiceCallback {
    void onVoicesLoaded(List<OfflineMapsVoiceInfo> voiceInfos);

    void onFail(int errorCode, String message);
}
