package com.huawei.hms.hbm.sdk.extend;

/**
 * Told when the HBM service-card data has changed, so the host can refresh.
 */
public interface DataChangeListener {
    void dataChange();
}
