/*
 * Runs text searches and visible-area (bounding) searches for the result screen, collects the
 * paged sites and turns them into a display list of site, footer, correction and search-engine
 * entries. setParamsAndSearch resets the per-query state and then starts one of three paths: a
 * scene lookup, a bounding search, or a text search on a background thread. loadMore repeats the
 * same kind of search with the next page index. Each search callback appends sites to
 * mCurrentResult and posts a response to LiveData; for hotel results it also starts a price
 * request, which rewrites the sites and posts again. mCurrentResult, poiTag, mSiteTotalCount and
 * the return code held by BaseRequester are shared by every path, so getResultList must run after
 * a callback has updated them.
 */
package com.huawei.petal.ride.search.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.LatLngBounds;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.applink.AppLinkHelper;
import com.huawei.maps.businessbase.database.recommendation.hotel.HotelSort;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.CoordinateBounds;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.model.LinkMapAppOptions;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.bean.HotelSourceId;
import com.huawei.maps.businessbase.model.hotel.HotelDynInfo;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.weaknetwork.WeakNetworkRepository;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.recommondation.BehaviorTrackManager;
import com.huawei.maps.businessbase.recommondation.DataSortManager;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.repository.RecommondationRepository;
import com.huawei.maps.businessbase.request.BaseRequester;
import com.huawei.maps.businessbase.retrievalservice.bean.SearchCommonConfig;
import com.huawei.maps.businessbase.siteservice.bean.BoundingSearchResponse;
import com.huawei.maps.businessbase.siteservice.bean.CoordinateInfo;
import com.huawei.maps.businessbase.siteservice.bean.CpInfo;
import com.huawei.maps.businessbase.siteservice.bean.PoiHotelPrice;
import com.huawei.maps.businessbase.siteservice.bean.PoiHotelPriceResponse;
import com.huawei.maps.businessbase.siteservice.bean.TextGuideResponse;
import com.huawei.maps.businessbase.siteservice.bean.TextSearchResponse;
import com.huawei.maps.businessbase.siteservice.util.SiteRequestUtil;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.GasDataHelper;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.businessbase.viewmodel.SearchConfigViewModel;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.dynamic.DynamicViewMoreAdapter;
import com.huawei.petal.ride.search.poi.PoiUgcSwitchUtil;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.repository.SiteRepository;
import com.huawei.petal.ride.search.ui.result.SearchResultFragment;
import com.huawei.petal.ride.search.ui.result.item.CorrectionOrVerifyItem;
import com.huawei.petal.ride.search.ui.result.item.LoadMoreItem;
import com.huawei.petal.ride.search.ui.result.item.NewPlaceAddItem;
import com.huawei.petal.ride.search.ui.result.item.SiteItem;
import com.huawei.petal.ride.search.ui.result.item.ViewMoreItem;
import com.huawei.petal.ride.search.ui.result.response.ResultBoundingSearchResponse;
import com.huawei.petal.ride.search.ui.result.response.ResultSearchResponse;
import com.huawei.petal.ride.search.util.ReverseGeoUtil;
import com.huawei.petal.ride.search.util.SearchResultReportUtil;
import com.huawei.petal.ride.search.util.SearchResultUtil;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;
import com.huawei.petal.ride.viewmode.ActivityViewModel;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 文本搜索
 */
public class TextSearchRequester extends BaseRequester {
    private static final String TAG = "TextSearchRequest";

    /**
     * The three CP_TYPE constants are matched against HotelSourceId.getId() in getCpInfoList, and
     * their order sets which provider a site's price is requested from.
     */
    private static final String TRIVAGO_CP_TYPE = "TRIVAGO";

    private static final String BOOKING_CP_TYPE = "BOOKING";

    private static final String AGODA_CP_TYPE = "AGODA";

    /**
     * Not read by any method of this class.
     */
    private static final int CODE_OK = 0;

    /**
     * A non-null, non-zero value is stamped onto every site as its custom icon id when the display
     * list is built; null or 0 leaves the sites' icons unchanged.
     */
    public MutableLiveData<Integer> customIcon = new MutableLiveData<>();

    /**
     * Non-empty text makes setParamsAndSearch take the scene path. searchByScene posts null here
     * once the guide text resolves, so the next search is a normal one.
     */
    public MutableLiveData<String> scene = new MutableLiveData<>();

    /**
     * Copied from ActivityViewModel.type. Each successful text or bounding response clears it to
     * an empty string.
     */
    public String operationsType;

    /**
     * Starts as false and is set only by checkSearchWord. canShowViewMore requires it to be true.
     */
    private final MutableLiveData<Boolean> isCheckWordSuccess = new MutableLiveData<>(false);

    /**
     * Serves both as the page size and as the index where the add-new-place entry is inserted.
     * loadMore divides the loaded count by it to find the next page.
     */
    public static final int NEED_INSERT_NEW_PLACE = SearchResultUtil.maxDisplayCount;

    /**
     * Despite its name, this is the index of the first page. setParamsAndSearch resets mPageIndex
     * to it for each new query.
     */
    private static final int ONE_PAGE_SIZE = 1;

    /**
     * Subscription of the scene guide-text request. searchByScene disposes the previous one before
     * it starts a new one.
     */
    private Disposable dispose;

    /**
     * Price request subscription. disposePrice cancels it before each new search, so a late price
     * reply cannot rewrite the sites of a newer search.
     */
    private Disposable priceDisposable;

    /**
     * Subscription of the current text search. search() disposes it before it sends a new request.
     */
    private Disposable searchDisposable;

    /**
     * Subscription of the current bounding search. boundingSearch disposes it before it sends a
     * new request.
     */
    private Disposable autoSearchDisposable;

    /**
     * Holds all pages loaded so far for the current query. Both search paths append to it, the
     * price callback replaces it, and setParamsAndSearch clears it. Responses pass this same list
     * to observers, not a copy.
     */
    private List<Site> mCurrentResult = new ArrayList<>();

    /**
     * Visible map area, or the link-supplied bounds, captured in setParamsAndSearch. When it is
     * null, boundingSearch posts the no-result response instead of sending a request.
     */
    private CoordinateBounds mCameraBounds;

    private MutableLiveData<TextSearchResponse> mSearchResult;

    private MutableLiveData<ResultBoundingSearchResponse> mBoundingSearchResults;

    private List<SearchCommonConfig> mSearchViewMores = new ArrayList<>();

    private MutableLiveData<PoiHotelPriceResponse> mSearchHotelResult;

    private String mCurrentQuery;

    private String mGuideTextId;

    private Coordinate mSiteCoordinate;

    /**
     * -1 means no response has arrived yet. The fail handlers compare it with the loaded count: -1
     * against 0 loaded sites never matches, so the server's own return code is used.
     */
    private int mSiteTotalCount = -1;

    /**
     * 1-based page index sent with each request. It is reset to 1 per query and recomputed by
     * loadMore.
     */
    private int mPageIndex = ONE_PAGE_SIZE;

    /**
     * Chooses which search loadMore repeats. The caller sets it, an app-link bounding search
     * forces it on, and resetBoundingSearch turns it off.
     */
    private boolean isBoundingSearch = false;

    /**
     * Corrected query from the last text response. A non-empty value adds a CorrectionOrVerifyItem
     * at the top of the list.
     */
    private String resultErrorCorrection = "";

    private boolean verify = false;

    /**
     * Marks that the text search already uses the user's location. This stops the empty-result
     * retry in search() from running more than once.
     */
    private boolean isMyLocation = false;

    /**
     * Category tag of the last response. "HOTEL" turns on sorting and price requests and
     * suppresses the add-new-place entry.
     */
    private String poiTag;

    /**
     * Set when a bounding search was started from an app link. Only resetLinkBoundingSearch clears
     * it.
     */
    private boolean isLinkBoundingSearch = false;

    /**
     * Set when setParamsAndSearch accepted valid link bounds. boundingSearch then searches the
     * whole link area instead of the shrunk visible area.
     */
    private boolean hasBoundingSearchCB = false;

    /**
     * 是否能展示Petal搜索入口
     */
    public boolean canShowViewMore() {
        // Entries on the page without results need both a configured engine list and a word check
        // that reported true. A null LiveData value counts as false.
        return mSearchViewMores != null
                && mSearchViewMores.size() > 0
                && isCheckWordSuccess.getValue() != null
                && isCheckWordSuccess.getValue();
    }

    /**
     * mSearchViewMores 中是否存有数据
     */
    public boolean canShowViewMoreForResult() {
        return mSearchViewMores != null
                && mSearchViewMores.size() > 0;
    }

    /**
     * 添加承载项, 用于格式化展示UI
     */
    private void addSiteItem(ArrayList<BaseData> displayList) {
        // Iterates a copy, so callbacks that append to mCurrentResult during the loop cannot
        // disturb it. Names that findDuplicates reports for the lowercase-name key are passed to
        // every item as excluded tags.
        List<Site> currentResult = new ArrayList<>(mCurrentResult);
        Set<String> duplicates = SiteFormatUtil.findDuplicates(currentResult, Site::getLowerName);
        for (Site site : currentResult) {
            if (customIcon != null) {
                Integer customId = customIcon.getValue();
                if (customId != null && customId != 0) {
                    site.setCustomIconId(customId);
                }
            }

            SiteItem item = new SiteItem(site, poiTag);
            item.setExcludedTags(duplicates);
            displayList.add(item);
        }
    }

    /**
     * Inserts one add-new-place entry at index NEED_INSERT_NEW_PLACE only when more items than
     * that exist. The feature switch must be on and poiTag must not equal "HOTEL" exactly. If
     * maxDisplayCount is 20, a list of 21 items gets the entry at index 20, and a list of exactly
     * 20 gets none.
     */
    private void addNewPlaceItem(ArrayList<BaseData> displayList) {
        if (!PoiUgcSwitchUtil.isUgcAddEnable()) {
            return;
        }
        if (displayList.size() > NEED_INSERT_NEW_PLACE && !TextUtils.equals(poiTag, "HOTEL")) {
            LogM.logWarning(TAG, "add NewPlaceAddItem");
            displayList.add(NEED_INSERT_NEW_PLACE, new NewPlaceAddItem(poiTag));
        }
    }

    /**
     * Called after addNewPlaceItem. Inserting at index 0 shifts every entry down by one, including
     * the add-new-place entry.
     */
    private void addCorrectionOrVerifyItem(ArrayList<BaseData> displayList) {
        if (verify || !TextUtils.isEmpty(resultErrorCorrection)) {
            LogM.logWarning(TAG, "add CorrectionOrVerifyItem ");
            displayList.add(0, new CorrectionOrVerifyItem(resultErrorCorrection, verify));
        }
    }

    /**
     * 添加底部提示
     *
     * @return 是否继续显示加载更多
     */
    private boolean addLoadMoreItem(ArrayList<BaseData> displayList, String returnCode) {
        // A blank code adds no footer and reports no more pages, so getResultList then hides the
        // icon on the last entry.
        if (ValidateUtil.isBlank(returnCode)) {
            return false;
        }

        LoadMoreItem item = new LoadMoreItem(poiTag);
        int status;
        boolean hasMore;

        // With no network the footer gets state 3 and paging stays open, whatever the return code
        // is.
        if (!SystemUtil.isNetworkConnected()) {
            status = 3;
            hasMore = true;
        } else if (!"010004".equals(returnCode)
                && (displayList.size() % NEED_INSERT_NEW_PLACE == 0 || displayList.size() < mSiteTotalCount)) {
            // More pages are assumed when the code is not the no-result code and the list size is
            // a multiple of the page size or below the total. The size here includes the inserted
            // new-place and correction entries. Codes "000000" and "0" give state -1 and any other
            // code gives 2. For example, 20 sites, no extras, a total of 50 and code "0" give
            // state -1 and true.
            status = "000000".equals(returnCode)
                    || "0".equals(returnCode) ? -1 : 2;
            hasMore = true;
        } else {
            // The no-result code, or a list that is neither a full page multiple nor below the
            // total, ends paging with state 1.
            status = 1;
            hasMore = false;
        }

        LogM.logWarning(TAG, "add LoadMoreItem");
        item.setState(status);
        displayList.add(item);

        LogM.logWarning(TAG, "list size " + displayList.size());
        return hasMore;
    }

    /**
     * 添加更多搜索引擎入口项
     */
    private void addViewMoreItem(ArrayList<BaseData> displayList, boolean mainPage) {
        // mainPage is the empty-result case. There the engines also need a successful word check,
        // while below a result list a non-empty engine list is enough.
        if (mainPage && !canShowViewMore()) {
            return;
        }
        if (!canShowViewMoreForResult()) {
            return;
        }
        // Only the first engine entry is created with isFirst true, so the list is marked at its
        // start.
        boolean isFirst = true;
        for (SearchCommonConfig config : mSearchViewMores) {
            ViewMoreItem item = new ViewMoreItem(config, isFirst);
            if (isFirst) {
                isFirst = false;
            }
            displayList.add(item);
        }
    }

    /**
     * Fills a site's price from the cached lowest price in its hotel dynamic info, so no network
     * call is needed for it. It returns early when the cache-price switch is off or when
     * SearchResultUtil.isServiceCountrySupported() is true.
     */
    private void getHotelCachePrice(ResultSearchResponse response) {
        if (!AGCSwitchUtil.isHotelCachePriceSwitchOn()) {
            return;
        }
        if (SearchResultUtil.isServiceCountrySupported()) {
            return;
        }
        if (response == null) {
            return;
        }
        List<Site> sites = response.getSites();
        for (Site site : sites) {
            // Skips sites without an id or without a usable cached price, as judged by
            // isHasCachePrice: a currency plus a price that is neither empty nor "0".
            if (site == null
                    || TextUtils.isEmpty(site.getSiteId())
                    || !isHasCachePrice(site)) {
                continue;
            }
            PoiHotelPrice poiHotelPrice = new PoiHotelPrice();
            HotelDynInfo hotelDynInfo = site.getHotelInfo().getHotelDynInfo();
            String price = hotelDynInfo.getLowestPrice();
            // A cached price for which GasDataHelper.isNotSingleNonDigit is true is left out, and
            // the site keeps no cached price.
            if (GasDataHelper.isNotSingleNonDigit(price)) {
                continue;
            }
            poiHotelPrice.setCurrency(hotelDynInfo.getCurrencyType());
            poiHotelPrice.setInclusive(price);
            poiHotelPrice.setId(site.getSiteId());
            site.setPoiHotelPrice(poiHotelPrice);
        }
    }

    /**
     * 酒店列表请求价格
     */
    private void getPoiListPrice(TextSearchResponse textSearchResponse, ResultBoundingSearchResponse boundingSearchResponse, List<Site> sites) {
        // Same country gate as getHotelCachePrice. Sites whose price getHotelCachePrice filled
        // from cache are left out of the request by getCpInfoList.
        if (SearchResultUtil.isServiceCountrySupported()) {
            return;
        }
        List<CpInfo> cpInfoList = getCpInfoList(sites);
        if (ValidateUtil.isEmptyCollection(cpInfoList)) {
            LogM.logDebug(TAG, "getPoiListPrice stop cpInfoList is null");
            return;
        }
        // Cancels any earlier price request first, so only the newest response can rewrite
        // mCurrentResult.
        disposePrice();
        SiteRepository.getInstance().searchHotelPrices(cpInfoList, new DefaultObserver<PoiHotelPriceResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                priceDisposable = disposable;
            }

            @Override
            public void onSuccess(PoiHotelPriceResponse response) {
                if (response == null) {
                    return;
                }
                // A new query may have cleared the results since the request started. In that case
                // the prices are dropped.
                if (ValidateUtil.isEmptyCollection(mCurrentResult)) {
                    return;
                }
                List<PoiHotelPrice> poiHotelPrices = response.getPriceInfoList();
                if (ValidateUtil.isEmptyCollection(poiHotelPrices)) {
                    return;
                }
                //去除价格中获取不到币种或金额为零的数据
                List<PoiHotelPrice> priceInfoList = poiHotelPrices.stream()
                    .filter(hotelPrice -> !TextUtils.isEmpty(hotelPrice.getCurrency()) && !TextUtils.equals(hotelPrice.getInclusive(), "0") )
                    .collect(Collectors.toList());
                if (ValidateUtil.isEmptyCollection(priceInfoList)) {
                    return;
                }
                // The ids are collected in the order of priceInfoList, so getPriceSites can use an
                // id's position to pick its price.
                List<String> poiHotelIds = new ArrayList<>();
                for (PoiHotelPrice priceInfo : priceInfoList) {
                    if (priceInfo == null) {
                        continue;
                    }
                    poiHotelIds.add(priceInfo.getId());
                }
                if (ValidateUtil.isEmptyCollection(poiHotelIds)) {
                    return;
                }
                LogM.logDebug(TAG, "poiHotelPrices size " + poiHotelIds.size());
                // Exactly one of the two responses is non-null, depending on the caller. The price
                // map replaces mCurrentResult with that response's sites, and both the raw prices
                // and the updated response are posted again.
                if (textSearchResponse != null) {
                    List<Site> resultSites = textSearchResponse.getSites();
                    mCurrentResult = getPriceSites(resultSites, poiHotelIds, priceInfoList);
                    textSearchResponse.setSites(mCurrentResult);
                    getHotelResults().postValue(response);
                    getResults().postValue(textSearchResponse);
                } else if (boundingSearchResponse != null) {
                    List<Site> resultSites = boundingSearchResponse.getSites();
                    mCurrentResult = getPriceSites(resultSites, poiHotelIds, priceInfoList);
                    boundingSearchResponse.setSites(mCurrentResult);
                    getHotelResults().postValue(response);
                    getBoundingSearchResults().postValue(boundingSearchResponse);
                }
                LogM.logDebug(TAG, "getPoiListPrice end and post");
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData responseData, String errCodeStr) {
                LogM.logWarning(TAG, "getPoiListPrice onFail, code is :" + errorCode + "return code is :"
                        + responseData.getReturnCode());
            }
        });
    }

    /**
     * Builds at most one price request per site. The provider is chosen by the CP_TYPE constants
     * in order (TRIVAGO, then BOOKING, then AGODA), and within a provider the last matching source
     * id wins. Sites that already have a cached price or have no source ids are skipped.
     */
    private List<CpInfo> getCpInfoList(List<Site> sites) {
        List<CpInfo> cpInfoList = new ArrayList<>();
        for (Site site : sites) {
            if (site == null) {
                continue;
            }
            //本地已存在酒店价格
            if (isHasCachePrice(site)) {
                continue;
            }
            List<HotelSourceId> hotelSourceIds = site.getSourceIds();
            if (ValidateUtil.isEmptyCollection(hotelSourceIds)) {
                continue;
            }
            List<HotelSourceId> trivagoSourceIds = hotelSourceIds.stream()
                .filter(sourceId -> TextUtils.equals(TRIVAGO_CP_TYPE, sourceId.getId()))
                .collect(Collectors.toList());
            if (!ValidateUtil.isEmptyCollection(trivagoSourceIds)) {
                // Taking the last of the matching entries means that when a site lists the same
                // provider twice, the later code is sent.
                HotelSourceId resultTrivagoSourceId = trivagoSourceIds.get(trivagoSourceIds.size() - 1);
                cpInfoList.add(new CpInfo(resultTrivagoSourceId.getCode(), resultTrivagoSourceId.getId()));
                continue;
            }

            List<HotelSourceId> bookingSourceIds = hotelSourceIds.stream()
                .filter(sourceId -> TextUtils.equals(BOOKING_CP_TYPE, sourceId.getId()))
                .collect(Collectors.toList());
            if (!ValidateUtil.isEmptyCollection(bookingSourceIds)) {
                HotelSourceId resultBookingSourceId = bookingSourceIds.get(bookingSourceIds.size() - 1);
                cpInfoList.add(new CpInfo(resultBookingSourceId.getCode(), resultBookingSourceId.getId()));
                continue;
            }

            List<HotelSourceId> agodaSourceIds = hotelSourceIds.stream()
                .filter(sourceId -> TextUtils.equals(AGODA_CP_TYPE, sourceId.getId()))
                .collect(Collectors.toList());
            if (!ValidateUtil.isEmptyCollection(agodaSourceIds)) {
                HotelSourceId resultAgodaSourceId = agodaSourceIds.get(agodaSourceIds.size() - 1);
                cpInfoList.add(new CpInfo(resultAgodaSourceId.getCode(), resultAgodaSourceId.getId()));
            }
        }
        LogM.logDebug(TAG, "cpInfoList size: " + cpInfoList.size());
        return cpInfoList;
    }

    /**
     * 酒店是否带有可用的缓存价格
     */
    private boolean isHasCachePrice(Site site) {
        if (site == null) {
            return false;
        }
        if (site.getHotelInfo() != null && site.getHotelInfo().getHotelDynInfo() != null) {
            HotelDynInfo hotelDynInfo = site.getHotelInfo().getHotelDynInfo();
            if (hotelDynInfo == null) {
                return false;
            }
            if (!TextUtils.isEmpty(hotelDynInfo.getCurrencyType())
                    && !TextUtils.isEmpty(hotelDynInfo.getLowestPrice())
                    && !TextUtils.equals("0", hotelDynInfo.getLowestPrice())) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each site, the first source id whose code has a returned price decides that site's
     * price; the price is found by the code's first position in poiHotelIds. Sites the loop does
     * not match keep their existing price. The same list is returned after being changed in place.
     */
    private List<Site> getPriceSites(List<Site> resultSites, List<String> poiHotelIds, List<PoiHotelPrice> priceInfoList) {
        int sitesSize = resultSites.size();
        for (int i = 0; i < sitesSize; i++) {
            Site site = resultSites.get(i);
            List<HotelSourceId> hotelSourceIds = site.getSourceIds();
            for (HotelSourceId hotelSourceId : hotelSourceIds) {
                String code = hotelSourceId.getCode();
                if (poiHotelIds.contains(code)) {
                    PoiHotelPrice poiHotelPrice = priceInfoList.get(poiHotelIds.indexOf(code));
                    site.setPoiHotelPrice(poiHotelPrice);
                    break;
                }
            }
        }
        return resultSites;
    }

    /**
     * 设置地址或范围搜索新数据
     */
    public void setSearchResultData() {
        // 添加UI展示数据
        Optional.ofNullable(getResults().getValue())
                .ifPresent(response -> {
                    if (response instanceof ResultSearchResponse) {
                        ((ResultSearchResponse) response).setResultData(getResultList(getReturnCode()));
                    }
                });
    }

    /**
     * Builds the list in a fixed order: sites, add-new-place entry, correction entry at the top,
     * footer, then engine entries. Both insertions use indexes computed before the footer is
     * appended, so this order must stay.
     */
    private ArrayList<BaseData> getResultList(String returnCode) {
        ArrayList<BaseData> displayList = new ArrayList<>();

        // With no sites, only engine entries can appear. They are left out only when offline data
        // exists, offline mode is on and the network is down, all three together.
        if (mCurrentResult.isEmpty()) {
            // 无搜索数据时只展示更多项
            if (!OfflineDataManager.getInstance().hasOfflineData()
                    || !OfflineDataManager.getInstance().isOfflineEnabled()
                    || SystemUtil.isNetworkConnected()) {
                addViewMoreItem(displayList, true);
            }
            return displayList;
        }

        // 添加承载项，用于展示数据
        addSiteItem(displayList);

        addNewPlaceItem(displayList);

        addCorrectionOrVerifyItem(displayList);

        // When paging ends, the entry just before the footer, or the last entry when there is no
        // footer, loses its icon.
        if (!addLoadMoreItem(displayList, returnCode)) {
            // The footer is the only item that may follow the last site here, so stepping back one
            // index reaches the site. If the entry found is not a SiteItem, nothing changes.
            int lastIndex = displayList.size() - 1;
            if (displayList.get(lastIndex) instanceof LoadMoreItem) {
                lastIndex--;
            }
            BaseData lastSite = displayList.get(lastIndex);
            if (lastSite instanceof SiteItem) {
                ((SiteItem) lastSite).setShowIcon(false);
            }
        }

        // 非离线数据更多项
        if (!OfflineDataManager.getInstance().hasOfflineData()
                || !OfflineDataManager.getInstance().isOfflineEnabled()
                || SystemUtil.isNetworkConnected()) {
            addViewMoreItem(displayList, false);
        }
        return displayList;
    }

    /**
     * Created lazily and shared by the text path, the error and no-result posts, and the text
     * price update.
     */
    public MutableLiveData<TextSearchResponse> getResults() {
        if (mSearchResult == null) {
            mSearchResult = new MutableLiveData<>();
        }
        return mSearchResult;
    }

    /**
     * Receives every bounding search response and the bounding price update. Interception and
     * missing-bounds errors are still posted to getResults().
     */
    public MutableLiveData<ResultBoundingSearchResponse> getBoundingSearchResults() {
        if (mBoundingSearchResults == null) {
            mBoundingSearchResults = new MutableLiveData<>();
        }
        return mBoundingSearchResults;
    }

    public MutableLiveData<PoiHotelPriceResponse> getHotelResults() {
        if (mSearchHotelResult == null) {
            mSearchHotelResult = new MutableLiveData<>();
        }
        return mSearchHotelResult;
    }

    public List<Site> getCurrentResult() {
        return mCurrentResult;
    }

    public void setCurrentResult(List<Site> currentResult) {
        mCurrentResult = currentResult;
    }

    public List<SearchCommonConfig> getSearchViewMores() {
        return mSearchViewMores;
    }

    /**
     * 获取经纬度信息.
     */
    public Optional<String> getSiteCoordinate() {
        // Rounds to two decimals in English locale. For example, lng 116.397 and lat 39.908 give
        // "long:116.40;lat:39.91".
        if (mSiteCoordinate != null) {
            String coordinate = String.format((Locale.ENGLISH), "long:%.2f;", mSiteCoordinate.getLng())
                    + String.format((Locale.ENGLISH), "lat:%.2f", mSiteCoordinate.getLat());
            return Optional.of(coordinate);
        }
        return Optional.empty();
    }

    public MutableLiveData<Boolean> getIsCheckWordSuccess() {
        return isCheckWordSuccess;
    }

    public boolean isBoundingSearch() {
        return isBoundingSearch;
    }

    public boolean isLinkBoundingSearch() {
        return isLinkBoundingSearch;
    }

    /**
     * 地址搜索方法
     */
    public void search() {
        // Sends one page of the text search with the current coordinate, query, page index and
        // guide text id. It does not clear mCurrentResult; page 1 starts empty only because
        // setParamsAndSearch clears it.
        LogM.logWarning(TAG, "search start");

        // With an empty query nothing is sent and nothing is posted.
        if (TextUtils.isEmpty(mCurrentQuery)) {
            return;
        }

        // An invalid coordinate or a missing API key posts an error response and stops here.
        if (onInterceptRequest()) {
            return;
        }

        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        disposePrice();

        // The weak-network timer is keyed by the result fragment's class name. Both callbacks
        // cancel it.
        WeakNetworkRepository.INSTANCE.startTimer(SearchResultFragment.class.getCanonicalName());

        SiteRepository.getInstance().searchByText(
                mSiteCoordinate,
                mCurrentQuery,
                mPageIndex,
                mGuideTextId,
                new DefaultObserver<TextSearchResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        searchDisposable = disposable;
                    }

                    @Override
                    public void onSuccess(TextSearchResponse response) {
                        LogM.logWarning(TAG, "search onSuccess");
                        WeakNetworkRepository.INSTANCE.cancelTimer();

                        // Sites on the shielded list are removed. A page left empty is handled
                        // exactly like a null response.
                        if (response != null) {
                            List<Site> sites = response.getSites();
                            sites = POIShieldedListUtil.getInstance().filterShieldedSites(sites);
                            if (ValidateUtil.isEmptyCollection(sites)) {
                                response = null;
                            } else {
                                response.setSites(sites);
                            }
                        }

                        //首次结果为空时以用户位置重新搜索一遍
                        if (response == null && !isMyLocation && AGCSwitchUtil.isSearchByZoomCountryEnabled() && !MapHelper.getInstance().isCenterLocked()) {
                            LatLng queryLatLng = MapHelper.getInstance().getUserLocation();
                            mSiteCoordinate = new Coordinate(queryLatLng.latitude, queryLatLng.longitude);
                            isMyLocation = true;
                            search();
                            return;
                        }

                        if (response == null) {
                            LogM.logDebug(TAG, "onSearchResult results is null");

                            // No results: posts the no-result code 010004 with the sites collected
                            // so far. The footer then shows the end state.
                            ResultSearchResponse rsr = new ResultSearchResponse();
                            rsr.setReturnCode("010004");
                            rsr.setPoiTag("");
                            rsr.setSites(mCurrentResult);
                            rsr.setTotalCount(mSiteTotalCount);
                            rsr.setQueryContent(mCurrentQuery);
                            setReturnCode("010004");
                            getResults().postValue(rsr);
                            return;
                        }

                        // Code, return code, total, correction and tag are stored before the
                        // display list is built, because getResultList and the fail handler read
                        // them.
                        setCode(response.getCode());
                        setReturnCode(response.getReturnCode());

                        mSiteTotalCount = response.getTotalCount();
                        resultErrorCorrection = response.getCorrectedQuery();
                        poiTag = response.getPoiTag();
                        if (!TextUtils.isEmpty(operationsType)) {
                            operationsType = "";
                        }

                        LogM.logDebug(TAG, "onSearchResult setValue");
                        if (response.getSites() != null) {
                            LogM.logDebug(TAG, "onSearchResult setValue");

                            // The server asked that details be closed. Each site of this page is
                            // flagged and a report is sent.
                            if (response.isCloseDetail()) {
                                SearchResultReportUtil.report2GisSearchResult("ts");
                                if (response.getSites() != null) {
                                    for (Site site : response.getSites()) {
                                        site.setCloseDetail(true);
                                    }
                                }
                            }
                            // For hotels with behavior tracking on, the page is re-sorted by the
                            // stored sort attributes, and appending and posting happen in the
                            // database callback. The early return makes sure the page is not
                            // appended a second time below.
                            if (BehaviorTrackManager.getInstance().isBehaviorTrackEnabled() && isHotelPage(poiTag)) {
                                TextSearchResponse finalResults = response;
                                RecommondationRepository.getInstance().loadSortData(new RecommondationRepository.DBCallback() {
                                    @Override
                                    public void getSortData(List<HotelSort> hotelSortAttrs) {
                                        List<Site> favoriteSites = DataSortManager.getInstance().initAdapters()
                                            .sortHotels(finalResults.getSites(), hotelSortAttrs);
                                        finalResults.setSites(favoriteSites);
                                        mCurrentResult.addAll(finalResults.getSites());
                                        // verify is recomputed on every page from the page's first site
                                        // and compared with the covid string resource.
                                        verify = isCovidVerify(finalResults.getSites());

                                        // 添加UI展示数据
                                        ResultSearchResponse rsr = new ResultSearchResponse();
                                        rsr.setPoiTag(poiTag);
                                        rsr.setSites(mCurrentResult);
                                        rsr.setQueryContent(mCurrentQuery);
                                        rsr.setTotalCount(finalResults.getTotalCount());
                                        // Cached prices are applied before posting, so the first
                                        // post already shows them. The price request then covers
                                        // only the remaining sites.
                                        getHotelCachePrice(rsr);
                                        getResults().postValue(rsr);
                                        // 获取酒店价格
                                        getPoiListPrice(rsr, null, favoriteSites);
                                    }
                                });
                                MapBIReport.getInstance().setPageSource("1");
                                return;
                            }
                            // The unsorted path appends the page and recomputes verify from this
                            // page's first site.
                            mCurrentResult.addAll(response.getSites());
                            verify = isCovidVerify(response.getSites());
                        }

                        // 添加UI展示数据
                        ResultSearchResponse rsr = new ResultSearchResponse();
                        rsr.setPoiTag(poiTag);
                        rsr.setSites(mCurrentResult);
                        rsr.setQueryContent(mCurrentQuery);
                        rsr.setTotalCount(response.getTotalCount());

                        //酒店缓存价格处理
                        getHotelCachePrice(rsr);
                        getResults().postValue(rsr);

                        MapBIReport.getInstance().setPageSource("1");

                        // 获取酒店价格
                        if (isHotelPage(poiTag)) {
                            // The price request starts only for hotel tags. It may later replace
                            // mCurrentResult and post the response again.
                            getPoiListPrice(rsr, null, rsr.getSites());
                        }

                        // 埋点
                        MapBIDataHelper.getInstance().updateResponseIds(response);
                    }

                    @Override
                    public void onFail(int code, @NonNull ResponseData responseData, String errCodeStr) {
                        LogM.logWarning(TAG, "onSearchResult onFail, code is :" + code + "return code is :"
                                + responseData.getReturnCode());
                        WeakNetworkRepository.INSTANCE.cancelTimer();

                        // When every announced site is already loaded, the failure is turned into
                        // the no-result code, so the footer shows the end state and no retry. The
                        // code is also written into responseData, which is then reported.
                        setCode(responseData.getCode());

                        ResultSearchResponse rsr = new ResultSearchResponse();

                        if (mSiteTotalCount == mCurrentResult.size()) {
                            rsr.setReturnCode("010004");
                            responseData.setReturnCode("010004");
                            setReturnCode("010004");
                        } else {
                            rsr.setReturnCode(responseData.getReturnCode());
                            setReturnCode(responseData.getReturnCode());
                        }
                        rsr.setPoiTag(poiTag);
                        rsr.setSites(mCurrentResult);
                        rsr.setQueryContent(mCurrentQuery);
                        rsr.setTotalCount(mSiteTotalCount);
                        getResults().postValue(rsr);

                        // 埋点
                        MapBIDataHelper.getInstance().updateResponseIds(responseData);
                    }
                });
    }

    /**
     * 范围内搜索接口
     */
    public void boundingSearch(double percent) {
        // Searches the map area for the current query. Callers pass visibleAreaPercent for the
        // first page and 1 from loadMore, which searches the whole captured area.
        LogM.logWarning(TAG, "search start");

        if (onInterceptRequest()) {
            return;
        }

        // When no bounds have been captured there is nothing to search, so the no-result response
        // is posted to getResults().
        if (mCameraBounds == null) {
            LogM.logWarning(TAG, "mCameraBounds == null.");
            postNoResultMessage();
            return;
        }

        if (autoSearchDisposable != null && !autoSearchDisposable.isDisposed()) {
            autoSearchDisposable.dispose();
        }

        disposePrice();

        // The area keeps its north edge and moves its south edge toward it by the percentage. The
        // center uses the mid latitude of that area and the longitude of mSiteCoordinate.
        CoordinateBounds percentBounds = getPercentBounds(mCameraBounds, percent);
        Coordinate boundCenter = getBoundCenterCoordinate(percentBounds, mSiteCoordinate);
        if (AppLinkHelper.getInstance().isBoundingSearch()) {
            // For link bounds, the whole link area is searched around its true center, and the
            // camera is moved to that center with the current zoom.
            if (hasBoundingSearchCB) {
                percentBounds = mCameraBounds;
                Coordinate linkBoundCenter = getLinkBoundCenterCoordinate(percentBounds);
                if (linkBoundCenter != null) {
                    moveCameraToCoordinate(linkBoundCenter);
                    boundCenter = linkBoundCenter;
                }
            }

            // The link state is cleared here, so later searches are not treated as link searches.
            // isLinkBoundingSearch remembers the origin until resetLinkBoundingSearch.
            AppLinkHelper.getInstance().resetLinkState();
            isLinkBoundingSearch = true;
            LogM.logDebug(TAG, "link bounding search by boundCenter");
        }

        SiteRepository.getInstance().searchInBounds(
                boundCenter,
                percentBounds,
                mCurrentQuery,
                mPageIndex,
                new DefaultObserver<BoundingSearchResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        autoSearchDisposable = disposable;
                    }

                    @Override
                    public void onSuccess(BoundingSearchResponse response) {
                        LogM.logWarning(TAG, "search onSuccess");
                        if (response != null) {
                            List<Site> sites = response.getSites();
                            sites = POIShieldedListUtil.getInstance().filterShieldedSites(sites);
                            if (ValidateUtil.isEmptyCollection(sites)) {
                                response = null;
                            } else {
                                response.setSites(sites);
                            }
                        }

                        // Unlike the text path, there is no retry at the user's location. The
                        // no-result response is posted without a display list.
                        if (response == null) {
                            LogM.logDebug(TAG, "onSearchResult results is null");

                            ResultBoundingSearchResponse rsr = new ResultBoundingSearchResponse();
                            rsr.setReturnCode("010004");
                            rsr.setPoiTag("");
                            rsr.setSites(mCurrentResult);
                            rsr.setTotalCount(mSiteTotalCount);
                            rsr.setQueryContent(mCurrentQuery);
                            setReturnCode("010004");
                            getBoundingSearchResults().postValue(rsr);
                            return;
                        }

                        setCode(response.getCode());
                        setReturnCode(response.getReturnCode());

                        mSiteTotalCount = response.getTotalCount();
                        poiTag = response.getPoiTag();
                        if (!TextUtils.isEmpty(operationsType)) {
                            operationsType = "";
                        }

                        LogM.logDebug(TAG, "onSearchResult setValue");

                        if (response.getSites() != null) {
                            LogM.logDebug(TAG, "onSearchResult setValue");
                            if (BehaviorTrackManager.getInstance().isBehaviorTrackEnabled() && isHotelPage(poiTag)) {
                                BoundingSearchResponse finalResults = response;
                                RecommondationRepository.getInstance().loadSortData(new RecommondationRepository.DBCallback() {
                                    @Override
                                    public void getSortData(List<HotelSort> hotelSortAttrs) {
                                        List<Site> favoriteSites = DataSortManager.getInstance().initAdapters()
                                            .sortHotels(finalResults.getSites(), hotelSortAttrs);
                                        finalResults.setSites(favoriteSites);
                                        // Page 1 replaces earlier sites, so a repeated bounding
                                        // search does not pile onto the results of an earlier
                                        // area.
                                        if (mPageIndex == 1) {
                                            mCurrentResult.clear();
                                        }
                                        mCurrentResult.addAll(finalResults.getSites());
                                        verify = isCovidVerify(finalResults.getSites());
                                        // 添加UI展示数据
                                        ResultBoundingSearchResponse rsr = new ResultBoundingSearchResponse();

                                        rsr.setPoiTag(poiTag);
                                        rsr.setSites(mCurrentResult);
                                        rsr.setQueryContent(mCurrentQuery);
                                        rsr.setTotalCount(finalResults.getTotalCount());
                                        // The display list is built right here from this
                                        // response's code, unlike the text path, which relies on
                                        // setSearchResultData.
                                        rsr.setResultData(getResultList(finalResults.getReturnCode()));

                                        getBoundingSearchResults().postValue(rsr);

                                        getPoiListPrice(null, rsr, favoriteSites);
                                    }
                                });
                                return;
                            }
                            if (mPageIndex == 1) {
                                mCurrentResult.clear();
                            }
                            mCurrentResult.addAll(response.getSites());
                            verify = isCovidVerify(response.getSites());
                        }

                        // 添加UI展示数据
                        ResultBoundingSearchResponse rsr = new ResultBoundingSearchResponse();

                        rsr.setPoiTag(poiTag);
                        rsr.setSites(mCurrentResult);
                        rsr.setQueryContent(mCurrentQuery);
                        rsr.setTotalCount(response.getTotalCount());
                        rsr.setResultData(getResultList(response.getReturnCode()));

                        getBoundingSearchResults().postValue(rsr);

                        // 埋点
                        MapBIReport.getInstance().setPageSource("1");
                        if (isHotelPage(poiTag)) {
                            getPoiListPrice(null, rsr, rsr.getSites());
                        }
                        MapBIDataHelper.getInstance().updateResponseIds(response);
                        SearchResultReportUtil.reportBoundingSearchRequested(mCurrentQuery);
                        // Reports the captured camera bounds, not the shrunk area actually
                        // searched.
                        SearchResultReportUtil.reportBoundingSearchArea(mCameraBounds.getNortheast(), mCameraBounds.getSouthwest());
                    }

                    @Override
                    public void onFail(int code, @NonNull ResponseData responseData, String errCodeStr) {
                        LogM.logWarning(TAG, "onSearchResult onFail, code is :" + code + "return code is :"
                                + responseData.getReturnCode());

                        setCode(responseData.getCode());
                        ResultBoundingSearchResponse rsr = new ResultBoundingSearchResponse();

                        // Same rule as the text fail handler: when everything announced is loaded,
                        // the failure becomes 010004. The display list is then built from that
                        // code, so its footer gets state 1 when the network is up.
                        if (mSiteTotalCount == mCurrentResult.size()) {
                            rsr.setReturnCode("010004");
                            responseData.setReturnCode("010004");
                            setReturnCode("010004");
                        } else {
                            rsr.setReturnCode(responseData.getReturnCode());
                            setReturnCode(responseData.getReturnCode());
                        }
                        rsr.setPoiTag(poiTag);
                        rsr.setSites(mCurrentResult);
                        rsr.setQueryContent(mCurrentQuery);
                        rsr.setTotalCount(mSiteTotalCount);
                        rsr.setResultData(getResultList(responseData.getReturnCode()));
                        getBoundingSearchResults().postValue(rsr);

                        // 埋点
                        MapBIDataHelper.getInstance().updateResponseIds(responseData);
                        SearchResultReportUtil.reportBoundingSearchRequested(mCurrentQuery);
                        SearchResultReportUtil.reportBoundingSearchArea(mCameraBounds.getNortheast(), mCameraBounds.getSouthwest());
                    }
                });
    }

    /**
     * 搜索关键字预处理, 检查是否搜索或搜索内
     */
    public void setParamsAndSearch(ActivityViewModel activityViewModel, SearchResultViewModel mResViewMode, String queryContent, String textId, boolean bounding) {
        // Resets all per-query state before any request, so results, totals, correction and tag
        // from the previous query cannot leak into this one.
        mCurrentQuery = queryContent == null ? "" : queryContent.trim();
        this.isBoundingSearch = bounding;
        resultErrorCorrection = "";
        verify = false;
        // The map center is the default coordinate. The link paths below, or the background task,
        // may replace it.
        mSiteCoordinate = MapHelper.getInstance().getCenterCoordinate();
        mSiteTotalCount = -1;
        mPageIndex = ONE_PAGE_SIZE;
        mCurrentResult.clear();
        mGuideTextId = textId;
        poiTag = "";

        // 获取当前可视区域范围
        Optional<CoordinateBounds> boundsOpt = getCoordinateBounds();
        // Stores the current visible area only when the map returns bounds. Otherwise the previous
        // value stays.
        boundsOpt.ifPresent(coordinateBounds -> mCameraBounds = coordinateBounds);
        // Nearby link: a valid link coordinate replaces the center. The method then returns
        // without starting any search.
        if (AppLinkHelper.getInstance().isNearBySearch()) {
            LinkBaseOptions options = AppLinkHelper.getInstance().getLinkOptions();
            if (options instanceof LinkMapAppOptions) {
                Coordinate coordinate = ((LinkMapAppOptions) options).getSearchCoordinate();
                if (SiteFormatUtil.isCoordinateValid(coordinate)) {
                    mSiteCoordinate = coordinate;
                }
            }

            return;
        }

        if (AppLinkHelper.getInstance().isBoundingSearch()) {
            isBoundingSearch = true;
            // Valid link bounds replace the visible area. They are consumed by posting null, so
            // they apply only once.
            if (activityViewModel != null && activityViewModel.linkCoordinateBounds != null) {
                CoordinateBounds bounds = activityViewModel.linkCoordinateBounds.getValue();
                if (bounds != null) {
                    Coordinate southwest = bounds.getSouthwest();
                    Coordinate northeast = bounds.getNortheast();
                    if (SiteFormatUtil.isCoordinateValid(southwest) && SiteFormatUtil.isCoordinateValid(northeast)) {
                        mCameraBounds = bounds;
                        hasBoundingSearchCB = true;
                        activityViewModel.linkCoordinateBounds.postValue(null);
                    }
                }
            }

            LogM.logDebug(TAG, "link bounding search");
            bounding = true;
        }

        // 按场景搜索
        String text = scene.getValue();
        // The scene path applies only when an activity model and scene text exist and this is not
        // a bounding search. mResViewMode must be non-null for the bounding path.
        if (activityViewModel != null && !TextUtils.isEmpty(text) && !bounding) {
            searchByScene(activityViewModel, mResViewMode, text);
        } else if (bounding) {
            boundingSearch(mResViewMode.visibleAreaPercent);
        } else {
            // The coordinate choice may call reverse geocoding, so it runs on the thread pool, and
            // search() is started from there.
            ThreadPoolManager.getInstance().execute(() -> {
                // With the zoom-country switch on, the reverse-geocoded query point is used.
                // isMyLocation records whether that point is already the user's location, which
                // turns off the empty-result retry.
                if (AGCSwitchUtil.isSearchByZoomCountryEnabled()) {
                    LatLng queryLatlng = ReverseGeoUtil.getQueryLatLng();
                    mSiteCoordinate = new Coordinate(queryLatlng.latitude, queryLatlng.longitude);
                    isMyLocation = ReverseGeoUtil.isUseQueryLatLng();
                } else {
                    mSiteCoordinate = MapHelper.getInstance().getCenterCoordinate();
                    isMyLocation = false;
                }
                // Link快捷搜索
                if (activityViewModel != null && activityViewModel.searchLinkCoordinate != null) {
                    Coordinate coordinate = activityViewModel.searchLinkCoordinate.getValue();
                    if (SiteFormatUtil.isCoordinateValid(coordinate)) {
                        mSiteCoordinate = coordinate;
                        moveCameraToCoordinate(coordinate);
                    }
                    activityViewModel.searchLinkCoordinate.postValue(null);
                    AppLinkHelper.getInstance().resetLinkState();
                }

                search();
                if (activityViewModel != null) {
                    operationsType = activityViewModel.type.getValue();
                }
            });
        }
    }

    /**
     * 检查搜索词
     */
    public void checkSearchWord(String mCurrentQuery) {
        CoordinateInfo coordinateInfo;
        Coordinate searchViewCoordinate = MapHelper.getInstance().getCenterCoordinate();
        if (searchViewCoordinate != null) {
            // The center is rounded to two decimals by formatting and parsing back. For example,
            // 116.3975 becomes 116.4. A missing center, or a value that fails to parse, is sent as
            // (0.0, 0.0).
            String lngS = String.format((Locale.ENGLISH), "%.2f", searchViewCoordinate.getLng());
            String latS = String.format((Locale.ENGLISH), "%.2f", searchViewCoordinate.getLat());
            try {
                double m_lng = Double.parseDouble(lngS);
                double m_lat = Double.parseDouble(latS);
                coordinateInfo = new CoordinateInfo(m_lng, m_lat);
            } catch (NumberFormatException e) {
                LogM.logError(TAG, "Conversion failed, latitude and longitude are incorrect.");
                coordinateInfo = new CoordinateInfo(0.0, 0.0);
            }
        } else {
            coordinateInfo = new CoordinateInfo(0.0, 0.0);
        }
        SiteRequestUtil.checkSearchWord(coordinateInfo, mCurrentQuery, new DefaultObserver<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                // A null reply or return code "0" stores false; any other reply stores true. A
                // failure also stores false. canShowViewMore reads this value.
                if (data == null || "0".equals(data.getReturnCode())) {
                    isCheckWordSuccess.setValue(false);
                    LogM.logWarning(TAG, "checkSearchWord false");
                } else {
                    isCheckWordSuccess.setValue(true);
                    LogM.logWarning(TAG, "checkSearchWord success");
                }
            }

            @Override
            public void onFail(int code, @NonNull ResponseData model, String errCodeStr) {
                LogM.logWarning(TAG, "checkSearchWord---onFail:");
                isCheckWordSuccess.setValue(false);
            }
        });
    }

    /**
     * 加载更多处理方法
     */
    public void loadMore() {
        // Next page = loaded sites / page size + 1, using integer division. For example, with a
        // page size of 20, 40 sites give page 3 and 45 sites also give page 3.
        mPageIndex = mCurrentResult.size() / NEED_INSERT_NEW_PLACE + 1;
        // 范围内搜索更多
        if (isBoundingSearch) {
            boundingSearch(1);
        } else {
            // 地址搜索更多
            search();
        }
    }

    public void loadViewMoreList(SearchConfigViewModel configViewModel) {
        // mSearchViewMores becomes the configuration's own list, so the sort here and later adds
        // in loadPetalList change that list itself.
        Optional.ofNullable(configViewModel.searchConfigRequester.getConfigResponse().getValue())
                .flatMap(item -> Optional.ofNullable(item.getSearchListConfig()))
                .ifPresent(value -> {
                    mSearchViewMores = value;
                    value.sort(new DynamicViewMoreAdapter.PrioritySorter());
                });
    }

    public void loadPetalList(SearchConfigViewModel configViewModel) {
        // Adds the third-party engine only if no configured engine has the same name, then sorts
        // by priority again. If there is no third-party data, nothing changes.
        Optional.ofNullable(configViewModel.searchConfigRequester.getThirdPartData().getValue())
                .ifPresent(value -> {
                    SearchCommonConfig config = new SearchCommonConfig();
                    config.setEngineUrl(value.getEngineUrl());
                    config.setEngineName(value.getEngineName());
                    config.setIconUrl(value.getIconUrl());

                    if (!mSearchViewMores.stream().anyMatch(item -> item.getEngineName().equals(value.getEngineName()))) {
                        mSearchViewMores.add(config);
                        mSearchViewMores.sort(new DynamicViewMoreAdapter.PrioritySorter());
                    }
                });
    }

    /**
     * Resolves scene text into a guide query and then runs the normal text search. A global RxJava
     * error handler is installed first and removed by both consumers.
     */
    private void searchByScene(ActivityViewModel activityViewModel, SearchResultViewModel mResViewModel, String text) {
        RxJavaPlugins.setErrorHandler(new DefaultSearchHandler());
        if (null != dispose) {
            dispose.dispose();
        }

        if (onInterceptRequest()) {
            return;
        }
        operationsType = activityViewModel.type.getValue();
        dispose = activityViewModel.mTextGuideRequest.requestGuideTextOb(text).map(new Function<TextGuideResponse, Boolean>() {
            @Override
            public Boolean apply(@NonNull TextGuideResponse response) throws Exception {
                // Success requires HTTP-style code 200 and return code "0". The guide content
                // becomes the query, the search view fields are updated and the scene is cleared
                // before search() runs.
                if (response.getCode() == 200 && "0".equalsIgnoreCase(response.getReturnCode())) {
                    LogM.logWarning(TAG, "searchByScene success ");
                    mCurrentQuery = response.getTextGuideContent();
                    scene.postValue(null);
                    mResViewModel.searchViewQuerySubmit.postValue(false);
                    mResViewModel.searchViewQueryText.postValue(mCurrentQuery);
                    mResViewModel.searchText.postValue(mCurrentQuery);
                    mGuideTextId = response.getTextGuideId();
                    search();
                    return true;
                } else {
                    LogM.logWarning(TAG, "searchByScene error");
                    // On failure, 010004 posts the no-result response and any other code posts a
                    // network error. The thrown exception then reaches the error consumer.
                    if ("010004".equalsIgnoreCase(response.getReturnCode())) {
                        postNoResultMessage();
                    } else {
                        postNetworkErrorMessage();
                    }
                    throw new TextGuideSceneException("text guide fail");
                }
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                RxJavaPlugins.setErrorHandler(null);
                dispose.dispose();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Reached for request errors and for the thrown TextGuideSceneException. It posts
                // the network-error response, restores the default handler and disposes the
                // subscription.
                RxJavaPlugins.setErrorHandler(null);
                postNetworkErrorMessage();
                dispose.dispose();
            }
        });
    }

    /**
     * Returns true after posting an error response: 010004 for an invalid coordinate, 010012 for a
     * missing API key. Callers stop when it returns true.
     */
    private boolean onInterceptRequest() {
        if (!SiteFormatUtil.isCoordinateValid(mSiteCoordinate)) {
            LogM.logError(TAG, "search failed, coordinate inValid");
            postNoResultMessage();
            return true;
        }
        String mapApiKey = MapApiKeyClient.getMapApiKey();
        if (TextUtils.isEmpty(mapApiKey)) {
            LogM.logError(TAG, "search failed, no apikey");
            postNetworkErrorMessage();
            return true;
        }
        return false;
    }

    private void disposePrice() {
        if ((priceDisposable != null && !priceDisposable.isDisposed())) {
            priceDisposable.dispose();
        }
    }

    /**
     * 设置字符纠错被纠正的值
     */
    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    /**
     * Posts return code 010012 with the sites collected so far to the text LiveData, and stores
     * the same code in BaseRequester.
     */
    private void postNetworkErrorMessage() {
        ResultSearchResponse rsr = new ResultSearchResponse();
        setReturnCode("010012");
        rsr.setReturnCode("010012");
        rsr.setSites(mCurrentResult);
        rsr.setTotalCount(mSiteTotalCount);
        getResults().postValue(rsr);
    }

    /**
     * Posts the no-result code 010004 to the text LiveData, even when called from boundingSearch.
     */
    private void postNoResultMessage() {
        ResultSearchResponse rsr = new ResultSearchResponse();
        setReturnCode("010004");
        rsr.setReturnCode("010004");
        rsr.setSites(mCurrentResult);
        rsr.setTotalCount(mSiteTotalCount);
        getResults().postValue(rsr);
    }

    public void resetBoundingSearch() {
        isBoundingSearch = false;
    }

    public void resetLinkBoundingSearch() {
        isLinkBoundingSearch = false;
    }

    /**
     * Case-insensitive match on "HOTEL"; blank or null tags are not hotel.
     */
    private boolean isHotelPage(String poiTag) {
        if (ValidateUtil.isBlank(poiTag)) {
            return false;
        }
        return "HOTEL".equalsIgnoreCase(poiTag);
    }

    private Optional<CoordinateBounds> getCoordinateBounds() {
        LatLngBounds bound = MapHelper.getInstance().getVisibleBounds();
        if (bound == null) {
            return Optional.empty();
        }
        // CoordinateBounds takes the northeast corner first, matching how the bounds are read back
        // later.
        Coordinate neCoordinate = new Coordinate(bound.northeast.latitude, bound.northeast.longitude);
        Coordinate swCoordinate = new Coordinate(bound.southwest.latitude, bound.southwest.longitude);
        return Optional.of(new CoordinateBounds(neCoordinate, swCoordinate));
    }

    /**
     * Moves only the south edge: newSouth = north + (south − north) × percent, using BigDecimal to
     * avoid double rounding. For example, north 40, south 30 and percent 0.6 give south 34.
     * Percent 1 keeps the original bounds. Longitudes and the northeast corner are unchanged.
     */
    public static CoordinateBounds getPercentBounds(CoordinateBounds bounds, double percent) {
        Coordinate northeast = bounds.getNortheast();
        Coordinate southwest = bounds.getSouthwest();

        BigDecimal northLat = BigDecimal.valueOf(northeast.getLat());
        BigDecimal southLat = BigDecimal.valueOf(southwest.getLat());
        BigDecimal factor = BigDecimal.valueOf(percent);

        BigDecimal newSouthLat = northLat.add(southLat.subtract(northLat).multiply(factor));

        Coordinate newSouthwest = new Coordinate(newSouthLat.doubleValue(), southwest.getLng());
        return new CoordinateBounds(northeast, newSouthwest);
    }

    /**
     * The latitude is the midpoint of the bounds and the longitude comes from the given
     * coordinate. For example, bounds 40/34 give latitude 37.
     */
    public static Coordinate getBoundCenterCoordinate(CoordinateBounds bounds, Coordinate coordinate) {
        BigDecimal scale = BigDecimal.valueOf(0.5);
        BigDecimal north = BigDecimal.valueOf(bounds.getNortheast().getLat());
        BigDecimal south = BigDecimal.valueOf(bounds.getSouthwest().getLat());
        double centerLat = north.add(south).multiply(scale).doubleValue();
        return new Coordinate(centerLat, coordinate.getLng());
    }

    /**
     * Whether a result page starts with a covid site: the page's own first site has a POI whose
     * brand equals the covid string resource.
     */
    static boolean isCovidVerify(List<Site> page) {
        if (ValidateUtil.isEmptyCollection(page)) {
            return false;
        }
        // Only the page's first site is checked. A null site or POI gives false.
        Site first = page.get(0);
        return first != null && first.getPoi() != null
            && CommonUtil.getString2(R.string.covid).equals(first.getPoi().getBrand());
    }

    /**
     * Unlike getBoundCenterCoordinate, both latitude and longitude are averaged. For example,
     * corners (40, 120) and (30, 110) give (35, 115). Null bounds give null.
     */
    private static Coordinate getLinkBoundCenterCoordinate(CoordinateBounds bounds) {
        if (bounds == null) {
            return null;
        }

        BigDecimal scale = BigDecimal.valueOf(0.5);
        BigDecimal north = BigDecimal.valueOf(bounds.getNortheast().getLat());
        BigDecimal south = BigDecimal.valueOf(bounds.getSouthwest().getLat());
        double centerLat = north.add(south).multiply(scale).doubleValue();

        BigDecimal northEastLng = BigDecimal.valueOf(bounds.getNortheast().getLng());
        BigDecimal southWestLng = BigDecimal.valueOf(bounds.getSouthwest().getLng());
        double centerLng = northEastLng.add(southWestLng).multiply(scale).doubleValue();
        return new Coordinate(centerLat, centerLng);
    }

    private void moveCameraToCoordinate(Coordinate coordinate) {
        if (coordinate == null) {
            return;
        }
        // Recenters the map at the current zoom level, without animation.
        float zoom = MapHelper.getInstance().getZoom();
        LatLng latLng = new LatLng(coordinate.getLat(), coordinate.getLng());
        MapHelper.getInstance().moveCamera(
            CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, zoom)));
    }

    /**
     * Installed as the global RxJava error handler during a scene lookup. It logs the error and
     * uninstalls itself, so it handles at most one undelivered error.
     */
    public static class DefaultSearchHandler implements Consumer<Throwable> {
        private DefaultSearchHandler() {
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            LogM.logWarning(TAG, "search result error " + throwable.getMessage());
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /**
     * Thrown inside the scene lookup's map step so that a failed guide response goes to the
     * subscriber's error consumer.
     */
    public static class TextGuideSceneException extends RuntimeException {

        public TextGuideSceneException(String message) {
            super(message);
        }
    }
}
