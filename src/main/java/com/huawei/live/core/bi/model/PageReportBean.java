/*
 * Reports a page visit under a tag chosen by the caller, with an optional type, channel and tab id
 * set through chained setters.
 */
package com.huawei.live.core.bi.model;

import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * 页面访问上报
 */
public class PageReportBean extends ReportBeanBase {
    private String type;
    private String channel;
    private String tabId;

    public PageReportBean(String biTag) {
        super(biTag);
    }

    public PageReportBean setType(String type) {
        this.type = type;
        return this;
    }

    public PageReportBean setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public PageReportBean setTabId(String tabId) {
        this.tabId = tabId;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // Each key is added only when StringUtils.isEmpty is false for its value, so with only
        // type "home" set the map holds the single entry type=home, and with nothing set it is
        // empty.
        final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (!StringUtils.isEmpty(type)) {
            linkedHashMap.put("type", type);
        }

        if (!StringUtils.isEmpty(channel)) {
            linkedHashMap.put("channel", channel);
        }

        if (!StringUtils.isEmpty(tabId)) {
            linkedHashMap.put("tabid", tabId);
        }

        return linkedHashMap;
    }
}
