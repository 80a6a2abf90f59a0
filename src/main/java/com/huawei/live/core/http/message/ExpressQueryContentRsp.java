/*
 * Holds a post query response that fastjson fills from JSON. "costTime" is read as a string, the
 * "gtex_traces" array as order detail entries and "order" as the main order record; each is read
 * back through a plain getter.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.ExpressOrderDetail;
import com.huawei.live.core.http.model.ExpressOrderMain;

import java.util.List;

@Keep
public class ExpressQueryContentRsp extends ServerResponse {
    private static final String TAG = "ExpressQueryContentRsp";
    @JSONField(name = "costTime")
    private String costTime;
    /**
     * The JSON key "gtex_traces" differs from the field name, so only this annotation links them;
     * if either side is renamed, the list stays null after parsing.
     */
    @JSONField(name = "gtex_traces")
    private List<ExpressOrderDetail> orderDetail;
    @JSONField(name = "order")
    private ExpressOrderMain orderMain;

    public String getCostTime() {
        return costTime;
    }

    public List<ExpressOrderDetail> getOrderDetail() {
        return orderDetail;
    }

    public ExpressOrderMain getOrderMain() {
        return orderMain;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public void setOrderDetail(List<ExpressOrderDetail> orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setOrderMain(ExpressOrderMain orderMain) {
        this.orderMain = orderMain;
    }
}
