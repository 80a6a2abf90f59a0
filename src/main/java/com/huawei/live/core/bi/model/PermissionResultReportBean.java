/*
 * Reports a permission request outcome under the tag "permission_result", holding a permission
 * string and an int result set through chained setters.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * 权限申请结果上报
 */
public class PermissionResultReportBean extends ReportBeanBase {
    private String permission;
    private int result;

    public String getPermission() {
        return permission;
    }

    public int getResult() {
        return result;
    }

    public PermissionResultReportBean() {
        super("permission_result");
    }

    public PermissionResultReportBean setPermission(final String permission) {
        this.permission = permission;
        return this;
    }

    public PermissionResultReportBean setResult(final int result) {
        this.result = result;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // The permission goes in as it is and may be null; a result that was never set is written
        // as "0".
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("permission", getPermission());
        map.put("result", String.valueOf(getResult()));
        return map;
    }

    public interface Result {
    }
}
