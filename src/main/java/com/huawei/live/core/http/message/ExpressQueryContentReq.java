/*
 * Builds the request body for a post query: the caller sets postId, and encode wraps it in a JSON
 * object under the key "postid". That object is passed to the shared ServerRequest encoder.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressQueryContentReq extends ServerRequest {
    public String postId;

    /**
     * 构造方法
     */
    public ExpressQueryContentReq() {
        super(Urls.getPostQueryUrl(), "ExpressQueryContentReq");
    }

    @Override
    public String encode() throws ServerException {
        final JSONObject jsonObject = new JSONObject();
        try {
            // The wire key is lowercase "postid" even though the field is postId. A null postId
            // makes org.json drop the key, so the body is sent without it.
            jsonObject.put("postid", postId);
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject("ExpressQueryContentReq", "encode catch JSONException:" + e.getMessage());
            // On a JSON failure encode returns null instead of throwing, so callers must treat
            // null as a failed encode.
            return null;
        }
    }

    /**
     * setter
     *
     * @param postId postId
     */
    public void setPostId(String postId) {
        this.postId = postId;
    }
}
