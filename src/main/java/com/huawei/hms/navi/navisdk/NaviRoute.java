package com.huawei.hms.navi.navisdk;

/**
 * Actions on the current or backup routes (traffic refresh, track upload).
 */
public enum NaviRoute {
    START,
    PAUSE,
    RESUME,
    END
}
