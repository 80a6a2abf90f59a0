package com.huawei.hms.searchopenness.seadhub.network.response.seadhub.policy;

import com.google.gson.JsonObject;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.CommonResponse;

/**
 * Answer of the slot configuration sync: return code and the configuration as sent.
 */
public class SEADPolicyResponse extends CommonResponse {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
