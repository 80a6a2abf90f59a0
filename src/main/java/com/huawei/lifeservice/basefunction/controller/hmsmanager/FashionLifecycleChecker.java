/*
 * Turns ON_START and ON_STOP lifecycle events into app-level foreground and background reports,
 * and flushes the pending report queues at each transition. backgroundDepth counts starts minus
 * stops. backgroundTimestamp carries the moment the app went to the background from
 * onAppBackground to onAppForeground, which uses it to decide whether the app needs a restart.
 */
package com.huawei.lifeservice.basefunction.controller.hmsmanager;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.BiCore;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.skytone.framework.log.Logger;

/**
 * adapt {@code androidx.lifecycle.Lifecycle}
 */
public class FashionLifecycleChecker implements LifecycleObserver {
    /**
     * Starts minus stops seen so far. Only a stop that brings it to zero or below counts as a move
     * to the background; an earlier stop returns early.
     */
    public int backgroundDepth = 0;
    /**
     * Wall-clock millis of the last move to the background, or 0 when none is pending. A value of
     * 0 makes onAppForeground skip reporting, as on the very first start.
     */
    public long backgroundTimestamp = 0L;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        Logger.debugObject("FashionLifecycleChecker", "LifecycleChecker onAppBackground ON_STOP");
        backgroundDepth--;
        if (backgroundDepth > 0) {
            return;
        }
        // The time is recorded and the restart flag cleared here, so only a later foreground event
        // can set the flag again.
        backgroundTimestamp = System.currentTimeMillis();
        AppApplication.getInstance().setNeedRestart(false);
        Activity topActivity = AppApplication.getInstance().getTopActivity();
        ReportEventUtil.reportPageEvent("evtBackground", topActivity == null ? "" : topActivity.getClass().getName(), null);
        ReportEventUtil.reportMiddlePlatformEventDataImmediately();
        BiCore.getInstance().onReport();
        ReportEventUtil.reportMemberCenterEventImmediately();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        Logger.debugObject("FashionLifecycleChecker", "LifecycleChecker onAppForeground ON_START");
        backgroundDepth++;
        if (backgroundTimestamp <= 0L) {
            return;
        }

        Logger.debugObject("FashionLifecycleChecker", "onActivityStarted report...");
        Activity topActivity = AppApplication.getInstance().getTopActivity();
        ReportEventUtil.reportPageEvent("evtForeground", topActivity == null ? "" : topActivity.getClass().getName(), null);
        ReportEventUtil.reportMiddlePlatformEventDataImmediately();
        BiCore.getInstance().onReport();
        ReportEventUtil.reportMemberCenterEventImmediately();
        // Example: background at 1,000,000 ms and foreground at 1,600,000 ms give 600,000 ms,
        // which is compared with the configured tab refresh interval.
        long stopTime = System.currentTimeMillis() - backgroundTimestamp;
        if (stopTime >= ActiveConfigCache.getInstance().getTabBgRefreshInterval()) {
            Logger.info("FashionLifecycleChecker", "stopTime is over 30 minute.");
            AppApplication.getInstance().setNeedRestart(true);
        }
        // Cleared so that a further start with no background in between neither reports again nor
        // reuses the old time.
        backgroundTimestamp = 0L;
    }
}
