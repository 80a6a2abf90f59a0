/*
 * Reply to the rebate info query: fastjson maps three integer amounts (cashable, cashed out and
 * waiting) from same-named keys. A key absent from the JSON leaves its field at 0.
 */
package com.huawei.live.core.http.message;

import com.alibaba.fastjson.annotation.JSONField;

public class QueryRebateInfoRsp extends ServerResponse {
    @JSONField(name = "cashableAmount")
    public int cashableAmount;

    @JSONField(name = "cashedOut")
    public int cashedOut;

    @JSONField(name = "waitingAmount")
    public int waitingAmount;

    public int getCashableAmount() {
        return cashableAmount;
    }

    public int getCashedOut() {
        return cashedOut;
    }

    public int getWaitingAmount() {
        return waitingAmount;
    }
}
