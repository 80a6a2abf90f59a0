package com.huawei.map.mapapi.model;

/** Map kit renderer stand-in: Polyline. The renderer draws nothing; it keeps the state the app sets. */
public class Polyline {
    private boolean visible = true;
    private Object tag;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        visible = false;
    }
}
