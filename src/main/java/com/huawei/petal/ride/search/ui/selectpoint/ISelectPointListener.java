/*
 * Single-method callback that receives one touch MotionEvent and can be given as a lambda or
 * method reference.
 */
package com.huawei.petal.ride.search.ui.selectpoint;

import android.view.MotionEvent;

public interface ISelectPointListener {
    void onSelectPointTouch(MotionEvent ev);
}
