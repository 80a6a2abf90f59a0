package com.huawei.wisevideo.sdkdown.interfaces;

/**
 * 检测配置信息的事件监听器
 */
public interface CheckConfigListener {
    /**
     * 当检测配置成功时调用此方法返回结果
     *
     * @param object 返回的信息
     */
    void onSuccess(Object object);

    /**
     * 当检测配置失败时调用此方法返回错误码
     *
     * @param respCode 错误码
     * @param errorMsg 错误信息
     */
    void onFailure(String respCode, String errorMsg);
}
