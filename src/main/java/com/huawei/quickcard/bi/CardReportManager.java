package com.huawei.quickcard.bi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.huawei.quickcard.base.bi.QuickReportUtils;
import com.huawei.quickcard.base.utils.CardThreadUtils;
import com.huawei.quickcard.base.utils.QuickCardPlatformUtils;

/**
 * quick card report
 */
public class CardReportManager {
    /**
     * reportInitialize
     *
     * @param context      context
     * @param reportEntity report entity class
     */
    public static void reportInitialize(Context context, CardReportBean reportEntity) {
        // Sends on the calling thread; the record methods below run these inside an executor task
        // instead.
        CardReportHelper.report(context, "QC01", reportEntity.toMap());
    }

    /**
     * reportBindData
     *
     * @param context      context
     * @param reportEntity report entity class
     */
    public static void reportBindData(Context context, CardReportBean reportEntity) {
        CardReportHelper.report(context, "QC05", reportEntity.toMap());
    }

    /**
     * reportPreloadCard
     *
     * @param context      context
     * @param reportEntity report entity class
     */
    public static void reportPreloadCard(Context context, CardReportBean reportEntity) {
        CardReportHelper.report(context, "QC03", reportEntity.toMap());
    }

    /**
     * reportRenderQuickCard
     *
     * @param context      context
     * @param reportEntity report entity class
     */
    public static void reportRenderQuickCard(Context context, CardReportBean reportEntity) {
        CardReportHelper.report(context, "QC04", reportEntity.toMap());
    }

    /**
     * recordInitialize
     *
     * @param context      context
     * @param reportEntity report entity class
     */
    public static void recordInitialize(Context context, @NonNull CardReportBean reportEntity) {
        // The operation and common fields are set on the calling thread before the hand-off, so
        // the executor task only reads the bean.
        reportEntity.setOperation("initialize");
        fillCommonInfo(context, reportEntity);
        // Returns before the report is sent. The same bean instance is read later on the executor
        // thread, so changes the caller makes after this call can appear in the report.
        CardThreadUtils.get().worker()
            .execute(() -> {
                reportInitialize(context, reportEntity);
            });
    }

    /**
     * recordBindData
     *
     * @param context      context
     * @param reportEntity report entity class
     */
    public static void recordBindData(Context context, @NonNull CardReportBean reportEntity) {
        reportEntity.setOperation("bindData");
        fillCommonInfo(context, reportEntity);
        CardThreadUtils.get().worker()
            .execute(() -> {
                reportBindData(context, reportEntity);
            });
    }

    /**
     * recordPreloadCard
     *
     * @param context      context
     * @param reportEntity report entity class
     */
    public static void recordPreloadCard(Context context, @NonNull CardReportBean reportEntity) {
        reportEntity.setOperation("preloadCard");
        fillCommonInfo(context, reportEntity);
        CardThreadUtils.get().worker()
            .execute(() -> {
                reportPreloadCard(context, reportEntity);
            });
    }

    /**
     * recordRenderQuickCard
     *
     * @param context      context
     * @param reportEntity report entity class
     */
    public static void recordRenderQuickCard(Context context, @NonNull CardReportBean reportEntity) {
        reportEntity.setOperation("renderQuickCard");
        fillCommonInfo(context, reportEntity);
        CardThreadUtils.get().worker()
            .execute(() -> {
                reportRenderQuickCard(context, reportEntity);
            });
    }

    /**
     * fillCommonInfo
     *
     * @param context      context
     * @param reportEntity report entity class
     */
    public static void fillCommonInfo(Context context, @NonNull CardReportBean reportEntity) {
        // Overwrites these four fields on every call. Every record method fills the same fields,
        // whatever operation it sets.
        reportEntity.setPlatformVersion(QuickCardPlatformUtils.getPlatformVersion());
        reportEntity.setDeviceModel(Build.MODEL);
        reportEntity.setHostPackageName(QuickReportUtils.getHostPackageName(context));
        reportEntity.setHostVersionName(QuickReportUtils.getHostVersionName(context));
    }
}
