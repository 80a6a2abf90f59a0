package com.huawei.lives.share;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;

import java.util.LinkedHashMap;

/**
 * The share in progress (which public service page it shares) and its report.
 */
public final class ShareUtils {
    private static String sharePubId = "";

    private static boolean shareHwPub;

    private ShareUtils() {
    }

    /**
     * Starts a new share: remembers which public service it belongs to ("" and false for none).
     */
    public static synchronized void resetShareInfo(String pubId, boolean isHwPub) {
        sharePubId = pubId == null ? "" : pubId;
        shareHwPub = isHwPub;
    }

    public static synchronized String getSharePubId() {
        return sharePubId;
    }

    public static synchronized boolean isShareHwPub() {
        return shareHwPub;
    }

    /**
     * Reports that the user shared to a channel.
     *
     * @param pubId public service id, "" when the share is not of a public service
     * @param isHwPub whether the page is a HUAWEI public service
     * @param channelType {@code ChannelEntity.getType()}
     */
    public static void reportShare(String pubId, boolean isHwPub, int channelType) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("eventType", "evtShare");
        map.put("pubId", pubId == null ? "" : pubId);
        map.put("isHwPub", isHwPub ? "1" : "0");
        map.put("channel", String.valueOf(channelType));
        ReportEventUtil.reportEventDataAsync(map);
    }
}
