/*
 * Holds one order's details in three nested holders: OrderDTO for trip, status and place fields,
 * DriverDTO for driver and vehicle fields, and PriceDTO for amounts and the change-of-destination
 * outcome. The outer class adds a call type string and a list of PlatformCoupon entries. Every
 * member is a plain field behind a getter and setter with no checks or derived values, so any
 * field not set stays null, 0 or false. The outer getters return the nested objects and the list
 * by reference, so callers who change them change this object's state.
 */
package com.huawei.maps.travel.init.response.bean;

import com.huawei.maps.travel.init.request.PlatformCoupon;

import java.util.List;

/**
 * Order detail.
 */
public class OrderDetail {
    /**
     * call type
     */
    private String callType;

    /**
     * Null until setDiscountedPriceList is called; no empty list is created as a default, so
     * callers must check for null before iterating.
     */
    private List<PlatformCoupon> discountedPriceList;

    /**
     * driver info
     */
    private DriverDTO driver;

    /**
     * order info
     */
    private OrderDTO order;

    /**
     * price info
     */
    private PriceDTO price;

    /**
     * Returns the stored string unchanged, or null when no call type was set.
     */
    public String getCallType() {
        return callType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it or removing from it alters this
     * object.
     */
    public List<PlatformCoupon> getDiscountedPriceList() {
        return discountedPriceList;
    }

    /**
     * Null until a DriverDTO is set, so callers that read driver fields must guard against it.
     */
    public DriverDTO getDriver() {
        return driver;
    }

    /**
     * Null until an OrderDTO is set; every trip and status field is reached through this object.
     */
    public OrderDTO getOrder() {
        return order;
    }

    /**
     * Null until a PriceDTO is set, so any price or change-of-destination field read needs a null
     * check here first.
     */
    public PriceDTO getPrice() {
        return price;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    /**
     * Stores the given reference as it is, null included, so later changes to the caller's list
     * show through getDiscountedPriceList.
     */
    public void setDiscountedPriceList(List<PlatformCoupon> discountedPriceList) {
        this.discountedPriceList = discountedPriceList;
    }

    public void setDriver(DriverDTO driver) {
        this.driver = driver;
    }

    public void setOrder(OrderDTO order) {
        this.order = order;
    }

    public void setPrice(PriceDTO price) {
        this.price = price;
    }

    /**
     * order info
     */
    public static class OrderDTO {
        /**
         * 到达目的地时间
         */
        private long arrivedTime;

        /**
         * 是否可以投诉
         */
        private boolean canComplaint;

        /**
         * 取消订单的原因
         */
        private String cancelReason;
        /**
         * 城市ID
         */
        private String cityId;
        /**
         * 城市名称
         */
        private String cityName;

        /**
         * 创建时间
         */
        private long createTime;

        /**
         * Boxed Boolean, unlike the primitive canComplaint, so it has three states: true, false,
         * or null when unset. Unboxing it into a boolean while it is null throws a
         * NullPointerException.
         */
        private Boolean createdStatus;
        /**
         * 删除状态
         */
        private String delStatus;

        /**
         * 出发时间
         */
        private long departureTime;
        /**
         * 派单成功时间
         */
        private long dispatchedTime;
        /**
         * 距离
         */
        private String distance;
        /**
         * 花费时间
         */
        private String duration;

        /**
         * 目的地
         */
        private String endAddr;
        /**
         * 纬度lat
         */
        private String endLat;
        /**
         * 经度lng
         */
        private String endLng;
        /**
         * 反馈状态
         */
        private String feedbackStatus;

        /**
         * Primitive long like the other time fields, so an unset value reads as 0 rather than
         * null; this class does not fix the unit.
         */
        private long finishedTime;

        /**
         * 集团客户ID
         */
        private String groupId;

        /**
         * 集团客户名称
         */
        private String groupName;
        /**
         * 订单ID
         */
        private String orderId;
        /**
         * 订单状态
         */
        private String orderStatus;

        /**
         * 订单类型
         */
        private String orderType;

        /**
         * 订单类型ID
         */
        private String orderTypeId;

        /**
         * 乘车人
         */
        private String passengerName;

        /**
         * 乘车人电话
         */
        private String passengerPhone;

        /**
         * 支付状态
         */
        private String paymentStatus;

        /**
         * 支付时间
         */
        private long paymentTime;

        /**
         * Stored as given; nothing checks it against groupId or the other platform fields.
         */
        private String platformGroupId;

        /**
         * 大平台订单ID
         */
        private String platformOrderId;

        /**
         * 大平台类型
         */
        private String platformType;

        /**
         * 大平台类型代码
         */
        private String platformTypeCode;

        /**
         * 大平台名称
         */
        private String platformTypeName;

        /**
         * 预付状态
         */
        private String prePaymentStatus;

        /**
         * 实际目的地
         */
        private String realEndAddr;
        /**
         * 实际目的地纬度lat
         */
        private String realEndLat;
        /**
         * 实际目的地经度lng
         */
        private String realEndLng;

        /**
         * 实际始发地
         */
        private String realStartAddr;
        /**
         * 实际始发地纬度lat
         */
        private String realStartLat;
        /**
         * 实际始发地经度lng
         */
        private String realStartLng;

        /**
         * 票据状态
         */
        private String receiptStatus;

        /**
         * 始发地
         */
        private String startAddr;
        /**
         * 纬度lat
         */
        private String startLat;
        /**
         * 经度lng
         */
        private String startLng;


        /**
         * Defaults to 0 when never set, like finishedTime and the other long time fields.
         */
        private long startedTime;

        /**
         * 超时状态
         */
        private String timeoutStatus;

        /**
         * Returns 0 when no arrival time was set, which callers cannot tell apart from a real
         * value of 0.
         */
        public long getArrivedTime() {
            return arrivedTime;
        }

        /**
         * Null until set; nothing in this class ties it to orderStatus.
         */
        public String getCancelReason() {
            return cancelReason;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * May return null, so test it with Boolean.TRUE.equals instead of unboxing it.
         */
        public Boolean getCreatedStatus() {
            return createdStatus;
        }

        public String getDelStatus() {
            return delStatus;
        }

        public long getDepartureTime() {
            return departureTime;
        }

        public long getDispatchedTime() {
            return dispatchedTime;
        }

        /**
         * Distance is kept as a raw string, so any numeric use needs parsing and a fallback for
         * null or non-numeric text.
         */
        public String getDistance() {
            return distance;
        }

        /**
         * Also a string, unlike the long time fields; the unit is not stated here.
         */
        public String getDuration() {
            return duration;
        }

        public String getEndAddr() {
            return endAddr;
        }

        /**
         * Latitude and longitude are strings and are null when unset, so parse and check them
         * before building a coordinate.
         */
        public String getEndLat() {
            return endLat;
        }

        public String getEndLng() {
            return endLng;
        }

        public String getFeedbackStatus() {
            return feedbackStatus;
        }

        public long getFinishedTime() {
            return finishedTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * Status values are raw strings with no enum or validation here, so comparisons must match
         * the exact text that was stored.
         */
        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderTypeId() {
            return orderTypeId;
        }

        public String getPassengerName() {
            return passengerName;
        }

        public String getPassengerPhone() {
            return passengerPhone;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public long getPaymentTime() {
            return paymentTime;
        }

        public String getPlatformGroupId() {
            return platformGroupId;
        }

        public String getPlatformOrderId() {
            return platformOrderId;
        }

        public String getPlatformType() {
            return platformType;
        }

        public String getPlatformTypeCode() {
            return platformTypeCode;
        }

        public String getPlatformTypeName() {
            return platformTypeName;
        }

        public String getPrePaymentStatus() {
            return prePaymentStatus;
        }

        /**
         * realEndAddr and its coordinates are kept apart from endAddr, endLat and endLng. Nothing
         * copies one set into the other, so either set may be null while the other is filled.
         */
        public String getRealEndAddr() {
            return realEndAddr;
        }

        public String getRealEndLat() {
            return realEndLat;
        }

        public String getRealEndLng() {
            return realEndLng;
        }

        /**
         * The same split holds for the start: realStartAddr, realStartLat and realStartLng are
         * independent of startAddr, startLat and startLng.
         */
        public String getRealStartAddr() {
            return realStartAddr;
        }

        public String getRealStartLat() {
            return realStartLat;
        }

        public String getRealStartLng() {
            return realStartLng;
        }

        public String getReceiptStatus() {
            return receiptStatus;
        }

        public String getStartAddr() {
            return startAddr;
        }

        public String getStartLat() {
            return startLat;
        }

        public String getStartLng() {
            return startLng;
        }

        public long getStartedTime() {
            return startedTime;
        }

        public String getTimeoutStatus() {
            return timeoutStatus;
        }

        /**
         * Primitive boolean, so an unset value reads as false.
         */
        public boolean isCanComplaint() {
            return canComplaint;
        }

        public void setArrivedTime(long arrivedTime) {
            this.arrivedTime = arrivedTime;
        }

        public void setCanComplaint(boolean canComplaint) {
            this.canComplaint = canComplaint;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Accepts null, which puts the status back into its unset state.
         */
        public void setCreatedStatus(Boolean createdStatus) {
            this.createdStatus = createdStatus;
        }

        public void setDelStatus(String delStatus) {
            this.delStatus = delStatus;
        }

        public void setDepartureTime(long departureTime) {
            this.departureTime = departureTime;
        }

        public void setDispatchedTime(long dispatchedTime) {
            this.dispatchedTime = dispatchedTime;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEndAddr(String endAddr) {
            this.endAddr = endAddr;
        }

        public void setEndLat(String endLat) {
            this.endLat = endLat;
        }

        public void setEndLng(String endLng) {
            this.endLng = endLng;
        }

        public void setFeedbackStatus(String feedbackStatus) {
            this.feedbackStatus = feedbackStatus;
        }

        /**
         * Stores the value with no ordering check against startedTime, arrivedTime or the other
         * time fields, so they may be in any order.
         */
        public void setFinishedTime(long finishedTime) {
            this.finishedTime = finishedTime;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOrderTypeId(String orderTypeId) {
            this.orderTypeId = orderTypeId;
        }

        public void setPassengerName(String passengerName) {
            this.passengerName = passengerName;
        }

        public void setPassengerPhone(String passengerPhone) {
            this.passengerPhone = passengerPhone;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setPaymentTime(long paymentTime) {
            this.paymentTime = paymentTime;
        }

        public void setPlatformGroupId(String platformGroupId) {
            this.platformGroupId = platformGroupId;
        }

        public void setPlatformOrderId(String platformOrderId) {
            this.platformOrderId = platformOrderId;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public void setPlatformTypeCode(String platformTypeCode) {
            this.platformTypeCode = platformTypeCode;
        }

        public void setPlatformTypeName(String platformTypeName) {
            this.platformTypeName = platformTypeName;
        }

        public void setPrePaymentStatus(String prePaymentStatus) {
            this.prePaymentStatus = prePaymentStatus;
        }

        public void setRealEndAddr(String realEndAddr) {
            this.realEndAddr = realEndAddr;
        }

        public void setRealEndLat(String realEndLat) {
            this.realEndLat = realEndLat;
        }

        public void setRealEndLng(String realEndLng) {
            this.realEndLng = realEndLng;
        }

        public void setRealStartAddr(String realStartAddr) {
            this.realStartAddr = realStartAddr;
        }

        public void setRealStartLat(String realStartLat) {
            this.realStartLat = realStartLat;
        }

        public void setRealStartLng(String realStartLng) {
            this.realStartLng = realStartLng;
        }

        public void setReceiptStatus(String receiptStatus) {
            this.receiptStatus = receiptStatus;
        }

        public void setStartAddr(String startAddr) {
            this.startAddr = startAddr;
        }

        public void setStartLat(String startLat) {
            this.startLat = startLat;
        }

        public void setStartLng(String startLng) {
            this.startLng = startLng;
        }

        public void setStartedTime(long startedTime) {
            this.startedTime = startedTime;
        }

        public void setTimeoutStatus(String timeoutStatus) {
            this.timeoutStatus = timeoutStatus;
        }
    }

    /**
     * driver info
     */
    public static class DriverDTO {
        /**
         * 纬度lat
         */
        private String driverLat;
        /**
         * 经度lng
         */
        private String driverLng;
        /**
         * 司机姓名
         */
        private String driverName;
        /**
         * 司机电话
         */
        private String driverPhone;
        /**
         * 司机评分
         */
        private String driverScore;
        /**
         * 车辆颜色
         */
        private String vehicleColor;
        /**
         * 车型
         */
        private String vehicleModel;
        /**
         * 车牌
         */
        private String vehicleNo;
        /**
         * 司机车辆标识Icon
         */
        private String vehiclePic;

        /**
         * The driver position is kept as strings, separate from the order's start and end
         * coordinates, and is null until set.
         */
        public String getDriverLat() {
            return driverLat;
        }

        public String getDriverLng() {
            return driverLng;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        /**
         * The score is a string, so a caller that needs a number must parse it and handle null.
         */
        public String getDriverScore() {
            return driverScore;
        }

        public String getVehicleColor() {
            return vehicleColor;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getVehiclePic() {
            return vehiclePic;
        }

        /**
         * Each driver setter stores its argument unchanged, null included, and none depends on
         * another being called first.
         */
        public void setDriverLat(String driverLat) {
            this.driverLat = driverLat;
        }

        public void setDriverLng(String driverLng) {
            this.driverLng = driverLng;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public void setDriverScore(String driverScore) {
            this.driverScore = driverScore;
        }

        public void setVehicleColor(String vehicleColor) {
            this.vehicleColor = vehicleColor;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public void setVehiclePic(String vehiclePic) {
            this.vehiclePic = vehiclePic;
        }
    }


    /**
     * Holds price amounts as strings together with the outcome of a change of destination: a
     * success flag, a timestamp string and a failure cause. The fields are independent: setting
     * the flag does not clear or require the cause.
     */
    public static class PriceDTO {
        /**
         * cancel Price
         */
        private String cancelPrice;
        /**
         * 改终点操作的结果状态
         * true 表示改终点操作成功的
         * false 表示失败
         */
        private boolean modifyDestStatusResult;
        /**
         * 改终点操作的时间时间戳
         */
        private String modifyDestTimestamp;
        /**
         * 改终点失败原因
         */
        private String modifyFailureCause;

        /**
         * need pay Price
         */
        private String needPayPrice;
        /**
         * 预付款总额
         */
        private String prePaymentPrice;
        /**
         * 总额
         */
        private String totalPrice;

        /**
         * Amounts are strings, so any arithmetic needs parsing with a fallback for null or
         * malformed text.
         */
        public String getCancelPrice() {
            return cancelPrice;
        }

        /**
         * The timestamp is a string, not a long like the order's time fields.
         */
        public String getModifyDestTimestamp() {
            return modifyDestTimestamp;
        }

        /**
         * Null until set, and setModifyDestStatusResult(true) does not clear it, so read the flag
         * before trusting the cause.
         */
        public String getModifyFailureCause() {
            return modifyFailureCause;
        }

        public String getNeedPayPrice() {
            return needPayPrice;
        }

        public String getPrePaymentPrice() {
            return prePaymentPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        /**
         * Primitive boolean, so an unset result reads as false, the same as a reported failure.
         */
        public boolean isModifyDestStatusResult() {
            return modifyDestStatusResult;
        }

        public void setCancelPrice(String cancelPrice) {
            this.cancelPrice = cancelPrice;
        }

        public void setModifyDestStatusResult(boolean modifyDestStatusResult) {
            this.modifyDestStatusResult = modifyDestStatusResult;
        }

        public void setModifyDestTimestamp(String modifyDestTimestamp) {
            this.modifyDestTimestamp = modifyDestTimestamp;
        }

        public void setModifyFailureCause(String modifyFailureCause) {
            this.modifyFailureCause = modifyFailureCause;
        }

        public void setNeedPayPrice(String needPayPrice) {
            this.needPayPrice = needPayPrice;
        }

        public void setPrePaymentPrice(String prePaymentPrice) {
            this.prePaymentPrice = prePaymentPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
