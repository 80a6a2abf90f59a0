package com.huawei.hag.abilitykit.proguard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app context the ability kit works in (set by KitSdkManager.initSync) and its way onto the
 * main thread.
 */
public class AppContextProvider {
    public static Context appContext;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Runs at once when already on the main thread, else posts there.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    /**
     * Always posts, so the runnable runs after the current main-thread work.
     */
    public static void postRunnable(Runnable runnable) {
        MAIN.post(runnable);
    }
}
