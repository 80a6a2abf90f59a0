/*
 * Drives a paged order-list screen: it reads a title, dealtype and client_id from the launching
 * intent, then loads orders ITEM_COUNT at a time through ServiceInterface.queryOrders and
 * publishes them, with month group tags and view-visibility flags, as LiveData. Loads start from
 * setIntent, from network and account events on Dispatcher, from the scroll listener near the list
 * bottom, and from the retry and refresh events. Every response passes through
 * handleOrderResponse, which replaces or appends to the shared orders list and updates totalLength
 * and canLoadMore. The isRequesting flag allows one request at a time. setIntent must run first,
 * because refresh and retry read the stored intent.
 */
package com.huawei.lives.viewmodel;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.corp.bean.OrderItemTag;
import com.huawei.live.core.bi.MaintenanceReport;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.OrderBeanRsp;
import com.huawei.live.core.http.model.OrderResSubBean;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.Event;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单 - OrderListViewModel
 *
 */
public class OrderListViewModel extends BaseViewModel {
    private static final String TAG = "OrderListViewModel";
    /**
     * Used as the page size sent as lengthNum, as the minimum loaded count before scrolling may
     * fetch more, and as the page width in isLastPage.
     */
    private static final int ITEM_COUNT = 10;
    /**
     * Refresh type that makes handleOrderResponse replace the list rather than append to it.
     */
    private static final int NET_RECEIVER_TYPE = 10001;
    /**
     * Refresh type for scroll loads, which append unless the page index is 0.
     */
    private static final int ON_SCROLL_TYPE = 10002;
    /**
     * Milliseconds onNetErrorClicked waits, when offline, before showing the network error and
     * retry views again.
     */
    private static final int DELAY_TIME = 2000;
    private static final String TYPE_ALL = "全部";

    /**
     * 订单列表体范围变量
     */
    private int firstVisibleItem;
    /**
     * firstVisibleItem, visibleItemCount and totalItemCount are cached by onScroll so
     * onScrollStateChanged can test the list position, which its callback does not receive.
     */
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Zero-based page index, sent as startNum. It is reset to 0 on refresh, reconnect, retry and
     * login success, and is only incremented by the scroll listener.
     */
    private int page;

    /**
     * 订单列表数据总长度
     */
    private int totalLength;

    /**
     * False until a response with code 200 arrives. It is cleared when a scroll load starts and
     * set again only by the next 200 response.
     */
    private boolean canLoadMore;

    /**
     * Kept so doQuery and onNetErrorClicked can read dealtype and client_id again.
     */
    private Intent intent;

    /**
     *是否第一次加载
     */
    private boolean isFirstLoad = true;

    /**
     * 请求起始时间
     */
    private long requestStartTime = 0;

    /**
     * 账号事件时间戳记录
     */
    private long lastAccountNotifyTime;

    /**
     * 界面状态
     */
    public final SafeMutableLiveData<Boolean> networkErrorVisible = new SafeMutableLiveData<>();
    /**
     * loginRequiredVisible, emptyVisible and networkErrorVisible are set only through the
     * show*State helpers and the account observer.
     */
    public final SafeMutableLiveData<Boolean> loginRequiredVisible = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<Boolean> emptyVisible = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<Boolean> loadingVisible = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<Boolean> listVisible = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<Boolean> retryVisible = new SafeMutableLiveData<>();

    /**
     * 列表数据源
     */
    private final SafeMutableLiveData<List<OrderResSubBean>> orderListData
            = new SafeMutableLiveData<>();
    /**
     * Month header positions built by buildOrderTags, published alongside orderListData.
     */
    private final SafeMutableLiveData<List<OrderItemTag>> orderItemTagsData
            = new SafeMutableLiveData<>();

    /**
     * 事件
     */
    private final SingleLiveEvent<Void> noMoreDataEvent = new SingleLiveEvent<>(); // 无更多数据
    private final SingleLiveEvent<Void> loginEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>(); // 错误返回码处理
    private final SafeMutableLiveData<String> titleData = new SafeMutableLiveData<>(); // 标题入参
    private final SingleLiveEvent<Void> loginFailEvent = new SingleLiveEvent<>(); // 登录失败
    private final SingleLiveEvent<Void> notLoggedInEvent = new SingleLiveEvent<>(); // 用户未登录
    /**
     * Set once in setIntent so the bound list view receives the listener that drives paging.
     */
    public final SafeMutableLiveData<AbsListView.OnScrollListener> scrollListener
            = new SafeMutableLiveData<>();

    /**
     * 已经获取了订单列表
     */
    private volatile List<OrderItemTag> orderItemTags = new ArrayList<>();
    /**
     * The same list instance is cleared, filled and passed to orderListData after each response.
     */
    private volatile List<OrderResSubBean> orders = new ArrayList<>();

    /**
     * Claimed atomically in fetchOrders and released when a response, or a null result, is
     * handled, so scroll, network and account triggers cannot overlap.
     */
    private AtomicBoolean isRequesting = new AtomicBoolean(false);

    /**
     * Posts the delayed error display in onNetErrorClicked on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A null intent returns at once, so no observers, scroll listener or load are set up.
     * Otherwise the observers are registered before the first load, and page is still 0, so the
     * first request asks for page 0 and replaces the list.
     */
    public void setIntent(Intent intent) {
        if (intent == null) {
            Logger.error(TAG, "setIntent intent is null.");
            return;
        }
        this.intent = intent;
        String title = intent.getStringExtra("title");
        String dealType = intent.getStringExtra("dealtype");
        final String clientId = intent.getStringExtra("client_id");
        Logger.info(TAG, "onCreate viewModel activity intent " + title);

        if (TextUtils.isEmpty(title)) {
            titleData.safeSetValue(ResUtils.getString(R.string.usercenter_order));
        } else {
            titleData.safeSetValue(title);
        }

        registerObservers(dealType, clientId);

        AbsListView.OnScrollListener onScrollListener = createScrollListener(dealType, clientId);

        scrollListener.safeSetValue(onScrollListener);
        showLoginState();
        loadOrders(dealType, clientId, NET_RECEIVER_TYPE);
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Network events 2 and 3 and account events 12, 13 and 14 are registered. Each registration
     * queues a clear action that unregisters the same handler with the same ids.
     */
    private void registerObservers(String dealType, String clientId) {
        Dispatcher.Handler netWorkHandler = createNetworkObserver(dealType, clientId);
        Dispatcher.instance().register(netWorkHandler, 2, 3);
        addClearAction(removeNetworkAction(netWorkHandler));
        Dispatcher.Handler accountHandler = createAccountObserver(dealType, clientId);
        Dispatcher.instance().register(accountHandler, 12, 14, 13);
        addClearAction(removeAccountAction(accountHandler, 12, 14, 13));
    }

    @NonNull
    private static Action0 removeNetworkAction(Dispatcher.Handler netWorkHandler) {
        return new Action0() {
            @Override
            public void call() {
                Dispatcher.instance().unregister(netWorkHandler, 2, 3);
            }
        };
    }

    @NonNull
    private Dispatcher.Handler createNetworkObserver(final String dealType,
                                                     final String clientId) {
        // Event 3 is received but ignored. Only event 2 resets to page 0 and reloads the list.
        return new Dispatcher.Handler() {
            @Override
            public void handleEvent(int event, Object args) {
                if (event == 2) {
                    Logger.info(TAG, "network_connect");
                    showLoginState();
                    setPage(0);

                    loadOrders(dealType, clientId, NET_RECEIVER_TYPE);
                }
            }
        };
    }

    private AbsListView.OnScrollListener createScrollListener(final String dealType,
                                                              final String clientId) {
        // onScrollStateChanged reacts once scrolling stops within one item of the end. For
        // example, first 5, visible 6 and total 12 gives 5+6+1 = 12 >= 12. Offline it shows a
        // toast; online it re-runs onScroll with the cached values, which may then start a page
        // load.
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logger.info(TAG, "onScrollStateChanged " + scrollState);
                if (firstVisibleItem + visibleItemCount + 1 >= totalItemCount
                        && scrollState == SCROLL_STATE_IDLE) {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showRes(R.string.isw_hw_network_connect_status);
                    } else {
                        onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                OrderListViewModel.this.firstVisibleItem = firstVisibleItem;
                OrderListViewModel.this.visibleItemCount = visibleItemCount;
                OrderListViewModel.this.totalItemCount = totalItemCount;
                if (!NetworkUtils.isConnected()) {
                    loadingVisible.safeSetValue(false);
                    return;
                }
                // Requires the exact bottom and a non-empty list, so an empty or unmeasured list
                // never pages.
                if (firstVisibleItem + visibleItemCount == totalItemCount
                        && totalItemCount != 0 && visibleItemCount != 0) {
                    Logger.debug(TAG, "mTotalLength = " + totalLength);
                    // Example: page 0, totalLength 25 and 10 loaded orders. isLastPage gives 10 >=
                    // 25 false, 10 lies within [10, 25], and canLoadMore is true, so page becomes
                    // 1 and page 1 is fetched with ON_SCROLL_TYPE.
                    if (!isLastPage() && ArrayUtils.size(orders) >= ITEM_COUNT
                            && ArrayUtils.size(orders) <= totalLength
                            && canLoadMore) {
                        //正在请求时跳过，防止重复加载
                        if (isRequesting.get()) {
                            Logger.info(TAG, "getOrderFromServer is running onscroll.");
                            return;
                        }
                        // Cleared before the fetch so further scroll callbacks cannot start
                        // another load until the response sets it again.
                        canLoadMore = false;
                        loadingVisible.safeSetValue(true);
                        setPage(++page);
                        Logger.info(TAG, "get order form server onScroll");
                        fetchOrders(TYPE_ALL, getPage(), ITEM_COUNT, dealType,
                                clientId, ON_SCROLL_TYPE);
                        Logger.debug(TAG, "mPage  : " + getPage());
                    }
                }
            }
        };
    }

    /**
     * Offline, it shows the network error and sends nothing. When not logged in, it fires
     * loginEvent and notLoggedInEvent instead of fetching. Otherwise it fetches the current page.
     */
    private void loadOrders(String dealType, String clientId, int refreshType) {
        if (NetworkUtils.isConnected()) {
            boolean isLogin = HmsManager.isLogin();
            Logger.info(TAG, "account isLogin " + isLogin);
            if (isLogin) {
                fetchOrders(TYPE_ALL, getPage(), ITEM_COUNT, dealType, clientId, refreshType);
            } else {
                loginEvent.call();
                notLoggedInEvent.call();
            }
        } else {
            showNetworkError();
        }
    }

    public SingleLiveEvent<Void> getNotLoggedInEvent() {
        return notLoggedInEvent;
    }

    @NonNull
    private static Action0 removeAccountAction(Dispatcher.Handler accountHandler, Integer... eventIds) {
        return new Action0() {
            @Override
            public void call() {
                Dispatcher.instance().unregister(accountHandler, eventIds);
            }
        };
    }

    /**
     * Event 12 means login success: it resets totalLength and page and fetches directly, with no
     * connectivity check. Events 13 and 14 hide the login-required view and fire loginFailEvent.
     */
    private Dispatcher.Handler createAccountObserver(final String dealType,
                                                     final String clientId) {
        Logger.info(TAG, "getAccountObserver.");
        return new Dispatcher.Handler() {
            @Override
            public void handleEvent(int event, Object args) {
                Logger.info(TAG, "AccountObserver event: " + event);
                switch (event) {
                    case 12:
                        Logger.info(TAG, "AccountObserver coalition login successful!");
                        // 3 秒内的重复通知忽略
                        long nowTime = System.currentTimeMillis();
                        // Example: a second event 12 arriving 1200 ms after one that was handled
                        // is dropped, because 1200 < 3000. Only handled events move the timestamp.
                        if (nowTime - lastAccountNotifyTime < 3000) {
                            Logger.info(TAG, "AccountObserver repeat notify ignore!");
                            break;
                        }
                        lastAccountNotifyTime = nowTime;

                        showLoginState();

                        resetTotalLength();

                        setPage(0);
                        fetchOrders(TYPE_ALL, page, ITEM_COUNT, dealType, clientId,
                                NET_RECEIVER_TYPE);
                        break;
                    case 13:
                    case 14:
                        Logger.info(TAG, "AccountObserver user cancel login!");
                        // 用户取消登录
                        loginRequiredVisible.safeSetValue(false);
                        loginFailEvent.call();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * With totalLength at 0, isLastPage is true for any page, so scroll paging stays off until the
     * next 200 response sets a new total.
     */
    private void resetTotalLength() {
        totalLength = 0;
    }

    /**
     * Used as the waiting state before each reload: loginRequiredVisible is shown and the other
     * views are hidden. loadingVisible is left as it was.
     */
    private void showLoginState() {
        networkErrorVisible.safeSetValue(false);
        emptyVisible.safeSetValue(false);
        listVisible.safeSetValue(false);
        loginRequiredVisible.safeSetValue(true);
    }

    private void showEmptyState() {
        loadingVisible.safeSetValue(false);
        loginRequiredVisible.safeSetValue(false);
        networkErrorVisible.safeSetValue(false);
        emptyVisible.safeSetValue(true);
    }

    private void showNetworkError() {
        loadingVisible.safeSetValue(false);
        loginRequiredVisible.safeSetValue(false);
        emptyVisible.safeSetValue(false);
        networkErrorVisible.safeSetValue(true);
    }

    private void showListState() {
        loginRequiredVisible.safeSetValue(false);
        networkErrorVisible.safeSetValue(false);
        emptyVisible.safeSetValue(false);
        listVisible.safeSetValue(true);
    }

    /**
     * The currentNum parameter is the page index, sent as startNum, and pageNum is the page size,
     * sent as lengthNum. If a request is already running, this fires loginEvent and returns
     * without sending anything.
     */
    private void fetchOrders(String select, int currentNum, int pageNum, String dealtype, String clientId,
                             int refreshType) {
        if (isRequesting.getAndSet(true)) {
            Logger.info(TAG, "getOrderFromServer is running.");
            loginEvent.call();
            return;
        }
        Logger.info(TAG, "getOrderFromServer start.");
        try {
            JSONObject json = new JSONObject();
            json.put("startNum", currentNum);
            json.put("lengthNum", pageNum);
            json.put("type", select);
            json.put("dealtype", dealtype);
            json.put("client_id", clientId);
            // Recorded so the first response, or null result, can be reported with its start time.
            requestStartTime = System.currentTimeMillis();
            ServiceInterface.getInstance().queryOrders(json.toString(), "3.0")
                    .subscribe(new ConsumerEx<OrderBeanRsp>() {
                        @Override
                        public void accept(Promise.Result<OrderBeanRsp> result) {
                            // A null result only clears isRequesting and, on first load, reports
                            // "null"; the view states stay as they were.
                            if (result == null) {
                                Logger.warn(TAG, "result is null.");
                                //维测打点
                                if (isFirstLoad) {
                                    reportMaintenance(requestStartTime, "null");
                                    isFirstLoad = false;
                                }
                                isRequesting.set(false);
                                return;
                            }
                            OrderBeanRsp rsp = result.getResult();
                            handleOrderResponse(rsp, currentNum, refreshType);
                        }
                    });
        } catch (JSONException e) {
            Logger.error(TAG, "parse json error :JSONException!");
        }
    }

    /**
     * A null response or code shows the network error. A code other than 200 shows desc as a toast
     * and fires errorEvent and loginFailEvent, leaving orders, totalLength and canLoadMore
     * unchanged. A 200 response replaces or extends orders and then stores the server's total.
     */
    private void handleOrderResponse(OrderBeanRsp rsp, int currentNum, int refreshType) {
        Logger.info(TAG, "initOrderMessageView start.");
        if (rsp == null || rsp.getCode() == null) {
            Logger.error(TAG, "initOrderMessageView rsp is null.");
            showNetworkError();
            isRequesting.set(false);
            return;
        }
        //维测打点
        if (isFirstLoad) {
            reportMaintenance(requestStartTime, rsp.getCode());
            isFirstLoad = false;
        }
        String code = rsp.getCode();
        Logger.info(TAG, "initOrderMessageView code " + code);
        String desc = rsp.getDesc();
        if (!"200".equals(code)) {
            ToastUtils.showText(desc);
            errorEvent.call();
            loginFailEvent.call();
        } else {
            loginEvent.call();
            List<OrderResSubBean> ordersList = rsp.getOrders();
            // The empty view shows when this page is empty and either the total from the previous
            // response is 0 or the list is being replaced. totalLength is updated further down, so
            // this check never sees the new total.
            boolean isReplace = currentNum == 0 || refreshType == NET_RECEIVER_TYPE;
            if (ArrayUtils.isEmpty(ordersList) && (totalLength == 0 || isReplace)) {
                orders.clear();
                orderListData.safeSetValue(orders);
                showEmptyState();
                Logger.info(TAG, "initOrderMessageView show empty view.");
            } else {
                // Example: a scroll load of page 1 (ON_SCROLL_TYPE, currentNum 1) is not a
                // replace, so 10 new orders are appended to the 10 already held, giving 20.
                if (isReplace) {
                    orders.clear();
                }
                if (ordersList != null) {
                    orders.addAll(ordersList);
                }
                // Tags are rebuilt over the whole list, not only the new page, so month headers
                // stay right across page joins.
                buildOrderTags();

                Logger.info(TAG, "initOrderMessageView show listView");
                orderListData.safeSetValue(orders);
                loadingVisible.safeSetValue(false);
                showListState();
            }
            totalLength = rsp.getTotalLength();
            Logger.info(TAG, "initOrderMessageView mTotalLength is " + totalLength);
            canLoadMore = true;
        }
        // Runs for every non-null response, including non-200 codes. Example: page 1 with
        // totalLength 20 gives (1+1)*10 = 20 >= 20, so noMoreDataEvent fires.
        if (isLastPage()) {
            noMoreDataEvent.call();
        }
        isRequesting.set(false);
        Logger.info(TAG, "mOrderList size is " + orders.size()
                + "  mOrderItemTags size is " + orderItemTags.size());
    }

    /**
     * Each tag's position counts the headers before it as list rows. Example: months A, A, B, C
     * give tags at 0 (A), 3 (B, i=2 plus indexTag 1) and 5 (C, i=3 plus indexTag 2). With an empty
     * orders list one tag with an empty month is still added.
     */
    private void buildOrderTags() {
        /* 更新订单分组tag */
        orderItemTags.clear();
        int indexTag = 0;
        String firstMonth = getOrderMonth(indexTag);
        orderItemTags.add(new OrderItemTag(indexTag, firstMonth));

        for (int i = 1; i < orders.size(); i++) {
            String lastMonthGroup = getOrderMonth(i - 1);
            String monthGroup = getOrderMonth(i);
            if (!monthGroup.equals(lastMonthGroup)) {
                indexTag += 1;
                orderItemTags.add(new OrderItemTag(indexTag + i, monthGroup));
            }
        }

        orderItemTagsData.safeSetValue(orderItemTags);
    }

    /**
     * Prefers the numeric creation time, formatted as year/month. Otherwise it uses the first
     * seven characters of the created-date string, or "" when that is null or shorter than seven
     * characters. A null entry also yields "".
     */
    private String getOrderMonth(final int index) {
        OrderResSubBean order = ArrayUtils.get(orders, index, null);
        if (order == null) {
            return "";
        }
        long orderTime = order.getCreatedDateLong();
        if (orderTime > 0L) {
            return DateUtils.format("yyyy/M", orderTime);
        }
        String orderCreatedDate = order.getCreatedDate();
        return orderCreatedDate == null || orderCreatedDate.length() < 7
                ? "" : orderCreatedDate.substring(0, 7);
    }

    /**
     * True when the pages loaded so far, (page + 1) * ITEM_COUNT, cover totalLength. It is also
     * true whenever totalLength is 0.
     */
    private boolean isLastPage() {
        return (getPage() + 1) * ITEM_COUNT >= totalLength;
    }

    private int getPage() {
        return page;
    }

    private void setPage(int page) {
        this.page = page;
    }

    /**
     * Online, it reloads from page 0 with NET_RECEIVER_TYPE. Offline, it hides retry and shows the
     * waiting state, then after DELAY_TIME shows the network error and retry again, so each tap
     * gives visible feedback.
     */
    private void onNetErrorClicked() {
        Logger.info(TAG, "onNetErrorClicked.");
        Intent intent = getIntent();
        String dealType = intent.getStringExtra("dealtype");
        String clientId = intent.getStringExtra("client_id");
        if (NetworkUtils.isConnected()) {
            showLoginState();
            setPage(0);
            loadOrders(dealType, clientId, NET_RECEIVER_TYPE);
        } else {
            retryVisible.safeSetValue(false);
            showLoginState();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNetworkError();
                    retryVisible.safeSetValue(true);
                }
            }, DELAY_TIME);
        }
    }

    /**
     * Passes the request start time and the response code, or "null", to MaintenanceReport;
     * callers limit this to the first load.
     */
    private void reportMaintenance(long strartTime, String code) {
        MaintenanceReport.report(strartTime, code);
    }

    public SingleLiveEvent<Void> getLoginEvent() {
        return loginEvent;
    }

    public SingleLiveEvent<Void> getErrorEvent() {
        return errorEvent;
    }

    public SafeMutableLiveData<Boolean> getLoadingVisible() {
        return loadingVisible;
    }

    public SafeMutableLiveData<Boolean> getListVisible() {
        return listVisible;
    }

    public SingleLiveEvent<Void> getNoMoreDataEvent() {
        return noMoreDataEvent;
    }

    public SafeMutableLiveData<List<OrderResSubBean>> getOrderListData() {
        return orderListData;
    }

    public SafeMutableLiveData<List<OrderItemTag>> getOrderItemTagsData() {
        return orderItemTagsData;
    }

    public SafeMutableLiveData<Boolean> getRetryVisible() {
        return retryVisible;
    }

    public SafeMutableLiveData<String> getTitleData() {
        return titleData;
    }

    public SingleLiveEvent<Void> getLoginFailEvent() {
        return loginFailEvent;
    }

    /**
     * 重试
     */
    public final Event retryEvent = new Event<>(new Action0() {
        @Override
        public void call() {
            onNetErrorClicked();
        }
    });

    /**
     * Bound to pull-to-refresh, which always restarts from page 0 and replaces the list.
     */
    public final Event refreshEvent = new Event<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onRefresh start.");
            doQuery();
        }
    });


    /**
     * The page is reset before the intent check, so a missing intent still leaves page at 0 but
     * sends no request.
     */
    private void doQuery() {
        setPage(0);
        Intent intent = getIntent();
        if (intent == null) {
            Logger.error(TAG, "doQuery intent is null.");
            return;
        }
        String code = intent.getStringExtra("client_id");
        String dealtype = intent.getStringExtra("dealtype");
        loadOrders(dealtype, code, NET_RECEIVER_TYPE);
    }
}
