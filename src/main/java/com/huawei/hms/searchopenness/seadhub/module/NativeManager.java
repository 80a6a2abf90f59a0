package com.huawei.hms.searchopenness.seadhub.module;

import android.content.Context;

/**
 * Facts about the media app that hosts the hub, as display-ads requests name it.
 */
public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    private NativeManager() {
    }

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    /**
     * The app's label, "" before the hub is initialised.
     */
    public String getPublisherName() {
        Context context = CommonDataManager.getInstance().getAppContext();
        if (context == null) {
            return "";
        }
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
