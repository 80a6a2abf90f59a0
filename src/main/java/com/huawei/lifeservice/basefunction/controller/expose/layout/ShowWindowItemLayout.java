/*
 * Reports exposure of a show-window item for three scenes: the home tab, the discover sub-tab and
 * the attention sub-tab. The item data is a Material. onExposure filters by scene and skips a null
 * material. It then tags the view with pub id, item id and TAG, and reuses the session
 * EventAnalysis holds for this view unless ExposureUtils calls for a rebuild. A rebuilt page
 * session uses the material's item id as text in place of a caller-set value.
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
 * 橱窗中的项布局
 */
public class ShowWindowItemLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "ShowWindowItemLayout";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ShowWindowItemLayout(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     */
    public ShowWindowItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyleAttr 默认属性
     */
    public ShowWindowItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "ShowWindowItemLayout---exposure");
        // A scene must match one of the three literals; null or any other value returns before the
        // tag or session is touched.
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
        // The held session is reused unless this event type needs a refresh, in which case
        // buildSession runs with this material.
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if (ExposureUtils.needsSessionRefresh(this, type)) {
            session = buildSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debugObject(TAG, "ShowWindowItemLayout---exposure--end");
    }

    /**
     * In createWithPage the item id fills the slot where ShowWindowAItemLayout passes src; for
     * example, item id 42 is sent as "42".
     */
    public final ExposureSession buildSession(Material info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        return ExposureSession
            .createWithPage("three", "APSItemExpo", info.getMonitors(), null, "3",
                Long.toString(info.getNitemId()), null, this);
    }
}
