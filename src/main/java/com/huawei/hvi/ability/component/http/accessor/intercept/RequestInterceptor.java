/*
 * Hook for business-error handling: doRequestIntercept acts on a request processor, event and
 * response, and isResponseIntercepted reports whether that response was taken over.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;

/**
 * 网络业务异常需要拦截处理实现类，依据业务需要可自行实现
 *
 */
public interface RequestInterceptor<Event extends InnerEvent, Response extends InnerResponse>
{

    void doRequestIntercept(RequestProcessor<Event, Response> reqProcessor, Event event, Response response);

    boolean isResponseIntercepted(Response response);
}
