/*
 * Records an external call under the tag "external_call". Callers fill nine string fields through
 * setters that return this, so one expression can build the whole bean, and toParamMap copies them
 * into an ordered map. The class has no getters, so the map is the only way the values leave the
 * bean.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * 外部调用上报
 */
public class ExternalReportBean extends ReportBeanBase {
    // 调用来源
    private String source;

    // 服务id
    private String serviceId;

    // 标题
    private String title;

    // 功能点ID
    private String fnId;

    // 跳转类型
    private String fnLinkType;

    // 模块id
    private String fnModuleId;

    // 调用的url
    private String fnUrl;

    // 调用的Android应用包名
    private String fnAppPackage;

    // 调用的Android应用名称
    private String fnAppTitle;

    public ExternalReportBean() {
        super("external_call");
    }

    public ExternalReportBean setSource(String source) {
        this.source = source;
        return this;
    }

    public ExternalReportBean setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public ExternalReportBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public ExternalReportBean setFnId(String fnId) {
        this.fnId = fnId;
        return this;
    }

    public ExternalReportBean setFnLinkType(String fnLinkType) {
        this.fnLinkType = fnLinkType;
        return this;
    }

    public ExternalReportBean setFnModuleId(String fnModuleId) {
        this.fnModuleId = fnModuleId;
        return this;
    }

    public ExternalReportBean setFnUrl(String fnUrl) {
        this.fnUrl = fnUrl;
        return this;
    }

    public ExternalReportBean setFnAppPackage(String fnAppPackage) {
        this.fnAppPackage = fnAppPackage;
        return this;
    }

    public ExternalReportBean setFnAppTitle(String fnAppTitle) {
        this.fnAppTitle = fnAppTitle;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // All nine keys are always present in this fixed order, whether or not the field was set.
        // An unset field is stored as a null value, which LinkedHashMap accepts, so whatever reads
        // this map must handle nulls for any key.
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("source", source);
        map.put("serviceid", serviceId);
        map.put("title", title);
        map.put("fn_id", fnId);
        map.put("fn_linktype", fnLinkType);
        map.put("fn_moduleid", fnModuleId);
        map.put("fn_url", fnUrl);
        map.put("fn_apppackage", fnAppPackage);
        map.put("fn_apptitle", fnAppTitle);
        return map;
    }
}
