package com.huawei.lifeservice.services.express.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * An express query answer as the legacy result page reads it: the answer code, the order ("bill_code",
 * "carrier_name", "logo", "carrier_code", "status") and the trace entries ("time", "content",
 * "phoneStr").
 */
public class ExpressResBean {
    private String code;

    private JSONObject order;

    private JSONArray gtex_traces;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public JSONObject getOrder() {
        return order;
    }

    public void setOrder(JSONObject order) {
        this.order = order;
    }

    public JSONArray getGtex_traces() {
        return gtex_traces;
    }

    public void setGtex_traces(JSONArray gtexTraces) {
        this.gtex_traces = gtexTraces;
    }
}
