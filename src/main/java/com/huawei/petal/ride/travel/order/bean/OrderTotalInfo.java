/*
 * Carries an order's detail and its charge detail together with a success flag, so one LiveData
 * value can report both the data and the outcome.
 */
package com.huawei.petal.ride.travel.order.bean;

import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travel.init.response.bean.PetalOrderChargeDetailDTO;

/**
 * Merge two types of data together
 */
public class OrderTotalInfo {
    private OrderDetail orderDetail;

    private PetalOrderChargeDetailDTO chargeDetailDTO;

    private boolean isSuccess;

    /**
     * Only the flag is set here; both detail objects stay null until their setters run, and the
     * fragments return early when the order detail is null.
     */
    public OrderTotalInfo(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public PetalOrderChargeDetailDTO getChargeDetailDTO() {
        return chargeDetailDTO;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setChargeDetailDTO(PetalOrderChargeDetailDTO chargeDetailDTO) {
        this.chargeDetailDTO = chargeDetailDTO;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
