/*
 * Stand-in for com.huawei.hms.support.api.consent.entity.resp.VisitorSignResp of HMS Core's consent kit, which
 * no registry serves: the reply of a consent call, parsed from the service's JSON. No caller reads
 * a field of it beyond the base.
 */
package com.huawei.hms.support.api.consent.entity.resp;

import com.huawei.hms.support.api.consent.entity.base.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorSignResp extends BaseResp {
    public VisitorSignResp(String json) throws JSONException {
        toObj(new JSONObject(json));
    }
}
