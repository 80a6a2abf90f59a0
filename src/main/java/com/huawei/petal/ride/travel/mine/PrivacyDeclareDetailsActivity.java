/*
 * Shows a document in a MapProgressWebView. The document is either a URL passed as the file_path
 * extra or, when the other_file extra is nonzero, HTML fetched through
 * AppPermissionHelper.getPrivacyStatement. The static start methods set the extras that initViews
 * and loadPage later read back. loadPage checks connectivity first and shows a no-network layout
 * when offline. Otherwise it starts a weak-network timer under a class-wide tag; the retry
 * listener is removed when the page finishes or the activity is destroyed. A result with request
 * code 100 from the settings screen calls loadPage again.
 */
package com.huawei.petal.ride.travel.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.network.weaknetwork.NetworkConnectRetryListener;
import com.huawei.maps.businessbase.network.weaknetwork.WeakNetworkRepository;
import com.huawei.maps.businessbase.servicepermission.helper.AppPermissionHelper;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.maps.businessbase.utils.CollectInfoUtil;
import com.huawei.maps.commonui.view.MapProgressWebView;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.PrivacyDeclareDetailsBinding;
import com.huawei.petal.ride.travel.mine.viewmodel.PrivacyJavascriptObj;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 用户声明和隐私政策详情页面
 */
public class PrivacyDeclareDetailsActivity extends BaseActivity<PrivacyDeclareDetailsBinding>
        implements View.OnClickListener, NetworkConnectRetryListener {

    private static final String TAG = "PrivacyDeclareDrtails";

    /**
     * The key this screen uses with WeakNetworkRepository; the timer start, listener registration
     * and both removals all use it.
     */
    private static final String BACKGROUD_LISTENER_TAG = PrivacyDeclareDetailsActivity.class.getCanonicalName();

    /**
     * Read from the file_path extra. It is also the only entry placed on the web view's trustlist.
     */
    public String filePath;

    /**
     * 0, which is also the default when the extra is absent, means load filePath. Any other value
     * switches to the fetched privacy statement.
     */
    public int otherFileType;

    public MapProgressWebView webView;

    /**
     * startWithFilePath
     *
     * @param context  context
     * @param filePath filePath
     */
    public static void startWithFilePath(Context context, String filePath) {
        // Sets only file_path, so otherFileType stays 0 and loadPage takes the URL branch.
        SafeIntent intent = new SafeIntent(new Intent(context, PrivacyDeclareDetailsActivity.class));
        intent.putExtra("file_path", filePath);
        IntentUtils.safeStartActivity(context, intent);
    }

    /**
     * startWithFilePathAndTitle
     *
     * @param context  context
     * @param filePath filePath
     * @param title    title
     */
    public static void startWithFilePathAndTitle(Context context, String filePath, String title) {
        SafeIntent intent = new SafeIntent(new Intent(context, PrivacyDeclareDetailsActivity.class));
        intent.putExtra("file_path", filePath);
        intent.putExtra("title", title);
        IntentUtils.safeStartActivity(context, intent);
    }

    /**
     * startWithOtherFile
     *
     * @param context
     * @param fileType
     */
    public static void startWithOtherFile(Context context, int fileType) {
        // Sets no file_path. A nonzero fileType makes loadPage fetch the statement; passing 0
        // leaves the URL blank, so loadPage only logs.
        SafeIntent intent = new SafeIntent(new Intent(context, PrivacyDeclareDetailsActivity.class));
        intent.putExtra("other_file", fileType);
        IntentUtils.safeStartActivity(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.privacy_declare_details;
    }

    @Override
    public void initBeforeLayout() {
    }

    @Override
    public void retry() {
        // The weak-network retry callback only shows a toast; it does not reload the page.
        ToastUtil.showShort(R.string.system_loading_hints);
    }

    @Override
    public void initViews() {
        filePath = new SafeIntent(getIntent()).getStringExtra("file_path");
        otherFileType = new SafeIntent(getIntent()).getIntExtra("other_file", 0);
        // Only the requested URL is added to the web view's trustlist.
        webView.setTrustlist(new String[]{filePath});
        String title = new SafeIntent(getIntent()).getStringExtra("title");
        // Without a non-blank title, the action bar keeps the title from its layout.
        if (!ValidateUtil.isBlank(title)) {
            binding.actionBar.txtTitle.setText(title);
        }
        loadPage();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered under the class tag and removed again in onWebPageFinished and onDestroy.
        WeakNetworkRepository.INSTANCE.addNetworkRetryListener(BACKGROUD_LISTENER_TAG, this);
        applyStatusBarColors();

        binding.networkUnnormalLayout.text.setOnClickListener(this);
        binding.noNetworkLayout.text.setOnClickListener(this);
        binding.actionBar.closeIcon.setOnClickListener(this);

        binding.setDarkMode(darkMode);
        webView = binding.webView;
        webView.setExit(true);

        // ugc_type is not set by any of the start helpers here. When it is true, the action bar is
        // hidden and the web view's open-browser option is turned off.
        boolean ugcType = new SafeIntent(getIntent()).getBooleanExtra("ugc_type", false);
        if (ugcType) {
            binding.actionBar.root.setVisibility(View.GONE);
            webView.setOpenBrowser(false);
        } else {
            webView.setOpenBrowser(true);
        }

        // A static method reference, so the listener holds no reference to this activity instance.
        webView.setPageFinishListener(PrivacyDeclareDetailsActivity::onWebPageFinished);
    }

    /**
     * Once the page has loaded, this drops the retry listener so slow-network retries stop firing.
     * It is static because it only touches the shared repository by tag.
     */
    public static void onWebPageFinished() {
        WeakNetworkRepository.INSTANCE.removeNetworkRetryListener(BACKGROUD_LISTENER_TAG);
        LogM.logWarning(TAG, "webView page load finished");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 matches the request code onClick uses for the settings screen. Whatever the result
        // code, the no-network view is hidden and the page is loaded again.
        if (requestCode == 100) {
            binding.setShowNoNetwork(false);
            loadPage();
        }
    }

    /**
     * loadPage
     *
     */
    public final void loadPage() {
        // When offline, the action bar is forced visible, even if ugc_type hid it, so the user can
        // still close the screen. The no-network layout is shown and no timer is started.
        if (!SystemUtil.isNetworkConnected()) {
            binding.actionBar.root.setVisibility(View.VISIBLE);
            binding.setShowNoNetwork(true);
            return;
        }
        WeakNetworkRepository.INSTANCE.startTimer(BACKGROUD_LISTENER_TAG);
        String url = filePath;
        // A nonzero type takes priority over any file_path.
        if (otherFileType != 0) {
            showLoading();
            loadPrivacyStatement();
        } else {
            if (ValidateUtil.isBlank(url)) {
                LogM.logWarning(TAG, "url is empty");
                return;
            }
            // When google_type is set, the URL must also pass CollectInfoUtil.isImportUrlAllowed.
            // A rejected URL is only logged and the page stays empty.
            if (new SafeIntent(getIntent()).getBooleanExtra("google_type", false)
                    && !CollectInfoUtil.isImportUrlAllowed(Uri.parse(url))) {
                LogM.logWarning(TAG, "google url not is safe");
                return;
            }
            webView.loadUrl(filePath);
            // The bridge is added only when the wrapper exposes a native WebView, and page scripts
            // see it under the name checkMore.
            WebView nativeWebView = webView.webView;
            if (nativeWebView != null) {
                nativeWebView.addJavascriptInterface(new PrivacyJavascriptObj(CommonUtil.getContext()), "checkMore");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view and removes the listener, which matters when the page never
        // finished loading.
        webView.destroyWeb();
        WeakNetworkRepository.INSTANCE.removeNetworkRetryListener(BACKGROUD_LISTENER_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.pauseWeb();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeWeb();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.no_network_button) {
            // Opens the data roaming settings. The result comes back to onActivityResult with code
            // 100.
            IntentUtils.safeStartActivityForResult(this, new SafeIntent(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)), 100);
        } else if (id == R.id.net_abnormal_button) {
            binding.networkUnnormalLayout.rootLayout.setVisibility(View.GONE);
            // Hides the error layout and then tries again through loadPage.
            loadPage();
        } else if (id == R.id.ivBack || v == binding.actionBar.closeIcon) {
            finish();
        }
    }

    public final void showLoading() {
        binding.setShowLoading(true);
        binding.loadingLayout.setVisible(true);
    }

    public void loadPrivacyStatement() {
        // Requests the statement with the fixed argument 3, whatever otherFileType holds. The
        // subscription's disposable is not kept.
        AppPermissionHelper.getPrivacyStatement(3,
                new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String content = response.getBody();
                        // A non-empty body is rendered as HTML in utf-8. An empty body only shows
                        // a toast, and the spinner stays until onComplete.
                        if (!TextUtils.isEmpty(content)) {
                            webView.loadData(null, content, "text/html", "utf-8", null);
                        } else {
                            ToastUtil.showShort("HTML EMPTY");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Hides loading and shows the network-abnormal layout, whose button calls
                        // loadPage again.
                        binding.setShowLoading(false);
                        binding.networkUnnormalLayout.rootLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        // Hides loading on completion, whether or not the content was empty.
                        binding.setShowLoading(false);
                    }
                });
    }
}
