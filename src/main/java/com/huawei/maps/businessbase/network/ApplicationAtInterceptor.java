/*
 * Works like the api-key interceptor but for the application AT, on the restclient hwhttp
 * Interceptor interface. It forwards every request. Before that, when the static AT-empty flag is
 * set and a listener exists, it calls onAtEmpty at most once per retry interval. The
 * queryAppApplicationAt request itself never triggers the call. Its throttle key is separate, so
 * its rate limit does not interact with the api-key one even though their log tags are the same.
 */
package com.huawei.maps.businessbase.network;

import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.url.HttpUrl;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;

import java.io.IOException;

/**
 * the common intercept to support cloud applicationAt and applicationKey
 *
 **/
public class ApplicationAtInterceptor implements Interceptor {
    /**
     * Same value as ApiKeyInterceptor's TAG. It is used for logging only.
     */
    private static final String TAG = "ApiKeyInterceptor";

    /**
     * Key given to DoubleClickUtil.isKeyClickWithin for this interceptor alone.
     */
    private static final String AT_EMPTY_CLICK_KEY = "ApplicationAtInterceptor";

    /**
     * Minimum gap in milliseconds between onAtEmpty calls, 500 until setAtEmptyListener replaces
     * it.
     */
    private static long mRetryTimeInterval = 500;

    /**
     * Shared by all instances; only setIsAtEmpty changes it, and false suppresses every
     * notification.
     */
    private static boolean isAtEmpty;

    private static AtEmptyListener mAtEmptyListener;

    private boolean isApplicationAtRequest(Chain chain) {
        // The raw request URL is wrapped in HttpUrl, and the path check runs on the string that
        // getUrl returns.
        HttpUrl urlObj = new HttpUrl(chain.request().getUrl());
        StringBuffer urlString = new StringBuffer(urlObj.getUrl());
        //判断请求的是否是applicationAt接口
        if (urlString.toString().contains("/mapApp/v1/appService/queryAppApplicationAt")) {
            return true;
        }

        return false;
    }

    public static void setAtEmptyListener(AtEmptyListener listener, long retryTimeInterval) {
        mAtEmptyListener = listener;
        mRetryTimeInterval = retryTimeInterval;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //如果At是未提供的状态，说明At缺失，就需要通知所有接口使用方做相应的处理
        //不处理queryAppApplicationAt接口，不然就进入死循环了
        if (!isApplicationAtRequest(chain) && null != mAtEmptyListener && isAtEmpty && !DoubleClickUtil.isKeyClickWithin(AT_EMPTY_CLICK_KEY, mRetryTimeInterval)) {
            LogM.logDebug(TAG, "onAtEmpty");
            mAtEmptyListener.onAtEmpty();
        }
        // The request always continues down the chain, and the listener call, if any, happens
        // synchronously before it.
        return chain.proceed(chain.request());
    }

    public static void setIsAtEmpty(boolean atEmpty) {
        isAtEmpty = atEmpty;
    }

    public interface AtEmptyListener {
        void onAtEmpty();
    }

}
