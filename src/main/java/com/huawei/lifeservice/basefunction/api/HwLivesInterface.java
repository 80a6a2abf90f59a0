/*
 * Loads native library d when the class initializes, so the native method f7 is bound before its
 * first call.
 */
package com.huawei.lifeservice.basefunction.api;

import android.content.Context;

public class HwLivesInterface {
    static {
        System.loadLibrary("d");
    }

    // 由 native 库 d 实现
    public static native byte[] f7(Context context, byte[] contents, byte[] packageName);
}
