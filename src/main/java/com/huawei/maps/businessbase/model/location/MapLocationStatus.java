package com.huawei.maps.businessbase.model.location;

/**
 * State of the my-location button and marker: located (plain or following the camera), following the
 * compass heading (plain or highlighted), or no location.
 */
public enum MapLocationStatus {
    DEFAULT,

    DEFAULT_HIGHLIGHT,

    COMPASS,

    COMPASS_HIGHLIGHT,

    ERROR
}
