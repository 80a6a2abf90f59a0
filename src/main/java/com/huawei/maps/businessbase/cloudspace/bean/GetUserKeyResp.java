package com.huawei.maps.businessbase.cloudspace.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of getUserKey: the user's cloud-space key, AES-GCM encrypted under the transfer key and
 * Base64 encoded.
 */
public class GetUserKeyResp extends ResponseData {
    @SerializedName("userKey")
    private String userKeyStr;

    public String getUserKeyStr() {
        return userKeyStr;
    }
}
