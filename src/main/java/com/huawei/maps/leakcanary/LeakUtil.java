package com.huawei.maps.leakcanary;

import com.huawei.maps.app.common.utils.LogM;

/**
 * Leak util
 *
 */
public class LeakUtil {
    /**
     * Logs that the leak util has been initialized
     */
    public static void init() {
        // Only writes a warning log entry; nothing else is set up here.
        LogM.logWarning("LeakUtil", "LeakUtil init");
    }
}
