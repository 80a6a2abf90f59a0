/*
 * Checks and requests a module's permissions and turns the outcome into a Status. checkAndRequest2
 * guards each module with its check lock, skips location requests refused within the last two
 * days, asks the permission implementation, then refines a denial through reportStatus and records
 * location denials in shared preferences. Each static helper builds a fresh manager around
 * MPermissionImpl rather than keeping one instance.
 */
package com.huawei.live.core.permission;

import android.app.Activity;

import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

public class PermissionManager {
    /**
     * 申请状态
     */
    public enum Status {
        /**
         * granted
         */
        GRANTED,
        /**
         * denied
         */
        DENIED,
        /**
         * checking
         */
        CHECKING,
        /**
         * unknown
         */
        UNKNOWN,
        /**
         * noReminder
         */
        NOREMINDER
    }

    private static final String TAG = "PermissionManager";

    /**
     * Set by the constructor to MPermissionImpl; nothing here selects the Lollipop implementation.
     */
    public final Permission permission;

    public PermissionManager() {
        permission = new MPermissionImpl();
    }

    /**
     * 检查并申请模块权限
     *
     * @param activity Activity
     * @param module   模块
     * @return Promise<Status>
     */
    public static Promise<Status> checkAndRequest2(final BaseActivity activity, final Module module) {
        // A missing or inactive activity fails the promise before the lock is touched, so the
        // module stays free for a later call.
        if (activity == null || !activity.isActive()) {
            Logger.info(TAG, "checkAndRequest() fail, module:" + module + " BaseActivity inValid");
            return Promise.failed();
        }

        // Only one check per module runs at a time: a second caller gets CHECKING while the first
        // is in progress. The two-day denial branch and the completion function both clear the
        // lock again.
        if (!module.getCheckLock().compareAndSet(false, true)) {
            Logger.info(TAG, "checkAndRequest() end, module:" + module
                    + " checking");
            return Promise.completed(Status.CHECKING);
        }

        // Captured before the request, so a module that was already granted keeps a plain GRANTED
        // or DENIED without going through reportStatus.
        final boolean granted = isModuleGranted(module);

        Logger.info(TAG, "checkAndRequest() start, isGranted:" + granted + " module:  " + module.name());

        if (!granted && module == Module.LOCATION) {
            long deniedTime = LivesSpManager.getInstance().getLocationDeniedTime();
            // 172800000 ms is 48 hours; for example a denial stored 30 hours ago gives a delta
            // below the limit and returns DENIED without prompting. A stored time of 0 counts as
            // no denial recorded, and abs lets a stored time later than now still count when
            // within the window.
            long deltaTime = Math.abs(System.currentTimeMillis() - deniedTime);
            Logger.info(TAG, "checkAndRequest() start, isGranted:" + granted +
                    " " + module.name());
            // 两天内拒绝过定位权限则不再申请
            if (deniedTime > 0 && deltaTime < 172800000L) {
                Logger.info(TAG, "refused in tow days location DENIED.");
                // This early return skips the completion function that normally clears the lock,
                // so it must be released here.
                module.getCheckLock().set(false);
                return Promise.completed(Status.DENIED);
            }
        }

        // The request goes through a newly created manager, and the completion function receives
        // the promise's Result rather than a bare value.
        return create().permission.requestPermission(activity, module)
                .thenCompose(new Function<Promise.Result<Boolean>, Promise<Status>>() {

                    @Override
                    public Promise<Status> apply(Promise.Result<Boolean> input) {
                        Boolean result = input.getResult();

                        // Cleared before the status is refined, so the module can be checked again
                        // as soon as the request has finished.
                        module.getCheckLock().set(false);
                        // A null or false result both become DENIED.
                        Status status = result != null && result ? Status.GRANTED : Status.DENIED;
                        Logger.info(TAG, "checkAndRequest() end, module:" + module
                                + " result:" + status);

                        // Only a module that was not granted beforehand is refined; reportStatus
                        // can turn a CALENDAR denial into NOREMINDER.
                        if (!granted) {
                            status = resolveStatus(activity, module, status);
                        }
                        Logger.info(TAG, "checkAndRequest() result:" + status + " module:  " + module.name());

                        // Storing the time starts the two-day window checked above; NOREMINDER is
                        // only set for CALENDAR, so every LOCATION denial that reaches here
                        // records it.
                        if (module == Module.LOCATION && status == Status.DENIED) {
                            LivesSpManager.getInstance().setLocationDeniedTime(System.currentTimeMillis());
                        }
                        return Promise.completed(status);
                    }
                });
    }

    /**
     * 返回权限允许状态
     *
     * @param activity   Activity
     * @param module     module
     * @param status     status
     * @return Status
     */
    public static Status resolveStatus(Activity activity, Module module, Status status) {
        // Passes straight through to reportStatus with the same arguments.
        return reportStatus(activity, module, status);
    }

    /**
     * 判断模块是否已经获取权限允许
     *
     * @param module     module
     * @return 权限允许状态
     */
    public static boolean isModuleGranted(Module module) {
        // Uses a fresh manager, so the check goes through MPermissionImpl and the application
        // context.
        return create().permission.checkModuleGranted(module);
    }

    /**
     * 创建Permission Manager
     *
     * @return PermissionManager
     */
    public static PermissionManager create() {
        // Returns a new instance on each call; nothing is cached.
        return new PermissionManager();
    }

    /**
     * reportStatus
     *
     * @param activity   Activity
     * @param module     module
     * @param status     status
     * @return 权限允许状态
     */
    public static Status reportStatus(Activity activity, Module module, Status status) {
        // GRANTED is returned unchanged after logging each permission.
        if (status == Status.GRANTED) {
            for (String permission : module.getPermissions()) {
                Logger.debugObject(TAG, "biReport(), permission:" + permission + " granted");
            }
        } else {
            PermissionManager permissionManager = create();
            // For DENIED, each permission is classed as granted, no more reminder (not granted and
            // no rationale should be shown), or plainly denied. Only CALENDAR changes the status,
            // to NOREMINDER, when any of its permissions lands in the middle class; other statuses
            // come back unchanged.
            if (status == Status.DENIED) {
                for (String permission : module.getPermissions()) {
                    if (permissionManager.permission.isGranted(permission)) {
                        Logger.debugObject(TAG, "biReport(), permission:" + permission + " granted");
                    } else if (!permissionManager.permission.shouldShowRationale(activity, permission)) {
                        Logger.debugObject(TAG, "biReport(), permission:" + permission + " no more reminder");
                        if (module.equals(Module.CALENDAR)) {
                            status = Status.NOREMINDER;
                        }
                    } else {
                        Logger.debugObject(TAG, "biReport(), permission:" + permission + " DENIED");
                    }
                }
            }
        }
        return status;
    }
}
