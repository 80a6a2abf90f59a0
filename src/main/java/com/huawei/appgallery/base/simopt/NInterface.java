/*
 * Adds the API 24 and 25 handles on top of MInterface, mainly enableVSim, setAPN and dialupForVSim
 * on hwTelephonyManagerClass, plus fresh copies of two lookups that MInterface and KitKatInterface
 * already make.
 */
package com.huawei.appgallery.base.simopt;

import java.lang.reflect.Method;

/**
 * N 版本的反射接口
 * 
 *
 */
public class NInterface extends MInterface {

    /**
     * Seven parameters whose order and types must match exactly: String, int, int, String, String,
     * int, String.
     */
    private final Method enableVSimMethod = VSimApiWrapper.getMethod(
            NInterface.hwTelephonyManagerClass, "enableVSim",
            String.class, int.class, int.class, String.class, String.class, int.class, String.class);

    /**
     * Five parameters: String, int, int, String, String.
     */
    private final Method setApnMethod = VSimApiWrapper.getMethod(
            NInterface.hwTelephonyManagerClass, "setAPN",
            String.class, int.class, int.class, String.class, String.class);

    private final Method dialupForVSimMethod = VSimApiWrapper.getMethod(
            NInterface.hwTelephonyManagerClass, "dialupForVSim");

    private final Method currentPhoneTypeForSlotMethod2 = VSimApiWrapper.getMethod(
            NInterface.telephonyManagerClass, "getCurrentPhoneTypeForSlot",
            int.class);

    private final Method systemPropertyGetMethod2 = VSimApiWrapper.getMethod(
            NInterface.systemPropertiesClass, "get", String.class);

}
