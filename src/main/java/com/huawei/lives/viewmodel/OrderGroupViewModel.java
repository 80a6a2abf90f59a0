/*
 * Loads order groups and shows the data of the visible ones, which needs both a network connection
 * and an HMS app login. The constructor hooks the network and account listeners, sets the loading
 * text and defers the first load to onCreate. If the user is not logged in, a load fires
 * accountLoginEvent instead of sending a request. A successful response is flattened and published
 * through orderGroupDataList, while LiveData flags drive the spinner, no-result and no-network
 * views. Account events can restart the load or fire mFinishEvent.
 */
package com.huawei.lives.viewmodel;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.OrderGroupRsp;
import com.huawei.live.core.http.model.OrderGroupBean;
import com.huawei.live.core.http.model.OrderGroupDataBean;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderGroupViewModel extends BaseViewModel {
    private static final String TAG = "OrderGroupViewModel";

    /**
     * Latest response; initData renders it instead of requesting when it is set.
     */
    private OrderGroupRsp rsp;
    public SafeMutableLiveData<Boolean> hasNoResult = new SafeMutableLiveData<>();
    public SafeMutableLiveData<Boolean> showLoading = new SafeMutableLiveData<>();
    /**
     * Loading text, set once from resources by initLoadingString.
     */
    public final SafeMutableLiveData<String> tipString = new SafeMutableLiveData<>();
    public SafeMutableLiveData<Boolean> networkDisconnect = new SafeMutableLiveData<>();
    private SafeMutableLiveData<List<OrderGroupDataBean>> orderGroupDataList = new SafeMutableLiveData<>();
    private final SingleLiveEvent<Void> mFinishEvent = new SingleLiveEvent();
    /**
     * Fired by startReqData when the app is not logged in, in place of a request.
     */
    private final SingleLiveEvent<Void> accountLoginEvent = new SingleLiveEvent();
    public OrderGroupViewModel () {
        super();
        registerNetwork();
        registerAccountObserver();
        initLoadingString();
        // initData only registers an onCreate action, so the constructor itself sends no request.
        initData();
    }
    /**
     * Retry on the no-network view. When online it clears both error flags and loads. When offline
     * it shows the spinner for 2000 ms and then restores the no-network view.
     */
    public final LiveEvent onRefreshFromNotNetClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onRefreshFromNotNetClickEvent click success");
            if (NetworkUtils.isConnectedToNetwork()) {
                showNoNetWork(false);
                showNoResult(false);
                startReqData();
            } else {
                showNoNetWork(false);
                showNoResult(false);
                drawLoadingView(true);
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawLoadingView(false);
                        showNoNetWork(true);
                    }
                }, 2000);
            }
        }
    });
    // event 2: network connected, event 3: network disconnected
    private void handleNetworkStateEvent(int event, Object extras) {
        // Reconnect clears both error flags and the spinner before reloading; disconnect only
        // stops the spinner.
        if (event == 2) {
            Logger.debugObject(TAG, "network_connect");
            showNoNetWork(false);
            showNoResult(false);
            drawLoadingView(false);
            startReqData();
        } else if (event == 3) {
            Logger.debugObject(TAG, "network_disconnect");
            drawLoadingView(false);
        }
    }

    /**
     * Only code "200" with non-null contents can show data, and the data lists of groups whose
     * isShow is "1" are joined in response order. Example: group A (isShow "1", 2 items) and group
     * B ("0", 3 items) publish A's 2 items. If every visible group is empty, or none is visible,
     * no-result is set.
     */
    private void initOrderListView(OrderGroupRsp rsp) {
        if (rsp == null) {
            drawLoadingView(false);
            showNoResult(true);
            Logger.warn(TAG, "rsp err! rsp bean is null.");
            return;
        }

        if (("200".equals(rsp.getCode()) && rsp.getContents() != null)) {
            List<OrderGroupBean> list = new ArrayList<>();
            List<OrderGroupDataBean> listData = new ArrayList<>();
            list.addAll(rsp.getContents());
            for (OrderGroupBean orderGroupBean : list) {
                if ("1".equals(orderGroupBean.getIsShow())) {
                    listData.addAll(orderGroupBean.getData());
                }
            }
            if (listData.size() > 0) {
                Logger.info(TAG, "get data success and size more than zero");
                showNoResult(false);
                orderGroupDataList.setValue(listData);
            } else {
                showNoResult(true);
            }
            // The spinner is cleared on every path through this method.
            drawLoadingView(false);
        } else {
            drawLoadingView(false);
            showNoResult(true);
        }
    }

    /**
     * The same handler object is registered in onCreate and unregistered in onDestroy, both times
     * for event types 2 and 3.
     */
    private void registerNetwork() {
        Dispatcher.Handler network = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int msgType, Object extras) {
                handleNetworkStateEvent(msgType, extras);
            }
        };

        onCreate(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "register network listener");
                Dispatcher.getInstance().registerHandler(network, 2, 3);
            }
        });

        onDestroy(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "unregister network listener");
                Dispatcher.getInstance().unregisterHandler(network, 2, 3);
            }
        });
    }

    private void startReqData() {
        if (NetworkUtils.isConnectedToNetwork()) {
            // Without a login the spinner is not raised; loading resumes when the account handler
            // receives event 12.
            if (HmsManager.isAppLogin()) {
                drawLoadingView(true);
                orderGroupMessage();
            } else {
                accountLoginEvent.call();
            }
        } else {
            showNoNetWork(true);
        }
    }
    /**
     * 内存释放
     */
    @Override
    public void onCleared() {
        super.onCleared();
        // The account handler registered in onCreate is removed here, and only when an app context
        // is available.
        if (ContextUtils.getAppContext() != null) {
            if (null != accountHandler) {
                Logger.info(TAG, "onCleared accountHandler");
                Dispatcher.getInstance().unregisterHandler(accountHandler, 15, 12, 13, 11);
            }
        }
    }

    public void orderGroupMessage() {
        // Checked again here because the account handler calls this method directly on event 12.
        if(!HmsManager.isAppLogin()){
            Logger.warn(TAG, "can't get order group data, must login!");
            return;
        }
        // The callback stores the result in rsp and renders it; a null result is ignored and the
        // current flags stay as they are.
        ServiceInterface.getInstance().queryOrderGroup2("1")
                .thenAccept(new ConsumerEx<OrderGroupRsp>() {
                    @Override
                    public void acceptMainThread(Promise.Result<OrderGroupRsp> result) {
                        if (result == null) {
                            return;
                        }
                        rsp = result.getResult();
                        initOrderListView(rsp);
                    }
                });
    }

    private void drawLoadingView(boolean on) {
        showLoading.setValue(on);
    }

    private void initLoadingString() {
        tipString.setValue(ResUtils.getString(R.string.tab_order_list_loading));
    }

    /**
     * This is a field initializer, so it is assigned before the constructor body runs, even though
     * it is declared after the constructor.
     */
    private Dispatcher.Handler accountHandler = new Dispatcher.Handler() {
        @Override
        public void handleEvent(int msg, Object extras) {
            Logger.info(TAG, "accountChange event: " + msg);
            // Events 15 and 11 only raise the spinner, 12 loads the order groups, and 13 shows the
            // login-failure toast and fires mFinishEvent. Any other value is ignored.
            switch (msg) {
                case 15:
                    drawLoadingView(true);
                    break;
                case 11:
                    Logger.info(TAG, "account has change over! refresh list.");
                    drawLoadingView(true);
                    break;
                case 12:
                    Logger.info(TAG, "coalition login successful!");
                    orderGroupMessage();
                    break;
                case 13:
                    Logger.info(TAG, "user login failed!");
                    ToastUtils.showLongToastSafe(ResUtils.getString(R.string.isw_hw_usercenter_cologin_fail));
                    mFinishEvent.call();
                    break;
            }
        }
    };

    private void registerAccountObserver() {
        onCreate(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().registerHandler(accountHandler, 15, 12, 13, 11);
            }
        });
    }

    private void showNoNetWork(boolean flag) {
        networkDisconnect.setValue(flag);
    }

    private void showNoResult(boolean flag) {
        hasNoResult.setValue(flag);
    }

    public SingleLiveEvent<Void> getAccountLoginEvent() {
        return accountLoginEvent;
    }

    public SingleLiveEvent<Void> getFinishEvent() {
        return mFinishEvent;
    }

    public MutableLiveData<List<OrderGroupDataBean>> getOrderGroupDataList() {
        return orderGroupDataList;
    }

    /**
     * The render-or-request choice runs in onCreate, so it uses whatever rsp holds by then.
     */
    public void initData() {
        onCreate(new Action0() {
            @Override
            public void call() {
                if (rsp != null) {
                    initOrderListView(rsp);
                    Logger.info(TAG, "rsp is not null and containsKey response");
                } else {
                    startReqData();
                }
            }
        });
    }

}
