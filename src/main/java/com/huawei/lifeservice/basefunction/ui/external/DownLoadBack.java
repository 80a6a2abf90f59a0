package com.huawei.lifeservice.basefunction.ui.external;

import java.util.List;

/**
 * Callback for finished icon downloads
 */
public interface DownLoadBack
{
    /**
     * onDownloadComplete
     *
     * @param surl the handled icon urls
     */
    void onDownloadComplete(List<String> surl);
}
