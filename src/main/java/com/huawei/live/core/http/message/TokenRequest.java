/*
 * Builds the token request body from a client signature, a package name and a tracking id. It then
 * hands the body to ServerRequest.encode(JSONObject), which adds the shared fields.
 */
package com.huawei.live.core.http.message;

import com.google.gson.annotations.SerializedName;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ServerRequest {
    /**
     * The SerializedName values match the keys that encode() writes. However, encode() builds its
     * JSON by hand and does not read these annotations.
     */
    @SerializedName("clientSign")
    public String clientSign;

    @SerializedName("pkgName")
    public String packageName;

    @SerializedName("trId")
    private String trackingId;

    public TokenRequest() {
        super(Urls.getTokenV2Url(), "TokenRequestV2");
    }

    @Override
    public String encode() throws ServerException {
        JSONObject reqJson = null;

        try {
            reqJson = new JSONObject();

            reqJson.put("clientSign", clientSign);
            reqJson.put("pkgName", packageName);
            // trackingId is private and set only through setTrackingId. If it is never set, the
            // null value leaves trId out of the body.
            reqJson.put("trId", trackingId);
            return super.encode(reqJson);
        } catch (JSONException e) {
            Logger.error("TokenRequestV2", "encode catch JSONException");
            Logger.debug("TokenRequestV2", "encode catch JSONException:" + e.getMessage());
            return null;
        }
    }

    public void setClientSign(String clientSign) {
        this.clientSign = clientSign;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * @param trackingId trackingId
     */
    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
