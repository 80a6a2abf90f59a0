// Stand-in for the HMS IAP result entity of this name (com.huawei.hms.iap.entity): what the IAP
// page returned, read from its result intent.
package com.huawei.hms.iap.entity;

import android.content.Intent;

import com.huawei.hms.iap.util.IapClientHelper;

public class PurchaseResultInfo {
    private int returnCode;
    private String inAppPurchaseData;
    private String inAppDataSignature;
    private String signatureAlgorithm;

    /** Reads the page's result intent; null when there is none. */
    public static PurchaseResultInfo fromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        PurchaseResultInfo info = new PurchaseResultInfo();
        info.returnCode = IapClientHelper.parseRespCodeFromIntent(data);
        info.inAppPurchaseData = data.getStringExtra("inAppPurchaseData");
        info.inAppDataSignature = data.getStringExtra("inAppPurchaseDataSignature");
        info.signatureAlgorithm = data.getStringExtra("signatureAlgorithm");
        return info;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }

    public String getInAppDataSignature() {
        return inAppDataSignature;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }
}
