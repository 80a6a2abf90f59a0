// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): one camera change,
// applied to the map at once (the stand-in draws no animation, so every form moves the camera straight to
// where the change leads).
package com.huawei.map.mapcore;

import com.huawei.map.MapController;
import com.huawei.map.mapapi.CameraUpdate;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.utils.MapImpl;

import java.util.List;

public class CameraCommand {
    private final CameraUpdate update;

    public CameraCommand(CameraUpdate update) {
        this.update = update;
    }

    /**
     * Where the camera goes from current.
     */
    protected CameraPosition next(CameraPosition current) {
        return update.apply(current);
    }

    public void apply(MapImpl map) {
        MapController controller = map.getMapController();
        if (controller != null) {
            controller.moveCamera(next(map.getCameraPosition()));
        }
    }

    public void animate(MapImpl map, int duration) {
        apply(map);
    }

    public void fly(MapImpl map, int duration) {
        apply(map);
    }

    public void animateWithMarker(MapImpl map, int duration, int markerId) {
        apply(map);
    }

    public void animateWithNaviline(MapImpl map, int duration, int markerId, int naviLineId, int tag) {
        apply(map);
    }

    public void animateAlongPath(MapImpl map, int duration, int markerId, List<Point2D> path) {
        apply(map);
    }
}
