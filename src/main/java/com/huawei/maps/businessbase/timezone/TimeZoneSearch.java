/*
 * Adapts a network observer's result to a TimeZoneCallback. ResultObserver forwards failures as
 * error codes and non-null responses to the callback held in its public field, which must be
 * assigned before the request completes.
 */
package com.huawei.maps.businessbase.timezone;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.timezone.bean.TimeZoneResponse;

public class TimeZoneSearch {
    static class ResultObserver extends DefaultObserver<TimeZoneResponse> {

        public TimeZoneCallback callback;

        @Override
        public void onFail(int errorCode, @NonNull ResponseData data, String error) {
            callback.onError(errorCode);
            LogM.logError("TimeZoneSearch", "Get TimeZoneInfo errorCode : " + errorCode + " ,Error: " + error);
        }

        @Override
        public void onSuccess(TimeZoneResponse timeZoneResponse) {
            // A null response is only logged; neither onSuccess nor onError is invoked, so the
            // caller receives no callback at all.
            if (timeZoneResponse != null) {
                callback.onSuccess(timeZoneResponse);
            } else {
                LogM.logError("TimeZoneSearch", "Get TimeZoneInfo success,but TimeZoneResponse is null");
            }
        }
    }
}
