/*
 * Builds the nearby detail-page request from an item id and a type. encode reads both through
 * their getters, so it sends whatever was last set through either the public fields or the
 * setters. The session flags depend only on the app-login check, read once at construction.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NearBy Detail Request
 *
 */
public class NearByDetailReq extends ServerRequest {

    /**
     * item id
     */
    public String itemId;

    /**
     * type
     */
    public String type;

    /**
     * constructor
     */
    public NearByDetailReq() {
        // The detail-page URL is passed through Urls.joinPath before it reaches the superclass.
        super(Urls.joinPath(Urls.getNearByDetailPageUrl()), "NearByDetailReq");
        if (HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json drops a key whose value is null, so an itemId or type that was never set is
            // left out of the body instead of being sent as null.
            jsonObject.put("itemId", getItemId());
            jsonObject.put("type", getType());
            return super.encode(jsonObject);
        } catch (JSONException ignored) {
            // The exception message goes only to the debug-level log. The error-level line carries
            // fixed text, and the method returns null.
            Logger.debugObject("NearByDetailReq", "getScope encode catch JSONException: " + ignored.getMessage());
            Logger.error("NearByDetailReq", "getScope encode catch JSONException");
            return null;
        }
    }

    /**
     * Get item id
     *
     * @return item id
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * Get type
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * Set item id
     *
     * @param itemId item id
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Set type
     *
     * @param type type
     */
    public void setType(String type) {
        this.type = type;
    }
}
