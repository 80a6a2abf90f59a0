/*
 * Holds one site of a reverse geocoding result, with its address details, location and
 * point-of-interest data nested as Parcelable objects, so the whole tree can travel in one Parcel.
 * writeToParcel writes the thirteen fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. readParcelable rebuilds each nested object from its own class.
 * GeoAddressDetail, the nested address type, follows the same pattern with thirteen strings.
 * Getters and setters only read and replace fields.
 */
package com.huawei.lifeservice.basefunction.controller.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 反地理编码服务返回结果 基本实体(兼容三种站点信息）
 */
public class ReverseGeoSiteInfo implements Parcelable {
    /**
     * Android finds this field by its name when it unparcels, so the name and modifiers must stay
     * as they are. newArray returns an array whose slots are all null.
     */
    public static final Creator<ReverseGeoSiteInfo> CREATOR = new Creator<ReverseGeoSiteInfo>() {
        @Override
        public ReverseGeoSiteInfo createFromParcel(Parcel in) {
            return new ReverseGeoSiteInfo(in);
        }

        @Override
        public ReverseGeoSiteInfo[] newArray(int size) {
            return new ReverseGeoSiteInfo[size];
        }
    };

    private String status;

    /**
     * The three boolean flags poiFlag, cityFlag and aoiFlag each travel as a single byte, because
     * Parcel writing here uses writeByte: 1 for true and 0 for false.
     */
    private boolean poiFlag;

    private boolean cityFlag;

    private String siteId;

    private String name;

    private String formatAddress;

    /**
     * A nested object may be null. writeParcelable records a null marker for it, and
     * readParcelable then returns null, so callers of getAddress, getLocation and getPoi must
     * allow for a missing value.
     */
    private GeoAddressDetail address;

    private ReverseGeoLocationInfo location;

    private ReverseGeoPoiInfo poi;

    private String poiType;

    private String matchedLanguage;

    private boolean aoiFlag;

    private String description;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Strings, bytes and nested
     * parcelables are interleaved, so reading one of them in the wrong place misreads every field
     * after it.
     */
    public ReverseGeoSiteInfo(Parcel in) {
        status = in.readString();
        // Any non-zero byte counts as true, which matches the 1 written for true. For example,
        // byte 1 gives true and byte 0 gives false.
        poiFlag = in.readByte() != 0;
        cityFlag = in.readByte() != 0;
        siteId = in.readString();
        name = in.readString();
        formatAddress = in.readString();
        // Each nested read passes the class loader of its own type. The class named in the stream
        // is then resolved through the app's loader, since the framework's default loader cannot
        // load app classes.
        address = in.readParcelable(GeoAddressDetail.class.getClassLoader());
        location = in.readParcelable(ReverseGeoLocationInfo.class.getClassLoader());
        poi = in.readParcelable(ReverseGeoPoiInfo.class.getClassLoader());
        poiType = in.readString();
        matchedLanguage = in.readString();
        aoiFlag = in.readByte() != 0;
        description = in.readString();
    }

    /**
     * The nested objects receive the same flags the caller passed in, so a flag such as
     * PARCELABLE_WRITE_RETURN_VALUE reaches them as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeByte((byte) (poiFlag ? 1 : 0));
        dest.writeByte((byte) (cityFlag ? 1 : 0));
        dest.writeString(siteId);
        dest.writeString(name);
        dest.writeString(formatAddress);
        // writeParcelable writes the class name ahead of the object's own data. That is why the
        // constructor can rebuild the object without a separate type tag.
        dest.writeParcelable(address, flags);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(poi, flags);
        dest.writeString(poiType);
        dest.writeString(matchedLanguage);
        dest.writeByte((byte) (aoiFlag ? 1 : 0));
        dest.writeString(description);
    }

    /**
     * Returns 0 because no field, including the nested objects written here, carries a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored nested object itself, not a copy, so changes made through it show up in
     * this site.
     */
    public GeoAddressDetail getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public ReverseGeoLocationInfo getLocation() {
        return location;
    }

    public String getMatchedLanguage() {
        return matchedLanguage;
    }

    public String getName() {
        return name;
    }

    public ReverseGeoPoiInfo getPoi() {
        return poi;
    }

    public String getPoiType() {
        return poiType;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAoiFlag() {
        return aoiFlag;
    }

    public boolean isCityFlag() {
        return cityFlag;
    }

    public boolean isPoiFlag() {
        return poiFlag;
    }

    /**
     * Stores the reference it is given as it is. The caller and this site then share the same
     * address object.
     */
    public void setAddress(GeoAddressDetail address) {
        this.address = address;
    }

    public void setAoiFlag(boolean aoiFlag) {
        this.aoiFlag = aoiFlag;
    }

    public void setCityFlag(boolean cityFlag) {
        this.cityFlag = cityFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public void setLocation(ReverseGeoLocationInfo location) {
        this.location = location;
    }

    public void setMatchedLanguage(String matchedLanguage) {
        this.matchedLanguage = matchedLanguage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoi(ReverseGeoPoiInfo poi) {
        this.poi = poi;
    }

    public void setPoiFlag(boolean poiFlag) {
        this.poiFlag = poiFlag;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 地理编码服务返回结果 的地址信息
     */
    public static class GeoAddressDetail implements Parcelable {
        /**
         * Android finds this field by its name when it unparcels a GeoAddressDetail, either nested
         * inside a site or on its own.
         */
        public static final Creator<GeoAddressDetail> CREATOR = new Creator<GeoAddressDetail>() {
            @Override
            public GeoAddressDetail createFromParcel(Parcel in) {
                return new GeoAddressDetail(in);
            }

            @Override
            public GeoAddressDetail[] newArray(int size) {
                return new GeoAddressDetail[size];
            }
        };

        /**
         * All thirteen address fields are strings, and any of them may be null. writeString and
         * readString keep a null as null across the Parcel.
         */
        private String countryCode;

        private String country;

        private String adminArea;

        private String subAdminArea;

        private String tertiaryAdminArea;

        private String city;

        private String cityId;

        private String locality;

        private String subLocality;

        private String thoroughfare;

        private String streetNumber;

        private String postalCode;

        private String adminCode;

        /**
         * Reads the thirteen strings in the order writeToParcel writes them. Every value has the
         * same type, so a swapped pair would not fail; it would silently put one field's value
         * into another.
         */
        public GeoAddressDetail(Parcel in) {
            countryCode = in.readString();
            country = in.readString();
            adminArea = in.readString();
            subAdminArea = in.readString();
            tertiaryAdminArea = in.readString();
            city = in.readString();
            cityId = in.readString();
            locality = in.readString();
            subLocality = in.readString();
            thoroughfare = in.readString();
            streetNumber = in.readString();
            postalCode = in.readString();
            adminCode = in.readString();
        }

        /**
         * The flags are not passed on anywhere, because this type writes only strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(countryCode);
            dest.writeString(country);
            dest.writeString(adminArea);
            dest.writeString(subAdminArea);
            dest.writeString(tertiaryAdminArea);
            dest.writeString(city);
            dest.writeString(cityId);
            dest.writeString(locality);
            dest.writeString(subLocality);
            dest.writeString(thoroughfare);
            dest.writeString(streetNumber);
            dest.writeString(postalCode);
            dest.writeString(adminCode);
        }

        /**
         * Returns 0 because the address holds only strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getAdminArea() {
            return adminArea;
        }

        public String getAdminCode() {
            return adminCode;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getLocality() {
            return locality;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getStreetNumber() {
            return streetNumber;
        }

        public String getSubAdminArea() {
            return subAdminArea;
        }

        public String getSubLocality() {
            return subLocality;
        }

        public String getTertiaryAdminArea() {
            return tertiaryAdminArea;
        }

        public String getThoroughfare() {
            return thoroughfare;
        }

        public void setAdminArea(String adminArea) {
            this.adminArea = adminArea;
        }

        public void setAdminCode(String adminCode) {
            this.adminCode = adminCode;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setStreetNumber(String streetNumber) {
            this.streetNumber = streetNumber;
        }

        public void setSubAdminArea(String subAdminArea) {
            this.subAdminArea = subAdminArea;
        }

        public void setSubLocality(String subLocality) {
            this.subLocality = subLocality;
        }

        public void setTertiaryAdminArea(String tertiaryAdminArea) {
            this.tertiaryAdminArea = tertiaryAdminArea;
        }

        public void setThoroughfare(String thoroughfare) {
            this.thoroughfare = thoroughfare;
        }
    }
}
