package com.huawei.armap.mapapi;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.armap.utils.MapViewWrapper;

/**
 * TextureMapView
 */
public class TextureMapView extends MapView {

    /**
     * create TextureMapView
     * @param context context
     */
    public TextureMapView(Context context) {
        this(context, null, 0);
    }

    /**
     * create TextureMapView
     * @param context context
     * @param attrs attrs
     */
    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * create TextureMapView
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public TextureMapView(Context context, AttributeSet attrs, int defStyle) {
        // The MapView constructor has already parsed the attributes and built a wrapper with
        // false.
        super(context, attrs, defStyle);
        HWMapOptions mapOptions = HWMapOptions.fromAttributes(context, attrs);
        // This overwrites that wrapper with one built with true. The attributes are parsed a
        // second time to do it.
        mapCore = new MapViewWrapper(context, mapOptions, true);
    }
}
