/*
 * Holds the parameters of an external link as plain strings, one field per parameter, each with a
 * getter and a setter, plus a toString that prints every field in declaration order. JumpService
 * reads these values to pick the target screen from type and to copy channel, url, retPage,
 * rettype and the other values into intent extras. @Keep keeps the class and its members from
 * being removed or renamed by code shrinking, so the field names stay as written in release
 * builds.
 */
package com.huawei.lives.startup;

import androidx.annotation.Keep;

@Keep
public class ExternalLinkParams {
    /**
     * Compared by JumpService against "30" to drop pubId, and stored as the activity channel
     * whenever activityCode is non-empty.
     */
    private String channel;
    /**
     * Decides the jump path in JumpService: "3", "6", "9", "11", "17", "18" and "19" each have
     * their own route, "7" picks the fast URL intent, and any other value, including null, falls
     * back to the sign-prize main intent.
     */
    private String type;
    /**
     * Copied into the "parentTabID" extra of the sign-prize intent.
     */
    private String parentTabID;
    /**
     * Copied into the extra named "tabID", with a capital ID, which differs from this field's
     * spelling.
     */
    private String tabId;
    /**
     * Sent as "fasturl" for type 7 and as "url" for the web-content path.
     */
    private String url;
    private String title;
    /**
     * Sent as "fastactivityid" on the fast URL intent.
     */
    private String activityId;
    private String minVer;
    private String v;
    private String pubId;
    private String msgId;
    /**
     * A JSON text; JumpService parses it into RetPageBean to read a tab type, and also forwards
     * the raw text as the "retPage" extra.
     */
    private String retPage;
    /**
     * Used only on the nearby-detail path, where it is copied when non-empty.
     */
    private String itemId;
    /**
     * Sent under the extra key "type" on the nearby-detail path, which replaces the link type
     * there.
     */
    private String serviceType;
    private String adswitch;
    private String rettype;
    /**
     * When non-empty, JumpService stores it together with channel before any jump.
     */
    private String activityCode;
    /**
     * Sent under the key "keyWords", not under its own field name.
     */
    private String jumpKeyWords;
    private String cpId;
    private String showTab;
    private String travelInfo;
    private String deepLinkType;

    public String getChannel() {
        return channel;
    }

    public String getType() {
        return type;
    }

    public String getParentTabID() {
        return parentTabID;
    }

    public String getTabId() {
        return tabId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getMinVer() {
        return minVer;
    }

    public String getV() {
        return v;
    }

    public String getPubId() {
        return pubId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getRetPage() {
        return retPage;
    }

    public String getItemId() {
        return itemId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getAdswitch() {
        return adswitch;
    }

    public String getRettype() {
        return rettype;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getJumpKeyWords() {
        return jumpKeyWords;
    }

    public String getCpId() {
        return cpId;
    }

    public String getShowTab() {
        return showTab;
    }

    public String getTravelInfo() {
        return travelInfo;
    }

    public String getDeepLinkType() {
        return deepLinkType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setParentTabID(String parentTabID) {
        this.parentTabID = parentTabID;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setMinVer(String minVer) {
        this.minVer = minVer;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setRetPage(String retPage) {
        this.retPage = retPage;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setAdswitch(String adswitch) {
        this.adswitch = adswitch;
    }

    public void setRettype(String rettype) {
        this.rettype = rettype;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setJumpKeyWords(String jumpKeyWords) {
        this.jumpKeyWords = jumpKeyWords;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setShowTab(String showTab) {
        this.showTab = showTab;
    }

    public void setTravelInfo(String travelInfo) {
        this.travelInfo = travelInfo;
    }

    public void setDeepLinkType(String deepLinkType) {
        this.deepLinkType = deepLinkType;
    }

    /**
     * Null fields print as the text null; url and title are printed in full.
     */
    @Override
    public String toString() {
        return "ExternalLinkParams(channel=" + this.getChannel() + ", type=" + this.getType()
                + ", parentTabID=" + this.getParentTabID() + ", tabId=" + this.getTabId() + ", url="
                + this.getUrl() + ", title=" + this.getTitle() + ", activityId=" + this.getActivityId()
                + ", minVer=" + this.getMinVer() + ", v=" + this.getV() + ", pubId=" + this.getPubId()
                + ", msgId=" + this.getMsgId() + ", retPage=" + this.getRetPage() + ", itemId="
                + this.getItemId() + ", serviceType=" + this.getServiceType() + ", adswitch="
                + this.getAdswitch() + ", rettype=" + this.getRettype() + ", activityCode="
                + this.getActivityCode() + ", jumpKeyWords=" + this.getJumpKeyWords() + ", cpId="
                + this.getCpId() + ", showTab=" + this.getShowTab() + ", travelInfo=" + this.getTravelInfo()
                + ", deepLinkType=" + this.getDeepLinkType() + ")";
    }
}
