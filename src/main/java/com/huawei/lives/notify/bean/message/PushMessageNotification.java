/*
 * Holds the displayed content of a push notification, its title, body and image strings plus an
 * optional PushLinkInfo, and is nested in PushDataMessage under the "notification" key. Fields
 * absent from the JSON stay null.
 */
package com.huawei.lives.notify.bean.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class PushMessageNotification {
    /**
     * body
     */
    @JSONField(name = "body")
    private String body;

    /**
     * image
     */
    @JSONField(name = "image")
    private String image;

    /**
     * linkInfo
     */
    @JSONField(name = "linkInfo")
    private PushLinkInfo linkInfo;

    /**
     * title
     */
    @JSONField(name = "title")
    private String title;

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    /**
     * Callers must handle null here, because no default link object is ever created.
     */
    public PushLinkInfo getLinkInfo() {
        return linkInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLinkInfo(PushLinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
