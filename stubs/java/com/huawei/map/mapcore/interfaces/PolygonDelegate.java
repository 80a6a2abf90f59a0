// Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): a polygon
// overlay as the renderer drives it.
package com.huawei.map.mapcore.interfaces;

import com.huawei.map.MapController;

public interface PolygonDelegate extends OverlayDelegate {
    void setVisible(boolean visible);

    float getOpacity();

    void remove();

    void setClickable(boolean clickable);

    boolean isClickable();

    boolean isVisible();

    void setOpacity(float opacity);

    String getStringId();

    int getId();

    void setTag(Object tag);

    Object getTag();

    boolean isValid();
}
