/*
 * Repeats the public account fields seen in HwPub and adds a version number, customer service
 * details and the nested HwPubPortal. All of these are bound by fastjson from the JSON keys named
 * in @JSONField. The class stores whatever the parser sets and has no logic of its own.
 * HwPubPortal offers isInvalidData for telling apart a portal whose content fields are all
 * missing.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * 公众号基础信息与portal内容
 *
 */
@Keep
public class HwPubInfo {

    @JSONField(name = "abs")
    private Map<String, String> abs;

    @JSONField(name = "disName")
    private Map<String, String> disName;

    /**
     * followed and pubState are ints, so an absent key yields 0, not null.
     */
    @JSONField(name = "followed")
    private int followed;

    @JSONField(name = "logoUrl")
    private String logoUrl;

    @JSONField(name = "pubId")
    private String pubId;

    @JSONField(name = "pubState")
    private int pubState;

    @JSONField(name = "slogan")
    private Map<String, String> slogan;

    @JSONField(name = "sloganImgUrl")
    private String sloganImgUrl;

    @JSONField(name = "uid")
    private String uid;

    @JSONField(name = "marketing")
    private MarketingInPortal marketing;

    /**
     * ver is a long, so a missing key reads as 0, and values beyond the int range still fit.
     */
    @JSONField(name = "ver")
    private long ver;

    /**
     * Nested object bound from customerServiceInfo; the getter and setter hand over the same
     * instance, so the caller and this bean share it.
     */
    @JSONField(name = "customerServiceInfo")
    private CustomerServiceInfo customerServiceInfo;

    /**
     * portal stays null when its key is missing, so callers must check it before calling
     * getPortalTitle or getPortalAbs on it.
     */
    @JSONField(name = "portal")
    private HwPubPortal portal;

    public Map<String, String> getAbs() {
        return this.abs;
    }

    public CustomerServiceInfo getCustomerServiceInfo() {
        return this.customerServiceInfo;
    }

    public Map<String, String> getDisName() {
        return this.disName;
    }

    public int getFollowed() {
        return this.followed;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public MarketingInPortal getMarketing() {
        return this.marketing;
    }

    public HwPubPortal getPortal() {
        return this.portal;
    }

    public String getPubId() {
        return this.pubId;
    }

    public int getPubState() {
        return this.pubState;
    }

    public Map<String, String> getSlogan() {
        return this.slogan;
    }

    public String getSloganImgUrl() {
        return this.sloganImgUrl;
    }

    public String getUid() {
        return this.uid;
    }

    public long getVer() {
        return this.ver;
    }

    public void setAbs(Map<String, String> abs) {
        this.abs = abs;
    }

    public void setCustomerServiceInfo(CustomerServiceInfo customerServiceInfo) {
        this.customerServiceInfo = customerServiceInfo;
    }

    public void setDisName(Map<String, String> disName) {
        this.disName = disName;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMarketing(MarketingInPortal marketing) {
        this.marketing = marketing;
    }

    public void setPortal(HwPubPortal portal) {
        this.portal = portal;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public void setPubState(int pubState) {
        this.pubState = pubState;
    }

    public void setSlogan(Map<String, String> slogan) {
        this.slogan = slogan;
    }

    public void setSloganImgUrl(String sloganImgUrl) {
        this.sloganImgUrl = sloganImgUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }
}
