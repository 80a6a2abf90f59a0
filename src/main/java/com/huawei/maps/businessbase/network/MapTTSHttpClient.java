package com.huawei.maps.businessbase.network;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.device.system.GrsVendorCountStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Logic of initialising the GRS address of the route service
 */
public class MapTTSHttpClient {
    private static final String TAG = "MapTTSHttpClient";
    private static final String GRS_SERVICE_ROUTE = "com.huawei.maps.app.route";
    private static final String GRS_KEY_ROOT = "ROOT";
    private static final String GRS_KEY_ROUTE = "ROUTE";
    /**
     * Keeps the last non-empty ROOT value; a later query without ROOT leaves it unchanged rather
     * than clearing it.
     */
    private static String routeHostAddress;
    private static String routeNavigationHostAddress;
    private static volatile boolean initGrsSuccess;

    /**
     * @return Route domain name index address
     */
    public static String getSiteApiRouteHostAddress() {
        // Clearing the flag first makes initGrs query even if an earlier attempt had set it, so a
        // null cached host always triggers a lookup.
        if (routeNavigationHostAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return routeNavigationHostAddress;
    }

    /**
     * do query operation and update
     */
    public static boolean initGrs() {
        LogM.logDebug(TAG, "MAP LAUNCH init grs start...");
        if (initGrsSuccess) {
            return true;
        }
        final MapGrsClient grsInstance = MapGrsClient.getInstance();
        List<String> serviceTagList = new ArrayList<>();
        serviceTagList.add(GRS_SERVICE_ROUTE);
        Map<String, Map<String, String>> serviceResultMap = grsInstance
            .syncBatchQueryGRS(serviceTagList, true);
        initGrsSuccess = initGrsRouteService(serviceResultMap);
        LogM.logWarning(TAG, "initGrsRouteService: " + initGrsSuccess);
        return initGrsSuccess;
    }

    /**
     * Update grs mapping table
     *
     * @param response maps service and url
     * @return true if you get the url; return false if you didn't get it
     */
    private static boolean initGrsRouteService(Map<String, Map<String, String>> response) {
        final String rootHost;
        final String routeHost;
        Map<String, String> hostMaps;
        hostMaps = response.get(GRS_SERVICE_ROUTE);
        if (hostMaps != null) {
            rootHost = hostMaps.get(GRS_KEY_ROOT);
            routeHost = hostMaps.get(GRS_KEY_ROUTE);
        } else {
            rootHost = null;
            routeHost = null;
        }
        if (!TextUtils.isEmpty(rootHost)) {
            routeHostAddress = rootHost;
        }
        if (!TextUtils.isEmpty(routeHost)) {
            routeNavigationHostAddress = routeHost;
        } else {
            routeNavigationHostAddress = routeHostAddress;
        }
        return checkUrlValid(routeHostAddress) && checkUrlValid(routeNavigationHostAddress);
    }

    /**
     * Update the routing service access address
     */
    public static boolean updateGrs() {
        LogM.logDebug(TAG, "grs update");
        initGrsSuccess = false;
        return initGrs();
    }

    public static void updateGrsInSyn() {
        String countryCode = DeviceInfoUtils.getHwCountry();
        // A refresh is forced only when GrsVendorCountStrategy rejects the device country code;
        // with a valid code nothing happens.
        if (!GrsVendorCountStrategy.isValidCountryCode(countryCode)) {
            updateGrs();
        }
    }

    /**
     * Check if the URL format is valid
     *
     * @return valid
     */
    public static boolean checkUrlValid(String urlPath) {
        final String httpsPrefix = "https://";
        final String httpPrefix = "http://";
        return !TextUtils.isEmpty(urlPath) && (urlPath.startsWith(httpPrefix)
            || urlPath.startsWith(httpsPrefix));
    }

    public static boolean isInitGrsSuccess() {
        return initGrsSuccess;
    }
}
