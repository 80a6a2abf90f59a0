package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.NaviBroadInfo;

/**
 * Timing of the last broadcasts: when the last E1 and end broadcast finished playing and which
 * TTS id plays now. MapNavi.setTtsPlaying writes it.
 */
public class BroadcastTimeState {
    public static final String TAG = "BroadcastTimeState";

    public NaviBroadInfo lastE1Broadcast = new NaviBroadInfo();
    public NaviBroadInfo endBroadcast = new NaviBroadInfo();
    public long lastE1BroadTime = 0L;
    public long endBroadTime = 0L;
    public boolean ttsPlaying = false;
    public int ttsId = 0;
}
