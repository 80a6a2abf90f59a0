/*
 * Carries the point-of-interest part of a reverse geocoding result between Android components by
 * flattening it into a Parcel and rebuilding it from one. The Parcel holds no field names, so the
 * Parcel constructor and writeToParcel must handle the nine fields in the same order and with
 * matching types. The getters and setters only read and replace the stored values.
 */
package com.huawei.lifeservice.basefunction.controller.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 反地理编码服务返回结果 的poi信息
 */
public class ReverseGeoPoiInfo implements Parcelable {
    /**
     * Android finds this field by its name when it unparcels, so it must stay public, static and
     * named CREATOR. newArray only allocates an array of the requested length, and every slot in
     * it is null.
     */
    public static final Creator<ReverseGeoPoiInfo> CREATOR = new Creator<ReverseGeoPoiInfo>() {
        @Override
        public ReverseGeoPoiInfo createFromParcel(Parcel in) {
            return new ReverseGeoPoiInfo(in);
        }

        @Override
        public ReverseGeoPoiInfo[] newArray(int size) {
            return new ReverseGeoPoiInfo[size];
        }
    };

    private String[] poiTypes;

    private String[] hwPoiTypeIds;

    private String[] hwPoiTypes;

    private double rating;

    private int starRating;

    private int priceLevel;

    private String email;

    private String brand;

    private String description;

    /**
     * Reads the values back in the exact order writeToParcel wrote them: three string arrays, one
     * double, two ints, then three strings. Adding or moving a field on only one side shifts every
     * later read onto the wrong bytes.
     */
    public ReverseGeoPoiInfo(Parcel in) {
        // writeStringArray records a null array as such, so createStringArray returns null here,
        // not an empty array, when no types were set.
        poiTypes = in.createStringArray();
        hwPoiTypeIds = in.createStringArray();
        hwPoiTypes = in.createStringArray();
        rating = in.readDouble();
        starRating = in.readInt();
        priceLevel = in.readInt();
        email = in.readString();
        brand = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(poiTypes);
        dest.writeStringArray(hwPoiTypeIds);
        dest.writeStringArray(hwPoiTypes);
        dest.writeDouble(rating);
        dest.writeInt(starRating);
        dest.writeInt(priceLevel);
        dest.writeString(email);
        dest.writeString(brand);
        dest.writeString(description);
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBrand() {
        return brand;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String[] getHwPoiTypeIds() {
        return hwPoiTypeIds;
    }

    public String[] getHwPoiTypes() {
        return hwPoiTypes;
    }

    /**
     * The getters and setters pass the arrays by reference. If a caller edits a returned array,
     * this object sees the change.
     */
    public String[] getPoiTypes() {
        return poiTypes;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public double getRating() {
        return rating;
    }

    public int getStarRating() {
        return starRating;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHwPoiTypeIds(String[] hwPoiTypeIds) {
        this.hwPoiTypeIds = hwPoiTypeIds;
    }

    public void setHwPoiTypes(String[] hwPoiTypes) {
        this.hwPoiTypes = hwPoiTypes;
    }

    public void setPoiTypes(String[] poiTypes) {
        this.poiTypes = poiTypes;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }
}
