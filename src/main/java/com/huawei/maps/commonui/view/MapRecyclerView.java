/*
 * RecyclerView subclass that can cap its own height and can ask its parent not to intercept
 * touches for each new gesture. For a LinearLayoutManager it exposes the first and last visible
 * positions and a check for being scrolled fully to the bottom, and it can switch off item
 * animations. Only the two-argument constructor reads the isSelfMeasure and maxHeight attributes.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.maps.commonui.R;
import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

public class MapRecyclerView extends HwRecyclerView {
    /**
     * Read at each ACTION_DOWN in dispatchTouchEvent.
     */
    public boolean requestDisallowIntercept;

    public boolean isSelfMeasure;

    /**
     * Height cap in px; 0 means no cap, even when isSelfMeasure is true.
     */
    public int maxHeight;

    public MapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * disable item animator
     */
    public void setDisableAnimations(boolean disableAnimations) {
        // Passing false changes nothing; durations zeroed earlier are not restored.
        if (disableAnimations) {
            RecyclerView.ItemAnimator animator = getItemAnimator();
            if (animator == null) {
                return;
            }
            animator.setAddDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
            animator.setRemoveDuration(0);
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Set whether the parent is asked not to intercept touch events when a touch starts.
     */
    public void setRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        requestDisallowIntercept = disallowIntercept;
    }

    public final void initAttributes(@Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MapRecyclerView);
        isSelfMeasure = typedArray.getBoolean(R.styleable.MapRecyclerView_isSelfMeasure, false);
        maxHeight = typedArray.getDimensionPixelOffset(R.styleable.MapRecyclerView_maxHeight, 0);
        typedArray.recycle();
    }

    /**
     * True only when the adapter's last item is the last visible one and its bottom edge lies
     * within the measured height, so it is fully shown.
     */
    public boolean isAtBottom() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            if (manager == null) {
                return false;
            }
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            int itemCount = manager.getItemCount();
            // Child views are indexed from the first visible item, so the adapter position is
            // offset by first; with no children getChildAt returns null and the result is false.
            View lastVisibleChild = getChildAt(last - first);
            if (last == itemCount - 1 && lastVisibleChild != null && lastVisibleChild.getBottom() <=
                    getMeasuredHeight()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A parent clears the disallow flag at each new ACTION_DOWN, so the request is repeated at
        // the start of every gesture while the option is on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && requestDisallowIntercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Last visible adapter position, or -1 without a LinearLayoutManager; LinearLayoutManager
     * itself also returns -1 when nothing is visible.
     */
    public int getBottomPosition() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            if (manager != null) {
                return manager.findLastVisibleItemPosition();
            }
        }
        return -1;
    }

    /**
     * Like getBottomPosition, but for the first visible position.
     */
    public int getTopPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return -1;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST lets the list wrap its content up to maxHeight, replacing the parent's height
        // constraint; e.g. maxHeight 400 px with 600 px of rows measures 400 and scrolls.
        if (isSelfMeasure && maxHeight != 0) {
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
