package com.huawei.maps.travelbusiness.util;

import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.travelbusiness.network.converter.RequestContentBean;

/**
 * Network report
 *
 */
public interface TravelNetReportInterface {
    /**
     * Report network request data
     *
     * @param response response
     * @param request request
     * @param content request content
     * @param costTime cost time
     * @param eventId event Id
     * @param eventType event type
     */
    void reportNetRequest(Response response, Request request, RequestContentBean content,
                          long costTime, int eventId, String eventType);
}
