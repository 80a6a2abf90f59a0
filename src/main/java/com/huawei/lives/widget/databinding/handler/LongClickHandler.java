package com.huawei.lives.widget.databinding.handler;

import android.view.View;

/**
 * The interface Long click handler. <br>
 */
public interface LongClickHandler<T> {
    /**
     * on long click
     *
     * @param t    the t
     * @param view the view
     */
    void onLongClick(T t, View view);
}
