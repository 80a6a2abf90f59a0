/*
 * Queued task that starts a cruise calculation on the controller with the given routing parameters
 * and returns the controller's requestRoute result.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.RoutingRequestParam;
import com.huawei.navi.navibase.common.log.NaviLog;

public final class CruiseTask extends CallbackTask {
    public final MapNaviHelper helper;
    public final RoutingRequestParam param;

    public CruiseTask(MapNaviHelper mapNaviHelper, NaviRequest naviRequest, RoutingRequestParam routingRequestParam) {
        super(naviRequest);
        this.helper = mapNaviHelper;
        this.param = routingRequestParam;
    }

    @Override
    public final boolean execute() {
        NaviLog.i("MapNaviHelper", "startCruise start");
        // The controller is fetched through the helper when the task runs, not when it is queued.
        return MapNaviHelper.getController(this.helper).requestRoute(NaviRequest.DRIVING_CRUISE_CALC_REQUEST, this.param);
    }
}
