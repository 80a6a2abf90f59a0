package com.huawei.hicarsdk.capability.cardwindow;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * Card Window Manager
 *
 */
public class CardWindowMgr$3 extends AbstractParams {
    /**
     * whether activity is shown
     */
    public boolean activityShow;

    @Override
    public Bundle getData() {
        Bundle bundle = new Bundle();
        bundle.putString("cardWindowMethod",
                "notifyActivityStatus");
        // Sends the activityShow value held when getData is called, not when the field was set.
        bundle.putBoolean("isActivityShow", activityShow);
        return bundle;
    }
}
