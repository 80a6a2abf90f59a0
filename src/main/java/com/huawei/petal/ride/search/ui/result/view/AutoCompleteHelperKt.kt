/*
 * Shared helpers for the autocomplete result views. They cover dp-to-pixel conversion and screen
 * size from the system display metrics, fixed padding and bottom-bar heights, RecyclerView and
 * View utilities, and HTML text with a city followed by a site name. Screen sizes are read on
 * first access and then cached. padding and bottomBarHeight are computed once, when the file's
 * class is initialised.
 */
@file:JvmName("AutoCompleteHelperKt")

package com.huawei.petal.ride.search.ui.result.view

import android.content.res.Resources
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.huawei.maps.businessbase.model.AddressDetail
import com.huawei.maps.utils.MirrorImgUtil
import com.huawei.petal.ride.search.common.BaseData

import java.util.Locale

/**
 * Lazy, so the value is read on first use and is not updated by later size or rotation changes.
 */
private val screenHeightLazy = lazy {
    Resources.getSystem().displayMetrics.heightPixels
}

private val screenWidthLazy = lazy {
    Resources.getSystem().displayMetrics.widthPixels
}

/**
 * Uses the system display metrics, not those of any particular Context.
 */
private fun dpToPixels(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    )
}

internal fun Int.dpToPx() = dpToPixels(this.toFloat())

internal val screenHeight: Int
    get() = screenHeightLazy.value

internal val screenWidth: Int
    get() = screenWidthLazy.value

/**
 * For example, at density 2.0 this is 80 px; toInt drops any fraction.
 */
internal val padding = 40.dpToPx().toInt()

internal val bottomBarHeight = 56.dpToPx().toInt()

internal fun RecyclerView.removeAllItemDecorations() {
    // Always removes index 0, because the count shrinks with each removal.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

internal fun List<BaseData>.applyQueryToAll(query: String) {
    this.forEach {
        it.text = query
    }
}

internal fun formatCitySiteHtml(
    siteName:
    String,
    city: String,
    isDarkMode: Boolean
): String {
    val textColor = if (isDarkMode) "#A3A3A3" else "#000000"
    // Left-to-right mark, only used outside RTL layouts
    val lrm = if (MirrorImgUtil.isNeedRtl()) "" else "\u200E"
    // The city is bold in the chosen colour, followed by a span holding two spaces and then the
    // site name.
    return "<font color=\'$textColor\'><b>" + city + "</b></font>" + lrm + "<span>  <span>" + lrm + siteName
}

internal fun AddressDetail?.getCityName(): String? {
    if (this == null) {
        return null
    }
    // getCityLevel picks the level, and getCity returns that level's field.
    return AutoCompleteHelper.getCityLevel(this).getCity(this)
}

internal fun toUpperEnglish(name: String): String = name.uppercase(Locale.ENGLISH)

internal fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
