/*
 * Holds one offline voice package: server metadata such as URLs, versions, sizes and file fields,
 * plus local flags for download, use and update state. Identity is language code plus voice
 * gender. So equals and hashCode treat entries that differ only in version, URL or progress as the
 * same package, which matters when they sit in hash-based collections. compareTo orders entries by
 * weight, highest first, and clone returns a copy through the superclass clone.
 */
package com.huawei.maps.businessbase.offline.bean;

import androidx.annotation.NonNull;

import java.util.Objects;

public class OfflineMapsVoiceInfo extends BaseOfflineMapsInfo implements Comparable, Cloneable {
    private boolean isInUsed = false;

    private boolean isHadDown = false;

    /**
     * The OfflineConstants.UpdateState annotation limits this field to that set of values; it
     * starts at 0 until setVoiceUpdateState assigns one.
     */
    @OfflineConstants.UpdateState
    private int voiceUpdateState = 0;

    private boolean isUpdateDelete = false;

    private int downloadProgress;

    private String fileCheck;

    private String fileId;

    private String incrementalData;

    private String maxSDKVersion;

    private String minSDKVersion;

    private String mobileType;

    private String offlineVoiceGender;

    private String offlineVoiceGenderName;

    private String offlineVoiceVersion;

    private String voiceBackupUrl;

    private String voiceUrl;

    private String languageCode;

    private String languageName;

    private double originalSize;

    private double packageSize;

    /**
     * Sort key for compareTo; larger weights come first.
     */
    private int weight;

    /**
     * Comparable is raw, so any Object can be passed; only other OfflineMapsVoiceInfo instances
     * are ordered, and anything else ties with 0.
     */
    @Override
    public int compareTo(Object object) {
        if (object instanceof OfflineMapsVoiceInfo) {
            OfflineMapsVoiceInfo voiceInfo = (OfflineMapsVoiceInfo) object;
            // Subtracting this weight from the other's gives descending order: with this weight 3
            // and the other 5 the result is 2, so this entry sorts after the heavier one.
            return voiceInfo.getWeight() - this.weight;
        }
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // OfflineMapsVoiceInfo, even when the compared fields match.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OfflineMapsVoiceInfo info = (OfflineMapsVoiceInfo) object;
        // Objects.equals lets null codes or genders match each other, so two entries with both
        // fields null count as equal.
        return Objects.equals(this.languageCode, info.languageCode)
                && Objects.equals(this.offlineVoiceGender, info.offlineVoiceGender);
    }

    /**
     * Returns whatever the superclass clone produces, typed as Object, so callers must cast it
     * back; the overriding signature keeps the checked CloneNotSupportedException.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public String getFileCheck() {
        return fileCheck;
    }

    public String getFileId() {
        return fileId;
    }

    public String getIncrementalData() {
        return incrementalData;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getMaxSDKVersion() {
        return maxSDKVersion;
    }

    public String getMinSDKVersion() {
        return minSDKVersion;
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

    public String getOfflineVoiceVersion() {
        return offlineVoiceVersion;
    }

    public double getOriginalSize() {
        return originalSize;
    }

    public double getPackageSize() {
        return packageSize;
    }

    public String getVoiceBackupUrl() {
        return voiceBackupUrl;
    }

    public int getVoiceUpdateState() {
        return voiceUpdateState;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public int hashCode() {
        // Built from exactly the two fields that equals compares, so equal entries always produce
        // the same hash.
        return Objects.hash(languageCode, offlineVoiceGender);
    }

    public boolean isHadDown() {
        return isHadDown;
    }

    public boolean isInUsed() {
        return isInUsed;
    }

    public boolean isUpdateDelete() {
        return isUpdateDelete;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setFileCheck(String fileCheck) {
        this.fileCheck = fileCheck;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setHadDown(boolean hadDown) {
        isHadDown = hadDown;
    }

    public void setInUsed(boolean inUsed) {
        isInUsed = inUsed;
    }

    public void setIncrementalData(String incrementalData) {
        this.incrementalData = incrementalData;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setMaxSDKVersion(String maxSDKVersion) {
        this.maxSDKVersion = maxSDKVersion;
    }

    public void setMinSDKVersion(String minSDKVersion) {
        this.minSDKVersion = minSDKVersion;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setOfflineVoiceGender(String offlineVoiceGender) {
        this.offlineVoiceGender = offlineVoiceGender;
    }

    public void setOfflineVoiceGenderName(String offlineVoiceGenderName) {
        this.offlineVoiceGenderName = offlineVoiceGenderName;
    }

    public void setOfflineVoiceVersion(String offlineVoiceVersion) {
        this.offlineVoiceVersion = offlineVoiceVersion;
    }

    public void setOriginalSize(double originalSize) {
        this.originalSize = originalSize;
    }

    public void setPackageSize(double packageSize) {
        this.packageSize = packageSize;
    }

    public void setUpdateDelete(boolean updateDelete) {
        isUpdateDelete = updateDelete;
    }

    public void setVoiceBackupUrl(String voiceBackupUrl) {
        this.voiceBackupUrl = voiceBackupUrl;
    }

    /**
     * The UpdateState annotation on the parameter lets Android lint flag values outside that set
     * at call sites.
     */
    public void setVoiceUpdateState(@OfflineConstants.UpdateState int voiceUpdateState) {
        this.voiceUpdateState = voiceUpdateState;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
