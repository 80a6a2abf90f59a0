/*
 * Tracks connectivity from the CONNECTIVITY_ACTION broadcast. The constructor reads the current
 * state once, then registers a NetworkChangeReceiver on the application context. Each matching
 * broadcast re-reads the state through ConnectivityManager, calls the INetworkChangeCallback and
 * logs a health line. Flags are written by synchronized setNetworkStatus and read by synchronized
 * getters that share the same lock.
 */
package com.huawei.hvi.ability.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.SystemUtils;
import com.huawei.hvi.ability.util.TimeUtils;

/**
 * 通过监听广播实现网络检测接口
 *
 */
public class NetworkBroadcastImpl implements INetwork {
    private static final String TAG = "INetwork";

    public INetworkChangeCallback callback;

    /**
     * connected is stored but has no getter; it shows up only in broadcastInfo and the debug log.
     */
    public boolean connected;
    public boolean wifi;
    public boolean mobile;
    public boolean bluetooth;
    public boolean ethernet;
    /**
     * Null until the first setNetworkStatus call.
     */
    public String broadcastInfo;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public NetworkBroadcastImpl(INetworkChangeCallback callback) {
        this.callback = callback;
        try {
            // Only ExceptionInInitializerError is caught. In that case the flags keep their false
            // defaults and the receiver is still registered; any other exception ends construction
            // before registration.
            updateNetworkStatus();
            Logger.logDebug(TAG, "init first network status by broadcast, network=" + connected + ", wifi=" + wifi
                    + ", mobile=" + mobile + ", bluetooth=" + bluetooth + ", ethernet=" + ethernet);
        } catch (ExceptionInInitializerError e) {
            Logger.logException(TAG, "init first network status failed InitializerError", e);
        }

        // 初始化网络广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each instance registers its own receiver, and after construction the flags change only
        // when that receiver fires.
        AppContext.getAppContext().registerReceiver(new NetworkChangeReceiver(), intentFilter);
    }

    /**
     * 得到网络连接的状态
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Private constructor, so only the outer instance creates receivers; the inner class
         * reaches that instance's updateNetworkStatus and callback.
         */
        private NetworkChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores null intents and any action other than CONNECTIVITY_ACTION.
            if (intent == null || intent.getAction() == null
                    || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }

            Logger.logDebug(TAG, "onReceive, networkChangeBroadcast");
            // State is updated before the callback runs, so isWifi and the other getters already
            // return the new values inside onNetworkChanged.
            updateNetworkStatus();
            callback.onNetworkChanged();
            // If updateNetworkStatus returned early, this logs the previous info, or null before
            // any update.
            Logger.logHealth(TAG, getBroadcastInfo());
        }
    }

    @Override
    public synchronized boolean isEthernet() {
        return ethernet;
    }

    @Override
    public synchronized boolean isWifi() {
        return wifi;
    }

    @Override
    public synchronized boolean isBluetooth() {
        return bluetooth;
    }

    @Override
    public synchronized boolean isMobile() {
        return mobile;
    }

    /**
     * 获取最新一次网络广播的网络状态
     *
     * @return 网络广播字符串
     */
    public synchronized String getBroadcastInfo() {
        return broadcastInfo;
    }

    /**
     * 更新网络状态
     */
    public final void updateNetworkStatus() {
        ConnectivityManager connectivityManager =
                SystemUtils.getAppSystemService(Context.CONNECTIVITY_SERVICE, ConnectivityManager.class);
        // Without the service, the previous state is left untouched.
        if (connectivityManager == null) {
            return;
        }

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // connected comes from the active network alone, while each transport is queried on its
        // own through isTransportConnected.
        setNetworkStatus(info != null && info.isConnected(),
                isTransportConnected(connectivityManager, ConnectivityManager.TYPE_WIFI),
                isTransportConnected(connectivityManager, ConnectivityManager.TYPE_MOBILE),
                isTransportConnected(connectivityManager, ConnectivityManager.TYPE_BLUETOOTH),
                isTransportConnected(connectivityManager, ConnectivityManager.TYPE_ETHERNET));
    }

    /**
     * 设置网络状态信息
     *
     * @param finalNetConnection 全网连接状态
     * @param finalWifi          WIFI连接状态
     * @param finalMobile        数据连接状态
     * @param finalBluetooth     蓝牙连接状态
     * @param finalEthernet      有线连接状态
     */
    public synchronized void setNetworkStatus(boolean finalNetConnection, boolean finalWifi, boolean finalMobile,
                                               boolean finalBluetooth, boolean finalEthernet) {
        // All five flags and broadcastInfo change under one lock, so no getter sees a partly
        // written update.
        this.connected = finalNetConnection;
        this.wifi = finalWifi;
        this.mobile = finalMobile;
        this.bluetooth = finalBluetooth;
        this.ethernet = finalEthernet;
        broadcastInfo = "Network broadcastInfo: netConn=" + finalNetConnection + ", wifi=" + finalWifi + ", mobile=" +
                finalMobile + ", bluetooth=" + finalBluetooth + ", ethernet=" + finalEthernet
                + ", lastModifiedTime=" + TimeUtils.formatCurrentTime("yyyyMMddHHmmss");
    }

    /**
     * 校验网络是否连接
     *
     * @param connectivityManager 网络管理服务
     * @param type                网络类型
     * @return 是否连接
     */
    public final boolean isTransportConnected(ConnectivityManager connectivityManager, int type) {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(type);
        // A null NetworkInfo for the type counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
