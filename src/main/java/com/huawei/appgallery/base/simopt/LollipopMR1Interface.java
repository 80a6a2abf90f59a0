/*
 * Extends LollipopInterface for API 22 with int-parameter lookups on telephonyManagerClass,
 * including getNetworkOperatorForPhone and getNetworkCountryIsoForPhone, next to the
 * long-parameter handles it inherits. None of its fields replaces an inherited one; each is a
 * separate handle that may be null.
 */
package com.huawei.appgallery.base.simopt;

import java.lang.reflect.Method;

/**
 * Lollipop MR1 版本的反射接口
 * 
 *
 */
public class LollipopMR1Interface extends LollipopInterface {

    private final Method networkOperatorForPhoneMethod = VSimApiWrapper.getMethod(
            LollipopMR1Interface.telephonyManagerClass, "getNetworkOperatorForPhone",
            int.class);

    /**
     * Same name as the inherited networkOperatorNameLongMethod, but with int, so only an int
     * overload is found here.
     */
    private final Method networkOperatorNameMethod2 = VSimApiWrapper.getMethod(
            LollipopMR1Interface.telephonyManagerClass, "getNetworkOperatorName",
            int.class);

    private final Method networkTypeMethod2 = VSimApiWrapper.getMethod(
            LollipopMR1Interface.telephonyManagerClass, "getNetworkType",
            int.class);

    private final Method networkCountryIsoForPhoneMethod = VSimApiWrapper.getMethod(
            LollipopMR1Interface.telephonyManagerClass, "getNetworkCountryIsoForPhone",
            int.class);

    private final Method networkRoamingMethod2 = VSimApiWrapper.getMethod(
            LollipopMR1Interface.telephonyManagerClass, "isNetworkRoaming",
            int.class);

    private final Method subscriberIdMethod2 = VSimApiWrapper.getMethod(
            LollipopMR1Interface.telephonyManagerClass, "getSubscriberId",
            int.class);
}
