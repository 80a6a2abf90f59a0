/*
 * Performs a blocking POST for a fresh application at, serialized on the singleton instance. It
 * builds the JSON body and versioned URL through ApplicationAtHelper, signs them with TssManager
 * and sends them through NetClient. A successful body is parsed, persisted and pushed into
 * ApplicationAtClient. Failures return false, except a malformed URL, which is thrown. A repeat
 * call right after a success can return true without a request.
 */
package com.huawei.maps.businessbase.at;

import android.text.TextUtils;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.IoUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.at.response.ApplicationAtResponse;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetClient;
import com.huawei.maps.businessbase.network.TssManager;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.utils.StartUpInitEventReportUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ApplicationAtHandler {
    static final String TAG = "ApplicationAtHandler";

    /**
     * Double-checked locking in getInstance; volatile makes the constructed instance visible to
     * other threads before they use it.
     */
    public static volatile ApplicationAtHandler instance;

    /**
     * sync request return success
     */
    public boolean lastRequestSucceeded = false;

    public static ApplicationAtHandler getInstance() {
        if (instance == null) {
            synchronized (ApplicationAtHandler.class) {
                if (instance == null) {
                    instance = new ApplicationAtHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Called through handleQueryError when the RxJava query fails.
     */
    public final void reportAppMapInit() {
        MapDevOpsReport.newBuilder("app_map_init")
                .setEventResult(String.valueOf(false))
                .build()
                .dispatchReport();
    }

    /**
     * Synchronously requests the application at
     *
     * @param atFlag whether the at is about to expire
     * @return result
     */
    public synchronized boolean syncRequestApplicationAt(boolean atFlag) throws MalformedURLException {
        LogM.logWarning(TAG, "syncRequestApplicationAt:" + atFlag);
        // Skips the request only when the previous attempt succeeded and
        // DoubleClickUtil.isKeyClickWithin returns true for this key and 800 ms.
        if (lastRequestSucceeded && DoubleClickUtil.isKeyClickWithin("syncRequestApplicationAt", 800L)) {
            LogM.logWarning(TAG, "no need sync, double click");
            return true;
        }
        // Cleared before any early return, so a failed attempt never lets the next call be
        // skipped.
        lastRequestSucceeded = false;
        String jsonData = ApplicationAtHelper.buildQueryParams(atFlag);
        String url = MapHttpClient.getMapApplicationAtUrl();
        // The version is appended before signing, so the signature covers the exact URL that is
        // sent.
        url = ApplicationAtHelper.appendClientVersion(url);
        // A malformed URL throws here and reaches the callers in ApplicationAtClient, which log
        // it.
        URL httpUrl = new URL(url);
        String authValue = TssManager.getInstance(CommonUtil.getContext())
                .getSignature(httpUrl, "POST", jsonData);
        // With no signature the request is not sent; the report flag true marks the empty-auth
        // case.
        if (TextUtils.isEmpty(authValue)) {
            LogM.logError(TAG, "query application at empty auth");
            StartUpInitEventReportUtil.INSTANCE.reportQueryApplicationFail(true, "empty auth");
            return false;
        }
        Response response = NetClient.getNetClient().syncQueryApplication(url, jsonData, authValue);
        if (response == null) {
            LogM.logWarning(TAG, "syncRequestApplicationAt fail response is null");
            return false;
        }
        if (response.isSuccessful()) {
            try {
                // The body is decoded as UTF-8 and mapped to ApplicationAtResponse by Gson.
                ApplicationAtResponse applicationAtResponse = GsonUtil.fromJson(
                        new String(((ResponseBody) response.getBody()).bytes(), StandardCharsets.UTF_8),
                        ApplicationAtResponse.class);
                ApplicationAtHelper.persistResponse(applicationAtResponse);
                ApplicationAtHelper.updateClientState(applicationAtResponse);
                applicationAtResponse.setCode(response.getCode());
                // Set only after storage and client state are both updated, so a partial failure
                // leaves it false.
                lastRequestSucceeded = true;
                LogM.logWarning(TAG, "syncRequestApplicationAt success ");
                return true;
            } catch (IOException exception) {
                LogM.logWarning(TAG, "syncRequestApplicationAt fail msg:" + exception.getMessage());
                return false;
            } finally {
                // Closes the response on both success and IOException; the close below covers
                // unsuccessful responses.
                IoUtil.closeSafely(TAG, response);
            }
        }
        IoUtil.closeSafely(TAG, response);
        return false;
    }

    /**
     * Static bridge used by ApplicationAtHandler$1.
     */
    public static void handleQueryError(ApplicationAtHandler handler) {
        handler.reportAppMapInit();
    }

    /**
     * Thrown by ApplicationAtHandler$2 when the query response is null or not 200.
     */
    public static class ApplicationAtException extends Exception {
        public ApplicationAtException(String msg) {
            super(msg);
        }
    }
}
