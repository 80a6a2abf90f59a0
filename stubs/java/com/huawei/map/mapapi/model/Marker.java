package com.huawei.map.mapapi.model;

import com.huawei.map.mapapi.model.animation.Animation;
import com.huawei.map.mapapi.model.animation.RotateAnimation;
import com.huawei.map.mapapi.model.animation.TranslateAnimation;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public class Marker {
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private float rotation;
    private float zIndex;
    private boolean flat;
    private boolean visible;
    private Object tag;
    private Animation animation;
    private float anchorU;
    private float anchorV;
    private String id = "";

    /**
     * A marker the renderer knows by id ("Marker" + native id).
     */
    public Marker(MarkerOptions options, String id) {
        this(options);
        this.id = id == null ? "" : id;
    }

    /**
     * The renderer's id of the marker; "" for one the renderer does not hold.
     */
    public String getId() {
        return id;
    }

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.rotation = options.rotation;
        this.zIndex = options.zIndex;
        this.flat = options.flat;
        this.visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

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

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The animation ends at once: a move lands on its target, a turn on its end rotation. */
    public void startAnimation() {
        if (animation != null) {
            if (animation instanceof TranslateAnimation) {
                position = ((TranslateAnimation) animation).target;
            } else if (animation instanceof RotateAnimation) {
                rotation = ((RotateAnimation) animation).toDegree;
            }
            animation.run();
        }
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public void clearAnimation() {
        animation = null;
    }

    public void remove() {
        visible = false;
    }

    private boolean vehicleRotationWithNavi;

    public void setVehicleRotationWithNavi(boolean vehicleRotationWithNavi) {
        this.vehicleRotationWithNavi = vehicleRotationWithNavi;
    }

    private Naviline attachedNaviline;
    private int naviLineIndex;

    /** Places the marker on the given point of a navi line; nothing is drawn here. */
    public void setMarkerWithNaviLineLocation(Naviline naviline, int pointIndex) {
        this.attachedNaviline = naviline;
        this.naviLineIndex = pointIndex;
    }
}
