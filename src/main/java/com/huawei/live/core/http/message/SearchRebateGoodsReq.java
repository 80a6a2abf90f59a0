/*
 * Searches rebate goods by keywords and cpId, one page at a time, against the search URL. encode()
 * turns pageIndex into a fixed page size of 20 with a matching offset and hands the JSON to
 * super.encode(JSONObject). Session options are set only when HmsManager reports an app login.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRebateGoodsReq extends ServerRequest {

    public int pageIndex;

    public String keywords;

    public String cpId;

    public SearchRebateGoodsReq() {
        super(Urls.getSearchV2Url(), "SearchRebateGoodsReq");
        if (HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("limit", 20);
            // The offset is pageIndex times 20, so pageIndex is zero-based: pageIndex 0 gives from
            // 0, and pageIndex 2 gives from 40.
            jsonObject.put("from", pageIndex * 20);
            jsonObject.put("keywords", keywords);
            jsonObject.put("cpId", cpId);
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject("SearchRebateGoodsReq", "JSONException " + e.getMessage());
        }
        return null;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
