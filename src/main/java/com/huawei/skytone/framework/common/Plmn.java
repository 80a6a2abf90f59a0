package com.huawei.skytone.framework.common;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * 当前注册网络的 PLMN：移动国家码（MCC，前 3 位）与移动网络码（MNC，其余 2~3 位），在构造时读取一次
 */
public class Plmn {
    private static final int MCC_LENGTH = 3;

    private final String mcc;

    private final String mnc;

    public Plmn() {
        String operator = null;
        Context context = ContextUtils.getAppContext();
        if (context != null) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                operator = telephony.getNetworkOperator();
            }
        }
        // Without a registered network (no SIM, airplane mode) both parts are empty.
        if (operator == null || operator.length() <= MCC_LENGTH) {
            mcc = "";
            mnc = "";
        } else {
            mcc = operator.substring(0, MCC_LENGTH);
            mnc = operator.substring(MCC_LENGTH);
        }
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }
}
