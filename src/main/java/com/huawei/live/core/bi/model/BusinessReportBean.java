/*
 * Carries a business notification switch event under the tag "business_notify_switch": callers
 * chain setFrom and setSwitchStatus, then toParamMap turns both ints into strings.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * 业务播报开关设置
 */
public class BusinessReportBean extends ReportBeanBase {
    private int from;
    private int switchStatus;

    public int getFrom() {
        return from;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public BusinessReportBean() {
        super("business_notify_switch");
    }

    public BusinessReportBean setFrom(int from) {
        this.from = from;
        return this;
    }

    public BusinessReportBean setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // Keys are always "from" then "switch"; an unset field is reported as "0", since int
        // fields default to zero.
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("from", String.valueOf(getFrom()));
        map.put("switch", String.valueOf(getSwitchStatus()));
        return map;
    }

    public interface Switch {
    }

    public interface From {
    }
}
