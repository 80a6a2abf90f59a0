/*
 * Collects a custom POI's position, icon, title style, zoom range, anchor, order, collision and
 * visibility flags through chained setters; the anchor starts at (0.5, 1) and visible at true, and
 * every other field keeps its Java default.
 */
package com.huawei.map.mapapi.model;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public final class CustomPoiOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title;
    java.util.List<CustomPoiOptions> subtitle;
    String titleLangType;
    int titleColor;
    int titleSize;
    int titleStrokeColor;
    int order;
    float anchorU = 0.5f;
    float anchorV = 1f;
    boolean iconCollision;
    boolean collision;

    public CustomPoiOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public CustomPoiOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public CustomPoiOptions title(String title) {
        this.title = title;
        return this;
    }

    public CustomPoiOptions subtitle(java.util.List<CustomPoiOptions> subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CustomPoiOptions titleLangType(String titleLangType) {
        this.titleLangType = titleLangType;
        return this;
    }

    public CustomPoiOptions titleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public CustomPoiOptions titleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public CustomPoiOptions titleStrokeColor(int titleStrokeColor) {
        this.titleStrokeColor = titleStrokeColor;
        return this;
    }

    int minZoom;
    int maxZoom;

    /** The zoom levels between which the POI shows. */
    public CustomPoiOptions zoom(int minZoom, int maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        return this;
    }

    public CustomPoiOptions order(int order) {
        this.order = order;
        return this;
    }

    public CustomPoiOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public CustomPoiOptions isIconCollision(boolean iconCollision) {
        this.iconCollision = iconCollision;
        return this;
    }

    public CustomPoiOptions isCollision(boolean collision) {
        this.collision = collision;
        return this;
    }

    boolean forcedVisible;
    boolean visible = true;

    public CustomPoiOptions forcedVisible(boolean forcedVisible) {
        this.forcedVisible = forcedVisible;
        return this;
    }

    public CustomPoiOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    int priority;

    public CustomPoiOptions priority(int priority) {
        this.priority = priority;
        return this;
    }
}
