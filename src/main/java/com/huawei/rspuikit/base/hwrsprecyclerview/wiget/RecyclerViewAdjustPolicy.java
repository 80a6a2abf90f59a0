/*
 * Holds the values the RSP layout adjustment works from: span count, item gap, gap type, first-row
 * top and item bottom, where -1 means unset, plus flags for whether adjustment is enabled and
 * whether a fallback layout is attached. readAttributes fills them from XML, the setters change
 * them later, and subclasses read them through the getters while adjusting the view. isRspEnabled
 * feeds the gate in ViewAdjustPolicy.applyPolicy. itemRects keeps one offset rectangle per item
 * view type.
 */
package com.huawei.rspuikit.base.hwrsprecyclerview.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import com.huawei.rspuikit.hwrspcommonability.base.ViewAdjustPolicy;
import com.huawei.rspuikit.hwrspcommonability.base.WindowState;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class RecyclerViewAdjustPolicy extends ViewAdjustPolicy {

    /**
     * 列数
     */
    public int spanCount = -1;
    /**
     * recyclerView每个Item的宽度。
     */
    public int itemViewWidth = -1;
    /**
     * 每行之间itemView的间距
     */
    public int itemGap = -1;
    /**
     * recyclerView中的Item间隔位置（0：居中，1：两边）。
     */
    public int gapType = 0;
    /**
     * 首行itemView的顶部间隔
     */
    public int firstRowTop = -1;
    /**
     * itemView的底部间隔
     */
    public int itemBottom = -1;
    /**
     * 按Item类型存储的原始偏移
     */
    public Map<Integer, Rect> itemRects = new HashMap<>();

    /**
     * Stays false until set from the expandStateEnableRsp attribute or setRspEnabled; until then
     * applyPolicy does nothing.
     */
    public boolean rspEnabled;
    /**
     * Read by HwRspRecyclerView.getLayoutManager to decide whether to return the stored manager
     * instead of the attached one.
     */
    public boolean usingFallbackLayout;
    /**
     * 读取我们自定定义属性的起始方法
     */
    public void readAttributes(Context context, AttributeSet attrs, int[] styleable) {
        // The TypedArray must be recycled after use, which the finally block does even if a read
        // throws.
        TypedArray typedAttribute = context.getTheme().obtainStyledAttributes(attrs, styleable, 0, 0);
        try {
            // Each value falls back to -1 when its attribute is missing, so an absent attribute
            // reads as unset.
            spanCount = typedAttribute.getInt(R.styleable.HwRspRecyclerView_expandStateSpanCount, -1);
            itemGap = typedAttribute.getDimensionPixelSize(R.styleable.HwRspRecyclerView_expandStateItemGap, -1);
            firstRowTop = typedAttribute.getDimensionPixelSize(
                    R.styleable.HwRspRecyclerView_expandStateFirstRowTop, -1);
            itemBottom = typedAttribute.getDimensionPixelSize(R.styleable.HwRspRecyclerView_expandStateItemBottom, -1);
            rspEnabled = typedAttribute.getBoolean(R.styleable.HwRspRecyclerView_expandStateEnableRsp, false);
            // An absent gap type reads as -1, replacing the field's initial 0; both take the
            // centred branch in the decoration, which checks only for 1.
            gapType = typedAttribute.getInt(R.styleable.HwRspRecyclerView_expandStateGapType, -1);
            Log.d("HwRspRecyclerView", String.format(Locale.ROOT,
                "解析设置属性：列数mSpanCount:%d;列宽mItemViewWidth:%d;列间距mItemTGap:%d;gapType:%d;mFirstRowTop:%d;mItemBottom:%d;",
                spanCount, itemViewWidth, itemGap, gapType, firstRowTop, itemBottom));
        } finally {
            typedAttribute.recycle();
        }
    }
    /**
     * 覆写isRspEnabled方法
     * @return 是否启用Rsp框架
     */
    @Override
    public boolean isRspEnabled() {
        return rspEnabled;
    }
    /**
     * 存储项目类型对应的偏移。
     * @param viewType 项目的类型
     * @param rect 项目的偏移
     */
    public void putItemRect(Integer viewType, Rect rect) {
        // Keyed by view type, so a later rectangle for the same type replaces the earlier one.
        itemRects.put(viewType, rect);
    }
    /**
     * 获取首行顶部间距
     *
     * @return 首行顶部间距
     */
    public int getFirstRowTop() {
        return firstRowTop;
    }

    /**
     * 获取间隔类型
     *
     * @return 间隔类型
     */
    public int getGapType() {
        return gapType;
    }

    /**
     * 获取底部间距
     *
     * @return 底部间距
     */
    public int getItemBottom() {
        return itemBottom;
    }

    /**
     * 获取项目间距
     *
     * @return 项目间距
     */
    public int getItemGap() {
        return itemGap;
    }

    /**
     * 获取横向列数
     *
     * @return 横向列数
     */
    public int getSpanCount() {
        return spanCount;
    }

    /**
     * 判断折叠屏折叠状态
     *
     * @param context 上下文
     * @return true表示折叠状态，false表示展开状态
     */
    public boolean isFolded(Context context) {
        // Delegates to WindowState's real-display size check, which also reports a null context as
        // folded.
        return WindowState.getFoldState(context) == WindowState.FoldState.FOLD;
    }

    /**
     * 判断是否使用了后备布局
     */
    public boolean isUsingFallbackLayout() {
        return usingFallbackLayout;
    }

    /**
     * 设置首行顶部间距
     *
     * @param value 首行顶部间距
     */
    public void setFirstRowTop(int value) {
        firstRowTop = value;
    }
    /**
     * 设置间隔类型
     *
     * @param gapType 间隔类型
     */
    public void setGapType(int gapType) {
        this.gapType = gapType;
    }

    /**
     * 设置底部间距
     *
     * @param value 底部间距
     */
    public void setItemBottom(int value) {
        itemBottom = value;
    }

    public class RspFormular {

    }

    /**
     * 设置是否启用RSP能力
     */
    public void setRspEnabled(boolean enable) {
        rspEnabled = enable;
    }

    /**
     * 设置项目间距
     *
     * @param value 项目间距
     */
    public void setItemGap(int value) {
        itemGap = value;
    }

    /**
     * 设置是否使用后备布局
     */
    public void setUsingFallbackLayout(boolean usingFallbackLayout) {
        this.usingFallbackLayout = usingFallbackLayout;
    }

    /**
     * 设置横向列数
     *
     * @param value 横向列数
     */
    public void setSpanCount(int value) {
        spanCount = value;
    }
}
