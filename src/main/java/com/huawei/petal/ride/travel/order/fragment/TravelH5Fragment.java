/*
 * Hosts a web page inside a navigation fragment and checks each page, JavaScript bridge call and
 * page start against a host whitelist read from remote config, with a local fallback. initView
 * reads the URL argument and loads it, or shows a no-net or no-data placeholder inflated from a
 * view stub; initData installs the WebView and Chrome clients, the placeholder beans and the
 * listeners, and reloadContent runs it again. CustomWebViewClient stops pages off the list, turns
 * load errors into a placeholder plus an about:blank load, and clears history after a reuse
 * reload. A file chooser request goes to the image picker only when the last overridden URL
 * matched the appeal/host map, and the picked URI is validated before being handed back.
 */
package com.huawei.petal.ride.travel.order.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.bean.CommonExceptionBean;
import com.huawei.maps.businessbase.databinding.LayoutNoDataBinding;
import com.huawei.maps.businessbase.databinding.LayoutNoNetBinding;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.utils.PropertiesUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapProgressWebView;
import com.huawei.maps.commonui.view.MapSafeWebView;
import com.huawei.maps.commonui.view.MapWebViewClient;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelH5Binding;
import com.huawei.petal.ride.grs.MapHttpClient;
import com.huawei.petal.ride.map.PetalMapsUIHelper;
import com.huawei.petal.ride.travel.mine.bean.AppData;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.report.bean.TravelH5ReportBean;
import com.huawei.petal.ride.travel.util.TravelH5Util;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.intent.SafeUri;
import com.huawei.secure.android.common.webview.SafeGetUrl;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

public class TravelH5Fragment extends BaseFragment<FragmentTravelH5Binding> {
    private static final String TAG = "TravelH5Fragment";

    /**
     * Bundle key under which openInActivity and openInFragment pass the page URL and initView
     * reads it back.
     */
    private static final String URL = "web_view_arg_url";

    /**
     * Request code shared by launchImagePicker, onActivityResult and handleFileChooserResult;
     * results with any other code are ignored.
     */
    private static final int SELECT_IMAGE_CODE = 10000;

    /**
     * Read from the petal_show_title query parameter of the URL (default false) and pushed to
     * binding.setShowContent.
     */
    public boolean showTitle;

    public CommonExceptionBean noNetBean;

    public CommonExceptionBean noDataBean;

    public LayoutNoDataBinding noDataLayout;

    public LayoutNoNetBinding noNetLayout;

    /**
     * Filled lazily by loadWhiteList; while null or empty, isInWhiteList rejects every URL.
     */
    public String[] whiteList;

    /**
     * Starts empty rather than null, so the equals comparison in openInActivity and onPageFinished
     * cannot throw; initView overwrites it from the arguments.
     */
    public String url = "";

    /**
     * Recomputed by shouldOverrideUrlLoading for every non-empty URL, true only when the URL
     * contains a key from buildWhiteListMap; it decides whether onShowFileChooser opens the image
     * picker, and onBackPressed clears it.
     */
    public boolean fileChooserPending;

    /**
     * WebView callback held between onShowFileChooser and the picker result; set back to null
     * right after onReceiveValue so it is answered once.
     */
    public ValueCallback<Uri[]> fileCallback;

    /**
     * True while the last finished page is about:blank, as after onPageLoadFailed; onBackPressed
     * then leaves the fragment instead of stepping back through the web history.
     */
    public boolean isBlankPage;

    // 用于控制welfare_center_page_show打点事件的变量，页面完全加载后只上报一次
    public boolean welfarePageReported = false;

    /**
     * Set when openInActivity reuses this fragment for a new URL; onPageFinished then clears the
     * WebView history once the new URL is fully loaded, so back does not return to the previous
     * page.
     */
    public boolean historyClearPending = false;

    /**
     * Checks the current fragment of the activity, which is cast to the host activity type, so
     * another activity type throws ClassCastException. If this page is already on top, the same
     * URL does nothing and a new URL is reloaded in place; otherwise a new instance is navigated
     * to.
     */
    public static void openInActivity(Activity activity, @NotNull String url) {
        BaseFragment currentFragment = PetalMapsUIHelper.INSTANCE.findCurrentFragment((PetalMapsActivity) activity);
        if (currentFragment instanceof TravelH5Fragment) {
            TravelH5Fragment travelH5Fragment = (TravelH5Fragment) currentFragment;
            if (travelH5Fragment.url.equals(url)) {
                return;
            }
            travelH5Fragment.url = url;
            if (travelH5Fragment.getArguments() != null) {
                // Keeping the arguments in step means a later initView, for example after the view
                // is recreated, reads the new URL and not the old one.
                travelH5Fragment.getArguments().putString(URL, url);
            }
            travelH5Fragment.historyClearPending = true;
            travelH5Fragment.reloadContent();
            return;
        }
        SafeBundle bundle = new SafeBundle();
        bundle.putString(URL, url);
        TravelNavUtil.navigateToWithBundle(activity, bundle, R.id.travelH5Fragment);
        LogM.logWarning(TAG, "startUp");
    }

    /**
     * Always navigates to a new instance; unlike openInActivity there is no reuse of an instance
     * already on screen.
     */
    public static void openInFragment(Fragment fragment, @NotNull String url) {
        SafeBundle bundle = new SafeBundle();
        bundle.putString(URL, url);
        MapNavController.navigateToWithArgs(fragment, R.id.travelH5Fragment, bundle.getBundle());
        LogM.logWarning(TAG, "startUp");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_h5;
    }

    @Override
    public void onUiModeChanged(boolean uiMode) {
        super.onUiModeChanged(uiMode);
        if (binding == null) {
            return;
        }
        binding.setDark(uiMode);
        if (binding.webView == null || binding.webView.webView == null) {
            return;
        }
        Optional.ofNullable(binding.webView.webView).ifPresent(webView -> applyForceDark(uiMode, webView));
    }

    /**
     * The remote value is used first, with TravelH5Util.getH5Page as fallback when it is empty.
     * All whitespace is removed before splitting on commas, so "a.com, b.com" yields two hosts. If
     * both sources are empty, whiteList keeps its earlier value.
     */
    public final void loadWhiteList() {
        String whiteListStr = MapRemoteConfig.getInstance().getNewValueAsString("agc_travel_h5_host_white_list");
        if (TextUtils.isEmpty(whiteListStr)) {
            whiteListStr = TravelH5Util.getH5Page();
        }

        if (!TextUtils.isEmpty(whiteListStr)) {
            try {
                whiteList = whiteListStr.replaceAll("\\s", "").split(",");
            } catch (Exception e) {
                LogM.logError(TAG, "parse whitelist err");
            }
        }
    }

    /**
     * An empty list is reloaded first, so a remote config value that arrives later can still be
     * picked up; matching is by host through UriUtil.isUrlHostInWhitelist, and an empty list after
     * reloading means false.
     */
    public final boolean isInWhiteList(String tempUrl) {
        if (ValidateUtil.isEmptyArray(whiteList)) {
            loadWhiteList();
        }
        if (!ValidateUtil.isEmptyArray(whiteList)) {
            boolean res = UriUtil.isUrlHostInWhitelist(tempUrl, whiteList);
            LogM.logWarning(TAG, "inWhiteList:" + res);
            return res;
        }
        LogM.logError(TAG, "inWhiteList: whitelist is empty");
        return false;
    }

    @Override
    public void initView() {
        // An empty URL argument only hides the progress bar, so neither the page nor a placeholder
        // is shown.
        if (TextUtils.isEmpty(url = getSafeArguments().getString(URL, ""))) {
            hideProgressBarIfPresent();
            return;
        }
        binding.setDark(UIModeUtil.isDarkMode());
        // The text ":443" is removed everywhere in the string before the whitelist check and the
        // load, so an explicit default HTTPS port does not change the URL that is compared and
        // loaded.
        if (!TextUtils.isEmpty(url) && url.contains(":443")) {
            url = url.replace(":443", "");
        }
        if (isInWhiteList(url)) {
            // The bridge is registered under the name travelInterface only when the start URL is
            // whitelisted; each bridge method also checks the page URL at call time.
            binding.webView.addJavascriptObj(new MapProgressWebView.BaseJavascriptObj(new TravelInterface(), "travelInterface"));
            showTitle = SafeUri.getBooleanQueryParameter(Uri.parse(url), "petal_show_title", false);
            binding.setShowContent(showTitle);
            // With no connection the no-net placeholder is shown and nothing is loaded;
            // onSettingsWirelessBack retries later.
            if (SystemUtil.isNetworkConnected()) {
                binding.webView.loadUrl(url);
            } else {
                showNoNetState(true);
            }
        } else {
            showNoDataState(true);
        }
    }

    /**
     * The stub listeners capture the placeholder bindings when they first inflate; the listener
     * registered on the UI helper is removed again in onDestroyView.
     */
    public final void bindListeners() {
        binding.stubProxy.setOnInflateListener((stub, inflated) -> onNoDataLayoutInflated(stub, inflated));
        binding.noNetStub.setOnInflateListener((stub, inflated) -> onNoNetLayoutInflated(stub, inflated));
        PetalMapsUIHelper.INSTANCE.setMOnSettingsWirelessBackListener(() -> onSettingsWirelessBack());
    }

    @Override
    public void initData() {
        // reloadContent calls this again, so clients, placeholder beans and click listeners are
        // created anew on every reload.
        if (binding == null) {
            return;
        }
        // Scrolling through the helper is disabled and the panel expanded while this page is
        // shown; onDestroy refreshes the helper layout if it is bound to this page's WebView.
        ScrollHelper.getInstance().setEnable(false);
        ScrollHelper.getInstance().expand();
        loadWhiteList();
        binding.webView.webView.setWebViewClient(new CustomWebViewClient());
        binding.webView.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogM.logWarning(TAG, "title " + title);
                if (binding != null && !TextUtils.isEmpty(title)) {
                    binding.mapCustomTextView.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true means this fragment now owns filePathCallback and must answer it
                // in handleFileChooserResult; when the page did not match the appeal/host map,
                // default handling applies.
                if (fileChooserPending) {
                    fileCallback = filePathCallback;
                    launchImagePicker();
                    return true;
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });

        // The no-data bean gets an image and a text, while the no-net bean only gets a click
        // listener that opens the roaming settings.
        noDataBean = new CommonExceptionBean();
        noDataBean.setImage(CommonUtil.getDrawable(R.drawable.travel_h5_no_data));
        noDataBean.setDescText(CommonUtil.getString2(R.string.travel_map_h5_no_data));
        noNetBean = new CommonExceptionBean();
        noNetBean.setOnClickListener(view -> onNoNetSettingsClick(view));
        binding.imageView.setOnClickListener(view -> onNoDataBackClick(view));
        binding.imageView2.setOnClickListener(view -> onErrorBackClick(view));
        bindListeners();
    }

    @Override
    public boolean onBackPressed() {
        // The order matters: with no web history, or on the about:blank error page, back leaves
        // the fragment; a pending file chooser flag is cleared and back also leaves; only
        // otherwise does the WebView step back and the event get consumed.
        if (!binding.webView.canGoBack() || isBlankPage) {
            return super.onBackPressed();
        }
        if (fileChooserPending) {
            fileChooserPending = false;
            return super.onBackPressed();
        }
        binding.webView.goBack();
        return true;
    }

    private void onSettingsWirelessBack() {
        // Called through the UI helper listener when the user returns from the wireless settings;
        // it reloads only if the connection is back.
        if (SystemUtil.isNetworkConnected()) {
            reloadContent();
        }
    }

    /**
     * Hides both placeholders, rebuilds the clients through initData, then loads url without the
     * network check that initView does; a failed load comes back through onReceivedError. The
     * bridge is not registered again here.
     */
    public final void reloadContent() {
        showNoNetState(false);
        showNoDataState(false);
        initData();
        if (isInWhiteList(url)) {
            showTitle = SafeUri.getBooleanQueryParameter(Uri.parse(url), "petal_show_title", false);
            binding.setShowContent(showTitle);
            binding.webView.loadUrl(url);
        } else {
            showNoDataState(true);
        }
    }

    public final void showNoNetState(boolean isVisible) {
        // The two placeholders exclude each other: showing one first hides the other, and that
        // inner call passes false, so the two methods do not loop.
        if (isVisible) {
            showNoDataState(false);
        }
        noNetBean.setVisibility(isVisible);
        binding.imageView2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // Hiding before the layout was ever inflated stops here, so the stub is not inflated just
        // to hide it.
        if (!isVisible && noNetLayout == null) {
            return;
        }
        // On the first show, ensureInflated inflates and returns false, and onNoNetLayoutInflated
        // binds the data; later calls rebind the bean on the existing layout.
        if (ensureInflated(binding.noNetStub)) {
            if (noNetLayout != null) {
                noNetLayout.setData(noNetBean);
            }
        }
    }

    public final void openRoamingSettings() {
        // Opens the system data roaming settings screen; onActivityResult ignores this request
        // code, since it only handles SELECT_IMAGE_CODE.
        Intent intent = new SafeIntent(new Intent("android.settings.DATA_ROAMING_SETTINGS"));
        IntentUtils.safeStartActivityForResult(getActivity(), intent, 100);
    }

    private void onNoNetSettingsClick(View v) {
        openRoamingSettings();
    }

    public final void showNoDataState(boolean isVisible) {
        // Same steps as showNoNetState for the no-data layout; imageView2, the back button, is
        // shown with either placeholder.
        if (isVisible) {
            showNoNetState(false);
        }
        noDataBean.setVisibility(isVisible);
        binding.imageView2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (!isVisible && noDataLayout == null) {
            return;
        }
        if (ensureInflated(binding.stubProxy)) {
            if (noDataLayout != null) {
                noDataLayout.setData(noDataBean);
            }
        }
    }

    // Returns true if the stub is already inflated; otherwise inflates it and returns false
    public final boolean ensureInflated(ViewStubProxy stub) {
        // A null stub is treated as already inflated and gives true; a stub whose ViewStub is null
        // gives false without inflating anything.
        if (stub != null && !stub.isInflated()) {
            ViewStub viewStub = stub.getViewStub();
            if (viewStub != null) {
                viewStub.inflate();
            }
            return false;
        }
        return true;
    }

    private void onNoDataBackClick(View v) {
        // Bound to imageView in initData.
        NavHostFragment.findNavController(this).navigateUp();
    }

    private void onErrorBackClick(View v) {
        // Bound to imageView2, the back button shown with either placeholder.
        NavHostFragment.findNavController(this).navigateUp();
    }

    private void onNoDataLayoutInflated(ViewStub stub, View inflated) {
        // Runs once, when the stub inflates: it binds the data, hides the web content and hides
        // the progress bar so only the placeholder stays visible.
        noDataLayout = DataBindingUtil.bind(inflated);
        if (noDataLayout != null) {
            LogM.logWarning(TAG, "netErrorLayout inflated");
            noDataLayout.setData(noDataBean);
            binding.setShowContent(false);
            hideProgressBarIfPresent();
        }

    }

    private void onNoNetLayoutInflated(ViewStub stub, View inflated) {
        // Same steps as onNoDataLayoutInflated for the no-net layout.
        noNetLayout = DataBindingUtil.bind(inflated);
        if (noNetLayout != null) {
            LogM.logWarning(TAG, "noNetLayout inflated");
            noNetLayout.setData(noNetBean);
            binding.setShowContent(false);
            hideProgressBarIfPresent();
        }
    }

    public final boolean matchesAppealUrl(String url) {
        // Matching is by substring: a URL matches if it contains any key anywhere, not only at its
        // start. The map is rebuilt on each call.
        Map<String, String> map = buildWhiteListMap();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (url.contains(entry.getKey())) {
                return true;
            }
        }
        return false;
    }

    public final Map<String, String> buildWhiteListMap() {
        // The map is used as a set, with each key mapped to itself. The appeal link from the
        // properties is always added; the host string from TravelH5Util.getH5Host is split on ";"
        // and empty parts are skipped, so "a;;b" adds a and b.
        Map<String, String> linkMap = new HashMap<>();
        String appealUrl = PropertiesUtil.getLinkProperty(CommonUtil.getContext(), "url_appeal_again");
        linkMap.put(appealUrl, appealUrl);
        String url = TravelH5Util.getH5Host();
        if (TextUtils.isEmpty(url)) {
            return linkMap;
        }

        if (url.contains(";")) {
            String[] urls = url.split(";");
            for (int index = 0; index < urls.length; index++) {
                String tempUrl = urls[index];
                if (!TextUtils.isEmpty(tempUrl)) {
                    linkMap.put(tempUrl, tempUrl);
                }
            }
        } else {
            linkMap.put(url, url);
        }
        return linkMap;
    }

    public final void launchImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, SELECT_IMAGE_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only picker results are handled, and only while a chooser callback is still held.
        if (requestCode != SELECT_IMAGE_CODE) {
            return;
        }

        if (fileCallback == null) {
            return;
        }

        if (fileCallback != null) {
            handleFileChooserResult(requestCode, resultCode, data);
        }
    }

    @TargetApi (Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != SELECT_IMAGE_CODE || fileCallback == null) {
            return;
        }

        if (data == null || !isValidExternalPath(data.getData())) {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            return;
        }

        Uri[] results = null;
        // -1 is Activity.RESULT_OK; any other result code answers the callback with null.
        if (resultCode != -1) {
            results = null;
        } else {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // Clip items fill an array of the same length, and a null item leaves a null entry.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    if (item != null) {
                        results[i] = item.getUri();
                    }
                }
            }
            // A non-empty data string replaces the clip array with a single URI, so a plain single
            // pick returns one element.
            if (!TextUtils.isEmpty(dataString)) {
                results = new Uri[]{ Uri.parse(dataString) };
            }
        }

        if (fileCallback != null) {
            fileCallback.onReceiveValue(results);
            fileCallback = null;
        }
    }

    public static boolean isValidExternalPath(Uri uri) {
        Context context = CommonUtil.getContext();
        if (context == null) {
            LogM.logError(TAG, "transExternalPath context is null!");
            return false;
        }
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            LogM.logError(TAG, "transExternalPath uri is empty");
            return false;
        }
        LogM.logDebug(TAG, "isValidExternalPath, uri: " + uri.toString());
        String uriStr = uri.toString().toLowerCase(Locale.ROOT);
        if (!uriStr.startsWith("file://") && !uriStr.startsWith("content://")) {
            return false;
        }
        if (uriStr.contains("..")) {
            LogM.logError(TAG, "uri is not valid");
            return false;
        }
        if (uriStr.contains("/data/data/" + context.getPackageName())) {
            LogM.logError(TAG, "uri is not valid");
            return false;
        }
        if (uriStr.contains(context.getPackageName() + ".fileprovider")) {
            LogM.logError(TAG, "uri is not valid");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each Optional chain skips its step when the binding or a WebView is null; the helper
        // refresh only applies when it is bound to this page's WebView, through
        // releaseScrollHelper.
        Optional.ofNullable(binding).ifPresent(TravelH5Fragment::destroyWebView);
        Optional.ofNullable(binding)
                .map(TravelH5Fragment::getProgressWebView)
                .map(TravelH5Fragment::getMapSafeWebView)
                .ifPresent(TravelH5Fragment::releaseScrollHelper);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgressBarIfPresent();
        // Clears the listener set in bindListeners so the helper no longer calls back into this
        // fragment once its view is gone.
        PetalMapsUIHelper.INSTANCE.setMOnSettingsWirelessBackListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the fragment; onResume resumes it.
        Optional.ofNullable(binding).ifPresent(TravelH5Fragment::pauseWebView);
    }

    @Override
    public void onResume() {
        super.onResume();
        Optional.ofNullable(binding).ifPresent(TravelH5Fragment::resumeWebView);
    }

    public static void applyForceDark(boolean uiMode, MapSafeWebView webView) {
        // setForceDark exists only from Android Q, so older versions and a WebView without
        // settings return without change.
        if (webView.getSettings() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        webView.getSettings().setForceDark(uiMode ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
    }

    public final void hideProgressBarIfPresent() {
        // Called from error, inflate, finish and teardown paths; it does nothing once the binding
        // or the WebView is gone.
        if (binding == null || binding.webView == null) {
            return;
        }
        Optional.ofNullable(binding.webView).ifPresent(TravelH5Fragment::hideProgressBar);
    }

    public static void hideProgressBar(MapProgressWebView webView) {
        webView.progressBar.setVisibility(View.GONE);
    }

    /**
     * This and the static helpers below exist to be passed as method references in the Optional
     * chains of the lifecycle methods.
     */
    public static MapProgressWebView getProgressWebView(FragmentTravelH5Binding binding) {
        return binding.webView;
    }

    public static MapSafeWebView getMapSafeWebView(MapProgressWebView progressWebView) {
        return progressWebView.webView;
    }

    public static void destroyWebView(FragmentTravelH5Binding fragmentBinding) {
        fragmentBinding.webView.destroyWeb();
    }

    public static void pauseWebView(FragmentTravelH5Binding fragmentBinding) {
        fragmentBinding.webView.pauseWeb();
    }

    public static void resumeWebView(FragmentTravelH5Binding fragmentBinding) {
        fragmentBinding.webView.resumeWeb();
    }

    public static void releaseScrollHelper(MapSafeWebView webView) {
        // Compared by equals, so a helper bound to another page's WebView is left as it is.
        if (Objects.equals(webView, ScrollHelper.getInstance().getSafeWebView())) {
            // ScrollHelper当前绑定的webview与本页面的webView是同一个时，刷新ScrollHelper
            ScrollHelper.getInstance().refreshLayout();
        }
    }

    public class TravelInterface {
        public final SafeGetUrl safeGetUrl;

        /**
         * Reads binding.webView.webView, so it must be created after the view binding exists, as
         * in initView.
         */
        public TravelInterface() {
            safeGetUrl = new SafeGetUrl(binding.webView.webView);
        }

        @JavascriptInterface
        public void HA4WebMap(String postData) {
            LogM.logWarning(TAG, "HA4WebMap");
            if (!isInWhiteList(safeGetUrl.getUrlMethod())) {
                return;
            }
            if (TextUtils.isEmpty(postData)) {
                return;
            }

            TravelH5ReportBean reportBean = GsonUtil.fromJson(postData, TravelH5ReportBean.class);
            if (reportBean == null
                    || reportBean.getPayload() == null
                    || TextUtils.isEmpty(reportBean.getPayload().getEvt_id())) {
                LogM.logError(TAG, "convert json error");
                return;
            }
            String eventId = "hilive_" + reportBean.getPayload().getEvt_id();
            Map<String, Object> nonStruFields = reportBean.getPayload().getNon_stru_field();
            if (ValidateUtil.isEmptyMap(nonStruFields)) {
                return;
            }
            LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
            nonStruFields.forEach((key, value) -> {
                if (value != null) {
                    eventMap.put(key, String.valueOf(value));
                }
            });
            if (Boolean.TRUE.equals(reportBean.isReportDelay())) {
                TravelBIReportUtil.reportEventWithParams(eventId, eventMap);
            } else {
                TravelBIReportUtil.reportEventWithParamsOnce(eventId, eventMap);
            }
        }

        @JavascriptInterface
        public void closePage() {
            LogM.logWarning(TAG, "closePage click");
            if (!isInWhiteList(safeGetUrl.getUrlMethod())) {
                return;
            }
            ExecutorUtils.runOnMainThread(() -> closeSelf());
        }

        private void closeSelf() {
            LogM.logWarning(TAG, "close page");
            MapNavController.navigateUp(TravelH5Fragment.this);
        }

        @JavascriptInterface
        public String getAppData() {
            LogM.logWarning(TAG, "event " + "getAppData" + ":");
            if (safeGetUrl == null) {
                return null;
            }
            ExecutorUtils.runOnMainThread(() -> refreshHomePage());
            if (isInWhiteList(safeGetUrl.getUrlMethod())) {
                AppData appData = AppData.parseAppData();
                return GsonUtil.toJson(appData);
            }

            return null;
        }

        private void refreshHomePage() {
            // Pops back to the travelFragment destination only when the WebView shows the travel
            // base URL followed by exactly "/travel" or "/travel/".
            if (safeGetUrl == null) {
                return;
            }
            WebView webView = safeGetUrl.getWebView();
            if (webView == null) {
                return;
            }
            if (TextUtils.isEmpty(webView.getUrl())) {
                return;
            }
            if (webView.getUrl().equals(MapHttpClient.getTravelUrl() + "/travel/")
                    || webView.getUrl().equals(MapHttpClient.getTravelUrl() + "/travel")) {
                TravelNavUtil.popBackStackTo(TravelH5Fragment.this, R.id.travelFragment, false);
            }
        }

        @JavascriptInterface
        public void jumpWithDeepLink(String deepLink) {
            LogM.logWarning(TAG, "jumpWithDeepLink");
            if (!isInWhiteList(safeGetUrl.getUrlMethod())) {
                return;
            }
            ExecutorUtils.runOnMainThread(() -> openDeepLink(deepLink));
        }

        private void openDeepLink(String deepLink) {
            Intent deepLinkIntent = new SafeIntent(new Intent(Intent.ACTION_VIEW));
            Uri uri = Uri.parse(deepLink);
            deepLinkIntent.setData(uri);
            IntentUtils.safeStartActivity(getActivity(), deepLinkIntent);
        }

        @JavascriptInterface
        public String getToken() {
            LogM.logWarning(TAG, "event " + "getToken" + ":");
            if (isInWhiteList(safeGetUrl.getUrlMethod())) {
                return AccountFactory.getAccountApi().getAccessToken();
            }
            return null;
        }

        @JavascriptInterface
        public void toUseCoupons() {
            LogM.logWarning(TAG, "toUseCoupons click");
            if (!isInWhiteList(safeGetUrl.getUrlMethod())) {
                return;
            }
            ExecutorUtils.runOnMainThread(() -> navigateToCoupons());
        }

        private void navigateToCoupons() {
            LogM.logWarning(TAG, "toUseCoupons");
            TravelNavUtil.popBackStackTo(TravelH5Fragment.this, R.id.travelFragment, false);
        }
    }

    /**
     * Installed on the inner WebView by initData; it ties page lifecycle events to the whitelist,
     * the placeholders, history clearing and the welfare report.
     */
    public class CustomWebViewClient extends MapWebViewClient {
        private CustomWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String pageUrl, Bitmap favicon) {
            // Pages whose host is not whitelisted are stopped at start and skip the default
            // handling.
            if (!isInWhiteList(pageUrl)) {
                webView.stopLoading();
                return;
            }
            super.onPageStarted(webView, pageUrl, favicon);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            LogM.logWarning(TAG, "onPageCommitVisible");
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Clearing history while on about:blank makes canGoBack false, so back after a failed
            // load leaves the fragment.
            if ("about:blank".equals(url)) {
                LogM.logWarning(TAG, "doUpdateVisitedHistory clearHistory");
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            hideProgressBarIfPresent();
            boolean isFailed = false;
            if (request != null && request.isForMainFrame()) {
                isFailed = true;
            }
            if (error != null) {
                int errCode = error.getErrorCode();
                if (isFailed || (errCode == WebViewClient.ERROR_HOST_LOOKUP || errCode == WebViewClient.ERROR_TIMEOUT
                    || errCode == WebViewClient.ERROR_CONNECT)) {
                    isFailed = true;
                }
            }
            if (isFailed) {
                onPageLoadFailed();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            LogM.logWarning(TAG, "shouldOverrideUrlLoading");
            String requestUrl = request.getUrl().toString();
            if (!TextUtils.isEmpty(requestUrl)) {
                fileChooserPending = matchesAppealUrl(requestUrl);

                binding.webView.setTrustlist(new String[]{requestUrl});
            }
            if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(request.getUrl());
                IntentUtils.safeStartActivity(getActivity(), intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isBlankPage = "about:blank".equals(url);
            hideProgressBarIfPresent();
            if (historyClearPending && view.getProgress() == 100 && TravelH5Fragment.this.url.equals(url)) {
                binding.webView.webView.clearHistory();
                historyClearPending = false;
            }
            reportWelfarePageShow(view, url);
        }
    }

    public final void onPageLoadFailed() {
        // Chooses the placeholder by connectivity, then loads about:blank; onPageFinished then
        // sets isBlankPage and doUpdateVisitedHistory clears the history.
        LogM.logError(TAG, "load failed.");
        if (SystemUtil.isNetworkConnected()) {
            showNoDataState(true);
        } else {
            showNoNetState(true);
        }
        binding.webView.webView.loadUrl("about:blank");
    }

    public final void reportWelfarePageShow(WebView view, String url) {
        // Reports only for a fully loaded page whose URL equals TravelH5Util.getTravelH5Url, and
        // at most once for each fragment instance because the flag is never reset.
        if (view == null || view.getProgress() != 100) {
            return;
        }
        if (welfarePageReported
                || TextUtils.isEmpty(url)
                || !url.equals(TravelH5Util.getTravelH5Url())) {
            return;
        }
        welfarePageReported = true;
        TravelBIReportUtil.reportEvent("hilive_welfare_center_page_show");
    }
}
