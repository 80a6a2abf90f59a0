package com.huawei.maps.businessbase.cloudspace.appcloud.util;

import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.businessbase.network.MapHttpClient;

/**
 * 网络请求 工具类
 *
 **/
public class AppCloudNetworkUtil {
    /**
     * 构造url
     *
     * @param pathName uri
     * @param urlValue url后缀
     * @return 完整的url
     */
    public static String buildRequestUrl(String pathName, String urlValue) {
        String param = UrlEncodeUtil.encode(urlValue);
        return MapHttpClient.getSiteUrl() + pathName + "?" + buildKeyParam(param);
    }

    /**
     * Does no encoding itself, so the caller must pass an already encoded value.
     */
    public static String buildKeyParam(String keyUrl) {
        return "key=" + keyUrl;
    }

    /**
     * 判断请求的返回值是否非0
     *
     * @param errorCode 服务器返回的错误码
     * @return 返回值非"0"时为true
     */
    public static boolean isNonZeroValue(String errorCode) {
        return !"0".equals(errorCode);
    }
}
