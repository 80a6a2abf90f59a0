/*
 * Holds a hotel's lowest room price and its currency, both as strings. A parcel carries them as
 * two strings, price first, and the parcel constructor reads them back in that same order.
 */
package com.huawei.maps.businessbase.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Live price of a hotel site: the lowest room price (as text) and its currency.
 */
public class HotelDynInfo implements Parcelable {
    public static final Creator<HotelDynInfo> CREATOR = new Creator<HotelDynInfo>() {
        @Override
        public HotelDynInfo createFromParcel(Parcel in) {
            return new HotelDynInfo(in);
        }

        @Override
        public HotelDynInfo[] newArray(int size) {
            return new HotelDynInfo[size];
        }
    };

    /**
     * The price stays text, so formatting and any parsing into a number are left to the reader.
     */
    private String lowestPrice;

    private String currencyType;

    public HotelDynInfo() {
    }

    protected HotelDynInfo(Parcel in) {
        // Reads price then currency, the order writeToParcel uses; reversing either side would
        // swap the two values.
        lowestPrice = in.readString();
        currencyType = in.readString();
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lowestPrice);
        dest.writeString(currencyType);
    }
}
