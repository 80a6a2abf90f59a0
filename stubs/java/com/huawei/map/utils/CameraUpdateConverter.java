// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): turns the app's camera
// update into the command the map applies.
package com.huawei.map.utils;

import com.huawei.map.mapapi.CameraUpdate;
import com.huawei.map.mapcore.CameraCommand;

public final class CameraUpdateConverter {
    private CameraUpdateConverter() {
    }

    public static CameraCommand convert(CameraUpdate update) {
        return update == null ? null : new CameraCommand(update);
    }
}
