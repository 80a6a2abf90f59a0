package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.NaviBroadInfo;

/**
 * The broadcasts the replenish rules look back on: the last E1 (turn) and E2 (approach)
 * broadcasts, when the last broadcast started playing (elapsedRealtime, 0 = nothing played yet)
 * and whether playback is paused. reset() forgets them all.
 */
public class BroadState {
    public NaviBroadInfo lastE1Broad;
    public NaviBroadInfo lastE2Broad;
    public long playTime = 0L;
    public boolean pauseTag = false;

    public void reset() {
        lastE1Broad = null;
        lastE2Broad = null;
        playTime = 0L;
        pauseTag = false;
    }
}
