/*
 * Small network helpers: a static Context holder, building and inspecting the API-key query
 * parameter of raw URL strings, and a connection-failure toast. The URL helpers use only plain
 * string operations.
 */
package com.huawei.maps.businessbase.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.util.regex.PatternSyntaxException;

public class MapAppNetworkUtil {
    private static final String TAG = "MapAppNetworkUtil";

    /**
     * Assigned by code outside this class and returned as is by getContext, so it is null until
     * someone sets it; RoamingSettingsClickListener starts its settings activity with it.
     */
    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static String appendApiKey(String url, String apiKey) {
        String encodeApiKey = UrlEncodeUtil.encode(apiKey);
        if (url.contains("?")) {
            return url + "&key=" + encodeApiKey;
        } else {
            return url + "?key=" + encodeApiKey;
        }
    }

    public static void showConnectFailedToast() {
        ToastUtil.showShort(CommonUtil.getContext().getString(R.string.connect_failed));
    }

    /**
     * 判断Url是否含有ApiKey
     *
     * @param url 需要解析的Url
     * @return 含有非空apikey: "true"; apikey为空或为"null": "false"; 不含apikey或异常: null
     */
    public static String checkApiKeyParam(String url) {
        try {
            // The result is a three-state string. The text after the first "key=" is cut at the
            // next "&". For "h?key=abc&x=1" the value is "abc", giving "true". "h?key=null" gives
            // "false". "h?key=&x=1" cuts to "", giving "false". A URL without "key=" gives null.
            String keyStr = "key=";
            if (!TextUtils.isEmpty(url) && url.contains(keyStr)) {
                String secondPart = SafeString.substring(url, url.indexOf(keyStr) + keyStr.length());
                if (secondPart.contains("&")) {
                    secondPart = secondPart.split("&")[0];
                }
                return String.valueOf(!TextUtils.isEmpty(secondPart) && !secondPart.equals("null"));
            }
        } catch (IndexOutOfBoundsException | PatternSyntaxException exception) {
            LogM.logError(TAG, "existApiKeyParam failed");
        }
        return null;
    }
}
