/*
 * Builds a search request that carries one impression. Call setImpExFrom first if a from tag is
 * wanted, then addImp, then encode. Each addImp call embeds the impExs array held at that moment,
 * so a later setImpExFrom leaves an impression already built unchanged. encode wraps the imps with
 * the app, device, user and trace values from the inherited helpers.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.distribute.Scope;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pin Search Request
 *
 */
public class PinSearchReq extends ServerRequest {
    /**
     * Array of imps
     */
    public JSONArray imps = null;

    /**
     * Array of impexs
     */
    public JSONArray impExs = null;

    /**
     * constructor
     *
     * @param url url
     */
    public PinSearchReq(String url) {
        // The caller's url is passed as the third superclass argument, next to the joined search
        // URL.
        super(Urls.joinPath(Urls.getPinSearchUrl()), "PinSearchReq", url);
        if (HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    /**
     * Build scope json
     *
     * @param scope {@link Scope}
     * @return json object
     */
    public final JSONObject buildScopeJson(Scope scope) {
        JSONObject scopeJSON;
        try {
            // A null scope, null srvIds or an empty srvIds list all return null. addImp's put then
            // drops the "scope" key. With srvIds ["a","b"] the result is {"srvIds":["a","b"]}.
            if (scope != null && scope.getSrvIds() != null && scope.getSrvIds().size() > 0) {
                scopeJSON = new JSONObject().put("srvIds", new JSONArray(scope.getSrvIds()));
                return scopeJSON;
            }
            return null;
        } catch (JSONException ignored) {
            Logger.error("PinSearchReq", "getScope encode catch JSONException");
            return null;
        }
    }

    /**
     * Set search result from
     *
     * @param searchResultFrom search result from
     */
    public void setImpExFrom(String searchResultFrom) {
        // Null or empty input returns early and keeps any earlier impExs.
        if (StringUtils.isEmpty(searchResultFrom)) {
            Logger.error("PinSearchReq", "searchResultFrom is null");
            return;
        }
        // impExs is replaced before the put. If the put fails, an empty array stays, and addImp
        // would still attach it.
        impExs = new JSONArray();
        JSONObject obj = new JSONObject();

        try {
            obj.put("key", "from");
            obj.put("value", searchResultFrom);
            impExs.put(obj);
        } catch (JSONException e) {
            Logger.error("PinSearchReq", "setImpxs exception happen");
        }
    }

    /**
     * Add impressions
     *
     * @param positionId positionId
     * @param type       type
     * @param from       from
     * @param limit      limit
     * @param keywords   keywords
     * @param scope      {@link Scope}
     */
    public void addImp(String positionId, int type, long from, int limit, String keywords, Scope scope) {
        // Each call discards the previous imps, so only the most recent impression is sent.
        imps = new JSONArray();
        JSONObject impression = new JSONObject();
        try {
            impression.put("positionId", positionId);
            impression.put("type", type);
            impression.put("from", from);
            impression.put("limit", limit);
            impression.put("keywords", keywords);
            impression.put("scope", buildScopeJson(scope));
            if (impExs != null) {
                // The key is spelled "impEXs", which differs from the field name.
                impression.put("impEXs", impExs);
            }
            imps.put(impression);
        } catch (JSONException e) {
            // If any put fails, imps stays as the new empty array.
            Logger.error("PinSearchReq", "setImps encode catch JSONException");
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();

            // If addImp was never called, imps is null and the "imps" key is left out.
            jsonObject.put("imps", imps);
            jsonObject.put("app", getApp());
            jsonObject.put("device", getDevice());
            jsonObject.put("user", getUserParam());
            jsonObject.put("trace", getTraceMapParam());

            return super.encode(jsonObject);
        } catch (JSONException ignored) {
            Logger.error("PinSearchReq", "encode catch JSONException");
            return null;
        }
    }
}
