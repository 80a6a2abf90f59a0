/*
 * Shows an order list screen. onCreate binds the layout to an OrderListViewModel that has been
 * given the launching intent, then wires the model's LiveData streams to the title, the refresh
 * view, the list footer and login handling. initRefreshableView builds the pinned-section list
 * inside the refresh view and attaches an adapter whose item clicks either open a URL directly or
 * go through loadCpUrl. It also removes the loading footer once the model reports no more data.
 * setupOrderHistoryIcon shows an action-bar icon only when the intent carries a history URL, and
 * loadCpUrl opens the WebView detail screen only for URLs that pass the whitelist check.
 */
package com.huawei.lives.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.lifeservice.basefunction.controller.ypservice.YpServiceManager;
import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.GBean;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.PinnedSectionListView;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.RefreshableView;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.utils.WhiteListSafeLevelUtil;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityOrderListLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.adapter.OrderDetailListAdapter;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.viewmodel.OrderListViewModel;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.UriUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 订单详情主页面
 *
 */
public class OrderDetailListActivity extends UiBaseActivity {
    private static final String TAG = "OrderDetailListActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        final Intent intent = getIntent();
        Logger.info(TAG, "onCreate getIntent " + intent);

        // The data binding replaces the content view, and setLifecycleOwner lets LiveData used in
        // layout expressions follow this activity's lifecycle.
        final ActivityOrderListLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_order_list_layout);
        binding.setLifecycleOwner(this);

        RingScreenUtils.getInstance().adaptActivity(this);

        // The model is obtained through ViewModelProviderEx for this activity, and it receives the
        // intent before it is bound so that it has the launch extras.
        final OrderListViewModel model = ViewModelProviderEx.ofActivity(this).get(OrderListViewModel.class);
        model.setIntent(intent);
        binding.setViewModel(model);

        setupOrderHistoryIcon(this);

        final RefreshableView refreshView = binding.refreshView;
        initRefreshableView(refreshView, model);

        model.getTitleData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                updateTitle(title);
            }
        });

        // A login failure closes the screen instead of leaving an empty list.
        model.getLoginFailEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Logger.info(TAG, "back click");
                finish();
            }
        });

        // When the model reports that no user is signed in, the HMS sign-in flow is started from
        // this activity.
        model.getNotLoggedInEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                HmsManager.getInstance().signIn(OrderDetailListActivity.this, false);
            }
        });

        model.getRetryVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                // A null value counts as hidden. Hidden uses INVISIBLE here, so the refresh view
                // keeps its layout space, unlike createVisibilityObserver, which uses GONE.
                final Boolean visOrDef = visible == null ? false : visible;
                ViewUtils.setVisibility(refreshView, visOrDef ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Login events show the refresh spinner and error events stop it. The list view, footer,
     * visibility bindings and adapter are attached afterwards. If the inflated layout does not
     * yield a PinnedSectionListView, setup stops there and the refresh view gets no list.
     */
    private void initRefreshableView(final RefreshableView refreshView, final OrderListViewModel model) {
        refreshView.setPfrom(0);
        model.getLoginEvent().observe(this, createRefreshingObserver(refreshView));
        model.getErrorEvent().observe(this, createRefreshDoneObserver(refreshView));

        // 该View需要由程序生成
        View renderView = ViewUtils.inflate(R.layout.isw_usercenter_pinned_section_listview);
        // A null result is treated as failure and ends the setup early.
        final PinnedSectionListView listView = ClassCastUtils.cast(renderView, PinnedSectionListView.class);
        if (listView == null) {
            Logger.warn(TAG, "initRefreshableView listView is null.");
            return;
        }

        refreshView.setListView(listView);

        View orderDetailFooter = ViewUtils.inflateLayout(R.layout.order_detail_list_footer, null);
        if (orderDetailFooter != null) {
            listView.addFooterView(orderDetailFooter);
            // The footer starts hidden, and afterwards its visibility follows the model's loading
            // flag through bindVisibility.
            orderDetailFooter.setVisibility(View.GONE);
        }

        bindVisibility(model.getLoadingVisible(), orderDetailFooter);
        bindVisibility(model.getListVisible(), listView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Clicks with type 1 open the URL directly through HwTools. Every other type goes through
        // loadCpUrl, which applies the whitelist check and uses the fixed order title.
        OrderDetailListAdapter.OnClickHolderListener orderDetailListener = new OrderDetailListAdapter.OnClickHolderListener() {
            @Override
            public void onClickHolder(int type, String url, String title, String airWindow, String addressCode) {
                if (1 == type) {
                    HwTools.openUrl(OrderDetailListActivity.this, url);
                } else {
                    loadCpUrl(url, OrderDetailListActivity.this,
                            getString(R.string.isw_hw_order_title), airWindow, addressCode);
                }
            }
        };
        // The adapter receives the model's order list data and tag data, so it shows whatever the
        // model fills in.
        listView.setAdapter(new OrderDetailListAdapter(this, model.getOrderListData(),
                model.getOrderItemTagsData(), orderDetailListener));
        // When the model signals that there is no more data, the loading footer is removed from
        // the list, and no shown code adds it back.
        model.getNoMoreDataEvent().observe(this, createFooterRemoveObserver(listView, orderDetailFooter));
    }

    /**
     * 设置订单历史显示
     *
     * @param context 上下文
     */
    private void setupOrderHistoryIcon(final Context context) {
        if (context == null) {
            Logger.error(TAG, "context is null");
            return;
        }

        BaseActionBar actionbar = getBaseActionBar();
        if (actionbar == null) {
            Logger.error(TAG, "actionbar is null");
            return;
        }

        Intent intent = getIntent();
        if (intent == null) {
            Logger.warn(TAG, "intent is null.");
            return;
        }

        // The icon is shown only when the intent carries a non-empty backorderurl extra; otherwise
        // it is explicitly hidden.
        final String historyOrdersUrl = intent.getStringExtra("backorderurl");
        if (TextUtils.isEmpty(historyOrdersUrl)) {
            actionbar.setRightIconVisible(false);
            return;
        }

        Logger.info(TAG, "showOrderHistoryIcon");
        actionbar.setRightIconVisible(true);
        actionbar.setRightIconClickAction(new Action0() {
            @Override
            public void call() {
                // Without a network connection, a click only shows a toast and opens nothing.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.show(ResUtils.getString(R.string.isw_hw_network_connect_status));
                    return;
                }
                Logger.info(TAG, "order history was clicked");
                GBean bean = new GBean();
                // The bean describes the history page: type 2 as given, a name made from the
                // current title plus the history suffix, a title that does not change, and the
                // history URL as its short card URL.
                bean.setType(2);
                bean.setName(getActivityTitle() + ResUtils.getString(R.string.history_orders));
                bean.setChangeTitle(false);
                bean.setShortCardUrl(historyOrdersUrl);
                YpServiceManager.startService(context, bean);
            }
        });
    }

    /**
     * Being static, this anonymous observer holds only the captured views and no reference to the
     * activity; the same holds for the other observer factories.
     */
    @NonNull
    private static Observer<Void> createFooterRemoveObserver(final PinnedSectionListView listView,
                                                             final View orderDetailFooter) {
        return new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                // 移除尾部加载数据的footer
                listView.removeFooterView(orderDetailFooter);
            }
        };
    }

    @NonNull
    private static Observer<Void> createRefreshDoneObserver(final RefreshableView refreshView) {
        return new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                refreshView.finishRefreshing();
            }
        };
    }

    @NonNull
    private static Observer<Void> createRefreshingObserver(final RefreshableView refreshView) {
        return new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                refreshView.showRefreshing();
            }
        };
    }

    /**
     * Each call adds one observer tied to this activity's lifecycle. Despite the parameter name,
     * it is used for both the footer and the list view.
     */
    private void bindVisibility(final MutableLiveData<Boolean> data, final View orderDetailFooter) {
        data.observe(this, createVisibilityObserver(orderDetailFooter));
    }

    @NonNull
    private static Observer<Boolean> createVisibilityObserver(final View target) {
        return new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                // A null value counts as hidden, and hidden means GONE, so the view gives up its
                // layout space.
                final Boolean visOrDef = visible == null ? false : visible;
                Logger.info(TAG, "view " + target.getClass() + " visible = " + visOrDef);
                ViewUtils.setVisibility(target, visOrDef ? View.VISIBLE : View.GONE);
            }
        };
    }

    /**
     * 白名单校验通过后打开CP订单详情页
     *
     * @param url url
     * @param activity activity
     * @param title title
     * @param airWindow airWindow
     * @param id addressCode
     */
    public void loadCpUrl(String url, UiBaseActivity activity, final String title,
                          final String airWindow, final String id) {
        // The activity argument is only used for this validity check and as the Intent's context;
        // the new screen is started from this activity.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.warn(TAG, "loadCpUrl isActivityValid false.");
            return;
        }
        // The URL is stripped and then formatted, and the same formatted value is both checked
        // against the whitelist and put into the bundle, so the page that opens is the one that
        // was checked.
        String afterRemUrl = UriUtils.stripUrl(url);
        if (WhiteListSafeLevelUtil.isUrlAllowed(UrlFormat.format(afterRemUrl))) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("url", UrlFormat.format(afterRemUrl));
            bundle.putString("title", title);
            bundle.putString("addressCode", id);
            bundle.putBoolean("isChangeTitle", false);
            bundle.putString("airwindow", airWindow);
            intent.putExtras(bundle);
            // REORDER_TO_FRONT brings an already running detail activity in the task to the front
            // instead of starting a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setClass(activity, WebViewCpOrderDetailActivity.class);
            startActivity(intent);
        } else {
            // A URL rejected by the whitelist is only logged; the user sees nothing.
            Logger.info(TAG, " Load Cp Url : Permissions denied");
        }
    }
}
