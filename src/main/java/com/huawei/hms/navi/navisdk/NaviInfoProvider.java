package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.DeliverConfigReqDTO;
import com.huawei.hms.navi.navibase.model.NaviBroadInfo;
import com.huawei.hms.navi.navibase.model.VoiceRequest;
import com.huawei.navi.navibase.common.log.NaviLog;
import com.huawei.navi.navibase.model.tts.EventPhrase;

/**
 * Texts the guide engine offers the app (event phrases, the jam text, the navigation broadcast)
 * and the voice and TTS-config requests it forwards. Without a running engine the texts are empty.
 */
public final class NaviInfoProvider {
    private static final String TAG = "NaviInfoProvider";
    private static EventPhrase eventPhrase = new EventPhrase();
    private static String guideText = "";
    private static NaviBroadInfo naviBroadInfo = new NaviBroadInfo();

    private NaviInfoProvider() {
    }

    public static synchronized EventPhrase getEventPhrase() {
        return eventPhrase;
    }

    public static synchronized String getGuideText() {
        return guideText;
    }

    public static synchronized NaviBroadInfo getNaviBroadInfo() {
        return naviBroadInfo;
    }

    public static void convertVoice(VoiceRequest voiceRequest) {
        NaviLog.i(TAG, "convertVoice request " + voiceRequest.getRequestId());
    }

    /**
     * False for a null config; otherwise the config is accepted.
     */
    public static boolean deliverConfig(DeliverConfigReqDTO deliverConfigReqDTO) {
        if (deliverConfigReqDTO == null) {
            NaviLog.e(TAG, "deliverConfig param is null");
            return false;
        }
        return true;
    }
}
