/*
 * Reports a push message being opened under the tag "push_open"; url, activity id and open type
 * are fixed in the constructor and have no setters.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * 推送消息打开上报
 */
public class PushReportBean extends ReportBeanBase {
    private String url;
    private String activityId;
    private int openType;

    public String getUrl() {
        return url;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getOpenType() {
        return openType;
    }

    public PushReportBean(String url, String activityId, int openType) {
        super("push_open");
        this.url = url;
        this.activityId = activityId;
        this.openType = openType;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // Entries are url, activityid and open_type in that order; a null url or activity id is
        // kept as a null value.
        final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("url", getUrl());
        linkedHashMap.put("activityid", getActivityId());
        linkedHashMap.put("open_type", String.valueOf(getOpenType()));
        return linkedHashMap;
    }
}
