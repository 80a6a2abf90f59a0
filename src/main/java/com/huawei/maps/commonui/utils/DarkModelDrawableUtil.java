package com.huawei.maps.commonui.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * An encapsulated drawable conversion
 */
public class DarkModelDrawableUtil {
    /**
     * light mode drawable resource to dark mode drawable resource map
     */
    public static final Map<Integer, Integer> lightToDarkDrawables = new HashMap<Integer, Integer>() {
        {
            // Only these drawables have dark variants; every other id loads as itself.
            put(R.drawable.ic_close_day, R.drawable.ic_close_dark);
            put(R.drawable.hos_ic_close, R.drawable.hos_ic_close_dark);
        }
    };

    /**
     * The method of obtaining the dark mode icon ID
     *
     * @param drawableRes Normal icon ID
     * @return Return the dark ID of the map, if there is no corresponding Dark ID.
     * Return the ordinal icon ID
     */
    public static Drawable getDarkDrawable(@DrawableRes int drawableRes) {
        // An unmapped id falls back to the same drawable, unlike colors, which fall back to a
        // default color.
        if (lightToDarkDrawables.containsKey(drawableRes)) {
            return loadDrawable(lightToDarkDrawables.get(drawableRes));
        }
        return loadDrawable(drawableRes);
    }

    /**
     * Returns null when the resource is missing, so callers must null-check.
     */
    public static Drawable loadDrawable(@DrawableRes int drawableRes) {
        Drawable drawable = null;
        try {
            drawable = CommonUtil.getContext().getResources().getDrawable(drawableRes);
            // mutate gives this instance its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
        } catch (Resources.NotFoundException e) {
            LogM.logError("DarkModelDrawableUtil", "getDrawableInt: " + e.getMessage());
        }
        return drawable;
    }

    /**
     * Reads a drawable resource ID from the given attribute
     */
    public static int readDrawableRes(AttributeSet attrs, String namespace, String attrName) {
        // Null attrs return -1, but an empty value throws NotFoundException. A value without "@"
        // is never parsed and returns -1, as does one that fails to parse.
        if (attrs == null) {
            return -1;
        }
        int result = -1;
        String resValue = attrs.getAttributeValue(namespace, attrName);
        if (TextUtils.isEmpty(resValue)) {
            throw new Resources.NotFoundException("Background drawable not found");
        }

        if (resValue.contains("@")) {
            resValue = resValue.replace("@", "");
            try {
                result = Integer.parseInt(resValue);
            } catch (NumberFormatException e) {
                LogM.logError("DarkModelDrawableUtil", "readDrawableRes: " + e.getMessage());
            }
        }
        return result;
    }
}
