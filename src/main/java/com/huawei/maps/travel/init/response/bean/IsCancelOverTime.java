/*
 * Holds one cancellation fee as text, with no parsing.
 */
package com.huawei.maps.travel.init.response.bean;

/**
 * 取消行程类
 *
 */
public class IsCancelOverTime {
    /**
     * 取消费用
     */
    private String cancelFee;

    /**
     * 返回取消费用
     *
     * @return String
     */
    public String getCancelFee() {
        return cancelFee;
    }

    /**
     * Stores the fee as given, including null or empty.
     */
    public void setCancelFee(String cancelFee) {
        this.cancelFee = cancelFee;
    }
}
