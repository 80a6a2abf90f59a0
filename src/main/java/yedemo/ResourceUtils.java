package yedemo;

import android.content.Context;

/**
 * Resources of the quick-login screens, looked up by name in the host's package (the SDK ships no
 * R of its own).
 */
public class ResourceUtils {
    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getResId(context, name, "string");
    }

    public static int getColorId(Context context, String name) {
        return getResId(context, name, "color");
    }

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
