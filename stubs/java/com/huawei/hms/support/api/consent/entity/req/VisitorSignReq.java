/*
 * Stand-in for com.huawei.hms.support.api.consent.entity.req.VisitorSignReq of HMS Core's consent kit, which
 * no registry serves: the consent entries of a request, sent as {"consentInformationList": [entry, ...]}.
 */
package com.huawei.hms.support.api.consent.entity.req;

import com.huawei.hms.support.api.consent.entity.ConsentSignInformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class VisitorSignReq {
    private List<ConsentSignInformation> consentInformationList;

    public List<ConsentSignInformation> getConsentInformationList() {
        return consentInformationList;
    }

    public void setConsentInformationList(List<ConsentSignInformation> consentInformationList) {
        this.consentInformationList = consentInformationList;
    }

    public String toJsonString() throws JSONException {
        JSONObject json = new JSONObject();
        if (consentInformationList != null) {
            JSONArray array = new JSONArray();
            for (ConsentSignInformation item : consentInformationList) {
                JSONObject entry = new JSONObject();
                item.toJson(entry);
                array.put(entry);
            }
            json.put("consentInformationList", array);
        }
        return json.toString();
    }
}
