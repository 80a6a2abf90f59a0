/*
 * Extends the page lifecycle report with launch details such as channel, deeplink and message ids,
 * keeping the inherited LifeCycleReport event id through the implicit default constructor. It
 * overrides setPubId and setItemId to store values in its own pubId2 and itemIdValue fields. It
 * also builds its own parameter map instead of extending the parent's, so the inherited pubId,
 * itemId, protocalType, from and page time fields never reach the report.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * 启动生命周期统计上报信息实体
 *
 */
public class StartLifeCycleReportBean extends LifeCycleReportBean {
    public String channel;

    public String pubId2;

    public String wotaskId;

    public String deeplink;

    public String msgId;

    public String retPage;

    public String classify;

    public String batchMsgId;

    public String parentMsgId;

    public String itemIdValue;

    public String getBatchMsgId() {
        return batchMsgId;
    }

    public String getChannel() {
        return channel;
    }

    public String getClassify() {
        return classify;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getItemId() {
        return itemIdValue;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getParentMsgId() {
        return parentMsgId;
    }

    public String getPubId() {
        return pubId2;
    }

    public String getRetPage() {
        return retPage;
    }

    public String getWotaskId() {
        return wotaskId;
    }

    public void setBatchMsgId(String batchMsgId) {
        this.batchMsgId = batchMsgId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    /**
     * Writes itemIdValue, so the inherited itemId field is left unchanged when set through this
     * class.
     */
    @Override
    public void setItemId(String itemId) {
        this.itemIdValue = itemId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setParentMsgId(String parentMsgId) {
        this.parentMsgId = parentMsgId;
    }

    /**
     * Same redirection: the value lands in pubId2 and the inherited pubId field is left unchanged.
     */
    @Override
    public void setPubId(String pubId) {
        this.pubId2 = pubId;
    }

    public void setRetPage(String retPage) {
        this.retPage = retPage;
    }

    public void setWotaskId(String wotaskId) {
        this.wotaskId = wotaskId;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // sid and uiTransId come from the parent getters. Channel through msgId are always
        // written, null or not; the remaining keys are added only when non-null, so an empty
        // string is still sent, unlike the parent's empty checks.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("sid", getSid());
        params.put("uiTransId", getUiTransId());
        params.put("channel", getChannel());
        params.put("pubId", getPubId());
        params.put("wotaskId", getWotaskId());
        params.put("deeplink", getDeeplink());
        params.put("msgId", getMsgId());
        if (getRetPage()!=null) {
            // The key is the lowercase retpage although the field is retPage.
            params.put("retpage", getRetPage());
        }
        if (getClassify()!=null) {
            params.put("classify", getClassify());
        }
        if (getBatchMsgId()!=null) {
            params.put("batchMsgId", getBatchMsgId());
        }
        if (getParentMsgId()!=null) {
            params.put("parentMsgId", getParentMsgId());
        }
        if (getItemId()!=null) {
            params.put("itemId", getItemId());
        }
        addCommonParams(params);
        return params;
    }

    @Override
    public String toString() {
        // Omits sid and uiTransId, which toParamMap does include.
        return "StartLifeCycleReportBean(channel=" + this.getChannel() + ", pubId=" + this.getPubId() + ", wotaskId=" + this.getWotaskId() + ", deeplink=" + this.getDeeplink() + ", msgId=" + this.getMsgId() + ", retPage=" + this.getRetPage() + ", classify=" + this.getClassify() + ", batchMsgId=" + this.getBatchMsgId() + ", parentMsgId=" + this.getParentMsgId() + ", itemId=" + this.getItemId() + ")";
    }
}
