/*
 * Checks each outgoing request and, for any request other than the API-key query, may notify a
 * static KeyEmptyListener before passing the request on unchanged. The listener and switches are
 * static, so every instance of this interceptor shares one listener and one throttle setting.
 */
package com.huawei.maps.travelbusiness.network;

import com.huawei.hms.framework.network.restclient.hwhttp.url.HttpUrl;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;

import java.io.IOException;

/**
 * 请求拦截，用于判读缓存的ApiKeys是否为空.
 */

public class ApiKeyInterceptor extends Interceptor {
    private static final String TAG = "ApiKeyInterceptor";

    public static KeyEmptyListener keyEmptyListener;

    public static boolean notifyEnabled = false;

    public static long clickIntervalMillis = 500L;


    public final boolean isApiKeyRequest(Interceptor.Chain chain) {
        HttpUrl httpUrl = new HttpUrl(chain.request().getUrl());
        StringBuffer requestUrl = new StringBuffer(httpUrl.getUrl());
        // A plain substring match on the full URL, so the host and the query string do not affect
        // the result.
        return requestUrl.toString().contains("/mapApp/v1/appService/queryApiKeys");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!isApiKeyRequest(chain)) {
            // All three checks must pass: a listener is set, notifyEnabled is true, and the
            // DoubleClickUtil check keyed by TAG with clickIntervalMillis returns false.
            if (keyEmptyListener != null && notifyEnabled &&
                    !DoubleClickUtil.isKeyClickWithin(TAG, clickIntervalMillis)) {
                LogM.logDebug(TAG, "onKeyEmpty");
                keyEmptyListener.onKeyEmpty();
            }
        }

        return chain.proceed(chain.request());
    }

    public interface KeyEmptyListener {
        void onKeyEmpty();
    }

}
