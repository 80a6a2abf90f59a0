/*
 * Describes a CP permission outcome under the tag "cp_permission", built with chained setters that
 * each return this and flattened by toParamMap into three ordered entries.
 */
package com.huawei.live.core.bi.model;

import java.util.LinkedHashMap;

/**
 * 上报CP权限结果
 */
public class CPPermissionBean extends ReportBeanBase {
    private String cpName;
    private String permission;
    private int result;

    public CPPermissionBean() {
        super("cp_permission");
    }

    public String getCpName() {
        return cpName;
    }

    public CPPermissionBean setCpName(String cpName) {
        this.cpName = cpName;
        return this;
    }

    public String getPermission() {
        return permission;
    }

    public CPPermissionBean setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public int getResult() {
        return result;
    }

    public CPPermissionBean setResult(int result) {
        this.result = result;
        return this;
    }

    /**
     * 权限申请结果
     */
    public interface Result {
    }

    @Override
    public LinkedHashMap<String, String> toParamMap() {
        // cpname and permission are put in as they are, so an unset one becomes a null value; an
        // unset result gives "0".
        final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("cpname", getCpName());
        linkedHashMap.put("permission", getPermission());
        linkedHashMap.put("result", String.valueOf(getResult()));

        return linkedHashMap;
    }
}
