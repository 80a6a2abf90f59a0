/*
 * Reports a startup event under a caller-given event id, with a single sid parameter followed by
 * the common params; an unset sid is written as null.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * 启动统计上报信息实体
 *
 */
public class StartUpReportBean extends ReportBeanBase {
    public String sid;

    public StartUpReportBean(String eventId) {
        super(eventId);
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("sid", sid);
        addCommonParams(params);
        return params;
    }

    @Override
    public String toString() {
        // Unlike the toString of the other beans that define one, this one includes the event id.
        return "StartUpReportBean{" + "sid='" + sid + '\'' + ", eventId='" + eventId + '\'' + '}';
    }
}
