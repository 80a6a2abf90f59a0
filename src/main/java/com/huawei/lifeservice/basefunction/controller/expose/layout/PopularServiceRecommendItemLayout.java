/*
 * Reports exposure of one service item inside a popular-service recommendation card, in the same
 * discover and category scenes as the card layout. onExposure checks the scene and the Material,
 * tags the view, and exposes it through EventAnalysis with a fresh or reused session.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.utils.ExposureUtils;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.skytone.framework.log.Logger;

/**
 * 热门服务推荐服务item汇报
 *
 */
public class PopularServiceRecommendItemLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "PopularServiceRecommendItemLayout";

    public PopularServiceRecommendItemLayout(Context context) {
        super(context);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "PopularServiceRecommendItemLayout---exposure");
        // Other scenes return before any tag or session work is done.
        if (!"discover_sub_tab_fragment_exposure_scene".equals(scene)
                && !"category_sub_tab_fragment_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // The tag has no position part, so the same pub id and nitem id shown in two places get
        // the same tag.
        setTag(-16777216, info.getPubId() + info.getNitemId() + TAG);
        ExposureSession lastSession = EventAnalysis.getInstance().getSession(this);
        ExposureSession exposureSession = ExposureUtils.needsSessionRefresh(this, type)
                ? buildSession(info) : lastSession;
        EventAnalysis.getInstance().expose(this, type, exposureSession);
        Logger.debugObject(TAG, "PopularServiceRecommendItemLayout---exposure--end");
    }

    /**
     * A fresh session is monitored, built from the material's monitors, and carries the External
     * that createPubButtonExternal builds from the pub id. Unlike in MoreServiceItemLayout, no
     * floor is added.
     */
    public final ExposureSession buildSession(Material info) {
        return info == null ? ExposureSession.createSimple(this) :
                ExposureSession.createWithMonitors("one", "APSItemExpo", info.getMonitors(),
                        null, PublicServiceUtil.createPubButtonExternal(info.getPubId()),
                        this);
    }

    public PopularServiceRecommendItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopularServiceRecommendItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
