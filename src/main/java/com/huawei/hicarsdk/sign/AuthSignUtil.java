package com.huawei.hicarsdk.sign;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicarsdk.util.LogUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Verifies application signatures
 *
 */
public class AuthSignUtil {
    /**
     * Uppercase hex SHA-256 digests in the format DigestCalculatorManager produces, compared
     * against the hash of a package's concatenated signers.
     */
    public static final List<String> trustedSignatures = Arrays.asList(
            "3083B58B878E7334E831BFBFE914CFBDA89B19DC0596E62AB4ACAB4E4DD67D7D",
            "5C07CAA7B121AA72B7E66E6C76A6673E8965A81AF18A442BCC4ECCD672006F7C"
    );

    /**
     * Checks whether the hash of the given signature is trusted
     *
     * @param signature signature text
     * @return true if trusted, otherwise false
     */
    public static boolean isTrustedSignHash(String signature) {
        // An empty hash, from empty input or a missing digest algorithm, is never accepted.
        String signatureHash = DigestCalculatorManager.getInstance().getSignatureHash(signature);
        if (TextUtils.isEmpty(signatureHash)) {
            return false;
        }
        return trustedSignatures.contains(signatureHash);
    }

    /**
     * Is the hicar signature trusted
     *
     * @param context context
     * @return boolean True indicates trustworthy, false indicates untrustworthy
     */
    public static boolean isHiCarTrusted(Context context) {
        if (context == null) {
            return false;
        }
        // If the package is absent, the signature is empty, its hash is empty, and the result is
        // false.
        return isTrustedSignHash(getPackageSignature(context, "com.huawei.hicar"));
    }

    /**
     * Gets the concatenated signatures of a package
     *
     * @param context context
     * @param pkgName package name
     * @return signatures as char strings, or empty if not found
     */
    public static String getPackageSignature(@NonNull Context context, String pkgName) {
        StringBuffer stringBuffer = new StringBuffer(2048);
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return "";
            }
            // GET_SIGNING_CERTIFICATES and signingInfo need API level 28 or later.
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 
                PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo != null) {
                // All current signers are concatenated in order, so a package with several signers
                // is hashed as one string and must match a single entry.
                for (Signature signature : signingInfo.getApkContentsSigners()) {
                    stringBuffer.append(signature.toCharsString());
                }
            }
            return stringBuffer.toString();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logError("AuthSignUtil ", "getSignatures fail :" + pkgName);
            return "";
        }
    }
}
