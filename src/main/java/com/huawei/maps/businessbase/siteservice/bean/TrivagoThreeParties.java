/*
 * Parcelable holder for one third-party hotel rate: price and currency, the providing platform's
 * name and logo URL, hotel name, check-in and check-out values, booking link and description. The
 * Parcel constructor and writeToParcel handle the same nine fields in the same order: one double,
 * then eight strings. Changing the order or adding a field on only one side shifts every later
 * value when an instance is rebuilt. CREATOR rebuilds instances through that constructor.
 */
package com.huawei.maps.businessbase.siteservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrivagoThreeParties implements Parcelable {
    /**
     * A primitive, so an unset price is 0.0 rather than null; it is the only field written with
     * writeDouble.
     */
    private double total; // Hotel price

    private String platName; // Name of the platform providing the rate

    private String hotelName; // Hotel name

    private String currency; // Currency of price

    private String checkIn;  //check-in time

    private String checkOut; //check-out time

    private String iconUrl; // Url of the platform logo

    private String linkUrl; // Hotel reservation page

    private String description; // Description

    /**
     * The read order must mirror writeToParcel exactly, because Parcel values carry no field
     * names.
     */
    public TrivagoThreeParties(Parcel in) {
        this.total = in.readDouble();
        this.platName = in.readString();
        this.hotelName = in.readString();
        this.currency = in.readString();
        this.checkIn = in.readString();
        this.checkOut = in.readString();
        this.iconUrl = in.readString();
        this.linkUrl = in.readString();
        this.description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the wire layout that the Parcel constructor reads back.
        dest.writeDouble(total);
        dest.writeString(platName);
        dest.writeString(hotelName);
        dest.writeString(currency);
        dest.writeString(checkIn);
        dest.writeString(checkOut);
        dest.writeString(iconUrl);
        dest.writeString(linkUrl);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Parcelable framework looks up this field by the name CREATOR to rebuild instances.
     */
    public static final Creator<TrivagoThreeParties> CREATOR = new Creator<TrivagoThreeParties>() {
        @Override
        public TrivagoThreeParties createFromParcel(Parcel in) {
            return new TrivagoThreeParties(in);
        }

        @Override
        public TrivagoThreeParties[] newArray(int size) {
            // The new array is filled with nulls; the framework sets its elements.
            return new TrivagoThreeParties[size];
        }
    };

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPlatName() {
        return platName;
    }

    public double getTotal() {
        return total;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
