package com.huawei.hicarsdk.capability.focus;

import com.huawei.hicarsdk.event.CommonEventCallback;
import com.huawei.hicarsdk.capability.response.Response;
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
 * Implement the car focus capability.
 */
public class CarFocusMgr extends CapabilityService {
    /**
     * The params used in call status interfaces.
     */
    public static class CallParams extends AbstractParams {
        /**
         * Indicate the call focus type.
         */
        public int focusType;

        /**
         * Indicate the call focus status.
         */
        public int focusStatus;

        /**
         * Function: get data
         *
         * @return bundle
         */
        @Override
        public Bundle getData() {
            Bundle bundle = new Bundle();
            bundle.putInt("focusType", focusType);
            bundle.putInt("focusStatus", focusStatus);
            return bundle;
        }
    }

    /**
     * Parse the focus status of the given manager from a result bundle.
     *
     * @param mgr the focus manager
     * @param bundle the result bundle
     * @return the parsed response
     */
    public static FocusStatusResponse parseFocusStatusOf(CarFocusMgr mgr, Bundle bundle) {
        return mgr.parseFocusStatus(bundle);
    }

    /**
     * Any non-zero errorCode returns early with only the error fields set, and status stays null.
     * A bundle without errorCode gets 501, so it also counts as a failure.
     */
    public final FocusStatusResponse parseFocusStatus(Bundle bundle) {
        int errorCode = BundleUtils.getInt(bundle, "errorCode", 501);
        if (errorCode != 0) {
            return new FocusStatusResponse(errorCode, BundleUtils.getString(bundle, "errorDes", ""));
        }
        FocusStatusResponse response = new FocusStatusResponse(0, "");
        int focusType = BundleUtils.getInt(bundle, "focusType", -1);
        // Status is read only when focusType is 1. Any other type, or a missing one (-1), leaves
        // status null even on success.
        if (focusType == 1) {
            response.setStatus(FocusStatusEnum.getEnum(BundleUtils.getInt(bundle, "focusStatus",
                -1)));
        }
        return response;
    }

    /**
     * Query the call focus status once.
     *
     * @param context context
     * @param callback receives the focus status
     */
    public void queryFocusStatus(Context context, RequestCallBack<FocusStatusResponse> callback) {
        query(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                // Carries no fields of its own; buildBundle still adds the common ones.
                return new Bundle();
            }
        }, new AbstractEventCallback<FocusStatusResponse>(callback) {
            @Override
            public FocusStatusResponse parseResult(Bundle bundle) {
                return parseFocusStatus(bundle);
            }
        }, CapabilityEnum.CAR_FOCUS);
    }

    /**
     * Listen to changes of the call focus status.
     *
     * @param context context
     * @param listener receives each change
     */
    public void listenFocusStatus(Context context, CarEventListener<FocusStatusResponse> listener) {
        AbstractListener<FocusStatusResponse> changeListener = new AbstractListener<FocusStatusResponse>() {
            @Override
            public FocusStatusResponse parseResponse(Bundle bundle) {
                return parseFocusStatus(bundle);
            }
        };
        changeListener.eventListener = listener;
        listen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, changeListener, CapabilityEnum.CAR_FOCUS);
    }

    /**
     * Tell HiCar the app's call status.
     *
     * @param context context
     * @param params focus type and status
     * @param callback receives HiCar's answer
     */
    public void setCallStatus(Context context, CallParams params, RequestCallBack<Response> callback) {
        CommonEventCallback eventCallback = new CommonEventCallback() {
        };
        eventCallback.callback = callback;
        control(context, params, eventCallback, CapabilityEnum.CAR_FOCUS);
    }
}
