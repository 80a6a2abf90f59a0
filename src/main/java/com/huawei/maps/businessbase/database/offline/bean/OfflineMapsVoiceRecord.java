/*
 * Plain data holder for one voice package the app tracks locally, with each field behind a getter
 * and a setter that does no checking. Its first eighteen fields match OfflineMapsVoiceRecordAll in
 * name and type, and it adds voiceProgress and voiceUpdateState. Unlike OfflineMapsRecord and
 * OfflineMapsRecordAll, the two classes are not related by inheritance, so turning a catalogue
 * entry into a local record means copying each field. OfflineMapsVoiceCallBack hands lists of it
 * to callers through queryAllOfflineMapsVoiceData.
 */
package com.huawei.maps.businessbase.database.offline.bean;

/**
 * One downloaded or downloading offline navigation voice package (language and gender), with its
 * download status, progress and update state (table OfflineMapsVoiceRecord).
 */
public class OfflineMapsVoiceRecord {
    /**
     * Ints default to 0 and strings to null until set. id and status accept any int.
     */
    private int id;

    /**
     * The only long field.
     */
    private long requestId;

    private int status;

    private String languageCode;

    private String languageName;

    private String mobileType;

    private String offlineVoiceGender;

    private String offlineVoiceGenderName;

    /**
     * minSDKVersion and maxSDKVersion are text, so comparing them as versions needs parsing. A
     * plain string comparison orders them by character, putting "10" before "9".
     */
    private String minSDKVersion;

    private String maxSDKVersion;

    private String fileId;

    private String offlineVoiceVersion;

    private String voiceUrl;

    private String voiceBackupUrl;

    private String incrementalData;

    /**
     * Sizes are doubles here but strings in the map records, so code that handles both must
     * convert.
     */
    private double packageSize;

    private double originalSize;

    private String fileCheck;

    /**
     * voiceProgress and voiceUpdateState are the only fields missing from
     * OfflineMapsVoiceRecordAll, and both start at 0. Nothing here limits progress to a range.
     */
    private int voiceProgress;

    private int voiceUpdateState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getOfflineVoiceGender() {
        return offlineVoiceGender;
    }

    public void setOfflineVoiceGender(String offlineVoiceGender) {
        this.offlineVoiceGender = offlineVoiceGender;
    }

    public String getOfflineVoiceGenderName() {
        return offlineVoiceGenderName;
    }

    public void setOfflineVoiceGenderName(String offlineVoiceGenderName) {
        this.offlineVoiceGenderName = offlineVoiceGenderName;
    }

    public String getMinSDKVersion() {
        return minSDKVersion;
    }

    public void setMinSDKVersion(String minSDKVersion) {
        this.minSDKVersion = minSDKVersion;
    }

    public String getMaxSDKVersion() {
        return maxSDKVersion;
    }

    public void setMaxSDKVersion(String maxSDKVersion) {
        this.maxSDKVersion = maxSDKVersion;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getOfflineVoiceVersion() {
        return offlineVoiceVersion;
    }

    public void setOfflineVoiceVersion(String offlineVoiceVersion) {
        this.offlineVoiceVersion = offlineVoiceVersion;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceBackupUrl() {
        return voiceBackupUrl;
    }

    public void setVoiceBackupUrl(String voiceBackupUrl) {
        this.voiceBackupUrl = voiceBackupUrl;
    }

    public String getIncrementalData() {
        return incrementalData;
    }

    public void setIncrementalData(String incrementalData) {
        this.incrementalData = incrementalData;
    }

    public double getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(double packageSize) {
        this.packageSize = packageSize;
    }

    public double getOriginalSize() {
        return originalSize;
    }

    public void setOriginalSize(double originalSize) {
        this.originalSize = originalSize;
    }

    public String getFileCheck() {
        return fileCheck;
    }

    public void setFileCheck(String fileCheck) {
        this.fileCheck = fileCheck;
    }

    public int getVoiceProgress() {
        return voiceProgress;
    }

    public void setVoiceProgress(int voiceProgress) {
        this.voiceProgress = voiceProgress;
    }

    public int getVoiceUpdateState() {
        return voiceUpdateState;
    }

    public void setVoiceUpdateState(int voiceUpdateState) {
        this.voiceUpdateState = voiceUpdateState;
    }
}
