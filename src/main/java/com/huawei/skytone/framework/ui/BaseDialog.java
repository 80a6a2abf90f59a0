/*
 * Wraps an Android Dialog that is built and shown on the main thread for a BaseActivity, with
 * options and callbacks held in an Args object. Callers set options and callbacks, then call show;
 * showImpl builds the dialog through the overridable onCreate hook, applies Args and installs
 * listeners that pass cancel, dismiss, show and back-key events to the stored actions. While the
 * dialog is shown, a status listener on the activity re-adapts the width on configuration changes
 * and dismisses the dialog when the activity is destroyed. dismissDelay uses the show timestamp to
 * keep the dialog visible for at least the minimum show time.
 */
package com.huawei.skytone.framework.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * BaseDialog
 */
@SuppressWarnings("MemberVisibilityCanBePrivate")
public class BaseDialog {
    private static final String TAG = "BaseDialog";
    /**
     * The cancelable flags are read once at show time, while the action callbacks are looked up
     * again each time an event fires.
     */
    private final Args mArgs = new Args();
    /**
     * Wall-clock time of the latest showImpl, read by dismissDelay.
     */
    private volatile long showTimestamp;
    /**
     * Minimum visible time in milliseconds; the default 0 means no delay.
     */
    private volatile long minShowTime;
    /**
     * Dialog from the latest showImpl, null until then; volatile because show and dismiss may be
     * called from any thread.
     */
    private volatile Dialog mDialog;

    public BaseDialog() {
    }

    public static void hideBottomNav(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null && window.getDecorView() != null) {
            // The window starts out not focusable, and the show listener clears the flag once the
            // dialog is shown. The navigation bar is hidden now and again whenever system UI
            // visibility changes. Setting another OnShowListener later replaces this one, which is
            // why showImpl clears the flag itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setOnShowListener((DialogInterface di) -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            });
            ViewUtils.hideNavigationBar(window);
            window.getDecorView().setOnSystemUiVisibilityChangeListener((int i) -> {
                ViewUtils.hideNavigationBar(window);
            });
        }
    }

    /**
     * 适配折叠屏
     */
    public void adaptedSquareScreen() {
        if (mDialog == null) {
            Logger.warn(TAG, "adaptedSquareScreen: dialog is null.");
            return;
        }
        Window window = mDialog.getWindow();
        if (window == null) {
            Logger.warn(TAG, "adaptedSquareScreen: window is null.");
            return;
        }
        View decorView = window.getDecorView();

        // Decor-view tags keep state per window: key Integer.MAX_VALUE holds the last screen type
        // applied, so a repeat call with no change returns here.
        Boolean newScreenType = ScreenVariableUtil.isSquareScreen();
        if (newScreenType.equals(decorView.getTag(Integer.MAX_VALUE))) {
            return;
        }
        decorView.setTag(Integer.MAX_VALUE, newScreenType);

        WindowManager.LayoutParams attr = window.getAttributes();
        // Key Integer.MIN_VALUE holds the window's original horizontal margin and width, captured
        // once on the first adaptation so they can be restored later.
        float[] oriData = (float[]) decorView.getTag(Integer.MIN_VALUE);
        if (oriData == null) {
            oriData = new float[] {attr.horizontalMargin, attr.width};
            decorView.setTag(Integer.MIN_VALUE, oriData);
        }

        if (newScreenType) {   // 非平屏
            // In the full-screen folded state the original width is kept and only the margin is
            // dropped.
            if (ScreenVariableUtil.isFullScreenFolded()) {
                attr.horizontalMargin = 0;
                attr.width = (int) oriData[1];
                window.setAttributes(attr);
                return;
            }
            // Six grid columns plus the five gutters between them and a margin on each side; for
            // example column 100, gutter 24 and margin 24 give 600 + 120 + 48 = 768.
            int squareScreenWidth = GridUtils.getGridColumnWidth() * 6 + GridUtils.getGridGutter() * 5
                    + GridUtils.getGridMargin() * 2;
            attr.horizontalMargin = 0;
            attr.width = squareScreenWidth;
        } else {           // 已经回到平屏
            // On the other screen type the captured original margin and width are restored.
            attr.horizontalMargin = oriData[0];
            attr.width = (int) oriData[1];
        }
        window.setAttributes(attr);
    }

    /**
     * onCreate
     *
     * @param activity activity
     * @return Dialog
     */
    @UiThread
    public Dialog onCreate(@NonNull final BaseActivity activity) {
        // Hook for subclasses to build their own dialog; the base returns a plain Dialog, and a
        // null return stops showImpl.
        return new Dialog(activity);
    }

    /**
     * afterCreateDialog
     */
    @UiThread
    public void afterCreateDialog() {
    }

    /**
     * onCancel
     *
     * @param listener listener
     */
    @UiThread
    public void onCancel(final Action0 listener) {
        // Takes effect only if set before show, because the cancel listener is installed only when
        // an action exists at that point.
        Args.setCancelAction(mArgs, listener);
    }

    /**
     * onDismiss
     *
     * @param listener listener
     */
    @UiThread
    public void onDismiss(final Action0 listener) {
        // Read on every dismiss, so it can still be changed after show.
        Args.setDismissAction(mArgs, listener);
    }

    /**
     * onShow
     *
     * @param listener listener
     */
    @UiThread
    public void onShow(final Action0 listener) {
        Args.setShowAction(mArgs, listener);
    }

    /**
     * onKeyBack
     *
     * @param listener listener
     */
    @UiThread
    public void onKeyBack(final OnAction listener) {
        // As with onCancel, the key listener is installed only when an action exists at show time.
        Args.setKeyBackAction(mArgs, listener);
    }

    public Args getArgs() {
        return mArgs;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * show
     *
     * @param activity baseContext
     * @return BaseDialog
     */
    public BaseDialog show(final BaseActivity activity) {
        // Returns at once; off the main thread the dialog is built later, so getDialog can still
        // return null right after this call.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Logger.debug(TAG, "Main thread, show");
            showImpl(activity);
        } else {
            Logger.debug(TAG, "Child thread, show");
            new Handler(Looper.getMainLooper()).post(getShowRunnable(activity));
        }
        return this;
    }

    /**
     * 创建在主线程中显示对话框的 Runnable
     *
     * @param activity activity
     * @return Runnable
     */
    @NonNull
    private Runnable getShowRunnable(final BaseActivity activity) {
        return new Runnable() {
            @Override
            public void run() {
                showImpl(activity);
            }
        };
    }

    /**
     * showImpl
     *
     * @param activity activity
     */
    public void showImpl(final BaseActivity activity) {
        if (activity == null) {
            Logger.info(TAG, "showImpl fail, activity null");
            return;
        }

        // A finishing or destroyed activity leaves mDialog unchanged and shows nothing.
        if (!activity.isActive()) {
            Logger.info(TAG, "showImpl fail, activity invalid");
            return;
        }

        // Replaces any earlier dialog reference held by this object.
        mDialog = onCreate(activity);
        if (mDialog == null) {
            Logger.warn(TAG, "showImpl fail, Create Dialog invalid");
            return;
        }

        // Ties the dialog to the activity: destroy removes this listener and dismisses, and a
        // configuration change re-runs the square-screen adaptation.
        final BaseActivity.OnActivityStatusListener statusListener = new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                adaptedSquareScreen();
            }

            @Override
            public void onDestroy() {
                activity.removeStatusListener(this);
                dismiss();
            }
        };
        activity.addStatusListener(statusListener);
        mDialog.setCanceledOnTouchOutside(Args.readCanceledOnTouchOutside(mArgs));
        mDialog.setCancelable(Args.readCancelable(mArgs));
        // Dismissal by any route unregisters the activity listener, so a dismissed dialog stops
        // reacting to activity events.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                activity.removeStatusListener(statusListener);
                if (Args.getDismissAction(mArgs) != null) {
                    Args.getDismissAction(mArgs).call();
                }
            }
        });
        // Read once here so the show listener below uses the same value.
        final boolean hideVirtualKey = mArgs.isNeedHideVirtualKey();
        if (hideVirtualKey) {
            hideBottomNav(mDialog);
        }

        // This replaces the show listener that hideBottomNav set, so it clears the not-focusable
        // flag itself before calling the action.
        if (Args.getShowAction(mArgs) != null) {
            mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public void onShow(DialogInterface di) {
                    Window window = ((Dialog) di).getWindow();
                    if (hideVirtualKey && window != null) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                    Args.getShowAction(mArgs).call();
                }
            });
        }
        if (Args.getCancelAction(mArgs) != null) {
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface di) {
                    Args.getCancelAction(mArgs).call();
                }
            });
        }
        if (Args.getKeyBackAction(mArgs) != null) {
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the back key goes to OnAction; returning true consumes it, so the
                    // dialog's own back handling, such as cancel, does not run.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return Args.getKeyBackAction(mArgs).handleKeyBack();
                    }
                    return false;
                }
            });
        }

        // Recorded before show, so dismissDelay counts from this point even if show throws.
        showTimestamp = System.currentTimeMillis();

        try {
            // Runtime failures while showing are logged; adaptation and afterCreateDialog run only
            // if show did not throw.
            mDialog.show();
            adaptedSquareScreen();
            afterCreateDialog();
        } catch (RuntimeException e) {
            Logger.warn(TAG, "show dialog, found runtimeException.");
        }
    }

    /**
     * dismiss
     */
    public void dismiss() {
        // As with show, the dismissal itself always runs on the main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Logger.debug(TAG, "Main thread, dismiss");
            dismissImpl();
        } else {
            Logger.debug(TAG, "Child thread, dismiss");
            new Handler(Looper.getMainLooper()).post(getDismissRunnable());
        }
    }

    /**
     * 创建在主线程中关闭对话框的 Runnable
     */
    @NonNull
    private Runnable getDismissRunnable() {
        return new Runnable() {
            public void run() {
                dismissImpl();
            }
        };
    }

    /**
     * 对话框至少显示最小时长后再关闭
     *
     * @param callback callback
     * @param <T>      T
     * @return Promise
     */
    @SuppressWarnings({"JavadocReference", "MagicNumber", "WeakerAccess"})
    @NonNull
    public <T> Promise<T> dismissDelay(final T callback) {
        final Promise<T> promise = new Promise<>();
        // Remaining time the dialog must stay visible. Example: minShowTime 1000 ms with the
        // dialog shown 300 ms ago gives 700, so the dismiss is posted with that delay; with the
        // default 0 the value is not positive and dismissal is immediate.
        long delayTime = minShowTime - (System.currentTimeMillis() - showTimestamp);
        Logger.info(TAG, "dismissDelay(), delayTime:" + delayTime);
        if (delayTime > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissImpl();
                    // The promise completes only after the dialog has been dismissed on the main
                    // thread.
                    promise.complete(0, callback);
                }
            }, delayTime);
        } else {
            // Off the main thread dismiss only posts the work, so the promise can complete before
            // the dialog is actually gone.
            dismiss();
            promise.complete(0, callback);
        }
        return promise;
    }

    private void dismissImpl() {
        // With no dialog built yet there is nothing to dismiss.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * setNeedHideVirtualKey
     *
     * @param needHideVirtualKey needHideVirtualKey
     * @return BaseDialog
     */
    public BaseDialog setNeedHideVirtualKey(boolean needHideVirtualKey) {
        getArgs().setNeedHideVirtualKey(needHideVirtualKey);
        return this;
    }

    /**
     * setMinShowTime
     *
     * @param duration duration
     * @return BaseDialog
     */
    public BaseDialog setMinShowTime(long duration) {
        // Read only by dismissDelay.
        minShowTime = duration;
        return this;
    }

    /**
     * setCancelable
     *
     * @param cancelable cancelable
     * @return BaseDialog
     */
    public BaseDialog setCancelable(boolean cancelable) {
        getArgs().setCancelable(cancelable);
        return this;
    }

    /**
     * isCancelable
     *
     * @return boolean
     */
    public boolean isCancelable() {
        return this.getArgs().isCancelable();
    }

    /**
     * isCanceledOnTouchOutside
     *
     * @return boolean
     */
    public boolean isCanceledOnTouchOutside() {
        return this.getArgs().isCanceledOnTouchOutside();
    }

    /**
     * setCanceledOnTouchOutside
     *
     * @param canceledOnTouchOutside canceledOnTouchOutside
     * @return BaseDialog
     */
    public BaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        getArgs().setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * Action invoked when the back key is pressed on the dialog
     */
    @SuppressWarnings("EmptyMethod")
    public static class OnAction {
        /**
         * The default consumes the back key, so the dialog stays open unless a subclass overrides
         * this.
         */
        public boolean handleKeyBack() {
            return true;
        }
    }

    /**
     * Args
     */
    public static class Args {
        /**
         * Volatile so that a value written on one thread is visible to showImpl and the listeners
         * on the main thread; cancelable and canceledOnTouchOutside default to true.
         */
        public volatile OnAction keyBackAction;
        public volatile CharSequence message;
        public volatile CharSequence title;
        public volatile Action0 showAction;
        public volatile Action0 cancelAction;
        public volatile Action0 dismissAction;
        public volatile boolean cancelable = true;
        public volatile boolean canceledOnTouchOutside = true;
        public volatile boolean needHideVirtualKey = false;

        public CharSequence getMessage() {
            return message;
        }

        /**
         * setMessage
         *
         * @param message message
         * @return Args
         */
        public Args setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public CharSequence getTitle() {
            return title;
        }

        /**
         * setTitle
         *
         * @param title title
         * @return Args
         */
        public Args setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        /**
         * setCancelable
         *
         * @param cancelable cancelable
         * @return Args
         */
        public Args setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        /**
         * setCanceledOnTouchOutside
         *
         * @param canceledOnTouchOutside canceledOnTouchOutside
         * @return Args
         */
        public Args setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public boolean isNeedHideVirtualKey() {
            return needHideVirtualKey;
        }

        public void setNeedHideVirtualKey(boolean needHideVirtualKey) {
            this.needHideVirtualKey = needHideVirtualKey;
        }

        /**
         * Static accessor pairs used by BaseDialog; each setter returns the value it stored.
         */
        public static Action0 setShowAction(Args ins, Action0 value) {
            ins.showAction = value;
            return value;
        }

        public static Action0 getShowAction(Args ins) {
            return ins.showAction;
        }

        public static Action0 setCancelAction(Args ins, Action0 value) {
            ins.cancelAction = value;
            return value;
        }

        public static Action0 getCancelAction(Args ins) {
            return ins.cancelAction;
        }

        public static Action0 setDismissAction(Args ins, Action0 value) {
            ins.dismissAction = value;
            return value;
        }

        public static Action0 getDismissAction(Args ins) {
            return ins.dismissAction;
        }

        public static OnAction setKeyBackAction(Args ins, OnAction value) {
            ins.keyBackAction = value;
            return value;
        }

        public static OnAction getKeyBackAction(Args ins) {
            return ins.keyBackAction;
        }

        public static boolean readCanceledOnTouchOutside(Args ins) {
            return ins.canceledOnTouchOutside;
        }

        public static boolean readCancelable(Args ins) {
            return ins.cancelable;
        }
    }
}
