// Stand-in for the GRS (global route service) SDK (com.huawei.hms.framework.network.grs.GrsApi),
// which asks Huawei's route server for the address of each service. Here the routes come from a
// setting instead: the Java system property "grs.<serviceName>.<key>" holds the address (for
// example -Dgrs.com.huawei.cloud.hilives.<key>=http://127.0.0.1:8080/...). A route with no setting
// is not found: the synchronous query returns null and the asynchronous one reports failure, and
// the app falls back to its local route file.
package com.huawei.hms.framework.network.grs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class GrsApi {
    public static final int NOT_FOUND = -1;

    private static volatile GrsBaseInfo baseInfo;

    private GrsApi() {
    }

    public static int grsSdkInit(Context context, GrsBaseInfo info) {
        baseInfo = info;
        return 0;
    }

    public static String synGetGrsUrl(String serviceName, String key) {
        String url = System.getProperty("grs." + serviceName + "." + key);
        return url == null || url.isEmpty() ? null : url;
    }

    public static void ayncGetGrsUrl(String serviceName, String key, IQueryUrlCallBack callBack) {
        String url = synGetGrsUrl(serviceName, key);
        if (url == null) {
            callBack.onCallBackFail(NOT_FOUND);
        } else {
            callBack.onCallBackSuccess(url);
        }
    }

    /**
     * Routes are read from the settings on every query, so there is no cache to expire.
     */
    public static void forceExpire() {
    }

    /**
     * Every route of the service, by key: the settings "grs.<serviceName>.<key>". Empty when none
     * is set.
     */
    public static Map<String, String> synGetGrsUrls(String serviceName) {
        Map<String, String> urls = new HashMap<>();
        String prefix = "grs." + serviceName + ".";
        for (String name : System.getProperties().stringPropertyNames()) {
            String url = System.getProperty(name);
            if (name.startsWith(prefix) && url != null && !url.isEmpty()) {
                urls.put(name.substring(prefix.length()), url);
            }
        }
        return urls;
    }
}
