package com.huawei.hicloud.base;

import android.content.Context;

/**
 * Implemented by an Application that knows its current (foreground) context; ToastUtils shows
 * toasts there.
 */
public interface BaseApplication {
    /**
     * The context toasts and dialogs should use now, or null when there is none.
     */
    Context getCurrentContext();
}
