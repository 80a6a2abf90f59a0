/*
 * Fetches service URL maps from the GRS SDK for a list of service names and returns one inner map
 * per name. getGrsUrls initialises the SDK with a base info whose serving country is CN. It then
 * queries each service synchronously, logs the combined result, and logs an error when no service
 * gave any address. A single shared instance is reached through getInstance.
 */
package com.huawei.petal.ride.grs;

import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GRS 请求工具类
 */
public class MapGrsClient {
    public GrsBaseInfo createBaseInfo() {
        GrsBaseInfo baseInfo = new GrsBaseInfo();
        baseInfo.setSerCountry("CN");
        return baseInfo;
    }

    public Map<String, Map<String, String>> getGrsUrls(List<String> serviceList) {
        LogM.logDebug("MapGrsClient", "get url form grs start...");

        // A null or empty list is rejected before the SDK is touched.
        if (serviceList == null || serviceList.isEmpty()) {
            throw new IllegalArgumentException("service, key must not be null");
        }

        GrsApi.grsSdkInit(CommonUtil.getContext(), createBaseInfo());
        Map<String, Map<String, String>> serviceMap = new HashMap<>();
        boolean hasUrl = false;
        for (String service : serviceList) {
            // Entries are stored even when null or empty, so callers must check each inner map
            // before reading keys.
            Map<String, String> urlMap = GrsApi.synGetGrsUrls(service);
            if (urlMap != null && !urlMap.isEmpty()) {
                hasUrl = true;
            }

            // 存储每个 service 的 urlMap
            serviceMap.put(service, urlMap);
        }

        // Print urlMap obtained from GRS Client.
        if (!TextUtils.isEmpty(serviceMap.toString())) {
            LogM.logWarning("MapGrsClient", "Query grs result is: " + serviceMap.toString().replaceAll("https://", ""));
        }

        // Log when no address was obtained from GRS.
        if (!hasUrl) {
            LogM.logError("MapGrsClient", "Query GRS returns a null or an empty.");
        }

        return serviceMap;
    }

    private MapGrsClient() {
    }

    public static MapGrsClient getInstance() {
        return GrsClientHolder.getInstance();
    }

    /**
     * INSTANCE is created when this holder class is first initialised.
     */
    public static final class GrsClientHolder {
        public static final MapGrsClient INSTANCE = new MapGrsClient();

        public static MapGrsClient getInstance() {
            return INSTANCE;
        }
    }
}
