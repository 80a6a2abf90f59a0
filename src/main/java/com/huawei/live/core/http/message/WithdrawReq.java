/*
 * Builds the rebate withdrawal request, whose body holds only the amount. The constructor always
 * asks for the session key, session error handling and the account and session key check, whatever
 * the login state.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现消息
 *
 */
public class WithdrawReq extends ServerRequest {
    private static final String TAG = "CheckInReq";

    // 提现金额
    public int amount;

    /**
     * 构造函数
     */
    public WithdrawReq() {
        super(Urls.getRebateWithdrawalUrl(), TAG);
        setNeedSessionKey(true);
        setHandleSessionError(true);
        setNeedCheckAccountAndSessionKey(true);
    }

 

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject reqObj = new JSONObject();
            // amount is a primitive int, so an unset amount is sent as 0.
            reqObj.put("amount", amount);
            return super.encode(reqObj);
        } catch (JSONException e) {
            Logger.debug(TAG, "encode catch JSONException:" + e.getMessage());
            Logger.error(TAG, "encode catch JSONException.");
            return null;
        }
    }

   
    public void setAmount(int amount) {
        this.amount = amount;
    }

}
