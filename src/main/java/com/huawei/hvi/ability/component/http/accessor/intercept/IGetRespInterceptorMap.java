package com.huawei.hvi.ability.component.http.accessor.intercept;

/**
 * 获取网络请求的响应中，记录拦截状态的map
 *
 */
public interface IGetRespInterceptorMap
{
}
