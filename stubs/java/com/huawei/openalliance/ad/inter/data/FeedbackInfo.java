// Stand-in for the Huawei ads kit's ad feedback option (com.huawei.openalliance.ad.inter.data.FeedbackInfo).
package com.huawei.openalliance.ad.inter.data;

public class FeedbackInfo {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
