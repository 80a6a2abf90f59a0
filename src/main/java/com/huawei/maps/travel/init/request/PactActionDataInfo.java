/*
 * Wraps a PactActionInfo list that has a getter but no setter, so only reflection can fill it.
 */
package com.huawei.maps.travel.init.request;

import com.huawei.maps.travel.init.response.bean.PactActionInfo;

import java.util.List;

public class PactActionDataInfo {

    private List<PactActionInfo> pactActionInfos;

    public List<PactActionInfo> getPactActionInfos() {
        return pactActionInfos;
    }
}
