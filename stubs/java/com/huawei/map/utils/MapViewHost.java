// Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): the view that shows a
// map, with its scale, logo and compass widgets.
package com.huawei.map.utils;

import com.huawei.map.mapcore.interfaces.MapListeners;

public interface MapViewHost {
    Widget getScaleView();

    Widget getLogoView();

    Widget getCompassView();

    void setWidgetColor(int color);

    void setContentDescription(String description);

    void setLocationSourceEnabled(boolean enabled);

    void setFeatureDataListener(MapListeners.FeatureDataListener listener);

    /**
     * A widget drawn over the map in a light or dark style.
     */
    interface Widget {
        void useWhiteStyle();

        void useBlackStyle();
    }
}
