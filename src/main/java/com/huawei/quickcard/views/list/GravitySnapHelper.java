package com.huawei.quickcard.views.list;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.utils.ViewUtils;

/**
 * GravitySnapHelper
 * Coping with the display of the last item of the list.
 */
public class GravitySnapHelper extends LinearSnapHelper {
  /**
   * Alignment mode, START: align up or left, CENTER: align to the center, END: align down or right.
   */
  public enum AlignDirection {
    START,
    CENTER,
    END
  };

  /**
   * Sets the direction of automatic scrolling search, set by property.
   */
  public AlignDirection alignDirection = AlignDirection.START;
  /**
   * Whether to enable element snap compatible.
   */
  public boolean customSnapEnabled;

  public RecyclerView recyclerView;

  public int snapOffset;
  public OrientationHelper verticalHelper;
  public OrientationHelper horizontalHelper;

  /**
   * Attach to the owner.
   *
   * @param view The RecyclerView to attach to, or null to detach.
   * @throws IllegalStateException If the super class fails to attach.
   */
  @Override
  public void attachToRecyclerView(@Nullable RecyclerView view) throws IllegalStateException {
    // SnapHelper throws IllegalStateException when the view already has an OnFlingListener, so it
    // is cleared first and this helper can take over the view.
    if (view != null) {
      view.setOnFlingListener(null);
      // Kept so isRtl, createScroller and scrollToSnapView can reach the view; cleared again on
      // detach.
      recyclerView = view;
    } else {
      recyclerView = null;
    }
    super.attachToRecyclerView(view);
  }

  /**
   * Calculates the distance to scroll so that the target view is aligned
   * according to the current alignment direction.
   *
   * @param layoutManager The {@link RecyclerView.LayoutManager} associated
   *                      with the attached {@link RecyclerView}.
   * @param targetView    The target view to which to calculate the snap space.
   * @return             The distance 2 elements array, in pixels, that need to be scrolled
   *                      to get the target view into proper alignment with the target
   *                      slot.
   */
  @Override
  @NonNull
  public int[] calculateDistanceToFinalSnap(
      @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
    // CENTER uses LinearSnapHelper's own centring.
    if (alignDirection == AlignDirection.CENTER) {
      return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    int[] out = new int[2];
    final boolean rtl = isRtl();
    OrientationHelper helper = getOrientationHelper(layoutManager);
    // A vertical list ignores layout direction: START passes true to computeDistanceToSnap, END
    // passes false.
    if (layoutManager.canScrollVertically()) {
      out[1] = computeDistanceToSnap(targetView, helper, alignDirection == AlignDirection.START);
    } else if (layoutManager.canScrollHorizontally()) {
      // In RTL the sides swap: LTR with START and RTL with END pass true; LTR with END and RTL
      // with START pass false.
      boolean snapToStart;
      if (rtl && alignDirection == AlignDirection.END) {
        snapToStart = true;
      } else {
        snapToStart = !rtl && alignDirection == AlignDirection.START;
      }
      out[0] = computeDistanceToSnap(targetView, helper, snapToStart);
    }
    // For a manager that scrolls in neither axis, both entries stay 0.
    return out;
  }

  @Nullable
  @Override
  public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
    // Only managers that supply a scroll vector get a scroller, and only while a view is attached;
    // otherwise null.
    if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
      return null;
    }
    // Smooth scroller with a fixed speed that ends on the snap distance.
    if (recyclerView != null) {
      return new LinearSmoothScroller(recyclerView.getContext()) {
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
          // Milliseconds per pixel: at 440 dpi this is 40 / 440, about 0.091 ms, so 1000 px take
          // about 91 ms before deceleration.
          return 40.0F / displayMetrics.densityDpi;
        }

        @Override
        public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
          // The helper may be detached while the scroll runs, so the view and its manager are
          // checked again here.
          if (getRecyclerView(GravitySnapHelper.this) != null
              && getRecyclerView(GravitySnapHelper.this).getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager1 =
                getRecyclerView(GravitySnapHelper.this).getLayoutManager();
            int[] snapDistance = calculateDistanceToFinalSnap(layoutManager1, targetView);
            final int dx = snapDistance[0];
            final int dy = snapDistance[1];
            final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
            // The time is 0 only when there is no distance left; the action then keeps its current
            // values.
            if (time > 0) {
              action.update(dx, dy, time, mDecelerateInterpolator);
            }
          }
        }
      };
    }
    return null;
  }


  /**
   * Finds the view which should be snapped to when the user is done scrolling.
   *
   * @param layoutManager The {@link RecyclerView.LayoutManager} associated with the attached
   *                      {@link RecyclerView}.
   * @return The snap view, if found.
   */
  @Nullable
  @Override
  public View findSnapView(@NonNull RecyclerView.LayoutManager layoutManager) {
    // With the boundary check on, no view is returned once the list already shows the end it
    // cannot snap past.
    return findSnapViewForDirection(layoutManager, alignDirection, true);
  }

  /**
   * Finds the adapter position to snap to after a fling.
   *
   * @param layoutManager The parent LayoutManager.
   * @param preOffsetX    The horizontal fling velocity.
   * @param preOffsetY    The vertical fling velocity.
   * @return The final needed location of the item.
   */
  @Override
  public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager,
                                    int preOffsetX, int preOffsetY) {
    // Without custom snap, LinearSnapHelper's fling search is used.
    if (!customSnapEnabled) {
      return super.findTargetSnapPosition(layoutManager, preOffsetX, preOffsetY);
    }
    int itemCount = layoutManager.getItemCount();
    if (itemCount == 0) {
      return RecyclerView.NO_POSITION;
    }
    final OrientationHelper orientationHelper = getOrientationHelper(layoutManager);
    if (orientationHelper == null) {
      return RecyclerView.NO_POSITION;
    }
    // Tracks the child closest at or before the snap line (largest distance <= 0) and the one
    // closest at or after it (smallest distance >= 0); a child at distance 0 counts as both.
    int minimumDistanceBefore = Integer.MIN_VALUE;
    View mClosestViewBefore = null;
    int minimumDistanceAfter = Integer.MAX_VALUE;
    View mClosestViewAfter = null;
    int childCount = layoutManager.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = layoutManager.getChildAt(i);
      if (child == null) {
        continue;
      }
      int[] distance = calculateDistanceToFinalSnap(layoutManager, child);
      // Only one entry of the distance is ever nonzero, so this picks the scroll-axis value; 0 on
      // both means the child is already aligned.
      int distanceValue = 0;
      if (distance[0] != 0) {
        distanceValue = distance[0];
      } else {
        distanceValue = distance[1];
      }
      if (distanceValue <= 0 && distanceValue > minimumDistanceBefore) {
        minimumDistanceBefore = distanceValue;
        mClosestViewBefore = child;
      }
      if (distanceValue >= 0 && distanceValue < minimumDistanceAfter) {
        minimumDistanceAfter = distanceValue;
        mClosestViewAfter = child;
      }
    }
    boolean forwardDirection = isForwardScroll(layoutManager, preOffsetX, preOffsetY);
    if (forwardDirection && mClosestViewAfter != null) {
      return layoutManager.getPosition(mClosestViewAfter);
    }
    if (!forwardDirection && mClosestViewBefore != null) {
      return layoutManager.getPosition(mClosestViewBefore);
    }
    // When the preferred side has no child, the target steps one position from the other side's
    // child. Results outside 0..itemCount-1 give NO_POSITION.
    View closestViewAfter = forwardDirection ? mClosestViewBefore : mClosestViewAfter;
    if (closestViewAfter == null) {
      return RecyclerView.NO_POSITION;
    }
    int position = layoutManager.getPosition(closestViewAfter);
    // Example: a forward fling on a layout that does not scroll in reverse gives +1, so from
    // position 4 the target is 5.
    int direction = needsReverseScroll(layoutManager) == forwardDirection ? -1 : 1;
    final int targetPosition = position + direction;
    if (targetPosition < 0 || targetPosition >= itemCount) {
      return RecyclerView.NO_POSITION;
    }
    return targetPosition;
  }

  /**
   * START on a normal layout, or END on a reversed one, checks that the last item is fully
   * visible. CENTER checks either end. The other cases check the first item. Staggered grids use
   * only the first span's positions.
   */
  public final boolean isAtSnapBoundary(RecyclerView.LayoutManager layoutManager) {
    boolean reverseLayout;
    int firstItemPosition;
    int lastItemPosition;

    if (layoutManager instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager staggeredGridLayoutManager =
          (StaggeredGridLayoutManager) layoutManager;
      reverseLayout = staggeredGridLayoutManager.getReverseLayout();
      firstItemPosition =
          staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0];
      lastItemPosition = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)[0];
    } else if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
      reverseLayout = linearLayoutManager.getReverseLayout();
      firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
      lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
    } else {
      return false;
    }
    if ((!reverseLayout && alignDirection == AlignDirection.START)
        || (reverseLayout && alignDirection == AlignDirection.END)) {
      return lastItemPosition == layoutManager.getItemCount() - 1;
    } else if (alignDirection == AlignDirection.CENTER) {
      return firstItemPosition == 0 || lastItemPosition == layoutManager.getItemCount() - 1;
    } else {
      return firstItemPosition == 0;
    }
  }


  @Nullable
  public final View findSnapViewForDirection(
      @NonNull RecyclerView.LayoutManager layoutManager, AlignDirection direction,
      boolean boundaryCheck) {
    // An empty layout has nothing to snap to.
    if (layoutManager.getChildCount() == 0) {
      return null;
    }
    if (boundaryCheck && isAtSnapBoundary(layoutManager)) {
      return null;
    }
    OrientationHelper helper = getOrientationHelper(layoutManager);
    if (helper == null) {
      return null;
    }
    View closestChild = null;
    final boolean isHorizontal = layoutManager.canScrollHorizontally();

    int magicValue = Integer.MAX_VALUE;
    int centerMagic = 0;
    // The centre reference depends on whether the manager clips to padding.
    if (layoutManager.getClipToPadding()) {
      centerMagic = helper.getTotalSpace() / 2 + getStartAfterPadding(helper);
    } else {
      centerMagic = helper.getEnd() / 2;
    }
    int distance = 0;
    final boolean rtl = isRtl();
    boolean alignEnd = false;
    boolean alignStart = false;
    // START uses the end-edge distance and END the start-edge distance; in a horizontal RTL list
    // they swap. Neither flag set means CENTER.
    if (isHorizontal) {
      alignEnd =
          (direction == AlignDirection.START && !rtl) || (direction == AlignDirection.END && rtl);
      alignStart =
          (direction == AlignDirection.START && rtl) || (direction == AlignDirection.END && !rtl);
    } else {
      alignEnd = (direction == AlignDirection.START);
      alignStart = (direction == AlignDirection.END);
    }
    for (int i = 0; i < layoutManager.getChildCount(); i++) {
      View child = layoutManager.getChildAt(i);
      if (alignEnd) {
        distance = Math.abs(getDecoratedEnd(helper, child));
      } else if (alignStart) {
        distance = Math.abs(helper.getEnd() - getDecoratedStart(helper, child));
      } else {
        // For CENTER: distance between the reference centre and the child's midpoint.
        distance = Math.abs(
            centerMagic - (getDecoratedStart(helper, child) + helper.getDecoratedMeasurement(child) / 2));
      }
      // Strict less-than, so on a tie the child found first wins.
      if (distance < magicValue) {
        magicValue = distance;
        closestChild = child;
      }
    }
    return closestChild;
  }

  public final int getDecoratedStart(OrientationHelper helper, View view) {
    return helper.getDecoratedStart(view);
  }

  public final int getDecoratedEnd(OrientationHelper helper, View view) {
    return helper.getDecoratedEnd(view);
  }

  /**
   * align true measures from getDecoratedEnd, false from getDecoratedStart. snapOffset is added
   * for true and subtracted for false: a raw distance of 30 with snapOffset 8 gives 38 or 22.
   */
  public final int computeDistanceToSnap(View targetView,
                                    @NonNull OrientationHelper helper, boolean align) {
    int distance = 0;
    if (align) {
      int item2Start = getDecoratedEnd(helper, targetView);
      if (item2Start >= getStartAfterPadding(helper) / 2) {
        distance = item2Start - getStartAfterPadding(helper);
      } else {
        distance = item2Start;
      }
    } else {
      final int item2End = getDecoratedStart(helper, targetView);
      if (item2End < helper.getEnd() - (helper.getEnd() - getTotalSpace(helper)) / 2) {
        distance = item2End - getTotalSpace(helper);
      } else {
        distance = getDecoratedStart(helper, targetView) - helper.getEnd();
      }
    }
    return distance + (align ? snapOffset : -snapOffset);
  }

  /**
   * A negative x or y in the vector toward the last item means the layout scrolls in reverse.
   * Managers without a vector, or with a null one, report false.
   */
  public static boolean needsReverseScroll(RecyclerView.LayoutManager layoutManager) {
    int lastPosition = layoutManager.getItemCount() - 1;
    if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
      PointF vectorForEnd =
          ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager)
              .computeScrollVectorForPosition(lastPosition);
      if (vectorForEnd != null && (vectorForEnd.x < 0 || vectorForEnd.y < 0)) {
        return true;
      }
    }
    return false;
  }


  public final int getTotalSpace(OrientationHelper helper) {
    return helper.getTotalSpace();
  }

  /**
   * Helpers are cached per axis and rebuilt when the layout manager changes. A manager that
   * scrolls in neither axis gives null.
   */
  public final OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
    if (layoutManager.canScrollHorizontally()) {
      if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
        horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
      }
      return horizontalHelper;
    } else if (layoutManager.canScrollVertically()) {
      if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
        verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
      }
      return verticalHelper;
    }
    return null;
  }

  public final int getStartAfterPadding(OrientationHelper helper) {
    return helper.getStartAfterPadding();
  }

  /**
   * Without an attached view, the layout is treated as left-to-right.
   */
  public final boolean isRtl() {
    return recyclerView != null && recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
  }

  /**
   * Set direction of findSnapViewForDirection.
   *
   * @param alignment "center", "end", or anything else for start
   */
  public void setAlignment(String alignment) {
    AlignDirection target = AlignDirection.START;
    if (alignment != null) {
      if (alignment.equals("center")) {
        target = AlignDirection.CENTER;
      } else if (alignment.equals("end")) {
        target = AlignDirection.END;
      }
    }
    this.alignDirection = target;
    // The new alignment is applied at once with a smooth scroll and no boundary check.
    scrollToSnapView(true, false);
  }

  /**
   * Init offset of scrolling.
   *
   * @param context   The context.
   * @param cardConext Used to get density.
   * @param density   The offset value to convert into pixels.
   */
  public void initSnapOffset(Context context, CardContext cardConext, float density) {
    // The third argument is treated as dp and converted to px with the density from the context
    // and card context. computeDistanceToSnap applies the result.
    this.snapOffset =
        ViewUtils.dpToPx(ViewUtils.getDensity(context, cardConext), density);
  }

  /**
   * Enables the custom snap position search after a fling.
   *
   * @param enabled Enable the custom search or not.
   */
  public void setSnapEnabled(boolean enabled) {
    this.customSnapEnabled = enabled;
  }

  /**
   * Scroll the displayed part of the View alignment.
   *
   * @param immediate        Scroll smoothly if true, jump otherwise.
   * @param disableBoundary  Skip snapping when the list is already at a boundary.
   */
  public void scrollToSnapView(Boolean immediate, Boolean disableBoundary) {
    // Does nothing until a view with a layout manager is attached.
    if (recyclerView != null && recyclerView.getLayoutManager() != null) {
      RecyclerView.LayoutManager layoutManager =
          recyclerView.getLayoutManager();
      View view = findSnapViewForDirection(
          layoutManager, alignDirection, disableBoundary);
      if (view != null) {
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, view);
        final int dx = snapDistance[0];
        final int dy = snapDistance[1];
        if (immediate) {
          recyclerView.smoothScrollBy(dx, dy);
        } else {
          recyclerView.scrollBy(dx, dy);
        }
      }
    }
  }

  public static RecyclerView getRecyclerView(GravitySnapHelper helper) {
    return helper.recyclerView;
  }

  public static boolean isForwardScroll(RecyclerView.LayoutManager layoutManager,
                                         int velocityX, int velocityY) {
    // Horizontal managers use the x velocity, all others the y velocity; 0 counts as not forward.
    return layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
  }
}
