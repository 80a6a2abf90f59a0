/*
 * Queued by MapNaviHelper.changeRouteId when the target path is already cached. It switches back
 * to that path, then resumes the backup-route refresh and the current route that changeRouteId
 * paused.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;

final class ChangeBackOldPathTask extends CallbackTask {
    public final MapNaviHelper helper;

    public ChangeBackOldPathTask(MapNaviHelper mapNaviHelper, NaviRequest naviRequest) {
        super(naviRequest);
        this.helper = mapNaviHelper;
    }

    @Override
    public final boolean execute() {
        NaviLog.i("MapNaviHelper", "change back to an old path start");
        // Success needs both the context switch and track upload to be enabled. Otherwise the
        // failure callback is sent, but resuming and resetting changingRouteId to -1 still happen.
        boolean changedBack = NaviContext.getInstance().changeBackOldPath() && MapNaviHelper.getController(this.helper).isTrackUploadEnabled();
        if (!changedBack) {
            CallbackManager.getInstance().sendCallback(CallbackId.CALLBACK_ID_ONCALBACKUPGUIDEFAIL);
        }
        MapNaviHelper.getController(this.helper).refreshBackupRoutes(NaviRoute.RESUME);
        MapNaviHelper.getController(this.helper).setCurrentRoute(NaviRoute.RESUME);
        NaviContext.getInstance().changingRouteId = -1;
        return changedBack;
    }
}
