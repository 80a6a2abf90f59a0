/*
 * Requests notification messages for one fence. The constructor appends the current Unix time in
 * seconds to the fence message URL as a path segment, and encode sends fenceId and thirdAdFlag as
 * JSON through the shared encoder.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知栏
 *
 */
public class FenceMsgReq extends ServerRequest {
    public String fenceId;

    public boolean thirdAdFlag;

    @Override
    public String encode() throws ServerException {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fenceId", fenceId);
            // thirdAdFlag is always written, as false when it was never set.
            jsonObject.put("thirdAdFlag", thirdAdFlag);
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject("FenceMsgReq", "encode catch JSONException:" + e.getMessage());
            Logger.error("FenceMsgReq", "encode catch JSONException.");
            return null;
        }
    }

    public FenceMsgReq() {
        // The timestamp is taken once, at construction, so a reused instance keeps its creation
        // time; for example 1700000000123 ms divided by 1000 gives the segment "1700000000".
        super(Urls.joinPath(Urls.getFenceMsgUrl(), String.valueOf(System.currentTimeMillis() / 1000)), "FenceMsgReq");
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setThirdAdFlag(boolean thirdAdFlag) {
        this.thirdAdFlag = thirdAdFlag;
    }
}
