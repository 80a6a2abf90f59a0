/*
 * Builds the homepage_display event parameters. App name, tab id, time and result come from
 * chainable setters; the current package name and version code, a fixed channel string, and the
 * MCC and MNC read once when the bean is constructed are added alongside them.
 */
package com.huawei.live.core.bi.model;

import com.huawei.skytone.framework.common.Plmn;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.LinkedHashMap;

/**
 * 首页展现统计上报
 *
 */
public class HomepageReportBean extends ReportBeanBase {
    public String appName;

    public String tabId;

    public String time;

    public int result;

    public final String channel = "90000100";

    public final String mcc;

    public final String mnc;

    public HomepageReportBean() {
        super("homepage_display");

        Plmn plmn = new Plmn();

        mcc = plmn.getMcc();

        mnc = plmn.getMnc();
    }

    public HomepageReportBean setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    /**
     * Success maps to 0 and failure to 1; result starts at 0, so a bean whose setSuccess was never
     * called reports success.
     */
    public HomepageReportBean setSuccess(boolean success) {
        result = success ? 0 : 1;
        return this;
    }

    public HomepageReportBean setTabId(String tabId) {
        this.tabId = tabId;
        return this;
    }

    public HomepageReportBean setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appName", appName);
        // Package name and version code are read each time the map is built, while MCC and MNC
        // keep the values captured by the constructor.
        params.put("pkgName", PackageUtils.getAppPackageName());
        params.put("versionCode", String.valueOf(PackageUtils.getAppVersionCode(ContextUtils.getAppContext())));
        params.put("channel", channel);
        params.put("MCC", mcc);
        params.put("MNC", mnc);
        params.put("result", String.valueOf(result));
        params.put("time", time);
        params.put("tabId", tabId);
        addCommonParams(params);
        return params;
    }
}
