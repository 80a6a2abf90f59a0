package com.huawei.armap.mapapi;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.armap.mapcore.interfaces.MapInterface;
import com.huawei.armap.utils.MapViewWrapper;

/**
 * MapView
 */
public class MapView extends FrameLayout {

    /**
     * mapCore obj
     */
    public MapInterface mapCore;

    public MapView(Context context) {
        // Passes null attributes, so the options come from parseOptions' no-attribute path.
        this(context, null, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The mapCore null checks guard the window of time before the constructor has assigned it.
        if (mapCore != null) {
            mapCore.onAttach();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mapCore != null) {
            mapCore.onDetach();
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (mapCore != null) {
            mapCore.setClickable2(clickable);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The core is told about the new visibility before the view itself changes.
        if (mapCore != null) {
            mapCore.setVisibility2(visibility);
        }
        super.setVisibility(visibility);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    /**
     * Hands the map to the callback once it has loaded, on the view's handler rather than on the
     * thread that reports the load. While the view is not attached to a window (no handler) the
     * event is dropped and onMapReady is never called.
     *
     * @param callback callback
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (!(mapCore instanceof MapViewWrapper)) {
            return;
        }
        ((MapViewWrapper) mapCore).viewCompleteListeners.add(viewDelegate -> {
            Handler handler = getHandler();
            if (handler != null) {
                handler.post(() -> callback.onMapReady(new HWMap(mapCore.getMapCore())));
            }
        });
    }

    /**
     * create MapView
     * @param context context
     * @param attrs attrs
     */
    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * create MapView
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        HWMapOptions mapOptions = HWMapOptions.fromAttributes(context, attrs);
        // false selects the non-texture variant. TextureMapView replaces this wrapper with one
        // built with true.
        mapCore = new MapViewWrapper(context, mapOptions, false);
    }
}
