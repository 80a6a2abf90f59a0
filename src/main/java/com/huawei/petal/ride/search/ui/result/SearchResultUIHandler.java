/*
 * Drives the search result screen from a single handler. It turns result data, search errors and
 * bottom-sheet slide progress into values on the result and warning view models, which the
 * bindings observe, and into calls on the map helpers. A numeric show type in the view model's
 * currentResultShowType picks the layout. initViews observes that value with the fragment as
 * owner, so while the fragment is started each setValue also runs handleResultShowType. The nested
 * MapViewResultClickListener turns card clicks and page swipes into map selection, list scrolling
 * and exposure reports. Many methods dereference mapViewResultLayout, which exists only if the
 * binding was non-null at construction.
 */
package com.huawei.petal.ride.search.ui.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.KeyBoradUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceManager;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.micromobility.MicroMobilityCommonItem;
import com.huawei.maps.businessbase.offline.OfflineSwitchHelper;
import com.huawei.maps.businessbase.report.PerSessionReportUtil;
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapScrollLayout;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ActivityPetalMapsBinding;
import com.huawei.petal.ride.databinding.LayoutSearchResultBinding;
import com.huawei.petal.ride.databinding.PetalMapsToolbarBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.map.MapUIProvider;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.common.MapMultipleAdapter;
import com.huawei.petal.ride.search.dynamic.ExposureSourceEnum;
import com.huawei.petal.ride.search.dynamic.PoiCardUtil;
import com.huawei.petal.ride.search.listener.OnSearchBtnClickListener;
import com.huawei.petal.ride.search.poi.PoiUgcSwitchUtil;
import com.huawei.petal.ride.search.ui.adapter.AutoCompleteDecoration;
import com.huawei.petal.ride.search.ui.adapter.SearchResultDecoration;
import com.huawei.petal.ride.search.ui.result.item.NewPlaceAddItem;
import com.huawei.petal.ride.search.ui.result.item.ResultFeedbackItem;
import com.huawei.petal.ride.search.ui.result.listener.IFilterViewResultClickListener;
import com.huawei.petal.ride.search.ui.result.listener.IMapViewResultClickListener;
import com.huawei.petal.ride.search.ui.result.view.MapViewResultLayout;
import com.huawei.petal.ride.search.ui.selectpoint.ISelectPointListener;
import com.huawei.petal.ride.search.util.SearchResultReportUtil;
import com.huawei.petal.ride.search.util.SearchResultUtil;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 搜索结果UI处理类
 * 统一管理SearchResultView的UI操作，包括各种状态的布局变化和数据更新
 */
public class SearchResultUIHandler {
    private static final String TAG = "SearchResultUIHandler";
    public final SearchResultViewModel viewModel;
    public final WarnLayoutViewModel warnViewModel;
    public ActivityPetalMapsBinding mapsBinding;
    public LayoutSearchResultBinding searchResultBinding;
    public final SearchResultFragment fragment;
    public CoordinatorLayout coordinatorLayout;
    public MapViewResultLayout mapViewResultLayout;
    /**
     * Read once, when the handler is built. getMapPaddingPoint uses it only to choose between real
     * padding and a zero point, and releaseMapView does nothing while it is null.
     */
    public PetalMapsToolbarBinding toolbarBinding = MapUIProvider.getInstance().getToolbarBinding();
    /**
     * Removed by refreshDecorationForPoiTag for hotel and restaurant tags, and added by
     * swapResultDecoration for other tags.
     */
    public SearchResultDecoration resultDecoration;
    /**
     * Set through setSearchBtnListener. The search button's click listener dereferences it without
     * a check, so it must be set before the first tap.
     */
    public OnSearchBtnClickListener searchBtnListener;
    /**
     * setDarkMode removes this decoration and then adds it back.
     */
    public AutoCompleteDecoration autoCompleteDecoration;
    /**
     * Loaded in initViews. The button's click listener compares its current text to searchText to
     * decide between search and reset.
     */
    public String searchText;
    public String cancelText;
    /**
     * Set true by showResultPage, showHotelLoading and showSearchLoading, and false by
     * hideLoadingPage. The margin callback in observeWarnLayoutHeight reads it to skip the
     * view-more margin while results are loading.
     */
    public boolean isLoading = false;
    /**
     * One-shot flag. showResultWarning sets it, and the next margin callback in
     * observeWarnLayoutHeight clears it.
     */
    public boolean viewMoreVisible = false;
    /**
     * Set on ACTION_DOWN of the search close button, and reset from outside through
     * setCloseBtnTouched.
     */
    public boolean closeBtnTouched;
    /**
     * Becomes true at the end of initViews. onMapScrollProgress and updateMapResultData check it
     * before touching the map cards.
     */
    public boolean initialized = false;
    /**
     * Starts true and is set true again by show type 0. It gates the card refresh in
     * updateMapResultData and the list exposure report. While it is false, onMapScrollProgress
     * forwards positive slide offsets to the map controller.
     */
    public boolean mapListMode = true;
    /**
     * Selects the container in initMapViewResultLayout. The normal mode puts the cards in the
     * result binding; any other value puts them in the coordinator layout.
     */
    public int layoutMode = MAP_PAGE_LAYOUT_NORMAL;
    private static final int MAP_PAGE_LAYOUT_NORMAL = 1;
    /**
     * Process-wide cache of the preferred show type. Zero means not yet loaded, which makes
     * getSearchViewType consult shared preferences.
     */
    public static int searchViewType;

    /**
     * 保存搜索结果页展示类型
     *
     * @param type 展示类型
     */
    public static void saveSearchViewType(int type) {
        // The cache is updated even in traceless mode. Only the write to preferences is skipped,
        // so there the choice lasts only until the process ends.
        searchViewType = type;
        if (!TracelessModeHelper.getInstance().isEnabled()) {
            MapSharedPreUtil.putInt("SEARCH_VIEW_TYPE", type, CommonUtil.getContext());
        }
    }

    /**
     * 获取搜索结果页展示类型
     *
     * @return 展示类型
     */
    public static int getSearchViewType() {
        // Preferences are read only while the cache is 0 and traceless mode is off. For example, a
        // fresh process with 2 stored returns 2 and caches it. In traceless mode the value stays 0
        // until something is saved.
        if (!TracelessModeHelper.getInstance().isEnabled() && searchViewType == 0) {
            searchViewType = MapSharedPreUtil.getInt("SEARCH_VIEW_TYPE", 0, CommonUtil.getContext());
        }
        return searchViewType;
    }

    /**
     * 刷新搜索结果页展示类型
     *
     * @param binding 搜索结果布局Binding
     */
    public static void refreshSearchViewType(LayoutSearchResultBinding binding) {
        // With the list switch off, the layout alpha returns to 1 and an unset type (0) becomes 4.
        // With the switch on, a stored 4 falls back to 1, so type 4 is kept only while the switch
        // is off.
        if (PoiCardUtil.INSTANCE.isListSwitchOff()) {
            Optional.ofNullable(binding).ifPresent(SearchResultUIHandler::setBindingAlphaForShow);
            if (getSearchViewType() == 0) {
                saveSearchViewType(4);
            }
        } else {
            if (getSearchViewType() == 4) {
                saveSearchViewType(1);
            }
        }
    }

    /**
     * 地图交互界面结果类
     */
    public static class MapViewResultClickListener implements IMapViewResultClickListener {
        /**
         * Held weakly because the listener is passed into MapViewResultLayout. Each callback
         * re-reads the references and skips its work for any that have been cleared.
         */
        public final WeakReference<SearchResultViewModel> modelRef;
        public final WeakReference<SearchResultFragment> fragmentRef;
        public final WeakReference<SearchResultUIHandler> handlerRef;

        public MapViewResultClickListener(SearchResultViewModel viewModel, SearchResultFragment fragment,
                                   SearchResultUIHandler handler) {
            this.modelRef = new WeakReference<>(viewModel);
            this.fragmentRef = new WeakReference<>(fragment);
            this.handlerRef = new WeakReference<>(handler);
        }

        /**
         * Hides the keyboard first, then reports the click. The position is stored before
         * toPoiDetailPage is set; LiveData dispatches setValue synchronously, so an observer of
         * the detail page already sees the clicked position.
         */
        @Override
        public void onSiteItemClick(Site site, int position) {
            prepareFragmentForClick();
            SearchResultViewModel viewModel = modelRef.get();
            if (viewModel != null) {
                SearchResultReportUtil.reportSearchResultAction(viewModel.searchViewQueryText
                        .getValue(), "detail");
                viewModel.mapViewResultLayoutSelectItemPos.setValue(position);
                viewModel.toPoiDetailPage.setValue(site);
            }
        }

        @Override
        public void onSiteDetailClick(Site site) {
        }

        /**
         * Collecting only hides the keyboard and switches the fragment's search view mode; nothing
         * else happens here.
         */
        @Override
        public void onSiteCollect(Site site) {
            prepareFragmentForClick();
        }

        /**
         * The page index is stored, the matching POI is selected on the map with the default
         * offset and padding, its exposure is reported once per site, and the result list scrolls
         * to it. Each step is skipped if its weak reference has been cleared.
         */
        @Override
        public void onPageChanged(int position) {
            prepareFragmentForClick();
            SearchResultViewModel viewModel = modelRef.get();
            if (viewModel != null) {
                viewModel.mapViewResultLayoutSelectItemPos.setValue(position);
            }
            SearchResultUIHandler handler = handlerRef.get();
            Optional.ofNullable(handler).ifPresent(h -> selectMapItemAt(position, h));
            reportSiteExposureAt(position);
            Optional.ofNullable(handler).ifPresent(h -> refreshListPosition(position, h));
        }

        /**
         * Opens the dialer with the POI's phone number. A null site, POI or phone leaves only the
         * keyboard and mode change from prepareFragmentForClick.
         */
        @Override
        public void onSiteNavigate(Site site) {
            prepareFragmentForClick();
            Optional.ofNullable(site).map(Site::getPoi).map(Poi::getPhone).ifPresent(this::callPhone);
        }

        /**
         * In offline mode a "no more result" toast is shown and no load is requested. Otherwise
         * loadMoreType is set to -1.
         */
        @Override
        public void onFilterClick() {
            prepareFragmentForClick();
            if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
                ToastUtil.showShort(CommonUtil.getString2(R.string.no_more_result));
                return;
            }
            SearchResultViewModel viewModel = modelRef.get();
            if (viewModel != null) {
                viewModel.loadMoreType.setValue(-1);
            }
        }

        /**
         * Opens the site detail through the fragment, if it is still referenced, after reporting
         * the card click.
         */
        @Override
        public void onSiteStateChanged(Site site, boolean needOpen) {
            prepareFragmentForClick();
            Optional.ofNullable(fragmentRef.get())
                    .ifPresent(fragment -> showSiteDetail(site, needOpen, fragment));
        }

        /**
         * Reports exposure for the card at position. It returns early for a cleared view model, a
         * negative position, an empty or missing site list, a position at or past its end, or a
         * missing report list.
         */
        public final void reportSiteExposureAt(int position) {
            SearchResultViewModel viewModel = modelRef.get();
            if (viewModel == null || position < 0) {
                return;
            }
            List<Site> siteList = viewModel.reuseListData.getValue();
            List<String> listValue = viewModel.reportPoiList.getValue();
            if (ValidateUtil.isEmptyCollection(siteList) || position >= siteList.size()
                    || !ObjectUtil.isNotNull(listValue)) {
                return;
            }
            Optional.ofNullable(siteList.get(position)).ifPresent(site -> reportSiteExposure(listValue, site));
        }

        /**
         * Runs first in every callback except onSiteDetailClick. It hides the soft keyboard for
         * the fragment's view and puts the fragment in map search view mode.
         */
        public final void prepareFragmentForClick() {
            SearchResultFragment fragment = fragmentRef.get();
            if (fragment != null) {
                KeyBoradUtil.hideKeyBoard(fragment.getContext(), fragment.getView());
                fragment.setMapSearchViewMode(true);
            }
        }

        /**
         * Uses the same offset and padding points as the handler's own selections, so swiping
         * cards and scrolling the list centre POIs alike.
         */
        private static void selectMapItemAt(int position, SearchResultUIHandler handler) {
            MapHelper.getInstance().selectPoiIndexAlt(position,
                    handler.getDefaultOffsetPoint(), handler.getMapPaddingPoint());
        }

        private static void refreshListPosition(int position, SearchResultUIHandler handler) {
            handler.scrollResultListTo(position);
        }

        /**
         * Needs both the fragment and its context; if either is gone the number is not dialled.
         */
        private void callPhone(String phone) {
            SearchResultFragment fragment = fragmentRef.get();
            if (fragment != null) {
                Optional.ofNullable(fragment.getContext())
                        .ifPresent(context -> callPoiPhone(fragment, phone, context));
            }
        }

        private static void showSiteDetail(Site site, boolean needOpen, SearchResultFragment fragment) {
            SearchResultReportUtil.reportMapViewCardClick("1");
            fragment.openSiteDetail(site, needOpen);
        }

        /**
         * reportPoiList acts as a set of already-reported site ids. The id is appended in place
         * without setValue, so observers are not notified. updateMapResultData replaces the list
         * with a fresh one for each new result set.
         */
        private static void reportSiteExposure(List<String> list, Site site) {
            if (list.contains(site.getSiteId())) {
                return;
            }
            list.add(site.getSiteId());
            PoiCardUtil.INSTANCE.reportSiteExposure(site, ExposureSourceEnum.POT_MAP.getType());
        }

        /**
         * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
         */
        private static void callPoiPhone(SearchResultFragment fragment, String phone, Context context) {
            SearchResultReportUtil.reportSearchResultAction(fragment.query, "call");
            SearchResultReportUtil.reportMapViewCardClick("4");
            Intent intentPhone = new SafeIntent(new Intent());
            intentPhone.setAction(Intent.ACTION_DIAL);
            intentPhone.setData(Uri.parse("tel:" + phone));
            IntentUtils.safeStartActivity(context, intentPhone);
        }
    }

    public static class FilterViewResultClickListener implements IFilterViewResultClickListener {

    }

    /**
     * 构造函数
     *
     * @param binding         布局Binding
     * @param activityBinding Activity布局Binding
     * @param fragment        Fragment实例
     * @param viewModel       ViewModel实例
     * @param warnViewModel   警告VM
     */
    public SearchResultUIHandler(@NonNull LayoutSearchResultBinding binding,
                                 ActivityPetalMapsBinding activityBinding, SearchResultFragment fragment,
                                 SearchResultViewModel viewModel, WarnLayoutViewModel warnViewModel) {
        // The activity root must be a CoordinatorLayout. Otherwise coordinatorLayout stays null
        // and initMapViewResultLayout fails on coordinatorLayout.getContext(). initViews runs
        // before initScrollListener because the scroll listener writes to mapViewResultLayout,
        // which initViews creates.
        this.mapsBinding = activityBinding;
        this.searchResultBinding = binding;
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.warnViewModel = warnViewModel;
        View root = activityBinding.getRoot();
        if (root instanceof CoordinatorLayout) {
            this.coordinatorLayout = (CoordinatorLayout) root;
        }
        initViews();
        initScrollListener();
    }

    /**
     * 地图滑动状态变化时调用
     *
     * @param progress 恢复0到1，退出-1到0
     */
    public void onMapScrollProgress(float progress, boolean isMove) {
        // BigDecimal rejects infinite and NaN values with NumberFormatException, so such progress
        // is logged and dropped before any view changes.
        if (Double.isInfinite(progress) || Double.isNaN(progress)) {
            LogM.logDebug(TAG, "isInValidProgressValue : " + progress);
            return;
        }
        BigDecimal valuePro = new BigDecimal(progress);
        // Negative progress means the sheet is moving below its rest point. If cards have data but
        // are hidden, type 1 is set first. The observer then reacts to it, and handleNegativeSlide
        // sees the new type.
        if (valuePro.floatValue() < 0) {
            if (initialized && mapViewResultLayout.getSiteDataSize() > 0
                    && mapViewResultLayout.getVisibility() != View.VISIBLE) {
                viewModel.currentResultShowType.setValue(1);
            }
            Optional.ofNullable(viewModel.currentResultShowType.getValue())
                    .ifPresent(type -> handleNegativeSlide(progress, type));
        } else {
            Optional.ofNullable(viewModel.currentResultShowType.getValue())
                    .ifPresent(type -> handlePositiveSlide(progress, type));
            // Positive offsets reach the map controller here only outside list mode; in list mode
            // updateMapResultData sends its own offset of -1.
            if (!mapListMode) {
                MapUIController.getInstance().onSlideOffsetChanged(progress);
            }
        }
        // minusOne is 1 − (1 + p), that is −p, so the test below holds for p ≥ 0. For example, p =
        // 0.4 shows the reuse list, p = -0.3 shows the filter list, and p = 0 shows the reuse
        // list. The lists are switched only when the slide has stopped moving.
        BigDecimal one = new BigDecimal("1");
        BigDecimal minusOne = one.subtract(one.add(valuePro));
        if (!isMove) {
            if (minusOne.compareTo(BigDecimal.ZERO) < 1) {
                viewModel.reuseListVisible.setValue(View.VISIBLE);
                viewModel.filterListVisible.setValue(View.GONE);
            } else {
                viewModel.reuseListVisible.setValue(View.GONE);
                viewModel.filterListVisible.setValue(View.VISIBLE);
            }
        }
        // The cards get the raw progress on every call, moving or not.
        mapViewResultLayout.setScrollProgressChanged(progress);
        // The fade from updateProgressAlpha applies only while the list switch is on; with it off,
        // refreshSearchViewType keeps alpha at 1.
        if (!PoiCardUtil.INSTANCE.isListSwitchOff()) {
            updateProgressAlpha(progress);
        }
    }

    /**
     * 地图在展开状态的逻辑
     */
    public void onMapStatusExpanded() {
        // Type 5 keeps the sheet collapsed with exit and scrolling turned off; every other type
        // expands it. The type is then applied directly as well, because reaching this state does
        // not change currentResultShowType and so the observer does not fire.
        ScrollHelper.getInstance().setExitDuration(300);
        Integer currentResultShowType = viewModel.currentResultShowType.getValue();
        if (currentResultShowType != null && currentResultShowType == 5) {
            MapUIController.getInstance().onSlideStateChanged(MapScrollLayout.Status.COLLAPSED);
            ScrollHelper.getInstance().setIsSupportExit(false);
            ScrollHelper.getInstance().setSupportScroll(false);
        } else if (currentResultShowType != null
                && currentResultShowType == 3) {
            ScrollHelper.getInstance().expand();
        } else {
            ScrollHelper.getInstance().expand();
        }
        if (currentResultShowType != null) {
            handleResultShowType(currentResultShowType);
        }
    }

    /**
     * 地图在折叠状态的逻辑
     */
    public void onMapStatusCollapsed() {
        // Type 1 lets the sheet exit and turns scrolling off, so only the map cards stay; every
        // other type expands. As when expanded, the current type is re-applied directly.
        ScrollHelper.getInstance().setExitDuration(300);
        Integer currentResultShowType = viewModel.currentResultShowType.getValue();
        if (currentResultShowType != null && currentResultShowType == 1) {
            ScrollHelper.getInstance().exit();
            ScrollHelper.getInstance().setSupportScroll(false);
        } else if (currentResultShowType != null && (currentResultShowType == 3
                || currentResultShowType == 4)) {
            ScrollHelper.getInstance().expand();
        } else {
            ScrollHelper.getInstance().expand();
        }
        if (currentResultShowType != null) {
            handleResultShowType(currentResultShowType);
        }
    }

    /**
     * 释放地图页面
     */
    public void releaseMapView() {
        // Needs the container, the cards and the toolbar binding. It resets route mode to 0,
        // detaches the cards, and drops every fragment-owned observer of currentResultShowType.
        // The binding is dropped last, so later null-guarded calls such as scrollResultListTo
        // return early.
        if (coordinatorLayout == null || mapViewResultLayout == null || toolbarBinding == null) {
            return;
        }
        MapUIController.getInstance().setRouteMode(0);
        MapUIController.getInstance().removeFromParent(mapViewResultLayout);
        viewModel.currentResultShowType
                .removeObservers(fragment);
        searchResultBinding = null;
    }

    /**
     * 清除PoI点被点击监听
     */
    public void clearSelectPointListener() {
        if (MapUIProvider.getInstance().getMainBinding() != null) {
            MapUIProvider.getInstance().getMainBinding()
                    .mapView.setSelectPointListener(null);
        }
    }

    /**
     * Called from the close button's touch listener on ACTION_DOWN, with the query text as it was
     * before clearing.
     */
    public final void reportSearchCloseClick() {
        SearchBIReportUtil.reportAutocompleteClickX();
        PerSessionReportUtil.reportXInput(viewModel.searchViewQueryText.getValue());
    }

    /**
     * 非slide情况下报告POI卡片曝光
     *
     * @param fromSlide 是否是来自Slide变化的通知
     */
    public void reportPoiExposure(boolean fromSlide) {
        // Runs only outside slide notifications and in list mode. The recycler view is passed with
        // the data so the report can be based on the rows on screen.
        if (viewModel != null && searchResultBinding != null
                && !fromSlide && mapListMode) {
            List<Site> listData = viewModel.reuseListData.getValue();
            if (!ValidateUtil.isEmptyCollection(listData)) {
                PoiCardUtil.INSTANCE.reportSiteList(searchResultBinding.resultSearchView.recyclerView, listData,
                        ExposureSourceEnum.POI_LIST.getType());
            }
        }
    }

    /**
     * 重置地图点选中
     *
     * @param byUser 是否用户操作
     */
    public void resetMapSelection(boolean byUser) {
        // Selects the first card and the first POI. The list scrolls back to the top only when the
        // user triggered the reset.
        mapViewResultLayout.setSelectItem(0);
        MapHelper.getInstance().selectPoiByIndex(0);
        if (byUser) {
            scrollResultListTo(0);
        }
    }

    /**
     * 更新地图View中数据
     */
    public void updateMapResultData() {
        // Returns before initViews has finished. Card data is set in either mode, while height,
        // peek, selection and exposure bookkeeping run only in list mode.
        if (!initialized || viewModel == null) {
            return;
        }
        mapViewResultLayout.setData(viewModel.reuseListData.getValue());
        if (mapListMode) {
            // The card height is stored and then passed to MapUIController.setRouteMode. After
            // that, the slide offset is forced to -1.
            viewModel.mapViewResultLayoutHeight
                    .setValue(mapViewResultLayout.getItemHeight());
            Optional.ofNullable(viewModel.mapViewResultLayoutHeight.getValue())
                    .ifPresent(SearchResultUIHandler::setMapPeekHeightFromLayout);
            MapUIController.getInstance().onSlideOffsetChanged(-1);
            Integer position = viewModel.mapViewResultLayoutSelectItemPos.getValue();
            mapViewResultLayout.setSelectItem(Optional.ofNullable(position).orElse(0));
            List<Site> listData = viewModel.reuseListData.getValue();
            // The report list is rebuilt for each result set. It is seeded with the first site,
            // reported at once, only when the view type is 1. Example: with three sites in type 1
            // the list starts as [id of site 0], so swiping to card 0 later does not report it a
            // second time.
            List<String> list = new ArrayList<>();
            if (!ValidateUtil.isEmptyCollection(listData)
                    && getSearchViewType() == 1) {
                list.add(listData.get(0).getSiteId());
                PoiCardUtil.INSTANCE.reportSiteExposure(listData.get(0), ExposureSourceEnum.POT_MAP.getType());
            }
            viewModel.reportPoiList.setValue(list);
        }
    }

    /**
     * 展示没有数据的界面
     *
     * @param isLocalSearch 是否为本地搜索
     */
    public void showNoResult(boolean isLocalSearch) {
        // Setting type 3 makes the observer run updateMapUiForSlide(1.0). The sheet is expanded
        // and locked, slide scroll binding is turned off, and the list gets an 8 dp top margin.
        // Only non-local searches hide the bottom slide.
        if (!isLocalSearch) {
            setSlideOnSearchVisible(View.INVISIBLE);
        }
        viewModel.currentResultShowType.setValue(3);
        clearMapResultData();
        ScrollHelper.getInstance().expand();
        ScrollHelper.getInstance().disable();
        viewModel.slideScrollBound.setValue(false);
        viewModel.reuseListLayoutParams.setValue(buildListLayoutParams(false));
        SearchResultErrorHandler.showNoResult(viewModel, warnViewModel, false);
        // The create-POI entry first follows the UGC switch. The route checks below run afterwards
        // so that their GONE wins in the road-not-exist, modify-road, speed-limit and speed-bump
        // scenes.
        setMapSearchViewHeight(isLocalSearch);
        // 按开关显示新增地点入口，特定路线场景下隐藏
        warnViewModel.searchCreatePoiVisible.setValue(
                !PoiUgcSwitchUtil.isUgcAddEnable() ? View.GONE : View.VISIBLE);
        if (RouteDataManager.getInstance().isRoadNotExistScene()
                || RouteDataManager.getInstance().isModifyRoadInfoScene()
                || RouteDataManager.getInstance().isSpeedLimitScene()
                || RouteDataManager.getInstance().isSpeedBumpScene()) {
            warnViewModel.searchCreatePoiVisible.setValue(View.GONE);
        }
    }

    /**
     * 无网络
     *
     * @param isLocalSearch 是否为本地搜索
     */
    public void showNoNetworkError(boolean isLocalSearch) {
        // Unlike showNoResult, this neither expands the sheet nor changes the list margin. The
        // sheet is locked only for non-local searches.
        if (!isLocalSearch) {
            setSlideOnSearchVisible(View.INVISIBLE);
            ScrollHelper.getInstance().disable();
        }
        viewModel.currentResultShowType.setValue(3);
        clearMapResultData();
        SearchResultErrorHandler.showNoNetwork(viewModel, warnViewModel);
        setMapSearchViewHeight(isLocalSearch);
    }

    /**
     * 设置取消按钮事件
     */
    public void setSearchBtnListener(OnSearchBtnClickListener searchBtnListener) {
        this.searchBtnListener = searchBtnListener;
    }

    /**
     * 清空地图结果数据
     */
    public void clearMapResultData() {
        // Null data empties the cards, and hiding them keeps an empty card strip off the map.
        mapViewResultLayout.setData(null);
        setMapVisibility(View.GONE);
    }

    /**
     * 选中当前地图点位
     */
    public void syncSelectItemToMap() {
        // Mirrors the card selection onto the map without offset or padding points.
        int pos = mapViewResultLayout.getSelectItemPostion();
        MapHelper.getInstance().selectPoiByIndex(pos);
    }

    /**
     * 隐藏加载页面
     */
    public void hideLoadingPage() {
        isLoading = false;
        viewModel.loadingPageVisible.setValue(View.GONE);
    }

    /**
     * 重置搜索结果展示类型
     */
    public void resetResultShowType() {
        // Setting the saved type runs handleResultShowType through the observer before the cards
        // are emptied.
        viewModel.currentResultShowType.setValue(getSearchViewType());
        mapViewResultLayout.setData(null);
    }

    public void hideReuseAndFilterLists() {
        viewModel.reuseListVisible.setValue(View.GONE);
        viewModel.filterListVisible.setValue(View.GONE);
    }

    /**
     * 隐藏复用列表
     */
    public void hideEmptyReuseList() {
        if (viewModel == null) {
            return;
        }
        // A null visibility defaults to -1, which never equals VISIBLE, so an unset value leaves
        // the list alone.
        Integer currentReuseListVisibility = Optional.ofNullable(viewModel.reuseListVisible.getValue()).orElse(-1);
        if (ValidateUtil.isEmptyCollection(viewModel.reuseListData.getValue())
                && currentReuseListVisibility == View.VISIBLE) {
            viewModel.reuseListVisible.setValue(View.GONE);
        }
    }

    /**
     * 酒店、餐厅类结果移除列表分割线
     */
    public void refreshDecorationForPoiTag() {
        // Only hotel and restaurant results lose the divider. Other tags keep whatever decoration
        // is currently set.
        String tag = viewModel.poiTag.getValue();
        if (TextUtils.equals("HOTEL", tag)
                || TextUtils.equals("RESTAURANT", tag)) {
            viewModel.reuseListRemoveItemDecoration.setValue(resultDecoration);
        }
    }

    /**
     * 微出行item被选中
     *
     * @param item 当前选中的item
     */
    public void selectMicroMobilityItem(MicroMobilityCommonItem item) {
        // Finds the first item whose uid equals the chosen one. A missing list or no match leaves
        // the filter selection unchanged.
        fragment.setMapSearchViewMode(true);
        List<MicroMobilityCommonItem> microMobilityCommonItems = viewModel.microMobilityListData.getValue();
        int pos = -1;
        if (microMobilityCommonItems != null) {
            for (int i = 0; i < microMobilityCommonItems.size(); i++) {
                if (microMobilityCommonItems.get(i).getUid().equals(item.getUid())) {
                    pos = i;
                    break;
                }
            }
        }
        if (pos != -1) {
            viewModel.filterViewResultLayoutSelectItemPos.setValue(pos);
        }
    }

    /**
     * 获取地图上下左右空白值
     *
     * @return 地图内边距
     */
    public Point getMapPaddingPoint() {
        // Adds 15 dp and 150 dp to the map view's width and height. For example, at density 3 with
        // a 1080 × 2000 map the result is about (1125, 2450). Without a toolbar binding the point
        // stays (0, 0).
        Point padding = new Point();
        if (toolbarBinding != null) {
            padding.set(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 15) +
                            MapHelper.getInstance().getMapViewWidth(),
                    HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 150) +
                            MapHelper.getInstance().getMapViewHeight());
        }
        return padding;
    }

    /**
     * The texts are loaded after the button listeners are installed, which works because they are
     * read only when the button is clicked. The show-type observer is registered last, so any
     * value already set is handled only once mapViewResultLayout exists.
     */
    public final void initViews() {
        viewModel.reuseListBind.setValue(true);
        MapUIController.getInstance().setLoading(false);
        initSearchButtonListeners();
        updateDarkMode();
        searchText = CommonUtil.getContext().getString(R.string.search_search);
        cancelText = CommonUtil.getContext().getString(R.string.search_cancel);
        refreshMapSearchView();
        initMapViewResultLayout();
        initLayoutParams();
        initialized = true;
        viewModel.currentResultShowType
                .observe(fragment, this::handleResultShowType);
    }

    /**
     * Maps each show type to a layout. Type 0 shows cards with zoom 1 and list mode on; type 1
     * shows cards with zoom -1; types 2 and 4 show the list; type 3 follows slide progress 1.0.
     * Type 5 shows the filter list with its first item and POI selected; type 6 shows the filter
     * list without selecting. Other values are ignored.
     */
    public final void handleResultShowType(int type) {
        switch (type) {
            case 0:
                mapViewResultLayout.setVisibility(View.VISIBLE);
                MapUIController.getInstance().setMapZoom(1);
                mapListMode = true;
                break;
            case 1:
                // The stored card height goes to setRouteMode. It is skipped while
                // updateMapResultData has not yet measured a height.
                Optional.ofNullable(viewModel.mapViewResultLayoutHeight.getValue())
                        .ifPresent(SearchResultUIHandler::setMapPeekHeight);
                mapViewResultLayout.setVisibility(View.VISIBLE);
                MapUIController.getInstance().setMapZoom(-1);
                break;
            case 2:
            case 4:
                mapViewResultLayout.setVisibility(View.GONE);
                Optional.ofNullable(searchResultBinding).ifPresent(SearchResultUIHandler::setBindingAlpha);
                // The list is shown only when there is data, so an empty result does not reveal an
                // empty list.
                if (!ValidateUtil.isEmptyCollection(viewModel.reuseListData.getValue())) {
                    viewModel.reuseListVisible.setValue(View.VISIBLE);
                    viewModel.filterListVisible.setValue(View.GONE);
                }
                break;
            case 3:
                updateMapUiForSlide(1.0F);
                break;
            case 5:
                viewModel.reuseListVisible.setValue(View.GONE);
                viewModel.filterListVisible.setValue(View.VISIBLE);
                mapViewResultLayout.setVisibility(View.GONE);
                viewModel.filterViewResultLayoutSelectItemPos.setValue(0);
                MapHelper.getInstance().selectPoiIndex(0,
                        getDefaultOffsetPoint(), getMapPaddingPoint());
                MapUIController.getInstance().setMapZoom(-1);
                break;
            case 6:
                viewModel.reuseListVisible.setValue(View.GONE);
                viewModel.filterListVisible.setValue(View.VISIBLE);
                mapViewResultLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public final void initMapViewResultLayout() {
        // 搜索结果布局
        if (layoutMode == MAP_PAGE_LAYOUT_NORMAL) {
            // Without a binding no cards are created and mapViewResultLayout stays null.
            if (searchResultBinding == null) {
                return;
            }
            mapViewResultLayout = new MapViewResultLayout(
                    coordinatorLayout.getContext(),
                    new MapViewResultClickListener(viewModel, fragment,
                            SearchResultUIHandler.this),
                    MAP_PAGE_LAYOUT_NORMAL);
            searchResultBinding.searchMapLayout.addView(mapViewResultLayout);
        } else {
            // Both branches create the cards in the normal layout mode; they differ only in where
            // they are attached.
            mapViewResultLayout = new MapViewResultLayout(
                    coordinatorLayout.getContext(),
                    new MapViewResultClickListener(viewModel, fragment,
                            SearchResultUIHandler.this),
                    MAP_PAGE_LAYOUT_NORMAL);
            CoordinatorLayout.LayoutParams mapViewResultLayoutParams =
                    new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            mapViewResultLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            // Sits above the sheet's exit height so the cards stay visible when the sheet has left
            // the screen.
            mapViewResultLayoutParams.bottomMargin = ScrollHelper.getInstance().getExitHeight();
            mapViewResultLayout.setLayoutParams(mapViewResultLayoutParams);
            // ViewGroup.addView throws if index 3 is greater than the coordinator's child count,
            // so at least three children must already be present.
            coordinatorLayout.addView(mapViewResultLayout, 3);
        }
    }

    public final void initLayoutParams() {
        CoordinatorLayout.LayoutParams layoutParamsNormal = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsNormal.gravity = Gravity.START | Gravity.BOTTOM;
    }

    /**
     * 设置地图选中点监听
     */
    public void setSelectPointListener(ISelectPointListener selectPointListener) {
        if (MapUIProvider.getInstance().getMainBinding() != null) {
            MapUIProvider.getInstance().getMainBinding()
                    .mapView.setSelectPointListener(selectPointListener);
        }
    }

    /**
     * The button starts out as "cancel". Its meaning follows the text that updateSearchButtonState
     * and updateSearchButtonVisibility set, based on whether the query is empty.
     */
    public final void initSearchButtonListeners() {
        viewModel.searchButtonText.setValue(CommonUtil.getContext()
                .getString(R.string.search_cancel));
        viewModel.searchButtonClick.setValue(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the button reads "search", the custom icon is cleared on whichever
                // requester is active, offline or online, before the search starts. Any other text
                // resets.
                if (searchText.equals(viewModel.searchButtonText.getValue())) {
                    if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
                        viewModel.offlineTextSearchRequester.customIcon.setValue(null);
                    } else {
                        viewModel.mTextSearchRequest.customIcon.setValue(null);
                    }
                    searchBtnListener.onSearchButtonClick();
                } else {
                    searchBtnListener.onSearchButtonReset();
                }
            }
        });
        viewModel.searchCloseBtnTouch.setValue(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeBtnTouched = true;
                    reportSearchCloseClick();
                }
                // Returning false does not consume the touch, so the button's own click handling
                // still runs.
                return false;
            }
        });
    }

    public final void refreshMapSearchView() {
        if (SearchDataController.isNavigationMode()) {
            viewModel.refreshMapSearchView.setValue(true);
        }
    }

    public void hideToolbarButtons() {
    }

    /**
     * 滚动结果列表到指定位置
     */
    public void scrollResultListTo(int position) {
        // Converts a site index into an adapter position; initScrollListener does the reverse. A
        // leading feedback item shifts everything by one. Past the first maxDisplayCount rows,
        // every NewPlaceAddItem in the list is added as well. Example: site 12 with a feedback
        // header and two add items becomes 13, and then 15 if 13 ≥ maxDisplayCount.
        if (searchResultBinding == null
                || viewModel == null || position < 0) {
            return;
        }
        ArrayList<BaseData> list = viewModel.listData.getValue();
        if (!ValidateUtil.isEmptyCollection(list)) {
            if (list.get(0) instanceof ResultFeedbackItem) {
                position++;
            }
            List<BaseData> itemList = list.stream().filter((BaseData baseData) -> baseData instanceof NewPlaceAddItem)
                    .collect(Collectors.toList());
            if (!ValidateUtil.isEmptyCollection(itemList) && itemList.size() > 0
                    && position > SearchResultUtil.maxDisplayCount - 1) {
                position = position + itemList.size();
            }
        }
        // Copied into an effectively final variable so the lambda can use the adjusted value.
        int finalPosition = position;
        Optional.ofNullable(searchResultBinding.resultSearchView.recyclerView.getLayoutManager())
                .ifPresent(layoutManager -> scrollListToPosition(finalPosition, layoutManager));
    }

    /**
     * 更新按钮状态
     */
    public void updateSearchButtonState() {
        // An empty query labels the button "cancel", otherwise "search". The cloud record sync
        // then starts only if the sheet is not expanded.
        boolean isEmpty = TextUtils.isEmpty(viewModel.searchViewQueryText.getValue());
        viewModel.searchButtonText.setValue(isEmpty ? cancelText : searchText);
        viewModel.searchButtonVisible.setValue(View.VISIBLE);
        viewModel.mrAutoBind.setValue(true);
        showCloudSearchRecord();
    }

    /**
     * Local searches set the 122 dp margin directly. Otherwise a fresh one-shot LiveData is handed
     * to the view model, and the first height posted into it starts observeWarnLayoutHeight. The
     * observer then removes itself, so later posts are ignored.
     */
    public final void setMapSearchViewHeight(boolean isLocalSearch) {
        if (isLocalSearch) {
            setWarnViewMargin(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 122));
            return;
        }
        MapMutableLiveData<Integer> mapSearchViewHeight = new MapMutableLiveData<>();
        mapSearchViewHeight.observe(fragment, (Integer height) -> {
            onMapSearchViewHeightChanged(mapSearchViewHeight, height);
        });
        viewModel.mapSearchViewHeight.setValue(mapSearchViewHeight);
    }

    private void onMapSearchViewHeightChanged(MapMutableLiveData<Integer> mapSearchViewHeight, Integer height) {
        observeWarnLayoutHeight(height);
        mapSearchViewHeight.removeObservers(fragment);
    }

    /**
     * The second step of the margin chain. It waits for the warn layout's height, computes the top
     * margin once, and detaches.
     */
    public final void observeWarnLayoutHeight(int mapSearchViewHeight) {
        MapMutableLiveData<Integer> warnLayoutHeight = new MapMutableLiveData<>();
        warnLayoutHeight.observe(fragment, new Observer<Integer>() {
            @Override
            public void onChanged(Integer height) {
                // Example at density 1: a 60 px search view and a 100 px warn layout give 320 − 60
                // − 100 − 18 = 142, and 71 px after halving.
                int margin = HwMapDisplayUtil.dpToPxFloat(
                        CommonUtil.getContext(), 320) - mapSearchViewHeight
                        - height - HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 18);
                boolean inShowViewMore = OfflineSwitchHelper.Companion.isOfflineAllowed()
                        ? viewModel.offlineTextSearchRequester.canShowViewMore()
                        : viewModel.mTextSearchRequest.canShowViewMore();
                // When not loading and more results can be shown, a pending viewMoreVisible keeps
                // the computed margin and is cleared. Otherwise the margin becomes 16 dp, which is
                // 8 dp after halving.
                if (!isLoading && inShowViewMore) {
                    if (!viewMoreVisible) {
                        margin = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16);
                    } else {
                        viewMoreVisible = false;
                    }
                }
                setWarnViewMargin(margin / 2);
                warnLayoutHeight.removeObservers(fragment);
            }
        });
        viewModel.warnViewLayoutHeight.setValue(warnLayoutHeight);
    }

    /**
     * Another one-shot exchange: the view model posts the warn view's current params, the top
     * margin is applied, and the params are sent back through warnViewSetLayoutParams.
     */
    public final void setWarnViewMargin(int newTopMarginPx) {
        MapMutableLiveData<ViewGroup.LayoutParams> result = new MapMutableLiveData<>();
        result.observe(fragment, new Observer<ViewGroup.LayoutParams>() {
            @Override
            public void onChanged(ViewGroup.LayoutParams layoutParams) {
                // The cast needs the warn view's parent to give RelativeLayout params. setMargins
                // also zeroes the left, right and bottom margins.
                RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) layoutParams;
                newParams.setMargins(0, newTopMarginPx, 0, 0);
                viewModel.warnViewSetLayoutParams.setValue(newParams);
                result.removeObservers(fragment);
            }
        });
        viewModel.warnViewLayoutParams.setValue(result);
    }

    /**
     * 显示检索失败界面
     */
    public void showSearchFailed() {
        // Same error state as showNoResult, but the bottom slide is always hidden, slide scroll
        // binding stays on, and the height chain always takes the non-local path.
        setSlideOnSearchVisible(View.INVISIBLE);
        viewModel.currentResultShowType.setValue(3);
        clearMapResultData();
        ScrollHelper.getInstance().expand();
        ScrollHelper.getInstance().disable();
        Optional.ofNullable(searchResultBinding).ifPresent(SearchResultUIHandler::setBindingAlphaForHide);
        viewModel.slideScrollBound.setValue(true);
        // While the no-result feedback is visible the list drops to an 80 dp top margin; otherwise
        // it uses 44 dp.
        Integer visibility = warnViewModel.noResultFeedbackVisible.getValue();
        if (visibility != null && visibility == View.VISIBLE) {
            viewModel.reuseListLayoutParams.setValue(getTopMarginLayoutParams());
        } else {
            viewModel.reuseListLayoutParams.setValue(buildListLayoutParams(true));
        }
        setMapSearchViewHeight(false);
        SearchResultErrorHandler.showNoResult(viewModel, warnViewModel, true);
        // 按开关显示新增地点入口，特定路线场景下隐藏
        warnViewModel.searchCreatePoiVisible.setValue(
                !PoiUgcSwitchUtil.isUgcAddEnable() ? View.GONE : View.VISIBLE);
        // Runs after the switch-based value so that these route scenes always hide the create-POI
        // entry.
        if (RouteDataManager.getInstance().isRoadNotExistScene()
                || RouteDataManager.getInstance().isModifyRoadInfoScene()
                || RouteDataManager.getInstance().isSpeedLimitScene()
                || RouteDataManager.getInstance().isSpeedBumpScene()) {
            warnViewModel.searchCreatePoiVisible.setValue(View.GONE);
        }
    }

    /**
     * 应用界面展示类型
     *
     * @param byUser 大于1时切换到列表展示
     */
    public void applyResultShowType(int byUser) {
        // Despite its name, byUser is compared as a number: only values above 1 switch types 2, 4,
        // 5 and 6 to their lists. The sheet is configured first and locked last. Without a current
        // type, only the sheet settings change.
        setSlideOnSearchVisible(View.INVISIBLE);
        ScrollHelper.getInstance().setSupportScroll(false);
        ScrollHelper.getInstance().updateExitOffsetForScreen(22);
        ScrollHelper.getInstance().setExitDuration(300);
        Optional.ofNullable(viewModel.currentResultShowType.getValue())
                .ifPresent(showType -> applyShowTypeLayout(byUser, showType));
        ScrollHelper.getInstance().disable();
    }

    /**
     * 错误界面展示点击重试
     *
     * @param context  上下文
     * @param text     点击文本
     * @param listener 重试监听器
     */
    public void showErrorWithRetry(Context context, String text, Function0<Unit> listener) {
        SearchResultErrorHandler.showErrorWithRetry(context, warnViewModel, text, listener);
    }

    /**
     * 更新搜索按钮状态
     */
    public void updateSearchButtonVisibility() {
        // Besides the button state, this starts location updates and skips the cloud record sync
        // that updateSearchButtonState does.
        viewModel.searchButtonVisible.setValue(View.VISIBLE);
        boolean isEmpty = TextUtils.isEmpty(viewModel.searchViewQueryText.getValue());
        viewModel.searchButtonText.setValue(isEmpty ? cancelText : searchText);
        MapUIController.getInstance().startLocation();
    }

    /**
     * 是否显示地图结果view
     *
     * @return 是/否
     */
    public boolean isMapResultVisible() {
        return mapViewResultLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示结果列表
     *
     * @param isLocalSearch 是否为本地搜索
     */
    public void showResultPage(boolean isLocalSearch) {
        // Type 0 makes the observer show the cards with zoom 1 and list mode on. isLoading is set
        // before the height chain starts, so while it stays true the margin callback keeps the
        // computed margin instead of the view-more one.
        if (!isLocalSearch) {
            setSlideOnSearchVisible(View.INVISIBLE);
            ScrollHelper.getInstance().disable();
        }
        viewModel.currentResultShowType.setValue(0);
        MapUIController.getInstance().setMapZoom(1);
        isLoading = true;
        viewModel.warnViewLayoutVisible.setValue(View.VISIBLE);
        viewModel.webVisible.setValue(View.GONE);
        setMapSearchViewHeight(isLocalSearch);
        SearchResultErrorHandler.showLoading(viewModel, warnViewModel);
    }

    /**
     * 显示结果提示界面
     *
     * @param isLocalSearch 是否为本地搜索
     */
    public void showResultWarning(boolean isLocalSearch) {
        // Local searches show the bottom slide instead of hiding it. viewMoreVisible is computed
        // before setMapSearchViewHeight so the margin callback can use it.
        if (!isLocalSearch) {
            setSlideOnSearchVisible(View.INVISIBLE);
            ScrollHelper.getInstance().expand();
            ScrollHelper.getInstance().disable();
        } else {
            setSlideOnSearchVisible(View.VISIBLE);
        }
        viewModel.currentResultShowType.setValue(3);
        viewMoreVisible = OfflineSwitchHelper.Companion.isOfflineAllowed()
                ? viewModel.offlineTextSearchRequester.canShowViewMore()
                : viewModel.mTextSearchRequest.canShowViewMore();
        SearchResultErrorHandler.showResultWarning(viewModel, warnViewModel);
        setMapSearchViewHeight(isLocalSearch);
    }

    private static void setBindingAlpha(LayoutSearchResultBinding binding) {
        binding.setMapViewAlpha(1.0f);
    }

    /**
     * Fades the layout as the sheet rises. Alpha is 1 − p for p > 0, so p = 0.25 gives 0.75; at p
     * ≤ 0 the alpha is left as it was.
     */
    public final void updateProgressAlpha(float progress) {
        if (searchResultBinding == null) {
            return;
        }
        BigDecimal valuePro = new BigDecimal(progress);
        BigDecimal one = new BigDecimal("1");
        if (progress > 0) {
            float alpha = one.subtract(valuePro).floatValue();
            searchResultBinding.setMapViewAlpha(alpha);
        }
    }

    /**
     * Once list scrolling settles, the first fully visible row becomes the selected card and map
     * POI. The Rect is allocated once and reused by every callback.
     */
    public final void initScrollListener() {
        if (searchResultBinding == null || viewModel == null) {
            return;
        }
        Rect itemRect = new Rect();
        searchResultBinding.resultSearchView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                            .getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    ArrayList<BaseData> list = viewModel.listData.getValue();
                    if (!ValidateUtil.isEmptyCollection(list)) {
                        // Undoes the header and add-item shifts from scrollResultListTo. Example:
                        // with a feedback header, adapter row 1 becomes site 0.
                        if (list.get(0) instanceof ResultFeedbackItem && pos > 0) {
                            pos--;
                        }
                        List<BaseData> itemList = list.stream()
                                .filter((BaseData baseData) -> baseData instanceof NewPlaceAddItem)
                                .collect(Collectors.toList());
                        if (!ValidateUtil.isEmptyCollection(itemList) && itemList.size() > 0
                                && pos > SearchResultUtil.maxDisplayCount - 1) {
                            pos = pos - itemList.size();
                        }
                    }
                    View firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                    if (ObjectUtil.isNotNull(firstView)) {
                        firstView.getGlobalVisibleRect(itemRect);
                        // If the first visible row is more than 1/1.2, about 83 %, on screen but
                        // not whole, the selection steps back to it. For example, 110 px shown of
                        // a 120 px row exceeds 100 and selects the earlier site.
                        if (itemRect.height() > firstView.getHeight() / 1.2
                                && itemRect.height() != firstView.getHeight() && pos > 0) {
                            pos--;
                        }
                    }
                    mapViewResultLayout.setSelectItem(pos);
                    viewModel.mapViewResultLayoutSelectItemPos.setValue(pos);
                    MapHelper.getInstance().selectPoiIndexAlt(pos,
                            getDefaultOffsetPoint(), getMapPaddingPoint());
                }
            }
        });
    }

    /**
     * 选定成功后滚动界面
     *
     * @param position 滑动到指定位置的序号
     * @param manager  LayoutManager
     */
    public static void scrollListToPosition(int position, RecyclerView.LayoutManager manager) {
        // An offset of 0 pins the row to the top edge. Layout managers other than
        // LinearLayoutManager are left unscrolled.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * 获取到默认偏移点数据
     *
     * @return point
     */
    public Point getDefaultOffsetPoint() {
        // The same 15 dp and 150 dp insets that getMapPaddingPoint adds to the map size.
        Point point = new Point();
        point.set(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 15),
                HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 150));
        return point;
    }

    /**
     * 更换主题
     *
     * @param dark 是否深色模式
     */
    public void setDarkMode(boolean dark) {
        // Hotel and restaurant lists drop their current decoration and get none. Other lists swap
        // the current decoration for resultDecoration, but only when the fragment has a context.
        // The autocomplete decoration is removed and re-added, and the cards get the new theme.
        viewModel.isDark.setValue(dark);
        String poiTag = viewModel.poiTag.getValue();
        if (TextUtils.equals("HOTEL", poiTag)
                || TextUtils.equals("RESTAURANT", poiTag)) {
            viewModel.reuseListRemoveItemDecoration.setValue(viewModel.reuseListAddItemDecoration.getValue());
            viewModel.reuseListAddItemDecoration.setValue(null);
        } else {
            Optional.ofNullable(fragment).map(Fragment::getContext)
                    .ifPresent(this::swapResultDecoration);
        }
        viewModel.mrAutoRemoveItemDecoration.setValue(autoCompleteDecoration);
        if (fragment == null) {
            return;
        }
        viewModel.mrAutoAddItemDecoration.setValue(autoCompleteDecoration);
        mapViewResultLayout.setDarkMode(dark);
    }

    /**
     * 按搜索结果选中地图结果项
     *
     * @param site 选中的地点
     */
    public void selectSite(Site site) {
        // Matches the site with List.indexOf. A site not in the list changes nothing.
        fragment.setMapSearchViewMode(true);
        Optional.ofNullable(viewModel.reuseListData).map(LiveData::getValue)
                .ifPresent(list -> selectSiteInList(site, list));
    }

    private void selectSiteInList(Site site, List<Site> list) {
        int index = list.indexOf(site);
        if (index != -1) {
            mapViewResultLayout.setSelectItem(index);
            // The index is read back from the layout, so the map follows whatever the cards
            // actually selected.
            MapHelper.getInstance().selectPoiIndexAlt(mapViewResultLayout.getSelectItemPostion(),
                    getDefaultOffsetPoint(), getMapPaddingPoint());
            viewModel.mapViewResultLayoutSelectItemPos.setValue(index);
            scrollResultListTo(index);
        }
    }

    /**
     * 选中地图结果中指定位置的项
     *
     * @param position 位置
     */
    public void selectMapResultItem(int position) {
        // Positions outside the card data are ignored. The stored view-model position is not
        // updated here.
        if (position > -1 && position < mapViewResultLayout.getSiteDataSize()) {
            mapViewResultLayout.setSelectItem(position);
            MapHelper.getInstance().selectPoiIndexAlt(mapViewResultLayout.getSelectItemPostion(),
                    getDefaultOffsetPoint(), getMapPaddingPoint());
            scrollResultListTo(position);
        }
    }

    public final void updateDarkMode() {
        boolean dark = UIModeUtil.isDarkMode();
        viewModel.isDark.setValue(dark);
    }

    /**
     * The previously added decoration is removed before resultDecoration is added, so only one
     * result divider is attached at a time.
     */
    private void swapResultDecoration(Context context) {
        viewModel.reuseListRemoveItemDecoration.setValue(viewModel.reuseListAddItemDecoration.getValue());
        viewModel.reuseListAddItemDecoration.setValue(resultDecoration);
    }

    /**
     * 根据展示类型调整列表与地图结果布局
     *
     * @param position 大于1时切换到列表展示
     * @param params   当前展示类型
     */
    private void applyShowTypeLayout(int position, Integer params) {
        // The filter and list switches need position above 1. Every branch expands the sheet.
        if (params == 2 && position > 1) {
            mapViewResultLayout.setVisibility(View.GONE);
            viewModel.reuseListVisible.setValue(View.VISIBLE);
            viewModel.filterListVisible.setValue(View.GONE);
            ScrollHelper.getInstance().expand();
        } else if (params == 4 && position > 1) {
            mapViewResultLayout.setVisibility(View.GONE);
            viewModel.reuseListVisible.setValue(View.VISIBLE);
            viewModel.filterListVisible.setValue(View.GONE);
            ScrollHelper.getInstance().expand();
        } else if (params == 5 && position > 1) {
            mapViewResultLayout.setVisibility(View.GONE);
            viewModel.reuseListVisible.setValue(View.GONE);
            viewModel.filterListVisible.setValue(View.VISIBLE);
            ScrollHelper.getInstance().expand();
        } else if (params == 6 && position > 1) {
            mapViewResultLayout.setVisibility(View.GONE);
            viewModel.reuseListVisible.setValue(View.GONE);
            viewModel.filterListVisible.setValue(View.VISIBLE);
            ScrollHelper.getInstance().expand();
        } else if (params == 1) {
            ScrollHelper.getInstance().expand();
        } else if (params == 0) {
            ScrollHelper.getInstance().expand();
        } else {
            ScrollHelper.getInstance().expand();
        }
        viewModel.slideScrollBound.setValue(true);
        viewModel.loadingPageVisible.setValue(View.GONE);
        viewModel.warnViewLayoutVisible.setValue(View.GONE);
        // Types 5 and 6 show the filter list, so the reuse list keeps its params; all other types
        // get an 8 dp top margin.
        if (params != 6) {
            if (params != 5) {
                viewModel.reuseListLayoutParams.setValue(buildListLayoutParams(false));
            }
        }
    }

    /**
     * Reuses the params object already in the view model and changes its topMargin in place,
     * creating a new one only if there is none: 44 dp for top, otherwise 8 dp.
     */
    public final RelativeLayout.LayoutParams buildListLayoutParams(boolean isTop) {
        RelativeLayout.LayoutParams params = viewModel.reuseListLayoutParams.getValue();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (isTop) {
            params.topMargin = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 44);
        } else {
            params.topMargin = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 8);
        }
        return params;
    }

    public final RelativeLayout.LayoutParams getTopMarginLayoutParams() {
        RelativeLayout.LayoutParams params = viewModel.reuseListLayoutParams.getValue();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.topMargin = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 80);
        return params;
    }

    /**
     * Both this and setMapPeekHeightFromLayout pass the card height to setRouteMode.
     */
    private static void setMapPeekHeight(Integer out) {
        MapUIController.getInstance().setRouteMode(out);
    }

    private static void setMapPeekHeightFromLayout(Integer height) {
        MapUIController.getInstance().setRouteMode(height);
    }

    private static void setBindingAlphaForShow(LayoutSearchResultBinding mr) {
        mr.setMapViewAlpha(1);
    }

    private static void setBindingAlphaForHide(LayoutSearchResultBinding mr) {
        mr.setMapViewAlpha(1);
    }

    /**
     * Same mapping as handlePositiveSlide. Type 1 shows the cards, type 3 follows progress, and
     * types 0, 2 and 4 show a non-empty list; types 5 and 6 are left alone.
     */
    private void handleNegativeSlide(float progress, int currentResultShowType) {
        if (currentResultShowType == 1) {
            mapViewResultLayout.setVisibility(View.VISIBLE);
        } else if (currentResultShowType == 3) {
            updateMapUiForSlide(progress);
        } else if (currentResultShowType == 0 || currentResultShowType == 2
                || currentResultShowType == 4) {
            if (!ValidateUtil.isEmptyCollection(viewModel.reuseListData.getValue())) {
                viewModel.reuseListVisible.setValue(View.VISIBLE);
                viewModel.filterListVisible.setValue(View.GONE);
            }
        }
    }

    private void handlePositiveSlide(float progress, int currentResultShowType) {
        if (currentResultShowType == 1) {
            mapViewResultLayout.setVisibility(View.VISIBLE);
        } else if (currentResultShowType == 3) {
            updateMapUiForSlide(progress);
        } else if (currentResultShowType == 0 || currentResultShowType == 2
                || currentResultShowType == 4) {
            if (!ValidateUtil.isEmptyCollection(viewModel.reuseListData.getValue())) {
                viewModel.reuseListVisible.setValue(View.VISIBLE);
                viewModel.filterListVisible.setValue(View.GONE);
            }
        }
    }

    /**
     * Route mode goes to 0, map zoom and slide offset follow progress, and the map view button is
     * hidden.
     */
    public final void updateMapUiForSlide(float progress) {
        MapUIController.getInstance().setRouteMode(0);
        MapUIController.getInstance().setMapZoom(progress);
        MapUIController.getInstance().onSlideOffsetChanged(progress);
        Optional.ofNullable(viewModel)
                .map(SearchResultUIHandler::getMapViewBtnVisible)
                .ifPresent(SearchResultUIHandler::hideMapViewBtn);
    }

    private static MapMutableLiveData<Integer> getMapViewBtnVisible(SearchResultViewModel it) {
        return it.mapViewBtnVisible;
    }

    private static void hideMapViewBtn(MapMutableLiveData<Integer> visible) {
        visible.setValue(View.GONE);
    }

    /**
     * 刷新当前选中地点在地图上的展示
     */
    public void refreshSelectedSiteMarker() {
        // Both a missing card layout and no selected site are no-ops.
        MapViewResultLayout layout = this.mapViewResultLayout;
        if (layout == null) {
            return;
        }
        Site selectedSite = layout.getSelectedSite();
        if (selectedSite == null) {
            return;
        }
        MapHelper.getInstance().updateSiteMarker(selectedSite, false);
    }

    public void resetMapReady() {
        MapHelper.getInstance().setReady(false);
    }

    public void setCloseBtnTouched(boolean closeBtnTouched) {
        this.closeBtnTouched = closeBtnTouched;
    }

    public void setMapVisibility(int visibility) {
        mapViewResultLayout.setVisibility(visibility);
    }

    /**
     * 隐藏输入框提示界面
     */
    public void hideMrAutoList() {
        viewModel.mrAutoVisible.setValue(View.GONE);
    }

    public void hideWarnLayout() {
        SearchResultErrorHandler.hideWarnLayout(viewModel);
    }

    public void updateFilterSelectItem(int position) {
    }

    /**
     * 设置底部slide是否显示
     *
     * @param value 可见性
     */
    public void setSlideOnSearchVisible(int value) {
        viewModel.slideOnSearchVisible.setValue(value);
    }

    public void setMapResultExpanded(boolean expanded) {
        mapViewResultLayout.setExpanded(expanded);
    }

    /**
     * 设置输入框
     */
    public void setSearchQuery(String query) {
        // The query text is set before updateSearchButtonVisibility, which reads it to label the
        // button.
        viewModel.searchViewQueryText.setValue(query);
        viewModel.searchViewQuerySubmit.setValue(false);
        viewModel.searchViewCloseBtnVisible.setValue(View.GONE);
        viewModel.searchViewClearFocus.setValue(true);
        viewModel.searchViewFocus.setValue(false);
        updateSearchButtonVisibility();
    }

    /**
     * 显示分类错误
     *
     * @param isLocalSearch 是否来自本地检索错误
     */
    public void showCategoryError(boolean isLocalSearch) {
        // Unlike the other error paths, this sets no show type and leaves the cards' data alone.
        if (!isLocalSearch) {
            ScrollHelper.getInstance().disable();
            setSlideOnSearchVisible(View.INVISIBLE);
        }
        SearchResultErrorHandler.showCategoryError(
                viewModel, warnViewModel);
        setMapSearchViewHeight(isLocalSearch);
    }

    /**
     * 重置地图页MapSearchView模式
     */
    public void refreshMapSearchMode() {
        // The selected POI is updated with true only for show type 5. A missing type becomes -1
        // and counts as false.
        fragment.setMapSearchViewMode(true);
        Integer curResultShowType = Optional.ofNullable(viewModel.currentResultShowType
                .getValue()).orElse(-1);
        MapHelper.getInstance().updateSelectedPoi(
                (5 == curResultShowType));
    }

    /**
     * Clears map readiness and selection, swaps in the adapter and nulls the site, list and
     * micro-mobility data. showResultPage(false) then enters the loading state.
     */
    public void resetResultAdapter(MapMultipleAdapter adapter) {
        viewModel.mrAutoVisible.setValue(View.GONE);
        MapUIController.getInstance().setLoading(false);
        MapHelper.getInstance().setReady(false);
        MapHelper.getInstance().clearSelectedPoi();
        viewModel.reuseListAdapter.setValue(adapter);
        viewModel.reuseListData.setValue(null);
        viewModel.listData.setValue(null);
        viewModel.microMobilityListData.setValue(null);
        showResultPage(false);
    }

    /**
     * 重置结果列表
     *
     * @param adapter 结果列表适配器
     */
    public void resetResultAdapterWithScroll(MapMultipleAdapter adapter) {
        // 重置结果列表滑动
        ScrollHelper.getInstance().expand();
        // Same reset as resetResultAdapter after expanding the sheet, but the micro-mobility list
        // is kept.
        viewModel.mrAutoVisible.setValue(View.GONE);
        MapUIController.getInstance().setLoading(false);
        MapHelper.getInstance().setReady(false);
        MapHelper.getInstance().clearSelectedPoi();
        viewModel.reuseListAdapter.setValue(adapter);
        viewModel.reuseListData.setValue(null);
        viewModel.listData.setValue(null);
        showResultPage(false);
    }

    /**
     * 地图结果布局淡出动画
     */
    public void fadeOutMapView() {
        // Fades from full to 30 % opacity. fillAfter is not set, so the view returns to full
        // opacity when the animation ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0.3F);
        alphaAnimation.setDuration(300);
        mapViewResultLayout.setAnimation(alphaAnimation);
    }

    /**
     * 展示地图模式搜索结果
     */
    public void showMapResultPage() {
        // The map selects the card's current POI. The selected-POI update passes true only for
        // show type 1.
        fragment.setMapSearchViewMode(true);
        MapHelper.getInstance().selectPoiIndexAlt(mapViewResultLayout.getSelectItemPostion(),
                getDefaultOffsetPoint(), getMapPaddingPoint());
        Integer curResultShowType = Optional.ofNullable(viewModel.currentResultShowType.getValue()).orElse(-1);
        MapHelper.getInstance().updateSelectedPoi((1 == curResultShowType));
    }

    /**
     * 底盘未展开时同步搜索记录
     */
    public void showCloudSearchRecord() {
        // Syncing search records is skipped while the sheet is expanded.
        if (!ScrollHelper.getInstance().isExpanded()) {
            MapUIController.getInstance().setLoading(false);
            CloudSpaceManager.getInstance().startSyncData(CloudSpaceDataType.SEARCH_RECORD);
        }
    }

    /**
     * False while a "search in this area" request runs; the next camera move may start one again
     * once it is true.
     */
    public boolean searchInAreaEnabled = true;

    /**
     * Set when the result views need a full refresh on the next scroll status change.
     */
    public boolean refreshUi = false;

    public boolean priceResultReady = false;

    /**
     * Read by updateMapViewButton; the button shows only while this is above 0.
     */
    public int resultCount = 0;

    public void setSearchInAreaEnabled(boolean enabled) {
        searchInAreaEnabled = enabled;
    }

    public void setPriceResultReady(boolean ready) {
        priceResultReady = ready;
    }

    public void setResultCount(int count) {
        resultCount = count;
    }

    /**
     * A result was opened: the map cards give way to the POI detail.
     */
    public void onPoiDetailOpen() {
        // Switches the fragment out of map search view mode and hides both the suggestions and the
        // cards.
        fragment.setMapSearchViewMode(false);
        hideMrAutoList();
        setMapVisibility(View.GONE);
    }

    /**
     * Loading state of a new page of results: the list is emptied and the loading page shown.
     */
    public void showListLoading(MapMultipleAdapter adapter) {
        resetResultAdapter(adapter);
    }

    /**
     * Hotel search: the loading page is shown while the prices are fetched.
     */
    public void showHotelLoading() {
        // Sets only the loading page. Unlike showSearchLoading, it leaves the warn layout alone.
        isLoading = true;
        viewModel.loadingPageVisible.setValue(View.VISIBLE);
    }

    public void showSearchLoading() {
        isLoading = true;
        viewModel.warnViewLayoutVisible.setValue(View.VISIBLE);
        SearchResultErrorHandler.showLoading(viewModel, warnViewModel);
    }

    /**
     * An empty query: nothing to suggest, the close button and suggestion list go away.
     */
    public void showEmptyQueryState() {
        // With the query empty, updateSearchButtonState labels the button "cancel" and may start
        // the cloud record sync.
        viewModel.mrAutoVisible.setValue(View.GONE);
        viewModel.searchViewCloseBtnVisible.setValue(View.GONE);
        updateSearchButtonState();
    }

    public void hideResultList() {
        viewModel.reuseListVisible.setValue(View.GONE);
    }

    public void showResultList() {
        viewModel.reuseListVisible.setValue(View.VISIBLE);
        viewModel.filterListVisible.setValue(View.GONE);
    }

    public void showFilterList() {
        viewModel.filterListVisible.setValue(View.VISIBLE);
        viewModel.reuseListVisible.setValue(View.GONE);
    }

    /**
     * Suggestions replace the result views while the user types.
     */
    public void showAutoCompleteLayout() {
        // Every result view is hidden before the suggestion list and the close button appear.
        hideReuseAndFilterLists();
        hideWarnLayout();
        setMapVisibility(View.GONE);
        viewModel.searchViewCloseBtnVisible.setValue(View.VISIBLE);
        viewModel.mrAutoVisible.setValue(View.VISIBLE);
    }

    public void showAutoCompleteLoading(boolean loading) {
        MapUIController.getInstance().setLoading(loading);
    }

    public void hideResultLayouts() {
        hideReuseAndFilterLists();
        hideMrAutoList();
        setMapVisibility(View.GONE);
    }

    /**
     * Site results: the warn layout and loading page give way to the list.
     */
    public void showResultLayout() {
        // Loading, warning and suggestions are hidden before the result list is shown in place of
        // the filter list.
        hideLoadingPage();
        hideWarnLayout();
        hideMrAutoList();
        showResultList();
    }

    /**
     * Micro-mobility results are shown in the filter list.
     */
    public void showMicroMobilityLayout() {
        // Leaves the list choice alone; refreshMicroMobilityLayout adds the switch to the filter
        // list.
        hideLoadingPage();
        hideWarnLayout();
        hideMrAutoList();
    }

    public void refreshMicroMobilityLayout() {
        showMicroMobilityLayout();
        showFilterList();
    }

    /**
     * The map cards take the current result list again.
     */
    public void refreshMapViewLayout() {
        updateMapResultData();
    }

    /**
     * After new results the list is drawn again with the decoration that fits the POI tag.
     */
    public void refreshResultLayout() {
        // Sets refreshUi after fixing decorations and hiding an empty list.
        refreshDecorationForPoiTag();
        hideEmptyReuseList();
        refreshUi = true;
    }

    /**
     * Puts the result layout back to its first state: full alpha, list on top.
     */
    public static void resetLayout(LayoutSearchResultBinding binding) {
        Optional.ofNullable(binding).ifPresent(SearchResultUIHandler::setBindingAlphaForShow);
    }

    public void updateMapViewButton() {
        // The map view button shows only for show type 2 with at least one result; otherwise it is
        // hidden.
        Integer type = viewModel.currentResultShowType.getValue();
        viewModel.mapViewBtnVisible.setValue(type != null && type == 2 && resultCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hotel prices arrived: the list and the map cards are drawn again with them.
     */
    public void showHotelPrice() {
        // Clears the loading state first, then redraws the cards and the list.
        hideLoadingPage();
        updateMapResultData();
        refreshResultLayout();
    }

    /**
     * Back to map view after an automatic hotel search.
     */
    public void restoreMapViewLayout() {
        // Type 1 makes the observer apply the stored card height and zoom -1; the cards are also
        // shown explicitly here.
        viewModel.currentResultShowType.setValue(1);
        setMapVisibility(View.VISIBLE);
    }

    /**
     * listener sees every touch on the search map layout; the touch goes on to the views.
     */
    public void setMapTouchListener(java.util.function.Consumer<MotionEvent> listener) {
        // Without a binding no listener is set. setOnTouchListener replaces any earlier listener
        // on this view.
        if (searchResultBinding == null) {
            return;
        }
        searchResultBinding.searchMapLayout.setOnTouchListener((v, event) -> {
            listener.accept(event);
            // Returning false lets the touch continue to the layout's children.
            return false;
        });
    }

    public void clearPoiMarkers() {
        MapHelper.getInstance().clearPois();
    }

    /**
     * Only the "view more" entry is left below the results.
     */
    public void showViewMoreOnly() {
        viewModel.loadMoreType.setValue(1);
    }

    /**
     * A search in the map area ended; a new one may start.
     */
    public void onBoundingSearchDone(boolean searchInMapArea) {
        // Search in area is allowed again first. The map is synced to the selected card only when
        // the search covered the map area.
        setSearchInAreaEnabled(true);
        if (searchInMapArea) {
            syncSelectItemToMap();
        }
    }

    public void scrollFilterResultTo(Integer position) {
        if (position != null) {
            viewModel.filterViewResultLayoutSelectItemPos.setValue(position);
        }
    }

    public void setClearVisible(boolean visible) {
        viewModel.searchViewCloseBtnVisible.setValue(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The no-result prompt, asked for with the query of the search view.
     */
    public void showNoResultFeedback(androidx.fragment.app.FragmentActivity activity, String query,
                                     Function0<Unit> resetCallback) {
        // The query is captured when this is called, so later edits to the search box do not
        // change the prompt.
        SearchResultUtil.showNoResultFeedback(activity, () -> query, resetCallback);
    }

    /**
     * 无权限
     *
     * @param isLocalSearch 是否为本地搜索
     */
    public void showPermissionDenied(boolean isLocalSearch) {
        // Same pattern as showNoNetworkError: type 3, cleared cards, the error handler's
        // no-permission view, then the margin chain.
        if (!isLocalSearch) {
            setSlideOnSearchVisible(View.INVISIBLE);
            ScrollHelper.getInstance().disable();
        }
        viewModel.currentResultShowType.setValue(3);
        clearMapResultData();
        SearchResultErrorHandler.showNoPermission(viewModel, warnViewModel);
        setMapSearchViewHeight(isLocalSearch);
    }

}
