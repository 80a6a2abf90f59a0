/*
 * Holds splash screen report fields and maps them to snake_case keys such as advert_id and
 * fn_apptitle. The constructor is protected and passes a null event id, and the public fields have
 * no setters in this class.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * 启动界面事件上报
 *
 */

public class SplashReportBean extends ReportBeanBase {
    public String advertId;

    public String title;

    public String extendName;

    public String pId;

    public String fnId;

    public String fnLinktype;

    public String fnModuleId;

    public String fnUrl;

    public String fnAppPackage;

    public String fnAppTitle;

    /**
     * getEventId returns null unless the public eventId field is later assigned.
     */
    protected SplashReportBean() {
        super(null);
    }

    public String getAdvertId() {
        return advertId;
    }

    public String getExtendName() {
        return extendName;
    }

    public String getFnAppPackage() {
        return fnAppPackage;
    }

    public String getFnAppTitle() {
        return fnAppTitle;
    }

    public String getFnId() {
        return fnId;
    }

    public String getFnLinktype() {
        return fnLinktype;
    }

    public String getFnModuleId() {
        return fnModuleId;
    }

    public String getFnUrl() {
        return fnUrl;
    }

    public String getPId() {
        return pId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // All ten keys are written in fixed order even when a field is null, then the common
        // params are appended.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("advert_id", getAdvertId());
        params.put("title", getTitle());
        params.put("extend_name", getExtendName());
        params.put("p_id", getPId());
        params.put("fn_id", getFnId());
        params.put("fn_linktype", getFnLinktype());
        params.put("fn_moduleid", getFnModuleId());
        params.put("fn_url", getFnUrl());
        params.put("fn_apppackage", getFnAppPackage());
        params.put("fn_apptitle", getFnAppTitle());
        addCommonParams(params);
        return params;
    }
}
