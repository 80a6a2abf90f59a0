/*
 * Event report response that adds no fields to its ServerResponse base.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

@Keep
public class EventReportRsp extends ServerResponse {
    private static final String TAG = "EventReportRsp";

    public EventReportRsp() {
        super();
    }
}
