/*
 * Stand-in for SrvMsgCards of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

import java.util.List;

/**
 * A list of service messages.
 */
public class SrvMsgCards {
    private List<SrvMsgData> srvMsgDataList;

    public List<SrvMsgData> getSrvMsgDataList() {
        return srvMsgDataList;
    }

    public void setSrvMsgDataList(List<SrvMsgData> srvMsgDataList) {
        this.srvMsgDataList = srvMsgDataList;
    }
}
