/*
 * Sends a batch of policy entities to the batch-update endpoint. setPolicyList replaces the held
 * list's contents with the caller's items. encode serializes that list to JSON text, parses it
 * back into a JSONArray under policyList and passes the body to the parent's encode. Session-key
 * and session-error handling are switched on only if the app reports a login when the request is
 * constructed.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.PolicyListEntity;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求数据封装
 *
 */
public class BatchUpdateSubpolicyReq extends ServerRequest {
    /**
     * Created once and never reassigned, so setPolicyList changes this same list rather than
     * keeping the caller's reference.
     */
    public List<PolicyListEntity> policyList = new ArrayList<>();
    // 构造方法
    public BatchUpdateSubpolicyReq() {
        super(Urls.getBatchUpdateSubpolicyUrl(), "BatchUpdateSubpolicyReq");
        if (HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    public void setPolicyList(List<PolicyListEntity> policyList) {
        if (!ArrayUtils.isNullOrEmpty(this.policyList)) {
            this.policyList.clear();
        }
        // A null or empty argument leaves the list empty after the clear above, so a later encode
        // sends an empty array.
        if (ArrayUtils.isNullOrEmpty(policyList)) {
            Logger.debugObject("BatchUpdateSubpolicyReq", "policyList is null");

            return;
        }
        this.policyList.addAll(policyList);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject body = new JSONObject();
            // The round trip through a JSON string turns the entities into org.json values that
            // the body object can embed.
            body.put("policyList", new JSONArray(JSONUtils.toJsonString(policyList)));
            return super.encode(body);
        } catch (JSONException e) {
            Logger.error("BatchUpdateSubpolicyReq", "encode catch JSONException");
            return null;
        }
    }
}
