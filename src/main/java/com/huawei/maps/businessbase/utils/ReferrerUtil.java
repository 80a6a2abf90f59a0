/*
 * Holds two static InstallReferrer instances, created once at class load and shared by all code
 * that reads or updates them.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.maps.businessbase.model.InstallReferrer;

public class ReferrerUtil {
    /**
     * primary InstallReferrer
     */
    public static final InstallReferrer primaryReferrer = new InstallReferrer();

    /**
     * secondary InstallReferrer
     */
    public static final InstallReferrer secondaryReferrer = new InstallReferrer();

}
