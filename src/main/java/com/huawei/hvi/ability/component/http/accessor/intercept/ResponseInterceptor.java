/*
 * Pluggable response hook with two pairs of an action and a query, one pair keyed by an
 * IGetRespInterceptorMap and one by a return code.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

/**
 * 网络响应需要拦截处理实现类，依据业务需要可自行实现
 *
 */
public interface ResponseInterceptor {
    void doMapIntercept(IGetRespInterceptorMap getResponseInterceptorMap);

    boolean isMapIntercepted(IGetRespInterceptorMap getResponseInterceptorMap);

    void doCodeIntercept(int retCode);

    boolean isCodeIntercepted(int retCode);
}
