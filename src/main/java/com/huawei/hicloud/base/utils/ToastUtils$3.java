/*
 * Runnable that, when run, shows a long toast for the stored context and resource id.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;

final class ToastUtils$3 implements Runnable {
    public Context context;

    public int resId;

    @Override
    public void run() {
        ToastUtils.showLongToast(context, resId);
    }
}
