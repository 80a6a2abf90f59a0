/*
 * Sends a request on through the rest of the interceptor chain and, while the response is null or
 * not successful, retries it after a fixed sleep. The Builder holds the retry count (default 3)
 * and interval (default 1000 ms) and copies them in at construction, after which they never
 * change. The last response is returned, whether or not it succeeded.
 */
package com.huawei.maps.businessbase.network;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.LogM;

import java.io.IOException;
import java.io.InterruptedIOException;

public class HttpRetryInterceptor extends Interceptor {
    private static final String TAG = "HttpRetryInterceptor";
    /**
     * Number of retries after the first attempt, so there are at most executionCount + 1 calls;
     * zero or a negative value means no retry.
     */
    private int executionCount;
    private long retryInterval;

    public HttpRetryInterceptor(Builder builder) {
        executionCount = builder.executionCount;
        retryInterval = builder.retryInterval;
    }

    /**
     * 拦截器责任处理
     *
     * @param chain 责任链
     * @return HTTP请求Response
     * @throws IOException IO异常
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Exceptions from proceed are not caught, so an IOException on any attempt ends the loop
        // and propagates instead of being retried.
        Response response = doRequest(chain, request);

        int retryNum = 1;
        // With the default count of 3 and failing responses, retryNum goes through 1, 2 and 3.
        // That gives four calls in all and three sleeps of 1000 ms each.
        while ((response == null || !response.isSuccessful()) && retryNum <= executionCount) {
            /*
             * 出现异常或者响应不成功的情况下，保持这次Response并进行休眠，同时进行下次重试
             */
            long stepBackoff = getRetryInterval();
            try {
                Thread.sleep(stepBackoff);
            } catch (InterruptedException e) {
                // 设置中断标示位
                Thread.currentThread().interrupt();
                LogM.logError(TAG, "InterruptedException" + e.toString());
                // The interrupt flag is restored first, and the InterruptedIOException then lets
                // the interruption travel as the IOException that intercept declares.
                throw new InterruptedIOException();
            }
            retryNum++;
            if (response != null) {
                // The unsuccessful response is closed before it is replaced, so its resources are
                // released; only the final response stays open for the caller.
                response.close();
            }
            response = doRequest(chain, request);
        }

        /*
         * 所有重试后，返回Response，此時Response可能是空，也可能是某一次重试的请求响应
         */
        return response;
    }

    /**
     * 执行重试业务请求
     *
     * @param chain   责任链
     * @param request 请求
     * @return HTTP请求Response
     */
    private Response doRequest(Chain chain, Request request) throws IOException {
        return chain.proceed(request);
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    /**
     * 重试拦截器构造者
     */
    public static final class Builder {
        private int executionCount = 3;
        private long retryInterval = 1000L;

        /**
         * 构造者设置重试次数
         *
         * @param retryNum 重试次数
         * @return 构造者
         */
        public Builder executionCount(int retryNum) {
            this.executionCount = retryNum;
            return this;
        }

        /**
         * 构造者设置重试间隔
         *
         * @param retryInterval 重试间隔
         * @return 构造者
         */
        public Builder retryInterval(long retryInterval) {
            this.retryInterval = retryInterval;
            return this;
        }

        /**
         * 构建重试拦截器
         *
         * @return 重试拦截器
         */
        public HttpRetryInterceptor build() {
            return new HttpRetryInterceptor(this);
        }
    }
}
