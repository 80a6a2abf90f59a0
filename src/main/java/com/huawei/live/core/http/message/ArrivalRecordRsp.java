/*
 * Holds the arrival record list that fastjson parses from the items key; the list is null when the
 * key is absent.
 */
package com.huawei.live.core.http.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.rebate.RebateProcessInfo;

import java.util.List;

/**
 * 到账记录响应消息
 *
 */

public class ArrivalRecordRsp extends ServerResponse {
    /**
     * 到账记录列表
     */
    @JSONField(name = "items")
    public List<RebateProcessInfo> items;

    public List<RebateProcessInfo> getItems() {
        return items;
    }
}
