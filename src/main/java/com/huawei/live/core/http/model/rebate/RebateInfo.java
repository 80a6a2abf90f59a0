/*
 * Rebate progress record that fastjson fills from JSON. It holds the content provider icon, three
 * step timestamps kept as the strings received, an int amount, an order status code and a current
 * process status code. The two nested interfaces declare no members.
 */
package com.huawei.live.core.http.model.rebate;

import com.alibaba.fastjson.annotation.JSONField;

public class RebateInfo {

    /**
     * 返利状态
     */
    public interface RebateStatus {

    }

    /**
     * 返点订单状态
     */
    public interface OrderStatus {

    }

    @JSONField(name = "cpIcon")
    public String cpIcon;

    @JSONField(name = "processStepATime")
    public String processStepATime;

    @JSONField(name = "processStepBTime")
    public String processStepBTime;

    /**
     * The JSON key has a doubled C, unlike the A and B step keys, so the name must stay exactly as
     * written to bind.
     */
    @JSONField(name = "processStepCCTime")
    public String processStepCCTime;

    /**
     * The amount is kept as a raw int, and no unit conversion is applied here.
     */
    @JSONField(name = "amount")
    public int amount;

    @JSONField(name = "orderStatus")
    public int orderStatus;

    @JSONField(name = "currentProcessStatus")
    public int currentProcessStatus;

    public int getAmount() {
        return amount;
    }

    public String getCpIcon() {
        return cpIcon;
    }

    public int getCurrentProcessStatus() {
        return currentProcessStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getProcessStepATime() {
        return processStepATime;
    }

    public String getProcessStepBTime() {
        return processStepBTime;
    }

    public String getProcessStepCCTime() {
        return processStepCCTime;
    }
}
