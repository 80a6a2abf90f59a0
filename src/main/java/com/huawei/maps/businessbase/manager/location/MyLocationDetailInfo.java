/*
 * Holds details of the current location (coordinates, fix time, site name and address, city,
 * district) in observable fields that start as null, 0 or empty strings. Getters read the field's
 * current value, and setters post new values to the field.
 */
package com.huawei.maps.businessbase.manager.location;

import androidx.lifecycle.MutableLiveData;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;

public class MyLocationDetailInfo {
    /**
     * Starts as null, so getLatLng returns null until a position has been posted.
     */
    public MapMutableLiveData<LatLng> latLng = new MapMutableLiveData<>(null);

    public MapMutableLiveData<Long> timestamp = new MapMutableLiveData<>(0L);

    public MutableLiveData<String> siteName = new MutableLiveData<>("");

    public MutableLiveData<String> siteAddress = new MutableLiveData<>("");

    public MapMutableLiveData<String> city = new MapMutableLiveData<>("");

    public MapMutableLiveData<String> district = new MapMutableLiveData<>("");

    /**
     * Returns the city field itself rather than its value, so a caller can observe city changes.
     */
    public MutableLiveData<String> getCityLiveData() {
        return city;
    }

    public String getCity() {
        return city.getValue();
    }

    public String getDistrict() {
        return district.getValue();
    }

    public String getSiteName() {
        return siteName.getValue();
    }

    public LatLng getLatLng() {
        return latLng.getValue();
    }

    public Long getTimestamp() {
        return timestamp.getValue();
    }

    public void setCity(String city) {
        this.city.postValue(city);
    }

    public void setDistrict(String district) {
        this.district.postValue(district);
    }

    /**
     * postValue on a MutableLiveData applies the value later on the main thread, so calling
     * getSiteName right after this may still return the old name. It also means the setter can be
     * called from a background thread.
     */
    public void setSiteName(String siteName) {
        this.siteName.postValue(siteName);
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress.postValue(siteAddress);
    }

    public void setLatLng(LatLng latLng) {
        this.latLng.postValue(latLng);
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp.postValue(timestamp);
    }
}
