/*
 * Holds an order id and a prepay amount string. Both start empty rather than null, and the class
 * reports whether a prepayment is needed.
 */
package com.huawei.maps.travel.init.response.bean;

import android.text.TextUtils;

import com.huawei.maps.travelbusiness.util.StringUtil;

/**
 * Modify destination within pay response
 */
public class ModifyDestWithinPayResponse {
    private String orderId = "";

    private String needPrepayPrice = "";

    public String getNeedPrepayPrice() {
        return needPrepayPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * True only when orderId is non-empty and the amount read by StringUtil.parseDoubleOrDefault
     * is above 0.0, with 0.0 passed as the fallback; a null id counts as empty.
     */
    public boolean isNeedPrePay() {
        return StringUtil.parseDoubleOrDefault(needPrepayPrice, 0.0) > 0.0
                && !TextUtils.isEmpty(orderId);
    }

    public void setNeedPrepayPrice(String needPrepayPrice) {
        this.needPrepayPrice = needPrepayPrice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
