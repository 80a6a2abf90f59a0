// Stand-in for the HMS network kit's request (com.huawei.hms.framework.network.restclient.hwhttp
// .Request): after the call it carries the call's metrics, null before.
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;

public class Request {
    private volatile RequestFinishedInfo requestFinishedInfo;

    public void setRequestFinishedInfo(RequestFinishedInfo requestFinishedInfo) {
        this.requestFinishedInfo = requestFinishedInfo;
    }

    public RequestFinishedInfo getRequestFinishedInfo() {
        return requestFinishedInfo;
    }

    public RequestExtraInfo getRequestExtraInfo() {
        return requestFinishedInfo == null ? null : new RequestExtraInfo(requestFinishedInfo);
    }
}
