/*
 * Sends a pubId and a marketingId to the reward-follow-marketing URL, always with a session key
 * and session-error handling. Callers set both IDs. encode() adds them along with a wiseGuardData
 * object holding the device's local IP address, then hands the result to super.encode(JSONObject).
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class RewardFollowMarketingReq extends ServerRequest {
    private static final String TAG = "RewardFollowMarketingReq";

    private String pubId;

    private String marketingId;

    public RewardFollowMarketingReq() {
        super(Urls.getRewardFollowMarketingUrl(), "RewardFollowMarketingReq");
        setNeedSessionKey(true);
        setHandleSessionError(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pubId", pubId);
            jsonObject.put("marketingId", marketingId);
            JSONObject nonceObj = new JSONObject();
            // The address is read each time encode runs, not when the request is constructed.
            String ip = NetworkUtils.getLocalIpAddress(true);
            nonceObj.put("ip", ip);
            jsonObject.put("wiseGuardData", nonceObj);
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.error(TAG, "encode catch JSONException");
            Logger.debugObject(TAG, "encode catch JSONException:" + e.getMessage());
        }
        // Null comes back only after a logged JSONException, and the caller must handle it.
        return null;
    }

    public void setMarketingId(String marketingId) {
        this.marketingId = marketingId;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }
}
