/*
 * Reports local IP addresses, connectivity and network type, using the app context's
 * ConnectivityManager and Java's NetworkInterface API. getLocalIpAddress cross-checks addresses
 * found on interfaces against the active network's link addresses and returns the first match of
 * the requested family. The checks that fetch their own context return false, empty or 0 when the
 * context or manager is missing. getNetworkType maps the active network onto the constants below,
 * with 0 meaning none or not recognized.
 */
package com.huawei.skytone.framework.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.huawei.skytone.framework.log.Logger;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 网络工具类。
 */
public abstract class NetworkUtils {
    private static final String TAG = "NetworkUtils";

    // 2G网络
    private static final int NET_2G = 2;

    // 3G网络
    private static final int NET_3G = 3;

    // 4G网络
    private static final int NET_4G = 4;

    // wifi网络
    private static final int NET_WIFI = 100;

    // 网络未连接
    private static final int NO_NETWORK = 0;

    /**
     * 获取不带scope id的地址。
     *
     * @param ip 地址
     * @return 不带scope id的地址
     */
    public static String stripScopeId(String ip) {
        if (ip == null) {
            return null;
        }
        // Example: fe80::1%wlan0 becomes fe80::1, so interface addresses can be compared as plain
        // strings with link addresses.
        int i = ip.indexOf('%');
        if (i < 0) {
            return ip;
        } else {
            return ip.substring(0, i);
        }
    }

    /**
     * 获取所有非loopback的ip地址。
     * 将获取到的ip地址添加到<code>ArrayList<String></code>中返回
     *
     * @param useIPv4            为true时跳过名称为空或包含wlan的网卡。
     * @param includeLinkLocalIp 为true时排除链路本地地址。
     * @return 所有非LOOPBACK的IPv4或IPv6地址列表。
     */
    public static ArrayList<String> getLocalIpAddresses(boolean useIPv4, boolean includeLinkLocalIp) {
        ArrayList<String> outputAddrs = new ArrayList<>(4);
        try {
            // 获取所有的网卡接口
            Enumeration<NetworkInterface> enumNetiface = NetworkInterface.getNetworkInterfaces();
            if (enumNetiface == null) {
                return outputAddrs;
            }

            while (enumNetiface.hasMoreElements()) {

                NetworkInterface netiface = enumNetiface.nextElement();
                // With useIPv4 true, interfaces whose display name is null or contains wlan, in
                // any case, are skipped entirely.
                if (useIPv4) {
                    String ifname = netiface.getDisplayName();
                    if (null == ifname || ifname.toLowerCase(Locale.ENGLISH).contains("wlan")) {
                        Logger.debugObject(TAG, "interface name: " + ifname);
                        continue;
                    }
                }

                // 获取该网卡上所有的IP地址
                Enumeration<InetAddress> enumInetAddrs = netiface.getInetAddresses();

                while (enumInetAddrs.hasMoreElements()) {
                    InetAddress inetAddr = enumInetAddrs.nextElement();

                    // With includeLinkLocalIp true, both loopback and link-local addresses are
                    // dropped; with false only loopback is dropped, so link-local addresses are
                    // kept.
                    if (includeLinkLocalIp) {
                        if (inetAddr.isLoopbackAddress()
                            || inetAddr.isLinkLocalAddress()) {
                            continue;
                        }
                        outputAddrs.add(stripScopeId(inetAddr.getHostAddress()));
                    } else {
                        if (inetAddr.isLoopbackAddress()) {
                            continue;
                        }

                        outputAddrs.add(stripScopeId(inetAddr.getHostAddress()));
                    }
                }
            }
        } catch (SocketException e) {
            Logger.error(TAG, "get ip address SocketException: " + e.getMessage());
        }

        return outputAddrs;
    }

    /**
     * 获取当前路由地址列表
     *
     * @return 路由地址列表
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static ArrayList<String> getActiveLinkAddresses() {
        ArrayList<String> outputAddrs = new ArrayList<>(4);
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            return outputAddrs;
        }
        ConnectivityManager conn = ClassCastUtils.cast(context
            .getSystemService(Context.CONNECTIVITY_SERVICE), ConnectivityManager.class);
        if (conn == null) {
            return outputAddrs;
        }

        // getActiveNetwork needs API level 23, as the TargetApi annotation marks; missing link
        // properties give an empty list.
        LinkProperties linkPro = conn.getLinkProperties(conn.getActiveNetwork());
        if (linkPro == null) {
            return outputAddrs;
        }

        List<LinkAddress> addresses = linkPro.getLinkAddresses();
        for (LinkAddress addr : addresses) {
            outputAddrs.add(stripScopeId(addr.getAddress().getHostAddress()));
        }
        return outputAddrs;
    }

    /**
     * 获取本端网络ip地址。
     * 获取的方式：获取手机所有的ip地址，再在路由上遍历；
     *
     * @param useIPv4 true表示获取ipv4地址，false表示ipv6地址
     * @return 获取的ip地址。如果没有返回null
     */
    public static String getLocalIpAddress(boolean useIPv4) {
        // 获取手机所有的ip地址
        ArrayList<String> ipList = getLocalIpAddresses(false, useIPv4);
        if (ipList.size() <= 0) {
            Logger.warn(TAG, "failed to get local ip list (SDK)");
            return null;
        }

        ArrayList<String> activeAddrs = getActiveLinkAddresses();
        if (activeAddrs.size() <= 0) {
            Logger.warn(TAG, "failed to get local ip list (SYS API)");
            return null;
        }

        // Interface order decides the result: the first interface address that is also on the
        // active link and of the wanted family is returned. The family is judged only by a colon,
        // which an IPv6 string contains and a dotted IPv4 string does not.
        for (String ip : ipList) {
            for (String addr : activeAddrs) {
                if (ip.equals(addr)) {
                    // 需要ipv4地址，且当前地址不是ipv6地址
                    if (useIPv4 && !ip.contains(":")) {
                        return ip;
                    }
                    // 需要ipv6地址，且当前地址也是ipv6地址
                    if (!useIPv4 && ip.contains(":")) {
                        return ip;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 判断当前活动网络是否已连接
     *
     * @param cm ConnectivityManager实例<code>ConnectivityManager</code>
     * @return 返回true表示当前活动网络已连接
     */
    public static boolean isActiveNetworkConnected(ConnectivityManager cm) {
        // Null active network info counts as not connected.
        NetworkInfo tmpNetworkInfo = cm.getActiveNetworkInfo();
        if (null != tmpNetworkInfo && NetworkInfo.State.CONNECTED == tmpNetworkInfo.getState()) {
            Logger.info(TAG, "isActiveNetworkConnected has network connected !!");
            return true;
        }
        return false;
    }

    /**
     * 遍历系统所有的网络，判断是否有联网的网络
     *
     * @param cm ConnectivityManager实例<code>ConnectivityManager</code>
     * @return 返回true表示设备含有联网网络
     */
    public static boolean isAllNetworksConnected(ConnectivityManager cm) {
        // Returns on the first network in CONNECTED state; null networks and networks without info
        // are skipped.
        for (Network network : cm.getAllNetworks()) {
            if (network == null) {
                Logger.debugObject(TAG, "network is null");
                continue;
            }
            NetworkInfo networkInfo = cm.getNetworkInfo(network);
            if (networkInfo == null) {
                Logger.debugObject(TAG, "network info is null");
                continue;
            }
            if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                Logger.info(TAG, "getAllNetworks isAllNetWorkConnected has network connected !");
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前是否是移动网络.
     *
     * @return true表示移动网络， false表示联到非移动网络中
     */
    public static boolean isMobileNetwork() {
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = ClassCastUtils.cast(context
            .getSystemService(Context.CONNECTIVITY_SERVICE), ConnectivityManager.class);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network is checked, so having no active network counts as not mobile.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            Logger.debugObject(TAG, "is mobile network");
            return true;
        }
        Logger.debugObject(TAG, "is not mobile network");
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean hasNetwork = false;
        if (context == null) {
            Logger.error(TAG, "isNetWorkConnected fail context is null");
            return false;
        }
        ConnectivityManager manager = ClassCastUtils.cast(context
            .getSystemService(Context.CONNECTIVITY_SERVICE), ConnectivityManager.class);
        if (manager == null) {
            Logger.error(TAG, "isNetWorkConnected fail fwk .manager is null!!");
            return false;
        }
        // Every network is scanned first; the active network is checked only when none of them is
        // CONNECTED.
        hasNetwork = isAllNetworksConnected(manager) || isActiveNetworkConnected(manager);
        return hasNetwork;
    }

    /**
     * 判断wifi是否连接
     *
     * @return true：已连接， false ：未连接
     */
    public static boolean isWifiConnected() {
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            Logger.error(TAG, "context is null!");
            return false;
        }
        ConnectivityManager conn = ClassCastUtils.cast(context
            .getSystemService(Context.CONNECTIVITY_SERVICE), ConnectivityManager.class);
        if (conn == null) {
            Logger.error(TAG, "manager is null!");
            return false;
        }
        NetworkInfo i = conn.getActiveNetworkInfo();
        if (i == null) {
            Logger.warn(TAG, "i is null!");
            return false;
        }
        // Requires both the wifi type and a connected state, so a wifi network that is still
        // connecting gives false.
        return i.getType() == ConnectivityManager.TYPE_WIFI && i.isConnected();
    }

    /**
     * 获取网络类型
     *
     * @return 网络类型
     */
    public static int getNetworkType() {
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            return NO_NETWORK;
        }
        ConnectivityManager cm = ClassCastUtils.cast(context
            .getSystemService(Context.CONNECTIVITY_SERVICE), ConnectivityManager.class);
        if (cm == null) {
            return NO_NETWORK;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();

        final int networkType = NO_NETWORK;

        // 网络不可用
        if (info == null || !info.isAvailable()) {
            return networkType;
        }

        // 无线网络
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // mobile网络
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NET_2G;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return NET_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NET_4G;
                default:
                    // Names are compared ignoring case. An unmatched mobile subtype leaves the
                    // switch and returns 0, as does any type other than wifi or mobile.
                    final String subtypeName = info.getSubtypeName();
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                        || subtypeName.equalsIgnoreCase("WCDMA")
                        || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        return NET_3G;
                    }
            }
        }
        return networkType;
    }

    /**
     * 判断网络是否连接
     *
     * @return true为已连接，false：未连接
     */
    public static boolean isConnectedToNetwork() {
        // Gives the same result as isNetworkConnected with the application context, including
        // false when that context is null.
        return isNetworkConnected(ContextUtils.getAppContext());
    }
}
