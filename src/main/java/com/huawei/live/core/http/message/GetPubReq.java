/*
 * Fetches data for one pub by id and version. The constructor targets the pub portal URL and, if
 * either login check passes, asks the base request to attach a session key and handle session
 * errors. encode then sends pubId and ver as JSON.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取Pub数据
 *
 */
@Keep
public class GetPubReq extends ServerRequest {
    private static final String TAG = "GetPubReq";

    /**
     * encode writes the keys "pubId" and "ver" by hand, so changing these annotations does not
     * change the request body.
     */
    @JSONField(name = "pubId")
    private String pubId;

    @JSONField(name = "ver")
    private long ver;

    public GetPubReq() {
        super(Urls.getPubPortalUrl(), TAG);
        // The login check runs only once, at construction. An instance built before login is
        // therefore sent without a session key, even if the user logs in afterwards.
        if (HmsManager.isHwLoggedIn() || HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pubId", pubId);
            // ver is a primitive long, so it is sent as 0 when never set.
            jsonObject.put("ver", ver);
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject("GetPubReq", "encode catch JSONException:" + e.getMessage());
            return null;
        }
    }

    public String getPubId() {
        return pubId;
    }

    public long getVer() {
        return ver;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }
}
