/*
 * Resends a request through the rest of the chain while the response is null or not successful,
 * sleeping a fixed interval between attempts, so a request is sent at most maxRetryCount + 1
 * times. Exceptions thrown by the chain are not caught here and end the loop at once.
 */
package com.huawei.maps.travelbusiness.network;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.LogM;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * 网络重试拦截
 */

public class HttpRetryInterceptor extends Interceptor {

    private static final String TAG = "HttpRetryInterceptor";

    public int maxRetryCount;

    public long retryInterval;

    public HttpRetryInterceptor(Builder builder) {
        this.maxRetryCount = builder.maxRetryCount;
        this.retryInterval = builder.retryInterval;
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = proceedRequest(chain, request);
        // retryCount numbers the retry about to be made; e.g. with maxRetryCount 3, retries happen
        // at counts 1, 2 and 3, giving four sends, while 0 or less gives a single send.
        int retryCount = 1;

        while ((response == null || !response.isSuccessful()) && retryCount <= maxRetryCount) {
            long waitTime = getRetryInterval();

            try {
                Thread.sleep(waitTime);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                LogM.logError(TAG, "InterruptedException" + e.toString());
                throw new InterruptedIOException();
            }

            retryCount++;
            if (response != null) {
                // The failed response is closed before its replacement is fetched; the last one is
                // returned unclosed, even when it still failed.
                response.close();
            }
            response = proceedRequest(chain, request);
        }

        return response;
    }

    public final Response proceedRequest(Interceptor.Chain chain, Request request) throws IOException {
        return chain.proceed(request);
    }

    /**
     * The defaults are three retries, one second apart.
     */
    public static final class Builder {
        public int maxRetryCount = 3;

        public long retryInterval = 1000L;

        public Builder setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder setRetryInterval(long retryInterval) {
            this.retryInterval = retryInterval;
            return this;
        }

        public HttpRetryInterceptor build() {
            return new HttpRetryInterceptor(this);
        }
    }
}
