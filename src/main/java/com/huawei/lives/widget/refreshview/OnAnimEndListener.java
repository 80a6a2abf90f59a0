package com.huawei.lives.widget.refreshview;

/**
 * Told by a refresh header when its finishing animation has ended.
 */
public interface OnAnimEndListener {
    void onAnimEnd();
}
