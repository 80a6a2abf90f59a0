/*
 * Reports exposure of an item in a staggered recommendation feed for the order tab and home tab
 * scenes, using a Material. onExposure filters the scene and skips a null material. It then tags
 * the view and reuses or rebuilds the EventAnalysis session for this view before exposing it. When
 * a rebuild is needed, the material's service id decides the builder. One fixed service id gets
 * buildExternalSession, whose external object carries the title and price. Every other material
 * gets the plain monitor-only session from buildSession.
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
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 瀑布流推荐
 */
public class StaggeredRecommendItemLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "StaggeredRecommendItemLayout";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public StaggeredRecommendItemLayout(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public StaggeredRecommendItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param attrs    属性集合
     * @param defStyle 默认属性
     */
    public StaggeredRecommendItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "StaggeredRecommendItemLayout---exposure");
        // Only the order tab and home tab scenes pass; null or any other scene returns.
        if (!"order_tab_fragment_exposure_scene".equals(scene)
            && !"home_tab_fragment_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // 以曝光唯一标识作为tag
        setTag(-16777216, info.getPubId() + info.getNitemId() + TAG);
        // The held session survives unless this event type needs a refresh.
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if (ExposureUtils.needsSessionRefresh(this, type)) {
            // 指定服务的素材上报时附带标题和价格
            session = StringUtils.equalsSafe("Cy6sRgEct3arbm8", info.getSrvId()) ? buildExternalSession(info) : buildSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debugObject(TAG, "StaggeredRecommendItemLayout---exposure--end");
    }

    /**
     * A null material from a direct caller gives a simple session; otherwise only the monitors are
     * attached.
     */
    public final ExposureSession buildSession(Material info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        return ExposureSession.createWithMonitors("one", "APSItemExpo", info.getMonitors(),
            null, null, this);
    }

    /**
     * Builds the session for the fixed service id; reached from onExposure only when the service
     * id matches.
     */
    public final ExposureSession buildExternalSession(Material info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        // A new External is filled from this material each time, so title and price reflect the
        // material at build time.
        ReportMiddlePlatformEntity.External externalInfo = new ReportMiddlePlatformEntity.External();
        externalInfo.setIname(info.getTitle());
        externalInfo.setPrice(info.getPrice());

        // Same event name and monitors as buildSession; the difference is the external object in
        // the fifth argument.
        return ExposureSession
            .createWithMonitors("one", "APSItemExpo", info.getMonitors(), null, externalInfo, this);
    }
}
