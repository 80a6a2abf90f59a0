/*
 * Bindable, parcelable restaurant details: taste, service and atmosphere levels, a
 * reservation-required flag stored as a string, reservation entries and average prices.
 * getFormattedPrice turns the first price entry into a currency string without fraction digits and
 * stores it in formattedPrice. Only the four level and flag strings cross a parcel, in a fixed
 * order that the Parcel constructor and writeToParcel share.
 */
package com.huawei.maps.businessbase.model.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

public class RestaurantBaseInfo extends BaseObservable implements Parcelable {
    private String tasteLevel;
    private String serviceLevel;
    private String atmosphereLevel;
    private String isReservationsRequired;
    private List<Reserve> reservation;
    private List<Price> avgPrice;
    private String formattedPrice;

    public RestaurantBaseInfo(Parcel in) {
        // Reads in the same order writeToParcel writes; reservation, avgPrice and formattedPrice
        // stay null after unparceling.
        tasteLevel = in.readString();
        serviceLevel = in.readString();
        atmosphereLevel = in.readString();
        isReservationsRequired = in.readString();
    }

    public static final Creator<RestaurantBaseInfo> CREATOR = new Creator<RestaurantBaseInfo>() {
        @Override
        public RestaurantBaseInfo createFromParcel(Parcel in) {
            return new RestaurantBaseInfo(in);
        }

        @Override
        public RestaurantBaseInfo[] newArray(int size) {
            return new RestaurantBaseInfo[size];
        }
    };


    /**
     * Uses the default locale's currency layout with the currency switched to the given ISO code.
     * Currency.getInstance throws for an unknown code. With no fraction digits and NumberFormat's
     * default half-even rounding, "USD" and 12.6 in a US locale give "$13".
     */
    private String formatCurrency(String code, Double money) {
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
        // Disable display after decimal point
        currencyFormatter.setMaximumFractionDigits(0);

        Currency currency = Currency.getInstance(code);
        currencyFormatter.setCurrency(currency);

        return currencyFormatter.format(money);
    }

    /**
     * Only the first price entry is used. The stored formattedPrice is overwritten on each call
     * that finds a non-null first entry, which replaces any value set through setFormattedPrice.
     */
    public String getFormattedPrice() {
        if (avgPrice != null &&  avgPrice.size() > 0 && avgPrice.get(0) != null) {
            boolean isPriceValid = avgPrice.get(0).getCount() != null;
            boolean isCurrencyValid = avgPrice.get(0).getCurrency() != null;

            // If either count or currency is missing, the result is null and any earlier formatted
            // value is cleared.
            if (isPriceValid &&  isCurrencyValid){
                formattedPrice = formatCurrency(avgPrice.get(0).getCurrency(),
                    Double.valueOf(avgPrice.get(0).getCount()));
            } else {
                formattedPrice = null;
            }
            return formattedPrice;
        }
        // A null or empty list, or a null first entry, returns null but leaves formattedPrice
        // unchanged.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(tasteLevel);
        dest.writeString(serviceLevel);
        dest.writeString(atmosphereLevel);
        dest.writeString(isReservationsRequired);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAtmosphereLevel() {
        return atmosphereLevel;
    }

    public List<Price> getAvgPrice() {
        return avgPrice;
    }

    public String getIsReservationsRequired() {
        return isReservationsRequired;
    }

    public List<Reserve> getReservation() {
        return reservation;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public String getTasteLevel() {
        return tasteLevel;
    }

    public void setAtmosphereLevel(String atmosphereLevel) {
        this.atmosphereLevel = atmosphereLevel;
    }

    public void setAvgPrice(List<Price> avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public void setIsReservationsRequired(String isReservationsRequired) {
        this.isReservationsRequired = isReservationsRequired;
    }

    public void setReservation(List<Reserve> reservation) {
        this.reservation = reservation;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public void setTasteLevel(String tasteLevel) {
        this.tasteLevel = tasteLevel;
    }
}
