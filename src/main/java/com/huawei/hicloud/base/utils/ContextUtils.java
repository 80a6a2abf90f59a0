/*
 * Reaches the default SharedPreferences through the static appContext, which must be assigned
 * first; while it is null the preferences are null.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

public class ContextUtils {
    @Nullable
    public static Context appContext;

    @Nullable
    public static SharedPreferences getDefaultPreferences() {
        Context context = appContext;
        if (context == null) {
            return null;
        }
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /*
     * Holder that loads the default preferences when the class is first used.
     */
    public static class Holder {
        /**
         * Set once, when Holder is first touched; if appContext was null at that moment, this
         * stays null until reassigned.
         */
        @Nullable
        public static SharedPreferences preferences = getPreferences();
    }

    public static SharedPreferences getPreferences() {
        return getDefaultPreferences();
    }

}
