/*
 * Supplies search results for two search scenes, each an enum constant: a comprehensive scene that
 * merges a pin search with a vertical search, and a service scene that uses only pin search. A
 * first-page call clears the scene's preload caches, fetches data, and turns response materials
 * into SearchResultModel lists keyed by section. It then flags the header and footer of each
 * section and asks a PreLoadSearchResult cache to fetch the next page in advance. Pull-up paging
 * goes through preload, which serves a popped cached page or else requests the vertical search,
 * and then schedules the following page. Shared enum methods build the request scope by item type
 * and convert fill-content materials, reached through static bridges.
 */
package com.huawei.lives.provider;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.PinSearchRsp;
import com.huawei.live.core.http.message.VerticalSearchRsp;
import com.huawei.live.core.http.model.PinSearchData;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Scope;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.model.SearchResultConfig;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.model.VerticalSearchReqParams;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.task.VerticalSearchTask;
import com.huawei.lives.utils.SearchResultUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each constant is a singleton scene implementation; callers pick one by name through
 * provider(String).
 */
public enum SearchResultProvider implements ISearchResultProvider {
    COMPREHENSIVE_SEARCH { // 一级页搜索
        // Item types whose preload caches this scene owns; 2, 3 and 4 are the item types
        // fetchSearchResult maps to a request scope.
        public final List<Integer> itemTypes = Arrays.asList(3, 2, 4);

        @Override
        public String posId() {
            // An empty value makes getSearchMixResultData fail and makes any vertical request from
            // preload fail inside fetchSearchResult.
            return ActiveConfigCache.getInstance().getHomePageSearchPositionId();
        }

        @Override
        public List<String> supportSrvIds() {
            // Sent as the pin-search Scope; parsePinSearchRsp dispatches on these same two ids to
            // fill the follow and high-speed lists.
            return Arrays.asList("kRKLwqI4xf54YzbVWHU", "6Us6uNLWk01XDhYdEdC");
        }

        @Override
        public void clearAllPreLoadData() {
            // Each item type has its own cache under a separate key from getPreLoadKey, so each
            // one must be cleared on its own.
            for (Integer type : itemTypes) {
                preLoadSearchResult(type).clear();
            }
        }

        @Override
        public Promise<List<SearchResultModel>> getSearchResultDataByPullUp(int page, final String keyword,
            int type, String searchFrom) {
            // preload yields either a cached page or a network page; after it resolves, the next
            // page is scheduled so the following pull-up can be served from the cache.
            return preload(page, keyword, type, searchFrom).thenApply(resultR -> {
                Logger.debugObject(TAG, "getSearchResultDataByPullUp: start preload");
                final List<SearchResultModel> datas = PromiseUtils.getResult2(resultR, null);
                // The page value is an offset that moves by LIMIT: with data on page 0 the preload
                // asks for 20; with no data it asks for the same offset again.
                preLoadSearchResult(type).preLoadData(ArrayUtils.isNullOrEmpty(datas)
                    ? page
                    : (page + LIMIT), keyword, type, searchFrom);
                return resultR;
            });
        }

        @Override
        public Promise<Map<Integer, List<SearchResultModel>>> getSearchMixResultData(int page,
            final String keyword, String searchFrom) {
            final String homePagePosId = posId();
            // Clearing happens before the position check, so a new keyword never serves stale
            // preloaded pages, even when this call then fails.
            clearAllPreLoadData();
            if (StringUtils.isEmpty(homePagePosId)) {
                Logger.info(TAG, "getSearchMixResultData, homePagePosId is null");
                return Promise.failed();
            }
            // Runs the pin search and the type-4 vertical search together; thenCombine passes both
            // results to the merge step, whether each succeeded or not.
            return ServiceInterface.getInstance()
                .queryPinSearch(homePagePosId, 2, page,
                    LIMIT, keyword, new Scope(supportSrvIds()),
                    LivesSpManager.getInstance().getDecryptedHbId(), searchFrom)
                .thenCombine(requestSearchResult(this, homePagePosId, page, keyword,
                    4, searchFrom),
                    (pinSearchRspRes, distributeContentRspRes) -> {
                        Promise.Result<Map<Integer, List<SearchResultModel>>> pResult =
                            parsePinSearchRsp(pinSearchRspRes, keyword);
                        final Promise.Result<List<SearchResultModel>> result =
                            parseDistributeResult(this, this, 4, distributeContentRspRes);
                        // The merge fails only when both parses report -1; data from either source
                        // alone is enough to go on.
                        if ((pResult.getCode() == -1) && (result.getCode() == -1)) {
                            Logger.info(TAG, "data from server fail");
                            return new Promise.Result<>(-1,
                                null);
                        }
                        // Both inputs fall back to empty containers, so the steps below can read
                        // keys and lists without null checks on the containers.
                        Map<Integer, List<SearchResultModel>> mapSearchResultData =
                            PromiseUtils.getResult2(
                            pResult, new HashMap<>());
                        final List<SearchResultModel> distributeResult =
                            PromiseUtils.getResult2(result, new ArrayList<>());
                        List<SearchResultModel> mixSearchResult = new ArrayList<>();
                        // Key 0 holds the previews from parsePinSearchRsp: a title row plus at
                        // most two copied items per service, which open the mixed list.
                        final List<SearchResultModel> l0 = mapSearchResultData.get(0);
                        if (!ArrayUtils.isNullOrEmpty(l0)) {
                            mixSearchResult.addAll(l0);
                        }
                        final List<SearchResultModel> l1 = mapSearchResultData.get(1);
                        // The full follow and high-speed lists are not added to the mixed list;
                        // they stay in the map under keys 1 and 2 and only get edge flags. A
                        // one-element list gets both the header and the footer flag on the same
                        // model.
                        if (!ArrayUtils.isNullOrEmpty(l1)) {
                            l1.get(0).setShowHeader(true);
                            l1.get(ListUtil.getSize(l1) - 1).setShowFooter(true);
                        }
                        final List<SearchResultModel> l2 = mapSearchResultData.get(2);
                        if (!ArrayUtils.isNullOrEmpty(l2)) {// 直达
                            l2.get(0).setShowHeader(true);
                            l2.get(ListUtil.getSize(l2) - 1).setShowFooter(true);
                        }
                        // Vertical results are flagged as their own section and appended after the
                        // pin-search previews.
                        if (!ArrayUtils.isNullOrEmpty(distributeResult)) {
                            distributeResult.get(0).setShowHeader(true);
                            distributeResult.get(ListUtil.getSize(distributeResult) - 1)
                                .setShowFooter(true);
                            mixSearchResult.addAll(distributeResult);
                        }
                        // Key 0 is replaced, so callers get previews plus vertical results there
                        // instead of the bare previews.
                        mapSearchResultData.put(0, mixSearchResult);
                        // The next offset depends only on the vertical results, because only type
                        // 4 is preloaded for later pull-ups.
                        int nextPage = ArrayUtils.isNullOrEmpty(distributeResult)
                            ? page : (page + LIMIT);
                        preLoadSearchResult(4)
                            .preLoadData(nextPage, keyword, 4, searchFrom);
                        // The merged result counts as successful when either source succeeded,
                        // matching the failure rule above.
                        int code =
                            (PromiseUtils.isResultSuccess(pResult)
                                || PromiseUtils.isResultSuccess(result))
                                ? 0
                                : -1;
                        return new Promise.Result<>(code, mapSearchResultData);
                    });
        }

        @Override
        public Promise<List<SearchResultModel>> preload(int page, final String keyword, int type,
            String searchFrom) {
            // pop takes the cached page out of the cache; a non-empty page is returned without a
            // network call.
            final List<SearchResultModel> searchResultModels =
                preLoadSearchResult(type).pop();
            if (!ArrayUtils.isNullOrEmpty(searchResultModels)) {
                Logger.info(TAG, "getSearchResultDataByPullUp: get from preload");
                return Promise.succeed(searchResultModels);
            }
            final String homePagePosId = posId();
            // A null response or a non-zero Promise.Result code fails the promise; the "200" check
            // on the response body happens later in parseDistributeRsp.
            return requestSearchResult(this, homePagePosId, page, keyword,
                type, searchFrom).thenCompose(distributeContentRspRes -> {
                    if (distributeContentRspRes == null) {
                        Logger.warn(TAG, "distributeContentRspRes is null");
                        return Promise.failed();
                    }
                    int code = distributeContentRspRes.getCode();
                    Logger.debugObject(TAG, "getSearchResultDataByPullUp, code " + code);
                    if (code != 0) {
                        return Promise.failed();
                    }
                    final Promise.Result<List<SearchResultModel>> result =
                        parseDistributeResult(this, this, type,
                        distributeContentRspRes);
                    // This can succeed with a null list when the body has no data or a non-"200"
                    // code, because the parse result falls back to null.
                    return Promise.succeed(PromiseUtils.getResult2(result, null));
                });
        }

        // The key joins the scene name and item type, so getOrCreate shares one cache per scene
        // and type pair.
        public final PreLoadSearchResult preLoadSearchResult(int type) {
            return PreLoadSearchResult.getOrCreate(
                getPreLoadKey(this, type, "type_comprehensive_search"), this);
        }

        // Returns -1 when the response is missing or its code is not "200", and 0 with a null map
        // when there are no entries. Otherwise it returns 0 with key 0 holding previews, key 1 the
        // follow list and key 2 the high-speed list.
        public final Promise.Result<Map<Integer, List<SearchResultModel>>>
            parsePinSearchRsp(Promise.Result<PinSearchRsp> pinSearchRspRes,
            String keyword) {
            PinSearchRsp pinSearchRsp = PromiseUtils.getResult2(pinSearchRspRes, null);
            if (pinSearchRsp == null) {
                Logger.info(TAG, "parsePinSearchRsp, pinSearchRsp is null");
                return new Promise.Result<>(-1, null);
            }
            String code = pinSearchRsp.getCode();
            Logger.info(TAG, "pinSearchRsp code is " + code);
            if (!"200".equals(code)) {
                return new Promise.Result<>(-1, null);
            }
            List<PinSearchData> datas = pinSearchRsp.getDatas();
            if (ArrayUtils.isNullOrEmpty(datas)) {
                Logger.info(TAG, "dataList is null");
                return new Promise.Result<>(0, null);
            }

            List<SearchResultModel> directResult = new ArrayList<>();
            List<SearchResultModel> followResult = new ArrayList<>();
            List<SearchResultModel> highSpeedResult = new ArrayList<>();
            // Entries with other service ids are skipped, and the lists build up across entries.
            for (PinSearchData pinSearchData : datas) {
                final String srvId = pinSearchData.getSrvId();
                if (StringUtils.equalsSafe(srvId, "kRKLwqI4xf54YzbVWHU")) {
                    List<FillContent> fillContents = pinSearchData.getFillContents();
                    // Item type 2 also removes invalid materials through SearchResultUtils inside
                    // addMaterialModels, and it sets each model's position to 2.
                    fillMaterialModels(COMPREHENSIVE_SEARCH, 2, fillContents, followResult);
                    String title = ResUtils.getFormattedString(
                        R.string.search_result_public_service_title, keyword);
                    // The preview is built from the whole follow list as filled so far and is
                    // appended to the shared preview list.
                    appendPinSearchResults(2, directResult, followResult, title);
                } else if (StringUtils.equalsSafe(srvId, "6Us6uNLWk01XDhYdEdC")) { // 直达
                    List<FillContent> fillContents = pinSearchData.getFillContents();
                    fillMaterialModels(COMPREHENSIVE_SEARCH, 3, fillContents, highSpeedResult);
                    String title = ResUtils.getFormattedString(
                        R.string.search_result_direct_service_title, keyword);
                    appendPinSearchResults(3, directResult, highSpeedResult, title);
                }
            }
            Map<Integer, List<SearchResultModel>> result = new HashMap<>();
            result.put(0, directResult);
            result.put(1, followResult);
            result.put(2, highSpeedResult);
            return new Promise.Result<>(0, result);
        }

        // Adds a category title row and then copies of the first one or two items, so the header
        // and footer flags set here leave the full list's models unchanged. Example: with 5 items
        // it adds a title marked SEARCH_SINGLE_CATEGORY and copies of items 0 and 1, with the
        // header on the first and the footer on the second. With 1 item it adds one copy that
        // carries both flags.
        public final void appendPinSearchResults(int type, @NonNull List<SearchResultModel> directResult,
            List<SearchResultModel> followResult, String title) {
            if (ArrayUtils.isNullOrEmpty(followResult)) {
                Logger.debugObject(TAG, "model is null");
                return;
            }
            int size = followResult.size();
            Logger.info(TAG, "getSearchResultByPinSearch, size: " + size + " itemType " + type);
            SearchResultModel searchResultModel = getResultCategoryTitle(type, size, title);
            if (searchResultModel != null) {
                directResult.add(searchResultModel);
            }
            // count is at most 2, so i == count - 1 picks the last copied preview, which for one
            // item is also the first.
            for (int i = 0, count = Math.min(size, 2); i < count; i++) {
                final SearchResultModel preview =
                    SearchResultModel.copy(followResult.get(i));
                if (i == 0) {
                    preview.setShowHeader(true);
                }
                if (i == (count - 1)) {
                    preview.setShowFooter(true);
                }
                directResult.add(preview);
            }
        }

        // Title rows use position 0 for type 2 and 1 for type 3, and any other type gets no row.
        // The fragment type is set only when more items exist than the two previewed.
        public final SearchResultModel getResultCategoryTitle(int type, int size, String title) {
            Logger.debugObject(TAG, "getResultCategoryTitle, itemType " + type);
            if ((type != 2) && (type != 3)) {
                return null;
            }
            final SearchResultModel searchResultModel = new SearchResultModel();
            searchResultModel.setKeyword(title);
            if (type == 2) {
                searchResultModel.setPosition(0);
            }
            if (type == 3) {
                searchResultModel.setPosition(1);
            }

            if (size > 2) {
                searchResultModel.setFragmentType(SearchResultConfig.FragmentType.SEARCH_SINGLE_CATEGORY);
            }
            return searchResultModel;
        }
    },
    /**
     * Service scene: a single cache and a single item type, 2, for every request.
     */
    SERVICE_SEARCH { // 二级页搜索
        @Override
        public String posId() {
            return ActiveConfigCache.getInstance().getPushNotificationSubtitle();
        }

        @Override
        public List<String> supportSrvIds() {
            // parseServiceSearch keeps only entries with this id.
            return Collections.singletonList("kRKLwqI4xf54YzbVWHU");
        }

        @Override
        public void clearAllPreLoadData() {
            preLoadSearchResult().clear();
        }

        @Override
        public Promise<List<SearchResultModel>> getSearchResultDataByPullUp(int page, final String keyword,
            int type, String searchFrom) {
            // The type argument is not used; paging here always requests and caches item type 2.
            return preload(page, keyword, 2, searchFrom).thenApply(resultR -> {
                Logger.debugObject(TAG, "getSearchResultDataByPullUp: start preload");
                final List<SearchResultModel> datas = PromiseUtils.getResult2(resultR, null);
                preLoadSearchResult().preLoadData(ArrayUtils.isNullOrEmpty(datas)
                    ? page
                    : (page + LIMIT), keyword, 2, searchFrom);
                return resultR;
            });
        }

        @Override
        public Promise<Map<Integer, List<SearchResultModel>>> getSearchMixResultData(int page,
            final String keyword, String searchFrom) {
            // Cleared before the position check so no page from an earlier keyword is served.
            clearAllPreLoadData();
            final String homePagePosId = posId();
            if (StringUtils.isEmpty(homePagePosId)) {
                Logger.info(TAG, "getSearchMixResultData, homePagePosId is null");
                return Promise.failed();
            }
            // Only the pin search runs here; parsing, edge flags and preload scheduling all happen
            // in parseServiceSearch.
            return ServiceInterface.getInstance()
                .queryPinSearch(homePagePosId, 2, page,
                    LIMIT, keyword, new Scope(supportSrvIds()),
                    LivesSpManager.getInstance().getDecryptedHbId(), searchFrom)
                .thenApply(r -> parseServiceSearch(page, keyword, searchFrom, r));
        }

        @Override
        public Promise<List<SearchResultModel>> preload(int page, final String keyword, int type,
            String searchFrom) {
            final List<SearchResultModel> searchResultModels =
                preLoadSearchResult().pop();
            if (!ArrayUtils.isNullOrEmpty(searchResultModels)) {
                Logger.info(TAG, "getSearchResultDataByPullUp: get from preload");
                return Promise.succeed(searchResultModels);
            }
            final String homePagePosId = posId();
            // Same flow as the comprehensive scene, but fixed to item type 2 and its single cache.
            return requestSearchResult(this, homePagePosId, page, keyword,
                2, searchFrom).thenCompose(distributeContentRspRes -> {
                    if (distributeContentRspRes == null) {
                        Logger.warn(TAG, "distributeContentRspRes is null");
                        return Promise.failed();
                    }
                    int code = distributeContentRspRes.getCode();
                    Logger.debugObject(TAG, "getSearchResultDataByPullUp, code " + code);
                    if (code != 0) {
                        return Promise.failed();
                    }
                    final Promise.Result<List<SearchResultModel>> result =
                        parseDistributeResult(this, this, 2,
                        distributeContentRspRes);
                    return Promise.succeed(PromiseUtils.getResult2(result, null));
                });
        }

        // The key is built from "type_service_search" and type 2, matching the type used by
        // preload and preLoadData in this scene.
        public final PreLoadSearchResult preLoadSearchResult() {
            return PreLoadSearchResult.getOrCreate(
                getPreLoadKey(this, 2, "type_service_search"), this);
        }

        // Returns -1 when the pin search failed or its code is not "200", and 0 with a null map
        // when there are no entries. Otherwise it returns 0 with the flagged service list under
        // key 0, after scheduling the next page.
        private Promise.Result<Map<Integer, List<SearchResultModel>>> parseServiceSearch(int page,
            String keyword, String searchFrom, Promise.Result<PinSearchRsp> pinSearchRspResult) {
            if (!PromiseUtils.isResultSuccess(pinSearchRspResult)) {
                return new Promise.Result<>(-1, null);
            }
            PinSearchRsp pinSearchRsp = pinSearchRspResult.getResult();
            String code = pinSearchRsp.getCode();
            Logger.debugObject(TAG, "pinSearchRsp code is " + code);
            if (!"200".equals(code)) {
                return new Promise.Result<>(-1, null);
            }
            final List<PinSearchData> datas = pinSearchRsp.getDatas();
            if (ArrayUtils.isNullOrEmpty(datas)) {
                Logger.info(TAG, "dataList is null");
                return new Promise.Result<>(0, null);
            }

            List<SearchResultModel> serviceResult = new ArrayList<>();
            for (PinSearchData pinSearchData : datas) {
                final String srvId = pinSearchData.getSrvId();
                if (StringUtils.equalsSafe(srvId, "kRKLwqI4xf54YzbVWHU")) {
                    List<FillContent> fillContents = pinSearchData.getFillContents();
                    fillMaterialModels(SERVICE_SEARCH, 2, fillContents, serviceResult);
                }
            }
            // With one result, the first and last lookups return the same model, so it carries
            // both flags.
            Optional.of(ArrayUtils.getListOrDefault(serviceResult, 0, null))
                .ifPresent(model -> markFirst(model));
            Optional.of(ArrayUtils.getListOrDefault(
                serviceResult, ArrayUtils.sizeOrZero(serviceResult) - 1, null))
                .ifPresent(model -> markLast(model));

            Map<Integer, List<SearchResultModel>> result = new HashMap<>();
            result.put(0, serviceResult);
            // Empty entries already returned above, so here nextPage is always page + LIMIT, even
            // when filtering left serviceResult empty.
            int nextPage = ArrayUtils.isNullOrEmpty(datas) ? page : (page + LIMIT);
            preLoadSearchResult().preLoadData(nextPage, keyword, 2, searchFrom);
            return new Promise.Result<>(0, result);
        }

        public static void markFirst(SearchResultModel model) {
            model.setShowHeader(true);
        }

        public static void markLast(SearchResultModel model) {
            model.setShowFooter(true);
        }
    };

    /**
     * An unknown name logs a warning and falls back to the comprehensive scene; a null name throws
     * NullPointerException from the String switch.
     */
    public static ISearchResultProvider provider(String type) {
        switch (type) {
            case "type_comprehensive_search":
                return COMPREHENSIVE_SEARCH;
            case "type_service_search":
                return SERVICE_SEARCH;
            default:
                Logger.warn(TAG, "provider: invalid type, type: " + type);
                return COMPREHENSIVE_SEARCH;
        }
    }

    private static final String TAG = "SearchResultProvider";

    /**
     * Page size for every request and the step by which the page offset moves for preloading.
     */
    public static final int LIMIT = 20;

    /**
     * Maps the item type to a Scope: 2 and 3 each use one fixed service id, and 4 uses the
     * configured home-page ids. Any other type, an empty id list or an empty position id gives a
     * failed promise before any request is made.
     */
    public final Promise<VerticalSearchRsp> fetchSearchResult(String homePagePosId,
        int page, String keyword, int itemType, String searchFrom) {
        if (StringUtils.isEmpty(homePagePosId)) {
            Logger.warn(TAG, "getSearchResultData, homePagePosId is empty.");
            return Promise.failed();
        }
        Scope scope;
        switch (itemType) {
            case 2:
                scope = new Scope(Collections.singletonList("kRKLwqI4xf54YzbVWHU"));
                break;
            case 3:
                scope = new Scope(Collections.singletonList("6Us6uNLWk01XDhYdEdC"));
                break;
            case 4: //综合
                List<String> searchSrvIds = ActiveConfigCache.getInstance().getHomePageSearchSrvIds();
                if (ArrayUtils.isNullOrEmpty(searchSrvIds)) {
                    Logger.warn(TAG, "getSearchResultData, homePageSearchSrvIds is empty.");
                    return Promise.failed();
                }
                scope = new Scope(searchSrvIds);
                break;
            default:
                Logger.debugObject(TAG, "no match itemType");
                return Promise.failed();
        }

        VerticalSearchReqParams verticalSearchReqParams = new VerticalSearchReqParams(
            homePagePosId,
            page,
            LIMIT,
            keyword,
            scope,
            searchFrom);
        
        return VerticalSearchTask.getInstance().requestVerticalSearch(verticalSearchReqParams);
    }

    /**
     * Returns -1 when the response is missing or its code is not "200", and 0 with a null list
     * when there is no data. Otherwise it returns 0 with the materials, added by the given
     * provider, not by this instance.
     */
    public final Promise.Result<List<SearchResultModel>> parseDistributeRsp(SearchResultProvider provider,
            int itemType, Promise.Result<VerticalSearchRsp> distributeContentRspRes) {
        VerticalSearchRsp verticalSearchRsp = PromiseUtils.getResult2(distributeContentRspRes, null);
        if (verticalSearchRsp == null) {
            Logger.info(TAG, "parseDistributeRsp, pinSearchRsp is null");
            return new Promise.Result<>(-1, null);
        }
        String code = verticalSearchRsp.getCode();
        Logger.info(TAG, "parseDistributeRsp code is " + code);
        if (!"200".equals(code)) {
            return new Promise.Result<>(-1, null);
        }
        Data dispatchPosData = verticalSearchRsp.getData();
        if (dispatchPosData == null) {
            Logger.info(TAG, "data is null");
            return new Promise.Result<>(0, null);
        }
        List<SearchResultModel> directResult = new ArrayList<>();
        List<FillContent> fillContents = dispatchPosData.getFillContents();
        provider.addMaterialModels(itemType, fillContents, directResult);
        return new Promise.Result<>(0, directResult);
    }

    /**
     * Only the first FillContent, taken after PublicServiceUtil has removed invalid entries,
     * supplies materials. Each material becomes one model whose position is the item type, added
     * to the caller's list without clearing what is already there.
     */
    public final void addMaterialModels(int itemType, List<FillContent> fillContents,
        @NonNull List<SearchResultModel> adVerticalSearchResult) {
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.info(TAG, "fillContents is null");
            return;
        }
        PublicServiceUtil.removeInvalidMaterials(fillContents);
        FillContent fillContent = fillContents.get(0);
        List<Material> materials = fillContent.getMaterials();
        // Only item type 2 gets this second filtering step.
        if (itemType == 2) {
            SearchResultUtils.removeInvalidMaterials(materials);
        }
        if (ArrayUtils.isNullOrEmpty(materials)) {
            Logger.info(TAG, "materials is null");
            return;
        }
        for (Material material : materials) {
            final SearchResultModel adResult = new SearchResultModel();
            adResult.setMaterial(material);
            // Material rows carry positions 2 to 4, while the title rows from
            // getResultCategoryTitle use 0 and 1.
            adResult.setPosition(itemType);
            adVerticalSearchResult.add(adResult);
        }
    }

    // Static bridges so the constant bodies can reach the enum's instance helpers.
    public static Promise<VerticalSearchRsp> requestSearchResult(SearchResultProvider provider,
        String homePagePosId, int page, String keyword, int itemType, String searchFrom) {
        return provider.fetchSearchResult(homePagePosId, page, keyword, itemType, searchFrom);
    }

    /**
     * Example: type 2 in the service scene hashes the string "type_service_search2".
     */
    public static int getPreLoadKey(SearchResultProvider provider, int type, String searchType) {
        return provider.hashPreLoadKey(type, searchType);
    }

    public static void fillMaterialModels(SearchResultProvider provider, int itemType,
        List<FillContent> fillContents, List<SearchResultModel> result) {
        provider.addMaterialModels(itemType, fillContents, result);
    }

    /**
     * provider runs the parse and target receives the materials; both callers in this enum pass
     * the same constant for both.
     */
    public static Promise.Result<List<SearchResultModel>> parseDistributeResult(SearchResultProvider provider,
        SearchResultProvider target, int itemType, Promise.Result<VerticalSearchRsp> distributeContentRspRes) {
        return provider.parseDistributeRsp(target, itemType, distributeContentRspRes);
    }

    /**
     * Empties every preload cache the scene owns, before a new first-page search.
     */
    public abstract void clearAllPreLoadData();

    @Override
    public abstract Promise<Map<Integer, List<SearchResultModel>>> getSearchMixResultData(int page,
        String keyword, String searchFrom);

    @Override
    public abstract Promise<List<SearchResultModel>> getSearchResultDataByPullUp(int page, String keyword,
        int type, String searchFrom);

    /**
     * Joins the scene name and type into one string and uses its hashCode as the cache key.
     */
    public final int hashPreLoadKey(int type, @NonNull String searchType) {
        return (searchType + type).hashCode();
    }

    /**
     * Position id for the scene's requests; an empty value fails both the mixed search and
     * vertical requests.
     */
    public abstract String posId();

    @Override
    public abstract Promise<List<SearchResultModel>> preload(int page, String keyword, int type,
        String searchFrom);

    /**
     * Service ids sent as the pin-search Scope in getSearchMixResultData.
     */
    public abstract List<String> supportSrvIds();
}
