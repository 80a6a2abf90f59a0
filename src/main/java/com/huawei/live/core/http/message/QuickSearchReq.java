/*
 * Builds a quick-search request whose body carries one impression entry plus app, device, user and
 * trace data. A caller first fills imps with fillImps, which asks buildScope and buildImpEx for
 * the optional scope and impEXs parts. encode() then places imps beside the base class's app,
 * device, user and trace values. super.encode(JSONObject) turns that object into the final body.
 */
package com.huawei.live.core.http.message;

import android.text.TextUtils;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickSearchReq extends ServerRequest {
    private static final String TAG = "QuickSearchReq";

    /**
     * Stays null until fillImps runs. Each fillImps call replaces it with a new one-element array
     * rather than appending to the old one.
     */
    public JSONArray imps = null;

    public QuickSearchReq(String requestName) {
        super(Urls.joinPath(Urls.getQuickSearchUrl()), requestName);
    }

    /**
     * Builds the single impression object with positionId, from, limit and keywords, adding scope
     * and impEXs only when their builders return non-null. For example, srvIds ["a"] and
     * searchResultFrom "home" give {positionId, from, limit, keywords, scope:{srvIds:["a"]},
     * impEXs:[{key:"from",value:"home"}]}. imps is assigned before anything is put, so after a
     * logged JSONException it is left as an empty array.
     */
    public void fillImps(String positionId,
            long from,
            int limit,
            String keywords,
            List<String> srvIds,
            String searchResultFrom) {
        try {
            imps = new JSONArray();
            // 1. positionId + 2. scope(srvIds) + 3. impEXs(searchResultFrom)
            JSONObject impJsonObj = new JSONObject();
            impJsonObj.put("positionId", positionId);
            impJsonObj.put("from", from);
            impJsonObj.put("limit", limit);
            impJsonObj.put("keywords", keywords);
            JSONObject scopeJsonObj = buildScope(srvIds);
            if (scopeJsonObj != null) {
                impJsonObj.put("scope", scopeJsonObj);
            }
            JSONArray impJsonArray = buildImpEx(searchResultFrom);
            if (impJsonArray != null) {
                impJsonObj.put("impEXs", impJsonArray);
            }
            imps.put(impJsonObj);
        } catch (JSONException e) {
            Logger.debugObject(TAG, "getImp encode catch JSONException e:" + e.getMessage());
            Logger.error(TAG, "getImp encode catch JSONException");
        }
    }

    /**
     * Wraps searchResultFrom as a one-element key/value array,
     * [{"key":"from","value":searchResultFrom}]. Null or empty input returns null, so fillImps
     * leaves impEXs out.
     */
    public final JSONArray buildImpEx(String searchResultFrom) {
        if (TextUtils.isEmpty(searchResultFrom)) {
            Logger.warn(TAG, "searchResultFrom is empty");
            return null;
        }

        try {
            JSONArray keyValueJsonArray = new JSONArray();
            JSONObject keyValueJsonObj = new JSONObject();
            keyValueJsonObj.put("key", "from");
            keyValueJsonObj.put("value", searchResultFrom);
            keyValueJsonArray.put(keyValueJsonObj);
            return keyValueJsonArray;
        } catch (JSONException e) {
            Logger.debugObject(TAG, "getImpEx encode catch JSONException: " + e.getMessage());
            Logger.error(TAG, "getImpEx encode catch JSONException");
            return null;
        }
    }

    /**
     * Returns {"srvIds": [...]} built from the list; a null or empty list returns null, so
     * fillImps leaves scope out.
     */
    public final JSONObject buildScope(List<String> srvIds) {
        try {
            if (ArrayUtils.isNullOrEmpty(srvIds)) {
                Logger.warn(TAG, "srvIds is empty");
                return null;
            }

            JSONObject scopeJsonObj = new JSONObject();
            // The list is serialized to a JSON string and reparsed into an org.json JSONArray so
            // it can be put into the org.json object; text that fails to parse lands in the catch
            // and yields null.
            scopeJsonObj.put("srvIds", new JSONArray(JSONUtils.toJsonString(srvIds)));
            return scopeJsonObj;
        } catch (JSONException e) {
            Logger.debugObject(TAG, "getScope encode catch JSONException: " + e.getMessage());
            Logger.error(TAG, "getScope encode catch JSONException");
            return null;
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObj = new JSONObject();
            // If fillImps was never called, imps is null, and an org.json put of null removes the
            // key, so the body then has no imps entry.
            jsonObj.put("imps", imps);
            jsonObj.put("app", this.getApp());
            jsonObj.put("device", this.getDevice());
            jsonObj.put("user", this.getUserParam());
            jsonObj.put("trace", this.getTraceMapParam());
            return super.encode(jsonObj);
        } catch (JSONException e) {
            Logger.error(TAG, "encode catch JSONException");
        }
        // Reached only after a logged JSONException; the caller then gets null.
        return null;
    }
}
