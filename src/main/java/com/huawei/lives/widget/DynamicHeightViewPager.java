/*
 * A view pager whose height follows the currently selected page rather than a fixed size. Each
 * measure pass measures the child at the current item's index and resolves its height against the
 * parent's height spec. It records that height per page index and sets it as the pager height.
 * Once the page-change listener is installed, selecting a page sets the layout height to the
 * recorded height, or measures the page unconstrained when none is recorded yet.
 */
package com.huawei.lives.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.widget.emui.EmuiViewPager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

public class DynamicHeightViewPager extends EmuiViewPager {
    private static final String TAG = "DynamicHeightViewPager";

    @SuppressLint("UseSparseArrays")
    private final SparseArray<Integer> mChildrenViewHeightCache = new SparseArray<>();

    public DynamicHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public DynamicHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * EXACTLY returns the spec size; AT_MOST caps the child's height at it, so spec 500 with a 320
     * child gives 320 and with a 700 child gives 500; UNSPECIFIED returns the child's height; a
     * null child gives 0 unless the mode is exact.
     */
    private int measureHeight(int heightMeasureSpec, View view) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        }
        else {
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    public void onMeasure2(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure2(widthMeasureSpec, heightMeasureSpec);
        int index = getCurrentItem();
        Logger.debug(TAG, "onMeasure index " + index);
        // The current item index is used directly as the child index.
        View view = getChildAt(index);
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int measureHeight = measureHeight(heightMeasureSpec, view);
        Logger.debug(TAG, "onMeasure measureHeight " + measureHeight);
        // The cache entry is refreshed on every measure pass, so onPageSelected sees the latest
        // height for pages already measured.
        mChildrenViewHeightCache.put(index, measureHeight);
        setMeasuredDimension(getMeasuredWidth(), measureHeight);
    }

    public void setScaleHeight(int height) {
        // Without existing params, full-width LinearLayout params are created so the given height
        // still applies.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        else {
            params.height = height;
        }
        setLayoutParams(params);
    }

    /**
     * Resizes the pager to the cached (or freshly measured) height of the selected page.
     */
    public void setDynamicHeightListener() {
        // Each call adds another listener, so calling it more than once repeats the resize for
        // every selection.
        addOnPageChangeListener(new HwViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int cacheHeight = Optional.ofNullable(mChildrenViewHeightCache.get(position)).orElse(0);
                if (cacheHeight <= 0) {
                    View childViewAtPosition = getChildAt(position);
                    if (childViewAtPosition != null) {
                        // A measure spec of 0 is UNSPECIFIED with size 0, so the page reports its
                        // natural height; if that is also 0, the pager height becomes 0.
                        childViewAtPosition.measure(0,0);
                        cacheHeight = childViewAtPosition.getMeasuredHeight();
                    }
                }
                // Setting layout params requests a new layout, and the following measure pass
                // overwrites the cache entry for the current item.
                setScaleHeight(cacheHeight);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
