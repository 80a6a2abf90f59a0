/*
 * Builds the paged query for arrival records. An optional PageRequest is turned into a small JSON
 * object holding the page size and current page, and that object is placed under pageRequest. The
 * request always uses a session key.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.rebate.PageRequest;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到账记录请求消息
 *
 */

public class ArrivalRecordReq extends ServerRequest {
    /**
     * 分页查询
     */
    public PageRequest pageRequest;

    public ArrivalRecordReq() {
        super(Urls.getRebateProcessQueryUrl(), "ArrivalRecordReq");
        setNeedSessionKey(true);
        setHandleSessionError(true);
    }

    /**
     * Returns an empty JSON object for a null input, and null when a put throws.
     */
    public final JSONObject toPageRequestJson(PageRequest pageRequest) {
        try {
            JSONObject jsonObjPageRequest = new JSONObject();
            if (pageRequest != null) {
                jsonObjPageRequest.put("pageSize", pageRequest.getPageSize());
                jsonObjPageRequest.put("currentPage", pageRequest.getCurrentPage());
            }
            return jsonObjPageRequest;
        } catch (JSONException e) {
            Logger.error("ArrivalRecordReq", "getPageRequest encode catch JSONException");
            return null;
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObjParam = new JSONObject();

            // With no page set, the body has no pageRequest key at all.
            if (pageRequest != null) {
                jsonObjParam.put("pageRequest", toPageRequestJson(pageRequest));
            }
            return super.encode(jsonObjParam);
        } catch (JSONException e) {
            Logger.error("ArrivalRecordReq", "encode catch JSONException");
        }

        // Null is returned when building the JSON fails.
        return null;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }
}
