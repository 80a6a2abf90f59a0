/*
 * Drives a paged order list: it reads a title, deal type and client id from the launching intent,
 * checks network and login, then requests pages of orders and publishes the merged list,
 * month-header tags and one of four exclusive view states through live data. The first page, on
 * the initial load or on pull-to-refresh, resets paging and clears the list. Each successful
 * response recomputes the maximum page from totalLength and advances mPageIndex, which the
 * load-more listener checks before fetching again. Network and account Dispatcher handlers are
 * registered in the onCreate action and unregistered on destroy. They reload the data or close the
 * screen, while login and back navigation reach the view through single-shot events.
 */
package com.huawei.lives.viewmodel;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.huawei.lifeservice.basefunction.controller.corp.bean.OrderItemTag;
import com.huawei.live.core.bi.MaintenanceReport;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.OrderBeanRsp;
import com.huawei.live.core.http.model.OrderResSubBean;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.task.QueryOrderListTask;
import com.huawei.lives.widget.refreshview.RefreshListenerAdapter;
import com.huawei.lives.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailOrderListViewModel extends BaseViewModel {
    public static final int FIRST_PAGE = 1;

    private static final String TAG = "DetailOrderListViewModel";

    private static final String ALL_ORDERS = "全部";

    /**
     * Sent as lengthNum in every request and used as the divisor for the page count, e.g.
     * totalLength 31 gives ceil(31 / 15.0) = 3 pages.
     */
    private static final int PER_PAGE_NUMBER = 15;

    /**
     * Milliseconds after which the refresh success and failure flags are reset to false.
     */
    private static final int REFRESH_RESULT_DURATION = 400;

    /**
     * Window in milliseconds inside which further login-success events are ignored.
     */
    private static final int TIME_INTERVAL = 3000;

    /**
     * 用于控制上拉加载方法
     */
    private final MutableLiveData<Boolean> enableLoadMore = new MutableLiveData<>();

    /**
     * 最新一级即将展示的页码，用于加载更多，在第一次获取到响应后，进行页码累加，表示下一个即将展示的页码
     */
    private int mPageIndex;

    /**
     * 根据服务器返回设置能加载的最大页面，即第一页返回后，根据totalLength计算出最大分页
     */
    public double mMaxPageIndex = FIRST_PAGE;

    /**
     * The four show*Md flags are only changed together by the show*View methods, so each of those
     * calls leaves exactly one of them true.
     */
    public final SafeMutableLiveData<Boolean> showNetErrorMd = new SafeMutableLiveData<>();

    public final SafeMutableLiveData<Boolean> showLoadingMd = new SafeMutableLiveData<>();

    public final SafeMutableLiveData<Boolean> showEmptyOrderMd = new SafeMutableLiveData<>();

    private final SafeMutableLiveData<Boolean> showListViewMd = new SafeMutableLiveData<>();

    private final SafeMutableLiveData<Boolean> refreshSuccess = new SafeMutableLiveData<>();

    private final SafeMutableLiveData<Boolean> refreshFailed = new SafeMutableLiveData<>();

    /**
     * first is the deal type and second the client id from the intent; null until loadingPrepare
     * runs, and buildRequestParams reads it for every request.
     */
    private Pair<String, String> participation;

    /**
     * Rebuilt from scratch by setOrderItemTag after each successful page that has orders.
     */
    private volatile List<OrderItemTag> mUserOrderItemTags = new ArrayList<>();

    /**
     * Accumulates orders across pages; cleared only when a page-1 response carries orders. This
     * same list instance is posted to userOrdersLiveData and returned by its getter, so later
     * pages change what observers already hold.
     */
    private volatile List<OrderResSubBean> mUserOrders = new ArrayList<>();

    /**
     * 用于记录是不是第一次请求
     */
    private boolean isFirst = true;

    /**
     * 用于记录请求开始时间
     */
    private long startTime = 0;

    private final SafeMutableLiveData<List<OrderResSubBean>> userOrdersLiveData = new SafeMutableLiveData<>();

    private final SafeMutableLiveData<List<OrderItemTag>> userOrderTagLiveData = new SafeMutableLiveData<>();

    private final SafeMutableLiveData<String> titleData = new SafeMutableLiveData<>();

    private final SingleLiveEvent<Void> backPressedEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<Void> accountLoginEvent = new SingleLiveEvent<>();

    /**
     * Starts at 0, so the first login-success event passes the 3-second check.
     */
    private long mLastLoginTimeStamp;

    /**
     * Runs the delayed error-view and refresh-flag resets on the main thread.
     */
    private final Handler MAIN_THREAD_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Retry action for the network-error view: with a connection it reloads at once, otherwise it
     * shows loading for 1000 ms and then the error view again.
     */
    public final LiveEvent onNetErrorClickedEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            if (NetworkUtils.isConnectedToNetwork()) {
                loadingData();
            } else {
                // 无网络时先显示loading动画，1秒后显示网络错误页面
                showLoadingView();
                MAIN_THREAD_HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNetErrorView();
                    }
                }, 1000L);
            }
        }
    });

    /**
     * Only onLoadMore and onRefresh do work; the other callbacks call the base class and log.
     */
    public final RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onFinishLoadMore() {
            super.onFinishLoadMore();
            Logger.debugObject(TAG, "onFinishLoadMore...");
        }

        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
            Logger.debugObject(TAG, "onFinishRefresh...");
        }

        @Override
        public void onLoadMore(final TwinklingRefreshLayout layout) {
            super.onLoadMore(layout);
            Logger.debugObject(TAG, "onLoadMore start...");
            // After page 3 of 3 has responded, mPageIndex is 4, which exceeds 3, so loading stops
            // and load-more is turned off.
            if (mPageIndex > mMaxPageIndex) {
                Logger.info(TAG, "mPageIndex is larger than mMaxPageIndex, Loadmore finish.");
                layout.finishLoadmore();
                enableLoadMore.setValue(Boolean.FALSE);
                return;
            }
            // May show the network-error view or emit the login event; either way the load-more
            // spinner is closed.
            if (onInterceptLoad()) {
                Logger.info(TAG, "onInterceptLoad Loadmore finish.");
                layout.finishLoadmore();
                return;
            }
            // The spinner is closed whatever the outcome; the list itself is updated by the
            // callback getOrderFromServer attached to the same promise.
            loadNextPageFromNetServer().thenAccept(new ConsumerEx<OrderBeanRsp>() {
                @Override
                public void acceptMainThread(Promise.Result<OrderBeanRsp> result) {
                    Logger.info(TAG, "Loadmore finish.");
                    layout.finishLoadmore();
                }
            });
        }

        @Override
        public void onLoadmoreCanceled() {
            super.onLoadmoreCanceled();
            Logger.debugObject(TAG, "onLoadmoreCanceled...");
        }

        @Override
        public void onPullDownReleasing(
                final TwinklingRefreshLayout layout, final float fraction) {
            super.onPullDownReleasing(layout, fraction);
            Logger.debugObject(TAG, "onPullDownReleasing...");
        }

        @Override
        public void onPullUpReleasing(
                final TwinklingRefreshLayout layout, final float fraction) {
            super.onPullUpReleasing(layout, fraction);
            Logger.debugObject(TAG, "onPullUpReleasing...");
        }

        @Override
        public void onPullingDown(final TwinklingRefreshLayout layout, final float fraction) {
            super.onPullingDown(layout, fraction);
            Logger.debugObject(TAG, "onPullingDown...");
        }

        @Override
        public void onPullingUp(
                final TwinklingRefreshLayout layout, final float fraction) {
            super.onPullingUp(layout, fraction);
            Logger.debugObject(TAG, "onPullingUp...");
        }

        @Override
        public void onRefresh(final TwinklingRefreshLayout layout) {
            super.onRefresh(layout);
            Logger.debugObject(TAG, "onRefresh...");
            if (onInterceptLoad()) {
                layout.finishRefreshing();
            } else {
                // 10003: 下拉刷新
                loadFirstFromNetServer(10003).thenAccept(new ConsumerEx<OrderBeanRsp>() {
                    @Override
                    public void acceptMainThread(Promise.Result<OrderBeanRsp> result) {
                        layout.finishRefreshing();
                        // A missing or failed result only ends the spinner; no refresh result is
                        // shown.
                        OrderBeanRsp rsp = PromiseUtils.getResult2(result, null);
                        if (rsp == null) {
                            Logger.info(TAG, "loadFirstFromNetServer result or rsp is null.");
                            return;
                        }
                        String resultCode = rsp.getCode();
                        if (StringUtils.isEmpty(resultCode)) {
                            Logger.info(TAG, "loadFirstFromNetServer resultCode is null.");
                            return;
                        }
                        // Only code "200" counts as success; any other non-empty code flashes the
                        // failure flag.
                        if ("200".equals(resultCode)) {
                            showRefreshResult(true);
                        } else {
                            showRefreshResult(false);
                        }
                    }
                });
            }
        }

        @Override
        public void onRefreshCanceled() {
            super.onRefreshCanceled();
            Logger.debugObject(TAG, "onRefreshCanceled...");
        }
    };

    /**
     * With a null intent the onCreate action is never set, so no title, no handlers and no load,
     * and participation stays null.
     */
    public DetailOrderListViewModel(Intent intent) {
        if (intent == null) {
            Logger.error(TAG, "params intent is null.");
            return;
        }
        // Order matters: participation must be set by loadingPrepare before loadingData builds the
        // first request from it.
        onCreate(new Action0() {
            @Override
            public void call() {
                initTitle(intent);
                loadingPrepare(intent);
                loadingData();
            }
        });
    }

    public interface FromType {

    }

    /**
     * startNum is pageIndex - 1, so page 1 sends 0 and page 2 sends 1; lengthNum is always 15 and
     * type always ALL_ORDERS. A JSONException from put is passed to the caller.
     */
    private String buildRequestParams(int pageIndex) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("startNum", pageIndex - 1);
        obj.put("lengthNum", PER_PAGE_NUMBER);
        obj.put("type", ALL_ORDERS);
        obj.put("dealtype", getParticipation().first);
        obj.put("client_id", getParticipation().second);
        return obj.toString();
    }

    private Dispatcher.Handler getAccountObserver(String dealtype, String clientId) {
        Logger.info(TAG, "getAccountObserver.");
        return new Dispatcher.Handler() {
            @Override
            public void handleEvent(int event, Object arg) {
                Logger.info(TAG, "AccountObserver event: " + event);
                switch (event) {
                    case 12:
                        Logger.info(TAG, "AccountObserver coalition login successful!");
                        // Example: accepted events at 10000 ms, then one at 12000 ms is ignored
                        // (2000 < 3000), and one at 13500 ms is accepted and reloads.
                        long now = System.currentTimeMillis();
                        // 3秒内重复的登录通知只刷新一次数据
                        if (now - mLastLoginTimeStamp < TIME_INTERVAL) {
                            Logger.info(TAG, "AccountObserver repeat notify ignore!");
                            return;
                        }
                        mLastLoginTimeStamp = now;
                        loadingData();
                        break;
                    // Events 13 and 14 hide the loading view and close the screen.
                    case 13:
                    case 14:
                        // 用户取消登录
                        Logger.info(TAG, "AccountObserver user cancel login!");
                        showLoadingMd.setValue(false);
                        backPressedEvent.call();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Get order info from server.
     *
     * @param pageIndex Page Index
     * @param fromType request source
     * @return Promise<OrderBeanRsp>
     */
    private Promise<OrderBeanRsp> getOrderFromServer(int pageIndex, final int fromType) {
        Logger.info(TAG, "getOrderFromServer start.");
        // 分页序号从1开始
        String params = null;
        // If building the parameters fails, params stays null, the error view is shown and
        // Promise.empty() is returned without sending a request.
        try {
            params = buildRequestParams(pageIndex);
        } catch (JSONException e) {
            Logger.error(TAG, "parse json error :JSONException!");
        }
        if (StringUtils.isEmpty(params)) {
            Logger.error(TAG, "params is null!");
            showNetErrorView();
            return Promise.empty();
        }
        // Recorded before every request, but reportRspBi only reports the first response, using
        // the latest value.
        startTime = System.currentTimeMillis();
        Promise<OrderBeanRsp> promise = QueryOrderListTask.getInstance().prepare(params);
        // The response is parsed on the main thread; callers that add their own thenAccept to the
        // returned promise see the same result.
        promise.thenAccept(new ConsumerEx<OrderBeanRsp>() {
            @Override
            public void acceptMainThread(Promise.Result<OrderBeanRsp> result) {
                // A null result is reported as code "null" (first time only) and shows the
                // network-error view.
                if (null == result) {
                    Logger.warn(TAG, "result is null.");
                    reportRspBi("null");
                    showNetErrorView();
                    return;
                }
                OrderBeanRsp rsp = result.getResult();
                parsingResponse(rsp, pageIndex, fromType);
            }
        });
        return promise;
    }

    /**
     * Returns the month key that groups orders: createdDateLong formatted as "yyyy/M" when
     * positive, else the first seven characters of createdDate. Returns "" for an index out of
     * range or a createdDate that is null or shorter than 7.
     */
    private String getTitleDate(int index) {
        OrderResSubBean orderResSubBean = ArrayUtils.getListOrDefault(mUserOrders, index, null);
        if (orderResSubBean == null) {
            return "";
        }
        long createdDateLong = orderResSubBean.getCreatedDateLong();
        String date;
        if (createdDateLong > 0) {
            date = DateUtils.formatTime("yyyy/M", createdDateLong);
        } else {
            date = orderResSubBean.getCreatedDate();
            if (date == null || date.length() < 7) {
                return "";
            }
            date = date.substring(0, 7);
        }
        return date;
    }

    private void initTitle(Intent intent) {
        String title = IntentUtils.safeGetStringExtra(intent, "title");
        if (TextUtils.isEmpty(title)) {
            // An empty or missing title extra falls back to the string resource.
            titleData.setValue(ResUtils.getString(R.string.usercenter_order));
        } else {
            titleData.setValue(title);
        }
    }

    /**
     * load first data
     *
     * @param fromType request source, 10001 for initial loading
     * @return Promise<OrderBeanRsp>
     */
    private Promise<OrderBeanRsp> loadFirstFromNetServer(int fromType) {
        // Only the initial load (10001) shows the loading view; a pull-to-refresh keeps the list
        // visible.
        if (fromType == 10001) {
            // 加载时显示loading，刷新时不显示
            showLoadingView();
        }
        // Both are reset so page 1 is requested; mMaxPageIndex stays 1 until the response
        // recomputes it.
        mPageIndex = FIRST_PAGE;
        mMaxPageIndex = FIRST_PAGE;
        return getOrderFromServer(FIRST_PAGE, fromType);
    }

    private Promise<OrderBeanRsp> loadNextPageFromNetServer() {
        Logger.info(TAG, "loadNextPageFromNetServer() mPageIndex:" + mPageIndex);
        // 10002: 加载更多
        return getOrderFromServer(mPageIndex, 10002);
    }

    /**
     * Shared entry point for the first load, network events, login success and the error-view
     * retry.
     */
    private void loadingData() {
        Logger.info(TAG, "loadingData start.");
        if (onInterceptLoad()) {
            Logger.info(TAG, "loadingData InterceptLoad.");
            return;
        }
        loadFirstFromNetServer(10001);
    }

    private void loadingPrepare(Intent intent) {
        String dealtype = IntentUtils.safeGetStringExtra(intent, "dealtype");
        String clientId = IntentUtils.safeGetStringExtra(intent, "client_id");
        participation = new Pair<>(dealtype, clientId);
        // Handlers are registered once per view model here, inside the onCreate action.
        registerDataControl(dealtype, clientId);
    }

    /**
     * Returns true when the load must not go ahead. The network is checked first, so with no
     * connection the error view is shown and no login event is sent.
     */
    private boolean onInterceptLoad() {
        boolean isNetWorkConnected = NetworkUtils.isConnectedToNetwork();
        Logger.info(TAG, "loadingData isNetWorkConnected :" + isNetWorkConnected);
        if (!isNetWorkConnected) {
            showNetErrorView();
            return true;
        }
        boolean isLogin = HmsManager.isAppLogin();
        Logger.info(TAG, "loadingData isLogin :" + isLogin);
        if (!isLogin) {
            gotoLogin();
            return true;
        }
        return false;
    }

    private void parsingResponse(OrderBeanRsp rsp,
        int pageIndex, int fromType) {
        Logger.info(TAG, "parsingResponse start." + fromType);
        // A null response or null code shows the error view and leaves paging untouched.
        if (rsp == null || rsp.getCode() == null) {
            Logger.error(TAG, "parsingResponse rsp is null.");
            showNetErrorView();
            return;
        }
        // Reports the load time only for the first response of this view model.
        reportRspBi(rsp.getCode());
        String code = rsp.getCode();
        Logger.info(TAG, "parsingResponse code " + code);
        String desc = rsp.getDesc();
        int totalLength = rsp.getTotalLength();
        if ("200".equals(code)) {
            List<OrderResSubBean> orders = rsp.getOrders();
            // The empty view is shown only when the orders are empty and totalLength is 0.
            if (ArrayUtils.isNullOrEmpty(orders) && totalLength == 0) {
                Logger.info(TAG, "parsingResponse show empty view.");
                showEmptyOrderView();
            } else {
                // The list is cleared only for page 1, so a refresh replaces the data while later
                // pages append.
                if (pageIndex == FIRST_PAGE) {
                    // 如果是第一页，刷新列表，表示将原有数据清除，重新获取，下拉刷新或首次获取时页码为初始值
                    mUserOrders.clear();
                }
                mUserOrders.addAll(orders);
                // Tags are recomputed over the whole accumulated list, not just the new page.
                setOrderItemTag();
                // 更新订单列表数据
                Logger.info(TAG, "parsingResponse show listView");
                userOrdersLiveData.setValue(mUserOrders);
                showListView();
            }
            // The cast avoids integer division: 31 / 15 as ints is 2, while ceil(31 / 15.0) is 3;
            // totalLength 0 gives 0.
            mMaxPageIndex = Math.ceil(totalLength / ((double) PER_PAGE_NUMBER));
            Logger.info(TAG,
                "rsp total is " + totalLength + " mMaxPageIndex:" + mMaxPageIndex
                    + " pageIndex:" + pageIndex);
            // Example with 3 pages: after page 1 mPageIndex is 2 and load-more is on; after page 3
            // it is 4 and load-more is turned off.
            mPageIndex = pageIndex + 1;
            if (mPageIndex > mMaxPageIndex) {
                enableLoadMore.setValue(Boolean.FALSE);
            } else {
                enableLoadMore.setValue(Boolean.TRUE);
            }
        } else {
            // Any code other than "200" shows the server's description as a toast and closes the
            // screen.
            ToastUtils.showLongToastSafe(desc);
            backPressedEvent.call();
        }
        Logger.info(TAG, "mUserOrders size is " + ArrayUtils.sizeOrZero(mUserOrders)
            + "  mUserOrderItemTags size is " + ArrayUtils.sizeOrZero(
            mUserOrderItemTags));
    }

    private void registerDataControl(String dealtype, String clientId) {
        // 注册网络事件监听
        Dispatcher.Handler netWorkHandler = getNetWorkDispatcherHandler(dealtype, clientId);

        Dispatcher.getInstance().registerHandler(netWorkHandler, 2);
        // The unregister action is queued on destroy so the dispatcher drops this handler with the
        // view model.
        onDestroy(getUnRegisterAction(netWorkHandler));

        // 注册账号事件监听
        Dispatcher.Handler accountHandler = getAccountObserver(dealtype, clientId);
        // The same array is passed to the unregister action so exactly these events are removed.
        Integer[] eventParms = new Integer[]{12, 14, 13};
        Dispatcher.getInstance().registerHandler(accountHandler, eventParms);
        onDestroy(getUnRegisterAccountAction(accountHandler, eventParms));
    }

    /**
     * isFirst is only cleared here, so at most one timing report is sent per instance.
     */
    private void reportRspBi(String code) {
        if (isFirst) {
            onEvent(startTime, code);
            isFirst = false;
        }
    }

    /**
     * 计算每个月份的第一个元素
     */
    private void setOrderItemTag() {
        // Each tag's position counts the header rows inserted before it. For orders with months A,
        // A, B, B, C the tags are (0, A), (3, B) and (6, C), giving the rows H, o0, o1, H, o2, o3,
        // H, o4. A tag at 0 is added even when the list is empty.
        mUserOrderItemTags.clear();
        int diffSize = 0;
        String firstTitleDate = getTitleDate(0);
        mUserOrderItemTags.add(new OrderItemTag(0, firstTitleDate));
        for (int i = 1; i < mUserOrders.size(); i++) {
            String titleDate = getTitleDate(i - 1);
            String otherTitleDate = getTitleDate(i);
            if (!otherTitleDate.equals(titleDate)) {
                // header占位
                diffSize++;
                mUserOrderItemTags.add(new OrderItemTag(i + diffSize, otherTitleDate));
            }
        }
        userOrderTagLiveData.setValue(mUserOrderItemTags);
    }

    /**
     * Each show*View method clears the other three flags before setting its own to true.
     */
    private void showEmptyOrderView() {
        showLoadingMd.setValue(false);
        showNetErrorMd.setValue(false);
        showListViewMd.setValue(false);
        showEmptyOrderMd.setValue(true);
    }

    private void showListView() {
        showLoadingMd.setValue(false);
        showNetErrorMd.setValue(false);
        showEmptyOrderMd.setValue(false);
        showListViewMd.setValue(true);
    }

    private void showLoadingView() {
        showNetErrorMd.setValue(false);
        showEmptyOrderMd.setValue(false);
        showListViewMd.setValue(false);
        showLoadingMd.setValue(true);
    }

    private void showNetErrorView() {
        showLoadingMd.setValue(false);
        showEmptyOrderMd.setValue(false);
        showListViewMd.setValue(false);
        showNetErrorMd.setValue(true);
    }

    /**
     * Sets one flag true and the other false, then resets both to false after 400 ms so the
     * indicator shows only briefly.
     */
    private void showRefreshResult(boolean success) {
        refreshFailed.setValue(!success);
        refreshSuccess.setValue(success);
        MAIN_THREAD_HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshFailed.setValue(false);
                refreshSuccess.setValue(false);
            }
        }, REFRESH_RESULT_DURATION);
    }

    private Dispatcher.Handler getNetWorkDispatcherHandler(final String dealtype,
        final String clientId) {
        return new Dispatcher.Handler() {
            @Override
            public void handleEvent(int event, Object arg) {
                // Only event 2, the network event this handler is registered for, triggers a
                // reload.
                switch (event) {
                    case 2:
                        loadingData();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @NonNull
    private static Action0 getUnRegisterAccountAction(final Dispatcher.Handler accountHandler,
        final Integer... eventParms) {
        return new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterHandler(accountHandler, eventParms);
            }
        };
    }

    @NonNull
    private static Action0 getUnRegisterAction(final Dispatcher.Handler netWorkHandler) {
        return new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterHandler(netWorkHandler, 2);
            }
        };
    }

    private void gotoLogin() {
        // The view observes this and starts login; a later login-success event reloads the data.
        accountLoginEvent.call();
    }

    private void onEvent(long startTime, String resultCode) {
        // Called only through reportRspBi, with the start time of the latest request.
        MaintenanceReport.reportOrderResult(startTime, resultCode);
    }

    public SingleLiveEvent<Void> getAccountLoginEvent() {
        return accountLoginEvent;
    }

    public SingleLiveEvent<Void> getBackPressedEvent() {
        return backPressedEvent;
    }

    public MutableLiveData<Boolean> getEnableLoadMore() {
        return enableLoadMore;
    }

    public Handler getMAIN_THREAD_HANDLER() {
        return MAIN_THREAD_HANDLER;
    }

    public long getMLastLoginTimeStamp() {
        return mLastLoginTimeStamp;
    }

    public double getMMaxPageIndex() {
        return mMaxPageIndex;
    }

    public int getMPageIndex() {
        return mPageIndex;
    }

    /**
     * Returns the internal list itself, which setOrderItemTag clears and refills.
     */
    public List<OrderItemTag> getMUserOrderItemTags() {
        return mUserOrderItemTags;
    }

    /**
     * Returns the internal list itself, which later pages and refreshes change.
     */
    public List<OrderResSubBean> getMUserOrders() {
        return mUserOrders;
    }

    public LiveEvent getOnNetErrorClickedEvent() {
        return onNetErrorClickedEvent;
    }

    /**
     * Null until the onCreate action has run, and always null when the intent was null.
     */
    public Pair<String, String> getParticipation() {
        return participation;
    }

    public SafeMutableLiveData<Boolean> getRefreshFailed() {
        return refreshFailed;
    }

    public RefreshListenerAdapter getRefreshListener() {
        return refreshListener;
    }

    public SafeMutableLiveData<Boolean> getRefreshSuccess() {
        return refreshSuccess;
    }

    public SafeMutableLiveData<Boolean> getShowEmptyOrderMd() {
        return showEmptyOrderMd;
    }

    public SafeMutableLiveData<Boolean> getShowListViewMd() {
        return showListViewMd;
    }

    public SafeMutableLiveData<Boolean> getShowLoadingMd() {
        return showLoadingMd;
    }

    public SafeMutableLiveData<Boolean> getShowNetErrorMd() {
        return showNetErrorMd;
    }

    public long getStartTime() {
        return startTime;
    }

    public SafeMutableLiveData<String> getTitleData() {
        return titleData;
    }

    public SafeMutableLiveData<List<OrderItemTag>> getUserOrderTagLiveData() {
        return userOrderTagLiveData;
    }

    public SafeMutableLiveData<List<OrderResSubBean>> getUserOrdersLiveData() {
        return userOrdersLiveData;
    }

    /**
     * Becomes false once the first response, or a null result, has been reported.
     */
    public boolean isFirst() {
        return isFirst;
    }

}
