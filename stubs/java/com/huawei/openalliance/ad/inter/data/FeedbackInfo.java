// Stand-in for the Huawei ads kit's ad feedback option (com.huawei.openalliance.ad.inter.data.FeedbackInfo).
package com.huawei.openalliance.ad.inter.data;

/**
 * Holds id, type, label; a(String) and setLabel both write label.
 */
public class FeedbackInfo {
    private long id;

    private String label;

    private int type;

    public void a(long id) {
        this.id = id;
    }

    public void a(String label) {
        this.label = label;
    }

    public void a(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
