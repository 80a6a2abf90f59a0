/*
 * Resolves the API 23 handles. It extends LollipopInterface directly, not LollipopMR1Interface, so
 * it inherits the KitKat and Lollipop handles but none of the MR1 fields, and it repeats those
 * int-parameter lookups itself. Most new lookups target hwTelephonyManagerClass, which takes over
 * VSim calls that earlier classes resolved elsewhere. Repeated names are separate private fields,
 * so an MInterface holds both KitKat's platformSupportVsimMethod and its own.
 */
package com.huawei.appgallery.base.simopt;

import java.lang.reflect.Method;

/**
 * M 版本的反射接口
 * 
 *
 */
public class MInterface extends LollipopInterface {
    /**
     * Same field name as the KitKat field, but fields never override in Java and both are private,
     * so each class sees only its own handle.
     */
    private final Method platformSupportVsimMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "isPlatformSupportVsim");

    /**
     * The int-parameter lookups from here to subscriberIdMethod3 mirror LollipopMR1Interface; they
     * are repeated because this class does not inherit from it.
     */
    private final Method networkOperatorForPhoneMethod = VSimApiWrapper.getMethod(
            MInterface.telephonyManagerClass, "getNetworkOperatorForPhone",
            int.class);

    private final Method networkOperatorNameMethod3 = VSimApiWrapper.getMethod(
            MInterface.telephonyManagerClass, "getNetworkOperatorName",
            int.class);

    private final Method networkTypeMethod3 = VSimApiWrapper.getMethod(
            MInterface.telephonyManagerClass, "getNetworkType",
            int.class);

    private final Method networkTypeNameMethod3 = VSimApiWrapper.getMethod(
            MInterface.telephonyManagerClass, "getNetworkTypeName",
            int.class);

    private final Method networkCountryIsoForPhoneMethod = VSimApiWrapper.getMethod(
            MInterface.telephonyManagerClass, "getNetworkCountryIsoForPhone",
            int.class);

    private final Method subscriberIdMethod3 = VSimApiWrapper.getMethod(
            MInterface.telephonyManagerClass, "getSubscriberId",
            int.class);

    /**
     * The getVSim lookups take no parameters, unlike the int-parameter telephonyManagerClass
     * lookups above them.
     */
    private final Method vSimNetworkOperatorMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getVSimNetworkOperator");

    private final Method vSimNetworkOperatorNameMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getVSimNetworkOperatorName");

    private final Method vSimNetworkTypeMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getVSimNetworkType");

    private final Method vSimNetworkTypeNameMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getVSimNetworkTypeName");

    private final Method vSimNetworkCountryIsoMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getVSimNetworkCountryIso");

    private final Method vSimSubscriberIdMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getVSimSubscriberId");

    private final Method networkRoamingMethod3 = VSimApiWrapper.getMethod(
            MInterface.telephonyManagerClass, "isNetworkRoaming",
            int.class);

    private final Method vSimAvailableNetworksMethod2 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getVsimAvailableNetworks",
            int.class, int.class);

    /**
     * getCellLocation with one int on hwTelephonyManagerClass, where KitKat resolved it on the
     * multi-SIM class.
     */
    private final Method cellLocationMethod2 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getCellLocation",
            int.class);

    private final Method operatorWithDeviceCustomedMethod2 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getOperatorWithDeviceCustomed");

    /**
     * isMultiSimEnabled now on telephonyManagerClass, the third class tried for this name in the
     * hierarchy.
     */
    private final Method multiSimEnabledMethod3 = VSimApiWrapper.getMethod(
            MInterface.telephonyManagerClass, "isMultiSimEnabled");

    private final Method vSimSubIdMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getVSimSubId");

    private final Method disableVSimMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "disableVSim");

    private final Method simModeMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getSimMode",
            int.class);

    private final Method regPlmnMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getRegPlmn",
            int.class);

    private final Method trafficDataMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getTrafficData");

    private final Method clearTrafficDataMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "clearTrafficData");

    private final Method simStateViaSysinfoExMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getSimStateViaSysinfoEx",
            int.class);

    private final Method cpserrMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getCpserr",
            int.class);

    private final Method devSubModeMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getDevSubMode",
            int.class);

    private final Method preferredNetworkTypeForVSimMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getPreferredNetworkTypeForVSim",
            int.class);

    private final Method userReservedSubIdMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getUserReservedSubId");

    /**
     * hasIccCard(int) is resolved on telephonyManagerClass, while the VSim variant just below is
     * on hwTelephonyManagerClass.
     */
    private final Method hasIccCardMethod = VSimApiWrapper.getMethod(
            MInterface.telephonyManagerClass, "hasIccCard", int.class);

    private final Method hasIccCardForVSimMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "hasIccCardForVSim", int.class);

    private final Method dsFlowCfgMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "dsFlowCfg",
            int.class, int.class, int.class, int.class);

    private final Method deviceNetworkCountryIsoMethod3 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getDeviceNetworkCountryIso");

    private final Method hasHardIccCardForVSimMethod2 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "hasHardIccCardForVSim",
            int.class);

    /**
     * boolean.class matches only a primitive boolean parameter.
     */
    private final Method vSimUlOnlyModeSetMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "setVSimULOnlyMode",
            boolean.class);

    private final Method vSimUlOnlyModeMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getVSimULOnlyMode");

    private final Method vSimPlatformCapabilityMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getVSimPlatformCapability");

    private final Method vSimOccupiedSubIdMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getVSimOccupiedSubId");

    /**
     * One int parameter.
     */
    private final Method switchVSimWorkModeMethod = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "switchVSimWorkMode",
            int.class);

    /**
     * NInterface resolves this same signature again into currentPhoneTypeForSlotMethod2.
     */
    private final Method currentPhoneTypeForSlotMethod = VSimApiWrapper.getMethod(
            MInterface.telephonyManagerClass, "getCurrentPhoneTypeForSlot",
            int.class);

    /**
     * No-argument lookup on hwTelephonyManagerClass.
     */
    private final Method default4GSlotIdMethod2 = VSimApiWrapper.getMethod(
            MInterface.hwTelephonyManagerClass, "getDefault4GSlotId");
}
