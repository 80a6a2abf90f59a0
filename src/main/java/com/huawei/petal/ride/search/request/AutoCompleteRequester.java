/*
 * Builds the autocomplete suggestion list for a typed query by merging matches from the local
 * history database with a cloud autocomplete request. queryLocalAndAcData checks the map center,
 * stores the trimmed query, and zips a local Observable (computation scheduler) with the cloud
 * Observable from SiteRepository. The combiner appends header, cloud-site, no-result and add-place
 * items to the local list, and the result is posted to a lazily created LiveData. mLocalDataMap is
 * shared between the two branches: the local query clears and fills it, and the combiner reads it
 * to drop cloud sites already shown from history. Rejected input and failures post a response
 * carrying only a return code.
 */
package com.huawei.petal.ride.search.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfoDatabaseHelper;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressDatabaseHelper;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressRecordsDao;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.database.records.RecordsDao;
import com.huawei.maps.businessbase.database.records.RecordsDatabaseHelper;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil;
import com.huawei.maps.businessbase.repository.RecordsRepository;
import com.huawei.maps.businessbase.request.BaseRequester;
import com.huawei.maps.businessbase.siteservice.bean.HotWordsBean;
import com.huawei.maps.businessbase.siteservice.bean.QueryAutoCompleteResponse;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.poi.PoiUgcSwitchUtil;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.repository.SiteRepository;
import com.huawei.petal.ride.search.ui.result.item.ACNewPlaceAddItem;
import com.huawei.petal.ride.search.ui.result.item.AutoCompleteItem;
import com.huawei.petal.ride.search.ui.result.item.AutoCpListHeaderItem;
import com.huawei.petal.ride.search.ui.result.item.HistoryForACItem;
import com.huawei.petal.ride.search.ui.result.item.SuggestionNoResultItem;
import com.huawei.petal.ride.search.ui.result.response.AutoCompleteResponse;
import com.huawei.petal.ride.search.ui.result.view.AutoCompleteHelperKt;
import com.huawei.petal.ride.search.util.SearchResultReportUtil;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AutoCompleteRequester extends BaseRequester {

    private static final String TAG = "AutoCompleteRequester";

    /**
     * Trimmed text of the latest query. queryCloudData reads it instead of taking a parameter, and
     * the no-result row and its reports use it.
     */
    private String mCurrentQuery;

    /**
     * May be null until the getter runs, so callers should read it through
     * getQueryAutoCompleteResults.
     */
    public MapMutableLiveData<QueryAutoCompleteResponse> mQueryAutoCompleteResults;

    /**
     * Maps site ID to history item for the current query only, and is guarded by synchronizing on
     * the map itself. queryHistoryAndCollect stops adding once it holds five entries, and
     * addAutoCompleteItem skips cloud sites whose ID is already a key.
     */
    private HashMap<String, BaseData> mLocalDataMap = new HashMap<>();
    /**
     * Creates the LiveData on first call, so every later post and observer uses the same instance.
     */
    public MapMutableLiveData<QueryAutoCompleteResponse> getQueryAutoCompleteResults() {
        if (mQueryAutoCompleteResults == null) {
            mQueryAutoCompleteResults = new MapMutableLiveData<>();
        }
        return mQueryAutoCompleteResults;
    }

    /**
     * An invalid map center or a null cloud Observable ends early with the no-result response.
     * Otherwise zip runs the combiner once both sources have emitted. query must be non-null
     * because trim is called on it.
     */
    public void queryLocalAndAcData(String query) {
        boolean isLocationValid = SiteFormatUtil.isCoordinateValid(MapHelper.getInstance().getCenterCoordinate());
        if (!isLocationValid) {
            LogM.logError("AutoCompleteRequester", "queryLocalAndACData failed, coordinate inValid");
            postNoResultMessage();
            return;
        }

        // Trimming first means "  cafe " and "cafe" query the cloud and the history with the same
        // text "cafe".
        String trimmedQuery = query.trim();
        mCurrentQuery = trimmedQuery;

        // Must come after mCurrentQuery is set, because queryCloudData reads that field.
        Observable<QueryAutoCompleteResponse> cloudObservable = queryCloudData();
        if (cloudObservable == null) {
            postNoResultMessage();
            return;
        }
        // The local list becomes the final list, so its order is: history items, header items,
        // cloud-site items, then the optional no-result and add-place rows.
        Observable.zip(queryLocalData(trimmedQuery), cloudObservable,
                (BiFunction<ArrayList<BaseData>, QueryAutoCompleteResponse, AutoCompleteResponse>)
                        (localList, acResponse) -> {
                            AutoCompleteResponse result = new AutoCompleteResponse();
                            // When the cloud marks close-detail, one report with "sug" is sent and
                            // every returned site is flagged.
                            if (acResponse.isCloseDetail()) {
                                SearchResultReportUtil.reportCloseDetail("sug");
                                if (acResponse.getSites() != null) {
                                    for (Site site : acResponse.getSites()) {
                                        site.setCloseDetail(true);
                                    }
                                }
                            }
                            LogM.logInfo(TAG, "code:" + acResponse.getCode() +
                                    "  return code:" + acResponse.getReturnCode());
                            List<Site> sites = acResponse.getSites();
                            List<String> hotNames = acResponse.getHotNames();
                            List<HotWordsBean> hotWordsBeans = acResponse.getHotWords();
                            // Hot-word beans take precedence, and plain hot names are used only
                            // when there are no beans, so headers never come from both lists.
                            if (!ValidateUtil.isEmptyCollection(hotWordsBeans)) {
                                addAutoCpHeadItemLogo(localList, hotWordsBeans);
                            } else if (!ValidateUtil.isEmptyCollection(hotNames)) {
                                addAutoCpHeadItem(localList, hotNames);
                            }
                            if (sites != null && sites.size() > 0) {
                                // The set is computed once over all cloud sites, keyed by
                                // getLowerName, and the same set is attached to every item created
                                // below.
                                Set<String> duplicateNames = SiteFormatUtil.findDuplicates(
                                        sites, Site::getLowerName);
                                addAutoCompleteItem(localList, sites, duplicateNames);
                            }
                            // Runs after every other addition, so the no-result row appears only
                            // when history, headers and cloud sites added nothing. The add-place
                            // row can still follow it.
                            addSuggestionNoResultItem(localList);
                            addNewPlaceItem(localList);
                            AutoCompleteHelperKt.applyQueryToAll(localList, trimmedQuery);
                            result.setAutoCompleteData(localList);
                            // The code is set to 200 regardless of the cloud response's own code,
                            // which is only logged above.
                            result.setCode(200);
                            return result;
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AutoCompleteResponse>() {
                    @Override
                    public void onSuccess(AutoCompleteResponse response) {
                        LogM.logDebug(TAG, "queryAutoComplete end -- SUCCESS ==== ");
                        getQueryAutoCompleteResults().postValue(response);
                        MapBIDataHelper.getInstance().updateResponseIds(response);
                    }

                    @Override
                    public void onFail(int errorCode, @NonNull ResponseData reservedResponseData,
                                       String errorMsg) {
                        LogM.logDebug(TAG, "queryAutoComplete end -- FAIL ==== ");
                        // The failure response has no item list; only the return code is copied
                        // from reservedResponseData.
                        AutoCompleteResponse result = new AutoCompleteResponse();
                        result.setReturnCode(reservedResponseData.getReturnCode());
                        getQueryAutoCompleteResults().postValue(result);
                        MapBIDataHelper.getInstance().updateResponseIds(reservedResponseData);
                    }
                });
    }

    /**
     * Posts an AutoCompleteResponse with return code "010004" and no items. The local variable is
     * typed ResponseData, so the LiveData is cast to raw MutableLiveData to accept it.
     */
    private void postNoResultMessage() {
        ResponseData result = new AutoCompleteResponse();
        result.setReturnCode("010004");
        ((MutableLiveData) getQueryAutoCompleteResults()).postValue(result);
    }

    /**
     * Adds one header per bean, in list order, skipping null beans and beans with an empty hot
     * name.
     */
    private void addAutoCpHeadItemLogo(ArrayList<BaseData> list, List<HotWordsBean> hotWordsBeans) {
        if (!ValidateUtil.isEmptyCollection(hotWordsBeans)) {
            for (HotWordsBean hotWordsBean : hotWordsBeans) {
                if (hotWordsBean == null || TextUtils.isEmpty(hotWordsBean.getHotName())) {
                    continue;
                }
                list.add(new AutoCpListHeaderItem(hotWordsBean));
            }
        }
    }

    /**
     * Example: if history already showed site "A" and the cloud returns A and B, only B becomes an
     * item. Shielded sites are skipped before the history check.
     */
    private void addAutoCompleteItem(ArrayList<BaseData> list,
                                     List<Site> suggestedSiteList, Set<String> duplicateNames) {
        if (suggestedSiteList == null) {
            return;
        }
        // This value is read once per call. A site is filtered only when the value is exactly "1"
        // and its ID is contained in POIShieldedListUtil.getInstance().getShieldedSiteIds().
        String shieldedValue = POIShieldedListUtil.getInstance().getShieldedType();
        for (Site site : suggestedSiteList) {
            if (TextUtils.equals(shieldedValue, "1")
                    && POIShieldedListUtil.getInstance().getShieldedSiteIds().contains(site.getSiteId())) {
                continue;
            }
            // queryLocalData clears and refills the map on the computation scheduler, so it is
            // read here under the same lock.
            synchronized (mLocalDataMap) {
                if (mLocalDataMap.containsKey(site.getSiteId())) {
                    continue;
                }
            }

            AutoCompleteItem item = new AutoCompleteItem(site);
            item.setDuplicateNames(duplicateNames);
            list.add(item);
        }
    }

    /**
     * Unlike the bean variant, each string is added as given, without an empty-name check.
     */
    private void addAutoCpHeadItem(ArrayList<BaseData> list, List<String> hotNameList) {
        if (hotNameList != null) {
            for (String item : hotNameList) {
                list.add(new AutoCpListHeaderItem(item));
            }
        }
    }

    /**
     * Runs only while the list is still empty. It inserts the no-result row at index 0 and sends
     * two reports for mCurrentQuery; the second is "hilive_zero_search_result" with category
     * "SUG".
     */
    private void addSuggestionNoResultItem(ArrayList<BaseData> list) {
        if (ValidateUtil.isEmptyCollection(list)) {
            list.add(0, new SuggestionNoResultItem(mCurrentQuery));
            SearchBIReportUtil.reportAutocompleteNoResultTips(mCurrentQuery);
            LinkedHashMap<String, String> baseMap = new LinkedHashMap<>();
            // putSearchParams fills the base entries first. The LinkedHashMap then keeps
            // search_text and category after them in insertion order.
            TravelBIReportUtil.putSearchParams(baseMap);
            baseMap.put("search_text", mCurrentQuery);
            baseMap.put("category", "SUG");
            TravelBIReportUtil.reportEventWithParams("hilive_zero_search_result", baseMap);
        }
    }

    private void addNewPlaceItem(ArrayList<BaseData> list) {
        // When TracelessModeHelper.getInstance().isEnabled() is true, no add-place row is added. That is the same
        // condition that suppresses the local lookups. The row is appended only when all three
        // checks pass.
        boolean enableNewPlaceService = TracelessModeHelper.getInstance().isEnabled();
        if (enableNewPlaceService) {
            return;
        }
        // Any one of the four route-data scenes is enough to suppress the row.
        boolean onlyOneWay = RouteDataManager.getInstance().isRoadNotExistScene()
                || RouteDataManager.getInstance().isModifyRoadInfoScene()
                || RouteDataManager.getInstance().isSpeedLimitScene()
                || RouteDataManager.getInstance().isSpeedBumpScene();
        if (onlyOneWay) {
            return;
        }
        boolean poiUGCSwitch = PoiUgcSwitchUtil.isUgcAddEnable();
        if (!poiUGCSwitch) {
            return;
        }
        ACNewPlaceAddItem aCNewPlaceAddItem = new ACNewPlaceAddItem();
        list.add(aCNewPlaceAddItem);
    }

    /**
     * May return null, which queryLocalAndAcData treats as no result.
     */
    private Observable<QueryAutoCompleteResponse> queryCloudData() {
        return SiteRepository.getInstance().queryAutoComplete(mCurrentQuery);
    }

    public void showAddStreetGuidResultItem(String query) {
    }

    /**
     * The body runs once per subscription, on the computation scheduler, and emits exactly one
     * list before completing. In traceless mode the list is empty, but the map is still cleared.
     */
    private Observable<ArrayList<BaseData>> queryLocalData(String query) {
        LogM.logDebug(TAG, "queryLocalData");
        return Observable.create(new ObservableOnSubscribe<ArrayList<BaseData>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<BaseData>> emitter)
                    throws Exception {
                ArrayList<BaseData> localDatas = new ArrayList<>();
                boolean isHiddenPrivacy = TracelessModeHelper.getInstance().isEnabled();
                synchronized (mLocalDataMap) {
                    // The map is cleared here, under the lock, so deduplication reflects only
                    // this query's history matches.
                    mLocalDataMap.clear();
                    if (!isHiddenPrivacy) {
                        queryHomeAndCompany(localDatas, query);
                        queryHistoryAndCollect(localDatas, query);
                    }
                    emitter.onNext(localDatas);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Loads the home and company records for the hashed account UID and sets a flag for each when
     * its record has a site ID and the query matches. A match is either a prefix of the address
     * name or equality with the localized title, both compared in lowercase with Locale.ENGLISH.
     * For example, query "ho" matches a home address "Hollow Rd".
     */
    private void queryHomeAndCompany(ArrayList<BaseData> localDatas, String query) {
        LogM.logInfo(TAG, "queryHomeAndCompany");
        CommonAddressRecordsDao commonAddressRecordsDao =
                CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        CommonAddressRecords homeData;
        CommonAddressRecords companyData;
        // An empty hash selects the device-local records instead of the per-user ones;
        // queryHistoryAndCollect follows the same rule.
        String siteUID = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        if (TextUtils.isEmpty(siteUID)) {
            homeData = commonAddressRecordsDao.getLocalHomeAddress(true);
            companyData = commonAddressRecordsDao.getLocalHomeAddress(false);
        } else {
            homeData = commonAddressRecordsDao.getHomeAddressOfUser(true, siteUID);
            companyData = commonAddressRecordsDao.getHomeAddressOfUser(false, siteUID);
        }

        String homeAddress = SiteFormatUtil.getFavoritesAddressName(homeData);
        String homeTitle = CommonUtil.getContext().getResources().getString(R.string.home_address);
        boolean hasSetHome = false;
        if (homeData != null && !ValidateUtil.isBlank(homeData.getSiteId())) {
            if (homeAddress.toLowerCase(Locale.ENGLISH).startsWith(query.toLowerCase(Locale.ENGLISH))) {
                hasSetHome = true;
            } else if (query.toLowerCase(Locale.ENGLISH)
                    .equals(homeTitle.toLowerCase(Locale.ENGLISH))) {
                hasSetHome = true;
            }
        }

        String companyAddress = SiteFormatUtil.getFavoritesAddressName(companyData);
        String companyTitle = CommonUtil.getContext().getResources().getString(R.string.company_address);
        boolean hasSetCompany = false;
        if (companyData != null && !ValidateUtil.isBlank(companyData.getSiteId())) {
            if (companyAddress.toLowerCase(Locale.ENGLISH).startsWith(query.toLowerCase(Locale.ENGLISH))) {
                hasSetCompany = true;
            } else if (query.toLowerCase(Locale.ENGLISH)
                    .equals(companyTitle.toLowerCase(Locale.ENGLISH))) {
                hasSetCompany = true;
            }
        }
    }

    /**
     * Each record added to localDatas is also put into mLocalDataMap, keyed by site ID. Example:
     * if seven detail-search records start with "caf", the first five in database order are added
     * and the rest are ignored.
     */
    private void queryHistoryAndCollect(ArrayList<BaseData> localDatas, String query) {
        String siteUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        List<Records> historyList = null;
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        if (TextUtils.isEmpty(siteUid)) {
            historyList = recordsDao.findLocalRecords();
        } else {
            historyList = recordsDao.findByUidOrderByExposure(siteUid);
        }
        String shieldedValue = POIShieldedListUtil.getInstance().getShieldedType();
        if (historyList != null) {
            for (Records records : historyList) {
                // The map was cleared for this query, so the limit counts only this query's
                // matches. Returning here also skips the collect section.
                if (mLocalDataMap.size() >= 5) {
                    return;
                }
                // Shielding applies only when the shielded type is exactly "1".
                if (TextUtils.equals(shieldedValue, "1")
                        && POIShieldedListUtil.getInstance().getShieldedSiteIds().contains(records.getSiteId())) {
                    // Records whose ID is shielded are handed to RecordsRepository.getInstance().deleteById and are
                    // not shown.
                    RecordsRepository.getInstance().deleteById(records);
                    continue;
                }
                String hisSiteName = records.getSiteName();
                // The record is shown only when its name starts with the query, ignoring case, and
                // it is flagged as a detail search. A repeated site ID is added once.
                if (hisSiteName.toLowerCase(Locale.ENGLISH).startsWith(query.toLowerCase(Locale.ENGLISH))
                        && records.isDetailSearch()) {
                    if (!mLocalDataMap.containsKey(records.getSiteId())) {
                        HistoryForACItem item = new HistoryForACItem(records);
                        mLocalDataMap.put(records.getSiteId(), item);
                        localDatas.add(item);
                    }
                }
            }
        }

        // Collects are read only for a non-empty UID hash.
        if (TextUtils.isEmpty(siteUid)) {
            return;
        }
        List<CollectInfo> collectList = null;

        collectList = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao().getValidCollects(siteUid);
        if (collectList != null) {
            // failedId holds only the most recent failed site ID. With entries X(failure 1) then
            // X(0), the second X is skipped. With X(1), Y(1), X(0), the last X is not skipped,
            // because failedId is now Y.
            String failedId = "";
            for (CollectInfo collectInfo : collectList) {
                if (mLocalDataMap.size() >= 5) {
                    return;
                }
                String siteId = collectInfo.getSiteId();
                // Entries with an empty site ID are skipped before the name check.
                if (TextUtils.isEmpty(siteId)) {
                    continue;
                }

                String hisSiteName = collectInfo.getPoiName();
                if (hisSiteName.toLowerCase(Locale.ENGLISH).startsWith(query.toLowerCase(Locale.ENGLISH))) {
                    if (collectInfo.getFailure() == 1) {
                        failedId = siteId;
                        continue;
                    }

                    if (TextUtils.equals(failedId, siteId)) {
                        continue;
                    }

                    mLocalDataMap.containsKey(siteId);
                }
            }
        }
    }
}
