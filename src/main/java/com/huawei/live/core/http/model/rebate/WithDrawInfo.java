/*
 * A withdrawal or operation record read from JSON. It holds an int amount, the operation time as a
 * raw string, and int codes for operation type and status. The nested interfaces are empty, so the
 * int codes are not checked against any set of values.
 */
package com.huawei.live.core.http.model.rebate;

import com.alibaba.fastjson.annotation.JSONField;

public class WithDrawInfo {

    /**
     * 操作类型
     */
    public interface OperateType {

    }

    /**
     * 提现状态
     */
    public interface WithDrawStatus {

    }

    @JSONField(name = "amount")
    public int amount;

    @JSONField(name = "operateTime")
    public String operateTime;

    @JSONField(name = "operateType")
    public int operateType;

    @JSONField(name = "status")
    public int status;

    public int getAmount() {
        return amount;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public int getOperateType() {
        return operateType;
    }

    public int getStatus() {
        return status;
    }
}
