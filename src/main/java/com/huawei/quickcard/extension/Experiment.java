package com.huawei.quickcard.extension;

/**
 * Experimental engine switches. Turbo mode: one shared script context for all cards, each card's
 * globals kept in it as an instance (QuickCardContext2 / CardContextProvider2); off by default,
 * when every card gets a script context of its own from the pool. Set before the engine starts
 * and kept until it is released.
 */
public final class Experiment {
    private static volatile boolean turboMode;

    private Experiment() {
    }

    public static boolean isTurboMode() {
        return turboMode;
    }

    public static void setTurboMode(boolean turbo) {
        turboMode = turbo;
    }
}
