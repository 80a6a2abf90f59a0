/*
 * Stand-in for SrvNotifyData of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.SrvNotifyData: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

import java.util.List;

/**
 * Content of a service notify card.
 */
public class SrvNotifyData {
    private String serviceTitle;

    private String serviceImgUrl;

    private String serviceSummary;

    private ServiceStatus serviceStatus;

    private List<MsgButton> buttonList;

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

    public String getServiceSummary() {
        return serviceSummary;
    }

    public void setServiceSummary(String serviceSummary) {
        this.serviceSummary = serviceSummary;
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
}
