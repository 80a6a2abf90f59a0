package com.google.android.gms.internal.base;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the executors of the base library (zan makes fixed-size pools).
 */
interface zam {
    @NonNull
    ExecutorService a(int poolSize, ThreadFactory threadFactory, int hint);
}
