/*
 * Reads this app's mobile and Wi-Fi byte totals from the system NetworkStatsManager, for API 23
 * and later. refresh first checks the usage-stats permission and the paused flag, then the
 * phone-state permission, and only then queries the totals. Each byte getter runs one querySummary
 * from time 0 to now and sums the buckets whose uid equals pollInterval. A failed query sets
 * paused, which stops later refresh calls from querying. As in the file-based variant, hotspot
 * totals come from Wi-Fi growth while isSoftAp is true.
 */
package com.huawei.hvi.ability.util.network;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.PermissionUtil;

@RequiresApi
public final class TrafficByInterface extends BaseTrafficManager {

    /**
     * Built eagerly when the class loads, so the constructor reads the app context at that moment.
     */
    public static final TrafficByInterface instance = new TrafficByInterface();

    public Context context;

    /**
     * Stays null below API 23, and then every byte getter returns -1.
     */
    public NetworkStatsManager networkStatsManager;

    @RequiresApi
    public TrafficByInterface() {
        context = AppContext.getAppContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            networkStatsManager = CastUtils.cast(context.getSystemService(Context.NETWORK_STATS_SERVICE), NetworkStatsManager.class);
        }
    }

    @RequiresApi
    public static TrafficByInterface getInstance() {
        Logger.logDebug("TrafficByInterface", "getInstance");
        return instance;
    }

    @Override
    @RequiresApi
    public void refresh() {
        long mobileRev = 0;
        long mobileSend = 0;
        long wifiRev = 0;
        long wifiSend = 0;
        // If the permission check fails or paused is already set, all four totals stay 0. init and
        // the hotspot step below still run with those zeros.
        if (!hasNetworkStatsPermission()) {
            Logger.logDebug("TrafficByInterface", "handleTrafficInfo: has no network stats permission");
        } else if (paused) {
            Logger.logDebug("TrafficByInterface", "handleTrafficInfo: permission has exception");
        } else {
            // Without READ_PHONE_STATE, the mobile totals stay 0 and no subscriber id is
            // requested.
            if (hasReadPhoneStatePermission()) {
                mobileRev = getMobileRxBytes();
                mobileSend = getMobileTxBytes();
            }
            wifiRev = getWifiRxBytes();
            wifiSend = getWifiTxBytes();
        }
        init(mobileRev, mobileSend, wifiRev, wifiSend);

        long hmRev;
        long hmSend;
        boolean soft = NetworkStartup.getInstance().isSoftAp();
        // A set active flag is used up here and zeroes the hotspot totals. In soft AP mode the
        // Wi-Fi growth over lastWifiRev and lastWifiSend is added to the last hotspot totals: with
        // lastWifiSend 400, wifiSend 900 and lastHotspotSend 50, hmSend becomes 550. Otherwise the
        // last hotspot totals carry over.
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

    @RequiresApi
    public final NetworkStats queryNetworkStats(int type, String subscriberId, long startTime, long endTime) {
        if (networkStatsManager == null) {
            Logger.logInfo("TrafficByInterface", "getNetworkStats: networkStatsManager is null");
            return null;
        }
        NetworkStats networkStats = null;
        try {
            networkStats = this.networkStatsManager.querySummary(type, subscriberId, startTime, endTime);
        } catch (Exception e) {
            paused = true;
            Logger.logInfo("TrafficByInterface", "getNetworkStats: querySummary has exception");
        }
        return networkStats;
    }

    @SuppressLint({"MissingPermission"})
    public final String getSubscriberId() {
        try {
            return CastUtils.cast(this.context.getSystemService(Context.TELEPHONY_SERVICE), TelephonyManager.class).getSubscriberId();
        } catch (SecurityException e) {
            Logger.logInfo("TrafficByInterface", "getSubscriberId: subscriber id not readable");
            return null;
        }
    }

    @RequiresApi
    public final long getMobileRxBytes() {
        // The mobile query covers time 0 to now for the current subscriber. A return of -1 means
        // there was no manager or no stats, which is different from 0 bytes; refresh passes -1 on
        // as it is.
        long rev = 0;
        if (networkStatsManager == null) {
            return -1;
        }
        NetworkStats networkStats = queryNetworkStats(ConnectivityManager.TYPE_MOBILE, getSubscriberId(), 0, System.currentTimeMillis());
        if (networkStats == null) {
            return -1;
        }

        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            int uid = bucket.getUid();
            // Only buckets whose uid equals pollInterval are summed; all other buckets are read
            // and dropped.
            if (pollInterval == uid) {
                rev = rev + bucket.getRxBytes();
            }
        }
        // Closes the NetworkStats so the system can release the query's resources.
        networkStats.close();
        return rev;
    }

    @RequiresApi
    public final long getWifiRxBytes() {
        long rev = 0;
        if (networkStatsManager == null) {
            return -1;
        }
        // Wi-Fi queries pass an empty subscriber id. Apart from that, this works like
        // getMobileRxBytes but over TYPE_WIFI.
        NetworkStats networkStats = queryNetworkStats(ConnectivityManager.TYPE_WIFI, "", 0, System.currentTimeMillis());
        if (networkStats == null) {
            return -1;
        }

        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            int uid = bucket.getUid();
            if (pollInterval == uid) {
                rev = rev + bucket.getRxBytes();
            }
        }
        networkStats.close();
        return rev;
    }

    @RequiresApi
    public final long getMobileTxBytes() {
        // Works like getMobileRxBytes but sums getTxBytes, the sent bytes.
        long send = 0;
        if (networkStatsManager == null) {
            return -1;
        }
        NetworkStats networkStats = queryNetworkStats(ConnectivityManager.TYPE_MOBILE, getSubscriberId(), 0, System.currentTimeMillis());
        if (networkStats == null) {
            return -1;
        }

        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            int uid = bucket.getUid();
            if (pollInterval == uid) {
                send = send + bucket.getTxBytes();
            }
        }
        networkStats.close();
        return send;
    }

    @RequiresApi
    public final long getWifiTxBytes() {
        // Works like getWifiRxBytes but sums the sent bytes.
        long send = 0;
        if (networkStatsManager == null) {
            return -1;
        }
        NetworkStats networkStats = queryNetworkStats(ConnectivityManager.TYPE_WIFI, "", 0, System.currentTimeMillis());
        if (networkStats == null) {
            return -1;
        }

        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            int uid = bucket.getUid();
            if (pollInterval == uid) {
                send = send + bucket.getTxBytes();
            }
        }
        networkStats.close();
        return send;
    }

    public final boolean hasNetworkStatsPermission() {
        boolean result = true;
        // Only API 23 exactly checks the usage-stats app op; every other level returns true. On
        // API 23 the result is false when there is no AppOpsManager, when the check throws, or
        // when the mode is anything other than MODE_ALLOWED.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            AppOpsManager appOpsManager = CastUtils.cast(AppContext.getAppContext().getSystemService(Context.APP_OPS_SERVICE), AppOpsManager.class);
            if (appOpsManager == null) {
                Logger.logDebug("TrafficByInterface", "hasNetworkStatsPermission: appOpsManager is null");
                return false;
            }

            int mode;
            try {
                mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), AppContext.getAppContext().getPackageName());
            } catch (Exception e) {
                Logger.logInfo("TrafficByInterface", "hasNetworkStatsPermission: checkOpNoThrow has excetpion");
                return false;
            }
            if (mode != AppOpsManager.MODE_ALLOWED) {
                result = false;
            }
        }
        return result;
    }

    public final boolean hasReadPhoneStatePermission() {
        // A false result makes refresh leave both mobile totals at 0.
        boolean hasReadPhoneState = PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE);
        if (!hasReadPhoneState) {
            Logger.logWarn("TrafficByInterface", "hasReadPhoneStatePermission: has no READ_PHONE_STATE permission");
        }
        return hasReadPhoneState;
    }
}
