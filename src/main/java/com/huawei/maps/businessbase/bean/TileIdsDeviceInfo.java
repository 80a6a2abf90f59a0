/*
 * Plain bean for the device part of the tile ids report: each setter stores its value and each
 * getter returns it unchanged, with no checks, so unset strings stay null and unset memory stays
 * 0.
 */
package com.huawei.maps.businessbase.bean;

/**
 * Device part of the map tile ids report: model, package, SDK and app version, device country,
 * brand, memory in whole gigabytes, system and ROM version, manufacturer.
 */
public class TileIdsDeviceInfo {
    private String deviceModel;

    private String packageName;

    /**
     * SDK version and app version are separate strings; the app version goes in apkVersion.
     */
    private String sdkVersion;

    private String apkVersion;

    private String deviceCountry;

    private String brand;

    /**
     * Held as an int of whole gigabytes, so any fraction has to be dropped by the caller before
     * setMemory; a value of 0 reads the same as an unset one.
     */
    private int memory;

    private String systemVersion;

    /**
     * Kept apart from systemVersion; the two are separate fields and are set and read separately.
     */
    private String osVersion;

    private String manufacturer;

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getDeviceCountry() {
        return deviceCountry;
    }

    public void setDeviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getMemory() {
        return memory;
    }

    public void setMemory(int memory) {
        this.memory = memory;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
