package com.huawei.hvi.ability.component.http.accessor.intercept;

/**
 * 网络链接系统标记接口
 *
 */
public interface HttpInterceptor
{
}
