/*
 * A view pager that forwards its scroll activity to the exposure EventManager under a scene key,
 * so listeners for that scene hear about scrolling, touch-dragging and coming to rest. The scene
 * and an on/off switch come from XML attributes and can be replaced by the two setters. The
 * page-change listener added in the constructor reads both fields on each callback, so changes
 * take effect at once. With the switch off, the default, nothing is dispatched.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiViewPager;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

/**
 * 封装曝光到viewpager，可使用该类直接代替com.huawei.lives.widget.emui.EmuiViewPager使用。
 */
public class BaseExposureViewPager extends EmuiViewPager {

    private String mScene;
    private boolean exposureSwitch;


    public BaseExposureViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BaseExposureViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseExposureViewPager);
        // Attribute index 1 is the switch, false when absent, and index 0 the scene, null when
        // absent.
        exposureSwitch = typedArray.getBoolean(1, false);
        mScene = typedArray.getString(0);
        typedArray.recycle();
        addOnPageChangeListener(new HwViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (exposureSwitch) {
                    // Fires on every scroll frame, not once per scroll, so the scene receives a
                    // stream of TYPE_SCROLL events while pages move.
                    EventManager.getInstance().dispatchEvent(mScene, IEventExposure.EventType.TYPE_SCROLL);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (exposureSwitch) {
                    // 0: 空闲，1: 手指拖动
                    if (state == 0) {
                        EventManager.getInstance().dispatchEvent(mScene, IEventExposure.EventType.TYPE_IDLE);
                    } else if (state == 1) {
                        EventManager.getInstance().dispatchEvent(mScene, IEventExposure.EventType.TYPE_TOUCH_SCROLL);
                    }
                }
            }
        });
    }

    /**
     * 曝光事件中心的场景标识
     * @param scene 场景标识
     */
    public void setExposureScene(String scene) {
        mScene = scene;
    }

    /**
     * 曝光开关, 若为false不进行事件下发
     * @param exposureSwitch 是否打开曝光
     */
    public void setExposureSwitch(boolean exposureSwitch) {
        this.exposureSwitch = exposureSwitch;
    }


}
