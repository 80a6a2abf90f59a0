/*
 * Queued task that asks the controller to compute cycling guidance, passing null as the parameter
 * and returning the controller's result.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;

public final class CyclingGuideTask extends CallbackTask {
    public final MapNaviHelper helper;

    public CyclingGuideTask(MapNaviHelper mapNaviHelper, NaviRequest naviRequest) {
        super(naviRequest);
        this.helper = mapNaviHelper;
    }

    @Override
    public final boolean execute() {
        NaviLog.i("MapNaviHelper", "calculateCyclingGuide start");
        return MapNaviHelper.getController(this.helper).requestRoute(NaviRequest.CYCLING_GUIDE_CALC_REQUEST, null);
    }
}
