/*
 * Drives the order tab. It pages the signed-in user's orders from the server fifteen at a time,
 * and once the orders run out or are absent it loads recommendation content through the base
 * class's refresh calls. Every order request goes through onInterceptLoad, which checks the
 * network and then the login, before getOrderFromServer sends the query. parsingResponse adds each
 * page to mUserOrders, derives mMaxPageIndex from the total count, and picks the has-order, empty
 * or error view state; onInterceptLoad picks the not-login state. Each state sets the same group
 * of visibility LiveData. mPageIndex, mMaxPageIndex and refreshLayoutStatus are shared by the
 * paging methods, so getPageIndex must run before a next-page request reads mPageIndex.
 */
package com.huawei.lives.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.http.message.ConstantConfig;
import com.huawei.live.core.http.message.OrderListTabBeanRsp;
import com.huawei.live.core.http.model.OrderListTabResSubBean;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.distribute.DataSource;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Page;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.task.HmsSignInTask;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.DiscoverSubTabFragment;
import com.huawei.lives.ui.fragment.OrderTabFragment;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OrderTabFragmentViewModel
 *
 */
public class OrderTabFragmentViewModel extends BaseTabFragmentViewModel {
    /**
     * FIRST_PAGE
     */
    private static final int FIRST_PAGE = 1;

    /**
     * Sent as pageSize. parsingResponse divides the total by a literal 15, so both values must
     * change together.
     */
    private static final int PER_PAGE_NUMBER = 15;
    private static final String TAG = "OrderTabFragmentViewModel";
    /**
     * userOrdersLiveData
     */
    private final SafeMutableLiveData<List<OrderListTabResSubBean>> userOrdersLiveData =
        new SafeMutableLiveData<>();
    /**
     * show nav order detail
     */
    private final SafeMutableLiveData<Boolean> showNavOrderDetailMd = new SafeMutableLiveData<>();
    /**
     * show Empty order view
     */
    private final SafeMutableLiveData<Boolean> showEmptyOrderMd = new SafeMutableLiveData<>();
    /**
     * show Not Login view
     */
    private final SafeMutableLiveData<Boolean> showNotLoginMd = new SafeMutableLiveData<>();
    /**
     * show Has Order
     */
    private final SafeMutableLiveData<Boolean> showHasOrderMd = new SafeMutableLiveData<>();
    /**
     * One-shot flag set to false when more order pages remain or when a retry clears the content.
     */
    private final SingleLiveEvent<Boolean> showPuFlag = new SingleLiveEvent<>();
    /**
     * One-shot event fired together with widgetContent being set to null, both when more order
     * pages remain and on retry.
     */
    private final SingleLiveEvent<Void> clearDataEvent = new SingleLiveEvent<>();
    private final SafeMutableLiveData<Boolean> hideHeadLiveData = new SafeMutableLiveData<>();
    /**
     * Fired by notifyRefresh on a repeat lazy load, and only when the order list LiveData holds at
     * least one order.
     */
    private final SingleLiveEvent<Void> refreshAndLoadEvent = new SingleLiveEvent<>();
    /**
     * mMaxPageIndex
     */
    public double mMaxPageIndex = 1D;
    /**
     * mUserOrders
     */
    public volatile List<OrderListTabResSubBean> mUserOrders = new ArrayList<>();
    /**
     * mPageIndex
     */
    private int mPageIndex;
    /**
     * Set only by loadingOrderData after onInterceptLoad lets the load through. While it is null,
     * the event-49 handler starts a first load, so a load that was blocked is tried again on that
     * event.
     */
    private Promise<OrderListTabBeanRsp> orderRspPromise;
    /**
     * refresh layout status: 1001 refresh, 1002 load more
     */
    private int refreshLayoutStatus = 1001;

    /**
     * When true at onStart, it is reset to false and the not-login flag is refreshed from
     * HmsManager.isHwLoggedIn().
     */
    public boolean isGoLogin;

    /**
     * init
     *
     * @param from   from
     * @param item   item
     * @param itemId itemId
     * @param spm    spm
     * @param extra  extra
     */
    public OrderTabFragmentViewModel(String from, String item, String itemId, String spm, String extra) {
        // The three setup calls that follow only set text or register callbacks; no request is
        // sent during construction.
        super(from, item, itemId, spm, extra);
        setOrderLoadTintView();
        recordGoToAccountPage();
        registerCoLoginListener();
    }

    /**
     * buildRequestParams
     *
     * @param mPageIndex mPageIndex
     * @return String
     * @throws JSONException JSONException
     */
    private String buildRequestParams(int mPageIndex) throws JSONException {
        // Example: page 2 gives {"pageSize":15,"currentPage":2}.
        JSONObject requestObject = new JSONObject();
        requestObject.put("pageSize", PER_PAGE_NUMBER);
        requestObject.put("currentPage", mPageIndex);
        return requestObject.toString();
    }

    /**
     * getOrderFromServer
     *
     * @param mPageIndex mPageIndex
     * @param requestFrom requestFrom
     */
    private Promise<OrderListTabBeanRsp> getOrderFromServer(int mPageIndex, int requestFrom) {
        Logger.info(TAG, "getOrderFromServer start.");
        String params;
        // A JSONException leaves params null, and the empty check below turns that into the error
        // view.
        try {
            params = buildRequestParams(mPageIndex);
        } catch (JSONException e) {
            Logger.error(TAG, "parse json error :JSONException!");
            params = null;
        }

        // If building the JSON fails, no request is sent: the error view is shown and Promise.failed()
        // is returned.
        if (StringUtils.isEmpty(params)) {
            Logger.error(TAG, "params is null!");
            showOrderErrorNet();
            return Promise.failed();
        }
        // Callers chain their own thenAccept onto this same promise, so both the parsing here and
        // their completion handling react to one response.
        Promise<OrderListTabBeanRsp> rsp =
            ServiceInterface.getInstance().queryOrderListTab2(params);
        // The handler runs in acceptMainThread, where parsingResponse updates the view LiveData
        // with setValue.
        rsp.thenAccept(new ConsumerEx<OrderListTabBeanRsp>() {
            @Override
            public void acceptMainThread(Promise.Result<OrderListTabBeanRsp> result) {
                if (result == null) {
                    Logger.warn(TAG, "result is null.");
                    showOrderErrorNet();
                    return;
                }
                // Only a result whose code is 0 is parsed. Any other value changes no view here,
                // but the callbacks the callers chain onto the returned promise still run.
                if (result.getCode() == 0) {
                    OrderListTabBeanRsp orderRsp = result.getResult();
                    parsingResponse(orderRsp, mPageIndex, requestFrom);
                }
            }
        });
        return rsp;
    }

    // 10002: load more, 10003: pull-down refresh, otherwise first load
    private void getOrderRecStaggeredData(int requestFromForRefresh) {
        Logger.info(TAG, "getOrderRecStaggeredData from: " + requestFromForRefresh);
        // With no positionId, load-more runs a full refreshDataFromServer(7), then fires the
        // load-more event and re-sets widgetContent to its current value. With a positionId, the
        // next batch is fetched by pull-up and enableLoadMoreStaggered handles the result.
        if (requestFromForRefresh == 10002) {
            if (StringUtils.isEmpty(positionId)) {
                refreshDataFromServer(7)
                    .thenAccept(new ConsumerEx<String>() {
                        @Override
                        public void acceptMainThread(Promise.Result<String> result) {
                            getMRefreshEvent().getLoadMoreEvent().call();
                            widgetContent.setValue(widgetContent.getValue());
                            Logger.info(TAG,
                                "retryData(), end, Code:" + PromiseUtils.getResult2(result,
                                    "<NULL>"));
                        }
                    });
            } else {
                refreshStaggeredDataByPullUp(positionId).thenAccept(new ConsumerEx<String>() {
                    @Override
                    public void acceptMainThread(Promise.Result<String> result) {
                        enableLoadMoreStaggered(result, 0);
                    }
                });
            }
        } else if (requestFromForRefresh == 10003) {
            refreshDataFromServer(3)
                .thenAccept(new Consumer<Promise.Result<String>>() {
                    @Override
                    public void accept(Promise.Result<String> result) {
                        Logger.info(TAG,
                            "retryData(), end, Code:" + PromiseUtils.getResult2(result, "<NULL>"));
                    }
                });
        } else {
            // Any other source, the first load 10001 included, starts refreshDataFromServer(7)
            // without waiting on its result.
            refreshDataFromServer(7);
        }
    }

    /**
     * For load-more (1002) it advances mPageIndex by one until the index has passed mMaxPageIndex,
     * and for refresh (1001) it resets the index to 1. Example with mMaxPageIndex 3: 3 becomes 4,
     * then 4 stays 4, which orderTabLoadMore reads as the orders being exhausted.
     */
    private int getPageIndex() {
        if (refreshLayoutStatus == 1002) {
            if (mPageIndex > mMaxPageIndex) {
                return mPageIndex;
            }
            mPageIndex++;
        } else if (refreshLayoutStatus == 1001) {
            mPageIndex = 1;
        }
        return mPageIndex;
    }

    /**
     * Only a first load (10001) calls showView(8). Both paging fields are reset, so
     * parsingResponse replaces mUserOrders instead of appending to it.
     */
    private Promise<OrderListTabBeanRsp> loadFirstFromNetServer(int requestFrom) {
        Logger.info(TAG, "loadFirstFromNetServer.");
        if (requestFrom == 10001) {
            showView(8);
        }
        mPageIndex = FIRST_PAGE;
        mMaxPageIndex = 1D;
        return getOrderFromServer(mPageIndex, requestFrom);
    }

    /**
     * Reads mPageIndex as already advanced by getPageIndex in onLoadMore and tags the request as
     * 10002.
     */
    private Promise<OrderListTabBeanRsp> loadNextPageFromNetServer() {
        Logger.info(TAG, "loadNextPageFromNetServer() mPageIndex:" + mPageIndex);
        return getOrderFromServer(mPageIndex, 10002);
    }

    /**
     * loadingData
     */
    private void loadingOrderData() {
        Logger.info(TAG, "loadingData start.");
        if (onInterceptLoad(10001)) {
            Logger.info(TAG, "loadingData interceptLoad.");
            return;
        }
        // Stored so that the event-49 handler can tell that a first load has already started.
        orderRspPromise = loadFirstFromNetServer(10001);
    }

    /**
     * Used instead of a reload on later lazy loads; a null or empty order list means nothing is
     * fired.
     */
    private void notifyRefresh() {
        if (!ArrayUtils.isNullOrEmpty(getUserOrdersLiveData().getValue())) {
            refreshAndLoadEvent.call();
        }
    }

    /**
     * Returns true when loading must stop. The network is checked before the login, so an offline,
     * signed-out user sees the error view. The flag is passed to showNotLoginView and from there
     * to getOrderRecStaggeredData.
     */
    private boolean onInterceptLoad(int flag) {
        /* check if network is connected. */
        boolean isConnectedToNetwork = NetworkUtils.isConnectedToNetwork();
        Logger.info(TAG, "loadingData isNetWorkConnected :" + isConnectedToNetwork);
        if (!isConnectedToNetwork) {
            showOrderErrorNet();
            return true;
        }
        /* check if logged in. */
        boolean isLogin = HmsManager.isAppLogin();
        Logger.info(TAG, "loadingData isLogin :" + isLogin);
        if (isLogin) {
            return false;
        }
        showNotLoginView(flag);
        return true;
    }

    /**
     * The load-more event is fired on the blocked path, and again after a next-page response
     * arrives.
     */
    private void orderTabLoadMore() {
        if (onInterceptLoad(10002)) {
            getMRefreshEvent().getLoadMoreEvent().call();
            return;
        }
        // Example: totalNum 32 gives mMaxPageIndex 3. After page 3, onLoadMore moves mPageIndex to
        // 4, and 4 > 3, so recommendations load here instead of orders.
        if (mPageIndex > mMaxPageIndex) {
            Logger.info(TAG, "onLoadMore...");
            getOrderRecStaggeredData(10002);
        } else {
            loadNextPageFromNetServer()
                .thenAccept(new ConsumerEx<OrderListTabBeanRsp>() {
                    @Override
                    public void acceptMainThread(
                        Promise.Result<OrderListTabBeanRsp> result) {
                        Logger.info(TAG, "Loadmore finish.");
                        getMRefreshEvent().getLoadMoreEvent().call();
                    }
                });
        }
    }

    /**
     * Reloads page 1 as source 10003 and fires the refresh event in the completion callback. The
     * body code is only logged here, because getOrderFromServer already parsed the response.
     */
    private void orderTabRefresh() {
        if (onInterceptLoad(10003)) {
            getMRefreshEvent().getRefreshEvent().call();
            return;
        }
        loadFirstFromNetServer(10003)
            .thenAccept(new ConsumerEx<OrderListTabBeanRsp>() {
                @Override
                public void acceptMainThread(Promise.Result<OrderListTabBeanRsp> result) {
                    getMRefreshEvent().getRefreshEvent().call();
                    OrderListTabBeanRsp orderRsp = PromiseUtils.getResult2(result, null);
                    if (orderRsp == null) {
                        Logger.info(TAG, "loadFirstFromNetServer result or rsp is null.");
                        return;
                    }
                    String rspCode = orderRsp.getCode();
                    if (StringUtils.isEmpty(rspCode)) {
                        Logger.info(TAG, "loadFirstFromNetServer resultCode is null.");
                    }
                }
            });
    }

    /**
     * parsingResponse
     *
     * @param resp resp
     * @param mPageIndex mPageIndex
     * @param requestFrom requestFrom
     */
    private void parsingResponse(OrderListTabBeanRsp resp, int mPageIndex, int requestFrom) {
        Logger.info(TAG, "parsingResponse start." + requestFrom);
        // The body's code is a string, separate from the numeric result code checked in
        // getOrderFromServer. A null body or a null code leads to the error view.
        if (resp == null || resp.getCode() == null) {
            Logger.error(TAG, "parsingResponse rsp is null.");
            showOrderErrorNet();
            return;
        }
        String rspCode = resp.getCode();
        Logger.info(TAG, "parsingResponse code " + rspCode);

        int totalNum = resp.getTotalItems();
        // Only "200" counts as success. Any other code hides loading and shows the empty view,
        // which also starts recommendations.
        if ("200".equals(rspCode)) {
            //如果当前没有正常获取到数据，显示推荐
            List<OrderListTabResSubBean> orders = resp.getItems();
            // A total of zero counts as empty even when items are present.
            if (ArrayUtils.isNullOrEmpty(orders) || totalNum == 0) {
                Logger.info(TAG, "parsingResponse show empty view.");
                showEmptyOrderView(requestFrom);
            } else {
                Logger.info(TAG, "get order list size: " + ArrayUtils.sizeOrZero(orders));
                // Reads the field, not the parameter of the same name: page 1 replaces the
                // accumulated list and later pages append to it.
                if (this.mPageIndex == 1) {
                    mUserOrders.clear();
                }
                Logger.info(TAG, "orders size: " + ArrayUtils.sizeOrZero(orders));
                mUserOrders.addAll(orders);
                Logger.info(TAG, "mUserOrders all size:" + ArrayUtils.sizeOrZero(mUserOrders));
                Logger.info(TAG, "parsingResponse show listView");
                // Example: 32 total gives ceil(2.133) = 3.0. A total of zero never reaches this
                // line, because it takes the empty branch.
                mMaxPageIndex = Math.ceil(totalNum / (double) 15);
                Logger.info(TAG, "rsp total is " + totalNum + " mMaxPageIndex:" + mMaxPageIndex
                    + " pageIndex:" + mPageIndex);
                // Before the last page, recommendation content is cleared and hidden. On or past
                // the last page, the list is shown with recommendations. Example: totalNum 20
                // gives a maximum of 2; page 1 < 2 hides them, and page 2 loads them.
                if (this.mPageIndex < mMaxPageIndex) {
                    Logger.info(TAG, "getPageIndex low MaxPageIndex, not load pub");
                    clearDataEvent.call();
                    widgetContent.setValue(null);
                    showPuFlag.setValue(false);
                    userOrdersLiveData.setValue(mUserOrders);
                    showHasOrderView(false, requestFrom);
                } else {
                    userOrdersLiveData.setValue(mUserOrders);
                    Logger.info(TAG, "getPageIndex up or MaxPageIndex, load pub");
                    showHasOrderView(true, requestFrom);
                }
            }
        } else {
            getShowViewLoading().setValue(false);
            showEmptyOrderView(requestFrom);
        }
        Logger.info(TAG, "mUserOrders size is " + ArrayUtils.sizeOrZero(mUserOrders));
    }

    /**
     * The handler for dispatcher event 49 is registered when the fragment view is created and
     * removed when it is destroyed, so it can only fire between those two points. It starts a
     * first load only while orderRspPromise is still null.
     */
    private void registerCoLoginListener() {
        final Dispatcher.Handler mHandler = (eventId, data) -> {
            Logger.info(TAG, "registerCoLoginListener: event: " + eventId);
            if (orderRspPromise == null) {
                loadingOrderData();
            }
        };
        onCreateFragmentView(() -> Dispatcher.getInstance().registerHandler(mHandler, 49));
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(mHandler, 49));
    }

    /**
     * showEmptyOrderView show 空榜单
     */
    private void showEmptyOrderView(int requestFrom) {
        // The empty-orders state still loads recommendations, and the caller's source picks
        // first-load, refresh or load-more handling.
        Logger.debug(TAG, "showEmptyOrderView...");
        showHasOrderMd.setValue(false);
        showEmptyOrderMd.setValue(true);
        showNotLoginMd.setValue(false);
        getShowViewLoading().setValue(false);
        showNavOrderDetailMd.setValue(false);
        getOrderRecStaggeredData(requestFrom);
    }

    /**
     * With showReommend, a load-more source (10002) is mapped to 10001, so reaching the last order
     * page starts a full recommendation load rather than a pull-up batch. Without it, showView(1)
     * is called and no recommendation load starts.
     */
    private void showHasOrderView(boolean showReommend, int requestFrom) {
        Logger.info(TAG, "showHasOrderView...showReommend:" + showReommend);
        showHasOrderMd.setValue(true);
        showNavOrderDetailMd.setValue(true);
        showEmptyOrderMd.setValue(false);
        showNotLoginMd.setValue(false);
        getShowViewLoading().setValue(false);
        if (showReommend) {
            if (requestFrom == 10003) {
                getOrderRecStaggeredData(10003);
            } else {
                getOrderRecStaggeredData(10001);
            }
        } else {
            showView(1);
        }
    }

    /**
     * Calls showView(1) and then loads recommendations for the given source, so signed-out users
     * still receive that content.
     */
    private void showNotLoginView(int requestFrom) {
        Logger.debug(TAG, "showNotLoginView...");
        showHasOrderMd.setValue(false);
        showNotLoginMd.setValue(true);
        showEmptyOrderMd.setValue(false);
        getShowViewLoading().setValue(false);
        showNavOrderDetailMd.setValue(false);
        showView(1);
        getOrderRecStaggeredData(requestFrom);
    }

    /**
     * showErrorNet
     */
    private void showOrderErrorNet() {
        // Calls showView(2) and hides all four order views and showViewContent. Unlike the other
        // states, it starts no recommendation load and leaves the loading flag unchanged.
        Logger.info(TAG, "showErrorNet...");
        showView(2);
        showHasOrderMd.setValue(false);
        showNavOrderDetailMd.setValue(false);
        showEmptyOrderMd.setValue(false);
        showViewContent.setValue(false);
        showNotLoginMd.setValue(false);
    }


    /**
     * The result holds the page imps from getOrderImps first, then one staggered imp per entry
     * whose id is 3002 or 3003. Entries with a null id or an empty key are skipped, and any other
     * id, 3006 included, is logged.
     */
    @Override
    @NonNull
    public List<Imp> getImps(Map<String, Integer> widgetIdMap, int placement,
        int templateId, List<DataSource> dataSourceList, final Map<Integer, Integer> dataSourceInfo, String provider) {
        List<Imp> impList = new ArrayList<>();
        final ArrayList<Imp> orderImps = new ArrayList<>(getOrderImps(widgetIdMap));
        Optional.ofNullable(impList).ifPresent(list -> list.addAll(orderImps));
        for (Map.Entry<String, Integer> entry : widgetIdMap.entrySet()) {
            final String key = entry.getKey();
            final Integer id = entry.getValue();
            if (id == null || StringUtils.isEmpty(key)) {
                continue;
            }
            Imp imp = null;
            switch (id) {
                case 3002:
                case 3003:
                    imp = Imp.buildBasicStaggeredImp(key, placement, templateId,
                        Page.builder().type(ConstantConfig.PageType.DISCOVERY)
                            .activity(MainActivity.class.getSimpleName())
                            .fragment(OrderTabFragment.class.getSimpleName()).build());
                    // Only 3002 gets a data source, looked up in dataSourceInfo with 0 when the id
                    // is absent.
                    if (imp != null && SafeUnBox.intOrDefault(id, 1) == 3002) {
                        imp.setDataSource(dataSourceInfo.getOrDefault(id, 0));
                    }
                    break;
                default:
                    Logger.error(TAG, "widgetId invalid, widgetId = " + widgetId);
            }
            if (imp != null) {
                impList.add(imp);
            }
        }
        return impList;
    }

    /**
     * Only id 3006 produces an imp: a page imp for DiscoverSubTabFragment that carries the listed
     * attribute names. Every other id adds nothing.
     */
    @NonNull
    public List<Imp> getOrderImps(Map<String, Integer> widgetIdMap) {
        List<Imp> impList = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : widgetIdMap.entrySet()) {
            final String key = entry.getKey();
            final Integer id = entry.getValue();
            if (id == null || StringUtils.isEmpty(key)) {
                continue;
            }
            Imp imp = null;
            switch (id) {
                case 3006 :
                    {
                        final com.huawei.live.core.http.model.distribute.Page page = Page
                            .builder().type(ConstantConfig.PageType.DISCOVERY)
                            .activity(MainActivity.class.getSimpleName())
                            .fragment(DiscoverSubTabFragment.class.getSimpleName()).build();

                        List<String> attrList = Arrays.asList("subTitle", "promoterName", "pubId", "pubName",
                            "pubFollows", "pubLogoUrl", "monitors");
                        imp = Imp.buildPageImp(key, attrList, page);
                        break;
                    }
                default :
                    {
                        break;
                    }
            }
            if (imp != null) {
                impList.add(imp);
            }
        }
        return impList;
    }

    /**
     * The return value of getPageIndex is ignored. When the refresh is not blocked,
     * loadFirstFromNetServer sets mPageIndex back to 1 anyway.
     */
    @Override
    public void onRefresh() {
        Logger.info(TAG, "onRefresh...");
        getPageIndex();
        orderTabRefresh();
    }

    /**
     * The status is switched to 1002 before getPageIndex runs, so that the index advances rather
     * than resets.
     */
    @Override
    public void onLoadMore() {
        Logger.info(TAG, "onLoadMore...");
        refreshLayoutStatus = 1002;
        getPageIndex();
        orderTabLoadMore();
    }

    /**
     * Sets the order LiveData to null; mUserOrders keeps its entries until the next page-1
     * response clears it.
     */
    @Override
    public void logoutInit() {
        super.logoutInit();
        userOrdersLiveData.setValue(null);
    }

    /**
     * True when no material exists for positionId at place, which initArgs sets.
     */
    public boolean materialIsNull() {
        List<Material> materials = PublicServiceUtil.getMaterialsByPositionId(positionId, place);
        return ArrayUtils.isNullOrEmpty(materials) || ArrayUtils.sizeOrZero(materials) == 0;
    }

    /**
     * 重试按钮
     */
    @Override
    public void retryData() {
        // Child and overseas accounts only log. Other accounts need a network connection, then
        // stop if UIServiceBusMethod.handleFragmentNoNetworkClick returns true. Otherwise
        // recommendation content is cleared and the first order load restarts.
        boolean isHwLoggedIn = UserInfoManager.isChildAccount();
        boolean isHostApp = UserInfoManager.isOverseaAccount();
        if (isHwLoggedIn || isHostApp) {
            Logger.info(TAG, "showChildView is visible");
        } else {
            /* 判定当前是否有网络 */
            if (!NetworkUtils.isConnectedToNetwork()) {
                Logger.info(TAG, "retryData(), network error");
                return;
            }
            if (UIServiceBusMethod.handleFragmentNoNetworkClick()) {
                Logger.info(TAG, "retryData(), tab update");
                return;
            }
            clearDataEvent.call();
            widgetContent.setValue(null);
            showPuFlag.setValue(false);
            loadingOrderData();
        }
    }

    /**
     * The first visit loads orders; later visits only fire refreshAndLoadEvent when orders are
     * present.
     */
    @Override
    public void lazyLoadData() {
        if (isFirstLoad) {
            loadingOrderData();
        } else {
            notifyRefresh();
        }
    }

    /**
     * Both agreement hooks are empty overrides that do not call super, so the base handling never
     * runs for this tab.
     */
    @Override
    public void onHbmAgreementChanged() {
        //do nothing
    }

    @Override
    public void registerHbmAgreementChanged() {
        //do nothing
    }

    /**
     * Child and overseas accounts first get account content and showView(16). Auto-retry sign-in
     * events stop there. For ordinary accounts, action 15 stops after the not-login flag update.
     * All other cases reach the base handling.
     */
    @Override
    public void handleAccountChange(int action, Object arg) {
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            setAccountContent();
            showView(16);
        }
        HmsSignInTask.HmsSignTaskArgs args = ClassCastUtils.cast(arg,
            HmsSignInTask.HmsSignTaskArgs.class);
        if (args != null && args.isAutoRetry()) {
            Logger.info(TAG, "handleEvent: event from first enter");
            return;
        }

        boolean isHwLogin = HmsManager.isAppLogin();
        Logger.info(TAG, "isHwLogin: " + isHwLogin);
        showNotLoginMd.setValue(!isHwLogin);
        if ((!UserInfoManager.isChildAccount() && !UserInfoManager.isOverseaAccount())
            && action == 15) {
            Logger.info(TAG, " registerAccountChange" + "  isLogin:" + HmsManager.isHwLoggedIn());
            return;
        }
        super.handleAccountChange(action, arg);
    }

    /**
     * After the base class shows the content, the not-login flag is recomputed from
     * HmsManager.isAppLogin().
     */
    @Override
    public void showContent(@NonNull List<WidgetContent> contents) {
        super.showContent(contents);
        showNotLoginMd.setValue(!HmsManager.isAppLogin());
    }

    /**
     * Runs on every onStart. Child and overseas accounts return early and leave isGoLogin
     * unchanged.
     */
    private void recordGoToAccountPage() {
        onStart(() -> {
            Logger.info(TAG, "recordGoToAccountPage()");
            boolean isHwLoggedIn = UserInfoManager.isChildAccount();
            boolean isHostApp = UserInfoManager.isOverseaAccount();
            if (isHwLoggedIn || isHostApp) {
                Logger.info(TAG, "showChildView is visible");
                return;
            }
            Logger.debug(TAG, "isGoLogin: " + isGoLogin);
            if (isGoLogin) {
                isGoLogin = false;
                showNotLoginMd.setValue(!HmsManager.isHwLoggedIn());
            }
        });
    }

    /**
     * Sets the head title to the order text and hides search and back; the base initTabHeadInfo
     * runs last.
     */
    @Override
    public void initTabHeadInfo() {
        ActiveConfig.Other.TabHeadInfo serviceEntrance = ActiveConfigCache.getInstance().getTabHeadInfo("FWH_DD");
        getMHeadComponent().getText().setValue(ResUtils.getString(R.string.isw_order_page_text));
        getMHeadComponent().getSearchVisible().setValue(false);
        getMHeadComponent().getBackVisible().setValue(false);
        // The hidden-chat-entry flag is true when there is no TabHeadInfo for "FWH_DD" or when its chat-list entry
        // visibility is anything other than 0.
        getMHeadComponent().getHideChatEntry().setValue(serviceEntrance == null || !(
            serviceEntrance.getChatListEntryVisibility() == 0));
        Logger.debug(TAG, "initTabHeadInfo + OrderTabFragmentViewModel");
        super.initTabHeadInfo();
    }

    /**
     * place selects materials for materialIsNull: "PERSON_ORDER" when the tab is opened from
     * "setting", otherwise "ORDER".
     */
    @Override
    public void initArgs() {
        super.initArgs();
        if (StringUtils.equalsSafe(from, "setting")) {
            place = "PERSON_ORDER";
        } else {
            place = "ORDER";
        }
    }

    /**
     * setOrderLoadTintView
     */
    private void setOrderLoadTintView() {
        // Loading text, set once at construction.
        String text = ResUtils.getString(R.string.tab_order_list_loading);
        loadingTintText.setValue(text);
    }

    /**
     * getClearDataEvent
     *
     * @return SingleLiveEvent<Void>
     */
    public SingleLiveEvent<Void> getClearDataEvent() {
        return clearDataEvent;
    }

    /**
     * getHideHeadLiveData
     *
     * @return hideHeadLiveData
     */
    public SafeMutableLiveData<Boolean> getHideHeadLiveData() {
        return hideHeadLiveData;
    }

    /**
     * getRefreshAndLoadEvent
     *
     * @return SingleLiveEvent<Void>
     */
    public SingleLiveEvent<Void> getRefreshAndLoadEvent() {
        return refreshAndLoadEvent;
    }

    /**
     * getShowEmptyOrderMd
     * @return is show empty order
     */
    public SafeMutableLiveData<Boolean> getShowEmptyOrderMd() {
        return showEmptyOrderMd;
    }

    /**
     * getShowHasOrderMd
     *
     * @return is show has order
     */
    public SafeMutableLiveData<Boolean> getShowHasOrderMd() {
        return showHasOrderMd;
    }

    /**
     * getShowNavOrderDetailMd
     * @return is show nav order detail
     */
    public SafeMutableLiveData<Boolean> getShowNavOrderDetailMd() {
        return showNavOrderDetailMd;
    }

    /**
     * getShowNotLoginMd
     * @return is show not login view
     */
    public SafeMutableLiveData<Boolean> getShowNotLoginMd() {
        return showNotLoginMd;
    }

    /**
     * getShowPuFlag
     *
     * @return SingleLiveEvent<Boolean>
     */
    public SingleLiveEvent<Boolean> getShowPuFlag() {
        return showPuFlag;
    }

    /**
     * getUserOrdersLiveData
     *
     * @return userOrders
     */
    public SafeMutableLiveData<List<OrderListTabResSubBean>> getUserOrdersLiveData() {
        // The value is the mUserOrders instance itself, and parsingResponse sets it again after
        // each append.
        return userOrdersLiveData;
    }

    /**
     * FromType
     */
    public interface FromType {
    }

    /**
     * RefreshStatus
     */
    public interface RefreshStatus {
    }
}
