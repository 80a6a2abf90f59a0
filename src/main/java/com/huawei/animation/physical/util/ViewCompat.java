/*
 * Static pass-throughs to the View's own translationZ and z getters and setters, so callers reach
 * Z-axis attributes through one helper.
 */
package com.huawei.animation.physical.util;

import android.view.View;

/**
 * Z-axis view attributes used by the interpolator properties.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setTranslationZ(View view, float translationZ) {
        view.setTranslationZ(translationZ);
    }

    public static float getTranslationZ(View view) {
        return view.getTranslationZ();
    }

    /**
     * On a View, z is elevation plus translationZ, so setting z changes translationZ and leaves
     * elevation as it is.
     */
    public static void setZ(View view, float z) {
        view.setZ(z);
    }

    public static float getZ(View view) {
        return view.getZ();
    }
}
