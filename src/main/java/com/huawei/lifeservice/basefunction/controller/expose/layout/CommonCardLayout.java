/*
 * Reports exposure of a Material card in the home, attention, discover and sign-prize scenes.
 * onExposure filters the scene and stamps the view with an identifying tag. It then asks
 * EventAnalysis to expose the view, using either a fresh session from buildSession or the one
 * EventAnalysis already holds for this view, as ExposureUtils.needsSessionRefresh decides.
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

public class CommonCardLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "CommonCardLayout";

    public CommonCardLayout(Context context) {
        super(context);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "CommonCardLayout---exposure");
        // A scene outside these four is ignored silently, so a new screen needs its scene string
        // added here.
        if (!"home_tab_fragment_exposure_scene".equals(scene)
                && !"attention_sub_tab_fragment_exposure_scene".equals(scene)
                && !"discover_sub_tab_fragment_exposure_scene".equals(scene)
                && !"sign_prize_activity_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // The tag joins pub id, nitem id and TAG; for example, string ids p1 and n2 give
        // "p1n2CommonCardLayout", stored under the same fixed key every layout here uses.
        setTag(-16777216, info.getPubId() + info.getNitemId() + TAG);
        ExposureSession lastSession = EventAnalysis.getInstance().getSession(this);
        ExposureSession exposureSession = ExposureUtils.needsSessionRefresh(this, type)
                ? buildSession(info) : lastSession;
        EventAnalysis.getInstance().expose(this, type, exposureSession);

        Logger.debugObject(TAG, "CommonCardLayout---exposure--end");
    }

    /**
     * A null info yields a plain session; otherwise the material's monitors go into a monitored
     * session with no extra external data.
     */
    public final ExposureSession buildSession(Material info) {
        return info == null ? ExposureSession.createSimple(this) :
                ExposureSession.createWithMonitors("one", "APSItemExpo", info.getMonitors(),
                        null, null, this);
    }

    public CommonCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
