/*
 * Runnable that builds and shows a short toast from a resource id, using ToastUtils' context
 * resolution. It never touches the shared currentToast, so it does not cancel an earlier toast,
 * and a missing resource is only logged.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.huawei.hicloud.base.log.Logger;

final class ToastUtils$5 implements Runnable {
    public Context context;

    public int resId;

    @Override
    public void run() {
        try {
            Toast toast = Toast.makeText(ToastUtils.resolveToastContext(context), resId, Toast.LENGTH_SHORT);
            toast.setText(resId);
            toast.show();
        } catch (Resources.NotFoundException e) {
            Logger.throwableError("ToastUtils", e);
        }
    }
}
