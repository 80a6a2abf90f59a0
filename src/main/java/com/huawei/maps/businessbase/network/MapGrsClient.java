package com.huawei.maps.businessbase.network;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.device.system.GrsVendorCountStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * user for get url by grs sdk.
 */
public class MapGrsClient {
    private static final String TAG = "MapGrsClient";

    /**
     * Only stored and returned here; initGrsParams takes its country from GrsVendorCountStrategy,
     * not from this field.
     */
    private String serviceCountryCode;

    private MapGrsClient() {
    }

    /**
     * The holder class is loaded on first call, so the singleton is created lazily and exactly
     * once.
     */
    public static MapGrsClient getInstance() {
        return GrsClientHolder.INSTANCE;
    }

    public String getServiceCountryCode() {
        return serviceCountryCode;
    }

    public void setServiceCountryCode(String newCountryCode) {
        serviceCountryCode = newCountryCode;
    }

    /**
     * used for sync get some service url from server.
     *
     * Each service name is mapped to the urls returned by grs.
     *
     * @param names service names
     * @param isVendor whether the vendor country is used
     * @return grs result.
     */
    public Map<String, Map<String, String>> syncBatchQueryGRS(List<String> names, boolean isVendor) {
        LogM.logDebug(TAG, "get url form grs start...");
        Map<String, Map<String, String>> resultGRS;
        // Null or empty input throws instead of returning an empty map, so callers must check
        // first.
        if (names == null || names.isEmpty()) {
            throw new IllegalArgumentException("service, key must not be null");
        }
        GrsBaseInfo grsBaseInfo = initGrsParams(isVendor);
        Context context = CommonUtil.getContext();
        // The SDK is initialised again on every call, so the country chosen by isVendor applies to
        // this batch.
        GrsApi.grsSdkInit(context, grsBaseInfo);
        resultGRS = new HashMap<>();
        boolean hasUrls = false;

        for (String name : names) {
            // Names are queried one after another, so the call takes longer as the list grows. A
            // repeated name overwrites its earlier entry.
            Map<String, String> urlsString = GrsApi.synGetGrsUrls(name);
            resultGRS.put(name, urlsString);
            hasUrls |= urlsString != null && !urlsString.isEmpty();
        }

        if (!TextUtils.isEmpty(resultGRS.toString())) {
            // The scheme is stripped only from the logged text. The returned map keeps the URLs
            // unchanged.
            LogM.logWarning(TAG, "Query grs result is: " + resultGRS.toString().replaceAll("https://", ""));
        }
        if (!hasUrls) {
            LogM.logError(TAG, "Query GRS returns a null or an empty.");
            MapDevOpsReport.newBuilder("app_grs_fail")
                .setErrorMsg("MapGrsClient: Query GRS returns a null").build().dispatchReport();
        }
        return resultGRS;
    }

    /**
     * used for init grs params.
     *
     * Sets the service country from the vendor or the service strategy.
     *
     * @param isVendor whether the vendor country is used
     * @return GrsBaseInfo
     */
    public GrsBaseInfo initGrsParams(boolean isVendor) {
        // Only the service country is set. Which country is used depends solely on isVendor.
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        GrsVendorCountStrategy grsMapCountStrategy = new GrsVendorCountStrategy();
        if (isVendor) {
            grsBaseInfo.setSerCountry(grsMapCountStrategy.getVendorCountry());
        } else {
            grsBaseInfo.setSerCountry(grsMapCountStrategy.getServiceCountry());
        }
        return grsBaseInfo;
    }

    public static final class GrsClientHolder {
        private static final MapGrsClient INSTANCE = new MapGrsClient();

        private GrsClientHolder() {
        }
    }
}
