// Stand-in for the Huawei SecureAndroid IntentUtils: starts activities and reports failure
// as false instead of throwing. It starts through startActivity(Intent, Bundle), so an activity
// that overrides startActivity(Intent) to call safeStartActivity (skytone BaseActivity) does not
// call itself again.
package com.huawei.secure.android.common.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Starts activities and reads extras, turning a null argument or a RuntimeException into false,
 * null or the given default. For a context that is not an Activity, safeStartActivity adds
 * FLAG_ACTIVITY_NEW_TASK to the caller's own intent, so the flag stays on it afterwards.
 */
public class IntentUtils {
    public static boolean safeStartActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent, null);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) {
            return false;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean safeGetBooleanExtra(Intent intent, String name, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getBooleanExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int safeGetIntExtra(Intent intent, String name, int defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getIntExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static String safeGetStringExtra(Intent intent, String name) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T extends Serializable> T safeGetSerializableExtra(Intent intent, String name, Class<T> clazz) {
        if (intent == null) {
            return null;
        }
        Serializable value;
        try {
            value = intent.getSerializableExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
        // A value of another type throws ClassCastException, which callers catch.
        return clazz.cast(value);
    }

    public static ArrayList<String> safeGetStringArrayListExtra(Intent intent, String name) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringArrayListExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
