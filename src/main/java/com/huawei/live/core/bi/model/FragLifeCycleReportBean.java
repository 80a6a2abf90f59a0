/*
 * Carries a caller-chosen event id plus session, ui transaction, activity and fragment names for a
 * fragment lifecycle report. PvReport.reportFragLifeCycle passes it to BiCore, and toParamMap
 * flattens it into report parameters.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * Fragment 生命周期类型的统计上报信息实体
 *
 */
public class FragLifeCycleReportBean extends ReportBeanBase {
    public String sid;

    public String uiTransId;

    public String activity;

    public String fragment;

    /**
     * The event id is stored as given; a null here makes getEventId return null.
     */
    public FragLifeCycleReportBean(String eventId) {
        super(eventId);
    }

    /**
     * 设置Activity的名称
     * 
     * @param activity
     *            Activity的名称
     */
    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * 设置Fragment的名称
     * 
     * @param fragment
     *            Fragment的名称
     */
    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    /**
     * 设置sessionId
     * 
     * @param sid
     *            session id
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * 设置uiTransId
     * 
     * @param uiTransId
     *            uiTransId
     */
    public void setUiTransId(String uiTransId) {
        this.uiTransId = uiTransId;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // All four keys are written even when their fields were never set, so the map can hold
        // null values ahead of the common params.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("sid", sid);
        params.put("uiTransId", uiTransId);
        params.put("activity", activity);
        params.put("fragment", fragment);
        addCommonParams(params);
        return params;
    }

    @Override
    public String toString() {
        return "FragLifeCycleReportBean{" + "sid='" + sid + '\'' + ", uiTransId='" + uiTransId + '\'' + ", activity='"
                + activity + '\'' + ", fragment='" + fragment + '\'' + '}';
    }
}
