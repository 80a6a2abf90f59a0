package com.huawei.hvi.ability.component.http.accessor;

/**
 * 刷新回调接口
 *
 */
public interface IInnerEventRefreshCallback {
}
