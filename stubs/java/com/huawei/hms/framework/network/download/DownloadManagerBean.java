/*
 * Stand-in for the HMS network kit download library's DownloadManagerBean: manager settings.
 */
package com.huawei.hms.framework.network.download;

public class DownloadManagerBean {
    private int connectionTimeOut = 10000;

    /**
     * Connect and read timeout in milliseconds.
     */
    public void setConnectionTimeOut(int connectionTimeOut) {
        this.connectionTimeOut = connectionTimeOut;
    }

    public int getConnectionTimeOut() {
        return connectionTimeOut;
    }
}
