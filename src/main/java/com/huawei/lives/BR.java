package com.huawei.lives;

/**
 * Bindable property ids of the app module. The bindings read only _all; the per-property ids are
 * in com.huawei.lives.widget.BR.
 */
public class BR {
    /**
     * Id 0 stands for every property at once.
     */
    public static final int _all = 0;
}
