package com.huawei.hms.hbm.sdk;

import android.content.Context;

/**
 * The client side of the link to the HBM kit that calls see when the kit answers.
 */
public class HbmHmsClient {
    private final Context context;

    private final KitConnectCallback kitConnectCallback;

    public HbmHmsClient(Context context, KitConnectCallback kitConnectCallback) {
        this.context = context;
        this.kitConnectCallback = kitConnectCallback;
    }

    public Context getContext() {
        return context;
    }

    public KitConnectCallback getKitConnectCallback() {
        return kitConnectCallback;
    }
}
