// Stand-in for the Huawei ads kit's splash ad action callbacks
// (com.huawei.openalliance.ad.inter.listeners.AdActionListener).
package com.huawei.openalliance.ad.inter.listeners;

public interface AdActionListener {
    void onAdShowed();

    void onAdClick();
}
