package com.huawei.armap.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.huawei.armap.R;
import com.huawei.armap.mapapi.HWMapOptions;

/**
 * Class used to read attributes from xml or java code.
 */
public class MapOptionsReader {
    /**
     * map context
     */
    public static Context appContext;
    /**
     * attributes
     */
    public static TypedArray attributes;

    /**
     * @param attrs Attributes
     * @return MapOptions
     */
    public static HWMapOptions parseOptions(AttributeSet attrs) {
        // check parameters
        if (appContext == null || attrs == null) {
            // Returns defaults with zOrderOnTop left null when no context was stored or the view
            // has no attributes.
            return new HWMapOptions();
        }
        // It's a TypedArray, if you want to apply a style, pass the style file
        // here
        attributes = appContext.obtainStyledAttributes(attrs, R.styleable.MapAttrs);
        HWMapOptions options = new HWMapOptions();
        applyAttributes(options);
        return options;
    }

    /**
     * init Context
     * @param context context
     */
    public static void initContext(Context context) {
        // Only the first context is kept. Later calls do not replace it.
        if (appContext == null) {
            appContext = context;
        }
    }

    /**
     * apply Attributes
     * @param options options
     */
    public static void applyAttributes(HWMapOptions options) {
        // The hasValue check means the default of true is never used. An unset attribute leaves
        // the option null.
        if (attributes.hasValue(R.styleable.MapAttrs_zOrderOnTop)) {
            options.setZOrderOnTop(attributes.getBoolean(R.styleable.MapAttrs_zOrderOnTop, true));
        }
        //回收
        attributes.recycle();
    }
}
