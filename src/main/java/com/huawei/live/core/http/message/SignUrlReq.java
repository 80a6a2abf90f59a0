/*
 * Builds the request that asks the server to sign a URL. Callers set the url, its source and a
 * device id, and encode() writes them before ServerRequest.encode(JSONObject) adds the shared
 * fields.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUrlReq extends ServerRequest {
    /**
     * This field is separate from the private endpoint url in ServerRequest. getUrl() still
     * returns the sign endpoint passed to the constructor.
     */
    public String url;

    public String urlSource;

    public String deviceId;

    public SignUrlReq() {
        super(Urls.getServerSignUrl(), "SignUrlReq");
    }

    @Override
    public String encode() throws ServerException {
        JSONObject reqJson = null;
        try {
            reqJson = new JSONObject();

            reqJson.put("url", url);
            reqJson.put("urlSource", urlSource);
            // Sent under the key deviceID, with a capital ID, unlike the field name.
            reqJson.put("deviceID", deviceId);
            return super.encode(reqJson);
        } catch (JSONException e) {
            Logger.error("SignUrlReq", "encode catch JSONException");
            Logger.debug("SignUrlReq", "encode catch JSONException:" + e.getMessage());
            return null;
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlSource(String urlSource) {
        this.urlSource = urlSource;
    }
}
