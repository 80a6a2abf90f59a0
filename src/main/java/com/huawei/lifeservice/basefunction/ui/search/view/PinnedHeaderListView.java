/*
 * Keeps a section header view pinned over the top of a list and draws it after the list's own rows
 * so it stays on top. setPinnedHeader stores the view and requests layout. onMeasure sizes the
 * header into headerWidth and headerHeight. onLayout places it at the top and then calls
 * updatePinnedHeader for the first visible row. updatePinnedHeader asks the adapter, which
 * setAdapter casts to PinnedHeaderAdapter, whether the header is hidden, shown, or being pushed up
 * by the next section, and moves it to match. On foldable devices the header is shifted right by
 * the side margin minus the grid margin.
 */
package com.huawei.lifeservice.basefunction.ui.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.huawei.lives.widget.emui.EmuiHwListView;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;

public class PinnedHeaderListView extends EmuiHwListView {
    /**
     * Measured, laid out and drawn by this list itself; each of those steps is skipped while it is
     * null.
     */
    public View pinnedHeaderView;

    /**
     * Used as the right edge in layout. On foldable devices it includes the left offset, so the
     * laid-out width still equals the measured width.
     */
    public int headerWidth;

    public int headerHeight;

    /**
     * Cleared by state 0 and set by states 1 and 2 of updatePinnedHeader; dispatchDraw checks it
     * before drawing.
     */
    public boolean headerVisible = true;

    public PinnedHeaderAdapter pinnedAdapter = null;


    /**
     * Implemented by the list adapter. getPinnedHeaderState returns 0, 1 or 2 for a position, and
     * any other value leaves the header untouched. configurePinnedHeader fills the header for that
     * position, and this list always passes alpha 0.
     */
    public interface PinnedHeaderAdapter {
        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The rows are drawn first, so the header drawn after them covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (pinnedHeaderView != null && headerVisible) {
            drawChild(canvas, pinnedHeaderView, getDrawingTime());
        }
    }

    /**
     * updatePinnedHeader
     *
     * @param position [position]
     */
    public void updatePinnedHeader(int position) {
        if (pinnedHeaderView == null) {
            return;
        }

        // Needs setAdapter to have run first, because pinnedAdapter starts as null.
        int state = pinnedAdapter.getPinnedHeaderState(position);
        switch (state) {
            case 0: { // 不显示
                headerVisible = false;
                break;
            }
            case 1: { // 显示
                pinnedAdapter.configurePinnedHeader(pinnedHeaderView, position, 0);

                headerVisible = true;
                if (ScreenVariableUtil.isFoldableDevice()) {
                    pinnedHeaderView.layout(GridUtils.getSideMargin() - GridUtils.getGridMargin(), 0, headerWidth,
                            headerHeight);
                } else {
                    pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
                }

                break;
            }
            case 2: { // 被推上
                pinnedAdapter.configurePinnedHeader(pinnedHeaderView, position, 0);

                headerVisible = true;

                // The first visible row decides how far the header is pushed; with no children the
                // header keeps its current place.
                View firstView = getChildAt(0);
                if (firstView != null) {
                    int bottom = firstView.getBottom();
                    int headerHeight = pinnedHeaderView.getHeight();
                    int y;
                    // Example: a first-row bottom of 30 px with a header height of 48 px gives y =
                    // -18, so the header slides 18 px above the top; a bottom of 60 px gives y =
                    // 0.
                    if (bottom < headerHeight) {
                        /* 推动 */
                        y = bottom - headerHeight;
                    } else {
                        y = 0;
                    }
                    // The header is laid out again only when its top moves. The new bottom uses
                    // the measured height field, while the comparison above uses the header's
                    // current height.
                    if (pinnedHeaderView.getTop() != y) {
                        if (ScreenVariableUtil.isFoldableDevice()) {
                            pinnedHeaderView.layout(GridUtils.getSideMargin() - GridUtils.getGridMargin(), y,
                                    headerWidth, this.headerHeight + y);
                        } else {
                            pinnedHeaderView.layout(0, y, headerWidth, this.headerHeight + y);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs first so the rows exist before updatePinnedHeader reads getChildAt(0).
        super.onLayout(changed, l, t, r, b);

        // The header is reset to the top on every layout, and updatePinnedHeader may then hide it
        // or push it up.
        if (pinnedHeaderView != null) {
            if (ScreenVariableUtil.isFoldableDevice()) {
                pinnedHeaderView.layout(GridUtils.getSideMargin() - GridUtils.getGridMargin(), 0, headerWidth,
                        headerHeight);
            } else {
                pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
            }
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (pinnedHeaderView != null) {
            // Measured with the list's own specs, so it can be as wide as the list.
            measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
            if (ScreenVariableUtil.isFoldableDevice()) {
                headerWidth = pinnedHeaderView.getMeasuredWidth() + GridUtils.getSideMargin() - GridUtils.getGridMargin();
            } else {
                headerWidth = pinnedHeaderView.getMeasuredWidth();
            }
            headerHeight = pinnedHeaderView.getMeasuredHeight();
        }
    }

    /**
     * setPinnedHeader
     *
     * @param view [view]
     */
    public void setPinnedHeader(View view) {
        pinnedHeaderView = view;
        // Triggers onMeasure and onLayout, which size and place the new header.
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must implement PinnedHeaderAdapter, or this cast throws ClassCastException.
        pinnedAdapter = (PinnedHeaderAdapter) adapter;
    }
}
