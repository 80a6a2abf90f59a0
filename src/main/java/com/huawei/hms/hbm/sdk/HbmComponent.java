package com.huawei.hms.hbm.sdk;

/**
 * An extension of the HBM SDK, registered with HbmSdkService.extend and found again by its type.
 */
public interface HbmComponent {
    String getType();
}
