/*
 * Joins the post-follow marketing activity for one pub. The constructor targets the marketing URL
 * and asks for a session key and session error handling. encode sends pubId plus a nested
 * "wiseGuardData" object that carries the local IP address.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注后营销参与接口请求
 *
 */
@Keep
public class InvolveFollowMarketingReq extends ServerRequest {
    private static final String TAG = "InvolveFollowMarketing";
    private String pubId;

    public InvolveFollowMarketingReq() {
        super(Urls.getInvolveFollowMarketingUrl(), TAG);
        setNeedSessionKey(true);
        setHandleSessionError(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pubId", pubId);
            JSONObject params = new JSONObject();
            // The IP is read when encode runs, not at construction, so it reflects the network at
            // encode time; the body looks like {"pubId":"p1","wiseGuardData":{"ip":...}}.
            params.put("ip", NetworkUtils.getLocalIpAddress(true));
            jsonObject.put("wiseGuardData", params);
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject(TAG, "encode catch JSONException:" + e.getMessage());
            return null;
        }
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }
}
