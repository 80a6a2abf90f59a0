/*
 * Stand-in for AllMsgInfos of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.AllMsgInfos: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

import java.util.List;

/**
 * All service messages matching a query.
 */
public class AllMsgInfos {
    private List<SrvMsgData> srvMsgDataList;

    private int total;

    public List<SrvMsgData> getSrvMsgDataList() {
        return srvMsgDataList;
    }

    public void setSrvMsgDataList(List<SrvMsgData> srvMsgDataList) {
        this.srvMsgDataList = srvMsgDataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
