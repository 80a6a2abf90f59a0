package com.huawei.hvi.ability.component.http.accessor;

/**
 * Http callback listener
 *
 */
public interface HttpCallBackListener<E extends InnerEvent, R extends InnerResponse>
{
}
