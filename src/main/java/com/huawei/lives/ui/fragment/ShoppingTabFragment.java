package com.huawei.lives.ui.fragment;

import android.webkit.WebView;

import com.huawei.lives.backgressed.HandleFragmentBackInterface;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.viewmodel.BaseWebViewTabFragmentViewModel;
import com.huawei.lives.viewmodel.ShoppingTabFragmentViewModel;
import com.huawei.lives.web.interfaces.JsInterfaceLives;
import com.huawei.lives.webview.WebViewSetting;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShoppingTabFragment extends BaseWebViewTabFragment implements HandleFragmentBackInterface {
    private static final String TAG = "ShoppingTabFragment";

    //标记是否为首次调用onResume
    public final AtomicBoolean firstResume = new AtomicBoolean(true);

    public ShoppingTabFragmentViewModel shoppingViewModel;

    public static void handlePause(final JsInterfaceLives jsInterface) {
        Logger.debug(TAG, "ShoppingTabFragment onPause");

        if (jsInterface != null) {
            jsInterface.reportPause();
        }
    }

    private void handleResume(final JsInterfaceLives jsInterface) {
        Logger.debug(TAG, "ShoppingTabFragment onResume");
        if (jsInterface != null) {
            jsInterface.reportResume();
        }

        // Only the first resume shows loading and loads the default URL. Later resumes only
        // forward to the JS interface.
        if (firstResume.get()) {
            firstResume.set(false);
            getViewModel().getState().showLoading();
            getViewModel().loadDefaultUrl();
        }
    }

    @Override
    public void configureWebView(WebViewSetting webViewSetting) {
        webViewSetting.registerJsInterfaces();
        // jsInterface is read once here and captured by both callbacks. If it is null, resume
        // still does the first-load step and pause only logs.
        final JsInterfaceLives jsInterface = webViewSetting.jsInterface;
        this.onResume(() -> handleResume(jsInterface));
        this.onPause(() -> handlePause(jsInterface));
    }

    /**
     * Created lazily on first call with this fragment as owner, then cached in shoppingViewModel.
     */
    @Override
    public BaseWebViewTabFragmentViewModel getViewModel() {
        if (shoppingViewModel != null) {
            return shoppingViewModel;
        }

        shoppingViewModel = ViewModelProviderEx.forFragment(this).createViewModel(ShoppingTabFragmentViewModel.class);
        return shoppingViewModel;
    }

    @Override
    public void onSetupFinished() {
        super.onSetupFinished();
        // This tab loads its page through handleResume, so pull-to-refresh is turned off.
        binding.refreshLayout.setEnableRefresh(false);
    }

    /**
     * Returns true only when online and the WebView had history to go back to. Offline, the press
     * passes to the host. Once history runs out, the bus is told the web page can no longer go
     * back.
     */
    @Override
    public boolean handleBackPress() {
        final WebView webView = binding.webView;
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "onBackPressed network error");
        } else if (webView.canGoBack()) {
            webView.goBack();
            if (!webView.canGoBack()) {
                Logger.info(TAG, "onKeyBackPressed webView cannot GoBack()");
                UIServiceBusMethod.setWebCanGoBack(false);
            }
            return true;
        }
        return false;
    }
}
