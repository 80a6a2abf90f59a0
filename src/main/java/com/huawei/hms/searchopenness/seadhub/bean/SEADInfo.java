/*
 * Holds one ad of a slot answer. The ad's own fields (id, product type, pclid, info type, trace)
 * can only be read here. Slot, request id, channel, source, card instance id and template are set
 * after creation. ReportUtil joins the ids of a slot's ads with commas and reports the slot id of
 * the last ad.
 */
package com.huawei.hms.searchopenness.seadhub.bean;

import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.Template;

/**
 * One ad of a SEAD hub slot, stamped with its slot, request, channel, source and card template.
 */
public class SEADInfo {
    /**
     * ReportUtil.reportSEADReqList appends this id to adIds, so a null id shows there as the text
     * "null".
     */
    private String id;

    private String adProductType;

    private String pclid;

    private String infoType;

    private String adTrace;

    /**
     * Set by setSlotId rather than at creation, so it is null until the ad is stamped with its
     * slot.
     */
    private String slotId;

    private String reqId;

    private String from;

    private String adSrc;

    private String instanceId;

    private Template template;

    public String getId() {
        return id;
    }

    public String getAdProductType() {
        return adProductType;
    }

    public String getPclid() {
        return pclid;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getAdTrace() {
        return adTrace;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAdSrc() {
        return adSrc;
    }

    public void setAdSrc(String adSrc) {
        this.adSrc = adSrc;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public Template getTemplate() {
        return template;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }
}
