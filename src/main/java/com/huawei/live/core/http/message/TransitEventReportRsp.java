/*
 * Response for the transit event report; adds only a log tag to ServerResponse.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

/**
 * 事件上报响应
 */
@Keep
public class TransitEventReportRsp extends ServerResponse {
    private static final String TAG = "TransitEventReportRsp";
}
