/*
 * A consent-gated startup step that starts the two periodic platform reporters. It runs on
 * DataReportExecutor, reads each reporter's first policy value from ActiveConfigCache, and starts
 * each reporter's timer with that value scaled by 1000.
 */
package com.huawei.lives.startup.startimpl;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.hmsmanager.MyActivityLifecycleCallbacks;
import com.huawei.lifeservice.basefunction.controller.report.ReportLifeServicePlatformMgr;
import com.huawei.lifeservice.basefunction.controller.report.ReportMiddlePlatformMgr;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.lives.startup.IStartup;
import com.huawei.lives.startup.StartConfigure;
import com.huawei.skytone.framework.concurrent.DataReportExecutor;
import com.huawei.skytone.framework.log.Logger;

/**
 * 初始化平台上报启动器
 *
 */

@StartConfigure(checkPrivacy = true)
public class ReportPlatformStartUp implements IStartup {

    public ReportPlatformStartUp() {
    }

    @Override
    public void init(@NonNull Application application, @NonNull MyActivityLifecycleCallbacks adapter) {
        // The work is handed to DataReportExecutor, so the cache reads and reporter setup happen
        // off the startup thread.
        DataReportExecutor.getInstance().submit(() -> reportPlatformData(application));
    }

    public static void reportPlatformData(Application application) {
        if (ActiveConfigCache.getInstance() == null) {
            Logger.error("ReportPlatformStartUp", "instance is null.");
            return;
        }
        // The 1000L literal makes the product a long. For example, a policy value of 30 becomes a
        // timer value of 30000.
        long reportTime = ActiveConfigCache.getInstance().getRptLifePolicy().getFirst() * 1000L;
        long midReportTime = ActiveConfigCache.getInstance().getRptMiddlePolicy().getFirst() * 1000L;
        Logger.debugObject("ReportPlatformStartUp", "reportTime: " + reportTime + " midReportTime: " + midReportTime);
        // Each manager is initialised with the application context before its timer starts,
        // because startReportTimer is called on the object that init returns.
        ReportLifeServicePlatformMgr.getInstance().init(application.getApplicationContext()).startReportTimer(reportTime);
        ReportMiddlePlatformMgr.getInstance().init(application.getApplicationContext()).startReportTimer(midReportTime);
    }
}
