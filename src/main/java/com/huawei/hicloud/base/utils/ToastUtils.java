/*
 * Shows short and long toasts from a string resource or from text, keeping one shared Toast in
 * currentToast. Each make call cancels the previous toast before replacing it, so a new toast cuts
 * off the one already on screen. The show methods build through makeToast or makeToastText and
 * then show currentToast, and getToastContext picks the context used. The one-line wrappers
 * forward to these methods under other names and are what the Runnable classes call.
 */
package com.huawei.hicloud.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.BaseApplication;
import com.huawei.hicloud.base.log.Logger;

/**
 * 显示Toast的工具类<br>
 * <p>
 * 为规范Toast的使用，Toast通过该类展示，更多Toast用法见{@link android.widget.Toast}
 */
@SuppressLint("ShowToast")
public abstract class ToastUtils {
    private static final String TAG = "ToastUtils";

    /**
     * Last toast built by makeToast or makeToastText. Each show method reads it right after
     * building, and the next build cancels it.
     */
    public static Toast currentToast;

    public static void showShortToast(Context context, int textResId) {
        showShortToastById(context, textResId);
    }

    public static void showShortText(Context context, String text) {
        showShortToastText(context, text);
    }

    public static void showLongToast(Context context, int textResId) {
        showLongToastById(context, textResId);
    }

    public static void showLongText(Context context, String text) {
        showLongToastText(context, text);
    }

    public static Context resolveToastContext(Context context) {
        return getToastContext(context);
    }

    /**
     * 展示长时Toast
     *
     * @param context 上下文，支持从application中获取
     * @param textResId Toast展示的内容对应的资源ID
     */
    public static void showLongToastById(@NonNull Context context, int textResId) {
        try {
            makeToast(context, textResId, Toast.LENGTH_LONG);
            // makeToast logs a missing resource and rethrows it, so show is skipped and the
            // exception is logged a second time here instead of escaping.
            currentToast.show();
        } catch (Resources.NotFoundException e) {
            Logger.throwableError(TAG, e);
        }
    }

    /**
     * 展示短时Toast
     *
     * @param context 上下文，支持从application中获取
     * @param textResId Toast展示的内容对应的资源ID
     */
    public static void showShortToastById(@NonNull Context context, int textResId) {
        try {
            makeToast(context, textResId, Toast.LENGTH_SHORT);
            currentToast.show();
        } catch (Resources.NotFoundException e) {
            Logger.throwableError(TAG, e);
        }
    }

    /**
     * 展示长时Toast
     *
     * @param context 上下文，支持从application中获取
     * @param text Toast展示的内容
     */
    public static void showLongToastText(@NonNull Context context, String text) {
        // Null or empty text returns before any toast is built, so the previous toast is neither
        // cancelled nor replaced.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        makeToastText(context, text, Toast.LENGTH_LONG);
        currentToast.show();
    }

    /**
     * 展示短时Toast
     *
     * @param context 上下文，支持从application中获取
     * @param text Toast展示的内容
     */
    public static void showShortToastText(@NonNull Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        makeToastText(context, text, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    /**
     * 获取Toast显示的上下文（如多窗时则通过activity）<br >
     *
     * @param context 上下文
     * @return 上下文
     */
    public static Context getToastContext(@NonNull Context context) {
        // An Activity is used as it is. Otherwise the application's current context is used when
        // the application is a BaseApplication and that context is non-null; the given context is
        // the last fallback.
        if (context instanceof Activity) {
            return context;
        }
        Context realContext = null;
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof BaseApplication) {
            realContext = ((BaseApplication) applicationContext).getCurrentContext();
        }
        return realContext != null ? realContext : context;
    }

    public static void makeToast(@NonNull Context context, int textResId, int duration) {
        try {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = Toast.makeText(getToastContext(context), textResId, duration);
            currentToast.setText(textResId);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, e.getMessage());
            // Rethrown so the caller skips show and does not show the already cancelled previous
            // toast. The text variant below logs the exception and does not rethrow it.
            throw e;
        }
    }

    public static void makeToastText(@NonNull Context context, CharSequence text, int duration) {
        try {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = Toast.makeText(getToastContext(context), text, duration);
            currentToast.setText(text);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, e.getMessage());
        }
    }
}
