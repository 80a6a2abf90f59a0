package com.huawei.hms.navi.navisdk;

import android.content.Context;

/**
 * The application context the navigation SDK runs in, set when MapNaviHelper starts.
 */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }
}
