/*
 * Holds the options parsed from an incoming app link: short and long URLs, link type, origin page,
 * three boolean flags and five utm strings. Every field is public and also has a getter and
 * setter, so values can be set either way. Subclasses add page-specific fields on top of these.
 */
package com.huawei.maps.businessbase.model;

import android.text.TextUtils;

import com.huawei.maps.businessbase.utils.AppLinkType;

public class LinkBaseOptions {
    public String shortUrl;

    public String longUrl;

    /**
     * Left null until a caller assigns it, as are all the reference fields here.
     */
    public AppLinkType linkType;

    public String fromPage;

    /**
     * The boolean flags default to false until set.
     */
    public boolean isCurrPage;

    public boolean isFromOperationDeeplink;

    public boolean isOfflineJump;

    /**
     * The utm strings are stored exactly as supplied, with no trimming or decoding.
     */
    public String utmSource;

    public String utmMedium;

    public String utmContent;

    public String utmCampaign;

    public String utmTerm;

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getLongUrl() {
        return longUrl;
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public boolean isCurrPage() {
        return isCurrPage;
    }

    public void setCurrPage(boolean currPage) {
        isCurrPage = currPage;
    }

    public boolean isFromOperationDeeplink() {
        return isFromOperationDeeplink;
    }

    public void setFromOperationDeeplink(boolean fromOperationDeeplink) {
        isFromOperationDeeplink = fromOperationDeeplink;
    }

    public boolean isOfflineJump() {
        return isOfflineJump;
    }

    /**
     * Takes a String rather than a boolean. Only the exact text "true" sets the flag. "TRUE", "1",
     * an empty string and null all set it to false, and TextUtils.equals handles null without
     * throwing.
     */
    public void setOfflineJump(String offlineJump) {
        isOfflineJump = TextUtils.equals(offlineJump, "true");
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public String getUtmTerm() {
        return utmTerm;
    }

    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }

    public AppLinkType getLinkType() {
        return linkType;
    }

    public void setLinkType(AppLinkType linkType) {
        this.linkType = linkType;
    }
}
