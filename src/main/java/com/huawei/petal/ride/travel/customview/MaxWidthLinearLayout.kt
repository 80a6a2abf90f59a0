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
        // The parent's width spec is discarded, so the layout measures at most 180dp even when the
        // parent offers less or an exact width.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(CommonUtil.dpToPx(context,180), View.MeasureSpec.AT_MOST), heightMeasureSpec)
    }
}
