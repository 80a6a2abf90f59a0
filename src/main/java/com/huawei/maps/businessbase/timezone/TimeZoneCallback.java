/*
 * Receives the outcome of a time zone lookup: a response on success, or an integer error code on
 * failure.
 */
package com.huawei.maps.businessbase.timezone;

import com.huawei.maps.businessbase.timezone.bean.TimeZoneResponse;

public interface TimeZoneCallback {
    void onSuccess(TimeZoneResponse response);

    void onError(int errorCode);
}
