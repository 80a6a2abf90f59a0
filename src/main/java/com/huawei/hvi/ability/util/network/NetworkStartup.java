/*
 * Tracks which network links are up and tells registered listeners when that set changes.
 * getInstance lazily builds one shared object, whose constructor builds the platform INetwork
 * implementation and passes itself as that implementation's change callback. Each onNetworkChanged
 * call reads the four link states through the static getters, compares them with the cached flags,
 * notifies the listeners on any difference, and then stores the new states. isSoftAp asks a vendor
 * method, found by reflection, whether the device is acting as a hotspot.
 */
package com.huawei.hvi.ability.util.network;

import android.content.Context;
import android.os.Build;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.ReflectionUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkStartup implements INetworkChangeCallback
{
    /**
     * Volatile so the unlocked null check in getInstance cannot see a half-built object from
     * another thread.
     */
    public static volatile NetworkStartup instance;

    /**
     * A copy-on-write list lets onNetworkChanged iterate while other threads add or remove
     * listeners, with no ConcurrentModificationException.
     */
    public final List<INetworkChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Link states as last seen by onNetworkChanged. They start false, so the first call notifies
     * listeners if any link is already up.
     */
    public boolean wifiConnected;

    public boolean mobileConnected;

    public boolean bluetoothConnected;

    public boolean ethernetConnected;

    public volatile INetwork networkImpl;

    public Method hwMeteredHintMethod;

    public NetworkStartup()
    {
        getNetworkImpl();
    }

    public static NetworkStartup getInstance()
    {
        if (instance == null)
        {
            synchronized (NetworkStartup.class)
            {
                if (instance == null)
                {
                    instance = new NetworkStartup();
                }
            }
        }
        return instance;
    }

    public static boolean isBluetoothConnected()
    {
        return getInstance().getNetworkImpl().isBluetooth();
    }

    public static boolean isEthernetConnected() {
        return getInstance().getNetworkImpl().isEthernet();
    }

    public static boolean isMobileConnected() {
        // A Bluetooth link counts as mobile, so this is true when either isMobile or isBluetooth
        // reports true.
        return getInstance().getNetworkImpl().isMobile() || getInstance().getNetworkImpl().isBluetooth();
    }

    public static boolean isWifiConnected()
    {
        return getInstance().getNetworkImpl().isWifi();
    }

    @Override
    public void onNetworkChanged()
    {
        boolean wifi = isWifiConnected();
        boolean mobile = isMobileConnected();
        boolean bluetooth = isBluetoothConnected();
        boolean ethernet = isEthernetConnected();

        Logger.logDebug("NetworkStartup", "notifyChanged mWifi=" + wifiConnected + ", wifi=" + wifi + " mMobile=" + mobileConnected + ", mobile=" + mobile
                + " mBluetooth=" + bluetoothConnected + ", bluetooth=" + bluetooth + " mEthernet=" + ethernetConnected + ", ethernet=" + ethernet);

        // Listeners are called only when at least one of the four states differs. The cached flags
        // below are written on every call, whether or not anyone was notified.
        if (wifiConnected != wifi || mobileConnected != mobile || bluetoothConnected != bluetooth || ethernetConnected != ethernet)
        {

            for (INetworkChangeListener listener : listeners)
            {

                if (listener != null)
                {

                    listener.onNetworkChanged();
                }
            }
        }

        wifiConnected = wifi;
        mobileConnected = mobile;
        bluetoothConnected = bluetooth;
        ethernetConnected = ethernet;
    }

    public final INetwork getNetworkImpl() {
        if (networkImpl == null) {
            // Locks on INetwork.class, not on this object. On API 28 (P) or later it uses
            // NetworkCallbackImpl, and below that NetworkBroadcastImpl. Both get this object as
            // their callback.
            synchronized (INetwork.class) {
                if (networkImpl == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        networkImpl = new NetworkCallbackImpl(this);
                    } else {
                        networkImpl = new NetworkBroadcastImpl(this);
                    }
                }
            }
        }
        return networkImpl;
    }

    public boolean isSoftAp()
    {
        // The lookup repeats on every call for as long as it finds nothing; once found, the Method
        // is kept.
        if (hwMeteredHintMethod == null)
        {
            hwMeteredHintMethod = ReflectionUtils.getDeclaredMethodByClassName(
                "com.huawei.android.net.wifi.WifiManagerCommonEx", "getHwMeteredHint", Context.class);
        }
        Logger.logDebug("NetworkStartup", "Is mHwMeteredHintMethod null? " + (hwMeteredHintMethod == null));
        Object invokeMethod = ReflectionUtils.invokeMethod(hwMeteredHintMethod, null, AppContext.getAppContext());
        Logger.logDebug("NetworkStartup", "isSoftAp: " + invokeMethod);
        // Any result other than a Boolean true, including null, gives false.
        return (invokeMethod instanceof Boolean) && ((Boolean) invokeMethod).booleanValue();
    }

    public interface INetworkChangeListener
    {
        void onNetworkChanged();
    }
}
