package com.huawei.wisevideo.sdkdown.interfaces;

import com.huawei.wisevideo.sdkdown.bean.SdkInfo;

/**
 * 请求云配置信息文件的事件监听器
 */
public interface IQueryConfigInfoListener {
    /**
     * 当下载任务成功时调用此方法返回获取到的参数
     *
     * @param sdkInfo 返回的SDK信息
     */
    void onSuccess(SdkInfo sdkInfo);

    /**
     * 当下载任务失败时调用此方法返回错误码
     *
     * @param errorCode 错误码
     */
    void onFailure(int errorCode);
}
