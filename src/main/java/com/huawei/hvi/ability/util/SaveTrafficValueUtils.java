package com.huawei.hvi.ability.util;

import java.util.Map;

/**
 * 保存流量统计值的工具类
 *
 */
public class SaveTrafficValueUtils {


    /**
     * saveTrafficValues
     *
     * @param trafficBundle 保存流量值的map
     * @param lastRecvBytesMobile  lastRecvBytesMobile值
     * @param lastReceivedBytesWifi  lastReceivedBytesWifi值
     * @param lastSendBytesWifi  lastSendBytesWifi值
     * @param lastRecvBytesHotspot  lastRecvBytesHotspot值
     * @param lastSendBytesHotspot  lastSendBytesHotspot值
    */
    public static void saveTrafficValues(Map<String, Long> trafficBundle, long lastRecvBytesMobile,
            long lastReceivedBytesWifi, long lastSendBytesWifi,long lastRecvBytesHotspot,
                    long lastSendBytesHotspot) {
        // Existing entries under these keys are overwritten, and a null map throws
        // NullPointerException. Readers of the map must use exactly these key names.
        trafficBundle.put("last_rev_bytes_mobile", lastRecvBytesMobile);
        trafficBundle.put("last_rev_bytes_wifi", lastReceivedBytesWifi);
        trafficBundle.put("last_send_bytes_wifi", lastSendBytesWifi);
        trafficBundle.put("last_rev_bytes_hotspot", lastRecvBytesHotspot);
        trafficBundle.put("last_send_bytes_hotspot", lastSendBytesHotspot);
    }

}
