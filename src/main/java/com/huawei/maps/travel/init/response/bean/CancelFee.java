package com.huawei.maps.travel.init.response.bean;

/**
 * 取消订单
 *
 */
public class CancelFee {
    /**
     * 手续费
     */
    private String cancelFee;

    /**
     * 返回手续费
     *
     * @return String
     */
    public String getCancelFee() {
        // The fee stays text; it is not parsed or checked here.
        return cancelFee;
    }

    /**
     * 设置手续费
     *
     * @param cancelFee String
     */
    public void setCancelFee(String cancelFee) {
        this.cancelFee = cancelFee;
    }
}
