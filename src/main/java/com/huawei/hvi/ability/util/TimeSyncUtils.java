/*
 * Supplies a process-wide clock through INSTANCE. When synced is true it returns the elapsed time
 * since boot plus timeOffset, read under the instance lock; otherwise it returns the device
 * wall-clock time.
 */
package com.huawei.hvi.ability.util;

import android.os.SystemClock;

import com.huawei.hvi.ability.component.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间同步工具
 *
 */
public final class TimeSyncUtils {
    private static final String TAG = "TimeSyncUtils";

    /**
     * 时间服务器同步到的时间和本地系统启动后的时间的差值
     * 单位：毫秒
     */
    public long timeOffset = 0;

    /**
     * Read under the instance monitor by isSynced, the same lock getCurrentTime holds when reading
     * timeOffset.
     */
    public boolean synced = false;

    // 时间格式
    public SimpleDateFormat dateFormat = null;

    public static final TimeSyncUtils INSTANCE = new TimeSyncUtils();

    public TimeSyncUtils() {
        // UTC with the US locale makes the output independent of device zone and language; the
        // pattern gives 14 digits.
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * 获取实例
     *
     * @return TimeSyncUtils
     */
    public static TimeSyncUtils getInstance() {
        return INSTANCE;
    }

    public boolean isSynced() {
        synchronized (this) {
            return synced;
        }
    }

    /**
     * 是否暂停同步
     *
     * @return 总是返回false
     */
    public final boolean isSyncSuspended() {
        return false;
    }

    /**
     * 获取同步的时间，如果没有同步到时间，获取本地时间
     *
     * @return 同步的时间
     */
    public long getCurrentTime() {
        // isSyncSuspended always returns false, so synced alone picks the branch.
        if (isSynced() && !isSyncSuspended()) {
            Logger.logVerbose(TAG, "time is synced, return system time");
            long millis = SystemClock.elapsedRealtime();
            synchronized (this) {
                // For example, 5,000 ms since boot plus an offset of 1,000,000 gives 1,005,000.
                return millis + timeOffset;
            }
        }
        Logger.logDebug(TAG, "time is not synced, return local time");
        return System.currentTimeMillis();
    }

}
