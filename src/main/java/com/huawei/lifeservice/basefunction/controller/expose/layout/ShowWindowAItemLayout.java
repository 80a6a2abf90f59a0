/*
 * Reports exposure of a show-window item on the home tab, using a Material plus a src value the
 * caller supplies. Callers set src through setSrc, and buildSession reads it only at the moment a
 * session is built. A session built before setSrc therefore carries whatever src held then, or
 * null if it was never set. onExposure accepts only the home tab scene and skips a null material.
 * It then tags the view and reuses or rebuilds the EventAnalysis session for this view before
 * exposing it.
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
 * 橱窗首页tab中的项布局
 */
public class ShowWindowAItemLayout extends BaseExposureLayout<Material> {
    /**
     * Holds the same string as ShowWindowItemLayout's TAG, so log lines and exposure id suffixes
     * from both classes look alike.
     */
    private static final String TAG = "ShowWindowItemLayout";

    /**
     * Caller-set report value, read by buildSession and passed to createWithPage.
     */
    public String src;

    public String st;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ShowWindowAItemLayout(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     */
    public ShowWindowAItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyleAttr 默认属性
     */
    public ShowWindowAItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "ShowWindowAItemLayout---exposure");
        // Only the home tab scene is accepted; null or any other scene returns without tagging.
        if(!"home_tab_fragment_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // 以曝光唯一标识作为tag
        setTag(-16777216, info.getPubId() + info.getNitemId() + TAG);
        // The held session is kept unless a refresh is needed, in which case it is rebuilt from
        // this material and the current src.
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if(ExposureUtils.needsSessionRefresh(this, type)) {
            session = buildSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debugObject(TAG, "ShowWindowAItemLayout---exposure--end");
    }

    /**
     * Direct callers passing null get a simple session; otherwise the monitors, the literal "3"
     * and the current src go to createWithPage.
     */
    public final ExposureSession buildSession(Material info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        return ExposureSession
            .createWithPage("three", "APSItemExpo", info.getMonitors(), null, "3",
                getSrc(), null, this);
    }

    /**
     * 设置上报需要的src
     *
     * @param src 上报参数
     */
    public void setSrc(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }

    /**
     * 设置上报需要的st
     *
     * @param st 上报参数
     */
    public void setSt(String st) {
        this.st = st;
    }

    public String getSt() {
        return st;
    }
}
