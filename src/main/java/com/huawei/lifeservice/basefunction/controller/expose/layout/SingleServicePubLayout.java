/*
 * Reports exposure of a single-service pub block for the attention sub-tab, discover sub-tab and
 * sign prize activity scenes, using a Material. onExposure filters the scene and skips a null
 * material. It then tags the view with an id that includes this view's hashCode, so the same
 * material in two views generally gets different ids. It then reuses or rebuilds the EventAnalysis
 * session and exposes it. A rebuilt session carries the monitors and a pub-button external made
 * from the pub id.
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
 * 单服务公告布局
 */
public class SingleServicePubLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "SingleServicePubLayout";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public SingleServicePubLayout(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public SingleServicePubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyleAttr 默认属性
     */
    public SingleServicePubLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "SingleServicePubLayout---exposure");
        // The three scene literals are each checked with equals on the literal, so a null scene is
        // simply rejected.
        if (!"attention_sub_tab_fragment_exposure_scene".equals(scene) && !"discover_sub_tab_fragment_exposure_scene"
            .equals(scene) && !"sign_prize_activity_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // 以曝光唯一标识作为tag
        setTag(-16777216, info.getPubId() + info.getNitemId() + info.getItemId()
            + hashCode() + TAG);
        // The held session is reused unless this event type needs a refresh, in which case it is
        // rebuilt from this material.
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if (ExposureUtils.needsSessionRefresh(this, type)) {
            session = buildSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debugObject(TAG, "SingleServicePubLayout---exposure---end");
    }

    /**
     * Direct callers passing null get a simple session; onExposure never passes null here.
     */
    public final ExposureSession buildSession(Material info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        // The external object comes from PublicServiceUtil for the pub id, with the fourth
        // argument null.
        return ExposureSession.createWithMonitors("one", "APSItemExpo", info.getMonitors(),
            null, PublicServiceUtil.createPubButtonExternal(info.getPubId()), this);
    }
}
