/*
 * Builds a device identifier by trying three sources in turn: a UDID read by reflection, the
 * telephony device id, then the build serial. getDeviceIdentifier drives the chain and moves to
 * the next source whenever one yields null or empty text; if every source fails it returns null.
 * The UDID, once found non-empty, is kept in the static udid field and returned directly on later
 * calls.
 */
package com.huawei.maps.businessbase.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * push util
 */
public class PushUtil {
    private static final String TAG = "PushUtil";
    /**
     * Cache for getUdid; stays null or empty until the reflective call returns a String, and is
     * public so other code can read or reset it.
     */
    public static String udid;

    /**
     * get device identifier from the telephony manager
     *
     * @return device identifier
     */
    public static String getDeviceId() {
        String deviceId = null;
        TelephonyManager telephonyManager = (TelephonyManager) CommonUtil.getContext()
                .getSystemService(
                        Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                deviceId = telephonyManager.getDeviceId();
                // A literal "unknown" is treated as no value, so getDeviceIdentifier falls through
                // to the serial number.
                if (TextUtils.equals(deviceId, "unknown")) {
                    deviceId = null;
                }
            } catch (Exception e) {
                LogM.logError(TAG, "get unique device string error");
            }
        }
        return deviceId;
    }

    /**
     * get device serial number
     *
     * @return serial number
     */
    public static String getSerialNumber() {
        String serial = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                serial = Build.getSerial();
            } catch (Exception e) {
                LogM.logError(TAG, "get serial string error");
            }
        }
        // Before Android O, or when getSerial throws or returns empty text, the older Build.SERIAL
        // field is used instead.
        if (TextUtils.isEmpty(serial)) {
            serial = Build.SERIAL;
        }
        if (TextUtils.equals(serial, "unknown") || "unknown".equals(serial)) {
            serial = null;
        }
        return serial;
    }

    /**
     * Get the device UDID.
     *
     * @return the device UDID
     */
    public static String getUdid() throws AndroidRuntimeException {
        if (!TextUtils.isEmpty(udid)) {
            return udid;
        }
        try {
            final String buildClazzV2 = "com.huawei.android.os.BuildEx";
            Class<?> buildClass = Class.forName(buildClazzV2);
            Method method = buildClass.getDeclaredMethod("getUDID");
            // Only a String result is stored; any other result leaves udid unchanged, and the
            // method then returns "" below.
            Object result = method.invoke(buildClass);
            if (result instanceof String) {
                udid = (String) result;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
            LogM.logError(TAG, e.getMessage());
        }
        return udid == null ? "" : udid;
    }

    /**
     * Get Device Identifier
     *
     * @return the device identifier
     */
    public static String getDeviceIdentifier() {
        String deviceIdentifier = null;
        try {
            deviceIdentifier = getUdid();
        } catch (AndroidRuntimeException e) {
            LogM.logError(TAG, e.getMessage());
        }
        if (TextUtils.isEmpty(deviceIdentifier)) {
            deviceIdentifier = getDeviceId();
        }
        if (TextUtils.isEmpty(deviceIdentifier)) {
            deviceIdentifier = getSerialNumber();
        }
        return deviceIdentifier;
    }

}
