/*
 * Cancels the toast ToastUtils currently holds, or does nothing without one.
 */
package com.huawei.skytone.framework.utils;

class ToastCancelRunnable implements Runnable {
    @Override
    public void run() {
        if (ToastUtils.getToast() != null) {
            ToastUtils.getToast().cancel();
        }
    }
}
