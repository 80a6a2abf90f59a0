package com.huawei.map.utils;

import com.huawei.map.MapController;
import com.huawei.map.mapcore.interfaces.OverlayDelegate;
import com.huawei.map.mapcore.interfaces.PolygonDelegate;

/**
 * Provide common methods for polygon that can be called in polygon object and look for polygon object.
 *
 */
public abstract class AbstractPolygon implements PolygonDelegate {
    /**
     * Polygon id of native.
     */
    public int polygonId;

    /**
     * Switch of polygon clickable.
     */
    public boolean clickable = false;

    /**
     * Switch of polygon visible.
     */
    public boolean visible = true;

    /**
     * Polygon opacity.
     */
    public float opacity = 0.0f;

    /**
     * Polygon delegates controller.
     */
    public MapController mapController;

    /**
     * Polygon delegates map object.
     */
    public MapImpl layer;

    /**
     * Polygon enable status.
     */
    public boolean enabled = true;

    private Object tag = null;

    /**
     * Identity here is the native polygon id alone. Two different wrappers with the same id count
     * as the same overlay.
     */
    @Override
    public boolean isSameOverlay(OverlayDelegate overlay) {
        return overlay instanceof AbstractPolygon
            && this.polygonId == ((AbstractPolygon) overlay).polygonId;
    }

    @Override
    public int getHashCode() {
        // Uses the identity hash, not polygonId, so it does not follow isSameOverlay.
        return super.hashCode();
    }

    @Override
    public void setVisible(boolean visible) {
        updateVisible(visible);
    }

    @Override
    public float getOpacity() {
        return this.opacity;
    }

    /**
     * Removes the native polygon first, then drops this wrapper from the layer's list. Either step
     * is skipped when its reference is null.
     */
    @Override
    public void remove() {
        if (mapController != null) {
            mapController.removePolygon(polygonId);
        }
        if (null != layer && null != layer.getPolygons()) {
            layer.getPolygons().remove(this);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        applyClickable();
    }

    @Override
    public boolean isClickable() {
        return this.clickable;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Set clickable tag when delegated controller.
     */
    public void applyClickable() {
        if (mapController != null) {
            mapController.setOverlayClickable(polygonId, clickable, 2);
        }
    }

    /**
     * Set visible tag when delegated controller.
     *
     * @param visible Visible switch of this polygon to be passed to controller.
     */
    public void applyVisible(boolean visible) {
        // Without a controller, only the Java-side flag is changed by updateVisible.
        if (mapController == null) {
            return;
        }

        boolean internalResult = mapController.setPolygonVisible(polygonId, visible);

        if (!internalResult) {
            Logger2.error("PolygonImpl", "controllerSetVisible false");
        }
    }

    /**
     * An unchanged value returns early, so the controller is only called on a real change.
     */
    private void updateVisible(boolean visible) {
        if (visible == this.visible) {
            return;
        }

        this.visible = visible;

        applyVisible(visible);
    }

    @Override
    public void setOpacity(float opacity) {
        // The one-argument form always redraws; use setOpacity(opacity, false) to batch changes.
        setOpacity(opacity, true);
    }

    @Override
    public String getStringId() {
        return "Polygon" + this.polygonId;
    }

    @Override
    public int getId() {
        return polygonId;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    /**
     * Get enabled tag.
     *
     * @return true polygon is enabled.
     */
    @Override
    public boolean isValid() {
        // Checking validity has a side effect. A disabled polygon with a nonzero id has its native
        // polygon removed on every call.
        if (!enabled && mapController != null && polygonId != 0) {
            mapController.removePolygon(polygonId);
        }
        return enabled;
    }

    /**
     * Redraw this polygon to implement the new attribute.
     */
    public abstract void redraw();

    /**
     * Set opacity and redraw option.
     *
     * @param opacity  Opacity to be set.
     * @param isRedraw True when need to redraw.
     */
    public void setOpacity(float opacity, boolean isRedraw) {
        this.opacity = opacity;

        if (isRedraw) {
            redraw();
        }
    }

}
