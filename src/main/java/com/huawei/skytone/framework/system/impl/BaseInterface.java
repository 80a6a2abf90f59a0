/*
 * Implements the platform queries shared by every version-specific class. Static fields resolve
 * platform and vendor classes and methods by reflection once, when the class loads. getUdid and
 * getSystemProperty2 call through reflection and catch the failures, so callers get an empty
 * string or the given default instead of an exception. The remaining getters return
 * android.os.Build values directly.
 */
package com.huawei.skytone.framework.system.impl;

import android.os.SystemProperties;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.utils.MagicUtil;
import com.huawei.skytone.framework.utils.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 基础Android平台接口.
 *
 */
public abstract class BaseInterface implements ApInterface.Interface {
    /**
     * Each class, method and instance triple loads a class by name, looks up its public
     * getDefault, and invokes it with a null receiver, which suits a static method.
     */
    public static final Class<?> telephonyManagerClass = ReflectUtils.loadClass(
            "android.telephony.TelephonyManager");

    public static final Method getDefaultTelephonyMethod = ReflectUtils.getPublicMethod(
            telephonyManagerClass, "getDefault");

    public static final Object telephonyManagerInstance = ReflectUtils.invokeMethod(null,
            getDefaultTelephonyMethod);

    public static final Class<?> msimTelephonyManagerClass = ReflectUtils.loadClass(
            "android.telephony.MSimTelephonyManager");

    public static final Method getDefaultMsimTelephonyMethod = ReflectUtils.getPublicMethod(
            msimTelephonyManagerClass, "getDefault");

    public static final Object msimTelephonyManagerInstance = ReflectUtils.invokeMethod(null,
            getDefaultMsimTelephonyMethod);

    public static final Class<?> huaweiTelephonyManagerClass = ReflectUtils.loadClass(
            "com.huawei.telephony.HuaweiTelephonyManager");

    public static final Method getDefaultHuaweiTelephonyMethod = ReflectUtils.getPublicMethod(
            huaweiTelephonyManagerClass, "getDefault");

    public static final Object huaweiTelephonyManagerInstance = ReflectUtils.invokeMethod(null,
            getDefaultHuaweiTelephonyMethod);

    public static final Class<?> hwTelephonyManagerClass = ReflectUtils.loadClass(
            "android.telephony.HwTelephonyManager");

    public static final Method getDefaultHwTelephonyMethod = ReflectUtils.getPublicMethod(
            hwTelephonyManagerClass, "getDefault");

    public static final Object hwTelephonyManagerInstance = ReflectUtils.invokeMethod(null,
            getDefaultHwTelephonyMethod);

    public static final Class<?> systemPropertiesClass = ReflectUtils.loadClass("android.os.SystemProperties");

    public static final Class<?> hihonorBuildClass = ReflectUtils.loadClass("com.hihonor.android.os.Build");

    public static final Class<?> buildExClass = ReflectUtils.loadClass("com.huawei.android.os.BuildEx");

    /**
     * buildExUdidMethod and hihonorUdidMethod are the two getUDID lookups that getUdid chooses
     * between; getUdid treats a null class or method here as not found.
     */
    public static final Method buildExUdidMethod = ReflectUtils.getPublicMethod(buildExClass, "getUDID");

    public static final Method hihonorUdidMethod = ReflectUtils.getPublicMethod(hihonorBuildClass, "getUDID");

    @Override
    public int getApiLevel() {
        // Reads ro.build.magic_api_level when MagicUtil.isMagicUi() is true and
        // ro.build.hw_emui_api_level otherwise; an unset property yields 0.
        return MagicUtil.isMagicUi() ? SystemProperties.getInt("ro.build.magic_api_level", 0)
                : SystemProperties.getInt("ro.build.hw_emui_api_level", 0);
    }

    /**
     * 获取手机识别码.
     *
     * @return 手机识别码, 如果得不到, 就返回空字符串.
     */
    @Override
    public String getUdid() {
        Logger.debugObject("BaseInterface", "getUDID.");
        // Stays empty when a null check fails or an exception is caught below, so an empty string
        // means the UDID could not be read.
        String result = "";
        try {
            if (MagicUtil.isMagicUi()) {
                if (hihonorBuildClass == null) {
                    Logger.error("BaseInterface", "getUDID: Class not found");
                    return "";
                }
                if (hihonorUdidMethod == null) {
                    Logger.error("BaseInterface", "getUDID: Method not found");
                    return "";
                }
                // getUDID is invoked as a static method, so Method.invoke ignores the class object
                // passed as receiver.
                result = (String) hihonorUdidMethod.invoke(hihonorBuildClass);
            } else {
                if (buildExClass == null) {
                    Logger.error("BaseInterface", "getUDID: Class not found");
                    return "";
                }
                if (buildExUdidMethod == null) {
                    Logger.error("BaseInterface", "getUDID: Method not found");
                    return "";
                }
                result = (String) buildExUdidMethod.invoke(buildExClass);
            }
        } catch (RuntimeException e) {
            // The specific catches must come before Exception for the code to compile. A
            // ClassCastException from a non-String result lands in this RuntimeException branch.
            Logger.error("BaseInterface", "getUDID runTimeError: " );
        } catch (ReflectiveOperationException e) {
            Logger.error("BaseInterface", "getUDID reflectiveOperationException: " );
        } catch (LinkageError e) {
            Logger.error("BaseInterface", "getUDID linkageError: " );
        } catch (Exception e) {
            Logger.error("BaseInterface", "getUDID exception: ");
        }
        return result;
    }

    /**
     * 获取指定key的系统属性值.
     *
     * @param key 属性名
     * @param defValue 默认值
     * @return 属性值，在key不存在或出错时返回默认值
     */
    @Override
    public String getSystemProperty2(String key, String defValue) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class, String.class);
            // SystemProperties.get(key, defValue) itself returns defValue for an unset property,
            // so the default comes back on both the missing-key path and the failure path.
            String result = (String) get.invoke(systemProperties, key, defValue);
            Logger.debugObject("BaseInterface", "getSystemProperty: key - " + key + " value - " + result);
            return result;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException
                | ClassNotFoundException e) {
            // Only these four reflective exceptions are caught, and any other exception reaches
            // the caller; the exception message goes only to the debug log.
            Logger.error("BaseInterface", "getSystemProperty(s) error, catch e");
            Logger.debugObject("BaseInterface", "getSystemProperty(s) error, catch e:" + e.getMessage());
        }
        return defValue;
    }


    /**
     * return Android.OS.Build.VERSION.RELEASE;.
     *
     * @return String
     */
    @Override
    public String getOsVersion() {
        // Returns the release string exactly as the platform reports it, such as 7.1.1, without
        // parsing.
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * return Android.OS.Build.MODEL;.
     *
     * @return String
     */
    @Override
    public String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * return Android.OS.Build.MANUFACTURER.
     *
     * @return String
     */
    @Override
    public String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * return Android.OS.Build.BRAND.
     *
     * @return String
     */
    @Override
    public String getBrand() {
        return android.os.Build.BRAND;
    }
}
