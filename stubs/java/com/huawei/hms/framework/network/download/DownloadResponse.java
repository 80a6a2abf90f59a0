/*
 * Stand-in for the HMS network kit download library's DownloadResponse: the HTTP status and headers
 * of a finished download. Only the members the app calls.
 */
package com.huawei.hms.framework.network.download;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DownloadResponse {
    private final int status;

    private final Map<String, List<String>> headers;

    public DownloadResponse(int status, Map<String, List<String>> headers) {
        this.status = status;
        this.headers = headers == null ? Collections.<String, List<String>>emptyMap() : headers;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
