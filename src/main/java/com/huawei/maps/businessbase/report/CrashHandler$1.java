/*
 * ExceptionHandler subclass that sends both overridden callbacks to the shared CrashHandler. Each
 * passes along whether the throwable matches a crash configured in AGC, which tells the handler
 * whether to intercept it.
 */
package com.huawei.maps.businessbase.report;

import com.huawei.secure.android.common.activity.protect.ExceptionHandler;

class CrashHandler$1 extends ExceptionHandler {
    private CrashHandler crashHandler = CrashHandler.getInstance();
    @Override
    public void c(Thread t, Throwable throwable) {
        crashHandler.handleUncaughtException(throwable, CrashHandler.checkAgcCrash(crashHandler, throwable));
    }

    @Override
    public void b(Throwable throwable) {
        crashHandler.handleUncaughtException(throwable, CrashHandler.checkAgcCrash(crashHandler, throwable));
    }
}
