/*
 * Sends a FAQ lookup for a set of content ids: the constructor points the request at the FAQ URL,
 * and encode puts the ids as a JSON array under "contentIDs" before delegating to
 * ServerRequest.encode.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FAQ请求
 *
 */
public class FaqReq extends ServerRequest {
    private static final String TAG = "FaqReq";

    public int[] contentIds;

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            // The ids go into a JSONArray one by one, so {1, 2} becomes "contentIDs":[1,2]. A null
            // array puts null, which org.json treats as removing the key, so the body then has no
            // "contentIDs" at all.
            jsonObject.put("contentIDs", contentIds == null ? null : new JSONArray(contentIds));
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.error(TAG, "encode catch JSONException");
            Logger.debugObject(TAG, "encode catch JSONException:" + e.getMessage());
            // A JSON failure is logged twice, once as an error and once with its message, and
            // yields null rather than an exception.
            return null;
        }
    }

    public FaqReq() {
        super(Urls.getFaqUrl(), TAG);
    }

    public void setContentIds(int[] contentIds) {
        this.contentIds = contentIds;
    }
}
