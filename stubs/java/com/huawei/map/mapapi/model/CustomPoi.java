/*
 * Copies position, icon, title style and order from the options, gives each POI a random UUID as
 * its id, and starts it visible.
 */
package com.huawei.map.mapapi.model;

import com.huawei.map.mapapi.model.animation.Animation;
import com.huawei.map.mapapi.model.animation.FontSizeAnimation;

import java.util.UUID;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public class CustomPoi {
    private final String id = UUID.randomUUID().toString();
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private int titleColor;
    private int titleSize;
    private int titleStrokeColor;
    private int order;
    private boolean visible = true;
    private boolean removed;
    private Object tag;
    private Animation animation;
    private FontSizeAnimation titleAnimation;

    public CustomPoi(CustomPoiOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.titleColor = options.titleColor;
        this.titleSize = options.titleSize;
        this.titleStrokeColor = options.titleStrokeColor;
        this.order = options.order;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleStrokeColor(int titleStrokeColor) {
        this.titleStrokeColor = titleStrokeColor;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Only sets a flag: isVisible keeps its value, and nothing is taken off a map.
     */
    public void remove() {
        removed = true;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so the animation ends as soon as it starts. */
    public void startAnimation() {
        if (animation != null) {
            animation.run();
        }
    }

    public void setTitleAnimation(FontSizeAnimation titleAnimation) {
        this.titleAnimation = titleAnimation;
    }

    /**
     * The title animation ends as soon as it starts, and no font size changes.
     */
    public void startTitleAnimation() {
        if (titleAnimation != null) {
            titleAnimation.run();
        }
    }
}
