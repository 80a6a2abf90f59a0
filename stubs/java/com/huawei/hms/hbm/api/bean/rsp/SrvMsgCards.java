/*
 * Stand-in for SrvMsgCards of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

import java.util.ArrayList;
import java.util.List;

/**
 * The service cards of a query: the messages (an empty list until set) and how many there are in
 * all and in processing.
 */
public class SrvMsgCards {
    private List<SrvMsgData> srvMsgDataList = new ArrayList<>();

    private int sizeInAll;

    private int sizeInProcessing;

    public List<SrvMsgData> getSrvMsgDataList() {
        return srvMsgDataList;
    }

    public void setSrvMsgDataList(List<SrvMsgData> srvMsgDataList) {
        this.srvMsgDataList = srvMsgDataList;
    }

    public int getSizeInAll() {
        return sizeInAll;
    }

    public void setSizeInAll(int sizeInAll) {
        this.sizeInAll = sizeInAll;
    }

    public int getSizeInProcessing() {
        return sizeInProcessing;
    }

    public void setSizeInProcessing(int sizeInProcessing) {
        this.sizeInProcessing = sizeInProcessing;
    }
}
