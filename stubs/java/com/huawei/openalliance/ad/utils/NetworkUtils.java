// Stand-in for the HUAWEI Ads SDK's network probe (com.huawei.openalliance.ad.utils.NetworkUtils):
// reads the device's active network and mobile operator from the platform services.
package com.huawei.openalliance.ad.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Pair;

public final class NetworkUtils {
    public static final int TYPE_NONE = 0;

    public static final int TYPE_WIFI = 1;

    public static final int TYPE_2G = 2;

    public static final int TYPE_3G = 3;

    public static final int TYPE_4G = 4;

    public static final int TYPE_5G = 5;

    public static final int TYPE_OTHER = 10;

    private NetworkUtils() {
    }

    /**
     * TYPE_NONE without a connected network; mobile networks by their generation.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return TYPE_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_OTHER;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return TYPE_5G;
            default:
                return TYPE_3G;
        }
    }

    /**
     * The signal level (0-4) with the operator's MCC and MNC; null when no operator is known.
     */
    public static Pair<Integer, Pair<String, String>> getCellInfoPair(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getNetworkOperator();
        if (operator == null || operator.length() < 5) {
            return null;
        }
        SignalStrength strength = manager.getSignalStrength();
        int level = strength == null ? 0 : strength.getLevel();
        return new Pair<>(level, new Pair<>(operator.substring(0, 3), operator.substring(3)));
    }
}
