/*
 * Reads HiCar's safe-driving restrictions, currently whether keyboard input should be disabled,
 * either once or as change events. queryRestrictionInfo and listenRestrictionInfo both send the
 * same empty params under CapabilityEnum.SAFE_DRIVING through the inherited query and listen. Both
 * parse every result bundle with parseRestrictionInfo, so one parser decides between error and
 * data on both paths.
 */
package com.huawei.hicarsdk.capability.safedrive;

import com.huawei.hicarsdk.listen.AbstractListener;
import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.CarEventListener;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * Capability of safe driving restriction info.
 *
 */
public class SafeDrivingMgr extends CapabilityService {

    /**
     * Shared by both request paths. A fresh empty bundle is built on each call because the
     * capability has no required fields.
     */
    public AbstractParams params = new AbstractParams() {

        @Override
        public Bundle getData() {
            // 没有必传字段
            return new Bundle();
        }
    };

    /**
     * The errorCode defaults to -1, so a bundle without it counts as an error. A nonzero code
     * yields an error response whose restrictionInfo stays null. For example, errorCode 0 with
     * disable_keyboard_input true gives a code-0 response holding true, and a missing flag reads
     * as false.
     */
    public final SafeDrivingRestrictionInfoResponse parseRestrictionInfo(Bundle bundle) {
        int errorCode = BundleUtils.getInt(bundle, "errorCode", -1);
        boolean isDisableKeyboardInput;

        if(errorCode != 0){
            String errorDescription = BundleUtils.getString(bundle, "errorDes", "");
            return new SafeDrivingRestrictionInfoResponse(errorCode, errorDescription);
        }

        isDisableKeyboardInput = BundleUtils.getBoolean(bundle, "disable_keyboard_input", false);

        SafeDrivingRestrictionInfo restrictionInfo = new SafeDrivingRestrictionInfo();
        restrictionInfo.setDisableKeyboardInput(isDisableKeyboardInput);

        return new SafeDrivingRestrictionInfoResponse(restrictionInfo);
    }

    /**
     * Parse the restriction info with the given manager.
     */
    public static SafeDrivingRestrictionInfoResponse handleRestrictionInfo(SafeDrivingMgr mgr, Bundle bundle) {
        // Static entry point that only delegates to the given manager's parser.
        return mgr.parseRestrictionInfo(bundle);
    }

    /**
     * Query the safe driving restrictions once.
     *
     * @param context context
     * @param callback receives the restrictions
     */
    public void queryRestrictionInfo(Context context, RequestCallBack<SafeDrivingRestrictionInfoResponse> callback) {
        // The anonymous callback ties parsing to this manager and hands the parsed response to the
        // caller's callback.
        query(context, params, new AbstractEventCallback<SafeDrivingRestrictionInfoResponse>(callback) {
            @Override
            public SafeDrivingRestrictionInfoResponse parseResult(Bundle bundle) {
                return parseRestrictionInfo(bundle);
            }
        }, CapabilityEnum.SAFE_DRIVING);
    }

    /**
     * Listen to changes of the safe driving restrictions.
     *
     * @param context context
     * @param listener receives each change
     */
    public void listenRestrictionInfo(Context context, CarEventListener<SafeDrivingRestrictionInfoResponse> listener) {
        AbstractListener<SafeDrivingRestrictionInfoResponse> changeListener = new AbstractListener<SafeDrivingRestrictionInfoResponse>() {
            @Override
            public SafeDrivingRestrictionInfoResponse parseResponse(Bundle bundle) {
                return parseRestrictionInfo(bundle);
            }
        };
        // Set before listen so that change events reach the caller's listener.
        changeListener.eventListener = listener;
        listen(context, params, changeListener, CapabilityEnum.SAFE_DRIVING);
    }
}
