/*
 * Hosts a web page inside a tab. onCreateDataBinding inflates the layout and binds the view model.
 * It then calls initBinding, which builds a WebViewSetting for the view model's default URL,
 * passes it to configureWebView, pads the content area, starts watching for location-permission
 * requests and finally calls onSetupFinished. Every step shares one lazily created view model,
 * which also holds the location dialog and the geolocation callback. On destroy, a pending
 * location request whose dialog was never created or is still showing is answered with a denial.
 */
package com.huawei.lives.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentBaseWebviewBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.viewmodel.BaseWebViewTabFragmentViewModel;
import com.huawei.lives.web.webkit.WebChromeClientImpl;
import com.huawei.lives.webview.WebViewSetting;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;

public class BaseWebViewTabFragment extends BaseFragmentEx {

    private static final String TAG = "BaseWebViewTabFragment";

    /**
     * Assigned in onCreateDataBinding and null before that; updateLayoutPadding reads this field,
     * so it must only run after inflation.
     */
    public FragmentBaseWebviewBinding binding = null;

    public BaseWebViewTabFragmentViewModel viewModel = null;

    /**
     * get ViewModel
     *
     * @return BaseWebViewTabFragmentViewModel
     */
    public BaseWebViewTabFragmentViewModel getViewModel() {
        // Built once and then reused, so every caller, including onDestroy, sees the same dialog,
        // origin and callback.
        if (viewModel != null) {
            return viewModel;
        }
        // Without arguments the view model gets no URL; otherwise the "urlStr" argument, which may
        // itself be null, is supplied to the provider as a String value.
        if (getArguments() == null) {
            viewModel = ViewModelProviderEx.forFragment(this).createViewModel(BaseWebViewTabFragmentViewModel.class);
        } else {
            viewModel = ViewModelProviderEx.forFragment(this)
                .with(String.class, getArguments().getString("urlStr"))
                .createViewModel(BaseWebViewTabFragmentViewModel.class);
        }
        return viewModel;
    }

    public void initBinding(FragmentBaseWebviewBinding binding) {
        if (binding == null) {
            Logger.error(TAG, "binding is null.");
            return;
        }
        // The order matters: the subclass hook configureWebView sees the settings before layout
        // and observers are set up, and onSetupFinished runs only once everything else is done.
        WebViewSetting webViewSetting = new WebViewSetting(binding.webView, getViewModel().getDefaultUrl());
        configureWebView(webViewSetting);
        updateLayoutPadding();
        observeLocationDialog();
        onSetupFinished();
    }

    /**
     * Empty hook for subclasses, called as the last step of initBinding.
     */
    public void onSetupFinished() {

    }

    public void updateLayoutPadding() {
        RelativeLayout relativeLayout = ViewUtils.findViewById(binding.getRoot(), R.id.child_layout,
            RelativeLayout.class);
        if (relativeLayout == null) {
            Logger.error(TAG, "");
            return;
        }
        updateContentTopMargin(relativeLayout);

        // On a pad in narrow mode the padding is the grid margin plus two thirds of a column,
        // truncated by integer division; for example, margin 24 and column 60 give 24 + 40 = 64
        // px.
        int padding;
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            int margin = GridUtils.getGridMargin();
            int colWidth;
            if (ScreenVariableUtil.isNarrowScreen()) {
                // padding： margin + columnWidth x2/3
                colWidth = GridUtils.getGridColumnWidth() * 2 / 3;
            } else {
                // padding： margin + columnWidth + gutter
                colWidth = GridUtils.getGridColumnWidth() + GridUtils.getGridGutter();
            }
            padding = margin + colWidth;
        } else {
            // Phones that are not square use the fixed padding_l dimension, while square screens
            // get margin plus one column plus one gutter, as in the wide pad case.
            if (!ScreenVariableUtil.isSquareScreen()) {
                // 其余形态取默认的padding值
                padding = ResUtils.getDimensionPixelSize(R.dimen.padding_l);
            } else {
                // padding： margin + columnWidth + gutter
                padding = GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() + GridUtils.getGridGutter();
            }
        }
        // The same padding is applied on the left and right only, with zero top and bottom, and
        // the children are centred horizontally inside it.
        relativeLayout.setPadding(padding, 0, padding, 0);
        relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 根据屏幕高度动态设置内容区域顶部间距
     *
     * @param relativeLayout RelativeLayout
     */
    public void updateContentTopMargin(RelativeLayout relativeLayout) {
        LinearLayout linearLayoutContent = relativeLayout.findViewById(R.id.child_layout_content);
        if (null == linearLayoutContent) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams
            = (ViewGroup.MarginLayoutParams) linearLayoutContent.getLayoutParams();
        if (null == layoutParams) {
            return;
        }
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        int heightPx = DeviceScreenUtil.getScreenHeight();
        // The top margin is half of the screen height left after taking away twice the search bar
        // height, plus half the status bar. For example, height 2000, search 100 and status bar 80
        // give (2000 - 200) / 2 + 40 = 940 px.
        int topMarginByStatusBarHeight = (heightPx - 2 * ResUtils.getDimensionPixelSize(
            R.dimen.isw_home_page_search_height)) / 2;
        layoutParams.topMargin = (topMarginByStatusBarHeight + statusBarHeight / 2);
        linearLayoutContent.setLayoutParams(layoutParams);
    }

    /**
     * Empty hook that subclasses override to adjust the WebView settings before the page setup
     * continues.
     */
    public void configureWebView(WebViewSetting webViewSetting) {

    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        LinkedHashMap<String, String> lifeServiceMap = super.getLifeServiceMap();
        // Adds the tab type and the Chinese tab name to whatever entries the parent already
        // reports.
        lifeServiceMap.put("tabType", getTabType());
        lifeServiceMap.put("tabName", getTabZhName());
        return lifeServiceMap;
    }

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding field is assigned inside this expression, and the view model is bound only
        // when inflation returned a binding; initBinding still runs on null and only logs.
        Optional.ofNullable((binding = (FragmentBaseWebviewBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_base_webview, container, false)))
            .ifPresent(this::bindViewModel);
        initBinding(binding);
        return binding;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reading these values creates the view model if nothing touched it before.
        BaseDialog locationDialog = getViewModel().locationDialog;
        String origin = getViewModel().getOrigin();
        GeolocationPermissions.Callback callback = getViewModel().getLocationCallback();
        // With no origin or no callback there is no pending location request to answer.
        if (TextUtils.isEmpty(origin) || callback == null) {
            Logger.info(TAG, "callback is null");
            return;
        }
        // If no dialog was ever created, the request is denied outright. If the dialog is still
        // showing, it is dismissed first and then denied. A dialog that exists but is hidden means
        // the request is left untouched.
        if (locationDialog == null) {
            callback.invoke(origin, false, false);
        } else if (locationDialog.isShowing()) {
            locationDialog.dismiss();
            callback.invoke(origin, false, false);
        }
    }

    // ===============定位===============
    private void observeLocationDialog() {
        // Observed with the fragment as lifecycle owner, so dialog requests are delivered only
        // while it is active.
        getViewModel().getShowLocationDialog().observe(this, this::updateLocationDialog);
    }

    private void updateLocationDialog(Void unused) {
        WebChromeClient webChromeClient = getViewModel().webChromeClient.getValue();
        // Only WebChromeClientImpl can show the dialog; with any other client nothing is shown and
        // the stored dialog is left unchanged.
        if (webChromeClient instanceof WebChromeClientImpl) {
            WebChromeClientImpl webChromeClientImpl = (WebChromeClientImpl) webChromeClient;
            getViewModel().locationDialog = webChromeClientImpl.showLocationDialog(
                getViewModel().getOrigin(),
                getViewModel().getLocationCallback());
        }
    }

    private void bindViewModel(FragmentBaseWebviewBinding binding) {
        binding.setViewModel(getViewModel());
    }

    /**
     * Returns its input unchanged; it serves as the map step in getTabId.
     */
    public static String identityTabId(String source) {
        return source;
    }

    public static String identityTitle(String source) {
        return source;
    }

    public static String identityUrl(String source) {
        return source;
    }

    /**
     * A missing "tab_id" argument yields an empty string rather than null; getUrl and getTitle
     * follow the same pattern for "urlStr" and "title".
     */
    public String getTabId() {
        return Optional.ofNullable(getArguments().getString("tab_id"))
            .map(BaseWebViewTabFragment::identityTabId)
            .orElse("");
    }

    public String getUrl() {
        return Optional.ofNullable(getArguments().getString("urlStr"))
            .map(BaseWebViewTabFragment::identityUrl)
            .orElse("");
    }

    public String getTitle() {
        return Optional.ofNullable(getArguments().getString("title"))
            .map(BaseWebViewTabFragment::identityTitle)
            .orElse("");
    }
}
