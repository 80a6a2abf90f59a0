package com.huawei.appgallery.base.simopt;

import java.lang.reflect.Method;

/**
 * 基础接口对象获取类
 * 
 *
 */
public abstract class BaseInterface implements ApInterface.Interface {

    /**
     * TelephonyManager类
     */
    protected static final Class<?> telephonyManagerClass = VSimApiWrapper
            .forName("android.telephony.TelephonyManager");

    /**
     * 获取TelephonyManager类getDefault方法
     */
    private static final Method telephonyGetDefaultMethod = VSimApiWrapper.getMethod(
            BaseInterface.telephonyManagerClass, "getDefault");
    /**
     * 调用telephonyGetDefault方法返回对象
     */
    private static final Object telephonyInstance = VSimApiWrapper
            .invokeMethod(null, BaseInterface.telephonyGetDefaultMethod);

    /**
     * SystemProperties类
     */
    protected static final Class<?> systemPropertiesClass = VSimApiWrapper
            .forName("android.os.SystemProperties");

    /**
     * MSimTelephonyManager类
     */
    protected static final Class<?> msimTelephonyManagerClass = VSimApiWrapper
            .forName("android.telephony.MSimTelephonyManager");
    /**
     * 获取MSimTelephonyManager类getDefault方法
     */
    private static final Method msimGetDefaultMethod = VSimApiWrapper.getMethod(
            BaseInterface.msimTelephonyManagerClass, "getDefault");
    /**
     * 调用msimGetDefault方法返回对象
     */
    private static final Object msimInstance = VSimApiWrapper.invokeMethod(null,
            BaseInterface.msimGetDefaultMethod);

    /**
     * HuaweiTelephonyManager类
     */
    protected static final Class<?> huaweiTelephonyManagerClass = VSimApiWrapper
            .forName("com.huawei.telephony.HuaweiTelephonyManager");
    /**
     * 获取HuaweiTelephonyManager类getDefault方法
     */
    private static final Method huaweiGetDefaultMethod = VSimApiWrapper.getMethod(
            BaseInterface.huaweiTelephonyManagerClass, "getDefault");
    /**
     * 调用huaweiGetDefault方法返回对象
     */
    private static final Object huaweiInstance = VSimApiWrapper.invokeMethod(null,
            BaseInterface.huaweiGetDefaultMethod);


    /**
     * HwTelephonyManager类
     */
    protected static final Class<?> hwTelephonyManagerClass = VSimApiWrapper
            .forName("android.telephony.HwTelephonyManager");
    /**
     * 获取HwTelephonyManager类getDefault方法
     */
    private static final Method hwGetDefaultMethod = VSimApiWrapper.getMethod(
            BaseInterface.hwTelephonyManagerClass, "getDefault");
    /**
     * 调用hwGetDefault方法返回对象
     */
    private static final Object hwInstance = VSimApiWrapper.invokeMethod(null,
            BaseInterface.hwGetDefaultMethod);

}
