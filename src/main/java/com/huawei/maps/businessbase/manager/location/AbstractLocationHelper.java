package com.huawei.maps.businessbase.manager.location;

import com.huawei.maps.businessbase.model.location.MapLocationStatus;

public abstract class AbstractLocationHelper {
    public static AbstractLocationHelper instance;

    /**
     * Throws a RuntimeException instead of returning null until setInstance has stored an
     * implementation.
     */
    public static AbstractLocationHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("have you call setInstance?");
        }
        return instance;
    }

    public void setInstance(AbstractLocationHelper helper){
        instance = helper;
    }

    public abstract void reset();

    public abstract void requestLocation(String source, int type);

    public abstract MapLocationStatus getLocationStatus();

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void startLocation() {
    }

    public abstract void stopLocation();

    public abstract boolean isLocationActive();

    /**
     * Leaves the follow and compass modes of the location button: the map stops tracking the own
     * location (a POI was selected or the camera is moved elsewhere).
     */
    public abstract void cancelLocationMode();

    /**
     * Stops the camera from following location updates, so that a camera move of the caller is not
     * taken back by the next fix.
     */
    public abstract void stopCameraAnimation();
}
