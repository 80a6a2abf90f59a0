/*
 * Base for ViewPager-style widgets that hold a data list and hand page creation to subclasses
 * through pageInstantiateItem. setData copies the list and, when it is long enough, pads it with
 * the last item at the front and the first at the end. It then installs an adapter whose count
 * comes from getPageItemCount and whose destroyed pages are removed from the container. onMeasure2
 * sizes a pager with a non-exact height to its tallest child.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.rspwidget.androidsupx.viewpager.HwRspPagerAdapter;
import com.huawei.rspwidget.androidsupx.viewpager.HwRspViewPager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个PagerView是基于EMUI支持接口的ViewPager.
 *
 * @param <U> 数据结构类型
 */
public abstract class SYPagerView<U> extends HwRspViewPager {
    /**
     * 日志标志
     */
    private static final String TAG = "PageView";

    /**
     * 需要调整时，数据条数超过该值才在首尾扩展数据。
     */
    private static final int EXPAND_AD_NUM = 2;

    /**
     * 单页的Banner
     */
    public static final int SINGLE_PAGE = 1;

    /**
     * 数据保存List，为了更新刷新数据。
     */
    private final List<U> mData = new ArrayList<>();

    /**
     * 构造器支持
     *
     * @param context 上下文
     */
    public SYPagerView(@NonNull Context context) {
        super(context);
    }

    /**
     * 构造器支持
     *
     * @param context 上下文
     * @param attrs 属性集
     */
    public SYPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 高度不确定时，以子视图的最大高度作为自身高度
     *
     * @param widthMeasureSpec 父视图的宽度的限制
     * @param heightMeasureSpec 父视图的高度的限制
     */
    @Override
    public void onMeasure2(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only an AT_MOST or UNSPECIFIED height is computed here; an EXACTLY height goes straight
        // to the single final measure.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure2(widthMeasureSpec, heightMeasureSpec);

            int availableMaxHeight = 0;
            // 找到子视图中的最大高度
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                // Each child is measured with unbounded height to find its natural height.
                // Children of 180 and 240 px make the pager exactly 240 px, and no children gives
                // a height of 0.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int vHeight = view.getMeasuredHeight();
                if (vHeight > availableMaxHeight) {
                    availableMaxHeight = vHeight;
                }
                Log.d(TAG, "onMeasure child:" + view + " height: " + availableMaxHeight);
            }
            // 以最大高度作为确定的高度再次测量
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(availableMaxHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure2(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置数据
     *
     * @param dataList 数据
     * @param pageViewId 条目类型
     * @param pageResId 区块类型
     */
    public void setData(List<U> dataList, int pageViewId, int pageResId) {
        Logger.info(TAG, "itemType:" + pageViewId + " ,blockType:" + pageResId);
        // Null or empty input returns before clearing, so the previous data and adapter stay in
        // place.
        if (ArrayUtils.isNullOrEmpty(dataList)) {
            Logger.error(TAG, "setData data size is null.");
            return;
        }
        mData.clear();
        mData.addAll(dataList);
        // Copy first and last item to support multiple page display style.
        if (ArrayUtils.sizeOrZero(mData) > (needAdjust() ? (EXPAND_AD_NUM) : SINGLE_PAGE)) {
            mData.add(0, dataList.get(ArrayUtils.sizeOrZero(dataList) - 1));
            mData.add(dataList.get(0));
        }
        setAdapter(new HwRspPagerAdapter() {
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // This is an identity check, so pageInstantiateItem must return the page View
                // itself for pages to be matched. destroyItem removes only View objects.
                return view == object;
            }

            @Override
            public int getCount() {
                return getPageItemCount();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                super.instantiateItem(container, position);
                return pageInstantiateItem(container, position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }
        });
    }

    /**
     * 页面内容的子类实现方法。
     *
     * @param container 容器
     * @param position 绑定的位置
     */
    public abstract Object pageInstantiateItem(ViewGroup container, int position);

    /**
     * 回收内存释放占用容器的内存
     */
    public void recycle() {
        // Detaches the adapter but keeps the data list.
        setAdapter(null);
    }

    /**
     * 多页轮播的时候缓存填充新数据。
     *
     * @return List列表。
     */
    public List<U> getData() {
        // Returns the live internal list, padding copies included, not a copy.
        return mData;
    }

    public int getPageCount() {
        // An empty list still reports one page; otherwise the count is the padded size.
        return ArrayUtils.isNullOrEmpty(mData) ? SINGLE_PAGE : mData.size();
    }

    public int getPageItemCount() {
        // Separate hook for the adapter's count, which equals getPageCount here.
        return getPageCount();
    }
}
