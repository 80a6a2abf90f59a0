/*
 * Carries device and app descriptors as one Gson-serializable object. parseAppData builds a fresh
 * instance and fills it: language, brand, device, version and app id from the maps reporting
 * helpers, and the identity values from SettingUtil. It sets the quick-app and launch-source
 * fields to the literal "undefined". Everything else is plain getters and setters, so a caller may
 * overwrite any field after parsing.
 */
package com.huawei.petal.ride.travel.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.utils.HtmlLanguageUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.common.utils.DeviceInfoUtils;

public class AppData {
    /**
     * Placeholder for the five fields parseAppData has no source for, so they serialize as a
     * string; Gson by default omits null fields.
     */
    private static final String UNDEFINED = "undefined";

    private String languageName;
    private String brand;
    private String deviceName;
    private String emuiVer;
    private String osVersion;
    //uuid
    private String uuid;
    private String emuiAAID;
    private String quickAppVersion;
    private String quickAppCenterVersion;
    private String startAppMethod;
    private String startUtmCampaign;
    private String startUtmSource;

    /**
     * Gson writes and reads this field under the key "appid"; the other fields use their Java
     * names as keys.
     */
    @SerializedName("appid")
    private String theAppId;

    /**
     * Builds a new instance on each call with no caching, so each call re-reads the helpers and
     * reflects current values such as the language.
     */
    public static AppData parseAppData() {
        AppData appDataBean = new AppData();
        appDataBean.setLanguageName(HtmlLanguageUtil.getHtmlLanguageLenient());
        appDataBean.setBrand(MapBIDataHelper.getInstance().getBrand());
        appDataBean.setDeviceName(MapBIDataHelper.getInstance().getRomVersion());
        appDataBean.setEmuiVer(MapBIDataHelper.getInstance().getVersionNumber());
        appDataBean.setTheAppId(MapBIDataHelper.getInstance().getAppId());
        appDataBean.setOsVersion(DeviceInfoUtils.getRomVersion());
        appDataBean.setUuid(SettingUtil.getInstance().getPendingSettings());
        appDataBean.setAAID(SettingUtil.getInstance().getPendingSettings());
        // None of the quick-app or launch-attribution values are known here, so callers that need
        // them must set them after parsing.
        appDataBean.setQuickAppVersion(UNDEFINED);
        appDataBean.setQuickAppCenterVersion(UNDEFINED);
        appDataBean.setStartAppMethod(UNDEFINED);
        appDataBean.setStartUtmCampaign(UNDEFINED);
        appDataBean.setStartUtmSource(UNDEFINED);
        return appDataBean;
    }

    public String getAAID() {
        return emuiAAID;
    }

    public String getBrand() {
        return brand;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEmuiVer() {
        return emuiVer;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getQuickAppCenterVersion() {
        return quickAppCenterVersion;
    }

    public String getQuickAppVersion() {
        return quickAppVersion;
    }

    public String getStartAppMethod() {
        return startAppMethod;
    }

    public String getStartUtmCampaign() {
        return startUtmCampaign;
    }

    public String getStartUtmSource() {
        return startUtmSource;
    }

    public String getTheAppId() {
        return theAppId;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The accessors use the AAID name while the backing field is emuiAAID, and Gson serializes by
     * field name, so the output key is "emuiAAID".
     */
    public void setAAID(String emuiAAId) {
        this.emuiAAID = emuiAAId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEmuiVer(String emuiVer) {
        this.emuiVer = emuiVer;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setQuickAppCenterVersion(String quickAppCenterVersion) {
        this.quickAppCenterVersion = quickAppCenterVersion;
    }

    public void setQuickAppVersion(String quickAppVersion) {
        this.quickAppVersion = quickAppVersion;
    }

    public void setStartAppMethod(String startAppMethod) {
        this.startAppMethod = startAppMethod;
    }

    public void setStartUtmCampaign(String startUtmCampaign) {
        this.startUtmCampaign = startUtmCampaign;
    }

    public void setStartUtmSource(String startUtmSource) {
        this.startUtmSource = startUtmSource;
    }

    public void setTheAppId(String theAppId) {
        this.theAppId = theAppId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
