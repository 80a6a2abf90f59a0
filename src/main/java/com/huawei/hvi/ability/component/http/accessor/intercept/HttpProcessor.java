package com.huawei.hvi.ability.component.http.accessor.intercept;

/**
 * 类描述：网络访问议处理接口
 *
 *
 */
public interface HttpProcessor
{
}
