/*
 * Reports exposure of one recommended item inside a today-pick card on the home tab, using a
 * Material. It extends BaseConstraintExposureLayout instead of BaseExposureLayout like the other
 * layouts here. onExposure accepts only the home tab scene and skips a null material. It builds an
 * id from the unique id, pub id and TAG, logs it and stores it as the view tag. It then reuses or
 * rebuilds the EventAnalysis session and exposes it with the material's monitors.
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
 * 今日精选中单个推荐
 */
public class TodayPickCardItemLayout extends BaseConstraintExposureLayout<Material> {
    private static final String TAG = "TodayPickCardItemLayout";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public TodayPickCardItemLayout(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    public TodayPickCardItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性集合
     * @param defStyleAttr 默认属性
     */
    public TodayPickCardItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "TodayPickCardItemLayout---exposure");
        // Any scene but the home tab, including null, ends the call without a log line.
        if (!"home_tab_fragment_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // The id uses getUniqueId instead of the item id used by most layouts here, followed by
        // pub id and TAG.
        String uniqueId = info.getUniqueId() + info.getPubId() + TAG;
        // The id is logged at debug level before being stored, so a mismatch in exposure records
        // can be traced to the id sent.
        Logger.debugObject(TAG, "exposure uniqueId : " + uniqueId);
        // 以曝光唯一标识作为tag
        setTag(-16777216, uniqueId);
        // The held session is kept unless this event type needs a refresh, then rebuilt from this
        // material.
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if (ExposureUtils.needsSessionRefresh(this, type)) {
            session = buildSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debugObject(TAG, "TodayPickCardItemLayout---exposure--end");
    }

    /**
     * A null material from a direct caller yields a simple session; otherwise only the monitors
     * are attached, with the fourth and fifth arguments null.
     */
    public final ExposureSession buildSession(Material info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        return ExposureSession.createWithMonitors("one", "APSItemExpo", info.getMonitors(),
                null, null, this);
    }
}
