/*
 * Loads the user's award coupons page by page and exposes them to a data-bound list. loadMore and
 * onRefresh both go through loadData, which allows one request at a time and asks
 * AwardsDataProvider for 20 items. Its callback goes to handleErrorRsp or handleSuccRsp; these
 * switch to the UI thread, clear the request flag, update the page state and, through
 * notifyRefreshEvent, fire RefreshEvent signals. A successful page either replaces awardList (page
 * 1) or is appended to it. Static binding adapters bind each row and adjust its margins, and the
 * diff, binder and exposure handlers serve the list adapter.
 */
package com.huawei.lives.viewmodel;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.message.AwardsRsp;
import com.huawei.live.core.http.message.ServerCode;
import com.huawei.live.core.http.model.award.Award;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.provider.AwardsDataProvider;
import com.huawei.lives.ui.award.AwardsListActivity;
import com.huawei.lives.ui.model.award.AwardItem;
import com.huawei.lives.ui.refresh.RefreshEvent;
import com.huawei.lives.utils.PageIndexUtil;
import com.huawei.lives.widget.award.AwardItemView;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.binder.ItemBinderBase;
import com.huawei.lives.widget.databinding.handler.DiffContentsHandler;
import com.huawei.lives.widget.databinding.handler.DiffItemsHandler;
import com.huawei.lives.widget.databinding.handler.ExposureHandler;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.NonNull;

/**
 * Awards List View Model
 */
public class AwardsViewModel extends CommonErrorViewModel {
    private static final String TAG = "AwardsViewModel";

    /**
     * 单页数据总个数
     */
    private static final int PAG_SIZE = 20;
    /**
     * 第一页
     */
    private static final int FIRST_PAGE_INDEX = 1;
    /**
     * 事件分发延时
     */
    private static final long REFRESH_EVENT_DELAY = 200L;
    /**
     * Guards loadData so only one request is in flight at a time; it is set by compareAndSet there
     * and cleared on the UI thread by both response handlers.
     */
    private final AtomicBoolean mIsRequesting = new AtomicBoolean(false);

    /**
     * Rows shown in the list. Page 1 replaces them and later pages extend them. Their count also
     * feeds the page index and the last-page checks.
     */
    private final SafeMutableLiveData<List<AwardItem>> awardList = new SafeMutableLiveData<>();
    private final RefreshEvent refreshEvent = new RefreshEvent();

    /**
     * Fired with null when the dispatcher delivers event type 16 while the handler is registered.
     */
    private final SafeMutableLiveData<Void> accountLogoutEvent = new SafeMutableLiveData<>();

    /**
     * Fired with null after a successful load that was started with scrollToTop set.
     */
    private final SafeMutableLiveData<Void> scrollToTop = new SafeMutableLiveData<>();

    private final SingleLiveEvent<AwardItem.ExpandStatus> expandStatus = new SingleLiveEvent<>();

    /**
     * Registration is only queued here; the handler is attached on onCreate and detached on
     * onDestroy.
     */
    public AwardsViewModel() {
        registerAccountChange();
    }

    /**
     * 异形屏适配处理
     * <br>
     * 方圆屏时左右边距设为0, 不遮挡
     *
     * @param itemView item view
     */
    private static void adaptedSquareScreen(AwardItemView itemView) {
        // Margins can only be changed through MarginLayoutParams, so any other params type leaves
        // the view untouched.
        if (itemView == null || !(itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            Logger.warn(TAG, "adaptedSquareScreen: view or layoutParams is null.");
            return;
        }

        // Posting defers the work to the view's message queue. Tag MAX_VALUE remembers the
        // square-screen state last applied, so rebinding with the same state returns early. Tag
        // MIN_VALUE keeps the margins captured on the first run, so they can be restored after
        // switching back.
        itemView.post(() -> {
            Boolean isSquareScreen = ScreenVariableUtil.isSquareScreen();
            if (isSquareScreen.equals(itemView.getTag(Integer.MAX_VALUE))) {
                return;
            }
            itemView.setTag(Integer.MAX_VALUE, isSquareScreen);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // [left, right, start, end]
            int[] marginArray = (int[]) itemView.getTag(Integer.MIN_VALUE);

            // The original margins are captured only once, before any zeroing; otherwise the zeros
            // would be saved as the margins to restore.
            if (marginArray == null) {
                marginArray = new int[] {
                    lp.leftMargin, lp.rightMargin, lp.getMarginStart(), lp.getMarginEnd()
                };
                itemView.setTag(Integer.MIN_VALUE, marginArray);
            }

            if (isSquareScreen) {
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                lp.setMarginStart(0);
                lp.setMarginEnd(0);
            } else {
                lp.leftMargin = marginArray[0];
                lp.rightMargin = marginArray[1];
                lp.setMarginStart(marginArray[2]);
                lp.setMarginEnd(marginArray[3]);
            }
            itemView.setLayoutParams(lp);
        });
    }

    /**
     * 绑定奖券item数据
     *
     * @param itemView item view
     * @param awardItem award item
     * @param statusLiveData award item show expand status
     */
    @BindingAdapter(value = {"item", "expandStatus"})
    public static void bindItem(AwardItemView itemView, AwardItem awardItem,
                                SingleLiveEvent<AwardItem.ExpandStatus> statusLiveData) {
        // Data binding can call this with null values. Nothing is bound then and the margins are
        // not touched.
        if (itemView == null || awardItem == null) {
            Logger.warn(TAG, "bindItem");
            return;
        }
        itemView.bindData(awardItem, statusLiveData);
        adaptedSquareScreen(itemView);
    }

    /**
     * 加载更多数据
     */
    public void loadMore() {
        // The next page index is derived from the rows already loaded and the page size. A
        // negative index is treated as an error and no request is made.
        int pageIndex = PageIndexUtil.pageCount(PAG_SIZE, awardList.getValue());
        Logger.debugObject(TAG, "loadMore pageIndex: " + pageIndex);
        if (pageIndex < 0) {
            Logger.error(TAG, "pageIndex is less than 0, error");
            return;
        }
        loadData(pageIndex, false);
    }

    @UiThread
    @Override
    public void onRefresh() {
        onRefresh(false);
    }

    /**
     * 刷新事件
     * @param isClickRetry 加载成功后是否滚动到顶部
     */
    public void onRefresh(boolean isClickRetry) {
        // Page 1 always replaces the list; isClickRetry decides whether scrollToTop fires
        // afterwards.
        loadData(FIRST_PAGE_INDEX, isClickRetry);
    }

    private void loadData(int pageIndex, boolean scrollToTop) {
        // A second call while a request is pending is dropped, not queued.
        if (!mIsRequesting.compareAndSet(false, true)) {
            Logger.info(TAG, "is requesting");
            return;
        }
        // The full-page loading state is shown only when nothing is on screen yet, so paging or
        // refreshing a filled list keeps the list visible.
        if (ListUtil.isEmpty(awardList.getValue())) {
            showLoading();
        }
        // 每页请求20条数据, 根据返回后, 进行后续数据处理
        AwardsDataProvider.INSTANCE.getAwards(pageIndex, PAG_SIZE).whenComplete(result -> {
            // Both failure paths end in handleErrorRsp, which is what resets mIsRequesting. A
            // failed promise passes "-1" because it carries no server code.
            if (!PromiseUtils.isResultSuccess(result)) {
                Logger.warn(TAG, "is not validate");
                // 请求数据出现错误, 使用特殊的code -1
                handleErrorRsp("-1", pageIndex);
                return;
            }
            AwardsRsp awardsRsp = result.getResult();
            if (!TextUtils.equals(awardsRsp.getCode(), "200")) {
                Logger.warn(TAG, "request error :" + awardsRsp.getCode());
                // 请求数据出现错误
                handleErrorRsp(awardsRsp.getCode(), pageIndex);
                return;
            }
            Logger.debugObject(TAG, "handle rsp");
            // 请求数据成功, 处理数据
            handleSuccRsp(awardsRsp, pageIndex, scrollToTop);
        });
    }

    /**
     * Stops the refresh or load-more indicator for the page that failed. The error page replaces
     * the list only when the list is empty; rows already shown stay in place.
     * ServerCode.isSpecialCode chooses between the network error view and the server error view.
     */
    private void handleErrorRsp(String code, int pageIndex) {
        // 如果当前页面, 没有数据, 请求错误时需要展示错误页面
        ThreadUtils.runOnUiThread(() -> {
            mIsRequesting.set(false);
            if (pageIndex == FIRST_PAGE_INDEX) {
                refreshEvent.getLoadMoreEvent().call();
            } else {
                refreshEvent.getRefreshEvent().call();
            }
            if (!ListUtil.isEmpty(awardList.getValue())) {
                return;
            }
            if (ServerCode.isSpecialCode(code)) {
                showNetworkError();
            } else {
                showServerError();
            }
        });
    }

    private void handleSuccRsp(@NonNull AwardsRsp awardsRsp, int pageIndex, boolean scrollToTop) {
        Objects.requireNonNull(awardsRsp, "rsp is marked @NonNull but is null");
        // 请求成功，转换数据成页面能直接使用的数据
        ThreadUtils.runOnUiThread(() -> {
            mIsRequesting.set(false);
            showData();
            List<Award> awards = awardsRsp.getAwards();
            int pageDataNum = ListUtil.size(awards);
            // Called before awardList is updated, so its preDataNum is the count before this page
            // is appended.
            notifyRefreshEvent(pageIndex, pageDataNum, awardsRsp.getTotalItems());
            List<AwardItem> pageAwardList = getPageAwardItems(awards);

            // 没有奖券时显示空页面提示
            if (pageDataNum == 0 && (pageIndex == FIRST_PAGE_INDEX || ListUtil.isEmpty(awardList.getValue()))) {
                Logger.info(TAG, "no awards");
                showEmptyData();
                return;
            }

            if (pageDataNum == 0) {
                Logger.info(TAG, "page data is empty");
                return;
            }

            List<AwardItem> items;
            // A new list is built instead of adding to the one observers hold. Example: with 20
            // rows shown and page 2 returning 15, items gets the 20 old rows plus 15 new ones.
            if (pageIndex == FIRST_PAGE_INDEX) {
                items = new ArrayList<>(PAG_SIZE);
            } else {
                List<AwardItem> temp = awardList.getValue();
                if (temp == null) {
                    items = new ArrayList<>();
                } else {
                    items = new ArrayList<>(temp);
                }
            }
            items.addAll(pageAwardList);
            awardList.setValue(items);
            if (scrollToTop) {
                this.scrollToTop.setValue(null);
            }
        });
    }

    /**
     * 处理成数据
     */
    private List<AwardItem> getPageAwardItems(List<Award> awards) {
        // Null awards are skipped, so the row count can be lower than pageDataNum, which still
        // counts them.
        if (ListUtil.isEmpty(awards)) {
            return Collections.emptyList();
        }
        List<AwardItem> awardItems = new ArrayList<>(PAG_SIZE);
        for (Award award : awards) {
            if (award == null) {
                continue;
            }
            awardItems.add(AwardItem.newInstance(award));
        }
        return awardItems;
    }

    /**
     * The page is last when the rows before it plus its own rows reach the server total. Example:
     * 40 earlier rows and 20 new ones against a total of 55 gives 60 >= 55, so true.
     */
    private boolean isLastPage(int pageDataNum, int preDataNum, int totalSize) {
        Logger.info(TAG, "pageDataNum=" + pageDataNum + " preDataNum=" + preDataNum + " totalSize=" + totalSize);
        int newDataNum = pageDataNum + preDataNum;
        return newDataNum >= totalSize;
    }

    private void notifyRefreshEvent(int pageIndex, int pageDataNum, int totalSize) {
        // Page 1 counts from zero because its rows replace the list rather than extend it.
        int preDataNum = pageIndex == FIRST_PAGE_INDEX ? 0 : ListUtil.size(awardList.getValue());
        // Signals are sent 200 ms later on the UI thread. A later page sends the retry event if it
        // is the last page, else the refresh event. Page 1 always sends load-more, and also retry
        // when everything fits on it.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (pageIndex > FIRST_PAGE_INDEX) {
                if (isLastPage(pageDataNum, preDataNum, totalSize)) {
                    // 已是最后一页
                    refreshEvent.getRetryEvent().call();
                } else {
                    refreshEvent.getRefreshEvent().call();
                }
            } else {
                refreshEvent.getLoadMoreEvent().call();
                if (isLastPage(pageDataNum, preDataNum, totalSize)) {
                    refreshEvent.getRetryEvent().call();
                }
            }
        }, REFRESH_EVENT_DELAY);
    }

    private void registerAccountChange() {
        // Every event type other than 16 is logged and ignored.
        Dispatcher.Handler accountHandler = (eventType, content) -> {
            Logger.info(TAG, "event: " + eventType);
            if (eventType != 16) {
                Logger.info(TAG, "event: " + eventType);
                return;
            }
            accountLogoutEvent.setValue(null);
        };

        onCreate(() -> {
            Logger.info(TAG, "onCreate register");
            Dispatcher.getInstance().registerHandler(accountHandler, 16);
        });

        onDestroy(() -> {
            Logger.info(TAG, "onDestroy unregister");
            Dispatcher.getInstance().unregisterHandler(accountHandler, 16);
        });
    }

    /**
     * diff item contents handler, 判断是否需要刷新页面
     *
     * @return diff result
     */
    public DiffContentsHandler<AwardItem> diffAwardItemContentsHandler() {
        // Two rows with the same award id count as unchanged only when all six shown fields match;
        // any difference makes the list redraw that row. getAward() is dereferenced on both items.
        return (oldItem, newItem) -> TextUtils.equals(oldItem.getPictureUrl(), newItem.getPictureUrl())
            && TextUtils.equals(oldItem.getAwardDescription(), newItem.getAwardDescription())
            && oldItem.getItemType() == newItem.getItemType()
            && TextUtils.equals(oldItem.getAward().getExchangeStatus(), newItem.getAward().getExchangeStatus())
            && TextUtils.equals(oldItem.getAwardName(), newItem.getAwardName())
            && TextUtils.equals(oldItem.getExpireTime(), newItem.getExpireTime());
    }

    /**
     * diff awards
     *
     * @return diff items handler
     */
    public DiffItemsHandler<AwardItem> diffAwardItemsHandler() {
        // Row identity is the award id alone, so a reloaded award with a new id is treated as a
        // different row.
        return (oldItem, newItem) -> TextUtils.equals(oldItem.getAwardId(), newItem.getAwardId());
    }

    public ItemBinder<AwardItem> awardItemViewBinder() {
        // Each row inflates R.layout.award_list_item and gets this view model as an extra binding
        // value.
        return new ItemBinderBase<AwardItem>(7, R.layout.award_list_item)
            .bindExtra(8, this);
    }

    /**
     * award item exposure handler
     *
     * @return handler
     */
    public ExposureHandler<AwardItem> awardItemExposureHandler() {
        return (itemBinding, item, currentIndex) -> {
            // LinkedHashMap keeps the reported fields in the order they are put.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("awardId", item.getAwardId());
            map.put("awardName", item.getAwardName());
            map.put("awardType", item.getAward().getAwardType());
            map.put("ticketType", item.getAward().getTicketType());
            // One evtAwardDisplay report is sent each time the list reports a row as exposed.
            ReportEventUtil.reportEventData("evtAwardDisplay", AwardsListActivity.class.getSimpleName(),
                "", map);
        };
    }


    public SafeMutableLiveData<Void> getAccountLogoutEvent() {
        return accountLogoutEvent;
    }

    public SafeMutableLiveData<Void> getScrollToTop() {
        return scrollToTop;
    }

    public SingleLiveEvent<AwardItem.ExpandStatus> getExpandStatus() {
        return expandStatus;
    }

    public SafeMutableLiveData<List<AwardItem>> getAwardList() {
        return awardList;
    }

    public RefreshEvent getRefreshEvent() {
        return refreshEvent;
    }
}
