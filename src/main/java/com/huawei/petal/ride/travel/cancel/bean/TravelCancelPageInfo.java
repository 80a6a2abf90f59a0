/*
 * Parcelable carrier of six string fields that describe an order for the cancel page.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: order status,
 * remaining distance, remaining time, platform type code, order ID, service type. Reordering or
 * adding a field on only one side shifts every later value.
 */
package com.huawei.petal.ride.travel.cancel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelCancelPageInfo implements Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, and CREATOR uses it to rebuild
     * an instance.
     */
    public TravelCancelPageInfo(Parcel parcel) {
        this.orderStatus = parcel.readString();
        this.remainDistance = parcel.readString();
        this.remainTime = parcel.readString();
        this.platformTypeCode = parcel.readString();
        this.orderId = parcel.readString();
        this.serviceType = parcel.readString();
    }

    /**
     * Required by Parcelable so Android can recreate single instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<TravelCancelPageInfo> CREATOR = new Creator<TravelCancelPageInfo>() {
        @Override
        public TravelCancelPageInfo createFromParcel(Parcel parcel) {
            return new TravelCancelPageInfo(parcel);
        }

        @Override
        public TravelCancelPageInfo[] newArray(int size) {
            return new TravelCancelPageInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.orderStatus);
        parcel.writeString(this.remainDistance);
        parcel.writeString(this.remainTime);
        parcel.writeString(this.platformTypeCode);
        parcel.writeString(this.orderId);
        parcel.writeString(this.serviceType);
    }

    /**
     * No-argument constructor for building an instance and filling it through the setters; all
     * fields start null.
     */
    public TravelCancelPageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private String orderStatus;
    private String remainDistance;
    private String remainTime;
    private String platformTypeCode;
    private String orderId;
    private String serviceType;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPlatformTypeCode() {
        return platformTypeCode;
    }

    public String getRemainDistance() {
        return remainDistance;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPlatformTypeCode(String platformTypeCode) {
        this.platformTypeCode = platformTypeCode;
    }

    public void setRemainDistance(String remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
