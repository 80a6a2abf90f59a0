/*
 * Tracks connectivity through ConnectivityManager.NetworkCallback. The constructor reads the
 * active network's capabilities once, then registers a callback with requestNetwork. Capability
 * changes and losses rewrite the transport flags via synchronized setNetworkStatus, post an empty
 * message to a main-looper Handler that calls INetworkChangeCallback.onNetworkChanged, and log a
 * health line. The change callback therefore always runs on the main thread, whichever thread
 * delivered the network event.
 */
package com.huawei.hvi.ability.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.RequiresApi;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.SystemUtils;
import com.huawei.hvi.ability.util.TimeUtils;

/**
 * 通过监听事件实现网络检测接口
 *
 */
public class NetworkCallbackImpl implements INetwork {
    private static final String TAG = "INetwork";

    public INetworkChangeCallback callback;

    /**
     * Bound to the main looper and ignores the message contents: each queued message produces one
     * onNetworkChanged call, so a burst of events gives several calls.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            callback.onNetworkChanged();
        }
    };

    /**
     * There is no connected field; the internet capability is kept only in callbackInfo.
     */
    public boolean wifi;
    public boolean mobile;
    public boolean bluetooth;
    public boolean ethernet;
    /**
     * Null until the first setNetworkStatus.
     */
    public String callbackInfo;

    @RequiresApi
    @SuppressWarnings({"unchecked", "rawtypes"})
    public NetworkCallbackImpl(INetworkChangeCallback callback) {
        this.callback = callback;
        ConnectivityManager connectivityManager =
                SystemUtils.getAppSystemService(Context.CONNECTIVITY_SERVICE, ConnectivityManager.class);
        // Without the service, neither the first read nor registration happens: the flags stay
        // false and onNetworkChanged is never called.
        if (connectivityManager == null) {
            return;
        }

        // 记录网络状态
        updateNetworkStatus(connectivityManager);

        // 绑定监听网络状态INetwork
        connectivityManager.requestNetwork(new NetworkRequest.Builder().build(),
                new ConnectivityManager.NetworkCallback() {
                    // Flags come straight from hasTransport here, the same values
                    // isTransportConnected gives for non-null capabilities.
                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        super.onCapabilitiesChanged(network, networkCapabilities);
                        Logger.logDebug(TAG, "onReceive, onCapabilitiesChanged " + network);
                        final boolean finalNetConnection = networkCapabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_INTERNET);
                        final boolean finalWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                        final boolean finalMobile = networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR);
                        final boolean finalBluetooth = networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_BLUETOOTH);
                        final boolean finalEthernet = networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_ETHERNET);
                        // Set before posting, so the main-thread callback reads at least this
                        // update.
                        setNetworkStatus(finalNetConnection, finalWifi, finalMobile, finalBluetooth, finalEthernet);
                        // Only the notification moves to the main thread; the flags are already
                        // written on the callback's thread.
                        handler.sendEmptyMessage(0);
                        Logger.logHealth(TAG, getCallbackInfo());
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        Logger.logDebug(TAG, "onReceive, onLost " + network);
                        // Clears every flag, whichever network was lost; they stay false until the
                        // next onCapabilitiesChanged.
                        setNetworkStatus(false, false, false, false, false);
                        handler.sendEmptyMessage(0);
                        Logger.logHealth(TAG, getCallbackInfo());
                    }
                });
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
     * 获取当前网络状态
     *
     * @return 返回网络状态字符串
     */
    public synchronized String getCallbackInfo() {
        // Returns the text last built by setNetworkStatus, which is logged after each event.
        return callbackInfo;
    }

    /**
     * 更新网络状态
     *
     * @param connectivityManager 网络管理服务
     */
    @RequiresApi
    public final void updateNetworkStatus(ConnectivityManager connectivityManager) {
        NetworkCapabilities networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // When no capabilities come back, the fields are left as they are: all false, with
        // callbackInfo null, if this is the first read.
        if (networkCapabilities == null) {
            return;
        }

        final boolean finalNetConnection = networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // For example, capabilities holding only TRANSPORT_WIFI give wifi true and the other three
        // false.
        final boolean finalWifi = isTransportConnected(networkCapabilities, NetworkCapabilities.TRANSPORT_WIFI);
        final boolean finalMobile = isTransportConnected(networkCapabilities, NetworkCapabilities.TRANSPORT_CELLULAR);
        final boolean finalBluetooth = isTransportConnected(networkCapabilities,
                NetworkCapabilities.TRANSPORT_BLUETOOTH);
        final boolean finalEthernet = isTransportConnected(networkCapabilities, NetworkCapabilities.TRANSPORT_ETHERNET);
        setNetworkStatus(finalNetConnection, finalWifi, finalMobile, finalBluetooth, finalEthernet);
        Logger.logDebug(TAG, "init first network status by callback, network=" + finalNetConnection + ", wifi="
                + finalWifi + ", mobile=" + finalMobile + ", bluetooth=" + finalBluetooth + ", ethernet="
                + finalEthernet);
    }

    /**
     * 设置网络状态信息
     *
     * @param netConnection 全网连接状态
     * @param finalWifi     WIFI连接状态
     * @param finalMobile   数据连接状态
     * @param finalBluetooth   蓝牙连接状态
     * @param finalEthernet    有线连接状态
     */
    public synchronized void setNetworkStatus(
            boolean netConnection, boolean finalWifi, boolean finalMobile, boolean finalBluetooth, boolean finalEthernet) {
        // netConnection is not stored; it only appears in callbackInfo.
        this.wifi = finalWifi;
        this.mobile = finalMobile;
        this.bluetooth = finalBluetooth;
        this.ethernet = finalEthernet;
        // Also records the SDK level and a yyyyMMddHHmmss timestamp.
        callbackInfo = "Network callbackInfo: netConn=" + netConnection + ", SDK_VERSION=" + Build.VERSION.SDK_INT
                + ", cell=" + finalMobile + ", wifi=" + finalWifi + ", bluetooth=" + finalBluetooth + ", ethernet="
                + finalEthernet + ", lastModifyTime:" + TimeUtils.formatCurrentTime("yyyyMMddHHmmss");
    }

    /**
     * 校验网络连接类型
     *
     * @param networkCapabilities 网络功能
     * @param type                网络类型
     * @return 是否连接
     */
    @RequiresApi
    public final boolean isTransportConnected(NetworkCapabilities networkCapabilities, int type) {
        // Null capabilities count as not connected; hasTransport reports the link type, not
        // whether the network is validated.
        return networkCapabilities != null && networkCapabilities.hasTransport(type);
    }
}
