// Stand-in for the Huawei secure SDK's crash-guard callback
// (com.huawei.secure.android.common.activity.protect.ExceptionHandler).
package com.huawei.secure.android.common.activity.protect;

public abstract class ExceptionHandler {
    /** An exception the guard caught on the main thread and kept the app alive through. */
    public abstract void onBandageExceptionHappened(Throwable throwable);

    /** An exception no one caught, before the thread dies. */
    public abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);
}
