/*
 * Holds the display data for one item as received in JSON: titles, photos, prices, tags, location,
 * partner and publisher details, and the action to run. Every field is private with a plain getter
 * and setter; there is no validation, equality or derived value, so whatever the server sends is
 * stored as is.
 */
package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Keeps the class and its members from being stripped or renamed during shrinking, so JSON binding
 * by name keeps working.
 */
@Keep
public class Material {
    @JSONField(name = "cityId")
    private String cityId;
    @JSONField(name = "countryDesc")
    private String countryDesc;
    /**
     * A single photo URL is kept alongside the mainPhotoUrls and subPhotoUrls lists; nothing here
     * links them or falls back from one to another.
     */
    @JSONField(name = "photoUrl")
    private String photoUrl;
    @JSONField(name = "countryCode")
    private String countryCode;
    @JSONField(name = "pubLogoUrl")
    private String pubLogoUrl;
    @JSONField(name = "pubFollows")
    private String pubFollows;
    @JSONField(name = "partnerName")
    private String partnerName;
    @JSONField(name = "pubName")
    private String pubName;
    @JSONField(name = "pubId")
    private String pubId;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "partnerLogoUrl")
    private String partnerLogoUrl;
    @JSONField(name = "promoterName")
    private String promoterName;
    /**
     * Held by reference and never null-checked here; a missing key leaves it null.
     */
    @JSONField(name = "action")
    private Action action;
    /**
     * Sales, prices, savings and the review score are all kept as Strings, so nothing is parsed on
     * read and callers must parse them and handle malformed text themselves.
     */
    @JSONField(name = "sales")
    private String sales;
    @JSONField(name = "currency")
    private String currency;
    /**
     * Kept as a raw String; any structure inside it is left for callers to parse.
     */
    @JSONField(name = "ext")
    private String ext;
    /**
     * Unlike the String itemId, this is a primitive long, so a missing key leaves it at 0 rather
     * than null, and callers cannot tell an absent value from a real 0.
     */
    @JSONField(name = "nItemId")
    private long nItemId;
    @JSONField(name = "partnerHomeUrl")
    private String partnerHomeUrl;
    @JSONField(name = "ad")
    private String ad;
    @JSONField(name = "disPrice")
    private String disPrice;
    @JSONField(name = "creativeType")
    private String creativeType;
    @JSONField(name = "reviewScore")
    private String reviewScore;
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "srvId")
    private String srvId;
    @JSONField(name = "srvName")
    private String srvName;
    @JSONField(name = "saving")
    private String saving;
    @JSONField(name = "subTitle")
    private String subTitle;
    @JSONField(name = "partnerId")
    private String partnerId;
    /**
     * The list fields stay null when their keys are absent; the getters return that reference, so
     * callers must check for null before iterating.
     */
    @JSONField(name = "tags")
    private List<String> tags;
    @JSONField(name = "subPhotoUrls")
    private List<String> subPhotoUrls;
    @JSONField(name = "itemId")
    private String itemId;
    @JSONField(name = "cityDesc")
    private String cityDesc;
    @JSONField(name = "mainPhotoUrls")
    private List<String> mainPhotoUrls;

    public Action getAction() {
        return action;
    }

    public String getAd() {
        return ad;
    }

    public String getCityDesc() {
        return cityDesc;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryDesc() {
        return countryDesc;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public String getExt() {
        return ext;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<String> getMainPhotoUrls() {
        return mainPhotoUrls;
    }

    /**
     * The accessor names use "NItemId" with a capital N for the field nItemId; the JSON key still
     * comes from the field annotation.
     */
    public long getNItemId() {
        return nItemId;
    }

    public String getPartnerHomeUrl() {
        return partnerHomeUrl;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerLogoUrl() {
        return partnerLogoUrl;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getPromoterName() {
        return promoterName;
    }

    public String getPubFollows() {
        return pubFollows;
    }

    public String getPubId() {
        return pubId;
    }

    public String getPubLogoUrl() {
        return pubLogoUrl;
    }

    public String getPubName() {
        return pubName;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public String getSales() {
        return sales;
    }

    public String getSaving() {
        return saving;
    }

    public String getSrvId() {
        return srvId;
    }

    public String getSrvName() {
        return srvName;
    }

    public List<String> getSubPhotoUrls() {
        return subPhotoUrls;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryDesc(String countryDesc) {
        this.countryDesc = countryDesc;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list are
     * visible here.
     */
    public void setMainPhotoUrls(List<String> mainPhotoUrls) {
        this.mainPhotoUrls = mainPhotoUrls;
    }

    public void setNItemId(long nItemId) {
        this.nItemId = nItemId;
    }

    public void setPartnerHomeUrl(String partnerHomeUrl) {
        this.partnerHomeUrl = partnerHomeUrl;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerLogoUrl(String partnerLogoUrl) {
        this.partnerLogoUrl = partnerLogoUrl;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromoterName(String promoterName) {
        this.promoterName = promoterName;
    }

    public void setPubFollows(String pubFollows) {
        this.pubFollows = pubFollows;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public void setPubLogoUrl(String pubLogoUrl) {
        this.pubLogoUrl = pubLogoUrl;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public void setReviewScore(String reviewScore) {
        this.reviewScore = reviewScore;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setSaving(String saving) {
        this.saving = saving;
    }

    public void setSrvId(String srvId) {
        this.srvId = srvId;
    }

    public void setSrvName(String srvName) {
        this.srvName = srvName;
    }

    public void setSubPhotoUrls(List<String> subPhotoUrls) {
        this.subPhotoUrls = subPhotoUrls;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Like every setter in this class, it accepts null or any text without checks.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
