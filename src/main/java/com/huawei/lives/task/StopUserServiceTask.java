/*
 * Runs the user-initiated "stop service" flow from an activity: a confirmation dialog, then an
 * attention dialog, an optional account password check, and finally either withdrawing agreement
 * and logging out or deleting user data before wiping the app's local data. The singleton instance
 * keeps a dialogShowing flag that refuses a second confirmation dialog while a flow is open. The
 * flag is cleared by the negative button, the activity's destroy callback, the attention dialog's
 * dismiss, or a failed HMS login check. The promise from execute settles when the first dialog is
 * answered, not when the stop completes. verifyPwdListener ties the outstanding password check to
 * the listener that started it.
 */
package com.huawei.lives.task;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.hms.utils.Util;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ServerResponse;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.task.Task;
import com.huawei.lives.R;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.ui.dialog.StopUserServiceAttentionDialog;
import com.huawei.lives.ui.dialog.StopUserServiceDialog;
import com.huawei.lives.utils.LogoutUtils;
import com.huawei.lives.visit.VisitManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.Objects;

/**
 * Task for stop user service
 */
public class StopUserServiceTask extends Task<Boolean, StopUserServiceTask.Args> {
    private static final String TAG = "StopUserServiceTask";

    public static final StopUserServiceTask instance = new StopUserServiceTask();

    /**
     * Set just before the confirmation dialog is shown. While true, execute returns a failed
     * promise instead of stacking a second dialog.
     */
    public boolean dialogShowing = false;

    /**
     * Returns Promise.of(false) for null args or an inactive activity. It returns a failed promise
     * if a dialog is already open; otherwise it shows the dialog and returns a pending promise.
     */
    @Override
    public Promise<Boolean> execute(final Args args) {
        if (null == args) {
            Logger.error(TAG, "Args is null");
            return Promise.of(false);
        }
        final BaseActivity activity = Args.getActivity(args);
        if (null == activity || !activity.isActive()) {
            Logger.error(TAG, "BaseActivity is inValid");
            return Promise.of(false);
        }
        // Each button handler completes this with false. It stays pending if the positive button
        // is pressed without a network.
        final Promise<Boolean> promise = new Promise<>();
        StopUserServiceDialog dialog = new StopUserServiceDialog();
        if (dialogShowing) {
            return Promise.failed();
        }

        // Dismissing the dialog passes the same args to the inherited cancel.
        dialog.onDismiss(() -> onStopDialogDismiss(args));
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "onClick stop service disagree");
                dialogShowing = false;
                promise.complete(0, false);
                return super.handleKeyBack();
            }
        });
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "onClick stop service agree");
                // Without a network only a toast is shown and the handler returns early, so
                // neither the promise nor the stop flow moves on.
                if (!NetworkUtils.isConnectedToNetwork()) {
                    ToastUtils.showShortToastSafe(ResUtils.getString(R.string.stop_user_service_no_network));
                    return false;
                }
                // The clear-data checkbox selects the branch taken in confirmStopService.
                boolean isClearData = dialog.isClearDataChecked();
                Logger.info(TAG, "onClick stop service agree isClearData:" + isClearData);
                confirmStopService(isClearData, activity);
                promise.complete(0, false);
                return super.handleKeyBack();
            }
        });
        // Set before show so a repeated execute during display is refused rather than opening
        // another dialog.
        dialogShowing = true;
        dialog.show(activity);
        // Resets the flag if the activity is destroyed, so later requests from a new activity are
        // not refused forever.
        activity.addDestroyCallback(() -> resetDialogFlag());
        Logger.info(TAG, "StopUserServiceDialog show");
        return promise;
    }

    private void onStopDialogDismiss(Args args) {
        cancel(args);
        Logger.info(TAG, "privacy stop service dialog dismiss");
    }

    private void resetDialogFlag() {
        dialogShowing = false;
    }

    /**
     * Chooses the attention dialog variant. Without clearing, a plain stop dialog is shown with no
     * password check. When clearing on a base server, the clear dialog is shown with no password
     * check. Otherwise the HMS login check runs on EXECUTOR, and the clear dialog appears only if
     * the app is logged in.
     */
    public final void confirmStopService(boolean isClearData, final BaseActivity activity) {
        if (!isClearData) {
            showAttentionDialog(false, activity, false);
        } else {
            if (VisitManager.getInstance().isBaseServer()) {
                showAttentionDialog(true, activity, false);
            } else {
                Promise<Boolean> checkHmsPromise = Promise.callAsync(StopUserServiceTask::checkHmsLogin, StopUserServiceTask.EXECUTOR);
                checkHmsPromise.thenAccept(new ConsumerEx<Boolean>() {
                    @Override
                    public void acceptMainThread(Promise.Result<Boolean> hmsResult) {
                        // Login is read again on the main thread. For example, if the background
                        // check returned true and isAppLogin is still true, the dialog requires
                        // password verification. If the check returned false but login is now
                        // true, the dialog is shown without verification.
                        boolean isAppLogin = HmsManager.isAppLogin();
                        boolean needsVerifyPwd = hmsResult.getResult();
                        Logger.info(TAG, "HmsManager.isAppLogin() final:" + isAppLogin + ",needsVerifyPwd:" + needsVerifyPwd);
                        if (isAppLogin) {
                            showAttentionDialog(true, activity, needsVerifyPwd);
                        } else {
                            // No dialog follows in this case, so the flag is cleared here or
                            // execute would keep refusing new requests.
                            dialogShowing = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns true only when the app is logged in to HMS. On false it also reports the logged-out
     * state to HbmSdkUtils, which drops its cached HBM availability.
     */
    public static Boolean checkHmsLogin() throws Exception {
        // Called on EXECUTOR from confirmStopService; its result becomes needsVerifyPwd.
        if (!HmsManager.isAppLogin()) {
            Logger.info(TAG, "HmsManager.isAppLogin():false");
            HbmSdkUtils.refreshLoginState(false);
            return false;
        }
        return true;
    }

    /**
     * isClearData selects both the dialog content and the positive action. needsVerifyPwd takes
     * precedence and defers any clearing until verification succeeds.
     */
    public final void showAttentionDialog(final boolean isClearData, final BaseActivity activity, final boolean needsVerifyPwd) {
        StopUserServiceAttentionDialog dialog = new StopUserServiceAttentionDialog();
        dialog.onDismiss(() -> onAttentionDialogDismiss());
        // Clearing dialogShowing on dismiss lets execute open a new confirmation dialog once this
        // flow ends.
        dialog.onDismiss(() -> resetAttentionFlag());
        // The negative button only logs; it does not touch the flag or any state.
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "onClick stop service attention dialog disagree");
                return super.handleKeyBack();
            }
        });
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "onClick stop service attention dialog agree needsVerifyPwd:" + needsVerifyPwd);
                if (!NetworkUtils.isConnectedToNetwork()) {
                    ToastUtils.showShortToastSafe(ResUtils.getString(R.string.stop_user_service_no_network));
                    return false;
                }
                // With verification required, nothing is cleared here. clearUserData runs later,
                // from the result listener in startVerifyPassword, only on success.
                if (needsVerifyPwd) {
                    startVerifyPassword(activity);
                } else {
                    if (isClearData) {
                        clearUserData();
                    } else {
                        // Stopping without clearing data leaves visit mode, withdraws agreement,
                        // logs out and then wipes local app data, in that order.
                        if (VisitManager.getInstance().isBaseServer()) {
                            LivesSpManager.getInstance().setVisitState(0);
                        }
                        LivesSpManager.getInstance().setAgreePrivacy(false);
                        LogoutUtils.logout();
                        ActivityManager am = (ActivityManager) ContextUtils.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
                        // clearApplicationUserData wipes the app's local data, which is why it
                        // comes after the preference and logout steps.
                        if (am != null) {
                            am.clearApplicationUserData();
                        }
                    }
                }
                return super.handleKeyBack();
            }
        });
        // The same isClearData flag is passed on so the dialog shows the text for the matching
        // choice.
        dialog.showDialog(activity, isClearData);
    }

    public static void onAttentionDialogDismiss() {
        Logger.info(TAG, "privacy stop service attention dialog dismiss");
    }

    private void resetAttentionFlag() {
        dialogShowing = false;
    }

    /**
     * Holds the listener for the latest password-verification launch. Results arriving at any
     * other listener are ignored, and it is nulled on the first matching result, so a repeated
     * delivery is dropped.
     */
    private BaseActivity.OnActivityStatusListener verifyPwdListener;

    /**
     * Registers the result listener on the activity, schedules its removal on destroy, then
     * launches the account password verification page with request code 1.
     */
    public final void startVerifyPassword(final BaseActivity activity) {
        final BaseActivity.OnActivityStatusListener listener = new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Request code 1 matches the startActivityForResult call below. The identity check
                // discards results meant for a listener replaced by a newer launch.
                if (requestCode != 1 || verifyPwdListener != this) {
                    return;
                }
                verifyPwdListener = null;
                // -1 is Activity.RESULT_OK
                if (-1 == resultCode) {
                    // Success needs a non-empty idToken extra. A RESULT_OK without one is treated
                    // as a failure and shows the error toast.
                    if (data != null && !TextUtils.isEmpty(IntentUtils.safeGetStringExtra(data, "idToken"))) {
                        Logger.debug(TAG, "idToken received");
                        clearUserData();
                    } else {
                        ToastUtils.showShortToastSafe(ResUtils.getString(R.string.clear_user_data_error));
                    }
                } else {
                    // On other result codes a toast appears only when a reason extra is present.
                    // For example, a plain cancel with no extras is silent.
                    if (data != null && !TextUtils.isEmpty(IntentUtils.safeGetStringExtra(data, "reason"))) {
                        int code = IntentUtils.safeGetIntExtra(data, "resultCode", 0);
                        String message = IntentUtils.safeGetStringExtra(data, "reason");
                        Logger.debug(TAG, "resultCode:" + code);
                        Logger.debug(TAG, "reason:" + message);
                        ToastUtils.showShortToastSafe(ResUtils.getString(R.string.clear_user_data_error));
                    }
                }
            }
        };
        verifyPwdListener = listener;
        activity.addStatusListener(listener);
        activity.addDestroyCallback(() -> removeActivityListener(activity, listener));

        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("hwid://com.huawei.hwid/VerifyPasswordV2"));
        try {
            // Pins the VIEW intent to the HMS package. If the lookup throws, the intent is sent
            // without a package and the system resolves it.
            intent.setPackage(HMSPackageManager.getInstance(activity).getHMSPackageName());
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "StopUserServiceTask IllegalArgumentException.");
        }
        Logger.debug(TAG, "package:" + intent.getPackage());
        intent.putExtra("VERIFY_PWD_TYPE", 0);
        String appId = Util.getAppId(ContextUtils.getAppContext());
        Logger.debug(TAG, "appId:" + appId);
        // clientID carries this app's id as read by Util.getAppId.
        intent.putExtra("clientID", appId);
        // Launch failures are only logged. The listener then stays registered and
        // verifyPwdListener stays set until the activity is destroyed.
        try {
            activity.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            Logger.info(TAG, "context startActivity(), ActivityNotFoundException:" + e.getMessage());
        } catch (RuntimeException e) {
            Logger.error(TAG, "context startActivity(), RuntimeException:");
        }
    }

    /**
     * On a base server local data is wiped directly. Otherwise the current user's data is deleted
     * on the server first, and the local wipe runs only when the response code is "200". A null
     * response or any other code shows the error toast and leaves local data in place.
     */
    public void clearUserData() {
        if (VisitManager.getInstance().isBaseServer()) {
            ActivityManager manager = (ActivityManager) ContextUtils.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            manager.clearApplicationUserData();
        } else {
            ServiceInterface.getInstance().deleteUserData(UserInfoManager.getUserId()).whenComplete(new ConsumerEx<ServerResponse>() {
                @Override
                public void acceptMainThread(Promise.Result<ServerResponse> serverResponseResult) {
                    if (null != serverResponseResult && null != serverResponseResult.getResult()
                            && "200".equals(serverResponseResult.getResult().getCode())) {
                        Logger.debug(TAG, "deleteUserData Success");
                        ActivityManager am = (ActivityManager) ContextUtils.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
                        am.clearApplicationUserData();
                    } else {
                        ToastUtils.showShortToastSafe(ResUtils.getString(R.string.clear_user_data_error));
                    }
                }
            });
        }
    }

    /**
     * Runs from the activity's destroy callback so the listener does not outlive the activity.
     */
    public static void removeActivityListener(final BaseActivity activity, BaseActivity.OnActivityStatusListener listener) {
        activity.removeStatusListener(listener);
    }

    public static StopUserServiceTask getInstance() {
        return instance;
    }

    /**
     * Entry point for callers; it hands args to the inherited submit.
     */
    public Promise<Boolean> requestStopUserService(Args args) {
        return super.submit(args);
    }

    /**
     * Args of {@link StopUserServiceTask }
     */
    public static class Args {
        public final BaseActivity activity;

        public Args(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * Two Args wrapping the same activity are equal and hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Args args = (Args) o;
            return Objects.equals(activity, args.activity);
        }

        @Override
        public int hashCode() {
            return Objects.hash(activity);
        }

        /**
         * Dereferences args directly; execute checks for null before calling it.
         */
        public static BaseActivity getActivity(Args args) {
            return args.activity;
        }
    }
}
