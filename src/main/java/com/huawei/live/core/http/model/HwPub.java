/*
 * Carries a public account's profile as fastjson reads it from JSON. Display name, abstract and
 * slogan arrive as string-to-string maps, the same map shape that HwPubPortal resolves through
 * LanguageUtils.getLocalizedValue. The followed and pubState fields are ints, and marketing is a
 * nested MarketingInPortal. Accessors only read and write fields, and toString joins every field
 * through its getter.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

@Keep
public class HwPub {
    @JSONField(name = "abs")
    private Map<String, String> abs;

    @JSONField(name = "disName")
    private Map<String, String> disName;

    /**
     * followed and pubState are primitive ints, so a missing key leaves 0 rather than null, and
     * callers cannot tell an absent value from an explicit zero.
     */
    @JSONField(name = "followed")
    private int followed;

    @JSONField(name = "logoUrl")
    private String logoUrl;

    @JSONField(name = "pubId")
    private String pubId;

    @JSONField(name = "pubState")
    private int pubState;

    private int respCode;

    @JSONField(name = "slogan")
    private Map<String, String> slogan;

    @JSONField(name = "sloganImgUrl")
    private String sloganImgUrl;

    @JSONField(name = "uid")
    private String uid;

    @JSONField(name = "marketing")
    private MarketingInPortal marketing;

    public Map<String, String> getAbs() {
        return this.abs;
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

    public String getPubId() {
        return this.pubId;
    }

    public int getPubState() {
        return this.pubState;
    }

    public int getRespCode() {
        return this.respCode;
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

    public void setAbs(Map<String, String> abs) {
        this.abs = abs;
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

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public void setPubState(int pubState) {
        this.pubState = pubState;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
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

    /**
     * Maps and the nested marketing object are printed through their own toString, so the output
     * is only as detailed as those types make it.
     */
    @Override
    public String toString() {
        return "HwPub(abs=" + getAbs() + ", disName=" + getDisName() + ", followed=" + getFollowed() + ", logoUrl=" + getLogoUrl() + ", pubId=" + getPubId() + ", pubState=" + getPubState() + ", respCode=" + getRespCode() + ", slogan=" + getSlogan() + ", sloganImgUrl=" + getSloganImgUrl() + ", uid=" + getUid() + ", marketing=" + getMarketing() + ")";
    }

    public interface InterCode {
    }
}
