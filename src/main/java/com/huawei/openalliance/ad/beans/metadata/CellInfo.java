package com.huawei.openalliance.ad.beans.metadata;

import android.util.Pair;

import com.huawei.openalliance.ad.annotations.DataKeep;

/**
 * Mobile cell the device is on: signal level and operator (MCC, MNC).
 */
@DataKeep
public class CellInfo {

    private int sigStrength__;

    private String mcc__;

    private String mnc__;

    /**
     * From NetworkUtils.getCellInfoPair: (signal level, (mcc, mnc)).
     */
    public void setFromPair(Pair<Integer, Pair<String, String>> pair) {
        if (pair.first != null) {
            sigStrength__ = pair.first;
        }
        if (pair.second != null) {
            mcc__ = pair.second.first;
            mnc__ = pair.second.second;
        }
    }

    public int getSigStrength() {
        return sigStrength__;
    }

    public String getMcc() {
        return mcc__;
    }

    public String getMnc() {
        return mnc__;
    }
}
