/*
 * Collects the details of a module click under the tag "service_click". Callers chain setters for
 * the module, its position, its titles and the function point it leads to, then toParamMap
 * flattens them into seventeen ordered string entries. Two setters shift positions by one, and
 * parseFnPageType derives the page type from the function point id, so it must run after setFnId.
 * The title that is sent depends on the isRightSkipFn flag.
 */
package com.huawei.live.core.bi.model;

import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * 模块点击
 */
public class WidgetClickReportBean extends ReportBeanBase {
    // 模块Id
    private int widgetId;

    // 模块位置
    private int pos;

    // 名称
    private String title;

    // 子层名称
    private String minTitle;

    // 父ID
    private int pId;

    /**
     * Flag string compared with "0" in toParamMap to decide whether the title or this flag value
     * is sent as the title; it is also sent on its own as isrightskipfn.
     */
    private String isRightSkipFn;

    // 功能点位置
    private int fnPos;

    // 模块所在界面ID
    private String tabId;

    // 功能点ID
    private String fnId;

    // 功能点所在界面类型
    private String fnPageType;

    // 跳转方式
    private String fnLinkType;

    // 功能点跳转模块id
    private String fnModuleId;

    // 功能点跳转url链接
    private String fnUrl;

    // 功能点提供方ID
    private String fnPartnerId;

    // 功能点提供方名称
    private String fnPartnerName;

    // 功能点跳转应用的包名
    private String fnAppPackage;

    // 功能点跳转应用的名称
    private String fnAppTitle;

    public int getWidgetId() {
        return widgetId;
    }

    public int getPos() {
        return pos;
    }

    public String getTitle() {
        return title;
    }

    public String getMinTitle() {
        return minTitle;
    }

    public int getPId() {
        return pId;
    }

    public String getFnId() {
        return fnId;
    }

    public String getFnPageType() {
        return fnPageType;
    }

    public String getFnLinkType() {
        return fnLinkType;
    }

    public String getFnModuleId() {
        return fnModuleId;
    }

    public int getFnPos() {
        return fnPos;
    }

    public String getFnUrl() {
        return fnUrl;
    }

    public String getFnPartnerId() {
        return fnPartnerId;
    }

    public String getFnPartnerName() {
        return fnPartnerName;
    }

    public String getIsRightSkipFn() {
        return isRightSkipFn;
    }

    public String getTabId() {
        return tabId;
    }

    public String getFnAppPackage() {
        return fnAppPackage;
    }

    public String getFnAppTitle() {
        return fnAppTitle;
    }

    public WidgetClickReportBean setWidgetId(int widgetId) {
        this.widgetId = widgetId;
        return this;
    }

    /**
     * 设置位置，记录的值为传入值+1
     *
     * @param pos 位置
     * @return WidgetClickReportBean
     */
    public WidgetClickReportBean setPos(final int pos) {
        // A caller passing index 0 gets 1 reported; Integer.MAX_VALUE would wrap to
        // Integer.MIN_VALUE.
        this.pos = pos + 1;
        return this;
    }

    public WidgetClickReportBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public WidgetClickReportBean setMinTitle(String minTitle) {
        this.minTitle = minTitle;
        return this;
    }

    public WidgetClickReportBean setPId(int pId) {
        this.pId = pId;
        return this;
    }

    public WidgetClickReportBean setFnId(String fnId) {
        this.fnId = fnId;
        return this;
    }

    /**
     * 解析模块类型，取功能点ID中第一个"_"之前的部分
     *
     * @return WidgetClickReportBean
     */
    public WidgetClickReportBean parseFnPageType() {
        // Reset first so an earlier value never survives; a null fnId leaves the empty string
        // rather than null.
        this.fnPageType = "";
        if (getFnId() != null) {
            // split drops trailing empty parts but keeps a leading one: "news_12" gives "news",
            // "news" gives "news", "_12" gives an empty string.
            final String[] idArray = getFnId().split("_");
            // A fnId made only of underscores, such as "_", splits to an empty array, so this
            // guard keeps the empty string.
            if (idArray.length > 0) {
                this.fnPageType = idArray[0];
            }
        }

        return this;
    }

    public WidgetClickReportBean setFnLinkType(String fnLinkType) {
        this.fnLinkType = fnLinkType;
        return this;
    }

    public WidgetClickReportBean setFnModuleId(String fnModuleId) {
        this.fnModuleId = fnModuleId;
        return this;
    }

    public WidgetClickReportBean setFnPos(final int fnPos) {
        // Like setPos, stores the index plus one, so function point index 2 is reported as 3.
        this.fnPos = fnPos + 1;
        return this;
    }

    public WidgetClickReportBean setFnUrl(final String fnUrl) {
        this.fnUrl = fnUrl;
        return this;
    }

    public WidgetClickReportBean setFnPartnerId(final String fnPartnerId) {
        this.fnPartnerId = fnPartnerId;
        return this;
    }

    public WidgetClickReportBean setFnPartnerName(final String fnPartnerName) {
        this.fnPartnerName = fnPartnerName;
        return this;
    }

    public WidgetClickReportBean setIsRightSkipFn(final String isRightSkipFn) {
        this.isRightSkipFn = isRightSkipFn;
        return this;
    }

    public WidgetClickReportBean setTabId(String tabId) {
        this.tabId = tabId;
        return this;
    }

    public WidgetClickReportBean setFnAppPackage(String fnAppPackage) {
        this.fnAppPackage = fnAppPackage;
        return this;
    }

    public WidgetClickReportBean setFnAppTitle(String fnAppTitle) {
        this.fnAppTitle = fnAppTitle;
        return this;
    }

    public WidgetClickReportBean() {
        super("service_click");
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // Worked example: title "Weather" with flag "0" sends "Weather"; with flag "1" it sends
        // "1"; an empty title sends the flag value, which is null when the flag was never set.
        final String usTitle = StringUtils.isNotEmpty(getTitle())
                && "0".equals(getIsRightSkipFn()) ? getTitle() : getIsRightSkipFn();

        // An empty or null minTitle becomes "", so min_title is never null, unlike title.
        final String usMinTitle = StringUtils.isNotEmpty(getMinTitle()) ?
                getMinTitle() : "";

        final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("widget_id", String.valueOf(getWidgetId()));
        linkedHashMap.put("pos", String.valueOf(getPos()));
        linkedHashMap.put("fn_pos", String.valueOf(getFnPos()));
        linkedHashMap.put("title", usTitle);
        linkedHashMap.put("min_title", usMinTitle);
        linkedHashMap.put("p_id", String.valueOf(getPId()));
        linkedHashMap.put("fn_id", getFnId());
        // Null if parseFnPageType was never called; after that call it is never null.
        linkedHashMap.put("fn_pagetype", getFnPageType());
        linkedHashMap.put("fn_linktype", getFnLinkType());
        linkedHashMap.put("fn_moduleid", getFnModuleId());
        linkedHashMap.put("fn_url", getFnUrl());
        linkedHashMap.put("fn_partnerid", getFnPartnerId());
        linkedHashMap.put("fn_partnername", getFnPartnerName());
        linkedHashMap.put("isrightskipfn", getIsRightSkipFn());
        linkedHashMap.put("tabid", getTabId());
        linkedHashMap.put("fn_apppackage", getFnAppPackage());
        linkedHashMap.put("fn_apptitle", getFnAppTitle());
        return linkedHashMap;
    }
}
