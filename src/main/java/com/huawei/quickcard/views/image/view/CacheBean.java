/*
 * Holds one image's display settings (border, width and height, fit mode, corner radius, URL,
 * placeholder resource, memory and disk cache switches) plus a map of drawables by string key.
 * putDrawable stores a drawable and also records its key as drawableKey, so
 * getDrawable(getDrawableKey()) returns the drawable put most recently. A new instance has both
 * caches on, corner radius and placeholder at -1, and a drawable under the null key. Before any
 * put, drawableKey is null, so that lookup returns the default drawable.
 */
package com.huawei.quickcard.views.image.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.huawei.quickcard.framework.border.Border;
import com.huawei.quickcard.framework.unit.LengthValue;
import com.huawei.quickcard.views.image.extension.FitMode;

import java.util.HashMap;
import java.util.Map;

/**
 * CacheBean
 */
public class CacheBean {
    public Border border;
    public LengthValue width;
    public LengthValue height;
    public boolean memoryCacheEnabled;
    public FitMode fitMode;
    public int cornerRadius;
    public String url;
    public String drawableKey;
    public int placeholderResId = -1;
    public final Map<String, Drawable> drawables;
    public boolean diskCacheEnabled;

    /**
     * CacheBean.
     */
    public CacheBean() {
        cornerRadius = -1;
        // HashMap accepts a null key, which the default entry on the next line needs; the field is
        // final, but its contents can still change through putDrawable.
        drawables = new HashMap<>();
        // light grey default drawable for the null key
        drawables.put(null, new ColorDrawable(-1118482));
        memoryCacheEnabled = true;
        diskCacheEnabled = true;
    }

    public Border getBorder() {
        return border;
    }

    public LengthValue getWidth() {
        return width;
    }

    public LengthValue getHeight() {
        return height;
    }

    public FitMode getFitMode() {
        return fitMode;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Returns null for a key that was never put, or for a key that was put with a null drawable.
     */
    public Drawable getDrawable(String key) {
        return this.drawables.get(key);
    }

    public String getDrawableKey() {
        return drawableKey;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public void setWidth(LengthValue width) {
        this.width = width;
    }

    public void setHeight(LengthValue height) {
        this.height = height;
    }

    public void setMemoryCacheEnabled(boolean memoryCacheEnabled) {
        this.memoryCacheEnabled = memoryCacheEnabled;
    }

    public void setFitMode(FitMode fitMode) {
        this.fitMode = fitMode;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setDiskCacheEnabled(boolean diskCacheEnabled) {
        this.diskCacheEnabled = diskCacheEnabled;
    }

    /**
     * The key becomes current even when the drawable is null. Putting the same key again replaces
     * the earlier drawable, and putting null replaces the default entry.
     */
    public void putDrawable(String key, Drawable drawable) {
        this.drawableKey = key;
        this.drawables.put(key, drawable);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }
}
