/*
 * Shows short or long toasts from text or a string resource while keeping at most one visible:
 * each show cancels the toast held in the static field before creating and storing a new one. The
 * plain show methods call the Now variants directly, and the Safe variants take the Now path when
 * already on the main thread or post to a main-looper Handler otherwise. A toast uses the top
 * activity from BaseActivity when it is alive and the themed application context otherwise.
 * cancelToast, getToast and ToastCancelRunnable all work on the same unsynchronized field.
 */
package com.huawei.skytone.framework.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Toast操作
 *
 */

@SuppressLint("ShowToast")
public abstract class ToastUtils {
    /**
     * The last toast created; each show replaces it and only cancelToast sets it to null.
     */
    public static Toast toast;

    /**
     * 取消当前弹出
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
        // Clearing the field makes getToast return null until the next show.
        toast = null;
    }

    /**
     * 显示短时间弹出
     *
     * @param text 提示内容
     */
    public static void showShortToast(CharSequence text) {
        // Identical to showShortToastNow; it does not switch threads.
        ToastUtils.showShortToastNow(text);
    }

    /**
     * 显示短时间弹出
     *
     * @param textId 资源ID
     */
    public static void showShortToastRes(int textId) {
        ToastUtils.showShortToastResNow(textId);
    }

    /**
     * 显示长时间弹出
     *
     * @param text 提示内容
     */
    public static void showLongToast(CharSequence text) {
        ToastUtils.showLongToastNow(text);
    }

    /**
     * 显示长时间弹出
     *
     * @param textId 资源ID
     */
    public static void showLongToastRes(int textId) {
        ToastUtils.showLongToastResNow(textId);
    }

    /**
     * 显示短时间弹出，立即执行
     *
     * @param text 提示内容
     */
    public static void showShortToastNow(CharSequence text) {
        // Null or empty text shows nothing and leaves the current toast in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时间弹出，立即执行
     *
     * @param textId 资源ID
     */
    public static void showShortToastResNow(int textId) {
        // Resource variants skip the emptiness check; an unknown id is handled inside
        // showToastRes.
        showToastRes(textId, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长时间弹出
     *
     * @param text 提示内容
     */
    public static void showLongToastNow(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        showToast(text, Toast.LENGTH_LONG);
    }

    /**
     * 显示长时间弹出
     *
     * @param textId 资源ID
     */
    public static void showLongToastResNow(int textId) {
        showToastRes(textId, Toast.LENGTH_LONG);
    }

    /**
     * 显示短时间弹出，安全方式
     *
     * @param text 提示内容
     */
    public static void showShortToastSafe(final CharSequence text) {
        // Compares the main looper's thread with the caller's to choose between showing directly
        // and posting.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showShortToastNow(text);
        } else {
            // A new Handler on the application's main looper is made per call; the posted runnable
            // reaches showShortToastNow when it runs.
            Handler handler
                    = new Handler(ContextUtils.getAppContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showShortToast(text);
                }
            });
        }
    }

    /**
     * 显示短时间弹出，安全方式
     *
     * @param textId 资源ID
     */
    public static void showShortToastResSafe(final int textId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showShortToastResNow(textId);
        } else {
            Handler handler
                    = new Handler(ContextUtils.getAppContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showShortToastRes(textId);
                }
            });
        }
    }

    /**
     * 显示长时间弹出，安全方式
     *
     * @param text 提示内容
     */
    public static void showLongToastSafe(final CharSequence text) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showLongToastNow(text);
        } else {
            Handler handler
                    = new Handler(ContextUtils.getAppContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showLongToast(text);
                }
            });
        }
    }

    /**
     * 显示长时间弹出，安全方式
     *
     * @param textId 资源ID
     */
    public static void showLongToastResSafe(final int textId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showLongToastResNow(textId);
        } else {
            Handler handler
                    = new Handler(ContextUtils.getAppContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showLongToastRes(textId);
                }
            });
        }
    }

    public static void showToast(CharSequence text, int duration) {
        if (toast != null) {
            toast.cancel();
        }

        // A live top activity is preferred as the toast context; otherwise the application context
        // wrapped by ContextUtils.wrapWithTheme is used.
        Activity activity = BaseActivity.getTopActivity();
        if (BaseActivity.isActivityAlive(activity)) {
            Logger.debugObject("ToastUtils", "use activity ");
            toast = Toast.makeText(activity, text, duration);
        } else {
            Logger.debugObject("ToastUtils", "use context");
            toast = Toast.makeText(
                    ContextUtils.wrapWithTheme(ContextUtils.getAppContext()), text, duration);
        }

        toast.show();
    }

    /**
     * Same flow as showToast for a string resource id; a Resources.NotFoundException from an
     * unknown id is logged, after the previous toast has already been cancelled.
     */
    public static void showToastRes(int textId, int duration) {
        try {
            if (toast != null) {
                toast.cancel();
            }
            Activity activityRef = BaseActivity.getTopActivity();
            WeakReference<Activity> activityWeakReference = new WeakReference<>(activityRef);
            if (BaseActivity.isActivityAlive(activityWeakReference.get())) {
                Logger.debugObject("ToastUtils", "use activity");
                toast = Toast.makeText((Context) activityWeakReference.get(), textId, duration);
            } else {
                Logger.debugObject("ToastUtils", "use context");
                toast = Toast.makeText(
                        ContextUtils.wrapWithTheme(ContextUtils.getAppContext()), textId, duration);
            }
            toast.show();
        } catch (Resources.NotFoundException ex) {
            Logger.error("ToastUtils", ex.getMessage());
        }
    }

    /**
     * Lets ToastCancelRunnable reach the current toast; null before any show and after
     * cancelToast.
     */
    public static Toast getToast() {
        return toast;
    }

}
