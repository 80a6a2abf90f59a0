/*
 * Sends offline-map analytics events for downloads, updates and storage changes. Each is built on
 * MapBIReportClient with device info and sent immediately. The nested classes declare no members.
 */
package com.huawei.maps.businessbase.report.util;

import androidx.annotation.Nullable;

import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;

/**
 * 离线地图事件上报工具类
 */
public class OfflineBIReportUtil {
    public static final class OfflineBatchDownType {
    }

    public static final class OfflineDownloadType {
    }

    public static final class OfflineSearchResultType {
    }

    public static final class OfflineSearchChooseType {
    }

    public static final class StorageHasChanged {
    }

    public static final class StorageNotInsufficient {
    }

    /**
     * report offline download data.
     *
     * @param offlineType offlineType
     * @param taskCount task
     * @param visionCode version
     * @param type type
     */
    public static void reportOfflineDownload(String offlineType, String taskCount, String visionCode, String type) {
        // The count, version code, offline type and type are all passed through as given, together
        // with the current session ID.
        MapBIReportClient.newBuilder("offline_download_data").addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setCount(taskCount)
                .setVisionCode(visionCode)
                .setOfflineType(offlineType)
                .setType(type)
                .build()
                .reportEvent();
    }

    /**
     * report offline update data.
     *
     * @param offlineType offlineType
     * @param taskCount task
     * @param visionCode version
     */
    public static void reportOfflineUpdate(String offlineType, String taskCount, String visionCode) {
        // Carries the same fields as the download event except type.
        MapBIReportClient.newBuilder("offline_update_data").addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setCount(taskCount)
                .setVisionCode(visionCode)
                .setOfflineType(offlineType)
                .build()
                .reportEvent();
    }

    /**
     * report storage change.
     *
     * @param type type
     * @param externalCardSize external_card_size maybe null
     */
    public static void reportStorageChange(String type, @Nullable String externalCardSize) {
        // Unlike the other two events, this one carries no session ID.
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder("offlinemaps_change_storage").addDeviceInfo()
                .setType(type);
        // External card size is added only for type "2" with a non-null size. For any other type,
        // the size is dropped even when it is given.
        if ("2".equals(type) && externalCardSize != null) {
            builder.setExternalCardSize(externalCardSize);
        }
        builder.build().reportEvent();
    }
}
