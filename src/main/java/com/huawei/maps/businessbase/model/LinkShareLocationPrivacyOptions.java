/*
 * Carries the values of a location-sharing privacy link as plain strings that are set one by one
 * through the setters. The class does no checking or conversion. Every field stays null until it
 * is set, and any text is kept exactly as given.
 */
package com.huawei.maps.businessbase.model;

/**
 * Options of a location-sharing privacy message link (invitation, confirmation): the share, the
 * sharer and the member with their nick names, the answer and the link name.
 */
public class LinkShareLocationPrivacyOptions extends LinkBaseOptions {
    /**
     * Kind of privacy message, kept as text; nothing here checks it against a fixed set of values.
     */
    private String msgType;

    private String shareId;

    private String sharerNickName;

    private String memberId;

    /**
     * The member's answer, stored exactly as the link's text gives it.
     */
    private String confirmResult;

    /**
     * The member's nick name; the getter and setter keep this field's spelling, so callers must
     * use those exact names.
     */
    private String memeberNickName;

    /**
     * Name of the link itself, separate from the message type above.
     */
    private String linkName;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getSharerNickName() {
        return sharerNickName;
    }

    public void setSharerNickName(String sharerNickName) {
        this.sharerNickName = sharerNickName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getConfirmResult() {
        return confirmResult;
    }

    public void setConfirmResult(String confirmResult) {
        this.confirmResult = confirmResult;
    }

    public String getMemeberNickName() {
        return memeberNickName;
    }

    public void setMemeberNickName(String memeberNickName) {
        this.memeberNickName = memeberNickName;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }
}
