/*
 * Wraps a hotel's live price and carries it in a parcel as one nested HotelDynInfo. A null price
 * object is written as null and read back as null.
 */
package com.huawei.maps.businessbase.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hotel data of a site as the site service returns it: its live price.
 */
public class HotelInfo implements Parcelable {
    public static final Creator<HotelInfo> CREATOR = new Creator<HotelInfo>() {
        @Override
        public HotelInfo createFromParcel(Parcel in) {
            return new HotelInfo(in);
        }

        @Override
        public HotelInfo[] newArray(int size) {
            return new HotelInfo[size];
        }
    };

    private HotelDynInfo hotelDynInfo;

    public HotelInfo() {
    }

    protected HotelInfo(Parcel in) {
        // Must mirror writeToParcel: one nested parcelable, resolved with HotelDynInfo's class
        // loader.
        hotelDynInfo = in.readParcelable(HotelDynInfo.class.getClassLoader());
    }

    public HotelDynInfo getHotelDynInfo() {
        return hotelDynInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(hotelDynInfo, flags);
    }
}
