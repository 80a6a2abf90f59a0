/*
 * Works out whether location may be used and, when permission is granted, starts location setup,
 * reporting the permission status paired with a location bean. start5 returns UNKNOWN at once in
 * basic-server mode; otherwise it hands the args to the Task base's submit, and execute chains on
 * CheckLocationCondition and maps its status. The bean in the pair is null on every path here, so
 * callers learn only the status; location setup happens as a side effect of
 * GeoLocationManager.initLocation.
 */
package com.huawei.lives.component;

import android.util.Pair;

import com.huawei.lifeservice.basefunction.controller.location.GeoLocationManager;
import com.huawei.lifeservice.basefunction.controller.location.LocationInfoBean;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * 定位管理类
 */
public final class GetLocation extends Task<Pair<PermissionManager.Status, LocationInfoBean>, GetLocationArgs> {
    public static final GetLocation INSTANCE = new GetLocation();

    private static final String TAG = "GetLocation";

    public static GetLocation getInstance() {
        return INSTANCE;
    }

    public Promise<Pair<PermissionManager.Status, LocationInfoBean>> start5(GetLocationArgs args) {
        Logger.info(TAG, "start()");
        if (VisitManager.getInstance().isBaseServer()) {
            Logger.info(TAG, "current is basic model");
            // In basic mode neither CheckLocationCondition nor the location manager is reached.
            return Promise.completed(new Pair<>(PermissionManager.Status.UNKNOWN, (LocationInfoBean) null));
        }
        return super.submit(args);
    }

    @Override
    public Promise<Pair<PermissionManager.Status, LocationInfoBean>> execute(GetLocationArgs args) {
        Logger.info(TAG, "run()");
        return CheckLocationCondition.getInstance().start(args)
            .thenPromise(new Function<Promise.Result<PermissionManager.Status>,
                Promise<Pair<PermissionManager.Status, LocationInfoBean>>>() {
                @Override
                public Promise<Pair<PermissionManager.Status, LocationInfoBean>> apply(
                    Promise.Result<PermissionManager.Status> result) {
                    // A null Result is passed on as a null status instead of failing.
                    PermissionManager.Status status = result != null ? result.getResult() : null;
                    Logger.info(TAG, "run(), PermissionManager.Status:" + status);
                    if (status == PermissionManager.Status.GRANTED) {
                        // Location setup runs only for GRANTED; every other status, including
                        // null, is returned as it came.
                        GeoLocationManager.getInstance().initLocation(ContextUtils.getAppContext(), TAG);
                        Promise<Pair<PermissionManager.Status, LocationInfoBean>> promise = new Promise<>();
                        promise.complete(0, new Pair<>(PermissionManager.Status.GRANTED, (LocationInfoBean) null));
                        return promise;
                    }
                    return Promise.completed(new Pair<>(status, (LocationInfoBean) null));
                }
            });
    }
}
