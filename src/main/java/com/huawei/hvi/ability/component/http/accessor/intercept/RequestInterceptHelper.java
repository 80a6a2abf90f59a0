/*
 * Singleton gate in front of a pluggable RequestInterceptor, which callers assign to the public
 * interceptor field. doIntercept hands a processor, event and response to it, and isIntercept asks
 * whether it took over a response. With no interceptor set, both methods log and return false, so
 * the caller carries on normally.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.log.Logger;

public final class RequestInterceptHelper {
    public static final RequestInterceptHelper INSTANCE = new RequestInterceptHelper();

    /**
     * Raw-typed, so calls made through it are unchecked. A null value disables interception.
     */
    public RequestInterceptor interceptor;

    /**
     * 获取 RequestInterceptHelper 单例.
     *
     * @return 单例
     */
    public static RequestInterceptHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 执行请求处理.
     *
     * @param processor 请求处理器
     * @param event 事件对象
     * @param response 响应对象
     * @return 成功返回true, 否则返回false
     */
    public boolean doIntercept(RequestProcessor processor, InnerEvent event, InnerResponse response) {
        if (processor == null) {
            Logger.logWarn("RequestInterceptHelper", "doIntercept, invalid requestProcessor, it is null");
            return false;
        } else if (interceptor == null) {
            Logger.logWarn("RequestInterceptHelper", "doIntercept, no interceptor, check the request intercept set");
            return false;
        } else {
            // A true result only means the interceptor was invoked, not that it intercepted
            // anything. The event and response are passed through even when they are null.
            interceptor.doRequestIntercept(processor, event, response);
            return true;
        }
    }

    /**
     * 判断 response 是否被拦截.
     *
     * @param response response 对象
     * @return 被拦截返回true, 否则返回false
     */
    public boolean isIntercept(InnerResponse response) {
        // A null response is rejected before the interceptor is consulted, so the interceptor
        // never receives null from this method.
        if (response == null) {
            Logger.logWarn("RequestInterceptHelper", "isIntercept, invalid response, it is null");
            return false;
        } else if (interceptor == null) {
            Logger.logDebug("RequestInterceptHelper", "isIntercept, no interceptor, continue response");
            return false;
        } else {
            return interceptor.isResponseIntercepted(response);
        }
    }
}
