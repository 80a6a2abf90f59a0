/*
 * Plain data holder for seven fn string fields, serialized by fastjson under JSON keys that match
 * the field names exactly. The androidx Keep annotation keeps the class from being removed or
 * renamed by code shrinking, so reflection-based serialization still finds it. The getters and
 * setters only read and write the fields, with no checks.
 */
package com.huawei.live.core.bi.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 中间填充的日志结构
 *
 */
@Keep
public class FnLog {
    /**
     * Each JSONField name fixes the JSON key, so renaming a field in Java does not change the
     * serialized form.
     */
    @JSONField(name = "fnId")
    private String fnId;

    @JSONField(name = "fnLinktype")
    private String fnLinktype;

    @JSONField(name = "fnModuleId")
    private String fnModuleId;

    @JSONField(name = "fnUrl")
    private String fnUrl;

    @JSONField(name = "fnPId")
    private String fnPId;

    @JSONField(name = "fnAppPackage")
    private String fnAppPackage;

    @JSONField(name = "fnAppTitle")
    private String fnAppTitle;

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

    public String getFnPId() {
        return fnPId;
    }

    public String getFnUrl() {
        return fnUrl;
    }

    public void setFnAppPackage(String fnAppPackage) {
        this.fnAppPackage = fnAppPackage;
    }

    public void setFnAppTitle(String fnAppTitle) {
        this.fnAppTitle = fnAppTitle;
    }

    public void setFnId(String fnId) {
        this.fnId = fnId;
    }

    public void setFnLinktype(String fnLinktype) {
        this.fnLinktype = fnLinktype;
    }

    public void setFnModuleId(String fnModuleId) {
        this.fnModuleId = fnModuleId;
    }

    public void setFnPId(String fnPId) {
        this.fnPId = fnPId;
    }

    public void setFnUrl(String fnUrl) {
        this.fnUrl = fnUrl;
    }
}
