/*
 * Resolves the reflective Method handles used on API 19 and 20, once per instance as it is built.
 * Each field initializer calls VSimApiWrapper.getMethod on a class held by BaseInterface, so a
 * handle is null whenever that class failed to load or lacks a public method with exactly the
 * given parameter types. Subclass construction runs these initializers before the subclass's own,
 * so every newer interface also holds all of these handles. Most lookups target
 * msimTelephonyManagerClass; the rest go to telephonyManagerClass, systemPropertiesClass or the
 * other manager classes of BaseInterface.
 */
package com.huawei.appgallery.base.simopt;

import java.lang.reflect.Method;

/**
 * KitKat 版本的反射接口
 * 
 *
 */
public class KitKatInterface extends BaseInterface {

    /**
     * Passing no parameter types means only a no-argument overload matches.
     */
    private final Method multiSimEnabledMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "isMultiSimEnabled");

    /**
     * Looked up on telephonyManagerClass, not the multi-SIM class; MInterface resolves the same
     * name on hwTelephonyManagerClass into its own private field, which does not replace this one.
     */
    private final Method platformSupportVsimMethod = VSimApiWrapper.getMethod(
            KitKatInterface.telephonyManagerClass, "isPlatformSupportVsim");

    private final Method vSimSubIdMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getVSimSubId");

    private final Method disableVSimMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "disableVSim");

    /**
     * int.class is the primitive type, so an overload taking Integer would not match and the
     * handle would be null.
     */
    private final Method simModeMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getSimMode",
            int.class);

    private final Method networkOperatorMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getNetworkOperator",
            int.class);

    private final Method networkOperatorNameMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getNetworkOperatorName",
            int.class);

    private final Method regPlmnMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getRegPlmn",
            int.class);

    private final Method cellLocationMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getCellLocation",
            int.class);

    private final Method networkTypeMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getNetworkType",
            int.class);

    private final Method networkTypeNameMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getNetworkTypeName",
            int.class);

    private final Method trafficDataMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getTrafficData");

    private final Method clearTrafficDataMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "clearTrafficData");

    private final Method simStateViaSysinfoExMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getSimStateViaSysinfoEx",
            int.class);

    private final Method cpserrMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getCpserr",
            int.class);

    /**
     * Two int parameters; getMethod matches both position and type, so a method whose parameters
     * differ in either respect gives null.
     */
    private final Method vSimAvailableNetworksMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getVsimAvailableNetworks",
            int.class, int.class);

    private final Method devSubModeMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getDevSubMode",
            int.class);

    private final Method preferredNetworkTypeForVSimMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getPreferredNetworkTypeForVSim",
            int.class);

    private final Method userReservedSubIdMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getUserReservedSubId");

    private final Method subscriberIdMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getSubscriberId",
            int.class);

    private final Method deviceIdMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getDeviceId",
            int.class);

    /**
     * Same method name as deviceIdMethod, but with no parameters and on telephonyManagerClass, so
     * the two fields resolve different overloads on different classes.
     */
    private final Method telephonyDeviceIdMethod = VSimApiWrapper.getMethod(
            KitKatInterface.telephonyManagerClass, "getDeviceId");

    private final Method hasIccCardForVSimMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "hasIccCardForVSim",
            int.class);

    /**
     * Resolved on a different class from hasIccCardForVSimMethod, so the two handles can be null
     * independently.
     */
    private final Method hasHardIccCardForVSimMethod = VSimApiWrapper.getMethod(
            KitKatInterface.huaweiTelephonyManagerClass, "hasHardIccCardForVSim",
            int.class);

    private final Method networkCountryIsoMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getNetworkCountryIso",
            int.class);

    private final Method networkRoamingMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "isNetworkRoaming",
            int.class);

    /**
     * Four int parameters; all four must match for a non-null result.
     */
    private final Method dsFlowCfgMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "dsFlowCfg",
            int.class, int.class, int.class, int.class);

    private final Method cdmaSimCardMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "isCDMASimCard",
            int.class);

    private final Method deviceNetworkCountryIsoMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getDeviceNetworkCountryIso");

    /**
     * Resolves get(String) on systemPropertiesClass; NInterface resolves the same signature again
     * into its own field.
     */
    private final Method systemPropertyGetMethod = VSimApiWrapper.getMethod(
            KitKatInterface.systemPropertiesClass, "get", String.class);

    /**
     * No-argument lookup on the same class as hasHardIccCardForVSimMethod rather than the
     * multi-SIM class.
     */
    private final Method default4GSlotIdMethod = VSimApiWrapper.getMethod(
            KitKatInterface.huaweiTelephonyManagerClass, "getDefault4GSlotId");

    private final Method simSerialNumberMethod = VSimApiWrapper.getMethod(
            KitKatInterface.msimTelephonyManagerClass, "getSimSerialNumber",
            int.class);

}
