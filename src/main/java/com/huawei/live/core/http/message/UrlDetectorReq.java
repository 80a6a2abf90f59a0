/*
 * Asks the server to check a list of URLs. setUrls copies the strings into a JSON array, and
 * encode sends that array under the urls key.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *UrlDetector 检测请求
 *
 */
public class UrlDetectorReq extends ServerRequest {
    /**
     * 要检测的url列表
     */
    public JSONArray urls = null;
    /**
     * Tag
     */
    private static final String TAG = "UrlDetectorReq";

    /**
     * 构造函数
     */
    public UrlDetectorReq() {
        super(Urls.getCheckUrl(), TAG);
    }

 
    /**
     * Each call replaces the previous array. A null or empty list gives an empty array, so the
     * body then carries urls: [].
     */
    public void setUrls(ArrayList<String> urls) {
        this.urls = new JSONArray();
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                this.urls.put(url);
            }
        }
    }

    

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject reqObj = new JSONObject();
            // If setUrls was never called, urls is null and org.json drops the key, leaving an
            // empty body object.
            reqObj.put("urls", urls);
            return super.encode(reqObj);
        } catch (JSONException e) {
            Logger.error(TAG, "encode catch JSONException");
        }
        return null;
    }
}
