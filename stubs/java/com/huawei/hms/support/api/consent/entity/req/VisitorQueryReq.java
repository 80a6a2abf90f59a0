/*
 * Stand-in for com.huawei.hms.support.api.consent.entity.req.VisitorQueryReq of HMS Core's consent kit, which
 * no registry serves: the consent entries of a request, sent as {"consentInfoList": [entry, ...]}.
 */
package com.huawei.hms.support.api.consent.entity.req;

import com.huawei.hms.support.api.consent.entity.ConsentQueryInformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class VisitorQueryReq {
    private List<ConsentQueryInformation> consentInfoList;

    public List<ConsentQueryInformation> getConsentInfoList() {
        return consentInfoList;
    }

    public void setConsentInfoList(List<ConsentQueryInformation> consentInfoList) {
        this.consentInfoList = consentInfoList;
    }

    public String toJsonString() throws JSONException {
        JSONObject json = new JSONObject();
        if (consentInfoList != null) {
            JSONArray array = new JSONArray();
            for (ConsentQueryInformation item : consentInfoList) {
                JSONObject entry = new JSONObject();
                item.toJson(entry);
                array.put(entry);
            }
            json.put("consentInfoList", array);
        }
        return json.toString();
    }
}
