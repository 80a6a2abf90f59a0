/*
 * Stand-in for BasicMsgData of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.BasicMsgData: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * The basic part of a message any card can show.
 */
public class BasicMsgData {
    private String title;

    private String content;

    private String notifyImgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNotifyImgUrl() {
        return notifyImgUrl;
    }

    public void setNotifyImgUrl(String notifyImgUrl) {
        this.notifyImgUrl = notifyImgUrl;
    }
}
