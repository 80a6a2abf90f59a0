/*
 * Logs the user out by clearing analytics, application data, service-message notifications and
 * caches, and then scheduling the process to be killed.
 */
package com.huawei.lives.utils;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.lives.notify.NotifyManager;
import com.huawei.lives.notify.bean.Type;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ProcessUtils;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 退出工具类
 *
 */
public class LogoutUtils {
    private static final String TAG = "LogoutUtils";

    /**
     * 退出操作
     */
    public static void logout() {
        Logger.info(TAG, "logoutApp start...");
        HiAnalyticsReport.getInstance().clear();

        // Application data is cleared only when an application instance exists.
        if (AppApplication.getInstance() != null) {
            AppApplication.getInstance().clearData();
        }

        NotifyManager.getInstance().dismissAllByType(Type.NotificationType.SERVICE_MESSAGE);
        SysUtils.clearCache();
        // The kill is scheduled last, so every cleanup step above has already run.
        ProcessUtils.scheduleKillProcess();
    }
}
