/*
 * Base activity that passes each lifecycle callback on to a list of registered
 * OnActivityStatusListener objects, plus static helpers that start activities with SafeIntent
 * wrapping, check liveness and set full-screen window flags. Listeners live in a copy-on-write
 * list, so lifecycle dispatch iterates a snapshot and a listener may remove itself while it is
 * being called. startActivityForPromise ties these together: it takes a request code from a
 * wrapping counter, registers a one-shot listener that matches that code in onActivityResult, and
 * completes a Promise. onCreate, onResume and onConfigurationChanged also refresh the full-screen
 * flags and record this activity as the current one in ContextUtils.
 */
package com.huawei.skytone.framework.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BaseActivity
 */
@SuppressWarnings("MemberVisibilityCanBePrivate")
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Request codes handed out by nextRequestCode lie strictly between these bounds, from 256 up
     * to 65533.
     */
    private static final int REQUEST_CODE_MIN = 255;
    private static final int REQUEST_CODE_MAX = 65534;
    private static final String TAG = "BaseActivity";

    /**
     * Copy-on-write, so the lifecycle loops iterate a snapshot: adding or removing a listener
     * during dispatch does not throw and only affects later events.
     */
    public final CopyOnWriteArrayList<OnActivityStatusListener> statusListeners =
            new CopyOnWriteArrayList<>();
    /**
     * Next request code to hand out; it starts at 256 and is advanced only by nextRequestCode.
     */
    public int nextRequestCode = REQUEST_CODE_MIN + 1;

    /**
     * 退出界面
     *
     * @param activity 要退出的界面
     */
    public static void finishActivity(Activity activity) {
        // A null activity is ignored.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 获取当前界面
     *
     * @return 当前界面
     */
    public static Activity getTopActivity() {
        return ContextUtils.getCurrentActivity();
    }

    /**
     * 跳转到目标界面
     *
     * @param src         跳转起始界面
     * @param targetClass 将要打开的界面
     * @return boolean
     */
    public static boolean startActivityTo(@NonNull Activity src,
                                          @NonNull Class<? extends Activity> targetClass) {
        // Same as startActivityWithExtras with no extras.
        return startActivityWithExtras(src, targetClass, null);
    }

    /**
     * startActivityWithExtras
     *
     * @param src         src
     * @param targetClass targetClass
     * @param extra       extra
     * @return boolean
     */
    public static boolean startActivityWithExtras(@NonNull Activity src,
                                                  @NonNull Class<? extends Activity> targetClass,
                                                  Bundle extra) {
        // A null, finishing or destroyed source gives false before any intent is built.
        if (!isActivityAlive(src)) {
            Logger.error(TAG, "src activity is illegal");
            return false;
        }
        Intent intent = new Intent();
        intent.setClass(src, targetClass);
        // A null bundle leaves the intent without extras.
        if (extra != null) {
            intent.putExtras(extra);
        }
        // The result comes from startActivityImpl, which returns true as soon as the start is
        // posted when called off the main thread.
        return startActivityImpl(src, intent);
    }

    /**
     * startActivityIfValid
     *
     * @param activity SrcActivity
     * @param intent   Intent
     * @return boolean
     */
    public static boolean startActivityIfValid(@NonNull Activity activity, @NonNull Intent intent) {
        if (!isActivityAlive(activity)) {
            Logger.error(TAG, "src activity is illegal");
            return false;
        }
        // Starts on the calling thread, unlike startActivityImpl, with the intent wrapped in
        // SafeIntent.
        return IntentUtils.safeStartActivity(activity, new SafeIntent(intent));
    }

    /**
     * dispatchStartActivity
     *
     * @param context Context
     * @param intent  Intent
     */
    public static void dispatchStartActivity(BaseActivity context, Intent intent) {
        // The runnable posted by startActivity calls this, so a start from a worker thread still
        // goes through safeStartActivity and its exception handling.
        context.safeStartActivity(intent);
    }

    /**
     * startActivityImpl
     *
     * @param activity Activity
     * @param intent   Intent
     * @return boolean
     */
    public static boolean startActivityImpl(@NonNull final Activity activity, Intent intent) {
        try {
            final SafeIntent safeIntent = new SafeIntent(intent);
            // On the main thread the start result is returned directly; on any other thread the
            // start is posted to the main looper and true is returned without knowing the outcome.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                return IntentUtils.safeStartActivity(activity, safeIntent);
            } else {
                new Handler(ContextUtils.getAppContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IntentUtils.safeStartActivity(activity, safeIntent);
                    }
                });
            }
            return true;
        } catch (ActivityNotFoundException | AndroidRuntimeException e) {
            Logger.info(TAG, "startActivityImpl(), ActivityException:" + e.getMessage());
            return false;
        }
    }

    /**
     * startActivityQuietly
     *
     * @param context Context
     * @param intent  Intent
     * @return boolean
     */
    public static boolean startActivityQuietly(@Nullable Context context, @Nullable Intent intent) {
        // A null context or intent gives false without any attempt.
        if (context == null || intent == null) {
            return false;
        }
        try {
            return IntentUtils.safeStartActivity(context, new SafeIntent(intent));
        } catch (Exception e) {
            Logger.warn(TAG, "startActivity fail");
        }
        return false;
    }

    /**
     * setFullscreenMode
     *
     * @param activity        Activity
     * @param configuRation   屏幕方向
     * @param isMultiWinodows 是否处于多分屏模式下
     */
    public static void setFullscreenMode(Activity activity, int configuRation, boolean isMultiWinodows) {
        if (activity == null) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        if (decorView == null) {
            Logger.error(TAG, "decorView is null");
            return;
        }

        // Landscape outside multi-window turns on full screen in both the window flags and the
        // decor view; portrait, or landscape in multi-window, clears only the window flag. Any
        // other orientation value, such as undefined, leaves the flags as they are.
        if ((configuRation == Configuration.ORIENTATION_LANDSCAPE) && !isMultiWinodows) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if ((configuRation == Configuration.ORIENTATION_PORTRAIT)
                || (isMultiWinodows && (configuRation == Configuration.ORIENTATION_LANDSCAPE))) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 检查activity 是否已经销毁<br/>
     * 注: isDestroyed 和 isFinishing 都要检查
     *
     * @param activity activity
     * @return true 活着, false 猝死
     */
    public static boolean isActivityAlive(Activity activity) {
        // Both checks are needed because an activity can be finishing before it is destroyed; null
        // counts as not alive.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * 在分屏状态下
     *
     * @param activity Activity
     * @return true 分屏状态 ，false 非分屏状态
     */
    public static boolean isInMultiWindow(Activity activity) {
        // A null or dead activity is reported as not in multi-window mode.
        if (!isActivityAlive(activity)) {
            Logger.warn(TAG, "activity is invalid");
            return false;
        }
        return activity.isInMultiWindowMode();
    }

    /**
     * Manually get the view of the Activity view. Type. Class view type
     *
     * @param viewId viewId
     * @param type   Class
     * @param <T>    T
     * @return T
     */
    public <T> T findViewOfType(@IdRes int viewId, final Class<T> type) {
        // Null comes back both when no view has the id and when the view is not an instance of
        // type; only the log tells the two cases apart.
        View view = super.findViewById(viewId);
        if (view == null) {
            Logger.error(TAG, "view is not find");
            return null;
        }
        if (type.isInstance(view)) {
            return (T) view;
        }
        Logger.error(TAG, "view is not match " + type.getName());
        return null;
    }

    /**
     * startActivityForPromise
     *
     * @param intent Intent
     * @return Promise
     */
    public Promise<ActivityResult> startActivityForPromise(Intent intent) {
        // Each call takes a fresh code, so several pending requests can each be matched to their
        // own result.
        final int requestCode = nextRequestCode();
        final Promise<ActivityResult> promise = new Promise<>();
        // One-shot listener: it ignores results for other codes, removes itself on the matching
        // code and completes the promise with code 0 and the result.
        final OnActivityStatusListener listener = new OnActivityStatusListener() {
            @Override
            public void onActivityResult(int requestCode1, int resultCode, Intent data) {
                if (requestCode != requestCode1) {
                    return;
                }
                removeStatusListener(this);
                promise.complete(0,
                        new ActivityResult(resultCode, data));
            }
        };
        // Registered before the start so that a result cannot arrive before anyone is listening
        // for it.
        addStatusListener(listener);
        try {
            startActivityForResult(intent, requestCode);
            return promise;
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "catch ActivityNotFoundException when startActivityForResult: " + e.getMessage());
        } catch (Exception e) {
            Logger.error(TAG, "catch Exception when startActivityForResult: " + e.getMessage());
        }
        // If the start throws, the listener is removed so it does not stay registered, and
        // Promise.of(null) is returned in place of the pending promise.
        removeStatusListener(listener);
        return Promise.of(null);
    }

    /**
     * Returns the current value, then increments it; when the counter has reached 65534 it is
     * reset to 256 first. Example: after 65533 is returned the field holds 65534, so the next call
     * resets it and returns 256.
     */
    public final int nextRequestCode() {
        if (nextRequestCode >= REQUEST_CODE_MAX) {
            nextRequestCode = REQUEST_CODE_MIN + 1;
        }
        return nextRequestCode++;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void startActivity(final Intent intent) {
        // Off the main thread the start is posted to the main looper; failures there are logged by
        // safeStartActivity, not thrown to the caller.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            safeStartActivity(intent);
        } else {
            new Handler(ContextUtils.getAppContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dispatchStartActivity(BaseActivity.this, intent);
                }
            });
        }
    }

    /**
     * ActivityNotFoundException and other runtime exceptions are logged and swallowed, so a failed
     * start leaves this activity running.
     */
    public final void safeStartActivity(Intent intent) {
        try {
            IntentUtils.safeStartActivity(this, new SafeIntent(intent));
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "catch ActivityNotFoundException when startActivity: " + e.getMessage());
        } catch (RuntimeException e) {
            Logger.error(TAG, "context startActivity(), RuntimeException:");
        }
    }

    /**
     * 添加Activity生命周期监听器
     *
     * @param statusListener statusListener
     */
    public synchronized void addStatusListener(OnActivityStatusListener statusListener) {
        // contains compares with equals, so registering the same listener twice does nothing;
        // synchronized keeps the check and the add together.
        if (statusListeners.contains(statusListener)) {
            Logger.info(TAG, "already exist in StatusListenerList");
            return;
        }
        statusListeners.add(statusListener);
        Logger.debug(TAG, "add listener to StatusListenerList " + statusListeners.size());
    }

    /**
     * addResumeCallback
     *
     * @param action resumeAction
     */
    public void addResumeCallback(final Action0 action) {
        // The listener object is not returned, so it stays registered and the action runs on every
        // later resume; the pause, new-intent and destroy helpers below work the same way.
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onResume() {
                action.call();
            }
        });
    }

    /**
     * add Pause Callback
     *
     * @param action Pause Action
     */
    public void addPauseCallback(final Action0 action) {
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onPause() {
                action.call();
            }
        });
    }

    /**
     * add newIntent Callback
     *
     * @param action newIntent Action
     */
    public void addNewIntentCallback(final Action1<Intent> action) {
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onNewIntent(SafeIntent intent) {
                // Calls the base no-op first, then passes the SafeIntent on to the action.
                super.onNewIntent(intent);
                action.call(intent);
            }
        });
    }

    public void addDestroyCallback(final Action0 action) {
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onDestroy() {
                action.call();
            }
        });
    }

    /**
     * 删除Activity生命周期监听器
     *
     * @param statusListener statusListener
     */
    public synchronized void removeStatusListener(OnActivityStatusListener statusListener) {
        // Removing a listener that is not registered only logs the size.
        statusListeners.remove(statusListener);
        Logger.debug(TAG, "remove listener from StatusListenerList " + statusListeners.size());
    }

    /**
     * 根据屏幕方向和分屏状态更新窗口全屏标志
     *
     * @param config           屏幕方向
     * @param isInMultiWinodse 是否处于分屏状态
     */
    public void updateWindowFlags(int config, boolean isInMultiWinodse) {
        setFullscreenMode(this, config, isInMultiWinodse);
    }

    /**
     * 返回包装为 SafeIntent 的 intent
     *
     * @return intent
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public Intent getIntent() {
        // Each call wraps the current intent in a new SafeIntent; a null intent stays null.
        Intent intent = super.getIntent();
        if (intent != null) {
            return new SafeIntent(intent);
        }
        return null;
    }

    @Override
    public void finish() {
        try {
            // Any Throwable thrown while finishing is logged and dropped, so callers never see a
            // failure.
            super.finish();
        } catch (Throwable e) {
            Logger.warn(TAG, "finish found Throwable.");
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then every listener sees every result and
        // filters by request code itself.
        super.onActivityResult(requestCode, resultCode, data);
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Listeners run first; if one of them finishes the activity, the default back handling is
        // skipped.
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onBackPressed();
        }
        if (isActivityAlive(this)) {
            super.onBackPressed();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Listeners see the new configuration before the base class handles it; the full-screen
        // flags are then recomputed for the new orientation.
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
        updateWindowFlags(newConfig.orientation, isInMultiWindow(this));
        ContextUtils.setCurrentActivity(BaseActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners registered before onCreate, such as ActivityCreateListener, get the saved
        // state after the base class has restored it.
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onCreate(savedInstanceState);
        }

        // Missing resources or configuration stop here, which skips both the window flags and the
        // current-activity record.
        if (getResources() == null) {
            Logger.error(TAG, "getResources() is null");
            return;
        }

        Configuration configuration = getResources().getConfiguration();
        if (configuration == null) {
            Logger.error(TAG, "configuration is null");
            return;
        }
        updateWindowFlags(configuration.orientation, isInMultiWindow(this));

        // Records this activity as current for ContextUtils.getCurrentActivity, which
        // getTopActivity returns.
        ContextUtils.setCurrentActivity(BaseActivity.this);
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy = " + getClass().getSimpleName());
        // Listeners run before the base destroy; BaseDialog uses this hook to dismiss its dialog.
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onDestroy();
        }
        super.onDestroy();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info(TAG, "onNewIntent");
        // Stored so that later getIntent calls return the new intent; each listener gets its own
        // SafeIntent wrapper.
        setIntent(intent);
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onNewIntent(new SafeIntent(intent));
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onPause() {
        Logger.info(TAG, "onPause");
        // Listeners run before the base pause; onStop uses the same order.
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onPause();
        }
        super.onPause();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onResume() {
        Logger.info(TAG, "onResume = " + getClass().getSimpleName());
        // Base resume first, then the listeners, then the current-activity record is refreshed.
        super.onResume();
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onResume();
        }
        ContextUtils.setCurrentActivity(BaseActivity.this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Listeners write into the same bundle after the base class has saved its own state.
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart");
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onStart();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onStop() {
        Logger.info(TAG, "onStop");
        for (OnActivityStatusListener statusListener : statusListeners) {
            statusListener.onStop();
        }
        super.onStop();
    }

    public <T> T getChildView(View v, int id, Class<T> clazz) {
        return ViewUtils.findView(v, id, clazz);
    }

    public boolean isActive() {
        // Same check as isActivityAlive, without the null test.
        return !isDestroyed() && !isFinishing();
    }

    /**
     * Result delivered through the promise returned by startActivityForPromise.
     */
    public static class ActivityResult {
        public final int resultCode;

        public final Intent data;

        public ActivityResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Intent getData() {
            return data;
        }
    }

    /**
     * Listen to the Activity lifecycle listener
     */
    @SuppressWarnings("EmptyMethod")
    public static class OnActivityStatusListener {
        /**
         * Every hook is a no-op, so subclasses override only the events they need.
         */
        public void onResume() {

        }

        public void onPause() {

        }

        public void onDestroy() {

        }

        public void onNewIntent(SafeIntent safeIntent) {

        }

        public void onStop() {

        }

        public void onStart() {

        }

        public void onBackPressed() {

        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }

        public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {

        }

        public void onSaveInstanceState(Bundle outState) {

        }

        public void onCreate(Bundle saveInstanceState) {

        }

        public void onConfigurationChanged(Configuration newConfig) {

        }
    }
}
