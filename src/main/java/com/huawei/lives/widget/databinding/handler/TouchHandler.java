package com.huawei.lives.widget.databinding.handler;

import android.view.MotionEvent;
import android.view.View;

/**
 * The interface Touch handler. <br>
 */
public interface TouchHandler<T> {
    /**
     * on touch
     *
     * @param t    the t
     * @param view the view
     * @param event the motion event
     * @return  the onTouch result
     */
    boolean onTouch(T t, View view, MotionEvent event);
}
