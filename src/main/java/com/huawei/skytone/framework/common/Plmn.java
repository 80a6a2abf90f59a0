/*
 * Reads the network operator string once, when constructed, through TelephonyManager, and splits
 * it into MCC (the first 3 characters) and MNC (the rest). If the context or manager is missing,
 * reading throws, or the string has 3 characters or fewer, both fields are empty strings.
 */
package com.huawei.skytone.framework.common;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * 当前注册网络的 PLMN（MCC + MNC），构造时读取一次
 */
public class Plmn {
    private static final String TAG = "Plmn";

    private static final int MCC_LENGTH = 3;

    private final String mcc;

    private final String mnc;

    public Plmn() {
        String operator = readNetworkOperator();
        // For example, "46001" gives MCC "460" and MNC "01"; exactly "460" gives two empty
        // strings, since there is no MNC.
        if (operator.length() > MCC_LENGTH) {
            mcc = operator.substring(0, MCC_LENGTH);
            mnc = operator.substring(MCC_LENGTH);
        } else {
            mcc = "";
            mnc = "";
        }
    }

    private static String readNetworkOperator() {
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager == null ? null : manager.getNetworkOperator();
            return operator == null ? "" : operator;
        } catch (RuntimeException e) {
            Logger.warn(TAG, "read network operator failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * 移动国家码
     *
     * @return MCC，无网络时为空串
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * 移动网络码
     *
     * @return MNC，无网络时为空串
     */
    public String getMnc() {
        return mnc;
    }
}
