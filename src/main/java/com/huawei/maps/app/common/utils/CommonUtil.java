package com.huawei.maps.app.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class CommonUtil {
    public static Context context;
    public static BaseMapApplication app;
    /**
     * Keeps the first non-null context, and later calls are ignored.
     */
    public static void init(Context application){
        if (context == null && application != null){
            context = application;
        }
    }
    /**
     * Without a context, the dp value is returned as is. The cast truncates: at density 2.625, 3
     * dp is 7.875 and gives 7.
     */
    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return dp;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            context.getResources().getDisplayMetrics());
    }

    /**
     * obtain a drawable.
     *
     * @param drawableId drawable's id
     * @return Drawable
     */
    public static Drawable getDrawable(int drawableId) {
        // Null when init has not supplied a context.
        return getContext() == null ? null : getContext().getResources().getDrawable(drawableId);
    }


    /**
     * obtain a string.
     *
     * @param stringId string's id.
     * @return String
     */
    public static String getString2(int stringId) {
        // Empty string when no context is set.
        return getContext() == null ? "" : getContext().getResources().getString(stringId);
    }

    /**
     * The string of a resource id ("" when no context is set), as getString2 gives it.
     *
     * @param stringId string's id.
     * @return String
     */
    public static String getString(int stringId) {
        return getString2(stringId);
    }

    /**
     * obtain color
     *
     * @param colorId return color id
     * @return int color
     */
    public static int getColor(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    /**
     * check whether the system is night mode
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNightMode(Context context) {
        int flag = Configuration.UI_MODE_NIGHT_YES;
        Configuration config = context.getResources().getConfiguration();
        // Compares only the night bits of uiMode.
        int mode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return flag == mode;
    }

    /**
     * obtain Drawable instance
     * @param context context
     * @param drawable drawable
     * @param tintColor tint color
     * @return drawable
     */
    public static Drawable getTintedDrawable(Context context, int drawable, int tintColor) {
        Drawable originalDrawable = ContextCompat.getDrawable(context, drawable);
        int color = context.getResources().getColor(tintColor);
        return tintDrawable(originalDrawable, color);
    }


    /**
     * tint the color
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate keeps the tint off other drawables loaded from the same resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Null until the app field is assigned.
     */
    public static BaseMapApplication getApp() {
        return app;
    }

    public static Context getContext() {
        return context;
    }
}
