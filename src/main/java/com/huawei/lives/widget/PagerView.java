/*
 * Page-swiping pager whose pages come from a subclass. setData copies the items and installs an
 * adapter whose page count is getPageItemCount (at least 1) and whose pages come from
 * pageInstantiateItem. When the height spec is not EXACTLY, onMeasure2 measures every child and
 * fixes the pager's height to the tallest one.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.widget.emui.EmuiViewPager;
import com.huawei.rspwidget.hwuikit.viewpager.HwRspPagerAdapter;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义页面view基类
 *
 */
public abstract class PagerView<U> extends EmuiViewPager {
    private static final String TAG = "PageView";

    /**
     * 单页
     */
    public static final int SINGLE_PAGE = 1;

    private final List<U> mData = new ArrayList<>();

    public PagerView(@NonNull Context context) {
        super(context);
    }

    public PagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure2(int widthSpec, int heightSpec) {
        // Under EXACTLY the given height is used as is; only UNSPECIFIED and AT_MOST lead to the
        // content-based height below.
        int measureHeightMode = MeasureSpec.getMode(heightSpec);
        // 非精确模式下, 以子view的最大高度作为高度
        if (measureHeightMode == MeasureSpec.UNSPECIFIED
            || measureHeightMode == MeasureSpec.AT_MOST) {
            // 先按通用流程测量一次
            super.onMeasure2(widthSpec, heightSpec);
            int maxHeight = 0;
            // 计算出 最大值作为pageView高
            for (int i = 0; i < getChildCount(); ++i) {
                View child = getChildAt(i);
                // Each child is remeasured with no height limit to get its natural height; for
                // children of 120, 200 and 150 px the pager becomes exactly 200 px.
                child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int measuredHeight = child.getMeasuredHeight();
                if (measuredHeight > maxHeight) {
                    maxHeight = measuredHeight;
                }
                Log.d(TAG, "onMeasure() child:" + child + " height: " + maxHeight);
            }
            // With no children maxHeight stays 0, so the pager is measured 0 px tall.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure2(widthSpec, heightSpec);
    }

    /**
     * 渲染具体数据对应的子类adapter
     *
     * @param list      数据
     * @param itemType  item的视图类型，仅用于日志
     * @param blockType 区块类型，仅用于日志
     */
    public void setData(List<U> list, int itemType, int blockType) {
        Logger.info(TAG, "itemType:" + itemType + " ,blockType:" + blockType);
        mData.clear();
        // Copies the caller's list; the new adapter reads its count from getPageItemCount, which
        // subclasses may override.
        mData.addAll(list);
        HwRspPagerAdapter adapter = new HwRspPagerAdapter() {
            @Override
            public int getCount() {
                return PagerView.this.getPageItemCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are matched by identity, so the object from pageInstantiateItem must be
                // the very View added to the container.
                return view == object;
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                super.instantiateItem(container, position);
                return pageInstantiateItem(container, position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only a View can be removed from the container; any other object is left as it
                // is.
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }

        };
        setAdapter(adapter);
    }

    /**
     * Must add the page view to root and return that same view, because isViewFromObject compares
     * by identity and destroyItem removes only Views.
     */
    public abstract Object pageInstantiateItem(ViewGroup root, int position);

    /**
     * 回收，解除adapter
     */
    public void recycle() {
        setAdapter(null);
    }

    /**
     * 获取数据实际数量（无数据时返回1)
     *
     * @return 数据实际数量（无数据时返回1)
     */
    public int getPageItemCount() {
        return getPageCount();
    }

    /**
     * page数量
     *
     * @return page数量
     */
    public int getPageCount() {
        // Returns SINGLE_PAGE when there is no data, so the pager still shows one page.
        return ArrayUtils.isNullOrEmpty(mData) ? SINGLE_PAGE : mData.size();
    }

    public List<U> getData() {
        return mData;
    }

}
