/*
 * Reports exposure of a single material card on the home tab. onExposure filters by scene, tags
 * the view with an identity string, and then either reuses the session EventAnalysis holds for
 * this view or builds a fresh one before handing it to EventAnalysis.expose. A new session is
 * built only when ExposureUtils.needsSessionRefresh asks for one.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.utils.ExposureUtils;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.skytone.framework.log.Logger;

public class TodayWealCardLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "TodayWealCardLayout";

    public TodayWealCardLayout(Context context) {
        super(context);
    }

    public TodayWealCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TodayWealCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debug(TAG, "TodayWealCardLayout---exposure");
        // Any scene other than the home tab is ignored, so nothing is tagged or exposed.
        if (!"home_tab_fragment_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // The tag under key -16777216 joins pubId, nitemId and TAG, e.g. "p1" + "n7" gives
        // "p1n7TodayWealCardLayout".
        setTag(-16777216, info.getPubId() + info.getNitemId() + TAG);
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if (ExposureUtils.needsSessionRefresh(this, type)) {
            session = buildItemSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debug(TAG, "TodayWealCardLayout---exposure--end");
    }

    /**
     * Builds a monitor-based session of kind "one" for event "APSItemExpo" with no external data.
     * A null material yields a simple session instead.
     */
    public final ExposureSession buildItemSession(Material finfo) {
        if (finfo == null) {
            return ExposureSession.createSimple(this);
        }
        return ExposureSession.createWithMonitors("one",
                "APSItemExpo", finfo.getMonitors(), null, null, this);
    }
}
