/*
 * Reports exposure of one Material item inside the recommended-service dialog, and only in that
 * dialog's scene. It follows the same path as the other layouts: check the scene and the data, tag
 * the view, pick a new or the existing session, and hand both to EventAnalysis.expose.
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

/**
 * 置顶弹框卡片item汇报
 *
 */
public class DialogCardItemLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "DialogCardItemLayout";

    public DialogCardItemLayout(Context context) {
        super(context);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "DialogCardItemLayout---exposure");
        if (!"recommend_service_dialog_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // The tag joins item id, pub id, city id and nitem id before TAG, a longer key than the
        // card layouts use. Items that share a pub id but differ in item or city therefore get
        // distinct tags.
        setTag(-16777216,
                info.getItemId() + info.getPubId() + info.getCityId() + info.getNitemId() + TAG);
        ExposureSession lastSession = EventAnalysis.getInstance().getSession(this);
        ExposureSession exposureSession = ExposureUtils.needsSessionRefresh(this, type)
                ? buildSession(info) : lastSession;
        EventAnalysis.getInstance().expose(this, type, exposureSession);
        Logger.debugObject(TAG, "DialogCardItemLayout---exposure--end");
    }

    /**
     * Same session shape as CommonCardLayout: a monitored session built from the material's
     * monitors with no external data, and a simple session when info is null.
     */
    public final ExposureSession buildSession(Material info) {
        return info == null ? ExposureSession.createSimple(this) :
                ExposureSession.createWithMonitors("one", "APSItemExpo", info.getMonitors(),
                        null, null, this);
    }

    public DialogCardItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogCardItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
