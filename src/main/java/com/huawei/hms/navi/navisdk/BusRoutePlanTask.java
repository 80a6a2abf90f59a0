/*
 * Queued task that asks the navigation controller for a bus route plan using the given request
 * when the dispatcher runs it.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.busnavirequest.BusCqlRequest;
import com.huawei.navi.navibase.common.log.NaviLog;

public final class BusRoutePlanTask extends CallbackTask {
    public final MapNaviHelper helper;
    public final BusCqlRequest request;

    public BusRoutePlanTask(MapNaviHelper mapNaviHelper, NaviRequest naviRequest, BusCqlRequest busCqlRequest) {
        super(naviRequest);
        this.helper = mapNaviHelper;
        this.request = busCqlRequest;
    }

    @Override
    public final boolean execute() {
        NaviLog.i("MapNaviHelper", "calculateBusDriveRoute start");
        // The controller's return value is dropped, so execute returns true once the request has
        // been issued.
        MapNaviHelper.getController(this.helper).requestRoute(NaviRequest.BUS_ROUTE_PLAN, this.request);
        return true;
    }
}
