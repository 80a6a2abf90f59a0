/*
 * Lays children out left to right in rows that wrap when the next child would pass parentWidth,
 * with 8dp gaps between items and between rows. onMeasure computes each child's box into
 * childrenBounds, counts rows into itemRowCount, and sizes itself to parentWidth wide by the total
 * row height. onLayout then places children from those boxes and mirrors them for RTL. parentWidth
 * must be set before measuring, because the incoming measure specs are ignored. Children must be
 * added through the single-argument addView so each one gets a matching Rect.
 */
package com.huawei.petal.ride.search.ui.adapter

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.huawei.maps.utils.MirrorImgUtil
import com.huawei.petal.ride.search.ui.result.view.dpToPx
import kotlin.math.max

class AutoFillLayout : ViewGroup {
    var parentWidth: Int = 0
    var itemRowCount = 0
    private val childrenBounds = ArrayList<Rect>()
    private val horizontalSpacing: Int = 8.dpToPx().toInt()
    private val verticalSpacing: Int = 8.dpToPx().toInt()
    private val isMirrored: Boolean = MirrorImgUtil.isNeedRtl()

    // 重写父类的addView方法，在添加子视图时也一并维护子视图的布局参数列表，确保其与子视图列表保持同步
    override fun addView(child: View?) {
        super.addView(child)
        childrenBounds.add(Rect())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for ((index, rect) in childrenBounds.withIndex()) {
            if (isMirrored) {
                // Example: with parentWidth 300, a box at left 0 that is 100 wide becomes 200 to
                // 300, flipped to the right edge.
                val rectInverseLeft: Int = parentWidth - rect.left - rect.width()
                val rectInverseRight: Int = parentWidth - rect.left
                getChildAt(index).layout(rectInverseLeft, rect.top, rectInverseRight, rect.bottom)
                } else {
                getChildAt(index).layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthAllowed: Int = parentWidth
        // 子视图数量
        val count = childCount

        // 初始化左边、上边坐标
        var left = 0
        var top = 0
        var rowHeight = 0
        var rowViewCount = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            // 测量视图大小
            measureChild(child, MeasureSpec.makeMeasureSpec(widthAllowed, MeasureSpec.AT_MOST), 0)
            // 获取子视图的宽
            val childWidth = child.measuredWidth
            // 若当前子视图的宽度不够放置于当前行的剩余位置则换行
            if (widthAllowed - left - childWidth < 0 && 0 != left) {
                top += rowHeight + verticalSpacing
                rowViewCount++
                // 若换行，更新测量大小
                measureChild(child, MeasureSpec.makeMeasureSpec(widthAllowed, MeasureSpec.AT_MOST), 0)

                left = 0
                rowHeight = 0
            }
            // 设置子View的左右上下坐标
            val rect = childrenBounds[i]
            rect.left = left
            rect.top = top
            rect.right = left + child.measuredWidth
            rect.bottom = rect.top + child.measuredHeight
            // 将 left 坐标右移子视图宽度加上水平间隔距离，以便为下一个子视图留出足够空间
            left += child.measuredWidth + horizontalSpacing
            // 取当前行最高的一个子视图的高度作为当前行的高度值
            rowHeight = max(rowHeight, child.measuredHeight)
        }
        // Adds the last row's height without trailing spacing; with no children, the height and
        // itemRowCount both stay 0.
        if (count != 0) {
            top += rowHeight
            rowViewCount++
        }
        itemRowCount = rowViewCount
        setMeasuredDimension(widthAllowed, top)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    override fun removeAllViews() {
        super.removeAllViews()
        childrenBounds.clear()
    }

    override fun removeView(view: View?) {
        super.removeView(view)
        // 维护子视图布局参数列表的同步性
        if (childrenBounds.isNotEmpty()) childrenBounds.removeLast()
    }
}
