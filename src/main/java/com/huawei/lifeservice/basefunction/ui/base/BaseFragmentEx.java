/*
 * Adds page reporting and a few helpers to fragments. onResume and onPause each queue a task on
 * the data-report executor. That task sends a resume or pause report built from the subclass's
 * parameters plus common ones, then a life-service display or hidden event stamped with the time.
 * onStart and onStop dispatch page start or stop exposure events, but only for classes registered
 * in the event manager's scene map. Subclasses shape the reports by overriding getReportParamsMap,
 * getLifeServiceMap, getUiTransId and hasFragment.
 */
package com.huawei.lifeservice.basefunction.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.ReportCommonParams;
import com.huawei.live.core.permission.Module;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.permission.PermissionManager.Status;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.R;
import com.huawei.skytone.framework.concurrent.DataReportExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.LinkedHashMap;

public class BaseFragmentEx extends BaseFragment {
    /**
     * Request code the scan is started with. The scan is launched from the top activity, so its
     * result has to be matched by this code there.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;

    private static final String TAG = "BaseFragmentEx";

    /**
     * Writes the common fields into the map returned by getReportParamsMap, so an override must
     * return a mutable map. A new sid is generated on every call, so each pause or resume report
     * carries its own id. "activity" becomes an empty string when the fragment is detached, and
     * "uid" is added only when a user id is set.
     */
    private LinkedHashMap<String, String> appendCommonReportParamMap() {
        LinkedHashMap<String, String> reportParamsMap = getReportParamsMap();
        // 添加通用参数
        reportParamsMap.put("sid", UuidUtils.generate());
        reportParamsMap.put("uiTransId", getUiTransId());
        String activity = Optional.ofNullable(getActivity()).map(it -> it.getClass().getSimpleName()).orElse("");
        reportParamsMap.put("activity", activity);
        reportParamsMap.put("fragment", getClass().getName());
        if (!StringUtils.isEmpty(UserInfoManager.getUserId())) {
            reportParamsMap.put("uid", UserInfoManager.getUserId());
        }
        return reportParamsMap;
    }

    /**
     * Subclasses returning true from hasFragment skip this event entirely. "pDisplay" stores the
     * entry time and any other name stores the leave time, both in epoch milliseconds. The
     * activity name is null when the host is missing or is not a BaseActivity.
     */
    private void lifeReport(String eventName) {
        if (hasFragment()) {
            return;
        }
        LinkedHashMap<String, String> lifeServiceMap = getLifeServiceMap();
        if ("pDisplay".equals(eventName)) {
            lifeServiceMap.put("page_Entry_Time", String.valueOf(System.currentTimeMillis()));
        } else {
            lifeServiceMap.put("page_Leave_Time", String.valueOf(System.currentTimeMillis()));
        }
        BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        String activityName = activity == null ? null : activity.getClass().getName();
        ReportEventUtil.reportEventData(eventName, activityName, getClass().getName(), lifeServiceMap);
    }

    public boolean hasFragment() {
        return false;
    }

    public void enterScanUi() {
        // Uses the app's top activity rather than this fragment's host, and stops if that activity
        // is gone.
        final BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (!BaseActivity.isActivityAlive(activity)) {
            Logger.warn(TAG, "activity is invalid!");
            return;
        }
        PermissionManager.checkAndRequest2(activity, Module.CAMERA).thenAcceptMainThread(new ConsumerEx<Status>() {
            @Override
            public void acceptMainThread(final Promise.Result<Status> result) {
                // A null result or a non-zero code means the permission check itself failed.
                // Statuses other than GRANTED and DENIED fall through with only the log line.
                if (result == null || result.getCode() != 0) {
                    Logger.warn(TAG, "result is null or result code is error");
                    return;
                }
                Logger.info(TAG, "permission--promise thenAcceptAsync, PermissionUtils.Module.CAMERA , result = " + result.getData());
                Status status = result.getData();
                if (status == Status.GRANTED) {
                    ScanUtil.startScan(activity, REQUEST_CODE_SCAN_ONE, null);
                } else if (status == Status.DENIED) {
                // 权限被用户拒绝
                    ToastUtils.showShortToastResSafe(R.string.express_permission_toast);
                }
            }
        });
    }

    /**
     * Reads from the fragment arguments and returns an empty string when there are no arguments or
     * the key is absent. getTabType and getTabZhName follow the same pattern with their own keys.
     */
    public String getPageName() {
        Bundle args = getArguments();

        if (null == args) {
            return "";
        } else {
            return args.getString("page_name", "");
        }
    }

    public String getTabType() {
        Bundle args = getArguments();

        if (null == args) {
            return "";
        } else {
            return args.getString("tab_type", "");
        }
    }

    public String getTabZhName() {
        Bundle args = getArguments();

        if (null == args) {
            return "";
        } else {
            return args.getString("tab_zh_name", "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Building the parameters and sending both reports happen on the report executor, not the
        // UI thread. The pause report always goes before the "pHidden" event.
        DataReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HiAnalyticsReport.getInstance().reportFragmentPause(BaseFragmentEx.this.getClass().getName(), appendCommonReportParamMap());
                lifeReport("pHidden");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        final String clsName = getClass().getName();
        // clsName is used only for this log line; the report task reads the class name again
        // itself.
        Logger.debugObject(TAG, "onResume: " + clsName);

        DataReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HiAnalyticsReport.getInstance().reportFragmentResume(BaseFragmentEx.this.getClass().getName(), appendCommonReportParamMap());
                lifeReport("pDisplay");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        final String clsName = getClass().getName();
        Logger.debugObject(TAG, "clsName: " + clsName);
        // The scene map is keyed by the concrete subclass's fully qualified name. A fragment not
        // registered there dispatches nothing.
        if (EventManager.getSceneMap().containsKey(clsName)) {
            EventManager.getInstance().dispatchEvent(EventManager.getSceneMap().get(clsName), IEventExposure.EventType.TYPE_PAGE_START);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        final String clsName = getClass().getName();
        Logger.debugObject(TAG, "clsName: " + clsName);
        if (EventManager.getSceneMap().containsKey(clsName)) {
            EventManager.getInstance().dispatchEvent(EventManager.getSceneMap().get(clsName), IEventExposure.EventType.TYPE_PAGE_STOP);
        }
    }

    /**
     * ActivityNotFoundException is logged with its message, and any other RuntimeException is
     * logged without it. The caller gets no signal that the launch failed.
     */
    public void startSafeActivity(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException notFoundException) {
            Logger.info(TAG, "startSafeActivity(), ActivityNotFoundException:" + notFoundException.getMessage());
        } catch (RuntimeException exception) {
            Logger.error(TAG, "startSafeActivity(), RuntimeException:");
        }
    }

    /**
     * 获取lifeservice字段
     */
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // lifeReport puts a time stamp into the returned map, so overrides must return a mutable
        // map.
        return new LinkedHashMap<>();
    }

    public LinkedHashMap<String, String> getReportParamsMap() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        return paramsMap;
    }

    /**
     * Default transaction id taken from the shared common report parameters; it is added to every
     * pause and resume report.
     */
    public String getUiTransId() {
        return ReportCommonParams.getInstance().getUuid();
    }

    public void setPaddingTopStatusBarHeight(View view) {
        // Replaces the top padding rather than adding to it: a view with top padding 8 ends up
        // with padding equal to the status bar height. Left, right and bottom padding are kept.
        Optional.of(view).ifPresent(notNullView -> notNullView.setPadding(notNullView.getPaddingLeft(),
                ScreenUtils.getStatusBarHeight(), notNullView.getPaddingRight(), notNullView.getPaddingBottom()));
    }
}
