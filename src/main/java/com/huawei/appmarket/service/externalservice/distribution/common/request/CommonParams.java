/*
 * Holds request parameters in one JSONObject. addParams puts each pair, and a repeated key
 * replaces the earlier value. If put throws, it logs the error and returns false. toJson
 * serializes whatever has been stored.
 */
package com.huawei.appmarket.service.externalservice.distribution.common.request;

import com.huawei.appgallery.agdsdk.AgdSdkLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParams {
    public JSONObject params = new JSONObject();

    public boolean addParams(String key, Object object) {
        try {
            params.put(key, object);
            return true;
        } catch (JSONException e) {
            AgdSdkLog.LOG.error("CommonParams", "add params fail! " + e.getMessage());
            return false;
        }
    }

    public String toJson() {
        return params.toString();
    }
}
