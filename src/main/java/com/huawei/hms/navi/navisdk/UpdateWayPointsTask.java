/*
 * Queued task that sends updated waypoints to the controller with the given routing parameters and
 * returns the controller's result.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.RoutingRequestParam;
import com.huawei.navi.navibase.common.log.NaviLog;

public final class UpdateWayPointsTask extends CallbackTask {
    public final MapNaviHelper helper;
    public final RoutingRequestParam param;

    public UpdateWayPointsTask(MapNaviHelper mapNaviHelper, NaviRequest naviRequest, RoutingRequestParam routingRequestParam) {
        super(naviRequest);
        this.helper = mapNaviHelper;
        this.param = routingRequestParam;
    }

    @Override
    public final boolean execute() {
        NaviLog.i("MapNaviHelper", "startCruise start");
        // The controller is read from the helper at run time, so it reflects the helper's current
        // engine.
        return MapNaviHelper.getController(this.helper).requestRoute(NaviRequest.UPDATE_WAYPOINTS_REQUEST, this.param);
    }
}
