/*
 * Reply to a reverse geocoding request: fastjson fills the returnCode and returnDesc strings and a
 * sites value. sites is typed Object, so whatever JSON the server sends there stays in fastjson's
 * generic form. Callers must inspect and convert it themselves.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class ReverseGeoCodeRsp extends ServerResponse {
    private static final String TAG = "ServerResponse";
    @JSONField(name = "returnCode")
    private String returnCode;

    @JSONField(name = "returnDesc")
    private String returnDesc;

    @JSONField(name = "sites")
    private Object sites;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public Object getSites() {
        return sites;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public void setSites(Object sites) {
        this.sites = sites;
    }
}
