/*
 * Reports exposure of a service card in a staggered feed on the home tab, using a Material.
 * onExposure accepts only the home tab scene, skips a null material and tags the view with pub id,
 * item id and TAG. It then takes this view's session from EventAnalysis, rebuilding it when
 * ExposureUtils says a refresh is needed, and calls expose. A rebuilt session carries the monitors
 * and a pub-button external made from the material's pub id.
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
 * 瀑布流服务卡片
 */
public class StaggeredServiceCardLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "StaggeredServiceCardLayout";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public StaggeredServiceCardLayout(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public StaggeredServiceCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param attrs    属性集合
     * @param defStyle 默认属性
     */
    public StaggeredServiceCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "StaggeredServiceCardLayout---exposure");
        // Null or any scene other than the home tab returns without logging.
        if(!"home_tab_fragment_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // 以曝光唯一标识作为tag
        setTag(-16777216, info.getPubId() + info.getNitemId() + TAG);
        // Reuse the held session unless this event type needs a refresh, then rebuild from this
        // material.
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if(ExposureUtils.needsSessionRefresh(this, type)) {
            session = buildSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debugObject(TAG, "StaggeredServiceCardLayout---exposure--end");
    }

    /**
     * A null material, possible only from a direct caller, yields a simple session.
     */
    public final ExposureSession buildSession(Material info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        // The fourth argument is null; the fifth is the external object PublicServiceUtil builds
        // from the pub id.
        return ExposureSession.createWithMonitors("one", "APSItemExpo", info.getMonitors(),
            null, PublicServiceUtil.createPubButtonExternal(info.getPubId()), this);
    }
}
