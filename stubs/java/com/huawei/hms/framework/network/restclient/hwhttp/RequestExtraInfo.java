// Stand-in for the HMS network kit's extra request info (com.huawei.hms.framework.network.restclient
// .hwhttp.RequestExtraInfo): holds the finished-call metrics.
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;

public class RequestExtraInfo {
    private final RequestFinishedInfo requestFinishedInfo;

    public RequestExtraInfo(RequestFinishedInfo requestFinishedInfo) {
        this.requestFinishedInfo = requestFinishedInfo;
    }

    public RequestFinishedInfo getRequestFinishedInfo() {
        return requestFinishedInfo;
    }
}
