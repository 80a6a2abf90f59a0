/*
 * Forwards a context and two byte arrays to C.f7 and returns its byte array unchanged.
 */
package com.huawei.live.core.a;

import android.content.Context;

/**
 * 本地方法调用入口
 */

public class NativeInterface {
    public static byte[] invokeNative(Context context, byte[] b, byte[] b2) {
        return C.f7(context, b, b2);
    }
}
