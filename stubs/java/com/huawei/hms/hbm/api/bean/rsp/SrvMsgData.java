/*
 * Stand-in for SrvMsgData of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.SrvMsgData: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * One service message.
 */
public class SrvMsgData {
    private String msgId;

    private String pubId;

    private long sendTime;

    private int classify;

    private int frameServiceType;

    private String batchMsgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPubId() {
        return pubId;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getFrameServiceType() {
        return frameServiceType;
    }

    public void setFrameServiceType(int frameServiceType) {
        this.frameServiceType = frameServiceType;
    }

    public String getBatchMsgId() {
        return batchMsgId;
    }

    public void setBatchMsgId(String batchMsgId) {
        this.batchMsgId = batchMsgId;
    }
}
