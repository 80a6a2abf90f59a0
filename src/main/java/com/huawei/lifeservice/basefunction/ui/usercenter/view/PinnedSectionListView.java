/*
 * Keeps a pinned copy of the current section's title item and draws it over the top of the list.
 * Every scroll callback and every layout pass runs updatePinnedSection. That method walks back
 * from the first visible item to the nearest title the adapter marks as pinned, builds and lays
 * out that title's view once per section, and works out how far the next visible title pushes it
 * up. dispatchDraw paints the copy after the rows. Scroll listeners set from outside are kept as a
 * delegate, so the internal listener is never replaced.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题吸顶的列表：适配器为 {@link PinnedSectionListAdapter} 时，当前分组的标题项固定绘制在列表顶部，
 * 下一个分组标题到达时把它顶上去
 */
public class PinnedSectionListView extends ListView {
    /**
     * The pinned copy of the current section's title item, laid out to the list's width.
     */
    private View pinnedView;

    /**
     * Adapter position of the pinned title, or -1 when none is pinned.
     */
    private int pinnedPosition = -1;

    /**
     * How far the next section's title pushes the pinned one up (0 or negative).
     */
    private int pinnedOffset;

    /**
     * The outside listener, which is called before the pin is recomputed.
     */
    private OnScrollListener delegateListener;

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateListener != null) {
                delegateListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateListener != null) {
                delegateListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedSection(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        // The overridden setter only stores a delegate, so the internal listener must be installed
        // through super.
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegateListener = listener;
    }

    private PinnedSectionListAdapter getPinnedAdapter() {
        ListAdapter adapter = getAdapter();
        // Once header or footer views are added, getAdapter returns a wrapper, and the section
        // test needs the adapter inside it.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    private boolean isPinned(PinnedSectionListAdapter adapter, int position) {
        // Guards positions past the end, since first + i can reach footer rows.
        return position >= 0 && position < adapter.getCount() && adapter.isItemViewTypePinned(position);
    }

    /**
     * Finds the section of the first visible item and pins its title unless that title is itself
     * fully in view at the top.
     */
    private void updatePinnedSection(int firstVisibleItem, int visibleItemCount) {
        PinnedSectionListAdapter adapter = getPinnedAdapter();
        // Rows are counted without headers, so a header at the top gives a negative value and
        // nothing is pinned.
        int first = firstVisibleItem - getHeaderViewsCount();
        if (adapter == null || first < 0 || visibleItemCount == 0) {
            clearPinned();
            return;
        }
        int section = first;
        // This walks back to the title of the section holding the first visible row. If no title
        // lies at or above it, section ends at -1.
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        View firstChild = getChildAt(0);
        // When the title is the first row and sits fully below the top padding, the real row shows
        // and no copy is drawn.
        if (section < 0 || (section == first && firstChild != null && firstChild.getTop() >= getPaddingTop())) {
            clearPinned();
            return;
        }
        if (pinnedView == null || pinnedPosition != section) {
            pinnedView = adapter.getView(section, pinnedPosition == section ? pinnedView : null, this);
            pinnedPosition = section;
            // The width comes from the current list width, so a copy built before the first layout
            // is rebuilt by layoutChildren.
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        pinnedOffset = 0;
        // Only the first title below the top pushes. Example: the copy is 40 high, the padding is
        // 0 and the next title's top is 30, so the gap is -10 and the copy draws 10px higher. At
        // top 50 the gap is 10 and the offset stays 0.
        for (int i = 1; i < visibleItemCount; i++) {
            if (isPinned(adapter, first + i)) {
                View next = getChildAt(i);
                if (next != null) {
                    int gap = next.getTop() - getPaddingTop() - pinnedView.getHeight();
                    pinnedOffset = Math.min(0, gap);
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // The reset forces a new copy after each layout, so data or size changes are picked up.
        pinnedPosition = -1;
        updatePinnedSection(getFirstVisiblePosition(), getChildCount());
    }

    private void clearPinned() {
        if (pinnedView != null) {
            pinnedView = null;
            pinnedPosition = -1;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView == null) {
            return;
        }
        int saved = canvas.save();
        // The clip starts at the top padding, so a copy pushed up disappears there instead of
        // drawing over the padding.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight());
        canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
        pinnedView.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
