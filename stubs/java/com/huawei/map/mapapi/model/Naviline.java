package com.huawei.map.mapapi.model;

import com.huawei.map.mapapi.model.animation.Animation;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public class Naviline {
    private Animation animation;
    private boolean visible = true;
    private String id = "";

    public Naviline() {
    }

    /**
     * A navigation line the renderer knows by id ("Naviline" + native id).
     */
    public Naviline(String id) {
        this.id = id == null ? "" : id;
    }

    /**
     * The renderer's id of the line; "" for one the renderer does not hold.
     */
    public String getId() {
        return id;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) {
            animation.run();
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        visible = false;
    }

    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Colours the fragments from startIndex to endIndex; nothing is drawn. */
    public void setFragColor(int startIndex, int endIndex, int color, boolean isDefault) {
    }

    /** Colours the stroke of the fragments from startIndex to endIndex; nothing is drawn. */
    public void setStrokeFragColor(int startIndex, int endIndex, int color, boolean isDefault) {
    }
}
