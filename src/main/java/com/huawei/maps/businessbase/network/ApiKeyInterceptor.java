/*
 * Forwards every request unchanged. When the static key-empty flag is set and a listener is
 * registered, it first notifies the listener, with DoubleClickUtil holding calls to at most one
 * per retry interval. The queryApiKeys request itself never triggers it. The flag, listener and
 * interval are static, so they are shared by all instances and are set only through setIsKeyEmpty
 * and setKeyEmptyListener.
 */
package com.huawei.maps.businessbase.network;

import android.text.TextUtils;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;

import java.io.IOException;

/**
 * the common intercept to support cloud function.
 */
public class ApiKeyInterceptor extends Interceptor {
    private static final String TAG = "ApiKeyInterceptor";
    private static boolean isKeyEmpty;
    private static KeyEmptyListener mKeyEmptyListener;
    /**
     * Minimum gap in milliseconds between onKeyEmpty calls, 500 until setKeyEmptyListener supplies
     * another value.
     */
    private static long mRetryTimeInterval = 500;

    private boolean isRequestApiKey(Chain chain) {
        String url = chain.request().getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // This is a substring test, so the path also matches when a query string follows it.
        if (url.contains("/mapApp/v1/appService/queryApiKeys")) {
            return true;
        }
        return false;
    }

    public static void setKeyEmptyListener(KeyEmptyListener listener, long retryTimeInterval) {
        mKeyEmptyListener = listener;
        mRetryTimeInterval = retryTimeInterval;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //如果Key是未提供的状态，说明key缺失，就需要通知所有接口使用方做相应的处理
        //不处理queryApiKey接口，不然就进入死循环了
        if (!isRequestApiKey(chain) && mKeyEmptyListener != null && isKeyEmpty
                && !DoubleClickUtil.isKeyClickWithin(TAG, mRetryTimeInterval)) {
            LogM.logDebug(TAG, "onKeyEmpty");
            mKeyEmptyListener.onKeyEmpty();
        }
        // The request proceeds whether or not the listener ran, and onKeyEmpty runs synchronously
        // on the thread executing the chain.
        return chain.proceed(chain.request());
    }

    public static void setIsKeyEmpty(boolean keyEmpty) {
        isKeyEmpty = keyEmpty;
    }

    public interface KeyEmptyListener {
        void onKeyEmpty();
    }
}
