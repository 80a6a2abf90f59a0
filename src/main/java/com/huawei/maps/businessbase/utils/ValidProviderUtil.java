/*
 * Decides whether the installed HMS package passes a signature check. When
 * EnvironmentUtil.isHwPhone reports true, the check is skipped and true is returned. Otherwise the
 * fingerprint from HMSPackageManager, or a fixed fallback when that is empty, goes with the HMS
 * package name to HiPkgSignManager.doCheckInstalled, and that result is logged and returned.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.secure.android.common.sign.HiPkgSignManager;

public class ValidProviderUtil {
    private static final String TAG = "ValidProviderUtil";

    // We don't verify the signature for our phone.
    public static boolean verifyHmsSignature() {
        if (EnvironmentUtil.isHwPhone(CommonUtil.getContext())) {
            return true;
        }
        String appSignature = HMSPackageManager.getInstance(CommonUtil.getContext()).getHMSFingerprint();
        if (TextUtils.isEmpty(appSignature)) {
            LogM.logWarning(TAG, "appSignature is empty ");
            // fall back to a fixed fingerprint
            appSignature = "B92825C2BD5D6D6D1E7F39EECD17843B7D9016F611136B75441BC6F4D3F00F05";
        }
        boolean result = HiPkgSignManager.doCheckInstalled(CommonUtil.getContext(), appSignature,
                HMSPackageManager.getInstance(CommonUtil.getContext()).getHMSPackageName());
        LogM.logWarning(TAG, "signVerification result: " + result);
        return result;
    }
}
