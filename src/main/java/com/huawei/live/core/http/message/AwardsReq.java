/*
 * Builds the paged awards query. The two int fields are wrapped as a pageRequest object and passed
 * to ServerRequest.encode. The constructor asks for a session key and an account check.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AwardsActivity Request
 */

public class AwardsReq extends ServerRequest {
    /**
     * AwardsActivity page size
     */
    public int pageSize;

    /**
     * AwardsActivity current page
     */
    public int currentPage;

    /**
     * Constructor
     */
    public AwardsReq() {
        super(Urls.getAwardsUrl(), "AwardsReq");
        setNeedSessionKey(true);
        setHandleSessionError(true);
        setNeedCheckAccountAndSessionKey(true);
    }

    /**
     * Example: pageSize 20 and currentPage 1 give {"pageSize":20,"currentPage":1}. If the setters
     * are never called, both fields default to 0 and 0 is sent.
     */
    public final JSONObject buildPageRequestJson(int pageSize, int currentPage) {
        try {
            JSONObject pageJson = new JSONObject();
            pageJson.put("pageSize", pageSize);
            pageJson.put("currentPage", currentPage);
            return pageJson;
        } catch (JSONException e) {
            Logger.debugObject("AwardsReq", "JSONException " + e.getMessage());
            // On failure it returns null. The put in encode then leaves pageRequest out, because
            // org.json removes a key whose value is null.
            return null;
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonDataObj = new JSONObject();
            jsonDataObj.put("pageRequest", buildPageRequestJson(pageSize, currentPage));
            return super.encode(jsonDataObj);
        } catch (JSONException e) {
            Logger.debugObject("AwardsReq", "JSONException " + e.getMessage());
        }

        // Null is returned when building the JSON fails.
        return null;
    }

    /**
     * Set current page
     *
     * @param currentPage current page
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Set page size
     *
     * @param pageSize page size
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
