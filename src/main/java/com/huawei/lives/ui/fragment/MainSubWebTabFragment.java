/*
 * Shows a web page inside a sub-tab, using WebViewTabFragment for the web view and a cached
 * MainSubWebViewModel for its state. createFragment builds the fragment by reflection and passes
 * the tab id and tab type as arguments. The first onResume shows loading and asks the view model
 * for its default URL. Links opened from the page are not loaded here; they are wrapped in an Fn
 * and started through JumpUtils. The child_count argument decides whether the refresh layout
 * leaves room for a top tab bar.
 */
package com.huawei.lives.ui.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentBaseWebviewBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.viewmodel.MainSubWebViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
    子页面下的WebView页面
 */
public class MainSubWebTabFragment extends WebViewTabFragment {

    /**
     * Created lazily by getViewModel and reused afterwards. It is null until the first
     * getViewModel call, so other code should go through getViewModel.
     */
    public MainSubWebViewModel webViewModel;

    /**
     * Stays true until the first onResume clears it, so the default URL loads once per fragment
     * instance and not on every return to the foreground.
     */
    public final AtomicBoolean firstResume = new AtomicBoolean(true);

    /**
     * Creates clsPublic through its accessible no-argument constructor and attaches tab_id and
     * tab_type from subTab. A null subTab leaves the bundle empty. Reflection failures are logged
     * and null is returned, so callers must handle a null fragment.
     */
    public static <T extends Fragment> Fragment createFragment(SubTab subTab, @NonNull Class<T> clsPublic) {
        Bundle args = new Bundle();
        if (subTab != null) {
            args.putString("tab_id", subTab.getTabId());
            args.putString("tab_type", subTab.getTabType());
        }
        Fragment webViewTabFragment = null;
        try {
            webViewTabFragment = clsPublic.newInstance();
            webViewTabFragment.setArguments(args);
        } catch (IllegalAccessException e) {
            Logger.error("MainSubWebTabFragment", "IllegalAccessException");
            Logger.debugObject("MainSubWebTabFragment", "IllegalAccessException:" + e.getMessage());
        } catch (java.lang.InstantiationException e) {
            Logger.error("MainSubWebTabFragment", "InstantiationException");
            Logger.debugObject("MainSubWebTabFragment", "InstantiationException:" + e.getMessage());
        }
        return webViewTabFragment;
    }

    @Override
    public void initBinding(FragmentBaseWebviewBinding webviewBinding) {
        super.initBinding(webviewBinding);
        // Runs after the base setup, so this sub-page background colour is the one left on the web
        // view.
        webviewBinding.webView.setBackgroundColor(ResUtils.getColor(R.color.emui_color_subbg));
    }

    @Override
    public void openUrl(String caracterUrl) {
        Fn fn = new Fn();
        FnParams fnParams = new FnParams();
        fnParams.setShortCutUrl(caracterUrl);
        fn.setType("2");
        fn.setParams(fnParams);
        fn.setFromType(3);
        fn.setSupportDownload(true);
        // 设置支持下载
        if (isHideTitle != null && isHideTitle) {
            // 隐藏顶部小对相关控件
            fn.setChangeTitle(false);
        }
        JumpUtils.startBaseServiceFromHomeFn(BaseActivity.getTopActivity(), fn);
    }

    @Override
    public void setTopMarginForStatusBar(HwSmartRefreshLayout view) {
        // 只有一个子页签时不预留顶部页签栏的高度
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // For example, a child_count of 0 or 1 gives a top margin of 0, while a child_count of 3
        // reserves top_tab_height pixels.
        if (isSingleChild()) {
            layoutParams.topMargin = 0;
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.topMargin = ResUtils.getDimensionPixelSize(R.dimen.top_tab_height);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 获取主页生活服务数据
     */
    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // Adds url, tabId and title to the base map. put replaces any value the base already
        // stored under those keys, and LinkedHashMap keeps the order in which keys were first
        // inserted.
        LinkedHashMap<String, String> lifeServiceMap = super.getLifeServiceMap();
        lifeServiceMap.put("url", getUrl());
        lifeServiceMap.put("tabId", getTabId());
        lifeServiceMap.put("title", getTitle());
        return lifeServiceMap;
    }

    @Override
    public MainSubWebViewModel getViewModel() {
        if (webViewModel != null) {
            return webViewModel;
        }
        // The view model is created once and cached in webViewModel. It gets the urlStr argument
        // only when arguments exist, and that value is null if the key is absent.
        if (getArguments() == null) {
            webViewModel = ViewModelProviderEx.forFragment(this)
                    .createViewModel(MainSubWebViewModel.class);
        } else {
            webViewModel = ViewModelProviderEx.forFragment(this)
                    .with(String.class, getArguments().getString("urlStr"))
                    .createViewModel(MainSubWebViewModel.class);
        }
        return webViewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume.get()) {
            firstResume.set(false);
            getViewModel().getState().showLoading();
            getViewModel().loadDefaultUrl();
        }
    }

    public static Integer readChildCount(Bundle bundle) {
        return bundle.getInt("child_count", 0);
    }

    /**
     * Returns 0 when the fragment has no arguments or no child_count key. This includes fragments
     * made by createFragment, which never sets child_count, so isSingleChild is true for them.
     */
    public final int getChildCount() {
        return Optional.ofNullable(getArguments())
            .map(MainSubWebTabFragment::readChildCount)
            .orElse(0);
    }

    public final boolean isSingleChild() {
        return getChildCount() < 2;
    }
}
