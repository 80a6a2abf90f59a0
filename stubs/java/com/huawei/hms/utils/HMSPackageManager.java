/*
 * Stand-in for com.huawei.hms.utils.HMSPackageManager of HMS Core's base SDK, which no registry
 * serves. It asks the PackageManager about the HMS Core package (com.huawei.hwid): its version and its
 * signing fingerprint ("" where HMS Core is not installed). Where the package is not there, the HMS
 * Core stand-in (stubs/java/hmscore) counts as installed, with its version, when it is present.
 */
package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import hmscore.HmsCore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HMSPackageManager {
    private static final String HMS_PACKAGE = "com.huawei.hwid";

    private final Context context;

    private HMSPackageManager(Context context) {
        this.context = context;
    }

    public static HMSPackageManager getInstance(Context context) {
        return new HMSPackageManager(context);
    }

    public PackageManagerHelper.PackageStates getHMSPackageStates() {
        PackageInfo info = getPackageInfo();
        if (info == null) {
            return HmsCore.isInstalled() ? PackageManagerHelper.PackageStates.ENABLED
                    : PackageManagerHelper.PackageStates.NOT_INSTALLED;
        }
        return info.applicationInfo != null && !info.applicationInfo.enabled
                ? PackageManagerHelper.PackageStates.DISABLED : PackageManagerHelper.PackageStates.ENABLED;
    }

    /**
     * True when HMS Core is installed with a version code of at least the given one.
     */
    public boolean hmsVerHigherThan(int version) {
        return !PackageManagerHelper.PackageStates.NOT_INSTALLED.equals(getHMSPackageStates())
                && getHmsVersionCode() >= version;
    }

    /**
     * HMS Core's version code, 0 when it is not installed.
     */
    public int getHmsVersionCode() {
        PackageInfo info = getPackageInfo();
        if (info == null) {
            return HmsCore.isInstalled() ? HmsCore.VERSION_CODE : 0;
        }
        return (int) info.getLongVersionCode();
    }

    public String getHMSPackageName() {
        return HMS_PACKAGE;
    }

    /**
     * Upper-case hex SHA-256 of the first signing certificate of HMS Core, or "" when it is not
     * installed.
     */
    public String getHMSFingerprint() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(HMS_PACKAGE, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | RuntimeException e) {
            return "";
        }
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(HMS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
