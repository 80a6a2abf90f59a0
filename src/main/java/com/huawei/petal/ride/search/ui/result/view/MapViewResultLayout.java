/*
 * Shows search-result sites as a horizontal, page-snapping card list and keeps the map camera and
 * a click listener in step with the card the user lands on. The constructor inflates the binding,
 * sets up the RecyclerView (layout manager, scroll listener, touch tracking, PagerSnapHelper) and
 * then builds the adapter. Touches on the list go through trackTouch, which records that a touch
 * happened and which way the finger moved. When a drag settles, the scroll listener picks the
 * centred card, adjusts it for landscape edge cases, selects it and reports the page change.
 * setData and setSelectItem drive selection from code, and scrollToItem moves both the list and
 * the map camera.
 */
package com.huawei.petal.ride.search.ui.result.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.databind.DataBoundListAdapter;
import com.huawei.maps.commonui.model.ScreenDisplayStatus;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.recyclerview.MapLinearLayoutManager;
import com.huawei.maps.utils.MirrorImgUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.LayoutMapViewResultBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.search.ui.adapter.MapViewResultAdapter;
import com.huawei.petal.ride.search.ui.result.listener.IMapViewResultClickListener;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

@SuppressLint("ClickableViewAccessibility")
public class MapViewResultLayout extends LinearLayout {
    public static final String TAG = MapViewResultLayout.class.getSimpleName();

    public LayoutMapViewResultBinding binding;

    /**
     * PagerSnapHelper attached in initRecyclerView; the scroll listener asks it for the snapped
     * view to find which card the list settled on.
     */
    public SnapHelper snapHelper;

    /**
     * Written only by getScreenDisplayStatus, so it holds the screen state from the last settled,
     * touch-driven scroll and stays false until then.
     */
    public boolean isLandscape;

    public DataBoundListAdapter adapter;

    /**
     * True when the last ACTION_MOVE went toward a smaller x, that is, the finger moved left; it
     * chooses which end card wins in three-item landscape layouts.
     */
    public boolean scrolledLeft;

    /**
     * Gap, in positions, between the last visible card and the centred card that counts as
     * reaching the end of the list on large screens.
     */
    public int edgeOffset = 1;

    public final IMapViewResultClickListener clickListener;

    /**
     * Set by any touch on the list and cleared once a settled scroll has been handled, so scrolls
     * started only from code are ignored by the scroll listener.
     */
    public boolean touched = false;

    /**
     * Returns true for every event, so the list's own touch handling never runs and the cards
     * cannot be dragged.
     */
    public static final View.OnTouchListener consumeTouchListener =
        (view, event) -> consumeTouch(view, event);

    /**
     * Compared with 1 and 2 in this class: 1 and 2 get different item-click handlers, and only 2
     * gets a smaller scroll offset on non-large screens and overscroll control.
     */
    public int layoutType = 1;

    /**
     * Returns false, so it only records the gesture and the RecyclerView still handles the scroll.
     */
    public final View.OnTouchListener scrollTouchListener =
        (view, event) -> trackTouch(view, event);

    /**
     * Last touch x in pixels, truncated to int, used as the reference point for the next move's
     * direction.
     */
    public int lastTouchX = 0;

    /**
     * The binding must be inflated first because both init methods reach into it; the layout
     * manager and listeners are installed before the adapter is set.
     */
    public MapViewResultLayout(Context context,IMapViewResultClickListener clickListener,int layoutType) {
        super(context);
        this.layoutType = layoutType;
        this.clickListener = clickListener;
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_map_view_result, this, true);
        initRecyclerView();
        initAdapter();
    }

    /**
     * After the data set is redrawn, the card at the adapter's default view type, which this class
     * uses as the selected index, is selected and scrolled to again, and the map controller is
     * reset one second later on a posted task.
     */
    private void refreshAndSelect(DataBoundListAdapter listAdapter) {
        ExecutorUtils.postDelayed(MapViewResultLayout::resetMapController, 1000L);
        listAdapter.notifyDataSetChanged();
        setSelectItem(listAdapter.getDefaultViewType());
    }

    /**
     * Centres the map camera on the card's site when the item at that position is a Site, then
     * scrolls the list. A non-linear layout manager makes the whole call do nothing.
     */
    private void scrollToItem(int snapItemPosition, RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            List<Object> sites = adapter.getCurrentList();
            if (!ValidateUtil.isEmptyCollection(sites) && sites.size() > snapItemPosition) {
                Object object = sites.get(snapItemPosition);
                if (object instanceof Site) {
                    Coordinate coordinate = ((Site) object).getLocation();
                    LatLng latLng = new LatLng(coordinate.getLat(), coordinate.getLng());
                    MapUIController.getInstance()
                        .setCameraPosition(CameraPosition.builder().target(latLng).build());
                }
            }

            // The first card sits flush at the start; any other card is offset by 24 dp, or 16 dp
            // when layoutType is 2 on a screen that is not large, converted to pixels.
            if (snapItemPosition == 0) {
                linearLayoutManager.scrollToPositionWithOffset(snapItemPosition, 0);
            } else {
                int offset = 24;
                if (layoutType == 2 && !HwMapDisplayUtil.isLargeScreen(CommonUtil.getContext())) {
                    offset = 16;
                }
                linearLayoutManager.scrollToPositionWithOffset(snapItemPosition,
                    HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), offset));
            }
        }
    }

    /**
     * Besides returning the status, this updates isLandscape: the four listed states count as
     * landscape, and every other state clears it.
     */
    private ScreenDisplayStatus getScreenDisplayStatus() {
        ScreenDisplayStatus status = HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext());
        switch (status) {
            case PAD_AND_LANDSCAPE:
            case MATAX_AND_TAHITI_AND_LANDSCAPE:
            case MATAX_AND_TAHITI_AND_PORTRAIT:
            case NORMAL_AND_LANDSCAPE:
                isLandscape = true;
                break;
            default:
                isLandscape = false;
                break;
        }
        return status;
    }

    /**
     * Example: ACTION_DOWN at x 300, then ACTION_MOVE to 280, gives 280 - 300 = -20, so
     * scrolledLeft becomes true and 280 is kept for the next move. Any action, including UP, marks
     * the list as touched.
     */
    private boolean trackTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = (int) event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int currentTouchX = (int) event.getX();
            scrolledLeft = (currentTouchX - lastTouchX) < 0;
            lastTouchX = currentTouchX;
        }
        touched = true;
        return false;
    }

    /**
     * Only layoutType 2 is affected: overscroll is on in the normal portrait state and off in
     * every other state.
     */
    public final void updateOverScroll() {
        if (layoutType == 2) {
            if (HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext()) == ScreenDisplayStatus.NORMAL_AND_PORTRAIT) {
                binding.siteResultList.enableOverScroll(true);
            } else {
                binding.siteResultList.enableOverScroll(false);
            }
        }
    }

    /**
     * Expanded, the cards can be dragged through; folded, the list takes no drags.
     */
    public void setExpanded(boolean expanded) {
        setTouchScrollEnabled(expanded);
    }

    /**
     * Swaps between the tracking listener, which lets the list scroll, and the consuming one,
     * which blocks drags; it does nothing before the binding exists.
     */
    public void setTouchScrollEnabled(boolean enabled) {
        if (binding != null) {
            binding.siteResultList.setOnTouchListener(enabled ? scrollTouchListener : consumeTouchListener);
        }
    }

    /**
     * Returns 0 when the adapter is not a MapViewResultAdapter, including when it is null.
     */
    public int getItemHeight() {
        if (adapter instanceof MapViewResultAdapter) {
            return ((MapViewResultAdapter)adapter).getItemHeight();
        }
        return 0;
    }

    /**
     * Returns null when there is no adapter, the list is empty, the index is past the end, or the
     * item at that index is not a Site.
     */
    public Site getSelectedSite() {
        if (adapter == null) {
            return null;
        }
        int pos = adapter.getDefaultViewType();
        List<Object> sites = adapter.getCurrentList();
        if (!ValidateUtil.isEmptyCollection(sites) && sites.size() > pos) {
            Object object = sites.get(pos);
            if (object instanceof Site) {
                return (Site)object;
            }
        }
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOverScroll();
        Optional.ofNullable(adapter).ifPresent(this::refreshAndSelect);
    }

    public void setDarkMode(boolean darkMode) {
        if (adapter != null) {
            adapter.setDarkMode(darkMode);
        }
        binding.setShowResult(darkMode);
    }

    /**
     * The full redraw is posted to the list's queue so it runs after the submitted list has been
     * applied on a later pass.
     */
    public void setData(List<Site> siteList) {
        adapter.submitList(siteList);
        binding.siteResultList.post(this::notifyAdapterChanged);
    }

    /**
     * The value works out to the negation of the input: for -0.25, 1 + (-0.25) = 0.75 and 1 - 0.75
     * = 0.25, which becomes the alpha.
     */
    public void setScrollProgressChanged(float progressChanged) {
        BigDecimal progressDecimal = new BigDecimal(progressChanged);
        BigDecimal one = new BigDecimal("1");
        float progress = one.subtract(one.add(progressDecimal)).floatValue();
        binding.setAlpha(progress);
    }

    /**
     * Positions outside 0 to itemCount - 1 are ignored; a valid one is bound as selected in the
     * adapter and then scrolled to, with the map camera following.
     */
    public void setSelectItem(int position) {
        if (position < adapter.getItemCount() && position > -1) {
            adapter.onItemBound(position);
            LogM.logDebug(TAG, "setSelectItem position: " + position);
            Optional.ofNullable(binding.siteResultList.getLayoutManager())
                .ifPresent(layoutManager -> {
                    scrollToItem(position, layoutManager);
                });
        }
    }

    public final void notifyClickListener() {
        if (clickListener != null) {
            clickListener.onFilterClick();
        }
    }

    /**
     * Both layout types get the same adapter type wired to the click listener; its item clicks are
     * forwarded to the listener's onSiteItemClick.
     */
    public final void initAdapter() {
        if (layoutType == 1) {
            adapter = new MapViewResultAdapter(clickListener);
            ((MapViewResultAdapter)adapter).setOnItemClickListener(this::onItemClicked);
        } else {
            adapter = new MapViewResultAdapter(clickListener);
            ((MapViewResultAdapter)adapter).setOnItemClickListener(this::onItemTapped);
        }
        binding.siteResultList.setAdapter(adapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initRecyclerView() {
        binding.setAlpha(1f);
        MapLinearLayoutManager mapLinearLayout = new MapLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.siteResultList.setLayoutManager(mapLinearLayout);
        int dragDistance = HwMapDisplayUtil.getRealScreenWidth(CommonUtil.getContext()) / 2;
        edgeOffset = 1;
        attachScrollListener();
        LogM.logDebug(TAG, "onGlobalLayout mCenterToLiftDistance: " + dragDistance);
        binding.siteResultList.setOnTouchListener(scrollTouchListener);

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.siteResultList);
    }

    public static void resetMapController() {
        MapUIController.getInstance().reset();
    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    public static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Static accessors like this one are how the anonymous scroll listener below reads and writes
     * this layout's state.
     */
    public static boolean getTouched(MapViewResultLayout target) {
        return target.touched;
    }

    /**
     * Returns the value it just assigned.
     */
    public static boolean setTouched(MapViewResultLayout target, boolean value) {
        return target.touched = value;
    }

    /**
     * Calling this also refreshes isLandscape as a side effect.
     */
    public static ScreenDisplayStatus queryScreenDisplayStatus(MapViewResultLayout target) {
        return target.getScreenDisplayStatus();
    }

    public static LayoutMapViewResultBinding getBinding(MapViewResultLayout target) {
        return target.binding;
    }

    public static SnapHelper getSnapHelper(MapViewResultLayout target) {
        return target.snapHelper;
    }

    public static boolean isLandscapeOf(MapViewResultLayout target) {
        return target.isLandscape;
    }

    public static DataBoundListAdapter getAdapter(MapViewResultLayout target) {
        return target.adapter;
    }

    public static boolean isScrolledLeft(MapViewResultLayout target) {
        return target.scrolledLeft;
    }

    public static int getEdgeOffset(MapViewResultLayout target) {
        return target.edgeOffset;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void invokeClickListener(MapViewResultLayout target) {
        target.notifyClickListener();
    }

    public static IMapViewResultClickListener getClickListener(MapViewResultLayout target) {
        return target.clickListener;
    }

    private void onItemClicked(Site item,int position) {
        clickListener.onSiteItemClick(item, position);
    }

    private void onItemTapped(Site item,int position) {
        clickListener.onSiteItemClick(item, position);
    }

    /**
     * Handles only the moment a scroll comes to rest (state IDLE) with a linear layout manager,
     * picks the card to select and reports it.
     */
    public final void attachScrollListener() {
        binding.siteResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Scrolls not preceded by a touch, and lists with nothing visible, are skipped.
                if (!MapViewResultLayout.getTouched(MapViewResultLayout.this) || firstVisibleItem == RecyclerView.NO_POSITION
                    || lastVisibleItem == RecyclerView.NO_POSITION) {
                    return;
                }
                // Refreshes the landscape flag for the current screen state
                MapViewResultLayout.queryScreenDisplayStatus(MapViewResultLayout.this);
                // Starts from the midpoint of the visible range, for example first 2 and last 4
                // give (4 - 2) / 2 + 2 = 3; the snapped view found below replaces it when it is
                // among the visible positions.
                int centerChildViewPosition = (lastVisibleItem - firstVisibleItem) / 2 + firstVisibleItem;

                View centerChildView = MapViewResultLayout.getSnapHelper(MapViewResultLayout.this).findSnapView(layoutManager);
                for (int i = firstVisibleItem; i < lastVisibleItem + 1; i++) {
                    View childView = layoutManager.findViewByPosition(i);
                    if (childView != null && childView == centerChildView) {
                        centerChildViewPosition = i;
                        break;
                    }
                }
                boolean isPadLand = false;
                // In landscape with exactly three cards, the finger direction picks an end card:
                // moving left selects the last card, or the first when RTL mirroring is needed,
                // and the reverse for moving right.
                if (MapViewResultLayout.isLandscapeOf(MapViewResultLayout.this)) {
                    if (MapViewResultLayout.getAdapter(MapViewResultLayout.this).getItemCount() == 3 && MirrorImgUtil.isNeedRtl()) {
                        centerChildViewPosition =
                            MapViewResultLayout.isScrolledLeft(MapViewResultLayout.this) ? 0 : MapViewResultLayout.getAdapter(MapViewResultLayout.this).getItemCount() - 1;
                        isPadLand = true;
                    } else if (MapViewResultLayout.getAdapter(MapViewResultLayout.this).getItemCount() == 3) {
                        centerChildViewPosition =
                            MapViewResultLayout.isScrolledLeft(MapViewResultLayout.this) ? MapViewResultLayout.getAdapter(MapViewResultLayout.this).getItemCount() - 1 : 0;
                        isPadLand = true;
                    } else if (centerChildViewPosition == 1 || centerChildViewPosition == 0){
                        centerChildViewPosition = 0;
                        isPadLand = true;
                    } else if (centerChildViewPosition == MapViewResultLayout.getAdapter(MapViewResultLayout.this).getItemCount() - 2 || centerChildViewPosition == MapViewResultLayout.getAdapter(MapViewResultLayout.this).getItemCount() - 1) {
                        centerChildViewPosition = MapViewResultLayout.getAdapter(MapViewResultLayout.this).getItemCount() - 1;
                        isPadLand = true;
                    }
                }
                LogM.logDebug(MapViewResultLayout.getLogTag(),
                    "firstVisibleItem:" + firstVisibleItem + ",lastVisibleItem:"
                        + lastVisibleItem + ",centerChildViewPosition:" + centerChildViewPosition);

                // On large screens the end is reached when the last visible card is the final item
                // and sits edgeOffset past the centre: with 5 items, last 4 and centre 3, 4 - 3 =
                // 1, so onFilterClick fires.
                if (HwMapDisplayUtil.isLargeScreen(CommonUtil.getContext())) {
                    if (MapViewResultLayout.getAdapter(MapViewResultLayout.this).getItemCount() > 0
                        && lastVisibleItem - centerChildViewPosition == MapViewResultLayout.getEdgeOffset(MapViewResultLayout.this)
                        && lastVisibleItem == MapViewResultLayout.getAdapter(MapViewResultLayout.this).getItemCount() - 1) {
                        MapViewResultLayout.invokeClickListener(MapViewResultLayout.this);
                    }
                } else {
                    // On other screens the end is reached when the centred card itself is the
                    // final item.
                    if (centerChildViewPosition == MapViewResultLayout.getAdapter(MapViewResultLayout.this).getItemCount() - 1) {
                        MapViewResultLayout.invokeClickListener(MapViewResultLayout.this);
                    }
                }

                // Binds the chosen card as selected, reports the page, records a page source, and
                // clears touched so a later scroll driven by code is ignored.
                if (centerChildViewPosition >= 0) {
                    MapViewResultLayout.getAdapter(MapViewResultLayout.this).onItemBound(centerChildViewPosition);
                    MapViewResultLayout.getClickListener(MapViewResultLayout.this).onPageChanged(centerChildViewPosition);
                    MapBIReport.getInstance().setPageSource("2");
                    MapViewResultLayout.setTouched(MapViewResultLayout.this, false);
                    // Landscape adjustments may pick a card other than the one the list rests on,
                    // so the list is moved to show it.
                    if (isPadLand) {
                        MapViewResultLayout.getBinding(MapViewResultLayout.this).siteResultList.scrollToPosition(centerChildViewPosition);
                    }
                }
            }
        });
    }

    /**
     * Returns the adapter's default view type, which this class treats as the selected position.
     */
    public int getSelectItemPostion() {
        return adapter.getDefaultViewType();
    }

    public int getSiteDataSize() {
        return adapter.getItemCount();
    }
}
