/*
 * Reports exposure of a service item on the more-service page. onExposure gates on that page's
 * scene and a non-null Material, tags the view, and exposes it through EventAnalysis. A rebuilt
 * session adds an External, built from the pub id, that carries this item's position as its floor.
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
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.skytone.framework.log.Logger;

/**
 * 更多服务页面服务item汇报
 *
 */
public class MoreServiceItemLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "MoreServiceItemLayout";

    /**
     * List position, set by setPosition and 0 by default. It must be set before an exposure
     * triggers a new session, or the floor is reported as 0.
     */
    public int position;

    public MoreServiceItemLayout(Context context) {
        super(context);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "MoreServiceItemLayout---exposure");
        if (!"more_service_activity_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        setTag(-16777216, info.getPubId() + info.getNitemId() + TAG);
        ExposureSession lastSession = EventAnalysis.getInstance().getSession(this);
        ExposureSession exposureSession = ExposureUtils.needsSessionRefresh(this, type)
                ? buildSession(info) : lastSession;
        EventAnalysis.getInstance().expose(this, type, exposureSession);
        Logger.debugObject(TAG, "MoreServiceItemLayout---exposure--end");
    }

    public final ExposureSession buildSession(Material info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        // When createPubButtonExternal returns null, no floor is set and the session is created
        // with a null external.
        ReportMiddlePlatformEntity.External external = PublicServiceUtil.createPubButtonExternal(info.getPubId());
        if (external != null) {
            // For example, after setPosition(3) the floor recorded on the external is 3.
            external.setFloor(getmPostion());
        }
        return ExposureSession.createWithMonitors("one", "APSItemExpo", info.getMonitors(),
                null, external, this);
    }

    public MoreServiceItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreServiceItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read by buildSession to fill the floor value.
     */
    public int getmPostion() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
