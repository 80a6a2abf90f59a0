/*
 * Describes a page lifecycle report under the fixed event id LifeCycleReport, holding session and
 * ui transaction ids plus optional page details. PvReport.reportLifeCycle forwards it to BiCore,
 * and toParamMap turns it into report parameters. StartLifeCycleReportBean extends it and replaces
 * both the map and the storage of pubId and itemId.
 */
package com.huawei.live.core.bi.model;

import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * 生命周期类型的统计上报信息实体
 *
 */
public class LifeCycleReportBean extends ReportBeanBase {
    public String sid;

    public String uiTransId;

    public String pubId;

    public String protocalType;

    public String from;

    public String pageEntryTime;

    public String pageLeaveTime;

    public String itemId;

    public LifeCycleReportBean() {
        super("LifeCycleReport");
    }

    public String getSid() {
        return sid;
    }

    public String getUiTransId() {
        return uiTransId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPageEntryTime(String pageEntryTime) {
        this.pageEntryTime = pageEntryTime;
    }

    public void setPageLeaveTime(String pageLeaveTime) {
        this.pageLeaveTime = pageLeaveTime;
    }

    public void setProtocalType(String protocalType) {
        this.protocalType = protocalType;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUiTransId(String uiTransId) {
        this.uiTransId = uiTransId;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // sid and uiTransId are always written, even as null. Each optional field below is added
        // only when StringUtils.isEmpty reports it non-empty, so an empty string leaves its key
        // out entirely.
        params.put("sid", sid);
        params.put("uiTransId", uiTransId);
        if (!StringUtils.isEmpty(pubId)) {
            params.put("pubId", pubId);
        }
        if (!StringUtils.isEmpty(protocalType)) {
            params.put("protocalType", protocalType);
        }
        if (!StringUtils.isEmpty(from)) {
            params.put("from", from);
        }
        if (!StringUtils.isEmpty(itemId)) {
            params.put("itemId", itemId);
        }

        if (!StringUtils.isEmpty(pageEntryTime)) {
            // Entry and leave times use the keys page_Entry_Time and page_Leave_Time, which differ
            // from the field names.
            params.put("page_Entry_Time", pageEntryTime);
        }

        if (!StringUtils.isEmpty(pageLeaveTime)) {
            params.put("page_Leave_Time", pageLeaveTime);
        }

        addCommonParams(params);
        return params;
    }

    @Override
    public String toString() {
        // Leaves out itemId and both page times.
        return "LifeCycleReportBean{" + "sid='" + sid + '\'' + ", uiTransId='" + uiTransId + '\'' + ", pubId='" + pubId
                + '\'' + ", protocalType='" + protocalType + '\'' + ", from='" + from + '\'' + '}';
    }
}
