package com.huawei.hicarsdk.capability.cardwindow;

import android.os.Bundle;

import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * Card Window Manager
 *
 */
public class CardWindowMgr extends CapabilityService {

    /**
     * parse card window information with the given manager
     */
    public static CardWindowInfo parseWindowInfoFrom(CardWindowMgr manager, Bundle bundle) {
        return manager.parseWindowInfo(bundle);
    }

    public final CardWindowInfo parseWindowInfo(Bundle bundle) {
        int errCode = BundleUtils.getInt(bundle,
                "errorCode", -1);
        // Any non-zero code, including the -1 used when errorCode is absent, yields an error info
        // with zeroed geometry.
        if (errCode != 0) {
            LogUtils.logWarn("CardWindowMgr ", "query card window info failed! errorCode = " + errCode);
            return new CardWindowInfo(errCode,
                    BundleUtils.getString(bundle,
                            "errorDes", ""));
        }
        // Missing size or position keys come through as -1 here, unlike the 0 used on the error
        // path.
        int width = BundleUtils.getInt(bundle,
                "windowWidthPixels", -1);
        int height = BundleUtils.getInt(bundle,
                "windowHeightPixels", -1);
        int positionX = BundleUtils.getInt(bundle,
                "window_position_x", -1);
        int positionY = BundleUtils.getInt(bundle,
                "window_position_y", -1);
        boolean supportOperating = BundleUtils.getBoolean(bundle,
                "window_support_operating", false);
        boolean isInCardWindow = BundleUtils.getBoolean(bundle,
                "isInCardWindow", false);
        CardWindowInfo cardWindowInfo = new CardWindowInfo(width, height, positionX, positionY, isInCardWindow);
        // supportOperating is not a constructor argument, so it must be set afterwards or it stays
        // false.
        cardWindowInfo.setSupportOperating(supportOperating);

        return cardWindowInfo;
    }
}
