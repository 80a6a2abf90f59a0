/*
 * Queued task that asks the controller to compute walking guidance, passing null as the parameter
 * and returning the controller's result.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;

public final class WalkingGuideTask extends CallbackTask {
    public final MapNaviHelper helper;

    public WalkingGuideTask(MapNaviHelper mapNaviHelper, NaviRequest naviRequest) {
        super(naviRequest);
        this.helper = mapNaviHelper;
    }

    @Override
    public final boolean execute() {
        NaviLog.i("MapNaviHelper", "calculateWalkGuide start");
        return MapNaviHelper.getController(this.helper).requestRoute(NaviRequest.WALKING_GUIDE_CALC_REQUEST, null);
    }
}
