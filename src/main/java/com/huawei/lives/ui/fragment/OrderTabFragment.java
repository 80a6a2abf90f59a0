/*
 * Shows the order tab: an inflated order-list layout is added as a head view of the base component
 * view, and the tab's state comes from OrderTabFragmentViewModel LiveData. initView calls
 * initOrderTab, which finds the views, wires click and accessibility handling, builds the list,
 * and registers observers. Those observers switch between the nav-detail, not-logged-in, empty and
 * has-orders views, and they pick the refresh footer style. The PU flag, derived from widget
 * content, shows or hides the bottom tips and decides whether load-more stays on. Refresh,
 * load-more and the old-order entry first check for a network connection and show a toast when
 * there is none.
 */
package com.huawei.lives.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.OrderListTabResSubBean;
import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentTabLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.OrderGroupActivity;
import com.huawei.lives.ui.adapter.OrderListTabAdapter;
import com.huawei.lives.utils.HighLightKeyWordUtil;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.OrderTabFragmentViewModel;
import com.huawei.lives.widget.component.ComponentView;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页签页面
 */
public class OrderTabFragment extends BaseTabFragment<FragmentTabLayoutBinding> {
    private static final String TAG = "OrderTabFragment";

    // 标签模式
    public String tabMode;

    // 订单列表
    public EmuiHwRecyclerView orderListView;

    // 旧订单提示，有订单
    public TextView oldDetailTip;

    // 旧订单提示，无订单
    public TextView oldDetailTipEmpty;

    /**
     * Set by bindHeadViews and later padded by applyPuFlag. initOrderTab also pads the same view,
     * which it looks up locally from the same root.
     */
    public RelativeLayout tabHeadContainer;

    /**
     * Kept so setupOrderList can detach the previous observer before adding a new one. Without
     * this, each rebuild would leave another observer that writes into an outdated adapter.
     */
    private Observer<List<OrderListTabResSubBean>> ordersObserver;

    @Override
    public void setupRefreshLayout() {
        super.setupRefreshLayout();
        // Makes the list content non-interactive while a load-more or refresh is running.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setDisableContentWhenRefresh(true);
    }

    @Override
    @NonNull
    public OrderTabFragmentViewModel getViewModel() {
        // Reuses the view model cached in the base field, which is why the cast is needed.
        if (viewModel != null) {
            return (OrderTabFragmentViewModel) viewModel;
        }
        Class<?> activityClass;
        // Falls back to the MainActivity class name when the fragment is not attached, so the view
        // model always receives an activity name.
        if (getActivity() == null) {
            activityClass = MainActivity.class;
        } else {
            activityClass = this.getActivity().getClass();
        }
        // All five values are given as String, so only their order tells them apart here.
        viewModel = ViewModelProviderEx.forFragment(this)
                .with(String.class, activityClass.getName())
                .with(String.class, getClass().getName())
                .with(String.class, getTabId())
                .with(String.class, getTabType())
                .with(String.class, getFrom())
                .createViewModel(OrderTabFragmentViewModel.class);
        return (OrderTabFragmentViewModel) viewModel;
    }

    public final void goLogin(OrderTabFragmentViewModel order) {
        // Marks on the view model that a login was started from this tab, then launches the
        // account login.
        order.isGoLogin = true;
        StartActivityUtils.loginAccount();
    }

    /**
     * Does nothing unless an accessibility service is enabled. A null root is logged and ignored.
     * Each container is made focusable only if it exists in the layout, and the not-logged-in
     * layout reads its tip and its go-login text as one description.
     */
    public final void setupAccessibility(View root) {
        if (root == null) {
            Logger.error(TAG, "root is null.");
            return;
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) root.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
            return;
        }
        RelativeLayout navDetailContentView = ViewUtils.findViewById(root,
                R.id.ll_nav_order_list_detail_content, RelativeLayout.class);
        if (navDetailContentView != null) {
            navDetailContentView.setFocusable(true);
        }
        LinearLayout notLoginLayout = ViewUtils.findViewById(root, R.id.ll_not_login,
                LinearLayout.class);
        if (notLoginLayout != null) {
            notLoginLayout.setContentDescription(
                    ResUtils.getString(R.string.tab_order_list_login_view_tip)
                            + ResUtils.getString(R.string.tab_order_list_go_login));
            notLoginLayout.setFocusable(true);
        }
        LinearLayout bottomTipView = ViewUtils.findViewById(root, R.id.bottom_tips,
                LinearLayout.class);
        if (bottomTipView != null) {
            bottomTipView.setFocusable(true);
        }
        RelativeLayout bottomTipEmpty = ViewUtils.findViewById(root,
                R.id.tv_old_detail_tip_empty_data_rel, RelativeLayout.class);
        if (bottomTipEmpty != null) {
            bottomTipEmpty.setFocusable(true);
        }
    }

    /**
     * Adds root as a head view of the component view and restores the saved scroll offset. It then
     * caches the views that the static accessors, applyPuFlag and the resume listener read later.
     */
    public final void bindHeadViews(View root) {
        componentView.addHeadView(root);
        componentView.setScrollerY(scrollOffset);
        tabHeadContainer = ViewUtils.findViewById(root,
                R.id.tab_order_head_container, RelativeLayout.class);
        orderListView = ViewUtils
                .findViewById(root, R.id.order_list_view, EmuiHwRecyclerView.class);
        oldDetailTip = ViewUtils.findViewById(root, R.id.tv_old_detail_tip,
                TextView.class);
        oldDetailTipEmpty = ViewUtils.findViewById(root, R.id.tv_old_detail_tip_empty_data,
                TextView.class);
    }

    /**
     * Called from initOrderTab and again on every configuration change, so the span count is
     * re-checked each time: 2 columns on a square screen, 1 otherwise. Each call installs a new
     * empty adapter, which is filled through the observer. The method returns early if the layout
     * has no order_list_view.
     */
    @SuppressLint("WrongConstant")
    public final void setupOrderList(OrderTabFragmentViewModel order) {
        if (orderListView == null) {
            return;
        }
        GridLayoutManager layoutManager;
        if (ScreenVariableUtil.isSquareScreen()) {
            layoutManager = new GridLayoutManager(getContext(), 2);
        } else {
            layoutManager = new GridLayoutManager(getContext(), 1);
        }
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderListView.setLayoutManager(layoutManager);

        OrderListTabAdapter adapter = new OrderListTabAdapter(getContext(), new ArrayList<>());
        orderListView.setAdapter(adapter);

        // Detaches the observer from the earlier call before registering a new one.
        if (ordersObserver != null) {
            order.getUserOrdersLiveData().removeObserver(ordersObserver);
        }
        ordersObserver = new Observer<List<OrderListTabResSubBean>>() {
                @Override
                public void onChanged(List<OrderListTabResSubBean> userOrderSubInfoBeanList) {
                    // 还有订单数据可以加载
                    refreshLayout.setEnableLoadMore(true);
                    adapter.setData(userOrderSubInfoBeanList);
                }
            };
        // A LiveData observer added while the fragment is active receives the current value. After
        // a rebuild, the new adapter is therefore refilled with the orders already loaded.
        order.getUserOrdersLiveData().observe(this, ordersObserver);
    }

    public final void initOrderTab(OrderTabFragmentViewModel order, FragmentTabLayoutBinding binding) {
        getComponentView().setExposureScene("order_tab_fragment_exposure_scene");
        // In "setting" mode the head layout is hidden. The rest of the setup still runs.
        if ("setting".equals(tabMode)) {
            binding.headLayout.getRoot().setVisibility(View.GONE);
        }
        FragmentActivity activity = getActivity();
        // With no activity the method stops before inflating anything, so no views or observers
        // are set up.
        if (activity == null) {
            Logger.error(TAG, "activity is null.");
            return;
        }
        // On pad devices the container gets margin_m on the left and right. Its top and bottom
        // padding are copied from the head layout root.
        if (DeviceUtils.isPadDeviceInMode(activity)) {
            binding.headLayout.linearContainer.setPadding(
                    ResUtils.getDimensionPixelSize(R.dimen.margin_m),
                    binding.headLayout.getRoot().getPaddingTop(),
                    ResUtils.getDimensionPixelSize(R.dimen.margin_m),
                    binding.headLayout.getRoot().getPaddingBottom());
        }

        final View root = ViewUtils.inflate(R.layout.fragment_tab_order_list);
        bindHeadViews(root);

        RelativeLayout tabHeadContainer = ViewUtils.findViewById(root, R.id.tab_order_head_container,
                RelativeLayout.class);
        // gridMargin is the grid margin minus margin_m_s. For example, a grid margin of 24 px and
        // margin_m_s of 8 px give 16 px on each side.
        if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
            int gridMargin = GridUtils.getGridMargin() - ResUtils.getDimensionPixelSize(
                    R.dimen.margin_m_s);
            tabHeadContainer.setPadding(gridMargin, tabHeadContainer.getPaddingTop(), gridMargin,
                    tabHeadContainer.getPaddingBottom());
        }
        LinearLayout navOrderDetailView = ViewUtils.findViewById(root, R.id.ll_nav_order_list_detail,
                LinearLayout.class);
        LinearLayout notLoginView = ViewUtils.findViewById(root, R.id.ll_not_login,
                LinearLayout.class);
        LinearLayout emptyOrderView = ViewUtils.findViewById(root, R.id.lives_common_empty_data,
                LinearLayout.class);
        LinearLayout hasOrderBottomView = ViewUtils.findViewById(root, R.id.bottom_tips,
                LinearLayout.class);
        // 导航页订单
        TextView navOldDetailTip = ViewUtils.findViewById(root, R.id.tv_old_detail_tip_left,
                TextView.class);
        // The full formatted sentence is shown with the keyword highlighted, while accessibility
        // reads only the keyword.
        HighLightKeyWordUtil.setHighlightText(navOldDetailTip, ResUtils.getFormattedString(
                R.string.tab_order_list_old_delay_new, ResUtils.getString(R.string.tab_order_list_old_tip_new)),
                ResUtils.getString(R.string.tab_order_list_old_tip_new));
        navOldDetailTip.setContentDescription(
                ResUtils.getString(R.string.tab_order_list_old_tip_new));
        // 底边旧订单入口
        TextView oldDetailTip = ViewUtils.findViewById(root, R.id.tv_old_detail_tip,
                TextView.class);
        // The visible text uses an empty argument, so the keyword is left out. The content
        // description fills it in so screen readers hear the whole sentence.
        oldDetailTip.setText(ResUtils.getFormattedString(
                R.string.tab_order_list_old_delay_new, ""));
        oldDetailTip.setContentDescription(ResUtils.getFormattedString(
                R.string.tab_order_list_old_delay_new, ResUtils.getString(R.string.tab_order_list_old_tip_new)));

        // 空订单导航页订单
        TextView navOldDetailTipEmpty = ViewUtils.findViewById(root,
                R.id.tv_old_detail_tip_empty_data_left, TextView.class);
        HighLightKeyWordUtil.setHighlightText(navOldDetailTipEmpty, ResUtils.getFormattedString(
                R.string.tab_order_list_old_delay_new, ResUtils.getString(R.string.tab_order_list_old_tip_new)),
            ResUtils.getString(R.string.tab_order_list_old_tip_new));
        navOldDetailTipEmpty.setContentDescription(
                ResUtils.getString(R.string.tab_order_list_old_tip_new));
        TextView oldDetailTipEmpty = ViewUtils.findViewById(root,
                R.id.tv_old_detail_tip_empty_data, TextView.class);
        oldDetailTipEmpty.setText(ResUtils.getFormattedString(
                R.string.tab_order_list_old_delay_new, ""));
        oldDetailTipEmpty.setContentDescription(ResUtils.getFormattedString(
                R.string.tab_order_list_old_delay_new, ResUtils.getString(R.string.tab_order_list_old_tip_new)));

        TextView goLogin = ViewUtils.findViewById(root, R.id.tv_go_login,
                TextView.class);

        // Click listeners and accessibility are set up before the observers, so every view is
        // ready when the first LiveData values arrive.
        bindClickListeners(navOldDetailTip, navOldDetailTipEmpty, goLogin, order);

        setupAccessibility(root);

        this.setupOrderList(order);

        bindNavOrderDetail(order, navOrderDetailView);

        bindEmptyOrder(order, emptyOrderView);

        bindNotLogin(order, notLoginView);

        bindHasOrder(order, hasOrderBottomView);

        bindWidgetContent(order);

        bindPuFlag(order, hasOrderBottomView);

        // A clear event empties the component view's data. A refresh-and-load event turns both
        // pull-to-refresh and load-more back on.
        order.getClearDataEvent().observe(this, v -> clearOrderData(v));
        order.getRefreshAndLoadEvent().observe(this, v -> enableRefresh(v));
    }

    @Override
    public void initView(final FragmentTabLayoutBinding binding) {
        super.initView(binding);
        initOrderTab(getViewModel(), binding);
    }

    /**
     * When flag is true, the footer is set to style 1 and the top and bottom padding of
     * tabHeadContainer are removed. Both the bottom tip and load-more are turned off only when the
     * app font size is huge. When flag is false, the tips are hidden and margin_m_s is restored as
     * bottom padding. Load-more is turned off only when no orders are loaded, whether the list is
     * null or empty.
     */
    private void applyPuFlag(LinearLayout view, Boolean flag) {
        if (flag) {
            setRefreshFooter(1);
            boolean isSquareScreenFontSizeHugeLarge = FontScaleHelper.isFontSizeHugeLarge(
                    ContextUtils.getAppContext());
            ViewUtils.setVisibility(view, isSquareScreenFontSizeHugeLarge ?
                    View.GONE : View.VISIBLE);
            if (tabHeadContainer != null) {
                tabHeadContainer.setPadding(tabHeadContainer.getPaddingLeft(), 0,
                        tabHeadContainer.getPaddingRight(), 0);
            }
            refreshLayout.setEnableLoadMore(!isSquareScreenFontSizeHugeLarge);
        } else {
            ViewUtils.setVisibility(view, View.GONE);
            if (tabHeadContainer != null) {
                tabHeadContainer.setPadding(tabHeadContainer.getPaddingLeft(), 0,
                        tabHeadContainer.getPaddingRight(),
                        ResUtils.getDimensionPixelSize(R.dimen.margin_m_s));
            }
            if (ArrayUtils.isNullOrEmpty(getViewModel().getUserOrdersLiveData().getValue())) {
                Logger.info(TAG, "showPuFlag observe set false ");
                refreshLayout.setEnableLoadMore(false);
            }
        }
        Logger.info(TAG, "showPuFlag observe flag " + flag);
    }

    /**
     * These static helpers let the anonymous listeners and observers below reach the fragment's
     * members through OrderTabFragment.this.
     */
    public static void handleVisibilityState(OrderTabFragment fragment, View view) {
        fragment.applyVisibilityState(view);
    }

    public static TextView getOldDetailTip(OrderTabFragment fragment) {
        return fragment.oldDetailTip;
    }

    public static TextView getOldDetailTipEmpty(OrderTabFragment fragment) {
        return fragment.oldDetailTipEmpty;
    }

    public static EmuiHwRecyclerView getOrderListView(OrderTabFragment fragment) {
        return fragment.orderListView;
    }

    public static void handleLoginClick(OrderTabFragment fragment, OrderTabFragmentViewModel order) {
        fragment.goLogin(order);
    }

    public static void handleOrderEntryClick(OrderTabFragment fragment, Activity activity) {
        fragment.openOrderList(activity);
    }

    private void clearOrderData(Void v) {
        componentView.clearData();
    }

    private void enableRefresh(Void v) {
        setRefreshEnabled(true);
    }

    public ComponentView getComponentView() {
        return componentView;
    }

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container) {
        // tabMode is read from getFrom() before the base binding is built. initOrderTab compares
        // it with "setting".
        tabMode = getFrom();
        ViewDataBinding viewDataBinding = super.onCreateDataBinding(layoutInflater, container);
        registerStatusListener();
        return viewDataBinding;
    }

    /**
     * Each onResume3 gives both old-order tips a transparent highlight colour. The null checks
     * cover tips that bindHeadViews has not yet found.
     */
    public final void registerStatusListener() {
        addStatusListener(new BaseFragment.FragmentStatusListener() {
            @Override
            public void onResume3() {
                super.onResume3();
                if(getOldDetailTip(OrderTabFragment.this) != null) {
                    getOldDetailTip(OrderTabFragment.this).setHighlightColor(ResUtils.getColor(R.color.transparent));
                }
                if(getOldDetailTipEmpty(OrderTabFragment.this) != null) {
                    getOldDetailTipEmpty(OrderTabFragment.this).setHighlightColor(ResUtils.getColor(R.color.transparent));
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the list so the span count follows the new screen shape. The existing orders
        // come back through the re-registered observer.
        setupOrderList(getViewModel());
    }

    @Override
    public void onNormalFontInit() {
        setRefreshFooter(3);
    }

    public final void bindClickListeners(TextView navOldDetailTip, TextView navOldDetailTipEmpty,
            TextView goLogin, OrderTabFragmentViewModel order) {
        if (goLogin != null) {
            goLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleLoginClick(OrderTabFragment.this, order);
                }
            });
        }
        if (navOldDetailTip != null) {
            navOldDetailTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleOrderEntryClick(OrderTabFragment.this, getActivity());
                }
            });
        }
        if (navOldDetailTipEmpty != null) {
            navOldDetailTipEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleOrderEntryClick(OrderTabFragment.this, getActivity());
                }
            });
        }
    }

    public final void bindNavOrderDetail(OrderTabFragmentViewModel order,
            LinearLayout navOrderDetailView) {
        order.getShowNavOrderDetailMd().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // show is unboxed, so each value posted to this LiveData must be non-null.
                if (show) {
                    navOrderDetailView.setVisibility(View.VISIBLE);
                } else {
                    navOrderDetailView.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void bindEmptyOrder(OrderTabFragmentViewModel order, LinearLayout emptyOrderView) {
        order.getShowEmptyOrderMd().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    // The empty state and the not-logged-in state both switch the footer to style
                    // 1 before showing their view.
                    setRefreshFooter(1);
                    emptyOrderView.setVisibility(View.VISIBLE);
                } else {
                    emptyOrderView.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void bindHasOrder(OrderTabFragmentViewModel order, LinearLayout hasOrderBottomView) {
        order.getShowHasOrderMd().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    // The footer style follows the bottom tips' current visibility, style 1 if
                    // they are visible and style 3 if not, and then the list is shown.
                    handleVisibilityState(OrderTabFragment.this, hasOrderBottomView);
                    getOrderListView(OrderTabFragment.this).setVisibility(View.VISIBLE);
                } else {
                    getOrderListView(OrderTabFragment.this).setVisibility(View.GONE);
                }
            }
        });
    }

    public final void bindNotLogin(OrderTabFragmentViewModel order, LinearLayout notLoginView) {
        order.getShowNotLoginMd().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    setRefreshFooter(1);
                    notLoginView.setVisibility(View.VISIBLE);
                } else {
                    notLoginView.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void bindPuFlag(OrderTabFragmentViewModel order, LinearLayout hasOrderBottomView) {
        // Every flag value goes through applyPuFlag, which sets the footer, the padding and
        // load-more together.
        order.getShowPuFlag().observe(this, flag -> applyPuFlag(hasOrderBottomView, flag));
    }

    public final void bindWidgetContent(OrderTabFragmentViewModel order) {
        order.widgetContent.observe(this, arr -> onWidgetContentChanged(order, arr));
    }

    /**
     * showPuFlag is set first from whether the widget list is null or empty, then again from
     * materialIsNull. The value that remains is the one from materialIsNull.
     */
    private void onWidgetContentChanged(OrderTabFragmentViewModel order, List arr) {
        Logger.info(TAG, "widgetContent observe");
        if (ArrayUtils.isNullOrEmpty(arr)) {
            order.getShowPuFlag().setValue(false);
        } else {
            order.getShowPuFlag().setValue(true);
        }
        if (order.materialIsNull()) {
            order.getShowPuFlag().setValue(false);
        } else {
            order.getShowPuFlag().setValue(true);
        }
        // 延迟将列表向上滚动一个像素
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                componentView.smoothScrollBy(0, -1);
            }
        }, 10L);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // When offline, load-more finishes after 10 ms and a toast is shown. The base loading is
        // skipped.
        if (!NetworkUtils.isConnectedToNetwork()) {
            refreshLayout.finishLoadMore(10);
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
            return;
        }
        super.onLoadMore(layout);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Handles the offline case the same way as onLoadMore: the refresh ends after 10 ms and
        // the base refresh is skipped.
        if (!NetworkUtils.isConnectedToNetwork()) {
            refreshLayout.finishRefresh(10);
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
            return;
        }
        super.onRefresh(layout);
    }

    /**
     * A null view leaves the footer unchanged. Otherwise the footer uses style 1 when the bottom
     * tips are visible and style 3 when they are not.
     */
    public final void applyVisibilityState(View hasOrderBottomView) {
        if (hasOrderBottomView != null) {
            if (hasOrderBottomView.getVisibility() == View.VISIBLE) {
                setRefreshFooter(1);
            } else {
                setRefreshFooter(3);
            }
        }
    }

    /**
     * When online, opens the order group from the activity cast to BaseActivity and reports the
     * entry click with the activity's class name. When offline, only a toast is shown.
     */
    public final void openOrderList(Activity activity) {
        if (NetworkUtils.isConnectedToNetwork()) {
            OrderGroupActivity.openOrderGroup(ClassCastUtils.cast(activity,
                    BaseActivity.class), false);
            ReportEventUtil.reportPageEvent("evtOldOrderListEntryClick",
                    activity.getClass().getName(), OrderTabFragment.class.getName());
        } else {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
        }
    }

    /**
     * Switches pull-to-refresh and load-more together. The call is ignored if the refresh layout
     * has not been created yet.
     */
    public final void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
            refreshLayout.setEnableLoadMore(enabled);
        }
    }
}
