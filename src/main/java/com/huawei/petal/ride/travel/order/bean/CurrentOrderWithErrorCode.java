/*
 * Bundles a CurrentOrder with an error code string so both can be passed as one value; the
 * constructor sets both, and each can be replaced later through its setter.
 */
package com.huawei.petal.ride.travel.order.bean;

import com.huawei.maps.travel.init.response.bean.CurrentOrder;

public class CurrentOrderWithErrorCode {

    private CurrentOrder currentOrder;

    private String errorCode;

    /**
     * Neither argument is checked, so either field may hold null.
     */
    public CurrentOrderWithErrorCode(CurrentOrder currentOrder, String errorCode) {
        this.errorCode = errorCode;
        this.currentOrder = currentOrder;
    }

    public CurrentOrder getCurrentOrder() {
        return currentOrder;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setCurrentOrder(CurrentOrder currentOrder) {
        this.currentOrder = currentOrder;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
