/*
 * List entry for the cancel-reason page that pairs a CancelReason with a row type and a selection
 * flag. The adapter reads the type to tell header rows (1) from ordinary reasons.
 */
package com.huawei.petal.ride.travel.cancel.bean;

import com.huawei.maps.travel.init.response.bean.CancelReason;

/**
 * 网约车取消原因页面的显示数据项
 */
public class TravelCancelReasonInfo {
    /**
     * 0: 正常原因
     * 1: 标题项
     */
    private int cancelReasonItemType;

    private CancelReason cancelReasonItemContent;

    /**
     * False on construction and changed only through setReasonSelected.
     */
    private boolean reasonSelected;

    /**
     * The selection flag is not set here, so every new entry starts unselected.
     */
    public TravelCancelReasonInfo(int cancelReasonItemType, CancelReason cancelReasonItemContent) {
        this.cancelReasonItemType = cancelReasonItemType;
        this.cancelReasonItemContent = cancelReasonItemContent;
    }

    public CancelReason getCancelReasonItemContent() {
        return cancelReasonItemContent;
    }

    public int getCancelReasonItemType() {
        return cancelReasonItemType;
    }

    public boolean isReasonSelected() {
        return reasonSelected;
    }

    public void setCancelReasonItemContent(CancelReason cancelReasonItemContent) {
        this.cancelReasonItemContent = cancelReasonItemContent;
    }

    public void setCancelReasonItemType(int cancelReasonItemType) {
        this.cancelReasonItemType = cancelReasonItemType;
    }

    public void setReasonSelected(boolean reasonSelected) {
        this.reasonSelected = reasonSelected;
    }
}
