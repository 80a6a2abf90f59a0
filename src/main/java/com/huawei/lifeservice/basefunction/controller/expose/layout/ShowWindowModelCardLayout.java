/*
 * Reports exposure of a template card in the show window for the home tab, discover sub-tab and
 * attention sub-tab scenes, using a Material. onExposure drops other scenes and null materials. It
 * then tags the view with pub id, item id and TAG, fetches this view's session from EventAnalysis,
 * and rebuilds it through buildSession when ExposureUtils says so. It then calls expose with that
 * session.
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
 * 橱窗中的模板卡片
 */
public class ShowWindowModelCardLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "ShowWindowModelCardLayout";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ShowWindowModelCardLayout(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     */
    public ShowWindowModelCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyleAttr 默认属性
     */
    public ShowWindowModelCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "ShowWindowModelCardLayout---exposure");
        // Null or any scene outside the three literals returns silently, unlike the null-material
        // case, which logs a warning.
        if (!"home_tab_fragment_exposure_scene".equals(scene) && !"discover_sub_tab_fragment_exposure_scene".equals(scene)
            && !"attention_sub_tab_fragment_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // 以曝光唯一标识作为tag
        setTag(-16777216, info.getPubId() + info.getNitemId() + TAG);
        // The held session is kept unless a refresh is needed for this event type.
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if (ExposureUtils.needsSessionRefresh(this, type)) {
            session = buildSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debugObject(TAG, "ShowWindowModelCardLayout---exposure--end");
    }

    /**
     * A null material, possible only from a direct caller, yields a simple session.
     */
    public final ExposureSession buildSession(Material info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        // Only the monitors are attached; the fourth and fifth arguments are null, unlike layouts
        // here that pass a pub-button external.
        return ExposureSession
            .createWithMonitors("one", "APSItemExpo", info.getMonitors(), null, null, this);
    }
}
