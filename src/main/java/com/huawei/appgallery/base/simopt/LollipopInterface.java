/*
 * Adds the handles for API 21 on top of every inherited KitKat handle. Many names repeat KitKat
 * lookups, either on another class or with long instead of int parameters, and each lands in its
 * own private field, often with a numeric suffix, so the KitKat handle and the new one coexist and
 * either can be null. This class is the direct parent of both LollipopMR1Interface and MInterface.
 */
package com.huawei.appgallery.base.simopt;

import java.lang.reflect.Method;

/**
 * Lollipop 版本的反射接口
 * 
 *
 */
public class LollipopInterface extends KitKatInterface {

    /**
     * long.class matches only an overload whose single parameter is a primitive long; where the
     * method takes int instead, this handle is null.
     */
    private final Method networkOperatorLongMethod = VSimApiWrapper.getMethod(
            LollipopInterface.telephonyManagerClass, "getNetworkOperator",
            long.class);

    private final Method networkOperatorNameLongMethod = VSimApiWrapper.getMethod(
            LollipopInterface.telephonyManagerClass, "getNetworkOperatorName",
            long.class);

    private final Method networkTypeLongMethod = VSimApiWrapper.getMethod(
            LollipopInterface.telephonyManagerClass, "getNetworkType",
            long.class);

    /**
     * Unlike the neighbouring long lookups, this one asks for an int parameter on
     * telephonyManagerClass.
     */
    private final Method networkTypeNameMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.telephonyManagerClass, "getNetworkTypeName",
            int.class);

    /**
     * Two int parameters, in this order.
     */
    private final Method scanVsimAvailableNetworksMethod = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "scanVsimAvailableNetworks",
            int.class, int.class);

    private final Method subscriberIdLongMethod = VSimApiWrapper.getMethod(
            LollipopInterface.telephonyManagerClass, "getSubscriberId",
            long.class);

    /**
     * No-argument lookup; the int-taking getDeviceId handles inherited from KitKat remain
     * separate.
     */
    private final Method imeiMethod = VSimApiWrapper.getMethod(
            LollipopInterface.telephonyManagerClass, "getImei");

    private final Method networkCountryIsoLongMethod = VSimApiWrapper.getMethod(
            LollipopInterface.telephonyManagerClass, "getNetworkCountryIso",
            long.class);

    private final Method networkRoamingLongMethod = VSimApiWrapper.getMethod(
            LollipopInterface.telephonyManagerClass, "isNetworkRoaming",
            long.class);
    private final Method operatorWithDeviceCustomedMethod = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "getOperatorWithDeviceCustomed");

    /**
     * The only lookup in this class against hwTelephonyManagerClass.
     */
    private final Method subStateMethod = VSimApiWrapper.getMethod(
            LollipopInterface.hwTelephonyManagerClass, "getSubState", int.class);

    private final Method simStateMethod = VSimApiWrapper.getMethod(
            LollipopInterface.telephonyManagerClass, "getSimState", int.class);

    private final Method trustedEmuiMethod = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "isTrustedEMUI");

    /**
     * From here through deviceNetworkCountryIsoMethod2, each field repeats a KitKat lookup with
     * the same method name and parameter types but on a different BaseInterface class; the suffix
     * 2 keeps it apart from the inherited KitKat field.
     */
    private final Method multiSimEnabledMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "isMultiSimEnabled");

    private final Method vSimSubIdMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "getVSimSubId");

    private final Method disableVSimMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "disableVSim");

    private final Method simModeMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "getSimMode",
            int.class);

    private final Method regPlmnMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "getRegPlmn",
            int.class);

    private final Method trafficDataMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "getTrafficData");

    private final Method clearTrafficDataMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "clearTrafficData");

    private final Method simStateViaSysinfoExMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "getSimStateViaSysinfoEx",
            int.class);

    private final Method cpserrMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "getCpserr",
            int.class);

    private final Method devSubModeMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "getDevSubMode",
            int.class);

    private final Method preferredNetworkTypeForVSimMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "getPreferredNetworkTypeForVSim",
            int.class);

    private final Method userReservedSubIdMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "getUserReservedSubId");

    private final Method hasIccCardForVSimMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "hasIccCardForVSim",
            int.class);

    /**
     * Same four int parameters as the KitKat dsFlowCfg lookup, only the owning class differs.
     */
    private final Method dsFlowCfgMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "dsFlowCfg",
            int.class, int.class, int.class, int.class);

    private final Method deviceNetworkCountryIsoMethod2 = VSimApiWrapper.getMethod(
            LollipopInterface.huaweiTelephonyManagerClass, "getDeviceNetworkCountryIso");

    /**
     * No-argument lookup on telephonyManagerClass.
     */
    private final Method callStateMethod = VSimApiWrapper.getMethod(
            LollipopInterface.telephonyManagerClass, "getCallState");

}
