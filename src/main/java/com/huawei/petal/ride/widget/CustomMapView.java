package com.huawei.petal.ride.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.huawei.map.mapapi.MapView;
import com.huawei.petal.ride.search.ui.selectpoint.ISelectPointListener;

/**
 * The ride module's map view (activity_petal_maps). While a page picks a point on the map (the
 * select-point page, the travel pin), it hands every touch on the map to that page's listener
 * before the map handles it; setting null ends that.
 */
public class CustomMapView extends MapView {
    private ISelectPointListener selectPointListener;

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectPointListener(ISelectPointListener selectPointListener) {
        this.selectPointListener = selectPointListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (selectPointListener != null) {
            selectPointListener.onSelectPointTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
