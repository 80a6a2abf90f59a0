package com.huawei.hvi.ability.component.http.transport.interceptor;

import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.http.transport.IHttpResponseParser;

import java.io.IOException;

/**
 * http响应拦截器
 *
 */
public interface HttpResponseInterceptor {
    /**
     * 响应拦截器
     * @param parser http响应解析器
     * @param context http上下文
     * @throws IOException 拦截时发生的异常
     */
    void intercept(IHttpResponseParser<?> parser, HttpContext context) throws IOException;
}
