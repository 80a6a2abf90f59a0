/*
 * Builds the withdrawal record query, which always asks for the session key and session error
 * handling. encode copies the optional page request into the body under pageRequest.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.rebate.PageRequest;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录查询消息
 *
 */
public class WithdrawalRecordReq extends ServerRequest {
    private static final String TAG = "WithdrawalRecordReq";

 
    public PageRequest pageRequest;

    /**
     * 构造函数
     */
    public WithdrawalRecordReq() {
        super(Urls.getRebateWithdrawalQueryUrl(), TAG);
        setNeedSessionKey(true);
        setHandleSessionError(true);
    }



    @Override
    public String encode() throws ServerException {
        try {
            JSONObject reqObj = new JSONObject();
            if (pageRequest != null) {
                // The page request is serialized by JSONUtils and reparsed into a JSONObject; when
                // it is null the body is just {}.
                reqObj.put("pageRequest", new JSONObject(JSONUtils.toJsonString(pageRequest)));
            }
            return super.encode(reqObj);
        } catch (JSONException e) {
            Logger.error(TAG, "encode catch JSONException");
            return null;
        }
    }
    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    
}
