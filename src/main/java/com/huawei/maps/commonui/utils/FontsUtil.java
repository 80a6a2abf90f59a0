/*
 * Lazily creates one shared FontsUtil holding a medium and a regular Typeface. On API 28 and later
 * these are the default family at weights 500 and 400. Older versions build them from family names
 * in string resources, which needs CommonUtil's context before the first getInstance call.
 */
package com.huawei.maps.commonui.utils;

import android.graphics.Typeface;
import android.os.Build;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.R;

/**
 * To provide and manage fonts.
 *
 */
public class FontsUtil {
    public static volatile FontsUtil instance;

    public Typeface mediumTypeface;

    public Typeface regularTypeface;

    public FontsUtil() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mediumTypeface = Typeface.create(Typeface.DEFAULT, 500, false);
            regularTypeface = Typeface.create(Typeface.DEFAULT, 400, false);
        } else {
            mediumTypeface = Typeface.create(CommonUtil
                    .getContext().getResources().getString(R.string.text_font_family_medium), Typeface.NORMAL);
            regularTypeface = Typeface.create(CommonUtil
                    .getContext().getResources().getString(R.string.text_font_family_regular), Typeface.NORMAL);
        }
    }

    public static FontsUtil getInstance() {
        if (instance == null) {
            synchronized (FontsUtil.class) {
                // The second check under the lock lets only one of two racing threads build the
                // instance; volatile publishes the finished object.
                if (instance == null) {
                    instance = new FontsUtil();
                }
            }
        }
        return instance;
    }


    public Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public Typeface getMediumTypeface() {
        return mediumTypeface;
    }

}
