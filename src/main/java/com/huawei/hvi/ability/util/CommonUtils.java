/*
 * Looks up a process name by scanning the running app processes from ActivityManager for a
 * matching pid. The service comes from SystemUtils. It returns an empty string when the service is
 * unavailable, the list is null, or no entry matches, so callers never get null from these paths.
 */
package com.huawei.hvi.ability.util;

import android.app.ActivityManager;
import android.content.Context;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.List;

/**
 * 公共工具类
 *
 */
public class CommonUtils {
    /**
     * 根据pid获取processname
     *
     * @param pid pid
     * @return 当前的进程名
     */
    public static String getProcessName(int pid) {
        ActivityManager activityManager =
            SystemUtils.getAppSystemService(Context.ACTIVITY_SERVICE, ActivityManager.class);

        if (null == activityManager) {
            Logger.logInfo("CommonUtils", "getProcessName: activitymanager is null.");
            return "";
        }

        // This list can be null, which is checked next.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
            // Null entries are skipped, and the first entry with a matching pid wins.
            if (procInfo != null && procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }
}
