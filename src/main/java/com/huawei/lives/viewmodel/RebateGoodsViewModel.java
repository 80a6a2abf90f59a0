/*
 * Drives a paged rebate goods search list. loadData fetches a page for the keyword and cp id held
 * in LiveData, and handleSuccessRsp or handleErrorRsp applies the result on the UI thread, with
 * refreshEvent telling the list which load state to show. Results build up in cacheGoodsData,
 * which is posted through searchRebateSuccessData, and loadMore works out the next page index from
 * that list's size. mIsRequesting lets only one request run at a time and is cleared by either
 * handler. The static binding adapter draws each item with the last searched keyword and adjusts
 * its margins for square screens.
 */
package com.huawei.lives.viewmodel;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.http.message.Page;
import com.huawei.live.core.http.message.SearchRebateGoodsRsp;
import com.huawei.live.core.http.message.ServerCode;
import com.huawei.live.core.http.model.SearchRebateGoodsData;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.provider.SearchRebateGoodsProvider;
import com.huawei.lives.ui.SearchRebateResultActivity;
import com.huawei.lives.ui.refresh.RefreshEvent;
import com.huawei.lives.widget.SearchRebateGoodsItemView;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.binder.ItemBinderBase;
import com.huawei.lives.widget.databinding.handler.DiffContentsHandler;
import com.huawei.lives.widget.databinding.handler.DiffItemsHandler;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.NonNull;

/**
 * 返利商品搜索VM
 *
 */
public class RebateGoodsViewModel extends CommonErrorViewModel {
    private static final String TAG = "RebateGoodsViewModel";

    /**
     * Delay in milliseconds before notifyRefreshEvent fires its load-state event after new data is
     * posted.
     */
    private static final long REFRESH_EVENT_DELAY = 200L;

    private static final int FIRST_PAGE_INDEX = 0;

    /**
     * Page size used to turn the loaded item count into the next page index, and compared with the
     * page's next value in notifyRefreshEvent.
     */
    private static final int PAG_SIZE = 20;

    /**
     * Static, so all instances share it; loadData sets it and bindItem passes it to every item
     * view bound afterward.
     */
    private static String searchStr = "";

    /**
     * Set by loadData before a request and reset to false in the UI-thread handlers, so a call
     * made while a page is still loading is dropped.
     */
    private final AtomicBoolean mIsRequesting = new AtomicBoolean(false);

    /** 搜索结果缓存数据 */
    private List<SearchRebateGoodsData> cacheGoodsData = new ArrayList<>();

    /** 搜索成功数据 */
    private final SafeMutableLiveData<List<SearchRebateGoodsData>> searchRebateSuccessData = new SafeMutableLiveData<>();

    /**
     * Carries the load-more, refresh and retry signals that the list observes after each response.
     */
    private final RefreshEvent refreshEvent = new RefreshEvent();

    /**
     * Fired after a successful response that was loaded with isGuideGuess set.
     */
    private final SafeMutableLiveData<Void> scrollToTop = new SafeMutableLiveData<>();

    /**
     * Cp id sent with each request; the value "99" on the first page makes loadData use the
     * response held by the top SearchRebateResultActivity instead of calling the provider.
     */
    private final SafeMutableLiveData<String> cpIdLiveData = new SafeMutableLiveData<>();

    /**
     * Search keyword sent with each request and copied into searchStr at load time.
     */
    private final SafeMutableLiveData<String> keyWordsLiveData = new SafeMutableLiveData<>();

    /**
     * Only stored and returned here, through its getter and setter.
     */
    private String searchFrom;

    /**
     * item的样式Handler
     *
     * @return DiffContentsHandler
     */
    public DiffContentsHandler<SearchRebateGoodsData> diffAwardItemContentsHandler() {
        // Returning false makes every pair count as changed, so bound items are redrawn on each
        // update.
        return (oldItem, newItem) -> false;
    }

    /**
     * item的样式Handler
     *
     * @return DiffItemsHandler
     */
    public DiffItemsHandler<SearchRebateGoodsData> diffAwardItemsHandler() {
        // Returning false treats every old and new entry as different items, so entries are not
        // matched across updates.
        return (oldItem, newItem) -> false;
    }

    /**
     * item的样式绘制
     *
     * @return ItemBinder
     */
    public ItemBinder<SearchRebateGoodsData> awardItemViewBinder() {
        ItemBinder<SearchRebateGoodsData> itemBinder;
        // 252、237 为数据绑定变量ID：条目数据与当前ViewModel
        if (FontScaleHelper.isFontSizeHugeLarge(AppApplication.getInstance())) {
            // The huge layout is picked when FontScaleHelper reports the huge font size; both
            // layouts get the same two binding variables.
            itemBinder = new ItemBinderBase<SearchRebateGoodsData>(252, R.layout.rebate_goods_list_item_huge)
                    .bindExtra(237, this);
        } else {
            itemBinder = new ItemBinderBase<SearchRebateGoodsData>(252, R.layout.rebate_goods_list_item)
                    .bindExtra(237, this);
        }
        return itemBinder;
    }

    /**
     * Works inside post so it reads the item's params after they are attached. Tag
     * Integer.MAX_VALUE remembers the square state last applied, and tag Integer.MIN_VALUE keeps
     * the margins first seen, so that leaving a square screen restores them. A null view, or
     * params without margins, is skipped.
     */
    private static void adaptedSquareScreen(SearchRebateGoodsItemView view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            Logger.warn(TAG, "adaptedSquareScreen: view or layoutParams is null.");
            return;
        }
        view.post(() -> {
            Boolean isSquareScreen = ScreenVariableUtil.isSquareScreen();
            // On the first run the tag is null, so equals is false and margins are applied once;
            // later runs return early while the state is unchanged, for example when an item is
            // rebound on the same screen.
            if (isSquareScreen.equals(view.getTag(Integer.MAX_VALUE))) {
                // 前次设置过同样的值
                return;
            }
            view.setTag(Integer.MAX_VALUE, isSquareScreen);
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Captured once per view, before any zeroing, so the saved values stay the original
            // ones across repeated square and non-square switches.
            int[] default_margins = (int[]) view.getTag(Integer.MIN_VALUE);
            if (default_margins == null) {
                default_margins = new int[] {layoutParams.leftMargin, layoutParams.rightMargin, layoutParams.getMarginStart(), layoutParams.getMarginEnd()};
                view.setTag(Integer.MIN_VALUE, default_margins);
            }
            if (isSquareScreen) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
            } else {
                layoutParams.leftMargin = default_margins[0];
                layoutParams.rightMargin = default_margins[1];
                layoutParams.setMarginStart(default_margins[2]);
                layoutParams.setMarginEnd(default_margins[3]);
            }
            // Setting the params again requests a new layout so the changed margins take effect.
            view.setLayoutParams(layoutParams);
        });
    }

    /**
     * bindItem BindAdapter
     *
     * @param view
     * @param data
     */
    @BindingAdapter("item")
    public static void bindItem(SearchRebateGoodsItemView view, SearchRebateGoodsData data) {
        if (view == null || data == null) {
            Logger.debugObject(TAG, "bindItem");
            return;
        }
        // searchStr holds the keyword from the latest loadData, so items bound after a new search
        // get the new keyword.
        view.bindData(data, searchStr);
        adaptedSquareScreen(view);
    }

    /**
     * 根据总个数和分页页码大小计算出页码
     *
     * @param pageSize pageSize
     * @param data     data
     * @param <SearchRebateGoodsData> SearchRebateGoodsData
     * @return pageIndex
     */
    public static <SearchRebateGoodsData> int getRebateGoodsPageIndex(double pageSize, List<SearchRebateGoodsData> data) {
        // A non-positive page size yields -1, which loadMore treats as an error and stops.
        if (pageSize <= 0) {
            Logger.error(TAG, "pageSize is 0");
            return -1;
        }
        if (ArrayUtils.isNullOrEmpty(data)) {
            return FIRST_PAGE_INDEX;
        }

        Logger.debugObject(TAG, "data.size : " + data.size() + "  " + (int) Math.ceil(data.size() / pageSize));
        // Example: 20 loaded items with page size 20 give ceil(1.0) = 1, so the next request asks
        // for index 1, and 25 items give ceil(1.25) = 2. A null or empty list gives index 0, the
        // first page.
        int page = (int) Math.ceil(data.size() / pageSize);
        return page;
    }

    private void handleSuccessRsp(@NonNull SearchRebateGoodsRsp rsp, int pageIndex, boolean isGuideGuess) {
        Objects.requireNonNull(rsp, "rsp is marked @NonNull but is null");
        // Everything below sets LiveData values and fires refresh events, so it runs on the UI
        // thread; the request flag is cleared first so a new load can start.
        ThreadUtils.runOnUiThread(() -> {
            mIsRequesting.set(false);
            showData();
            Logger.debugObject(TAG, "handleSuccessRsp : pageIndex " + pageIndex);
            List<SearchRebateGoodsData> data = rsp.getDatas();
            // A first page with no items shows the empty view, and so does one without page info
            // even if it has items; the cache is left untouched in both cases.
            if ((ArrayUtils.isNullOrEmpty(data) || rsp.getPage() == null) && pageIndex == FIRST_PAGE_INDEX) {
                showEmptyData();
                return;
            }
            // For a later page with no items, the page info decides: a missing page or next >=
            // total fires the retry event, and anything else fires the refresh event.
            if (ArrayUtils.isNullOrEmpty(data)) {
                Logger.debugObject(TAG, "rsp data is empty");
                if (isLastPage(rsp.getPage())) {
                    refreshEvent.getRetryEvent().call();
                } else {
                    refreshEvent.getRefreshEvent().call();
                }
                return;
            }
            Logger.debugObject(TAG, "searchRebateGoodsData rsp ==============: " + data.size());
            // A first page restarts the cache list and later pages are appended to it. That same
            // list instance is posted, so observers see the whole accumulated result.
            if (pageIndex == FIRST_PAGE_INDEX) {
                cacheGoodsData.clear();
            }
            cacheGoodsData.addAll(data);
            int mergeListSize = ListUtil.getSize(data);
            if (mergeListSize == 0 && ListUtil.isEmpty(data)) {
                Logger.info(TAG, "no awards");
                showEmptyData();
                return;
            }
            if (mergeListSize == 0) {
                Logger.info(TAG, "page data is empty");
                return;
            }
            // setValue is used directly because this block already runs on the UI thread.
            searchRebateSuccessData.setValue(cacheGoodsData);
            Logger.debugObject(TAG, "searchRebateSuccessData size " + searchRebateSuccessData.getValue().size() + "   " + cacheGoodsData.size());
            // Only a later page can get here without page info, because a first page without it
            // returned at the empty check above.
            if (rsp.getPage() == null) {
                refreshEvent.getRetryEvent().call();
            } else {
                notifyRefreshEvent(rsp.getPage());
            }
            if (isGuideGuess) {
                scrollToTop.setValue(null);
            }
        });
    }

    private void handleErrorRsp(String errorCode, int pageIndex) {
        ThreadUtils.runOnUiThread(() -> {
            mIsRequesting.set(false);
            // The first page reports through the load-more event and any later page through the
            // refresh event; this happens before the error page decision below.
            if (pageIndex == FIRST_PAGE_INDEX) {
                refreshEvent.getLoadMoreEvent().call();
            } else {
                refreshEvent.getRefreshEvent().call();
            }

            //已有其他数据不展示错误页
            if (!ListUtil.isEmpty(searchRebateSuccessData.getValue())) {
                return;
            }

            // ServerCode.isSpecialCode chooses between the network error page and the server error
            // page; loadData passes "-1" when the promise itself failed.
            if (ServerCode.isSpecialCode(errorCode)) {
                showNetworkError();
            } else {
                showServerError();
            }
        });
    }

    private void loadData(int pageIndex, boolean isGuideGuess) {
        // compareAndSet claims the flag atomically, so of two overlapping calls only one goes on.
        if (!mIsRequesting.compareAndSet(false, true)) {
            Logger.info(TAG, "is requesting");
            return;
        }

        // The loading view only replaces the page while nothing is listed; when items are shown, a
        // load-more keeps them visible.
        if (ListUtil.isEmpty(searchRebateSuccessData.getValue())) {
            showLoading();
        }

        searchStr =  keyWordsLiveData.getValue();
        // For cp id "99" the first page comes from the response the top SearchRebateResultActivity
        // already holds, with no network request; later pages still go through the provider.
        if ("99".equals(cpIdLiveData.getValue()) && pageIndex == FIRST_PAGE_INDEX && BaseActivity.getTopActivity() instanceof SearchRebateResultActivity) {
            handleSuccessRsp(((SearchRebateResultActivity) BaseActivity.getTopActivity()).getRebateGoodsRsp(), FIRST_PAGE_INDEX, false);
            return;
        }

        Logger.debugObject(TAG, "loadData pageIndex: " + pageIndex);

        SearchRebateGoodsProvider.INSTANCE.getSearchRebateGoods(pageIndex, keyWordsLiveData.getValue(), cpIdLiveData.getValue())
        .thenAccept(result -> {
            // A failed promise is reported with code "-1", and a response whose code is not "200"
            // is reported with its own code.
            if (!PromiseUtils.isResultSuccess(result)) {
                Logger.warn(TAG, "is not validate");
                handleErrorRsp("-1", pageIndex);
                return;
            }
            SearchRebateGoodsRsp rsp = result.getResult();
            if (!TextUtils.equals(rsp.getCode(), "200")) {
                Logger.warn(TAG, "request error :" + rsp.getCode());
                handleErrorRsp(rsp.getCode(), pageIndex);
                return;
            }
            Logger.debugObject(TAG, "handle rsp");
            handleSuccessRsp(rsp, pageIndex, isGuideGuess);
        });
    }

    @Override
    @UiThread
    public void onRefresh() {
        onRefresh(false);
    }

    /**
     * 下拉刷新事件处理
     */
    public void onRefresh(boolean isGuideGuess) {
        loadData(FIRST_PAGE_INDEX, isGuideGuess);
    }

    public void loadMore() {
        // Example: with 40 items listed the next index is ceil(40 / 20) = 2, and with none it is
        // 0.
        int pageIndex = getRebateGoodsPageIndex(PAG_SIZE, searchRebateSuccessData.getValue());
        Logger.debugObject(TAG, "loadMore pageIndex: " + pageIndex);
        if (pageIndex < 0) {
            Logger.error(TAG, "pageIndex is less than 0, error");
            return;
        }
        loadData(pageIndex, false);
    }

    /**
     * Example: next 40 with total 40 counts as the last page, while next 20 with total 40 does
     * not; a null page counts as last.
     */
    private boolean isLastPage(Page page) {
        if (page == null) {
            return true;
        }
        if (page.getNext() >= page.getTotal()) {
            return true;
        }
        return false;
    }

    private void notifyRefreshEvent(Page page) {
        // page is non-null here, because handleSuccessRsp only calls this after checking it.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            // A next value equal to PAG_SIZE (20) fires the load-more event, and also the retry
            // event when isLastPage holds. Any other value fires retry on the last page and
            // refresh otherwise.
            if (page.getNext() == PAG_SIZE) {
                refreshEvent.getLoadMoreEvent().call();
                Logger.debugObject(TAG, "finish refresh call");
                if (isLastPage(page)) {
                    refreshEvent.getRetryEvent().call();
                    Logger.debugObject(TAG, "no more dara call call");
                }
            } else {
                if (isLastPage(page)) {
                    refreshEvent.getRetryEvent().call();
                    Logger.debugObject(TAG, "no more data call");
                } else {
                    refreshEvent.getRefreshEvent().call();
                    Logger.debugObject(TAG, "finish load more call");
                }
            }
        }, REFRESH_EVENT_DELAY);
    }

    public RefreshEvent getRefreshEvent() {
        return refreshEvent;
    }

    public SafeMutableLiveData<Void> getScrollToTop() {
        return scrollToTop;
    }

    public String getSearchFrom() {
        return searchFrom;
    }

    public void setSearchFrom(String searchFrom) {
        this.searchFrom = searchFrom;
    }

    public SafeMutableLiveData<List<SearchRebateGoodsData>> getSearchRebateSuccessData() {
        return searchRebateSuccessData;
    }

    public SafeMutableLiveData<String> getCpIdLiveData() {
        return cpIdLiveData;
    }

    public SafeMutableLiveData<String> getKeyWordsLiveData() {
        return keyWordsLiveData;
    }
}
