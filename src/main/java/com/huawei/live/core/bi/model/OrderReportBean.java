/*
 * Builds the order_page_display event parameters from an order type, url, error and time, each set
 * through a setter that returns the bean for chaining.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * 订购服务统计上报
 *
 */
public class OrderReportBean extends ReportBeanBase {
    public String url;

    public String orderType;

    public String error;

    public String time;

    public OrderReportBean() {
        super("order_page_display");
    }

    public OrderReportBean setError(String error) {
        this.error = error;
        return this;
    }

    public OrderReportBean setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public OrderReportBean setTime(String time) {
        this.time = time;
        return this;
    }

    public OrderReportBean setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The order type goes under the all-lowercase key ordertype. Every key is written even
        // when null, then the common params follow.
        params.put("ordertype", orderType);
        params.put("url", url);
        params.put("error", error);
        params.put("time", time);
        addCommonParams(params);
        return params;
    }
}
