// Stand-in for the HMS network kit's download callback (com.huawei.hms.framework.network.download
// .DownloadTaskHandler).
package com.huawei.hms.framework.network.download;

public interface DownloadTaskHandler {
    void onCompleted(DownloadTaskBean task);

    void onException(DownloadTaskBean task, DownloadException e);

    void onProgress(DownloadTaskBean task);

    void updateTaskBean(DownloadTaskBean task);
}
