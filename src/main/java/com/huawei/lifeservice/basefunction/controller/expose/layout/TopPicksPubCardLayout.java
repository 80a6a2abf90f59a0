/*
 * Reports card-level exposure for the attention sub-tab and the home tab. Callers must set params
 * and external before exposure, because onExposure returns early when either is null. Otherwise it
 * builds a "two"/"APSCardExpo" map-based session from them whenever
 * ExposureUtils.needsSessionRefresh asks for a new one. In every other case it reuses the session
 * EventAnalysis already holds for this view.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.utils.ExposureUtils;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.skytone.framework.log.Logger;

import java.util.Map;

public class TopPicksPubCardLayout extends BaseExposureLayout<Card> {
    private static final String TAG = "TopPicksPubCardLayout";
    /**
     * Extra report data passed into the session. It is public, so it can be set directly or
     * through setExternal.
     */
    public ReportMiddlePlatformEntity.External external;
    /**
     * Key-value parameters for the map-based session; while this is null, no exposure is reported
     * at all.
     */
    public Map<String, String> params;

    public ReportMiddlePlatformEntity.External getExternal() {
        return external;
    }

    public void setExternal(ReportMiddlePlatformEntity.External external) {
        this.external = external;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public TopPicksPubCardLayout(Context context) {
        super(context);
    }

    public TopPicksPubCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopPicksPubCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Falls back to a simple session when params or external is missing.
     */
    private ExposureSession getSession() {
        if (getParams() == null || getExternal() == null) {
            return ExposureSession.createSimple(this);
        }
        return ExposureSession.createWithMap("two",
                "APSCardExpo", getParams(), getExternal(), this);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Card info) {
        Logger.debug(TAG, "TopPicksPubCardLayout---exposure");
        if (!"attention_sub_tab_fragment_exposure_scene".equals(scene)
                && !"home_tab_fragment_exposure_scene".equals(scene)) {
            return;
        }
        // This gate checks params and external rather than info, so both setters must have run
        // before any exposure is reported.
        if (getParams() == null || getExternal() == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // The view tag joins cardId, apsTraceId and TAG, so the same card bound again to this view
        // gets the same tag.
        setTag(-16777216, info.getCardId() + info.getApsTraceId() + TAG);
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if (ExposureUtils.needsSessionRefresh(this, type)) {
            session = getSession();
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debug(TAG, "TopPicksPubCardLayout---exposure--end");
    }
}
