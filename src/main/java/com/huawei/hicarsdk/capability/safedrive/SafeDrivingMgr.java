package com.huawei.hicarsdk.capability.safedrive;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * Capability of safe driving restriction info.
 *
 */
public class SafeDrivingMgr extends CapabilityService {

    public AbstractParams params = new AbstractParams() {

        @Override
        public Bundle getData() {
            // 没有必传字段
            return new Bundle();
        }
    };

    /**
     * A missing "errorCode" defaults to -1, so a bundle without it is treated as a failure and
     * never yields restriction info.
     */
    public final SafeDrivingRestrictionInfoResponse parseRestrictionInfo(Bundle bundle) {
        int errorCode = BundleUtils.getInt(bundle, "errorCode", -1);
        boolean isDisableKeyboardInput;

        if(errorCode != 0){
            String errorDescription = BundleUtils.getString(bundle, "errorDes", "");
            return new SafeDrivingRestrictionInfoResponse(errorCode, errorDescription);
        }

        // If the flag is absent, keyboard input is reported as allowed.
        isDisableKeyboardInput = BundleUtils.getBoolean(bundle, "disable_keyboard_input", false);

        SafeDrivingRestrictionInfo restrictionInfo = new SafeDrivingRestrictionInfo();
        restrictionInfo.setDisableKeyboardInput(isDisableKeyboardInput);

        return new SafeDrivingRestrictionInfoResponse(restrictionInfo);
    }

    /**
     * Shared entry point so the event callback and the listener parse bundles the same way.
     */
    public static SafeDrivingRestrictionInfoResponse handleRestrictionInfo(SafeDrivingMgr mgr, Bundle bundle) {
        return mgr.parseRestrictionInfo(bundle);
    }
}
