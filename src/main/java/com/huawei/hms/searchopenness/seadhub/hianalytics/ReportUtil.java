package com.huawei.hms.searchopenness.seadhub.hianalytics;

import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;
import com.huawei.hms.searchopenness.seadhub.bean.SEADInfo;
import com.huawei.hms.searchopenness.seadhub.exception.RequestException;
import com.huawei.hms.searchopenness.seadhub.log.Logger;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Analytics of the SEAD hub: one event per answered slot, sent through the HiAnalytics instance
 * tagged "SEADHub" (logged only when the app set up none).
 */
public class ReportUtil {
    public static final String HA_TAG = "SEADHub";

    public static final String EVENT_SEAD_REQ = "seadReq";

    private static final String TAG = "ReportUtil";

    /**
     * Reports the ads one slot answered with: the slot's return code, a reason, the request id and
     * the ads' ids and slot.
     */
    public static void reportSEADReqList(String retCode, String reason, String requestId, List<SEADInfo> ads) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("retCode", retCode);
        event.put("reason", reason);
        event.put("requestId", requestId);
        StringBuilder adIds = new StringBuilder();
        String slotId = null;
        for (SEADInfo ad : ads) {
            if (adIds.length() > 0) {
                adIds.append(',');
            }
            adIds.append(ad.getId());
            slotId = ad.getSlotId();
        }
        event.put("slotId", slotId);
        event.put("adIds", adIds.toString());
        onEvent(EVENT_SEAD_REQ, event);
    }

    /**
     * Reports the result of a slot request: the ads it brought when there are any, else the
     * return code and reason alone.
     */
    public static void reportSEADReq(String retCode, String reason, String requestId, List<SEADInfo> ads) {
        if (ads != null && !ads.isEmpty()) {
            reportSEADReqList(retCode, reason, requestId, ads);
            return;
        }
        Map<String, String> event = new LinkedHashMap<>();
        event.put("retCode", retCode);
        event.put("reason", reason);
        event.put("requestId", requestId);
        onEvent(EVENT_SEAD_REQ, event);
    }

    /**
     * Reports a failed slot request: the return code and reason of the hub's error, "-1" when the
     * failure was no hub error.
     */
    public static void reportReq(RequestException exception, String requestId, String slotId) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("retCode", exception == null ? "-1" : exception.getRetCode());
        event.put("reason", exception == null ? "request failed" : exception.getReason());
        event.put("requestId", requestId);
        event.put("slotId", slotId);
        onEvent(EVENT_SEAD_REQ, event);
    }

    private static void onEvent(String eventId, Map<String, String> event) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(HA_TAG);
        if (instance == null) {
            Logger.i(TAG, eventId + " " + event);
            return;
        }
        instance.onEvent(eventId, event);
    }
}
