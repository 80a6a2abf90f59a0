/*
 * Shows an Android Dialog for a given Activity on the UI thread and ties its lifetime to that
 * Activity. show sets a pending flag and posts showImpl, which checks the Activity, builds the
 * dialog through the overridable onCreate, wires dismiss, show and back-key hooks from the shared
 * Args, then shows it. A lifecycle callback registered on the Application dismisses the dialog
 * when its Activity is destroyed, and the dismiss listener unregisters that callback again.
 * Subclasses customise the dialog by overriding onCreate and showImpl.
 */
package com.huawei.hms.hbm.uikit.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.uikit.util.ThreadUtils;
import com.huawei.hms.hbm.utils.HbmLog;

public class BaseDialog {
    private static final String TAG = "BaseDialog";
    /**
     * Options copied onto each new dialog by showImpl; the callbacks themselves are read from here
     * again when their events fire.
     */
    private final Args mArgs = new Args();
    private Activity mActivity;
    /**
     * Latest dialog built by showImpl; volatile because it is written on the UI thread and may be
     * read from other threads.
     */
    private volatile Dialog mDialog;
    /**
     * True from show() until showImpl aborts, the dialog is dismissed or dismiss() is called, so
     * isShowing reports true while the show is still queued.
     */
    private volatile boolean asyncShow = false;

    public BaseDialog() {}

    @Deprecated
    public BaseDialog(Activity activity) {
        this.mActivity = activity;
    }

    private void dismissImpl() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * On dismiss: clears the pending flag, unregisters the destroy callback so the Application no
     * longer holds it, then runs the user dismiss action.
     */
    private void dismissSetting(final Activity activity, Dialog dialog) {
        final ActivityLifecycleCallbacksAdapter activityLifecycleCallbacks = getActivityDestroyCallback(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                asyncShow = false;
                Application application = activity.getApplication();
                if (application != null) {
                    application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
                }

                if (mArgs.onDismissAction != null) {
                    mArgs.onDismissAction.call();
                }
            }
        });
    }

    /**
     * Registers a callback that dismisses this dialog once the given Activity is destroyed and
     * then unregisters itself; without an Application it returns a plain adapter that is never
     * registered, so the dismiss listener can still pass it to unregister.
     */
    private ActivityLifecycleCallbacksAdapter getActivityDestroyCallback(final Activity activity) {
        final Application application = activity.getApplication();

        if (application == null) {
            HbmLog.w(TAG, "getActivityDestroyCallback does not take effect, Application can not get.");
            return new ActivityLifecycleCallbacksAdapter();
        }

        final ActivityLifecycleCallbacksAdapter activityLifecycleCallbacks = new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityDestroyed(@NonNull Activity destroyActivity) {
                // Lifecycle callbacks fire for every Activity in the app, so only the Activity
                // hosting this dialog triggers the dismiss.
                if (destroyActivity == activity) {
                    HbmLog.d(TAG, "Activity destroy, Dialog dismiss");
                    dismiss();
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        };

        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        return activityLifecycleCallbacks;

    }

    /**
     * Android cannot show a dialog on a destroyed or finishing Activity, so such Activities are
     * rejected.
     */
    private boolean valid(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * The dismiss itself runs later on the UI thread, while the flag is cleared at once on the
     * calling thread.
     */
    public void dismiss() {
        ThreadUtils.runOnUiThread(() -> dismissImpl());
        asyncShow = false;
    }

    public Args getArgs() {
        return mArgs;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public boolean isCancelable() {
        return getArgs().isCancelable();
    }

    public boolean isCanceledOnTouchOutside() {
        return getArgs().isCanceledOnTouchOutside();
    }

    /**
     * True both for a visible dialog and for a show still waiting on the UI thread.
     */
    public boolean isShowing() {
        return (mDialog != null && mDialog.isShowing()) || asyncShow;
    }

    /**
     * Default factory; subclasses override it to build their own dialog, and returning null makes
     * showImpl log and stop.
     */
    public Dialog onCreate(Activity activity) {
        return new Dialog(activity);
    }

    public void onDismiss(Action0 action) {
        mArgs.onDismissAction = action;
    }

    public void onKeyBack(OnAction action) {
        mArgs.onKeyBackAction = action;
    }

    public void onShow(Action0 action) {
        mArgs.onShowAction = action;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        getArgs().setCancelable(cancelable);
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        getArgs().setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    @Deprecated
    public BaseDialog show() {
        show(mActivity);
        return this;
    }

    /**
     * Returns at once; all view work happens in showImpl on the UI thread.
     */
    public BaseDialog show(final Activity activity) {
        asyncShow = true;
        ThreadUtils.runOnUiThread(() -> showImpl(activity));
        return this;
    }

    /**
     * Runs on the UI thread when reached through show; each call builds a new dialog and replaces
     * mDialog, so dismiss acts only on the latest one.
     */
    public void showImpl(Activity activity) {
        if (!valid(activity)) {
            HbmLog.e(TAG, "ShowImpl fail, Activity invalid");
            asyncShow = false;
            return;
        }

        Dialog dialog = onCreate(activity);
        if (dialog == null) {
            HbmLog.e(TAG, "ShowImpl fail, Create Dialog invalid");
            asyncShow = false;
            return;
        }

        // 设置Dialog消失时的钩子
        dismissSetting(activity, dialog);
        // These are applied to each new dialog, so they must be set before show to take effect.
        dialog.setCanceledOnTouchOutside(mArgs.canceledOnTouchOutside);
        dialog.setCancelable(mArgs.cancelable);
        if (mArgs.onShowAction != null) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    mArgs.onShowAction.call();
                }
            });
        }

        if (mArgs.onKeyBackAction != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the back key reaches the action; its result tells the framework whether
                    // the key was consumed, and every other key passes through unhandled.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return mArgs.onKeyBackAction.call();
                    }
                    return false;
                }
            });
        }
        dialog.show();
        mDialog = dialog;
    }

    /**
     * Volatile fields let the UI thread see settings made from other threads before the posted
     * show runs.
     */
    public static class Args {
        private volatile boolean cancelable = true;
        private volatile boolean canceledOnTouchOutside = true;
        private volatile CharSequence message;
        private volatile Action0 onDismissAction;
        private volatile OnAction onKeyBackAction;
        private volatile Action0 onShowAction;
        private volatile CharSequence title;

        public Args() {}

        public CharSequence getMessage() {
            return message;
        }

        public Action0 getOnDismissAction() {
            return onDismissAction;
        }

        public OnAction getOnKeyBackAction() {
            return onKeyBackAction;
        }

        public CharSequence getTitle() {
            return title;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public Args setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Args setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Args setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Args setOnDismissAction(Action0 onDismissAction) {
            this.onDismissAction = onDismissAction;
            return this;
        }

        public Args setOnKeyBackAction(OnAction onKeyBackAction) {
            this.onKeyBackAction = onKeyBackAction;
            return this;
        }

        public Args setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Default action that returns true; the back-key listener treats true as consumed, and
     * SimpleDialog buttons dismiss the dialog on true, so subclasses override call to change that.
     */
    public static class OnAction {
        public OnAction() {}

        public boolean call() {
            return true;
        }
    }
}
