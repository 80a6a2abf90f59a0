package com.huawei.petal.ride.search.poi;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.maps.app.common.utils.DateUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.utils.LanguageUtil;
import com.huawei.maps.device.system.ReportVersionNumberStrategy;

/**
 * Keep stops the shrinker from removing or renaming these fields and accessors, which
 * serialization by field name relies on.
 */
@Keep
public class CommentClientInfo {
    private String accessToken;
    private String clientCreateTime;
    private String deviceId;
    private String modelNumber;
    private String sysVersion;
    private String systemLanguage;

    private String userArea;
    private String userCountryCode;

    /**
     * Instantiates a new Comment client info.
     *
     * @param accessToken the access token
     */
    public CommentClientInfo(String accessToken) {
        // Device id, user area and user country code are not set here and stay null until their
        // setters are called.
        ReportVersionNumberStrategy reportVersionNumberStrategy = new ReportVersionNumberStrategy();
        this.accessToken = accessToken;
        // Creation time is captured once, at construction, as yyyy-MM-dd HH:mm:ss text with
        // 24-hour hours. An object reused later still carries that original time.
        this.clientCreateTime = DateUtil.formatDateDefaultLocale("yyyy-MM-dd HH:mm:ss");
        this.systemLanguage = LanguageUtil.getLanguageWithScript();

        String modelNumber = SystemUtil.getModel();
        String sysVersion = reportVersionNumberStrategy.getVersionNumber();
        this.sysVersion = sysVersion;
        // A null or empty model falls back to "unknown". sysVersion gets no such fallback and is
        // stored as returned.
        this.modelNumber = TextUtils.isEmpty(modelNumber) ? "unknown" : modelNumber;
    }

    /**
     * Gets access token.
     *
     * @return the access token
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Gets client create time.
     *
     * @return the client create time
     */
    public String getClientCreateTime() {
        return clientCreateTime;
    }

    /**
     * Gets device id.
     *
     * @return the device id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Gets model number.
     *
     * @return the model number
     */
    public String getModelNumber() {
        return modelNumber;
    }

    /**
     * Gets sys version.
     *
     * @return the sys version
     */
    public String getSysVersion() {
        return sysVersion;
    }

    /**
     * Gets system language.
     *
     * @return the system language
     */
    public String getSystemLanguage() {
        return systemLanguage;
    }

    /**
     * Gets user area.
     *
     * @return the user area
     */
    public String getUserArea() {
        return userArea;
    }

    /**
     * Gets user country code.
     *
     * @return the user country code
     */
    public String getUserCountryCode() {
        return userCountryCode;
    }

    /**
     * Sets access token.
     *
     * @param accessToken the access token
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Sets client create time.
     *
     * @param clientCreateTime the client create time
     */
    public void setClientCreateTime(String clientCreateTime) {
        this.clientCreateTime = clientCreateTime;
    }

    /**
     * Sets device id.
     *
     * @param deviceId the device id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Sets model number.
     *
     * @param modelNumber the model number
     */
    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    /**
     * Sets sys version.
     *
     * @param sysVersion the sys version
     */
    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    /**
     * Sets system language.
     *
     * @param systemLanguage the system language
     */
    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    /**
     * Sets user area.
     *
     * @param userArea the user area
     */
    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }

    /**
     * Sets user country code.
     *
     * @param userCountryCode the user country code
     */
    public void setUserCountryCode(String userCountryCode) {
        this.userCountryCode = userCountryCode;
    }
}
