package com.huawei.map.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.map.MapController;
import com.huawei.map.mapcore.interfaces.MapListeners;
import com.huawei.map.utils.MapImpl;
import com.huawei.map.utils.MapViewHost;

/**
 * Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing. Its
 * map is the app's MapImpl bound to the stand-in renderer (MapController), which keeps the camera and the
 * overlays the app adds; the view has no scale, logo or compass widgets.
 */
public class MapView extends FrameLayout implements MapViewHost {
    private static final Widget NO_WIDGET = new Widget() {
        @Override
        public void useWhiteStyle() {
        }

        @Override
        public void useBlackStyle() {
        }
    };

    private final MapController controller = new MapController();

    private final MapImpl mapImpl = new MapImpl(this);

    private HWMap map;

    public MapView(Context context) {
        super(context);
        mapImpl.bindController(controller, false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapImpl.bindController(controller, false);
    }

    /**
     * Hands the view's map to the callback; the stand-in draws nothing, so its map is ready at once.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new HWMap(mapImpl);
        }
        callback.onMapReady(map);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controller.setViewSize(w, h);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public Widget getScaleView() {
        return NO_WIDGET;
    }

    @Override
    public Widget getLogoView() {
        return NO_WIDGET;
    }

    @Override
    public Widget getCompassView() {
        return NO_WIDGET;
    }

    @Override
    public void setWidgetColor(int color) {
    }

    @Override
    public void setContentDescription(String description) {
        super.setContentDescription(description);
    }

    @Override
    public void setLocationSourceEnabled(boolean enabled) {
    }

    @Override
    public void setFeatureDataListener(MapListeners.FeatureDataListener listener) {
    }
}
