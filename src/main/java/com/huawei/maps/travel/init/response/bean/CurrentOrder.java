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

    /**
     * Pick-up time of a pre-order, in seconds; 0 when unset.
     */
    private long vehicleTime;

    private String vehicleNo;

    private String vehicleColor;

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

    public long getVehicleTime() {
        return vehicleTime;
    }

    public void setVehicleTime(long vehicleTime) {
        this.vehicleTime = vehicleTime;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }
}
