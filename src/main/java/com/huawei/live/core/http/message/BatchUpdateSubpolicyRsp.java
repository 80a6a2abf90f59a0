/*
 * Response to the batch policy update, exposing the reply's failPubIdList entries as a list of
 * FailPubIdMsg.
 */
package com.huawei.live.core.http.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.FailPubIdMsg;

import java.util.List;

/**
 * 请求返回数据
 *
 */
public class BatchUpdateSubpolicyRsp extends ServerResponse {
    @JSONField(name = "failPubIdList")
    public List<FailPubIdMsg> failPubIdList;

    public List<FailPubIdMsg> getFailPubIdList() {
        return failPubIdList;
    }
}
