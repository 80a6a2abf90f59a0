/*
 * Keeps one process-wide map from Int keys to rounded bitmap drawables.
 */
package com.huawei.maps.app.common.utils

import android.util.ArrayMap
import androidx.core.graphics.drawable.RoundedBitmapDrawable

object PaletteUtils {
    val drawableCache = ArrayMap<Int, RoundedBitmapDrawable>()
}
