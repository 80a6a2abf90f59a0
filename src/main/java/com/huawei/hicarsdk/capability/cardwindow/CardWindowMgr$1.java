package com.huawei.hicarsdk.capability.cardwindow;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * Card Window Manager
 *
 */
public class CardWindowMgr$1 extends AbstractParams {
    @Override
    public Bundle getData() {
        Bundle bundle = new Bundle();
        // The cardWindowMethod key selects the operation; the query passes no other arguments.
        bundle.putString("cardWindowMethod",
                "queryCardWindowInfo");
        return bundle;
    }
}
