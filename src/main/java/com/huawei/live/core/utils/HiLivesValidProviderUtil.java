/*
 * Checks that the installed HMS package carries the expected signing fingerprint.
 * SeqUtils.isSignCheckExempt short-circuits to true. Otherwise the fingerprint comes from
 * HMSPackageManager, or from a built-in constant when that is empty, and
 * HiPkgSignManager.doCheckInstalled checks it against the HMS package name. The result is logged
 * and returned.
 */
package com.huawei.live.core.utils;

import android.text.TextUtils;

import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.secure.android.common.sign.HiPkgSignManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

public class HiLivesValidProviderUtil {
    private static final String TAG = "HiLivesValidProviderUtil";

    public static boolean isSignatureValid() {
        if (SeqUtils.isSignCheckExempt()) {
            return true;
        }
        String appSignature;
        appSignature = HMSPackageManager.getInstance(ContextUtils.getAppContext()).getHMSFingerprint();
        if (TextUtils.isEmpty(appSignature)) {
            Logger.info(TAG, "appSignature is empty ");
            appSignature = "B92825C2BD5D6D6D1E7F39EECD17843B7D9016F611136B75441BC6F4D3F00F05";
        }
        boolean signVerification = HiPkgSignManager.doCheckInstalled(ContextUtils.getAppContext(),
                appSignature,
                HMSPackageManager.getInstance(ContextUtils.getAppContext()).getHMSPackageName()
        );
        Logger.info(TAG, "signVerification result: " + signVerification);
        return signVerification;
    }
}
