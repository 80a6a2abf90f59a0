package com.huawei.maps.travel.init.response.bean;

import com.huawei.maps.travel.init.request.CommonEstimateOrderDto;

import java.util.List;

/**
 * An open ride order of the user: its id and creation time, the order, payment and timeout states,
 * the service type and the car types it was called for.
 */
public class CurrentOrder {
    private String orderId;

    private long createTime;

    private String orderStatus;

    private String paymentStatus;

    private String timeoutStatus;

    private String serviceType;

    private List<CommonEstimateOrderDto> estimateOrderDtoList;

    public String getOrderId() {
        return orderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getTimeoutStatus() {
        return timeoutStatus;
    }

    public String getServiceType() {
        return serviceType;
    }

    public List<CommonEstimateOrderDto> getEstimateOrderDtoList() {
        return estimateOrderDtoList;
    }
}
