package yedemo;

import android.content.Intent;

/**
 * Intent text for logs: action and extra keys only, never extra values (they may hold tokens).
 */
public class IntentUtils {
    public static String toLogString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        return "Intent{action=" + intent.getAction() + ", extras="
                + (intent.getExtras() == null ? "[]" : intent.getExtras().keySet()) + "}";
    }
}
