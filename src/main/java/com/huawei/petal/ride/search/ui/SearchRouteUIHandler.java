/*
 * Runs a one-time collapse animation of the from/to route bar that sits over the search view.
 * bindSearchHistory must run first: it fills both texts, hides the bar, and uses the search type
 * to pick which row collapses (primary) and which stays (secondary). showSearchRoute then shows
 * the bar, measures the search plate, the bar and the primary text once through a global layout
 * listener, and starts animateHide. animateHide's animator sends progress from 1 to 0 through
 * updateAnimationProgress to applyProgress on the UI thread. releaseViews detaches and unbinds the
 * views, and the null checks in applyProgress and applyVisibility turn any late frames into
 * no-ops.
 */
package com.huawei.petal.ride.search.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.view.MapImageButton;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.SearchHistoryInRouteBinding;
import com.huawei.petal.ride.databinding.TempFromToLayoutBinding;
import com.huawei.petal.ride.map.MapUIController;

public class SearchRouteUIHandler {
    /**
     * These pixel sizes are read when the class is first initialized, so CommonUtil.getContext()
     * must return a context by then; DIMEN_8 sets how far the secondary text shrinks.
     */
    public static final int DIMEN_12 = CommonUtil.getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
    public static final int DIMEN_4 = CommonUtil.getContext().getResources().getDimensionPixelSize(R.dimen.dp_4);
    public static final int DIMEN_8 = CommonUtil.getContext().getResources().getDimensionPixelSize(R.dimen.dp_8);

    public Activity activity;

    public SearchHistoryInRouteBinding binding;

    public LinearLayout searchPlate = null;

    public RelativeLayout routeLayout = null;

    public MapImageButton primaryButton = null;

    public MapImageButton secondaryButton = null;

    public MapTextView primaryText = null;

    public MapTextView secondaryText = null;

    public View divider = null;

    public MapVectorGraphView graphView = null;

    /**
     * Layout params are cached on the first animation frame and reused after that; releaseViews
     * does not clear them.
     */
    public ViewGroup.LayoutParams routeLayoutParams = null;

    public ViewGroup.LayoutParams primaryTextParams = null;

    public ViewGroup.LayoutParams secondaryTextParams = null;

    /**
     * Pixel measurements from the first global layout: the plate width, the extra width of the bar
     * over the plate (at least 0), and the primary text height.
     */
    public float startWidth = 0;

    public float widthDelta = 0;

    public float targetHeight = 0;

    /**
     * Set after the first measurement and never reset here, so later shows reuse the first sizes
     * even after releaseViews.
     */
    public boolean layoutMeasured = false;

    public SearchRouteUIHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Resizes the route layout and the texts for the given animation progress
     *
     * @param progress animation progress
     */
    private void applyProgress(final float progress) {
        // The params are fetched lazily because the views are only assigned in bindSearchHistory.
        if (routeLayoutParams == null && routeLayout != null) {
            routeLayoutParams = routeLayout.getLayoutParams();
        }

        if (primaryTextParams == null && primaryText != null) {
            primaryTextParams = primaryText.getLayoutParams();
        }

        if (secondaryTextParams == null && secondaryText != null) {
            secondaryTextParams = secondaryText.getLayoutParams();
        }

        if (routeLayout != null && routeLayoutParams != null) {
            // width goes from the start width plus the full delta down to the start width
            routeLayoutParams.width = (int) (startWidth + widthDelta * progress);

            routeLayout.setLayoutParams(routeLayoutParams);
        }

        if (primaryText != null && primaryTextParams != null) {
            // The primary text collapses fully: with targetHeight 48, progress 0.5 gives 24 and
            // progress 0 gives 0.
            primaryTextParams.height = (int) (targetHeight * progress);
            primaryText.setLayoutParams(primaryTextParams);
        }

        if (secondaryText != null && secondaryTextParams != null) {
            // The secondary text loses only DIMEN_8 by the end: with targetHeight 48 and DIMEN_8
            // of 24, progress 1 gives 48, 0.5 gives 36 and 0 gives 24.
            secondaryTextParams.height = (int) (targetHeight - SearchRouteUIHandler.DIMEN_8 * (1.0F - progress));
            secondaryText.setLayoutParams(secondaryTextParams);
        }
    }

    // apply the progress on the UI thread
    public final void updateAnimationProgress(final float progress) {
        // Frames that arrive after the activity is finishing or destroyed are dropped.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // runOnUiThread runs the resize at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(() -> applyProgress(progress));
    }

    // labels for the current or a marked location are shown as empty text
    public final String sanitizeLabel(final String original) {
        // The label is compared against three localized strings; a null original matches none of
        // them and is returned as null.
        if (CommonUtil.getContext().getString(R.string.mylocation).equals(original) ||
                CommonUtil.getContext().getString(R.string.marked_location).equals(original) ||
                CommonUtil.getContext().getString(R.string.nearby_current_location).equals(original)) {
            return "";
        }

        return original;
    }

    /**
     * Binding search history
     *
     * @param binding SearchHistoryInRouteBinding
     * @param type search type
     * @param fromVal from text
     * @param toVal to text
     */
    public void bindSearchHistory(SearchHistoryInRouteBinding binding,
                                  String type, String fromVal, String toVal) {
        this.binding = binding;
        binding.tempFromToBinding.fromText.setText(sanitizeLabel(fromVal));
        this.binding.tempFromToBinding.toText.setText(sanitizeLabel(toVal));

        // The plate is looked up inside the search view and cast to LinearLayout; its measured
        // width becomes the animation's start width.
        searchPlate = (LinearLayout) this.binding.searchviewBinding.searchView.findViewById(R.id.search_plate);

        routeLayout = this.binding.tempFromToBinding.rootLayout;
        applyVisibility(routeLayout, View.GONE);

        TempFromToLayoutBinding fromToLayout = this.binding.tempFromToBinding;

        // switch button
        secondaryButton = fromToLayout.switchButton;

        // divider
        divider = fromToLayout.fromCard;

        // point icon
        graphView = fromToLayout.pointIcon;

        // from or to
        if (type.equals("SEARCH_FROM_SITE")) {
            // For SEARCH_FROM_SITE, the end button and the to row collapse while the from row
            // stays; any other type does the reverse, and a null type throws on equals.
            primaryButton = this.binding.tempFromToBinding.endButton;
            secondaryText = this.binding.tempFromToBinding.fromText;
            primaryText = this.binding.tempFromToBinding.toText;
        } else {
            primaryButton = this.binding.tempFromToBinding.startButton;
            secondaryText = this.binding.tempFromToBinding.toText;
            primaryText = this.binding.tempFromToBinding.fromText;
        }
    }

    // measure the layouts once before the first animation, then animate directly
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void observeLayoutMeasure(final LinearLayout plate,
                                      final RelativeLayout route,
                                      final MapTextView hide) {
        // After the first measurement, the animation starts at once with the stored sizes.
        if (layoutMeasured) {
            animateHide();
        } else {
            // The listener fires on the next layout pass, after showSearchRoute has made the bar
            // visible; a GONE view would be skipped by layout.
            activity.getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (plate != null) {
                                startWidth = plate.getMeasuredWidth();
                            }

                            if (route != null) {
                                // target width - start width, never negative
                                widthDelta = route.getMeasuredWidth() - startWidth;

                                // For example, a 600 px plate and a 500 px bar give -100, which is
                                // clamped to 0, so the bar width stays at 600 for the whole
                                // animation.
                                if (widthDelta <= 0) {
                                    widthDelta = 0;
                                }
                            }

                            if (hide != null) {
                                // target height
                                targetHeight = hide.getMeasuredHeight();
                            }

                            animateHide();
                            layoutMeasured = true;
                            // The listener removes itself so that it measures only once; this
                            // removal call needs API 16, which the TargetApi annotation covers.
                            activity.getWindow().getDecorView().getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    });
        }
    }

    /**
     * Show search route ui
     */
    public void showSearchRoute() {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        applyVisibility(routeLayout, View.VISIBLE);
        observeLayoutMeasure(searchPlate, routeLayout, primaryText);
    }

    public final void animateHide() {
        if (routeLayout == null) {
            return;
        }

        // Progress runs from 1 to 0, so the first frame draws the full sizes and the last frame
        // the collapsed ones.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.setTarget(routeLayout);
        valueAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float progress = (Float) animator.getAnimatedValue();
                updateAnimationProgress(progress);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When the animation starts, the primary text and its hint are cleared and the
                // buttons, divider and point icon are hidden, leaving the bar to shrink without
                // them.
                if (primaryText != null) {
                    primaryText.setText("");
                    primaryText.setHint("");
                }

                applyVisibility(primaryButton, View.GONE);
                applyVisibility(secondaryButton, View.GONE);
                applyVisibility(divider, View.GONE);
                applyVisibility(graphView, View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The bar disappears once the animation ends, so after showSearchRoute it stays on
                // screen only while it collapses.
                applyVisibility(routeLayout, View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Nothing to do
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Nothing to do
            }
        });

        valueAnimator.setDuration(300).start();
    }

    /**
     * Set view visibility if the view exists
     *
     * @param view  view instance
     * @param state visibility
     */
    public final void applyVisibility(final View view, int state) {
        // The null check lets callers pass views that were never bound or have already been
        // released.
        if (view != null) {
            view.setVisibility(state);
        }
    }

    /**
     * Release view binding
     */
    public void releaseViews() {
        if (binding != null) {
            // The views are detached from their parents and both bindings are unbound before the
            // references are dropped.
            MapUIController.getInstance().removeFromParent(binding.tempFromToBinding.rootLayout);
            MapUIController.getInstance().removeFromParent(binding.searchviewBinding.searchView);
            binding.tempFromToBinding.unbind();
            binding.unbind();
            binding = null;
            searchPlate = null;
            primaryButton = null;
            secondaryButton = null;
            primaryText = null;
            secondaryText = null;
            divider = null;
            graphView = null;
        }

        // routeLayout is cleared even when binding is already null; the activity, the cached
        // params and the measured sizes are kept.
        if (routeLayout != null) {
            routeLayout = null;
        }
    }

    public boolean isPieOrLater() {
        // True on Android 9 (API 28) and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
