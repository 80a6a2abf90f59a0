package com.huawei.lives.widget.databinding.handler;

import android.view.View;

/**
 * The interface Click handler. <br>
 */
public interface ClickHandler<T> {
    /**
     * on click
     *
     * @param t    the t
     * @param view the view
     */
    void onClick(T t, View view);
}
