package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Structured address of a site as the search service returns it: country code, admin area,
 * sub-admin area, city and locality. Parcelable, as a site carries it in its parcel.
 */
public class AddressDetail implements Parcelable {
    public static final Creator<AddressDetail> CREATOR = new Creator<AddressDetail>() {
        @Override
        public AddressDetail createFromParcel(Parcel in) {
            AddressDetail detail = new AddressDetail();
            detail.countryCode = in.readString();
            detail.adminArea = in.readString();
            detail.subAdminArea = in.readString();
            detail.city = in.readString();
            detail.locality = in.readString();
            detail.country = in.readString();
            detail.tertiaryAdminArea = in.readString();
            detail.subLocality = in.readString();
            detail.cityId = in.readString();
            return detail;
        }

        @Override
        public AddressDetail[] newArray(int size) {
            return new AddressDetail[size];
        }
    };

    private String countryCode;

    private String adminArea;

    private String subAdminArea;

    private String city;

    private String locality;
    private String country;
    private String tertiaryAdminArea;
    private String subLocality;
    private String cityId;

    public String getCountryCode() {
        return countryCode;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public String getSubAdminArea() {
        return subAdminArea;
    }

    public String getCity() {
        return city;
    }

    public String getLocality() {
        return locality;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public void setSubAdminArea(String subAdminArea) {
        this.subAdminArea = subAdminArea;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(adminArea);
        dest.writeString(subAdminArea);
        dest.writeString(city);
        dest.writeString(locality);
        dest.writeString(country);
        dest.writeString(tertiaryAdminArea);
        dest.writeString(subLocality);
        dest.writeString(cityId);
    }

    /**
     * Country name, in the language of the request.
     */
    public String getCountry() {
        return country;
    }

    /**
     * The level below the sub-admin area (a district in some countries).
     */
    public String getTertiaryAdminArea() {
        return tertiaryAdminArea;
    }

    /**
     * The level below the locality.
     */
    public String getSubLocality() {
        return subLocality;
    }

    /**
     * Id of the city the site lies in.
     */
    public String getCityId() {
        return cityId;
    }
}
