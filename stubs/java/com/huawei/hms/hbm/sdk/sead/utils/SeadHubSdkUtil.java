/*
 * Stand-in for com.huawei.hms.hbm.sdk.sead.utils.SeadHubSdkUtil of the HBM kit SDK, which no
 * registry serves: HBM's bridge to the SEAD hub. Init goes to SEADHub.init, the reports go to
 * the SEAD cloud through SEADHub's CloudProcessor.
 */
package com.huawei.hms.hbm.sdk.sead.utils;

import android.content.Context;

import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.huawei.hms.searchopenness.seadhub.CloudProcessor;
import com.huawei.hms.searchopenness.seadhub.SEADHub;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class SeadHubSdkUtil {
    private static final SeadHubSdkUtil INSTANCE = new SeadHubSdkUtil();

    public static SeadHubSdkUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 0 is success with result 0; any other report result is an error code with itself as
     * result.
     */
    public static HbmResult<Integer> transformCode(int result) {
        HbmCode code = result == CloudProcessor.RESULT_SUCCESS ? HbmCode.success() : HbmCode.create(result, result);
        return HbmResult.create(code, result);
    }

    public void initSEADHubSdk(Context context, String authorCode, HbmSdkService.SdkInitResultListener listener) {
        initSEADHubSdk(context, authorCode, false, listener);
    }

    public void initSEADHubSdk(Context context, String authorCode, boolean isDebug,
            HbmSdkService.SdkInitResultListener listener) {
        int code = SEADHub.getInstance().init(context, authorCode, isDebug);
        if (listener != null) {
            listener.initResult(code, code == 0 ? "success" : "author code is empty");
        }
    }

    public void initSEADHubSdk(Context context, String authorCode, boolean isDebug, String isvId,
            boolean isConnectKit, HbmSdkService.SdkInitResultListener listener) {
        initSEADHubSdk(context, authorCode, isDebug, listener);
    }

    public void adReport(Context context, int channelId, String deviceId, int timeout,
            CloudProcessor.ResultCallback callback) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("channelId", channelId);
        body.put("deviceId", deviceId);
        SEADHub.getInstance().getCloudProcessor().report("v1/adReport", body, timeout, callback);
    }

    public void adReportLite(int channelId, String appId, String deviceId, String oaid,
            CloudProcessor.ResultCallback callback) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("channelId", channelId);
        body.put("appId", appId);
        body.put("deviceId", deviceId);
        body.put("oaid", oaid);
        SEADHub.getInstance().getCloudProcessor().report("v1/adReport", body, 0, callback);
    }

    public void adFeedBack(Context context, int typeId, String token, int timeout,
            CloudProcessor.ResultCallback callback) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("typeId", typeId);
        body.put("token", token);
        SEADHub.getInstance().getCloudProcessor().report("v1/feedback", body, timeout, callback);
    }

    public void monitorReport(Context context, String[] monitorList, CloudProcessor.ResultCallback callback) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("monitorList", monitorList == null ? null : Arrays.asList(monitorList));
        SEADHub.getInstance().getCloudProcessor().report("v1/monitor", body, 0, callback);
    }
}
