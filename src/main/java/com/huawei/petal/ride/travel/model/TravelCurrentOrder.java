/*
 * Groups one current order with two lists of orders. The lists are stored and returned by
 * reference, and each field stays null until its setter runs.
 */
package com.huawei.petal.ride.travel.model;

import com.huawei.maps.travel.init.response.bean.CurrentOrder;

import java.util.List;

/**
 *  travel current order bean
 */
public class TravelCurrentOrder {
    private CurrentOrder currentOrder;

    /**
     * The list passed to setPreOrder is kept as is, so later changes to it by the caller show
     * through getPreOrder.
     */
    private List<CurrentOrder> preOrder;

    private List<CurrentOrder> totalOrder;

    public CurrentOrder getCurrentOrder() {
        return currentOrder;
    }

    public List<CurrentOrder> getPreOrder() {
        return preOrder;
    }

    public List<CurrentOrder> getTotalOrder() {
        return totalOrder;
    }

    public void setCurrentOrder(CurrentOrder currentOrder) {
        this.currentOrder = currentOrder;
    }

    public void setPreOrder(List<CurrentOrder> preOrder) {
        this.preOrder = preOrder;
    }

    public void setTotalOrder(List<CurrentOrder> totalOrder) {
        this.totalOrder = totalOrder;
    }
}
