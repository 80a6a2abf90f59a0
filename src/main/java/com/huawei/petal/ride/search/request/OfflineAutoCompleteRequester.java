/*
 * Builds the offline autocomplete list: queryLocalAndAcData checks the map centre, starts a native
 * engine query for the text and registers a listener for its final result. That result is copied
 * into a QueryAutoCompleteResponse and zipped with matching local history, found by
 * queryLocalData. handleInfo then appends hot-word headers, engine sites and a new-place entry
 * after the history items, and posts the list to the shared LiveData. mLocalDataMap links the two
 * halves: the local query fills it, and the merge reads it so a site already shown as history is
 * not listed again.
 */
package com.huawei.petal.ride.search.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfoDatabaseHelper;
import com.huawei.maps.businessbase.database.records.RecordsDao;
import com.huawei.maps.businessbase.database.records.RecordsDatabaseHelper;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.manager.SearchInitHelper;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.repository.RecordsRepository;
import com.huawei.maps.businessbase.request.BaseRequester;
import com.huawei.maps.businessbase.siteservice.bean.HotWordsBean;
import com.huawei.maps.businessbase.siteservice.bean.QueryAutoCompleteResponse;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.poi.PoiUgcSwitchUtil;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.ui.result.item.ACNewPlaceAddItem;
import com.huawei.petal.ride.search.ui.result.item.AutoCompleteItem;
import com.huawei.petal.ride.search.ui.result.item.AutoCpListHeaderItem;
import com.huawei.petal.ride.search.ui.result.item.HistoryForACItem;
import com.huawei.petal.ride.search.ui.result.response.AutoCompleteResponse;
import com.huawei.petal.ride.search.ui.result.view.AutoCompleteHelperKt;
import com.huawei.petal.ride.search.util.SearchResultReportUtil;
import com.lorbezo.maps.Framework;
import com.lorbezo.maps.search.OnNativeAutoQueryListener;
import com.lorbezo.maps.search.SearchEngine;
import com.lorbezo.maps.search.SearchResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Results reach observers only through the LiveData returned by getQueryAutoCompleteResults, which
 * is posted from engine callbacks and Rx threads.
 */
public class OfflineAutoCompleteRequester extends BaseRequester {
    private static final String TAG = "AutoCompleteRequester";
    public MapMutableLiveData<QueryAutoCompleteResponse> mQueryAutoCompleteResults;
    private String mCurrentQuery;

    /**
     * Site ids of the history items already listed, capped at five per query. It is cleared at the
     * start of each local query, so every query starts empty.
     */
    private HashMap<String, BaseData> mLocalDataMap = new HashMap<>();

    /**
     * Appends one AutoCompleteItem per usable engine site, in engine order, each carrying the
     * shared set of names that occur more than once.
     */
    private void addAutoCompleteItem(ArrayList<BaseData> autoCompleteList, List<Site> sites, Set<String> duplicateNames) {
        if (sites != null) {
            for (Site site : sites) {
                // Null entries and sites on the shielded list are dropped before the duplicate
                // check.
                if (site == null || POIShieldedListUtil.getInstance().isShieldedSite(site)) {
                    continue;
                }
                // 跳过重复地址
                synchronized (mLocalDataMap) {
                    // The map is locked because queryLocalData clears and refills it under the
                    // same lock. For example, if history already listed site id "s1", an engine
                    // site "s1" is skipped here.
                    if (mLocalDataMap.containsKey(site.getSiteId()))
                    {
                        continue;
                    }
                }
                AutoCompleteItem autoCompleteItem = new AutoCompleteItem(site);
                autoCompleteItem.setDuplicateNames(duplicateNames);
                autoCompleteList.add(autoCompleteItem);
            }
        }
    }

    /**
     * Plain-name fallback for header items, used only when the response has no hot-word beans.
     */
    private void addAutoCpHeadItem(ArrayList<BaseData> autoCompleteList,  List<String> ahdArray) {
        if (ahdArray != null) {
            for (String name : ahdArray) {
                AutoCpListHeaderItem pushPoiItem = new AutoCpListHeaderItem(name);
                autoCompleteList.add(pushPoiItem);
            }
        }
    }

    private void addAutoCpHeadItemLogo(ArrayList<BaseData> autoCompleteList, List<HotWordsBean> hotBeanList) {
        if (ValidateUtil.isEmptyCollection(hotBeanList)) {
            return;
        }
        for (HotWordsBean hotWordsBean : hotBeanList) {
            // A bean without a hot name would make an empty header, so it is skipped.
            if  (hotWordsBean == null || TextUtils.isEmpty(hotWordsBean.getHotName())) {
                continue;
            }
            AutoCpListHeaderItem pushPoiItem = new AutoCpListHeaderItem(hotWordsBean);
            autoCompleteList.add(pushPoiItem);
        }
    }

    public void showAddStreetGuidResultItem(String queryText) {

    }

    private void addSuggestionNoResultItem(ArrayList<BaseData> autoCompleteList) {

    }
    private void addNewPlaceItem(ArrayList<BaseData> autoCompleteList) {
        // In traceless mode no new-place entry is offered, matching queryLocalData, which also
        // skips local data in that mode.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            return;
        }

        // 当前路线规划地点是否有添加
        boolean hasRouteSites = RouteDataManager.getInstance().hasStartSite() || RouteDataManager.getInstance().hasEndSite()
                || RouteDataManager.getInstance().hasWaySite() || RouteDataManager.getInstance().hasSelectedSite();

        // The add-place entry appears only when no start, end, way or selected route site is set
        // and UGC adding is switched on.
        if (!hasRouteSites && PoiUgcSwitchUtil.isUgcAddEnable()) {
            ACNewPlaceAddItem newPlaceAddItem = new ACNewPlaceAddItem();
            autoCompleteList.add(newPlaceAddItem);
        }
    }

    /**
     * Runs once per engine result; queryText is the trimmed query from queryLocalAndAcData, used
     * both for the local match and for highlighting.
     */
    private void handleInfo(Observable<QueryAutoCompleteResponse> observable, final String queryText) {
        if (observable == null) {
            return;
        }
        // zip waits for one list from queryLocalData on the computation scheduler and the single
        // engine response, then builds the final list by appending to localList. History items
        // therefore always come first.
        Observable.zip(queryLocalData(queryText), observable, (localList, response) -> {
            AutoCompleteResponse autoCompleteResponse = new AutoCompleteResponse();
            // A close-detail response marks every returned site and reports the event once per
            // response, not once per site.
            if (response.isCloseDetail()) {
                SearchResultReportUtil.reportCloseDetail("sug");
                if (response.getSites() != null) {
                    for (Site site : response.getSites()) {
                        site.setCloseDetail(true);
                    }
                }
            }
            int code = response.getCode();
            String returnCode = response.getReturnCode();

            LogM.logWarning(TAG,"code:" + code + "  return code:" + returnCode);
            List<Site> sites = response.getSites();
            List<String> ahdArray = response.getHotNames();
            List<HotWordsBean> hotBeanList = response.getHotWords();

            // Hot-word beans take precedence; hot names are used only when the bean list is null
            // or empty.
            if (!ValidateUtil.isEmptyCollection(hotBeanList)) {
                addAutoCpHeadItemLogo(localList, hotBeanList);
            } else {
                if (!ValidateUtil.isEmptyCollection(ahdArray)) {
                    addAutoCpHeadItem(localList, ahdArray);
                }
            }

            if (sites != null) {
                // Duplicates are found by lowercase name across all returned sites, so "Park" and
                // "park" count as the same name.
                Set<String> duplicateNames = SiteFormatUtil.findDuplicates(sites, Site::getLowerName);
                addAutoCompleteItem(localList, sites, duplicateNames);
            }
            addSuggestionNoResultItem(localList);
            addNewPlaceItem(localList);
            // Every item receives the query text, so the list can be rendered against the text
            // that produced it.
            AutoCompleteHelperKt.applyQueryToAll(localList, queryText);
            autoCompleteResponse.setAutoCompleteData(localList);
            // The code is set to 200 whatever the engine's own code was, which is only logged
            // above.
            autoCompleteResponse.setCode(200);
            return autoCompleteResponse;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AutoCompleteResponse>() {
                    @Override
                    public void onFail(int code, @NonNull ResponseData responseData, String msg) {
                        LogM.logDebug(TAG, "queryAutoComplete end -- FAIL ==== ");
                        AutoCompleteResponse autoCompleteResponse = new AutoCompleteResponse();
                        autoCompleteResponse.setReturnCode(responseData.getReturnCode());
                        ((MutableLiveData) getQueryAutoCompleteResults()).postValue(autoCompleteResponse);
                        MapBIDataHelper.getInstance().updateResponseIds(responseData);
                    }

                    @Override
                    public void onSuccess(AutoCompleteResponse entity) {
                        LogM.logDebug(TAG, "queryAutoComplete end -- SUCCESS ==== ");
                        getQueryAutoCompleteResults().postValue(entity);
                        MapBIDataHelper.getInstance().updateResponseIds(entity);
                    }
                });
    }

    private void initRequest(String queryText) {
        // The engine search viewport follows the camera target, with zoom truncated to int, so a
        // zoom of 14.7 is passed as 14.
        Framework.INSTANCE.setSearchViewport(
                MapHelper.getInstance().getCameraPosition().target.latitude,
                MapHelper.getInstance().getCameraPosition().target.longitude,
                (int) MapHelper.getInstance().getCameraPosition().zoom);

        // The time is passed in whole seconds. For example, 12,345 ms becomes 12, goes to the
        // string "12", and is parsed back to 12L.
        long timeNow = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        String timeContext = String.valueOf(timeNow);
        SearchEngine.INSTANCE.queryAutoComplete(queryText, Long.parseLong(timeContext), false);
    }

    private boolean isShieldForOfflineRecord(Records record) {
        // A throwaway Site holding only name and location lets the record reuse the shielded-site
        // check.
        Site site = new Site();
        site.setName(record.getSiteName());
        site.setLocation(new Coordinate(record.getLat(), record.getLng()));
        if (POIShieldedListUtil.getInstance().isShieldedSite(site)) {
            // Shielded history is removed from storage as well as skipped, so it will not be read
            // again.
            RecordsRepository.getInstance().deleteById(record);
            return true;
        }
        return false;
    }

    private void queryHomeAndCompany(ArrayList<BaseData> baseDataList, String queryText) {
        LogM.logDebug(TAG, "queryHomeAndCompany");
    }

    private void queryHistoryAndCollect(ArrayList<BaseData> baseDataList, String queryText) {
        // record
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        // The account uid is hashed before lookup. An empty hash means no signed-in account, so
        // device-only records are read and collections are skipped below.
        String currentUid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        List<Records> records;
        if (TextUtils.isEmpty(currentUid)) {
            records = recordsDao.findLocalRecords();
        } else {
            records = recordsDao.findByUidOrderByExposure(currentUid);
        }
        if (records != null) {
            for (Records record : records) {
                // The cap is checked before each record, so at most five history items are added.
                // Once five are found the method returns without reading collections.
                if (mLocalDataMap.size() >= 5) {
                    return;
                }
                if (isShieldForOfflineRecord(record)) {
                    continue;
                }
                // Matching is a case-insensitive prefix test under Locale.ENGLISH. Query "caf"
                // matches "Café Central", but the record must also be a detail search and its site
                // id must not already be listed.
                if (record.getSiteName().toLowerCase(Locale.ENGLISH).startsWith(queryText.toLowerCase(Locale.ENGLISH)) &&
                        record.isDetailSearch() && !mLocalDataMap.containsKey(record.getSiteId())) {
                    HistoryForACItem autoCompleteItem = new HistoryForACItem(record);
                    mLocalDataMap.put(record.getSiteId(), autoCompleteItem);
                    baseDataList.add(autoCompleteItem);
                }

            }
        }

        // Collections are stored per account, so without a uid there is nothing to look up.
        if (TextUtils.isEmpty(currentUid)) {
            return;
        }

        // collect
        List<CollectInfo> collectInfoList = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao().getValidCollects(currentUid);
        if (collectInfoList != null) {
            for (CollectInfo collectInfo : collectInfoList) {
                if (mLocalDataMap.size() >= 5) {
                    return;
                }
                if (collectInfo.getPoiName().toLowerCase(Locale.ENGLISH).startsWith(queryText.toLowerCase(Locale.ENGLISH))) {
                    continue;
                }
            }
        }
    }

    /**
     * Emits exactly one list, possibly empty, then completes; handleInfo relies on that single
     * emission for zip.
     */
    private Observable<ArrayList<BaseData>> queryLocalData(String queryText) {
        LogM.logWarning(TAG, "queryLocalData");
        return Observable.<ArrayList<BaseData>>create(emitter -> {
            ArrayList<BaseData> baseDataList = new ArrayList<>();
            // The map is cleared and refilled under its lock, because addAutoCompleteItem reads it
            // to drop duplicates and queries may overlap.
            synchronized (mLocalDataMap) {
                mLocalDataMap.clear();
                // In traceless mode the map is still cleared, so no stale ids from an earlier
                // query can filter engine sites.
                if (!TracelessModeHelper.getInstance().isEnabled()) {
                    queryHomeAndCompany(baseDataList, queryText);
                    queryHistoryAndCollect(baseDataList, queryText);

                }
            }
            emitter.onNext(baseDataList);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.computation());
    }

    private void postNoResultMessage() {
        // Posts a response carrying only the no-result return code, the same code used for a null
        // engine result below.
        ResponseData entity = new AutoCompleteResponse();
        entity.setReturnCode("010004");
        ((MutableLiveData) getQueryAutoCompleteResults()).postValue(entity);
    }

    private void reqSearch(String queryText) {
        // Empty text sends nothing to the engine.
        if (TextUtils.isEmpty(queryText)) {
            return;
        }
        // The engine query runs only once offline search initialisation calls back.
        SearchInitHelper.initOfflineSearch(() -> {
            initRequest(queryText);
        });
    }

    public void queryLocalAndAcData(String queryText) {
        // Without a valid map centre, no engine query or listener is set up; observers get the
        // no-result response instead.
        if (!SiteFormatUtil.isCoordinateValid(MapHelper.getInstance().getCenterCoordinate())) {
            LogM.logError(TAG, "queryLocalAndACData failed, coordinate inValid");
            postNoResultMessage();
            return;
        }
        // The listener captures the trimmed text in executeQuery, while reqSearch receives
        // queryText as passed.
        String executeQuery = mCurrentQuery = queryText.trim();
        reqSearch(queryText);
        // The listener is replaced on each call, so only the latest query's callback delivers
        // results.
        SearchEngine.INSTANCE.setAutoQueryListener(new OnNativeAutoQueryListener() {
            public void onResultsUpdate(@NonNull SearchResult[] results) {

            }

            @Override
            public void onResultsEnd(@NonNull com.bean.QueryAutoCompleteResponse response) {
                // Observers first receive null, then later the merged response from handleInfo.
                getQueryAutoCompleteResults().postValue(null);
                if (response != null) {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
                    // A JSON round trip through Gson converts the engine's bean into the app's
                    // QueryAutoCompleteResponse by matching field names. Nulls are serialised and
                    // HTML is not escaped, so values pass through unchanged.
                    ResponseData responseBean = gson.fromJson(gson.toJson(response), QueryAutoCompleteResponse.class);
                    Observable<QueryAutoCompleteResponse> observable = Observable.just((QueryAutoCompleteResponse) responseBean);
                    handleInfo(observable, executeQuery);
                } else {
                    // A missing engine result still goes through handleInfo, so local history and
                    // the new-place entry are shown with the no-result code.
                    QueryAutoCompleteResponse responseBean = new QueryAutoCompleteResponse();
                    responseBean.setReturnCode("010004");
                    responseBean.setCode(200);
                    Observable<QueryAutoCompleteResponse> observable = Observable.just(responseBean);
                    handleInfo(observable, executeQuery);
                }
            }
        });
    }

    public MapMutableLiveData<QueryAutoCompleteResponse> getQueryAutoCompleteResults() {
        // Created on first use, so callers can observe before any query has run.
        if (mQueryAutoCompleteResults == null) {
            mQueryAutoCompleteResults = new MapMutableLiveData<>();
        }
        return mQueryAutoCompleteResults;
    }
}
