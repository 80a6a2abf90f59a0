/*
 * Reports item-level exposure of a material on the attention sub-tab or the home tab. It filters
 * the scene, tags the view, and keeps the session EventAnalysis holds unless
 * ExposureUtils.needsSessionRefresh asks for a new one, then exposes. Its sessions also carry
 * whatever external data was set through setExternal.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.utils.ExposureUtils;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.skytone.framework.log.Logger;

public class TopPicksPubItemLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "TopPicksPubItemLayout";
    /**
     * Optional external report data; when it is null, sessions are built without it.
     */
    public ReportMiddlePlatformEntity.External external;

    public ReportMiddlePlatformEntity.External getExternal() {
        return external;
    }

    public void setExternal(ReportMiddlePlatformEntity.External external) {
        this.external = external;
    }

    public TopPicksPubItemLayout(Context context) {
        super(context);
    }

    public TopPicksPubItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopPicksPubItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debug(TAG, "TopPicksPubItemLayout---exposure");
        if (!"attention_sub_tab_fragment_exposure_scene".equals(scene)
                && !"home_tab_fragment_exposure_scene".equals(scene)) {
            return;
        }
        // A null material stops here, so buildItemSession is never called with null from this
        // path.
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // Same tag scheme as the home-tab card: pubId + nitemId + TAG.
        setTag(-16777216, info.getPubId() + info.getNitemId() + TAG);
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if (ExposureUtils.needsSessionRefresh(this, type)) {
            session = buildItemSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debug(TAG, "TopPicksPubItemLayout---exposure--end");
    }

    /**
     * Uses kind "one" and event "APSItemExpo", with monitors from the material plus the external
     * value as it stands when the session is built.
     */
    public final ExposureSession buildItemSession(Material info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        return ExposureSession.createWithMonitors("one",
                "APSItemExpo", info.getMonitors(), null, getExternal(), this);
    }
}
