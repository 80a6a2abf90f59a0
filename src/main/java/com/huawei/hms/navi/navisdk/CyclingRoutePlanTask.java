/*
 * Queued task that asks the controller for a cycling route plan with the given routing parameters
 * when the dispatcher runs it.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.RoutingRequestParam;
import com.huawei.navi.navibase.common.log.NaviLog;

public final class CyclingRoutePlanTask extends CallbackTask {
    public final MapNaviHelper helper;
    public final RoutingRequestParam param;

    public CyclingRoutePlanTask(MapNaviHelper mapNaviHelper, NaviRequest naviRequest, RoutingRequestParam routingRequestParam) {
        super(naviRequest);
        this.helper = mapNaviHelper;
        this.param = routingRequestParam;
    }

    @Override
    public final boolean execute() {
        NaviLog.i("MapNaviHelper", "calculateCycleRoute start");
        // The boolean from requestRoute becomes the task's own result, and the controller is read
        // from the helper at run time.
        return MapNaviHelper.getController(this.helper).requestRoute(NaviRequest.CYCLING_ROUTE_PLAN_REQUEST, this.param);
    }
}
