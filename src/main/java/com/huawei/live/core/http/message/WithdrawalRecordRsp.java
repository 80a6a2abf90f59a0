/*
 * Models the response to a rebate withdrawal record query. fastjson maps the JSON key
 * withDrawInfoList onto a list of WithDrawInfo entries.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.rebate.WithDrawInfo;

import java.util.List;

/**
 * 返利提现记录查询的响应
 */
@Keep
public class WithdrawalRecordRsp extends ServerResponse {
    /**
     * This is null, not an empty list, when the JSON lacks the key, so callers check for null
     * before they iterate.
     */
    @JSONField(name = "withDrawInfoList")
    private List<WithDrawInfo> withDrawInfoList;

    public List<WithDrawInfo> getWithDrawInfoList() {
        return withDrawInfoList;
    }

    public void setWithDrawInfoList(List<WithDrawInfo> withDrawInfoList) {
        this.withDrawInfoList = withDrawInfoList;
    }
}
