/*
 * Runs place searches for a query and publishes the outcome as LiveData for a result list: text
 * searches go to a native search engine, and bounding searches go to the site repository with the
 * visible map area. setParamsAndSearch resets the per-query state and then takes one of three
 * paths: a scene text is first turned into a query by a guide request, a bounding search uses the
 * captured camera bounds, and otherwise search() sends the query once offline search has
 * initialised. Every path adds its sites to the shared mCurrentResult across pages, and loadMore
 * derives the next page number from how many sites that list holds. getResultList builds the
 * adapter rows from that list, with correction, new-place, load-more and view-more rows added
 * around the sites. View-more rows need loadViewMoreList and a successful checkSearchWord to have
 * run first. Empty and failed outcomes post a response that carries return code 010004 or 010012
 * and the sites gathered so far.
 */
package com.huawei.petal.ride.search.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.LatLngBounds;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.applink.AppLinkHelper;
import com.huawei.maps.businessbase.database.recommendation.hotel.HotelSort;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.SearchInitHelper;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.CoordinateBounds;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.offline.OfflineSwitchHelper;
import com.huawei.maps.businessbase.recommondation.BehaviorTrackManager;
import com.huawei.maps.businessbase.recommondation.DataSortManager;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.repository.RecommondationRepository;
import com.huawei.maps.businessbase.request.BaseRequester;
import com.huawei.maps.businessbase.retrievalservice.bean.SearchCommonConfig;
import com.huawei.maps.businessbase.siteservice.bean.BoundingSearchResponse;
import com.huawei.maps.businessbase.siteservice.bean.CoordinateInfo;
import com.huawei.maps.businessbase.siteservice.bean.TextGuideResponse;
import com.huawei.maps.businessbase.siteservice.bean.TextSearchResponse;
import com.huawei.maps.businessbase.siteservice.util.SiteRequestUtil;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.businessbase.viewmodel.SearchConfigViewModel;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.dynamic.DynamicViewMoreAdapter;
import com.huawei.petal.ride.search.poi.PoiUgcSwitchUtil;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.repository.SiteRepository;
import com.huawei.petal.ride.search.ui.result.item.CorrectionOrVerifyItem;
import com.huawei.petal.ride.search.ui.result.item.LoadMoreItem;
import com.huawei.petal.ride.search.ui.result.item.NewPlaceAddItem;
import com.huawei.petal.ride.search.ui.result.item.SiteItem;
import com.huawei.petal.ride.search.ui.result.item.ViewMoreItem;
import com.huawei.petal.ride.search.ui.result.response.ResultBoundingSearchResponse;
import com.huawei.petal.ride.search.ui.result.response.ResultSearchResponse;
import com.huawei.petal.ride.search.util.SearchResultReportUtil;
import com.huawei.petal.ride.search.util.SearchResultUtil;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.lorbezo.maps.Framework;
import com.lorbezo.maps.search.OnNativeSearchListener;
import com.lorbezo.maps.search.SearchEngine;
import com.lorbezo.maps.search.SearchResult;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The request class for text searching
 *
 */
public class OfflineTextSearchRequester extends BaseRequester {
    private static final String TAG = "TextSearchRequest";

    /**
     * Acts as the page size: loadMore divides by it, addNewPlaceItem inserts its row at this
     * index, and addLoadMoreItem tests the row count against it as a modulus.
     */
    public static final int NEED_INSERT_NEW_PLACE = SearchResultUtil.maxDisplayCount;

    /**
     * Page number of the first page. When mPageIndex equals it, a text search result replaces the
     * gathered sites instead of appending to them.
     */
    private static final int ONE_PAGE_SIZE = 1;

    private static final int CODE_OK = 0;

    /**
     * A non-null, non-zero value is written as the custom icon id onto every site when rows are
     * built.
     */
    public MutableLiveData<Integer> customIcon = new MutableLiveData<>();
    /**
     * A non-empty value sends setParamsAndSearch down the guide-text path. That path posts null
     * here once the guide request succeeds.
     */
    public MutableLiveData<String> scene = new MutableLiveData<>();
    /**
     * Copied from the activity's type LiveData and reset to empty when a successful result
     * arrives.
     */
    public String operationsType;

    /**
     * Starts false. checkSearchWord writes it, and canShowViewMore requires it to be true.
     */
    private final MutableLiveData<Boolean> isCheckWordSuccess = new MutableLiveData<>(false);
    /**
     * Sites gathered across pages for the current query. Each posted response is handed this same
     * list through setSites. Only setParamsAndSearch and the first page of a text search clear it.
     */
    private final List<Site> mCurrentResult = new ArrayList<>();
    /**
     * View-more configurations in priority order. loadViewMoreList replaces the list, and
     * addViewMoreItem emits one row per entry.
     */
    private List<SearchCommonConfig> mSearchViewMores = new ArrayList<>();

    /**
     * Visible map bounds captured in setParamsAndSearch. If the map reports no bounds, the value
     * from the previous call stays in place.
     */
    private CoordinateBounds mCameraBounds;
    private Coordinate mSiteCoordinate;
    private String mCurrentQuery;
    private String poiTag;
    /**
     * Stays -1 until a result reports a total. The bounding-search failure path compares it with
     * the number of gathered sites.
     */
    private int mSiteTotalCount = -1;
    /**
     * 1-based page number sent with bounding searches. It is reset to 1 per query and recomputed
     * by loadMore.
     */
    private int mPageIndex = ONE_PAGE_SIZE;
    private MutableLiveData<TextSearchResponse> mSearchResult;
    private MutableLiveData<ResultBoundingSearchResponse> mBoundingSearchResults;
    private boolean isBoundingSearch = false;

    /**
     * Subscription of the latest guide-text request. A new scene search disposes it first.
     */
    private Disposable dispose;
    /**
     * Corrected query reported by a text search. A non-empty value adds a correction row at the
     * top of the list.
     */
    private String resultErrorCorrection = "";
    /**
     * Set from TextSearchRequester.isCovidVerify on each result page. When true, a verify row is
     * added at the top.
     */
    private boolean verify = false;

    /**
     * Thrown inside the guide mapping step after an error message has already been posted. The
     * error consumer uses its type to avoid posting a second network error.
     */
    public static class TextGuideSceneException extends RuntimeException {
        public TextGuideSceneException(String msg) {
            super(msg);
        }
    }

    /**
     * Installed as the global RxJava error handler while a scene request runs. It only logs the
     * error.
     */
    public static class DefaultSearchHandler implements Consumer<Throwable> {

        private DefaultSearchHandler() {
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            LogM.logWarning(TAG, "search result error " + throwable.getMessage());
            // Removes itself, so RxJava falls back to its default handling after the first error
            // routed here.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /**
     * Returns true after posting an error response, and callers then stop. The coordinate and API
     * key are checked only when offline use is not allowed; otherwise nothing is intercepted.
     */
    private boolean onInterceptRequest() {
        // Check for a valid coordinate value.
        if (!OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            if (!SiteFormatUtil.isCoordinateValid(mSiteCoordinate)) {
                LogM.logError(TAG, "search failed, coordinate inValid");
                postNoResultMessage();
                return true;
            }

            // Check for a valid API key.
            if (TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
                LogM.logError(TAG, "search failed, no apikey");
                postNetworkErrorMessage();
                return true;
            }
        }
        return false;
    }

    /**
     * Resets all per-query state, including the page, total, gathered sites, correction, verify
     * flag and POI tag, then starts exactly one of the three search paths. A null query becomes
     * "", and search() ignores an empty query.
     */
    public void setParamsAndSearch(ActivityViewModel activityViewModel,
        SearchResultViewModel searchResultViewModel, String query, String classify,
        boolean isBoundingSearch) {
        mCurrentQuery = query == null ? "" : query.trim();
        this.isBoundingSearch = isBoundingSearch;
        resultErrorCorrection = "";
        verify = false;
        mSiteCoordinate = MapHelper.getInstance().getCenterCoordinate();
        mSiteTotalCount = -1;
        mPageIndex = ONE_PAGE_SIZE;
        mCurrentResult.clear();
        poiTag = "";

        // If the map gives no visible bounds, mCameraBounds keeps its previous value, and it stays
        // null on the first call.
        getCoordinateBounds().ifPresent(coordinateBounds -> mCameraBounds = coordinateBounds);
        String sceneText = scene.getValue();
        // A scene text takes priority, but only for a non-bounding search with an activity model
        // present.
        if (activityViewModel != null && !TextUtils.isEmpty(sceneText) && !isBoundingSearch) {
            searchByScene(activityViewModel, searchResultViewModel, sceneText);
        } else if (isBoundingSearch) {
            // Here searchResultViewModel is dereferenced, so it must be non-null for bounding
            // searches.
            boundingSearch(searchResultViewModel.visibleAreaPercent);
        } else {
            // A coordinate passed by an app link is used once: it replaces the map centre only if
            // valid, and is then cleared together with the link state so later searches use the
            // map centre again.
            if (activityViewModel != null && activityViewModel.searchLinkCoordinate != null) {
                Coordinate coordinate = activityViewModel.searchLinkCoordinate.getValue();
                if (SiteFormatUtil.isCoordinateValid(coordinate)) {
                    mSiteCoordinate = coordinate;
                }
                activityViewModel.searchLinkCoordinate.postValue(null);
                AppLinkHelper.getInstance().resetLinkState();
            }
            search();
            // Assigned after search() starts; a successful result later resets it to empty.
            if (activityViewModel != null) {
                operationsType = activityViewModel.type.getValue();
            }
        }
    }

    /**
     * Converts the map's visible LatLngBounds into a CoordinateBounds built from its northeast and
     * southwest corners. The result is empty when the map returns no bounds.
     */
    private Optional<CoordinateBounds> getCoordinateBounds() {
        LatLngBounds mMapBounds = MapHelper.getInstance().getVisibleBounds();
        if (mMapBounds == null) {
            return Optional.empty();
        }
        LatLng north = mMapBounds.northeast;
        Coordinate northEast = new Coordinate(north.latitude, north.longitude);

        LatLng south = mMapBounds.southwest;
        Coordinate southWest = new Coordinate(south.latitude, south.longitude);

        return Optional.of(new CoordinateBounds(northEast, southWest));
    }

    /**
     * Resolves the scene text into a query through the guide request, copies that query into the
     * search view LiveData, and then runs search(). Failures post either a no-result or a network
     * error message.
     */
    private void searchByScene(ActivityViewModel activityViewModel,
        SearchResultViewModel mResViewModel, String sceneText) {
        // Installed before the request starts so that an error RxJava cannot deliver to the
        // subscriber goes to DefaultSearchHandler. Both the success and the error consumers remove
        // it again.
        RxJavaPlugins.setErrorHandler(new DefaultSearchHandler());
        // Cancels the earlier guide request, so only the newest scene can start a search.
        if (dispose != null) {
            dispose.dispose();
        }

        // Runs after the old subscription is disposed, so an intercepted request still cancels the
        // earlier one.
        if (onInterceptRequest()) {
            return;
        }
        operationsType = activityViewModel.type.getValue();

        dispose = activityViewModel.mTextGuideRequest.requestGuideTextOb(sceneText)
            .map(new Function<TextGuideResponse, Boolean>() {
                @Override
                public Boolean apply(@NonNull TextGuideResponse response) throws Exception {
                    // Success requires an HTTP code of 200 and a return code of "0"
                    // (case-insensitive). Anything else is treated as a failure.
                    if ((response.getCode() != 200)
                        || !"0".equalsIgnoreCase(response.getReturnCode())) {
                        LogM.logWarning(TAG, "searchByScene error");
                        // update guide view states to error
                        if ("010004".equalsIgnoreCase(response.getReturnCode())) {
                            postNoResultMessage();
                        } else {
                            postNetworkErrorMessage();
                        }

                        throw new TextGuideSceneException("text guide fail");
                    }
                    LogM.logWarning(TAG, "searchByScene success ");
                    // The guide content becomes the current query. The scene is cleared and the
                    // search box text is updated without submitting, before the text search starts
                    // from inside this mapping step.
                    mCurrentQuery = response.getTextGuideContent();
                    // clear scene text
                    scene.postValue(null);
                    mResViewModel.searchViewQuerySubmit.postValue(false);
                    mResViewModel.searchViewQueryText.postValue(mCurrentQuery);
                    mResViewModel.searchText.postValue(mCurrentQuery);
                    // start text searching
                    search();
                    return true;
                }
            })
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean s) throws Exception {
                    RxJavaPlugins.setErrorHandler(null);
                    // Disposes the subscription stored in dispose once the result has been
                    // consumed.
                    dispose.dispose();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    RxJavaPlugins.setErrorHandler(null);
                    // Guide failures already posted their message before throwing, so only other
                    // errors, such as request failures, post a network error here.
                    if (!(throwable instanceof TextGuideSceneException)) {
                        postNetworkErrorMessage();
                    }
                    dispose.dispose();
                }
            });
    }

    /**
     * Ignores an empty query. The engine request runs only when initOfflineSearch invokes the
     * callback.
     */
    private void reqSearch(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        SearchInitHelper.initOfflineSearch(() -> initRequest(query));
    }

    /**
     * Points the engine's viewport at the search coordinate and the current map zoom, which is
     * truncated to an int. It then sends the query with a timestamp in whole seconds and the
     * user's location.
     */
    private void initRequest(String query) {
        if (mSiteCoordinate == null) {
            // Falls back to the map centre if no search coordinate was set.
            mSiteCoordinate = MapHelper.getInstance().getCenterCoordinate();
        }
        Framework.INSTANCE.setSearchViewport(mSiteCoordinate.getLat(), mSiteCoordinate.getLng(),
            (int) MapHelper.getInstance().getZoom());
        // Milliseconds are cut down to seconds before being parsed back into a long; for example
        // 5,999 ms becomes "5" and then 5L.
        String timestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        SearchEngine.INSTANCE.searchByText(query, Long.parseLong(timestamp), true,
            MapHelper.getInstance().getUserLocation().latitude, MapHelper.getInstance().getUserLocation().longitude);
    }

    /**
     * Text search responses are posted without row data. This call fills in the rows of the
     * current ResultSearchResponse from the gathered sites and the return code stored last by
     * setReturnCode. Responses of any other type are left unchanged.
     */
    public void setSearchResultData() {
        Optional.ofNullable(getResults().getValue()).ifPresent(search -> {
            if (search instanceof ResultSearchResponse) {
                ResultSearchResponse response = (ResultSearchResponse) search;
                response.setResultData(getResultList(getReturnCode()));
            }
        });
    }

    /**
     * Start a bounding search.
     */
    public void boundingSearch(double visibleAreaPercent) {
        // Searches inside the captured camera bounds for the current query and page. The result
        // data is built into the response before it is posted.
        LogM.logWarning(TAG, "search start");
        if (onInterceptRequest()) {
            return;
        }
        // With no camera bounds there is no area to search, so a no-result message is posted
        // instead.
        if (mCameraBounds == null) {
            LogM.logWarning(TAG, "mCameraBounds == null.");
            postNoResultMessage();
            return;
        }
        // The search area is computed from the camera bounds and the percentage. loadMore passes
        // 1.0, and the centre falls back to mSiteCoordinate as passed to getBoundCenterCoordinate.
        CoordinateBounds newBounds = TextSearchRequester.getPercentBounds(mCameraBounds, visibleAreaPercent);
        Coordinate center = TextSearchRequester.getBoundCenterCoordinate(newBounds, mSiteCoordinate);
        SiteRepository.getInstance().searchInBounds(center, newBounds,
            mCurrentQuery, mPageIndex, new DefaultObserver<BoundingSearchResponse>() {
                @Override
                public void onFail(final int errorCode, @NonNull final ResponseData result,
                    final String logInfo) {
                    LogM.logWarning(TAG,
                        "onSearchResult onFail, code is :" + errorCode + "return code is :"
                            + result.getReturnCode());
                    setCode(result.getCode());
                    ResultBoundingSearchResponse boundingSearchResponse = new ResultBoundingSearchResponse();
                    // If every reported site has already been gathered, the failure is reported as
                    // no result. For example, with a total of 20 and 20 sites held, the server
                    // code is replaced by 010004. Before any result the total is -1, so this never
                    // matches then.
                    if (mSiteTotalCount == mCurrentResult.size()) {
                        boundingSearchResponse.setReturnCode("010004");
                        result.setReturnCode("010004");
                        setReturnCode("010004");
                    } else {
                        boundingSearchResponse.setReturnCode(result.getReturnCode());
                        setReturnCode(result.getReturnCode());
                    }
                    boundingSearchResponse.setPoiTag(poiTag);
                    boundingSearchResponse.setSites(mCurrentResult);
                    boundingSearchResponse.setQueryContent(mCurrentQuery);
                    boundingSearchResponse.setTotalCount(mSiteTotalCount);
                    // Rows are built with the return code as it stands after the possible override
                    // above.
                    boundingSearchResponse.setResultData(
                        getResultList(result.getReturnCode()));

                    getBoundingSearchResults().postValue(boundingSearchResponse);
                    MapBIDataHelper.getInstance().updateResponseIds(result);
                    SearchResultReportUtil.reportBoundingSearchRequested(mCurrentQuery);
                    SearchResultReportUtil.reportBoundingSearchArea(mCameraBounds.getNortheast(),
                        mCameraBounds.getSouthwest());
                }

                @Override
                public void onSuccess(final BoundingSearchResponse results) {
                    LogM.logWarning(TAG, "search onSuccess");
                    // Sites are filtered by download status. A response whose filtered list is
                    // empty is then handled the same way as a missing response.
                    BoundingSearchResponse searchResults = results;
                    if (searchResults != null) {
                        final List<Site> siteList = POIShieldedListUtil.getInstance()
                            .filterSitesByDownloadStatus(searchResults.getSites());
                        if (ValidateUtil.isEmptyCollection(siteList)) {
                            searchResults = null;
                        } else {
                            searchResults.setSites(siteList);
                        }
                    }

                    // The no-result response keeps the sites already gathered, so earlier pages
                    // stay visible.
                    if (searchResults == null) {
                        LogM.logDebug(TAG, "onSearchResult results is null");
                        final ResultBoundingSearchResponse boundingSearchResponse = new ResultBoundingSearchResponse();
                        boundingSearchResponse.setReturnCode("010004");
                        boundingSearchResponse.setPoiTag("");
                        boundingSearchResponse.setSites(mCurrentResult);
                        boundingSearchResponse.setTotalCount(mSiteTotalCount);
                        boundingSearchResponse.setQueryContent(mCurrentQuery);
                        setReturnCode("010004");
                        getBoundingSearchResults().postValue(boundingSearchResponse);
                        return;
                    }
                    setCode(searchResults.getCode());
                    setReturnCode(searchResults.getReturnCode());
                    // The stored total feeds the next failure check in onFail.
                    mSiteTotalCount = searchResults.getTotalCount();
                    poiTag = searchResults.getPoiTag();
                    if (!TextUtils.isEmpty(operationsType)) {
                        operationsType = "";
                    }
                    LogM.logDebug(TAG, "onSearchResult setValue");
                    if (searchResults.getSites() != null) {
                        LogM.logDebug(TAG, "onSearchResult setValue");
                        // For hotel results with behavior tracking enabled, the sites are sorted
                        // with the stored sort data inside the callback. That callback appends and
                        // posts them, and the return skips the shared posting, response id update
                        // and reporting below.
                        if (BehaviorTrackManager.getInstance().isBehaviorTrackEnabled()
                            && isHotelPage(poiTag)) {
                            final BoundingSearchResponse finalResults = searchResults;
                            RecommondationRepository.getInstance().loadSortData(
                                new RecommondationRepository.DBCallback() {
                                    @Override
                                    public void getSortData(final List<HotelSort> sortData) {
                                        final List<Site> sites = DataSortManager.getInstance()
                                            .initAdapters()
                                            .sortHotels(
                                                finalResults.getSites(), sortData);
                                        finalResults.setSites(sites);
                                        // Bounding pages are always appended; the list is reset
                                        // only by setParamsAndSearch.
                                        mCurrentResult.addAll(finalResults.getSites());
                                        // verify is true when the page's first site's brand equals the
                                        // R.string.covid text; it adds the verify row in
                                        // getResultList.
                                        verify = TextSearchRequester.isCovidVerify(finalResults.getSites());
                                        final ResultBoundingSearchResponse boundingSearchResponse = new ResultBoundingSearchResponse();
                                        boundingSearchResponse.setPoiTag(poiTag);
                                        boundingSearchResponse.setSites(mCurrentResult);
                                        boundingSearchResponse.setQueryContent(mCurrentQuery);
                                        boundingSearchResponse.setTotalCount(finalResults.getTotalCount());
                                        boundingSearchResponse.setResultData(
                                            getResultList(finalResults.getReturnCode()));
                                        getBoundingSearchResults().postValue(boundingSearchResponse);
                                    }
                                });
                            return;
                        }
                        // Non-hotel pages are appended directly, and the verify flag follows the
                        // sites of this page only.
                        mCurrentResult.addAll(searchResults.getSites());
                        verify = TextSearchRequester.isCovidVerify(searchResults.getSites());
                    }
                    final ResultBoundingSearchResponse boundingSearchResponse = new ResultBoundingSearchResponse();
                    boundingSearchResponse.setPoiTag(poiTag);
                    boundingSearchResponse.setSites(mCurrentResult);
                    boundingSearchResponse.setQueryContent(mCurrentQuery);
                    boundingSearchResponse.setTotalCount(searchResults.getTotalCount());
                    boundingSearchResponse.setResultData(getResultList(searchResults.getReturnCode()));
                    getBoundingSearchResults().postValue(boundingSearchResponse);
                    MapBIDataHelper.getInstance().updateResponseIds(searchResults);
                    SearchResultReportUtil.reportBoundingSearchRequested(mCurrentQuery);
                    SearchResultReportUtil.reportBoundingSearchArea(mCameraBounds.getNortheast(),
                        mCameraBounds.getSouthwest());
                }
            });
    }

    /**
     * Compares the POI tag with "HOTEL" ignoring case. A blank or null tag is never a hotel page.
     */
    private boolean isHotelPage(String poiTag) {
        if (ValidateUtil.isBlank(poiTag)) {
            return false;
        }
        return "HOTEL".equalsIgnoreCase(poiTag);
    }

    /**
     * Needs a non-empty configuration list and a check-word result that is exactly true. A null
     * LiveData value counts as false.
     */
    public boolean canShowViewMore() {
        boolean noNullAndHaveData = (mSearchViewMores != null)
            && (mSearchViewMores.size() > 0);
        boolean isTextCheckPass = isCheckWordSuccess.getValue() != null
            && isCheckWordSuccess.getValue();

        return noNullAndHaveData && isTextCheckPass;
    }

    /**
     * Sends the search word together with the map centre rounded to two decimals. The result in
     * isCheckWordSuccess controls whether view-more rows can be shown.
     */
    public void checkSearchWord(String searchWord) {
        CoordinateInfo currentCoordinate = null;
        Coordinate currentSiteCoordinate = MapHelper.getInstance().getCenterCoordinate();
        if (currentSiteCoordinate != null) {
            String lng;
            String lat;
            // Locale.ENGLISH keeps '.' as the decimal separator, so parseDouble accepts the text.
            // For example 116.3974 becomes "116.40" and then 116.4.
            lng = String.format(Locale.ENGLISH, "%.2f", currentSiteCoordinate.getLng());
            lat = String.format(Locale.ENGLISH, "%.2f", currentSiteCoordinate.getLat());
            try {
                currentCoordinate = new CoordinateInfo(Double.parseDouble(lng), Double.parseDouble(lat));
            } catch (NumberFormatException numberFormatException) {
                LogM.logError(TAG, "Conversion failed, latitude and longitude are incorrect.");
                currentCoordinate = new CoordinateInfo(0.0, 0.0);
            }
        } else {
            // With no map centre, the check uses the coordinate (0.0, 0.0).
            currentCoordinate = new CoordinateInfo(0.0, 0.0);
        }
        SiteRequestUtil.checkSearchWord(currentCoordinate, searchWord, new DefaultObserver() {
            @Override
            public void onSuccess(ResponseData responseData) {
                // A null response or a return code of "0" stores false. Any other return code
                // stores true.
                if (responseData == null || "0".equals(responseData.getReturnCode())) {
                    isCheckWordSuccess.setValue(false);
                    LogM.logWarning(TAG, "checkSearchWord false");
                } else {
                    isCheckWordSuccess.setValue(true);
                    LogM.logWarning(TAG, "checkSearchWord success");
                }
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData result, String logInfo) {
                LogM.logWarning(TAG, "checkSearchWord---onFail:");
                isCheckWordSuccess.setValue(false);
            }
        });
    }

    /**
     * Get the result.
     *
     * @return LiveData 
     */
    public MutableLiveData<TextSearchResponse> getResults() {
        // Created on first access, so observers and posts share one instance.
        if (mSearchResult == null) {
            mSearchResult = new MutableLiveData<>();
        }
        return mSearchResult;
    }

    /**
     * Get the bounding search result.
     *
     * @return LiveData
     */
    public MutableLiveData<ResultBoundingSearchResponse> getBoundingSearchResults() {
        if (mBoundingSearchResults == null) {
            mBoundingSearchResults = new MutableLiveData<>();
        }
        return mBoundingSearchResults;
    }

    /**
     * Formats the search coordinate as text with two decimals. For example, lng 116.3974 and lat
     * 39.9087 give "long:116.40;lat:39.91". The result is empty when no coordinate is set.
     */
    public Optional<String> getSiteCoordinate() {
        if (mSiteCoordinate != null) {
            String lng = String.format(Locale.ENGLISH, "long:%.2f;", mSiteCoordinate.getLng());
            String lat = String.format(Locale.ENGLISH, "lat:%.2f", mSiteCoordinate.getLat());
            return Optional.of(lng + lat);
        }
        return Optional.empty();
    }

    /**
     * Load the next page.
     */
    public void loadMore() {
        // The next page number comes from the number of sites gathered, using integer division.
        // With a page size of 20, holding 40 or 45 sites requests page 3. Bounding searches reload
        // using the full camera bounds.
        mPageIndex = (mCurrentResult.size() / NEED_INSERT_NEW_PLACE) + 1;
        if (isBoundingSearch) {
            boundingSearch(1.0);
        } else {
            search();
        }
    }

    /**
     * Takes the search list configuration from the config response and sorts it by priority. If
     * the response or its list is null, the previous list stays in place.
     */
    public void loadViewMoreList(SearchConfigViewModel searchConfigViewModel) {
        Optional.ofNullable(searchConfigViewModel.searchConfigRequester.getConfigResponse().getValue())
            .flatMap(searchConfigResponse -> Optional.ofNullable(searchConfigResponse.getSearchListConfig()))
            .ifPresent(searchListConfig -> {
                mSearchViewMores = searchListConfig;
                mSearchViewMores.sort(new DynamicViewMoreAdapter.PrioritySorter());
            });
    }

    /**
     * Start a text search.
     */
    public void search() {
        // Sends the current query to the engine and installs a listener that handles only the
        // final results. Each call replaces the listener set by the previous call.
        LogM.logWarning(TAG, "search start");
        if (TextUtils.isEmpty(mCurrentQuery)) {
            return;
        }
        if (onInterceptRequest()) {
            return;
        }
        reqSearch(mCurrentQuery);
        SearchEngine.INSTANCE.setSearchListener(new OnNativeSearchListener() {

            @Override
            public void onResultsUpdate(@NonNull SearchResult[] results) {
            }

            @Override
            public void onResultsEnd(@NonNull com.bean.TextSearchResponse results) {
                // The engine's response is converted into the app's TextSearchResponse by a JSON
                // round trip. Nulls are written out, and HTML escaping is off so characters such
                // as < and & remain literal.
                String jsonString = new GsonBuilder().disableHtmlEscaping()
                    .serializeNulls()
                    .create()
                    .toJson(results);
                Gson gson = new Gson();
                TextSearchResponse searchResults = gson.fromJson(jsonString, TextSearchResponse.class);
                if (searchResults != null) {
                    final List<Site> siteList = POIShieldedListUtil.getInstance()
                        .filterSitesByDownloadStatus(searchResults.getSites());
                    if (ValidateUtil.isEmptyCollection(siteList)) {
                        searchResults = null;
                    } else {
                        searchResults.setSites(siteList);
                    }
                }

                // A missing response, or one with no sites left after filtering, posts no result
                // with the sites already gathered and the previous total.
                if (searchResults == null) {
                    LogM.logDebug(TAG, "onSearchResult results is null");
                    final ResultSearchResponse searchResponse = new ResultSearchResponse();
                    searchResponse.setReturnCode("010004");
                    searchResponse.setPoiTag("");
                    searchResponse.setSites(mCurrentResult);
                    searchResponse.setTotalCount(mSiteTotalCount);
                    searchResponse.setQueryContent(mCurrentQuery);
                    setReturnCode("010004");
                    getResults().postValue(searchResponse);
                    return;
                }
                setCode(searchResults.getCode());
                setReturnCode(searchResults.getReturnCode());
                mSiteTotalCount = searchResults.getTotalCount();
                // Stores the corrected query so getResultList can add the correction row.
                resultErrorCorrection = searchResults.getCorrectedQuery();
                poiTag = searchResults.getPoiTag();
                if (!TextUtils.isEmpty(operationsType)) {
                    operationsType = "";
                }
                LogM.logDebug(TAG, "onSearchResult setValue");
                if (searchResults.getSites() != null) {
                    LogM.logDebug(TAG, "onSearchResult setValue");
                    // When the response is flagged this way, the search is reported once and every
                    // site in it is marked with the same flag.
                    if (searchResults.isCloseDetail()) {
                        SearchResultReportUtil.report2GisSearchResult("ts");
                        if (searchResults.getSites() != null) {
                            for (Site site : searchResults.getSites()) {
                                site.setCloseDetail(true);
                            }
                        }
                    }
                    // Hotel results with behavior tracking enabled are sorted asynchronously, and
                    // the callback posts them. The return skips the shared posting and the
                    // response id update below.
                    if (BehaviorTrackManager.getInstance().isBehaviorTrackEnabled()
                        && isHotelPage(poiTag)) {
                        final TextSearchResponse finalResults = searchResults;
                        RecommondationRepository.getInstance().loadSortData(
                            new RecommondationRepository.DBCallback() {
                                @Override
                                public void getSortData(final List<HotelSort> sortData) {
                                    final List<Site> sites = DataSortManager.getInstance().initAdapters()
                                        .sortHotels(finalResults.getSites(), sortData);
                                    finalResults.setSites(sites);
                                    // The first page replaces the sites from any earlier search;
                                    // later pages append to them.
                                    if (mPageIndex == ONE_PAGE_SIZE) {
                                        mCurrentResult.clear();
                                    }
                                    mCurrentResult.addAll(finalResults.getSites());
                                    if (!ValidateUtil.isEmptyCollection(mCurrentResult)) {
                                        verify = TextSearchRequester.isCovidVerify(finalResults.getSites());
                                    }
                                    final ResultSearchResponse searchResponse = new ResultSearchResponse();
                                    searchResponse.setPoiTag(poiTag);
                                    searchResponse.setSites(mCurrentResult);
                                    searchResponse.setQueryContent(mCurrentQuery);
                                    searchResponse.setTotalCount(finalResults.getTotalCount());
                                    getResults().postValue(searchResponse);
                                }
                            });
                        return;
                    }
                    // The same first-page rule applies on the non-hotel path.
                    if (mPageIndex == ONE_PAGE_SIZE) {
                        mCurrentResult.clear();
                    }
                    mCurrentResult.addAll(searchResults.getSites());
                    if (mCurrentResult != null && mCurrentResult.size() > 0) {
                        verify = TextSearchRequester.isCovidVerify(searchResults.getSites());
                    }
                }
                // Posted without row data; setSearchResultData builds the rows afterwards.
                final ResultSearchResponse searchResponse = new ResultSearchResponse();
                searchResponse.setPoiTag(poiTag);
                searchResponse.setSites(mCurrentResult);
                searchResponse.setQueryContent(mCurrentQuery);
                searchResponse.setTotalCount(searchResults.getTotalCount());
                getResults().postValue(searchResponse);
                MapBIDataHelper.getInstance().updateResponseIds(searchResults);
            }
        });
    }

    /**
     * Adds nothing when the return code is blank, and otherwise always appends a LoadMoreItem. Its
     * state is 3 without network. For a code other than 010004 with a row count divisible by the
     * page size, the state is -1 for "0" or "000000" and 2 for any other code. In all remaining
     * cases it is 1. Returns whether one of the first two cases applied.
     */
    private boolean addLoadMoreItem(ArrayList<BaseData> newDataList, String returnCode) {
        if (ValidateUtil.isBlank(returnCode)) {
            return false;
        }
        boolean isNeedShow = false;
        int status = 1;
        LoadMoreItem loadMoreItem = new LoadMoreItem(poiTag);
        if (!SystemUtil.isNetworkConnected()) {
            isNeedShow = true;
            status = 3;
        } else if (!"010004".equals(returnCode)) {
            // The count includes any new-place and correction rows added before this one. For
            // example, with a page size of 10, exactly 10 site rows and no extras give a remainder
            // of 0.
            if (newDataList.size() % NEED_INSERT_NEW_PLACE == 0) {
                isNeedShow = true;
                if ("0".equals(returnCode) || "000000".equals(returnCode)) {
                    status = -1;
                } else {
                    status = 2;
                }
            }
        }
        LogM.logWarning(TAG, "add LoadMoreItem");
        loadMoreItem.setState(status);
        newDataList.add(loadMoreItem);

        LogM.logWarning(TAG, "list size " + newDataList.size());
        return isNeedShow;
    }

    /**
     * Inserts the new-place row at the page-size index, which puts it right after the first page
     * of sites. This happens only when UGC adding is enabled, the list is longer than one page,
     * and the POI tag is not exactly "HOTEL" (case-sensitive, unlike isHotelPage).
     */
    private void addNewPlaceItem(ArrayList<BaseData> newDataList) {
        // add new place
        if (PoiUgcSwitchUtil.isUgcAddEnable()
            && newDataList.size() > NEED_INSERT_NEW_PLACE && !TextUtils.equals(poiTag, "HOTEL")) {
            LogM.logWarning(TAG, "add NewPlaceAddItem");
            NewPlaceAddItem addItem = new NewPlaceAddItem(poiTag);
            newDataList.add(NEED_INSERT_NEW_PLACE, addItem);
        }
    }

    /**
     * Appends one row per configuration in the sorted order. Only the first row is created with
     * the first-group flag set to true.
     */
    private void addViewMoreItem(ArrayList<BaseData> newDataList) {
        if (!canShowViewMore()) {
            return;
        }
        boolean firstGroup = true;
        for (SearchCommonConfig searchCommonConfig : mSearchViewMores) {
            ViewMoreItem viewMoreItem = new ViewMoreItem(searchCommonConfig, firstGroup);
            if (firstGroup) {
                firstGroup = false;
            }
            newDataList.add(viewMoreItem);
        }
    }

    /**
     * The combined correction and verify row goes at index 0, which shifts every row added earlier
     * down by one.
     */
    private void addCorrectionOrVerifyItem(ArrayList<BaseData> newDataList) {
        if (verify || !TextUtils.isEmpty(resultErrorCorrection)) {
            LogM.logWarning(TAG, "add CorrectionOrVerifyItem ");
            newDataList.add(0, new CorrectionOrVerifyItem(resultErrorCorrection, verify));
        }
    }

    /**
     * Builds one SiteItem per gathered site. Each item receives the set of lower-case names that
     * occur more than once, through setExcludedTags.
     */
    private void addSiteItem(ArrayList<BaseData> newDataList) {
        Set<String> tags = SiteFormatUtil.findDuplicates(mCurrentResult, Site::getLowerName);

        for (Site site : mCurrentResult) {
            // A non-zero custom icon id is written onto the Site object itself, so it stays on the
            // site after these rows are built.
            Optional.ofNullable(customIcon)
                .flatMap(iconLiveData -> Optional.ofNullable(iconLiveData.getValue()))
                .filter(iconId -> iconId != 0)
                .ifPresent(site::setCustomIconId);
            SiteItem siteItem = new SiteItem(site, poiTag);
            siteItem.setExcludedTags(tags);
            newDataList.add(siteItem);
        }
    }

    /**
     * Builds the adapter rows in a fixed order: sites, then the new-place row, then the correction
     * row at the top, then the load-more row, and finally the view-more rows. The order matters
     * because the new-place index and the load-more modulus both depend on the rows already in the
     * list.
     */
    private ArrayList<BaseData> getResultList(String returnCode) {
        ArrayList<BaseData> newDataList = new ArrayList<>();

        // With no sites, the list holds at most the view-more rows.
        if (mCurrentResult.isEmpty()) {
            // add view more item item to the list with the condition that network is valid when offline
            if (!OfflineDataManager.getInstance().hasOfflineData()
                || !OfflineDataManager.getInstance().isOfflineEnabled()
                || SystemUtil.isNetworkConnected()) {
                addViewMoreItem(newDataList);
            }
            return newDataList;
        }

        // search site item
        addSiteItem(newDataList);

        // add new place item
        addNewPlaceItem(newDataList);

        // add search correction and verify item
        addCorrectionOrVerifyItem(newDataList);

        // add loadMore item
        addLoadMoreItem(newDataList, returnCode);

        if (!ValidateUtil.isEmptyCollection(newDataList)) {
            // The row before a trailing load-more row, or else the last row, is the last site row;
            // its icon is hidden.
            int lastIndex = newDataList.size() - 1;
            if (newDataList.get(lastIndex) instanceof LoadMoreItem) {
                lastIndex--;
            }
            // The icon is hidden only if that row is a SiteItem. With a single site and a trailing
            // load-more row, the first row is the one affected.
            BaseData baseData = newDataList.get(lastIndex);
            if (baseData instanceof SiteItem) {
                ((SiteItem) baseData).setShowIcon(false);
            }
        }
        // add view more item item to the list with the condition that network is valid when offline
        if (!OfflineDataManager.getInstance().hasOfflineData()
            || !OfflineDataManager.getInstance().isOfflineEnabled()
            || SystemUtil.isNetworkConnected()) {
            addViewMoreItem(newDataList);
        }

        return newDataList;
    }

    /**
     * Stores and posts return code 010012 together with the gathered sites and total. The posted
     * response has no row data.
     */
    private void postNetworkErrorMessage() {
        ResultSearchResponse searchResponse = new ResultSearchResponse();
        setReturnCode("010012");
        searchResponse.setReturnCode("010012");
        searchResponse.setSites(mCurrentResult);
        searchResponse.setTotalCount(mSiteTotalCount);
        getResults().postValue(searchResponse);
    }

    /**
     * Same as the network error message, but with return code 010004.
     */
    private void postNoResultMessage() {
        ResultSearchResponse searchResponse = new ResultSearchResponse();
        setReturnCode("010004");
        searchResponse.setReturnCode("010004");
        searchResponse.setSites(mCurrentResult);
        searchResponse.setTotalCount(mSiteTotalCount);
        getResults().postValue(searchResponse);
    }

    public MutableLiveData<Boolean> getIsCheckWordSuccess() {
        return isCheckWordSuccess;
    }

    public List<SearchCommonConfig> getSearchViewMores() {
        return mSearchViewMores;
    }

    public boolean isBoundingSearch() {
        return isBoundingSearch;
    }

    /**
     * After this call, loadMore runs a text search instead of a bounding search.
     */
    public void resetBoundingSearch() {
        isBoundingSearch = false;
    }
}
