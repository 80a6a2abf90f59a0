package com.huawei.hvi.ability.component.http.accessor;

/**
 * Callback接口
 *
 */
public interface IHttpCallback<E, R> {
    /**
     * 成功处理方法
     *
     * @param event 请求消息
     * @param response 返回消息
     */
    void onSuccess(E event, R response);

    /**
     * 错误处理方法
     *
     * @param event 请求消息
     * @param errCode 错误码
     */
    void onError(E event, int errCode);

}
