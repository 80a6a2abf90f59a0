/*
 * Carries the object nested under params in Fn: app package, activity and action, titles and
 * description, a download URL and minimum version, a shortcut URL, phone number, order and module
 * ids, URL-signing source and mode, plus nested module and partner objects. Every field has a
 * plain getter and setter, and the booleans fnSourceFromNet and showTitle start at false and true.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * FnParams类
 */
@Keep
public class FnParams {
    /**
     * NO_NEED_SIGN equals 0, the value urlSignType holds when its key is absent, and NEED_SIGN
     * equals 1.
     */
    public static final int NO_NEED_SIGN = 0;
    public static final int NEED_SIGN = 1;
    // 网络来的fn对象
    @JSONField(name = "fnSourceFromNet")
    private boolean fnSourceFromNet = false;

    @JSONField(name = "shortCutUrl")
    private String shortCutUrl;

    @JSONField(name = "action")
    private String action;

    @JSONField(name = "appDesc")
    private String appDesc;

    /**
     * appPackage and activity are plain strings; nothing here checks that they name an installed
     * app or component.
     */
    @JSONField(name = "appPackage")
    private String appPackage;

    @JSONField(name = "activity")
    private String activity;

    @JSONField(name = "appTitle")
    private String appTitle;

    @JSONField(name = "titleValue")
    private String titleValue;

    private String from;

    @JSONField(name = "orderId")
    private String orderId;

    @JSONField(name = "moduleId")
    private String moduleId;

    @JSONField(name = "downloadUrl")
    private String downloadUrl;

    /**
     * Starts true, so a payload without showTitle leaves isShowTitle() returning true.
     */
    @JSONField(name = "showTitle")
    private boolean showTitle = true;

    /**
     * minVer is kept as a string; no version comparison happens in this class.
     */
    @JSONField(name = "minVer")
    private String minVer;

    @JSONField(name = "tel")
    private String tel;

    @JSONField(name = "urlSignSource")
    private String urlSignSource;

    /**
     * The JSON key urlSignMode differs from the field and accessor name urlSignType; the
     * annotation carries the link, so the key must not be renamed here alone.
     */
    @JSONField(name = "urlSignMode")
    private int urlSignType;

    /**
     * moduleParam and partner are nested objects that stay null when their keys are missing.
     */
    @JSONField(name = "moduleParam")
    private FnParamsModule moduleParam;

    @JSONField(name = "partner")
    private FnParamsPartner partner;

    /**
     * Reports the fnSourceFromNet flag, false unless the JSON or setFnSourceFromNet set it.
     */
    public boolean isFnSourceFromNet() {
        return fnSourceFromNet;
    }

    public void setFnSourceFromNet(boolean fnSourceFromNet) {
        this.fnSourceFromNet = fnSourceFromNet;
    }

    public String getAction() {
        return action;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getActivity() {
        return activity;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getTitleValue() {
        return titleValue;
    }

    public String getFrom() {
        return from;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getShortCutUrl() {
        return shortCutUrl;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public String getMinVer() {
        return minVer;
    }

    public String getTel() {
        return tel;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setShortCutUrl(String shortCutUrl) {
        this.shortCutUrl = shortCutUrl;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setMinVer(String minVer) {
        this.minVer = minVer;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public FnParamsModule getModuleParam() {
        return moduleParam;
    }

    public void setModuleParam(FnParamsModule moduleParam) {
        this.moduleParam = moduleParam;
    }

    public String getUrlSignSource() {
        return urlSignSource;
    }

    public void setUrlSignSource(String urlSignSource) {
        this.urlSignSource = urlSignSource;
    }

    /**
     * Any int passes through; this getter does not check it against NO_NEED_SIGN or NEED_SIGN.
     */
    public int getUrlSignType() {
        return urlSignType;
    }

    public void setUrlSignType(int urlSignType) {
        this.urlSignType = urlSignType;
    }

    public FnParamsPartner getPartner() {
        return partner;
    }

    public void setPartner(FnParamsPartner partner) {
        this.partner = partner;
    }

}
