/*
 * Plain read-only record of one voice package entry: it has getters but no setters, so each value
 * stays as it was filled in when the object was built, and any field missing from that input stays
 * null.
 */
package com.huawei.maps.businessbase.offline.bean;

/**
 * One navigation voice package the server lists: language, gender, SDK range, file id and version,
 * URLs, incremental data, sizes (as text) and check value.
 */
public class OfflineVoiceBean {
    private String languageName;

    private String mobileType;

    private String offlineVoiceGender;

    private String offlineVoiceGenderName;

    /**
     * Both SDK bounds are strings; compare them as numbers only after parsing, because text order
     * ranks "10" below "9".
     */
    private String minSDKVersion;

    private String maxSDKVersion;

    private String fileId;

    private String offlineVoiceVersion;

    private String url;

    private String backupUrl;

    private String incrementalData;

    /**
     * The sizes are text as well, so a caller must parse them and handle null or non-numeric
     * values before doing any arithmetic.
     */
    private String packageSize;

    private String originalSize;

    private String fileCheck;

    public String getLanguageName() {
        return languageName;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getOfflineVoiceGender() {
        return offlineVoiceGender;
    }

    public String getOfflineVoiceGenderName() {
        return offlineVoiceGenderName;
    }

    public String getMinSDKVersion() {
        return minSDKVersion;
    }

    public String getMaxSDKVersion() {
        return maxSDKVersion;
    }

    public String getFileId() {
        return fileId;
    }

    public String getOfflineVoiceVersion() {
        return offlineVoiceVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public String getIncrementalData() {
        return incrementalData;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getOriginalSize() {
        return originalSize;
    }

    public String getFileCheck() {
        return fileCheck;
    }

}
