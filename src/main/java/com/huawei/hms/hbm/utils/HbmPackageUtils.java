/*
 * Package helpers that find the running Application through reflection, fetch PackageInfo with
 * signature and metadata flags, and fingerprint a package's first signature. getPackageInfo feeds
 * getPackageSign, which hashes the signature with SHA-256 in getSign and hex-encodes the digest
 * with byteToString. Failures along this path end as null or an empty string instead of
 * exceptions.
 */
package com.huawei.hms.hbm.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class HbmPackageUtils {
    private static final String TAG = "HbmPackageUtils";
    private static final String ACTIVITY_THREAD = "android.app.ActivityThread";

    /**
     * Each byte is masked to 0–255 and left-padded to two hex digits, so the output is twice as
     * long as the input; for example, byte 0x0A becomes "0A" and byte -1 becomes "FF" after
     * upper-casing.
     */
    private static String byteToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        String data;
        int len = bytes.length;
        StringBuilder hexData = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (((int) bytes[i] & 0xFF) < 0x10) {
                data = "0" + Integer.toHexString((int) bytes[i] & 0xFF);
            } else {
                data = Integer.toHexString((int) bytes[i] & 0xFF);
            }
            hexData.append(data);
        }

        return hexData.toString().toUpperCase(Locale.ENGLISH);
    }

    /**
     * Invokes the static currentApplication method of ActivityThread through reflection. A result
     * that is not an Application, including null, gives null, and any thrown error is logged as a
     * warning and also gives null.
     */
    public static Application currentApplication() {
        String erroMsg = "Get currentApplication fail";
        try {
            Class<?> cls = Class.forName(ACTIVITY_THREAD);
            Method method = cls.getMethod("currentApplication");
            Object object = method.invoke(null);
            if (object instanceof Application) {
                return (Application) object;
            }
            return null;
        } catch (ClassNotFoundException | InvocationTargetException | IllegalAccessException  | IllegalArgumentException e) {
            erroMsg = "Get currentApplication fail";
        } catch (Throwable e) {
            erroMsg = "Get currentApplication fail unknown";
        }
        HbmLog.w(TAG, erroMsg);
        return null;
    }

    public static PackageInfo getPackageInfo(Context appContext, String packageName) {
        PackageManager packageManager;
        try {
            packageManager = appContext.getPackageManager();
            // Both NameNotFoundException for an unknown package and any RuntimeException, such as
            // the NullPointerException from a null context, make this return null.
            return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES | PackageManager.GET_META_DATA | PackageManager.GET_SIGNING_CERTIFICATES);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getPackageSign(PackageInfo packageInfo) {
        // A missing PackageInfo or an empty signature array gives an empty string; when there are
        // several signatures, only the first one is hashed.
        if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length == 0) {
            return "";
        }

        return getSign(packageInfo.signatures[0]);
    }

    private static String getSign(Signature signature) {
        String signStr;
        byte[] data = signature.toByteArray();
        MessageDigest messageDigest;
        try {
            // SHA-256 yields 32 bytes, so a successful result is 64 hex characters.
            messageDigest = MessageDigest.getInstance("SHA-256");
            signStr = byteToString(messageDigest.digest(data));
        } catch (NoSuchAlgorithmException e) {
            signStr = "";
            HbmLog.w(TAG, "getSign error");
        }

        return signStr;
    }
}
