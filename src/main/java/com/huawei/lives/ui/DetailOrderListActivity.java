/*
 * Shows a user's order details in a pinned-section list inside a pull-to-refresh layout, driven by
 * a DetailOrderListViewModel built from the launching intent. onCreate inflates the binding and
 * finishes at once if that fails. Otherwise it creates the view model, sets the history-orders
 * action bar button, sets margins, wires the list and adapter, and subscribes to the view model's
 * LiveData events, in that order. Item clicks go either to HwTools.openShortcutUrl or to
 * WebViewCpOrderDetailActivity through loadCpUrl. Margins are recomputed on every configuration
 * change.
 */
package com.huawei.lives.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.GBean;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.PinnedSectionListView;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityDetailOrderListLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.adapter.OrderDetailListAdapter;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.viewmodel.DetailOrderListViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.refreshview.TwinklingFootView;
import com.huawei.lives.widget.refreshview.TwinklingHeadView;
import com.huawei.lives.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.live.core.utils.UrlUtil;

/**
 * 详单界面
 *
 */
public class DetailOrderListActivity extends UiBaseActivity {
    /**
     * Assigned in onCreate. adjustLayoutMargins dereferences it without a check, so it depends on
     * onCreate having set a non-null binding first.
     */
    public ActivityDetailOrderListLayoutBinding binding;

    /**
     * Registers three observers with this activity as lifecycle owner: title text, back press
     * (finishes the activity) and re-login (enters the service through VisitManager). A null view
     * model only logs, so none of these events will reach the screen.
     */
    public final void bindData(DetailOrderListViewModel viewModel) {
        if (viewModel == null) {
            Logger.error("DetailOrderListActivity", "bindData viewModel is null.");
            return;
        }

        // 订阅标题变化
        viewModel.getTitleData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                setTitleText(title);
            }
        });

        viewModel.getBackPressedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Logger.info("DetailOrderListActivity", "back click");
                finish();
            }
        });

        // 重新登录
        viewModel.getAccountLoginEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                VisitManager.getInstance().enterService(DetailOrderListActivity.this, false);
                Logger.debug("DetailOrderListActivity", "sign come: hwLogin 2");
            }
        });

    }

    /**
     * 设置边距
     */
    public void adjustLayoutMargins() {
        // The list is fitted for square screens, and the error and loading layouts get the
        // standard margins. The action bar custom view gets left/right padding only when an action
        // bar exists; otherwise that step is skipped silently.
        matchSquareScreen(binding.listView);
        setViewMargin(binding.errorLayout);
        setViewMargin(binding.loadingLayout);
        Optional.ofNullable(getBaseActionBar()).ifPresent(this::applyActionBarStyle);
    }

    /**
     * Two early returns affect later behaviour. With no refresh layout, neither the load-more
     * observer nor the adapter is set up. With no list view, the observer is registered but the
     * list never gets an adapter.
     */
    public final void setupListView(DetailOrderListViewModel viewModel) {
        final TwinklingRefreshLayout twinklingRefreshLayout = findViewOfType(
                R.id.twinkling_refresh, TwinklingRefreshLayout.class);
        if (twinklingRefreshLayout == null) {
            Logger.error("DetailOrderListActivity", "refreshLayout is null");
            return;
        }

        twinklingRefreshLayout.setHeaderView(new TwinklingHeadView(this));
        twinklingRefreshLayout.setBottomView(new TwinklingFootView(this));

        // Auto load-more starts enabled; the getEnableLoadMore observer below can switch it off
        // later.
        twinklingRefreshLayout.setAutoLoadMore(true);
        twinklingRefreshLayout.showLoadMoreAnimator();

        // Type 1 passes the URL straight to HwTools.openShortcutUrl. Every other type opens the CP
        // order page through loadCpUrl, titled with the order title string and carrying the item's
        // airwindow and addressCode.
        OrderDetailListAdapter.OnClickHolderListener onClickHolderListener =
                (type, url, orderId, airwindow, addressCode) -> {
                    if (1 == type) {
                        HwTools.openShortcutUrl(DetailOrderListActivity.this, url);
                    } else {
                        loadCpUrl(url, DetailOrderListActivity.this,
                                getString(R.string.isw_hw_order_title),
                                airwindow, addressCode);
                    }
                };

        viewModel.getEnableLoadMore().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null emission counts as enabled, so posting null leaves load-more on rather
                // than turning it off.
                boolean enable = SafeUnBox.booleanOrDefault(aBoolean, true);
                Logger.debug("DetailOrderListActivity", "EnableLoadMore() changed enable:" + enable);
                twinklingRefreshLayout.setEnableLoadMore(enable);
            }
        });

        final PinnedSectionListView pinnedSectionListView = findViewOfType(
                R.id.order_list_view, PinnedSectionListView.class);
        if (pinnedSectionListView == null) {
            Logger.error("DetailOrderListActivity", "pinnedSectionListView is null");
            return;
        }

        // The adapter receives the view model's order and tag LiveData plus the click listener,
        // not copies of the current lists.
        final OrderDetailListAdapter orderDetailListAdapter =
                new OrderDetailListAdapter(this, viewModel.getUserOrdersLiveData(),
                        viewModel.getUserOrderTagLiveData(), onClickHolderListener);
        pinnedSectionListView.setAdapter(orderDetailListAdapter);
    }

    /**
     * 跳转CP页面
     *
     * @param url         跳转地址
     * @param context     activity
     * @param title       窗口标题
     * @param airWindow   airwindow
     * @param addressCode addressCode
     */
    public void loadCpUrl(String url, UiBaseActivity context, String title,
            String airWindow, String addressCode) {
        // activity实例有效性检测
        if (!BaseActivity.isActivityAlive(context)) {
            // If the passed activity is finishing or gone, no intent is built and nothing is
            // launched.
            Logger.warn("DetailOrderListActivity", "loadCpUrl isActivityValid false.");
            return;
        }

        // The decoded URL is normalised by UrlFormat.formatUrl before it goes into the bundle.
        String decodeUrl = UrlUtil.decodeUrl(url, url);

        // The bundle keys url, title, addressCode, isChangeTitle and airwindow are what
        // WebViewCpOrderDetailActivity receives; this path always sends isChangeTitle as false.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlFormat.formatUrl(decodeUrl));
        bundle.putString("title", title);
        bundle.putString("addressCode", addressCode);
        bundle.putBoolean("isChangeTitle", false);
        bundle.putString("airwindow", airWindow);

        intent.putExtras(bundle);
        // With REORDER_TO_FRONT, an existing WebViewCpOrderDetailActivity in the task is brought
        // forward instead of a second one being created. The start itself goes through this
        // activity, not the context argument.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, WebViewCpOrderDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 历史订单图标
     */
    public final void setupOrderHistoryIcon(Context context) {
        // A null context, a missing action bar or a missing intent each return early without
        // changing the icon's visibility.
        if (context == null) {
            Logger.error("DetailOrderListActivity", "context is null");
            return;
        }

        BaseActionBar actionBar = getBaseActionBar();
        if (actionBar == null) {
            Logger.error("DetailOrderListActivity", "actionbar is null");
            return;
        }

        Intent intent = getIntent();
        if (intent == null) {
            Logger.warn("DetailOrderListActivity", "intent is null.");
            return;
        }

        // 获取后台订单的URL
        final String backOrderUrl = IntentUtils.safeGetStringExtra(intent, "backorderurl");

        // The icon appears only when the intent carries a non-empty "backorderurl" extra;
        // otherwise it is hidden explicitly.
        if (!TextUtils.isEmpty(backOrderUrl)) {
            Logger.info("DetailOrderListActivity", "showOrderHistoryIcon");
            actionBar.setOrderHistoryVisible(true);
            actionBar.setOrderHistoryClickListener(new Action0() {
                @Override
                public void call() {
                    // Without a network connection the click only shows a toast and jumps nowhere.
                    if (!NetworkUtils.isConnectedToNetwork()) {
                        ToastUtils.showShortToastRes(R.string.hw_loading_no_network);
                        return;
                    }
                    Logger.info("DetailOrderListActivity", "order history was clicked");
                    // Builds a type-2 jump whose name is the current title followed by the
                    // history-orders string; for a title "Orders" the name becomes "Orders" plus
                    // that suffix. The URL is the one captured when the icon was set up.
                    GBean gBean = new GBean();
                    gBean.setType(2);
                    gBean.setName(getTitleText() + ResUtils.getString(R.string.history_orders));
                    gBean.setChangeTitle(false);
                    gBean.setShortCardUrl(backOrderUrl);
                    JumpUtils.startDesignationAction(context, gBean);
                }
            });
        } else {
            actionBar.setOrderHistoryVisible(false);
        }
    }

    /**
     * Left empty; all event wiring happens in bindData and setupListView.
     */
    @Override
    public void initEventHandlers() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies margins after a size or orientation change. adjustLayoutMargins reads binding,
        // so this relies on onCreate having inflated it.
        adjustLayoutMargins();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultTitleBarColor();
        Logger.info("DetailOrderListActivity", "onCreate begin");
        binding = DataBindingExUtils.setContentViewBinding(this, R.layout.activity_detail_order_list_layout);
        // If inflation fails the activity finishes before any view model or view is touched, so
        // the later setup calls never see a null binding.
        if (binding == null) {
            Logger.warn("DetailOrderListActivity", "onCreate() binding is null");
            finish();
            return;
        }
        Intent realIntent = getIntent();
        // The launching intent is injected as the Intent dependency, so the view model reads its
        // parameters from the same extras this activity was started with.
        final DetailOrderListViewModel viewModel = ViewModelProviderEx.forActivity(this)
                .with(Intent.class, realIntent).createViewModel(DetailOrderListViewModel.class);
        binding.setViewModel(viewModel);
        applyTitleBarColor(R.color.emui_color_subbg);
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
        // Runs after the binding and colours are set; the history icon reads the action bar and
        // the intent, and the list is wired before bindData attaches the LiveData observers.
        setupOrderHistoryIcon(this);
        adjustLayoutMargins();
        setupListView(viewModel);
        bindData(viewModel);
    }

    /**
     * Pads only the action bar's custom view horizontally, passing false as the second argument.
     */
    private void applyActionBarStyle(BaseActionBar actionBar) {
        applyLeftRightPadding(actionBar.getCustomView(), false);
    }
}
