/*
 * View model for a WebView tab that either loads its fixed H5 address or shows a state screen in
 * its place: no network, error, or an account notice. The constructor hooks the fragment
 * lifecycle: when the view is created it subscribes to the Dispatcher for account-change and
 * network-connected events, and when the view is destroyed it unsubscribes. Child and overseas
 * accounts block loading and content display, and get notice texts placed on the CommonHolder
 * instead. Geolocation prompts are stored and announced through a one-shot event, which is held
 * back until the first resume. Once a user click has been recorded, link navigations inside the
 * page are reported and then turned into redirect events.
 */
package com.huawei.lives.viewmodel;

import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;

import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.pubportal.PubPortalUtil;
import com.huawei.lives.ui.fragment.WebViewTabFragment;
import com.huawei.lives.viewmodel.component.CommonHolder;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;

/**
 * BaseWebViewTabFragmentViewModel
 *
 */
public class BaseWebViewTabFragmentViewModel extends BaseWebViewModel {
    private static final String TAG = "BaseWebViewTabFragmentViewModel";

    public final String h5Url;
    public final SingleLiveEvent<String> redirectUrlEvent = new SingleLiveEvent<>();

    public BooleanLiveData clickEvent = new BooleanLiveData();
    public SimpleDialog locationDialog;

    private final CommonState state = new CommonState();
    private final CommonHolder holder = new CommonHolder();
    private final SingleLiveEvent<Void> showLocationDialog = new SingleLiveEvent<>();

    public BooleanLiveData stateBarState = new BooleanLiveData();
    public BooleanLiveData isNeedLoading = new BooleanLiveData(true);

    private String origin;
    /**
     * Set true by the resume callback registered in the constructor. It decides whether a
     * geolocation prompt is announced at once or waits for a resume.
     */
    private boolean haveExcuteResume = false;
    private GeolocationPermissions.Callback locationCallback = null;

    /**
     * 构造
     *
     * @param h5Url h5地址
     */
    public BaseWebViewTabFragmentViewModel(String h5Url) {
        this.h5Url = h5Url;
        state.combineAll();
        // Registered first so the flag flips on the very first resume, which
        // onGeolocationPermissionsShowPrompt depends on.
        onResume(() -> haveExcuteResume = true);

        // loadControllable returns true in this class, so as written nothing is loaded during
        // construction; a subclass returning false loads the default URL right away.
        if (!loadControllable()) {
            loadDefaultUrl();
        }

        registerAccountChange();
        registerNetWorkChange();
    }

    /**
     * 控制WebView是否初始化加载。
     *
     * @return 默认为true
     */
    public boolean loadControllable() {
        return true;
    }

    /**
     * Recovery path after the network returns or the account becomes a regular one. It keeps the
     * current URL if one is set; for example, with url empty and h5Url "a", setUrl("a") runs.
     */
    private void errorToWebView() {
        Logger.debugObject(TAG, "errorToWebView start");
        String url = getDefaultUrl();
        setUrl(TextUtils.isEmpty(this.url.getValue()) ? url : this.url.getValue());
    }

    /**
     * 点击事件
     */
    public void setClickEventTrue() {
        clickEvent.setTrue();
    }

    private void registerAccountChange() {
        Dispatcher.Handler handler = this::handleAccountChange;
        onCreateFragmentView(() -> {
            // Events 15, 12 and 16 go to handleAccountChange. toChild then applies the current
            // account state once, so the notice shows even before any event arrives.
            Dispatcher.getInstance().registerHandler(handler, 15, 12, 16);
            toChild();
        });
        // Unregistering needs the same handler instance and the same ids, which is why the handler
        // is kept in a local.
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(handler, 15, 12, 16));
    }

    private void registerNetWorkChange() {
        Dispatcher.Handler handler = (eventId, obj) -> {
            if (eventId == 2) {
                Logger.info(TAG, "network connect");
                // Retries only when the no-network state is active, which loadDefaultUrl sets when it finds no
                // network.
                if (getState().getShowNetworkSetting().isTrue()) {
                    errorToWebView();
                }
            }
        };
        onCreateFragmentView(() -> Dispatcher.getInstance().registerHandler(handler, 2));
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(handler, 2));
    }

    private void toChild() {
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            setAccountContent();
            getState().showAccountContent();
        }
    }

    /**
     * handle account change or login logout
     *
     * @param eventType Event type
     * @param data      Event data
     */
    public void handleAccountChange(int eventType, Object data) {
        boolean isChildUser = UserInfoManager.isChildAccount();
        boolean isOverseaUser = UserInfoManager.isOverseaAccount();

        Logger.debugObject(TAG, "handleAccountChange" +
            " isChildUser:" + isChildUser + " isOverseaUser:" + isOverseaUser);
        if (isChildUser || isOverseaUser) {
            setAccountContent();
            getState().showAccountContent();
        } else {
            Logger.debugObject(TAG, "handleAccountChange to webview");
            // Reloads only if the account state was activated earlier; otherwise the WebView is left as it
            // is.
            if (getState().getShowOversea().isTrue()) {
                errorToWebView();
            }
        }
    }

    /**
     * 获取默认url。
     *
     * @return 返回默认的url
     */
    public String getDefaultUrl() {
        return h5Url;
    }


    /**
     * 加载默认URL
     **/
    public void loadDefaultUrl() {
        // Clearing the flag keeps navigations during this load inside the WebView and unreported,
        // until setClickEventTrue runs again.
        clickEvent.setFalse();
        // The network check comes first, so an offline child account sees the no-network screen.
        // stateBarState goes true whenever a state screen replaces the page, and false again in
        // showWebView.
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "loadDefaultUrl no network.");
            getState().showNoNetwork();
            stateBarState.setTrue();
            return;
        }
        // The account notice is applied by toChild and handleAccountChange, so nothing is loaded
        // here.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            return;
        }
        String url = getDefaultUrl();
        if (TextUtils.isEmpty(url)) {
            getState().showError();
            stateBarState.setTrue();
            return;
        }
        setUrl(url);
    }

    /**
     * 接受地理位置权限请求，通知展示定位弹窗
     *
     * @param originEx 源
     * @param callback 回调
     * @return 是否处理了地理位置权限请求
     */
    @Override
    public boolean onGeolocationPermissionsShowPrompt(String originEx, GeolocationPermissions.Callback callback) {
        // Kept so that whoever shows the dialog can read them through getOrigin and
        // getLocationCallback.
        this.origin = originEx;
        this.locationCallback = callback;
        if (haveExcuteResume) {
            showLocationDialog.setValue(null);
        } else {
            // Before the first resume the announcement is deferred. The null check skips it if a
            // dialog already exists by then.
            onResume(() -> {
                if (locationDialog == null) {
                    showLocationDialog.setValue(null);
                }
            });
        }
        // True tells the WebView this request is handled here, so the answer must come later
        // through the stored callback.
        return true;
    }

    /**
     * 展示异常检测
     */
    @Override
    public void showDetectorError() {
        getState().showUrlDetectorError();
    }

    /**
     * 重新加载WebView
     */
    @Override
    public void reload() {
        // Prefers the current URL over the default. If both are empty it only logs, leaving
        // whatever screen is showing.
        String url;
        if (TextUtils.isEmpty(this.url.getValue())) {
            url = getDefaultUrl();
        } else {
            url = this.url.getValue();
        }
        if (TextUtils.isEmpty(url)) {
            Logger.info(TAG, "reload, but url is null.");
            return;
        }
        setUrl(url);
    }

    /**
     * 获取CommonHolder
     *
     * @return CommonHolder
     */
    public CommonHolder getHolder() {
        return holder;
    }

    /**
     * 设置账号变化文本内容
     */
    public void setAccountContent() {
        // The child check comes first, so an account that is both child and overseas gets the
        // child texts. Every other account gets the overseas texts, so call this only when one of
        // the two holds.
        if (UserInfoManager.isChildAccount()) {
            getHolder().getPrimaryText().setValue(ResUtils.getString(R.string.child_account_content));
            getHolder().getSecondaryText().setValue(ResUtils.getString(R.string.tab_order_list_go_login));
        } else {
            getHolder().getPrimaryText().setValue(ResUtils.getString(R.string.tab_oversea_content_new));
            getHolder().getSecondaryText().setValue(ResUtils.getString(R.string.tab_oversea_account));
        }
    }

    /**
     * 重写父类的方法，处理通用逻辑
     *
     * @param urlStr H5需要跳转的URL
     * @return 返回值
     */
    @Override
    public boolean shouldOverrideUrlLoading(String urlStr) {
        // A quick repeated tap is swallowed: returning true stops navigation and nothing is
        // reported.
        if (PubPortalUtil.isQuickClick()) {
            return true;
        }

        // Reporting happens before the scheme check, so clicked non-http links are reported too.
        if (!TextUtils.isEmpty(h5Url) && SafeUnBox.booleanOrDefault(clickEvent.getValue(), false)) {
            HiAnalyticsReport.getInstance()
                .reportH5WidgetClick(WebViewTabFragment.class.getSimpleName(), titleEvent.getValue(),
                    "", h5Url, urlStr, "1");
        }

        // Other schemes return false, leaving them to the WebView.
        if  (!URLUtil.isHttpsUrl(urlStr) && !URLUtil.isHttpUrl(urlStr)) {
            return false;
        }
        // With a recorded click, an http(s) URL is sent out as redirectUrlEvent and the page stays
        // put. Without one, as during loadDefaultUrl, the WebView follows the link itself.
        if (SafeUnBox.booleanOrDefault(clickEvent.getValue(), false)) {
            redirectUrlEvent.setValue(urlStr);
            return true;
        }
        return false;
    }

    /**
     * 展示WebView
     */
    @Override
    public void showWebView() {
        // Only regular accounts get the content screen, so a page-finished callback cannot cover
        // the account notice.
        if (!UserInfoManager.isChildAccount() && !UserInfoManager.isOverseaAccount()) {
            getState().showContent();
            stateBarState.setFalse();
        }
    }

    /**
     * 获取CommonState
     *
     * @return CommonState
     */
    public CommonState getState() {
        return state;
    }

    /**
     * 获取Callback
     *
     * @return Callback
     */
    public GeolocationPermissions.Callback getLocationCallback() {
        return locationCallback;
    }

    /**
     * 获取showLocationDialog
     *
     * @return SingleLiveEvent
     */
    public SingleLiveEvent<Void> getShowLocationDialog() {
        return showLocationDialog;
    }

    public String getOrigin() {
        return origin;
    }

    public SingleLiveEvent<String> getRedirectUrlEvent() {
        return redirectUrlEvent;
    }

    public boolean isHaveExcuteResume() {
        return haveExcuteResume;
    }
}
