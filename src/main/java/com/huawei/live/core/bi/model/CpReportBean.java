/*
 * Builds the parameter map for the cp_service_page_display event from a url, error and time, each
 * set through a setter that returns the bean for chaining.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * CP服务页面展示统计上报
 *
 */
public class CpReportBean extends ReportBeanBase {
    public String url;

    public String error;

    public String time;

    public CpReportBean() {
        super("cp_service_page_display");
    }

    public CpReportBean setError(String error) {
        this.error = error;
        return this;
    }

    public CpReportBean setTime(String time) {
        this.time = time;
        return this;
    }

    public CpReportBean setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // Keys go in url, error, time order, then the common identity params; unset fields are
        // stored as null values.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("url", url);
        params.put("error", error);
        params.put("time", time);
        addCommonParams(params);
        return params;
    }

}
