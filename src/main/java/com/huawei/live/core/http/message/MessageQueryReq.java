/*
 * Builds the body for a paged message query for one pubId. It sends the pubId, the from position
 * and a page count, and a count left at 0 becomes 6. The session flags are turned on only if one
 * of the two login checks passes when the object is constructed.
 */
package com.huawei.live.core.http.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message Query
 *
 */
public class MessageQueryReq extends ServerRequest {

    /**
     * pubId
     */
    @JSONField(name = "pubId")
    public String pubId;

    /**
     * from
     */
    @JSONField(name = "from")
    public int from;

    /**
     * count
     */
    @JSONField(name = "count")
    public int count;

    /**
     * Constructor
     */
    public MessageQueryReq() {
        super(Urls.getPubQueryMessageUrl(), "MessageQueryReq");
        // Login state is read only once, here. A request built before login keeps the flags off
        // even if login happens before encode runs.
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
            jsonObject.put("from", from);
            // A count of 0 is the int default when the caller never sets one, so it is sent as 6.
            // Any other value goes out unchanged: count 10 sends 10, and a negative count is not
            // clamped.
            jsonObject.put("count", (count == 0) ? 6 : count);

            return super.encode(jsonObject);
        } catch (JSONException ignored) {
            Logger.debugObject("MessageQueryReq", "encode catch JSONException:" + ignored.getMessage());
            return null;
        }
    }

}
