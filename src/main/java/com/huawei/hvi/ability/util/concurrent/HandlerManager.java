/*
 * Declares HandlerExt, a Handler subclass that adds nothing; static initialization only builds an
 * AtomicInteger starting at 1.
 */
package com.huawei.hvi.ability.util.concurrent;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handler 管理
 */
public final class HandlerManager {
    static {
        new AtomicInteger(1);
    }

    /**
     * Handler ext.
     *
     */
    public static class HandlerExt extends Handler {

    }
}
