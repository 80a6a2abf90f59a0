package com.huawei.hms.searchopenness.seadhub.network.request.seadhub;

/**
 * Context of a slot request; type "627" carries a search query.
 */
public class SlotContext {
    private String type;

    private SlotContextChild context;

    public void setType(String type) {
        this.type = type;
    }

    public void setContext(SlotContextChild context) {
        this.context = context;
    }
}
