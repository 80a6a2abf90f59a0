/*
 * Holds the values of a team-map link as plain strings set through the setters, with no checks or
 * conversion. Every field is null until set.
 */
package com.huawei.maps.businessbase.model;

/**
 * Options of a team-map message link: message type, the member and the team id as text.
 */
public class LinkTeamMapOptions extends LinkBaseOptions {
    private String msgType;

    /**
     * The getter and setter keep this field's spelling as it stands.
     */
    private String memeberNickName;

    /**
     * The team id is kept as text; no parsing into a number happens in this class.
     */
    private String linkTeamIdString;

    private String memberId;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMemeberNickName() {
        return memeberNickName;
    }

    public void setMemeberNickName(String memeberNickName) {
        this.memeberNickName = memeberNickName;
    }

    public String getLinkTeamIdString() {
        return linkTeamIdString;
    }

    public void setLinkTeamIdString(String linkTeamIdString) {
        this.linkTeamIdString = linkTeamIdString;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
