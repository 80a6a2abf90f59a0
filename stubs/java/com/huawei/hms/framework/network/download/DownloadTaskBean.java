/*
 * Stand-in for the HMS network kit download library's DownloadTaskBean: what to download (URLs,
 * failover URLs, target file, callback) and, once done, the response and the bytes written.
 */
package com.huawei.hms.framework.network.download;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskBean {
    private String name;

    private List<String> urls = new ArrayList<>();

    private List<String> failoverUrls = new ArrayList<>();

    private String filePath;

    private DownloadTaskHandler callback;

    private volatile DownloadResponse response;

    private volatile long alreadyDownloadSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    public List<String> getFailoverUrls() {
        return failoverUrls;
    }

    public void setFailoverUrls(List<String> failoverUrls) {
        this.failoverUrls = failoverUrls == null ? new ArrayList<String>() : failoverUrls;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public DownloadTaskHandler getCallback() {
        return callback;
    }

    public void setCallback(DownloadTaskHandler callback) {
        this.callback = callback;
    }

    public DownloadResponse getResponse() {
        return response;
    }

    public void setResponse(DownloadResponse response) {
        this.response = response;
    }

    public long getAlreadyDownloadSize() {
        return alreadyDownloadSize;
    }

    public void setAlreadyDownloadSize(long alreadyDownloadSize) {
        this.alreadyDownloadSize = alreadyDownloadSize;
    }
}
