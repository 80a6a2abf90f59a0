/*
 * Builds the search request body. Callers set the keyword, coordinates, paging, scope and city
 * ids, and encode() puts them under short keys. It then calls ServerRequest.encode(JSONObject),
 * which appends the shared client and account fields and returns the JSON text.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchReq extends ServerRequest {
    public String keyword;

    public String latitude;

    public String longitude;

    /**
     * start and limit are ints that default to 0, so they are always sent. String fields left null
     * are dropped, because org.json removes a key whose value is put as null.
     */
    public int start;

    public int limit;

    public String cityIds;

    public String scope;

    public SearchReq() {
        super(Urls.getSearchV2Url(), "SearchReq");
    }

    @Override
    public String encode() throws ServerException {
        JSONObject reqJson = null;
        try {
            reqJson = new JSONObject();

            // The wire keys differ from the field names: keyword is sent as wd, latitude as lat
            // and longitude as lng. A null value removes the key rather than sending null.
            reqJson.put("wd", keyword);
            reqJson.put("lat", latitude);
            reqJson.put("lng", longitude);
            reqJson.put("start", start);
            reqJson.put("limit", limit);
            reqJson.put("scope", scope);
            reqJson.put("cityIds", cityIds);
            return super.encode(reqJson);
        } catch (JSONException e) {
            Logger.error("SearchReq", "encode catch JSONException");
            Logger.debug("SearchReq", "encode catch JSONException:" + e.getMessage());
            // A JSONException from this method or from the shared encode is logged and becomes a
            // null result. Other exceptions thrown by the shared encode still propagate to the
            // caller.
            return null;
        }
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
