/*
 * Plain data holder for the world base map package that OfflineWorldMapRecordDao_Impl writes and
 * reads. Each getter feeds one position of the INSERT in bind, and each setter is filled from the
 * column of the same name in queryAll. Renaming a property or changing its type therefore means
 * changing those mappings too. It shares its first nineteen fields with OfflineMapsRecordAll, has
 * none of that class's coordinate fields, and adds updateState and isUserPause.
 */
package com.huawei.maps.businessbase.database.offline.bean;

/**
 * The offline world base map package, with its download state, update state and whether the
 * user paused it (table OfflineWorldMapRecord).
 */
public class OfflineWorldMapRecord {
    /**
     * Bound as given on insert, so this value, 0 included, is the stored id. Under INSERT OR
     * REPLACE, a record that reuses a stored key overwrites that row.
     */
    private int id;

    /**
     * Written with bindLong and read with getLong. It is the only column kept at long width.
     */
    private long requestId;

    private int status;

    private int deleted;

    /**
     * String fields may be null. The Dao stores a null as SQL NULL and reads it back as null.
     */
    private String offlineMapId;

    private String countryId;

    private String countryName;

    private String regionId;

    private String regionName;

    private String cityId;

    private String cityName;

    private String political;

    private String fileId;

    private String offlineMapVersion;

    private String url;

    private String backupUrl;

    /**
     * Sizes are strings here, as in OfflineMapsRecordAll, and are written and read as text.
     */
    private String packageSize;

    private String originalSize;

    private String fileCheck;

    /**
     * updateState and isUserPause default to 0 and are always written as numbers, never as NULL.
     */
    private int updateState;

    private int isUserPause;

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

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getOfflineMapId() {
        return offlineMapId;
    }

    public void setOfflineMapId(String offlineMapId) {
        this.offlineMapId = offlineMapId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPolitical() {
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getOfflineMapVersion() {
        return offlineMapVersion;
    }

    public void setOfflineMapVersion(String offlineMapVersion) {
        this.offlineMapVersion = offlineMapVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public String getOriginalSize() {
        return originalSize;
    }

    public void setOriginalSize(String originalSize) {
        this.originalSize = originalSize;
    }

    public String getFileCheck() {
        return fileCheck;
    }

    public void setFileCheck(String fileCheck) {
        this.fileCheck = fileCheck;
    }

    public int getUpdateState() {
        return updateState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }

    public int getIsUserPause() {
        return isUserPause;
    }

    public void setIsUserPause(int isUserPause) {
        this.isUserPause = isUserPause;
    }
}
