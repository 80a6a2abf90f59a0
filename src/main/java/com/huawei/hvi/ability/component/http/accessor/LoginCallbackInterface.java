package com.huawei.hvi.ability.component.http.accessor;

/**
 * 登录回调接口
 *
 */
public interface LoginCallbackInterface {
}
