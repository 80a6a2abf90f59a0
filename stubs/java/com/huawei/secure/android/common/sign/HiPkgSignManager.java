// Stand-in for the secure-android package signature check (com.huawei.secure.android.common.sign
// .HiPkgSignManager): whether an installed package is signed with the certificate whose SHA-256 is
// given (hex, case ignored). A package that is not installed does not pass.
package com.huawei.secure.android.common.sign;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HiPkgSignManager {
    private HiPkgSignManager() {
    }

    public static boolean doCheckInstalled(Context context, String sha256, String packageName) {
        if (context == null || sha256 == null || sha256.isEmpty() || packageName == null) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02X", b & 0xff));
                }
                if (hex.toString().equalsIgnoreCase(sha256)) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return false;
        }
    }
}
