package com.huawei.hvi.ability.component.http.transport.interceptor;

import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;

import java.io.IOException;

/**
 * http请求拦截器
 *
 */
public interface HttpRequestInterceptor {
    /**
     * 可以拦截请求对象，判断、修改请求
     * @param request 请求对象
     * @param context http上下文
     * @throws IOException 拦截时发生的异常
     */
    void intercept(HttpRequest request, HttpContext context) throws IOException;
}
