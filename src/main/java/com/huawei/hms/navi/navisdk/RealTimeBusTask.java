/*
 * Queued task that asks the controller for real-time transit information with the given request
 * when the dispatcher runs it.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.RealTimeTransitRequest;
import com.huawei.navi.navibase.common.log.NaviLog;

public final class RealTimeBusTask extends CallbackTask {
    public final MapNaviHelper helper;
    public final RealTimeTransitRequest request;

    public RealTimeBusTask(MapNaviHelper mapNaviHelper, NaviRequest naviRequest, RealTimeTransitRequest realTimeTransitRequest) {
        super(naviRequest);
        this.helper = mapNaviHelper;
        this.request = realTimeTransitRequest;
    }

    @Override
    public final boolean execute() {
        NaviLog.i("MapNaviHelper", "calculateRealTimeBusInfo start");
        // The controller's return value is dropped, so execute returns true once the request has
        // been issued, regardless of its outcome.
        MapNaviHelper.getController(this.helper).requestRoute(NaviRequest.BUS_REALTIME_TRANSIT, this.request);
        return true;
    }
}
