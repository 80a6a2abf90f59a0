/*
 * Network callback for a site query: on success it hands the response and stored listener to
 * MapBIReport.onSiteResponse, and on either outcome it counts down the shared latch so a thread
 * waiting on it can resume.
 */
package com.huawei.maps.businessbase.report;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.network.NetworkRequestManager;

import java.util.concurrent.CountDownLatch;

class MapBIReport$2
        implements NetworkRequestManager.OnNetworkListener {
    public MapBIReport.OnQueryResultListener listener;
    public CountDownLatch latch;

    @Override
    public void requestFail(String errCode, String errMessage) {
        latch.countDown();
        LogM.logError("MapBIReport", "querySite is Failed." + errMessage);
    }

    @Override
    public void requestSuccess(Response result) {
        LogM.logDebug("MapBIReport", "querySite is Succeed.");
        MapBIReport.onSiteResponse(result, listener);
        latch.countDown();
    }
}
