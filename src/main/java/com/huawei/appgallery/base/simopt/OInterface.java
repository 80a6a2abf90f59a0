/*
 * Extends NInterface with the handles for API 26 onward; createInterface also returns this class
 * for any level its switch does not list.
 */
package com.huawei.appgallery.base.simopt;

import android.os.Bundle;

import java.lang.reflect.Method;

/**
 * O 版本的反射接口
 * 
 *
 */
public class OInterface extends NInterface {

    /**
     * Same name as NInterface's enableVSim lookup but with an int and an android.os.Bundle, so it
     * resolves a different overload into a separate field.
     */
    private final Method enableVSimWithBundleMethod = VSimApiWrapper.getMethod(
            OInterface.hwTelephonyManagerClass, "enableVSim",
            int.class, Bundle.class);

    private final Method supportVSimByOperationMethod = VSimApiWrapper.getMethod(
            OInterface.hwTelephonyManagerClass, "isSupportVSimByOperation",
            int.class);

    private final Method dualImsSupportedMethod = VSimApiWrapper.getMethod(
            OInterface.hwTelephonyManagerClass, "isDualImsSupported");

}
