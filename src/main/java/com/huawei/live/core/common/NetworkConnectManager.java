/*
 * Watches network connectivity and reports connect and disconnect to a caller's Action1<Boolean>,
 * debounced so that only the last change within a 2000L window is handled. register builds one
 * NetWorkInterface on first use: NInterface, using a ConnectivityManager network callback, when
 * SysUtils.isSupported() holds, otherwise MInterface, using a connectivity broadcast receiver.
 * Both post into the same DebounceTask. The debounced handler compares the stored networkType,
 * which resetNetworkType refreshes, with a fresh connectivity check to decide what to report.
 */
package com.huawei.live.core.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.huawei.live.core.utils.DebounceTask;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.secure.SafeBroadcastReceiverEx;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 网络连接变化监听
 */
public final class NetworkConnectManager {
    private static final String TAG = "NetworkConnectManager";

    public static final NetworkConnectManager INSTANCE =
            new NetworkConnectManager();

    /**
     * Last known type; null until the first resetNetworkType call, which register makes after
     * starting the listener.
     */
    public NetworkType networkType;

    public enum NetworkType {
        WIFI, TRAFFIC,  NO_NETWORK
    }

    public static NetworkConnectManager getInstance() {
        return INSTANCE;
    }

    /**
     * 开启网络监听
     *
     * @param context       context
     * @param networkAction 网络连接状态回调
     */
    public void register(Context context, final Action1<Boolean> networkAction) {
        // The interface is built only once, so the callback from the first register call stays in
        // effect, and later calls register the same interface again. If construction failed and
        // returned null, only the type is refreshed.
        if (networkInterface == null) {
            networkInterface = createInterface(context, networkAction);
        }
        if (networkInterface != null) {
            networkInterface.register();
        }
        resetNetworkType();
    }

    public final NetWorkInterface createInterface(final Context context, final Action1<Boolean> callback) {
        // 当短期内快速切换时，以最后一次为准
        Action1<Boolean> tmpCallback = new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                NetworkType preNetworkType = networkType;
                if (preNetworkType != NetworkType.NO_NETWORK) {
                    Logger.debugObject(TAG, "onAvailable: pre network type is connected," + " networkType: "
                            + networkType);
                    if (!NetworkUtils.isConnectedToNetwork()) {
                        Logger.debugObject(TAG, "pre is connected, but now network is disconnected");
                        callback.call(Boolean.FALSE);
                    }
                    resetNetworkType();
                } else {
                    Logger.debugObject(TAG, "onAvailable: pre network type is disconnected, " + "networkType: "
                            + networkType);
                    if (!NetworkUtils.isConnectedToNetwork()) {
                        Logger.debugObject(TAG, "pre is disconnected, and now network is also disconnected");
                        callback.call(Boolean.FALSE);
                        networkType = NetworkType.NO_NETWORK;
                    } else {
                        Logger.debugObject(TAG, "pre is disconnected, but now network is connected");
                        callback.call(Boolean.TRUE);
                        resetNetworkType();
                    }
                }
            }

        };
        DebounceTask<Boolean> task = new DebounceTask<>(tmpCallback, 2000L);
        try {
            if (SysUtils.isSupported()) {
                Logger.info(TAG, "NInterface");
                // Both constructors throw IllegalArgumentException for a null context or callback;
                // the catch below turns that into a null interface.
                return new NInterface(context, callback, task);
            } else {
                Logger.info(TAG, "MInterface");
                return new MInterface(context, callback, task);
            }

        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "catch IllegalArgumentException " + e.getMessage());
            return null;
        }
    }

    /**
     * Wi-Fi is checked first, so a device with both Wi-Fi and mobile data counts as WIFI.
     */
    public final void resetNetworkType() {
        if (NetworkUtils.isWifiConnected()) {
            networkType = NetworkType.WIFI;
        } else if (NetworkUtils.isMobileNetwork()) {
            networkType = NetworkType.TRAFFIC;
        } else {
            networkType = NetworkType.NO_NETWORK;
        }
        Logger.debugObject(TAG, "resetCurNetworkType: " + networkType);
    }

    /**
     * 注销网络监听
     */
    public void unregister() {
        // The interface is kept after unregistering, so a later register reuses it with its
        // original callback.
        if (networkInterface != null) {
            networkInterface.unregister();
        }
    }

    public static class MInterface implements NetWorkInterface {
        public final SafeBroadcastReceiverEx receiver;

        public final Context context;

        public MInterface(final Context context, final Action1<Boolean> callback, final DebounceTask<Boolean> task)
                throws IllegalArgumentException {
            if (context == null) {
                throw new IllegalArgumentException("MInterface construction, context is null");
            }
            if (callback == null) {
                throw new IllegalArgumentException("MInterface construction, Action1 is null");
            }
            this.context = context;
            this.receiver = new SafeBroadcastReceiverEx() {
                @Override
                public void onReceive(Context ctx, String activity, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    // A missing EXTRA_NO_CONNECTIVITY extra defaults to false, so such a broadcast
                    // posts true (connected) to the debounce task.
                    boolean isNotConnect = IntentUtils.safeGetBooleanExtra(intent,
                            ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                    task.post(!isNotConnect, false);
                }
            };
        }

        @Override
        public void register() {
            if (this.context == null) {
                return;
            }
            this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        @Override
        public void unregister() {
            if (this.context == null) {
                return;
            }
            this.context.unregisterReceiver(receiver);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static class NInterface implements NetWorkInterface {
        public final Context context;

        public final ConnectivityManager.NetworkCallback networkCallback;

        public NInterface(final Context context, final Action1<Boolean> callback, final DebounceTask<Boolean> task)
                throws IllegalArgumentException {
            super();
            if (context == null) {
                throw new IllegalArgumentException("NInterface construction, context is null");
            }
            if (callback == null) {
                throw new IllegalArgumentException("NInterface construction, Action1 is null");
            }
            this.context = context;
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    Logger.debugObject(TAG, "onAvailable: ");
                    task.post(NetworkUtils.isConnectedToNetwork(), false);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    Logger.debugObject(TAG, "onLost: ");
                    task.post(NetworkUtils.isConnectedToNetwork(), false);
                }
            };
        }

        @Override
        public void register() {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // Requiring both INTERNET and VALIDATED means onAvailable and onLost fire only for
            // networks the system has validated. Each event posts a fresh connectivity check
            // rather than the event itself.
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            NetworkRequest networkRequest = builder.build();

            ConnectivityManager connectivityManager = this.context.getSystemService(ConnectivityManager.class);
            if (connectivityManager == null) {
                Logger.error(TAG, "NInterface register(), ConnectivityManager is null");
                return;
            }
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        }

        @Override
        public void unregister() {
            ConnectivityManager connectivityManager = this.context.getSystemService(ConnectivityManager.class);
            if (connectivityManager == null) {
                Logger.error(TAG, "NInterface unregister(), ConnectivityManager is null");
                return;
            }
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    public NetWorkInterface networkInterface;

    /**
     * Common shape for the two listener strategies, so the outer register and unregister need not
     * know which one is active.
     */
    public interface NetWorkInterface {
        void register();

        void unregister();
    }
}
