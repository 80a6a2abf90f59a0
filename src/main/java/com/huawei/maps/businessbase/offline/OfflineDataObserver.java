package com.huawei.maps.businessbase.offline;

import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsInfo;

/**
 * 下载回调
 */
public interface OfflineDataObserver {

    /**
     * 开始
     */
    void onDownloadStart(OfflineMapsInfo offlineMapsInfo);

    /**
     * 成功
     */
    void onDownloadSuccess(OfflineMapsInfo offlineMapsInfo);


    /**
     * 错误（失败）
     */
    void onDownloadError(OfflineMapsInfo offlineMapsInfo, NetworkException e);


    /**
     * 暂停
     */
    void onDownloadPause(OfflineMapsInfo offlineMapsInfo);


    /**
     * 取消下载的回调
     *
     * @param offlineMapsInfo 包含一些版本信息、id等
     */
    void onDownloadCancel(OfflineMapsInfo offlineMapsInfo);
}
