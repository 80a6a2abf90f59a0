/*
 * Works out whether location may be used before a location request is made. A task first runs the
 * location switch check and, when the switch is granted, checks and if needed requests the
 * location permission. For a missing location permission, stored preferences are applied first: a
 * "don't remind" flag, a 48-hour quiet period after the last refusal, and a previous denial. Only
 * if none of these applies is an explanatory dialog shown, and its answer decides whether the
 * system request follows. A per-module check lock keeps checks from overlapping, and the dialog's
 * buttons write the preferences that later checks read.
 */
package com.huawei.lives.component;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.search.LocationSearchCityActivity;
import com.huawei.live.core.permission.Module;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.R;
import com.huawei.lives.visit.VisitManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

public final class CheckLocationCondition extends Task<PermissionManager.Status, GetLocationArgs> {

    public static final CheckLocationCondition INSTANCE = new CheckLocationCondition();

    /**
     * Owned by the singleton and reused by every execute, so all callers share it.
     */
    public final CheckLocationSwitch checkLocationSwitch = new CheckLocationSwitch();

    /**
     * Set by either dialog button, read through isDialogCancelled, and never cleared in this
     * class.
     */
    public boolean dialogCancelled = false;

    public static CheckLocationCondition getInstance() {
        return INSTANCE;
    }

    /**
     * Basic-service mode yields a failed promise rather than a completed one, so callers must
     * handle failure.
     */
    public Promise<PermissionManager.Status> start(GetLocationArgs args) {
        Logger.info("CheckLocationCondition", "start()");
        if (VisitManager.getInstance().isBaseServer()) {
            Logger.debugObject("CheckLocationCondition", "basic service model, CheckLocationCondition fail()");
            return Promise.failed();
        }
        return super.submit(args);
    }

    @Override
    public Promise<PermissionManager.Status> execute(final GetLocationArgs args) {
        Logger.info("CheckLocationCondition", "run ()");

        // Maps the switch result: GRANTED moves on to the permission check, and UNKNOWN and DENIED
        // pass through as permission statuses. A null result or any other status fails the
        // promise.
        return checkLocationSwitch
                .startCheck(args)
                .thenCompose(new Function<Promise.Result<CheckLocationSwitch.Status>, Promise<PermissionManager.Status>>() {
                    @Override
                    public Promise<PermissionManager.Status> apply(Promise.Result<CheckLocationSwitch.Status> result) {
                        if (result == null) {
                            Logger.info("CheckLocationCondition", "run (), Location Switch status is null");
                            return Promise.failed();
                        }
                        CheckLocationSwitch.Status status = result.getValue();
                        Logger.info("CheckLocationCondition", "run (), Location Switch status:" + status);

                        if (status == CheckLocationSwitch.Status.GRANTED) {
                            return checkAndRequest(args.getActivity(), Module.LOCATION);
                        }

                        if (status == CheckLocationSwitch.Status.UNKNOWN) {
                            return Promise.completed(PermissionManager.Status.UNKNOWN);
                        }

                        if (status == CheckLocationSwitch.Status.DENIED) {
                            return Promise.completed(PermissionManager.Status.DENIED);
                        }

                        return Promise.failed();
                    }
                });
    }

    /**
     * Returns CHECKING while another check of the same module holds the lock. Each return path
     * releases the lock before returning, except the dialog path, which releases it in the
     * continuation once the dialog answers.
     */
    public final Promise<PermissionManager.Status> checkAndRequest(final BaseActivity activity, final Module module) {
        if (activity == null || !activity.isActive()) {
            Logger.info("CheckLocationCondition", "checkAndRequest() fail, module:" + module + " BaseActivity inValid");
            return Promise.failed();
        }

        // compareAndSet takes the lock atomically, so of two concurrent callers only one proceeds
        // and the other gets CHECKING.
        if (!module.getCheckLock().compareAndSet(false, true)) {
            Logger.info("CheckLocationCondition", "checkAndRequest() end, module:" + module + " checking");
            return Promise.completed(PermissionManager.Status.CHECKING);
        }

        final boolean isGranted = PermissionManager.isModuleGranted(module);

        if (!isGranted && module == Module.LOCATION) {
            // The user ticked the checkbox in an earlier dialog, so neither a dialog nor a request
            // is made.
            if (LivesSpManager.getInstance().isLocationPermissionReminder()) {
                module.getCheckLock().set(false);
                return Promise.completed(PermissionManager.Status.DENIED);
            }

            long lastCancelTime = LivesSpManager.getInstance().getLocationPermissionReminderTime();
            long spaceTime = Math.abs(System.currentTimeMillis() - lastCancelTime);
            Logger.info("CheckLocationCondition", "checkAndRequest() start, isGranted:"
                    + isGranted + " " + module.name());
            // 48 * 60 * 60 * 1000 = 172,800,000 ms, or 48 hours. A refusal 10 hours ago gives
            // 36,000,000 ms, which is below the limit, so DENIED is returned. A stored time of 0
            // skips the test, and Math.abs makes a stored time ahead of the clock count as recent
            // too.
            long threeDay = 48 * 60 * 60 * 1000;
            if (lastCancelTime > 0L && spaceTime < threeDay) {
                Logger.info("CheckLocationCondition", "refused in tow days location DENIED.");
                module.getCheckLock().set(false);
                return Promise.completed(PermissionManager.Status.DENIED);
            }

            // A recorded earlier denial skips the explanatory dialog and goes straight to the
            // permission request.
            if (LivesSpManager.getInstance().getLocationDeniedTime() > 0L) {
                module.getCheckLock().set(false);
                return PermissionManager.checkAndRequest2(activity, module);
            }

            return showLocationOffDialog(activity)
                    .thenCompose(new Function<Promise.Result<Boolean>, Promise<PermissionManager.Status>>() {
                        @Override
                        public Promise<PermissionManager.Status> apply(Promise.Result<Boolean> result) {
                            // The lock is released as soon as the dialog answers, before any
                            // request starts, so the request itself runs unlocked.
                            module.getCheckLock().set(false);
                            if (result == null) {
                                Logger.info("CheckLocationCondition", "run (), Location Switch status is null");
                                return Promise.failed();
                            }
                            Boolean isChecked = result.getValue();

                            // Only an explicit true from the agree button leads to the request;
                            // false or a null value gives DENIED.
                            if (isChecked != null && isChecked) {
                                return PermissionManager.checkAndRequest2(activity, module);
                            }

                            return Promise.completed(PermissionManager.Status.DENIED);
                        }
                    });

        } else if (isGranted && module == Module.LOCATION) {
            // The permission is granted, so the stored denial time is cleared; if the permission
            // is later lost, the dialog is shown again instead of a direct request.
            LivesSpManager.getInstance().setLocationDeniedTime(0L);
        }

        module.getCheckLock().set(false);

        // Reached for any module other than location and for a granted location module.
        return PermissionManager.checkAndRequest2(activity, module);
    }

    public final Promise<Boolean> showLocationOffDialog(final BaseActivity activity) {
        final Promise<Boolean> resultPromise = new Promise<>();

        // A dead activity cannot host the dialog, so the answer is taken as a refusal.
        if (!BaseActivity.isActivityAlive(activity)) {
            resultPromise.complete(0, false);
            return resultPromise;
        }

        final SimpleDialog dialog = new SimpleDialog();
        final View view = ViewUtils.inflate(R.layout.permission_location_description_layout);

        final CheckBox checkBox = ViewUtils.findViewById(view, R.id.cb_permission_select, CheckBox.class);
        final TextView refuse = ViewUtils.findViewById(view, R.id.tv_permission_call, TextView.class);
        final TextView agree = ViewUtils.findViewById(view, R.id.tv_permission_sure, TextView.class);

        refuse.setOnClickListener(clickedView -> onCancelClick(checkBox, dialog, activity,
                resultPromise, clickedView));
        agree.setOnClickListener(clickedView -> onSureClick(dialog, checkBox, resultPromise, clickedView));

        dialog.setView(view)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false);
        // If the activity is destroyed while the dialog is open, the promise is completed with a
        // null value so that it does not stay open after the activity is gone.
        activity.addDestroyCallback(new Action0() {
            @Override
            public void call() {
                Logger.info("CheckLocationCondition", "showLocationOffDialog(), onDestroy");
                if (resultPromise != null) {
                    resultPromise.complete(-1, null);
                }
            }
        });
        dialog.show(activity);

        return resultPromise;
    }

    /**
     * On refusal, the checkbox becomes the "don't remind" flag and the current time starts the
     * 48-hour quiet period. The user is then sent to the city search screen with searchType 1 to
     * pick a city by hand, and the promise resolves false.
     */
    private void onCancelClick(CheckBox checkBox, SimpleDialog dialog, BaseActivity activity,
                               Promise<Boolean> resultPromise, View clickedView) {
        Logger.info("CheckLocationCondition", "showPermissionLocationDialog  cancel, CheckBox:"
                + checkBox.isChecked());
        if (dialog == null) {
            return;
        }

        dialogCancelled = true;
        LivesSpManager.getInstance().setLocationPermissionReminder(checkBox.isChecked());
        LivesSpManager.getInstance().setLocationPermissionReminderTime(System.currentTimeMillis());

        final SafeIntent cityIntent = new SafeIntent(new Intent());
        cityIntent.setClass(activity, LocationSearchCityActivity.class);
        cityIntent.putExtra("searchType", 1);
        IntentUtils.safeStartActivity(activity, cityIntent);
        resultPromise.complete(0, false);
        dialog.dismiss();
    }

    /**
     * On agreement, the reminder time is reset to 0 so the quiet period no longer applies, and the
     * promise resolves true so checkAndRequest goes on to the system request. A ticked checkbox is
     * still stored, so later checks return DENIED before reaching the dialog.
     */
    private void onSureClick(SimpleDialog dialog, CheckBox checkBox,
                             Promise<Boolean> resultPromise, View clickedView) {
        if (dialog == null) {
            return;
        }

        dialogCancelled = true;
        LivesSpManager.getInstance().setLocationPermissionReminder(checkBox.isChecked());
        LivesSpManager.getInstance().setLocationPermissionReminderTime(0);
        Logger.info("CheckLocationCondition", "showLocationOffDialog sure : CheckBox: "
                + checkBox.isChecked());
        resultPromise.complete(0, true);
        dialog.dismiss();
    }

    public boolean isDialogCancelled() {
        return dialogCancelled;
    }

    /**
     * 当前位置开关已打开且已授予位置权限
     */
    public boolean isSatisfied() {
        return SysUtils.isLocationSwitchOpened() && PermissionManager.isModuleGranted(Module.LOCATION);
    }
}
