/*
 * Drives a tab screen that shows widget content for one sourceId. The constructor queues lifecycle
 * callbacks that run when the view is created. They show the cached WidgetContentRsp or a loading
 * view, and they fetch new data through WidgetContentCache. On resume the model retries if a
 * network error is showing. Each server result goes either to showContent or to handleErrorCode.
 * These choose among four state views through showView and three banners through showBannerTip and
 * updateBanner. Dispatcher handlers for city, location-switch and network messages are registered
 * when the view is created and removed when it is destroyed, and they write to the same LiveData
 * fields. Clicks come in through Event and Action1 fields and go out through the one-shot events
 * of StartActivityEvent.
 */
package com.huawei.lives.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.bi.EventReport;
import com.huawei.live.core.bi.HistoryReport;
import com.huawei.live.core.bi.MaintenanceReport;
import com.huawei.live.core.bi.model.WidgetClickReportBean;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.cache.WidgetContentCache;
import com.huawei.live.core.http.message.WidgetContentRsp;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.databindings.event.Event;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.GridUtils;
import com.huawei.lives.utils.ScreenVariableUtil;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.List;

public class TabFragmentViewModel extends BaseViewModel {
    private static final String TAG = "TabFragmentViewModel";

    /**
     * Bit flags read by showView. Callers here always pass a single flag, so exactly one state
     * view is visible at a time.
     */
    interface ShowViewFlags {
        /**
         * Each flag drives one LiveData in showView. For example, passing NETWORK (2) gives
         * showViewNetworkError true and gives false to content, server and loading.
         */
        int CONTENT = 0x0001;
        int NETWORK = 0x0002;
        int SERVER = 0x0004;
        int LOADING = 0x0008;
    }

    /**
     * Bit flags read by showBannerTip. Callers pass one flag, or 0 to hide every banner.
     */
    interface ShowBannerFlags {
        /**
         * The location handler and updateBanner pass BANNER_LOCATION_SWITCH_OFF (4) alone.
         * showLoading and updateBanner pass 0 to clear all three banners at once.
         */
        int BANNER_NETWORK = 0x0001;
        int BANNER_SERVER = 0x0002;
        int BANNER_LOCATION_SWITCH_OFF = 0x0004;
    }

    /**
     * Groups the navigation events the fragment observes. The click Event fields below fire the
     * four Void events, and componentClickAction hands the chosen Fn to fnSelectEvent.
     */
    public static class StartActivityEvent {
        private final SingleLiveEvent<Void> citySelectEvent = new SingleLiveEvent<>();

        private final SingleLiveEvent<Void> searchEvent = new SingleLiveEvent<>();

        private final SingleLiveEvent<Void> networkSettingEvent = new SingleLiveEvent<>();

        private final SingleLiveEvent<Void> locationSettingEvent = new SingleLiveEvent<>();

        private final FastActionLiveEvent<Fn> fnSelectEvent = new FastActionLiveEvent<>();

        /**
         * Returns citySelectEvent, which is the event that searchClickEvent fires.
         */
        public SingleLiveEvent<Void> getSearchEvent() {
            return citySelectEvent;
        }

        /**
         * Returns searchEvent, which is the event that cityClickEvent fires.
         */
        public SingleLiveEvent<Void> getCityEvent() {
            return searchEvent;
        }

        public SingleLiveEvent<Void> getNetworkEvent() {
            return networkSettingEvent;
        }

        public SingleLiveEvent<Void> getLocationEvent() {
            return locationSettingEvent;
        }

        public FastActionLiveEvent<Fn> getFnSelectEvent() {
            return fnSelectEvent;
        }
    }

    /**
     * 服务端错误 Banner 是否已经展示
     */
    private boolean serverErrorBannerShown = false;

    /**
     * 控件是否展示数据
     */
    public final SafeMutableLiveData<Boolean> showViewContent = new SafeMutableLiveData<>();

    /**
     * 网络异常控件展示
     */
    public final SafeMutableLiveData<Boolean> showViewNetworkError = new SafeMutableLiveData<>();

    /**
     * 服务器异常控件展示
     */
    public final SafeMutableLiveData<Boolean> showViewServerError = new SafeMutableLiveData<>();

    /**
     * 服务器异常控件文本
     */
    public final SafeMutableLiveData<String> serverErrorText = new SafeMutableLiveData<>();

    /**
     * 服务器异常控件小字
     */
    public final SafeMutableLiveData<String> serverErrorHint = new SafeMutableLiveData<>();

    /**
     * 加载状态控件展示
     */
    public final SafeMutableLiveData<Boolean> showViewLoading = new SafeMutableLiveData<>();

    /**
     * 列表子项宽度
     */
    public final SafeMutableLiveData<Integer> columnWidth = new SafeMutableLiveData<>();

    /**
     * Banner 展示网络异常提示
     */
    public final SafeMutableLiveData<Boolean> showBannerNetworkError = new SafeMutableLiveData<>();

    /**
     * Banner 展示服务器异常提示
     */
    public final SafeMutableLiveData<Boolean> showBannerServerError = new SafeMutableLiveData<>();

    /**
     * 展示定位开关未打开异常
     */
    public final SafeMutableLiveData<Boolean> showBannerLocationOff = new SafeMutableLiveData<>();

    /**
     * Banner 网络异常提示文本
     */
    public final SafeMutableLiveData<String> networkErrorText = new SafeMutableLiveData<>();

    /**
     * Banner 服务器异常提示文本
     */
    public final SafeMutableLiveData<String> serverErrorBannerText = new SafeMutableLiveData<>();

    /**
     * 当前选择城市
     */
    public final SafeMutableLiveData<String> selectedCityText = new SafeMutableLiveData<>();

    /**
     * 组件标题
     */
    public final SafeMutableLiveData<String> widgetTitle = new SafeMutableLiveData<>();

    /**
     * 组件内容
     */
    public final SafeMutableLiveData<List<WidgetContent>> widgetContents = new SafeMutableLiveData<>();

    /**
     * Activity 跳转事件
     */
    private final StartActivityEvent startActivityEvent = new StartActivityEvent();

    /**
     * 组件点击事件
     */
    public final Action1<WidgetFn> componentClickAction = new Action1<WidgetFn>() {
        @Override
        public void call(WidgetFn widgetFn) {
            handleComponentClick(widgetFn);
        }

        // Returns early if widgetFn is null, if its Fn list is empty, or if FnListUtils.selectFn
        // picks nothing. Otherwise it sends the BI click report, then the history report, and only
        // then hands the Fn to fnSelectEvent, so both reports go out before navigation starts.
        public void handleComponentClick(WidgetFn widgetFn) {
            if (null == widgetFn) {
                return;
            }

            List<Fn> fns = widgetFn.getFnList();
            if (ArrayUtils.isEmpty(fns)) {
                Logger.warn(TAG, "onComponentClickEvent fn list is null.");
                return;
            }
            Fn fn = FnListUtils.selectFn(fns);
            if (null == fn) {
                Logger.error(TAG, "select getFn is null.");
                return;
            }
            Logger.debug(TAG, "------------------------result--fn------------");
            Logger.debug(TAG, "fn:" + fn + " type=" + fn.getType());

            // 上报点击事件
            reportClickBi(widgetFn, fn);
            // 上报历史卡片点击事件
            reportHistory(fn);

            // 设置 Activity 跳转
            startActivityEvent.getFnSelectEvent().ˎ(fn);
        }

        /**
         * 点击事件的BI上报
         */
        private void reportClickBi(WidgetFn widgetFn, Fn fn) {
            // toReportBean may return null, and then no click report is sent. A bean that does
            // exist is tagged with this view model's sourceId before it is reported.
            WidgetClickReportBean bean = widgetFn.toReportBean(fn);
            if (bean != null) {
                bean.setSourceId(sourceId);
                EventReport.reportWidgetClick(bean);
            }
        }

        /**
         * 点击事件的历史卡片上报
         */
        private void reportHistory(Fn fn) {
            // Only widget ids 200, 301 and 302 produce a history report. Ids 200 and 301 pass
            // their own id as text. A Fn with widgetId 302 calls reportClick(source, json, "300"),
            // and every other id is only logged.
            int widgetId = fn.getWidgetId();
            String param = JSONUtils.toJson(fn);
            Logger.info(TAG, "OnClickAction(), widgetId:" + widgetId);
            switch (widgetId) {
                case 200:
                case 301:
                    HistoryReport.reportClick(HwApplication.getSource(), param, String.valueOf(widgetId));
                    break;
                case 302:
                    HistoryReport.reportClick(HwApplication.getSource(), param, "300");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 接口调用结果 BI 上报事件
     */
    private final SingleLiveEvent<String> biReportEvent = new SingleLiveEvent<>();

    /**
     * 重试点击事件
     */
    public final Event retryClickEvent = new Event<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onRetryClickEvent");
            // Goes through retryData, so a tap with no network only shows a toast, and a tap
            // during a tab update is ignored.
            retryData();
        }
    });

    /**
     * 网络设置点击事件
     */
    public final Event networkSettingClickEvent = new Event<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onNetWorkSettingClickEvent ");
            // Fires networkSettingEvent, so the observing fragment decides how to open the
            // settings screen.
            startActivityEvent.networkSettingEvent.call();
        }
    });

    /**
     * Unlike networkSettingClickEvent, this opens network settings directly from the application's
     * top activity and does not go through StartActivityEvent.
     */
    public Event networkLayoutClickEvent = new Event<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "set network layout click success");
            StartActivityUtils.startNetworkSettings(AppApplication.getInstance().getTopActivity());
        }
    });

    /**
     * Location设置点击事件
     */
    public final Event locationSettingClickEvent = new Event<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onLocationSettingClickEvent ");
            startActivityEvent.locationSettingEvent.call();
        }
    });

    /**
     * 搜索事件
     */
    public final Event searchClickEvent = new Event<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onSearchClickEvent ");
            // Fires citySelectEvent, which observers receive through getSearchEvent.
            startActivityEvent.citySelectEvent.call();
        }
    });

    /**
     * 城市点击事件
     */
    public final Event cityClickEvent = new Event<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onCityClickEvent ");
            // Fires searchEvent, which observers receive through getCityEvent.
            startActivityEvent.searchEvent.call();
        }
    });

    /**
     * Chooses which WidgetContentCache instance is read and refreshed. It also tags the BI click
     * and maintenance load reports.
     */
    private final String sourceId;

    /**
     * The calls below only queue lifecycle callbacks or add an observer. The one exception is
     * registerBiReport, which records its start time here, so the reported load cost runs from
     * construction to the first result code.
     */
    public TabFragmentViewModel(String sourceId) {
        this.sourceId = sourceId;
        registerSelectedCity();
        initWidgetContent();
        registerBiReport();
        registerLocationSwitchChanged();
        registerNetworkChanged();
        refreshDataIfNecessary();
    }

    public StartActivityEvent getStartActivityEvent() {
        return startActivityEvent;
    }

    /**
     * Reports only the first code posted to biReportEvent, because the observer removes itself
     * after one report. Only "200" counts as success. For example, a "-1" arriving 850 ms after
     * construction reports (850, false, sourceId).
     */
    private void registerBiReport() {
        final long startTime = System.currentTimeMillis();

        biReportEvent.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String code) {
                handleBiReport(code);
            }

            public void handleBiReport(String code) {
                long costTime = System.currentTimeMillis() - startTime;
                Logger.info(TAG, "biReport() onEvent: " + costTime + ",code:" + code);
                MaintenanceReport.reportWidgetLoad(costTime, "200".equals(code), sourceId);
                // Removing the observer here means that later refreshes and retries never produce
                // a second load report.
                biReportEvent.removeObserver(this);
            }
        });
    }

    /**
     * 显示组件内容
     */
    private void initWidgetContent() {
        // Cached content takes priority each time the view is created. It is shown at once and
        // counted as a "200" load, and it is refreshed in the background only if the network is
        // up. With no cache and no network, the network error view is shown and no request is
        // made. With a network, the loading view is shown and the server code becomes the BI
        // result.
        doOnCreateView(new Action0() {
            @Override
            public void call() {
                WidgetContentRsp widgetRsp = (WidgetContentRsp) WidgetContentCache.getInstance(sourceId).getCache();
                if (null != widgetRsp && !ArrayUtils.isEmpty(widgetRsp.getContentList())) {
                    // 有缓存显示缓存
                    showContent(widgetRsp.getContentList());
                    // 上报 BI 成功
                    biReportEvent.ˎ("200");
                    // 如果网络正常执行刷新
                    if (NetworkUtils.isNetworkAvailable()) {
                        refreshDataFromServer().thenAccept(new Consumer<Promise.Result<String>>() {
                            @Override
                            public void accept(Promise.Result<String> res) {
                                handleCachedRefreshResult(res);
                            }

                            public void handleCachedRefreshResult(Promise.Result<String> res) {
                                // A failed promise yields "-1". This code is only logged, because
                                // BI already received "200" for the cached load.
                                String code = PromiseUtils.getResult(res, "-1");
                                Logger.info(TAG, "onCreateFragmentView,has cache refreshDataFromServer code:" + code);
                            }
                        });
                    }
                } else {
                    // 无缓存，展示加载中并直接执行刷新
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showView(ShowViewFlags.NETWORK);
                        return;
                    }
                    showLoading();
                    refreshDataFromServer().thenAccept(new Consumer<Promise.Result<String>>() {
                        @Override
                        public void accept(Promise.Result<String> res) {
                            handleNoCacheResult(res);
                        }

                        public void handleNoCacheResult(Promise.Result<String> res) {
                            // A failed promise also yields "-1" here, so a failed first load is
                            // still reported, as a failure.
                            String code = PromiseUtils.getResult(res, "-1");
                            Logger.info(TAG, "onCreateFragmentView,no cache refreshDataFromServer code:" + code);
                            // 上报 BI
                            biReportEvent.ˎ(code);
                        }
                    });
                }
            }
        });
    }

    /**
     * 服务器刷新
     *
     * @return code
     */
    private Promise<String> refreshDataFromServer() {
        // Resolves to "200" only when the response exists, has code "200" and has a non-empty
        // content list. A missing response or an empty list resolves to "-1", and any other code
        // is passed through. Each failure path runs handleErrorCode first; for example, code "500"
        // calls handleErrorCode("500") and then resolves "500".
        return WidgetContentCache.getInstance(sourceId).refresh().thenCompose(new Function<Promise.Result<WidgetContentRsp>, Promise<String>>() {
            @Override
            public Promise<String> apply(Promise.Result<WidgetContentRsp> in) {
                return parseWidgetContent(in);
            }

            public Promise<String> parseWidgetContent(Promise.Result<WidgetContentRsp> res) {
                // The application source is reset before the result is checked, so it is set
                // whether the fetch succeeds or fails.
                HwApplication.setSource("homepage");
                WidgetContentRsp widgetRsp = PromiseUtils.getResult(res, null);
                if (null == widgetRsp) {
                    handleErrorCode("-1");
                    return Promise.resolve("-1");
                }
                String code = widgetRsp.getCode();
                if (!"200".equals(code)) {
                    handleErrorCode(code);
                    return Promise.resolve(code);
                }
                if (ArrayUtils.isEmpty(widgetRsp.getContentList())) {
                    handleErrorCode("-1");
                    return Promise.resolve("-1");
                }
                // 显示内容
                showContent(widgetRsp.getContentList());
                return Promise.resolve("200");
            }
        });
    }

    /**
     * 有必要时刷新数据
     */
    private void refreshDataIfNecessary() {
        // On each resume, a fetch happens only when a network error is visible, as the full view
        // or as a banner, and the network is now available. Resuming with content and no error
        // does not fetch.
        doOnResume(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "refreshDataIfNecessary()");
                // 根据网络状况进行数据刷新
                if (SafeUnBox.unbox(showViewNetworkError.getValue(), false)
                        || SafeUnBox.unbox(showBannerNetworkError.getValue(), false)) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        // 网络可用，显示加载状态并执行刷新
                        showLoading();
                        // retryData checks the network again and sets the loading state again
                        // before it starts the request.
                        retryData();
                    }
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void retryData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            // 先判断网络，如果没有网络弹提示不执行刷新
            Logger.info(TAG, "retryData(), network error");
            ToastUtils.show(ResUtils.getString(R.string.isw_hw_network_connect_status));
            return;
        }
        // While UIServiceBusMethod reports a tab update, no request is made and all views stay as
        // they are.
        if (UIServiceBusMethod.isTabUpdating()) {
            Logger.info(TAG, "retryData(), tab update");
            return;
        }
        Logger.info(TAG, "retryData(), start");
        showLoading();
        refreshDataFromServer().thenAccept(new Consumer<Promise.Result<String>>() {
            @Override
            public void accept(Promise.Result<String> res) {
                handleRetryResult(res);
            }

            public void handleRetryResult(Promise.Result<String> res) {
                // A failed promise yields "<NULL>". The code is only logged and is not sent to
                // biReportEvent.
                String code = PromiseUtils.getResult(res, "<NULL>");
                Logger.info(TAG, "retryData(), end, Code:" + code);
            }
        });
    }

    /**
     * 注册定位开关事件
     */
    private void registerLocationSwitchChanged() {
        // A non-Boolean arg is read as switch off. While the network banner is visible the handler
        // changes nothing, which matches updateBanner, where network errors come first. Turning
        // the switch on hides the location banner and shows the server banner again only if
        // updateBanner last set serverErrorBannerShown. Turning it off replaces all banners with
        // the location banner.
        final Dispatcher.Handler locationSwitchHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int messageId, Object arg) {
                Logger.info(TAG, "locationSwitchHandler handleEvent: " + messageId);
                Boolean locationOn = ClassCastUtils.castOrDefault(arg, Boolean.class, false);
                // 网络异常 Banner 展示时不操作 Banner 显示状态
                if (SafeUnBox.unbox(showBannerNetworkError.getValue(), false)) {
                    return;
                }
                Logger.info(TAG, "LocationErrorRunnable() :" + locationOn);
                if (locationOn) {
                    // 位置开关打开后，取消展示 Location 开关异常提示
                    showBannerLocationOff.ˎ(false);
                    // 位置开关打开后沿用原有服务端错误提示状态
                    if (serverErrorBannerShown) {
                        showBannerServerError.ˎ(true);
                    }
                } else {
                    showBannerTip(ShowBannerFlags.BANNER_LOCATION_SWITCH_OFF);
                }
            }
        };

        doOnCreateView(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "registerLocationSwitchChanged onCreateFragmentView");
                // Paired with the unregister in doOnDestroyView, so the global Dispatcher holds
                // this handler for message id 5 only while the view exists.
                Dispatcher.getInstance().register(locationSwitchHandler, 5);
            }
        });
        doOnDestroyView(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "registerLocationSwitchChanged onDestroyFragmentView");
                Dispatcher.getInstance().unregister(locationSwitchHandler, 5);
            }
        });
    }

    /**
     * 初始化选择城市
     */
    private void registerSelectedCity() {
        // Empty or non-String data is ignored, so the city text stays unchanged.
        final Dispatcher.Handler cityNameHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int messageId, Object data) {
                String locCName = ClassCastUtils.cast(data, String.class);
                if (!TextUtils.isEmpty(locCName) && !locCName.equals("")) {
                    Logger.info(TAG, "setSelectedCity, mCityTextView setText about locCName");
                    selectedCityText.ˎ(locCName);
                }
            }
        };

        doOnCreateView(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "setSelectedCity()");
                // Shows the second "-"-separated segment of the current city, so "x-y" displays
                // "y". Later city changes arrive through the message 19 handler, which is
                // registered right after.
                String currentCity = CityUitls.getCurrentCity();
                selectedCityText.ˎ(currentCity.split("-")[1]);

                Dispatcher.getInstance().register(cityNameHandler, 19);
            }
        });
        doOnDestroyView(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregister(cityNameHandler, 19);
            }
        });
    }

    /**
     * 注册网络事件
     */
    private void registerNetworkChanged() {
        // Message 2 runs retryData. Message 3 shows a banner only when content is on screen, and
        // otherwise leaves the state views unchanged. After either message, a toast appears if the
        // device is on mobile data without Wi-Fi and the app is in the foreground.
        final Dispatcher.Handler networkHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int messageId, Object arg) {
                if (messageId == 2) {
                    Logger.info(TAG, "network connect");
                    retryData();

                } else if (messageId == 3) {
                    Logger.info(TAG, "network disconnect");
                    // 网络状态变为不可用显示异常提示Banner
                    onNetworkDisconnected();
                }
                if (NetworkUtils.isMobileConnected() && !NetworkUtils.isWifiConnected()
                        && AppApplication.getInstance().isAppForeground()) {
                    ToastUtils.showRes(R.string.hw_mobile_network);
                }
            }

            private void onNetworkDisconnected() {
                boolean showContent = SafeUnBox.unbox(showViewContent.getValue(), false);
                if (!showContent) {
                    return;
                }
                // updateBanner checks the network again itself. If the network is still reachable,
                // the banner follows the location switch, or closes if the switch is on.
                updateBanner(false);
            }
        };

        doOnCreateView(new Action0() {
            @Override
            public void call() {
                // Both ids are registered and unregistered together, so this one handler covers
                // connect and disconnect only while the view exists.
                Dispatcher.getInstance().register(networkHandler, 2, 3);
            }
        });
        doOnDestroyView(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregister(networkHandler, 2, 3);
            }
        });
    }

    /**
     * 显示内容
     */
    private void showContent(@NonNull List<WidgetContent> contents) {
        // Switches to the content view, sends the list, and takes the title from the first item
        // with id 100, falling back to the hw_hittext string. For example, items with ids 200
        // ("A") and 100 ("B") give the title "B". updateBanner(false) then hides any server banner
        // but still shows the network or location banner if one applies.
        showView(ShowViewFlags.CONTENT);
        widgetContents.ˎ(contents);

        String title = ResUtils.getString(R.string.hw_hittext);
        for (WidgetContent content : contents) {
            if (content.getId() == 100) {
                title = content.getTitle();
                break;
            }
        }
        widgetTitle.ˎ(title);
        updateBanner(false);
    }

    /**
     * 处理错误码
     */
    private void handleErrorCode(String code) {
        // 如果当前已经展示内容，刷新以服务器 Banner 形式展示异常
        if (SafeUnBox.unbox(showViewContent.getValue(), false)) {
            // When content is already on screen, the error only adds a banner, and the list stays
            // visible.
            updateBanner(true);
            return;
        }
        // 没有网络优先展示网路异常
        if (!NetworkUtils.isNetworkAvailable()) {
            showView(ShowViewFlags.NETWORK);
            return;
        }
        // A null or empty code is shown as "-1". For example, code "503" becomes the
        // hw_server_error_code text formatted with "503".
        String errorCode = StringUtils.isEmpty(code) ? "-1" : code;
        serverErrorText.ˎ(ResUtils.getFormatString(R.string.hw_server_error_code, errorCode));
        serverErrorHint.ˎ(ResUtils.getFormatString(R.string.hw_server_error_custom_hint, "950800"));
        showView(ShowViewFlags.SERVER);
    }

    /**
     * 显示加载中
     */
    private void showLoading() {
        // If a network or server banner is visible, the loading text goes into that banner and the
        // current view stays, so on-screen content is not replaced. Only when no network or server
        // banner is up is the full loading view shown and every banner cleared.
        String loadingMsg = ResUtils.getString(R.string.hw_connecting);
        if (SafeUnBox.unbox(showBannerNetworkError.getValue(), false)) {
            networkErrorText.ˎ(loadingMsg);
            Logger.info(TAG, "showLoading(), network error");
        } else if (SafeUnBox.unbox(showBannerServerError.getValue(), false)) {
            serverErrorBannerText.ˎ(loadingMsg);
            Logger.info(TAG, "showLoading(), server error");
        } else {
            Logger.info(TAG, "showLoading(), view");
            showView(ShowViewFlags.LOADING);
            showBannerTip(0);
        }
    }

    /**
     * 状态控件显示
     */
    private void showView(int flags) {
        // Each bit sets one of the four view LiveData, so passing a single flag makes exactly one
        // view true. For example, flags 8 shows loading and hides content, network and server.
        Logger.info(TAG, "showView(): " + flags);
        showViewContent.ˎ((flags & ShowViewFlags.CONTENT) != 0);
        showViewNetworkError.ˎ((flags & ShowViewFlags.NETWORK) != 0);
        showViewServerError.ˎ((flags & ShowViewFlags.SERVER) != 0);
        showViewLoading.ˎ((flags & ShowViewFlags.LOADING) != 0);
        Logger.debug(TAG, "showView(): showViewLoading:" + showViewLoading.getValue() + ", showViewContent:" + showViewContent.getValue()
                + ", showViewNetworkError:" + showViewNetworkError.getValue() + ",showViewServerError:" + showViewServerError.getValue());
    }

    /**
     * Banner 显示
     */
    private void showBannerTip(int flags) {
        // Every banner LiveData is written on each call, so a single flag hides the other banners,
        // and 0 hides all of them.
        Logger.info(TAG, "showBannerTip(): " + flags);
        showBannerNetworkError.ˎ((flags & ShowBannerFlags.BANNER_NETWORK) != 0);
        showBannerServerError.ˎ((flags & ShowBannerFlags.BANNER_SERVER) != 0);
        // 展示定位开关未打开异常提醒
        showBannerLocationOff.ˎ((flags & ShowBannerFlags.BANNER_LOCATION_SWITCH_OFF) != 0);
    }

    /**
     * 更新Banner
     */
    private void updateBanner(boolean showServerError) {
        // The order of checks is network, then location switch, then a server banner when
        // showServerError is true; otherwise all banners close. serverErrorBannerShown is cleared
        // first and is set only on the server branch, which tells the location handler whether to
        // bring the server banner back.
        serverErrorBannerShown = false;
        if (!NetworkUtils.isNetworkAvailable()) {
            showBannerTip(ShowBannerFlags.BANNER_NETWORK);
            networkErrorText.ˎ(ResUtils.getString(R.string.hw_warning_network2));
            Logger.info(TAG, "showBannerTip(), network Error");
        } else {
            boolean locationSwitchOn = SysUtils.isLocationSwitchOn();
            Logger.info(TAG, "showBannerTip(), locationSwitchOn:" + locationSwitchOn);

            if (!locationSwitchOn) {
                showBannerTip(ShowBannerFlags.BANNER_LOCATION_SWITCH_OFF);
            } else if (showServerError) {
                showBannerTip(ShowBannerFlags.BANNER_SERVER);
                serverErrorBannerText.ˎ(ResUtils.getString(R.string.hw_warning_server));
                serverErrorBannerShown = true;
                Logger.info(TAG, "showBannerTip(), ServerError");
            } else {
                Logger.info(TAG, "showBannerTip(), close banner");
                showBannerTip(0);
            }
        }
    }

    /**
     * 根据屏幕大小更新列表子项宽度
     */
    public void updateColumnWidth() {
        // Returns without change when there is no window service, no display, or no positive
        // width. On wide screens the column is one third of the display width, so 1800 px gives
        // 600. Other screens take GridUtils.getItemWidth().
        WindowManager wm = (WindowManager) ContextUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        if (null == wm) {
            return;
        }

        Display display = wm.getDefaultDisplay();
        if (null == display) {
            return;
        }

        int width = display.getWidth();
        if (width > 0) {
            if (ScreenVariableUtil.isWideScreen()) {
                columnWidth.ˎ(width / 3);
            } else {
                columnWidth.ˎ(GridUtils.getItemWidth());
            }
        }
    }
}
