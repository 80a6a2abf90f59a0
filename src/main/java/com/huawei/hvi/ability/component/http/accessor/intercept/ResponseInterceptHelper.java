/*
 * Singleton front for a pluggable ResponseInterceptor, offering two families of checks: one keyed
 * by an IGetRespInterceptorMap and one keyed by an integer return code. Every method forwards only
 * when the public interceptor field is set. Otherwise it logs, the do-methods do nothing and the
 * is-methods return false.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.log.Logger;

public class ResponseInterceptHelper {
    public static final ResponseInterceptHelper INSTANCE = new ResponseInterceptHelper();

    /**
     * Null until a caller assigns it, and while null all four methods are logged no-ops.
     */
    public ResponseInterceptor interceptor;

    /**
     * 获取 ResponseInterceptHelper 单例.
     *
     * @return 单例
     */
    public static ResponseInterceptHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 执行请求处理.
     *
     */
    public void doMapIntercept(IGetRespInterceptorMap getResponseInterceptorMap) {
        // A null map is rejected first, before the interceptor is checked.
        if (getResponseInterceptorMap == null) {
            Logger.logWarn("RequestInterceptHelper", "doIntercept, invalid requestProcessor, it is null");
        } else if (interceptor == null) {
            Logger.logWarn("RequestInterceptHelper", "doIntercept, no interceptor, check the request intercept set");
        } else {
            interceptor.doMapIntercept(getResponseInterceptorMap);
        }
    }

    /**
     * No argument check is made: an int cannot be null, so any code, including zero or a negative
     * value, is forwarded.
     */
    public void doCodeIntercept(int retCode) {
        if (interceptor == null) {
            Logger.logWarn("RequestInterceptHelper", "doIntercept, no interceptor, check the request intercept set");
        } else {
            interceptor.doCodeIntercept(retCode);
        }
    }

    /**
     * 判断 response 是否被拦截.
     *
     * @param getResponseInterceptorMap response map
     * @return 被拦截返回true, 否则返回false
     */
    public boolean isMapIntercepted(IGetRespInterceptorMap getResponseInterceptorMap) {
        // Returns false for a null map even when an interceptor exists, so the interceptor is
        // never asked about null.
        if (getResponseInterceptorMap == null) {
            Logger.logWarn("RequestInterceptHelper", "isIntercept, invalid response, it is null");
            return false;
        } else if (interceptor == null) {
            Logger.logDebug("RequestInterceptHelper", "isIntercept, no interceptor, continue response");
            return false;
        }
        return interceptor.isMapIntercepted(getResponseInterceptorMap);
    }

    public boolean isCodeIntercepted(int retCode) {
        if (interceptor == null) {
            Logger.logDebug("RequestInterceptHelper", "isIntercept, no interceptor, continue response");
            return false;
        }
        return interceptor.isCodeIntercepted(retCode);
    }
}
