/*
 * Base for screens that show loading, network error, server error, data or empty states through
 * observable flags, leaving the reload itself to the subclass's onRefresh. The constructor groups
 * four of the flags into a BooleanLiveDataGroup and hooks a Dispatcher handler to the create and
 * destroy callbacks; the handler calls onRefresh on event 2 while a network error is shown. Retry
 * clicks are ignored while offline, and the settings click opens airplane mode settings.
 */
package com.huawei.lives.viewmodel;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.databindings.livedata.BooleanLiveDataGroup;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;

/**
 * 通用错误信息
 * 网络状态错误
 */
public abstract class CommonErrorViewModel extends BaseViewModel {
    private static final String TAG = "CommonErrorViewModel";

    //loadingView
    private final BooleanLiveData isLoadingData = new BooleanLiveData();

    private final BooleanLiveData isNetworkError = new BooleanLiveData();

    private final BooleanLiveData isServerError = new BooleanLiveData();

    //子页内容集显示
    private final BooleanLiveData isDataVisible = new BooleanLiveData();

    private final BooleanLiveData isEmptyData = new BooleanLiveData();

    /**
     * Ignores the click while offline, so the error view stays until a connection exists.
     */
    private final LiveEvent retryClickEvent = new LiveEvent(() -> {
        if (!NetworkUtils.isConnectedToNetwork()) {
            return;
        }
        onRefresh();
    });

    /**
     * 去设置网络点击事件
     */
    private LiveEvent setNetworkClickEvent;

    public abstract void onRefresh();

    public CommonErrorViewModel() {
        setNetworkClickEvent = new LiveEvent(() -> {
            Logger.info(TAG, "set network layout click success");
            // Does nothing when there is no top activity.
            Optional.of(BaseActivity.getTopActivity()).ifPresent(activity -> {
                StartActivityUtils.startAirplaneModeSettings(activity);
            });
        });
        // Groups the loading, network error, server error and data flags; isEmptyData is not added
        // to this group.
        BooleanLiveDataGroup.create(true)
                .addLiveData(isLoadingData)
                .addLiveData(isNetworkError)
                .addLiveData(isServerError)
                .addLiveData(isDataVisible);
        registerNetwork();
    }

    /**
     * The handler is registered in onCreate and removed in onDestroy; it reacts only to event 2
     * and only while the network error flag is true, so the event during normal display causes no
     * reload.
     */
    public void registerNetwork() {
        Dispatcher.Handler handler = (event, object) -> {
            if (event != 2) {
                Logger.info(TAG, "event is " + event);
                return;
            }
            if (isNetworkError.isTrue()) {
                onRefresh();
            }
        };
        onCreate(() -> {
            Dispatcher.getInstance().registerHandler(handler, 2);
        });
        onDestroy(() -> {
            Dispatcher.getInstance().unregisterHandler(handler, 2);
        });
    }

    public void showLoading() {
        isLoadingData.setTrue();
    }

    public void showNetworkError() {
        isNetworkError.setTrue();
    }

    public void showServerError() {
        isServerError.setTrue();
    }

    public void showData() {
        isDataVisible.setTrue();
    }

    public void showEmptyData() {
        isEmptyData.setTrue();
    }

    public BooleanLiveData getIsDataVisible() {
        return isDataVisible;
    }

    public BooleanLiveData getIsEmptyData() {
        return this.isEmptyData;
    }

    public LiveEvent getRetryClickEvent() {
        return this.retryClickEvent;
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

    public LiveEvent getSetNetworkClickEvent() {
        return setNetworkClickEvent;
    }
}
