/*
 * Describes the link of a push notification as a linkType number plus value and extMsg strings,
 * mapped to JSON by the JSONField names; it is the linkInfo member of PushMessageNotification. An
 * absent linkType parses as 0.
 */
package com.huawei.lives.notify.bean.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class PushLinkInfo {
    /**
     * extMsg
     */
    @JSONField(name = "extMsg")
    private String extMsg;

    /**
     * linkType
     */
    @JSONField(name = "linkType")
    private int linkType;

    /**
     * value
     */
    @JSONField(name = "value")
    private String value;

    public String getExtMsg() {
        return extMsg;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getValue() {
        return value;
    }

    public void setExtMsg(String extMsg) {
        this.extMsg = extMsg;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
