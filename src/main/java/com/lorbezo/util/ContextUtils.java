/*
 * Holds one process-wide Context: init keeps the application context of what it is given, or null.
 * While none is kept, getContext asks ActivityThread.currentApplication by reflection and keeps
 * that answer.
 */
package com.lorbezo.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Application context of the offline search module: the one set by init, else the running application.
 */
public final class ContextUtils {
    private static final String TAG = "ContextUtils";

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private ContextUtils() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method currentApplication = activityThread.getMethod("currentApplication");
                // A null result or a reflection failure leaves the field null, so the next call
                // tries again.
                context = (Context) currentApplication.invoke(null);
            } catch (ReflectiveOperationException e) {
                Logger.e(TAG, "no application context");
            }
        }
        return context;
    }
}
