// Stand-in for the Huawei ads kit's splash entry (com.huawei.openalliance.ad.inter.HiAdSplash), which
// no registry serves. No ad server is reachable, so no splash ad is ever available and the caller
// goes on without one; the display times are only kept.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

public class HiAdSplash {
    private static final HiAdSplash INSTANCE = new HiAdSplash();

    private int sloganDefTime;

    private int exSplashShowTime;

    public static HiAdSplash getInstance(Context context) {
        return INSTANCE;
    }

    public void setSloganDefTime(int time) {
        this.sloganDefTime = time;
    }

    public void setExSplashShowTime(int time) {
        this.exSplashShowTime = time;
    }

    public boolean isAvailable(AdSlotParam adSlotParam) {
        return false;
    }
}
