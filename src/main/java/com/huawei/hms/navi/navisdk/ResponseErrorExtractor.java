package com.huawei.hms.navi.navisdk;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.navi.navibase.common.log.NaviLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads the error payload of a failed response as UTF-8 text.
 */
public final class ResponseErrorExtractor {
    private ResponseErrorExtractor() {
    }

    /**
     * The error body's text, or null when the response has none or it cannot be read; tag names the
     * caller in the log.
     */
    public static String extract(Response<?> response, String tag) {
        if (response == null) {
            return null;
        }
        ResponseBody errorBody = response.getErrorBody();
        if (errorBody == null) {
            NaviLog.w(tag, "error body is null");
            return null;
        }
        try {
            return new String(errorBody.bytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            NaviLog.e(tag, "read error body failed: " + e.getMessage());
            return null;
        }
    }
}
