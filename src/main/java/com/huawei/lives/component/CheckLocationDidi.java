/*
 * Decides whether location may be used, as a Task that takes activity-bound args plus a locate-now
 * flag and yields a Boolean. execute forces fresh location with a 10 s timeout, then waits for
 * CheckLocationSwitch, and goes on only when that check reports GRANTED. If the runtime permission
 * is already held, the flag stored in LivesSpManager decides, or a confirmation dialog asks and
 * saves the answer. Otherwise the system permission request runs, and a denial offers the app
 * settings screen and re-reads the permission when the activity starts again. Dialog answers and a
 * granted request are saved through setDidiLocationPermission, so a saved true lets later runs
 * skip the dialog.
 */
package com.huawei.lives.component;

import android.util.Pair;

import com.huawei.lifeservice.basefunction.controller.location.GeoLocationManager;
import com.huawei.live.core.permission.Module;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.R;
import com.huawei.lives.ui.dialog.DidiLocationDialog;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * Check the permission to obtain the location information.
 * This check is performed only after the settings
 * of position switch is enabled.
 */
public final class CheckLocationDidi extends Task<Boolean, Pair<GetLocationArgs, Boolean>> {
    private static final String TAG = "CheckLocationDidi";
    /**
     * Switch check that execute runs first; each instance builds its own.
     */
    public final CheckLocationSwitch locationSwitch;
    /**
     * Shared instance. The constructor is public, so other instances can exist, each with its own
     * CheckLocationSwitch.
     */
    public static final CheckLocationDidi instance = new CheckLocationDidi();

    public CheckLocationDidi() {
        this.locationSwitch = new CheckLocationSwitch();
    }

    /**
     * Resolves true at once, with no UI, when the stored flag is set; otherwise the answer comes
     * from the confirmation dialog, which also stores it. A stored false does not short-circuit,
     * so the dialog shows again on the next call.
     */
    public final Promise<Boolean> checkLocationPermission(GetLocationArgs args) {
        Logger.info(TAG, "checkLocationPermissionForDidi is run");
        Promise<Boolean> promise = new Promise<>();
        boolean isAllowed = LivesSpManager.getInstance().isDidiLocationPermission();
        if (isAllowed) {
            promise.complete(0, true);
            return promise;
        }
        return showDidiLocationDialog(args);
    }

    /**
     * Opens the app details settings and resolves when the activity starts again, with the runtime
     * location permission as read at that moment; destruction first resolves with code -1 and no
     * value. Each listener callback removes the listener after firing, so it fires once.
     */
    public final Promise<Boolean> getLocationPermissionSetting2(BaseActivity activity) {
        Promise<Boolean> promise = new Promise<>();
        // The listener is added before the settings screen is launched so that the return to this
        // activity is observed.
        activity.addStatusListener(new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                Logger.info(TAG, "getLocationPermissionSetting(), activity onDestory");
                promise.complete(-1, null);
                activity.removeStatusListener(this);
            }

            @Override
            public void onStart() {
                super.onStart();
                boolean switchOn = PermissionManager.isModuleGranted(Module.LOCATION);
                Logger.info(TAG, "getLocationPermissionSetting(), handleEvent switchOn:" + switchOn);
                // Report whether the permission is granted now and continue the processing.
                promise.complete(0, switchOn);
                activity.removeStatusListener(this);
            }
        });
        StartActivityUtils.startAppDetailSettings(activity);
        return promise;
    }

    /**
     * Maps the system permission request to a Boolean. A missing result, a non-zero code or a
     * status other than GRANTED or DENIED gives false without saving anything; GRANTED saves true;
     * DENIED offers the app settings screen.
     */
    public final Promise<Boolean> checkAndRequestLocationPermission(final GetLocationArgs args, final Boolean locateNow) {
        return PermissionManager.checkAndRequest2(args.getActivity(), Module.LOCATION).then(
                new Function<Promise.Result<PermissionManager.Status>, Promise<Boolean>>() {
                    @Override
                    public Promise<Boolean> apply(Promise.Result<PermissionManager.Status> result) {
                        Promise<Boolean> promise = new Promise<>();
                        if (result == null || result.getCode() != 0) {
                            Logger.info(TAG, "location permission is null");
                            // Continue the processing.
                            promise.complete(0, false);
                            return promise;
                        }
                        PermissionManager.Status status = result.getResult();
                        Logger.info(TAG, "PermissionManager status:" + status);
                        if (status == PermissionManager.Status.GRANTED) {
                            Logger.info(TAG, "location permission allowed now");
                            // locateNow may be null, which counts as false, so location is started
                            // only when the caller passed true.
                            if (locateNow != null && locateNow) {
                                GeoLocationManager.getInstance().initLocation(args.getActivity(), TAG);
                            }
                            return setDidiLocationPermission(true);
                        } else if (status == PermissionManager.Status.DENIED) {
                            // Two chained stages: the first turns the dialog answer into either
                            // the permission read after returning from settings or a saved false,
                            // and the second saves whatever Boolean arrived.
                            return showToLocationPermissionSettingDialog2(args)
                                    .then(new Function<Promise.Result<Boolean>, Promise<Boolean>>() {
                                        @Override
                                        public Promise<Boolean> apply(Promise.Result<Boolean> result) {
                                            boolean isPositive = PromiseUtils.getBooleanResult(result, false);
                                            Logger.info(TAG, "showToLocationPermissionSettingDialog isPositive:" + isPositive);
                                            if (isPositive) {
                                                return getLocationPermissionSetting2(args.getActivity());
                                            } else {
                                                return setDidiLocationPermission(false);
                                            }
                                        }
                                    }).then(new Function<Promise.Result<Boolean>, Promise<Boolean>>() {
                                @Override
                                public Promise<Boolean> apply(Promise.Result<Boolean> result) {
                                    // Example: the user taps the positive button, grants location
                                    // in settings and comes back, so onStart completes with true
                                    // and true is saved. A result without a value is read with
                                    // false as the default.
                                    boolean granted = PromiseUtils.getBooleanResult(result, false);
                                    Logger.info(TAG, "LocationPermissionSetting Granted:" +
                                            granted + ", retry:" + args.isForceLocate());
                                    return setDidiLocationPermission(granted);
                                }
                            });
                        } else {
                            // Continue the processing.
                            promise.complete(0, false);
                            return promise;
                        }
                    }
                });
    }

    /**
     * Null pair or null args fail at once. The args are changed before the switch check, so
     * CheckLocationSwitch sees forceLocate true and asks again while the switch stays off, and
     * sees ignoreCache true, so cancelling its prompt shows the extra tip dialog.
     */
    @Override
    public Promise<Boolean> execute(Pair<GetLocationArgs, Boolean> pair) {
        Logger.info(TAG, "run ()");
        if (pair == null) {
            return Promise.failed();
        }
        final GetLocationArgs args = pair.first;
        final Boolean locateNow = pair.second;
        if (args == null) {
            return Promise.failed();
        }
        // Ignore the cache, force locating and set the timeout.
        args.setIgnoreCache(true)
                .setForceLocate(true)
                .setTimeoutMillis(10 * 1000L);

        // Any switch status other than GRANTED, including a null one, ends in a failed promise, so
        // a Boolean is produced only after the switch check passes.
        return locationSwitch.startCheck(args)
                .then(new Function<Promise.Result<CheckLocationSwitch.Status>, Promise<Boolean>>() {
                    @Override
                    public Promise<Boolean> apply(Promise.Result<CheckLocationSwitch.Status> result) {
                        if (result == null) {
                            Logger.info(TAG, "location switch status is null");
                            return Promise.failed();
                        }
                        final CheckLocationSwitch.Status status = result.getResult();
                        Logger.info(TAG, "location switch status:" + status);
                        if (status == CheckLocationSwitch.Status.GRANTED) {
                            // With the permission already held, only the stored flag or the
                            // confirmation dialog decides; without it, the system request runs and
                            // its answer is saved.
                            if (PermissionManager.isModuleGranted(Module.LOCATION)) {
                                Logger.info(TAG, "location permission had already allowed");
                                return checkLocationPermission(args);
                            } else {
                                Logger.info(TAG, "checkAndRequest location permission");
                                return checkAndRequestLocationPermission(args, locateNow);
                            }
                        }
                        return Promise.failed();
                    }
                });
    }

    /**
     * Persists the choice and returns a promise already completed with code 0 and the same value,
     * so it can end a then-chain directly.
     */
    public final Promise<Boolean> setDidiLocationPermission(boolean isAllow) {
        Logger.info(TAG, "setDidiLocationPermission is run , allow status is " + isAllow);
        Promise<Boolean> promise = new Promise<>();
        LivesSpManager.getInstance().setDidiLocationPermission(isAllow);
        promise.complete(0, isAllow);
        return promise;

    }
    /**
     *  Dialog box for confirming the user's permission to obtain the location information for the Didi
     * @param args activity param
     * @return Promise result
     */
    public final Promise<Boolean> showDidiLocationDialog(GetLocationArgs args) {
        BaseActivity activity = args.getActivity();
        final Promise<Boolean> promise = new Promise<>();
        // Both buttons save the choice before completing, so only an allow lets the next
        // checkLocationPermission call skip this dialog.
        BaseDialog.OnAction positiveAction = new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "allow location permission for didi");
                setDidiLocationPermission(true);
                promise.complete(0, true);
                return super.handleKeyBack();
            }
        };
        BaseDialog.OnAction negativeAction = new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "deny location permission for didi");
                setDidiLocationPermission(false);
                promise.complete(0, false);
                return super.handleKeyBack();
            }
        };
        BaseDialog dialog = new DidiLocationDialog(positiveAction, negativeAction);
        // If the activity is destroyed before a button is pressed, the promise completes with code
        // -1 and no value instead of staying pending.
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
     * Asks whether to open settings: positive gives true, negative false, destruction code -1 with
     * no value. The dialog is not cancelable by back or by touching outside, so only those three
     * paths complete it.
     */
    public final Promise<Boolean> showToLocationPermissionSettingDialog2(GetLocationArgs args) {
        Logger.info(TAG, "showToLocationPermissionSettingDialog is run");
        BaseActivity activity = args.getActivity();
        final Promise<Boolean> promise = new Promise<>();
        SimpleDialog dialog = new SimpleDialog();
        dialog.setMessage(ResUtils.getString(R.string.didi_permission_location_msg1))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setNegative(ResUtils.getString(R.string.didi_permission_cancel))
                .setPositive(ResUtils.getString(R.string.didi_permission_setting));
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                promise.complete(0, false);
                return super.handleKeyBack();
            }
        });
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                promise.complete(0, true);
                return super.handleKeyBack();
            }
        });

        activity.addDestroyCallback(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "showToLocationPermissionSettingDialog(), onDestroy");
                promise.complete(-1, null);
            }
        });
        dialog.show(activity);
        return promise;
    }
}
