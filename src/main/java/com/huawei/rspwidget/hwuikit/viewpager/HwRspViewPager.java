/*
 * Responsive pager that hands measuring and attribute parsing to a ViewPagerHelper, which decides
 * whether the layout is adjusted. The anonymous callback exposes the pager's padding, measured
 * size, page margin, offscreen limit, clipping, adapter count, parent and config to the helper and
 * its policies, so they can read and change the pager from outside the class. onMeasure is final
 * and goes to helper.onMeasure. The helper saves or restores state, calls back into onMeasure2 to
 * run the real superclass measure, then lets the policy adjust the result. HwRspPagerAdapter calls
 * scalePageWidth to get each page's adjusted width.
 */
package com.huawei.rspwidget.hwuikit.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.rspwidget.viewpager.ViewPagerHelper;
import com.huawei.rspwidget.viewpager.config.AdjustConfig;
import com.huawei.rspwidget.viewpager.service.ViewPagerCallback;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

/**
 * HwRspViewPager
 */
public class HwRspViewPager extends HwViewPager {
    /**
     * Built in the constructor with the callback below. It owns the adjust config and the saved
     * pre-adjust state, and getHelper exposes it.
     */
    private final ViewPagerHelper helper;
    /**
     * Bridge given to the helper. Each method forwards to this pager's own methods, except the
     * saved paddings, which come from the helper's state. Field initializers run right after
     * super(), so this exists before the helper is created.
     */
    private final ViewPagerCallback callback = new ViewPagerCallback() {
        @Override
        public int getChildCount() {
            return HwRspViewPager.this.getChildCount();
        }

        @Override
        public View getChildAt(int index) {
            return HwRspViewPager.this.getChildAt(index);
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
        public int getPaddingBottom() {
            return HwRspViewPager.this.getPaddingBottom();
        }

        @Override
        public void setPadding(int left, int top, int right, int bottom) {
            HwRspViewPager.this.setPadding(left, top, right, bottom);
        }

        @Override
        public int getMeasuredWidth() {
            return HwRspViewPager.this.getMeasuredWidth();
        }

        @Override
        public int getMeasuredHeight() {
            return HwRspViewPager.this.getMeasuredHeight();
        }

        @Override
        public Context getContext() {
            return HwRspViewPager.this.getContext();
        }

        @Override
        public void setMeasuredSize(int widthSize, int heightSize) {
            // Lets the helper or a policy overwrite the measured size after the superclass measure
            // pass, going through the static applyMeasuredDimension.
            applyMeasuredDimension(HwRspViewPager.this, widthSize, heightSize);
        }

        @Override
        public int getMeasuredWidthAndState() {
            return HwRspViewPager.this.getMeasuredWidthAndState();
        }

        @Override
        public int getMeasuredHeightAndState() {
            return HwRspViewPager.this.getMeasuredHeightAndState();
        }

        @Override
        public AdjustConfig getConfig() {
            return HwRspViewPager.this.getConfig();
        }

        @Override
        public int getItemCount() {
            HwPagerAdapter adapter = HwRspViewPager.this.getAdapter();
            // With no adapter set, the item count is reported as zero.
            return adapter != null ? adapter.getCount() : 0;
        }

        @Override
        public int getOffscreenPageLimit() {
            return HwRspViewPager.this.getOffscreenPageLimit();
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
        public void setPageMargin(int margin) {
            HwRspViewPager.this.setPageMargin(margin);
        }

        @Override
        public boolean getClipToPadding() {
            return HwRspViewPager.this.getClipToPadding();
        }

        @Override
        public void setClipToPadding(boolean clipToPadding) {
            HwRspViewPager.this.setClipToPadding(clipToPadding);
        }

        @Override
        public void onMeasure2(int widthMeasureSpec, int heightMeasureSpec) {
            // The helper calls this between its prepare and adjust steps, so the real measure runs
            // inside the helper's sequence.
            HwRspViewPager.this.onMeasure2(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public int getSavedPaddingLeft() {
            // These are the paddings recorded when the helper last saved state before adjusting.
            // They stay available after the pager's padding has been changed.
            return helper.getSavedPaddingLeft();
        }

        @Override
        public int getSavedPaddingRight() {
            return helper.getSavedPaddingRight();
        }

        @Override
        public ViewParent getParent() {
            return HwRspViewPager.this.getParent();
        }

        @Override
        public void saveAttributeData(Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray,
                                      int defStyleAttr, int defStyleRes) {
            // View.saveAttributeDataForStyleable exists only from API 29, so on older releases
            // nothing is recorded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                HwRspViewPager.this.saveAttributeDataForStyleable(context, attrs, attributeSet,
                        typedArray, defStyleAttr, defStyleRes);
            }
        }
    };

    /**
     * Returns the helper of the given view pager.
     *
     * @param viewPager viewPager
     * @return helper
     */
    public static ViewPagerHelper getHelper(HwRspViewPager viewPager) {
        // Gives code outside the pager access to its helper, and so to its config and saved state.
        return viewPager.helper;
    }

    /**
     * Sets the measured dimension of the given view pager.
     *
     * @param viewPager viewPager
     * @param widthSize widthSize
     * @param heightSize heightSize
     */
    public static void applyMeasuredDimension(HwRspViewPager viewPager, int widthSize, int heightSize) {
        // Static route to the protected setMeasuredDimension, used by the callback's
        // setMeasuredSize.
        viewPager.setMeasuredDimension(widthSize, heightSize);
    }

    public HwRspViewPager(@NonNull Context context) {
        // A null attribute set makes the helper's parseAttrs return early, so the config keeps its
        // defaults.
        this(context, null);
    }

    public HwRspViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwRspViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        helper = new ViewPagerHelper(callback);
        // Layout attributes are read once, here. Later changes go through getConfig and the
        // config's setters.
        helper.parseAttrs(context, attrs, defStyle, 0);
    }

    /**
     * Scales the page width according to the adjust config.
     *
     * @param pageWidth pageWidth
     * @return page width after adjust.
     */
    public float scalePageWidth(float pageWidth) {
        // The helper returns the width unchanged when adjusting does not apply or no policy is
        // available.
        return helper.adjustPageWidth(pageWidth);
    }

    /**
     * Returns the adjust config.
     *
     * @return config
     */
    public AdjustConfig getConfig() {
        return helper.getConfig();
    }

    /**
     * Whether the view pager needs to be adjusted.
     *
     * @return boolean
     */
    public boolean needAdjust() {
        // This is re-evaluated on every call from the config flag and the current fold and window
        // state, so the answer can change at runtime.
        return helper.needAdjust();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Being final, subclasses cannot replace this routing. Every measure pass goes through the
        // helper's save or restore, real measure and adjust sequence.
        helper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Calling super.onMeasure from a method other than onMeasure trips the WrongCall lint check,
     * which is suppressed here.
     */
    @SuppressLint("WrongCall")
    public void onMeasure2(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
