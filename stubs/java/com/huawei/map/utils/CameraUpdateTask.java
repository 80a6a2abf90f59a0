// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a camera change to a target,
// zoom, tilt and bearing; a null target or a NaN value keeps the camera's own.
package com.huawei.map.utils;

import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapcore.CameraCommand;

public class CameraUpdateTask extends CameraCommand {
    private final LatLng target;

    private final float zoom;

    private final float tilt;

    private final float bearing;

    public CameraUpdateTask(LatLng target, float zoom, float tilt, float bearing) {
        super(null);
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    protected CameraPosition next(CameraPosition current) {
        return new CameraPosition(target == null ? current.target : target, Float.isNaN(zoom) ? current.zoom : zoom,
            Float.isNaN(tilt) ? current.tilt : tilt, Float.isNaN(bearing) ? current.bearing : bearing);
    }
}
