/*
 * Builds a vertical list of tap-to-select rows inside a scroll view. Each Tab owns a FrameLayout
 * row that is appended to one LinearLayout strip, and its pos equals its index in both the tab
 * list and the strip. Every selection, whether from a row click, Tab.select or a caller, goes
 * through selectTab. That method updates selectedTab and the rows' selected state, notifies the
 * listeners and scrolls the row toward the middle. dispatchDraw then paints the indicator over the
 * selected row, and onMeasure caps row heights with a second measure pass.
 */
package com.huawei.lives.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical tab strip (the category page's left column): one row per tab, each showing the tab's custom
 * view, the selected row marked by the indicator drawable at its start (gravity 0) or end (gravity 2).
 * Tapping a row selects its tab and tells the listeners, as the material TabLayout does.
 */
public class HiLiveTabLayout extends ScrollView {
    /**
     * Indicator at the row's end edge; any other gravity puts it at the start edge.
     */
    public static final int INDICATOR_GRAVITY_END = 2;

    /**
     * The scroll view's single child; rows are added in tab order, so child index and Tab.pos
     * agree.
     */
    private final LinearLayout tabStrip;

    /**
     * Kept in step with tabStrip: addTab appends to both, and removeAllTabs clears both, so no
     * renumbering of pos is ever needed.
     */
    private final List<Tab> tabs = new ArrayList<>();

    /**
     * Holds no null and no duplicate, as addOnTabSelectedListener filters both.
     */
    private final List<OnTabSelectedListener<Tab>> listeners = new ArrayList<>();

    /**
     * Null when nothing is selected; Tab.isSelected and dispatchDraw both read it.
     */
    private Tab selectedTab;

    private Drawable indicator;

    private int indicatorColor;

    /**
     * Needed because every int, 0 included, is a valid color, so indicatorColor alone cannot tell
     * whether a color was set.
     */
    private boolean hasIndicatorColor;

    /**
     * Defaults to 0, which puts the indicator at the start edge.
     */
    private int indicatorGravity;

    private int tabMinPaddingHeight;

    /**
     * A value of 0 or less means no cap; onMeasure checks for a value above 0.
     */
    private int tabMaxPaddingHeight;

    private boolean fullWidthOfTabIndicator = true;

    private boolean labelInline;

    private int tabMode;

    private int tabRippleColorResource;

    private boolean rippleUnbounded;

    public HiLiveTabLayout(Context context) {
        this(context, null);
    }

    public HiLiveTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HiLiveTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the strip to at least the scroll view's height when the rows are
        // shorter.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        // Only the first tab added to an empty layout is selected automatically; later tabs are
        // added unselected.
        addTab(tab, tabs.isEmpty());
    }

    /**
     * Adds the tab at the end, selecting it when asked.
     */
    public void addTab(Tab tab, boolean setSelected) {
        // Set before the append, so pos equals the tab's index in tabs and in the strip.
        tab.pos = tabs.size();
        tabs.add(tab);
        tabStrip.addView(tab.rowView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
        applyRowPadding(tab.rowView);
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        // Clears the selection silently: no onTabUnselected is sent for the tab that was selected.
        tabs.clear();
        tabStrip.removeAllViews();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        // Out-of-range indexes give null instead of throwing; the mediator relies on this.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selectedTab == null ? -1 : selectedTab.pos;
    }

    /**
     * Selects the tab: the previous one is unselected, the listeners are told (reselected when it was
     * selected already), and the row is scrolled into view.
     */
    public void selectTab(Tab tab) {
        Tab previous = selectedTab;
        // Selecting the selected tab again sends only onTabReselected; selectTab(null) with
        // nothing selected does nothing.
        if (previous == tab) {
            if (tab != null) {
                // Iterates over a copy, so a listener may add or remove listeners inside its
                // callback without a ConcurrentModificationException.
                for (OnTabSelectedListener<Tab> listener : new ArrayList<>(listeners)) {
                    listener.onTabReselected(tab);
                }
            }
            return;
        }
        // Updated before any callback, so listeners calling getSelectedTabPosition or isSelected
        // already see the new tab.
        selectedTab = tab;
        if (previous != null) {
            // Listeners are told of the unselect before the select.
            previous.rowView.setSelected(false);
            for (OnTabSelectedListener<Tab> listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(previous);
            }
        }
        if (tab != null) {
            tab.rowView.setSelected(true);
            for (OnTabSelectedListener<Tab> listener : new ArrayList<>(listeners)) {
                listener.onTabSelected(tab);
            }
            final View row = tab.rowView;
            // Posted so the row has been laid out and its top and height are known. Example: a
            // viewport of 800, a row 100 tall and a top of 1000 scroll to 1000 - 350 = 650; with a
            // top of 100, the result is -250, clamped to 0.
            post(() -> smoothScrollTo(0, Math.max(0, row.getTop() - (getHeight() - row.getHeight()) / 2)));
        }
        // Redraws so the indicator moves to the new row.
        invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener<Tab> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener<Tab> listener) {
        listeners.remove(listener);
    }

    public void setSelectedTabIndicator(Drawable drawable) {
        // Mutating first keeps the tint applied here off other drawables sharing the same state;
        // null removes the indicator.
        indicator = drawable == null ? null : DrawableCompat.wrap(drawable.mutate());
        // Re-applies any stored color, so the color and the drawable may be set in either order.
        applyIndicatorColor();
        invalidate();
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorColor = color;
        hasIndicatorColor = true;
        applyIndicatorColor();
        invalidate();
    }

    public void setSelectedTabIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        invalidate();
    }

    /**
     * Rows are at most this tall (their content decides below it).
     */
    public void setTabMaxPaddingHeight(int height) {
        // The cap itself is applied in onMeasure; this loop re-applies the minimum height to every
        // row.
        tabMaxPaddingHeight = height;
        for (Tab tab : tabs) {
            applyRowPadding(tab.rowView);
        }
    }

    /**
     * Rows are at least this tall.
     */
    public void setTabMinPaddingHeight(int height) {
        tabMinPaddingHeight = height;
        for (Tab tab : tabs) {
            applyRowPadding(tab.rowView);
        }
    }

    public void setFullWidthOfTabIndicator(boolean fullWidth) {
        fullWidthOfTabIndicator = fullWidth;
    }

    public void setLabelInline(boolean inline) {
        labelInline = inline;
    }

    public void setTabMode(int mode) {
        tabMode = mode;
    }

    public void setTabRippleColorResource(int colorResId) {
        tabRippleColorResource = colorResId;
    }

    public void setRippleUnbounded(boolean unbounded) {
        rippleUnbounded = unbounded;
    }

    private void applyIndicatorColor() {
        // No tint is applied until a color has been set.
        if (indicator != null && hasIndicatorColor) {
            DrawableCompat.setTint(indicator, indicatorColor);
        }
    }

    private void applyRowPadding(FrameLayout row) {
        // A minimum only: rows whose content is taller grow past it.
        row.setMinimumHeight(tabMinPaddingHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (tabMaxPaddingHeight > 0) {
            for (Tab tab : tabs) {
                // Resets earlier caps, so the first pass measures each row's natural height.
                tab.rowView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (tabMaxPaddingHeight <= 0) {
            return;
        }
        boolean changed = false;
        for (Tab tab : tabs) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.rowView.getLayoutParams();
            // Example with a cap of 120: a row measuring 150 gets a fixed height of 120, and a row
            // measuring 80 stays WRAP_CONTENT.
            int wanted = tab.rowView.getMeasuredHeight() > tabMaxPaddingHeight ? tabMaxPaddingHeight
                : LinearLayout.LayoutParams.WRAP_CONTENT;
            if (params.height != wanted) {
                params.height = wanted;
                changed = true;
            }
        }
        // The second pass runs only when some row height was changed, so a steady layout measures
        // once.
        if (changed) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the indicator lies on top of the selected row.
        super.dispatchDraw(canvas);
        if (indicator == null || selectedTab == null) {
            return;
        }
        View row = selectedTab.rowView;
        // Falls back to 4 px when the drawable has no intrinsic width, as a ColorDrawable reports
        // -1.
        int width = indicator.getIntrinsicWidth() > 0 ? indicator.getIntrinsicWidth() : 4;
        // Gravity 2 puts the bar flush with the row's right edge; any other value puts it flush
        // with the row's left edge.
        int left = indicatorGravity == INDICATOR_GRAVITY_END ? row.getRight() - width : row.getLeft();
        indicator.setBounds(left, row.getTop(), left + width, row.getBottom());
        indicator.draw(canvas);
    }

    /**
     * One tab: its row and the custom view shown in it.
     */
    public static class Tab {
        private final HiLiveTabLayout parent;

        private final FrameLayout rowView;

        private View customView;

        /**
         * Stays -1 until addTab gives the tab its index.
         */
        private int pos = -1;

        private Object tag;

        Tab(HiLiveTabLayout parent) {
            this.parent = parent;
            rowView = new FrameLayout(parent.getContext());
            // A tap on an already selected row therefore produces onTabReselected.
            rowView.setOnClickListener(v -> select());
        }

        public Tab setCustomView(View view) {
            // Replaces any previous custom view; null leaves the row empty.
            rowView.removeAllViews();
            customView = view;
            if (view != null) {
                // A view can have only one parent, and addView throws when the view is still
                // attached elsewhere.
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                rowView.addView(view);
            }
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public int getPos() {
            return pos;
        }

        public Object getTag() {
            return tag;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public boolean isSelected() {
            // Compared by identity with the layout's current selection.
            return parent.selectedTab == this;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    /**
     * Told when a tab is selected, unselected or selected again.
     *
     * @param <T> tab type
     */
    public interface OnTabSelectedListener<T extends Tab> {
        void onTabSelected(T tab);

        void onTabUnselected(T tab);

        void onTabReselected(T tab);
    }
}
