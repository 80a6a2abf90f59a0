/*
 * Loads rebate info through queryRebateInfo2 and turns it into a two-item component list for the
 * rebate page. firstRequest runs on the first resume and again from the retry event, and it moves
 * commonState through loading, network-error, load-failed and content. refreshData is the
 * pull-to-refresh path: it is guarded by network, login and an in-flight flag, and it reports only
 * through componentData and refreshStatus's load-more event. Both paths accept a response only
 * when the promise code is 0, the body is non-null and the body's code string equals "200", and
 * they apply results inside whenCompleteOnUiThread callbacks.
 */
package com.huawei.lives.ui.rebate.activity;

import android.app.Activity;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.QueryRebateInfoRsp;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.ui.rebate.model.ComponentType;
import com.huawei.lives.ui.refresh.RefreshEvent;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The type Rebate view model.
 *
 */
public class RebateViewModel extends BaseViewModel {
    private static final String TAG = "RebateViewModel";

    /**
     * 组件数据
     */
    public SafeMutableLiveData<List<ComponentType>> componentData = new SafeMutableLiveData<>();

    /**
     * 加载中状态下显示的文字
     */
    public SafeMutableLiveData<String> loadingTintText = new SafeMutableLiveData<>();

    /**
     * 加载状态
     */
    public CommonState commonState = new CommonState();

    /**
     * 刷新状态
     */
    private RefreshEvent refreshStatus = new RefreshEvent();

    /**
     * 是否正在请求中
     */
    private AtomicBoolean isRequesting = new AtomicBoolean(false);

    /**
     * 是否首次展示
     * 使用onResume回调函数来感知页面的展示
     */
    private AtomicBoolean isFirstVisible = new AtomicBoolean(true);

    /**
     * The Default constructor.
     */
    public RebateViewModel() {
        commonState.combineAll();
        onResume(() -> {
            // 首次进入时请求，非首次不处理
            if (isFirstVisible.get()) {
                firstRequest();
                // The flag is cleared after the request is issued, so later resumes load nothing;
                // reloads come only from retry or refresh.
                isFirstVisible.compareAndSet(true, false);
            }
        });
    }

    /**
     * 将返利信息解析为组件列表
     */
    private List<ComponentType> parseWidgetData(QueryRebateInfoRsp data) {
        // The result always has two items: position 0 carries the amounts and position 1 carries
        // only its position. data must be non-null, which both callers check beforehand.
        List<ComponentType> modList = new ArrayList<>();
        ComponentType mod = new ComponentType();
        // 第一页面
        {
            // The amounts travel in fields named for padding and span type: cashable goes to left
            // padding, cashed out to right padding, and waiting to span type.
            mod.setLeftPadding(data.getCashableAmount());
            mod.setRightPadding(data.getCashedOut());
            mod.setSpanType(data.getWaitingAmount());
            mod.setPosition(0);

            ComponentType mod1 = new ComponentType();
            // 第二页面
            mod1.setPosition(1);

            modList.add(mod);
            modList.add(mod1);
        }
        return modList;
    }

    /**
     * 点击重试按钮回调
     */
    private final LiveEvent onRetryClickEvent = new LiveEvent(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onRetryClickEvent");
            // Retry repeats the whole first-request path, including the network check and the
            // loading state.
            firstRequest();
        }
    });

    /**
     * 当首次请求数据时，需感知当前网络情况
     * 进入重试机制
     */
    public void firstRequest() {
        Logger.info(TAG, "firstRequest");
        // When offline, the view shows the network-error state and the service is not called.
        if (!NetworkUtils.isConnectedToNetwork()) {
            // 网络判断逻辑：当联网状态为假进入重试机制
            Logger.debugObject(TAG, "isNetWorkConnected is false");
            commonState.showNetworkError();
            return;
        }
        commonState.showLoading();
        ServiceInterface.getInstance().queryRebateInfo2().whenCompleteOnUiThread(
            new Consumer<Promise.Result<QueryRebateInfoRsp>>() {
                @Override
                public void accept(Promise.Result<QueryRebateInfoRsp> result) {
                    // The validation has three stages: the promise code, a null body, and the body
                    // code. Any failure shows load-failed; for example, a body code of "500" stops
                    // at the third check.
                    if (result == null || result.getCode() != 0) {
                        // 请求出错
                        Logger.info(TAG, "result is null");
                        commonState.showLoadFailed();
                        return;
                    }
                    QueryRebateInfoRsp data = result.getResult();
                    if (data == null) {
                        Logger.debugObject(TAG, "QueryRebateInfoRsp is null");
                        commonState.showLoadFailed();
                        return;
                    }
                    if (!StringUtils.equalsSafe(data.getCode(), "200")) {
                        // 请求出错
                        Logger.debugObject(TAG, "result code is :" + data.getCode());
                        commonState.showLoadFailed();
                        return;
                    }
                    // 请求正确获取数据
                    List<ComponentType> modList = parseWidgetData(data);
                    // The content state is shown before the new list is posted to componentData.
                    commonState.showContent();
                    componentData.setValue(modList);
                }
            });
    }

    /**
     * The Set network click event.
     */
    private LiveEvent setNetworkClickEvent = new LiveEvent(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "set network layout click success");
            // When there is no top activity, nothing opens.
            Optional.of(BaseActivity.getTopActivity()).ifPresent(
                this::openAirplaneSettings);
        }

        private void openAirplaneSettings(Activity topActivity) {
            StartActivityUtils.startAirplaneModeSettings(topActivity);
        }
    });

    /**
     * 下拉刷新时刷新数据
     */
    public void refreshData() {
        // Every early exit below still fires the load-more event so the spinner ends. Unlike
        // firstRequest, this path also requires both logins.
        if (!NetworkUtils.isConnectedToNetwork()) {
            // 网络判断逻辑：当网络为假
            Logger.debugObject(TAG, "isNetWorkConnected is false");
            ToastUtils.showShortToastResSafe(R.string.tab_service_account_network_error);
            // 刷新结束，无数据
            refreshStatus.getLoadMoreEvent().setValue(null);
            return;
        }
        if (!HmsManager.isHwLoggedIn() || !HmsManager.isAppLogin()) {
            Logger.debugObject(TAG, "no account");
            ToastUtils.showShortToastResSafe(R.string.isw_hw_usercenter_cologin_fail);
            refreshStatus.getLoadMoreEvent().setValue(null);
            return;
        }
        // A second pull while a request is in flight ends at once, without starting a new request.
        if (!isRequesting.compareAndSet(false, true)) {
            Logger.debugObject(TAG, "isRequesting");
            refreshStatus.getLoadMoreEvent().setValue(null);
            return;
        }
        ServiceInterface.getInstance().queryRebateInfo2().whenCompleteOnUiThread(
            new Consumer<Promise.Result<QueryRebateInfoRsp>>() {
                @Override
                public void accept(Promise.Result<QueryRebateInfoRsp> result) {
                    // The flag is cleared before the checks, so every result path, failures
                    // included, releases it.
                    isRequesting.set(false);
                    if (result == null || result.getCode() != 0) {
                        // 请求出错
                        Logger.info(TAG, "result is null");
                        refreshStatus.getLoadMoreEvent().setValue(null);
                        return;
                    }
                    QueryRebateInfoRsp data = result.getResult();
                    if (data == null) {
                        Logger.info(TAG, "QueryRebateInfoRsp is null");
                        refreshStatus.getLoadMoreEvent().setValue(null);
                        return;
                    }
                    if (!StringUtils.equalsSafe(data.getCode(), "200")) {
                        // 请求出错
                        Logger.info(TAG, "result code is :" + data.getCode());
                        refreshStatus.getLoadMoreEvent().setValue(null);
                        return;
                    }
                    // 请求正确获取数据
                    List<ComponentType> modList = parseWidgetData(data);
                    // Unlike firstRequest, a refresh never changes commonState, and on failure the
                    // previous list stays on screen.
                    componentData.setValue(modList);
                    refreshStatus.getLoadMoreEvent().setValue(null);
                }
            });
    }

    /**
     * Gets common state.
     *
     * @return the common state
     */
    public CommonState getCommonState() {
        return commonState;
    }

    /**
     * Gets component data.
     *
     * @return the component data
     */
    public SafeMutableLiveData<List<ComponentType>> getComponentData() {
        return componentData;
    }

    /**
     * Gets loading tint text.
     *
     * @return the loading tint text
     */
    public SafeMutableLiveData<String> getLoadingTintText() {
        return loadingTintText;
    }

    /**
     * Gets on retry click event.
     *
     * @return the on retry click event
     */
    public LiveEvent getOnRetryClickEvent() {
        return onRetryClickEvent;
    }

    /**
     * Gets refresh status.
     *
     * @return the refresh status
     */
    public RefreshEvent getRefreshStatus() {
        return refreshStatus;
    }

    /**
     * Gets set network click event.
     *
     * @return the set network click event
     */
    public LiveEvent getSetNetworkClickEvent() {
        return setNetworkClickEvent;
    }

}
