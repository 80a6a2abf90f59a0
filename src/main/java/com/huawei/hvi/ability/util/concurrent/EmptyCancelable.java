package com.huawei.hvi.ability.util.concurrent;

/**
 * Cancelable handed out when nothing was queued: cancelling it does nothing.
 */
public final class EmptyCancelable implements Cancelable {
    private static final EmptyCancelable INSTANCE = new EmptyCancelable();

    private EmptyCancelable() {
    }

    public static EmptyCancelable create() {
        return INSTANCE;
    }

    @Override
    public void cancel() {
    }
}
