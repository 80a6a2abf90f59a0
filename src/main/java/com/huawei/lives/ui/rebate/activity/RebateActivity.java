/*
 * Shows the user's rebate page. The static entry points open it directly when both the app login
 * and the HMS login hold; otherwise they open it after the service entry flow reports success, and
 * either way they pass a start index in the intent. onCreate inflates a huge-font or a normal
 * data-binding layout and reads the index. It then builds the action bar, gets the
 * RebateViewModel, subscribes to its component list and refresh-finished event, and sets up
 * pull-to-refresh and a recycler view backed by RebateActivityAdapter. Dispatcher event 16 closes
 * the page, and the action bar's right title opens the rule page in a web view.
 */
package com.huawei.lives.ui.rebate.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityRebateLayoutBinding;
import com.huawei.lives.databinding.ActivityRebateLayoutHugeBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.lives.ui.rebate.adapter.RebateActivityAdapter;
import com.huawei.lives.ui.rebate.model.ComponentType;
import com.huawei.lives.ui.rebate.nestedscroll.CommonNestedRecyclerView;
import com.huawei.lives.utils.RetPageUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The type Rebate activity.
 *
 */
public class RebateActivity extends UiBaseActivity implements OnRefreshListener {
    private static final String TAG = "RebateActivity";

    /**
     * Intent extra key for the adapter's start index; startRebateActivity writes it and
     * readIntentIndex reads it back.
     */
    private static final String DEFAULT_INDEX_KEY = "defaultIndexKey";

    private static final int DEFAULT_INDEX_VALUE = 0;

    /**
     * Start index handed to the adapter in setupRecyclerView; it stays 0 when the intent carries
     * no such extra.
     */
    public int defaultIndex = DEFAULT_INDEX_VALUE;

    public RebateViewModel viewModel;

    /**
     * Taken from whichever binding onCreate inflates, so the rest of the class treats both layouts
     * the same way.
     */
    public CommonNestedRecyclerView recyclerView;

    public RefreshLayout refreshLayout;

    /**
     * After onCreate at most one of the two bindings is non-null, and initViewModel binds the view
     * model only to that one.
     */
    public ActivityRebateLayoutBinding normalBinding;

    public ActivityRebateLayoutHugeBinding hugeBinding;

    /**
     * 启动返利页面
     *
     * @param context the context
     * @param index   the index
     */
    public static void startRebateActivity(BaseActivity context, int index) {
        Logger.info(TAG, "startRebateActivity");
        if (context == null) {
            Logger.warn(TAG, "activity is null");
            return;
        }
        // Both logins must hold to skip the entry flow; for example, an app login without an HMS
        // login still goes through enterService.
        if (HmsManager.isAppLogin() && HmsManager.isHwLoggedIn()) {
            Intent intent = new Intent(context, RebateActivity.class);
            intent.putExtra(DEFAULT_INDEX_KEY, index);
            context.startActivity(intent);
            return;
        }

        // Without both logins, the service entry flow runs first. On success the page opens
        // with the index argument.
        VisitManager.getInstance()
            .enterService(context, true)
            .whenComplete(new Consumer<Promise.Result<Boolean>>() {
                @Override
                public void accept(Promise.Result<Boolean> signSuccess) {
                    // A failed or errored promise ends the flow here, and the page is never
                    // opened.
                    if (!PromiseUtils.isResultSuccess(signSuccess)) {
                        Logger.warn(TAG, "promise error");
                        return;
                    }

                    // A null result unboxes to false, so it counts as a failed sign and nothing
                    // opens.
                    if (!SafeUnbox.unboxBooleanOrFalse(signSuccess.getResult())) {
                        Logger.debugObject(TAG, "handleSignResult: sign fail");
                        return;
                    }
                    // The activity start is posted to the UI thread instead of running inside the
                    // completion callback.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, RebateActivity.class);
                            intent.putExtra(DEFAULT_INDEX_KEY, index);
                            context.startActivity(intent);
                        }
                    });

                }
            });

    }

    /**
     * 以默认位置启动返利页面
     *
     * @param context the context
     */
    public static void startRebateActivityDefault(BaseActivity context) {
        startRebateActivity(context, DEFAULT_INDEX_VALUE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        applyTitleBarColor(R.color.emui_color_subbg);
        // The huge layout is chosen when the font scale wraps at HUGE1; its recycler view field is
        // recyclerViewHuge rather than recyclerView.
        if (FontScaleHelper.isFontWrap(FontScale.HUGE1, this)) {
            Logger.info(TAG, "is big Font");
            hugeBinding = DataBindingUtil.setContentView(this, R.layout.activity_rebate_layout_huge);
            if (hugeBinding == null) {
                Logger.info(TAG, "hugeBinding is null");
                // When inflation yields no binding, the page finishes before any setup, because
                // the later init steps would read unset fields.
                finish();
                return;
            }
            hugeBinding.setLifecycleOwner(this);
            recyclerView = hugeBinding.recyclerViewHuge;
            refreshLayout = hugeBinding.refreshLayout;
        } else {
            Logger.info(TAG, "is normal Font");
            normalBinding = DataBindingUtil.setContentView(this, R.layout.activity_rebate_layout);
            if (normalBinding == null) {
                Logger.info(TAG, "binding is null");
                finish();
                return;
            }
            normalBinding.setLifecycleOwner(this);
            recyclerView = normalBinding.recyclerView;
            refreshLayout = normalBinding.refreshLayout;
        }
        // The order matters: readIntentIndex must run before initRecyclerView so the adapter gets
        // the right index, and initViewModel must run before observeData, which dereferences
        // viewModel.
        readIntentIndex();
        initActionBar();
        initViewModel();
        observeData();
        initRefresh();
        initRecyclerView();
        RingScreenUtils.getInstance().adaptWindowInsets(this);
    }

    private void initActionBar() {
        setTitleTextWithFlag(ResUtils.getString(R.string.my_rebate), false);
        setupRuleAction(ResUtils.getString(R.string.rebate_rule));
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
    }

    private void initRefresh() {
        Logger.info(TAG, "initFresh");
        // configureRefresh runs only when the layout supplied a refresh view.
        Optional.of(refreshLayout).ifPresent(this::configureRefresh);
    }

    private void configureRefresh(RefreshLayout refreshLayout) {
        Logger.info(TAG, "refresh is exit");
        // Only pull-down refresh is enabled, and each pull calls this activity's onRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
    }

    private void observeData() {
        viewModel.getComponentData().observe(this, new Observer<List<ComponentType>>() {
            @Override
            public void onChanged(List<ComponentType> componentTypes) {
                Logger.info(TAG, "update widget");
                // When no recycler view or adapter exists, the update is dropped and the list is
                // not stored anywhere else.
                if (recyclerView == null || recyclerView.getAdapter() == null) {
                    Logger.debugObject(TAG, "NULL");
                    return;
                }
                RebateActivityAdapter rebateActivityAdapter =
                    (RebateActivityAdapter) recyclerView.getAdapter();
                // The whole list is replaced and fully redrawn, with no diffing between the old
                // and new data.
                rebateActivityAdapter.setDataList(componentTypes);
                rebateActivityAdapter.notifyDataSetChanged();
            }
        });
        // refreshData fires this event with null on every outcome: success, failure, offline, no
        // login or a request already in flight. Because of that, the spinner is always closed
        // here.
        viewModel.getRefreshStatus().getLoadMoreEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                Logger.info(TAG, "FinishRefresh event");
                Optional.of(refreshLayout).ifPresent(new Action1<RefreshLayout>() {
                    @Override
                    public void call(RefreshLayout refreshLayout) {
                        RebateActivity.this.refreshLayout.finishRefresh();
                    }
                });
            }
        });
    }

    private void readIntentIndex() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.info(TAG, "intent is null");
            return;
        }
        // A missing or unreadable extra yields DEFAULT_INDEX_VALUE, which is 0.
        defaultIndex = IntentUtils.safeGetIntExtra(intent, DEFAULT_INDEX_KEY, DEFAULT_INDEX_VALUE);
    }

    private void initRecyclerView() {
        Logger.info(TAG, "initRecyclerView");
        Optional.of(recyclerView).ifPresent(this::setupRecyclerView);
    }

    private void setupRecyclerView(CommonNestedRecyclerView recyclerView) {
        Logger.info(TAG, "recyclerView is exit");
        // The adapter starts empty, and the componentData observer fills it once the view model
        // loads data.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RebateActivityAdapter adapter = new RebateActivityAdapter();
        adapter.setCurIndex(defaultIndex);
        recyclerView.setAdapter(adapter);
    }

    private void initViewModel() {
        // The view model is bound to whichever binding exists, so layout expressions can read its
        // state and events.
        viewModel = ViewModelProviderEx.forActivity(this).createViewModel(RebateViewModel.class);
        if (normalBinding != null) {
            normalBinding.setViewModel(viewModel);
        }
        if (hugeBinding != null){
            hugeBinding.setViewModel(viewModel);
        }
    }

    @Override
    public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
        Logger.info(TAG, "onRefresh");
        // The reload is asynchronous and its outcome doesn't matter here: the adapter index below
        // is reset to 0 right away, and the spinner is closed later by the load-more observer.
        viewModel.refreshData();
        CommonNestedRecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Logger.info(TAG, "recyclerview is null");
            return;
        }
        RebateActivityAdapter rebateActivityAdapter =
            (RebateActivityAdapter) recyclerView.getAdapter();
        // 刷新时页面定位到零
        if (rebateActivityAdapter != null) {
            rebateActivityAdapter.setCurIndex(0);
        }
    }
    /**
     * 账号变化事件处理
     */
    @Override
    public void onDispatcherEvent(int event, Object data) {
        Logger.info(TAG, "onDispatcherEvent");
        // Only event 16, the one initEventHandlers registers, closes the page; any other event is
        // ignored.
        if (event != 16) {
            return;
        }
        finish();
    }

    private void setupRuleAction(String title) {
        BaseActionBar actionBar = getBaseActionBar();
        if (actionBar == null) {
            // 未设置 actionbar 无需处理
            return;
        }
        actionBar.showRightTitle(title);
        actionBar.setSubtitleClickListener(new Action0() {
            @Override
            public void call() {
                // The URL is read from the cache at click time, and an empty value logs an error
                // and does nothing.
                String rebateRuleUrl = ActiveConfigCache.getInstance().getRebateRuleUrl();
                if (StringUtils.isEmpty(rebateRuleUrl)) {
                    Logger.error(TAG, "rule is empty.");
                    return;
                }
                RebateActivity.this.startRuleWebActivity(rebateRuleUrl, ResUtils.getString(R.string.rebate_rule));
            }
        });
    }

    public void startRuleWebActivity(String url, String title) {
        // The checks run in order: when offline, a toast is shown; an empty URL is ignored
        // silently; an activity that is no longer alive is logged and skipped.
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return;
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (!isActivityAlive(this)) {
            Logger.warn(TAG, "startRuleWebActivity activity is invalid.");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("showTitle", true);
        bundle.putBoolean("isCp", false);
        bundle.putBoolean("hwColumn", false);
        // The URL goes through UrlFormat.formatUrl before it reaches the web view, and the other
        // extras configure WebViewCpContentActivity.
        bundle.putString("url", UrlFormat.formatUrl(url));
        bundle.putInt("permissionLevel", 10);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.putExtra("isChangeTitle", true);
        intent.setClass(this, WebViewCpContentActivity.class);
        // setFlags replaces any earlier flags with FLAG_ACTIVITY_BROUGHT_TO_FRONT alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void initEventHandlers() {
        Logger.info(TAG, "registerAccountChange");
        // 注册登录退出状态的通知
        Dispatcher.Handler handler = this::onDispatcherEvent;
        Dispatcher.getInstance().registerHandler(handler, 16);
        addDestroyCallback(() -> Dispatcher.getInstance()
            .unregisterHandler(handler, 16));
    }

    @Override
    public void onBackPressed() {
        // Back handling has a priority order: a non-empty retPage goes to RetPageUtils, otherwise
        // a rettype of "1" just finishes, and otherwise the default back behaviour runs.
        SafeIntent safeIntent = new SafeIntent(getIntent());
        String retPage = IntentUtils.safeGetStringExtra(safeIntent, "retPage");
        String rettype = IntentUtils.safeGetStringExtra(safeIntent, "rettype");
        if (!StringUtils.isEmpty(retPage)) {
            RetPageUtils.handleBack(this, retPage);
        } else if ("1".equals(rettype)) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The horizontal padding is reapplied on every resume, using the current grid margin.
        Optional.of(recyclerView).ifPresent(this::updateGridSpan);
    }

    private void updateGridSpan(CommonNestedRecyclerView recyclerView) {
        GridUtils.setHorizontalPadding(recyclerView, GridUtils.getGridMargin());
    }

    /**
     * 监听配置变化，重新设置栅格边距并将页面定位到零
     *
     * @param newConfig the new configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info(TAG, "onConfigurationChanged");
        Optional.of(recyclerView).ifPresent(this::updateGridLayout);
    }

    private void updateGridLayout(CommonNestedRecyclerView recyclerView) {
        GridUtils.setHorizontalPadding(recyclerView, GridUtils.getGridMargin());
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // A null adapter also fails the instanceof test, so only a RebateActivityAdapter gets its
        // pager index reset.
        if (adapter == null || !(adapter instanceof RebateActivityAdapter)) {
            return;
        }
        RebateActivityAdapter rebateActivityAdapter =
            (RebateActivityAdapter) adapter;
        rebateActivityAdapter.setViewPagerCurIndex(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
