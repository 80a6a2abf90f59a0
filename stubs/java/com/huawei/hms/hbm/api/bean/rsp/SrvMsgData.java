/*
 * Stand-in for SrvMsgData of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.SrvMsgData: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

/**
 * One service message: its ids, pub, service fields and buttons, and its type-specific content as JSON, read with getContentData.
 */
public class SrvMsgData {
    private String msgId;

    private String pubId;

    private String pubName;

    private String pubLogoUrl;

    private long sendTime;

    private int classify;

    private int frameServiceType;

    private String batchMsgId;

    private String serviceId;

    private String serviceTitle;

    private String serviceImgUrl;

    private int serviceOrderFlag;

    private ServiceStatus serviceStatus;

    private List<MsgButton> buttonList;

    private BasicMsgData basicMsgData;

    private SrvTravelData srvTravelData;

    private boolean logout;

    private String content;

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

    public String getPubName() {
        return pubName;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public String getPubLogoUrl() {
        return pubLogoUrl;
    }

    public void setPubLogoUrl(String pubLogoUrl) {
        this.pubLogoUrl = pubLogoUrl;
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

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getServiceImgUrl() {
        return serviceImgUrl;
    }

    public void setServiceImgUrl(String serviceImgUrl) {
        this.serviceImgUrl = serviceImgUrl;
    }

    public int getServiceOrderFlag() {
        return serviceOrderFlag;
    }

    public void setServiceOrderFlag(int serviceOrderFlag) {
        this.serviceOrderFlag = serviceOrderFlag;
    }

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public List<MsgButton> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<MsgButton> buttonList) {
        this.buttonList = buttonList;
    }

    public BasicMsgData getBasicMsgData() {
        return basicMsgData;
    }

    public void setBasicMsgData(BasicMsgData basicMsgData) {
        this.basicMsgData = basicMsgData;
    }

    public SrvTravelData getSrvTravelData() {
        return srvTravelData;
    }

    public void setSrvTravelData(SrvTravelData srvTravelData) {
        this.srvTravelData = srvTravelData;
    }

    public boolean isLogout() {
        return logout;
    }

    public void setLogout(boolean logout) {
        this.logout = logout;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The content parsed as the given card type; null without content or when it does not parse.
     */
    public <T> T getContentData(Class<T> clazz) {
        if (content == null) {
            return null;
        }
        try {
            return new Gson().fromJson(content, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
