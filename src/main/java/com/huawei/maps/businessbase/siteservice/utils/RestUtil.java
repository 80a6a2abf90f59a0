/*
 * Builds relative URL paths with query strings for site requests. keyParam and versionParam return
 * bare name=value pairs, and the path builders add the ? and & separators.
 */
package com.huawei.maps.businessbase.siteservice.utils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;

/**
 * http请求使用的url拼接
 */
public class RestUtil {

    public static String boundingSearchPath(String key) {
        // The key is inserted exactly as given, whereas textGuidePath URL-encodes its own key.
        return "/map/v2/siteService/boundingSearch?" +
                keyParam(key);
    }

    public static String textGuidePath(String apiKey) {
        return "/open-service/v1/app-access/getSearchTextGuide?"
                + keyParam(UrlEncodeUtil.encode(apiKey))
                + "&" + versionParam(String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())));
    }

    public static String keyParam(String key) {
        return "key=" + key;
    }

    public static String versionParam(String appClientVersion) {
        return "appClientVersion=" + appClientVersion;
    }
}
