/*
 * A ConstraintLayout card whose height the user drags through an inflated slide area and which
 * snaps to a minimum or maximum height on release. The touch listener resizes the card on each
 * move through applyCardHeight, then on up or cancel chooses collapseToMin or expand from the
 * total drag distance and the current height; both animate through animateHeight. Target heights
 * are clamped between getMinCardHeight and getMaxCardHeight, which fall back to 206dp and 428dp
 * when no minimum or maximum height is set. It swaps between light and dark background drawables
 * when the UI mode differs from the one last recorded, and notifies a ScrollListener of height
 * changes, expansion and drag end.
 */
package com.huawei.maps.commonui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.databinding.SlideAreaLayoutBinding;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.slideview.SlideObservableManager;

public class SlideConstraintLayout extends ConstraintLayout {
    private static final String TAG = "SlideConstraintLayout";
    private static final int ANIMATION_DURATION_MS = 300;
    /**
     * Release thresholds in raw pixels of finger travel measured from the down point.
     */
    private static final long SLIDE_OFFSET_MIN = -40;
    private static final long SLIDE_OFFSET_MAX = 40;
    /**
     * Last height requested by dragging, before clamping; animations do not update it.
     */
    public int cardHeight;
    public ScrollListener scrollListener;
    /**
     * Both drawables must be set by the caller before updateBackground has any effect.
     */
    public Drawable darkBackground;
    public Drawable lightBackground;
    /**
     * UI mode last applied, compared with the current mode to detect a change.
     */
    public boolean darkMode;
    public SlideAreaLayoutBinding binding;
    /**
     * Raw screen Y is used, so resizing the card under the finger does not change the measured
     * deltas.
     */
    public OnTouchListener touchListener = new OnTouchListener() {
        private int lastRawY;
        private int downRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    binding.slideView.zoomIn();
                    lastRawY = (int) event.getRawY();
                    downRawY = (int) event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Each move adds its own delta to the measured height. Example: measured
                    // height 600 and the finger moving down 20 px request 620, which
                    // applyCardHeight then clamps.
                    int dy = (int) event.getRawY() - lastRawY;
                    lastRawY = (int) event.getRawY();
                    cardHeight =  getMeasuredHeight() + dy;
                    applyCardHeight(cardHeight);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    binding.slideView.zoomOut();
                    // Total travel since the down, positive when the finger moved down.
                    dy = (int) event.getRawY() - downRawY;
                    int height = getHeight();
                    // Example: dy -50 collapses; with height 500, max 1200 and dy 20 it also
                    // collapses.
                    if (dy <= SLIDE_OFFSET_MIN || (height < getMaxCardHeight()
                        && dy > 0
                        && dy < SLIDE_OFFSET_MAX)) {
                        collapseToMin();
                        SlideObservableManager.getInstance().zoomOut();
                        if (scrollListener != null) {
                            scrollListener.onDraggingChanged(false);
                        }
                        return false;
                    } else if ((height > getMinCardHeight() && dy < 0) || dy >= SLIDE_OFFSET_MAX) {
                        expand();
                        return false;
                    }
                    return true;
                default:
                    return true;
            }
        }
    };

    public SlideConstraintLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public SlideConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlideConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only the slide area gets the drag listener; the card's own onTouchEvent just consumes
     * touches.
     */
    public final void initView() {
        darkMode = UIModeUtil.isDarkMode();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.slide_area_layout, this, true);
        binding.slideArea.setOnTouchListener(touchListener);
    }

    public final void updateBackground() {
        if (lightBackground != null && darkBackground != null) {
            setBackground(UIModeUtil.isDarkMode() ? darkBackground : lightBackground);
        } else {
            LogM.logDebug(TAG, "DarkMode empty");
        }
    }

    /**
     * getMinHeight returns 0 or less when no minimum is set, so 206dp is used instead.
     */
    private int getMinCardHeight() {
        int height = getMinHeight();
        if (height <= 0) {
            height = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 206f);
        }
        return height;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The background is only redrawn when the mode differs from the stored one.
        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            updateBackground();
        }
    }

    private int getMaxCardHeight() {
        int height = getMaxHeight();
        // Integer.MAX_VALUE means no maximum height is set, so 428dp is used.
        if (height == Integer.MAX_VALUE) {
            height = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 428f);
        }
        return height;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also rechecked when the card becomes visible, so a mode change made while it was hidden
        // is applied on showing.
        if (visibility == View.VISIBLE && darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            updateBackground();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch on the card so it does not reach views behind it.
        return true;
    }

    /**
     * 监听滑动
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Also calls SlideObservableManager's zoomOut and reports onExpanded; onHeightChanged is not
     * sent here.
     */
    public void expand() {
        animateHeight(clampCardHeight(getMaxCardHeight()));
        SlideObservableManager.getInstance().zoomOut();
        if (scrollListener != null) {
            scrollListener.onExpanded();
        }
    }

    /**
     * The listener receives getMinCardHeight's value as soon as the animation starts, not the
     * clamped target.
     */
    public final void collapseToMin() {
        int minHeight = getMinCardHeight();
        animateHeight(clampCardHeight(minHeight));
        if (scrollListener != null) {
            scrollListener.onHeightChanged(minHeight);
        }
    }

    /**
     * Starts from the card's current height; animated values are not stored back into cardHeight.
     */
    public final void animateHeight(int targetHeight) {
        // Each frame writes into the same LayoutParams object and reapplies it; the listener is
        // not told about frames.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getHeight(), targetHeight);
        valueAnimator.setDuration(ANIMATION_DURATION_MS);
        valueAnimator.addUpdateListener(animation -> setAnimatedHeight(layoutParams, animation));
        valueAnimator.start();
    }

    public final void applyCardHeight(int targetHeight) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        // Clamped before it is applied, so the listener also receives the clamped height.
        layoutParams.height = clampCardHeight(targetHeight);
        setLayoutParams(layoutParams);
        postInvalidate();
        if (scrollListener != null) {
            scrollListener.onHeightChanged(layoutParams.height);
        }
    }

    private void setAnimatedHeight(ConstraintLayout.LayoutParams layoutParams, ValueAnimator animation) {
        layoutParams.height = (int) animation.getAnimatedValue();
        setLayoutParams(layoutParams);
    }

    /**
     * If the minimum exceeds the maximum, the maximum is returned. Example: min 618, max 1284, a
     * request of 1500 gives 1284 and a request of 300 gives 618.
     */
    public final int clampCardHeight(int requestedHeight) {
        int minHeight = getMinCardHeight();
        int maxHeight = getMaxCardHeight();
        return Math.min(maxHeight, Math.max(requestedHeight, minHeight));
    }

    /**
     * Callbacks for height changes, expansion and the end of a drag; only onHeightChanged has a
     * default body.
     */
    public interface ScrollListener {
        default void onHeightChanged(int height) { }

        void onExpanded();

        /**
         * The listener in this class calls it only with false, when a release collapses the card.
         */
        void onDraggingChanged(boolean dragging);
    }
}
