/*
 * FrameLayout counterpart of the constraint-based exposure base. Every constructor funnels into
 * the three-argument one, which registers the view with EventManager. The two-argument onExposure
 * passes the bound data on to the abstract three-argument version. Callers bind data through
 * setData before exposures are expected, because the subclasses here drop any call whose data is
 * null.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;

/**
 * 设置曝光回调数据BaseFrameLayout
 *
 */
public abstract class BaseExposureLayout<T> extends FrameLayout implements IEventExposure {
    public T data;

    public BaseExposureLayout(Context context) {
        this(context, null);
    }

    public BaseExposureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseExposureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventManager.getInstance().addListener(this);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type) {
        onExposure(scene, type, data);
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 曝光回调方法
     *
     * @param scene    场景标识
     * @param type     曝光类型
     * @param data     需要回调的数据
     */
    public abstract void onExposure(String scene, IEventExposure.EventType type, T data);
}
