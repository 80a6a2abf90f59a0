/*
 * A horizontally scrolling tab bar for a ViewPager that hosts one ViewPagerTabStrip. setViewPager
 * builds a clickable tab for each adapter page, inserts a separator after the first and selects
 * page 0. The OnPageChangeListener methods then move the strip's indicator while the pager
 * scrolls, and mark and center the selected tab. setViewPager does not register this object on the
 * pager, so page callbacks arrive only if it is added as a listener. In right-to-left layouts
 * positions are mirrored before use.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.lives.R;

import yedemo.Logger;

public class ViewPagerTabs extends HorizontalScrollView
        implements ViewPager.OnPageChangeListener {
    private static final int[] ATTRS = new int[] { android.R.attr.textSize, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textAllCaps };

    ViewPager viewPager;

    final int textStyle;

    ColorStateList textColor = null;

    /**
     * Tab index of the selected tab, -1 until setViewPager builds tabs. Child lookups convert it
     * to a strip child index by skipping the separator at child 1.
     */
    int selectedPosition = -1;

    int tabPadding; 

    public ViewPagerTabStrip tabStrip; 

    public ViewPagerTabs(Context context) {
        this(context, null);
    }

    public ViewPagerTabs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerTabs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the strip to at least the scroller's width, so the weighted tabs
        // share that width.
        setFillViewport(true);
        // 10 dp of horizontal padding per tab, converted to pixels.
        tabPadding = (int) (10 * getResources().getDisplayMetrics().density);
        final TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // Index 1 of ATTRS is textStyle. It is 0 when the attribute is absent, which leaves the
        // typeface unchanged below.
        textStyle = a.getInt(1, 0);
        try {
            textColor = getResources().getColorStateList(R.color.isw_hw_hp_tabcolor);
        } catch (Resources.NotFoundException e) {
            Logger.e("ViewPagerTabs", "Catch NotFoundException");
        }
        tabStrip = new ViewPagerTabStrip(context);
        this.addView(tabStrip, new FrameLayout.LayoutParams(WRAP_CONTENT,
                MATCH_PARENT)); 

        a.recycle();

    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        super.setBackgroundColor(color);
        // The strip has its own background, so it is given the same color to match.
        tabStrip.setBackgroundColor(color);
    }

    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        tabStrip.setAlpha(alpha);
    }

    public void setSelectTextColor(int color, float ratio) {
        if (tabStrip != null) {
            tabStrip.setSelectTextColor(color, ratio);
        }
    }

    public void setScrollUnderlineColor(int color) {
        tabStrip.setScrollUnderlineColor(color);
    }

    public void setDefaultUnderlineColor(int color) {
        tabStrip.setDefaultUnderlineColor(color);
    }


    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager must already have an adapter, because its page count and titles are read here.
        final PagerAdapter adapter = this.viewPager.getAdapter();
        tabStrip.removeAllViews();

        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final CharSequence title = adapter.getPageTitle(i);

            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;

            LinearLayout linearLayout = new LinearLayout(getContext());
            TextView textView = new TextView(getContext());
            textView.setText(title);
            textView.setTextColor(textColor);
            linearLayout.setBackgroundResource(R.color.transparent);
            linearLayout.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.color.transparent);
            textView.setGravity(Gravity.CENTER);
            linearLayout.setOnClickListener(new OnClickListener() { // setCurrrentPage
                @Override
                public void onClick(View v) {
                    int position2 = position;
                    // In right-to-left layouts the index is mirrored over the tabs, leaving out
                    // the separator, as onPageSelected does. With 3 tabs, tab 0 maps to 2.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        position2 = tabStrip.tabViews.size() - 1 - position;
                    }
                    ViewPagerTabs.this.viewPager.setCurrentItem(position2); 
                }
            });
            if (this.textStyle > 0) {
                textView.setTypeface(textView.getTypeface(), this.textStyle);
            }
            textView.setTextSize(18);
            linearLayout.setPadding(tabPadding, 0, tabPadding, 0);
            linearLayout.addView(textView, new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
            // add Tab
            this.tabStrip.addView(linearLayout, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1.0f));
            // tabViews follows the tab order without the separator; RTL mirroring and red-dot
            // lookups depend on that.
            this.tabStrip.tabViews.add(textView);

            // separator after the first tab
            if (i == 0) {
                View view = new View(getContext());
                // The separator is 1 px wide and 75 px tall, centered vertically.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, 75);
                params.gravity = Gravity.CENTER_VERTICAL;
                view.setBackgroundColor(Color.parseColor("#00000000"));
                this.tabStrip.addView(view, params);
            }

            if (i == 0) {
                selectedPosition = 0;
                textView.setSelected(true);
            }
        }
        if (count > 0) {
            // Runs the selection logic once so the first tab is marked and scrolled into place.
            onPageSelected(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int position2 = position;
        // Mirrors across the strip's child count, which includes the separator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            position2 = tabStrip.getChildCount() - 1 - position;
        }
        final int tabCount = tabStrip.getChildCount();

        // Positions outside the strip's children are ignored.
        if ((tabCount == 0) || (position2 < 0) || (position2 >= tabCount)) {
            return;
        }

        tabStrip.position = position2;
        tabStrip.positionOffset = positionOffset;

        // Recolors the paints for position 1 before the redraw requested next.
        tabStrip.setUnderLineColor(position2);

        tabStrip.invalidate();

    }

    public void setRedPoint(int tabIndex, boolean isShow) {
        tabStrip.setRedPoint(tabIndex, isShow);
    }

    @Override
    public void onPageSelected(int position) {
        int position2 = position;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            position2 = tabStrip.tabViews.size() - 1 - position;
        }

        if (selectedPosition >= 0) {
            // Clears the old tab: tab 0 is child 0 and tab i > 0 is child i + 1.
            tabStrip.getChildAt(selectedPosition > 0 ? selectedPosition + 1 : selectedPosition).setSelected(false);
        }

        final View selectedTabView = position2 > 0 ? tabStrip.getChildAt(position2 + 1)
                : tabStrip.getChildAt(position2);
        // When the new tab is the first, child selectedPosition + 1 is also cleared; on the first
        // call from setViewPager, with selectedPosition 0, that child is the separator.
        if (position2 <= 0) { 

            tabStrip.getChildAt(selectedPosition + 1).setSelected(false);
        }
        selectedTabView.setSelected(true);
        // center the selected tab
        final int scrollPos = selectedTabView.getLeft()
                - (getWidth() - selectedTabView.getWidth()) / 2;
        // The scroll target puts the tab's center at the scroller's center. With tab left 400, tab
        // width 200 and scroller width 1000 it is 400 - 400 = 0.
        smoothScrollTo(scrollPos, 0);
        // Stored as the mirrored tab index so the next call clears the matching child.
        selectedPosition = position2;

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
