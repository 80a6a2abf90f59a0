/*
 * Drives the rebate search result page. getAllRebateGoods checks connectivity, raises the loading
 * flag and asks SearchRebateGoodsProvider for goods. The asynchronous callback clears loading,
 * then routes the reply to network-error, server-error, empty or success state. The success path
 * adds an all-merchants entry and publishes the merchant list, its count and the goods response
 * through LiveData the view observes. Retry and settings clicks arrive as LiveEvent callbacks
 * built in the constructor. The retry reruns with keyWords, which holds the constructor's keyword
 * until getAllRebateGoods replaces it.
 */
package com.huawei.lives.viewmodel.search;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.message.SearchRebateGoodsRsp;
import com.huawei.live.core.http.message.ServerCode;
import com.huawei.live.core.http.model.CpData;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.model.DirectSearchItem;
import com.huawei.lives.model.SearchResultItemClick;
import com.huawei.lives.provider.SearchRebateGoodsProvider;
import com.huawei.lives.ui.model.search.SearchBarData;
import com.huawei.lives.ui.refresh.RefreshEvent;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 搜索返利结果页的ViewModel
 */
public class SearchRebateResultViewModel extends SearchMainViewModel {
    private static final String TAG = "SearchResultViewModel";

    /** cp列表数据 */
    private SafeMutableLiveData<List<CpData>> cpDateLiveData;

    /** 是否初始化 */
    private SafeMutableLiveData<Boolean> isInitialized;

    /** 显示网络错误view */
    private SafeMutableLiveData<Boolean> showViewNetworkError;

    /** 显示loading view */
    private SafeMutableLiveData<Boolean> showLoadingView;

    /** 点击数据 */
    private SingleLiveEvent<SearchResultItemClick> clickData;

    /** cp数目 */
    private SingleLiveEvent<Integer> cpNumEvent;

    /** 搜索返利商品数据 */
    private SingleLiveEvent<SearchRebateGoodsRsp> searchRebateGoodsRsp;

    /** 页面样式 */
    private String pageStyle;

    /** 搜索来源 */
    private String searchFrom;

    /**
     * Last searched keyword, set by the constructor, overwritten by each getAllRebateGoods call
     * and read by the retry callback.
     */
    private String keyWords;

    /** 是否加载数据 */
    private final BooleanLiveData isLoadingData;

    /** 网络是否出错 */
    private final BooleanLiveData isNetworkError;

    /** 请求中标记 */
    private final AtomicBoolean mIsRequesting;

    /** retry点击事件数据liveData */
    private final LiveEvent retryClickEvent;

    /** retryClick点击事件 */
    private final LiveEvent onRetryClickEvent;

    /** refresh事件 */
    private final RefreshEvent refreshEvent;

    /** set network layout click event */
    private LiveEvent setNetworkClickEvent;

    /** 是否服务器错误 */
    private final BooleanLiveData isServerError;

    /** 是否空数据 */
    private final BooleanLiveData isEmptyData;

    /**
     * Builds every LiveData holder and the three click callbacks up front; the callbacks capture
     * this instance, so they act on whatever keyword and state it holds at click time.
     */
    public SearchRebateResultViewModel(@NonNull Application app, String keyWords,
        String searchFrom) {
        super(app);
        this.keyWords = keyWords;
        this.searchFrom = searchFrom;
        cpDateLiveData = new SafeMutableLiveData<>();
        isInitialized = new SafeMutableLiveData<>();
        showViewNetworkError = new SafeMutableLiveData<>();
        showLoadingView = new SafeMutableLiveData<>();
        clickData = new SingleLiveEvent<>();
        cpNumEvent = new SingleLiveEvent<>();
        searchRebateGoodsRsp = new SingleLiveEvent<>();
        isLoadingData = new BooleanLiveData();
        isNetworkError = new BooleanLiveData();
        mIsRequesting = new AtomicBoolean(false);
        refreshEvent = new RefreshEvent();

        onRetryClickEvent = new LiveEvent(() -> {
            Logger.info(TAG, "onRetryClickEvent");
            refreshMixResultData();
        });
        // While still offline the retry returns at once and leaves the error view up; once
        // connected it clears isNetworkError and reloads. Inside a lambda "this" is the ViewModel,
        // so the reload reads the field, not the constructor parameter.
        retryClickEvent = new LiveEvent(() -> {
            Logger.debugObject(TAG, "retryClickEvent");
            // 网络恢复的状态，点击重试
            if (!NetworkUtils.isConnectedToNetwork()) {
                return;
            }
            SearchRebateResultViewModel.this.isNetworkError.setFalse();
            // 页面重新初始化
            getAllRebateGoods(this.keyWords);
        });

        setNetworkClickEvent = new LiveEvent(() -> {
            // 跳转系统设置
            Logger.info(TAG, "set network layout click success");
            // With no top activity the click only logs.
            Optional.of(BaseActivity.getTopActivity())
                .ifPresent(activity -> StartActivityUtils.startAirplaneModeSettings(activity));
        });

        isServerError = new BooleanLiveData();
        isEmptyData = new BooleanLiveData();

    }

    /**
     * Stores the keyword before the connectivity check, so a retry after an offline attempt
     * searches the same word; offline, it only raises isNetworkError and sends no request.
     */
    public void getAllRebateGoods(String keyWords) {
        this.keyWords = keyWords;
        if(!NetworkUtils.isConnectedToNetwork()){
            showNetworkError();
            return;
        }
        showLoadingView();
        // The "99" argument is the same id that handleSuccessRsp gives the added all-merchants
        // entry.
        SearchRebateGoodsProvider.INSTANCE
            .getSearchRebateGoods(0, keyWords, "99")
            .thenAccept(result -> {
                // Loading is cleared before any branch, so every outcome, including a failed
                // request, ends the loading state.
                loadFinish();
                if (!PromiseUtils.isResultSuccess(result)) {
                    Logger.warn(TAG, "is not validate");
                    // A failed promise result is mapped to code "-1" and goes through the same
                    // error routing as server codes.
                    handleErrorRsp("-1");
                    return;
                }
                SearchRebateGoodsRsp rsp = result.getResult();

                String code = rsp.getCode();
                Logger.warn(TAG, "request code :" + code);
                // Only the exact string "200" counts as success; a null code also takes the error
                // branch.
                if (!TextUtils.equals(code, "200")) {
                    Logger.warn(TAG, "request error :" + rsp.getCode());
                    handleErrorRsp(rsp.getCode());
                    return;
                }
                Logger.debugObject(TAG, "handle rsp");
                if (ArrayUtils.isNullOrEmpty(rsp.getCpList())) {
                    showEmptyData();
                    return;
                }
                // Counts the all-merchants entry that handleSuccessRsp adds: a reply with 3
                // merchants emits 4. An empty merchant list returns above and emits no count.
                cpNumEvent.setValue(rsp.getCpList().size() + 1);
                handleSuccessRsp(rsp);
            });
    }

    public void initSearchMixResultData() {
        Logger.info(TAG, "initSearchMixResultData");
        refreshMixResultData();
    }

    /**
     * Wraps the hint, association word and records in one SearchBarData and dispatches it under
     * event 38 when associateWord is null or empty, otherwise under 39.
     */
    public void notifySearchGuidAssociate(String hintKeyword, String associateWord, List<DirectSearchItem> records) {
        SearchBarData searchBarData = new SearchBarData(hintKeyword, associateWord, records);

        if (TextUtils.isEmpty(associateWord)) {
            Dispatcher.getInstance().dispatchEvent(38,
                searchBarData);
        } else {
            Dispatcher.getInstance().dispatchEvent(39,
                searchBarData);
        }
    }

    /**
     * Posts to the UI thread, clears the requesting flag and fires the refresh event's load-more
     * event. It then shows the network error for codes ServerCode treats as special, and the
     * server error for every other code.
     */
    private void handleErrorRsp(String code) {
        ThreadUtils.runOnUiThread(() -> {
            mIsRequesting.set(false);
            refreshEvent.getLoadMoreEvent().call();
            if (ServerCode.isSpecialCode(code)) {
                // 为特殊的网络错误
                showNetworkError();
                return;
            }
            showServerError();
        });
    }

    /**
     * On the UI thread, inserts an entry named by R.string.rebate_good_cp_all with id "99" at
     * index 0 of the list that getCpList returns. For merchants [A, B] the published list becomes
     * [all, A, B].
     */
    private void handleSuccessRsp(SearchRebateGoodsRsp rsp) {
        ThreadUtils.runOnUiThread(() -> {
            mIsRequesting.set(false);

            List<CpData> cpDatas = rsp.getCpList();
            CpData all = new CpData();
            all.setCpName(ResUtils.getString(R.string.rebate_good_cp_all));
            all.setCpId("99");
            cpDatas.add(0,all);
            if (ArrayUtils.isNullOrEmpty(cpDatas)) {
                showEmptyData();
                return;
            }
            // The goods response is published only when it carries goods; the merchant list is
            // published in either case, after it.
            if(!ArrayUtils.isNullOrEmpty(rsp.getDatas())){
                searchRebateGoodsRsp.setValue(rsp);
            }
            cpDateLiveData.setValue(cpDatas);
        });
    }

    public SingleLiveEvent<SearchResultItemClick> getClickData() {
        return clickData;
    }

    public SafeMutableLiveData<List<CpData>> getCpDateLiveData() {
        return cpDateLiveData;
    }

    public SingleLiveEvent<Integer> getCpNumEvent() {
        return cpNumEvent;
    }

    public BooleanLiveData getIsEmptyData() {
        return isEmptyData;
    }

    public SafeMutableLiveData<Boolean> getIsInitialized() {
        return isInitialized;
    }

    public BooleanLiveData getIsLoadingData() {
        return isLoadingData;
    }

    public BooleanLiveData getIsNetworkError() {
        return isNetworkError;
    }

    public BooleanLiveData getIsServerError() {
        return isServerError;
    }

    public LiveEvent getOnRetryClickEvent() {
        return onRetryClickEvent;
    }

    public String getPageStyle() {
        return pageStyle;
    }

    public RefreshEvent getRefreshEvent() {
        return refreshEvent;
    }

    public LiveEvent getRetryClickEvent() {
        return retryClickEvent;
    }

    public String getSearchFrom() {
        return searchFrom;
    }

    public SingleLiveEvent<SearchRebateGoodsRsp> getSearchRebateGoodsRsp() {
        return searchRebateGoodsRsp;
    }

    public LiveEvent getSetNetworkClickEvent() {
        return setNetworkClickEvent;
    }

    public SafeMutableLiveData<Boolean> getShowLoadingView() {
        return showLoadingView;
    }

    public SafeMutableLiveData<Boolean> getShowViewNetworkError() {
        return showViewNetworkError;
    }

    /**
     * Clears the same isLoadingData flag that showLoadingView sets.
     */
    public void loadFinish() {
        isLoadingData.setFalse();
    }

    /**
     * Called by onRetryClickEvent and initSearchMixResultData; in this class it only logs.
     */
    public void refreshMixResultData() {
        Logger.debugObject(TAG, "refreshMixResultData");
    }

    public void setPageStyle(String pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setSearchFrom(String searchFrom) {
        this.searchFrom = searchFrom;
    }

    public void showEmptyData() {
        isEmptyData.setTrue();
    }

    /**
     * Sets isLoadingData, not the separate showLoadingView LiveData field.
     */
    public void showLoadingView() {
        isLoadingData.setTrue();
    }

    /**
     * Within this class, isNetworkError is cleared only by the retry callback.
     */
    public void showNetworkError() {
        isNetworkError.setTrue();
    }

    public void showServerError() {
        isServerError.setTrue();
    }
}
