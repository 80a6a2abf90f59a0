/*
 * ViewPager whose measuring, attribute parsing and page-width scaling are done by ViewPagerHelper.
 * The helper reaches back into the view only through the callback, which forwards each call to
 * this pager, including the protected measured-size setter and ViewPager's own measure. onMeasure
 * hands control to the helper, and ViewPager's measure is reachable again only through onMeasure2.
 * Field initializers run in order, so the callback exists before the helper is built, and both
 * exist before a constructor body parses attributes.
 */
package com.huawei.rspwidget.androidsupx.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.rspwidget.viewpager.ViewPagerHelper;
import com.huawei.rspwidget.viewpager.config.AdjustConfig;
import com.huawei.rspwidget.viewpager.service.ViewPagerCallback;

/**
 * 自定义HwRspViewPager
 */
public class HwRspViewPager extends ViewPager {
    /**
     * Anonymous callback bound to this pager; it must stay declared above helper, whose
     * initializer passes it in, or the helper would receive null.
     */
    private final ViewPagerCallback callback =
            new ViewPagerCallback() {
                @Override
                public void saveAttributeData(Context context, int[] attrs, AttributeSet set, TypedArray array,
                        int defStyleAttr, int defStyleRes) {
                    // saveAttributeDataForStyleable exists only from API 29 (Q), so older devices
                    // skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        HwRspViewPager.this.saveAttributeDataForStyleable(context, attrs, set, array, defStyleAttr,
                                defStyleRes);
                    }
                }

                @Override
                public void setPageMargin(int margin) {
                    HwRspViewPager.this.setPageMargin(margin);
                }

                @Override
                public void setMeasuredSize(int width, int height) {
                    // Goes through the static setMeasuredSize, which calls the protected
                    // setMeasuredDimension on this pager.
                    HwRspViewPager.setMeasuredSize(HwRspViewPager.this, width, height);
                }

                @Override
                public int getOffscreenPageLimit() {
                    return HwRspViewPager.this.getOffscreenPageLimit();
                }

                @Override
                public void setClipToPadding(boolean clipToPadding) {
                    HwRspViewPager.this.setClipToPadding(clipToPadding);
                }

                @Override
                public int getMeasuredHeightAndState() {
                    return HwRspViewPager.this.getMeasuredHeightAndState();
                }

                @Override
                public int getItemCount() {
                    PagerAdapter adapter = HwRspViewPager.this.getAdapter();
                    // Reports zero items while no adapter is set.
                    return adapter != null ? adapter.getCount() : 0;
                }

                @Override
                public View getChildAt(int index) {
                    return HwRspViewPager.this.getChildAt(index);
                }

                @Override
                public int getChildCount() {
                    return HwRspViewPager.this.getChildCount();
                }

                @Override
                public AdjustConfig getConfig() {
                    return HwRspViewPager.this.getConfig();
                }

                @Override
                public Context getContext() {
                    return HwRspViewPager.this.getContext();
                }

                @Override
                public int getMeasuredHeight() {
                    return HwRspViewPager.this.getMeasuredHeight();
                }

                @Override
                public int getMeasuredWidth() {
                    return HwRspViewPager.this.getMeasuredWidth();
                }

                @Override
                public int getPaddingBottom() {
                    return HwRspViewPager.this.getPaddingBottom();
                }

                @Override
                public int getPaddingLeft() {
                    return HwRspViewPager.this.getPaddingLeft();
                }

                @Override
                public int getPaddingRight() {
                    return HwRspViewPager.this.getPaddingRight();
                }

                @Override
                public int getPaddingTop() {
                    return HwRspViewPager.this.getPaddingTop();
                }

                @Override
                public ViewParent getParent() {
                    return HwRspViewPager.this.getParent();
                }

                @Override
                public int getMeasuredWidthAndState() {
                    return HwRspViewPager.this.getMeasuredWidthAndState();
                }

                @Override
                public void setPadding(int left, int top, int right, int bottom) {
                    HwRspViewPager.this.setPadding(left, top, right, bottom);
                }

                @Override
                public int getSavedPaddingRight() {
                    // The saved paddings live in the helper itself, so the helper gets them back
                    // through this callback.
                    return HwRspViewPager.getHelper(HwRspViewPager.this).getSavedPaddingRight();
                }

                @Override
                public void setOffscreenPageLimit(int limit) {
                    HwRspViewPager.this.setOffscreenPageLimit(limit);
                }

                @Override
                public int getPageMargin() {
                    return HwRspViewPager.this.getPageMargin();
                }

                @Override
                public int getSavedPaddingLeft() {
                    return HwRspViewPager.getHelper(HwRspViewPager.this).getSavedPaddingLeft();
                }

                @Override
                public boolean getClipToPadding() {
                    return HwRspViewPager.this.getClipToPadding();
                }

                @Override
                public void onMeasure2(int widthMeasureSpec, int heightMeasureSpec) {
                    // Routes to onMeasure2 rather than onMeasure, which would call back into the
                    // helper.
                    HwRspViewPager.this.onMeasure2(widthMeasureSpec, heightMeasureSpec);
                }
            };
    /**
     * Built during field initialization, before either constructor body runs.
     */
    private final ViewPagerHelper helper = new ViewPagerHelper(callback);

    public HwRspViewPager(@NonNull Context context) {
        // Passes null attributes, which reach parseAttrs with zero default style and resource.
        this(context, null);
    }

    public static void setMeasuredSize(HwRspViewPager viewpager, int width, int height) {
        // Public static so the callback can set the measured size; setMeasuredDimension itself is
        // protected.
        viewpager.setMeasuredDimension(width, height);
    }

    public HwRspViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passes 0 for both default style arguments.
        helper.parseAttrs(context, attrs, 0, 0);
    }

    public static ViewPagerHelper getHelper(HwRspViewPager viewPager) {
        // Gives the callback access to the helper's saved paddings.
        return viewPager.helper;
    }

    /**
     * @param origin originWidth
     * @return 调整后的宽度
     */
    public float adjustPageWidth(float origin) {
        // Called by HwRspPagerAdapter.getPageWidth with PagerAdapter's default width for each
        // position.
        return helper.adjustPageWidth(origin);
    }

    /**
     * 获取配置
     *
     * @return config
     */
    public AdjustConfig getConfig() {
        // Forwarded to the helper; the callback's getConfig also lands here.
        return helper.getConfig();
    }

    /**
     * 处理需要
     *
     * @return 是否需要调整
     */
    public boolean needAdjust() {
        // The decision is made entirely by the helper.
        return helper.needAdjust();
    }

    /**
     * @param widthMeasureSpec width
     * @param heightMeasureSpec height
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Final, so every measure of this pager goes to the helper.
        helper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 纯参数的调用，用于callback
     *
     * @param widthMeasureSpec width
     * @param heightMeasureSpec height
     */
    @SuppressLint("WrongCall")
    public void onMeasure2(int widthMeasureSpec, int heightMeasureSpec) {
        // Calls ViewPager.onMeasure directly; WrongCall is suppressed because lint flags direct
        // onMeasure calls, and calling this.onMeasure here would loop back into the helper.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
