package com.huawei.hicarsdk.capability.cardwindow;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * Card Window Manager
 *
 */
public class CardWindowMgr$4 extends AbstractParams {
    @Override
    public Bundle getData() {
        Bundle bundle = new Bundle();
        // Only the method name is sent; the full-screen request carries no other arguments.
        bundle.putString("cardWindowMethod",
                "changeToFullScreen");
        return bundle;
    }
}
