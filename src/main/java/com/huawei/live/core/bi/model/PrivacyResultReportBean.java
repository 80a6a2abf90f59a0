/*
 * Reports an agreement outcome under the tag "agreement_result" with a reason, a result and a
 * locale, each set through a chained setter.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * 隐私协议结果上报
 */
public class PrivacyResultReportBean extends ReportBeanBase {
    private int reason;
    private String locale;
    private int result;

    public int getReason() {
        return reason;
    }

    public int getResult() {
        return result;
    }

    public String getLocale() {
        return locale;
    }

    public PrivacyResultReportBean() {
        super("agreement_result");
    }

    /**
     * The locale can only be set to "CN" here; without this call it stays null.
     */
    public PrivacyResultReportBean setLocaleChina() {
        this.locale = "CN";
        return this;
    }

    public PrivacyResultReportBean setResult(final int result) {
        this.result = result;
        return this;
    }

    public PrivacyResultReportBean setReason(final int reason) {
        this.reason = reason;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // Reason and result default to 0 and are written as "0" if never set; locale is put in
        // even when it is null.
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("reason", String.valueOf(getReason()));
        map.put("locale", getLocale());
        map.put("result", String.valueOf(getResult()));
        return map;
    }

    public interface Reason {
    }

    public interface Result {
    }
}
