/*
 * Translates gestures detected on a HorizontalListView into the list's own actions. Down and fling
 * go straight to the list's methods, and a scroll moves the list's currentX offset and requests a
 * new layout. A confirmed tap or long press finds the visible child under the finger and turns its
 * child index into an adapter position. It then calls the list's item click and item selected
 * listeners, or its long-click listener.
 */
package yedemo;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.lifeservice.services.movie.HorizontalListView;

/**
 * Touch gestures of a {@link HorizontalListView}: a drag scrolls it, a fling hands on to the list,
 * a tap or long press on a child reports that child's adapter position to the list's listeners.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private final HorizontalListView listView;

    public GestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The list decides whether the down event is handled.
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The offset is changed under the list's monitor, so code holding the same lock sees a
        // whole update. The children only move in the layout pass that requestLayout triggers.
        synchronized (listView) {
            // distanceX is the last position minus the new one, so it is positive when the finger
            // moves left. Dragging left by 15 px raises currentX by 15, and any fraction is
            // dropped by the int cast.
            listView.currentX += (int) distanceX;
        }
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int index = childIndexAt(e);
        if (index >= 0) {
            View child = listView.getChildAt(index);
            // Visible children start one past the list's left index. With a left index of 4, child
            // 0 is adapter position 5 and child 2 is position 7.
            int position = HorizontalListView.getLeftIndex(listView) + 1 + index;
            long id = listView.getmAdapter().getItemId(position);
            AdapterView.OnItemClickListener clickListener = HorizontalListView.getOnItemClickListener(listView);
            if (clickListener != null) {
                // The click listener runs first, then the selected listener, both with the same
                // position and id.
                clickListener.onItemClick(listView, child, position, id);
            }
            AdapterView.OnItemSelectedListener selectedListener =
                    HorizontalListView.getOnItemSelectedListener(listView);
            if (selectedListener != null) {
                selectedListener.onItemSelected(listView, child, position, id);
            }
        }
        // The tap counts as consumed even when it misses every child.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int index = childIndexAt(e);
        if (index >= 0) {
            View child = listView.getChildAt(index);
            int position = HorizontalListView.getLeftIndex(listView) + 1 + index;
            AdapterView.OnItemLongClickListener longClickListener =
                    HorizontalListView.getOnItemLongClickListener(listView);
            if (longClickListener != null) {
                // Unlike a tap, a long press reaches only the long-click listener, and nothing is
                // reported as selected.
                longClickListener.onItemLongClick(listView, child, position,
                        listView.getmAdapter().getItemId(position));
            }
        }
    }

    /**
     * The index of the child under the touch point, or -1 when there is none.
     */
    private int childIndexAt(MotionEvent e) {
        Rect rect = new Rect();
        // Children are tested in index order using their frames in the list's coordinates, and the
        // first hit wins.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // Touch coordinates are truncated to whole pixels. The rectangle includes its left and
            // top edges but not its right and bottom ones, so a touch exactly on the border
            // between two children goes to the right-hand child.
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                return i;
            }
        }
        return -1;
    }
}
