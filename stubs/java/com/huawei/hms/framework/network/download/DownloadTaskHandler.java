/*
 * Stand-in for the HMS network kit download library's DownloadTaskHandler: the callbacks of one
 * download task.
 */
package com.huawei.hms.framework.network.download;

public interface DownloadTaskHandler {
    void onCompleted(DownloadTaskBean downloadTaskBean);

    void onException(DownloadTaskBean downloadTaskBean, DownloadException e);

    void onProgress(DownloadTaskBean downloadTaskBean);

    void updateTaskBean(DownloadTaskBean downloadTaskBean);
}
