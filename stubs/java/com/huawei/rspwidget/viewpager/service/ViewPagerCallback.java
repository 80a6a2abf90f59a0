package com.huawei.rspwidget.viewpager.service;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.huawei.rspwidget.viewpager.config.AdjustConfig;

/**
 * Stand-in for the responsive ViewPager library's view callback (not served by any registry): what
 * ViewPagerHelper and the adjust policies read from and do to the pager view. HwRspViewPager
 * implements it over its own (also protected) members.
 */
public interface ViewPagerCallback {
    void saveAttributeData(Context context, int[] attrs, AttributeSet set, TypedArray array, int defStyleAttr,
        int defStyleRes);

    AdjustConfig getConfig();

    Context getContext();

    ViewParent getParent();

    int getChildCount();

    View getChildAt(int index);

    int getItemCount();

    int getMeasuredWidth();

    int getMeasuredHeight();

    int getMeasuredWidthAndState();

    int getMeasuredHeightAndState();

    void setMeasuredSize(int width, int height);

    void onMeasure2(int widthMeasureSpec, int heightMeasureSpec);

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    void setPadding(int left, int top, int right, int bottom);

    int getSavedPaddingLeft();

    int getSavedPaddingRight();

    int getPageMargin();

    void setPageMargin(int margin);

    int getOffscreenPageLimit();

    void setOffscreenPageLimit(int limit);

    boolean getClipToPadding();

    void setClipToPadding(boolean clipToPadding);
}
