/*
 * Keeps failed report strings in a shared static list and lazily caches the plain udid.
 * cacheFailedReport drops empty messages and oversized ones, clearFailedReports empties the list,
 * and getFailedReports hands out a snapshot copy. All three take the same lock, on top of the
 * list's own synchronized wrapper.
 */
package com.huawei.live.core.bi.model;

import android.text.TextUtils;

import com.huawei.live.core.room.EntityFieldHelper;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * HaSdk上报缓存
 *
 */
public final class HaSdkReportCache {
    /** 上报失败列表 */
    public static List<String> failedReports = Collections.synchronizedList(new ArrayList<String>());

    /** 锁 */
    public static final Object lock = new Object();

    /**
     * 缓存上报失败的数据
     *
     * @param reportMsg
     *            上报字符串
     */
    public static void cacheFailedReport(String reportMsg) {
        // 需要判断reportMsg是否为空，并判断长度是否符合限制
        if (StringUtils.isEmpty(reportMsg) || !isWithinSizeLimit(reportMsg)) {
            Logger.info("HaSdkReportCache", "cacheFailedReportData reportMsg is null.");
            return;
        }

        synchronized (lock) {
            Logger.debugObject("HaSdkReportCache", "cacheFailedReportData reportMsg:" + reportMsg);
            failedReports.add(reportMsg);
        }
    }

    /**
     * Returns false for any size above 1048576 as reported by EntityFieldHelper.getUtf8ByteSize: a
     * size of exactly 1048576 is cached, while 1048577 is rejected and logged.
     */
    public static boolean isWithinSizeLimit(String reportMsg) {
        long size = EntityFieldHelper.getUtf8ByteSize("reportMsg", reportMsg);
        // 超过1M的数据不缓存
        if (size > 1048576L) {
            Logger.error("HaSdkReportCache",
                "ReportMiddlePlatformEntity is more than 1M, abandon it! size is " + size);
            return false;
        }
        return true;
    }

    /**
     * 清空缓存列表
     */
    public static void clearFailedReports() {
        synchronized (lock) {
            failedReports.clear();
        }
    }

    /**
     * 获取缓存列表
     *
     * @return 缓存列表
     */
    public static List<String> getFailedReports() {
        synchronized (lock) {
            // Both branches return a new list, so callers may modify the result without touching
            // the cache, and an empty cache never yields null.
            if (failedReports.size() <= 0) {
                Logger.debugObject("HaSdkReportCache", "zero length listener list");
                return new ArrayList<>();
            }

            return new ArrayList<>(failedReports);
        }
    }

    public static String plainUdid;

    /**
     * 获取plainUdid(udid明文)
     * 
     * @return plainUdid
     */
    public static String getPlainUdid() {
        // The udid is fetched from ApInterfaceProxy on first use and again on every call while the
        // cached value is still null or empty; this method takes no lock.
        if (TextUtils.isEmpty(plainUdid)) {
            plainUdid = ApInterfaceProxy.getInstance().getUdid();
        }
        return plainUdid;
    }
}
