/*
 * Runs the search results page: a submitted query becomes a text search whose results are shown as
 * a list and as map markers, and typed text becomes auto-complete suggestions. A query reaches
 * activityViewModel.searchText and then passes through onSearchTextChanged, startSearch,
 * handleTextSearch and startTextSearch, which choose the online or offline requester. Results
 * return through textSearchObserver or boundingObserver and end in showSearchResultOrNoResult.
 * Fields such as textSearchActive, retryCounter, noResult and the StatusManager flags carry state
 * between these callbacks. onCreate must run first to get the view models, initData then wires the
 * binding, and onDestroyView and onDestroy undo those registrations.
 */
package com.huawei.petal.ride.search.ui.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.picker.result.AuthAccountPicker;
import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.PointOfInterest;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.applink.AppLinkHelper;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.listener.IMapListener;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.dynamic.callback.DynamicCardCallBack;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.model.LinkMapAppOptions;
import com.huawei.maps.businessbase.model.NaviCurRecord;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.location.MapLocationStatus;
import com.huawei.maps.businessbase.model.micromobility.MicroMobilityCommonItem;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.model.records.RecordsFactory;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.weaknetwork.NetworkConnectRetryListener;
import com.huawei.maps.businessbase.network.weaknetwork.WeakNetworkRepository;
import com.huawei.maps.businessbase.offline.OfflineSwitchHelper;
import com.huawei.maps.businessbase.report.MapBIConstants;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.PerSessionReportHelper;
import com.huawei.maps.businessbase.report.util.CommuteBIReportUtil;
import com.huawei.maps.businessbase.report.util.CommutePlusBIReportUtil;
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil;
import com.huawei.maps.businessbase.retrievalservice.bean.GuideInfo;
import com.huawei.maps.businessbase.retrievalservice.bean.SearchCommonConfig;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse;
import com.huawei.maps.businessbase.siteservice.bean.LocationType;
import com.huawei.maps.businessbase.siteservice.bean.PoiHotelPriceResponse;
import com.huawei.maps.businessbase.siteservice.bean.QueryAutoCompleteResponse;
import com.huawei.maps.businessbase.siteservice.bean.TextSearchResponse;
import com.huawei.maps.businessbase.ugcbireport.UGCBIReportUtil;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.DistanceCalculationUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.businessbase.utils.RouteInputUtil;
import com.huawei.maps.businessbase.utils.ThirdPartyUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.businessbase.viewmodel.SearchConfigViewModel;
import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.commonui.model.ScreenDisplayStatus;
import com.huawei.maps.commonui.utils.CollectUiUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapScrollLayout;
import com.huawei.maps.commonui.view.MapSearchView;
import com.huawei.maps.commonui.view.popwindow.CustomPopWindow;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.databinding.DynamicViewMoreTipPopWindowBinding;
import com.huawei.petal.ride.databinding.LayoutSearchResultBinding;
import com.huawei.petal.ride.databinding.ResultSearchviewLayoutBinding;
import com.huawei.petal.ride.location.LocationHelper;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.map.MapUIProvider;
import com.huawei.petal.ride.map.PetalMapsConstant;
import com.huawei.petal.ride.map.PetalMapsUIHelper;
import com.huawei.petal.ride.search.asr.IAsrResultListener;
import com.huawei.petal.ride.search.asr.MlAsrManager;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.common.MapMultipleAdapter;
import com.huawei.petal.ride.search.dynamic.PoiCardUtil;
import com.huawei.petal.ride.search.helper.SearchResultRecordHelper;
import com.huawei.petal.ride.search.helper.SugApiLimitHelper;
import com.huawei.petal.ride.search.listener.OnSearchBtnClickListener;
import com.huawei.petal.ride.search.model.BaseSearchClickProxy;
import com.huawei.petal.ride.search.poi.DetailOptions;
import com.huawei.petal.ride.search.poi.DetailOptionsFactory;
import com.huawei.petal.ride.search.poi.NearbySearchRequest;
import com.huawei.petal.ride.search.poi.PoiRepository;
import com.huawei.petal.ride.search.poi.SearchNearbyResponse;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.poi.ViewPaddingModel;
import com.huawei.petal.ride.search.ui.SearchOfflineHelper;
import com.huawei.petal.ride.search.ui.launch.BaseSearchFragment;
import com.huawei.petal.ride.search.ui.result.item.LoadMoreItem;
import com.huawei.petal.ride.search.ui.result.item.NewPlaceAddItem;
import com.huawei.petal.ride.search.ui.result.item.ResultFeedbackItem;
import com.huawei.petal.ride.search.ui.result.item.SiteItem;
import com.huawei.petal.ride.search.ui.result.item.ViewMoreItem;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;
import com.huawei.petal.ride.search.ui.result.response.AutoCompleteResponse;
import com.huawei.petal.ride.search.ui.result.response.ResultBoundingSearchResponse;
import com.huawei.petal.ride.search.ui.result.response.ResultSearchResponse;
import com.huawei.petal.ride.search.ui.result.view.AutoCompleteHelper;
import com.huawei.petal.ride.search.ui.result.view.AutoCompleteHelperKt;
import com.huawei.petal.ride.search.util.SearchResultReportUtil;
import com.huawei.petal.ride.search.util.SearchResultUtil;
import com.huawei.petal.ride.search.util.StatusManager;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;
import com.huawei.petal.ride.search.viewmodel.SelectPointViewModel;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.lorbezo.maps.search.SearchEngine;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * The SearchResultFragment shows result list for a search operation.
 * Note : Result list may contain search operation & autocomplete operation.
 */
public class SearchResultFragment extends BaseSearchFragment<LayoutSearchResultBinding> implements
    OnSearchBtnClickListener, IMapListener, NetworkConnectRetryListener {
    private static final String TAG = "SearchResultFragment";

    // ActivityViewModel
    public ActivityViewModel activityViewModel;

    public WarnLayoutViewModel warnViewModel;

    /**
     * Created in initData only when MapUIProvider has a main binding, and set back to null in
     * onDestroyView. Between those points several methods check it for null before use, and others
     * assume it exists.
     */
    public SearchResultUIHandler uiHandler;

    /**
     * Set in initData only when the hosting activity is the main map activity type, so it stays
     * null under any other host; handleCategoriesArgument and openDataRoamingSettings depend on
     * it.
     */
    public PetalMapsActivity petalActivity;

    // result which would be displayed on result-list.
    public MapMultipleAdapter resultAdapter;

    // auto-complete API response.
    public QueryAutoCompleteResponse autoCompleteResponse;

    /**
     * True once handleTextSearch has started a text search, and false while querySuggestion is
     * showing suggestions. onBackPressed, onSearchStarted, goBack, startCreatePoi and both result
     * paths read it to decide whether results or suggestions own the page.
     */
    public boolean textSearchActive;

    /**
     * Copied from SearchDataController.searchMode in onCreate, written back in initData, and
     * passed to the search-result report.
     */
    public int searchType;

    // record search operation text.
    public String lastQuery;

    /**
     * Number of result items counted as shown. It is set by visibleCountCallback and by
     * showSearchResultList, and reportShownPois clamps and reads it when the view is destroyed.
     */
    public int shownCount;

    /**
     * Popup content inflated once on the first showViewMoreTip call and reused on later calls; the
     * window itself is rebuilt on every call.
     */
    public DynamicViewMoreTipPopWindowBinding viewMoreTipBinding;

    public CustomPopWindow viewMoreTipWindow;

    // search view UI component.
    public MapSearchView searchView;

    /**
     * Set when the location button is clicked and cleared by setTouchNotFromMap and by
     * UserGestureListener. Together with awayFromLocation it lets a camera move that was not a
     * gesture still count for the hotel re-search.
     */
    public boolean mapTouched;

    /**
     * Written by onMapZoomChanged: true when the camera target is at least 1e-5 degrees away from
     * the device location on either axis.
     */
    public boolean awayFromLocation;

    /**
     * Held only while an app-link nearby search waits for its response; onNearbySearchResult
     * removes its observer and sets it back to null.
     */
    public SelectPointViewModel selectPointViewModel;

    // latest slide-status
    public MapScrollLayout.Status lastStatus;

    // latest text
    public String lastText;

    // latest empty-text state
    public boolean emptyText;

    // latest screen status
    public ScreenDisplayStatus screenStatus;

    /**
     * Fragment-scoped view model obtained in onCreate; almost every LiveData the page reads or
     * writes sits on it.
     */
    public SearchResultViewModel viewModel;

    // state manager.
    public final StatusManager statusManager = new StatusManager();

    // searchview text-query
    public String query = "";

    // refresh threshold
    public int refreshThreshold = 2;

    // logic support. used to determine whether observer should refresh data or not
    public int baseCount = 0;
    /**
     * Cleared when a text search starts and set again on the next scroll status change. While it
     * is false and the user has not moved the camera, restoreLocationMode may resume location
     * tracking.
     */
    public boolean scrollAllowed = true;
    /**
     * Set by onCameraMoveStarted for reason 1 and cleared when a text search starts; it blocks
     * restoreLocationMode.
     */
    public boolean userMoved = false;

    /**
     * Set when the search state changed since the last text search (cleared when a text search
     * starts).
     */
    public boolean searchStateChanged = false;
    /**
     * Set when the search box gains focus and cleared when new search text arrives. While it is
     * set, showTextSearchResult stores the response but shows only the close button and not the
     * list.
     */
    public boolean interceptShowSearchResult = false;
    /**
     * True while a load-more request is in flight. showSearchResultList clears it,
     * updateSearchState keeps the no-result state while it is set, and the network receiver will
     * not start a second load.
     */
    public boolean loadingMore = false;
    public boolean queryTextChanging = false;
    /**
     * Set when the page was opened with a type or a scene or guide text applies. While it is set,
     * emptying the search box does not expand the list in the activity.
     */
    public boolean guideActive = false;
    /**
     * Three states: null before any result and after popToMapPage, FALSE after clearNoResultState,
     * and TRUE after markNoResultShown or resetNoResultState. The no-result feedback is offered
     * only when it is FALSE and searchPending is still true.
     */
    public Boolean noResult = null;
    /**
     * Map zoom recorded by refreshFilterAlpha when a user camera move begins in hotel mode.
     * isNearZoom compares against it so that the hotel auto-search runs after pans and not after
     * zooms.
     */
    public Float lastZoom = null;

    // hotel search variables.
    public final int hotelMeters = AGCSwitchUtil.getHotelAutoSearchMeterDistance();
    /**
     * Both values are read once when the fragment is constructed. hotelEnabled gates hotel-list
     * detection, the map touch listener and marker clearing. hotelMeters is the minimum camera
     * travel, in meters, before autoSearchHotel searches again.
     */
    public final boolean hotelEnabled = AGCSwitchUtil.isHotelNewAutoSearchEnabled();
    /**
     * Counts result callbacks until the list may refresh, checked against refreshThreshold in
     * onSearchResultBack. For example, on the third-party path the threshold is 2, so a search
     * started from 0 refreshes only after both the text result and the check-word result have
     * arrived (0 to 1, then 1 to 2). A load-more starts the counter at baseCount 1, so its single
     * callback reaches 2 at once.
     */
    public final AtomicInteger retryCounter = new AtomicInteger(-1);
    /**
     * True from startSearch until showTextSearchResult runs or a micro-mobility category is
     * chosen. onScrollStatusChanged uses it to treat the page as still loading.
     */
    public boolean pendingSearch = false;
    public boolean listenerActive = true;
    /**
     * Set by hotelPriceObserver. The next onSearchResultBack then shows results at once, and
     * updateMapResults draws hotel price markers instead of zooming; both paths reset it.
     */
    public boolean priceResultReady = false;
    /**
     * True from startSearch until a no-result feedback has been shown or reset. Without it no
     * feedback item or view is offered.
     */
    public boolean searchPending = false;

    // true while micro-mobility results are shown.
    public boolean microMode = false;
    /**
     * The single list instance handed to SearchDataController.setSiteList. updateMapResults clears
     * and refills it instead of replacing it, so holders of the shared reference see the new
     * sites.
     */
    public final List<Site> reuseSites = new ArrayList<>();
    /**
     * Set by autoSearchHotel and cleared after every handleScrollStatus. When EXPANDED follows
     * EXIT while it is set, the map-view layout is restored.
     */
    public boolean autoSearchPending = false;
    /**
     * Set when a search in the map area starts and passed to onBoundingSearchDone, which reports
     * it before it is cleared.
     */
    public boolean searchInMapArea = false;

    /**
     * Only marks that hotel prices arrived; the refresh waits for the next onSearchResultBack,
     * which sees priceResultReady.
     */
    public final Observer<PoiHotelPriceResponse> hotelPriceObserver = (res) -> {
        LogM.logInfo(TAG, "price search result back");
        priceResultReady = true;
    };

    /**
     * Attached to both the online and offline requesters' results, so whichever requester is
     * active reaches onSearchResultBack.
     */
    public final Observer<TextSearchResponse> textSearchObserver = (textSearchResponse) -> {
        LogM.logInfo(TAG, "search result back");
        onSearchResultBack();
    };

    /**
     * Registered only on the third-party path in onCreate. The check-word outcome counts as one of
     * the two callbacks that path waits for.
     */
    public final Observer<Boolean> checkWordObserver = (success) -> {
        LogM.logInfo(TAG, "search result mCheckWorkSuccessObserver:" + success);
        onSearchResultBack();
    };

    // load OFF line search results
    public final SearchOfflineHelper offlineHelper = new SearchOfflineHelper(new Function0<Unit>() {
        @Override
        public Unit invoke() {
            // Called back by the offline helper: it switches to single-callback counting (counter
            // 0, base 0, threshold 1), resets the shared index to 0 and forgets the no-result
            // state.
            retryCounter.set(0);
            baseCount = 0;
            refreshThreshold = 1;
            SearchDataController.getIndexData().setValue(0);
            noResult = null;
            return Unit.INSTANCE;
        }
    });

    /**
     * Receives search-in-area (bounding) results from both requesters. onDestroyView sets these
     * LiveData to null, which is why a null response is ignored.
     */
    public final Observer<ResultBoundingSearchResponse> boundingObserver = new Observer<ResultBoundingSearchResponse>() {
        @Override
        public void onChanged(ResultBoundingSearchResponse response) {
            if (response == null) {
                return;
            }

            // reset default values
            priceResultReady = false;
            searchPending = false;
            clearNoResultState();
            LogM.logDebug(TAG, "search result back");
            MapHelper.getInstance().setReady(true);
            // Ends the search-in-area state so that handleScrollStatus reacts to scroll changes
            // again.
            resetSearchInMapArea();
            uiHandler.hideLoadingPage();

            // set search-view visibility & maintaining hotel related flags.
            viewModel.searchViewCloseBtnVisible.setValue(View.GONE);
            // Flag 1 means the current list held only hotel sites. Flag 2 records that this
            // response is shown in hotel mode and stays set until the display path below is done.
            boolean showHotel = hotelEnabled && statusManager.isFlagSet(1);
            List<Site> sites = response.getSites();
            statusManager.setFlag(2, showHotel);
            Site comSite = viewModel.currentSite.getValue();

            // Rebuilds the list with the current site first. For example, with current site S and
            // results A, S, B the adapter gets S, A, B: the duplicate S is skipped and flag 8
            // records that S was among the results, which showSearchResultList uses when counting
            // the page.
            if (showHotel && comSite != null && !ValidateUtil.isEmptyCollection(sites)) {
                ArrayList<Site> adapterSites = new ArrayList<>();
                adapterSites.add(comSite);
                statusManager.clearFlag(8);
                for (Site site : sites) {
                    if (TextUtils.equals(site.getSiteId(), comSite.getSiteId())) {
                        statusManager.addFlag(8);
                        continue;
                    }
                    site.setPoiType("HOTEL");
                    adapterSites.add(site);
                }
                ArrayList<BaseData> hotelData = new ArrayList<>();
                for (Site site : adapterSites) {
                    hotelData.add(new SiteItem(site, "HOTEL"));
                }
                // Keeps the trailing control items but recreates load-more and new-place items
                // with the hotel tag. Anything else from the feedback-free list, other than the
                // sites already added, is dropped.
                for (BaseData data : response.getResultDataWithoutFeedback()) {
                    if (data instanceof ViewMoreItem) {
                        hotelData.add(data);
                    } else if (data instanceof LoadMoreItem) {
                        hotelData.add(new LoadMoreItem("HOTEL"));
                    } else if (data instanceof NewPlaceAddItem) {
                        hotelData.add(new NewPlaceAddItem("HOTEL"));
                    }
                }
                response.setResultData(hotelData);
                viewModel.poiTag.setValue("HOTEL");
                // Position 0 selects the current site, which was placed first above.
                viewModel.mapViewResultLayoutSelectItemPos.setValue(0);
                viewModel.reuseListData.setValue(adapterSites);
            } else {
                viewModel.poiTag.setValue(response.getPoiTag());
                viewModel.reuseListData.setValue(sites);
            }

            viewModel.listData.setValue(response.getResultData());
            uiHandler.refreshResultLayout();
            // Saves the query and the sites for the record helper even when the list is not shown
            // below.
            SearchResultRecordHelper.getInstance().saveResult(query, viewModel.reuseListData.getValue());
            // While suggestions are showing, the results are stored but not displayed; they appear
            // when the user returns to them.
            if (!textSearchActive) {
                LogM.logWarning(TAG, "SearchView has focus, return");
                uiHandler.setSearchInAreaEnabled(true);
                return;
            }
            showSearchResultOrNoResult();
            // Re-applies dark mode so that the adapter and the auto-complete helper match the new
            // content.
            onUiModeChanged(darkMode);
            uiHandler.setSearchInAreaEnabled(true);
            statusManager.clearFlag(2);
        }
    };

    /**
     * Replaced with a fresh instance in onDestroyView because the views it was bound to go away
     * with the binding.
     */
    public AutoCompleteHelper autoCompleteHelper = new AutoCompleteHelper(true);

    public final Observer<String> searchTextObserver = (text) -> onSearchTextChanged(text);

    public final Observer<Boolean> searchInMapAreaObserver = (inMapSearch) -> onSearchInMapArea(inMapSearch);

    /**
     * Registered for connectivity-change broadcasts in initData and unregistered in onDestroyView.
     */
    public final SafeBroadcastReceiver networkReceiver = new SafeBroadcastReceiver() {
        /**
         * Check when network change and load more items
         *
         * @param context the context
         * @param intent the intent
         */
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            LoadMoreItem loadMoreItem = lastLoadMoreItem();
            // -1 stands for "no load-more item at the end of the list" and never matches the
            // failed state below.
            int loadState = loadMoreItem != null ? loadMoreItem.getState() : -1;
            if (SystemUtil.isNetworkConnected() && !loadingMore && (resultAdapter != null)) {
                // State 3 is the value onLoadMoreTypeChanged sets for a failed load (type 3), so
                // only a load that failed is retried once the network returns.
                if (viewModel != null && loadState == 3) {
                    setLoadMoreState(0);
                    loadingMore = true;
                    // Starting from baseCount means the one result callback of a load-more reaches
                    // refreshThreshold on both counting setups: 0 to 1 against threshold 1, or 1
                    // to 2 against threshold 2.
                    retryCounter.set(baseCount);
                    if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
                        viewModel.offlineTextSearchRequester.loadMore();
                    } else {
                        viewModel.mTextSearchRequest.loadMore();
                    }
                }
            }
        }
    };

    /**
     * queryProvider and resetCallback are handed to SearchResultUtil.showNoResultFeedback, which
     * reads the live query and resets the no-result state through them.
     */
    public final Function0<String> queryProvider = () -> getQueryText();

    public final Function0<Unit> resetCallback = () -> resetNoResultState();

    public final Observer<Integer> resultShowTypeObserver = (type) -> onResultShowTypeChanged(type);

    /**
     * Registered under map-listener key 1014 once results are on the map; it drives the hotel
     * auto-search.
     */
    public final UserGestureListener userGestureListener = new UserGestureListener();

    /**
     * Ensures the "categories" argument starts its search only once, even when initData runs
     * again.
     */
    public boolean categoriesPending = true;

    /**
     * Set after a category search has started. An emptied search box then pops the back stack
     * twice instead of once.
     */
    public boolean categoriesHandled = false;

    public final Function1<Integer, Unit> visibleCountCallback = (count) -> onVisibleCountChanged(count);

    /**
     * Handles clicks inside the auto-complete list that autoCompleteHelper binds; clicks in the
     * result list go through SearchResultSiteClick instead.
     */
    public final SiteClickCallback siteClickCallback = new SiteClickCallback() {
        @Override
        public void onKeywordClick(String word) {
            // Puts the hot word in the search box and sets the submit flag, the same state a typed
            // search leaves.
            viewModel.searchViewQueryText.setValue(word);
            viewModel.searchViewQuerySubmit.setValue(Boolean.TRUE);
            SearchResultReportUtil.reportHotWordClick(word);
        }

        /**
         * Site item click
         */
        @Override
        public void onSiteClick(Site site, int index, boolean isHotelType) {
            // The source is set before the report so that the report records where the site came
            // from.
            MapBIDataHelper.getInstance().setAutoCompleteSiteSource();
            SearchResultReportUtil.reportAutoCompleteSiteClick(viewModel.searchViewQueryText.getValue(), site, "poi",
                autoCompleteResponse, index);
            // Leaves the result page first, which also clears noResult, and then opens the detail
            // with the site.
            popToMapPage();
            DetailOptions detailOptions = DetailOptionsFactory.fromOnlyAndMoveSite(site, false);
            detailOptions.fromSug(true);
            onDetailOptionsClick(detailOptions, zeroIndex());
            MapUIController.getInstance().hideBottomNav();
            MapHelper.getInstance().setDetailFromSearch(true);
            finishSiteSelect(site, false);
        }

        /**
         * Navigation option selected
         */
        @Override
        public void onSiteMarked(Site site, int index, boolean isHotelType) {
            LogM.logInfo(TAG, "navigation is Clicked.");

            // While a route is being edited, the site goes straight into the route and nothing is
            // reported here.
            if (MapUIController.getInstance().isRouteEditing()) {
                popToMapPage();
                RouteDataManager.getInstance().setRouteSite(site);
                finishSiteSelect(site, isHotelType);
                return;
            }
            MapBIDataHelper.getInstance().setRouteSource("search_autocomplete");
            if (site != null) {
                // Outside route planning, the site is handed back through getSelectedSiteData to
                // the page that opened the search, and the method stops.
                if (!SearchDataController.isFromRoutePlan()) {
                    SearchDataController.setFromHotel(false);
                    SearchDataController.getSelectedSiteData().setValue(site);
                    return;
                }
                // From route planning, search mode 1 is set and the route page opens with the
                // site.
                SearchDataController.setSearchMode(1);
                popToMapPage();
                navigateToRoute(site, false);
            }
            SearchResultReportUtil.reportAutoCompleteSiteClick(viewModel.searchViewQueryText.getValue(), site, "nav",
                autoCompleteResponse, index);
        }

        /**
         * CreatePoi option selected
         */
        @Override
        public void onMoreResults() {
            // Creating a place needs a signed-in account; otherwise sign-in is requested and
            // creation is left to onAccountSignedIn.
            if (!AccountFactory.getAccountApi().isLoggedIn()) {
                requestAccountSignIn();
                return;
            }

            startCreatePoi();
        }

        /**
         * Query clicked
         */
        @Override
        public void onQueryClick(String word) {
            SearchDataController.setFromHistory(true);
            // Flag 128 tells onQueryTextSubmit that this query click was already reported, so the
            // submit does not overwrite the source.
            statusManager.addFlag(128);
            MapBIDataHelper.getInstance().setQueryClickSource();
            MapBIConstants.SearchResultSource.reset();

            SearchResultReportUtil.reportAutoCompleteQueryClick(viewModel.searchViewQueryText.getValue(), word,
                "query", autoCompleteResponse);

            viewModel.searchViewQueryText.setValue(word);
            viewModel.searchViewQuerySubmit.setValue(Boolean.TRUE);
        }

        @Override
        public void onVerifyClick(String word) {
            SearchResultReportUtil.reportAutoCompleteQueryClick(viewModel.searchViewQueryText.getValue(), word, "pen",
                autoCompleteResponse);
            // Fills the box without submitting, so the user can edit the verified word first.
            Optional.ofNullable(searchView).ifPresent(v -> v.setQuery(word, false));
        }

        @Override
        public void onRecordClick(Records record) {
            Records tempRecord = RecordsFactory.fromRecords(record);
            // Only detail-search records whose name does not parse as a coordinate open a detail;
            // other records do nothing here.
            if (tempRecord.isDetailSearch() && RouteInputUtil.parseCoordinateText(tempRecord.getSiteName()) == null) {
                MapBIDataHelper.getInstance().setRecordClickSource();
                Site site = SiteFormatUtil.generateSite(tempRecord);
                popToMapPage();
                onDetailOptionsClick(DetailOptionsFactory.fromOnlyAndMoveSite(site, false), zeroIndex());
                SearchResultReportUtil.reportRecordClick("3");
            }
        }

        @Override
        public void onCorrectionClick(String word) {
        }

        @Override
        public void onIndexClick(int type) {
        }
    };

    public final Observer<List<BaseData>> listDataObserver = (list) -> onListDataChanged(list);

    public static void reportResultShowType(Integer resultShowType) {
        // Type 2 is the list display; every other value is reported as the map view.
        String showType = resultShowType.intValue() == 2 ? "listView" : "mapView";
        SearchResultReportUtil.reportResultShowType(showType);
    }

    private void retrySearchAfterSettings() {
        // Repeats whichever action was active before the user went to settings: the text search if
        // one was showing, otherwise the suggestion query for the last typed text, with focus
        // returned to the box.
        if (SystemUtil.isNetworkConnected()) {
            if (textSearchActive) {
                handleTextSearch(query);
            } else {
                queryText(lastText);
                viewModel.searchViewFocus.setValue(Boolean.TRUE);
            }
        }
    }

    private void onWirelessSettingsBack() {
        if (binding != null) {
            // Runs 500 ms after returning from settings, posted on the root view so that it runs
            // on the UI thread.
            binding.getRoot().postDelayed(() -> retrySearchAfterSettings(), 500L);
        }
    }

    /**
     * response data interpreter.
     *
     * @param response api response.
     */
    private void onAutoCompleteResponse(QueryAutoCompleteResponse response) {
        // Stores the response even when a text search is active so that a later
        // showAutoCompleteResult can use it; online and offline differ only in the flag passed on.
        this.autoCompleteResponse = response;
        if (textSearchActive) {
            return;
        }
        showAutoCompleteResult(false);
    }

    private void onOfflineAutoCompleteResponse(QueryAutoCompleteResponse response) {
        this.autoCompleteResponse = response;
        if (textSearchActive) {
            return;
        }
        showAutoCompleteResult(true);
    }

    private void onMapTouchEvent(MotionEvent motionEvent) {
        // Tracks the finger for the hotel auto-search. ACTION_UP sets flag 16; ACTION_DOWN clears
        // 16 and 32; any other action clears 16. If the camera already went idle while the finger
        // was down (flag 32), the search is posted now, but only when the zoom stayed the same, so
        // that a pinch does not trigger it.
        if (motionEvent == null) {
            return;
        }

        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            statusManager.addFlag(16);
            if (statusManager.isFlagSet(32)) {
                LogM.logInfo(TAG, "runAutoSearchHotel touch release");
                float zoom = MapHelper.getInstance().getZoom();
                View decorView = getView();
                if (decorView != null && isNearZoom(zoom)) {
                    decorView.post(() -> autoSearchHotelIfNeeded());
                }
                statusManager.clearFlag(32);
            }
        } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            statusManager.clearFlag(16);
            statusManager.clearFlag(32);
        } else {
            statusManager.clearFlag(16);
        }
    }

    private void registerMapUserGestureListener() {
        // Only registers while the view exists; refreshMapAfterLayout posts this so that it runs
        // after layout.
        if (getView() != null) {
            MapHelper.getInstance().addMapListener(1014, userGestureListener);
        }
    }

    private Unit onMrAutoCompleteList(ArrayList<BaseData> searchItems) {
        // Suggestions arriving this way count as a shown no-result state; postValue is used
        // because the callback may come from another thread.
        markNoResultShown();
        viewModel.mrAutoCompleteData.postValue(searchItems);
        return Unit.INSTANCE;
    }

    private void onScreenStatusChanged(ScreenDisplayStatus status) {
        // The first status is only stored. Later changes re-fit the map to the list, and repeats
        // of the same status are ignored.
        if (screenStatus == null) {
            screenStatus = status;
            return;
        }
        if (screenStatus == status) {
            return;
        }
        adjustForScreenStatus();
        screenStatus = status;
    }

    /**
     * Runs only for the three display statuses listed below; on other screens the map stays as it
     * is.
     */
    private void adjustMapForList(List<Site> sites) {
        if (ValidateUtil.isEmptyCollection(sites)) {
            return;
        }

        ScreenDisplayStatus status = HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext());
        boolean validDevice = status == ScreenDisplayStatus.PAD_AND_LANDSCAPE
            || status == ScreenDisplayStatus.MATAX_AND_TAHITI_AND_PORTRAIT
            || status == ScreenDisplayStatus.MATAX_AND_TAHITI_AND_LANDSCAPE;

        if (!validDevice) {
            return;
        }

        // Redraws the markers from the shared site list, then zooms to the sites and keeps that
        // center for autoSearchHotel's distance check.
        MapHelper.getInstance().clearPois();
        MapHelper.getInstance().showSitePois(SearchDataController.getSiteList());

        LatLng zoomLatLng = MapHelper.getInstance().zoomToSites(sites, 0, null, 0);
        viewModel.previousMapCenter.setValue(zoomLatLng);
    }

    private void onAccountSignInFailed(Exception e) {
        // Falls back to the explicit sign-in screen under request code 1012; onActivityResult
        // handles its result, and a failure there clears the account.
        startActivityForResult(new SafeIntent(AccountFactory.getAccountApi().getSignInIntent()), 1012);
    }

    private void onSiteItemSelected(Site site, Integer index) {
        // Reports the click, selects the marker at the same index and asks the detail page to open
        // expanded before it is shown.
        SearchResultReportUtil.reportResultSiteClick(query, site, index, "poi", "1",
            activityViewModel.type.getValue());
        MapHelper.getInstance().selectPoiAt(index);
        // expand the PoiDetail fragment immediately
        DetailOptionsFactory.fromSearchResult(site, false).setScrollToExpand(true);
        uiHandler.onPoiDetailOpen();
        SearchResultRecordHelper.getInstance().setClickIndex(index);
    }

    private void onAsrButtonVisibility(Integer visibility) {
        // Hidden or gone both disable voice input. For a visible button, the animation file
        // matching the current dark mode is loaded, which is why onConfigurationChanged re-posts
        // this value.
        searchView.setVoiceAssistantAvailable(visibility.intValue() == View.VISIBLE);
        if (visibility.intValue() != View.VISIBLE) {
            return;
        }

        boolean dark = UIModeUtil.isDarkMode();
        View voiceBtn = searchView.getVoiceButton();
        if (voiceBtn instanceof LottieAnimationView) {
            LottieAnimationView animationView = (LottieAnimationView) voiceBtn;
            animationView.setFailureListener(SearchResultFragment::logVoiceButtonFailure);
            animationView.setAnimation(dark ? "voice_button_animation_dark.json" : "voice_button_animation.json");
        }
    }

    private void onMapViewResultPosition(Integer pos) {
        // The map result card is selected only when the saved view type is not the list display
        // (2).
        if (SearchResultUIHandler.getSearchViewType() != 2) {
            uiHandler.selectMapResultItem(pos);
        }
    }

    private void loadMoreAfterSettings() {
        // Retries a failed load-more after returning from settings, with the same steps as the
        // network receiver.
        setLoadMoreState(0);
        loadingMore = true;
        // retry counter in case response not received.
        retryCounter.set(baseCount);
        if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
            viewModel.offlineTextSearchRequester.loadMore();
        } else {
            viewModel.mTextSearchRequest.loadMore();
        }
    }

    /**
     * Used as the reset callback of the no-result feedback. It marks the feedback as dealt with
     * and strips feedback items from the list.
     */
    private Unit resetNoResultState() {
        noResult = Boolean.TRUE;
        searchPending = false;
        warnViewModel.noResultFeedbackVisible.postValue(View.GONE);
        removeFeedbackItems();
        SearchResultUtil.setNoResultFeedbackShown(false);
        return Unit.INSTANCE;
    }

    private void onResultShowTypeChanged(Integer type) {
        // The feedback is offered only in the map display (type 1); any other type marks it as not
        // shown.
        if (getView() == null) {
            return;
        }
        if (type.intValue() == 1) {
            if (noResult != null && !noResult && isNoResultFeedbackHidden() && searchPending) {
                SearchResultUtil.showNoResultFeedback(getActivity(), queryProvider, resetCallback);
            }
        } else {
            SearchResultUtil.setNoResultFeedbackShown(false);
        }
    }

    /**
     * Stores the visible item count reported by the auto-complete helper for reportShownPois.
     */
    private Unit onVisibleCountChanged(Integer count) {
        shownCount = count;
        LogM.logInfo(TAG, "shown items count:-- " + count);
        return null;
    }

    private void onListDataChanged(List<BaseData> list) {
        // Recomputes flag 1 ("list holds only hotels"). Without hotels enabled or without a
        // network the flag is cleared. For example, a list of two hotel items sets it, and one
        // restaurant item among them clears it. An empty list keeps the result of testing the mask
        // of flags 1 and 64, so that a search-in-area that is still loading keeps hotel mode.
        boolean show = false;
        if (!hotelEnabled || !SystemUtil.isNetworkConnected()) {
            statusManager.setFlag(1, false);
            return;
        }

        if (!ValidateUtil.isEmptyCollection(list)) {
            // only hotel sites in the list
            show = true;
            for (BaseData data : list) {
                if (data instanceof SiteItem && !"HOTEL".equalsIgnoreCase(((SiteItem) data).getPoiType())) {
                    show = false;
                    break;
                }
            }
        } else {
            show = statusManager.isFlagSet(65);
        }

        statusManager.setFlag(1, show);
    }

    private void onSearchTextChanged(String text) {
        // Null is ignored; initData sets the LiveData to null to drop a stale value.
        if (text == null) {
            return;
        }

        // scroll list to top.
        viewModel.isResultListScrollToTop.setValue(Boolean.TRUE);
        // An app-link nearby search, if one is pending, starts here alongside the text search.
        handleAppLinkSearch();

        query = text;
        if (!queryTextChanging) {
            lastQuery = text;
            queryTextChanging = false;
        }
        // New text ends any focus-driven interception so that the coming results are shown.
        interceptShowSearchResult = false;
        // Reports the search text before the search starts.
        LinkedHashMap<String, String> paramsBiReport = new LinkedHashMap<>();
        TravelBIReportUtil.putSearchParams(paramsBiReport);
        paramsBiReport.put("search_text", text);
        TravelBIReportUtil.reportEventWithParams("hilive_search_button_click", paramsBiReport);
        startSearch(text);
    }

    private void onSearchInMapArea(Boolean inMapSearch) {
        // Only a true value starts a search; false is the reset value that resetSearchInMapArea
        // writes.
        if (inMapSearch) {
            // Refresh sites result.
            searchInMapArea = true;
            statusManager.addFlag(64);
            // Records which share of the screen the map shows before searching in the visible
            // area.
            viewModel.visibleAreaPercent = computeVisibleAreaPercent();
            uiHandler.setSearchInAreaEnabled(false);
            // With flag 1 clear the generic list loader is shown and the previous tag is cleared;
            // with hotel mode on, the hotel loader and the hotel tag are used.
            if (statusManager.isFlagClear(1)) {
                uiHandler.showListLoading(resultAdapter);
                viewModel.previousPoiTag.setValue("");
            } else {
                uiHandler.showHotelLoading();
                viewModel.previousPoiTag.setValue("HOTEL");
            }
            if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
                // Searches with lastQuery and the bounding flag; boundingObserver receives the
                // answer.
                viewModel.offlineTextSearchRequester.setParamsAndSearch(activityViewModel, viewModel,
                    lastQuery, null, true);
            } else if (!SystemUtil.isNetworkConnected()) {
                uiHandler.showNoNetworkError(false);
            } else {
                viewModel.mTextSearchRequest.setParamsAndSearch(activityViewModel, viewModel,
                    lastQuery, null, true);
                // Clears any pending hotel-price state so that the bounding answer draws markers
                // normally.
                priceResultReady = false;
            }
            SearchResultReportUtil.reportSearchInArea();
        }
    }

    private void onAuthPickerResult(Task task, int requestCode) {
        // Runs on the thread pool from onActivityResult. The picker's authorization code signs in;
        // success leads to onAccountSignedIn and failure to onAccountResultFailed with the
        // original request code.
        AuthAccountPicker picker = (AuthAccountPicker) task.getResult();
        AccountFactory.getAccountApi().signInWithListeners(picker.getAuthorizationCode(), (account) -> onAccountSignedIn(account),
            (e) -> onAccountResultFailed(requestCode));
    }

    public static void resumeWebViewLifeState(SearchResultViewModel vm) {
        // Value 0 on resume; onPause writes 1 and onDestroyView writes 2, so the web view can
        // follow the page's lifecycle.
        vm.webViewLifeState.setValue(0);
    }

    private void refreshResultShowType() {
        // Re-posts the current value so that resultShowTypeObserver runs again and can show the
        // no-result feedback.
        MapMutableLiveData<Integer> resultShowType = viewModel.currentResultShowType;
        resultShowType.postValue(resultShowType.getValue());
    }

    public final void onNearbySearchResult(SearchNearbyResponse response) {
        // Turns an app-link nearby search into a text-search result, so the usual result path
        // shows it. Return code "0" with sites builds a full result; anything else builds a
        // failure result with the previous sites.
        AppLinkHelper.getInstance().resetLinkState();
        if (response != null && "0".equals(response.getReturnCode())) {
            List<Site> sites = response.getSites();
            if (ValidateUtil.isEmptyCollection(sites)) {
                return;
            }
            if (viewModel == null) {
                return;
            }
            ResultSearchResponse result = new ResultSearchResponse();
            result.setSites(sites);
            result.setPoiTag("");
            result.setQueryContent(query);
            result.setTotalCount(sites.size());
            viewModel.mTextSearchRequest.setCode(response.getCode());
            viewModel.mTextSearchRequest.setReturnCode(response.getReturnCode());
            // The verify flag is set only when the first site's brand equals the localized covid
            // string.
            viewModel.mTextSearchRequest.setVerify(sites.get(0) != null && sites.get(0).getPoi() != null
                && CommonUtil.getString2(com.huawei.petal.ride.R.string.covid).equals(sites.get(0).getPoi().getBrand()));
            viewModel.mTextSearchRequest.setCurrentResult(sites);
            // Saves the map display (type 1) as the view type for this result.
            SearchResultUIHandler.saveSearchViewType(1);
            viewModel.mTextSearchRequest.getResults().postValue(result);
        } else {
            ResultSearchResponse result = new ResultSearchResponse();
            if (response != null) {
                viewModel.mTextSearchRequest.setCode(response.getCode());
                viewModel.mTextSearchRequest.setReturnCode(response.getReturnCode());
                result.setReturnCode(response.getReturnCode());
            } else {
                // A missing response is treated as the no-result code.
                result.setReturnCode("010004");
            }
            result.setPoiTag("");
            result.setSites(viewModel.mTextSearchRequest.getCurrentResult());
            result.setQueryContent(query);
            // -1 marks the total as unknown for the failed search.
            result.setTotalCount(-1);
            viewModel.mTextSearchRequest.getResults().postValue(result);
        }
        SelectPointViewModel pointViewModel = selectPointViewModel;
        // The nearby search is single use: its observer is removed, its value cleared and the view
        // model reference dropped.
        if (pointViewModel != null) {
            pointViewModel.nearBySearchRequester.getNearbySearchResponse().removeObservers(this);
            selectPointViewModel.nearBySearchRequester.getNearbySearchResponse().postValue(null);
            selectPointViewModel = null;
        }
    }

    public final void startTextSearch(String text) {
        // customIcon and scene are one-shot handoffs from the activity view model to the active
        // requester; each is cleared after the copy so that it does not carry into the next
        // search.
        Integer customIcon = activityViewModel.customIcon.getValue();
        if (customIcon != null) {
            if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
                viewModel.offlineTextSearchRequester.customIcon.setValue(customIcon);
            } else {
                viewModel.mTextSearchRequest.customIcon.setValue(customIcon);
            }
            activityViewModel.customIcon.setValue(null);
        }
        String scene = activityViewModel.scene.getValue();
        if (!TextUtils.isEmpty(scene)) {
            // A scene search does not leave its text in the search box.
            viewModel.searchViewQuerySubmit.setValue(Boolean.FALSE);
            viewModel.searchViewQueryText.setValue("");
            if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
                viewModel.offlineTextSearchRequester.scene.setValue(scene);
            } else {
                viewModel.mTextSearchRequest.scene.setValue(scene);
            }
            activityViewModel.scene.setValue(null);
        }
        String guideText = activityViewModel.mTextGuideRequest.getGuideText().getValue();
        GuideInfo guideInfo = activityViewModel.mTextGuideRequest.getGuideInfo().getValue();
        String source;
        // When no guide text was passed but guide info exists, the guide text is derived from the
        // info and the typed text, and the report source becomes "input_search"; otherwise it
        // stays "home_search".
        if (TextUtils.isEmpty(guideText) && ObjectUtil.isNotNull(guideInfo)) {
            guideText = SearchResultUtil.getGuideText(guideInfo, text, true);
            source = "input_search";
        } else {
            source = "home_search";
        }
        viewModel.webVisible.setValue(View.GONE);
        // Without guide text a plain search runs: offline if enabled, otherwise online when
        // connected, else the no-network error.
        if (TextUtils.isEmpty(guideText)) {
            if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
                viewModel.offlineTextSearchRequester.setParamsAndSearch(activityViewModel, viewModel, text, null,
                    false);
            } else if (!SystemUtil.isNetworkConnected()) {
                uiHandler.showNoNetworkError(false);
            } else {
                viewModel.mTextSearchRequest.setParamsAndSearch(activityViewModel, viewModel, text, null, false);
            }
            return;
        }
        if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
            viewModel.offlineTextSearchRequester.setParamsAndSearch(activityViewModel, viewModel, text, null, false);
        } else {
            if (!SystemUtil.isNetworkConnected()) {
                uiHandler.showNoNetworkError(false);
                return;
            }
            // The passed guide text is consumed so that the next search does not reuse it.
            activityViewModel.mTextGuideRequest.getGuideText().setValue(null);
            if (!ObjectUtil.isNull(guideInfo) && !ValidateUtil.isEmptyCollection(guideInfo.getContent())) {
                // search with the guide text matching the selected guide tag
                for (GuideInfo.GuideBean bean : guideInfo.getContent()) {
                    // Looks for the guide entry whose trimmed text equals the guide text. An entry
                    // without a guide-text id falls back to a plain search, and a match searches
                    // with its first guide text and id.
                    if (TextUtils.isEmpty(bean.getText())) {
                        return;
                    }
                    if (TextUtils.isEmpty(bean.getGuideTextId())) {
                        viewModel.mTextSearchRequest.setParamsAndSearch(activityViewModel, viewModel, text, null,
                            false);
                        return;
                    }
                    if (TextUtils.equals(bean.getText().trim(), guideText)
                        && !ValidateUtil.isEmptyCollection(bean.getGuideText())) {
                        String guideQuery = bean.getGuideText().get(0);
                        viewModel.mTextSearchRequest.setParamsAndSearch(activityViewModel, viewModel, guideQuery,
                            bean.getGuideTextId(), false);
                        SearchBIReportUtil.reportTextGuideClick(source, "guide_tag", text);
                        return;
                    }
                }
            }
        }
    }

    /**
     * method is overridden to update search state again.
     *
     * @param isDark boolean value to determine if darkMode is enabled or not.
     */
    @Override
    public void onUiModeChanged(boolean isDark) {
        // Besides the base handling, pushes the mode to the UI handler, the result adapter and the
        // auto-complete helper, and re-attaches the visible-count callback to the helper.
        super.onUiModeChanged(isDark);
        uiHandler.setDarkMode(isDark);
        DataBoundMultipleListAdapter adapter = resultAdapter;
        if (adapter != null) {
            adapter.setDarkMode(isDark);
        }
        autoCompleteHelper.setDarkMode(isDark);
        autoCompleteHelper.setVisibleCounterCallback(visibleCountCallback);
    }

    public final void updateNoResultFeedback() {
        // The feedback needs noResult FALSE, permission from SearchResultUtil and a search still
        // pending; in every other case the feedback view is hidden.
        if (noResult != null && !noResult && SearchResultUtil.canShowNoResultFeedback() && searchPending) {
            uiHandler.showNoResultFeedback(getActivity(), viewModel.searchViewQueryText.getValue(), () -> {
                markNoResultShown();
                return Unit.INSTANCE;
            });
        } else {
            warnViewModel.noResultFeedbackVisible.setValue(View.GONE);
        }
    }

    /**
     * Init view.
     */
    @Override
    public void initView() {
        // Clears the report context left by an earlier search before reporting the page view.
        MapBIDataHelper.getInstance().setSearchQuery(null);
        MapBIDataHelper.getInstance().setSearchPoiType(null);
        MapBIDataHelper.getInstance().setResultIndex(-1);
        SearchResultReportUtil.reportPageShow("search_result");
    }

    /**
     * request auto-complete suggestion based on input query text.
     *
     * @param text input query text.
     * @param flag true to show the auto-complete loading state
     * @return A boolean value depended on whether the suggestion received or not.
     */
    public boolean querySuggestion(String text, boolean flag) {
        // Switches the page into suggestion mode and stores the text for retries and
        // onSearchStarted. Results arrive later through the auto-complete observers set in
        // observeViewModels.
        if (uiHandler == null) {
            return false;
        }
        textSearchActive = false;
        lastText = text;
        LogM.logInfo(TAG, "text change");
        // Blank text shows the empty-query state and hides the list and warnings, with emptyText
        // set so that a late response is not shown.
        if (TextUtils.isEmpty(text.trim())) {
            LogM.logWarning(TAG, "querySuggestion text is empty");
            emptyText = true;
            uiHandler.showEmptyQueryState();
            uiHandler.hideResultList();
            uiHandler.hideWarnLayout();
            return false;
        }

        emptyText = false;
        viewModel.webVisible.setValue(View.GONE);
        uiHandler.showAutoCompleteLayout();
        // check if off-line search is enabled or not.
        boolean hasOfflineSearch = SearchOfflineHelper.Companion.isOfflineEnabled();
        // Without search permission the permission-denied view is shown. With it,
        // SugApiLimitHelper schedules the query on the offline or online requester, or the
        // no-network error is shown when online search has no connection.
        if (ServicePermission.isSearchEnable()) {
            uiHandler.hideWarnLayout();
            if (flag) {
                uiHandler.showAutoCompleteLoading(true);
            }
            if (hasOfflineSearch) {
                SugApiLimitHelper.getInstance().scheduleQuery(text, viewModel.offlineAutoCompleteRequester);
            } else if (!SystemUtil.isNetworkConnected()) {
                uiHandler.showNoNetworkError(false);
            } else {
                SugApiLimitHelper.getInstance().scheduleQuery(text, viewModel.mQueryAutoCompleteRequest);
            }
        } else {
            uiHandler.showPermissionDenied(true);
        }

        // Returns true once the text is non-blank, whichever branch ran above.
        return true;
    }

    public void setTouchNotFromMap(boolean touchNotFromMap) {
        // Flag 4 makes the next camera idle in hotel mode skip the auto-search, because that move
        // came from a list selection and not from the user dragging the map.
        LogM.logInfo(TAG, "listener STATUS_TOUCH_NOT_FROM_MAP " + touchNotFromMap);
        statusManager.setFlag(4, touchNotFromMap);
        mapTouched = false;
    }

    public final void updateSearchState() {
        // Disables "search in area" while the list is refreshed. The no-result state is reset
        // unless this refresh comes from a load-more.
        uiHandler.setSearchInAreaEnabled(false);
        if (!loadingMore) {
            clearNoResultState();
        }
        showTextSearchResult(SearchOfflineHelper.Companion.isOfflineEnabled());
        uiHandler.setSearchInAreaEnabled(true);
    }

    public final void onStatusTransition(MapScrollLayout.Status status) {
        // The first scroll status after a text search lets restoreLocationMode stop resuming
        // location tracking.
        if (!scrollAllowed) {
            scrollAllowed = true;
        }
    }

    /**
     * Init data.
     */
    @Override
    public void initData() {
        // Runs before the binding check, so screen changes are followed even when no binding
        // exists.
        observeScreenStatus();

        if (binding == null) {
            return;
        }

        // hook all viewmodels into this class.
        viewModel.offlineTextSearchRequester.getResults().observe(this, textSearchObserver);
        // Both requesters feed the same observers, so online and offline answers take one path.
        // The show-type observer uses the view lifecycle owner because it touches views.
        viewModel.offlineTextSearchRequester.getBoundingSearchResults().observe(this, boundingObserver);
        viewModel.mTextSearchRequest.getResults().observe(this, textSearchObserver);
        viewModel.mTextSearchRequest.getBoundingSearchResults().observe(this, boundingObserver);
        viewModel.mTextSearchRequest.getHotelResults().observe(this, hotelPriceObserver);
        viewModel.currentResultShowType.observe(getViewLifecycleOwner(), resultShowTypeObserver);

        // Flag 256 marks the first layout pass; handleScrollStatus does not report view switches
        // until onScrollStatusChanged clears it.
        statusManager.addFlag(256);
        SearchDataController.setSearchMode(searchType);
        binding.setViewModel(viewModel);
        binding.setWarnViewModel(warnViewModel);
        binding.setClickProxy(new ClickProxy());
        ResultSearchviewLayoutBinding b = binding.resultSearchView;

        autoCompleteHelper.setFromResultPage(true);
        // Binds the suggestion views to siteClickCallback; the result list uses its own click
        // handler from initResultAdapter.
        autoCompleteHelper.bindViews(b.contentLayout, b.tabLayout, b.autocompleteRecyclerView, siteClickCallback);
        searchView = binding.resultSearchView.searchView;

        LogM.logDebug(TAG, "SearchResultFragment type is" + SearchDataController.searchMode);
        if (getActivity() instanceof PetalMapsActivity) {
            petalActivity = (PetalMapsActivity) getActivity();
        }
        if (MapUIProvider.getInstance().getMainBinding() != null) {
            uiHandler = new SearchResultUIHandler(binding, MapUIProvider.getInstance().getMainBinding(), this, viewModel,
                warnViewModel);
        }

        MapUIController.getInstance().setResultListener(null);
        initFocusChangeListener();
        observeListData();
        // Must run before the adapter is stored in reuseListAdapter below.
        initResultAdapter();
        initQueryTextListener();
        initSearchButtonListener();
        initAsrButton();
        // Registers only when a context is present; onDestroyView tolerates the receiver never
        // having been registered.
        Optional.ofNullable(getContext()).ifPresent(context -> registerNetworkReceiver(context));

        int bottomSafePadding = HwMapDisplayUtil.getNavigationBarHeight(getContext());
        // Pads the bottom of the list by the navigation bar height so that the last item is not
        // covered.
        viewModel.reuseListPadding.setValue(new ViewPaddingModel(0, 0, 0, bottomSafePadding));

        if (scrollStatus != null) {
            // When the base class already has a scroll status, the earlier result display is
            // restored: adapter, layout, selected positions and map markers.
            viewModel.reuseListAdapter.setValue(resultAdapter);

            if (!microMode) {
                refreshScrollStatus();
            }
            if (microMode) {
                uiHandler.showMicroMobilityLayout();
                uiHandler.showFilterList();
            } else {
                uiHandler.showResultLayout();
                uiHandler.showResultList();
            }

            Optional.ofNullable(viewModel.mapViewResultLayoutSelectItemPos.getValue())
                .ifPresent((select) -> onMapViewResultPosition(select));
            Optional.ofNullable(viewModel.filterViewResultLayoutSelectItemPos.getValue())
                .ifPresent((select) -> onFilterItemSelected(select));
            updateMapResults(viewModel.reuseListData.getValue());

            // reset map-y position as it could be set by Data-binding.
            MapUIController.getInstance().onSlideOffsetChanged(-1.0F);
            // The observer is removed, the value set to null and the observer added again, so that
            // a stale text is not delivered as a new search; a newly added LiveData observer
            // receives the current value, and null is ignored.
            activityViewModel.searchText.removeObserver(searchTextObserver);
            activityViewModel.searchText.setValue(null);
            activityViewModel.searchText.observe(this, searchTextObserver);
        }
        setDynamicCardCallbackInstance();

        // add observers to live data.
        activityViewModel.searchInMapAreaActive.observe(this, searchInMapAreaObserver);
        viewModel.loadMoreType.observe(this, (type) -> onLoadMoreTypeChanged((int) type));
        viewModel.toPoiDetailPage.observe(this, (site) -> onToPoiDetail(site));

        // Keyed by class name; onDestroyView removes it with the same key.
        WeakNetworkRepository.INSTANCE.addNetworkRetryListener(getClass().getCanonicalName(), this);

        // refresh views again
        MapUIController.getInstance().setCompassVisible(false);
        ScrollHelper.getInstance().setTopBottomState(MapScrollLayout.ScrollTopBottomState.ENABLE);
        // The categories argument is handled last, after all observers exist, because setting
        // searchText starts the search.
        SearchResultUIHandler.resetLayout(binding);

        if (microMode) {
            ScrollHelper.getInstance().setEnable(false);
        }
        handleCategoriesArgument();
    }

    public final void showTextSearchResult(boolean isOffline) {
        // Pulls the latest response from the active requester and pushes its sites and tag into
        // the view model before deciding whether to show them.
        pendingSearch = false;
        TextSearchResponse response;
        if (isOffline) {
            viewModel.offlineTextSearchRequester.setSearchResultData();
            response = viewModel.offlineTextSearchRequester.getResults().getValue();
        } else {
            viewModel.mTextSearchRequest.setSearchResultData();
            response = viewModel.mTextSearchRequest.getResults().getValue();
        }
        if (response != null) {
            // A refresh caused by hotel prices is not reported again as a new search result.
            if (!priceResultReady) {
                SearchResultReportUtil.reportSearchResult(response, TAG, searchType);
            }
            viewModel.poiTag.setValue(response.getPoiTag());
            viewModel.reuseListData.setValue(response.getSites());
        }
        resetSearchInMapArea();
        MapHelper.getInstance().setReady(true);
        uiHandler.hideLoadingPage();
        // While the search box has focus, the results stay hidden and only the close button is
        // shown.
        if (interceptShowSearchResult) {
            LogM.logInfo(TAG, "mInterceptShowSearchResult is true.");
            viewModel.searchViewCloseBtnVisible.setValue(View.VISIBLE);
            return;
        }
        viewModel.searchViewCloseBtnVisible.setValue(View.GONE);
        // The list items are built here, with a feedback item when a no-result feedback may still
        // be shown. The callback marks the feedback as shown and re-posts the list it is given.
        if (!priceResultReady && response instanceof ResultSearchResponse) {
            ResultSearchResponse resultResponse = (ResultSearchResponse) response;
            boolean showFeedback = noResult != null && !noResult && searchPending;
            viewModel.listData.setValue(resultResponse.getResultData(isOffline, showFeedback, list -> {
                markNoResultShown();
                viewModel.listData.postValue(list);
                return Unit.INSTANCE;
            }));
        }
        uiHandler.refreshResultLayout();
        SearchResultRecordHelper.getInstance().saveResult(query, viewModel.reuseListData.getValue());
        // Results are stored but not shown while suggestions are active.
        if (!textSearchActive) {
            LogM.logWarning(TAG, "SearchView has focus, return");
            return;
        }
        showSearchResultOrNoResult();
        onUiModeChanged(darkMode);
    }

    public final void showSearchResultOrNoResult() {
        // Reads the return code of the active requester. A null code becomes the no-result code,
        // and an empty list goes to the no-result or error view with all markers cleared.
        String code = SearchOfflineHelper.Companion.isOfflineEnabled()
            ? viewModel.offlineTextSearchRequester.getReturnCode()
            : viewModel.mTextSearchRequest.getReturnCode();
        String returnCode = (code == null) ? "010004" : code.trim();
        if (isListEmpty(viewModel.listData)) {
            showNoResultOrError(returnCode);
            MapHelper.getInstance().clearAllPois();
            return;
        }
        showSearchResult(returnCode);
        // Clears focus after showing results so that the keyboard and the suggestion mode do not
        // return.
        viewModel.searchViewClearFocus.setValue(Boolean.TRUE);
    }

    public final void onSearchResultBack() {
        // Offline answers refresh at once. A pending hotel-price answer also shows immediately and
        // consumes the flag. Otherwise the counter must reach refreshThreshold: with threshold 1,
        // one callback refreshes; with threshold 2, a second callback is needed, and the counter
        // returns to 0 after each refresh.
        if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
            updateSearchState();
            retryCounter.set(0);
        } else if (priceResultReady) {
            showTextSearchResult(SearchOfflineHelper.Companion.isOfflineEnabled());
            priceResultReady = false;
        } else if (retryCounter.incrementAndGet() >= refreshThreshold) {
            updateSearchState();
            retryCounter.set(0);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Clears the selection and makes all markers showable again before deciding where back
        // goes.
        SearchDataController.getIndexData().setValue(-1);
        MapHelper.getInstance().setMarkerShowable(true);
        MapHelper.getInstance().setSelectedSiteId("");
        CollectManager.getInstance().setMarkersVisible(true);
        // While suggestions are showing, back restores the earlier results instead of leaving the
        // page: the saved list comes back, the box gets the query without submitting, the
        // suggestions are emptied and results mode is entered again.
        if (!textSearchActive) {
            // bring back the results shown before the auto-complete list
            List<Site> beforeAutoList = viewModel.beforeAutoList.getValue();
            viewModel.reuseListData.setValue(beforeAutoList);
            viewModel.searchViewQueryText.setValue(query);
            viewModel.searchViewQuerySubmit.setValue(Boolean.FALSE);
            queryText("");
            viewModel.searchViewCloseBtnVisible.setValue(View.GONE);
            viewModel.searchViewClearFocus.setValue(Boolean.TRUE);
            MapUIController.getInstance().resetLayout();
            showSearchResultOrNoResult();
            updateMapResults(viewModel.reuseListData.getValue());
            if (microMode) {
                uiHandler.showMicroMobilityLayout();
            } else {
                uiHandler.showResultLayout();
            }
            textSearchActive = true;
            return true;
        }
        // Outside route planning the page pops and reports result count 2; from route planning,
        // location tracking may resume and the base class handles back.
        if (!SearchDataController.isFromRoutePlan()) {
            NavHostFragment.findNavController(this).popBackStack();
            SearchDataController.getResultCountData().setValue(2);
            return true;
        }
        restoreLocationMode();
        return super.onBackPressed();
    }

    public void onSearchFocusChanged(boolean hasFocus) {
        // Gaining focus switches the page into suggestion mode: results are intercepted and
        // hidden, markers cleared and the panel expanded. Losing focus only records the focus
        // state.
        if (getView() == null) {
            return;
        }
        viewModel.searchViewFocus.setValue(hasFocus);
        LogM.logInfo(TAG, "onFocusChange hasfocus:" + hasFocus);
        if (!hasFocus) {
            return;
        }
        autoCompleteHelper.refreshLocation();
        interceptShowSearchResult = true;
        if (!TextUtils.isEmpty(query)) {
            viewModel.searchViewCloseBtnVisible.setValue(View.VISIBLE);
        }
        MapHelper.getInstance().clearPois();
        uiHandler.hideResultLayouts();
        viewModel.reuseListVisible.setValue(View.GONE);
        viewModel.filterListVisible.setValue(View.GONE);
        ScrollHelper.getInstance().expand();
        if (ScrollHelper.getInstance() != null) {
            if (SearchDataController.isFromRoutePlan()) {
                ScrollHelper.getInstance().setFromRoutePlan(true);
            } else {
                ScrollHelper.getInstance().setFromRoutePlan(false);
            }
        }
        viewModel.slideOnSearchVisible.setValue(View.INVISIBLE);
        restoreLocationMode();
        viewModel.warnViewLayoutVisible.setValue(View.GONE);
        // If suggestions are already visible they are kept as they are, with no new query and no
        // focus report.
        if (viewModel.mrAutoVisible != null) {
            Integer visible = viewModel.mrAutoVisible.getValue();
            if (visible != null && visible.intValue() == View.VISIBLE) {
                return;
            }
        }
        SearchResultReportUtil.reportSearchFocus();
        queryText(query);
    }

    /**
     * Refresh the map, which happens by sliding (up/down.) and respond to map interaction.
     */
    @Override
    public void onScrollStatusChanged(MapScrollLayout.Status status) {
        // Refreshes the map layout for a new panel state, or leaves the page when the map display
        // has nothing to show.
        super.onScrollStatusChanged(status);

        Integer showType = viewModel.currentResultShowType.getValue();
        MapUIController.getInstance().setMapLayoutVisible(true);

        // While nothing stable is shown (type unknown or 3, a search pending or a POI panel open),
        // only EXIT matters. It leaves the page when there is no result card on the map, no height
        // or no sites, after resetting the map padding and logo.
        if (!microMode && (showType == null || showType.equals(3) || pendingSearch
            || MapHelper.getInstance().isPoiPanelShown())) {
            if (status == MapScrollLayout.Status.EXIT) {
                Integer layoutHeight = viewModel.mapViewResultLayoutHeight.getValue();
                boolean listEmpty = ValidateUtil.isEmptyCollection(viewModel.reuseListData.getValue());
                if (layoutHeight == null || layoutHeight.intValue() == 0 || listEmpty
                    || !uiHandler.isMapResultVisible()) {
                    MapUIController.getInstance().resetMapPadding();
                    MapUIController.getInstance().resetMapLogo();
                    MapUIController.getInstance().setMapLayoutVisible(false);
                    goBack();
                }
            }
            return;
        }

        // Otherwise the panel state selects the display type, and the first transition re-enables
        // scrolling.
        handleScrollStatus(status);
        onStatusTransition(status);

        // Clearing flag 256 lets later list and map switches be reported.
        uiHandler.refreshUi = false;
        statusManager.clearFlag(256);
    }

    /**
     * load search data from the passed string.
     *
     * @param text  text to be searched for.
     */
    public void handleTextSearch(String text) {
        // Prepares and starts a text search: it resets the per-search state, shows the text in the
        // box, checks permission and network, saves a history record when no scene or guide
        // applies, and then either starts a micro-mobility category or calls startTextSearch.
        LogM.logDebug(TAG, "handleTextSearch");
        textSearchActive = true;
        scrollAllowed = false;
        userMoved = false;
        searchStateChanged = false;

        // reset retry state headers
        if (retryCounter.get() == 1) {
            // A counter left at 1 by the previous search (for example the text result came back
            // but the check-word result did not) is reset, so the new search again waits for its
            // own callbacks.
            retryCounter.set(0);
        }
        SearchResultUIHandler handler = uiHandler;
        if (handler == null) {
            return;
        }

        // show searched text in search-view.
        handler.setSearchQuery(text);

        // Online search needs both permission and a connection; without permission the view shown
        // depends on whether the network is up. Offline search needs only permission.
        if (!SearchOfflineHelper.Companion.isOfflineEnabled()) {
            // validate network availability
            if (!ServicePermission.isSearchEnable()) {
                if (SystemUtil.isNetworkConnected()) {
                    uiHandler.showPermissionDenied(false);
                } else {
                    uiHandler.showNoNetworkError(false);
                }
                return;
            }

            if (!SystemUtil.isNetworkConnected()) {
                uiHandler.showNoNetworkError(false);
                return;
            }
        } else if (!ServicePermission.isSearchEnable()) {
            uiHandler.showPermissionDenied(false);
            return;
        }

        // Start operation.
        GuideInfo guideInfo = activityViewModel.mTextGuideRequest.getGuideInfo().getValue();
        // Guide text derived from the typed text; when it, the activity scene and the requester
        // scene are all empty, the plain text is saved as a record.
        String canonicalText = SearchResultUtil.getGuideText(guideInfo, text, true);
        String frontend = activityViewModel.scene.getValue();
        String backend = SearchOfflineHelper.Companion.isOfflineEnabled()
            ? viewModel.offlineTextSearchRequester.scene.getValue()
            : viewModel.mTextSearchRequest.scene.getValue();

        if (TextUtils.isEmpty(frontend) && TextUtils.isEmpty(backend) && TextUtils.isEmpty(canonicalText)) {
            LogM.logDebug(TAG, "record search");
            if (TextUtils.isEmpty(canonicalText)) {
                saveSiteNameRecord(text);
            }
        } else {
            guideActive = true;
        }
        // Empties the adapter and resets the load-more item before the new answer arrives.
        uiHandler.resetResultAdapter(resultAdapter);
        setLoadMoreState(0);
        if (!SearchOfflineHelper.Companion.isOfflineEnabled()) {
            String textGuideName = SearchResultUtil.getGuideText(guideInfo, text, false);
            // The word check is skipped for the "web_inner" guide; otherwise it runs and its
            // outcome feeds checkWordObserver.
            if (!TextUtils.equals(textGuideName, "web_inner")) {
                viewModel.mTextSearchRequest.checkSearchWord(text);
            }
            // A guide info without a matching guide name does not count as a guide search, except
            // for pages opened from an operation.
            if (!"from_operation".equals(activityViewModel.type.getValue()) && ObjectUtil.isNotNull(guideInfo)
                && TextUtils.isEmpty(textGuideName)) {
                guideActive = false;
            }
        }

        // A text that resolves to a category switches to the micro-mobility display: collapsed
        // panel, no pending search and scrolling disabled.
        if (resolveCategory(text) != null) {
            ScrollHelper.getInstance().applyStatus(MapScrollLayout.Status.COLLAPSED);
            pendingSearch = false;
            searchPending = false;
            microMode = true;
            viewModel.microMobilityListData.setValue(null);
            ScrollHelper.getInstance().setEnable(false);
            MapUIController.getInstance().setMapLayoutVisible(true);
        } else {
            microMode = false;
            // A regular search leaves any micro-mobility view type, sets the show type to 0,
            // re-enables scrolling and starts the request.
            adjustResultShowType();
            viewModel.currentResultShowType.setValue(0);
            SearchResultUIHandler.resetLayout(binding);
            ScrollHelper.getInstance().setEnable(true);
            startTextSearch(text);
            SearchResultReportUtil.reportTextSearch(text);
        }
    }

    @Override
    public void onScrollProgressChanged(float offset) {
        // NaN or infinite offsets are ignored so that they do not reach the map and button
        // updates.
        if (!Float.isNaN(offset) && !Float.isInfinite(offset)) {
            MapUIController.getInstance().onSlideOffsetChanged(offset);
            AbstractMapUIController.getInstance().setMapZoom(offset);
            SearchResultUIHandler handler = uiHandler;
            if (handler != null) {
                handler.onMapScrollProgress(offset, microMode);
                uiHandler.updateMapViewButton();
            }
            updateMapViewButtonAlpha(offset);
            MapUIController.getInstance().onScrollProgress(offset);
        }
    }

    public void resetMapViewLayout() {
        // Hides the map view only when the map display (type 1) is active, then hides the map-view
        // button.
        Optional.ofNullable(viewModel.currentResultShowType.getValue())
            .filter(type -> type.intValue() == 1)
            .ifPresent(type -> uiHandler.setMapVisibility(View.GONE));
        MapUIController.getInstance().setMapViewButtonVisible(0);
    }

    public final void observeListData() {
        // Both use the view lifecycle owner, so they stop with the view; listData is also removed
        // by hand in onDestroyView.
        viewModel.mrAutoCompleteData.observe(getViewLifecycleOwner(), autoCompleteHelper::updateData);
        viewModel.listData.observe(getViewLifecycleOwner(), listDataObserver);
    }

    public final void initAsrButton() {
        // Voice input is offered only when the speech manager is active and search is online; its
        // results go to a listener holding a weak reference to this fragment.
        viewModel.asrBtnVisible.observe(getViewLifecycleOwner(), visibility -> onAsrButtonVisibility(visibility));
        if (MlAsrManager.getInstance().isActive() && !SearchOfflineHelper.Companion.isOfflineEnabled()) {
            viewModel.asrBtnVisible.postValue(View.VISIBLE);
            MlAsrManager.getInstance().setResultListener(new AsrResultListener(this));
        } else {
            viewModel.asrBtnVisible.postValue(View.GONE);
        }
    }

    @Override
    public void onMapSearchLayoutTouched() {
        // The base handling is skipped once the view is gone, because callbacks may still arrive
        // from the map.
        if (getView() != null) {
            super.onMapSearchLayoutTouched();
        }
    }

    public final void initResultAdapter() {
        // If the view model already holds an adapter from an earlier view, no new one is made.
        if (viewModel.reuseListAdapter.getValue() != null) {
            return;
        }
        resultAdapter = new MapMultipleAdapter(new SearchResultSiteClick(this));
    }

    @Override
    public boolean goBack() {
        // From route planning with suggestions showing, going back follows the back-press path of
        // the base class.
        if (SearchDataController.isFromRoutePlan() && !textSearchActive) {
            return super.onBackPressed();
        }
        return super.goBack();
    }

    public final boolean hasLatLngQuery(String text) {
        // A query that parses as a coordinate opens a detail at that point instead of a text
        // search. The decimal-formatted text becomes the name and a record is saved; true tells
        // startSearch to stop.
        Coordinate coordinate = RouteInputUtil.parseCoordinateText(text);
        if (coordinate != null) {
            LogM.logDebug(TAG, "handleTextSearch input is LatLng");
            String name = RouteInputUtil.formatDecimalCoordinate(text);
            popToMapPage();
            onDetailOptionsClick(DetailOptionsFactory.fromNameLatLng(new LatLng(coordinate.getLat(), coordinate.getLng()),
                name), zeroIndex());
            saveSearchRecord(text, coordinate);
            return true;
        }
        return false;
    }

    public final void reportShownPois() {
        // Reports the ids of the shown sites. After the clamps below shownCount equals the list
        // size. Ids are deduplicated in list order and joined with commas, for example A, B, A
        // gives "A,B" reported with count 3; at most 500 ids are joined.
        List<String> siteIds = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        List<Site> sites = viewModel.reuseListData.getValue();
        if (sites == null) {
            return;
        }
        if (sites.size() == 1) {
            shownCount = 1;
        }
        if (shownCount > sites.size()) {
            shownCount = sites.size();
        }
        if (shownCount != sites.size()) {
            shownCount = sites.size();
        }
        for (int i = 0; i < shownCount; i++) {
            if (!siteIds.contains(sites.get(i).getSiteId())) {
                siteIds.add(sites.get(i).getSiteId());
            }
        }
        for (int i = 0; i < siteIds.size() && i != 500; i++) {
            if (i == siteIds.size() - 1) {
                buffer.append(siteIds.get(i));
            } else {
                buffer.append(siteIds.get(i) + ",");
            }
        }
        SearchResultReportUtil.reportShownPois(buffer.toString(), String.valueOf(shownCount));
    }

    public final void onLoadMoreTypeChanged(int value) {
        // A load-more in the map display (type 1) does not load: a finished list (state 1) shows
        // the "no more results" toast, and other known states become -1.
        LogM.logDebug(TAG, "onReloadMore " + value);
        LoadMoreItem lastItem = lastLoadMoreItem();
        if (lastItem != null) {
            int state = lastItem.getState();
            if (state == 0 || state == 1 || state == 2 || state == 3) {
                Integer showType = viewModel.currentResultShowType.getValue();
                if (showType != null && showType.equals(1)) {
                    if (state == 1) {
                        ToastUtil.showShort(com.huawei.petal.ride.R.string.no_more_result);
                    } else {
                        lastItem.setState(-1);
                    }
                    return;
                }
            }
        }
        // Types 2 and -1 load the next page on the active requester, with the counter at
        // baseCount. Type 3 marks the item as failed and retries after a return from the wireless
        // settings.
        if (value == 2 || value == -1) {
            setLoadMoreState(0);
            loadingMore = true;
            retryCounter.set(baseCount);
            if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
                viewModel.offlineTextSearchRequester.loadMore();
            } else {
                viewModel.mTextSearchRequest.loadMore();
            }
        } else if (value == 3) {
            setLoadMoreState(3);
            Activity activity = getActivity();
            if (activity instanceof PetalMapsActivity && !activity.isFinishing()) {
                PetalMapsUIHelper.INSTANCE.setMOnSettingsWirelessBackListener(() -> loadMoreAfterSettings());
            }
        } else {
            LogM.logDebug(TAG, "onReloadMore else");
        }
    }

    public final void handleCategoriesArgument() {
        // Consumed once, and only while the activity is alive. Setting searchText starts the
        // search through searchTextObserver, with the category source and search mode 0.
        if (getSafeArguments().getString("categories") != null && categoriesPending) {
            String categories = getSafeArguments().getString("categories");
            Activity activity = petalActivity;
            if (activity != null && !activity.isFinishing()) {
                MapBIDataHelper.getInstance().setCategorySource();
                activityViewModel.searchText.setValue(categories);
                activityViewModel.type.setValue("");
                categoriesPending = false;
                SearchDataController.setSearchMode(0);
                categoriesHandled = true;
            }
        }
    }

    public final boolean isNoResultFeedbackHidden() {
        // Reports false when the warning view model is missing or the visibility is unknown, so
        // that feedback is not offered in those cases.
        if (warnViewModel == null) {
            return false;
        }
        Integer visible = warnViewModel.noResultFeedbackVisible.getValue();
        return visible != null && visible.intValue() != View.VISIBLE;
    }

    /**
     * set LoadMoreItem object load state.
     *
     * @param state load more state to be set.
     */
    public final void setLoadMoreState(int state) {
        // Works only when the list ends with a load-more item, found by lastLoadMoreItem; the
        // whole adapter is refreshed to redraw it.
        if (lastLoadMoreItem() != null) {
            lastLoadMoreItem().setState(state);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLocationChanged(LatLng location) {
        // Map events reach this fragment even while another page is on top, so they are acted on
        // only while the search page is active.
        if (!MapHelper.getInstance().isSearchPageActive()) {
            return;
        }
        onMapSearchLayoutTouched();
    }

    public void selectSiteForRoute(Site site, boolean isHotelType) {
        // Decides where a site chosen for navigation goes. Micro-mobility goes straight to the
        // route. Otherwise route planning, team, travel and edit modes are checked in that order,
        // and a plain selection is the fallback.
        if (microMode) {
            NaviStateManager.setNaviType(1);
            RouteDataManager.getInstance().setFromSearch(true);
            navigateToRoute(site, false);
            onMapSearchLayoutTouched();
            return;
        }
        List<Site> sites = viewModel.reuseListData.getValue();
        if (sites == null) {
            return;
        }
        RouteDataManager.getInstance().setFromSearch(true);
        // While a route is being planned, a detail lookup fills in the site's opening hours before
        // it is stored as origin or destination.
        if (RouteDataManager.getInstance().isRoutePlanning()) {
            lookupDetailSite(site, NaviCurRecord.getInstance().isToPoiSite());
        }
        if (!isListEmpty(viewModel.listData)) {
            SearchResultReportUtil.reportResultSiteClick(query, site, sites.indexOf(site), "nav", "1",
                activityViewModel.type.getValue());
        }
        // Route planning here excludes searches started from common addresses and from
        // collections.
        if (SearchDataController.isFromRoutePlan() && !SearchDataController.isFromCommonAddress()
            && !SearchDataController.isFromCollect()) {
            SearchResultReportUtil.reportResultAction(query, "routePlan");
            navigateToRoute(site, false);
            onMapSearchLayoutTouched();
        } else if (RouteDataManager.getInstance().isTeamMode()) {
            LogM.logDebug(TAG, "search result SearchResultFragment team set");
            popToMapPage();
            SearchDataController.getSelectedSiteData().setValue(site);
        } else if (RouteDataManager.getInstance().isTravelMode()) {
            LogM.logDebug(TAG, "search result SearchResultFragment travel set");
            showTravelDialog(site);
            finishSiteSelect(site, isHotelType);
        } else if (RouteDataManager.getInstance().isEditMode()) {
            popToMapPage();
            RouteDataManager.getInstance().setRouteSite(site);
            finishSiteSelect(site, isHotelType);
        } else {
            SearchResultReportUtil.reportResultAction(query, "add");
            popToMapPage();
            // The commute address report is sent only when a source is set and the commute entry
            // was not clicked.
            boolean isNightMode = CommutePlusBIReportUtil.getInstance().isNightMode();
            boolean isCommuteClick = CommutePlusBIReportUtil.getInstance().isCommuteClick();
            String source = CommutePlusBIReportUtil.getInstance().getSource();
            if (!TextUtils.isEmpty(source) && !isCommuteClick) {
                CommuteBIReportUtil.reportCommuteAddress(isNightMode, source);
            }
            SearchDataController.setFromHotel(false);
            SearchDataController.getSelectedSiteData().setValue(site);
            finishSiteSelect(site, isHotelType);
        }
    }

    /**
     * A site was picked for the page that opened the search: it is kept in the history (as a
     * hotel pick when it is one) and the search counts as done.
     */
    public final void finishSiteSelect(Site site, boolean isHotelType) {
        SearchDataController.setFromHotel(isHotelType);
        saveDetailRecord(site);
        SearchDataController.setSearchCancelled(false);
    }

    /**
     * With true the results are worked from the map (a card or marker was chosen): the map takes
     * the map-view mode and the search box gives up its focus.
     */
    public void setMapSearchViewMode(boolean mapViewMode) {
        MapHelper.getInstance().setMapViewMode(mapViewMode);
        if (mapViewMode && viewModel != null) {
            viewModel.searchViewClearFocus.setValue(Boolean.TRUE);
        }
    }

    /**
     * Opens the detail of a site chosen on a map card, expanded at once when needOpen.
     */
    public void openSiteDetail(Site site, boolean needOpen) {
        DetailOptions detailOptions = DetailOptionsFactory.fromOnlyAndMoveSite(site, false);
        detailOptions.setScrollToExpand(needOpen);
        onDetailOptionsClick(detailOptions, zeroIndex());
    }

    public final void popToMapPage() {
        // Clears the no-result state, because the page it belonged to is being left.
        noResult = null;
        NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    public void onCollectInfoSelected(CollectInfo collectInfo) {
        // Only collected items of type "click" are shown on the map.
        onMapSearchLayoutTouched();
        if ("click".equals(collectInfo.getPoiType())) {
            showSiteOnMap(SiteFormatUtil.generateSite(collectInfo));
        }
    }

    public final void refreshSearchMarkers() {
        // Called after a configuration change to redraw the markers. Petrol stations and hotels
        // get their markers redrawn, hotels also get price labels, and other types change nothing.
        List<Site> list = SearchDataController.getSiteList();
        if (ValidateUtil.isEmptyCollection(list)) {
            return;
        }

        // only the first valid site decides the marker style
        for (Site site : list) {
            if (site == null || site.getPoi() == null) {
                continue;
            }
            if (TextUtils.equals("PETROL_STATION", site.getPoi().getHwPoiTypes()[0])
                || TextUtils.equals(LocationType.GAS_STATION.name(), site.getPoi().getPoiTypes()[0])) {
                MapHelper.getInstance().clearPois();
                MapHelper.getInstance().showSitePois(SearchDataController.getSiteList());
            } else if (TextUtils.equals("HOTEL", site.getPoi().getHwPoiTypes()[0])
                || TextUtils.equals(LocationType.LODGING.name(), site.getPoi().getPoiTypes()[0])) {
                MapHelper.getInstance().clearPois();
                MapHelper.getInstance().showSitePois(SearchDataController.getSiteList());
                uiHandler.showHotelPrice();
            }
            break;
        }
    }

    @Override
    public void onCommonAddressSelected(CommonAddressRecords records) {
        onMapSearchLayoutTouched();
        // Long-press common addresses are not shown on the map.
        if (!"longClick".equals(records.getPoiType())) {
            showSiteOnMap(SiteFormatUtil.generateSite(records));
        }
    }

    public final void releaseViews() {
        // Views shared with the map controller are detached from their parents before the binding
        // is unbound and dropped.
        resultAdapter = null;
        MapUIController.getInstance().removeFromParent(searchView);
        MapUIController.getInstance().removeFromParent(binding.webView);
        MapUIController.getInstance().removeFromParent(binding.searchMapLayout);
        MapUIController.getInstance().removeFromParent(binding.loadingPageLayout);
        MapUIController.getInstance().removeFromParent(binding.resultSearchView.headerLayout);
        MapUIController.getInstance().removeFromParent(binding.getRoot());
        searchView = null;
        binding.unbind();
        binding = null;
    }

    @Override
    public void onPoiSelected(PointOfInterest poiInfo) {
        if (!MapHelper.getInstance().isSearchPageActive()) {
            return;
        }
        onMapSearchLayoutTouched();
    }

    public final void removeSearchObservers() {
        // Stops reacting to new search text and to search-in-area requests once the view is gone.
        activityViewModel.searchText.removeObserver(searchTextObserver);
        activityViewModel.searchInMapAreaActive.removeObserver(searchInMapAreaObserver);
    }

    @Override
    public void onSearchStarted() {
        // A retry repeats whichever mode was active: a text search restarts with a reset adapter
        // and counter, and a suggestion query repeats with the loading state shown.
        if (textSearchActive) {
            uiHandler.resetResultAdapter(resultAdapter);
            setLoadMoreState(0);
            retryCounter.set(0);
            if (!SearchOfflineHelper.Companion.isOfflineEnabled()) {
                viewModel.mTextSearchRequest.checkSearchWord(query);
            }
            startTextSearch(query);
        } else {
            querySuggestion(lastText, true);
        }
    }

    public void reportResultShowOnce() {
        // The show type is reported once per result display; the flag is then cleared so that
        // later resumes do not report again.
        if (AbstractMapUIController.getInstance().isFirstResultShow()) {
            Optional.ofNullable(viewModel.currentResultShowType.getValue())
                .ifPresent((resultShowType) -> reportResultShowType(resultShowType));
            AbstractMapUIController.getInstance().setFirstResultShow(false);
        }
    }

    @Override
    public void onSearchButtonClick() {
        // A button search clears the scene and icon of the active requester so that they do not
        // apply to the typed text. Setting searchText then starts the search.
        if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
            viewModel.offlineTextSearchRequester.scene.setValue(null);
            viewModel.offlineTextSearchRequester.customIcon.setValue(null);
        } else {
            viewModel.mTextSearchRequest.scene.setValue(null);
            viewModel.mTextSearchRequest.customIcon.setValue(null);
        }
        SearchResultUtil.setNoResultFeedbackShown(false);
        MapBIDataHelper.getInstance().setSearchButtonSource();
        MapBIConstants.SearchResultSource.reset();
        activityViewModel.searchText.setValue(query);
        activityViewModel.type.setValue("");
    }

    public final void clearNoResultState() {
        // Hides the feedback and sets noResult to FALSE, which lets a later empty answer offer the
        // feedback again.
        warnViewModel.noResultFeedbackVisible.setValue(View.GONE);
        noResult = Boolean.FALSE;
        SearchResultUtil.setNoResultFeedbackShown(false);
    }

    public final void autoSearchHotelIfNeeded() {
        // Posted callbacks may run after the view is destroyed, so the search runs only while view
        // and binding exist.
        if (getView() != null && binding != null) {
            autoSearchHotel();
        }
    }

    public final void adjustResultShowType() {
        // Leaving micro-mobility maps its view types back: 5 becomes 1 (map) and 6 becomes 2
        // (list).
        int currentType = SearchResultUIHandler.getSearchViewType();
        if (currentType == 5) {
            SearchResultUIHandler.saveSearchViewType(1);
        } else if (currentType == 6) {
            SearchResultUIHandler.saveSearchViewType(2);
        }
    }

    /**
     * Cancel button clicked
     */
    @Override
    public void onSearchButtonReset() {
        // Resets the selection and leaves the page: a plain pop outside route planning and common
        // addresses, otherwise navigateUp after location tracking may resume. Markers, the
        // location marker and button, and the panel scroll are then restored.
        SearchDataController.getIndexData().setValue(-1);
        LogM.logDebug(TAG, "searchresult fragment oncancel click" + SearchDataController.searchMode);

        if (!SearchDataController.isFromRoutePlan() && !SearchDataController.isFromCommonAddress()) {
            NavHostFragment.findNavController(this).popBackStack();
            SearchDataController.getResultCountData().setValue(2);
        } else {
            restoreLocationMode();
            NavHostFragment.findNavController(this).navigateUp();
        }

        MapHelper.getInstance().setMarkerShowable(true);
        MapHelper.getInstance().setSelectedSiteId("");
        CollectManager.getInstance().setMarkersVisible(true);
        LocationHelper.getInstance4().resetLocationMarker();
        MapUIController.getInstance().setLocationBtnVisible(true);
        ScrollHelper.getInstance().setBackToTop(true);

        resetSearchInMapArea();
        Optional.ofNullable(viewModel).ifPresent((vm) -> hideWebView(vm));
    }

    public final void setDynamicCardCallbackInstance() {
        // Installs an empty callback so that dynamic cards have a target while this page is shown;
        // onDestroy sets it back to null.
        AbstractMapUIController.getInstance().setDynamicCardCallback(new DynamicCardCallBack() { });
    }

    public final void updateMapViewButtonAlpha(float offset) {
        // Maps the panel offset to the map-view button alpha. Offsets between 0 and 1 give 1.5
        // minus the offset, for example 0.4 gives about 1.1. Negative offsets above -1 give 0.5
        // plus the offset, for example -0.3 gives 0.2. Exactly 0 gives 1.0, and other values give
        // 0.5.
        BigDecimal current = new BigDecimal(offset);
        BigDecimal one = new BigDecimal("1");
        BigDecimal zero = new BigDecimal("0");
        if (current.floatValue() > zero.floatValue() && current.floatValue() < one.floatValue()) {
            viewModel.setMapViewBtnAlpha.postValue(one.subtract(current).add(new BigDecimal("0.5")).floatValue());
        } else if (one.add(current).floatValue() < one.floatValue()) {
            viewModel.setMapViewBtnAlpha.postValue(one.add(current).subtract(new BigDecimal("0.5")).floatValue());
        } else if (current.equals(zero)) {
            viewModel.setMapViewBtnAlpha.postValue(1.0F);
        } else {
            viewModel.setMapViewBtnAlpha.postValue(0.5F);
        }
    }

    public final void handleScrollStatus(MapScrollLayout.Status status) {
        LogM.logInfo(TAG, "MapScrollLayout.Status:" + status);
        // While a search in the map area is running, panel changes do not switch the display.
        if (Optional.ofNullable(activityViewModel.searchInMapAreaActive.getValue())
            .orElse(Boolean.FALSE)) {
            return;
        }
        switch (status) {
            case EXIT:
                // EXIT selects the map display, type 1, and reports the switch only after the
                // first pass and when the status really changed.
                MapHelper.getInstance().setMapViewMode(true);
                viewModel.reuseListVisible.setValue(View.GONE);
                viewModel.filterListVisible.setValue(View.GONE);
                if (!statusManager.isFlagSet(256) && lastStatus != status) {
                    SearchResultReportUtil.reportViewSwitch("mapView");
                }
                viewModel.currentResultShowType.setValue(1);
                SearchResultUIHandler.saveSearchViewType(1);
                break;
            case COLLAPSED:
                // COLLAPSED in micro-mobility shows the filter list, type 5, and keeps the panel
                // collapsed. Otherwise the list is shown as type 4, but only when the list switch
                // is off.
                if (microMode) {
                    MapHelper.getInstance().setMapViewMode(true);
                    viewModel.reuseListVisible.setValue(View.GONE);
                    viewModel.filterListVisible.setValue(View.VISIBLE);
                    Optional.ofNullable(binding)
                        .ifPresent(b -> setFilterCollapsedAlpha(b));
                    viewModel.currentResultShowType.setValue(5);
                    SearchResultUIHandler.saveSearchViewType(5);
                    ScrollHelper.getInstance().applyStatus(MapScrollLayout.Status.COLLAPSED);
                    break;
                }
                if (PoiCardUtil.INSTANCE.isListSwitchOff()) {
                    MapHelper.getInstance().setMapViewMode(false);
                    viewModel.reuseListVisible.setValue(View.VISIBLE);
                    viewModel.filterListVisible.setValue(View.GONE);
                    Optional.ofNullable(binding).ifPresent(b -> setCollapsedAlpha(b));
                    viewModel.currentResultShowType.setValue(4);
                    SearchResultUIHandler.saveSearchViewType(4);
                }
                break;
            case EXPANDED:
                // EXPANDED shows the filter list (type 6) in micro-mobility, or the result list
                // (type 2) otherwise, saving list or map as the view type through
                // updateListResultShowType.
                if (microMode) {
                    viewModel.reuseListVisible.setValue(View.GONE);
                    viewModel.filterListVisible.setValue(View.VISIBLE);
                    Optional.ofNullable(binding)
                        .ifPresent(b -> setFilterExpandedAlpha(b));
                    viewModel.currentResultShowType.setValue(6);
                    SearchResultUIHandler.saveSearchViewType(6);
                } else {
                    viewModel.reuseListVisible.setValue(View.VISIBLE);
                    viewModel.filterListVisible.setValue(View.GONE);
                    Optional.ofNullable(binding).ifPresent(b -> setExpandedAlpha(b));
                    if (!statusManager.isFlagSet(256) && lastStatus != status) {
                        SearchResultReportUtil.reportViewSwitch("listView");
                    }
                    viewModel.currentResultShowType.setValue(2);
                    updateListResultShowType();
                }
                // After an auto hotel search that followed EXIT, expanding restores the map-view
                // layout.
                if (lastStatus == MapScrollLayout.Status.EXIT && autoSearchPending) {
                    uiHandler.restoreMapViewLayout();
                }
                break;
            default:
                break;
        }
        lastStatus = status;
        autoSearchPending = false;
    }

    public final void openDataRoamingSettings() {
        // Opens the data roaming settings with request code 100. Returning from settings calls
        // onWirelessSettingsBack, which retries the last action.
        SafeIntent intent = new SafeIntent(new Intent("android.settings.DATA_ROAMING_SETTINGS"));
        IntentUtils.safeStartActivityForResult(petalActivity, intent, 100);
        PetalMapsUIHelper.INSTANCE.setMOnSettingsWirelessBackListener(() -> onWirelessSettingsBack());
    }

    public final void observeScreenStatus() {
        // Uses the activity-scoped view model so that the status seen here is shared with the
        // activity.
        getActivityViewModel(ActivityViewModel.class).getScreenDisplayStatus()
            .observe(getViewLifecycleOwner(), status -> onScreenStatusChanged(status));
    }

    public final void observeViewModels() {
        // Registered in onCreate, before any view exists. The map listener under key 2 is removed
        // in onDestroy, and the search text observer in onDestroyView.
        activityViewModel.searchText.observe(this, searchTextObserver);
        MapHelper.getInstance().addMapListener(2, this);
        viewModel.offlineAutoCompleteRequester.getQueryAutoCompleteResults()
            .observe(this, (offlineResults) -> onOfflineAutoCompleteResponse(offlineResults));
        viewModel.mQueryAutoCompleteRequest.getQueryAutoCompleteResults()
            .observe(this, (responses) -> onAutoCompleteResponse(responses));
        getLifecycle().addObserver(SearchResultRecordHelper.getInstance());
        // Text set on the view model becomes the current query and is saved as a name record.
        viewModel.searchText.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                query = text;
                lastQuery = text;
                saveSiteNameRecord(query);
            }
        });
        // A location-button click only sets mapTouched, which the hotel gesture logic reads.
        getActivityViewModel(ActivityViewModel.class).isClickLoactionBtn
            .observe(this, (isClickLocation) -> onLocationBtnClicked(isClickLocation));
    }

    public final void handleAppLinkSearch() {
        // Only runs when an app link asked for a nearby search. The request centers on the last
        // device location, or on the link's coordinate when it is valid, and uses the link text as
        // the query.
        if (AppLinkHelper.getInstance().isNearBySearch()) {
            MapBIReport.getInstance().setPageSource("search_result");
            MapBIReport.getInstance().reportPageShow(TAG);
            NearbySearchRequest request = new NearbySearchRequest();
            request.setPoliticalView(ServicePermission.getPoliticalView());
            Location location = LocationSourceHandler.getLastLocation();
            request.setLocation(new Coordinate(location.getLatitude(), location.getLongitude()));
            LinkBaseOptions options = AppLinkHelper.getInstance().getLinkOptions();
            if (options instanceof LinkMapAppOptions) {
                LinkMapAppOptions mapAppOptions = (LinkMapAppOptions) options;
                if (SiteFormatUtil.isCoordinateValid(mapAppOptions.getSearchCoordinate())) {
                    request.setLocation(mapAppOptions.getSearchCoordinate());
                }
                request.setQuery(mapAppOptions.getText());
            }
            // Moves the camera to the request point at the current zoom, when a camera position
            // exists.
            CameraPosition position = MapHelper.getInstance().getCameraPosition();
            Coordinate requestLocation = request.getLocation();
            LatLng latLng = new LatLng(requestLocation.getLat(), requestLocation.getLng());
            if (position != null) {
                MapHelper.getInstance()
                    .moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng,
                        position.zoom)));
            }
            // The answer is observed once and handled by onNearbySearchResult, which removes this
            // observer again.
            selectPointViewModel = getFragmentViewModel(SelectPointViewModel.class);
            selectPointViewModel.nearBySearchRequester.nearBySearch(request);
            selectPointViewModel.nearBySearchRequester.getNearbySearchResponse()
                .observe(this, response -> onNearbySearchResult(response));
        }
    }

    public final void updateListResultShowType() {
        // The map view type (1) is kept only while the search box has focus; otherwise the list
        // type (2) is saved.
        boolean isMapView = SearchResultUIHandler.getSearchViewType() == 1;
        boolean isFocused = Optional.ofNullable(viewModel.searchViewFocus.getValue())
            .orElse(Boolean.FALSE);
        if (isMapView && isFocused) {
            SearchResultUIHandler.saveSearchViewType(1);
        } else {
            SearchResultUIHandler.saveSearchViewType(2);
        }
    }

    public final void adjustForScreenStatus() {
        // Each step may be null; the map is adjusted only when there is a site list.
        Optional.ofNullable(viewModel).map(vm -> vm.reuseListData).map(LiveData::getValue)
            .ifPresent(sites -> adjustMapForList(sites));
    }

    public final void markNoResultShown() {
        // Marks the no-result state as handled: noResult TRUE and no search pending, so no further
        // feedback is offered for this search.
        noResult = Boolean.TRUE;
        searchPending = false;
        SearchResultUtil.setNoResultFeedbackShown(false);
    }

    /**
     * Search hotel
     */
    public final void autoSearchHotel() {
        // Re-runs the hotel search when the camera has moved at least hotelMeters from the
        // previous center. The selected site (index 0 when none) becomes the current site, the
        // area search is started through the observer, and the new position becomes the reference
        // center.
        if (!SystemUtil.isNetworkConnected()) {
            return;
        }
        LogM.logInfo(TAG, "autoSearchHotel");
        List<Site> comSites = SearchDataController.getSiteList();
        if (ValidateUtil.isEmptyCollection(comSites)) {
            return;
        }

        LatLng previous = viewModel.previousMapCenter.getValue();
        if (previous == null) {
            LogM.logInfo(TAG, "previous center null");
            return;
        }

        LatLng currentPosition = MapHelper.getInstance().getCameraPosition().target;
        if (currentPosition == null) {
            LogM.logInfo(TAG, "currentPosition center null");
            return;
        }

        // For example, with a threshold of 1000 meters, a pan of 1200 meters searches again, while
        // 600 meters only leaves the reference center where it was.
        if (DistanceCalculationUtil.calculateDistance(previous, currentPosition) >= hotelMeters) {
            Integer selectPos = viewModel.mapViewResultLayoutSelectItemPos.getValue();
            int index;
            if (selectPos == null) {
                index = 0;
            } else {
                index = selectPos;
            }
            // A selected index beyond the current list is ignored.
            if (index >= comSites.size()) {
                return;
            }
            autoSearchPending = true;
            viewModel.currentSite.setValue(comSites.get(index));
            searchInMapAreaObserver.onChanged(Boolean.TRUE);
            viewModel.previousMapCenter.setValue(currentPosition);
        }
    }

    public final void initSearchButtonListener() {
        // The map touch listener is added only with hotels enabled, because it serves only the
        // hotel auto-search.
        SearchResultUIHandler handler = uiHandler;
        if (handler == null) {
            return;
        }
        handler.setSearchBtnListener(this);
        if (hotelEnabled) {
            uiHandler.setMapTouchListener(event -> onMapTouchEvent(event));
        }
    }

    /**
     * Removes no-result feedback items
     */
    public final void removeFeedbackItems() {
        ArrayList<BaseData> results = viewModel.listData.getValue();
        // Posts a copy without feedback items, and only if any were removed, so observers are not
        // triggered without a change.
        if (!ValidateUtil.isEmptyCollection(results)) {
            ArrayList<BaseData> temp = new ArrayList<>();
            for (BaseData data : results) {
                if (!(data instanceof ResultFeedbackItem)) {
                    temp.add(data);
                }
            }
            if (temp.size() != results.size()) {
                viewModel.listData.postValue(temp);
            }
        }
    }

    public final boolean hasQueryText() {
        // True only when the search box text is non-blank; showSearchResult relies on it to skip
        // the display when the box is empty.
        if (viewModel == null) {
            return false;
        }
        LiveData<String> queryLiveData = viewModel.searchViewQueryText;
        if (queryLiveData == null) {
            return false;
        }
        String queryValue = queryLiveData.getValue();
        return queryValue != null && !TextUtils.isEmpty(queryValue.trim());
    }

    public final void refreshMapAfterLayout(SearchResultUIHandler handler) {
        // Runs when the camera first settles after a zoom to the results. It redraws the markers
        // and the result card, clears flag 4 and restores the last camera when a position, zoom
        // and center are all known.
        if (binding == null) {
            return;
        }
        if (microMode) {
            MapHelper.getInstance().showMicroMobilityPois(viewModel.microMobilityListData.getValue());
            Optional.ofNullable(handler).ifPresent(SearchResultUIHandler::refreshMicroMobilityLayout);
        } else {
            MapHelper.getInstance().showSitePois(SearchDataController.getSiteList());
            Optional.ofNullable(handler).ifPresent(SearchResultUIHandler::refreshMapViewLayout);
        }

        setTouchNotFromMap(false);
        Integer lastPos = microMode ? viewModel.filterViewResultLayoutSelectItemPos.getValue()
            : viewModel.mapViewResultLayoutSelectItemPos.getValue();
        Float zoom = lastZoom;
        LatLng target = viewModel.previousMapCenter.getValue();
        if (lastPos != null && zoom != null && target != null) {
            MapHelper.getInstance().animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
        }

        // adding map user gesture listener
        binding.getRoot().post(() -> registerMapUserGestureListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result is read as a sign-in result. A picker result is processed on the
        // thread pool, a plain account is applied directly, and a failure clears the account for
        // request 1012.
        Task task = AccountFactory.getAccountApi().getSignInResult(data);
        if (task.isSuccessful()) {
            if (task.getResult() instanceof AuthAccountPicker) {
                ThreadPoolManager.getInstance().execute(() -> onAuthPickerResult(task, requestCode));
            } else {
                onAccountSignedIn(AccountFactory.getAccountApi().parseAccount(task.getResult()));
            }
        } else {
            onAccountResultFailed(requestCode);
        }
    }

    /**
     * Update UI when configuration changed.
     *
     * @param newConfig change information
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When dark mode differs from the fragment's state, the voice button visibility is
        // re-posted so that the animation matching the mode is loaded again.
        if (darkMode != UIModeUtil.isDarkMode()) {
            Integer visibility = viewModel.asrBtnVisible.getValue();
            if (visibility != null) {
                viewModel.asrBtnVisible.postValue(visibility);
            }
        }

        refreshSearchMarkers();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before initData. It takes the search mode and obtains the view models, then
        // registers observers that do not need the view.
        searchType = SearchDataController.searchMode;
        SearchConfigViewModel searchConfigViewModel = getActivityViewModel(SearchConfigViewModel.class);
        viewModel = getFragmentViewModel(SearchResultViewModel.class);
        activityViewModel = getActivityViewModel(ActivityViewModel.class);
        warnViewModel = getFragmentViewModel(WarnLayoutViewModel.class);

        observeViewModels();
        if (!TextUtils.isEmpty(activityViewModel.type.getValue())) {
            guideActive = true;
        }

        // On the third-party path two callbacks are needed per search (text and check-word):
        // counter -1, base 1, threshold 2. Otherwise a single callback refreshes: counter 0, base
        // 0, threshold 1.
        if (ThirdPartyUtil.shouldShowThirdPartyEntry()) {
            retryCounter.set(-1);
            baseCount = 1;
            refreshThreshold = 2;
            if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
                viewModel.offlineTextSearchRequester.loadViewMoreList(searchConfigViewModel);
            } else {
                viewModel.mTextSearchRequest.loadViewMoreList(searchConfigViewModel);
                viewModel.mTextSearchRequest.getIsCheckWordSuccess().observe(this, checkWordObserver);
            }
        } else {
            retryCounter.set(0);
            baseCount = 0;
            refreshThreshold = 1;
        }

        // The list is loaded on the online requester whichever branch ran above.
        viewModel.mTextSearchRequest.loadPetalList(searchConfigViewModel);
        MapBIConstants.SearchResultSource.reset();
    }

    @Override
    public void onCustomPoiClick(CustomPoi poi) {
        if (poi == null) {
            LogM.logWarning(TAG, "customPoi is null");
            return;
        }
        // A site marker in the map display (type 1), outside select-point mode, selects the
        // matching card with flag 4 set so that the following camera idle does not trigger a hotel
        // search. Otherwise the POI is selected, reported and published as the clicked site.
        if (poi.getTag() instanceof Site) {
            Site site = (Site) poi.getTag();
            Integer resultShowType = Optional.ofNullable(viewModel.currentResultShowType.getValue())
                .orElse(-1);
            if (site != null) {
                if (uiHandler != null && !SearchDataController.isFromSelectPoint()
                    && 1 == resultShowType.intValue()) {
                    MapBIReport.getInstance().setMarkerClickSource("3");
                    setTouchNotFromMap(true);
                    uiHandler.selectSite(site);
                } else {
                    MapBIDataHelper.getInstance().setResultClickSource();
                    MapHelper.getInstance().selectPoi(poi);

                    List<Site> reuseList = viewModel.reuseListData.getValue();
                    if (!isListEmpty(viewModel.listData) && reuseList != null) {
                        SearchResultReportUtil.reportResultSiteClick(query, site, reuseList.indexOf(site), "poi",
                            "2", activityViewModel.type.getValue());
                    }
                    SearchDataController.getClickedSiteData().setValue(site);
                }
            }
            // The map UI is reset 100 ms later, after the selection above has taken effect.
            ExecutorUtils.postDelayed(() -> resetMapUIForClick(), 100L);
        } else if (poi.getTag() instanceof MicroMobilityCommonItem) {
            // Micro-mobility markers react only in the collapsed filter display (type 5).
            MicroMobilityCommonItem item = (MicroMobilityCommonItem) poi.getTag();
            Integer resultShowType = Optional.ofNullable(viewModel.currentResultShowType.getValue())
                .orElse(-1);
            if (uiHandler != null && 5 == resultShowType.intValue()) {
                setTouchNotFromMap(true);
                uiHandler.selectMicroMobilityItem(item);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listeners under keys 1014 and 7 before the base teardown, then clears the
        // shared search state, markers and site list for the next page.
        MapHelper.getInstance().removeMapListener(1014);
        MapHelper.getInstance().removeMapListener(7);
        LogM.logDebug(TAG, "onDestroy");
        super.onDestroy();
        PetalMapsUIHelper.INSTANCE.setMOnSettingsWirelessBackListener(null);
        MapBIConstants.SearchResultSource.setQuery("");
        activityViewModel.type.setValue("");
        MapHelper.getInstance().clearAllPois();
        CollectUiUtil.setSearchResultShowing(false);
        CollectManager.getInstance().setMarkersVisible(true);
        SearchDataController.setSiteList(null);
        AbstractMapUIController.getInstance().setDynamicCardCallback(null);
        MapHelper.getInstance().removeMapListener(2);
        viewModel.mapViewBtnOnClickListener.postValue(null);
        SearchResultUtil.release();
    }

    @Override
    public void onDestroyView() {
        // Keeps the current query for the next result page.
        MapBIConstants.SearchResultSource.setQuery(query);
        LogM.logDebug(TAG, "onDestroyView");
        // Clear the previous poi marker data
        if (hotelEnabled) {
            uiHandler.clearPoiMarkers();
        }
        ScrollHelper.getInstance().setHeaderHeight(0);
        viewModel.searchViewOnFocusChangeListener.setValue(null);
        viewModel.previousMapCenter.setValue(null);
        SearchResultUtil.setNoResultFeedbackShown(false);

        // release search-results offline observer.
        offlineHelper.dismissDialog();

        // remove network receiver, if one is registered.
        if (getContext() != null) {
            // Unregistering throws IllegalArgumentException when the receiver was never
            // registered, which is logged and ignored.
            try {
                getContext().unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException e) {
                LogM.logWarning(TAG, "IllegalArgumentException" + e.getMessage());
            }
        }

        /*
         * report shown results. if shownCount is valid.
         * else check if adapter objects are valid.
         */
        if (shownCount <= 0) {
            // Shown POIs are reported when a count is known, or when the adapter still holds
            // items.
            MapMultipleAdapter adapter = resultAdapter;
            if (adapter != null && adapter.getItemCount() > 0) {
                reportShownPois();
            }
        } else {
            reportShownPois();
        }

        removeSearchObservers();
        resetSearchInMapArea();
        MapHelper.getInstance().removeMapListener(1014);
        viewModel.listData.removeObserver(listDataObserver);

        // remove observer for loading more types.
        viewModel.loadMoreType.removeObservers(this);
        viewModel.toPoiDetailPage.removeObservers(this);
        uiHandler.releaseMapView();
        uiHandler = null;
        viewModel.reuseListAdapter.setValue(null);
        viewModel.mrAutoAdapter.setValue(null);
        viewModel.searchButtonClick.setValue(null);
        autoCompleteHelper.clearAdapter();
        // A fresh helper replaces the one bound to the views being destroyed.
        autoCompleteHelper = new AutoCompleteHelper(true);

        WeakNetworkRepository repository = WeakNetworkRepository.INSTANCE;
        String canonicalName = getClass().getCanonicalName();
        // The listener was added in initData under the class name; the same key removes it.
        Objects.requireNonNull(canonicalName);
        repository.removeNetworkRetryListener(canonicalName);

        // Bounding state and observers of both requesters are reset, and their bounding LiveData
        // set to null, so that a recreated view does not receive old answers.
        viewModel.mTextSearchRequest.resetBoundingSearch();
        viewModel.offlineTextSearchRequester.resetBoundingSearch();
        viewModel.offlineTextSearchRequester.getResults().removeObservers(this);
        viewModel.offlineTextSearchRequester.getBoundingSearchResults().removeObservers(this);
        AbstractMapUIController.getInstance().dismissPopups(getActivity());

        // remove search-engine listeners
        SearchEngine engine = SearchEngine.INSTANCE;
        // Drops the search engine callbacks, which could otherwise reach this fragment after its
        // view is gone.
        engine.setSearchListener(null);
        engine.setAutoQueryListener(null);

        // reset-requester object lists:
        viewModel.mTextSearchRequest.getResults().removeObservers(this);
        viewModel.mTextSearchRequest.getBoundingSearchResults().removeObservers(this);
        viewModel.mTextSearchRequest.getBoundingSearchResults().setValue(null);
        viewModel.offlineTextSearchRequester.getBoundingSearchResults().setValue(null);
        viewModel.mrAutoCompleteData.removeObservers(getViewLifecycleOwner());
        viewModel.webViewLifeState.setValue(2);
        // The binding is released last, after every user of its views has been detached.
        Optional.ofNullable(binding).ifPresent((b) -> releaseBinding(b));
        MapUIController.getInstance().clearSearchState();
        super.onDestroyView();
    }

    @Override
    public void onMarkerClick(Marker marker) {
        if (!MapHelper.getInstance().isSearchPageActive()) {
            return;
        }
        onMapSearchLayoutTouched();
    }

    @Override
    public void onPause() {
        super.onPause();
        Optional.ofNullable(viewModel).ifPresent((vm) -> pauseWebViewLifeState(vm));
        LogM.logDebug(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the suggestion location only when no query is cached.
        if (TextUtils.isEmpty(AutoCompleteHelper.Companion.getCachedQuery())) {
            autoCompleteHelper.refreshLocation();
        }
        MapUIController.getInstance().setLocationBtnVisible(false);
        Integer noNetworkViewVisible = warnViewModel.noNetworkVisible.getValue();
        boolean isFocused = Optional.ofNullable(viewModel.searchViewFocus.getValue())
            .orElse(Boolean.FALSE);
        // The close button shows while a focused box has the no-network view; otherwise it follows
        // the suggestion visibility.
        if (noNetworkViewVisible != null && noNetworkViewVisible.intValue() == View.VISIBLE && isFocused) {
            viewModel.searchViewCloseBtnVisible.setValue(View.VISIBLE);
        } else {
            viewModel.searchViewCloseBtnVisible.setValue(viewModel.mrAutoVisible.getValue());
        }
        viewModel.isResultListScrollToTop.setValue(Boolean.FALSE);

        if (MapHelper.getInstance().isPoiPanelShown()) {
            SearchResultUtil.restoreMapView(petalActivity);
        }
        Optional.ofNullable(viewModel).ifPresent((vm) -> resumeWebViewLifeState(vm));
        LogM.logDebug(TAG, "onResume");

        // A no-result feedback still due (noResult FALSE, feedback hidden, search pending) is
        // offered again by re-posting the show type after layout.
        if (noResult != null && !noResult && isNoResultFeedbackHidden() && searchPending) {
            binding.getRoot().post(() -> refreshResultShowType());
        }

        if (microMode) {
            ScrollHelper.getInstance().setEnable(false);
        }
        // Reported 100 ms after resume, once the result view has had a chance to settle.
        ExecutorUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchResultFragment.this.reportResultShowOnce();
            }
        }, 100L);
    }

    public final void restoreLocationMode() {
        // Resumes location tracking only when the camera has not been moved by the user since the
        // search started, and the location status is known and not one of the two highlight
        // statuses.
        boolean notMoved = !userMoved && !scrollAllowed;
        boolean notHighlighted = LocationHelper.getInstance4().getLocationStatus() != null
            && !LocationHelper.getInstance4().getLocationStatus().equals(MapLocationStatus.DEFAULT_HIGHLIGHT)
            && !LocationHelper.getInstance4().getLocationStatus().equals(MapLocationStatus.COMPASS_HIGHLIGHT);
        if (notMoved && notHighlighted) {
            MapHelper.getInstance().resumeLocationMode(true);
        }
    }

    public final void showTravelDialog(Site site) {
        // A second tap in quick succession is ignored, so the dialog opens once.
        if (DoubleClickUtil.isKeyDoubleClick(getClass().getName())) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            TravelDialogUtil.showChangeDestinationDialog(site, activity);
        }
    }

    @Override
    public void onMapZoomChanged(LatLng latLng, float zoom) {
        // Marks whether the camera moved away from the device location, using 1e-5 degrees per
        // axis as the tolerance: for example, a longitude difference of 0.00002 counts as away.
        LatLng current = LocationHelper.getInstance4().getCurrentLatLng();
        if (latLng != null) {
            if (Math.abs(current.longitude - latLng.longitude) < 1e-05
                && Math.abs(current.latitude - latLng.latitude) < 1e-05) {
                awayFromLocation = false;
            } else {
                awayFromLocation = true;
            }
        }
    }

    public final void showSearchResultList(String code) {
        // Shows a non-empty result list, or falls back to the "view more only" state or the
        // no-result view.
        loadingMore = false;

        List<Site> results = viewModel.reuseListData.getValue();
        if (!ValidateUtil.isEmptyCollection(results)) {
            // Shielded sites are filtered out before the list is counted and drawn.
            results = filterShielded(results);
        }

        boolean canShowViewMore = SearchOfflineHelper.Companion.isOfflineEnabled()
            ? viewModel.offlineTextSearchRequester.canShowViewMore()
            : viewModel.mTextSearchRequest.canShowViewMore();
        // The view type saved earlier is re-applied, and the map shows the filtered sites.
        if (results != null && !results.isEmpty()) {
            int size = results.size();
            shownCount = size;
            viewModel.currentResultShowType.setValue(SearchResultUIHandler.getSearchViewType());
            uiHandler.showResultList();
            uiHandler.setPriceResultReady(priceResultReady);
            updateMapResults(results);
            uiHandler.setResultCount(size);

            // hotel item is counted as extra item.
            if (statusManager.isFlagSet(2) && statusManager.isFlagClear(8)) {
                // In hotel mode, an inserted current site that was not in the results is not
                // counted as part of the page. For example, with a page size of 10, 11 items count
                // as 10, so loading more stays possible.
                size = Math.max(1, size - 1);
            }
            // A partial page means there is no next page, so the last site loses its icon and the
            // load-more item is set to state 1.
            if (size % SearchResultUtil.pageSize != 0) {
                // if there are no more data for next page, no load more callback.
                Optional.ofNullable(lastSiteItem()).ifPresent((siteItem) -> hideSiteIcon(siteItem));
                setLoadMoreState(1);
            }

            // Feedback items remain only while the no-result feedback is still pending.
            if (!searchPending) {
                removeFeedbackItems();
            }
            return;
        }

        // return code 010004 and there is more data.
        if (code.equals("010004") && canShowViewMore) {
            // No results but engine links available: online, it shows feedback and the view-more
            // entries only, re-registers the gesture listener and resets all status flags.
            SearchResultReportUtil.reportPageShow("search-search noresult page");
            if (!SearchOfflineHelper.Companion.isOfflineEnabled()) {
                // process feedback container.
                updateNoResultFeedback();
                uiHandler.showViewMoreOnly();
                MapHelper.getInstance().addMapListener(1014, userGestureListener);
                statusManager.reset();
            }
            return;
        }
        showNoResultOrError(code);
    }

    /**
     * No search results found.
     *
     * @param code Request code.
     */
    public final void showNoResultOrError(String code) {
        // process feedback container.
        updateNoResultFeedback();
        // Offline, the no-result code shows the no-result view and either the offline switch
        // dialog or the offline tip, depending on the stored preference; other codes show a
        // failure. Online, the network is checked first.
        if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
            if ("010004".equals(code)) {
                SearchResultReportUtil.reportPageShow("search-search noresult page");
                uiHandler.showNoResult(false);
                if (MapSharedPreUtil.getBoolean("offline_strong_tip_status", true, CommonUtil.getContext())) {
                    AbstractMapUIController.getInstance().setOfflineTipVisible(false);
                    offlineHelper.showOfflineSwitchDialog(getActivity());
                } else {
                    AbstractMapUIController.getInstance().setOfflineTipVisible(true);
                }
            } else {
                uiHandler.showSearchFailed();
            }
        } else if (!SystemUtil.isNetworkConnected()) {
            // The zero-result event is reported with the text currently in the search box.
            uiHandler.showNoNetworkError(false);
        } else if ("010004".equals(code)) {
            SearchResultReportUtil.reportPageShow("search-search noresult page");
            uiHandler.showNoResult(false);

            LinkedHashMap<String, String> param = new LinkedHashMap<>();
            TravelBIReportUtil.putSearchParams(param);
            param.put("search_text", searchView.getQuery().toString());
            param.put("category", "TS");
            TravelBIReportUtil.reportEventWithParams("hilive_zero_search_result", param);
        } else {
            uiHandler.showSearchFailed();
        }

        // Reset camera listener, previous data set would be different now.
        MapHelper.getInstance().addMapListener(1014, userGestureListener);
    }

    /**
     * start create poi
     */
    public void startCreatePoi() {
        // Needs a network. It builds a site at the camera target for the new place and leaves the
        // page when suggestions are active, then reports the entry click.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.showShort(CommonUtil.getString2(com.huawei.petal.ride.R.string.no_network));
            return;
        }
        onMapSearchLayoutTouched();
        Bundle bundle = new Bundle();
        Site site = new Site();
        CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
        if (cameraPosition != null) {
            site.setLocation(new Coordinate(cameraPosition.target.latitude, cameraPosition.target.longitude));
        }
        site.setPoi(new Poi());
        bundle.putParcelable("site", site);
        if (!textSearchActive) {
            popToMapPage();
        }
        UGCBIReportUtil.reportPoiNewEntranceClick("7");
    }

    public final void showAutoCompleteResult(boolean isOffline) {
        // Shows stored suggestions unless the box is blank. Online mode without a network shows
        // the no-network error instead.
        LogM.logDebug(TAG, "showAutoCompleteResult");
        uiHandler.hideWarnLayout();
        uiHandler.hideWarnLayout();

        // clear no-result feedback when show text-search or auto complete results.
        SearchResultUtil.setNoResultFeedbackShown(false);
        if (autoCompleteResponse != null && !emptyText) {
            viewModel.isAutoListScrollToTop.setValue(Boolean.TRUE);

            if (!SearchOfflineHelper.Companion.isOfflineEnabled() && !SystemUtil.isNetworkConnected()) {
                uiHandler.showNoNetworkError(true);
                return;
            }

            // Results currently in the list are saved to beforeAutoList and removed, so that back
            // can restore them.
            if (autoCompleteResponse instanceof AutoCompleteResponse) {
                List<Site> sites = viewModel.reuseListData.getValue();
                if (!ValidateUtil.isEmptyCollection(sites)) {
                    viewModel.reuseListData.setValue(null);

                    // saving actual data to bring back the result list when required.
                    viewModel.beforeAutoList.setValue(sites);
                }
                viewModel.mrAutoCompleteData.setValue(((AutoCompleteResponse) autoCompleteResponse)
                    .getAutoCompleteData(isOffline, (searchItems) -> onMrAutoCompleteList(searchItems)));
            }

            // A non-zero code either shows the empty suggestion view (no-result code) or a
            // failure; code "0" or none shows the suggestions and counts a session.
            if (autoCompleteResponse.getReturnCode() != null
                && !"0".equals(autoCompleteResponse.getReturnCode().trim())) {
                if (autoCompleteResponse.getReturnCode().trim().equals("010004")) {
                    viewModel.mrAutoVisible.setValue(View.VISIBLE);
                    SearchResultReportUtil.reportAutoCompleteNoResult(lastText);
                } else {
                    uiHandler.showSearchFailed();
                }
            } else {
                LogM.logInfo(TAG, "listResource change adapter submitlist");
                viewModel.mrAutoVisible.setValue(View.VISIBLE);
                PerSessionReportHelper.getInstance().updateSessionCount(1);
            }
            return;
        }
        LogM.logWarning(TAG, "can not show AutoComplete Results");
    }

    /**
     * return the last Site item from Site-list.
     *
     * @return Site if exist.
     */
    public final SiteItem lastSiteItem() {
        // Null when the list is empty or ends with another item type.
        if (isListEmpty(viewModel.listData)) {
            return null;
        }
        ArrayList<BaseData> data = viewModel.listData.getValue();
        if (data != null) {
            BaseData lastItem = data.get(data.size() - 1);
            if (lastItem instanceof SiteItem) {
                return (SiteItem) lastItem;
            }
        }
        return null;
    }

    /**
     * Update map state based on current search results received.
     *
     * @param results results received from api.
     */
    public final void updateMapResults(List<Site> results) {
        // keep a local copy of sites result.
        if (results != null) {
            // Keeps the shared list instance and only replaces its contents; a null argument keeps
            // the previous sites.
            reuseSites.clear();
            reuseSites.addAll(results);
        }
        SearchDataController.setSiteList(reuseSites);

        CollectManager.getInstance().setMarkersVisible(false);
        CollectUiUtil.setSearchResultShowing(true);

        // Markers are changed only while no POI panel covers the map.
        if (!MapHelper.getInstance().isPoiPanelShown()) {
            if (priceResultReady) {
                priceResultReady = false;
                MapHelper.getInstance().showSitePois(SearchDataController.getSiteList());
                uiHandler.showHotelPrice();
            } else {
                // reset previous camera listener objects.
                MapHelper.getInstance().addMapListener(1014, null);
                // Clears the listeners under keys 1014 and 7 before choosing how the camera reacts
                // to these results.
                MapHelper.getInstance().addMapListener(7, null);

                boolean isBoundingSearch = SearchOfflineHelper.Companion.isOfflineEnabled()
                    ? viewModel.offlineTextSearchRequester.isBoundingSearch()
                    : viewModel.mTextSearchRequest.isBoundingSearch();
                boolean isLinkBoundingSearch = viewModel.mTextSearchRequest.isLinkBoundingSearch();
                // An area search keeps the camera where it is and re-arms the gesture listener,
                // recording the center first in hotel mode. Any other search zooms to the sites
                // around the selected item (index 0 when none) and waits for the camera idle.
                if (isBoundingSearch && !isLinkBoundingSearch) {
                    if (statusManager.isFlagSet(1)) {
                        viewModel.previousMapCenter.setValue(MapHelper.getInstance().getCameraPosition().target);
                    }
                    MapHelper.getInstance().showSitePois(SearchDataController.getSiteList());
                    MapHelper.getInstance().addMapListener(1014, userGestureListener);
                    uiHandler.onBoundingSearchDone(searchInMapArea);
                    searchInMapArea = false;
                } else {
                    viewModel.mTextSearchRequest.resetLinkBoundingSearch();
                    // A negative or missing selection zooms around the first site.
                    Integer itemIndex = viewModel.mapViewResultLayoutSelectItemPos.getValue();
                    LatLng zoomLatLng = MapHelper.getInstance()
                        .zoomToSites(results, itemIndex != null && itemIndex.intValue() > -1 ? itemIndex.intValue()
                            : 0, null, 0);
                    viewModel.previousMapCenter.setValue(zoomLatLng);
                    MapHelper.getInstance().addMapListener(7, new CameraIdleListener(uiHandler));
                }
            }
        }
    }

    /**
     * get last LoadMoreItem item from Site-list.
     *
     * @return LoadMoreItem if exist.
     */
    public final LoadMoreItem lastLoadMoreItem() {
        // Load-more sits before the view-more entries at the end of the list. For example, 12
        // items with 2 view-more entries put it at index 9; a negative index means there is none.
        if (isListEmpty(viewModel.listData)) {
            return null;
        }
        ArrayList<BaseData> data = viewModel.listData.getValue();
        int delta = SearchOfflineHelper.Companion.isOfflineEnabled()
            ? viewModel.offlineTextSearchRequester.getSearchViewMores().size()
            : viewModel.mTextSearchRequest.getSearchViewMores().size();
        if (data != null) {
            int index = data.size() - 1 - delta;
            if (index > -1) {
                BaseData baseData = data.get(index);
                if (baseData instanceof LoadMoreItem) {
                    return (LoadMoreItem) baseData;
                }
            }
        }
        return null;
    }

    public void showSearchResult(String code) {
        LogM.logInfo(TAG, "showSearchResult");
        // Nothing is shown when the box is blank, for example after the user cleared it while the
        // search ran.
        if (!hasQueryText()) {
            LogM.logWarning(TAG, "can not show search results");
            return;
        }
        PerSessionReportHelper.getInstance().updateSessionCount(1);
        showSearchResultList(code);
    }

    public final double computeVisibleAreaPercent() {
        // Share of the screen height left to the map once the result card and a fixed 90 dp are
        // taken off. For example, a 2000 px screen with a 600 px card and 90 dp equal to 270 px
        // gives (2000 - 870) / 2000 = 0.565.
        int screenHeight = AutoCompleteHelperKt.getScreenHeight();
        Integer layoutHeight = viewModel.mapViewResultLayoutHeight.getValue();
        return (screenHeight - ((layoutHeight == null ? 0 : layoutHeight.intValue())
            + (int) AutoCompleteHelperKt.dpToPx(90))) / (screenHeight * 1.0);
    }

    public final void showViewMoreTip(View view) {
        // Shows the tip near the tapped view. For example, at a density of 3 the width is 726 px
        // and the left shift is 135 px, so a view at x = 500 puts the tip at x = 365;
        // right-to-left layouts shift by the width minus 62 dp instead.
        if (view == null) {
            return;
        }
        if (viewMoreTipBinding == null) {
            viewMoreTipBinding = (DynamicViewMoreTipPopWindowBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), com.huawei.petal.ride.R.layout.dynamic_view_more_tip_pop_window,
                null, false);
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int popWidth = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 242.0F);
        int offsetX = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 45.0F);
        int rtlOffsetX = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 62.0F);
        int offsetY = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 24.0F);
        viewMoreTipWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
            .setAnchorView(viewMoreTipBinding.getRoot())
            .setSize(popWidth, -2)
            .build()
            .showAtLocation(view, 8388659,
                location[0] - (DeviceInfoUtils.isRtlLayout() ? popWidth - rtlOffsetX : offsetX),
                location[1] + offsetY);
    }

    public final List<Site> filterShielded(List<Site> sites) {
        // With offline allowed, the sites are filtered by download status; otherwise shielded
        // sites are removed and the filtered list is saved.
        List<Site> filtered;
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            filtered = POIShieldedListUtil.getInstance().filterSitesByDownloadStatus(sites);
        } else {
            filtered = POIShieldedListUtil.getInstance().filterShieldedSites(sites);
            POIShieldedListUtil.getInstance().saveFilteredList(filtered);
        }
        return filtered;
    }

    public void requestAccountSignIn() {
        // The success callback does nothing here; a failure falls back to the explicit sign-in
        // screen.
        AccountFactory.getAccountApi().refreshSignIn(account -> onAccountReceived(account),
            e -> onAccountSignInFailed(e));
    }

    public final void onAccountSignedIn(Account account) {
        // Stores the account, then repeats the place creation that needed it.
        AccountFactory.getAccountApi().setAccount(account);
        startCreatePoi();
    }

    public final void onToPoiDetail(Site site) {
        // The detail opens only for a site that is in the current list; its index drives the
        // report and the marker selection.
        MapBIDataHelper.getInstance().setResultClickSource();
        onMapSearchLayoutTouched();
        Optional.ofNullable(viewModel.reuseListData.getValue())
            .map((data) -> data.indexOf(site))
            .filter((index) -> index.intValue() != -1)
            .ifPresent((index) -> onSiteItemSelected(site, index));
    }

    public final void startSearch(String text) {
        // Coordinate text is handled as a point, not a search. Otherwise loading is shown, the
        // hotel and area flags are cleared and the search starts.
        if (hasLatLngQuery(text)) {
            return;
        }
        pendingSearch = true;
        searchPending = true;
        uiHandler.showSearchLoading();
        statusManager.clearFlag(2);
        statusManager.clearFlag(64);
        handleTextSearch(text);
    }

    public static void setFilterCollapsedAlpha(LayoutSearchResultBinding b) {
        // These four setters all set the map view alpha to 1.0 for their panel state.
        b.setMapViewAlpha(1.0F);
    }

    public static void setCollapsedAlpha(LayoutSearchResultBinding b) {
        b.setMapViewAlpha(1.0F);
    }

    public static void setFilterExpandedAlpha(LayoutSearchResultBinding b) {
        b.setMapViewAlpha(1.0F);
    }

    public static void setExpandedAlpha(LayoutSearchResultBinding b) {
        b.setMapViewAlpha(1.0F);
    }

    private void onLocationBtnClicked(Boolean isClickLocation) {
        mapTouched = true;
    }

    public static void hideSiteIcon(SiteItem siteItem) {
        siteItem.setShowIcon(false);
    }

    public static void onAccountReceived(Account account) {
    }

    public static void logVoiceButtonFailure(Throwable e) {
        LogM.logWarning(TAG, "voice button failure: " + e.getMessage());
    }

    private void registerNetworkReceiver(Context context) {
        // Listens for connectivity changes so that a failed load-more can retry.
        context.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    private void onFilterItemSelected(Integer pos) {
        uiHandler.scrollFilterResultTo(pos);
    }

    private String getQueryText() {
        return query;
    }

    public static void hideWebView(SearchResultViewModel vm) {
        vm.webVisible.setValue(View.GONE);
    }

    public static void resetMapUIForClick() {
        MapUIController.getInstance().resetMapUI();
    }

    private void releaseBinding(LayoutSearchResultBinding b) {
        releaseViews();
    }

    public static void pauseWebViewLifeState(SearchResultViewModel vm) {
        vm.webViewLifeState.setValue(1);
    }

    public boolean queryText(String text) {
        // Requests suggestions without the loading indicator.
        return querySuggestion(text, false);
    }

    /**
     * Returns the micro-mobility category the search text maps to.
     *
     * @param text search text.
     * @return category if found any.
     */
    public final String resolveCategory(String text) {
        return null;
    }

    /**
     * Check if data is valid and points to a valid list.
     *
     * @param data data which needs to be checked.
     * @return true if list is not valid
     */
    public final boolean isListEmpty(MapMutableLiveData<ArrayList<BaseData>> data) {
        // True for a missing LiveData, a null value or an empty list.
        return data == null || ValidateUtil.isEmptyCollection(data.getValue());
    }

    @Override
    public void onSearchCleared() {
        // Opens the data roaming settings, from which the last search is retried.
        openDataRoamingSettings();
    }

    @Override
    public void onSiteSelected(Site site) {
        onMapSearchLayoutTouched();
    }

    public void refreshFilterAlpha() {
        // Records the zoom at the start of a user move for isNearZoom.
        lastZoom = MapHelper.getInstance().getZoom();
    }

    public final void initFocusChangeListener() {
        // Focus changes go through the view model to the bound search view and reach
        // onSearchFocusChanged.
        viewModel.searchViewOnFocusChangeListener
            .setValue((v, hasFocus) -> onSearchFocusChanged(hasFocus));
    }

    public final void initQueryTextListener() {
        viewModel.searchViewOnQueryTextListener.setValue(new SearchViewOnQueryTextListener(this));
    }

    public final boolean isNearZoom(float zoom) {
        // True when the zoom differs by less than 0.01 from the recorded zoom, for example 15.004
        // against 15.0; without a recorded zoom it is false, so no auto-search runs.
        Float previousZoom = lastZoom;
        return previousZoom != null && Math.abs(zoom - previousZoom.floatValue()) < 0.01F;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Reason 1 marks a user move, which stops restoreLocationMode.
        if (reason == 1) {
            userMoved = true;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    public final void showSiteOnMap(Site site) {
        MapHelper.getInstance().showDetailPoi(site);
    }

    public void resetSearchInMapArea() {
        // Writing false ends the area search without starting one, since onSearchInMapArea acts
        // only on true.
        activityViewModel.searchInMapAreaActive.setValue(Boolean.FALSE);
    }

    @Override
    public void retry() {
        ToastUtil.showShort(com.huawei.petal.ride.R.string.system_loading_hints);
    }

    /**
     * perform detail-search function on any Site object.
     *
     * @param site     site object for which we need to do detail search operation.
     * @param isToSite true to update the destination site, false to update the start site.
     */
    public final void lookupDetailSite(Site site, boolean isToSite) {
        // The detail answer updates the route origin or destination through SiteObserver.
        PoiRepository.getInstance().detailSearch(site, new SiteObserver(site, isToSite));
    }

    /**
     * return default index.
     *
     * @return default index.
     */
    public final int zeroIndex() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return com.huawei.petal.ride.R.layout.layout_search_result;
    }

    public final void onAccountResultFailed(int requestCode) {
        if (requestCode == 1012) {
            AccountFactory.getAccountApi().setAccount(null);
        }
    }

    public class UserGestureListener implements IMapListener {
        /**
         * Registered under key 1014 while results are on the map. It decides when the hotel list
         * re-searches after the user has moved the map.
         */
        private UserGestureListener() {
        }

        @Override
        public void onCameraMoveStarted(int reason) {
            // Every camera move cancels a pending idle-before-release.
            statusManager.clearFlag(32);
            // A gesture, or a touch after moving away from the location, while the list shows only
            // hotels and no POI panel is open, records the start zoom when online. Offline, hotel
            // mode ends. The touch marks are cleared except on the online path, which returns
            // early.
            if ((reason == 1 || mapTouched && awayFromLocation) && !MapHelper.getInstance().isPoiPanelShown()
                && statusManager.isFlagSet(1)) {
                if (SystemUtil.isNetworkConnected()) {
                    refreshFilterAlpha();
                    return;
                }
                statusManager.clearFlag(1);
            }
            mapTouched = false;
            awayFromLocation = false;
        }

        @Override
        public void onMapZoomChanged(LatLng latLng, float zoom) {
            if (microMode) {
                ScrollHelper.getInstance().setEnable(false);
            }

            LogM.logInfo(TAG, "hotel listener onCameraIdle " + zoom);
            LogM.logInfo(TAG, "hotel previous zoom " + lastZoom);

            // In hotel mode a camera idle either skips the search because the move came from the
            // list (flag 4), searches now when the finger is already up (flag 16) and the zoom did
            // not change, or sets flag 32 so that onMapTouchEvent searches on release.
            if (statusManager.isFlagSet(1)) {
                if (statusManager.isFlagSet(4)) {
                    setTouchNotFromMap(false);
                    return;
                }

                if (statusManager.isFlagSet(16)) {
                    statusManager.clearFlag(32);
                    statusManager.clearFlag(16);
                    if (isNearZoom(zoom)) {
                        LogM.logInfo(TAG, "runAutoSearchHotel when camera idle");
                        autoSearchHotelIfNeeded();
                    }
                } else {
                    statusManager.addFlag(32);
                }
            }
        }
    }

    /**
     * Map camera idle listener. to refresh small MapLayout in case map is refreshed.
     */
    public class CameraIdleListener implements IMapListener {
        /**
         * Holds the UI handler weakly so that the map listener does not keep it alive after the
         * view is destroyed.
         */
        public final WeakReference<SearchResultUIHandler> handlerRef;

        public CameraIdleListener(SearchResultUIHandler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onMapZoomChanged(LatLng latLng, float zoom) {
            LogM.logInfo(TAG, "onCameraIdle --");
            // One-shot: the first camera idle refreshes the map layout, then the listener removes
            // itself from key 7.
            refreshMapAfterLayout(handlerRef.get());
            MapHelper.getInstance().removeMapListener(7);
        }
    }

    /**
     * Data-bound click handler; creating a place needs a signed-in account.
     */
    public class ClickProxy extends BaseSearchClickProxy {
        /**
         * on create POI click.
         */
        @Override
        public void onCreatePoiClick() {
            if (!AccountFactory.getAccountApi().isLoggedIn()) {
                requestAccountSignIn();
                return;
            }

            startCreatePoi();
        }
    }

    public static class SearchViewOnQueryTextListener implements SearchView.OnQueryTextListener {
        /**
         * Holds the fragment weakly; isFragmentAlive refreshes the strong field before each use.
         */
        public SearchResultFragment fragment;
        public WeakReference<SearchResultFragment> fragmentRef;

        public SearchViewOnQueryTextListener(SearchResultFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public static void expandPetalList(FragmentActivity activity) {
            // Only the main map activity type gets the expanded scroll status.
            if (activity instanceof PetalMapsActivity) {
                PetalMapsConstant.INSTANCE.setScrollStatus(MapScrollLayout.Status.EXPANDED);
            }
        }

        public final boolean isFragmentAlive() {
            // Returns false and leaves the field unchanged when the fragment was collected.
            WeakReference<SearchResultFragment> ref = this.fragmentRef;
            return ref != null && (fragment = ref.get()) != null;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (!isFragmentAlive()) {
                return false;
            }
            // Keeps the query fields in step with the box on every change.
            fragment.query = newText;
            if (!fragment.queryTextChanging) {
                fragment.lastQuery = newText;
                fragment.queryTextChanging = false;
            }

            // Clearing the box leaves the page, popping twice when a categories argument started
            // it, and hides the clear button.
            if (TextUtils.isEmpty(newText)) {
                if (fragment.uiHandler != null) {
                    fragment.uiHandler.setClearVisible(false);
                }
                if (!fragment.guideActive) {
                    Optional.ofNullable(fragment.getActivity()).ifPresent(activity -> expandPetalList(activity));
                }
                MapNavController.popBackStack(fragment);

                if (fragment.categoriesHandled) {
                    MapNavController.popBackStack(fragment);
                }
                return true;
            }

            // Hides both lists so that suggestions can replace them.
            fragment.viewModel.reuseListVisible.setValue(View.GONE);
            fragment.viewModel.filterListVisible.setValue(View.GONE);
            return fragment.queryText(newText);
        }

        @Override
        public boolean onQueryTextSubmit(String text) {
            if (!isFragmentAlive()) {
                return false;
            }

            // a query clicked from suggestions was already reported.
            if (fragment.statusManager.isFlagClear(128)) {
                // A typed submit gets the search-button source; a submit from a clicked suggestion
                // only clears flag 128.
                MapBIDataHelper.getInstance().setSearchButtonSource();
                MapBIConstants.SearchResultSource.reset();
            } else {
                fragment.statusManager.clearFlag(128);
            }

            // A submit from the box drops the scene and custom icon of the active requester.
            if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
                fragment.viewModel.offlineTextSearchRequester.customIcon.setValue(null);
                fragment.viewModel.offlineTextSearchRequester.scene.setValue(null);
            } else {
                fragment.viewModel.mTextSearchRequest.customIcon.setValue(null);
                fragment.viewModel.mTextSearchRequest.scene.setValue(null);
            }

            // The counter is reset before searchText starts the search through the fragment's
            // observer.
            fragment.retryCounter.set(0);
            fragment.activityViewModel.searchText.setValue(text);
            MlAsrManager.getInstance().resetQueryIfChanged(text);

            // set list position to 0 in case it is search-in-area search.
            fragment.viewModel.mapViewResultLayoutSelectItemPos.setValue(0);
            return true;
        }
    }

    /**
     * Applies a detail lookup to the route: the opening hours are copied from the answer into the
     * site, which then becomes the destination or the origin.
     */
    public static class SiteObserver extends DefaultObserver<DetailSearchResponse> {
        public Site site;
        public boolean isToSite;

        public SiteObserver(Site site, boolean isToSite) {
            this.site = site;
            this.isToSite = isToSite;
        }

        @Override
        public void onSuccess(DetailSearchResponse detailSearchResponse) {
            if (detailSearchResponse.getSite() != null) {
                // An answer without a site changes nothing.
                site.getPoi().setOpeningHours(detailSearchResponse.getSite().getPoi().getOpeningHours());
                if (isToSite) {
                    RouteDataManager.getInstance().setToSite(site);
                } else {
                    RouteDataManager.getInstance().setFromSite(site);
                }
            }
        }

        @Override
        public void onFail(int errorCode, @NonNull @NotNull ResponseData errorMessage, String service) {
            LogM.logWarning(TAG, "Failed to fetch detail search response");
        }
    }

    /**
     * Click handler for the result list. It keeps the fragment weakly, and every action first
     * checks that the fragment is still there.
     */
    public static class SearchResultSiteClick implements SiteClickCallback {
        public SearchResultFragment fragment;
        public final WeakReference<SearchResultFragment> fragmentRef;

        public SearchResultSiteClick(SearchResultFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onItemViewClick(View view) {
            if (!resolveFragment()) {
                return;
            }
            fragment.showViewMoreTip(view);
        }

        @Override
        public void onCorrectionClick(String text) {
            if (!resolveFragment()) {
                return;
            }
            // A correction click runs as a retry with the corrected text.
            fragment.query = text;
            fragment.viewModel.searchViewQueryText.setValue(text);
            fragment.onSearchStarted();
        }

        @Override
        public void onSiteClick(Site site, int index, boolean hotel) {
            if (!resolveFragment()) {
                return;
            }
            MapBIDataHelper.getInstance().setResultClickSource();
            fragment.onMapSearchLayoutTouched();
            SearchResultReportUtil.reportResultSiteClick(fragment.query, site, index, "poi", "1",
                fragment.activityViewModel.type.getValue());
            // Selects the marker at the same index and opens the detail expanded, moving the
            // camera only when that marker is out of view.
            MapHelper.getInstance().selectPoiAt(index);
            DetailOptions detailOptions = DetailOptionsFactory.fromSearchResult(site, hotel);
            // expand the PoiDetail fragment immediately
            detailOptions.setScrollToExpand(true);
            if (MapHelper.getInstance().isMarkerOutOfView()) {
                detailOptions.needMoveCamera(true);
            }
            fragment.onDetailOptionsClick(detailOptions, fragment.zeroIndex());
            SearchResultRecordHelper.getInstance().setClickIndex(index);
            SearchResultReportUtil.reportResultAction(fragment.query, "detail");
        }

        @Override
        public void onViewMoreClick(SearchCommonConfig searchCommonConfig) {
            if (!resolveFragment()) {
                return;
            }
            // An engine without a name is ignored.
            String engineName = searchCommonConfig.getEngineName();
            if (TextUtils.isEmpty(engineName)) {
                return;
            }

            SearchBIReportUtil.reportViewMoreClick(engineName);

            Bundle bundle = new Bundle();
            String webUrl = searchCommonConfig.getEngineUrl();
            // Only engine URLs of at least 8 characters are used, together with the search
            // coordinate when the active requester has one.
            if (!TextUtils.isEmpty(webUrl) && webUrl.length() >= 8) {
                if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
                    fragment.viewModel.offlineTextSearchRequester.getSiteCoordinate()
                        .ifPresent(siteCoordinate -> bundle.putString("web_view_arg_location", siteCoordinate));
                } else {
                    fragment.viewModel.mTextSearchRequest.getSiteCoordinate()
                        .ifPresent(siteCoordinate -> bundle.putString("web_view_arg_location", siteCoordinate));
                }
                fragment.onMapSearchLayoutTouched();
                // URLs containing the marked host text get the query in place of {$query} and the
                // camera position appended with two decimals in English format, for example
                // 48.8566 becomes "48.86".
                if (webUrl.contains("gopetal-drcn")) {
                    String tempUrl = webUrl.replace("{$query}", fragment.query);
                    CameraPosition camera = MapHelper.getInstance().getCameraPosition();
                    StringBuffer url = new StringBuffer(tempUrl);
                    if (ObjectUtil.isNotNull(camera) && ObjectUtil.isNotNull(camera.target)) {
                        String lat = String.format(Locale.ENGLISH, "%.2f", camera.target.latitude);
                        String lng = String.format(Locale.ENGLISH, "%.2f", camera.target.longitude);
                        url.append("&lat=").append(lat).append("&lon=").append(lng);
                    }
                    bundle.putBoolean("web_view_to_poi_detail", true);
                    bundle.putBoolean("petal_search_to_poi_detail", true);
                    bundle.putString("web_view_poi_detail_url", url.toString());
                    bundle.putString("type", "petal_search_detail");
                    bundle.putString("WEB_VIEW_NEARBY_SOURCE", "explore_click_petal_search");
                } else {
                    // Other URLs need the {$query} placeholder. The text before it plus the raw
                    // query forms the URL, and anything after the placeholder is dropped.
                    int textIndex = webUrl.indexOf("{$query}");
                    if (textIndex < 0) {
                        return;
                    }
                    bundle.putString("web_view_arg_url", webUrl.substring(0, textIndex) + fragment.query);
                    bundle.putString("web_view_arg_title", engineName);
                }
            }
        }

        @Override
        public void onSiteMarked(Site site, int index, boolean hotel) {
            if (!resolveFragment()) {
                return;
            }
            // Reports the pick with a one-based rank (index 0 is rank 1), then routes the site
            // through selectSiteForRoute.
            String type = TravelBIReportUtil.getPointForSite("get_pick_up_point_by_select_ts_result",
                "get_destination_by_select_ts_result");
            site.setSearchText(fragment.query);
            SearchDataController.setFromHotel(false);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            TravelBIReportUtil.putSearchParams(params);
            params.put("poi_id", site.getSiteId());
            params.put("poi_name", site.getName());
            params.put("search_text", fragment.query);
            params.put("rank", String.valueOf(index + 1));
            params.put("provider", site.getSourceType());
            TravelBIReportUtil.reportEventWithParams("hilive_ts_result_click", params);
            // The source type is replaced only after the original provider has been reported.
            site.setSourceType(type);
            fragment.selectSiteForRoute(site, hotel);
        }

        @Override
        public void onMoreResults() {
            if (!resolveFragment()) {
                return;
            }
            if (!AccountFactory.getAccountApi().isLoggedIn()) {
                fragment.requestAccountSignIn();
                return;
            }

            fragment.startCreatePoi();
        }

        @Override
        public void onIndexClick(int type) {
            if (!resolveFragment()) {
                return;
            }
            // Forwarded through loadMoreType so that onLoadMoreTypeChanged handles it on the
            // fragment's observer.
            fragment.viewModel.loadMoreType.postValue(type);
        }

        @Override
        public void onKeywordClick(String word) {
        }

        @Override
        public void onQueryClick(String word) {
        }

        @Override
        public void onVerifyClick(String word) {
        }

        @Override
        public void onRecordClick(Records record) {
        }

        public final boolean resolveFragment() {
            // Refreshes the strong field from the weak reference; false once the fragment is gone.
            return (fragment = fragmentRef.get()) != null;
        }
    }

    public static class AsrResultListener implements IAsrResultListener {
        /**
         * Holds the fragment weakly so that the speech manager does not keep it alive.
         */
        public final WeakReference<SearchResultFragment> fragmentRef;

        public AsrResultListener(SearchResultFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
    }
}
