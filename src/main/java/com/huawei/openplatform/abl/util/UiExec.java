/*
 * Wraps a main-looper Handler in a MainHandler once, when the class is first loaded.
 */
package com.huawei.openplatform.abl.util;

import android.os.Handler;
import android.os.Looper;

public abstract class UiExec {
    static {
        new MainHandler(new Handler(Looper.getMainLooper()));
    }
}
