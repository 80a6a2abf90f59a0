/*
 * Holds a static Android context that must be set before the SDK directory, a sibling of the app's
 * files directory, can be resolved.
 */
package com.huawei.wisevideo.sdkdown.util;

import android.content.Context;

public final class SdkContext {
    public static Context context = null;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        SdkContext.context = context;
    }

    public static String getSdkDirPath() {
        if (context != null && context.getFilesDir() != null) {
            return context.getFilesDir().getParent() + "/sdk_dir";
        }
        // Callers get an empty path when no context is set.
        return "";
    }
}
