/*
 * Builds a ReportMiddlePlatformEntity from a list of monitors. The first monitor whose event type
 * matches supplies a URL, and that URL's query parameters fill the entity's id fields. The two
 * create methods fill in empty params and a retType of 0 and then call buildEntity. buildEntity
 * returns null when a monitor list is given but no usable URL is found.
 */
package com.huawei.lifeservice.basefunction.controller.report;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.live.core.http.model.distribute.Monitor;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.secure.android.common.intent.SafeUri;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

/**
 * a factory of report to middle platform
 */

public class ReportMiddlePlatformEntityFactory {
    private static final String TAG = "ReportMiddlePlatformEntityFactory";

    /**
     * Same as createEntityWithParams with an empty params string.
     */
    public static ReportMiddlePlatformEntity createEntity(String urlHead, String eventType, List<Monitor> monitors,
                                                          String eid, String itemName) {
        return createEntityWithParams(urlHead, eventType, monitors, eid, "", itemName);
    }

    /**
     * Fixes retType to 0 and passes every other argument through unchanged.
     */
    public static ReportMiddlePlatformEntity createEntityWithParams(String urlHead, String eventType,
                                                                    List<Monitor> monitors,
                                                                    String eid, String params, String itemName) {
        int retType = 0;
        return buildEntity(urlHead, eventType, monitors, eid, params, retType, itemName);
    }

    public static ReportMiddlePlatformEntity buildEntity(String urlHead, String eventType, List<Monitor> monitors,
                                                          String eid, String params, int retType, String itemName) {

        Logger.info(TAG, "monitorEventType: " + eventType);
        Uri uri = null;
        // A null monitor list skips the URL lookup, and the entity is then built without the
        // query-derived fields.
        if (monitors != null) {
            Monitor chooseMonitor = null;
            // Null entries are skipped, and only the first monitor whose event type equals
            // eventType is used.
            for (Monitor m : monitors) {
                if (m != null && TextUtils.equals(eventType, m.getEventType())) {
                    chooseMonitor = m;
                    break;
                }
            }

            if (chooseMonitor == null) {
                Logger.warn(TAG, "no chooseMonitor");
                return null;
            }

            String[] strings = chooseMonitor.getUrl();
            if (ArrayUtils.isEmptyStringArray(strings)) {
                Logger.warn(TAG, "urls is empty");
                return null;
            }

            // Only the first URL of the chosen monitor is read.
            String url = strings[0];
            if (TextUtils.isEmpty(url)) {
                Logger.warn(TAG, "url is empty");
                return null;
            }

            uri = Uri.parse(url);
        }

        if (StringUtils.isEmpty(itemName)) {
            itemName = "";
        }

        ReportMiddlePlatformEntity entity = new ReportMiddlePlatformEntity();
        // The entity's event type is urlHead; the eventType argument is used only to choose the
        // monitor.
        entity.setEventType(urlHead);
        if (uri != null) {
            // Each id field takes the URL query parameter of the key shown, such as tid or iid.
            entity.setTid(SafeUri.getQueryParameter(uri, "tid"));
            entity.setInstallId(SafeUri.getQueryParameter(uri, "iid"));
            entity.setPageId(SafeUri.getQueryParameter(uri, "pid"));
            entity.setContentPlatformId(SafeUri.getQueryParameter(uri, "cpiid"));
            entity.setSessionId(SafeUri.getQueryParameter(uri, "sid"));
            entity.setResourceType(SafeUri.getQueryParameter(uri, "rt"));
            entity.setContentId(SafeUri.getQueryParameter(uri, "cid"));
            entity.setChannelId(SafeUri.getQueryParameter(uri, "chid"));
            entity.setClientVersion(SafeUri.getQueryParameter(uri, "cver"));
        }

        // The time is the build moment in epoch milliseconds, not the time of the event being
        // monitored.
        entity.setTime(String.valueOf(System.currentTimeMillis()));
        entity.setItemName(itemName);

        // eid, params and retType are stored together as one JSON string in the extension field.
        ReportMiddlePlatformEntity.External external =
                new ReportMiddlePlatformEntity.External(eid, params, retType);
        entity.setExtension(JSONUtils.toJsonString(external));

        return entity;
    }

}
