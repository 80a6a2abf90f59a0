/*
 * ConstraintLayout base that turns a two-argument exposure callback into a typed one. Every
 * constructor chain ends in the three-argument constructor, which registers the view with the
 * EventManager singleton. When onExposure(scene, type) is called, it forwards the scene, the type
 * and whatever setData last stored. Subclasses supply the three-argument onExposure that does the
 * actual reporting.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;

/**
 * 设置曝光回调数据BaseConstraintLayout
 *
 */
public abstract class BaseConstraintExposureLayout<T> extends ConstraintLayout implements IEventExposure {
    /**
     * Holds the item to report and stays null until setData is called, so an exposure that arrives
     * earlier carries null to the subclass.
     */
    public T data;

    public BaseConstraintExposureLayout(Context context) {
        this(context, null);
    }

    public BaseConstraintExposureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseConstraintExposureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public abstract void onExposure(String scene, EventType type, T data);
}
