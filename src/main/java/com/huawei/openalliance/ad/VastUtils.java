package com.huawei.openalliance.ad;

import com.huawei.openalliance.ad.beans.metadata.MetaData;
import com.huawei.openalliance.ad.beans.metadata.Monitor;
import com.huawei.openalliance.ad.beans.vast.VastContent;

import java.util.ArrayList;
import java.util.List;

/**
 * VAST ads: an ad content whose metadata carries a VAST ad, whose event monitors and video duration join
 * the content's own.
 */
public final class VastUtils {

    private VastUtils() {
    }

    /**
     * The VAST ad the metadata carries; null without metadata or without a VAST ad. The ad type and creative
     * type are not needed to find it.
     */
    public static VastContent a(MetaData metaData, int adType, int creativeType) {
        return metaData == null ? null : metaData.getVast();
    }

    /**
     * The VAST ad's event monitors; never null.
     */
    public static List<Monitor> a(VastContent vastContent) {
        List<Monitor> monitors = new ArrayList<>();
        if (vastContent != null && vastContent.getMonitors() != null) {
            monitors.addAll(vastContent.getMonitors());
        }
        return monitors;
    }

    /**
     * The content's monitors followed by the VAST ones, in a new list.
     */
    public static List<Monitor> a(List<Monitor> monitors, List<Monitor> vastMonitors) {
        List<Monitor> merged = new ArrayList<>();
        if (monitors != null) {
            merged.addAll(monitors);
        }
        if (vastMonitors != null) {
            merged.addAll(vastMonitors);
        }
        return merged;
    }

    /**
     * Takes the VAST ad's video duration into the metadata when the metadata has none.
     */
    public static void a(MetaData metaData, VastContent vastContent, int adType) {
        if (metaData == null || vastContent == null) {
            return;
        }
        if (metaData.c() == null && vastContent.getDuration() != null) {
            metaData.setDuration(vastContent.getDuration());
        }
    }
}
