package com.huawei.wisevideo.sdkdown.interfaces;

import com.huawei.wisevideo.sdkdown.bean.SdkInfo;

/**
 * 下载文件的事件监听器
 */
public interface DownloadEventListener {
    /**
     * 当下载任务成功时调用此方法返回下载结果
     *
     * @param sdkInfo 下载文件信息
     */
    void onCompleted(SdkInfo sdkInfo);

    /**
     * 当下载进度更新时调用此方法
     *
     * @param progress 下载进度
     */
    void onProgressUpdate(int progress);

    /**
     * 当下载任务失败时调用此方法返回错误码
     *
     * @param errorCode 错误码
     */
    void onError(int errorCode);
}
