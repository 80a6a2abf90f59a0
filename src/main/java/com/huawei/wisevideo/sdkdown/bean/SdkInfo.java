/*
 * Describes one downloadable file as a JSON bean. SdkUpdate uses it twice. First it describes the
 * description file, with jsonFile true. Then it is parsed from that file's content and filled with
 * the package URL, name, version and MD5, with jsonFile false. Only type and size have no setter,
 * so they are set only through parsing.
 */
package com.huawei.wisevideo.sdkdown.bean;

import com.huawei.hvi.ability.component.json.JsonBean;

/**
 * SDK信息
 */
public class SdkInfo extends JsonBean {
    /**
     * SDK的标识，用于区分是哪个插件
     */
    public String sdkId;

    /**
     * SDK文件名
     */
    public String fileName;

    /**
     * SDK存储在本地后的路径
     */
    public String localPath;

    /**
     * sdk类型
     */
    public int type;

    /**
     * sdk下载地址
     */
    public String url;

    /**
     * SDK的大小
     */
    public long size;

    /**
     * MD5
     */
    public String md5;

    /**
     * SDK版本
     */
    public int version;

    /**
     * 是否是Json文件
     */
    public boolean jsonFile = false;

    public String getSdkId() {
        return sdkId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * SdkUpdate compares this cached value with the remote player_sdk version; an unset int field
     * stays 0.
     */
    public int getVersion() {
        return version;
    }

    public boolean isJsonFile() {
        return jsonFile;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public void setJsonFile(boolean jsonFile) {
        this.jsonFile = jsonFile;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
