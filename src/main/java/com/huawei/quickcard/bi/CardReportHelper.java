package com.huawei.quickcard.bi;

import android.content.Context;

import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;
import com.huawei.quickcard.base.log.CardLogUtils;

import java.util.Map;

/**
 * Sends quick-card events through the host's HiAnalytics instance tagged "QuickCard" (logged only
 * when the host set up none).
 */
public final class CardReportHelper {
    public static final String HA_TAG = "QuickCard";

    private CardReportHelper() {
    }

    public static void report(Context context, String eventId, Map<String, String> params) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(HA_TAG);
        if (instance == null) {
            CardLogUtils.d("CardReportHelper", eventId + " " + params);
            return;
        }
        instance.onEvent(eventId, params);
    }
}
