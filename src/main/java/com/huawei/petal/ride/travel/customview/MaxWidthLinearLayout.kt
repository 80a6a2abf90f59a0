/*
 * Limits a LinearLayout's width by rewriting the width measure spec before the normal LinearLayout
 * measuring runs, while the height spec passes through unchanged.
 */
package com.huawei.petal.ride.travel.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.huawei.maps.app.common.utils.CommonUtil

/**
 * 最大宽度限制为180dp的LinearLayout
 */
class MaxWidthLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's width spec is kept, with its size capped at 180dp.
        val maxWidth = CommonUtil.dpToPx(context,180)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // UNSPECIFIED has no usable size, so it becomes AT_MOST 180dp; EXACTLY 300dp becomes
        // EXACTLY 180dp, and AT_MOST 120dp stays AT_MOST 120dp.
        val limitedWidthSpec = if (widthMode == View.MeasureSpec.UNSPECIFIED) {
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
        } else {
            View.MeasureSpec.makeMeasureSpec(minOf(widthSize, maxWidth), widthMode)
        }
        super.onMeasure(limitedWidthSpec, heightMeasureSpec)
    }
}
