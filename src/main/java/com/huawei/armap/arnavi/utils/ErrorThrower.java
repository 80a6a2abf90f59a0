package com.huawei.armap.arnavi.utils;

public class ErrorThrower {

    /** Always throws a NullPointerException. */
    public void fail(final String s) {
        // Throwing a null reference raises NullPointerException; the argument s is never read.
        throw null;
    }
}
