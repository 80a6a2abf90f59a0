/*
 * Holds a map CustomPoi together with the primary and secondary CustomPoiOptions passed in, plus a
 * string id built from System.nanoTime() at construction. The options and the id are final and
 * exposed both as fields and through getters, and poi is null until setPoi stores it.
 */
package com.huawei.petal.ride.travel.util;

import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.CustomPoiOptions;

/**
 * wrap custom poi
 *
 */
public class WrapCustomPoi {

    public final String id;

    public final CustomPoiOptions options;

    public final CustomPoiOptions secondaryOptions;

    public CustomPoi poi;

    public WrapCustomPoi(CustomPoiOptions options, CustomPoiOptions secondaryOptions) {
        this.id = String.valueOf(System.nanoTime());
        this.options = options;
        this.secondaryOptions = secondaryOptions;
    }

    public CustomPoi getPoi() {
        return poi;
    }

    public CustomPoiOptions getSecondaryOptions() {
        return secondaryOptions;
    }

    public String getId() {
        return id;
    }

    public CustomPoiOptions getOptions() {
        return options;
    }

    public void setPoi(CustomPoi poi) {
        this.poi = poi;
    }
}
