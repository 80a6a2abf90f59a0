/*
 * Checks the device-wide location switch as a Task yielding GRANTED, DENIED or UNKNOWN. When the
 * switch is on, or the caller turned the prompt off, it succeeds with GRANTED at once; otherwise a
 * dialog offers the system location settings, and the switch is read again when a dispatcher event
 * with id 6 arrives. A declined or interrupted prompt ends in DENIED or failure, and a switch
 * still off ends in UNKNOWN or, with forced locating set, a new round of the same check.
 * startCheck is the entry point and fails at once in basic-service mode.
 */
package com.huawei.lives.component;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.live.core.task.Task;
import com.huawei.lives.R;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 检查是否允许获取位置信息开关
 * 
 */
final class CheckLocationSwitch extends Task<CheckLocationSwitch.Status, GetLocationArgs> {

    /**
     * UNKNOWN means the user came back from settings with the switch still off and no forced retry
     * was asked for.
     */
    public enum Status {
        /**
         * Allow
         */
        GRANTED,

        /**
         * Deny
         */
        DENIED,

        /**
         * Unknown
         */
        UNKNOWN
    }

    public CheckLocationSwitch() {}

    /**
     * The switch is read before args is checked, so even null args get GRANTED when location is
     * on.
     */
    @Override
    public Promise<Status> execute(final GetLocationArgs args) {
        Logger.info(TAG, "run()");
        if (SysUtils.isLocationSwitchOpened()) {
            Logger.info(TAG, "run(), switch on");
            return Promise.succeeded(Status.GRANTED);
        }
        if (args == null) {
            Logger.info(TAG, "run(), GetLocationArgs is null");
            return Promise.failed();
        }

        // With the prompt turned off, GRANTED is returned although the switch is off, so GRANTED
        // here does not mean the switch is on.
        if (!args.isShowPermissionTip()) {
            Logger.info(TAG, "run(), Main,Dialog Not displayed");
            return Promise.succeeded(Status.GRANTED);
        }
        // Stage one: a declined or interrupted prompt becomes a failure; a confirmed one opens
        // settings and waits for the switch to be read again.
        return this.showLocationOffDialog2(args).then(new Function<Promise.Result<Boolean>, Promise<Boolean>>() {
            @Override
            public Promise<Boolean> apply(Promise.Result<Boolean> result) {
                final boolean isPositive = PromiseUtils.getBooleanResult(result, false);
                Logger.info(TAG, "showLocationOffDialog isPositive:" + isPositive);
                if (!isPositive) {
                    return Promise.failed();
                }
                return getLocationSetting2(args.getActivity());
            }
        }).then(new Function<Promise.Result<Boolean>, Promise<CheckLocationSwitch.Status>>() {
            @Override
            public Promise<CheckLocationSwitch.Status> apply(Promise.Result<Boolean> result) {
                // Stage two maps the settings result: no result, a non-zero code or a null value
                // give DENIED, and true gives GRANTED.
                if (result == null || result.getCode() != 0) {
                    return Promise.succeeded(Status.DENIED);
                }
                final Boolean granted = result.getResult();
                Logger.info(TAG, "LocationSetting Granted:" + granted + ", retry:" + args.isForceLocate());
                if (granted == null) {
                    return Promise.succeeded(Status.DENIED);
                }
                if (granted) {
                    return Promise.succeeded(Status.GRANTED);
                }
                // 用户可以被重新要求是否允许（定位的时候打开设置提示打开定位）
                if (args.isForceLocate()) {
                    // Example: CheckLocationDidi sets forceLocate, so a user who returns from
                    // settings with location still off sees the off prompt again; this repeats
                    // until the switch is on or the prompt is declined.
                    return execute(args);
                } else {
                    return Promise.succeeded(Status.UNKNOWN);
                }
            }
        });
    }

    /**
     * Opens the system location settings and completes once, with the switch state read when the
     * event with id 6 arrives, or with code -1 and no value if the activity is destroyed. The
     * handler is registered before the launch, and both completion paths unregister it.
     */
    public final Promise<Boolean> getLocationSetting2(final BaseActivity activity) {
        final Promise<Boolean> promise = new Promise<>();
        final Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int id, Object arg) {
                boolean switchOn = SysUtils.isLocationSwitchOpened();
                Logger.info(TAG, "getLocationSetting(), handleEvent switchOn:" + switchOn);
                promise.complete(0, switchOn);
                Dispatcher.getInstance().unregisterHandler(this, 6);
            }
        };
        Dispatcher.getInstance().registerHandler(handler, 6);
        // GET_LOCATION_SETTINGS is the request code for this launch; the answer itself is taken
        // from the dispatcher event.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GET_LOCATION_SETTINGS);
        activity.addDestroyCallback(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "getLocationSetting(),BaseActivity onDestroy");
                Dispatcher.getInstance().unregisterHandler(handler, 6);
                promise.complete(-1, null);
            }
        });
        return promise;
    }

    /**
     * Shows the location-off prompt: positive gives true, negative false, destruction code -1 with
     * no value. A dead activity gives false without showing any dialog.
     */
    public final Promise<Boolean> showLocationOffDialog2(GetLocationArgs args) {
        BaseActivity activity = args.getActivity();
        // ignoreCache doubles as the flag for the cancel tip; CheckLocationDidi always sets it, so
        // a cancel on its path shows the tip first.
        final boolean showCancelTip = args.isIgnoreCache();
        final Promise<Boolean> promise = new Promise<>();
        if (!BaseActivity.isActivityAlive(activity)) {
            promise.complete(0, false);
            return promise;
        }
        SimpleDialog dialog = new SimpleDialog();
        dialog.setMessage(ResUtils.getString(R.string.isw_setting_location_msg_new))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setNegative(ResUtils.getString(R.string.isw_cancel))
                .setPositive(ResUtils.getString(R.string.menutext));
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "showLocationOffDialog onNegativeClick(), showCancelTip:" + showCancelTip);
                // With the tip, false is delivered only when the tip dialog is dismissed, so the
                // caller keeps waiting until then.
                if (showCancelTip) {
                    createKnowDialog(new Action0() {
                        @Override
                        public void call() {
                            Logger.info(TAG, "CancelTipDialog(), onDismiss");
                            promise.complete(0, false);
                        }
                    }).show(activity);
                } else {
                    promise.complete(0, false);
                }
                return super.handleKeyBack();
            }
        });

        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "showLocationOffDialog(), onPositiveClick");
                promise.complete(0, true);
                return super.handleKeyBack();
            }
        });
        activity.addDestroyCallback(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "showLocationOffDialog(), onDestroy");
                promise.complete(-1, null);
            }
        });
        dialog.show(activity);
        return promise;
    }

    /**
     * Builds the tip dialog shown after a cancelled prompt; the given action runs on dismiss,
     * which is how the prompt's promise receives its false. It can be cancelled with back but not
     * by touching outside.
     */
    public final SimpleDialog createKnowDialog(final Action0 action) {
        final SimpleDialog dialog = new SimpleDialog();
        View view = ViewUtils.inflate(R.layout.isw_hw_know_dialog);
        final View layout = ViewUtils.findView(view,
                R.id.content_layout, View.class);
        TextView textMsg = ViewUtils.findView(layout, R.id.hw_dialog_msg, TextView.class);
        TextView subTextMsg = ViewUtils.findView(layout, R.id.hw_dialog_msg1, TextView.class);
        // Format arguments for the two message strings.
        final int sequence = 1;
        final int sequence1 = 2;
        textMsg.setText(ResUtils.getFormattedString(R.string.hw_not_user_location_content, sequence));
        subTextMsg.setText(ResUtils.getFormattedString(R.string.hw_not_user_location_msg, sequence1));
        int padding = HwTools.dpToPxWithFallback(ContextUtils.getAppContext(), 16.0f);
        int paddingTop = HwTools.dpToPxWithFallback(ContextUtils.getAppContext(), 20.0f);
        // The padding depends on the EMUI level.
        if (HwApplication.getiEmUi() == 3) {
            // Level 3 gets 16 dp on the sides and 20 dp on top, level 2 only 16 dp on the sides,
            // and any other level no padding.
            layout.setPadding(padding, paddingTop, padding, 0);
        } else if (HwApplication.getiEmUi() == 2) {
            layout.setPadding(padding, 0, padding, 0);
        } else {
            layout.setPadding(0, 0, 0, 0);
        }
        dialog.setView(view);
        dialog.setTitle(ResUtils.getString(R.string.hw_not_user_location_title));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setPositive(ResUtils.getString(R.string.hw_user_protocol_has_known));
        dialog.onDismiss(action);
        return dialog;
    }

    /**
     * In basic-service mode the check fails at once, without reading the switch or showing UI;
     * otherwise args go to the inherited submit.
     */
    public Promise<Status> startCheck(GetLocationArgs args) {
        Logger.info(TAG, "start()");
        final boolean isBaseServer = VisitManager.getInstance().isBaseServer();
        if (isBaseServer) {
            Logger.debugObject(TAG, "basic service model, CheckLocationSwitch fail()");
            return Promise.failed();
        }
        return super.submit(args);
    }

    private static final String TAG = "CheckLocationSwitch";
    private static final int GET_LOCATION_SETTINGS = 10086;
}
