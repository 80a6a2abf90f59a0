package com.huawei.maps.businessbase.offline.bean;

/**
 * One world base map package the server lists: its name, map id, file id, political view, URL and
 * size (as text).
 */
public class OfflineWorldMapBean {
    private String worldName;

    private String offlineMapId;

    private String fileId;

    private String political;

    private String url;

    private String packageSize;

    public String getWorldName() {
        return worldName;
    }

    public String getOfflineMapId() {
        return offlineMapId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getPolitical() {
        return political;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageSize() {
        return packageSize;
    }

}
