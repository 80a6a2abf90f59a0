/*
 * Handles uncaught throwables and reports them. handleUncaughtException drops two known harmless
 * messages and decides whether the crash is intercepted, using the flag passed in plus two
 * built-in stack-trace checks. It then sends navigation and exit BI events and calls reportCrash
 * to dispatch a DevOps report. If that succeeded, it kills the process unless the crash is
 * intercepted. requestIds is shared state: updateRequestIdList pushes recent request ids into it
 * and reportCrash attaches the newest ones. Callers reach the class through the static instance,
 * as CrashHandler$1 does.
 */
package com.huawei.maps.businessbase.report;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.bean.AGCCrashBean;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.businessbase.report.util.RunningMemoryUtil;
import com.huawei.maps.businessbase.report.util.nav.NavBIReportProxy;
import com.huawei.maps.businessbase.report.util.nav.OperationReport;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.dependencycallback.locationshare.ShareLocationDependencyCallbackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Uncaught exception handler
 */
public class CrashHandler {
    private static final String TAG = "UI/CrashHandler";
    private static final String CANCELED_DISPOSED = "The exception could not be delivered to the consumer because it has already canceled/disposed";
    private static final String RESULTS_ALREADY_SET_EXCEPTION = "Results have already been set";
    private static final String TELEPHONY_EXCEPTION_MESSAGES = "Attempt to invoke virtual method 'java.lang.Throwable android.os.ParcelableException.getCause()' "
            + "on a null object reference";
    private static final String TELEPHONY_EXCEPTION_STACKS = "at android.telephony.TelephonyManager";
    private static final String PETAL_MAPS_ACTIIVTY_EXCEPTION_MESSAGES = "Unable to destroy activity {com.huawei.maps.app/com.huawei.maps.app.petalmaps.PetalMapsActivity}: java.util.ConcurrentModificationException";
    private static final String CLASS_NAME_STRING_HANDLE_MESSAGE = ".handleMessage(ActivityThread";
    private static final String CLASS_NAME_NUMBER_HANDLE_MESSAGE = ".handleMessage(Unknown Source:34)";
    private static final String CLASS_NAME_VIEW_MODEL_STORE = "androidx.lifecycle.ViewModelStore.clear";
    private static final String CLASS_NAME_HASH_MAP = "HashMap.java";

    /**
     * Created when the class loads. It is public and not final, so getInstance returns whatever
     * the field holds at the time of the call.
     */
    public static CrashHandler instance = new CrashHandler();

    /**
     * Newest request id sits at index 0, and after each updateRequestIdList call the list holds at
     * most 30 entries. The copy-on-write list lets reportCrash read it on a crashing thread while
     * other threads add ids.
     */
    public CopyOnWriteArrayList<String> requestIds = new CopyOnWriteArrayList<>();

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Check whether the throwable matches a crash configured in AGC
     *
     * @param handler handler
     * @param throwable throwable
     * @return boolean
     */
    public static boolean checkAgcCrash(CrashHandler handler, Throwable throwable) {
        return handler.isAgcCrash(throwable);
    }

    /**
     * Update the request i d list
     *
     * @param reqId reqId
     */
    public void updateRequestIdList(String reqId) {
        try {
            // Inserts at the front. Once the list holds more than 30 ids, it removes from the end
            // down to index 10, keeping the 10 newest. Example: the 31st add gives size 31,
            // indices 30 to 10 are removed, and 10 remain. Removing from the tail keeps the lower
            // indices valid during the loop.
            requestIds.add(0, reqId);
            int size = requestIds.size();
            if (size > 30) {
                for (int i = size - 1; i > 9; i--) {
                    requestIds.remove(i);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            LogM.logError(TAG, "updateSerRequestIdList indexOutOfBoundsException");
        }
    }

    /**
     * Handle uncaught exception
     *
     * @param throwable throwable
     * @param isAgcCrash whether the exception is intercepted
     */
    public void handleUncaughtException(Throwable throwable, boolean isAgcCrash) {
        LogM.logWarningFlagged(TAG, "uncaughtException isInterception: " + isAgcCrash, false);
        try {
            // Both known messages end handling here: nothing is reported and the process is not
            // killed.
            if (isResultsAlreadySetException(throwable)) {
                return;
            }

            if (isCanceledDisposedException(throwable)) {
                return;
            }

            // A matching telephony crash, and below it a matching concurrent-modification crash,
            // is forced to intercepted. Reports then use hilive_no_crash, and the process is not
            // killed after a successful report.
            if (isTelephonyManagerException(throwable)) {
                LogM.logWarningFlagged(TAG, "handleTelephonyManagerException isInterception: true.", false);
                isAgcCrash = true;
            }

            if(isConcurrentModificationCrash(throwable)){
                isAgcCrash = true;
                LogM.logWarningFlagged(TAG, "handleConcurrentException isInterception: true.", false);
            }

            // Navigation end BI report
            NavBIReportProxy.getInstance().reportCrashExit();
            // Navigation fluency end BI reporting
            if (NaviStateManager.isNaviStarted()) {
                OperationReport.getInstance().reportCrashExitFlow();
            }
            // Automatic crash event BI
            reportAutoCrash(NaviStateManager.isNaviStarted());
            // Application exit BI
            MapBIReport.getInstance().reportExitApp("4", null, null);
            ShareLocationDependencyCallbackHelper.INSTANCE.release();
            // reportCrash returns false for a null throwable or when building or dispatching its
            // report throws. This branch then sends a simpler report with a fixed error message
            // and returns without killing the process.
            boolean ret = reportCrash(throwable, isAgcCrash);
            if (!ret) {
                MapDevOpsReport.ReportBuilder builder = MapDevOpsReport
                        .newBuilder(isAgcCrash ? "hilive_no_crash" : "hilive_crash").setErrorMsg("system killProcess")
                        .setActivity(AppInitConfigUtil.getCurrentActivity())
                        .setFragment(AppInitConfigUtil.getCurrentFragment());
                if (throwable instanceof OutOfMemoryError) {
                    builder.putDescriptionField("app_running_memory", RunningMemoryUtil.getRunningMemoryInfo())
                            .setDescriptionIsNavi(SettingUtil.getInstance().isSettingFlag())
                            .setOfflineMapSwitch(OfflineDataManager.getInstance().isOfflineEnabled());
                }
                builder.build().dispatchReport();
                LogM.logMessage(TAG, "system action --", false);
            } else {
                // kill the process directly unless the exception is intercepted
                LogM.logWarningFlagged(TAG, "manual action --", false);
                // The pause runs for both intercepted and unintercepted crashes; the process is
                // killed afterwards only when isAgcCrash is false.
                SystemClock.sleep(500);
                if (!isAgcCrash) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        } catch (Throwable e) {
            LogM.logDebugFlagged(TAG, "uncaughtException " + e.getMessage(), false);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Checks only the top-level message as a substring and does not examine causes. A null
     * throwable or null message gives false, and isCanceledDisposedException below follows the
     * same rule.
     */
    public final boolean isResultsAlreadySetException(Throwable e) {
        if (e != null && e.getMessage() != null) {
            if (e.getMessage().contains(RESULTS_ALREADY_SET_EXCEPTION)) {
                LogM.logMessage(TAG, "java.lang.IllegalStateException: Results have already been set", false);
                return true;
            }
        }
        return false;
    }

    public final boolean isCanceledDisposedException(Throwable e) {
        return e != null && e.getMessage() != null && e.getMessage().contains(CANCELED_DISPOSED);
    }

    /**
     * Unlike the two message checks, this searches the text from StringUtil.getStackTraceString.
     * Both the null-reference message and the TelephonyManager frame must appear.
     */
    public final boolean isTelephonyManagerException(Throwable throwable) {
        String exceptionStacks = StringUtil.getStackTraceString(throwable);
        return exceptionStacks.contains(TELEPHONY_EXCEPTION_MESSAGES) && exceptionStacks.contains(TELEPHONY_EXCEPTION_STACKS);
    }

    /**
     * Returns false whenever the AGC concurrent-exception switch is off, without building the
     * stack-trace text.
     */
    public final boolean isConcurrentModificationCrash(Throwable throwable) {
        if (!AGCSwitchUtil.isConcurrentExpEnabled()) {
            return false;
        }
        String exceptionStacks = StringUtil.getStackTraceString(throwable);
        boolean isPetalMapsActivityException = exceptionStacks.contains(PETAL_MAPS_ACTIIVTY_EXCEPTION_MESSAGES)
                && exceptionStacks.contains(CLASS_NAME_VIEW_MODEL_STORE)
                && exceptionStacks.contains(CLASS_NAME_STRING_HANDLE_MESSAGE);
        boolean isHashMapException = exceptionStacks.contains(CLASS_NAME_NUMBER_HANDLE_MESSAGE)
                && exceptionStacks.contains(CLASS_NAME_HASH_MAP);

        // True only when all five substrings are present: the three of the activity-destroy group
        // and the two of the HashMap group.
        return isPetalMapsActivityException && isHashMapException;
    }

    /**
     * crash sending to background
     *
     * @param throwable  throwable
     * @param exceptType exceptType
     * @return boolean
     */
    public final boolean reportCrash(Throwable throwable, boolean exceptType) {
        // A null throwable makes handleUncaughtException fall back to its simpler report.
        if (throwable == null) {
            LogM.logMessage(TAG, "throwable is null ", false);
            return false;
        }

        // wait for analytics initialize finished for runtime crash
        waitForAnalyticsInit();

        StringBuffer buffer = new StringBuffer();
        try {
            String crashStackTrace = StringUtil.getStackTraceString(throwable);

            if (!ValidateUtil.isEmptyCollection(requestIds)) {
                // Appends at most the 10 newest ids, each followed by a space; with 3 stored ids
                // a, b and c, the buffer becomes "a b c ".
                int size = requestIds.size() > 10 ? 10 : requestIds.size();
                for (int index = 0; index < size; ++index) {
                    buffer.append((requestIds.get(index) + " "));
                }
            }

            // exceptType true (intercepted) reports hilive_no_crash, and false reports
            // hilive_crash. handleUncaughtException uses the same rule for its fallback report.
            MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder(exceptType ? "hilive_no_crash" : "hilive_crash")
                    .setErrorMsg(throwable.getMessage())
                    .setExceptionType(throwable.getClass().toString())
                    .setDetailTrace(crashStackTrace)
                    .setActivity(AppInitConfigUtil.getCurrentActivity())
                    .setFragment(AppInitConfigUtil.getCurrentFragment());

            if (!TextUtils.isEmpty(buffer.toString())) {
                builder.setSearchRequestList(buffer.toString());
            }
            if (NaviStateManager.isNaviStarted()) {
                builder.putAllParams(getDeviceInfo());
            }

            // Only an OutOfMemoryError adds the running-memory description, the setting flag and
            // the offline-map switch; the fallback report in handleUncaughtException adds the same
            // fields.
            if (throwable instanceof OutOfMemoryError) {
                builder.putDescriptionField("app_running_memory", RunningMemoryUtil.getRunningMemoryInfo())
                        .setDescriptionIsNavi(SettingUtil.getInstance().isSettingFlag())
                        .setOfflineMapSwitch(OfflineDataManager.getInstance().isOfflineEnabled());
            }

            builder.build().dispatchReport();
        } catch (Exception e) {
            MapOpeReportUtil.reportCatchExp(e, true);
            return false;
        }
        return true;
    }

    /**
     * Fields that are added to the crash report only while navigation is running. Numeric getter
     * results become strings through String.valueOf, and estimate_duration is getGuideType()
     * divided by 60.
     */
    public final HashMap<String, String> getDeviceInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("emui_ver", MapBIDataHelper.getInstance().getVersionNumber());
        hashMap.put("device_name", MapBIDataHelper.getInstance().getRomVersion());
        hashMap.put("android_version", MapBIDataHelper.getInstance().getAndroidVersion());
        hashMap.put("startCountry", MapBIDataHelper.getInstance().getDeviceChannel());
        hashMap.put("totaldistance", String.valueOf(MapBIDataHelper.getInstance().getDataType2()));
        hashMap.put("estimate_duration", String.valueOf(MapBIDataHelper.getInstance().getGuideType() / 60));
        hashMap.put("gps_navi", String.valueOf(MapBIDataHelper.getInstance().getResultCount()));
        hashMap.put("partialdistance", String.valueOf(MapBIDataHelper.getInstance().getRoutePosition()));
        return hashMap;
    }

    /**
     * True only when the AGC JSON is non-blank and parses to a non-null bean with a non-empty data
     * list. One entry must also have exactly the installed app version name, with both its crash
     * type and its stack-trace fragment inside this throwable's stack-trace text. A null
     * throwable, a blank config or no matching entry gives false, and the first match returns at
     * once.
     */
    public final boolean isAgcCrash(Throwable throwable) {
        String agcCrashJsonString = AGCSwitchUtil.getAgcCrashJsonString();
        if (!ValidateUtil.isBlank(agcCrashJsonString) && throwable != null) {
            AGCCrashBean agcCrashModel = GsonUtil.fromJson(agcCrashJsonString, AGCCrashBean.class);
            if (agcCrashModel == null) {
                return false;
            }

            List<AGCCrashBean.CrashBean> crashDataBeans = agcCrashModel.getData();
            String crashStackTrace = StringUtil.getStackTraceString(throwable);

            if (!ValidateUtil.isEmptyCollection(crashDataBeans) && !ValidateUtil.isBlank(crashStackTrace)) {
                for (AGCCrashBean.CrashBean crashDataBean : crashDataBeans) {
                    if (SystemUtil.getVersionName(CommonUtil.getContext()).equals(crashDataBean.getAppVersionName())
                            && crashStackTrace.contains(crashDataBean.getCrashType())
                            && crashStackTrace.contains(crashDataBean.getCrashStackTrace())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sends the auto-crash event. The navigation type is "navigation" while navigating and an
     * empty string otherwise.
     */
    public final void reportAutoCrash(boolean isNavi) {
        MapBIReportClient.newBuilder("system_monitor_auto_crash")
                .setNaviType(isNavi ? "navigation" : "")
                .build().reportEvent();
    }

    /**
     * Returns at once on the main thread, because sleeping there would block it. Elsewhere it
     * polls the analytics init flag up to 6 times, 500 ms apart. It therefore waits at most about
     * 3 seconds and continues even if initialization has not finished.
     */
    public static void waitForAnalyticsInit() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return;
        }
        int waitCount = 0;
        while (!MapHiAnalytics.getInstance().isInitialized() && waitCount < 6) {
            waitCount++;
            SystemClock.sleep(500L);
        }
    }
}
