/*
 * Resolves URLs from a route config bundled as a JSON asset, and starts or periodically refreshes
 * the GRS SDK. getLocalGrsUrl parses the asset once into the shared static cachedServices, then
 * walks service name, servings and addresses to the requested key. GrsUrls calls it whenever a GRS
 * lookup returns nothing. refreshGrsIfExpired keeps a timestamp in LivesSpManager and reruns
 * initGrs once a day.
 */
package com.huawei.live.core.grs;

import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * VAS GRS服务类
 *
 */
public class GrsService {
    private static final String TAG = "GrsService";

    /**
     * Filled lazily by getLocalGrsUrl; it stays null after a failed parse, so the next call reads
     * and parses the asset again.
     */
    public static GrsServicesData cachedServices;

    /**
     * 根据业务名和域名名获取地址映射表中对应的地址值
     *
     * @param servicesName 服务名
     * @param subServices  serviceName内多个url之一
     * @return 地址对应的url
     */
    public static String getLocalGrsUrl(String servicesName, String subServices) {
        if (StringUtils.isEmpty(servicesName) || StringUtils.isEmpty(subServices)) {
            Logger.error(TAG, "getLocalGrsUrl Participation is null");
            return "";
        }
        if (cachedServices == null) {
            Logger.info(TAG, "getLocalGrsUrl: init local cache");
            String jsonFile = ResUtils.readAssetString("grs_sdk_global_route_config.json", 2);
            cachedServices = JSONUtils.parseObject(jsonFile, GrsServicesData.class);
            if (cachedServices == null) {
                Logger.error(TAG, "getLocalGrsUrl mServiceData is null");
                return "";
            }
        }

        Map<String, GrsServicesData.GrsServicesInfo> map = cachedServices.getServices();
        if (map == null) {
            Logger.error(TAG, "getLocalGrsUrl map is null");
            return "";
        }

        GrsServicesData.GrsServicesInfo servicesInfo = map.get(servicesName);
        if (servicesInfo == null) {
            Logger.error(TAG, "getLocalGrsUrl servicesInfo is null");
            return "";
        }

        List<GrsServicesData.GrsInfo> infoList = servicesInfo.getServings();
        if (ArrayUtils.isNullOrEmpty(infoList)) {
            Logger.error(TAG, "getLocalGrsUrl infoList is null");
            return "";
        }
        String result = "";
        // Each serving with a non-null addresses map overwrites result, so the last such serving
        // wins even if it lacks the key. With servings A {ROOT:x} and B {ROOT:y} the result is y;
        // if B had no ROOT the result would be null, not x.
        for (GrsServicesData.GrsInfo info : infoList) {
            if (info == null) {
                Logger.error(TAG, "getLocalGrsUrl GrsInfo is null");
                // A null entry stops the walk and returns what earlier servings produced, which is
                // "" when it is the first entry.
                return result;
            }
            Map<String, String> addressesMap = info.getAddresses();
            if (addressesMap == null) {
                Logger.error(TAG, "getLocalGrsUrl addressesMap is null");
                continue;
            }
            result = addressesMap.get(subServices);
        }
        return result;
    }

    /**
     * Init GRS server address cache locally
     */
    public static void initGrs() {
        Logger.info(TAG, "grs init begin");
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName(getAppName());
        grsBaseInfo.setSerCountry("CN");
        GrsApi.grsSdkInit(ContextUtils.getAppContext(), grsBaseInfo);
        Logger.info(TAG, "grs init end");
    }

    /**
     * Check force  update time is expire, if force reset cache, then reunit grs sdk
     */
    public static void refreshGrsIfExpired() {
        long lastTime = LivesSpManager.getInstance().getGrsForceUpdateTime();
        // Compared against a difference of currentTimeMillis values, so the unit is milliseconds.
        // 86400000 ms is 24 hours.
        final long FORCE_UPDATE_INTERVAL = 86400000L;
        long now = System.currentTimeMillis();
        // The test is strict, so exactly 24 hours after the last refresh does not trigger one. A
        // clock set back before lastTime gives a negative difference and no refresh. Zero means no
        // time was stored yet.
        if (lastTime == 0 || (now - lastTime) > FORCE_UPDATE_INTERVAL) {
            // The time is saved before the SDK calls, so if forceExpire or initGrs throws, no new
            // refresh is tried for the next 24 hours.
            LivesSpManager.getInstance().setGrsForceUpdateTime(System.currentTimeMillis());
            GrsApi.forceExpire();
            initGrs();
        }
    }

    public static String getAppName() {
        return "hiLives";
    }
}
