/*
 * Runnable that shows a long toast of the stored text; null or empty text shows nothing.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;

final class ToastUtils$4 implements Runnable {
    public Context context;

    public String text;

    @Override
    public void run() {
        ToastUtils.showLongText(context, text);
    }
}
