/*
 * Backs the search-result screens: it fetches results for the current query through a provider
 * picked by searchScene and splits them into three live lists, one mixed, one of public services
 * and one of direct services. refreshMixResultData clears the lists and offsets, checks the query
 * and the network, and then fills the lists on the main thread. onLoadMore prepends the existing
 * list to each fetched page and moves that category's offset in fromMap forward. Title clicks post
 * a single-category fragment through SearchResultLivData, while item clicks emit a
 * SearchResultItemClick on clickData. Follow-button clicks drive a per-pubId PubStateMachine that
 * PubStateManager holds.
 */
package com.huawei.lives.viewmodel.search;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.lifeservice.basefunction.controller.expose.layout.BaseExposureLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchMixCategoryItemLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchSingleCategoryItemLayout;
import com.huawei.lifeservice.basefunction.controller.report.ReportMiddlePlatformEntityFactory;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.distribute.Marketing;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.model.DirectSearchItem;
import com.huawei.lives.model.SearchResultConfig;
import com.huawei.lives.model.SearchResultItemClick;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.provider.SearchResultProvider;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.publicservice.machine.Event;
import com.huawei.lives.publicservice.machine.FollowInterceptor;
import com.huawei.lives.publicservice.machine.PubState;
import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.ui.SearchResultActivity;
import com.huawei.lives.ui.award.AttentionAwardsInterceptor;
import com.huawei.lives.ui.fragment.search.SearchMixCategoryFragment;
import com.huawei.lives.ui.fragment.search.SearchSingleCategoryFragment;
import com.huawei.lives.ui.model.search.SearchBarData;
import com.huawei.lives.utils.AttentionPrizeUtils;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.SpanUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.widget.databinding.binder.CompositeItemBinder;
import com.huawei.lives.widget.databinding.binder.ConditionalDataBinder;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.handler.ClickHandler;
import com.huawei.lives.widget.databinding.handler.DiffContentsHandler;
import com.huawei.lives.widget.databinding.handler.DiffItemsHandler;
import com.huawei.lives.widget.databinding.handler.ExposureHandler;
import com.huawei.lives.widget.databinding.recyclerview.BindingRecyclerViewAdapter;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SearchResultViewModel extends SearchMainViewModel {
    private static final String TAG = "SearchResultViewModel";

    /**
     * Picks the SearchResultProvider in refreshMixResultData and is compared with
     * "type_comprehensive_search" in isComprehensiveSearchType.
     */
    private final String searchScene;

    /**
     * When this equals "2", refreshMixResultData removes the public-service title and item rows
     * (positions 0 and 2) from the mixed list.
     */
    private final String accessType;

    /**
     * Sent with the search request, passed to the single-category fragment and added to click and
     * exposure reports. It stays null until setSearchFrom is called.
     */
    private String searchFrom;

    /**
     * Rows of the mixed page; onLoadMore and fromMap use key 4 for it, while the public-service
     * and direct-service lists below use keys 2 and 3.
     */
    private SafeMutableLiveData<List<SearchResultModel>> mixResultList = new SafeMutableLiveData<>();

    private SafeMutableLiveData<List<SearchResultModel>> publicServiceResultList = new SafeMutableLiveData<>();

    private SafeMutableLiveData<List<SearchResultModel>> directServiceResultList = new SafeMutableLiveData<>();

    /**
     * Set to 2 or 3 when a public-service or direct-service title opens the single-category page,
     * the same values onLoadMore uses as category keys.
     */
    private SafeMutableLiveData<Integer> singleType = new SafeMutableLiveData<>();

    /**
     * The click handler compares it with "P_SEARCH_RESULT_SINGLE" to choose the page name it
     * reports.
     */
    private String pageStyle;

    private SafeMutableLiveData<Boolean> noSearchResult = new SafeMutableLiveData<>();

    private SafeMutableLiveData<Boolean> isInitialized = new SafeMutableLiveData<>();

    /**
     * Offset of the next page for each category key (4 mixed, 2 public service, 3 direct service).
     * resetData sets it to 0, a successful first load to 20, and each onLoadMore to from + 20.
     */
    private Map<Integer, Integer> fromMap = new ConcurrentHashMap<>();

    /**
     * Receives true when both service lists came back null or empty, leaving only the mixed rows.
     */
    private SafeMutableLiveData<Boolean> onlyHasRecommendContent = new SafeMutableLiveData<>();

    /**
     * This flag and the next two are written only by showView, each from its own bit.
     */
    private SafeMutableLiveData<Boolean> showViewServerError = new SafeMutableLiveData<>();

    private SafeMutableLiveData<Boolean> showViewNetworkError = new SafeMutableLiveData<>();

    private SafeMutableLiveData<Boolean> showLoadingView = new SafeMutableLiveData<>();

    /**
     * A single-live event, so each item click reaches the observer once rather than replaying on
     * re-subscription.
     */
    private SingleLiveEvent<SearchResultItemClick> clickData = new SingleLiveEvent<>();

    /**
     * Retry reruns the full refresh, which resets the lists and offsets again.
     */
    private final LiveEvent onRetryClickEvent = new LiveEvent<>(() -> {
        Logger.info(TAG, "onRetryClickEvent");
        refreshMixResultData();
    });

    /**
     * Opens the airplane-mode settings screen from the current top activity, doing nothing if
     * there is none.
     */
    private LiveEvent setNetworkClickEvent = new LiveEvent<>(() -> {
        Logger.info(TAG, "set network layout click success");
        Optional.of(BaseActivity.getTopActivity())
            .ifPresent(activity -> StartActivityUtils.startAirplaneModeSettings(activity));
    });

    /**
     * Carries the fragment that replaceFragment posts for the activity to show.
     */
    private final SearchResultLivData mSearchResultLiveData = new SearchResultLivData();

    public SearchResultViewModel(@NonNull Application application, String searchScene, String accessType) {
        super(application);
        this.searchScene = searchScene;
        this.accessType = accessType;
    }

    /**
     * Same work as refreshMixResultData, with an extra log entry for the first load.
     */
    public void initSearchMixResultData() {
        Logger.info(TAG, "initSearchMixResultData");
        refreshMixResultData();
    }

    /**
     * Counts the rows the mixed list has when it holds only service sections: each non-empty
     * service list adds one title row plus at most two items. For example, 5 public and 1 direct
     * service give (1+2)+(1+1)=5. If resultList has exactly that many rows, no recommended content
     * is shown yet, so the first row of the new page gets a header and opens its group.
     */
    private void addViewDivider(@NonNull List<SearchResultModel> resultList, @NonNull List<SearchResultModel> newList) {
        int size = 0;
        if (!ArrayUtils.isNullOrEmpty(getPublicServiceResultList().getValue())) {
            size += 1 + Math.min(ArrayUtils.sizeOrZero(getPublicServiceResultList().getValue()), 2);
        }

        if (!ArrayUtils.isNullOrEmpty(getDirectServiceResultList().getValue())) {
            size += 1 + Math.min(ArrayUtils.sizeOrZero(getDirectServiceResultList().getValue()), 2);
        }

        if (ArrayUtils.sizeOrZero(resultList) == size) {
            newList.get(0).setShowHeader(true);
        }

    }

    /**
     * Stores from + 20 as the next offset before merging, so getFrom returns the following page.
     * For example, type 2 loaded at 20 leaves fromMap[2] = 40. The caller's source list is changed
     * in place and becomes the new value of the matching live list.
     */
    public void onLoadMore(int type, @NonNull List<SearchResultModel> source, int from) {
        // 更新每一个类别的from 默认增加20条数据
        fromMap.put(type, from + 20);

        switch (type) {
            case 4:
                List<SearchResultModel> resList = mixResultList.getValue();
                if (!ArrayUtils.isNullOrEmpty(resList)) {

                    // The header decision must come before the old rows are prepended, because
                    // addViewDivider compares the old list's size alone.
                    addViewDivider(resList, source);

                    // Moves the footer from the old last row to the new last row, so only the real
                    // end of the list draws the bottom padding and corners.
                    resList.get(ListUtil.size(resList) - 1).setShowFooter(false);
                    source.get(ListUtil.size(source) - 1).setShowFooter(true);

                    // Prepending keeps old rows first and the new page after them.
                    source.addAll(0, resList);
                }
                mixResultList.setValue(source);
                break;

            case 2:
                List<SearchResultModel> resultModels = publicServiceResultList.getValue();
                if (!ArrayUtils.isNullOrEmpty(resultModels)) {
                    source.addAll(0, resultModels);
                }
                publicServiceResultList.setValue(source);
                break;

            case 3:
                List<SearchResultModel> directServiceResultModels = directServiceResultList.getValue();
                if (!ArrayUtils.isNullOrEmpty(directServiceResultModels)) {
                    source.addAll(0, directServiceResultModels);
                }
                directServiceResultList.setValue(source);
                break;

            // Category keys other than 2, 3 and 4 are only logged; the offset stored above stays.
            default:
                Logger.error(TAG, "no match itemType");
                break;
        }
    }

    /**
     * Sets every offset back to 0 and clears all three lists, so results of an earlier query never
     * show while the new request runs or after it fails.
     */
    private void resetData() {
        fromMap.put(4, 0);
        fromMap.put(3, 0);
        fromMap.put(2, 0);

        getPublicServiceResultList().setValue(null);

        getDirectServiceResultList().setValue(null);

        getMixResultList().setValue(null);
    }

    // 8：服务器错误，2：已初始化，4：网络错误，16：加载中
    public void showView(int viewFlags) {
        // Each bit sets exactly one flag, so passing one flag clears the other three. For example,
        // showView(16) shows loading and hides both errors and the loaded content; a combined
        // value such as 10 would set both the server-error and initialized flags.
        showViewServerError.setValue((viewFlags & 8) != 0);
        isInitialized.setValue((viewFlags & 2) != 0);
        showViewNetworkError.setValue((viewFlags & 4) != 0);
        showLoadingView.setValue((viewFlags & 0x10) != 0);
    }

    public void refreshMixResultData() {
        Logger.debugObject(TAG, "refreshMixResultData");
        // Loading is shown and the data reset before the checks, so an empty query or missing
        // network replaces old results with an error state, not stale rows.
        showView(16);
        resetData();
        // The query hint text held by the parent view model is the key that gets searched.
        String searchKey = getQueryHintText().getValue();
        if (StringUtils.isEmpty(searchKey)) {
            Logger.debugObject(TAG, "queryHintText is null");
            // An empty key is shown with the server-error flag; there is no separate state for it.
            showView(8);
            return;
        }

        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "network is not connected");
            showView(4);
            return;
        }

        // Always asks for the first page (offset 0). The callback runs on the main thread, which
        // is where these live values are set with setValue.
        Optional.of(SearchResultProvider.provider(searchScene))
            .ifPresent(
                searchResultProvider -> searchResultProvider.getSearchMixResultData(0, searchKey, searchFrom)
                    .thenAcceptMainThread(result -> {
                        if (PromiseUtils.isResultSuccess(result)) {
                            // Map keys: 0 holds mixed rows, 1 public-service rows and 2
                            // direct-service rows; a missing key leaves that list null.
                            Map<Integer, List<SearchResultModel>> map =
                                PromiseUtils.getResult2(result, new HashMap<>());
                            List<SearchResultModel> resultModels = map.containsKey(0) ? map.get(0) : null;
                            Logger.debugObject(TAG, "resultModels size: "
                                + (ArrayUtils.isNullOrEmpty(resultModels) ? null : resultModels.size()));
                            Logger.debugObject(TAG, "accessType: " + accessType);
                            // The iterator's remove is used so rows can be dropped while walking
                            // the list without a concurrent-modification error.
                            if (String.valueOf(2).equals(accessType) && resultModels != null) {
                                Iterator<SearchResultModel> iterator = resultModels.iterator();
                                while (iterator.hasNext()) {
                                    SearchResultModel item = iterator.next();
                                    if (2 == item.getPosition() || item.getPosition() == 0) {
                                        iterator.remove();
                                    }
                                }
                            }
                            mixResultList.setValue(resultModels);

                            List<SearchResultModel> resList = map.containsKey(1) ? map.get(1) : null;
                            List<SearchResultModel> directList = map.containsKey(2) ? map.get(2) : null;
                            publicServiceResultList.setValue(resList);
                            directServiceResultList.setValue(directList);

                            // True when both service lists are null or empty; that value is what
                            // onlyHasRecommendContent receives.
                            boolean onlyNoRecommendContent =
                                ArrayUtils.isNullOrEmpty(resList) && ArrayUtils.isNullOrEmpty(directList);
                            onlyHasRecommendContent.setValue(onlyNoRecommendContent);

                            // The initialized state is shown only after all lists have their
                            // values.
                            showView(2);

                            // 请求成功更新from
                            if (!ArrayUtils.isNullOrEmpty(resultModels)) {
                                // Only categories that returned rows move to offset 20; an empty
                                // category keeps the 0 set by resetData.
                                fromMap.put(4, 20);
                            }

                            if (!ArrayUtils.isNullOrEmpty(resList)) {
                                fromMap.put(2, 20);
                            }

                            if (!ArrayUtils.isNullOrEmpty(directList)) {
                                fromMap.put(3, 20);
                            }

                        } else {
                            // A failed request shows the server error, and the lists stay cleared
                            // from resetData.
                            showView(8);
                        }
                    }));
    }

    public void notifySearchGuidAssociate(String queryHint, String actualSearchString,
        List<DirectSearchItem> directSearchInfo) {
        // Event 38 is dispatched when actualSearchString is empty, otherwise event 39; both carry
        // the same SearchBarData.
        SearchBarData searchBarData = new SearchBarData(queryHint, actualSearchString, directSearchInfo);
        if (TextUtils.isEmpty(actualSearchString)) {
            Dispatcher.getInstance().dispatchEvent(38, searchBarData);
        } else {
            Dispatcher.getInstance().dispatchEvent(39, searchBarData);
        }
    }

    /**
     * Type 0 checks the public-service list and type 1 the direct-service list; any other type
     * leaves sourceData null and returns false. A title opens the single-category page only with
     * more than two items, which matches the two-item cap counted in addViewDivider.
     */
    private boolean titleClickable(int type) {
        List<SearchResultModel> sourceData = null;
        if (type == 0) {
            sourceData = getPublicServiceResultList().getValue();
        }

        if (type == 1) {
            sourceData = getDirectServiceResultList().getValue();
        }
        if (ArrayUtils.isNullOrEmpty(sourceData) || sourceData.size() <= 2) {
            Logger.debugObject(TAG, "less than 2");
            return false;
        }

        return true;
    }

    /**
     * Start padding is added only to a row that opens a group; end padding only to a row that
     * closes one.
     */
    public int getPaddingStart(boolean showHeader) {
        return showHeader ? ResUtils.getDimensionPixelSize(R.dimen.padding_m) : 0;
    }

    public int getPaddingEnd(boolean showFooter) {
        return showFooter ? ResUtils.getDimensionPixelSize(R.dimen.search_mix_result_item_padding_end) : 0;
    }

    /**
     * Both header and footer means a one-row group, so it gets fully rounded corners; header only
     * gives the top drawable, footer only the bottom one, and neither gives the middle one. The
     * result is null when the exposure view is hidden.
     */
    public Drawable getBackground(SearchResultModel model, boolean isShowExposureView) {
        Drawable background = null;
        if (isShowExposureView) {
            if (model.isShowHeader() && model.isShowFooter()) {
                background = ResUtils.getDrawable(R.drawable.list_item_round);
            } else if (model.isShowHeader()) {
                background = ResUtils.getDrawable(R.drawable.list_item_top);
            } else if (model.isShowFooter()) {
                background = ResUtils.getDrawable(R.drawable.list_item_bottom);
            } else {
                background = ResUtils.getDrawable(R.drawable.list_item_middle);
            }
        }
        return background;
    }

    /**
     * The price area shows when either the price or the discount price is non-empty.
     */
    public boolean priceViewVisible(@NonNull Material material) {
        String price = material.getPrice();
        String disPrice = material.getDisPrice();
        return !StringUtils.isEmpty(price) || !StringUtils.isEmpty(disPrice);
    }

    /**
     * 原价，当price和OriginalPrice不一致时候才展示
     */
    public String getOriginPrice(@NonNull Material material) {
        // For example, price "99" and disPrice "79" return the currency symbol plus "99"; an empty
        // disPrice or an equal pair returns "".
        if (!priceViewVisible(material)) {
            return "";
        }

        String price = material.getPrice();
        String disPrice = material.getDisPrice();

        if (!StringUtils.isEmpty(price) && !StringUtils.isEmpty(disPrice) && !price.equals(disPrice)) {
            return CurrencyUtils.getCurrencySymbol(material.getCurrency()) + price;
        }
        return "";
    }

    /**
     * 现价 添加货币符号，如果现价为空，则显示原价
     */
    public CharSequence getCurrentPrice(@NonNull Material material) {
        if (!priceViewVisible(material)) {
            return "";
        }

        // The discount price is preferred and trimmed; price is used only when disPrice is empty,
        // and the visibility check above means price is then non-empty. For example, price " 50 "
        // with no discount gives symbol + "50". The symbol is passed separately so buildSizeSpan
        // can size it apart from the digits.
        String currency = CurrencyUtils.getCurrencySymbol(material.getCurrency());

        String price = material.getPrice();
        String disPrice = material.getDisPrice();

        String currentPrice = currency + (StringUtils.isEmpty(disPrice) ? price.trim() : disPrice.trim());

        return SpanUtils.buildSizeSpan(currentPrice, currency);
    }

    /**
     * Accessibility text for the original price: empty when getOriginPrice shows none, otherwise
     * the price inside the original_price string.
     */
    public String getOriginPriceContentDescription(@NonNull Material material) {
        CharSequence originPrice = getOriginPrice(material);
        if (StringUtils.isEmpty(originPrice.toString())) {
            return "";
        }
        return ResUtils.getFormattedString(R.string.original_price, originPrice);
    }

    /**
     * The now_price wording is added under the same condition that makes getOriginPrice non-empty,
     * so it appears only next to an original price; otherwise the spanned current price itself is
     * read out.
     */
    public CharSequence getCurrentPriceContentDescription(@NonNull Material material) {
        CharSequence currentPrice = getCurrentPrice(material);

        if (StringUtils.isEmpty(currentPrice.toString())) {
            return "";
        }

        String price = material.getPrice();
        String disPrice = material.getDisPrice();

        if (!StringUtils.isEmpty(price) && !StringUtils.isEmpty(disPrice) && !price.equals(disPrice)) {
            return ResUtils.getFormattedString(R.string.now_price, currentPrice);
        }

        return currentPrice;
    }

    /**
     * postValue is used, so this can run off the main thread. The mixed fragment is created with
     * "0" and the single-category fragment with searchFrom; other types post nothing.
     */
    public void replaceFragment(SearchResultConfig.FragmentType type) {
        Logger.debugObject(TAG, "moreLinkClick, type = " + type);
        switch (type) {
            case SEARCH_MIX_CATEGORY:
                mSearchResultLiveData.getFragmentEvent().postValue(SearchMixCategoryFragment.newInstance("0"));
                break;
            case SEARCH_SINGLE_CATEGORY:
                mSearchResultLiveData.getFragmentEvent().postValue(SearchSingleCategoryFragment.newInstance(
                    searchFrom));
                break;
            default:
        }
    }

    /**
     * Each ConditionalDataBinder claims rows by model position through canHandle, and the
     * composite tries them for every row. All four bind the model under id 253, this view model as
     * extra 254, and extra 109 as true, while the single-category binder sets 109 to false.
     */
    public ItemBinder<SearchResultModel> searchMixItemViewBinder() {
        ConditionalDataBinder<SearchResultModel> pubServiceBinder =
            new PubServiceBinder(253, R.layout.search_result_mix_public_service_item).bindExtra(
                    254, this)
                .bindExtra(109, true);
        ConditionalDataBinder<SearchResultModel> directServiceBinder =
            new DirectServiceBinder(253,
                R.layout.serach_result_mix_direct_service_item).bindExtra(254, this)
                .bindExtra(109, true);
        ConditionalDataBinder<SearchResultModel> titleBinder =
            new TitleBinder(253, R.layout.search_result_title_item).bindExtra(254, this)
                .bindExtra(109, true);
        ConditionalDataBinder<SearchResultModel> recommendContentBinder =
            new RecommendContentBinder(253, R.layout.search_result_recommend_content_item).bindExtra(
                254, this).bindExtra(109, true);
        return new CompositeItemBinder<SearchResultModel>(pubServiceBinder, directServiceBinder, titleBinder,
            recommendContentBinder);
    }

    /**
     * Only public-service and direct-service rows have layouts here; title and recommended rows
     * (positions 0, 1 and 4) are claimed by no binder in this list.
     */
    public ItemBinder<SearchResultModel> searchSingleItemViewBinder() {
        ConditionalDataBinder<SearchResultModel> pubServiceBinder =
            new PubServiceBinder(253, R.layout.search_result_public_service_item).bindExtra(
                    254, this)
                .bindExtra(109, false);
        ConditionalDataBinder<SearchResultModel> directServiceBinder =
            new DirectServiceBinder(253, R.layout.serach_result_direct_service_item).bindExtra(
                    254, this)
                .bindExtra(109, false);
        return new CompositeItemBinder<SearchResultModel>(pubServiceBinder, directServiceBinder);
    }

    /**
     * searchResult 综合搜索跳转至 服务号、直接服务模块
     */
    public ClickHandler<SearchResultModel> searchResultModelClickHandler() {
        // A null model is only logged. Otherwise the row's position code picks one branch, and
        // each branch returns.
        return (model, view) -> {
            Logger.debugObject(TAG, "click item");
            if (model == null) {
                Logger.info(TAG, "searchResultModelClickHandler, searchResultModel is null");
                return;
            }
            int itemType = model.getPosition();
            Logger.debugObject(TAG, "searchMixResultModelClickHandler, itemType = " + itemType);
            // 0：服务号标题，1：服务标题，2：服务号，3：服务，4：推荐内容
            if (itemType == 0 && titleClickable(0)) {
                // singleType is set before the fragment is posted, with 2 for the public-service
                // list.
                singleType.setValue(2);
                updateActionBarTitle(ResUtils.getFormattedString(R.string.search_result_public_service_title,
                    getQueryHintText().getValue()));
                hideSearchBar();
                replaceFragment(SearchResultConfig.FragmentType.SEARCH_SINGLE_CATEGORY);
                // LinkedHashMap keeps the report fields in insertion order: srvIds, then from.
                String[] pubServiceIDList = {"kRKLwqI4xf54YzbVWHU"};
                LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
                reportMap.put("srvIds", JSONUtils.toJsonString(pubServiceIDList));
                reportMap.put("from", getSearchFrom());
                ReportEventUtil.reportEventData("evtSearchResultMoreClick",
                    SearchResultActivity.class.getName(), SearchMixCategoryFragment.class.getName(), reportMap);
                return;
            }
            if (itemType == 1 && titleClickable(1)) {
                // Same flow as the public-service title, using 3 for the direct-service list and
                // the direct-service title string.
                singleType.setValue(3);
                updateActionBarTitle(ResUtils.getFormattedString(R.string.search_result_direct_service_title,
                    getQueryHintText().getValue()));
                hideSearchBar();
                replaceFragment(SearchResultConfig.FragmentType.SEARCH_SINGLE_CATEGORY);
                String[] pubServiceIDList = {"6Uf5oMHEe22DMfDyRyL"};
                LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
                reportMap.put("srvIds", JSONUtils.toJsonString(pubServiceIDList));
                reportMap.put("from", getSearchFrom());
                ReportEventUtil.reportEventData("evtSearchResultMoreClick",
                    SearchResultActivity.class.getName(), SearchMixCategoryFragment.class.getName(), reportMap);
                return;
            }
            // For item rows the report page is the single page when pageStyle says so. Otherwise
            // it is the mixed page with a floor of 0, 1 or 2, the same floors the mixed exposure
            // handler uses for each card type.
            ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
            if (itemType == 2) {
                if ("P_SEARCH_RESULT_SINGLE".equals(getPageStyle())) {
                    external.setPage(getPageStyle());
                } else {
                    external.setPage("P_SEARCH_RESULT_MIX");
                    external.setFloor(0);
                }
                // Click kind 1 is sent for public-service rows, 3 for direct-service rows and 2
                // for recommended rows, each with the row's material and report data.
                clickData.setValue(SearchResultItemClick.of(1, model.getMaterial(), external));
                return;
            }
            if (itemType == 3) {
                if ("P_SEARCH_RESULT_SINGLE".equals(getPageStyle())) {
                    external.setPage(getPageStyle());
                } else {
                    external.setPage("P_SEARCH_RESULT_MIX");
                    external.setFloor(1);
                }
                clickData.setValue(SearchResultItemClick.of(3, model.getMaterial(), external));
                return;
            }
            // Recommended rows are always reported on the mixed page, whatever pageStyle holds.
            if (itemType == 4) {
                external.setPage("P_SEARCH_RESULT_MIX");
                external.setFloor(2);
                clickData.setValue(SearchResultItemClick.of(2, model.getMaterial(), external));
                return;
            }
            Logger.warn(TAG, "clickHandler unknown type");
        };
    }

    /**
     * Every pair of rows is reported as having the same contents.
     */
    public DiffContentsHandler<SearchResultModel> diffContentsHandler() {
        return (oldItem, newItem) -> true;
    }

    /**
     * Every pair of rows is reported as the same item.
     */
    public DiffItemsHandler<SearchResultModel> diffItemsHandler() {
        return (oldItem, newItem) -> true;
    }

    /**
     * A row may hold any of three card views. Each one found gets the row's material and a
     * mixed-page External with floor 0 (public service), 1 (direct service) or 2 (recommended).
     * The adapter position is not used.
     */
    public ExposureHandler<SearchResultModel> dealMixMiddlePlatformEventData() {
        return new ExposureHandler<SearchResultModel>() {
            @Override
            public void exposure(BindingRecyclerViewAdapter.ViewHolder viewHolder, SearchResultModel model,
                final int position) {
                SearchMixCategoryItemLayout mixItemLayout =
                    viewHolder.itemView.findViewById(R.id.mix_service_card);
                if (mixItemLayout != null) {
                    mixItemLayout.setData(model.getMaterial());
                    ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
                    external.setFloor(0);
                    external.setPage("P_SEARCH_RESULT_MIX");
                    mixItemLayout.setExternal(external);
                }
                SearchMixCategoryItemLayout mixDirectItemLayout =
                    viewHolder.itemView.findViewById(R.id.mix_direct_service_card);
                if (mixDirectItemLayout != null) {
                    mixDirectItemLayout.setData(model.getMaterial());
                    ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
                    external.setFloor(1);
                    external.setPage("P_SEARCH_RESULT_MIX");
                    mixDirectItemLayout.setExternal(external);
                }
                SearchMixCategoryItemLayout mixSearchResultRecommend =
                    viewHolder.itemView.findViewById(R.id.mix_search_result_recommend);
                if (mixSearchResultRecommend != null) {
                    mixSearchResultRecommend.setData(model.getMaterial());
                    ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
                    external.setFloor(2);
                    external.setPage("P_SEARCH_RESULT_MIX");
                    mixSearchResultRecommend.setExternal(external);
                }
            }
        };
    }

    /**
     * For either single-page card, builds an "APSItemExpo"/"imp" entity from the material's
     * monitors and title, the single page name, the adapter position and searchFrom, with "" when
     * searchFrom is null or empty.
     */
    public ExposureHandler<SearchResultModel> dealSingleMiddlePlatformEventData() {
        return new ExposureHandler<SearchResultModel>() {
            @Override
            public void exposure(BindingRecyclerViewAdapter.ViewHolder viewHolder, SearchResultModel model,
                final int position) {
                BaseExposureLayout singleItemLayout =
                    (SearchSingleCategoryItemLayout) viewHolder.itemView.findViewById(R.id.single_service_card);
                if (singleItemLayout != null) {
                    ReportMiddlePlatformEntity report = ReportMiddlePlatformEntityFactory.buildEntity("APSItemExpo",
                        "imp", model.getMaterial().getMonitors(), "P_SEARCH_RESULT_SINGLE",
                        !TextUtils.isEmpty(searchFrom) ? searchFrom : "", position,
                        model.getMaterial().getTitle());
                    singleItemLayout.setData(report);
                }
                BaseExposureLayout singleDirectItemLayout =
                    (SearchSingleCategoryItemLayout) viewHolder.itemView.findViewById(R.id.single_direct_service_card);
                if (singleDirectItemLayout != null) {
                    ReportMiddlePlatformEntity report =
                        ReportMiddlePlatformEntityFactory.buildEntity("APSItemExpo",
                            "imp", model.getMaterial().getMonitors(),
                            "P_SEARCH_RESULT_SINGLE",
                            !TextUtils.isEmpty(searchFrom) ? searchFrom : "",
                            position, model.getMaterial().getTitle());
                    singleDirectItemLayout.setData(report);
                }
            }
        };
    }

    public Boolean isComprehensiveSearchType() {
        return "type_comprehensive_search".equals(searchScene);
    }

    public boolean isGravityStart() {
        return true;
    }

    public void setSearchFrom(String searchFrom) {
        this.searchFrom = searchFrom;
    }

    public String getSearchFrom() {
        return searchFrom;
    }

    /**
     * True when AttentionPrizeUtils finds an attention-marketing entry among the material's
     * marketings.
     */
    public boolean isMarkingFlag(@NonNull Material item) {
        return getMarketing(item) != null;
    }

    public View.OnClickListener getFollowButtonClickListener(@NonNull Material item) {
        // One state machine per pubId is looked up or created and registered, so later clicks on
        // the same service share its state. A missing current state counts as status 1.
        return view -> {
            Logger.debugObject(TAG, "click follow btn");

            String pubId = item.getPubId();
            String pubName = item.getPubName();

            PubStateMachine stateMachine = PubStateManager.getInstance().getMachine(pubId);
            if (stateMachine == null) {
                stateMachine = new PubStateMachine(pubId);
                PubStateManager.getInstance().registerMachine(pubId, stateMachine);
            }

            int curState = Optional.of(stateMachine.getCurrentState())
                .map(PubState::getStatus)
                .orElse(1);
            // 状态2、4时跳转到服务号
            if ((curState == 2) || (curState == 4)) {
                // Statuses 2 and 4 open the service page; the click is then neither reported nor
                // posted to the state machine.
                PublicServiceUtil.jumpToPublicServiceSimple(item, BaseActivity.getTopActivity(), null);
                return;
            }

            // 点击埋点
            PublicServiceUtil.reportMiddlePlatformOnClick(item);

            // Without marketing the machine gets the service name; with marketing it gets an award
            // interceptor instead.
            PubStateMachine.Args<?> args;
            if (!isMarkingFlag(item)) {
                args = new PubStateMachine.Args<>(pubId, pubName);
            } else {
                args =
                    new PubStateMachine.Args<>(pubId, getFollowInterceptor(item));
            }
            PubStateManager.getInstance().postEvent(pubId, Event.CLICK_BUTTON, args);
        };
    }

    public FollowInterceptor getFollowInterceptor(@NonNull Material material) {
        // Built from the material's pubId and pubName plus the attention-marketing id, with ""
        // when no marketing is found.
        FollowInterceptor interceptor =
            new AttentionAwardsInterceptor(material.getPubId(),
                Optional.of(getMarketing(material)).map(Marketing::getId).orElse(""),
                material.getPubName());
        return interceptor;
    }

    public Marketing getMarketing(@NonNull Material item) {
        return AttentionPrizeUtils.findAttentionMarketing(item.getMarketings());
    }

    /**
     * Unknown keys give 0. For example, after a first load that returned mixed rows, getFrom(4) is
     * 20, and after one more onLoadMore at 20 it is 40.
     */
    public int getFrom(int key) {
        int value = 0;
        Integer integer = fromMap.get(key);
        if (integer != null) {
            Logger.debugObject(TAG, "onLoadMoreForMix, integer " + integer);
            value = integer;
        }
        return value;
    }

    public void setPageStyle(String pageStyle) {
        this.pageStyle = pageStyle;
    }

    public SearchResultLivData getSearchResultLiveData() {
        return mSearchResultLiveData;
    }

    public SafeMutableLiveData<List<SearchResultModel>> getMixResultList() {
        return mixResultList;
    }

    public SafeMutableLiveData<List<SearchResultModel>> getPublicServiceResultList() {
        return publicServiceResultList;
    }

    public SafeMutableLiveData<List<SearchResultModel>> getDirectServiceResultList() {
        return directServiceResultList;
    }

    public SafeMutableLiveData<Integer> getSingleType() {
        return singleType;
    }

    public SafeMutableLiveData<Boolean> getNoSearchResult() {
        return noSearchResult;
    }

    public SafeMutableLiveData<Boolean> getIsInitialized() {
        return isInitialized;
    }

    public String getPageStyle() {
        return pageStyle;
    }

    public SafeMutableLiveData<Boolean> getOnlyHasRecommendContent() {
        return onlyHasRecommendContent;
    }

    public SafeMutableLiveData<Boolean> getShowViewServerError() {
        return showViewServerError;
    }

    public SafeMutableLiveData<Boolean> getShowViewNetworkError() {
        return showViewNetworkError;
    }

    public SingleLiveEvent<SearchResultItemClick> getClickData() {
        return clickData;
    }

    public SafeMutableLiveData<Boolean> getShowLoadingView() {
        return showLoadingView;
    }

    public LiveEvent getOnRetryClickEvent() {
        return onRetryClickEvent;
    }

    public LiveEvent getSetNetworkClickEvent() {
        return setNetworkClickEvent;
    }

    public interface ViewFlags {}

    /**
     * Claims recommended-content rows, position 4.
     */
    public static class RecommendContentBinder extends ConditionalDataBinder<SearchResultModel> {

        public RecommendContentBinder(int modelVariableId, int layoutResId) {
            super(modelVariableId, layoutResId);
        }

        @Override
        public boolean canHandle(SearchResultModel model) {
            return model.getPosition() == 4;
        }
    }

    /**
     * Claims both title rows: position 0 for public services and 1 for direct services.
     */
    public static class TitleBinder extends ConditionalDataBinder<SearchResultModel> {

        public TitleBinder(int modelVariableId, int layoutResId) {
            super(modelVariableId, layoutResId);
        }

        @Override
        public boolean canHandle(SearchResultModel model) {
            return model.getPosition() == 0 || model.getPosition() == 1;
        }
    }

    /**
     * Claims direct-service rows, position 3.
     */
    public static class DirectServiceBinder extends ConditionalDataBinder<SearchResultModel> {

        public DirectServiceBinder(int modelVariableId, int layoutResId) {
            super(modelVariableId, layoutResId);
        }

        @Override
        public boolean canHandle(SearchResultModel model) {
            return model.getPosition() == 3;
        }
    }

    /**
     * Claims public-service rows, position 2.
     */
    public static class PubServiceBinder extends ConditionalDataBinder<SearchResultModel> {

        public PubServiceBinder(int modelVariableId, int layoutResId) {
            super(modelVariableId, layoutResId);
        }

        @Override
        public boolean canHandle(SearchResultModel model) {
            return model.getPosition() == 2;
        }
    }

    /**
     * Holds the fragment event, which is created on the first getFragmentEvent call; the public
     * field itself is null until then.
     */
    public static class SearchResultLivData {
        public SingleLiveEvent<Fragment> fragmentEvent;

        public SingleLiveEvent<Fragment> getFragmentEvent() {
            if (fragmentEvent == null) {
                fragmentEvent = new SingleLiveEvent<>();
            }
            return fragmentEvent;
        }
    }
}
