package com.huawei.maps.businessbase.model.location;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.huawei.map.mapapi.model.LatLng;

/**
 * What the my-location marker shows: the last position and its accuracy radius (metres), the heading
 * in degrees (-99999 until a heading is known), whether the heading came from GPS, whether a place
 * detail is shown for the position, and the location button state.
 * The options are their own live data: the value is always this object, and a change of position,
 * heading, detail flag or status posts it again to the observers (the marker refresh).
 */
public class MapLocationMarkerOptions extends MutableLiveData<MapLocationMarkerOptions> {
    private static final float LOCATION_DEGREES_DEF = -99999f;

    private LatLng latLng;

    private float accuracy;

    private float locationDegrees = LOCATION_DEGREES_DEF;

    private boolean isFromGps;

    private boolean isLocationDetailShow;

    private MapLocationStatus mapLocationStatus = MapLocationStatus.DEFAULT;

    /**
     * Takes position and accuracy from the location; a null location leaves both unchanged.
     */
    public void setLocation(Location location) {
        if (location == null) {
            return;
        }
        latLng = new LatLng(location.getLatitude(), location.getLongitude());
        accuracy = location.getAccuracy();
        postValue(this);
    }

    @Override
    public MapLocationMarkerOptions getValue() {
        return this;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getLocationDegrees() {
        return locationDegrees;
    }

    public void setLocationDegrees(float locationDegrees) {
        this.locationDegrees = locationDegrees;
        postValue(this);
    }

    public boolean isFromGps() {
        return isFromGps;
    }

    public void setFromGps(boolean fromGps) {
        isFromGps = fromGps;
    }

    public boolean getLocationDetailShow() {
        return isLocationDetailShow;
    }

    public void setLocationDetailShow(boolean locationDetailShow) {
        isLocationDetailShow = locationDetailShow;
        postValue(this);
    }

    public MapLocationStatus getMapLocationStatus() {
        return mapLocationStatus;
    }

    public void setMapLocationStatus(MapLocationStatus mapLocationStatus) {
        this.mapLocationStatus = mapLocationStatus;
        postValue(this);
    }
}
