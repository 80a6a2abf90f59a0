package com.huawei.map.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private HWMap map;

    /**
     * Hands the view's map to the callback; the stand-in draws nothing, so its map is ready at once.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new HWMap();
        }
        callback.onMapReady(map);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
