/*
 * Turns raw byte counters for the mobile, WIFI and hotspot links into formatted speeds and running
 * totals, then pushes them to every registered ITrafficCallback as a TrafficInfo. init fixes the
 * start baselines on its first call and, on later calls, reloads the last counters from
 * lastBytesMap. updateTraffic compares the new counters against both, stores the new counters
 * through lastBytesMap, and notifies. A subclass supplies refresh, which trafficRunnable runs.
 */
package com.huawei.hvi.ability.util.network;

import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.FileSizeTransUtils;
import com.huawei.hvi.ability.util.SaveTrafficValueUtils;
import com.huawei.hvi.ability.util.TrafficInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流量监控基类
 *
 */
public abstract class BaseTrafficManager implements ITrafficInfoManager {
    /**
     * 流量刷新间隔
     */
    public int pollInterval;

    /**
     * 运营商接收初值
     */
    public long startMobileRev;

    /**
     * 运营商发送初值
     */
    public long startMobileSend;

    /**
     * WIFI接收初值
     */
    public long startWifiRev;

    /**
     * WIFI发送初值
     */
    public long startWifiSend;

    /**
     * 热点接收初值
     */
    public long startHotspotRev;

    /**
     * 热点发送初值
     */
    public long startHotspotSend;

    /**
     * 最近一次接收的运营商流量
     */
    public long lastMobileRev;

    /**
     * 最近一次接收的WIFI流量
     */
    public long lastWifiRev;

    /**
     * 最近一次发送的WIFI流量
     */
    public long lastWifiSend;

    /**
     * 最近一次接收的热点流量
     */
    public long lastHotspotRev;

    /**
     * 最近一次发送的热点流量
     */
    public long lastHotspotSend;

    /**
     * 速率
     */
    public String totalSpeed;
    /**
     * Latest per-link speeds from updateTraffic, kept without the "/S" suffix that is added only
     * when the TrafficInfo is built.
     */
    public String wifiSpeed;
    public String mobileSpeed;
    public String hotspotSpeed;

    /**
     * 是否首次刷新流量
     */
    public boolean firstUpdate = true;

    /**
     * 是否是运行状态
     */
    public boolean active = true;

    /**
     * 最近一次的流量值
     */
    public Map<String, Long> lastBytesMap = new HashMap<>();

    /**
     * 监听回调
     */
    public List<ITrafficCallback> callbacks = new ArrayList<>();

    /**
     * 流量检测的网络类型
     */
    public int connectionType = 0;

    /**
     * 暂停标志
     */
    public boolean paused;

    /**
     * 热点初值是否待由首次刷新设置
     */
    private boolean hotspotBaselinePending;

    /**
     * 流量更新通知
     */
    private Runnable trafficRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /**
     * 初始化运行状态的变量值
     *
     * @param startRevMobile  运营商流量接收值
     * @param startSendMobile 运营商流量发送值
     * @param startRevWifi    WIFI流量接收值
     * @param startSendWifi   WIFI流量发送值
     */
    public void init(long startRevMobile, long startSendMobile, long startRevWifi, long startSendWifi) {
        // Only the first init sets the start baselines. Clearing firstUpdate sends every later
        // call to the else branch, which keeps the baselines and only restores the last values.
        if (firstUpdate) {
            firstUpdate = false;
            this.startMobileRev = startRevMobile;
            this.startMobileSend = startSendMobile;
            this.startWifiRev = startRevWifi;
            this.startWifiSend = startSendWifi;
            // Hotspot counters are not passed in, so their baselines are taken from the first
            // updateTraffic call after this init.
            this.hotspotBaselinePending = true;
            // Zero is a placeholder: without the pending flag, a hotspot counter already at
            // 5000000 would show a first diff and total of 5000000 instead of 0.
            this.startHotspotRev = 0;
            this.startHotspotSend = 0;
            // Last values start equal to the baselines, so the first speed reflects only traffic
            // after init; mobile send has no last value because no speed is derived from it.
            this.lastMobileRev = startRevMobile;
            this.lastWifiRev = startRevWifi;
            this.lastWifiSend = startSendWifi;
            this.lastHotspotRev = 0;
            this.lastHotspotSend = 0;
        } else {
            // lastBytesMap is handed to SaveTrafficValueUtils.saveTrafficValues in updateTraffic,
            // so the keys read here have to be the ones that call stores; mobile send is not
            // restored.
            this.lastMobileRev = CastUtils.toLong(lastBytesMap.get("last_rev_bytes_mobile"));
            this.lastWifiRev = CastUtils.toLong(lastBytesMap.get("last_rev_bytes_wifi"));
            this.lastWifiSend = CastUtils.toLong(lastBytesMap.get("last_send_bytes_wifi"));
            this.lastHotspotRev = CastUtils.toLong(lastBytesMap.get("last_rev_bytes_hotspot"));
            this.lastHotspotSend = CastUtils.toLong(lastBytesMap.get("last_send_bytes_hotspot"));
        }
    }

    /**
     * 更新流量数据
     *
     * @param nowMobileRev  运营商流量接收值
     * @param nowMobileSend 运营商流量发送值
     * @param nowWifiRev    WIFI流量接收值
     * @param nowWifiSend   WIFI流量发送值
     */
    public void updateTraffic(long nowMobileRev, long nowMobileSend, long nowWifiRev, long nowWifiSend, long nowHotspotRev, long nowHotspotSend) {
        // Runs once after the first init: hotspot start and last take the current counters, so
        // this call reports a hotspot speed and total of zero.
        if (hotspotBaselinePending) {
            hotspotBaselinePending = false;
            startHotspotRev = nowHotspotRev;
            startHotspotSend = nowHotspotSend;
            lastHotspotRev = nowHotspotRev;
            lastHotspotSend = nowHotspotSend;
        }
        // The diffs use the last fields, which updateTraffic itself never reassigns. They change
        // only in init and in the hotspot branch above, so each speed measures traffic since the
        // values loaded by the latest init.
        long revMobileDiff = nowMobileRev - lastMobileRev;
        long revWifiDiff = nowWifiRev - lastWifiRev;
        long hotspotRevDiff = nowHotspotRev - lastHotspotRev;

        // Each receive diff is divided by 3.0 before formatting; for example, a mobile diff of
        // 3072 bytes passes 1024.0 to formatFileSize.
        mobileSpeed = FileSizeTransUtils.formatFileSize(revMobileDiff / 3.0);
        wifiSpeed = FileSizeTransUtils.formatFileSize(revWifiDiff / 3.0);
        hotspotSpeed = FileSizeTransUtils.formatFileSize(hotspotRevDiff / 3.0);

        // One link is picked, not a sum: mobile if its diff is nonzero, else WIFI if nonzero, else
        // the literal "0B"; hotspot is never chosen. For example, mobile 0 and WIFI 600 gives
        // wifiSpeed.
        totalSpeed = revMobileDiff != 0 ? mobileSpeed : revWifiDiff != 0 ? wifiSpeed : "0B";

        // 存储上一次流量信息值
        SaveTrafficValueUtils.saveTrafficValues(lastBytesMap, nowMobileRev, nowWifiRev, nowWifiSend, nowHotspotRev, nowHotspotSend);
        // Totals are measured from the start baselines. Download adds only WIFI and mobile: WIFI
        // going from 1000 to 5000 and mobile from 200 to 700 gives 4000 + 500 = 4500, with hotspot
        // reported separately.
        long totalDownloadSize = (nowWifiRev - startWifiRev) + (nowMobileRev - startMobileRev);
        long totalUploadSize = (nowWifiSend - startWifiSend) + (nowMobileSend - startMobileSend);
        long downloadWifiTotal = nowWifiRev - startWifiRev;
        long uploadWifiTotal = nowWifiSend - startWifiSend;
        long downloadMobileTotal = nowMobileRev - startMobileRev;
        long uploadMobileTotal = nowMobileSend - startMobileSend;
        long downloadHotSpotTotal = nowHotspotRev - startHotspotRev;
        long uploadHotSpotTotal = nowHotspotSend - startHotspotSend;

        // connectionType becomes the TrafficInfo id; every byte count goes through formatFileSize
        // and every speed gets the "/S" suffix.
        notifyCallbacks(new TrafficInfo.Builder().setTrafficInfoId(connectionType)
                .setReceiveBytesTotal(FileSizeTransUtils.formatFileSize(totalDownloadSize))
                .setSendBytesTotal(FileSizeTransUtils.formatFileSize(totalUploadSize))
                .setReceiveBytesWifi(FileSizeTransUtils.formatFileSize(downloadWifiTotal))
                .setSendBytesWifi(FileSizeTransUtils.formatFileSize(uploadWifiTotal))
                .setReceiveBytesHotSpot(FileSizeTransUtils.formatFileSize(downloadHotSpotTotal))
                .setSendBytesHotSpot(FileSizeTransUtils.formatFileSize(uploadHotSpotTotal))
                .setReceiveBytesMobile(FileSizeTransUtils.formatFileSize(downloadMobileTotal))
                .setSendBytesMobile(FileSizeTransUtils.formatFileSize(uploadMobileTotal))
                .setNetSpeed(totalSpeed.concat("/S"))
                .setNetSpeedWifi(wifiSpeed.concat("/S"))
                .setNetSpeedHotSpot(hotspotSpeed.concat("/S"))
                .setNetSpeedMobile(mobileSpeed.concat("/S")).build());
    }

    /**
     * 流量刷新逻辑
     */
    public abstract void refresh();

    /**
     * 流量结果值回调
     *
     * @param trafficInfo trafficInfo
     */
    public void notifyCallbacks(TrafficInfo trafficInfo) {
        // Callbacks run synchronously, in list order, on the calling thread. The list's iterator
        // is fail-fast, so changing callbacks from inside onTrafficInfo throws
        // ConcurrentModificationException.
        for (ITrafficCallback callback : callbacks) {
            callback.onTrafficInfo(trafficInfo);
        }
    }
}
