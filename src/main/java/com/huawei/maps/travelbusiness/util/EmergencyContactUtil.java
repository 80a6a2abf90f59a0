package com.huawei.maps.travelbusiness.util;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.EmergencyContact;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;

/**
 * Emergency contact util
 *
 */
public class EmergencyContactUtil {

    /**
     * Callback for the emergency contact request.
     */
    public interface EmergencyContactCallBack {
        /**
         * Called with the emergency contact when it was fetched successfully.
         */
        void onSuccess(EmergencyContact emergencyContact);

        /**
         * Called when fetching the emergency contact failed.
         * @param errCode error code.
         */
        void onFailure(int errCode);
    }

    /**
     * Get emergency contact from back end.
     * @param contactId emergency contact id.
     * @param callback {@link EmergencyContactCallBack} use this callback to receive the emergency contact information.
     */
    public static void fetchEmergencyContact(@NonNull String contactId, EmergencyContactCallBack callback) {
        // Returns at once; the result arrives later through the observer.
        TravelManager.getInstance().getEmergencyContact(contactId,
                new DefaultObserver<TravelBaseResp<EmergencyContact>>() {
                    @Override
                    public void onFailure(int code, @NonNull ResponseData errorResponse, String message) {
                        LogM.logError("EmergencyContactUtil", "Get emergency contact failed.");
                        // A null callback is allowed, and failures are then only logged.
                        if (callback != null) {
                            callback.onFailure(code);
                        }
                    }

                    @Override
                    public void onSuccess(TravelBaseResp<EmergencyContact> result) {
                        // A response with no data calls neither onSuccess nor onFailure, so a
                        // caller waiting on the callback gets no answer.
                        if (result.getData() != null && callback != null) {
                            LogM.logDebug("EmergencyContactUtil", "Get emergency contact success.");
                            // Only non-null data reaches onSuccess.
                            callback.onSuccess(result.getData());
                        }
                    }
                });
    }
}
