/*
 * Reports a search under the tag "search", taking the keyword and tab id only in the constructor
 * and emitting them as "wd" and "tabid", null values included.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * 搜索界面模块上报
 */
public class SearchReportBean extends ReportBeanBase {
    // 搜索关键字
    private String wd;
    // 搜索框所在页面
    private String tabId;

    public String getWd() {
        return wd;
    }

    public String getTabId() {
        return tabId;
    }

    public SearchReportBean(final String wd, final String tabId) {
        super("search");
        this.wd = wd;
        this.tabId = tabId;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("wd", getWd());
        linkedHashMap.put("tabid", getTabId());
        return linkedHashMap;
    }
}
