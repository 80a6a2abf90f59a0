/*
 * Drives the BI singleton through a handler on the main looper. With consent off, an event lands
 * in the failed-report cache instead of being sent. With consent on and an analytics instance
 * attached, a report call flushes that cache and the event shows up in the analytics log. The test
 * swaps the singleton's handler for its own, so tearDown must set it back to null and empty the
 * cache, or later tests would see this handler and the leftover report.
 */
package com.huawei.live.core.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.live.core.bi.model.HaSdkReportCache;
import com.huawei.live.core.bi.model.StartUpReportBean;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * BI reports on the BI handler: an event reported before privacy consent is kept and sent once
 * consent is given.
 */
@RunWith(RobolectricTestRunner.class)
public class BiCoreTest {
    @After
    public void tearDown() {
        BiCore.getInstance().handler = null;
        HaSdkReportCache.clearFailedReports();
    }

    @Test
    public void eventBeforeConsentIsSentAfterConsent() {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        LivesSpManager.getInstance().setAgreePrivacy(false);
        // Cleared here as well, so the single cached report counted below can only be this event.
        HaSdkReportCache.clearFailedReports();
        BiCore.ProcessHandler handler = new BiCore.ProcessHandler(Looper.getMainLooper());
        BiCore.getInstance().handler = handler;

        StartUpReportBean report = new StartUpReportBean("start_app");
        report.setSid("s-1");
        BiCore.getInstance().onEvent(report);
        // The handler runs on the main looper, so the looper must be idled before the cache is
        // read.
        ShadowLooper.idleMainLooper();
        List<String> cached = HaSdkReportCache.getFailedReports();
        assertEquals(1, cached.size());

        LivesSpManager.getInstance().setAgreePrivacy(true);
        // Attached only after consent is set, giving the handler an analytics instance to send
        // through; both config builders use their default settings.
        handler.analytics = new HiAnalyticsInstance.Builder(context)
                .setOperConf(new HiAnalyticsConfig.Builder().build())
                .setMaintConf(new HiAnalyticsConfig.Builder().build())
                .create("BiCoreTest");
        // Earlier log lines are dropped so only output from this flush can satisfy the search
        // below.
        ShadowLog.clear();
        BiCore.getInstance().onReport();
        ShadowLooper.idleMainLooper();
        assertTrue(HaSdkReportCache.getFailedReports().isEmpty());
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HiAnalyticsInstance")) {
            // The event counts as sent if any one log line under the analytics tag carries both
            // its event name and its session id.
            sent |= item.msg.contains("event=start_app") && item.msg.contains("s-1");
        }
        assertTrue(sent);
    }
}
