/*
 * Reads this app's traffic totals from the kernel stats file. Each refresh sums the received and
 * sent columns for mobile and Wi-Fi lines and hands the four sums to the base class through init.
 * It then works out hotspot totals from Wi-Fi growth while the device acts as a soft AP, and
 * passes all six values to updateTraffic.
 */
package com.huawei.hvi.ability.util.network;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ArrayUtils;
import com.huawei.hvi.ability.util.MathUtils;
import com.huawei.hvi.ability.util.TrafficFileReaderUtils;

import java.util.ArrayList;

public final class TrafficByFile extends BaseTrafficManager {

    public static final TrafficByFile instance = new TrafficByFile();

    public static TrafficByFile getInstance() {
        Logger.logDebug("TrafficByFile", "getInstance");
        return instance;
    }

    @Override
    public void refresh() {
        long mobileRev = 0;
        long mobileSend = 0;
        long wifiRev = 0;
        long wifiSend = 0;
        ArrayList<String> trafficInfos = TrafficFileReaderUtils.readTrafficLines("/proc/net/xt_qtaguid/stats", String.valueOf(pollInterval), ",");

        for (int i = 0; i < trafficInfos.size(); i++) {
            String[] infos = trafficInfos.get(i).split(",");
            // Lines with empty fields or fewer than three fields are skipped. A field that cannot
            // be parsed adds 0 instead of failing the refresh.
            if (ArrayUtils.isEmptyStrings(infos) || infos.length < 3) {
                continue;
            }
            // The interface name is matched by substring: names containing rmnet count as mobile
            // and names containing wlan count as Wi-Fi. Any other line is ignored.
            if (infos[0].contains("rmnet")) {
                mobileRev = mobileRev + MathUtils.parseLong(infos[1], 0);
                mobileSend = mobileSend + MathUtils.parseLong(infos[2], 0);
            } else if (infos[0].contains("wlan")) {
                wifiRev = wifiRev + MathUtils.parseLong(infos[1], 0);
                wifiSend = wifiSend + MathUtils.parseLong(infos[2], 0);
            }
        }
        init(mobileRev, mobileSend, wifiRev, wifiSend);

        long hmRev;
        long hmSend;
        boolean soft = NetworkStartup.getInstance().isSoftAp();
        // A set active flag is used up here and resets hotspot totals to 0. Otherwise, in soft AP
        // mode the Wi-Fi growth since lastWifiRev is added: with lastWifiRev 1000, wifiRev 1500
        // and lastHotspotRev 200, hmRev becomes 700. Outside soft AP mode the last hotspot totals
        // carry over unchanged.
        if (active) {
            hmRev = 0;
            hmSend = 0;
            active = false;
        } else if (soft) {
            long sRev = wifiRev - lastWifiRev;
            long sSend = wifiSend - lastWifiSend;
            hmRev = lastHotspotRev + sRev;
            hmSend = lastHotspotSend + sSend;
        } else {
            hmRev = lastHotspotRev;
            hmSend = lastHotspotSend;
        }
        updateTraffic(mobileRev, mobileSend, wifiRev, wifiSend, hmRev, hmSend);
    }
}
