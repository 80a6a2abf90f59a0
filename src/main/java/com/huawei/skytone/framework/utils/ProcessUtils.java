/*
 * Identifies the current process by matching Process.myPid() against the ActivityManager's
 * running-process list, and ends the process either at once or after a delay on the main thread.
 * getProcessName returns the matched name. isMainProcess compares that name with the package name,
 * which Android uses as the default process name. The kill helpers call Process.killProcess with
 * the process's own pid.
 */
package com.huawei.skytone.framework.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.huawei.skytone.framework.log.Logger;

import java.util.List;

/**
 * 进程信息工具类
 */
public abstract class ProcessUtils {
    /**
     * 获取当前进程名
     *
     * @param context 用于获取当前进程名的context句柄，可以为空
     * @return 当前进程名，context或ActivityManager为空时返回null，未找到当前进程时返回"unknown_process"
     */
    public static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }

        // 从ActivityManager中获取当前进程信息
        ActivityManager am = ClassCastUtils.cast(context.getSystemService(Context.ACTIVITY_SERVICE),
            ActivityManager.class);
        if (am == null) {
            return null;
        }

        int pid = Process.myPid();
        List<RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        if (procList != null) {
            for (RunningAppProcessInfo procInfo : procList) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        }

        // Reached when the list is null or holds no entry for this pid, so callers can tell this
        // case apart from the null returned for a missing context or ActivityManager.
        return "unknown_process";
    }

    /**
     * 判断当前进程是否是android启动的主进程，可用于一些无需在副进程进行的初始化的屏障
     *
     * @param context 用于获取当前进程名的context句柄，可以为空
     * @return 如果是主进程则返回true，否则返回false
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = ClassCastUtils.cast(context.getSystemService(Context.ACTIVITY_SERVICE),
            ActivityManager.class);
        if (am == null) {
            return false;
        }

        // The main process runs under the package name, while a process declared as ":name" runs
        // as the package name plus that suffix, so an exact equals picks out only the main one.
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();

        List<RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        if (processList == null) {
            return false;
        }
        for (RunningAppProcessInfo process : processList) {
            // Null entries and null names are skipped. Once this pid is found the answer is final,
            // and no later entry is checked.
            if (process != null && process.processName != null && process.pid == myPid) {
                return process.processName.equals(mainProcessName);
            }
        }
        return false;
    }

    /**
     * 计划在一定延时之后杀死App进程
     */
    public static void scheduleKillProcess() {
        // The Handler is bound to the main Looper, so killProcessDelayed runs on the main thread
        // 600 ms later, whichever thread schedules it.
        Logger.info(TAG, "killProcessDelay start...");
        // 600毫秒后在主线程杀掉当前进程
        new Handler(Looper.getMainLooper()).postDelayed(() -> killProcessDelayed(), 600L);
    }

    /**
     * 立即杀死当前进程
     *
     */
    public static void killProcessImmediately() {
        try {
            Logger.info(TAG, "killProcessImmediately start.");
            Process.killProcess(Process.myPid());
        } catch (RuntimeException exception) {
            Logger.error(TAG, "kill process RuntimeException: " + exception.getMessage());
        }
    }

    /**
     * Performs the same kill as killProcessImmediately with its own log text; it is the callback
     * that scheduleKillProcess posts.
     */
    public static void killProcessDelayed() {
        try {
            Logger.info(TAG, "killProcessDelay start.");
            Process.killProcess(Process.myPid());
        } catch (RuntimeException exception) {
            Logger.error(TAG, "kill process RuntimeException: " + exception.getMessage());
        }
    }

    private static final String TAG = "ProcessUtils";
}
