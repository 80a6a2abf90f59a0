package com.huawei.hms.searchopenness.seadhub.network.request.seadhub;

/**
 * One slot of a SEAD hub request: its id, constraint and optional search context.
 */
public class RequestSlot {
    private String id;

    private SlotConstraint constraint;

    private SlotContext context;

    public void setId(String id) {
        this.id = id;
    }

    public void setConstraint(SlotConstraint constraint) {
        this.constraint = constraint;
    }

    public void setContext(SlotContext context) {
        this.context = context;
    }
}
